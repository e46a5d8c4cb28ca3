// Stand-in for the image library's request builder, written from the adapters' calls: it builds
// an ImageLoadRequest.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import app.image.pipeline.request.ImageLoadRequest;
import app.image.pipeline.size.ImageSize;

public class ImageRequestBuilder {

	private final Uri uri;
	private boolean progressive;
	private ImageSize size;

	private ImageRequestBuilder(Uri uri) {
		this.uri = uri;
	}

	public static ImageRequestBuilder t(Uri uri) {
		return new ImageRequestBuilder(uri);
	}

	/** Progressive loading. */
	public ImageRequestBuilder y(boolean progressive) {
		this.progressive = progressive;
		return this;
	}

	/** The size to scale the image down to. */
	public ImageRequestBuilder E(ImageSize size) {
		this.size = size;
		return this;
	}

	public ImageLoadRequest a() {
		return new ImageLoadRequest(uri, progressive, size);
	}
}
