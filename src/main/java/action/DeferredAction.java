/*
 * Wraps a Runnable that perform runs at once, or that postDelayed hands off for later.
 */
package action;

import android.os.Handler;

import app.search.task.DelayedTask;

public class DeferredAction {
    private final Runnable action;

    public DeferredAction(Runnable action) {
        this.action = action;
    }

    public void perform() {
        action.run();
    }

    public void postDelayed(Handler handler, long delayMillis) {
        // The handler receives a DelayedTask built from this instance, not the raw action.
        handler.postDelayed(new DelayedTask(this, 4), delayMillis);
    }
}
