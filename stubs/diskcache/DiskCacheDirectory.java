// Stand-in for the image loader's internal-cache directory spec: only the members this project calls.
package diskcache;

import android.content.Context;

import java.io.File;

public final class DiskCacheDirectory {
    public Context context;
    public String name;

    public File getDirectory() {
        return new File(context.getCacheDir(), name);
    }
}
