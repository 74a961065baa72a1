/*
 * Serializable pair of photo bytes and an osobidno value whose getters act as the named parameters
 * fotografie and osobidno for the photo statements.
 */
package cz.zcu.stag.rwdao.osobniudaje;

import java.io.Serializable;
import java.util.Arrays;

public class OsobniUdajeFoto implements Serializable {

	private static final long serialVersionUID = -8914211580164074924L;

	private final byte[] fotografie;
	private final long osobidno;

	public OsobniUdajeFoto(byte[] fotografie, long osobidno) {
		// The array reference is kept as passed, not copied, so getFotografie returns that same
		// array.
		this.fotografie = fotografie;
		this.osobidno = osobidno;
	}

	public byte[] getFotografie() {
		return fotografie;
	}

	public long getOsobidno() {
		return osobidno;
	}

	@Override
	public String toString() {
		return "OsobniUdajeFoto{" +
				"fotografie=" + Arrays.toString(fotografie) +
				", osobidno=" + osobidno +
				'}';
	}

}
