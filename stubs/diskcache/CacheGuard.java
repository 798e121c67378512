// Stand-in for a disk-cache monitor object: only the members this project calls.
package diskcache;

public class CacheGuard {
}
