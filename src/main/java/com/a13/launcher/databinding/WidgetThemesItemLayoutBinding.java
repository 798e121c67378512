/*
 * Inflates the themes item layout and caches its iv image and selected view, so callers avoid
 * repeated lookups. inflate passes a null parent, so the root's layout_ attributes are not applied
 * and the caller must set layout params. A field is null if the layout lacks that id.
 */
package com.a13.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import com.welrovan.android13.R;

/** View binding for res/layout/widget_themes_item_layout.xml. */
public final class WidgetThemesItemLayoutBinding {
    private final View root;
    public final ImageView iv;
    public final View selected;

    private WidgetThemesItemLayoutBinding(View root) {
        this.root = root;
        iv = root.findViewById(R.id.iv);
        selected = root.findViewById(R.id.selected);
    }

    public View getRoot() {
        return root;
    }

    public static WidgetThemesItemLayoutBinding inflate(LayoutInflater inflater) {
        return new WidgetThemesItemLayoutBinding(inflater.inflate(R.layout.widget_themes_item_layout, null, false));
    }
}
