/*
 * Holds one qualification thesis record: its identifiers, author, workplace, supervisor and
 * trainer ids and names, print and defence flags, and the results and assessment of a plagiarism
 * check. Most members are plain accessors filled and read by other code. plagiatStav is a bit
 * mask: pridejStav and odeberStav set and clear bits, isStavHotovo and isStavProbiha test single
 * flags, and getPlagiatStavTxt turns the set bits into Czech resource texts. The plagiarism
 * comment is sanitised as HTML and can then be reshaped for Jasper output. isVedouciPrace and
 * isSkolitelPrace check a teacher id against the stored id lists.
 */
package cz.zcu.stag.rwdao.kvalifprace;

import cz.zcu.muni.MuniXMLConstants;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.convertors.FormatConvertors;
import cz.zcu.util.convertors.FormatConvertorsConstants;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class KvalifikacniPrace implements Serializable {
    /**
     * Values for plagiatSystem, naming which plagiarism system produced the result; they are
     * compared as strings, so "1" is not equal to the integer 1.
     */
    public static final String PLAGIAT_SYSTEM_THESES_CZ = "1";
    public static final String PLAGIAT_SYSTEM_ODEVZDEJ_CZ = "2";
    /**
     * Numeric key of the thesis; getIdentifikatorForTheses falls back to it when identifikator is
     * empty.
     */
    private long adipIdno;
    private String identifikator;
    private String temaHlavni;
    private String osCislo;
    private String jmenoAutora;
    private String prijmeniAutora;
    private String fakulta;
    private String fakultaCisloPracoviste;
    private String katedra;
    private String tisknout;
    private boolean neobhajeno;
    /**
     * Raw list of supervisor teacher ids; isVedouciPrace passes a Long to contains, which uses
     * equals, so only Long elements can ever match, and an Integer 42 would not match Long 42.
     */
    private List vedouciUcitIdna;
    /**
     * Names are kept as one string apart from vedouciUcitIdna; nothing in this class keeps the two
     * in step.
     */
    private String vedouciJmena; // multiple values
    private List skoliteleUcitIdna; // multiple values
    private String skoliteleJmena; // multiple values
    private Date plagiatDatum;
    /**
     * Nullable, so "not measured" stays distinct from a real count of 0.
     */
    private Integer plagiatPocetPodobnych;   //optional
    private Integer plagiatNejPodobnost;   //optional
    /**
     * Bit mask of plagiarism-check states, where each set bit is one state; 0 has its own text in
     * getPlagiatStavTxt.
     */
    private int plagiatStav;
    /**
     * The array reference is stored and returned as is, so changes made by a caller to the array
     * are seen here too.
     */
    private byte[] plagiatResult;
    private String plagiatResultMime;
    private String plagiatSystem;
    private String plagiatResultUrl;
    /**
     * Stored as given, including null; only the getter maps null to "X".
     */
    private String plagiatPosouzeniPodobnosti;
    private String plagiatPosouzeniPodobnostiSlovne;
    private Date plagiatPosouzeniDatum;
    private Long plagiatPosouzeniUcitIdno;
    private String plagiatPosouzeniUcitel;
    private String plagiatKomentar;

    /**
     * Vrati identifikator prace ve formatu, v jakem je pouzival system Theses.cz
     *
     * @return identifikator nebo adipIdno, pokud neni identifikator vyplnen (zkompletovan)
     */
    public String getIdentifikatorForTheses() {
        // With identifikator empty and adipIdno 1234 this returns "1234"; otherwise it returns
        // identifikator unchanged.
        return HelperFunctions.isEmpty(identifikator) ? String.valueOf(adipIdno) : identifikator;
    }

    public byte[] getPlagiatResult() {
        return plagiatResult;
    }

    public void setPlagiatResult(byte[] plagiatResult) {
        this.plagiatResult = plagiatResult;
    }

    public Date getPlagiatDatum() {
        return plagiatDatum;
    }

    public void setPlagiatDatum(Date plagiatDatum) {
        this.plagiatDatum = plagiatDatum;
    }

    public Integer getPlagiatNejPodobnost() {
        return plagiatNejPodobnost;
    }

    public void setPlagiatNejPodobnost(Integer plagiatNejPodobnost) {
        this.plagiatNejPodobnost = plagiatNejPodobnost;
    }

    public int getPlagiatStav() {
        return plagiatStav;
    }


    /**
     * Získá textový popis stavu plagiátu předané práce.
     *
     * @return popis stavu, pokud existuje více stavů, tak oddělené čárkou
     */
    public String getPlagiatStavTxt() {
        // The Czech locale is always used, whatever the caller's locale.
        ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(TextUtils.LOCALE_CZ);
        StringBuilder result = new StringBuilder(64);
        // i takes the values 1, 2, 4 and 8 and the loop stops at 16, so only the four lowest bits
        // get a text; with plagiatStav 5 the keys stav.1 and stav.4 are read.
        for (int i = 1; i <= 8; i *= 2) {
            if ((plagiatStav & i) != 0) {
                // The separator goes only between texts, so 5 yields "text1, text4" with no
                // leading comma.
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(resourceInfo.getString("prace.plagiaty.stav." + i));
            }
        }
        // Only the exact value 0 gets the stav.0 text; a value such as 16, with only higher bits
        // set, returns an empty string.
        if (plagiatStav == 0) {
            result.append(resourceInfo.getString("prace.plagiaty.stav." + 0));
        }
        return result.toString();
    }

    /**
     * Přidá předanou hodnotu stavu k plagiátu předané práce.
     *
     * @param stav hodnota, která bude přidána jako další stav nastavený k plagiátů práce
     */
    public KvalifikacniPrace pridejStav(int stav) {
        // Bitwise OR leaves the other flags as they are: with state 1, adding 4 gives 5, and
        // adding 4 again leaves 5.
        plagiatStav |= stav;
        // Returning this allows calls to be chained, for example pridejStav(a).odeberStav(b).
        return this;
    }


    /**
     * Odebere předanou hodnotu od stavu plagiátu předané práce.
     *
     * @param stav hodnota, která bude odebrána ze stavu plagiátů práce
     */
    public KvalifikacniPrace odeberStav(int stav) {
        // Clears only the bits of stav: 5 with stav 4 gives 1, and clearing a bit that is not set
        // changes nothing.
        plagiatStav &= ~stav;
        return this;
    }

    public boolean isStavHotovo() {
        // Tests a single bit, so this and isStavProbiha can both be true at once, since pridejStav
        // does not clear other flags.
        return (plagiatStav & MuniXMLConstants.PL_STAV_VYSLEDKY) != 0;
    }

    public boolean isStavProbiha() {
        return (plagiatStav & MuniXMLConstants.PL_STAV_BYLO_ODESLANO) != 0;
    }


    public void setPlagiatStav(int plagiatStav) {
        this.plagiatStav = plagiatStav;
    }


    public Integer getPlagiatPocetPodobnych() {
        return plagiatPocetPodobnych;
    }

    public void setPlagiatPocetPodobnych(Integer plagiatPocetPodobnych) {
        this.plagiatPocetPodobnych = plagiatPocetPodobnych;
    }

    public long getAdipIdno() {
        return adipIdno;
    }

    public void setAdipIdno(long adipIdno) {
        this.adipIdno = adipIdno;
    }

    public String getFakultaCisloPracoviste() {
        return fakultaCisloPracoviste;
    }

    public void setFakultaCisloPracoviste(String fakultaCisloPracoviste) {
        this.fakultaCisloPracoviste = fakultaCisloPracoviste;
    }

    public String getTemaHlavni() {
        return temaHlavni;
    }

    public void setTemaHlavni(String temaHlavni) {
        this.temaHlavni = temaHlavni;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getIdentifikator() {
        return identifikator;
    }

    public void setIdentifikator(String identifikator) {
        this.identifikator = identifikator;
    }

    public List getVedouciUcitIdna() {
        return vedouciUcitIdna;
    }

    public void setVedouciUcitIdna(List vedouciUcitIdna) {
        this.vedouciUcitIdna = vedouciUcitIdna;
    }

    /**
     * Zkontroluje, zda je daný ucitel vedoucim předaná práce.
     *
     * @param ucitIdno IDNO učitele
     * @return true, pokud je to jeho vedoucí práce nebo false, v ostatních případech
     */
    public boolean isVedouciPrace(Long ucitIdno) {
        // A null list or a null id yields false instead of calling contains; the list is searched
        // with equals, so the id must be the same Long value.
        return vedouciUcitIdna == null || ucitIdno == null ? false : vedouciUcitIdna.contains(ucitIdno);
    }

    /**
     * Zkontroluje, zda je daný ucitel školitel předané práce.
     *
     * @param ucitIdno IDNO učitele
     * @return true, pokud je to jeho školitel práce nebo false, v ostatních případech
     */
    public boolean isSkolitelPrace(Long ucitIdno) {
        // Same rule as isVedouciPrace, applied to the trainer id list.
        return skoliteleUcitIdna == null || ucitIdno == null ? false : skoliteleUcitIdna.contains(ucitIdno);
    }


    public String getPlagiatPosouzeniPodobnosti() {
        // A missing assessment is reported as "X" and never as null, so callers can compare
        // strings without a null check.
        return plagiatPosouzeniPodobnosti == null ? "X" : plagiatPosouzeniPodobnosti;
    }

    public void setPlagiatPosouzeniPodobnosti(String plagiatPosouzeniPodobnosti) {
        this.plagiatPosouzeniPodobnosti = plagiatPosouzeniPodobnosti;
    }

    public String getPlagiatPosouzeniPodobnostiSlovne() {
        return plagiatPosouzeniPodobnostiSlovne;
    }

    public void setPlagiatPosouzeniPodobnostiSlovne(String plagiatPosouzeniPodobnostiSlovne) {
        this.plagiatPosouzeniPodobnostiSlovne = plagiatPosouzeniPodobnostiSlovne;
    }

    public String getPlagiatKomentar() {
        return plagiatKomentar;
    }

    public String getPlagiatKomentarSafeHtml() {
        // Passes the raw comment through the project HTML converter set to HTML input, so pages
        // get the converted form and not the stored text.
        return FormatConvertors.convertHtmlToHtmlUtf8(plagiatKomentar, FormatConvertorsConstants.DataFormat.html);
    }

    public String getPlagiatKomentarForJasper() {
        // Starts from the converted HTML and not from the raw comment, so Jasper output goes
        // through the same conversion as the web page.
        String value = getPlagiatKomentarSafeHtml();
        // Each string in HTML_JASPER_REPLACE_FROM is replaced by the entry at the same index in
        // HTML_JASPER_REPLACE_TO, in a single pass over the text.
        String jasperReplace = StringUtils.replaceEach(value,
                FormatConvertors.HTML_JASPER_REPLACE_FROM, FormatConvertors.HTML_JASPER_REPLACE_TO);
        // Unescaping runs after the replacement, so it works on text the replacement has already
        // changed; swapping the two steps changes what the replacement sees.
        jasperReplace = FormatConvertors.HTML4_UNESCAPE_TRANSLATOR_FOR_JASPER.translate(jasperReplace);
        return jasperReplace;
    }

    public void setPlagiatKomentar(String plagiatKomentar) {
        this.plagiatKomentar = plagiatKomentar;
    }

    public String getVedouciJmena() {
        return vedouciJmena;
    }

    public void setVedouciJmena(String vedouciJmena) {
        this.vedouciJmena = vedouciJmena;
    }

    public String getJmenoAutora() {
        return jmenoAutora;
    }

    public void setJmenoAutora(String jmenoAutora) {
        this.jmenoAutora = jmenoAutora;
    }

    public String getPrijmeniAutora() {
        return prijmeniAutora;
    }

    public void setPrijmeniAutora(String prijmeniAutora) {
        this.prijmeniAutora = prijmeniAutora;
    }

    public String getTisknout() {
        return tisknout;
    }

    public void setTisknout(String tisknout) {
        this.tisknout = tisknout;
    }

    public boolean isNeobhajeno() {
        return neobhajeno;
    }

    public void setNeobhajeno(boolean neobhajeno) {
        this.neobhajeno = neobhajeno;
    }

    public Date getPlagiatPosouzeniDatum() {
        return plagiatPosouzeniDatum;
    }

    public void setPlagiatPosouzeniDatum(Date plagiatPosouzeniDatum) {
        this.plagiatPosouzeniDatum = plagiatPosouzeniDatum;
    }

    public Long getPlagiatPosouzeniUcitIdno() {
        return plagiatPosouzeniUcitIdno;
    }

    public void setPlagiatPosouzeniUcitIdno(Long plagiatPosouzeniUcitIdno) {
        this.plagiatPosouzeniUcitIdno = plagiatPosouzeniUcitIdno;
    }

    public String getPlagiatPosouzeniUcitel() {
        return plagiatPosouzeniUcitel;
    }

    public void setPlagiatPosouzeniUcitel(String plagiatPosouzeniUcitel) {
        this.plagiatPosouzeniUcitel = plagiatPosouzeniUcitel;
    }

    public String getPlagiatResultMime() {
        return plagiatResultMime;
    }

    /**
     * Unlike most setters here, this returns this so that the mime, system and URL can be set in
     * one chained expression.
     */
    public KvalifikacniPrace setPlagiatResultMime(String plagiatResultMime) {
        this.plagiatResultMime = plagiatResultMime;
        return this;
    }

    public String getPlagiatSystem() {
        return plagiatSystem;
    }

    public KvalifikacniPrace setPlagiatSystem(String plagiatSystem) {
        this.plagiatSystem = plagiatSystem;
        return this;
    }

    public String getPlagiatResultUrl() {
        return plagiatResultUrl;
    }

    public KvalifikacniPrace setPlagiatResultUrl(String plagiatResultUrl) {
        this.plagiatResultUrl = plagiatResultUrl;
        return this;
    }

    public List getSkoliteleUcitIdna() {
        return skoliteleUcitIdna;
    }

    public void setSkoliteleUcitIdna(List skoliteleUcitIdna) {
        this.skoliteleUcitIdna = skoliteleUcitIdna;
    }

    public String getSkoliteleJmena() {
        return skoliteleJmena;
    }

    public void setSkoliteleJmena(String skoliteleJmena) {
        this.skoliteleJmena = skoliteleJmena;
    }

    @Override
    public String toString() {
        // Every field is printed, and Arrays.toString writes each byte of plagiatResult, so the
        // output grows with the size of the stored result.
        return "KvalifikacniPrace{" +
                "adipIdno=" + adipIdno +
                ", identifikator='" + identifikator + '\'' +
                ", temaHlavni='" + temaHlavni + '\'' +
                ", osCislo='" + osCislo + '\'' +
                ", jmenoAutora='" + jmenoAutora + '\'' +
                ", prijmeniAutora='" + prijmeniAutora + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", fakultaCisloPracoviste='" + fakultaCisloPracoviste + '\'' +
                ", katedra='" + katedra + '\'' +
                ", tisknout='" + tisknout + '\'' +
                ", neobhajeno=" + neobhajeno +
                ", vedouciUcitIdna=" + vedouciUcitIdna +
                ", vedouciJmena='" + vedouciJmena + '\'' +
                ", skoliteleUcitIdna=" + skoliteleUcitIdna +
                ", skoliteleJmena='" + skoliteleJmena + '\'' +
                ", plagiatDatum=" + plagiatDatum +
                ", plagiatPocetPodobnych=" + plagiatPocetPodobnych +
                ", plagiatNejPodobnost=" + plagiatNejPodobnost +
                ", plagiatStav=" + plagiatStav +
                ", plagiatResult=" + Arrays.toString(plagiatResult) +
                ", plagiatResultMime='" + plagiatResultMime + '\'' +
                ", plagiatSystem='" + plagiatSystem + '\'' +
                ", plagiatResultUrl='" + plagiatResultUrl + '\'' +
                ", plagiatPosouzeniPodobnosti='" + plagiatPosouzeniPodobnosti + '\'' +
                ", plagiatPosouzeniPodobnostiSlovne='" + plagiatPosouzeniPodobnostiSlovne + '\'' +
                ", plagiatPosouzeniDatum=" + plagiatPosouzeniDatum +
                ", plagiatPosouzeniUcitIdno=" + plagiatPosouzeniUcitIdno +
                ", plagiatPosouzeniUcitel='" + plagiatPosouzeniUcitel + '\'' +
                ", plagiatKomentar='" + plagiatKomentar + '\'' +
                '}';
    }
}
