package com.appyet.context;

import android.app.Application;
import android.view.View;

/**
 * The application: holds the settings that the lists read their colours from.
 */
public class ApplicationContext extends Application {

	public Settings settings;

	@Override
	public void onCreate() {
		super.onCreate();
		this.settings = new Settings(this);
	}

	public boolean isRtl() {
		return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}
}
