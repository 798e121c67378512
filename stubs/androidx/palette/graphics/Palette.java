// Stand-in for AndroidX Palette: only the members this project calls; finds the commonest colour in a small sample of the bitmap.
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class Palette {
    private final Integer dominant;

    private Palette(Integer dominant) { this.dominant = dominant; }

    public static Builder from(Bitmap bitmap) { return new Builder(bitmap); }

    public int getDominantColor(int fallback) { return dominant == null ? fallback : dominant; }

    public static final class Builder {
        private final Bitmap bitmap;

        Builder(Bitmap bitmap) { this.bitmap = bitmap; }

        /**
         * Picks the commonest 4-bit-per-channel bucket of a 24x24 sample and averages it; AndroidX
         * quantizes a larger sample and filters near-black and near-white colours.
         */
        public Palette generate() {
            Bitmap s = Bitmap.createScaledBitmap(bitmap, 24, 24, true);
            int[] count = new int[4096];
            long[][] sum = new long[4096][3];
            int best = -1;
            for (int y = 0; y < 24; y++) for (int x = 0; x < 24; x++) {
                int c = s.getPixel(x, y);
                if (Color.alpha(c) < 128) continue;
                int k = (Color.red(c) >> 4) << 8 | (Color.green(c) >> 4) << 4 | Color.blue(c) >> 4;
                count[k]++;
                sum[k][0] += Color.red(c); sum[k][1] += Color.green(c); sum[k][2] += Color.blue(c);
                if (best < 0 || count[k] > count[best]) best = k;
            }
            if (best < 0) return new Palette(null);
            int n = count[best];
            return new Palette(Color.rgb((int) (sum[best][0] / n), (int) (sum[best][1] / n), (int) (sum[best][2] / n)));
        }
    }
}
