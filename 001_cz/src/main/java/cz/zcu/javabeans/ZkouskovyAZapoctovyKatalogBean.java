/*
 * Holds the settings of a text-form exam and credit catalogue report as one mutable bean of
 * strings and flags. A bean is built in one of four ways: empty, read from the parameters of a
 * submitted form, copied from an earlier bean with a new department, subject and year, or filled
 * with fixed defaults for a subject. The public constants are the form parameter names, so the
 * page that renders the form and the request constructor must use exactly these strings. Values
 * are stored as given, with no checks, and are only read back through the getters or toString.
 */
package cz.zcu.javabeans;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.UrlUTF8Encoder;

import javax.servlet.http.HttpServletRequest;

/**
 * Třída zapouzdřující nastavení pro <b>Zkouškový a zápočtový katalog</b> v textové podobě.
 */
public class ZkouskovyAZapoctovyKatalogBean {

    // --- Pole
    public static final String FORM_HIDDEN_KATALOG = "ZkouskovyAZapoctovyKatalogServlet_FORM_HIDDEN_KATALOG";
    /**
     * Lookups use the string value, not the constant name, and the two need not match. Renaming a
     * constant is harmless, but editing a value changes which form field the request constructor
     * reads.
     */
    public static final String FORM_HIDDEN_PRAC_ZKR = "ZkouskovyAZapoctovyKatalogServlet_FORM_FORM_HIDDEN_PRAC_ZKR";
    public static final String FORM_HIDDEN_ZKR_PREDM = "ZkouskovyAZapoctovyKatalogServlet_FORM_HIDDEN_ZKR_PREDM";
    public static final String FORM_HIDDEN_ROK_VARIANTY = "ZkouskovyAZapoctovyKatalogServlet_FORM_HIDDEN_ROK_VARIANTY";
    public static final String FORM_SELECT_SEMESTR = "ZkouskovyAZapoctovyKatalogServlet_FORM_SELECT_SEMESTR";
    public static final String FORM_CHECKBOX_VYPLNENE_VYSLEDKY = "ZkouskovyAZapoctovyKatalogServlet_FORM_CHECKBOX_VYPLNENE_VYSLEDKY";
    public static final String FORM_SELECT_NADPIS = "ZkouskovyAZapoctovyKatalogServlet_FORM_SELECT_NADPIS";
    public static final String FORM_CHECKBOX_OPAKUJICI = "ZkouskovyAZapoctovyKatalogServlet_FORM_CHECKBOX_OPAKUJICI";
    public static final String FORM_CHECKBOX_DLE_FORMY = "ZkouskovyAZapoctovyKatalogServlet_FORM_CHECKBOX_DLE_FORMY";
    public static final String FORM_CHECKBOX_DLE_KRUHU = "ZkouskovyAZapoctovyKatalogServlet_FORM_CHECKBOX_DLE_KRUHU";
    public static final String FORM_CHECKBOX_OBOR = "ZkouskovyAZapoctovyKatalogServlet_FORM_CHECKBOX_OBOR";
    public static final String FORM_SELECT_POD_PODPISEM = "ZkouskovyAZapoctovyKatalogServlet_FORM_SELECT_POD_PODPISEM";
    public static final String FORM_CHECKBOX_ODDELENI = "ZkouskovyAZapoctovyKatalogServlet_FORM_CHECKBOX_ODDELENI";
    public static final String FORM_SELECT_ZOBRAZOVAT = "ZkouskovyAZapoctovyKatalogServlet_FORM_SELECT_ZOBRAZOVAT";
    public static final String FORM_CHECKBOX_UKONC_STUD = "ZkouskovyAZapoctovyKatalogServlet_FORM_CHECKBOX_UKONC_STUD";
    public static final String FORM_CHECKBOX_PRERUS_STUD = "ZkouskovyAZapoctovyKatalogServlet_FORM_CHECKBOX_PRERUS_STUD";
    /**
     * The value says INPUT_TEXT although the constant is named as a select. Only the value decides
     * which parameter the request constructor reads for the attempt setting, and the same holds
     * for the grade key below.
     */
    public static final String FORM_SELECT_POKUS = "ZkouskovyAZapoctovyKatalogServlet_FORM_INPUT_TEXT_POKUS";
    public static final String FORM_SELECT_HODNOCENI = "ZkouskovyAZapoctovyKatalogServlet_FORM_INPUT_TEXT_HODNOCENI";
    public static final String FORM_SELECT_TRIDENI_V_DETAILU = "ZkouskovyAZapoctovyKatalogServlet_FORM_SELECT_TRIDENI_V_DETAILU";
    public static final String FORM_SELECT_FORMA_STUDIA = "ZkouskovyAZapoctovyKatalogServlet_FORM_SELECT_FORMA_STUDIA";
    public static final String FORM_CHECKBOX_UZNANE_I_ODLOZENE_HODNOCENI = "ZkouskovyAZapoctovyKatalogServlet_FORM_CHECKBOX_UZNANE_I_ODLOZENE_HODNOCENI";
    public static final String FORM_CHECKBOX_PROTOKOL_DO_SPISOVNY = "ZkouskovyAZapoctovyKatalogServlet_FORM_CHECKBOX_PROTOKOL_DO_SPISOVNY";

