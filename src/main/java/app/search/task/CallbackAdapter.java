/*
 * One callback object serving many interfaces: text replies, billing product details, purchase
 * updates and purchase queries, wallpaper loading, tab switching and byte reading. Each instance
 * keeps one untyped target, and each method casts target to the type it needs. So an instance only
 * works for the callbacks that match what was stored in it. The int kind picks what a constructor
 * stores, and onComplete reads it again to choose a tab. The ByteBuffer constructor prepares
 * target for skip, getUInt8 and getUInt16, which read through the same buffer position.
 */
package app.search.task;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.UserManager;
import android.text.TextUtils;

import com.example.search.SearchActivity;
import com.welrovan.android13.R;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.welrovan.theme.store.livewallpaper.LiveWallpaperTabView;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;

import app.bitmap.MultiPurposeHandler;
import app.tasks.MultiTaskRunnable;
import billing.BillingManager;
import billing.PurchaseRequest;
import billing.PurchasesQueryCallback;
import callbacks.TaskCallback;
import common.HttpCallback;
import diskcache.CacheGuard;
import diskcache.DiskCacheDirectory;
import display.DisplayUtils;
import imageheader.ByteReader;
import imageheader.EndOfFileException;
import utils.FileUtils;
import wallpaper.LiveWallpaperAdapter;
import wallpaper.LoadCallback;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CallbackAdapter implements HttpCallback, TaskCallback, com.android.billingclient.api.m_2,
        com.android.billingclient.api.o_2, com.android.billingclient.api.v_2, LoadCallback, ByteReader {

    /**
     * Each method casts this to its own expected type, so calling a method whose type does not
     * match what was stored throws ClassCastException.
     */
    public Object target;
    /**
     * Set once per instance; apart from the constructors, only onComplete reads it.
     */
    public final int kind;

    /**
     * Only kind 10 stores something, a new ValueAnimator; any other kind leaves target null until
     * it is assigned from outside.
     */
    public CallbackAdapter(int kind) {
        this.kind = kind;
        switch (kind){
            case 10 -> {
                target = new ValueAnimator();
            }
            default -> {
            }
        }
    }

    /**
     * Kind 13 stores the system UserManager; every other kind stores a DiskCacheDirectory bound to
     * this context under the name image_manager_disk_cache.
     */
    public CallbackAdapter(Context context, int kind) {
        this.kind = kind;
        switch (kind){
            case 13 -> {
                target = (UserManager) context.getSystemService(Context.USER_SERVICE);
            }
            default -> {
                DiskCacheDirectory imageManager = new DiskCacheDirectory();
                imageManager.context = context;
                imageManager.name = "image_manager_disk_cache";
                target = imageManager;
            }
        }
    }


    /**
     * Kind is fixed at 12 here. The big-endian setting changes the shared buffer object itself,
     * but getUInt16 builds its value from single bytes, so the setting does not change its result.
     */
    public CallbackAdapter(ByteBuffer byteBuffer)
    {
        this.kind = 12;
        this.target = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;

    }

    public static CallbackAdapter instance;




    /**
     * Target must be a SearchActivity. Non-empty text is saved to TopSites.txt on the calling
     * thread, and DelayedTask kind 1 is posted to the UI thread in every case, even when nothing
     * was saved.
     */
    @Override
    public void back(String backdata) {
        Activity activity = (SearchActivity) target;
        if(backdata != null && !backdata.equals("")) {
            FileUtils.writeFile(activity, backdata, "TopSites.txt");
        }
        activity.runOnUiThread(new DelayedTask(this, 1));
    }


    /**
     * Target must be a PurchaseRequest. The purchase flow starts only when billingResult.a is 0,
     * the list is non-empty and the first entry's a() equals request.productId under
     * TextUtils.equals.
     */
    @Override
    public void a(com.android.billingclient.api.g_2 billingResult, ArrayList productDetailsList) {
        PurchaseRequest request = (PurchaseRequest) target;
        if(billingResult.a == 0 && productDetailsList != null && productDetailsList.size() > 0) {
            com.android.billingclient.api.t t1 = (com.android.billingclient.api.t) productDetailsList.get(0);
            if(TextUtils.equals(request.productId, t1.a())) {
                MultiPurposeHandler pd = new MultiPurposeHandler(2);
                com.android.billingclient.api.c_2 c = new com.android.billingclient.api.c_2();
                c.a = true;
                pd.owner = c;
                ArrayList products = new ArrayList();
                products.add(t1);
                pd.skus = products;
                com.android.billingclient.api.e_2 flowParams = pd.buildFlowParams();
                BillingManager manager = request.manager;
                // Only a launch that returns 0 ends here; a non-zero launch result, a mismatched
                // id or an empty list all fall through to the failure broadcast.
                if (manager.billingClient.c(manager.activity, flowParams).a == 0)
                    return;
            }
        }
        // setPackage limits delivery of the failure broadcast to the app's own package.
        Intent intent = (new Intent("com.welrovan.android13.SEND_PURCHASE_FAIL_INTENT")).setPackage("com.welrovan.android13");
        request.manager.activity.sendBroadcast(intent);
    }

    /**
     * The caller's list is stored and shuffled in place, so the caller also sees the new order.
     */
    @Override
    public void onLoaded(ArrayList wallpapers) {
        LiveWallpaperTabView t2 = (LiveWallpaperTabView) target;
        t2.wallpapers = wallpapers;
        if(wallpapers.size() > 0) {
            Collections.shuffle(t2.wallpapers);
        }

        Context localContext = t2.getContext();
        ArrayList mData = t2.wallpapers;
        LiveWallpaperAdapter adapter = new LiveWallpaperAdapter();
        adapter.context = localContext;
        adapter.items = mData;
        WallpaperManager.getInstance(localContext);
        adapter.wallpaperService = new VideoWallpaperService();
        int columns = localContext.getResources().getInteger(R.integer.theme_grid_columns_online);
        // Example: 3 columns at density 2 give (3+1)*3*2 = 24 px of gaps. On a 1080 px screen that
        // leaves 1056 px, so each item is 352 px wide. Taking off dpToPx(12) = 24 px gives 328,
        // and the height becomes (int)(328*1.777) = 582.
        double screenPadding = (columns + 1) * 3 * FileUtils.density;
        double availableSpace = FileUtils.screenWidth - screenPadding;
        int itemWidth = (int) (availableSpace / columns);
        int videoPadding = DisplayUtils.dpToPx(localContext, 12.0f);
        adapter.itemWidth = itemWidth - videoPadding;
        adapter.itemHeight = ((int) (adapter.itemWidth * 1.777F));
        t2.adapter = adapter;
        t2.recyclerView.setAdapter(adapter);
    }

    @Override
    public void d(com.android.billingclient.api.g_2 billingResult, List products) {
        // The BillingManager sits one level down, in the target of the MultiTaskRunnable stored
        // here.
        BillingManager.handlePurchasesUpdated((BillingManager) ((MultiTaskRunnable) target).target, billingResult, products);
    }

    @Override
    public long skip(long byteCount) {
        ByteBuffer bv = (ByteBuffer) target;
        int count = (int)Math.min(bv.remaining(), byteCount);
        ((Buffer) bv).position(bv.position() + count);
        return count;
    }

    /**
     * Kind 3 selects tab 2 of a MineTabActivity, kind 4 selects page 1 of a ThemeTabActivity, and
     * any other kind selects tab 0 of a WallpaperTabActivity.
     */
    @Override
    public void onComplete() {
        switch (kind){
            case 3 -> {
                MineTabActivity mta = (MineTabActivity) target;
                mta.selectTab(2);
            }
            case 4 -> {
                ThemeTabActivity tta = (ThemeTabActivity) target;
                tta.selectPage(1);
            }
            default -> {
                WallpaperTabActivity wta = (WallpaperTabActivity) target;
                wta.selectTab(0);
            }
        }
    }

    public void lockTarget() {
        CacheGuard guard = (CacheGuard) target;
        synchronized (guard) {

        }
    }

    @Override
    public int getUInt16() throws EndOfFileException {
        // Java evaluates the left operand first, so the first byte becomes the high byte: 0x12
        // then 0x34 give 0x1234. If only one byte remains, it is consumed before
        // EndOfFileException is thrown.
        return getUInt8() << 8 | getUInt8();
    }

    @Override
    public short getUInt8() throws EndOfFileException {
        ByteBuffer bv = (ByteBuffer) target;
        if (bv.remaining() < 1) {
            throw new EndOfFileException();
        } else {
            // The mask with 255 makes byte 0xFF return 255, not -1.
            return (short) (bv.get() & 255);
        }
    }


    /**
     * A null purchases list throws NullPointerException at size() before anything changes.
     * Otherwise owner.purchases is replaced under its own monitor, so readers that lock the same
     * list never see it half filled, and then the same arguments go on to listener.e.
     */
    @Override
    public void e(com.android.billingclient.api.g_2 billingResult, ArrayList purchases) {
        int responseCode = billingResult.a;
        purchases.size();
        synchronized ((((PurchasesQueryCallback) target)).owner.purchases) {
            (((PurchasesQueryCallback) target)).owner.purchases.clear();
            (((PurchasesQueryCallback) target)).owner.purchases.addAll(purchases);
        }

        (((PurchasesQueryCallback) target)).listener.e(billingResult, purchases);
    }
}
