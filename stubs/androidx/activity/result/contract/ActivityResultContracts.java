// Stand-in for AndroidX ActivityResultContracts: only the members this project calls.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.activity.result.PickVisualMediaRequest;

public final class ActivityResultContracts {
    public static class PickVisualMedia extends ActivityResultContract<PickVisualMediaRequest, Uri> {
        public interface VisualMediaType { String mime(); }

        public static final class ImageOnly implements VisualMediaType {
            public static final ImageOnly INSTANCE = new ImageOnly();
            public String mime() { return "image/*"; }
        }

        public static final ImageOnly ImageOnly = new ImageOnly();

        /**
         * Always builds an ACTION_PICK_IMAGES intent, while AndroidX falls back to another picker
         * on devices without the photo picker.
         */
        @Override public Intent createIntent(Context context, PickVisualMediaRequest input) {
            return new Intent(MediaStore.ACTION_PICK_IMAGES).setType(input.mediaType.mime());
        }

        @Override public Uri parseResult(int resultCode, Intent intent) {
            return intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        }
    }
}
