package billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.search.task.CallbackAdapter;
import app.tasks.MultiTaskRunnable;

/**
 * Billing for one activity. The paid state is stored in preferences and changes only on a
 * successful purchases answer.
 */
public class BillingManager {
    public static final String PRIME_PRODUCT = "prime";
    private static final String PREFS = "billing", KEY_PAID = "prime_paid";

    public final Activity activity;
    public final BillingClient billingClient = new BillingClient();
    public final List purchases = new ArrayList();
    private boolean paid;

    public BillingManager(Activity activity) {
        this.activity = activity;
    }

    public static boolean isPaid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PAID, false);
    }

    // In-app and subscription answers arrive separately; a product found in either counts.
    public void queryPurchases() {
        paid = false;
        new MultiTaskRunnable(this, 7).run();
    }

    // Ends in the launched billing flow or in the purchase-fail broadcast.
    public void purchase(String productId) {
        billingClient.querySkuDetails(Collections.singletonList(productId), new CallbackAdapter(new PurchaseRequest(this, productId), 7));
    }

    public static void handlePurchasesUpdated(BillingManager manager, g_2 result, List list) {
        if (result.a != BillingClient.OK || list == null) {
            return;
        }
        for (Object item : list) {
            if (item instanceof Purchase p && p.state == Purchase.PURCHASED && PRIME_PRODUCT.equals(p.productId)) {
                manager.paid = true;
            }
        }
        manager.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PAID, manager.paid).apply();
    }
}
