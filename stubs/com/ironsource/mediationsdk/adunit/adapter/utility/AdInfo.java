// Stand-in for the ironSource SDK: only the members this project calls; loads no ads.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {}
