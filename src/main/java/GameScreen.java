/*
 * Runs a rabbit memory game on a 640x360 layout, where the rabbit hops between five holes to show
 * a sequence and the player repeats it by key or touch. MainCanvas calls sessionLoop each frame to
 * animate and record the sequence, render to draw, and handleInput or tap for input; all share
 * state, level, sequence and the index counters. State 1 shows the sequence, state 2 takes the
 * answer and state 3 waits to start, continue or retry. startRound must run before each showing,
 * since it sizes sequence from level.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameScreen {
	public static MainCanvas game;

	private int width;
	private int height;

	boolean failed;

	int targetX,targetY;
	int lastButton; 
	int elapsed; 
	int delay; 

	private Image buttonSprite;
	private Image backgroundImage;
	private Image buttonBackImage;
	private Image yourTurnImage;
	private Image rememberImage;
	private Image tickImage;
	private Image wrongImage;
	private Image levelImage;
	private Image numbersImage;
	private Image touchToStartImage;
	private Image touchToContinueImage;

	private Image menuImage;
	private Image playImage;
	private Image boxImage;

	private Random random; 

	/**
	 * Indices 0 and 1 form the back row and 2 to 4 the front row, which render uses to layer the
	 * rabbit.
	 */
	int[] buttonX = {153, 388,  30, 260, 500};
	int[] buttonY = {134, 134, 232, 232, 232};

	int buttonCount = buttonX.length;


	/**
	 * 1 while the rabbit shows the sequence, 2 while the player answers, 3 while waiting to start,
	 * continue or retry.
	 */
	int state; 
	int rabbitButton;
	private int level; 

	int sequenceIndex; 
	int sequenceLength; 
	private int inputIndex; 
	private int lastInput; 

	int frame, hopFrame; 

	int[] sequence;

	private boolean roundWon; 

	/**
	 * Indices 0 to 4 are the play buttons, buttonCount (5) is the menu button and buttonCount+1 is
	 * play again.
	 */
	Button[] buttons = new Button[buttonCount+2];

	private boolean waitingStart = true;
	Sprite rabbit;

	public GameScreen(MainCanvas mainCanvas) {
		state = 3; 
		game = mainCanvas;
		try {

			random = new Random();
			level = 1;
			startRound();
			width=640;
			height=360;
			buttonSprite = Image.createImage("/res/h1.png");
			backgroundImage = Image.createImage("/res/game-bg.png");
			buttonBackImage = Image.createImage("/res/h1back.png");
			yourTurnImage = Image.createImage("/res/your-turn.png");
			rememberImage = Image.createImage("/res/rember.png");
			tickImage = Image.createImage("/res/tick.png");
			wrongImage = Image.createImage("/res/rong.png");
			levelImage = Image.createImage("/res/level.png");
			Image.createImage("/res/h3-hare.png");
			numbersImage = Image.createImage("/res/numbers.png");
			touchToStartImage= Image.createImage("/res/touch-to-start.png");
			////////  MENU BUTTONS
			menuImage= Image.createImage("/res/menu.png");
			playImage= Image.createImage("/res/play.png");
			boxImage = Image.createImage("/res/box1.png");
			touchToContinueImage = Image.createImage("/res/Touch to Continue.png");
			for (int i = 0; i < buttonCount; ++i) 
				buttons[i] = new Button(buttonSprite, buttonX[i], buttonY[i]);

			// With height 360, dy is 155 and dy2 is 215, so play again sits at (245,130) above
			// menu at (270,190).
			int dy=height/2 - 25;
				int dy2 = height/2 + 35;
				buttons[buttonCount]=new Button(menuImage, width/2-50,dy2-25);
				buttons[buttonCount+1]=new Button(playImage, width/2-75,dy-25);

			rabbit=new Sprite(Image.createImage("/res/rabitt.png"),135,129);

		} catch (Exception ex) {
			System.out.println(ex);
		}
	}

	/**
	 * Returns to level 1 and the touch-to-start screen with a fresh round prepared.
	 */
	public final void reset(){
		game.homeScreen.show(567, 5);
		level = 1;
		state = 3; 
		failed = false;
		rabbit.setFrame(0);
		waitingStart = true;
		startRound();
	}


	/**
	 * A round has level + 1 answers; the array has one spare slot because sessionLoop writes index
	 * sequenceLength before switching to state 2.
	 */
	private void startRound() {
		int num = randomInt(0, buttonCount);
		targetX = buttonX[num] + 30;
		targetY = buttonY[num] + 15;
		lastButton = -1;
		elapsed = 0;
		sequenceIndex = 0;
		sequenceLength = level + 1;
		sequence = new int[sequenceLength + 1];
		inputIndex = 0;
		roundWon = false;
		delay = 20;
		frame = 0;
		hopFrame = 6;

	}

	/**
	 * With max 5, a draw of -17 gives 17 % 5 = 2.
	 */
	public final int randomInt(int min, int max) { 
		return Math.abs(random.nextInt()) % max;
	}

	public final void sessionLoop(){
		switch (state) {

			case 1: 

				// Frames 0 to 6 play forward every second tick; once frame reaches 7 the hop plays
				// back through hopFrame 6 to 0, and the check below restarts the cycle.
				if (frame<=6) {
					if (elapsed % 2==0){

						rabbit.setFrame(frame);
						frame++;
						frame %=8;
					}
				}
				else
				if (frame>=7) {
					if (elapsed % 2==0){
						rabbit.setFrame(hopFrame);
						hopFrame--;
					}
				}


				if (hopFrame<0) {
					hopFrame= 6;
					frame=0;
				}
				System.out.println("rabit Down Frame"+hopFrame);



				delay += lastButton;
				if (delay > 15) delay = 15;

				// Every 28 ticks, starting on the first, the rabbit moves; a repeat of the
				// previous hole is shifted one index (down from 4, else up) so consecutive moves
				// differ.
				if (elapsed % 28 == 0) {
					rabbitButton = randomInt(0, buttonCount);
					if (sequenceIndex > 0 && sequence[sequenceIndex - 1]==rabbitButton) {
						if (rabbitButton<4)
							rabbitButton++;
						else
							rabbitButton--;
					}
					sequence[sequenceIndex] = rabbitButton;
					targetX = buttonX[rabbitButton] + 30;
					targetY = buttonY[rabbitButton] + 15;
					frame = 0;
					rabbit.setFrame(frame);
					hopFrame = 6;
					sequenceIndex++;
					// At level 1, sequenceLength is 2: moves land at ticks 0, 28 and 56, and after
					// the third sequenceIndex is 3, so the answer phase begins.
					if (sequenceIndex > sequenceLength) {
						frame = 0;
						rabbit.setFrame(frame);
						state = 2;
					}
				}
				++elapsed;

				break;
			case 2: 
				++elapsed;
				break;
			case 3: 
				++elapsed;
				break;
		} 

		// This pause counts toward the 80 ms frame time that MainCanvas.run measures.
		try {
			synchronized(this) {
				Thread.sleep(50);
			}
		}
		catch (Exception e) {}
	}
	
	public final void render(Graphics g) {

		g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);

		g.setColor(0xfa0100);

		g.setColor(0x00fa00);
		for (int i = 0; i < buttonCount; ++i) 
		{
			g.drawImage(buttonBackImage, buttonX[i], buttonY[i] - 12, Graphics.LEFT | Graphics.TOP);  
		}

		// For a back-row hole the rabbit is drawn before the back-row sprites, which overlap it;
		// for a front-row hole it is drawn after them but before the front-row sprites.
		if (rabbitButton==0 || rabbitButton==1){ //Rabbit Move above
			rabbit.setPosition(targetX - 28, targetY-120);
			rabbit.paint(g);
		}

		for (int i = 0; i <=1; ++i){
			g.drawImage(buttonSprite, buttonX[i], buttonY[i], Graphics.LEFT | Graphics.TOP);
		}

		if (rabbitButton==2 || rabbitButton==3 || rabbitButton==4){
			rabbit.setPosition(targetX - 28, targetY-120);
			rabbit.paint(g);
		}

		for (int i = 2; i < buttonCount ; ++i){
			g.drawImage(buttonSprite, buttonX[i], buttonY[i], Graphics.LEFT | Graphics.TOP);
		}

		g.setColor(0x00fa00);
		g.drawImage(levelImage,50 , 5 , Graphics.TOP | Graphics.HCENTER) ;
		{
			// numbersImage is a strip of 14-pixel cells with digit h at h*14, shown one at a time
			// through a 14x20 clip. The first loop moves x 12 pixels per digit, the second draws
			// right to left: level 12 gives x 104, drawing 2 with the strip at 76, then 1 at x 92
			// with the strip at 78.
			int k = level;
			int x = 80;
			if (k <= 0){
				g.setClip(x+10, 7, 14,20);
				g.drawImage(numbersImage, x + 14, 7, Graphics.LEFT | Graphics.TOP); 
				g.setClip(0,0,width,height);
			} else {
				int j = k;
				do  {
					x += 12;}
				while ((j /= 10) > 0);
				do {
					int h = k % 10;
					g.setClip(x, 7, 14,20);
					g.drawImage(numbersImage, x - h * 14, 7, Graphics.LEFT | Graphics.TOP); 
					x -= 12;
				} while ((k /= 10) != 0);
				g.setClip(0,0,width,height);
			}
		}

		switch (state) {
			case 1: 
				g.drawImage(rememberImage, width / 2, height / 2- 135, Graphics.TOP | Graphics.HCENTER);
				break;
			case 2: 
				if (inputIndex == 0)  {
					g.drawImage(yourTurnImage, width / 2, height / 2 - 135, Graphics.TOP | Graphics.HCENTER);
					break;
				}
				// For 10 ticks after a press (handleInput resets elapsed) a tick or cross marks
				// the pressed hole, judged against the entry just answered.
				if (elapsed < 10)   
					if (lastInput == sequence[inputIndex - 1])
						g.drawImage(tickImage, buttonX[lastInput]+24, buttonY[lastInput] - 50, Graphics.LEFT | Graphics.TOP); 
					else 
						g.drawImage(wrongImage, buttonX[lastInput]+34, buttonY[lastInput] - 50, Graphics.LEFT | Graphics.TOP);
				break;
			case 3: 	
				if (waitingStart) {
					g.drawImage(touchToStartImage, width / 2, height / 2 - 145, Graphics.TOP | Graphics.HCENTER);
					break;
				}
				if (roundWon) {
					g.setColor(0x00fa00);
					g.drawImage(tickImage, buttonX[lastInput]+24, buttonY[lastInput] - 50, Graphics.LEFT | Graphics.TOP);
					g.drawImage(touchToContinueImage,  width / 2, height / 2 - 135, Graphics.TOP | Graphics.HCENTER);
					break;
				}

				if (!roundWon) {
					g.setColor(0x00fa00);
					// A failed round shows the cross for 10 ticks, then the box with play-again
					// and menu buttons over shared menu backgrounds.
					if (elapsed < 10)
						g.drawImage(wrongImage, buttonX[lastInput]+34, buttonY[lastInput] - 50, Graphics.LEFT | Graphics.TOP);
					else
						if (failed==true) {
							g.drawImage(boxImage, width/2, height/2-95, Graphics.TOP|Graphics.HCENTER);
							g.drawImage(game.menuScreen.buttonImage, width/2, height/2-60, Graphics.TOP|Graphics.HCENTER);
							buttons[buttonCount+1].paint(g);
							g.drawImage(game.menuScreen.buttonImage, width/2, height/2-5, Graphics.TOP|Graphics.HCENTER);
							buttons[buttonCount].paint(g);
							g.drawImage(game.menuScreen.buttonImage, width/2, height/2+50, Graphics.TOP|Graphics.HCENTER);
						}
				}

				break;	
		} 

		if(failed == false)
		game.homeScreen.paint(g);
	}

	/**
	 * Keys '1' to '5' map to buttons 0 to 4. -5 and '7' start or continue, and '6' returns to the menu.
	 */
	public final void handleInput(int key) {
		// KEY_NUM1 to KEY_NUM5 are consecutive key codes, so key - KEY_NUM1 gives holes 0 to 4;
		// presses count only in state 2.
		switch (key) { 
					case Canvas.KEY_NUM1:
					case Canvas.KEY_NUM2:
					case Canvas.KEY_NUM3:
					case Canvas.KEY_NUM4:
					case Canvas.KEY_NUM5: 
						if (state == 2) {
							lastInput = key - Canvas.KEY_NUM1;
							elapsed = 0;
							// A wrong hole fails the round at once; a correct one sets roundWon
							// only when it is the last of sequenceLength presses.
							if (key - Canvas.KEY_NUM1 != sequence[inputIndex]){
								failed = true;
								state = 3; 
								roundWon = false; 
								game.vibrate();
							}else{
								if (inputIndex + 1 == sequenceLength)
									roundWon = true;
								game.playSound();
							}
							inputIndex++;
							// At level 1 two correct presses set roundWon and reach state 3 with
							// inputIndex 2, after which presses are ignored.
							if (inputIndex == sequenceLength)
								state = 3;
						}
						break;

			case -5: 
			case Canvas.KEY_NUM7:
				if (state == 3) {
					// The first start keeps the level; later a won round raises it by one and a
					// lost round keeps it, before startRound sizes the new sequence.
					if (!waitingStart) {
						++level;
						if (!roundWon)
						--level;
					}
					waitingStart = false;
					failed = false;
					startRound();
					state = 1;
					break;
				} break;
					
					case Canvas.KEY_NUM6: 
						level = 1;
		reset();
		waitingStart = true;
					game.setScene(6);
					break;
				}

			}

	
	public final void tap(int x, int y) {
		// After a failure only these two buttons respond; play again restarts the same level
		// through KEY_NUM7.
		if (failed) {
		
				if (buttons[buttonCount].contains(x, y)) {//Menu button
					
					game.menuScreen.paused = false;
					failed = false;
					handleInput(Canvas.KEY_NUM6);
					return;
				}

				if (buttons[buttonCount+1].contains(x, y)) {//Play again button
					
					failed = false;
					handleInput(Canvas.KEY_NUM7);
					return;
				}
				 
		} else {
		
			
			if (game.homeScreen.released(x, y)) {//Menu button HomeScreen
				game.menuScreen.paused= true;
				game.setScene(6);
				return;
			}
			
			// In state 3 any touch outside the home button starts or continues, like key -5.
			if (state == 3) {
				handleInput(-5);
				return;
			}
			// A touch on a hole becomes its number key, which handleInput ignores outside the
			// answer phase.
			for (int i = 0; i < buttonCount; i++) {
				if (buttons[i].contains(x, y)) {
					handleInput(i + Canvas.KEY_NUM1);
					return;
				}
			}
		}

	}
}
