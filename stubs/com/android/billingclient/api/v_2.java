// Stand-in for Play Billing: only the members this project calls; answers "not paid".
package com.android.billingclient.api;

import java.util.ArrayList;

public interface v_2 {
    void e(g_2 result, ArrayList purchases);
}
