// Stand-in for Play Billing: only the members this project calls; answers "not paid".
package com.android.billingclient.api;

public class s {
    public final String a;
    public s(r_2 builder) { a = builder.b; }
}
