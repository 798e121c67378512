/*
 * Shows the guide layout with its content transparent, closes on a tap on the content, prepares
 * two 300 ms animators and posts a DelayedTask to the content view.
 */
package com.liblauncher.launcherguide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import app.search.task.DelayedTask;
import com.welrovan.android13.R;

public class GuideSetDefaultActivity extends Activity {
    public View contentView;
    public GuideSetDefaultView guideView;
    public Animator showAnimator;
    public Animator guideAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_set_default);
        contentView = findViewById(R.id.guide_content);
        guideView = findViewById(R.id.guide_view);
        contentView.setAlpha(0f);
        contentView.setOnClickListener(v -> finish());
        // The content slides up from 120px below its place; neither animator is started here.
        showAnimator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 120f, 0f).setDuration(300);
        guideAnimator = ObjectAnimator.ofFloat(guideView, View.ALPHA, 0f, 1f).setDuration(300);
        // View.post holds the task until the view is attached, so it runs after this method
        // returns.
        contentView.post(new DelayedTask(this, 3));
    }
}
