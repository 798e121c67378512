// Stand-in for the ironSource SDK: only the members this project calls; loads no ads.
package com.ironsource;

import android.view.View;
import android.view.ViewGroup;

public class xb {
    public ViewGroup c;
    public View d;
}
