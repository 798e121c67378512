// Stand-in for Play Billing: only the members this project calls; answers "not paid".
package com.android.billingclient.api;

public class i0_2 {
    public static final g_2 m = new g_2(BillingClient.SERVICE_TIMEOUT);
}
