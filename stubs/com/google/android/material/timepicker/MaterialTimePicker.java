// Stand-in for Material MaterialTimePicker: only the members this project calls; shows the platform time picker dialog.
package com.google.android.material.timepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import java.util.ArrayList;

public class MaterialTimePicker extends DialogFragment {
    private int hour, minute, format;
    private final ArrayList<View.OnClickListener> positive = new ArrayList<>();

    public int getHour() { return hour; }

    public int getMinute() { return minute; }

    public boolean addOnPositiveButtonClickListener(View.OnClickListener listener) { return positive.add(listener); }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TimePickerDialog[] d = new TimePickerDialog[1];
        d[0] = new TimePickerDialog(requireContext(), (picker, h, m) -> {
            hour = h;
            minute = m;
            for (View.OnClickListener l : new ArrayList<>(positive)) l.onClick(d[0].getButton(AlertDialog.BUTTON_POSITIVE));
        }, hour, minute, format == 1);
        return d[0];
    }

    public static final class Builder {
        private final MaterialTimePicker picker = new MaterialTimePicker();

        public Builder setHour(int hour) { picker.hour = hour; return this; }

        public Builder setMinute(int minute) { picker.minute = minute; return this; }

        public Builder setTimeFormat(int format) { picker.format = format; return this; }

        /**
         * The mode is ignored, unlike Material, where it chooses between the clock face and
         * keyboard entry.
         */
        public Builder setInputMode(int mode) { return this; }

        public MaterialTimePicker build() { return picker; }
    }
}
