// Stand-in for the image library's controller builder, written from the adapters' calls.
package com.facebook.drawee.b.a;

import com.facebook.drawee.d.a_2;

import app.image.pipeline.request.ImageLoadRequest;

public class c_2 {

	private ImageLoadRequest[] requests;

	public static c_2 g() {
		return new c_2();
	}

	/** The requests, of which the first that loads is shown. */
	public c_2 C(ImageLoadRequest[] requests, boolean tryCacheOnlyFirst) {
		this.requests = requests;
		return this;
	}

	/** Autoplay of animations: this stand-in shows still images only. */
	public c_2 y(boolean autoPlay) {
		return this;
	}

	/** The old controller: nothing of it is reused, the new one replaces it. */
	public c_2 b(a_2 oldController) {
		return this;
	}

	public a_2 build() {
		return new a_2(requests);
	}
}
