/*
 * Plays a one-shot splash animation as a state machine over phase. startAnimation starts a thread
 * that repaints about every 80 ms. Each paint call draws the current phase and advances
 * revealWidth, slideX or phase. A TickTask on a Timer counts seconds in ticks for timed pauses.
 * These fields are shared between paint and the loop thread, and stopAnimation ends both the loop
 * and the timer.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas implements Runnable{
	
	private final Logo midlet;
	public  Display display;
	public static Graphics graphics = null;
	public volatile Thread thread = null;
	public Timer timer = new Timer();
	public TickTask ticker;
	
	// Ширина и высота экрана
	private int screenWidth;
	private int screenHeight;
	
	// Картинки заставки
	public Image logoImage;
	public Image sloganImage;
	public Image frameImage;
	public Image type1Image;
	public Image type2Image;
	public Image smileImage;

	public int slideX;
	public int textY;
	public int revealWidth;
	public int pendingPhase;
	public int phase;

	public SplashCanvas(Display d, Logo m) {
		display = d;
		midlet = m;
		
		ticker = new TickTask();
		// Counting starts here, 50 ms after construction and then once per second, even before
		// startApp. ticks is cleared at the end of this constructor and again whenever a phase
		// needs a fresh wait.
		timer.schedule(ticker, 50, 1000);

		screenHeight = getHeight();
		screenWidth = getWidth();
		try {
			logoImage = Image.createImage("/monternet.png");
			sloganImage = Image.createImage("/slogan.png");			
			frameImage = Image.createImage("/bbox50.png");
			type1Image = Image.createImage("/type1.png");
			type2Image = Image.createImage("/type2.png");
			smileImage = Image.createImage("/smile.png");
			graphics = null;

		} catch (IOException e) {}

		revealWidth = 0;
		pendingPhase = 1;
		phase = 1;
		ticker.ticks = 0;	
	}
	
	public void run() {
		Thread curThread = Thread.currentThread();
		// Target frame length in milliseconds.
		int frameTime = 80;
		try{
			while (thread == curThread) {
				long startTime = System.currentTimeMillis();
				repaint( 0, 0, getWidth(), getHeight());
						
				serviceRepaints();
				long time = System.currentTimeMillis() - startTime;
				// Only the leftover time is waited: a frame that took 30 ms waits 50 ms, and one
				// over 80 ms loops at once.
				if (time < frameTime) {
					synchronized (this) {
						wait( frameTime - time );
					}
				}
			}
		} catch (InterruptedException ex) {}

	}

	public void keyRepeated(int keyCode) {
		keyPressed( keyCode );
	}

	public void keyPressed(int keyCode) {

	}


	
	public void paint(Graphics g) {
		switch( phase ) {
		// слоган
		case 1:
			g.setColor(0xFFFFFF);
			g.fillRect(0,0,screenWidth,screenHeight);			
			// The slogan is centred horizontally and placed 4 pixels below where phase 2 puts the
			// logo, so the two images form one vertically centred block.
			g.translate((screenWidth - sloganImage.getWidth()) / 2,
		(screenHeight - sloganImage.getHeight() - logoImage.getHeight()) / 2 + logoImage.getHeight() + 4);			
			
			// The clip widens by 10 pixels per frame, revealing the slogan left to right. For a
			// 120-pixel slogan, the 13th frame sees revealWidth reach 120 and moves to phase 2.
			g.setClip( 0, 0, revealWidth, sloganImage.getHeight() );			
			g.drawImage( sloganImage, 0,0, Graphics.LEFT | Graphics.TOP );	
			
			if (revealWidth < sloganImage.getWidth())
			{
				revealWidth += 10; 
			}			
			else{
				phase++;
				ticker.ticks = 0;			
			}
			
			break;
		// логотип
		case 2:		
			g.drawImage( logoImage, (screenWidth - logoImage.getWidth()) / 2,
			(screenHeight - sloganImage.getHeight() - logoImage.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
			// Waits for two timer ticks, about two seconds, after phase 1 reset the count.
			if(ticker.ticks >= 2){
				ticker.ticks = 0;
				phase++;
			}
			break;		
		// рамка
		case 3:
			g.setColor(0xFFFFFF);
			g.fillRect(0,0,screenWidth,screenHeight);					
			g.drawImage( frameImage, 0, 0, Graphics.LEFT | Graphics.TOP );		
			// textY is the top of the smile row. The type1 row is bottom-aligned with the smile,
			// and type2 sits 8 pixels below it.
			textY = (screenHeight - type2Image.getHeight() - smileImage.getHeight()) / 2 + 8;
			// The type1 text starts fully off the left edge.
			slideX = -type1Image.getWidth();
			phase++;
			break;
		// текст сверху с анимацией по x  
		case 4:		
			g.setColor(0xFFFFFF);
			g.fillRect(0, textY + (smileImage.getHeight() - type1Image.getHeight()),
			screenWidth, type1Image.getHeight() );			
			g.drawImage( type1Image, slideX, textY + (smileImage.getHeight() - type1Image.getHeight()),
			Graphics.LEFT | Graphics.TOP );								
			// The text moves right 12 pixels per frame. With screen width 176 and image width 100,
			// the centre is 38. slideX goes -100, -88 … 44, overshooting past 38.
			if (slideX < (screenWidth - type1Image.getWidth()) / 2 )
			{
				slideX += 12; 				
			}
			else
			{
				// Redraws at the exact centre, so an overshoot like 44 ends at 38.
				g.setColor(0xFFFFFF);
				g.fillRect(0, textY + (smileImage.getHeight() - type1Image.getHeight()),
				screenWidth, type1Image.getHeight() );
				g.drawImage(type1Image, (screenWidth - type1Image.getWidth()) / 2, textY + (smileImage.getHeight() - type1Image.getHeight()),
				Graphics.LEFT | Graphics.TOP );	
				phase++;
				// Phase 5 slides type2 in from just past the right edge.
				slideX = screenWidth;
			}		
			break;
		// текст снизу с анимацией по x  
		case 5:		
			g.setColor(0xFFFFFF);
			g.fillRect(0, textY + smileImage.getHeight() + 8, screenWidth, type2Image.getHeight() );
			g.drawImage( type2Image, slideX, textY + smileImage.getHeight() + 8,
			Graphics.LEFT | Graphics.TOP );								
			// Moves left 8 pixels per frame with no snap. The final x can lie up to 7 pixels left
			// of centre.
			if (slideX > (screenWidth - type2Image.getWidth()) / 2)
			{
				slideX -= 8; 				
			}
			else
			{				
				phase++;
				ticker.ticks = 0;
				// The smile is placed 66 pixels right of the centred type1 image's left edge.
				g.drawImage(smileImage,  (screenWidth - type1Image.getWidth()) / 2 + 66, textY,
				Graphics.LEFT | Graphics.TOP );		
			}			
			break;					
		
		}		
	}

	public synchronized void startAnimation() {	
		thread = new Thread(this);
		thread.start();
	}


	/**
	 * Ends the paint loop and the ticks. The interrupt frees a loop waiting in serviceRepaints,
	 * which no longer returns once the destroyed MIDlet's display is cleaned up.
	 */
	public void stopAnimation() {
		if (thread != null) thread.interrupt();
		// Clearing thread makes run's loop condition fail, so a later startAnimation is needed to
		// paint again.
		thread = null;
		timer.cancel();
	}
}
