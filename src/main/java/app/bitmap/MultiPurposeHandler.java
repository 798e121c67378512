/*
 * Reuses three untyped fields for unrelated jobs, and each method casts them to the type it needs.
 * For billing, buildFlowParams checks the SKU list in skus or the product list in productDetails,
 * reads owner for update rules, and fills a new parameter object. As a drawable transform,
 * productDetails is a bitmap pool, skus a bitmap transform and owner a fallback transform. For
 * reflection, skus is a method name, owner its parameter types and productDetails the required
 * return type. For menu clicks the fields hold the menu, app entry and context.
 */
package app.bitmap;

import action.ActionClickListener;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import bitmap.BitmapResource;

import com.android.billingclient.api.l_2;
import com.android.billingclient.api.t;
import com.example.search.SearchActivity;
import com.google.android.gms.internal.play_billing.zzai;
import com.welrovan.android13.R;

import engine.ResourceRef;

import entry.AppEntry;

import app.search.ImageBuffer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import load.Options;

import pool.BitmapPool;

import searchmenu.ActionMenu;

public final class MultiPurposeHandler implements ImageTransform, ActionClickListener {
    /**
     * Read only by toString, where kind 3 formats the fields as weather values; the menu
     * constructor sets 1.
     */
    public final int kind;
    public Object owner;
    public Object productDetails;
    public Object skus;

    /**
     * Leaves all three fields null, so they must be assigned before any method that casts them is
     * called.
     */
    public MultiPurposeHandler(int kind) {
        this.kind = kind;
    }

    public MultiPurposeHandler(ActionMenu menu, AppEntry entry, Context context) {
        this.kind = 1;
        this.owner = menu;
        this.productDetails = entry;
        this.skus = context;
    }

    public MultiPurposeHandler(Object productDetails, Object skus, int kind, Object owner) {
        this.kind = kind;
        this.productDetails = productDetails;
        this.skus = skus;
        this.owner = owner;
    }

