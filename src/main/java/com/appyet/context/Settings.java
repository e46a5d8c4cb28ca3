/*
 * Reads the dark-theme flag and three colours from preferences on every call, so a value committed
 * later is seen on the next call without a new Settings; nothing here writes preferences.
 */
package com.appyet.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import chuangyuan.ycj.videolibrary.R;

/**
 * Theme settings, kept in the default SharedPreferences. Each colour falls back to a colour resource.
 */
public class Settings {

	public Context context;
	public SharedPreferences preferences;

	public Settings(Context context) {
		this.context = context;
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean isDarkTheme() {
		return preferences.getBoolean("dark_theme", false);
	}

	public int getGroupTagColor() {
		return getColor("group_tag_color", R.color.group_tag_color);
	}

	public int getBadgeBackgroundColor() {
		return getColor("badge_background_color", R.color.explore_badge_bg_color);
	}

	public int getBadgeTextColor() {
		return getColor("badge_text_color", R.color.explore_badge_text_color);
	}

	private int getColor(String key, int defaultColorId) {
		// The fallback colour is looked up on each call, even when the key is stored.
		return preferences.getInt(key, context.getResources().getColor(defaultColorId));
	}
}
