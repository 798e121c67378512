package timing;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs only the last task of a burst: each post cancels the previous pending task on the
 * main-thread Handler and schedules the new one delay ms later.
 */
public class Debouncer {
    private final long delay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public Debouncer(long delay) {
        this.delay = delay;
    }

    public void post(Runnable task) {
        if (pending != null) handler.removeCallbacks(pending);
        pending = task;
        handler.postDelayed(task, delay);
    }
}
