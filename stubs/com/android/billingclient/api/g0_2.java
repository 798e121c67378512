// Stand-in for Play Billing: only the members this project calls; answers "not paid".
package com.android.billingclient.api;

public class g0_2 {
    public static Object a(int event, int operation, g_2 result) { return null; }
}
