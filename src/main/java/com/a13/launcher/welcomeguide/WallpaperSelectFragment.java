/*
 * Built like ThemeSelectFragment, a single quick_set Button made in code, but its clicks go to
 * ClickDispatcher with this fragment and 0.
 */
package com.a13.launcher.welcomeguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.fragment.app.Fragment;
import app.listeners2.ClickDispatcher;
import com.welrovan.android13.R;

public class WallpaperSelectFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button button = new Button(inflater.getContext());
        button.setText(R.string.quick_set);
        button.setOnClickListener(new ClickDispatcher(this, 0));
        return button;
    }
}
