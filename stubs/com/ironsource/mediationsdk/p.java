// Stand-in for the ironSource SDK: only the members this project calls; loads no ads.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;

public final class p {
    private static final p INSTANCE = new p();

    public static p o() { return INSTANCE; }

    public LevelPlayNativeAd.Controller i() { return null; }

    public Object o(String placementName) { return null; }
}
