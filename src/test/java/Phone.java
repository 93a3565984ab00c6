import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Display;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/**
 * Starts the game in MicroEmulator's Headless host in this JVM, as a phone starts it, and drives
 * the MainCanvas that Display shows. Surefire gives each test class a JVM of its own.
 */
final class Phone {

	/** Vibrations asked of the device since start */
	static int vibrations;

	/** Sounds started since start */
	static int sounds;

	/**
	 * The sound card of this JVM, named in META-INF/services: a mixer whose clips count their
	 * starts, as this machine has none to play them.
	 */
	public static final class SoundCard extends MixerProvider {
		private final Mixer.Info info = new Mixer.Info("SoundCard", "", "", "") {};

		public Mixer.Info[] getMixerInfo() {
			return new Mixer.Info[] {info};
		}

		public Mixer getMixer(Mixer.Info info) {
			return (Mixer) Proxy.newProxyInstance(Mixer.class.getClassLoader(), new Class[] {Mixer.class, javax.sound.sampled.Clip.class}, new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) {
					String name = method.getName();
					if (name.equals("start")) {
						sounds++;
					}
					return name.equals("getLine") ? proxy : name.equals("getMaxLines") ? (Object) (-1) : name.equals("isLineSupported") ? (Object) true : null;
				}
			});
		}
	}

	static MainCanvas start() throws Exception {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "640", "360", "GameMIDlet"});
		final Device device = DeviceFactory.getDevice();
		set(DeviceFactory.class, "device", Proxy.newProxyInstance(Device.class.getClassLoader(), new Class[] {Device.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
				if (method.getName().equals("vibrate")) {
					vibrations++;
				}
				return method.invoke(device, args);
			}
		}));
		Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		while (display.getCurrent() == null) {
			Thread.sleep(10);
		}
		return (MainCanvas) display.getCurrent();
	}

	/** Starts the game and waits through the logo and splash for the menu. */
	static MainCanvas menu() throws Exception {
		MainCanvas canvas = start();
		waitFor(MainCanvas.class, "scene", 6);
		return canvas;
	}

	static void tap(MainCanvas canvas, int x, int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
	}

	/** Taps the middle of play button i. */
	static void tapButton(MainCanvas canvas, int i) {
		tap(canvas, canvas.gameScreen.buttonX[i] + 55, canvas.gameScreen.buttonY[i] + 30);
	}

	/** Waits up to 15 s for a field to hold value. */
	static void waitFor(Object owner, String name, Object value) throws Exception {
		for (long end = System.currentTimeMillis() + 15000; !get(owner, name).equals(value); Thread.sleep(10)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError(name + " stays " + get(owner, name) + ", not " + value);
			}
		}
	}

	/** Reads a field, static when owner is a class, whatever its access. */
	static Object get(Object owner, String name) throws Exception {
		return field(owner, name).get(owner);
	}

	static void set(Object owner, String name, Object value) throws Exception {
		field(owner, name).set(owner, value);
	}

	private static Field field(Object owner, String name) throws Exception {
		Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