    // --- Nastavení
    private String katalogPredmet; // Zkratka předmětu
    /**
     * When read from a form, this value and the subject are URL-decoded first.
     */
    private String katalogKatedra; // Zkratka katedry/pracoviště
    /**
     * Unlike the department and subject, the year is read from the request without
     * UrlUTF8Encoder.decode, so it is kept exactly as the parameter arrived.
     */
    private String katalogRokVarianty; // Rok varianty
    private String semestr;
    private String formaStudia;
    /**
     * All boolean fields are set from checkboxes in the request constructor and are false after
     * the no-argument constructor, where every String field is null.
     */
    private boolean vyplneneVysledky;
    private String nadpisSestavy;
    private boolean pouzeOpakujici;
    private boolean zobrazovatObor;
    private String podPodpisem;
    private boolean oddeleniSloupcu;
    private String zobrazovatVyucujici;
    private boolean ukoncStudenty;
    private boolean prerusStudenty;
    /**
     * The attempt and grade settings hold codes as text ("0" and "00" in the defaults), so nothing
     * here parses or range-checks them.
     */
    private String pokusCislo;
    private String hodnoceni;
    private String trideniVDetailu;
    private boolean uznaneIOdlozeneHodnoceni;
    private boolean protokolDoSpisovny;


    // --- Konstruktory
    public ZkouskovyAZapoctovyKatalogBean() {
    }

    /**
     * Hlavní konstruktor, který převede parametry z GET nebo POST metodou předané v <code>request</code> na celé nastavení (uložené v této třídě)
     * @param request Data předaná formulářem
     */
    public ZkouskovyAZapoctovyKatalogBean(HttpServletRequest request) {
        // Department and subject go through UrlUTF8Encoder.decode before being stored, so the form
        // must post them encoded. The result for a missing parameter depends on
        // getStringFromRequest.
        setKatalogKatedra(UrlUTF8Encoder.decode(HelperFunctions.getStringFromRequest(request, ZkouskovyAZapoctovyKatalogBean.FORM_HIDDEN_PRAC_ZKR)));
        setKatalogPredmet(UrlUTF8Encoder.decode(HelperFunctions.getStringFromRequest(request,ZkouskovyAZapoctovyKatalogBean.FORM_HIDDEN_ZKR_PREDM)));
        setKatalogRokVarianty(HelperFunctions.getStringFromRequest(request,ZkouskovyAZapoctovyKatalogBean.FORM_HIDDEN_ROK_VARIANTY));
        // Select values such as the semester are stored as returned, without decoding.
        setSemestr(HelperFunctions.getStringFromRequest(request, ZkouskovyAZapoctovyKatalogBean.FORM_SELECT_SEMESTR));

        setFormaStudia(HelperFunctions.getStringFromRequest(request, ZkouskovyAZapoctovyKatalogBean.FORM_SELECT_FORMA_STUDIA));
        // Each flag becomes true exactly when isEmptyParam reports its parameter as not empty. A
        // browser does not send an unchecked checkbox at all, so an unchecked box gives false.
        setVyplneneVysledky(!HelperFunctions.isEmptyParam(request, ZkouskovyAZapoctovyKatalogBean.FORM_CHECKBOX_VYPLNENE_VYSLEDKY));
        setNadpisSestavy(HelperFunctions.getStringFromRequest(request,ZkouskovyAZapoctovyKatalogBean.FORM_SELECT_NADPIS));

        setPouzeOpakujici(!HelperFunctions.isEmptyParam(request,ZkouskovyAZapoctovyKatalogBean.FORM_CHECKBOX_OPAKUJICI));
        setZobrazovatObor(!HelperFunctions.isEmptyParam(request,ZkouskovyAZapoctovyKatalogBean.FORM_CHECKBOX_OBOR));
        setPodPodpisem(HelperFunctions.getStringFromRequest(request,ZkouskovyAZapoctovyKatalogBean.FORM_SELECT_POD_PODPISEM));
        setOddeleniSloupcu(!HelperFunctions.isEmptyParam(request,ZkouskovyAZapoctovyKatalogBean.FORM_CHECKBOX_ODDELENI));
        // Assignment goes through the setters, so any check later added to a setter applies to
        // form input but not to the other constructors, which write the fields directly.
        setZobrazovatVyucujici(HelperFunctions.getStringFromRequest(request,ZkouskovyAZapoctovyKatalogBean.FORM_SELECT_ZOBRAZOVAT));

        setUkoncStudenty(!HelperFunctions.isEmptyParam(request,ZkouskovyAZapoctovyKatalogBean.FORM_CHECKBOX_UKONC_STUD));
        setPrerusStudenty(!HelperFunctions.isEmptyParam(request,ZkouskovyAZapoctovyKatalogBean.FORM_CHECKBOX_PRERUS_STUD));
        setPokusCislo(HelperFunctions.getStringFromRequest(request,ZkouskovyAZapoctovyKatalogBean.FORM_SELECT_POKUS));
        setHodnoceni(HelperFunctions.getStringFromRequest(request,ZkouskovyAZapoctovyKatalogBean.FORM_SELECT_HODNOCENI));
        setTrideniVDetailu(HelperFunctions.getStringFromRequest(request,ZkouskovyAZapoctovyKatalogBean.FORM_SELECT_TRIDENI_V_DETAILU));
        setUznaneIOdlozeneHodnoceni(!HelperFunctions.isEmptyParam(request,ZkouskovyAZapoctovyKatalogBean.FORM_CHECKBOX_UZNANE_I_ODLOZENE_HODNOCENI));
        // Each setting is read on its own, so the order of these calls does not change the result.
        setProtokolDoSpisovny(!HelperFunctions.isEmptyParam(request,ZkouskovyAZapoctovyKatalogBean.FORM_CHECKBOX_PROTOKOL_DO_SPISOVNY));
    }

