import java.util.TimerTask;

// Счётчик срабатываний таймера
public class TickTask extends TimerTask {
		public int ticks = 0;
		/**
		 * Runs on the timer thread; paint reads and resets ticks without locking.
		 */
		public void run(){
			ticks++;
		}
}
