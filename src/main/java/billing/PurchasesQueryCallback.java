/*
 * Pairs an owning BillingManager with a v_2 listener. Both final fields are fixed at construction,
 * and the class has no behaviour of its own.
 */
package billing;

import com.android.billingclient.api.v_2;

public class PurchasesQueryCallback {
    public final BillingManager owner;
    public final v_2 listener;

    public PurchasesQueryCallback(BillingManager owner, v_2 listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
