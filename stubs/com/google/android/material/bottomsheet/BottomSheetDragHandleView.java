// Stand-in for Material BottomSheetDragHandleView: the callers do not show what its outlined static does, so it does nothing.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public class BottomSheetDragHandleView extends View {
    public BottomSheetDragHandleView(Context context, AttributeSet attrs) { super(context, attrs); }

    public static boolean a(BottomSheetDragHandleView handle, View view, AccessibilityViewCommand.CommandArguments arguments) { return false; }
}
