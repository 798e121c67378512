package com.welrovan.auto.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.runnables.TaskRunnable;
import com.welrovan.android13.R;

public class IntroFragment extends Fragment {
    public View introView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText(R.string.wallpaper_intro);
        view.setTextSize(20);
        view.setPadding(48, 48, 48, 48);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        introView = view;
        introView.setAlpha(0f);
        view.postDelayed(new TaskRunnable(this, 7), 200);
    }
}
