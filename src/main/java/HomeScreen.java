import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Home button of two images: the second is drawn while the button is held. It acts on release,
 * when both the press and the release were on it.
 */
public final class HomeScreen {

	private Image image;
	private Image pressedImage;

	/** The button for each image, both at the same place */
	private Button button;
	private Button pressedButton;

	private boolean held;

	public HomeScreen(int x, int y, String image, String pressedImage) throws IOException {
		this.image = Image.createImage(image);
		this.pressedImage = Image.createImage(pressedImage);
		show(x, y);
	}

	public final void show(int x, int y) {
		button = new Button(image, x, y);
		pressedButton = new Button(pressedImage, x, y);
		held = false;
	}

	public final void paint(Graphics g) {
		if (held) {
			pressedButton.paint(g);
		} else {
			button.paint(g);
		}
	}

	public final void pressed(int x, int y) {
		held = button.contains(x, y);
	}

	public final boolean released(int x, int y) {
		boolean hit = held && button.contains(x, y);
		held = false;
		return hit;
	}
}
