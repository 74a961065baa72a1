/*
 * Holds the filter criteria for a paged list of students and their payment records, all as
 * strings, and moves them between request parameters and a URL query string. Either nastavFiltr
 * overload overwrites every field from one request, putting the field's default in place of a
 * blank parameter, for every criterion except the day count. The servlet overload also passes most
 * values through UrlUTF8Encoder.decodeSprocentama. getUrlParamsString writes the current fields
 * back out under the same parameter names, so a link built from it carries the whole filter.
 * Paging state comes from StrankovaniFiltr, and the constructor sets the page size to 50.
 */
package cz.zcu.filters;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.UrlUTF8Encoder;

import javax.portlet.ActionRequest;
import javax.servlet.http.HttpServletRequest;

public class PoplatkyFiltrStudentu extends StrankovaniFiltr {

    /**
     * Request parameter names, read by both nastavFiltr overloads and written by
     * getUrlParamsString. Renaming one changes both what the form must submit and what generated
     * links carry, so the form and any link readers must change with it. Most names carry the
     * PoplatkyZaStudiumPortlet_ prefix, but FORM_FILTR_KOD_SP_I and FORM_FILTR_CIS_OBORU use the
     * plain names programInput and oborInput.
     */
    public static final String FORM_FILTR_OS_CISLO = "PoplatkyZaStudiumPortlet_FORM_FILTR_OS_CISLO";
    public static final String FORM_FILTR_PRIJMENI = "PoplatkyZaStudiumPortlet_FORM_FILTR_PRIJMENI";
    public static final String FORM_FILTR_STAV = "PoplatkyZaStudiumPortlet_FORM_FILTR_STAV";
    public static final String FORM_FILTR_FAKULTA = "PoplatkyZaStudiumPortlet_FORM_FILTR_FAKULTA";
    public static final String FORM_FILTR_FORMA_STUDIA = "PoplatkyZaStudiumPortlet_FORM_FILTR_FORMA_STUDIA";
    public static final String FORM_FILTR_TYP_STUDIA = "PoplatkyZaStudiumPortlet_FORM_FILTR_TYP_STUDIA";
    public static final String FORM_FILTR_KOD_SP_I = "programInput";
    public static final String FORM_FILTR_CIS_OBORU = "oborInput";
    public static final String FORM_FILTR_STUDIJNI_REFERENTKA = "PoplatkyZaStudiumPortlet_STUDIJNI_REFERENTKA";
    public static final String FORM_FILTR_DRUH_PLATBY = "PoplatkyZaStudiumPortlet_FORM_FILTR_DRUH_PLATBY";
    public static final String FORM_FILTR_NAZEV_PREDPISU = "PoplatkyZaStudiumPortlet_FORM_FILTR_NAZEV_PREDPISU";
    public static final String FORM_FILTR_DRUH_PREDPISU = "PoplatkyZaStudiumPortlet_FORM_FILTR_DRUH_PREDPISU";
    public static final String FORM_FILTR_PRACOVISTE_PREDPISU = "PoplatkyZaStudiumPortlet_FORM_FILTR_PRACOVISTE_PREDPISU";
    public static final String FORM_FILTR_AK_ROK_PREDPISU = "PoplatkyZaStudiumPortlet_FORM_FILTR_AK_ROK_PREDPISU";
    public static final String FORM_FILTR_PREDPISIDNO = "PoplatkyZaStudiumPortlet_FORM_FILTR_PREDPISIDNO";
    public static final String FORM_FILTR_OMEZENI_NA_UKONCENE = "PoplatkyZaStudiumPortlet_FORM_FILTR_OMEZENI_NA_UKONCENE";
    public static final String FORM_FILTR_OMEZENI_NA_UKONCENE_POCET_DNI = "PoplatkyZaStudiumPortlet_FORM_FILTR_OMEZENI_NA_UKONCENE_POCET_DNI";
    public static final String FORM_FILTR_EXIST_58_3_VYMERENI = "PoplatkyZaStudiumPortlet_FORM_FILTR_EXIST_58_3_VYMERENI";
    public static final String FORM_FILTR_EXIST_58_3_SPLATNOST = "PoplatkyZaStudiumPortlet_FORM_FILTR_EXIST_58_3_SPLATNOST";
    public static final String FORM_FILTR_NESOULAD_58_3_PERIOD_PREDP = "PoplatkyZaStudiumPortlet_FORM_FILTR_NESOULAD_58_3_PERIOD_PREDP";
    public static final String FORM_FILTR_EXIST_58_4_VYMERENI = "PoplatkyZaStudiumPortlet_FORM_FILTR_EXIST_58_4_VYMERENI";
    public static final String FORM_FILTR_EXIST_58_4_SPLATNOST = "PoplatkyZaStudiumPortlet_FORM_FILTR_EXIST_58_4_SPLATNOST";
    public static final String FORM_FILTR_NESOULAD_58_4_PERIOD_PREDP = "PoplatkyZaStudiumPortlet_FORM_FILTR_NESOULAD_58_4_PERIOD_PREDP";
    public static final String FORM_FILTR_CDS_58_3_OD = "PoplatkyZaStudiumPortlet_FORM_FILTR_CDS_58_3_OD";
    public static final String FORM_FILTR_CDS_58_3_DO = "PoplatkyZaStudiumPortlet_FORM_FILTR_CDS_58_3_DO";
    public static final String FORM_FILTR_CDS_58_4_OD = "PoplatkyZaStudiumPortlet_FORM_FILTR_CDS_58_4_OD";
    public static final String FORM_FILTR_CDS_58_4_DO = "PoplatkyZaStudiumPortlet_FORM_FILTR_CDS_58_4_DO";

