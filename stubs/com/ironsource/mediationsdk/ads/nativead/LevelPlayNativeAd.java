// Stand-in for the ironSource SDK: only the members this project calls; loads no ads.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

import java.util.concurrent.atomic.AtomicBoolean;

public class LevelPlayNativeAd {
    public interface Listener {
        void onAdClicked(LevelPlayNativeAd ad, AdInfo info);
        void onAdImpression(LevelPlayNativeAd ad, AdInfo info);
        void onAdLoadFailed(LevelPlayNativeAd ad, IronSourceError error);
    }

    public interface Controller {
        void a(LevelPlayNativeAd ad);
        void a(Placement placement);
    }

    public String a;
    public Placement b;
    public Listener c;
    public Controller d;
    public final AtomicBoolean g = new AtomicBoolean();
}
