// Stand-in for the image loader's DiskCacheStrategy: only the members this project calls.
package engine;

public interface SizeChecker {
    boolean accepts(int dataSource);
}
