// Stand-in for Play Billing: only the members this project calls; answers "not paid".
package com.android.billingclient.api;

import org.json.JSONObject;

public class l_2 {
    public JSONObject b;
    public String d;
}
