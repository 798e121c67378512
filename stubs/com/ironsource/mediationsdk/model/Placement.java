// Stand-in for the ironSource SDK: only the members this project calls; loads no ads.
package com.ironsource.mediationsdk.model;

public class Placement {
    public final Object data;
    public Placement(Object data) { this.data = data; }
}
