// Stand-in for AndroidX window WindowLayoutInfo: a type only.
package androidx.window.layout;

public final class WindowLayoutInfo {
}
