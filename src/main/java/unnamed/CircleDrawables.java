/*
 * Builds a filled oval ShapeDrawable with equal intrinsic width and height and one paint color;
 * BottomBarBadge uses it as its background.
 */
package unnamed;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

class CircleDrawables {
  static ShapeDrawable createCircle(int size, int color) {
    ShapeDrawable circle = new ShapeDrawable(new OvalShape());
    circle.setIntrinsicWidth(size);
    circle.setIntrinsicHeight(size);
    circle.getPaint().setColor(color);
    return circle;
  }
}
