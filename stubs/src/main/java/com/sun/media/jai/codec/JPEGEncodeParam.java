/*
 * Stand-in for the JAI codec class com.sun.media.jai.codec.JPEGEncodeParam (no served artifact): JPEG encoding
 * settings. Called members only: the quality (0..1) used by javax.media.jai.JAI's "encode" operation.
 */
package com.sun.media.jai.codec;

public class JPEGEncodeParam {

	private float quality = 0.75f;

	public void setQuality(float quality) {
		this.quality = quality;
	}

	public float getQuality() {
		return quality;
	}
}
