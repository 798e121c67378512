// Stand-in for Play Billing: only the members this project calls; answers "not paid".
package com.android.billingclient.api;

public class g_2 {
    public int a;
    public g_2(int code) { a = code; }
}
