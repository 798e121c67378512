/*
 * Handles broadcasts for six receivers, selected by kind: configuration changes, a clock's weather
 * refresh on unlock, connectivity changes that restart pending requests, theme-applied
 * confirmations, online wallpaper refreshes and a purchase-failure dialog. Each case casts target
 * to its own type, so the kind passed in must match the object.
 */
package app.tasks;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import billing.BillingManager;

import com.a13.ad.billing.PrimeActivity;
import com.bumptech.glide.RequestManagerConnectivityListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.android13.R;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.weather.widget.LiuDigtalClock;

import connectivity.NetworkMonitor;

import dialog.ListUtils;

import graphics.ConfigurationAware;

import util.CommonUtils;

public final class SystemEventReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public SystemEventReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            // Only casts the setter to ConfigurationAware and null-checks it; an object of another
            // type throws ClassCastException.
            case 0:
                if ("android.intent.action.CONFIGURATION_CHANGED".equals(intent.getAction())) {
                    ((ConfigurationAware) ((MethodHolder) this.target).setter).getClass();
                    return;
                }
                return;
            case 1:
                LiuDigtalClock liuDigtalClock = (LiuDigtalClock) this.target;
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                String action = intent.getAction();
                // Acts only on USER_PRESENT with an available network; any other action, or no
                // network, is ignored.
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && "android.intent.action.USER_PRESENT".equals(action)) {
                    long now = CommonUtils.currentTime();
                    long timeStamp = 0;
                    try {
                        timeStamp = LiuDigtalClock.getPrefs(liuDigtalClock).getLong("time_stamp", 0L);
                    } catch (Exception e) {
                        LiuDigtalClock.getPrefs(liuDigtalClock).edit().remove("time_stamp").commit();
                    }
                    // A stamp that is missing, or unreadable and removed above, stays 0 and skips
                    // the refresh. Elapsed time is cut to whole hours, so 4 h 59 min gives 4 and
                    // does not refresh, while 18,000,000 ms (5 h) does.
                    if (timeStamp == 0)
                        return;
                    // Refresh the weather when the last update is more than four hours old.
                    if (((now - timeStamp) / 1000) / 3600 > 4)
                        LiuDigtalClock.automaticUpdateWeather(context, liuDigtalClock);
                    return;
                }
                return;
            case 2:
                NetworkMonitor monitor = (NetworkMonitor) this.target;
                // Only a change in connection state acts, so repeated broadcasts with the same
                // state do nothing.
                boolean wasConnected = monitor.connected;
                monitor.connected = NetworkMonitor.isConnected(context);
                if (wasConnected != monitor.connected) {
                    Log.isLoggable("ConnectivityMonitor", Log.DEBUG);
                    RequestManagerConnectivityListener listener = monitor.listener;
                    if (monitor.connected) {
                        // On reconnect, pending requests restart while the request manager's monitor is
                        // held. On disconnect nothing more happens.
                        synchronized (listener.requestManager) {
                            listener.pendingRequests.restartAll();
                        }
                        return;
                    } else {
                        listener.getClass();
                        return;
                    }
                }
                return;
            case 3:
                // Only broadcasts addressed to this activity's package count. The dialog field is
                // cleared even if dismiss throws, and a null dialog means no toast, so a second
                // broadcast shows nothing.
                if (TextUtils.equals(intent.getPackage(), ((ThemeApplyActivity) this.target).getPackageName())) {
                    ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity) this.target;
                    Dialog dialog = themeApplyActivity.applyDialog;
                    if (dialog != null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        themeApplyActivity.applyDialog = null;
                        CommonUtils.makeToast(themeApplyActivity, Toast.LENGTH_SHORT, "Theme applied, go back to desktop to use").show();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // refreshing is true only while the wallpaper page updates.
                if (TextUtils.equals(intent.getAction(), "com.welrovan.theme_WALLPAPER_ONLINE_ACTION")) {
                    WallpaperTabActivity wallpaperTabActivity = (WallpaperTabActivity) this.target;
                    wallpaperTabActivity.refreshing = true;
                    wallpaperTabActivity.wallpaperPage.update();
                    wallpaperTabActivity.refreshing = false;
                    return;
                }
                return;
            default:
                // Without a billing helper no dialog appears; otherwise the progress indicator is
                // hidden and a failure dialog with only a cancel button is shown.
                PrimeActivity primeActivity = (PrimeActivity) this.target;
                if (primeActivity.billingHelper != null) {
                    primeActivity.hideProgress();
                    BillingManager billingHelper = primeActivity.billingHelper;
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(primeActivity, ListUtils.getDialogTheme(primeActivity));
                    materialAlertDialogBuilder.setTitle(R.string.prime_fail).setMessage(R.string.prime_fail_msg).setNegativeButton(R.string.cancel, null);
                    materialAlertDialogBuilder.show();
                    return;
                }
                return;
        }
    }
}
