// Stand-in for the image loader's RequestManagerFactory: only the members this project calls.
package request;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import lifecycle.ApplicationLifecycle;
import lifecycle.RequestManagerTreeNode;

public interface RequestManagerFactory {
    RequestManager build(Glide glide, ApplicationLifecycle lifecycle, RequestManagerTreeNode treeNode, Context context);
}
