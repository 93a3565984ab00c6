/*
 * Toggles sound and vibrate from the menu and checks the labels, the saved record and what a fresh
 * canvas reads back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SettingsTest {

	@Test
	public void soundAndVibrateAreSavedAndReadBack() throws Exception {
		MainCanvas canvas = Phone.menu();
		// For a 360 px height, plateY puts plates at 120, 175 and 230, so y 200 and 255 hit items
		// 1 and 2.
		Phone.tap(canvas, 320, 200); // Sound
		Phone.tap(canvas, 320, 255); // Vibrate
		assertEquals("Sound: Off", canvas.menuScreen.labels[1]);
		assertEquals("Vibrate: Off", canvas.menuScreen.labels[2]);
		// Record 1 of SETTING holds one byte per flag, sound first, with 0 for off.
		assertArrayEquals(new byte[] {0, 0}, RecordStore.openRecordStore("SETTING", false).getRecord(1));

		Phone.tap(canvas, 320, 200);
		Phone.tap(canvas, 320, 255);
		assertEquals("Sound: On", canvas.menuScreen.labels[1]);
		assertArrayEquals(new byte[] {1, 1}, RecordStore.openRecordStore("SETTING", false).getRecord(1));

		Phone.tap(canvas, 320, 255);
		// A canvas built now loads the saved flags: sound on, vibrate off.
		MainCanvas started = new MainCanvas(MainCanvas.midlet);
		assertEquals(true, started.soundEnabled);
		assertFalse(started.vibrateEnabled);
	}
}
