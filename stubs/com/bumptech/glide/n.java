// Stand-in for the image loader's request-manager connectivity listener: only the members this project calls.
package com.bumptech.glide;

import connectivity.PendingRequests;

public final class n {
    public final PendingRequests a;
    public final RequestManager b_3;

    public n(RequestManager manager, PendingRequests requests) {
        b_3 = manager;
        a = requests;
    }
}
