// Stand-in for the Facebook Audience Network SDK: only the members this project calls; loads no ads.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;

public final class DynamicLoaderFactory {
    public MediaView.Api createMediaViewApi() { return (params, view) -> {}; }

    public static DynamicLoaderFactory makeLoader(Context context) { return new DynamicLoaderFactory(); }
}
