import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Menu scene. Its items are buttons on plates one under another, each with its label drawn over
 * it, and act when a touch is released on them.
 */
public final class MenuScreen {
	private MainCanvas game;

	public HomeScreen homeScreen;
	public boolean paused;

	/** The plate under each item, also drawn by GameScreen's failure box */
	public Image buttonImage;

	/** Item 0 starts the game. */
	String[] labels = {"Play"};
	private Button[] buttons = new Button[labels.length];

	public MenuScreen(MainCanvas mainCanvas) {
		game = mainCanvas;
		try {
			buttonImage = Image.createImage("/res/button.png");
			homeScreen = new HomeScreen(567, 5, "/res/home0.png", "/res/home1.png");
			for (int i = 0; i < buttons.length; ++i)
				buttons[i] = new Button(buttonImage, (MainCanvas.screenWidth - buttonImage.getWidth()) / 2, plateY(i));
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}

	/**
	 * Plates stand 55 px apart from height/2-60, where the failure box draws its own.
	 */
	private int plateY(int i) {
		return MainCanvas.screenHeight / 2 - 60 + 55 * i;
	}

	public final void reset() {
		homeScreen.show(567, 5);
	}

	public final void paint(Graphics g) {
		g.setColor(0x000000);
		for (int i = 0; i < buttons.length; ++i) {
			buttons[i].paint(g);
			g.drawString(labels[i], MainCanvas.screenWidth / 2, plateY(i) + (buttonImage.getHeight() - g.getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
		}
	}

	public final void press(int x, int y) {
		homeScreen.pressed(x, y);
	}

	public final void release(int x, int y) {
		if (buttons[0].contains(x, y)) {
			game.startGame();
		}
	}
}
