package com.liblauncher.freestyle.bean;

public class FreeStyleItemBean {
    public String preview_url;
    public String name;
}
