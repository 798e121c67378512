/*
 * In-memory row of the favorites table: the component is fixed, while the store's loader fills id,
 * package, count and timestamps.
 */
package favorites;

import android.content.ComponentName;

public class FavoriteItem {
    public final ComponentName componentName;
    public int id;
    public String packageName;
    public int count;
    public long installed;
    public long lastAccess;

    public FavoriteItem(ComponentName cn) {
        componentName = cn;
    }
}
