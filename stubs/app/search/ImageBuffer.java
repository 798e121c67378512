// Stand-in for the image loader's GIF drawable: keeps the encoded bytes and draws the first frame.
package app.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.nio.ByteBuffer;

public class ImageBuffer extends Drawable {
    public static class Decoder {
        public ByteBuffer data;
    }

    public static class Loader {
        public final Decoder decoder = new Decoder();
    }

    public static class State {
        public final Loader loader = new Loader();
    }

    public final State state = new State();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap frame;

    public ImageBuffer(ByteBuffer data) {
        state.loader.decoder.data = data;
        byte[] bytes = new byte[data.remaining()];
        data.duplicate().get(bytes);
        frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Draws only the one frame decoded up front and never schedules another, whereas a GIF
     * drawable animates.
     */
    @Override public void draw(Canvas canvas) {
        if (frame != null) canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
