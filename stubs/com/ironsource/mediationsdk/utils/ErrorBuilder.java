// Stand-in for the ironSource SDK: only the members this project calls; loads no ads.
package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class ErrorBuilder {
    public static IronSourceError buildInitFailedError(String reason, String adUnit) { return new IronSourceError(adUnit + ": " + reason); }
}
