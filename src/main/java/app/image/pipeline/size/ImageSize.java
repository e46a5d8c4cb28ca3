package app.image.pipeline.size;

/**
 * The size, in pixels, that an image is scaled down to.
 */
public class ImageSize {

	public final int width;
	public final int height;

	public ImageSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
