/*
 * Builds a solid rounded-rectangle background from a color string and a corner radius;
 * Color.parseColor throws on a color string it cannot parse.
 */
package vn.quarerio.ads.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableFactory {

	public static Drawable createUserDrawable(String color, int radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.parseColor(color));
		drawable.setCornerRadius(radius);
		return drawable;
	}
}
