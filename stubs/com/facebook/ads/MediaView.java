// Stand-in for the Facebook Audience Network SDK: only the members this project calls; loads no ads.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public interface Api {
        void initialize(Params params, MediaView view);
    }

    public static class Params {
        private final Context context;
        public Params(Context context) { this.context = context; }
        public Context getContext() { return context; }
    }

    public Api mAdComponentViewApi, mMediaViewApi;
    public final Params mConstructorParams;

    public MediaView(Context context) {
        super(context);
        mConstructorParams = new Params(context);
    }

    public void attachAdComponentViewApi(Api api) { mAdComponentViewApi = api; }
}
