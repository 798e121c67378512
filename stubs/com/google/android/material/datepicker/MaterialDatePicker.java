// Stand-in for Material MaterialDatePicker: the callers do not show what its outlined static does, so it does nothing.
package com.google.android.material.datepicker;

import android.view.View;
import androidx.fragment.app.DialogFragment;

public class MaterialDatePicker<S> extends DialogFragment {
    public static void p(MaterialDatePicker<?> picker, View view) {}
}
