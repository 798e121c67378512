/*
 * Animator listener for the set-default guide view: when an animation ends, it posts a task to
 * that view to run 600 ms later.
 */
package guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import app.search.task.BackgroundTask;
import com.liblauncher.launcherguide.GuideSetDefaultView;

public class GuideController extends AnimatorListenerAdapter {
    public final GuideSetDefaultView guideView;

    public GuideController(GuideSetDefaultView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        guideView.postDelayed(new BackgroundTask(this, 6), 600);
    }
}
