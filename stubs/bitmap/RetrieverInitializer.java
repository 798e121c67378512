// Stand-in for the image loader's MediaMetadataRetriever initializer: only the members this project calls.
package bitmap;

import android.media.MediaMetadataRetriever;

public interface RetrieverInitializer {
    void initialize(MediaMetadataRetriever retriever, Object data);
}
