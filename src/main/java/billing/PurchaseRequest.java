/*
 * Pairs a BillingManager with the product id to buy. Both fields are final and set once in the
 * constructor.
 */
package billing;

public class PurchaseRequest {
    public final BillingManager manager;
    public final String productId;

    public PurchaseRequest(BillingManager manager, String productId) {
        this.manager = manager;
        this.productId = productId;
    }
}
