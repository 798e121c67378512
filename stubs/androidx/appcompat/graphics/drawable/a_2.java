// Stand-in for AppCompat's outlined helpers: only the members this project calls.
package androidx.appcompat.graphics.drawable;

public final class a_2 {
    public static float z(float a, float b, float c, float d) { return (a - b) * c + d; }

    public static String e(int a, int b, String prefix, String sep) { return prefix + a + sep + b; }
}
