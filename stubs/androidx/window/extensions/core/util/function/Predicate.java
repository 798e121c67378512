// Stand-in for the window extensions Predicate: only the members this project calls.
package androidx.window.extensions.core.util.function;

public interface Predicate<T> {
    boolean test(T t);
}
