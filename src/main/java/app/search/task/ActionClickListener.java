/*
 * Routes a click to one of four actions, chosen by the integer kind, on a target object that is
 * cast to the type that kind expects. Kind 0 resets a search bar to its empty state. Kind 1
 * forwards the click to a flip-widget sheet's option handler. Kind 2 checks floating-window
 * permissions before opening a time picker for the eye-protection time. Any other kind forwards
 * the click to a clock's click handler. If the target does not match the kind, the cast throws
 * ClassCastException.
 */
package app.search.task;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.a13.launcher.flip.FlipWidgetConfigBottomSheet;
import com.example.search.SearchActivity;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.welrovan.sidebar.EyeProtectionActivity;
import com.weather.widget.LiuDigtalClock;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0, 1 and 2 have their own cases, and every other value
     * falls through to the clock branch.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SearchActivity act = (SearchActivity) target;
                // Emptying the text, showing the search and voice icons and hiding the clear icon
                // together put the bar back into its idle look.
                act.searchBarBinding.searchEdit.setText("");
                act.searchBarBinding.searchIcon.setVisibility(View.VISIBLE);
                act.searchBarBinding.voiceIcon.setVisibility(View.VISIBLE);
                act.searchBarBinding.clearIcon.setVisibility(View.GONE);
                break;
            }
            case 1: {
                FlipWidgetConfigBottomSheet sheet = (FlipWidgetConfigBottomSheet) target;
                FlipWidgetConfigBottomSheet.onOptionClick(sheet, view);
                break;
            }
            case 2: {
                EyeProtectionActivity act = (EyeProtectionActivity) target;
                // The Xiaomi-specific permission check runs first. When it shows its dialog, the
                // generic overlay check is skipped, so the user sees only one dialog.
                if (TextUtils.equals("Xiaomi", Build.BRAND)
                        && (miui.MiuiUtils.getMiuiVersion() > 8 || miui.MiuiUtils.isMiui)
                        && !miui.MiuiUtils.hasFloatWindowPermission(act)) {
                    act.showXiaomiPermissionDialog();
                    break;

                }
                else if (!permission.PermissionUtils.canDrawOverlays(act)) {
                    act.showPermissionDialog();
                    break;

                }
                // The stored time must be "hour:minute", for example "21:30" gives hour 21 and
                // minute 30. A value without a colon or with non-numeric parts throws here.
                String str = prefs.SettingPrefs.getEyeProtectionTime(act);
                String[] parts = str.split(":");
                int hour = Integer.valueOf(parts[0]);
                int minute = Integer.valueOf(parts[1]);
                MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder();
                // In MaterialTimePicker, time format 1 is the 24-hour clock and input mode 0 is
                // the clock-face input.
                builder.setHour(hour).setMinute(minute).setTimeFormat(1).setInputMode(0);
                MaterialTimePicker picker = builder.build();
                // Kind 2 of PositiveClickListener receives the activity and the picker, so the
                // confirmed choice can be read back from the picker.
                picker.addOnPositiveButtonClickListener(new listener.PositiveClickListener(2, act, picker));
                picker.show(act.getSupportFragmentManager(), "time_set");
                break;
            }
            default: {
                LiuDigtalClock clock = (LiuDigtalClock) target;
                LiuDigtalClock.onClockClick(clock, view);
                break;
            }
        }
    }
}
