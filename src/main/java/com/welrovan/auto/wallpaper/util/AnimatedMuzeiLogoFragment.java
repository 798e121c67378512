package com.welrovan.auto.wallpaper.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

public class AnimatedMuzeiLogoFragment extends Fragment {
    public LogoView logoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logoView = new LogoView(inflater.getContext());
        return logoView;
    }

    public static class LogoView extends View {
        public long startTime;
        private int state;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LogoView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(12);
            paint.setColor(0xFF1E88E5);
        }

        public void setState(int state) {
            this.state = state;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float t = state == 1 ? Math.min(1f, (System.currentTimeMillis() - startTime) / 1000f) : 1f;
            float r = Math.min(getWidth(), getHeight()) / 3f;
            canvas.drawArc(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r, -90, 360 * t, false, paint);
            if (t < 1f) postInvalidateOnAnimation();
        }
    }
}
