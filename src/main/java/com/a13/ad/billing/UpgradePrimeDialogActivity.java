/*
 * Offer screen leading to PrimeActivity. The go button starts PrimeActivity and then finishes this
 * activity, so backing out of the prime screen does not return to the offer.
 */
package com.a13.ad.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrovan.android13.R;

import app.listeners.ClickHandler;

/** A dialog offering the prime upgrade; the close button dismisses it. */
public class UpgradePrimeDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_prime_dialog);
        findViewById(R.id.upgrade_close).setOnClickListener(new ClickHandler(this, 8));
        findViewById(R.id.upgrade_go).setOnClickListener(v -> {
            startActivity(new Intent(this, PrimeActivity.class));
            finish();
        });
    }
}
