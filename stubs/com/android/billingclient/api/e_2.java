// Stand-in for Play Billing: only the members this project calls; answers "not paid".
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public boolean a, g;
    public String b, c;
    public d d;
    public List e;
    public ArrayList f;
}
