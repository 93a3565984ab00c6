/*
 * Pauses a round two ways, by the home button and by hiding the canvas, and resumes it each time
 * from the menu's first item.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class PauseTest {

	@Test
	public void homeButtonAndHidingPauseAndResumeTheRound() throws Exception {
		MainCanvas canvas = Phone.menu();
		GameScreen game = canvas.gameScreen;
		Phone.tap(canvas, 320, 145); // Play
		Phone.tap(canvas, 320, 340); // touch to start
		// The home tap mid-round pauses to the menu, so item 0 is labelled Resume.
		Phone.tap(canvas, 597, 35); // home
		assertEquals(6, Phone.get(MainCanvas.class, "scene"));
		assertEquals("Resume", canvas.menuScreen.labels[0]);

		Phone.tap(canvas, 320, 145); // Resume
		assertEquals(7, Phone.get(MainCanvas.class, "scene"));
		assertEquals(1, game.state);
		// Resuming skips the touch-to-start wait.
		assertEquals(false, Phone.get(game, "waitingStart"));

		// Hiding the canvas pauses the round the same way the home button does.
		canvas.hideNotify();
		assertEquals(6, Phone.get(MainCanvas.class, "scene"));
		assertEquals("Resume", canvas.menuScreen.labels[0]);
		Phone.tap(canvas, 320, 145);
		assertEquals(1, game.state);
		assertFalse(canvas.menuScreen.paused);
	}
}