    /**
     * Použít při převzetí nastavení z <code>stareNastaveni</code> pro nový předmět <i>katalogPredmet</i>
     */
    public ZkouskovyAZapoctovyKatalogBean(String katalogKatedra, String katalogPredmet, String katalogRokVarianty, ZkouskovyAZapoctovyKatalogBean stareNastaveni) {
        // stareNastaveni must not be null, because every assignment below calls one of its
        // getters. Only the three identifying values come from the arguments, and every other
        // setting is taken over from the old bean.
        this.katalogPredmet = katalogPredmet;
        this.katalogKatedra = katalogKatedra;
        this.katalogRokVarianty = katalogRokVarianty;

        // String settings are copied by reference. Strings are immutable and the setters replace
        // references, so a later setter call on either bean leaves the other unchanged.
        semestr = stareNastaveni.getSemestr();
        formaStudia = stareNastaveni.getFormaStudia();
        vyplneneVysledky = stareNastaveni.isVyplneneVysledky();
        nadpisSestavy = stareNastaveni.getNadpisSestavy();
        pouzeOpakujici = stareNastaveni.isPouzeOpakujici();
        zobrazovatObor = stareNastaveni.isZobrazovatObor();
        podPodpisem = stareNastaveni.getPodPodpisem();
        oddeleniSloupcu = stareNastaveni.isOddeleniSloupcu();
        zobrazovatVyucujici = stareNastaveni.getZobrazovatVyucujici();
        // The flags are copied by value, so the new bean keeps the old bean's checkbox choices.
        ukoncStudenty = stareNastaveni.isUkoncStudenty();
        prerusStudenty = stareNastaveni.isPrerusStudenty();
        pokusCislo = stareNastaveni.getPokusCislo();
        hodnoceni = stareNastaveni.getHodnoceni();
        trideniVDetailu = stareNastaveni.getTrideniVDetailu();
        protokolDoSpisovny = stareNastaveni.isProtokolDoSpisovny();
        // This assignment and the previous one are in a different order from the field list. This
        // has no effect, because each assignment is independent.
        uznaneIOdlozeneHodnoceni = stareNastaveni.isUznaneIOdlozeneHodnoceni();
    }

