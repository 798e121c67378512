/*
 * Prompt asking the user to make this app the home launcher. The later button gets a ClickHandler
 * and the set-default button a ClickDispatcher. onButtonClick only dismisses. onSetDefaultClick
 * opens the system home settings, then a guide activity on top of them, and dismisses afterwards.
 */
package com.a13.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import app.listeners.ClickHandler;
import app.listeners2.ClickDispatcher;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.welrovan.android13.R;

public class SetDefaultLauncherDialog extends Dialog {
    public SetDefaultLauncherDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_default);
        findViewById(R.id.later_button).setOnClickListener(new ClickHandler(this, 9));
        findViewById(R.id.set_default_button).setOnClickListener(new ClickDispatcher(this, 6));
    }

    public static void onButtonClick(SetDefaultLauncherDialog dialog) {
        dialog.dismiss();
    }

    public static void onSetDefaultClick(SetDefaultLauncherDialog dialog) {
        Context c = dialog.getContext();
        // Both starts share one try, so if the home-settings screen cannot be opened the guide is
        // skipped too. The dialog is dismissed either way.
        try {
            c.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            c.startActivity(new Intent(c, GuideSetDefaultActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
        }
        dialog.dismiss();
    }
}
