/*
 * Checks that a button's top-left pixel is inside it and the one beyond is not, and that no button
 * is shown twice in a row.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class RulesTest {

	@Test
	public void buttonsHitFromTheirFirstPixelAndHopsNeverRepeat() throws Exception {
		MainCanvas canvas = Phone.menu();
		GameScreen game = canvas.gameScreen;
		Phone.tap(canvas, 320, 145); // Play
		Phone.tap(canvas, 320, 340); // touch to start
		Phone.waitFor(game, "state", 2);
		int shown = game.sequence[0];
		// One pixel up and left of the button misses, so no input is counted.
		Phone.tap(canvas, game.buttonX[shown] - 1, game.buttonY[shown] - 1);
		assertEquals(0, Phone.get(game, "inputIndex"));
		Phone.tap(canvas, game.buttonX[shown], game.buttonY[shown]);
		assertEquals(1, Phone.get(game, "inputIndex"));
		assertFalse(game.failed);

		// A long sequence shown from the menu, where the game thread leaves sessionLoop alone
		Phone.tap(canvas, 597, 35); // home
		// An 80-step sequence gets 81 slots, so the hops are checked over 81 entries.
		game.sequenceLength = 80;
		game.sequence = new int[81];
		game.sequenceIndex = 0;
		game.state = 1;
		while (game.state == 1) {
			game.elapsed = 0;
			// sessionLoop is driven here directly until state leaves 1, with elapsed cleared
			// before each pass.
			game.sessionLoop();
		}
		for (int i = 1; i < game.sequence.length; i++) {
			assertNotEquals(game.sequence[i - 1], game.sequence[i]);
		}
	}
}
