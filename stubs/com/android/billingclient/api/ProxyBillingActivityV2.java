// Stand-in for Play Billing: only the members this project calls; answers "not paid".
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver c;
}
