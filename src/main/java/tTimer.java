/*
 * Counts timer ticks; each scheduled run adds one to timeCounter.
 */
import java.util.TimerTask;

class tTimer extends TimerTask{
    int timeCounter=0;
    public tTimer(){}
    
    public void run() {
        timeCounter++;
    }
}
