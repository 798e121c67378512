// Stand-in for the image loader's RequestManagerFactory: only the members this project calls.
package request;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import lifecycle.DisplayMetricsHolder;
import lifecycle.PreviewConfig;

public interface WidgetPreviewProvider {
    RequestManager build(Glide glide, PreviewConfig lifecycle, DisplayMetricsHolder treeNode, Context context);
}
