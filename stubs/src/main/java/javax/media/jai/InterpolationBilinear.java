/*
 * Stand-in for JAI's javax.media.jai.InterpolationBilinear (no served artifact): marks bilinear interpolation
 * for the scaling operations of the JAI stand-in.
 */
package javax.media.jai;

import java.awt.RenderingHints;

public class InterpolationBilinear {

	/** The matching Java 2D interpolation hint value. */
	public Object getRenderingHint() {
		return RenderingHints.VALUE_INTERPOLATION_BILINEAR;
	}
}
