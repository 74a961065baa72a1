/*
 * Holds one uploaded student submission: the IDs of the work, topic and team, the author's
 * personal number, file metadata and storage path, the upload stream, the validation outcome, a
 * teacher's correction with an optional file and date, the read date, and plagiarism-check data.
 * Most members are plain accessors. setOs_cislo normalises case. isJePrectena derives a flag from
 * the read date. pridejStav and odeberStav edit the plagiatStav bit mask in place and return the
 * same object, so calls can be chained.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import java.io.InputStream;
import java.util.Date;

public class OdevzdanaPrace {

    // konstanty pro plagiatStav, bitove masky
    public static final int PL_STAV_JESTE_NEODESLANO = 0;
    /**
     * Each flag takes its own bit (1, 2 and 4), so any combination fits in one int.
     * PL_STAV_JESTE_NEODESLANO is 0, so it cannot be added or removed with pridejStav or
     * odeberStav. It only equals a mask with no bit set.
     */
    public static final int PL_STAV_ODESLAT = 1 << 0;
    public static final int PL_STAV_BYLO_ODESLANO = 1 << 1;
    public static final int PL_STAV_VYSLEDKY = 1 << 2;

    private long prace_IDNO;
    /**
     * Starts at -1, unlike the other long IDs, which start at 0.
     */
    private long tema_IDNO = -1;
    private String os_cislo = null; // vzdy uppercase, viz setOs_cislo
    private Date casUploadu = null;
    private String jmenoSouboru = null;
    private String cestaVRepository;
    private long velikostSouboru;
    private int poradoveCisloUploadu;
    private int vysledekValidace;
    private String vysledekValidaceURL;
    /**
     * The stream is only held here. Nothing in this class opens, reads or closes it, and toString
     * prints the stream object itself, not its contents.
     */
    private InputStream uploadInputStream;
    private long opravil_ucit_idno;
    private String oprava_poznamka;
    private String opravaSouborNazev = null;
    private String opravaSouborCesta = null;
    private Date opravaDate = null;
    private Date prectena;
    private long tym_IDNO;

    // pole pro kontrolu plagiatu
    private Date plagiatDatum;
    /**
     * These boxed fields stay null until set, while the primitive fields start at 0.
     */
    private Integer plagiatPocetPodobnych;
    private Integer plagiatNejPodobnost;

    // bitova maska stavu, viz PL_STAV_*
    private int plagiatStav;

    // XML s vysledkem kontroly plagiatu
    private byte[] plagiatXMLResult;




    /**
     * Reads the same prace_IDNO field as getPrace_IDNO.
     */
    public long getId()
    {
        return prace_IDNO;
    }

    public InputStream getUploadInputStream()
    {
        return uploadInputStream;
    }

    public void setUploadInputStream(InputStream uploadInputStream)
    {
        this.uploadInputStream = uploadInputStream;
    }

    public String getOs_cislo() {
        return os_cislo;
    }


    /**
     * Null is kept as null. Any other value is stored upper-cased, so "ab12c" becomes "AB12C" and
     * getOs_cislo returns no lower-case letters as long as this setter is the only writer.
     */
    public void setOs_cislo(String autor) {
        this.os_cislo = autor;
        // osobni cislo se uklada velkymi pismeny
        if (this.os_cislo!=null) this.os_cislo=this.os_cislo.toUpperCase();
    }

    public Date getCasUploadu()
    {
        return casUploadu;
    }

    public void setCasUploadu(Date casUploadu)
    {
        this.casUploadu = casUploadu;
    }

    public String getCestaVRepository() {
        return cestaVRepository;
    }

    public void setCestaVRepository(String cestaVRepository) {
        this.cestaVRepository = cestaVRepository;
    }

    public long getPrace_IDNO()
    {
        return prace_IDNO;
    }

    public void setPrace_IDNO(long id)
    {
        this.prace_IDNO = id;
    }

    public String getJmenoSouboru()
    {
        return jmenoSouboru;
    }

    public void setJmenoSouboru(String jmenoSouboru)
    {
        this.jmenoSouboru = jmenoSouboru;
    }

    /**
     * poradove cislo uploadu, pokud se nahrava vic verzi, tak zde porad roste cislo
     */
    public int getPoradoveCisloUploadu()
    {
        return poradoveCisloUploadu;
    }

    /**
     * poradove cislo uploadu, pokud se nahrava vic verzi, tak zde porad roste cislo
     */
    public void setPoradoveCisloUploadu(int poradoveCisloUploadu)
    {
        this.poradoveCisloUploadu = poradoveCisloUploadu;
    }

    public long getTema_IDNO()
    {
        return tema_IDNO;
    }

    public void setTema_IDNO(long temaID)
    {
        this.tema_IDNO = temaID;
    }

    public long getVelikostSouboru()
    {
        return velikostSouboru;
    }

    public void setVelikostSouboru(long velikostSouboru)
    {
        this.velikostSouboru = velikostSouboru;
    }

    public int getVysledekValidace()
    {
        return vysledekValidace;
    }

    public void setVysledekValidace(int vysledekValidace)
    {
        this.vysledekValidace = vysledekValidace;
    }

    public String getVysledekValidaceURL()
    {
        return vysledekValidaceURL;
    }

    public void setVysledekValidaceURL(String vysledekValidaceURL)
    {
        this.vysledekValidaceURL = vysledekValidaceURL;
    }

    // ID prace pro validator je jmeno souboru
    public String getPraceIDProValidator()
    {
        return jmenoSouboru;
    }

    public long getTym_IDNO()
    {
        return tym_IDNO;
    }

    public void setTym_IDNO(long tym_IDNO)
    {
        this.tym_IDNO = tym_IDNO;
    }

    public long getOpravil_ucit_idno()
    {
        return opravil_ucit_idno;
    }

    public void setOpravil_ucit_idno(long opravil_ucit_idno)
    {
        this.opravil_ucit_idno = opravil_ucit_idno;
    }

    public String getOprava_poznamka()
    {
        return oprava_poznamka;
    }

    public void setOprava_poznamka(String oprava_poznamka)
    {
        this.oprava_poznamka = oprava_poznamka;
    }

    public Date getPrectena()
    {
        return prectena;
    }

    /**
     * True exactly when a read date is set, so setPrectena(null) marks the work unread again.
     */
    public boolean isJePrectena()
    {
        return this.prectena!=null;
    }

    public void setPrectena(Date prectena)
    {
        this.prectena = prectena;
    }

    public String getOpravaSouborNazev()
    {
        return opravaSouborNazev;
    }

    public void setOpravaSouborNazev(String opravaSouborNazev)
    {
        this.opravaSouborNazev = opravaSouborNazev;
    }

    public String getOpravaSouborCesta()
    {
        return opravaSouborCesta;
    }

    public void setOpravaSouborCesta(String opravaSouborCesta)
    {
        this.opravaSouborCesta = opravaSouborCesta;
    }

    public Date getOpravaDate()
    {
        return opravaDate;
    }

    public void setOpravaDate(Date opravaDate)
    {
        this.opravaDate = opravaDate;
    }


    // ========================================================== kontrola plagiatu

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
     * Sets bits with OR. From mask 1 (PL_STAV_ODESLAT), pridejStav(PL_STAV_BYLO_ODESLANO) gives 3.
     * Adding a bit that is already set leaves the mask unchanged.
     */
    public OdevzdanaPrace pridejStav(int stav) {
        plagiatStav |= stav;
        return this;
    }

    /**
     * Clears bits with AND NOT. From mask 3, odeberStav(PL_STAV_ODESLAT) gives 2. Clearing bits
     * that are not set changes nothing, and several flags OR-ed together can be cleared in one
     * call.
     */
    public OdevzdanaPrace odeberStav(int stav) {
        plagiatStav &= ~stav;
        return this;
    }

    /**
     * Replaces the whole mask, so flags added earlier with pridejStav are discarded.
     */
    public void setPlagiatStav(int plagiatStav) {
        this.plagiatStav = plagiatStav;
    }

    public byte[] getPlagiatXMLResult() {
        return plagiatXMLResult;
    }

    public void setPlagiatXMLResult(byte[] plagiatXMLResult) {
        this.plagiatXMLResult = plagiatXMLResult;
    }

    public Integer getPlagiatPocetPodobnych() {
        return plagiatPocetPodobnych;
    }

    public void setPlagiatPocetPodobnych(Integer plagiatPocetPodobnych) {
        this.plagiatPocetPodobnych = plagiatPocetPodobnych;
    }

    @Override
    public String toString() {
        // Lists the base fields only. The plagiarism fields, the state mask and the XML bytes are
        // not printed.
        return "OdevzdanaPrace{" +
                "prace_IDNO=" + prace_IDNO +
                ", tema_IDNO=" + tema_IDNO +
                ", os_cislo='" + os_cislo + '\'' +
                ", casUploadu=" + casUploadu +
                ", jmenoSouboru='" + jmenoSouboru + '\'' +
                ", cestaVRepository='" + cestaVRepository + '\'' +
                ", velikostSouboru=" + velikostSouboru +
                ", poradoveCisloUploadu=" + poradoveCisloUploadu +
                ", vysledekValidace=" + vysledekValidace +
                ", vysledekValidaceURL='" + vysledekValidaceURL + '\'' +
                ", uploadInputStream=" + uploadInputStream +
                ", opravil_ucit_idno=" + opravil_ucit_idno +
                ", oprava_poznamka='" + oprava_poznamka + '\'' +
                ", opravaSouborNazev='" + opravaSouborNazev + '\'' +
                ", opravaSouborCesta='" + opravaSouborCesta + '\'' +
                ", opravaDate=" + opravaDate +
                ", prectena=" + prectena +
                ", tym_IDNO=" + tym_IDNO +
                '}';
    }
}
