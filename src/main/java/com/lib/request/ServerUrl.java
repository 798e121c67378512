package com.lib.request;

public final class ServerUrl {
    private ServerUrl() {}

    public static String of(String url) {
        String s = System.getProperty("app.server");
        if (s == null || s.isEmpty() || url == null) return url;
        int i = url.indexOf("://");
        if (i < 0) return url;
        int j = url.indexOf('/', i + 3);
        String rest = j < 0 ? "" : url.substring(j + 1);
        return (s.endsWith("/") ? s : s + "/") + rest;
    }
}
