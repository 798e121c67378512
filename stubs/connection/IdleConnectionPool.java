// Stand-in for an idle-connection pool: entries idle longer than keepAlive are evicted by a cleanup thread.
package connection;

import app.tasks.MultiTaskRunnable;

import java.util.HashMap;

public class IdleConnectionPool {
    public final long keepAliveNanos;
    private final HashMap<Object, Long> idle = new HashMap<>();
    private boolean cleaning;

    public IdleConnectionPool(long keepAliveNanos) {
        this.keepAliveNanos = keepAliveNanos;
    }

    public synchronized void put(Object connection) {
        idle.put(connection, System.nanoTime());
        if (!cleaning) {
            cleaning = true;
            Thread t = new Thread(new MultiTaskRunnable(this, 2));
            t.setDaemon(true);
            t.start();
        }
    }

    public synchronized long cleanup(long now) {
        idle.values().removeIf(t -> now - t >= keepAliveNanos);
        if (idle.isEmpty()) {
            cleaning = false;
            return -1;
        }
        long oldest = now;
        for (long t : idle.values()) oldest = Math.min(oldest, t);
        return keepAliveNanos - (now - oldest);
    }
}
