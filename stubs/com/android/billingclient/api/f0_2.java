// Stand-in for Play Billing: only the members this project calls; answers "not paid".
package com.android.billingclient.api;

public class f0_2 {
    public BillingClient d;
    public void a(g_2 result) {}
}
