/*
 * Wraps a report template and keeps its settings as JSON in the inherited parametry text, through
 * a private NastaveniSablony holder whose only field is typ. It also builds a download URL for the
 * template. The copy constructor takes every field from a plain ReportSablona. Callers then chain
 * the ...Par methods to fill the parameter maps and finish with createLinkHref. That method turns
 * the maps into a render URL and stores it as linkHref. Each step returns this, so a chain such as
 * mistoIdnoPar("5").langPar("cs").createLinkHref(response).getLinkHref() yields the link.
 */
package cz.zcu.reports.beans;

import com.fasterxml.jackson.core.JsonProcessingException;

import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.text.JSONUtils;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.util.Assert;

public class ReportSablonaPraxe extends ReportSablona {
	public static final String SABLONA_PRAXE_TYP_MISTO = "misto";
	public static final String SABLONA_PRAXE_TYP_UCASTNIK = "ucastnik";
	public static final String SABLONA_PRAXE_TYP_UCITEL = "ucitel";

	public static final String SABLONA_PRAXE_PREFIX = "/reports/praxe/";
	public static final String SABLONA_PRAXE_QUERY_MISTO = "praxe_misto_sablona_hk";
	public static final String SABLONA_PRAXE_QUERY_UCASTNIK = "praxe_ucastnik_sablona_hk";
	
	private boolean execOnly = false;
	
	private NastaveniSablony nastaveniSablony = new NastaveniSablony();
	
	private String linkText;
	private String linkHref;
	
	/**
	 * Scalar and array URL parameters collected by the ...Par methods. createLinkHref reads them
	 * only when it is called, so the builders must run before it. Entries stay in the maps until
	 * the same key is put again.
	 */
	Map<String, String> params = new HashMap<>(4);
    Map<String, String[]> paramsArr = new HashMap<>(4);
	
	public ReportSablonaPraxe(ReportSablona reportSablona) {
		this.setResaIdno(reportSablona.getResaIdno());
		this.setNazev(reportSablona.getNazev());
		this.setPlatnost(reportSablona.isPlatnost());
		this.setPopis(reportSablona.getPopis());
		this.setPoznamka(reportSablona.getPoznamka());
		this.setNastroj(reportSablona.getNastroj());
		this.setDefaultOutputFormat(reportSablona.getDefaultOutputFormat());
		this.setExecutionInfo(reportSablona.getExecutionInfo());
		// This goes through the overridden setParametry below, so a JSON string from the source
		// replaces the default settings. Null or unparsable text leaves typ at "misto".
		this.setParametry(reportSablona.getParametry());
		this.setQueryName(reportSablona.getQueryName());
		this.setRozdelitelnyNaStrany(reportSablona.isRozdelitelnyNaStrany());
		this.setRozlozeni(reportSablona.getRozlozeni());
		this.setScaleLevelMin(reportSablona.getScaleLevelMin());
		this.setScaleLevelMax(reportSablona.getScaleLevelMax());
		this.setForceMaxPageCount(reportSablona.getForceMaxPageCount());
		this.setOnlyPage(reportSablona.getOnlyPage());
		this.setTemplate(reportSablona.getTemplate());
		this.setTydoIdnos(reportSablona.getTydoIdnos());
	}
	
	public ReportSablonaPraxe() {
	}

	public ReportSablonaPraxe(ReportSablona reportSablona, boolean execOnly) {
		this(reportSablona);
		// execOnly is only stored here and exposed through isExecOnly and setExecOnly.
		this.execOnly = execOnly;
	}

	public String getTyp() {
		return nastaveniSablony.getTyp();
	}
	
	public void setTyp(String typ) {
		nastaveniSablony.setTyp(typ);
	}

	/**
	 * Serialises the settings holder, so typ "ucastnik" becomes {"typ":"ucastnik"}. A
	 * serialisation failure returns "{}" instead of throwing.
	 */
	@Override
	public String getParametry() {
		try {
			return JSONUtils.JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.writeValueAsString(nastaveniSablony);
		} catch (JsonProcessingException e) {
			return "{}";
		}
	}

	/**
	 * A null argument keeps the current settings. A parse failure is swallowed and also keeps
	 * them, so the previous typ survives bad input.
	 */
	@Override
	public void setParametry(String parametry) {
		if (parametry != null) {
			try {
				nastaveniSablony = JSONUtils.JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.readValue(parametry, NastaveniSablony.class);
			} catch (JsonProcessingException e) {
				// ignore
			}
		}
	}

	public String getLinkText() {
		return linkText;
	}

	public void setLinkText(String linkText) {
		this.linkText = linkText;
	}

