/*
 * Supplies error-report administrator addresses parsed from one configured string.
 */
package cz.zcu.util.chybove_hlaseni;

import org.apache.commons.lang3.StringUtils;

public class ChyboveHlaseniConfDefaultImpl extends ChyboveHlaseniConf {
	
	private String[] adresySpravce;

	@Override
	public String[] getAdresySpravce() {
		return adresySpravce;
	}

	public void setAdresaSpravce(String adresySpravce) {
		// Any run of commas, semicolons or spaces separates addresses, so empty entries never
		// appear.
		this.adresySpravce = StringUtils.split(adresySpravce,",; ");
	}
}
