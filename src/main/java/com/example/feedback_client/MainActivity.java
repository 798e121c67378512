/*
 * Inflates feedback_main and hands clicks on its feedback_faq view to ClickHandler with this
 * activity and 0.
 */
package com.example.feedback_client;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.android13.R;

import app.listeners.ClickHandler;

/** The feedback screen; its FAQ button opens FeedbackFAQActivity. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_main);
        findViewById(R.id.feedback_faq).setOnClickListener(new ClickHandler(this, 0));
    }
}
