/*
 * Callback told when a RippleView's ripple animation has finished.
 */
package com.welrovan.sidebar.view;

public interface RippleCompleteListener {
    void onComplete(RippleView view);
}
