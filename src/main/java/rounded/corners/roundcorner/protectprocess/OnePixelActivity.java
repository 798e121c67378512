package rounded.corners.roundcorner.protectprocess;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import app.tasks.MultiTaskRunnable;

/**
 * A 1x1 pixel activity that keeps the process in the foreground task list, then moves to the back.
 * The Launcher starts it when the screen turns off; it finishes when the screen turns on.
 */
public class OnePixelActivity extends Activity {
    private final BroadcastReceiver screenOn = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        getWindow().setAttributes(params);
        getWindow().getDecorView().post(new MultiTaskRunnable(this, 0));
        registerReceiver(screenOn, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(screenOn);
        super.onDestroy();
    }
}