    /**
     * Each student criterion starts as "%" and goes back to "%" whenever nastavFiltr finds its
     * parameter empty. A criterion therefore never keeps an older value across a nastavFiltr call,
     * even when the request leaves that parameter out.
     */
    private String osCislo = "%";
    private String prijmeni = "%";
    private String stav = "%";
    private String fakulta = "%";
    private String typStudia = "%";
    private String formaStudia = "%";
    private String kodSpI = "%";
    private String cisOboru = "%";
    private String studijniReferentka = "%";

    // filtrování ve složce předpisy
    private String druhPlatby = "%";
    private String nazevPredpisu = "%";
    private String druhPredpisu = "%";
    private String pracovistePredpisu = "%";
    private String akRokPredpisu = "%";
    /**
     * Unlike the other text criteria, predpisIdno defaults to the empty string rather than "%".
     * Both nastavFiltr overloads fall back to "" as well, so the two kinds of default must not be
     * mixed up when reading it.
     */
    private String predpisIdno = "";
    /**
     * Starts as "N", and both nastavFiltr overloads restore "N" when the request leaves this
     * parameter empty.
     */
    private String omezeniNaUkoncene = "N";
    /**
     * "182" is only the value before the first nastavFiltr call. Both overloads then replace it
     * with whatever the request holds for this parameter, without substituting a default.
     */
    private String omezeniNaUkoncenePocetDni = "182";
    /**
     * These six flags all start as "X", and both nastavFiltr overloads restore "X" when their
     * parameter is empty.
     */
    private String exist58_3vymereni = "X";
    private String exist58_3splatnost = "X";
    private String nesoulad58_3periodPredp = "X";
    private String exist58_4vymereni = "X";
    private String exist58_4splatnost = "X";
    private String nesoulad58_4periodPredp = "X";
    /**
     * Each od bound starts as "-9999" and each do bound as "9999", and nastavFiltr uses the same
     * values as fallbacks. They are kept as strings and never parsed here, so a non-numeric entry
     * is stored and passed on unchanged.
     */
    private String cds58_3od = "-9999";
    private String cds58_3do = "9999";
    private String cds58_4od = "-9999";
    private String cds58_4do = "9999";

    /**
     * Only the page size is set here, through the setter inherited from StrankovaniFiltr. Every
     * criterion keeps its declared default, so calling getUrlParamsString before any nastavFiltr
     * call yields a query string made of defaults only.
     */
    public PoplatkyFiltrStudentu() {
	setPageSize(50);
    }

