// Stand-in for AndroidX window WindowAreaSession: only the members this project calls.
package androidx.window.area;

public interface WindowAreaSession {
    void close();
}
