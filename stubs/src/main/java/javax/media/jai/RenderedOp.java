/*
 * Stand-in for JAI's javax.media.jai.RenderedOp (no served artifact): the result of a JAI.create operation,
 * here always an already computed image.
 */
package javax.media.jai;

import java.awt.image.BufferedImage;

public class RenderedOp {

	private final BufferedImage image;

	public RenderedOp(BufferedImage image) {
		this.image = image;
	}

	public BufferedImage getAsBufferedImage() {
		return image;
	}

	public int getWidth() {
		return image == null ? 0 : image.getWidth();
	}

	public int getHeight() {
		return image == null ? 0 : image.getHeight();
	}
}
