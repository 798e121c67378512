// Stand-in for AndroidX window WindowAreaPresentationSessionCallback: a type only.
package androidx.window.area;

public interface WindowAreaPresentationSessionCallback {
}
