package app.image.pipeline.request;

import android.net.Uri;

import app.image.pipeline.size.ImageSize;

/**
 * One image request: where the image is, whether it loads progressively and its size.
 */
public class ImageLoadRequest {

	public final Uri uri;
	public final boolean progressive;
	public final ImageSize size;

	public ImageLoadRequest(Uri uri, boolean progressive, ImageSize size) {
		this.uri = uri;
		this.progressive = progressive;
		this.size = size;
	}
}
