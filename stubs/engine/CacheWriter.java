// Stand-in for the image loader's DiskCache.Writer: only the members this project calls.
package engine;

public interface CacheWriter {
}
