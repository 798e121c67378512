// Stand-in for Play Billing: only the members this project calls; answers "not paid".
package com.android.billingclient.api;

public class Purchase {
    public static final int PURCHASED = 1;
    public final String productId;
    public final int state;
    public Purchase(String productId, int state) { this.productId = productId; this.state = state; }
}