    /**
     * Použít jako <b>nastavení "defaultní"</b> pro zadaný předmět.
     */
    public ZkouskovyAZapoctovyKatalogBean(String katalogKatedra, String katalogPredmet, String katalogRokVarianty) {
        // The arguments come in the order department, subject, year, while the fields are assigned
        // subject first. Callers must follow the parameter order, because all three are Strings
        // and a swap would not be caught at compile time.
        this.katalogPredmet = katalogPredmet;
        this.katalogKatedra = katalogKatedra;
        this.katalogRokVarianty = katalogRokVarianty;

        // The defaults are literal codes. Semester and form of study both get "%", and these codes
        // only mean something to whatever reads the bean.
        semestr = "%";
        formaStudia = "%";
        // Of the flags, only vyplneneVysledky starts true here. ukoncStudenty, prerusStudenty and
        // uznaneIOdlozeneHodnoceni stay false, unlike in the four-argument constructor.
        vyplneneVysledky = true;
        nadpisSestavy = "1";
        pouzeOpakujici = false;
        zobrazovatObor = false;
        podPodpisem = "1";
        oddeleniSloupcu = false;
        zobrazovatVyucujici = "1";
        ukoncStudenty = false;
        prerusStudenty = false;
        pokusCislo = "0";
        hodnoceni = "00";
        trideniVDetailu = "1";
        uznaneIOdlozeneHodnoceni = false;
        protokolDoSpisovny = false;
    }

    /**
     * Výchozí nastavení pro zadaný předmět a semestr, včetně ukončených a přerušených studentů a uznaného i odloženého hodnocení.
     */
    public ZkouskovyAZapoctovyKatalogBean(String pracZkr, String zkrPredm, String rokVarianty, String semestr) {
        // The parameter order matches the three-argument constructor, department, subject and
        // year, followed by an explicit semester in place of the "%" default.
        this.katalogKatedra = pracZkr;
        this.katalogPredmet = zkrPredm;
        this.katalogRokVarianty = rokVarianty;
        this.semestr = semestr;

        formaStudia = "%";
        vyplneneVysledky = true;
        nadpisSestavy = "1";
        pouzeOpakujici = false;
        zobrazovatObor = false;
        podPodpisem = "1";
        oddeleniSloupcu = false;
        zobrazovatVyucujici = "1";
        // These three flags are true here and false in the three-argument defaults. Every other
        // setting matches those defaults value for value.
        ukoncStudenty = true;
        prerusStudenty = true;
        pokusCislo = "0";
        hodnoceni = "00";
        trideniVDetailu = "1";
        uznaneIOdlozeneHodnoceni = true;
        protokolDoSpisovny = false;
    }

    // --- Getry a Setry
    public String getKatalogPredmet() {
        return katalogPredmet;
    }

    /**
     * Also used by the request constructor to store the decoded subject, so a null from the
     * request lookup would be stored here unchanged.
     */
    public void setKatalogPredmet(String katalogPredmet) {
        this.katalogPredmet = katalogPredmet;
    }

    public String getKatalogKatedra() {
        return katalogKatedra;
    }

    /**
     * Receives the decoded department when the bean is built from a form.
     */
    public void setKatalogKatedra(String katalogKatedra) {
        this.katalogKatedra = katalogKatedra;
    }

    public String getKatalogRokVarianty() {
        return katalogRokVarianty;
    }

    public void setKatalogRokVarianty(String katalogRokVarianty) {
        this.katalogRokVarianty = katalogRokVarianty;
    }

    public String getSemestr() {
        return semestr;
    }

    /**
     * Accepts any string, including the "%" default, without checking it against the semester
     * choices.
     */
    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public boolean isVyplneneVysledky() {
        return vyplneneVysledky;
    }

    /**
     * Set from FORM_CHECKBOX_VYPLNENE_VYSLEDKY by the request constructor. It defaults to true in
     * both filled-in constructors.
     */
    public void setVyplneneVysledky(boolean vyplneneVysledky) {
        this.vyplneneVysledky = vyplneneVysledky;
    }

    public String getNadpisSestavy() {
        return nadpisSestavy;
    }

    public void setNadpisSestavy(String nadpisSestavy) {
        this.nadpisSestavy = nadpisSestavy;
    }

    public boolean isPouzeOpakujici() {
        return pouzeOpakujici;
    }

    public void setPouzeOpakujici(boolean pouzeOpakujici) {
        this.pouzeOpakujici = pouzeOpakujici;
    }

    public boolean isZobrazovatObor() {
        return zobrazovatObor;
    }

    public void setZobrazovatObor(boolean zobrazovatObor) {
        this.zobrazovatObor = zobrazovatObor;
    }

