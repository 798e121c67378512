// Stand-in for AndroidX core's merged lambda runnable: the callers do not show what it does, so it does nothing.
package androidx.core.app;

public final class a_2 implements Runnable {
    public a_2(Object target, int kind) {}

    @Override
    public void run() {}
}