    /**
     * Fills every criterion from a portlet action request and stores the values exactly as sent,
     * with no URL decoding. A field falls back to its default when HelperFunctions.isEmpty reports
     * its parameter empty. For example, an osCislo parameter of "" stores "%", while "A12" stores
     * "A12".
     */
    public void nastavFiltr(ActionRequest request) {
	osCislo = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_OS_CISLO)) ? "%" : request.getParameter(FORM_FILTR_OS_CISLO);
	prijmeni = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_PRIJMENI)) ? "%" : request.getParameter(FORM_FILTR_PRIJMENI);
	stav = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_STAV)) ? "%" : request.getParameter(FORM_FILTR_STAV);
	fakulta = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_FAKULTA)) ? "%" : request.getParameter(FORM_FILTR_FAKULTA);
	typStudia = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_TYP_STUDIA)) ? "%" : request.getParameter(FORM_FILTR_TYP_STUDIA);
	formaStudia = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_FORMA_STUDIA)) ? "%" : request.getParameter(FORM_FILTR_FORMA_STUDIA);
	kodSpI = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_KOD_SP_I)) ? "%" : request.getParameter(FORM_FILTR_KOD_SP_I);
	cisOboru = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_CIS_OBORU)) ? "%" : request.getParameter(FORM_FILTR_CIS_OBORU);
	studijniReferentka = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_STUDIJNI_REFERENTKA)) ? "%" : request.getParameter(FORM_FILTR_STUDIJNI_REFERENTKA);
	druhPlatby = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_DRUH_PLATBY)) ? "%" : request.getParameter(FORM_FILTR_DRUH_PLATBY);
	nazevPredpisu = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_NAZEV_PREDPISU)) ? "%" : request.getParameter(FORM_FILTR_NAZEV_PREDPISU);
	druhPredpisu = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_DRUH_PREDPISU)) ? "%" : request.getParameter(FORM_FILTR_DRUH_PREDPISU);
	pracovistePredpisu = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_PRACOVISTE_PREDPISU)) ? "%" : request.getParameter(FORM_FILTR_PRACOVISTE_PREDPISU);
	akRokPredpisu = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_AK_ROK_PREDPISU)) ? "%" : request.getParameter(FORM_FILTR_AK_ROK_PREDPISU);
	// Falls back to "" here, not "%", matching the declared default of predpisIdno.
	predpisIdno = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_PREDPISIDNO)) ? "" : request.getParameter(FORM_FILTR_PREDPISIDNO);
	omezeniNaUkoncene = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_OMEZENI_NA_UKONCENE)) ? "N" : request.getParameter(FORM_FILTR_OMEZENI_NA_UKONCENE);
	// The only assignment without an isEmpty test or fallback: the day count is copied straight
	// from the request.
	omezeniNaUkoncenePocetDni = request.getParameter(FORM_FILTR_OMEZENI_NA_UKONCENE_POCET_DNI);
	// The six flags fall back to "X", and the four bounds below fall back to "-9999" or "9999",
	// matching the declared defaults.
	exist58_3vymereni = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_EXIST_58_3_VYMERENI)) ? "X" : request.getParameter(FORM_FILTR_EXIST_58_3_VYMERENI);
	exist58_3splatnost = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_EXIST_58_3_SPLATNOST)) ? "X" : request.getParameter(FORM_FILTR_EXIST_58_3_SPLATNOST);
	nesoulad58_3periodPredp = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_NESOULAD_58_3_PERIOD_PREDP)) ? "X" : request.getParameter(FORM_FILTR_NESOULAD_58_3_PERIOD_PREDP);
	exist58_4vymereni = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_EXIST_58_4_VYMERENI)) ? "X" : request.getParameter(FORM_FILTR_EXIST_58_4_VYMERENI);
	exist58_4splatnost = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_EXIST_58_4_SPLATNOST)) ? "X" : request.getParameter(FORM_FILTR_EXIST_58_4_SPLATNOST);
	nesoulad58_4periodPredp = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_NESOULAD_58_4_PERIOD_PREDP)) ? "X" : request.getParameter(FORM_FILTR_NESOULAD_58_4_PERIOD_PREDP);
	cds58_3od = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_CDS_58_3_OD)) ? "-9999" : request.getParameter(FORM_FILTR_CDS_58_3_OD);
	cds58_3do = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_CDS_58_3_DO)) ? "9999" : request.getParameter(FORM_FILTR_CDS_58_3_DO);
	cds58_4od = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_CDS_58_4_OD)) ? "-9999" : request.getParameter(FORM_FILTR_CDS_58_4_OD);
	cds58_4do = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_CDS_58_4_DO)) ? "9999" : request.getParameter(FORM_FILTR_CDS_58_4_DO);
    }
    
    /**
     * Applies the same defaults as the ActionRequest overload. Most non-empty values also go
     * through UrlUTF8Encoder.decodeSprocentama before they are stored. The isEmpty test runs on
     * the raw parameter, so the emptiness check happens before any decoding.
     */
    public void nastavFiltr(HttpServletRequest request) {
	osCislo = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_OS_CISLO)) ? "%" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_OS_CISLO));
	prijmeni = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_PRIJMENI)) ? "%" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_PRIJMENI));
	stav = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_STAV)) ? "%" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_STAV));
	fakulta = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_FAKULTA)) ? "%" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_FAKULTA));
	typStudia = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_TYP_STUDIA)) ? "%" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_TYP_STUDIA));
	formaStudia = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_FORMA_STUDIA)) ? "%" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_FORMA_STUDIA));
	// kodSpI, cisOboru and studijniReferentka are stored without decoding here, exactly as in the
	// ActionRequest overload. Values written for them by getUrlParamsString, which does encode
	// them, therefore arrive here in whatever form the container hands back.
	kodSpI = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_KOD_SP_I)) ? "%" : request.getParameter(FORM_FILTR_KOD_SP_I);
	cisOboru = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_CIS_OBORU)) ? "%" : request.getParameter(FORM_FILTR_CIS_OBORU);
	studijniReferentka = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_STUDIJNI_REFERENTKA)) ? "%" : request.getParameter(FORM_FILTR_STUDIJNI_REFERENTKA);
	druhPlatby = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_DRUH_PLATBY)) ? "%" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_DRUH_PLATBY));
	nazevPredpisu = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_NAZEV_PREDPISU)) ? "%" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_NAZEV_PREDPISU));
	druhPredpisu = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_DRUH_PREDPISU)) ? "%" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_DRUH_PREDPISU));
	pracovistePredpisu = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_PRACOVISTE_PREDPISU)) ? "%" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_PRACOVISTE_PREDPISU));
	akRokPredpisu = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_AK_ROK_PREDPISU)) ? "%" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_AK_ROK_PREDPISU));
	predpisIdno = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_PREDPISIDNO)) ? "" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_PREDPISIDNO));
	// Neither omezeniNaUkoncene nor the day count is decoded. As in the other overload, the day
	// count gets no fallback.
	omezeniNaUkoncene = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_OMEZENI_NA_UKONCENE)) ? "N" : request.getParameter(FORM_FILTR_OMEZENI_NA_UKONCENE);
	omezeniNaUkoncenePocetDni = request.getParameter(FORM_FILTR_OMEZENI_NA_UKONCENE_POCET_DNI);
	exist58_3vymereni = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_EXIST_58_3_VYMERENI)) ? "X" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_EXIST_58_3_VYMERENI));
	exist58_3splatnost = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_EXIST_58_3_SPLATNOST)) ? "X" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_EXIST_58_3_SPLATNOST));
	nesoulad58_3periodPredp = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_NESOULAD_58_3_PERIOD_PREDP)) ? "X" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_NESOULAD_58_3_PERIOD_PREDP));
	exist58_4vymereni = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_EXIST_58_4_VYMERENI)) ? "X" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_EXIST_58_4_VYMERENI));
	exist58_4splatnost = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_EXIST_58_4_SPLATNOST)) ? "X" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_EXIST_58_4_SPLATNOST));
	nesoulad58_4periodPredp = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_NESOULAD_58_4_PERIOD_PREDP)) ? "X" : UrlUTF8Encoder.decodeSprocentama(request.getParameter(FORM_FILTR_NESOULAD_58_4_PERIOD_PREDP));
	// The four bounds are stored without decoding, with the same numeric-string fallbacks as the
	// ActionRequest overload.
	cds58_3od = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_CDS_58_3_OD)) ? "-9999" : request.getParameter(FORM_FILTR_CDS_58_3_OD);
	cds58_3do = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_CDS_58_3_DO)) ? "9999" : request.getParameter(FORM_FILTR_CDS_58_3_DO);
	cds58_4od = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_CDS_58_4_OD)) ? "-9999" : request.getParameter(FORM_FILTR_CDS_58_4_OD);
	cds58_4do = HelperFunctions.isEmpty(request.getParameter(FORM_FILTR_CDS_58_4_DO)) ? "9999" : request.getParameter(FORM_FILTR_CDS_58_4_DO);
    }

    /**
     * Builds one query string from every criterion, each as name=value under the same keys
     * nastavFiltr reads. The pairs are joined by separators, and the string has no leading ? or &.
     * Most values go through UrlUTF8Encoder.encode. With all defaults, the string starts with the
     * osCislo key, then "=", then the encoded form of "%".
     */
    public String getUrlParamsString() {
	String urlParams = "";
	// The key order here differs from the field order, but since each value is looked up by name,
	// order does not matter to the readers shown. omezeniNaUkoncene and omezeniNaUkoncenePocetDni
	// are concatenated as they stand, without encode.
	urlParams = FORM_FILTR_OS_CISLO + "=" + UrlUTF8Encoder.encode(osCislo)
		+ "&" + FORM_FILTR_PRIJMENI + "=" + UrlUTF8Encoder.encode(prijmeni)
		+ "&" + FORM_FILTR_STAV + "=" + UrlUTF8Encoder.encode(stav)
		+ "&" + FORM_FILTR_FAKULTA + "=" + UrlUTF8Encoder.encode(fakulta)
		+ "&" + FORM_FILTR_FORMA_STUDIA + "=" + UrlUTF8Encoder.encode(formaStudia)
		+ "&" + FORM_FILTR_TYP_STUDIA + "=" + UrlUTF8Encoder.encode(typStudia)
		+ "&&" + FORM_FILTR_CIS_OBORU + "=" + UrlUTF8Encoder.encode(cisOboru)
		+ "&&" + FORM_FILTR_KOD_SP_I + "=" + UrlUTF8Encoder.encode(kodSpI)
		+ "&" + FORM_FILTR_STUDIJNI_REFERENTKA + "=" + UrlUTF8Encoder.encode(studijniReferentka)
		+ "&" + FORM_FILTR_DRUH_PLATBY + "=" + UrlUTF8Encoder.encode(druhPlatby)
		+ "&" + FORM_FILTR_NAZEV_PREDPISU + "=" + UrlUTF8Encoder.encode(nazevPredpisu)
		+ "&" + FORM_FILTR_DRUH_PREDPISU + "=" + UrlUTF8Encoder.encode(druhPredpisu)
		+ "&" + FORM_FILTR_AK_ROK_PREDPISU + "=" + UrlUTF8Encoder.encode(akRokPredpisu)
		+ "&" + FORM_FILTR_PRACOVISTE_PREDPISU + "=" + UrlUTF8Encoder.encode(pracovistePredpisu)
		+ "&" + FORM_FILTR_PREDPISIDNO + "=" + UrlUTF8Encoder.encode(predpisIdno)
		+ "&" + FORM_FILTR_OMEZENI_NA_UKONCENE + "=" + omezeniNaUkoncene
		+ "&" + FORM_FILTR_OMEZENI_NA_UKONCENE_POCET_DNI + "=" + omezeniNaUkoncenePocetDni
		+ "&" + FORM_FILTR_EXIST_58_3_VYMERENI + "=" + UrlUTF8Encoder.encode(exist58_3vymereni)
		+ "&" + FORM_FILTR_EXIST_58_3_SPLATNOST + "=" + UrlUTF8Encoder.encode(exist58_3splatnost)
		+ "&" + FORM_FILTR_NESOULAD_58_3_PERIOD_PREDP + "=" + UrlUTF8Encoder.encode(nesoulad58_3periodPredp)
		+ "&" + FORM_FILTR_EXIST_58_4_VYMERENI + "=" + UrlUTF8Encoder.encode(exist58_4vymereni)
		+ "&" + FORM_FILTR_EXIST_58_4_SPLATNOST + "=" + UrlUTF8Encoder.encode(exist58_4splatnost)
		+ "&" + FORM_FILTR_NESOULAD_58_4_PERIOD_PREDP + "=" + UrlUTF8Encoder.encode(nesoulad58_4periodPredp)
		+ "&" + FORM_FILTR_CDS_58_3_OD + "=" + UrlUTF8Encoder.encode(cds58_3od)
		+ "&" + FORM_FILTR_CDS_58_3_DO + "=" + UrlUTF8Encoder.encode(cds58_3do)
		+ "&" + FORM_FILTR_CDS_58_4_OD + "=" + UrlUTF8Encoder.encode(cds58_4od)
		+ "&" + FORM_FILTR_CDS_58_4_DO + "=" + UrlUTF8Encoder.encode(cds58_4do);
	return urlParams;
    }

    public String getOsCislo() {
	return osCislo;
    }

    /**
     * Like every setter here, this stores the argument unchanged and applies no "%" fallback. An
     * empty string or null set this way stays until the next nastavFiltr call, and
     * getUrlParamsString writes out whatever is held.
     */
    public void setOsCislo(String osCislo) {
	this.osCislo = osCislo;
    }

    public String getPrijmeni() {
	return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
	this.prijmeni = prijmeni;
    }

    public String getStav() {
	return stav;
    }

    public void setStav(String stav) {
	this.stav = stav;
    }

    public String getFakulta() {
	return fakulta;
    }

    public void setFakulta(String fakulta) {
	this.fakulta = fakulta;
    }

    public String getTypStudia() {
	return typStudia;
    }

    public void setTypStudia(String typStudia) {
	this.typStudia = typStudia;
    }

    public String getFormaStudia() {
	return formaStudia;
    }

    public void setFormaStudia(String formaStudia) {
	this.formaStudia = formaStudia;
    }

    public String getDruhPlatby() {
	return druhPlatby;
    }

    public void setDruhPlatby(String druhPlatby) {
	this.druhPlatby = druhPlatby;
    }

    public String getNazevPredpisu() {
	return nazevPredpisu;
    }

    public void setNazevPredpisu(String nazevPredpisu) {
	this.nazevPredpisu = nazevPredpisu;
    }

    public String getDruhPredpisu() {
	return druhPredpisu;
    }

    public void setDruhPredpisu(String druhPredpisu) {
	this.druhPredpisu = druhPredpisu;
    }

    public String getPracovistePredpisu() {
	return pracovistePredpisu;
    }

    public void setPracovistePredpisu(String pracovistePredpisu) {
	this.pracovistePredpisu = pracovistePredpisu;
    }

    public String getAkRokPredpisu() {
	return akRokPredpisu;
    }

    public void setAkRokPredpisu(String akRokPredpisu) {
	this.akRokPredpisu = akRokPredpisu;
    }

    public String getPredpisIdno() {
	return predpisIdno;
    }

    public void setPredpisIdno(String predpisIdno) {
	this.predpisIdno = predpisIdno;
    }

    /**
     * Returns "N" until a request supplies a non-empty value, because both nastavFiltr overloads
     * reset this field to "N" when its parameter is empty.
     */
    public String getOmezeniNaUkoncene() {
	return omezeniNaUkoncene;
    }

    public void setOmezeniNaUkoncene(String omezeniNaUkoncene) {
	this.omezeniNaUkoncene = omezeniNaUkoncene;
    }

    /**
     * Returns the stored value as it stands. After any nastavFiltr call, this is exactly what the
     * request held for this parameter, since no default is applied to it.
     */
    public String getOmezeniNaUkoncenePocetDni() {
	return omezeniNaUkoncenePocetDni;
    }

    public void setOmezeniNaUkoncenePocetDni(String omezeniNaUkoncenePocetDni) {
	this.omezeniNaUkoncenePocetDni = omezeniNaUkoncenePocetDni;
    }

    /**
     * The flag getters return "X" when the request left the matching parameter empty, because
     * nastavFiltr resets them to that value.
     */
    public String getExist58_3vymereni() {
	return exist58_3vymereni;
    }

    public void setExist58_3vymereni(String exist58_3vymereni) {
	this.exist58_3vymereni = exist58_3vymereni;
    }

    public String getExist58_3splatnost() {
	return exist58_3splatnost;
    }

    public void setExist58_3splatnost(String exist58_3splatnost) {
	this.exist58_3splatnost = exist58_3splatnost;
    }

    public String getNesoulad58_3periodPredp() {
	return nesoulad58_3periodPredp;
    }

    public void setNesoulad58_3periodPredp(String nesoulad58_3periodPredp) {
	this.nesoulad58_3periodPredp = nesoulad58_3periodPredp;
    }

    public String getExist58_4vymereni() {
	return exist58_4vymereni;
    }

    public void setExist58_4vymereni(String exist58_4vymereni) {
	this.exist58_4vymereni = exist58_4vymereni;
    }

    public String getExist58_4splatnost() {
	return exist58_4splatnost;
    }

    public void setExist58_4splatnost(String exist58_4splatnost) {
	this.exist58_4splatnost = exist58_4splatnost;
    }

    public String getNesoulad58_4periodPredp() {
	return nesoulad58_4periodPredp;
    }

    public void setNesoulad58_4periodPredp(String nesoulad58_4periodPredp) {
	this.nesoulad58_4periodPredp = nesoulad58_4periodPredp;
    }

    /**
     * The bound getters return the stored string, which this class never checks or converts to a
     * number.
     */
    public String getCds58_3od() {
	return cds58_3od;
    }

    public void setCds58_3od(String cds58_3od) {
	this.cds58_3od = cds58_3od;
    }

    public String getCds58_3do() {
	return cds58_3do;
    }

    public void setCds58_3do(String cds58_3do) {
	this.cds58_3do = cds58_3do;
    }

    public String getCds58_4od() {
	return cds58_4od;
    }

    public void setCds58_4od(String cds58_4od) {
	this.cds58_4od = cds58_4od;
    }

    public String getCds58_4do() {
	return cds58_4do;
    }

    public void setCds58_4do(String cds58_4do) {
	this.cds58_4do = cds58_4do;
    }

    /**
     * @return the kodSpI
     */
    public String getKodSpI() {
	return kodSpI;
    }

    /**
     * @param kodSpI the kodSpI to set
     */
    public void setKodSpI(String kodSpI) {
	// Stored without the fallback that nastavFiltr applies. getUrlParamsString passes this value
	// through UrlUTF8Encoder.encode, while neither nastavFiltr overload decodes it on the way back
	// in.
	this.kodSpI = kodSpI;
    }

    /**
     * @return the cisOboru
     */
    public String getCisOboru() {
	return cisOboru;
    }

    /**
     * @param cisOboru the cisOboru to set
     */
    public void setCisOboru(String cisOboru) {
	// Same handling as kodSpI: stored as given, encoded when written out, and read back by
	// nastavFiltr without decoding.
	this.cisOboru = cisOboru;
    }

    /**
     * @return the studijniReferentka
     */
    public String getStudijniReferentka() {
	return studijniReferentka;
    }

    /**
     * @param studijniReferentka the studijniReferentka to set
     */
    public void setStudijniReferentka(String studijniReferentka) {
	// Same handling as kodSpI and cisOboru: stored as given here, and reset to "%" by nastavFiltr
	// when its parameter is empty.
	this.studijniReferentka = studijniReferentka;
    }
}
