/*
 * Holds one obligation row for a student: the shared payment fields plus the school account's IBAN
 * and SWIFT and a payer description, read by ZavazekMapper. The payment URL and its POST
 * parameters are not read from the row. They stay null until set through their setters.
 */
package cz.zcu.stag.rwdao.platbystudenta;

import cz.zcu.portlets.HelperFunctions;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ZavazekStudenta extends PlatbaStudentaGeneric {

	private String ucetSkolyPlnyIban;
	private String ucetSkolySwift;
	private String urlNaPlatbu;
	private String platcePopis;

	/**
	 * A list of name/value pairs keeps the parameters in order and can repeat a name, which a map
	 * could not.
	 */
	private List<Map.Entry<String, String>> postParametryNaPlatbu;

	public String getUrlNaPlatbu() {
		return urlNaPlatbu;
	}

	public void setUrlNaPlatbu(String urlNaPlatbu) {
		this.urlNaPlatbu = urlNaPlatbu;
	}

	public List<Map.Entry<String, String>> getPostParametryNaPlatbu() {
		return postParametryNaPlatbu;
	}

	public void setPostParametryNaPlatbu(List<Map.Entry<String, String>> postParametryNaPlatbu) {
		this.postParametryNaPlatbu = postParametryNaPlatbu;
	}

	public String getUcetSkolyPlnyIban() {
		return ucetSkolyPlnyIban;
	}

	/**
	 * Spaces from addSpaceEvery4Chars become &nbsp;, so "AB12 3456" yields "AB12&nbsp;3456" and
	 * the value does not wrap in HTML.
	 */
	public String getUcetSkolyPlnyIbanSMezerami() {
		return StringUtils.replace(HelperFunctions.addSpaceEvery4Chars(ucetSkolyPlnyIban), " ", "&nbsp;");
	}

	public void setUcetSkolyPlnyIban(String ucetSkolyPlnyIban) {
		this.ucetSkolyPlnyIban = ucetSkolyPlnyIban;
	}

	public String getUcetSkolySwift() {
		return ucetSkolySwift;
	}

	public void setUcetSkolySwift(String ucetSkolySwift) {
		this.ucetSkolySwift = ucetSkolySwift;
	}

	public String getPlatcePopis() {
		return platcePopis;
	}

	public void setPlatcePopis(String platcePopis) {
		this.platcePopis = platcePopis;
	}

	public boolean isPlatceFirma() {
		// The result depends only on whether HelperFunctions.isEmpty reports platcePopis as empty;
		// any non-empty description gives true.
		return !HelperFunctions.isEmpty(platcePopis);
	}

	@Override
	public String toString() {
		return "ZavazekStudenta{" +
				"ucetSkolyPlnyIban='" + ucetSkolyPlnyIban + '\'' +
				", ucetSkolySwift='" + ucetSkolySwift + '\'' +
				", urlNaPlatbu='" + urlNaPlatbu + '\'' +
				", postParametryNaPlatbu=" + postParametryNaPlatbu +
				", platcePopis=" + platcePopis +
				"} " + super.toString();
	}

}
