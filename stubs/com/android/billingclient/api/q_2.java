// Stand-in for Play Billing: only the members this project calls; answers "not paid".
package com.android.billingclient.api;

public class q_2 {
    public String b;
}