	/**
	 * Assert.notNull throws IllegalArgumentException when no query name is set. The fixed entries
	 * request a PDF report through the XML convertor, executed and downloaded at once. Scalar
	 * entries go onto the URL first, then array entries, then pp_page and pp_portlet, which name
	 * the results page and the portlet.
	 */
	public ReportSablonaPraxe createLinkHref(GenericRenderResponse response) {
        Assert.notNull(getQueryName(), "QueryName must be specified as QueryLinkTag tag parameter");

        String portletName = "queryPagesPortlet";
        params.put("sablona", getNazev());
        params.put("setting_queryName", getQueryName());
        params.put("setting_typVystupu", String.valueOf(GenericDAOConstants.TYP_VYSTUPU_REPORT));
        params.put("setting_outputFormat", "pdf");
        params.put("setting_convertorName", "XML");
        params.put("setting_executeAndDownload", "1");
        
        String callType = "RESOURCE";
        String page = "queryResultsPage";
        GenericURL.URLType urlType = GenericURL.URLType.RENDER;
        GenericURL.URLCallType urlCallType = GenericURL.URLCallType.DEFAULT;

        // overeni a nastaveni atributu callType
        try {
            // callType is upper-cased before valueOf, so any letter case matches an enum name. An
            // unknown value becomes an IllegalArgumentException that lists the allowed names.
            if (!HelperFunctions.isEmpty(callType)) {
                urlCallType = GenericURL.URLCallType.valueOf(callType.toUpperCase());
            }
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Tag link, atribut callType musi mit hodnotu: " + GenericURL.URLCallType.DEFAULT.name()
                    + ", " + GenericURL.URLCallType.NORMAL.name() + ", " + GenericURL.URLCallType.AJAX.name() + ", " + GenericURL.URLCallType.RESOURCE.name() + " (hodnota: " + callType.toUpperCase() + ")");
        }

        // overeni atributu destinationElement pokud callType = AJAX
        String destinationElement = null;
        // Only the AJAX call type needs a destinationElement. The RESOURCE type used here passes
        // this check.
        if (urlCallType == GenericURL.URLCallType.AJAX && HelperFunctions.isEmpty(destinationElement)) {
            throw new IllegalArgumentException("Pro type=AJAX musi byt nastaven destinationElement!");
        }

        GenericURL url = response.createURL(urlType, urlCallType, false, null, null);
        for (Map.Entry<String, String> entry : params.entrySet()) {
        	url.setParameter(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String[]> entry : paramsArr.entrySet()) {
        	url.setParameter(entry.getKey(), entry.getValue());
        }
        url.setParameter("pp_page", page);
        url.setParameter("pp_portlet", portletName);

        linkHref = url.toString();
        return this;
	}

	public String getLinkHref() {
		return linkHref;
	}
	
	public void setLinkHref(String linkHref) {
		this.linkHref = linkHref;
	}

	/**
	 * Each call replaces the array stored under p_pxmiidno. For example, mistoIdnoPar("3","7")
	 * sends both ids, and a call with no arguments stores an empty array.
	 */
	public ReportSablonaPraxe mistoIdnoPar(String... pxmiidna) {
        paramsArr.put("p_pxmiidno", pxmiidna);
        return this;
	}
	
	public ReportSablonaPraxe praxeIdnoPar(String... pxpridna) {
        paramsArr.put("p_pxpridno", pxpridna);
        return this;
	}

	public ReportSablonaPraxe langPar(String language) {
        params.put("p_lang", language);
        return this;
	}

	public ReportSablonaPraxe ucastnikIdnoPar(String... pxpuidna) {
        paramsArr.put("p_pxpuidno", pxpuidna);
        return this;
	}
	
	/**
	 * Reads the id from the template name between "_sablona_hk_m" and the next "_", so
	 * "praxe_misto_sablona_hk_m42_cz" gives "42". It returns null when the marker or the closing
	 * "_" is missing, or when the part between them is empty or not all digits, such as "4a".
	 */
	public String getPxmiidno() {
		String mistoIdno = StringUtils.substringBetween(getNazev(), "_sablona_hk_m", "_");
		if (NumberUtils.isDigits(mistoIdno)) {
			return mistoIdno;
		}
		return null;
	}

	/**
	 * Uses the same rule with the "_sablona_hk_p" marker, so "x_sablona_hk_p7_en" gives "7" and a
	 * name without the marker gives null.
	 */
	public String getPxpridno() {
		String praxeIdno = StringUtils.substringBetween(getNazev(), "_sablona_hk_p", "_");
		if (NumberUtils.isDigits(praxeIdno)) {
			return praxeIdno;
		}
		return null;
	}

	/**
	 * The settings object that getParametry serialises and setParametry replaces. Its typ starts
	 * as "misto", the same value as SABLONA_PRAXE_TYP_MISTO.
	 */
	private static class NastaveniSablony {
		private String typ = "misto";

		public String getTyp() {
			return typ;
		}

		public void setTyp(String typ) {
			this.typ = typ;
		}
	}

	public boolean isExecOnly() {
		return execOnly;
	}

	public void setExecOnly(boolean execOnly) {
		this.execOnly = execOnly;
	}
	
}
