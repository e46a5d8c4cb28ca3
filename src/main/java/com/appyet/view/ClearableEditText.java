/*
 * Shows the icon as a compound drawable and decides from each touch's x position whether it hit
 * the icon. Hits are consumed whole, so DOWN and MOVE on the icon do nothing and only UP clears;
 * other touches reach the normal EditText handling.
 */
package com.appyet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon on the left or right. A tap on the icon empties the field and tells
 * the listener.
 */
public class ClearableEditText extends EditText {

	public enum Location {
		LEFT, RIGHT
	}

	public interface Listener {
		void didClearText();
	}

	public Drawable clearIcon;
	public Location location = Location.RIGHT;
	public Listener listener;

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// clearIcon is loaded just above, so this places a real drawable on the right.
		setClearIconLocation(location);
	}

	public void setClearIconLocation(Location location) {
		this.location = location;
		if (location == Location.LEFT) {
			setCompoundDrawablesWithIntrinsicBounds(clearIcon, null, null, null);
		} else {
			setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The bounds come from setCompoundDrawablesWithIntrinsicBounds, so this is the icon's
		// intrinsic width.
		int iconWidth = clearIcon.getBounds().width();
		boolean onIcon;
		if (location == Location.LEFT) {
			onIcon = event.getX() <= getPaddingLeft() + iconWidth;
		} else {
			// With width 300, right padding 10 and icon width 48, any x from 242 on counts as the
			// icon.
			onIcon = event.getX() >= getWidth() - getPaddingRight() - iconWidth;
		}
		if (!onIcon) {
			return super.onTouchEvent(event);
		}
		// Each event is judged by its own x, so an UP on the icon clears whatever the DOWN hit.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setText("");
			if (listener != null) {
				listener.didClearText();
			}
		}
		return true;
	}
}
