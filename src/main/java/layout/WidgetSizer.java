/*
 * Supplies a scale for a point and a rectangle, plus a default scale.
 */
package layout;

import android.graphics.Point;
import android.graphics.RectF;

public interface WidgetSizer {
    float getScale(Point point, RectF rectF);
    float getDefaultScale();
}
