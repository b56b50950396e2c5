/*
 * Both tests share one started Logo and its splash through static fields, so whatever one test
 * does to the MIDlet, such as destroying it, carries into any test run after it.
 */
import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

/**
 * Drives a started Logo through the calls the emulator makes on it: start again, destroy.
 */
public class LogoLifecycleTest {

	static Logo midlet;
	static SplashCanvas splash;

	@BeforeClass
	public static void start() throws Exception {
		midlet = SplashCanvasTest.startLogo();
		splash = (SplashCanvas) Display.getDisplay(midlet).getCurrent();
	}

	@Test
	public void secondStartRetiresOldLoopAndRunsANewOne() throws Exception {
		// The old loop thread is captured first so the test can wait on it after the restart; join
		// gives up after 2000 ms, and isAlive then decides the outcome.
		Thread old = splash.thread;
		MIDletBridge.getMIDletAccess(midlet).startApp();
		old.join(2000);
		assertFalse(old.isAlive());
		assertSame(splash, Display.getDisplay(midlet).getCurrent());
		// The same canvas stays current, but its thread field must now refer to a new, live
		// thread.
		assertNotSame(old, splash.thread);
		assertTrue(splash.thread.isAlive());
	}

	@Test
	public void destroyEndsPaintLoopAndTicks() throws Exception {
		Thread loop = splash.thread;
		MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
		loop.join(2000);
		assertFalse(loop.isAlive());
		// This tick count is read only after the loop has ended; if it is unchanged 2.5 s later,
		// ticking stopped along with the loop.
		int ticks = splash.ticker.ticks;
		Thread.sleep(2500);
		assertEquals(ticks, splash.ticker.ticks);
	}
}
