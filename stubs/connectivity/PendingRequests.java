// Stand-in for the image loader's RequestTracker: failed loads wait here and restart on reconnect.
package connectivity;

import java.util.ArrayList;

public class PendingRequests {
    private final ArrayList<Runnable> pending = new ArrayList<>();

    public synchronized void add(Runnable request) {
        pending.add(request);
    }

    public void restartAll() {
        ArrayList<Runnable> copy;
        synchronized (this) {
            copy = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : copy) r.run();
    }
}
