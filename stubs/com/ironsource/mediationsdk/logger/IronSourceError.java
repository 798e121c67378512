// Stand-in for the ironSource SDK: only the members this project calls; loads no ads.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public final String message;
    public IronSourceError(String message) { this.message = message; }
}
