// Stand-in for Play Billing's client: answers "not paid" (launch fails, queries return nothing) unless a test sets the statics.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final int OK = 0, SERVICE_TIMEOUT = -3, BILLING_UNAVAILABLE = 3;
    public static int testResponseCode = BILLING_UNAVAILABLE;
    public static final ArrayList<t> testSkuDetails = new ArrayList<>();
    public static final ArrayList<Purchase> testPurchases = new ArrayList<>();

    public int a;
    public Object g;

    public void l(Object logEvent) {}

    /**
     * Every call answers with testResponseCode, which is billing-unavailable unless set, instead
     * of asking the Play Store service.
     */
    public g_2 a(String feature) { return new g_2(testResponseCode); }

    public g_2 c(Activity activity, e_2 params) { return new g_2(testResponseCode); }

    public void e(s params, o_2 listener) {
        listener.d(new g_2(testResponseCode), testResponseCode == OK ? new ArrayList<>(testPurchases) : new ArrayList<>());
    }

    public void querySkuDetails(List<String> productIds, m_2 listener) {
        ArrayList<t> found = new ArrayList<>();
        if (testResponseCode == OK) for (t sku : testSkuDetails) if (productIds.contains(sku.a())) found.add(sku);
        listener.a(new g_2(testResponseCode), found);
    }
}
