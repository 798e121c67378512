// Stand-in for Play Billing internals: only the members this project calls.
package com.google.android.gms.internal.play_billing;

public class zzhe {
    public byte[] zzc() { return new byte[0]; }
}
