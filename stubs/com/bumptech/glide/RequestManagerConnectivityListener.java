// Stand-in for the image loader's request-manager connectivity listener: only the members this project calls.
package com.bumptech.glide;

import connectivity.PendingRequests;

public final class RequestManagerConnectivityListener {
    public final PendingRequests pendingRequests;
    public final RequestManager requestManager;

    public RequestManagerConnectivityListener(RequestManager manager, PendingRequests requests) {
        requestManager = manager;
        pendingRequests = requests;
    }
}
