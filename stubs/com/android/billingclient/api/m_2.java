// Stand-in for Play Billing: only the members this project calls; answers "not paid".
package com.android.billingclient.api;

import java.util.ArrayList;

public interface m_2 {
    void a(g_2 result, ArrayList skuDetails);
}
