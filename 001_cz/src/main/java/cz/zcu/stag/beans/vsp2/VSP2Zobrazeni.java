/*
 * Carries either a list of study plan IDs or a student selection (personal number,
 * pre-registration flag, validity year), and passes it between requests as URL parameters.
 * storeToURL writes the fields that are set, plus a marker. On the next request,
 * isStoredInRequestParams checks that marker and loadFromRequestParams rebuilds an instance,
 * giving the ID list priority. Each constructor fills only one of the two modes.
 */
package cz.zcu.stag.beans.vsp2;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericURL;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.util.Assert;

/**
 * Konfigurace zobrazení portletu VSP2.
 */
public class VSP2Zobrazeni {

	/**
	 * storeToURL and loadFromRequestParams share these parameter names, so renaming one breaks
	 * URLs that were written with the old name.
	 */
	public static final String PARAM_VSP_2_STPL_IDNO_BEZ_STUDENTA = "vsp2_stplIdnoBezStudenta";
	public static final String PARAM_VSP_2_IS_PREDZAPIS = "vsp2_isPredzapis";
	public static final String PARAM_VSP_2_OS_CISLO = "vsp2_osCislo";
	public static final String PARAM_VSP_2_ROK_PLATNOSTI = "vsp2_rokPlatnosti";
	/**
	 * storeToURL always writes this marker, so isStoredInRequestParams can recognise the
	 * parameters even when no other field was written.
	 */
	public static final String PARAM_VSP_2_PARAMS_STORED = "vsp2_paramsStored";

	private List<Long> stplIdnosBezStudenta;
	private Boolean isPredzapis;
	private String osCislo;
	private String rokPlatnosti;

	public VSP2Zobrazeni(Long stplIdnoBezStudenta) {
		super();
		Assert.notNull(stplIdnoBezStudenta, "stplIdnoBezStudenta");
		// Single-plan mode: the ID is wrapped in an immutable one-element list.
		this.stplIdnosBezStudenta = List.of(stplIdnoBezStudenta);
	}

	public VSP2Zobrazeni(List<Long> stplIdnosBezStudenta) {
		super();
		Assert.notNull(stplIdnosBezStudenta, "stplIdnossBezStudenta");
		Assert.isTrue(!stplIdnosBezStudenta.isEmpty(), "stplIdnoBezStudenta is empty");
		// Copied so that later changes to the caller's list do not change this configuration.
		this.stplIdnosBezStudenta = new ArrayList<>(stplIdnosBezStudenta);
	}

	/**
	 * Student mode: osCislo is required, but rokPlatnosti may be null, and a null year is then not
	 * written to the URL.
	 */
	public VSP2Zobrazeni(boolean isPredzapis, String osCislo, String rokPlatnosti) {
		super();
		Assert.notNull(osCislo, "osCislo");
		this.isPredzapis = isPredzapis;
		this.osCislo = osCislo;
		this.rokPlatnosti = rokPlatnosti;
	}

	public GenericURL storeToURL(GenericURL genericURL) {
		return storeToURL(genericURL, false);
	}

	/**
	 * Only non-null fields are written, so a reader tells the modes apart by which parameters are
	 * present. Example: IDs [12, 34] are written as "12,34". With skipRok set, the year is left
	 * out even when it is known. The same URL is returned for chaining.
	 */
	public GenericURL storeToURL(GenericURL genericURL, boolean skipRok) {
		genericURL.setParameter(PARAM_VSP_2_PARAMS_STORED, "true");
		if (this.stplIdnosBezStudenta != null && !this.stplIdnosBezStudenta.isEmpty()) {
			genericURL.setParameter(PARAM_VSP_2_STPL_IDNO_BEZ_STUDENTA,
					this.stplIdnosBezStudenta.stream().map(String::valueOf).collect(Collectors.joining(",")));
		}
		if (this.isPredzapis != null) {
			genericURL.setParameter(PARAM_VSP_2_IS_PREDZAPIS, String.valueOf(this.isPredzapis));
		}
		if (this.osCislo != null) {
			genericURL.setParameter(PARAM_VSP_2_OS_CISLO, this.osCislo);
		}
		if (this.rokPlatnosti != null && !skipRok) {
			genericURL.setParameter(PARAM_VSP_2_ROK_PLATNOSTI, this.rokPlatnosti);
		}
		return genericURL;
	}

	public static boolean isStoredInRequestParams(GenericRequest request) {
		return "true".equals(request.getParameter(PARAM_VSP_2_PARAMS_STORED));
	}

	/**
	 * A non-empty ID parameter wins, and the other parameters are then ignored. A value such as
	 * "12,x" fails Long.valueOf, and the method returns null instead of throwing. Without IDs, a
	 * missing personal number also gives null. A pre-registration flag that is missing or not
	 * exactly "true" reads as false.
	 */
	public static VSP2Zobrazeni loadFromRequestParams(GenericRequest request) {
		String idna = request.getParameter(PARAM_VSP_2_STPL_IDNO_BEZ_STUDENTA);
		if (!HelperFunctions.isEmpty(idna)) {
			try {
				return new VSP2Zobrazeni(Arrays.stream(idna.split(",")).map(Long::valueOf).collect(Collectors.toList()));
			} catch (Exception e) {
				return null;
			}
		}
		boolean isPredzapis = "true".equals(request.getParameter(PARAM_VSP_2_IS_PREDZAPIS));

		String osCislo = request.getParameter(PARAM_VSP_2_OS_CISLO);
		String rokPlatnosti = request.getParameter(PARAM_VSP_2_ROK_PLATNOSTI);
		if (osCislo != null) {
			return new VSP2Zobrazeni(isPredzapis, osCislo, rokPlatnosti);
		}
		return null;
	}

	public List<Long> getStplIdnosBezStudenta() {
		return stplIdnosBezStudenta;
	}

	public Boolean getPredzapis() {
		return isPredzapis;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	public void setRokPlatnosti(String rokPlatnosti) {
		this.rokPlatnosti = rokPlatnosti;
	}

	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}

	@Override
	public String toString() {
		return "VSP2Zobrazeni{" +
			"stplIdnoBezStudenta=" + stplIdnosBezStudenta +
			", isPredzapis=" + isPredzapis +
			", osCislo='" + osCislo + '\'' +
			", rokPlatnosti='" + rokPlatnosti + '\'' +
			'}';
	}
}
