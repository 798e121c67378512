/*
 * One stateless class fills many roles. It describes a 4 by 1 Search widget and supplies
 * image-cache hooks: a transform that turns an image's data buffer into a byte resource, an
 * encoder that writes that buffer to a file, a SHA-256 digest factory and a cache-key update that
 * adds nothing. It also maps objects through zzc, builds Glide request managers, and pads a view
 * below a display cutout. No method depends on another or on any field.
 */
package app.search;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.bitmap.ImageTransform;

import codec.DataEncoder;
import codec.EncoderFactory;
import load.Options;

import com.a13.launcher.CustomAppWidget;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.play_billing.zzhe;
import com.welrovan.android13.R;

import buffer.BufferSlice;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import diskcache.DigestHolder;
import engine.ResourceRef;
import layout.WidgetSizer;
import lifecycle.ApplicationLifecycle;
import lifecycle.RequestManagerTreeNode;
import request.RequestManagerFactory;
import bytes.ByteResource;
import transcode.CacheKeyUpdater;
import util.ByteHelper;

public final class SearchWidget implements CustomAppWidget, DataEncoder, ImageTransform, Transformer, RequestManagerFactory, WidgetSizer, OnApplyWindowInsetsListener, EncoderFactory, CacheKeyUpdater {
    /**
     * The arguments are ignored, so nothing is added to the digest.
     */
    @Override
    public void update(byte[] value, Object option, MessageDigest digest) {
    }

    @Override
    public Object apply(Object obj) {
        return ((zzhe) obj).zzc();
    }

    @Override
    public ResourceRef transform(ResourceRef resource, Options options) {
        byte[] bytes;
        ByteBuffer asReadOnlyBuffer = ((ImageBuffer) resource.get()).state.loader.decoder.data.asReadOnlyBuffer();
        // Only reads the field so that ByteHelper gets initialized.
        int size = ByteHelper.bufferSize;
        BufferSlice slice = null;
        if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
            slice = new BufferSlice(asReadOnlyBuffer.array(), asReadOnlyBuffer.arrayOffset(), asReadOnlyBuffer.limit());
        }
        // The copy reads from index 0 up to the limit through a second read-only view, so the
        // source buffer's position is not moved.
        if (slice == null || slice.offset != 0 || slice.limit != slice.array.length) {
            ByteBuffer asReadOnlyBuffer2 = asReadOnlyBuffer.asReadOnlyBuffer();
            byte[] bArr = new byte[asReadOnlyBuffer2.limit()];
            ((Buffer) asReadOnlyBuffer2).position(0);
            asReadOnlyBuffer2.get(bArr);
            bytes = bArr;
        } else {
            bytes = asReadOnlyBuffer.array();
        }
        return new ByteResource(bytes);
    }

    @Override
    public Object create() {
        // Each call builds a new SHA-256 digest holder. A missing algorithm is rethrown unchecked.
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getEncodeStrategy(Options options) {
        return 1;
    }

    /**
     * Returns true only when the whole write completes. An IOException yields false without being
     * rethrown.
     */
    @Override
    public boolean encode(Object resource, File file, Options options) {
        ImageBuffer image = (ImageBuffer) ((ResourceRef) resource).get();
        boolean written = false;
        try {
            ByteHelper.writeToFile(image.state.loader.decoder.data.asReadOnlyBuffer(), file);
            written = true;
        } catch (IOException e) {
            Log.isLoggable("GifEncoder", Log.WARN);
        }
        return written;
    }

    @Override
    public float getScale(Point point, RectF rectF) {
        // The scale is 1.0 whatever point and rect are passed.
        return 1.0f;
    }

    @Override
    public float getDefaultScale() {
        return 0.5f;
    }

    @Override
    public int getIcon() {
        return R.drawable.weather_update_image;
    }

    @Override
    public String getLabel() {
        return "Search";
    }

    @Override
    public int getMinSpanX() {
        return 1;
    }

    @Override
    public int getMinSpanY() {
        return 1;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.search_preview_icon;
    }

    @Override
    public int getResizeMode() {
        return 3;
    }

    /**
     * The default size is 4 spans wide and 1 tall, with a minimum of 1 by 1.
     */
    @Override
    public int getSpanX() {
        return 4;
    }

    @Override
    public int getSpanY() {
        return 1;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.app_custom_search_widget;
    }

    /**
     * Each call creates a new RequestManager from the given parts.
     */
    @Override
    public com.bumptech.glide.RequestManager build(com.bumptech.glide.Glide glide, ApplicationLifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new com.bumptech.glide.RequestManager(glide, lifecycle, treeNode, context);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Without a cutout, the padding is left as it was. With one, the top padding becomes the
        // safe inset and the other three sides are set to 0. The insets are returned unconsumed.
        DisplayCutoutCompat displayCutout = windowInsetsCompat.getDisplayCutout();
        if (displayCutout != null) {
            view.setPadding(0, displayCutout.getSafeInsetTop(), 0, 0);
        }
        return windowInsetsCompat;
    }
}
