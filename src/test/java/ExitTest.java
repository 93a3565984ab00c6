/*
 * Taps the menu's home button, which MenuScreen places at 567,5, and expects the started MIDlet to
 * be gone.
 */
import static org.junit.Assert.assertNotSame;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void menuHomeButtonEndsTheMidlet() throws Exception {
		MainCanvas canvas = Phone.menu();
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		Phone.tap(canvas, 597, 35);
		// The bridge must now report another MIDlet.
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
