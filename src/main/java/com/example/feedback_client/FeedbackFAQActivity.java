/*
 * Sets only its title, from the feedback_faq string, and sets no content view.
 */
package com.example.feedback_client;

import android.app.Activity;
import android.os.Bundle;

import com.welrovan.android13.R;

public class FeedbackFAQActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.feedback_faq);
    }
}