    /**
     * Exactly one of the SKU list and the product list must be non-empty, and a null list counts
     * as empty. Example: two SKUs whose b() values are "subs" and "inapp" throw, but any pair
     * where either side is "play_pass_subs" is exempt.
     */
    public com.android.billingclient.api.e_2 buildFlowParams() {
        ArrayList<t> skuList = (ArrayList<t>) this.skus;
        int hasSkus = (skuList == null || skuList.isEmpty()) ? 0 : 1;
        ArrayList<com.android.billingclient.api.b> productList = (ArrayList<com.android.billingclient.api.b>) this.productDetails;
        int hasProducts = (productList == null || productList.isEmpty()) ? 0 : 1;
        if (hasSkus == 0 && hasProducts == 0) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        } else if (hasSkus != 0 && hasProducts != 0) {
            throw new IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.");
        } else if (hasSkus != 0) {
            if (((ArrayList) this.skus).contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            } else if (((ArrayList) this.skus).size() > 1) {
                // Each SKU is compared with the first, for type and then for package name; with a
                // single SKU neither check runs.
                t firstSku = (t) ((ArrayList) this.skus).get(0);
                String skuType = firstSku.b();
                for (t sku : (ArrayList<t>) this.skus) {
                    if (!skuType.equals("play_pass_subs") && !sku.b().equals("play_pass_subs")) {
                        if (!skuType.equals(sku.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                }
                String packageName = firstSku.b.optString("packageName");
                for (t sku : (ArrayList<t>) this.skus) {
                    if (!skuType.equals("play_pass_subs") && !sku.b().equals("play_pass_subs")) {
                        if (!packageName.equals(sku.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
            }
        } else {
            // The loop runs before firstProduct is dereferenced, so a null first entry fails with
            // the IllegalArgumentException at index 0 rather than a NullPointerException.
            com.android.billingclient.api.b firstProduct = (com.android.billingclient.api.b) ((ArrayList) this.productDetails).get(0);
            for (int index = 0; index < ((ArrayList) this.productDetails).size(); index++) {
                ArrayList<com.android.billingclient.api.b> products = (ArrayList<com.android.billingclient.api.b>) this.productDetails;
                com.android.billingclient.api.b product = products.get(index);
                if (product == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                // Only later entries are checked against the first. An entry whose d is
                // "play_pass_subs" passes, but a first entry of that type does not exempt the
                // others.
                if (index != 0) {
                    String productType = product.a.d;
                    if (!productType.equals(firstProduct.a.d) && !productType.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }
            // Package names must match the first product's, except for pairs where either d value
            // is "play_pass_subs".
            l_2 firstDetails = firstProduct.a;
            String packageName = firstDetails.b.optString("packageName");
            for (com.android.billingclient.api.b product : (ArrayList<com.android.billingclient.api.b>) this.productDetails) {
                if (!firstDetails.d.equals("play_pass_subs") && !product.a.d.equals("play_pass_subs")) {
                    if (!packageName.equals(product.a.b.optString("packageName"))) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
            }
        }
        com.android.billingclient.api.e_2 flowParams = new com.android.billingclient.api.e_2();
        // True when the first SKU or the first product has a non-empty packageName;
        // short-circuiting keeps the unused list from being indexed.
        flowParams.a = hasSkus != 0 && !((t) ((ArrayList) this.skus).get(0)).b.optString("packageName").isEmpty()
                || hasProducts != 0 && !((com.android.billingclient.api.b) ((ArrayList) this.productDetails).get(0)).a.b.optString("packageName").isEmpty();
        flowParams.b = null;
        flowParams.c = null;
        com.android.billingclient.api.c_2 updateParams = (com.android.billingclient.api.c_2) this.owner;
        // A null owner fails here with NullPointerException, before any of its fields is read.
        updateParams.getClass();
        // Both isEmpty calls receive null, so hasOldPurchase is 0 and hasExternalId is false: the
        // first check cannot throw, and the second throws exactly when updateParams.a is false.
        int hasOldPurchase = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? 0 : 1;
        boolean hasExternalId = !TextUtils.isEmpty(null);
        if (hasOldPurchase != 0 && hasExternalId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!updateParams.a && hasOldPurchase == 0 && !hasExternalId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        com.android.billingclient.api.d subscriptionUpdate = new com.android.billingclient.api.d();
        subscriptionUpdate.a = null;
        subscriptionUpdate.c = 0;
        subscriptionUpdate.b = null;
        flowParams.d = subscriptionUpdate;
        ArrayList<t> skuCopy = (ArrayList<t>) this.skus;
        // Copied into a fresh ArrayList, so later changes to skus do not reach the built
        // parameters; a null list becomes an empty one.
        flowParams.f = skuCopy != null ? new ArrayList<>(skuCopy) : new ArrayList<>();
        flowParams.g = false;
        ArrayList<com.android.billingclient.api.b> productCopy = (ArrayList<com.android.billingclient.api.b>) this.productDetails;
        flowParams.e = productCopy != null ? zzai.zzj(productCopy) : zzai.zzk();
        return flowParams;
    }

    /**
     * A BitmapDrawable's bitmap is wrapped with the pool in productDetails and handed to the
     * transform in skus. An ImageBuffer goes unchanged to the transform in owner. Any other
     * drawable yields null, and its resource is not recycled.
     */
    @Override
    public ResourceRef transform(ResourceRef resourceRef, Options options) {
        Drawable drawable = (Drawable) resourceRef.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            ResourceRef bitmapResource = BitmapResource.obtain(bitmapDrawable.getBitmap(), (BitmapPool) this.productDetails);
            return ((ImageTransform) this.skus).transform(bitmapResource, options);
        } else if (!(drawable instanceof ImageBuffer)) {
            return null;
        } else {
            return ((ImageTransform) this.owner).transform(resourceRef, options);
        }
    }

    /**
     * Returns null when skus holds no name, when klass has no public method with that name and the
     * parameter types in owner, or when the return type cannot be assigned to the class in
     * productDetails; a null productDetails accepts any return type. Example: "toString" with no
     * parameters and CharSequence.class matches, because String is assignable, while Integer.class
     * gives null.
     */
    public Method findMethod(Class klass) {
        Method method = null;
        String methodName = (String) this.skus;
        if (methodName != null) {
            Class[] parameterTypes = (Class[]) this.owner;
            Method candidate;
            try {
                candidate = klass.getMethod(methodName, parameterTypes);
                // Only public methods are used.
                if ((candidate.getModifiers() & Modifier.PUBLIC) == 0) {
                    candidate = null;
                }
            } catch (NoSuchMethodException e) {
                candidate = null;
            }
            if (candidate != null) {
                Class returnType = (Class) this.productDetails;
                if (returnType == null || returnType.isAssignableFrom(candidate.getReturnType())) {
                    return candidate;
                }
                return null;
            }
            return candidate;
        }
        return method;
    }

    /**
     * A missing method raises an AssertionError naming the method and the receiver, and an
     * IllegalAccessException becomes an AssertionError with it as the cause. An
     * InvocationTargetException is not unwrapped: the outer catch rethrows it unchanged through
     * rethrow.
     */
    public Object invokeOrThrow(Object[] args, Object receiver) {
        try {
            Method method = findMethod(receiver.getClass());
            if (method != null) {
                try {
                    return method.invoke(receiver, args);
                } catch (IllegalAccessException e) {
                    AssertionError assertionError = new AssertionError("Unexpectedly could not call: ".concat(String.valueOf(method)));
                    assertionError.initCause(e);
                    throw assertionError;
                }
            }
            throw new AssertionError("Method " + ((String) this.skus) + " not supported for object " + receiver);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Unlike invokeOrThrow, a missing method or an access failure is silently ignored. An
     * exception thrown by the called method is unwrapped: a RuntimeException is rethrown as
     * itself, and anything else is wrapped in an AssertionError.
     */
    public void invokeQuietly(Object[] args, Object receiver) {
        try {
            try {
                Method method = findMethod(receiver.getClass());
                if (method != null) {
                    try {
                        method.invoke(receiver, args);
                    } catch (IllegalAccessException e) {
                    }
                }
            } catch (InvocationTargetException e) {
                Throwable targetException = e.getTargetException();
                if (targetException instanceof RuntimeException) {
                    throw ((RuntimeException) targetException);
                }
                AssertionError assertionError = new AssertionError("Unexpected exception");
                assertionError.initCause(targetException);
                throw assertionError;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Action 100 broadcasts a send-to-desktop request carrying the component as a string and then
     * shows a success toast. Action 103 broadcasts the ComponentName object and finishes the
     * search screen. Other ids are ignored. The getClass call makes a null entry fail at once.
     */
    @Override
    public void onActionClick(int actionId) {
        AppEntry appEntry = (AppEntry) this.productDetails;
        appEntry.getClass();
        ActionMenu actionMenu = (ActionMenu) this.owner;
        Context context = (Context) this.skus;
        if (actionId != 100) {
            if (actionId != 103) {
                return;
            }
            ComponentName component = appEntry.intent.getComponent();
            // Positioning needs both a component and a SearchActivity context, since that activity
            // is finished after the broadcast; otherwise only an error toast appears.
            if (component == null || !(context instanceof SearchActivity)) {
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            intent.setAction(context.getPackageName() + ".ACTION_PISITIONING");
            intent.putExtra("componentName", component).setPackage(actionMenu.context.getPackageName());
            // This later setPackage replaces the one set just before, so the broadcast is limited
            // to context's own package; the same holds for action 100.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            SearchActivity searchActivity = (SearchActivity) context;
            searchActivity.finish();
            return;
        }
        ComponentName component2 = appEntry.intent.getComponent();
        // Without a component nothing is sent and no toast is shown.
        if (component2 == null) {
            return;
        }
        Intent intent2 = new Intent();
        intent2.setAction(context.getPackageName() + ".ACTION_SEND_TO_DESKTOP");
        intent2.putExtra("componentName", component2.toString()).setPackage(actionMenu.context.getPackageName());
        intent2.setPackage(context.getPackageName());
        context.sendBroadcast(intent2);
        Toast.makeText(actionMenu.context, R.string.send_to_desktop_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * With kind 3, productDetails "1012", skus "10" and owner "80", this gives
     * "|pressure:1012|rising:null|visibility:10|humidity:80". All three fields must be Strings.
     * Every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                return "|pressure:" + (String) this.productDetails + "|rising:null|visibility:" + (String) this.skus + "|humidity:" + (String) this.owner;
            default:
                return super.toString();
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates with its own type; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
