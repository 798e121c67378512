// Stand-in for AndroidX PickVisualMediaRequest: only the members this project calls.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContracts;

public final class PickVisualMediaRequest {
    /**
     * AndroidX defaults to ImageAndVideo; here the default asks for any MIME type.
     */
    public ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = () -> "*/*";

    public static final class Builder {
        private final PickVisualMediaRequest r = new PickVisualMediaRequest();

        public Builder setMediaType(ActivityResultContracts.PickVisualMedia.VisualMediaType type) { r.mediaType = type; return this; }

        public PickVisualMediaRequest build() { return r; }
    }
}
