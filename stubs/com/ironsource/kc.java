// Stand-in for the ironSource SDK: only the members this project calls; loads no ads.
package com.ironsource;

import android.webkit.WebView;

public class kc {
    public WebView c;
    public boolean f;
}
