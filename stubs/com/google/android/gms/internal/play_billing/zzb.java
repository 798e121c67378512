// Stand-in for Play Billing internals: only the members this project calls.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.g_2;

public final class zzb {
    public static g_2 zze(Intent data, String tag) {
        return new g_2(data == null ? 6 : data.getIntExtra("RESPONSE_CODE", 6));
    }
    public static void zzk(String tag, String msg) { Log.w(tag, msg); }
}
