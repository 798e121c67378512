// Stand-in for AndroidX window SidecarWindowBackend: the callers do not show what its outlined static does, so it does nothing.
package androidx.window.layout.adapter.sidecar;

import androidx.window.layout.WindowLayoutInfo;

public final class SidecarWindowBackend {
    public static final class WindowLayoutChangeCallbackWrapper {
        public static void a(WindowLayoutChangeCallbackWrapper wrapper, WindowLayoutInfo info) {}
    }
}
