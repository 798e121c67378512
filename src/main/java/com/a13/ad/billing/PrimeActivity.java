/*
 * Runs the prime purchase screen around a BillingManager. onCreate inflates the layout, registers
 * the failure receiver, wires the buy button and queries existing purchases. Buying shows the
 * progress view, sets billingUiPending and arms a BackgroundTask on the main handler before
 * starting the purchase. hideProgress clears both the view and the flag, and onDestroy removes the
 * pending task and unregisters the receiver.
 */
package com.a13.ad.billing;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welrovan.android13.R;

import app.search.task.BackgroundTask;
import app.tasks.SystemEventReceiver;
import billing.BillingManager;

/**
 * The prime upgrade screen. A purchase that cannot start comes back as the purchase-fail
 * broadcast, which hides the progress and shows the failure dialog.
 */
public class PrimeActivity extends Activity {
    public BillingManager billingHelper;
    private SystemEventReceiver failReceiver;
    private View progress;
    private boolean billingUiPending;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BackgroundTask uiTimeout = new BackgroundTask(this, 8);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime);
        progress = findViewById(R.id.prime_progress);
        billingHelper = new BillingManager(this);
        failReceiver = new SystemEventReceiver(this, 5);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, failReceiver, new IntentFilter("com.welrovan.android13.SEND_PURCHASE_FAIL_INTENT"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        findViewById(R.id.prime_buy).setOnClickListener(v -> buy());
        billingHelper.queryPurchases();
    }

    private void buy() {
        progress.setVisibility(View.VISIBLE);
        billingUiPending = true;
        // The delay is 10000 ms, i.e. ten seconds. onDestroy removes this callback, so it does not
        // run against a destroyed activity.
        handler.postDelayed(uiTimeout, 10000);
        billingHelper.purchase(BillingManager.PRIME_PRODUCT);
    }

    public boolean isBillingUiPending() {
        return billingUiPending;
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
        billingUiPending = false;
    }

    // The billing UI covers this screen, so it is no longer pending.
    @Override
    protected void onPause() {
        super.onPause();
        billingUiPending = false;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(uiTimeout);
        unregisterReceiver(failReceiver);
        super.onDestroy();
    }
}
