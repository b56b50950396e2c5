/*
 * Plays a splash sequence in which a background thread repaints the canvas about every 80 ms or
 * slower, and each paint call moves a sub-status state machine one step. The steps reveal a
 * slogan, hold a logo, slide two images in from opposite sides and then place a third image. A
 * java.util.Timer bumps tTimer's counter about once a second, and paint reads and resets that
 * counter to time the logo hold. The constructor loads the images and starts the timer, and
 * start() launches the repaint thread.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LogoCanvas extends Canvas implements Runnable {
	/**
	 * Volatile so the loop in run sees the value start() writes; a thread stops looping once this
	 * no longer refers to it.
	 */
	volatile Thread animationThread = null;
	Display display;
	private final Logo parent;
	/**
	 * Shared between the timer thread, which increments timeCounter, and paint, which reads and
	 * resets it.
	 */
	tTimer ttimer;
	Timer MyTimer = new Timer();
	private int width;
	private int height;
    Image logo = null;
    Image slogan = null;
    Image bbox = null;
    Image type1 = null;
    Image type2 = null;
    Image smile = null;
    int title_x,title_y,title_w,title_h;

    int gameStatus,gameSubStatus;
    public static Graphics G = null;

    public LogoCanvas(Display display, Logo parent) {
        this.display = display;
        this.parent = parent;
        ttimer = new tTimer();
        // The first tick comes after 50 ms and then one every 1000 ms, so timeCounter counts
        // roughly seconds.
        MyTimer.schedule(ttimer,50,1000);
        // Size is read once; paint centres everything on these cached values.
        height=getHeight();
        width = getWidth();
        try {
            logo = Image.createImage("/monternet.png");
            slogan = Image.createImage("/slogan.png");
            bbox = Image.createImage("/bbox50.png");
            type1 = Image.createImage("/type1.png");
            type2 = Image.createImage("/type2.png");
            smile = Image.createImage("/smile.png");
            G = null;
        } catch (IOException ex) {
        }
        // Clip width for the slogan reveal, so the slogan starts fully hidden.
        title_w = 0;
        gameStatus =1;
        gameSubStatus =1;
        ttimer.timeCounter = 0;
    }

    public void run() {
        Thread currentThread = Thread.currentThread();
        try {
            while (currentThread == animationThread) {
                //minimum frame time in milliseconds
                int sleepTime = 80;

                long startTime = System.currentTimeMillis();
                //refresh view
                repaint(0, 0, getWidth(), getHeight());
                // serviceRepaints blocks until paint returns, so the elapsed time includes
                // drawing; with a 30 ms paint the thread waits 50 ms.
                serviceRepaints();
                long elapsedTimeMillis = System.currentTimeMillis() - startTime;
                if (elapsedTimeMillis < sleepTime) {
                    // wait needs this object's monitor, otherwise it throws
                    // IllegalMonitorStateException.
                    synchronized (this) {
                        this.wait(sleepTime - elapsedTimeMillis);
                    }
                } // end if
            } // end while
        } catch (InterruptedException e) {
        }
    }

     public void keyRepeated(int keyCode) {
           keyPressed(keyCode);
      } 

    public void keyPressed(int keyCode) {
    }

    public void paint(Graphics g) {
        switch(gameSubStatus){
            case 1://显示Monternet SLOGAN
                g.setColor(0xffffff);
                g.fillRect(0, 0, width, height);
                // Centres the slogan horizontally and places it 4 px below the logo, with the pair
                // centred vertically.
                g.translate((width-slogan.getWidth())/2, (height-slogan.getHeight()-logo.getHeight())/2+logo.getHeight()+4);
                // The clip widens 10 px per frame, so a 95 px slogan is fully shown once title_w
                // reaches 100.
                g.setClip(0, 0, title_w, slogan.getHeight());
                g.drawImage(slogan, 0, 0, Graphics.TOP|Graphics.LEFT);
                if(title_w<slogan.getWidth()) title_w+=10;
                else{
                    gameSubStatus++;
                    ttimer.timeCounter=0;
                }
                break;
            case 2://显示Monternet LOGO
                g.drawImage(logo, (width-logo.getWidth())/2, (height-slogan.getHeight()-logo.getHeight())/2, Graphics.TOP|Graphics.LEFT);
                // Waits two ticks after case 1 reset the counter.
                if(ttimer.timeCounter>=2) {ttimer.timeCounter=0;gameSubStatus++;}
                break;
            case 3:
                g.setColor(0xffffff);
                g.fillRect(0, 0, width, height);
                g.drawImage(bbox, 0, 0, Graphics.TOP|Graphics.LEFT);
                // Top of the smile row, from centring the smile plus type2 block and then shifting
                // it 8 px down.
                title_y=(height-type2.getHeight()-smile.getHeight())/2+8;
                title_x = -type1.getWidth();
                gameSubStatus++;
                break;
            case 4:
                g.setColor(0xffffff);
                // Repaints only the row type1 occupies, aligned to the bottom of smile's row.
                g.fillRect(0,title_y+(smile.getHeight()-type1.getHeight()), width, type1.getHeight());
                // With width 176 and type1 100 px wide, the target is 38; the image is drawn at 32
                // and then 44, and the final frame redraws it at 38.
                g.drawImage(type1, title_x, title_y+(smile.getHeight()-type1.getHeight()), Graphics.TOP|Graphics.LEFT);
                // Slides in from off-screen left 12 px per frame; steps can overshoot, so the
                // final frame redraws type1 exactly centred.
                if(title_x<(width-type1.getWidth())/2) title_x+=12;
                else{
                    g.setColor(0xffffff);
                    g.fillRect(0,title_y+(smile.getHeight()-type1.getHeight()), width, type1.getHeight());
                    g.drawImage(type1, (width-type1.getWidth())/2, title_y+(smile.getHeight()-type1.getHeight()), Graphics.TOP|Graphics.LEFT);
                    gameSubStatus++;
                    // type2 starts just past the right edge and slides left 8 px per frame.
                    title_x=width;
                }
                break;
            case 5:
                g.setColor(0xffffff);
                g.fillRect(0,title_y+smile.getHeight()+8, width, type2.getHeight());
                g.drawImage(type2, title_x, title_y+smile.getHeight()+8, Graphics.TOP|Graphics.LEFT);
                // No recentring here: with width 176 and type2 120 px wide, the target is 28, and
                // type2 stops at 24.
                if(title_x>(width-type2.getWidth())/2) title_x-=8;
                else{
                    gameSubStatus++;
                    ttimer.timeCounter=0;
                    // Drawn once, 66 px right of type1's left edge, on the row above type2.
                    g.drawImage(smile, (width-type1.getWidth())/2+66, title_y, Graphics.TOP|Graphics.LEFT);
                }
                break;
        }
    }

     synchronized void start() {
        // Each call replaces the field, so any earlier thread leaves its loop.
        animationThread = new Thread(this);
        animationThread.start();
    }

    void destroy() {
    }
    }
