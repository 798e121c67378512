package com.welrovan.auto.wallpaper.settings;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import app.listeners.ClickHandler;
import app.runnables.TaskRunnable;
import com.welrovan.android13.R;
import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoFragment;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.animated_logo_fragment, new AnimatedMuzeiLogoFragment()).commit();
        }
        findViewById(R.id.about_up).setOnClickListener(new app.listeners2.ClickHandler(this, 5));
        findViewById(R.id.about_link).setOnClickListener(new ClickHandler(this, 5));
        getWindow().getDecorView().postDelayed(new TaskRunnable(this, 11), 300);
    }
}
