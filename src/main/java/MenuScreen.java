import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Menu scene. Its items are buttons on plates one under another, each with its label drawn over
 * it, and act when a touch is released on them. The home button at the top right ends the program.
 */
public final class MenuScreen {
	private MainCanvas game;

	public HomeScreen homeScreen;
	public boolean paused;

	/** The plate under each item, also drawn by GameScreen's failure box */
	public Image buttonImage;

	/** Item 0 plays or resumes, 1 turns the sound on or off and 2 the vibration. */
	String[] labels = new String[3];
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
		labels[0] = paused ? "Resume" : "Play";
		labels[1] = game.soundEnabled ? "Sound: On" : "Sound: Off";
		labels[2] = game.vibrateEnabled ? "Vibrate: On" : "Vibrate: Off";
		homeScreen.show(567, 5);
	}

	public final void paint(Graphics g) {
		g.setColor(0x000000);
		for (int i = 0; i < buttons.length; ++i) {
			buttons[i].paint(g);
			g.drawString(labels[i], MainCanvas.screenWidth / 2, plateY(i) + (buttonImage.getHeight() - g.getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
		}
		homeScreen.paint(g);
	}

	public final void press(int x, int y) {
		homeScreen.pressed(x, y);
	}

	public final void release(int x, int y) {
		if (homeScreen.released(x, y)) {
			MainCanvas.midlet.destroyApp(true);
			MainCanvas.midlet.notifyDestroyed();
		} else if (buttons[0].contains(x, y)) {
			// Resume goes back to the game as it was left: startGame resets nothing.
			paused = false;
			game.startGame();
		} else if (buttons[1].contains(x, y)) {
			game.soundEnabled = !game.soundEnabled;
			game.saveSettings();
			reset();
		} else if (buttons[2].contains(x, y)) {
			game.vibrateEnabled = !game.vibrateEnabled;
			game.saveSettings();
			reset();
		}
	}
}
