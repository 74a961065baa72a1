/*
 * Extends the generic student payment with a URL string and a list of name-value entries for a
 * POST request, both set through plain setters.
 */
package cz.zcu.stag.platbystudenta;

import java.util.List;
import java.util.Map;

public class ZavazekStudenta extends PlatbaStudentaGeneric {

	private String urlNaPlatbu;
	/**
	 * A List of entries, unlike a Map, keeps insertion order and allows repeated names.
	 */
	private List<Map.Entry<String, String>> postParametryNaPlatbu;

	public ZavazekStudenta() {
	}

	public String getUrlNaPlatbu() {
		return urlNaPlatbu;
	}

	public void setUrlNaPlatbu(String urlNaPlatbu) {
		this.urlNaPlatbu = urlNaPlatbu;
	}

	public List<Map.Entry<String, String>> getPostParametryNaPlatbu() {
		return postParametryNaPlatbu;
	}

	public void setPostParametryNaPlatbu(
			List<Map.Entry<String, String>> postParametryNaPlatbu) {
		this.postParametryNaPlatbu = postParametryNaPlatbu;
	}

	@Override
	public String toString() {
		// Only the URL is printed, not the POST parameters, followed by the superclass string.
		return "ZavazekStudenta{" +
				"urlNaPlatbu='" + urlNaPlatbu + '\'' +
				"} " + super.toString();
	}

}
