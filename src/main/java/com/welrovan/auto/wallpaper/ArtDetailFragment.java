package com.welrovan.auto.wallpaper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.listeners2.ClickDispatcher;
import app.runnables.TaskRunnable;
import com.welrovan.android13.R;

public class ArtDetailFragment extends Fragment {
    public boolean updatePending;
    public Dialog infoDialog;
    private TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.art_detail, container, false);
        titleView = view.findViewById(R.id.art_title);
        infoDialog = new AlertDialog.Builder(inflater.getContext()).setMessage(R.string.art_info).create();
        view.findViewById(R.id.art_info_button).setOnClickListener(new ClickDispatcher(this, 3));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!updatePending && getView() != null) {
            updatePending = true;
            getView().post(new TaskRunnable(this, 6));
        }
    }

    public void refreshViews() {
        titleView.setText(getActivity().getSharedPreferences("featured_art", 0).getString("title", getString(R.string.art_none)));
    }
}
