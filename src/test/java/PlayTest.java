/*
 * Plays by touch: wins level 1, loses level 2, plays it again and loses, then leaves through the
 * failure box's Menu plate.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PlayTest {

	@Test
	public void playsRoundsByTouch() throws Exception {
		MainCanvas canvas = Phone.menu();
		GameScreen game = canvas.gameScreen;
		Phone.tap(canvas, 320, 145); // Play
		assertEquals(7, Phone.get(MainCanvas.class, "scene"));
		assertEquals(true, Phone.get(game, "waitingStart"));

		Phone.tap(canvas, 320, 340);
		assertEquals(1, game.state);
		Phone.waitFor(game, "state", 2);
		Phone.tapButton(canvas, game.sequence[0]);
		Phone.tapButton(canvas, game.sequence[1]);
		// Each correct tap starts one clip, counted by Phone's SoundCard mixer.
		assertEquals(2, Phone.sounds);
		assertEquals(3, game.state);
		assertEquals(true, Phone.get(game, "roundWon"));

		Phone.tap(canvas, 320, 340);
		assertEquals(2, Phone.get(game, "level"));
		Phone.waitFor(game, "state", 2);
		// The next button after the first shown is always wrong, so the round fails and the device
		// vibrates once.
		Phone.tapButton(canvas, (game.sequence[0] + 1) % 5);
		assertTrue(game.failed);
		assertEquals(1, Phone.vibrations);

		// The failure box's first plate sits where the menu's Play item does, and it replays the
		// same level.
		Phone.tap(canvas, 320, 145); // Play again
		assertFalse(game.failed);
		assertEquals(1, game.state);
		assertEquals(2, Phone.get(game, "level"));
		Phone.waitFor(game, "state", 2);
		Phone.tapButton(canvas, (game.sequence[0] + 1) % 5);
		// Waiting lets the cross give way to the failure box before the screen is rendered.
		Thread.sleep(1000); // the cross, then the failure box
		Image screen = Image.createImage(640, 360);
		game.render(screen.getGraphics());
		int[] pixel = new int[1];
		screen.getRGB(pixel, 0, 1, 320, 205, 1, 1);
		// The 320,205 pixel lies on the second plate's label image.
		assertEquals(0x3c3cc8, pixel[0] & 0xffffff); // menu.png, over its plate
		Phone.tap(canvas, 320, 205); // Menu
		assertEquals(6, Phone.get(MainCanvas.class, "scene"));
		// Leaving by Menu drops the level back to 1.
		assertEquals(1, Phone.get(game, "level"));
	}
}
