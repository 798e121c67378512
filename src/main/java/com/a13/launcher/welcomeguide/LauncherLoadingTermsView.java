/*
 * Shows terms text above an agree button, a RippleView wrapping a centred label, whose ripple
 * completion goes to CallbackDispatcher with this view and 0. Acceptance is the boolean
 * "terms_accepted" in the "launcher" preferences. The constructor hides the view when it is
 * already set, and handleRippleComplete sets it, hides the view and adds the theme and wallpaper
 * pages.
 */
package com.a13.launcher.welcomeguide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.listeners.CallbackDispatcher;
import com.welrovan.android13.R;
import com.welrovan.sidebar.view.RippleView;

public class LauncherLoadingTermsView extends LinearLayout {
    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView terms = new TextView(context);
        terms.setText(R.string.terms_message);
        addView(terms);
        RippleView agree = new RippleView(context, null);
        TextView label = new TextView(context);
        label.setText(R.string.terms_agree);
        label.setGravity(Gravity.CENTER);
        agree.addView(label);
        agree.setOnRippleCompleteListener(new CallbackDispatcher(this, 0));
        addView(agree);
        // Mode 0 is Context.MODE_PRIVATE; the check runs after the children are added, so an
        // accepted view is fully built but GONE.
        if (context.getSharedPreferences("launcher", 0).getBoolean("terms_accepted", false)) setVisibility(GONE);
    }

    public static void handleRippleComplete(LauncherLoadingTermsView view) {
        view.getContext().getSharedPreferences("launcher", 0).edit().putBoolean("terms_accepted", true).apply();
        // The view's context must be a FragmentActivity or the cast below throws; both fragments
        // go into welcome_pages in one transaction, theme first.
        view.setVisibility(View.GONE);
        ((FragmentActivity) view.getContext()).getSupportFragmentManager().beginTransaction()
                .add(R.id.welcome_pages, new ThemeSelectFragment()).add(R.id.welcome_pages, new WallpaperSelectFragment()).commit();
    }
}
