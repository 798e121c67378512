/*
 * Click handler that acts only for kind 2 and ignores other kinds. It casts its two untyped
 * objects to the activity and the time picker, so a wrong pairing throws ClassCastException on
 * click.
 */
package listener;

import android.view.View;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.welrovan.sidebar.EyeProtectionActivity;
import prefs.SettingPrefs;

/** Kind 2: the eye protection time picker's OK stores the time and shows it. */
public class PositiveClickListener implements View.OnClickListener {
    private final int kind;
    private final Object owner;
    private final Object picker;

    public PositiveClickListener(int kind, Object owner, Object picker) {
        this.kind = kind;
        this.owner = owner;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (kind != 2) return;
        EyeProtectionActivity act = (EyeProtectionActivity) owner;
        MaterialTimePicker p = (MaterialTimePicker) picker;
        // The time is stored without padding, so 7:05 becomes "7:5".
        SettingPrefs.setEyeProtectionTime(act, p.getHour(), p.getMinute());
        act.updateTime();
    }
}
