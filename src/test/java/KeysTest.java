import static org.junit.Assert.assertEquals;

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
			canvas.keyPressed('1' + game.sequence[i]);
		}
		assertEquals(true, Phone.get(game, "roundWon"));
		canvas.keyPressed('7');
		assertEquals(2, Phone.get(game, "level"));

		canvas.keyPressed('6');
		assertEquals(6, Phone.get(MainCanvas.class, "scene"));
	}
}
