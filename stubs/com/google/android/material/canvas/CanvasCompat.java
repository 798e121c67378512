// Stand-in for Material CanvasCompat: only the members this project calls.
package com.google.android.material.canvas;

import android.graphics.Canvas;

public class CanvasCompat {
    public interface CanvasOperation {
        void run(Canvas canvas);
    }
}
