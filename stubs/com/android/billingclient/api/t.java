// Stand-in for Play Billing: only the members this project calls; answers "not paid".
package com.android.billingclient.api;

import org.json.JSONObject;

public class t {
    public final JSONObject b;
    public t(JSONObject json) { b = json; }
    public String a() { return b.optString("productId"); }
    public String b() { return b.optString("type"); }
}
