// Stand-in for the image loader's base request options: only the members this project calls; setters return this.
package request;

import android.graphics.drawable.Drawable;

import bitmap.BitmapTransform;
import bitmap.DownsampleMode;
import com.bumptech.glide.Priority;
import engine.SizeChecker;
import load.EncoderOptions;
import load.OptionKey;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseImageOptions implements Cloneable {
    public boolean isLocked;
    public boolean skipMemoryCache;
    public int width;
    public int height;
    public int placeholderId;
    public Drawable placeholder;
    public Drawable errorDrawable;
    public Priority priority = Priority.NORMAL;
    public Class resourceClass = Object.class;
    public SizeChecker diskStrategy;
    public EncoderOptions signature;
    public HashMap<OptionKey, Object> options = new HashMap<>();
    public ArrayList<BitmapTransform> transforms = new ArrayList<>();

    public BaseImageOptions withTransition(BitmapTransform transform) {
        return applyTransform(transform, true);
    }

    /**
     * Appends without checking isLocked or replacing an earlier transform, unlike Glide, which
     * throws on locked options and keeps one transformation per resource class.
     */
    public BaseImageOptions applyTransform(BitmapTransform transform, boolean isRequired) {
        transforms.add(transform);
        return this;
    }

    public BaseImageOptions freeze() {
        return this;
    }

    /**
     * Copies only values that differ from the defaults and ORs skipMemoryCache, unlike Glide's
     * apply, which copies every value the other options set, even ones equal to the defaults.
     */
    public BaseImageOptions mergeWith(BaseImageOptions o) {
        if (o.width > 0) {
            width = o.width;
            height = o.height;
        }
        if (o.placeholderId != 0) placeholderId = o.placeholderId;
        if (o.placeholder != null) placeholder = o.placeholder;
        if (o.errorDrawable != null) errorDrawable = o.errorDrawable;
        if (o.priority != Priority.NORMAL) priority = o.priority;
        if (o.resourceClass != Object.class) resourceClass = o.resourceClass;
        if (o.diskStrategy != null) diskStrategy = o.diskStrategy;
        if (o.signature != null) signature = o.signature;
        skipMemoryCache |= o.skipMemoryCache;
        options.putAll(o.options);
        transforms.addAll(o.transforms);
        return this;
    }

    public BaseImageOptions autoClone() {
        return this;
    }

    public BaseImageOptions cloneInternal() {
        try {
            BaseImageOptions copy = (BaseImageOptions) super.clone();
            copy.isLocked = false;
            copy.options = new HashMap<>(options);
            copy.transforms = new ArrayList<>(transforms);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public BaseImageOptions applyDefaultOptions() {
        return this;
    }

    public BaseImageOptions setResourceClass(Class clazz) {
        resourceClass = clazz;
        return this;
    }

    public BaseImageOptions setDecodeOption(SizeChecker sizeChecker) {
        diskStrategy = sizeChecker;
        return this;
    }

    public BaseImageOptions setDownsample(DownsampleMode mode) {
        return setOption(DownsampleMode.KEY, mode);
    }

    public BaseImageOptions dontAnimate() {
        return this;
    }

    public BaseImageOptions lockOptions() {
        isLocked = true;
        return this;
    }

    public BaseImageOptions dontTransform() {
        transforms.clear();
        return this;
    }

    /**
     * Does nothing here, and neither does centerInside, while Glide's optionalCenterCrop and
     * centerInside each add a transformation and a downsample strategy.
     */
    public BaseImageOptions optionalCenterCrop() {
        return this;
    }

    public BaseImageOptions centerInside() {
        return this;
    }

    public BaseImageOptions setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BaseImageOptions setPlaceholder(int resId) {
        placeholderId = resId;
        return this;
    }

    public BaseImageOptions setPlaceholderDrawable(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public BaseImageOptions setErrorDrawable(Drawable drawable) {
        errorDrawable = drawable;
        return this;
    }

    public BaseImageOptions setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public BaseImageOptions setOption(OptionKey key, Object value) {
        options.put(key, value);
        return this;
    }

    public BaseImageOptions setDiskStrategy(EncoderOptions key) {
        signature = key;
        return this;
    }

    public BaseImageOptions disableMemoryCache() {
        skipMemoryCache = true;
        return this;
    }
}
