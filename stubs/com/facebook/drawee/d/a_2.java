// Stand-in for the image library's controller, written from the adapters' calls: it holds the
// requests that a SimpleDraweeView shows.
package com.facebook.drawee.d;

import app.image.pipeline.request.ImageLoadRequest;

public class a_2 {

	public final ImageLoadRequest[] requests;

	public a_2(ImageLoadRequest[] requests) {
		this.requests = requests;
	}
}