    public String getPodPodpisem() {
        return podPodpisem;
    }

    public void setPodPodpisem(String podPodpisem) {
        this.podPodpisem = podPodpisem;
    }

    public boolean isOddeleniSloupcu() {
        return oddeleniSloupcu;
    }

    public void setOddeleniSloupcu(boolean oddeleniSloupcu) {
        this.oddeleniSloupcu = oddeleniSloupcu;
    }

    public String getZobrazovatVyucujici() {
        return zobrazovatVyucujici;
    }

    public void setZobrazovatVyucujici(String zobrazovatVyucujici) {
        this.zobrazovatVyucujici = zobrazovatVyucujici;
    }

    public boolean isUkoncStudenty() {
        return ukoncStudenty;
    }

    public void setUkoncStudenty(boolean ukoncStudenty) {
        this.ukoncStudenty = ukoncStudenty;
    }

    public boolean isPrerusStudenty() {
        return prerusStudenty;
    }

    public void setPrerusStudenty(boolean prerusStudenty) {
        this.prerusStudenty = prerusStudenty;
    }

    public String getPokusCislo() {
        return pokusCislo;
    }

    /**
     * The attempt code is kept as text, for example "0" from the defaults.
     */
    public void setPokusCislo(String pokusCislo) {
        this.pokusCislo = pokusCislo;
    }

    public String getHodnoceni() {
        return hodnoceni;
    }

    /**
     * The grade code is kept as text, for example "00" from the defaults, so leading zeros are
     * preserved.
     */
    public void setHodnoceni(String hodnoceni) {
        this.hodnoceni = hodnoceni;
    }

    public String getTrideniVDetailu() {
        return trideniVDetailu;
    }

    public void setTrideniVDetailu(String trideniVDetailu) {
        this.trideniVDetailu = trideniVDetailu;
    }

    public String getFormaStudia() {
        return formaStudia;
    }

    /**
     * Read from FORM_SELECT_FORMA_STUDIA, which is the parameter read right after the semester in
     * the request constructor.
     */
    public void setFormaStudia(String formaStudia) {
        this.formaStudia = formaStudia;
    }

    public boolean isProtokolDoSpisovny() {
        return protokolDoSpisovny;
    }

    public void setProtokolDoSpisovny(boolean protokolDoSpisovny) {
        this.protokolDoSpisovny = protokolDoSpisovny;
    }

    public boolean isUznaneIOdlozeneHodnoceni() {
        return uznaneIOdlozeneHodnoceni;
    }

    /**
     * This is the last setter the request constructor calls, apart from protokolDoSpisovny. Like
     * the others, it only replaces the flag.
     */
    public void setUznaneIOdlozeneHodnoceni(boolean uznaneIOdlozeneHodnoceni) {
        this.uznaneIOdlozeneHodnoceni = uznaneIOdlozeneHodnoceni;
    }

    @Override
    public String toString() {
        // Text fields are printed in single quotes and flags without quotes, in declaration order.
        // A null field prints as the word null instead of failing, because string concatenation
        // converts null that way.
        return "ZkouskovyAZapoctovyKatalogBean{" +
                "katalogPredmet='" + katalogPredmet + '\'' +
                ", katalogKatedra='" + katalogKatedra + '\'' +
                ", katalogRokVarianty='" + katalogRokVarianty + '\'' +
                ", semestr='" + semestr + '\'' +
                ", formaStudia='" + formaStudia + '\'' +
                ", vyplneneVysledky=" + vyplneneVysledky +
                ", nadpisSestavy='" + nadpisSestavy + '\'' +
                ", pouzeOpakujici=" + pouzeOpakujici +
                ", zobrazovatObor=" + zobrazovatObor +
                ", podPodpisem='" + podPodpisem + '\'' +
                ", oddeleniSloupcu=" + oddeleniSloupcu +
                ", zobrazovatVyucujici='" + zobrazovatVyucujici + '\'' +
                ", ukoncStudenty=" + ukoncStudenty +
                ", prerusStudenty=" + prerusStudenty +
                ", pokusCislo='" + pokusCislo + '\'' +
                ", hodnoceni='" + hodnoceni + '\'' +
                ", trideniVDetailu='" + trideniVDetailu + '\'' +
                ", uznaneIOdlozeneHodnoceni=" + uznaneIOdlozeneHodnoceni +
                ", protokolDoSpisovny=" + protokolDoSpisovny +
                '}';
    }
}
