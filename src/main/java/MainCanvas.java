/*
 * Drives the game as a full-screen canvas whose scene number picks what runs: 0 a logo, 1 a
 * splash, 6 the menu and 7 the game. A thread started at the end of the constructor ticks about
 * every 80 ms, moving from scene 0 to 1 to 6 after 30 frames each, advancing GameScreen in scene 7
 * and repainting. paint and the pointer and key callbacks route by the same number. Sound and
 * vibration flags persist as two bytes in record 1 of the SETTING record store.
 */
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

public final class MainCanvas extends GameCanvas implements Runnable {

	public static GameMIDlet midlet;
	private Thread thread;
	public static int width ;
	public static int screenWidth;
	public static int screenHeight;

	private static int scene;
	private static long lastFrameTime;
	private static long frameDuration;
	private static int frameCounter=0;
	public HomeScreen homeScreen;

	private static Image logoImage;
	private static Image splashImage;
	private static Image menuImage;

	public GameScreen gameScreen;
	public MenuScreen menuScreen;

	public boolean vibrateEnabled = true;
	public boolean soundEnabled = true;

	private Player soundPlayer;

	public MainCanvas(GameMIDlet midlet) {
		super(false);
		short[] sineTable = {
			0, 286, 572, 857, 1143, 1428, 1713, 1997, 2280, 2563, 2845, 3126, 3406,
			3686, 3964, 4240, 4516, 4790, 5063, 5334, 5604, 5872, 6138, 6402,
			6664, 6924,
			7182, 7438, 7692, 7943, 8192, 8438, 8682, 8923, 9162, 9397, 9630,
			9860,
			10087, 10311, 10531, 10749, 10963, 11174, 11381, 11585, 11786, 11982,
			12176, 12365, 12551, 12733, 12911, 13085, 13255, 13421, 13583,
			13741,
			13894, 14044, 14189, 14330, 14466, 14598, 14726, 14849, 14968,
			15082,
			15191, 15296, 15396, 15491, 15582, 15668, 15749, 15826, 15897,
			15964,
			16026, 16083, 16135, 16182, 16225, 16262, 16294, 16322, 16344,
			16362,
			16374, 16382, 16384
		};
		short[] angleTable = {
			0, 18, 36, 54, 72, 90, 108, 126, 144, 162, 181, 199, 218,
			236, 255, 274, 294, 313, 333, 353, 373, 393, 414, 435, 456,
			477, 499, 522, 544, 568, 591, 615, 640, 665, 691, 717,
			744, 772, 800, 829, 859, 890, 922, 955, 989, 1024
		};
		setFullScreenMode(true);
		MainCanvas.midlet = midlet;
		Random random = new Random(System.currentTimeMillis());



		width=640;
		screenWidth = 640;
		screenHeight = 360;

		// setScene(0) builds homeScreen, which startGame and GameScreen.reset use later.
		setScene(0);
		gameScreen=new GameScreen(this);
		menuScreen=new MenuScreen(this);

		// LOAD SETTINGS
		try{
			// An empty store gets a first record of {1,1} so saveSettings can overwrite record 1;
			// otherwise each flag is set by whether its byte is 1.
			RecordStore rs=RecordStore.openRecordStore("SETTING",true);
			byte data[]={1,1};
			if(rs.getNumRecords()==0){
				rs.addRecord(data, 0, data.length);
				soundEnabled=true;
				vibrateEnabled = true;
			}else{
				data=rs.getRecord(1);
				soundEnabled=data[0]==1;
				vibrateEnabled = data[1]==1;
			}
			data=null;
			rs.closeRecordStore();
		}catch(Exception e){}

		// The thread starts last because run can call setScene(6), which needs menuScreen, and
		// paint draws nothing while thread is null.
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * Enters the game scene without setScene, so menuScreen.reset is not called; frameCounter
	 * restarts at zero.
	 */
	public final void startGame(){
		scene = 7;//Game Scene
		homeScreen.show(567,5);
		frameCounter=0; 
	}

	public final void setScene(int scene) {
		MainCanvas.scene = scene;
		// Restarting frameCounter makes the 30-frame timers in run count from the switch.
		frameCounter = 0;
		switch (scene) {
			case 0:
				try{
					MainCanvas.logoImage = Image.createImage("/res/nextwavelogo.png");
					homeScreen=new HomeScreen(0,0,"/res/home0.png","/res/home1.png");

				}catch(Exception e){}
				break;
			case 1:
				try{
					MainCanvas.logoImage = null;
					MainCanvas.logoImage = Image.createImage("/res/logo.png");
					MainCanvas.splashImage = Image.createImage("/res/splash.png");
					MainCanvas.menuImage = Image.createImage("/res/menu_bg.png");
				}catch(Exception e){}
				break;
			case 6:
				HomeScreen oldHomeScreen=menuScreen.homeScreen;
				menuScreen.reset();
				break;
		}
	}

	public final void playSound(){
		if(soundEnabled){
			try{
				// The player is created and prefetched once, then reused; a clip still playing is
				// stopped before start is called again.
				if(soundPlayer == null){
					soundPlayer=Manager.createPlayer(getClass().getResourceAsStream("/res/sound.wav"),"audio/x-wav");
					soundPlayer.prefetch();
				}
				if(soundPlayer.getState()==Player.STARTED) soundPlayer.stop();
				soundPlayer.start();
			}catch(Exception e){}
		}
	}

	public final void vibrate() {
		if(vibrateEnabled){
			Display.getDisplay(midlet).vibrate(300);
		}
	}

	/**
	 * Hiding the canvas mid-game moves to the menu scene with the pause flag set.
	 */
	protected final void hideNotify() {
		if(scene==7){
			menuScreen.paused=true;
			setScene(6);//Menu, Pause Scene
		}
	}

	public final void run(){
		Thread currentThread = Thread.currentThread();
		// The loop runs only while thread still refers to this thread.
		while(thread == currentThread) {
			lastFrameTime = System.currentTimeMillis();
			try {
				frameCounter++;
				switch(scene){
					case 0:
						if(frameCounter>30) setScene(1); // SHOW LOGOS
						break;
					case 1:
						if(frameCounter>30) setScene(6); // GO TO MAIN MENU
						break;
					case 7:
						gameScreen.sessionLoop();
						break;
				}
				repaint();
				// frameDuration includes GameScreen's 50 ms pause; the sleep tops each frame up to
				// 80 ms.
				frameDuration=(System.currentTimeMillis()-lastFrameTime);
				if(frameDuration<80) Thread.sleep(80-frameDuration);
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	public final void paint(Graphics g) {
		if (thread!=null) {
			switch(scene){
				case 0:
					g.setColor(0xffffff);
					g.fillRect(0,0,screenWidth,screenHeight);
					g.drawImage(MainCanvas.logoImage,screenWidth>>1,screenHeight>>1,Graphics.HCENTER|Graphics.VCENTER); 
					break;
				case 1:
					g.drawImage(MainCanvas.splashImage,0,0,Graphics.TOP|Graphics.LEFT);
					break;
				case 6:
					g.drawImage(menuImage,0,0,Graphics.TOP|Graphics.LEFT);
					menuScreen.paint(g);
					break;
				case 7:
					gameScreen.render(g);
					break;
			}
		}
	}

	/**
	 * In the game, presses go to the home button and releases to GameScreen.tap, which checks the
	 * home button through released.
	 */
	public final void pointerPressed(int x, int y) {
		switch(scene){
			case 6:	menuScreen.press(x, y);break;
			case 7:homeScreen.pressed(x,y);break;

		}

	}

	public final void pointerReleased(int x, int y) {
		switch(scene){
			case 6:	menuScreen.release(x, y);break;
			case 7: gameScreen.tap(x,y); break;
		}
	}

	public final void keyPressed(int keyCode) {
		switch(scene){
			case 7: gameScreen.handleInput(keyCode); break;
		}
	}

	public final void pointerDragged(int x, int y){

	}

	/**
	 * Writes each flag as byte 1 or 0 into record 1, which the constructor creates when the store
	 * is empty.
	 */
	public final void saveSettings(){
		try{
			RecordStore rs=RecordStore.openRecordStore("SETTING",true);
			byte data[]=new byte[2];
			data[0]=(byte)(soundEnabled?1:0);
			data[1]=(byte)(vibrateEnabled?1:0);
			rs.setRecord(1,data,0,data.length);
			data=null;
			rs.closeRecordStore();
		}catch(Exception re){}
	}

}
