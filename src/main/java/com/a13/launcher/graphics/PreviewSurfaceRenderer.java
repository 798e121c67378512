/*
 * Keeps the BgDataModel most recently passed to the static update, which overwrites the public
 * field on each call.
 */
package com.a13.launcher.graphics;

import android.content.Context;
import com.a13.launcher.model.BgDataModel;

public class PreviewSurfaceRenderer {
    public BgDataModel model;

    public static void update(PreviewSurfaceRenderer renderer, Context context, BgDataModel model) {
        renderer.model = model;
    }
}
