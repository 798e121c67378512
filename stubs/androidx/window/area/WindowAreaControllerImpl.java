// Stand-in for AndroidX window WindowAreaControllerImpl: the callers do not show what its outlined statics do, so they do nothing.
package androidx.window.area;

public final class WindowAreaControllerImpl {
    public static void b(WindowAreaPresentationSessionCallback callback) {}

    public static final class RearDisplaySessionConsumer {
        public static void a(RearDisplaySessionConsumer consumer, WindowAreaSession session) {}
    }
}
