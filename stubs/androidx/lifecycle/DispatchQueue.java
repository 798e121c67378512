// Stand-in for AndroidX lifecycle's DispatchQueue: the callers do not show what its outlined static does, so it does nothing.
package androidx.lifecycle;

public final class DispatchQueue {
    public static void a(DispatchQueue queue, Runnable runnable) {}
}
