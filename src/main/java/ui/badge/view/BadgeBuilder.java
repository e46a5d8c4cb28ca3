/*
 * Collects badge style through chained setters, converting dp values to pixels when each one is
 * set, and bind applies them all to a new Badge added as the last child of the target. Fields
 * never set stay zero, so a bare bind gives zero text size, padding and offset, and fully
 * transparent text and background.
 */
package ui.badge.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds a Badge and binds it to a target view group. Sizes are in dp when their flag is set, else
 * in pixels.
 */
public class BadgeBuilder {

	public Context context;
	public float textSize;
	public float padding;
	public int textColor;
	public int background;
	public boolean showShadow;
	public float offsetX;
	public float offsetY;

	public BadgeBuilder(Context context) {
		this.context = context;
	}

	public BadgeBuilder setBadgeTextSize(float size, boolean dp) {
		this.textSize = toPx(size, dp);
		return this;
	}

	public BadgeBuilder setBadgePadding(float padding, boolean dp) {
		this.padding = toPx(padding, dp);
		return this;
	}

	public BadgeBuilder setBadgeTextColor(int color) {
		this.textColor = color;
		return this;
	}

	public BadgeBuilder setBadgeBackground(int color) {
		this.background = color;
		return this;
	}

	public BadgeBuilder setShowShadow(boolean showShadow) {
		this.showShadow = showShadow;
		return this;
	}

	public BadgeBuilder setBadgeOffset(float x, float y, boolean dp) {
		this.offsetX = toPx(x, dp);
		this.offsetY = toPx(y, dp);
		return this;
	}

	public Badge bind(View target) {
		Badge badge = new Badge(context);
		badge.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// Rounded once and used on all four sides: 6.6 px becomes 7.
		int px = Math.round(padding);
		badge.setPadding(px, px, px, px);
		badge.setBadgeTextColor(textColor);
		badge.setBadgeBackground(background);
		// The shadow is a fixed 2 dp elevation, for example 4 px at density 2.
		badge.setElevation(showShadow ? toPx(2, true) : 0);
		badge.setTranslationX(offsetX);
		badge.setTranslationY(offsetY);
		((ViewGroup) target).addView(badge);
		return badge;
	}

	private float toPx(float value, boolean dp) {
		return dp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()) : value;
	}
}
