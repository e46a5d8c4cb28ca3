package ui.badge.view;

import android.content.Context;
import android.widget.TextView;

/**
 * A small text badge that BadgeBuilder puts on a view.
 */
public class Badge extends TextView {

	public Badge(Context context) {
		super(context);
	}

	/**
	 * Shows the badge with this text.
	 */
	public void setText(String text) {
		// This overloads the String form, so CharSequence calls use TextView's version and leave
		// visibility alone. An empty string still shows the badge.
		super.setText(text);
		setVisibility(VISIBLE);
	}

	/**
	 * This overloads View's int form.
	 */
	public void setVisibility(boolean visible) {
		setVisibility(visible ? VISIBLE : GONE);
	}

	public void setBadgeTextColor(int color) {
		setTextColor(color);
	}

	public void setBadgeBackground(int color) {
		setBackgroundColor(color);
	}
}
