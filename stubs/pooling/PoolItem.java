// Stand-in for a pooled image-loader entry: only the members this project calls.
package pooling;

public class PoolItem {
    public Object key;
    public Object value;
}
