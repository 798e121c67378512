// Stand-in for Play Billing: only the members this project calls; answers "not paid".
package com.android.billingclient.api;

import java.util.List;

public interface o_2 {
    void d(g_2 result, List purchases);
}
