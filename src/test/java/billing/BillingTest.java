package billing;

import android.app.AlertDialog;
import android.view.View;

import com.a13.ad.billing.PrimeActivity;
import com.android.billingclient.api.*;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bitmap.MultiPurposeHandler;
import app.search.task.CallbackAdapter;
import app.search.task.CallbackHolder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests of the purchase flow against a BillingClient whose static test fields give the
 * response code, listed SKU details and owned purchases. They check that buying without billing
 * ends in a failure dialog, that paid status follows the test purchases, and the validation rules
 * and exact messages of buildFlowParams and setProductList.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    @After
    public void reset() {
        // The client state is static, so each test's response code and lists are cleared before
        // the next runs.
        BillingClient.testResponseCode = BillingClient.BILLING_UNAVAILABLE;
        BillingClient.testSkuDetails.clear();
        BillingClient.testPurchases.clear();
    }

    /**
     * Builds a t from JSON holding only productId, type and packageName.
     */
    static t sku(String id, String type, String pkg) throws Exception {
        return new t(new JSONObject().put("productId", id).put("type", type).put("packageName", pkg));
    }

    /**
     * Builds a b whose a field carries the given type in d and a JSON packageName in b.
     */
    static b product(String type, String pkg) throws Exception {
        b p = new b();
        p.a = new l_2();
        p.a.d = type;
        p.a.b = new JSONObject().put("packageName", pkg);
        return p;
    }

    /**
     * Returns the IllegalArgumentException message from buildFlowParams, or null when params are
     * built; update sets a on the c_2 owner, and false makes a lone SKU fail the old-purchase
     * rule.
     */
    static String fails(List skus, List products, boolean update) {
        MultiPurposeHandler h = new MultiPurposeHandler(products, skus, 2, new c_2());
        ((c_2) h.owner).a = update;
        try {
            h.buildFlowParams();
            return null;
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
    }

    static ArrayList list(Object... o) { return new ArrayList(Arrays.asList(o)); }

    @Test
    public void purchaseFromPrimeEndsInFailDialog() {
        // With the default BILLING_UNAVAILABLE, tapping buy and draining the main looper must show
        // a failure dialog, hide the progress view and leave the user unpaid.
        PrimeActivity a = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        a.findViewById(com.welrovan.android13.R.id.prime_buy).performClick();
        shadowOf(a.getMainLooper()).idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d != null && d.isShowing());
        assertEquals(View.GONE, a.findViewById(com.welrovan.android13.R.id.prime_progress).getVisibility());
        assertFalse(BillingManager.isPaid(a));
    }

    @Test
    public void paidOnlyWhenTheTestSaysSo() throws Exception {
        // An OK response with one purchased "prime" SKU makes the user paid at launch, and buying
        // then shows no dialog.
        BillingClient.testResponseCode = BillingClient.OK;
        BillingClient.testSkuDetails.add(sku("prime", "inapp", "p"));
        BillingClient.testPurchases.add(new Purchase("prime", Purchase.PURCHASED));
        PrimeActivity a = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        assertTrue(BillingManager.isPaid(a));
        a.findViewById(com.welrovan.android13.R.id.prime_buy).performClick();
        shadowOf(a.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        BillingManager m = a.billingHelper;
        // A purchases callback must replace the stale "old" list with one equal to the new list,
        // and pass the very same list object to the listener.
        m.purchases.add("old");
        ArrayList got = new ArrayList();
        ArrayList in = list("x", "y");
        new CallbackAdapter(new PurchasesQueryCallback(m, (r, p) -> got.add(p)), 0).e(new g_2(0), in);
        assertEquals(in, m.purchases);
        assertSame(in, got.get(0));
        // With no test purchases, querying again must clear paid status.
        BillingClient.testPurchases.clear();
        m.queryPurchases();
        assertFalse(BillingManager.isPaid(a));
    }

    @Test
    public void buildFlowParamsRules() throws Exception {
        t s1 = sku("a", "inapp", "p"), s2 = sku("b", "subs", "p"), s3 = sku("c", "inapp", "q"), pp = sku("d", "play_pass_subs", "q");
        // Each call trips one rule and pins its message: no details at all, SKUs and products both
        // set, a null SKU, mixed SKU types, mixed SKU packages.
        assertEquals("Details of the products must be provided.", fails(null, list(), true));
        assertEquals("Set SkuDetails or ProductDetailsParams, not both.", fails(list(s1), list(product("inapp", "p")), true));
        assertEquals("SKU cannot be null.", fails(list(s1, null), null, true));
        assertEquals("SKUs should have the same type.", fails(list(s1, s2), null, true));
        assertEquals("All SKUs must have the same package name.", fails(list(s1, s3), null, true));
        // play_pass_subs escapes the SKU type and package checks: inapp from p with play_pass_subs
        // from q passes, as does play_pass_subs from q before subs from p.
        assertNull(fails(list(s1, pp), null, true));
        assertNull(fails(list(pp, s2), null, true));
        // For products, a null entry fails, and so do mixed types, even play_pass_subs with subs,
        // and mixed packages; yet inapp from p with play_pass_subs from q passes.
        assertEquals("ProductDetailsParams cannot be null.", fails(null, list(product("inapp", "p"), null), true));
        assertEquals("All products should have same ProductType.", fails(null, list(product("inapp", "p"), product("subs", "p")), true));
        assertEquals("All products should have same ProductType.", fails(null, list(product("play_pass_subs", "p"), product("subs", "p")), true));
        assertEquals("All products must have the same package name.", fails(null, list(product("inapp", "p"), product("inapp", "q")), true));
        assertNull(fails(null, list(product("inapp", "p"), product("play_pass_subs", "q")), true));
        // Without the update flag, a lone SKU needs old purchase information.
        assertEquals("Old SKU purchase information(token/id) or original external transaction id must be provided.", fails(list(s1), null, false));

        ArrayList skus = list(s1);
        MultiPurposeHandler h = new MultiPurposeHandler(null, skus, 2, new c_2());
        ((c_2) h.owner).a = true;
        // The SKU-only build must hold an equal copy of the list, not the caller's object, and no
        // products, with a true and d.c at 0.
        e_2 p = h.buildFlowParams();
        assertTrue(p.a);
        assertEquals(skus, p.f);
        assertNotSame(skus, p.f);
        assertTrue(p.e.isEmpty());
        assertEquals(0, p.d.c);
        ArrayList products = list(product("subs", ""));
        // The product-only build, with the same owner, keeps the product list and no SKUs, with a
        // false.
        p = new MultiPurposeHandler(products, null, 2, h.owner).buildFlowParams();
        assertFalse(p.a);
        assertEquals(products, p.e);
        assertTrue(p.f.isEmpty());
    }

    /**
     * Builds a q_2 with b set to the given string.
     */
    static q_2 q(String type) {
        q_2 q = new q_2();
        q.b = type;
        return q;
    }

    @Test
    public void setProductListRules() {
        CallbackHolder h = new CallbackHolder();
        // An empty list is rejected.
        assertThrows(IllegalArgumentException.class, () -> h.setProductList(new ArrayList<>()));
        ArrayList<q_2> ok = list(q("subs"), q("play_pass_subs"), q("subs"));
        // subs mixed with play_pass_subs is accepted and kept in target as an equal, unmodifiable
        // list.
        h.setProductList(ok);
        List kept = (List) h.target;
        assertEquals(ok, kept);
        assertThrows(UnsupportedOperationException.class, () -> kept.add(null));
        // inapp with subs types is rejected and leaves the previously kept list in place.
        assertThrows(IllegalArgumentException.class, () -> h.setProductList(list(q("inapp"), q("play_pass_subs"), q("subs"))));
        assertSame(kept, h.target);
    }
}
