// Stand-in for the image loader's Resource: only the members this project calls.
package engine;

public interface ResourceRef {
    Object get();

    void recycle();
}
