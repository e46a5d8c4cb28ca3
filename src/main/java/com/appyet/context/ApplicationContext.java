package com.appyet.context;

import android.app.Application;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The application: starts the image library and holds the settings that the lists read their
 * colours from.
 */
public class ApplicationContext extends Application {

	public Settings settings;

	@Override
	public void onCreate() {
		super.onCreate();
		// The image library runs without its native libraries: Java memory, decoders and transcoder.
		Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build());
		// Created after the image library starts. Activities read it later, so it exists before
		// any list binds.
		this.settings = new Settings(this);
	}

	public boolean isRtl() {
		// True under a right-to-left locale such as Arabic.
		return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}
}
