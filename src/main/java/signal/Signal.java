package signal;

import android.os.Handler;
import app.tasks.MultiTaskRunnable;

public class Signal {
    public volatile boolean fired;

    /**
     * Posts a MultiTaskRunnable for this signal after delay ms; fired is volatile for cross-thread
     * reads.
     */
    public void fireAfter(Handler handler, long delay) {
        handler.postDelayed(new MultiTaskRunnable(this, 1), delay);
    }
}
