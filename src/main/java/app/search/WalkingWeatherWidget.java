/*
 * Describes a Walking weather widget, 4 by 1 by default and resizable down to 1 by 1. It also acts
 * as a decoder that turns byte arrays into InputStream data.
 */
package app.search;

import com.a13.launcher.CustomAppWidget;
import com.welrovan.android13.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import loader.WidgetDecoder;

public final class WalkingWeatherWidget implements CustomAppWidget, WidgetDecoder {
    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    /**
     * ByteArrayInputStream reads the given array directly, so later changes to data show through
     * the stream.
     */
    @Override
    public Object decode(byte[] data) {
        return new ByteArrayInputStream(data);
    }

    @Override
    public int getIcon() {
        return R.drawable.weather_update_image;
    }

    @Override
    public String getLabel() {
        return "Walking weather";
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
        return R.drawable.parallax_beach_weather_preview;
    }

    @Override
    public int getResizeMode() {
        return 3;
    }

    /**
     * The default span of 4 by 1 matches the search widget, and the minimums are 1 by 1.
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
        return R.layout.app_custom_walking_weather_widget;
    }
}
