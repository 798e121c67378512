// Stand-in for AndroidX window ExtensionEmbeddingBackend: the callers do not show what its outlined static does, so it does nothing.
package androidx.window.embedding;

import java.util.List;

public final class ExtensionEmbeddingBackend {
    public static final class SplitListenerWrapper {
        public static void a(SplitListenerWrapper wrapper, List<?> splitInfo) {}
    }
}
