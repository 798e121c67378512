// Stand-in for the ironSource SDK: only the members this project calls; loads no ads.
package com.ironsource.sdk.controller;

public class l_2 {
    private final Object message;
    private l_2(Object message) { this.message = message; }

    public static l_2 b(String name, Object conf) { return new l_2(name); }

    public Object a() { return message; }
}
