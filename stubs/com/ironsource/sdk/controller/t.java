// Stand-in for the ironSource SDK: only the members this project calls; loads no ads.
package com.ironsource.sdk.controller;

public class t {
    public interface Messenger {
        void a(Object message);
    }

    public Messenger V = message -> {};

    public Object k() { return null; }
}
