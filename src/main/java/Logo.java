/*
 * Entry point MIDlet: it builds one SplashCanvas bound to its Display, shows it and starts its
 * paint thread in startApp, and stops that thread and the timer in destroyApp.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Logo extends MIDlet {

	private Display display;
	private SplashCanvas splash;

	public Logo() {
		super();
		
		display = Display.getDisplay(this);
		splash = new SplashCanvas(display, this);
	}

	public void startApp() throws MIDletStateChangeException {
		Display.getDisplay(this).setCurrent(splash);
		splash.startAnimation();
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) throws MIDletStateChangeException {		
		splash.stopAnimation();	
	}
}
