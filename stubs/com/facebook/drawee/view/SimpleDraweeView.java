// Stand-in for the image library's view, written from the adapters' calls: an ImageView that shows
// the first request of its controller whose Uri opens and decodes, scaled down to its size.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.d.a_2;

import app.image.pipeline.request.ImageLoadRequest;

import java.io.InputStream;

public class SimpleDraweeView extends ImageView {

	private a_2 controller;

	public SimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public a_2 getController() {
		return controller;
	}

	public void setController(a_2 controller) {
		this.controller = controller;
		for (ImageLoadRequest request : controller.requests) {
			Bitmap bitmap = null;
			try (InputStream in = getContext().getContentResolver().openInputStream(request.uri)) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception ex) {
				// Not loadable: the next request is tried.
			}
			if (bitmap != null) {
				float scale = Math.min(1f, Math.min((float) request.size.width / bitmap.getWidth(), (float) request.size.height / bitmap.getHeight()));
				setImageBitmap(Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true));
				return;
			}
		}
	}
}
