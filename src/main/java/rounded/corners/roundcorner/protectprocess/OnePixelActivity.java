package rounded.corners.roundcorner.protectprocess;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import app.tasks.MultiTaskRunnable;

/** A 1x1 pixel activity that keeps the process in the foreground task list, then moves to the back. */
public class OnePixelActivity extends Activity {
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
    }
}
