/*
 * Boots the Logo MIDlet headless in this JVM and checks its splash. One test watches the live
 * canvas run through phases 1 to 6. The others build fresh canvases with their timer cancelled,
 * set phase, ticks, revealWidth or slideX, then call paint by hand with a recording Graphics. They
 * read back the phase, clip width and image position that paint leaves behind.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.*;

/**
 * Starts the MIDlet Logo in MicroEmulator, in this JVM, and checks its splash.
 */
public class SplashCanvasTest {

	static Logo midlet;

	/** Records what paint clips to and draws last. */
	static class RecordingGraphics extends Graphics {
		/**
		 * Each call overwrites these fields, so after paint they hold the last clip width and the
		 * last image and x that were drawn.
		 */
		int clipWidth;
		Image image;
		int imageX;

		public void setColor(int rgb) {}
		public void fillRect(int x, int y, int width, int height) {}
		public void setClip(int x, int y, int width, int height) { clipWidth = width; }
		public void drawImage(Image img, int x, int y, int anchor) { image = img; imageX = x; }
	}

	/** Starts Logo headless, the way the phone would, and waits for its first screen. */
	static Logo startLogo() throws Exception {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--appclassloader", "system", "Logo"});
		Logo logo = (Logo) MIDletBridge.getCurrentMIDlet();
		// Polls up to 100 times at 50 ms, about 5 s, for the first screen; if none appears, the
		// MIDlet is returned anyway.
		for (int i = 0; i < 100 && Display.getDisplay(logo).getCurrent() == null; i++) {
			Thread.sleep(50);
		}
		return logo;
	}

	@BeforeClass
	public static void start() throws Exception {
		midlet = startLogo();
	}

	/** A splash that no loop paints and no timer ticks, for driving paint by hand. */
	static SplashCanvas idleSplash() {
		SplashCanvas splash = new SplashCanvas(Display.getDisplay(midlet), midlet);
		// Without this, the timer could change the ticks a test sets between its paint calls.
		splash.timer.cancel();
		return splash;
	}

	@Test
	public void startShowsSplashAndRunsItsPhasesToTheEnd() throws Exception {
		SplashCanvas splash = (SplashCanvas) Display.getDisplay(midlet).getCurrent();
		String seen = "";
		long end = System.currentTimeMillis() + 20000;
		// Samples every 20 ms for up to 20 s, appending each new phase once, so seen records the
		// order in which phases were observed; a phase that passes between two samples does not
		// appear.
		while (splash.phase != 6 && System.currentTimeMillis() < end) {
			if (!seen.endsWith("" + splash.phase)) seen += splash.phase;
			Thread.sleep(20);
		}
		assertEquals(6, splash.phase);
		assertEquals('1', seen.charAt(0));
		// Each recorded phase must be greater than the one before it, so "12456" passes and "1213"
		// fails.
		for (int i = 1; i < seen.length(); i++) {
			assertTrue("phases seen: " + seen, seen.charAt(i) > seen.charAt(i - 1));
		}
		// Phase 6 is final: half a second later it is unchanged and the loop thread is still
		// running.
		Thread.sleep(500);
		assertEquals(6, splash.phase);
		assertTrue(splash.thread.isAlive());
	}

	@Test
	public void sloganRevealEndsWhenClipReachesItsWidth() {
		SplashCanvas splash = idleSplash();
		int width = splash.sloganImage.getWidth();
		// Starting 10 px short of the slogan width, the first paint clips to width − 10 and stays
		// in phase 1. The second paint clips to the full width, moves to phase 2 and resets ticks
		// from 5 to 0.
		splash.revealWidth = width - 10;
		splash.ticker.ticks = 5;
		RecordingGraphics g = new RecordingGraphics();
		splash.paint(g);
		assertEquals(width - 10, g.clipWidth);
		assertEquals(1, splash.phase);
		splash.paint(g);
		assertEquals(width, g.clipWidth);
		assertEquals(2, splash.phase);
		assertEquals(0, splash.ticker.ticks);
	}

	@Test
	public void logoHoldsUntilTwoTicks() {
		SplashCanvas splash = idleSplash();
		// One tick leaves the logo in phase 2. At two ticks the phase moves to 3 and ticks reset
		// to 0.
		splash.phase = 2;
		splash.ticker.ticks = 1;
		splash.paint(new RecordingGraphics());
		assertEquals(2, splash.phase);
		splash.ticker.ticks = 2;
		splash.paint(new RecordingGraphics());
		assertEquals(3, splash.phase);
		assertEquals(0, splash.ticker.ticks);
	}

	@Test
	public void upperTextEndsExactlyCentred() {
		SplashCanvas splash = idleSplash();
		// This is the x that centres type1Image. Starting one pixel short, the first paint draws
		// at centre − 1; the second draws at exactly centre, enters phase 5 and leaves slideX at
		// the canvas width.
		int centre = (splash.getWidth() - splash.type1Image.getWidth()) / 2;
		splash.phase = 4;
		splash.slideX = centre - 1;
		RecordingGraphics g = new RecordingGraphics();
		splash.paint(g);
		assertEquals(4, splash.phase);
		assertEquals(centre - 1, g.imageX);
		splash.paint(g);
		assertEquals(5, splash.phase);
		assertSame(splash.type1Image, g.image);
		assertEquals(centre, g.imageX);
		assertEquals(splash.getWidth(), splash.slideX);
	}
}
