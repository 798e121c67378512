// Stand-in for AndroidX ActivityResultLauncher: only the members this project calls.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
