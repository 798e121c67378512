/*
 * Builds a vertical list of clock styles in code. The styles are parsed from a resource once per
 * fragment, sorted, and turned into one TextView row each, and the row matching the widget's
 * current type is marked selected.
 */
package com.a13.launcher.widget.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.a13.launcher.graphics.ActionRunnable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrovan.sidebar.LabelComparator;
import java.util.ArrayList;

/** Lists the clock styles, "love" ones first; picking one applies it through ActionRunnable. */
public class SamsungClockWidgetBottomDialogFragment extends BottomSheetDialogFragment {
    public BasicWidget samsungClockView;
    public final ArrayList<SamsungClockWidgetBean> styles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (styles.isEmpty()) {
            String[] names = getResources().getStringArray(com.welrovan.android13.R.array.samsung_clock_styles);
            for (String n : names) {
                // Every entry needs a colon: "Digital:bold" gives the name "Digital" and the style
                // "bold". Without a colon, indexOf returns -1 and substring throws.
                int i = n.indexOf(':');
                styles.add(new SamsungClockWidgetBean(n.substring(0, i), n.substring(i + 1)));
            }
        }
        styles.sort(new LabelComparator(1));
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (SamsungClockWidgetBean bean : styles) {
            TextView row = new TextView(requireContext());
            row.setText(bean.name);
            row.setPadding(48, 32, 48, 32);
            // samsungClockView must be set before the view is built, as the widget does before
            // show; a row is selected when its name equals the widget's stored type.
            row.setSelected(bean.name.equals(samsungClockView.widgetType));
            row.setOnClickListener(v -> new ActionRunnable(v, bean, 1, this).run());
            list.addView(row);
        }
        return list;
    }
}
