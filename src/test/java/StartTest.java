/*
 * Samples the static scene every 10 ms for up to 15 s and records each new value once, in order of
 * first sight.
 */
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StartTest {

	@Test
	public void showsLogoThenSplashThenMenu() throws Exception {
		Phone.start();
		List<Object> scenes = new ArrayList<Object>();
		for (long end = System.currentTimeMillis() + 15000; !scenes.contains(6) && System.currentTimeMillis() < end; Thread.sleep(10)) {
			Object scene = Phone.get(MainCanvas.class, "scene");
			if (!scenes.contains(scene)) {
				scenes.add(scene);
			}
		}
		// Logo 0, then splash 1, then menu 6, with no other scene between.
		assertEquals("[0, 1, 6]", scenes.toString());
	}
}
