/*
 * Plays a round by keys alone: '7' starts and continues, '1' to '5' pick buttons, '6' leaves to
 * the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class KeysTest {

	@Test
	public void playsARoundByKeys() throws Exception {
		MainCanvas canvas = Phone.menu();
		GameScreen game = canvas.gameScreen;
		Phone.tap(canvas, 320, 145); // Play
		canvas.keyPressed('7');
		assertEquals(1, game.state);
		Phone.waitFor(game, "state", 2);
		for (int i = 0; i < game.sequenceLength; i++) {
			// '1' plus a sequence value of 0 to 4 gives keys '1' to '5'.
			canvas.keyPressed('1' + game.sequence[i]);
		}
		assertEquals(true, Phone.get(game, "roundWon"));
		canvas.keyPressed('7');
		assertEquals(2, Phone.get(game, "level"));

		// A round lost by key and then played again or left by key takes touches again
		Phone.waitFor(game, "state", 2);
		// (sequence[0]+1)%5 is always a different button, e.g. 4 gives 0, so this loses the round.
		canvas.keyPressed('1' + (game.sequence[0] + 1) % 5);
		canvas.keyPressed('7');
		assertFalse(game.failed);
		Phone.waitFor(game, "state", 2);
		canvas.keyPressed('1' + (game.sequence[0] + 1) % 5);
		canvas.keyPressed('6');
		assertFalse(game.failed);
		// Scene 6 is the menu, the scene Phone.menu waits for.
		assertEquals(6, Phone.get(MainCanvas.class, "scene"));
	}
}
