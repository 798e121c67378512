/*
 * One object serving many interfaces: app-selection titles, billing proxy results, wallpaper
 * loading, purchase-update forwarding, frame-layout delegation, a linked chain of nodes,
 * product-list checks and region decoding. It keeps one untyped target, and each method casts it
 * to what it needs, so only the methods matching the stored type can be used on an instance.
 * pushNode and setProductList are the only methods that replace target; the constructors give its
 * first value.
 */
package app.search.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.WallpaperTabActivity;

import app.tasks.MultiTaskRunnable;
import billing.BillingManager;
import callbacks.TaskCallback;
import chain.ChainNode;
import decoder.RegionDecoder;
import model.AppInfo;
import timing.Debouncer;
import wallpaper.LoadCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class CallbackHolder implements ActivityResultCallback, AdComponentViewParentApi, LoadCallback, TaskCallback,
        RegionDecoder, com.android.billingclient.api.o_2 {

    /**
     * Replaced by pushNode, which stores the chain head, and by setProductList; all other methods
     * only cast it.
     */
    public Object target;

    /**
     * Counts the AppInfo entries marked selected in the static app list and shows them after the
     * title. For example, the title Apps with 3 of 10 selected reads Apps (3/10). The method
     * returns without changes when the list is null or the title is empty.
     */
    public void refreshSelectionCount() {
        if (SelectAppsActivity.apps == null) {
            return;
        }

        SelectAppsActivity mActivity = (SelectAppsActivity) target;
        if (TextUtils.isEmpty(mActivity.title)) {
            return;
        }

        int selectedCount = 0;
        for (int i=0; i<SelectAppsActivity.apps.size(); i++) {
            if (((AppInfo) SelectAppsActivity.apps.get(i)).selected) {
                selectedCount++;
            }
        }
        mActivity.titleView.setText(mActivity.title +" ("+selectedCount+"/"+SelectAppsActivity.apps.size()+")");
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        ProxyBillingActivityV2 subject = (ProxyBillingActivityV2) target;

        Intent data = activityResult.getData();
        com.android.billingclient.api.g_2 billingResult = zzb.zze(data, "ProxyBillingActivityV2");
        ResultReceiver resultReceiver = subject.c;
        if (resultReceiver != null) {
            // The returned intent may be null, so extras are passed only when an intent came back.
            resultReceiver.send(billingResult.a, data == null ? null : data.getExtras());
        }

        if (activityResult.getResultCode() != Activity.RESULT_OK || billingResult.a != 0) {
            int resultCode = activityResult.getResultCode();

            zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + billingResult.a);
        }

        // Reached on every path, so the proxy activity closes whether the flow succeeded or not.
        subject.finish();
    }

    @Override
    public void onComplete() {
        ((WallpaperTabActivity) target).selectTab(1);
    }

    @Override
    public void d(com.android.billingclient.api.g_2 billingResult, List products) {
        // The BillingManager sits one level down, in the target of the MultiTaskRunnable stored
        // here.
        BillingManager.handlePurchasesUpdated((BillingManager) ((MultiTaskRunnable) target).target, billingResult, products);
    }

//    为CallbackHolder重载本应由AdComponentFrameLayout处理的方法。

    @Override
    public void addView(View child, int index) {
        // Each override in this group casts target to AdComponentFrameLayout and passes its
        // arguments unchanged to the static access method paired with it; none adds any logic.
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout) target, child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$801((AdComponentFrameLayout) target, child, index, params);
    }

    @Override
    public void addView(View child, int index, int width) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout) target, child, index, width);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout) target, child, params);
    }

    @Override
    public void addView(View child) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout) target, child);
    }

    @Override
    public void bringChildToFront(View child) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout) target, child);
    }

    @Override
    public void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout) target);
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout) target);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout) target, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout) target, changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout) target, hasWindowFocus);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout) target, params);
    }

    @Override
    public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout) target, measuredWidth, measuredHeight);
    }
    //    AdComponentFrameLayout方法重载完毕。


    @Override
    public void onLoaded(ArrayList wallpapers) {
        int state = MineWallpaperView.state;
        MineWallpaperView t = (MineWallpaperView) target;
        t.showWallpapers(wallpapers);
    }

    // Returns false if the node is already in the chain; otherwise pushes it to the head
    // and returns whether the chain was empty before.
    public boolean pushNode(ChainNode node) {
        ChainNode head = (ChainNode) target;
        boolean wasEmpty = head == null;
        ChainNode current = head;

        // Nodes are compared by identity, so a distinct node with equal contents is still pushed.
        // The walk takes time in proportion to the chain's length.
        while(true) {
            if (current != null) {
                if (current != node) {
                    current = current.next;
                    continue;
                }

                return false;
            }

            // node.next is linked to the old head before target is replaced, which keeps the rest
            // reachable. For example, pushing A onto B->C gives A->B->C and returns false, because
            // the chain was not empty.
            node.next = (ChainNode) target;
            target = node;

            return wasEmpty;
        }
    }


    public void setProductList(ArrayList<com.android.billingclient.api.q_2> productList) {
        // Checking happens before target is assigned, so a rejected list leaves target unchanged.
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }

        // Collects the distinct b values, skipping play_pass_subs. Entries with b of A, A and
        // play_pass_subs pass; entries with A and B throw.
        HashSet<String> hashSet = new HashSet<>();
        Iterator<com.android.billingclient.api.q_2> it = productList.iterator();
        while (it.hasNext()) {
            com.android.billingclient.api.q_2 next = it.next();
            if (!"play_pass_subs".equals(next.b)) {
                hashSet.add(next.b);
            }
        }

        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        target = zzai.zzj(productList);
    }

    /**
     * Leaves target null, which pushNode treats as an empty chain.
     */
    public CallbackHolder() {
    }

    public CallbackHolder(int kind) {
        // Kind 14 stores a new Debouncer(500L); any other kind stores an empty ArrayList.
        switch (kind){
            case 14 -> {
                target = new Debouncer(500L);
            }
            default -> {
                target = new ArrayList();
            }
        }
    }

    public CallbackHolder(Object target) {
        this.target = target;
    }


    @Override
    public Bitmap decodeRegion(Rect rect, BitmapFactory.Options options) {
        return ((BitmapRegionDecoder) target).decodeRegion(rect, options);
    }

    @Override
    public int getHeight() {
        return ((BitmapRegionDecoder) target).getHeight();
    }

    @Override
    public int getWidth() {
        return ((BitmapRegionDecoder) target).getWidth();
    }
}
