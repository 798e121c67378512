/*
 * Compresses the bitmap held by a resource into JPEG bytes at quality 100 and returns them as a
 * ByteResource, recycling the input resource along the way.
 */
package app.bitmap;

import android.graphics.Bitmap;

import bytes.ByteResource;

import engine.ResourceRef;

import java.io.ByteArrayOutputStream;

import load.Options;

public final class JpegEncoder implements ImageTransform{
    public final Bitmap.CompressFormat format;
    public final int quality;

    public JpegEncoder() {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
        this.format = compressFormat;
    }

    @Override
    public final ResourceRef transform(ResourceRef resourceRef, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resourceRef.get()).compress(format, this.quality, byteArrayOutputStream);
        // The input is recycled only after compress has finished writing, so the bitmap is not
        // released while it is still being read.
        resourceRef.recycle();
        return new ByteResource(byteArrayOutputStream.toByteArray());
    }
}
