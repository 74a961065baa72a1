package cz.zcu.stag.dao.podporavyuky.sp;

/**
 * Odevzdaná práce doplněná o údaje o tématu, týmu, předmětu, studentovi a bloku.
 */
public class OdevzdanaPraceFull extends OdevzdanaPrace
{
    /** Název semestrální práce */
    private String nazevSemestralky;

    /** Popis semestrální práce */
    private String popisSemestralky;
    
    /** Typ validátoru nastavený k tématu */
    private int temaOdevTypValidatoru;

    /** Název týmu */
    private String nazevTymu;
    
    /** Předmět, ke kterému odevzdávka patří */
    private String predmet;

    /** Katedra předmětu */
    private String katedra;
    
    /** Rok předmětu */
    private String rok;
    
    /** Semestr předmětu */
    private String semestr;
    
    /**
     * Jméno studenta, který odevzdal práci.
     */
    private String jmenoStudenta;

    /**
     * Příjmení studenta, který odevzdal práci.
     */
    private String prijmeniStudenta;

    /** Název bloku, ke kterému téma patří */
    private String blok_nazev;

    /** Popis bloku, ke kterému téma patří */
    private String blok_popis;

    /** Zjednodušený režim bloku */
    private int blok_simple_mode;

    /**
     * Name of the teacher who corrected the work, next to opravil_ucit_idno inherited from the
     * parent class; neither setter keeps the two in agreement.
     */
    private String opravilUcitel;
    
    /**
     * Adds only text and flag fields; every id, the upper-cased os_cislo and the -1 default of
     * tema_IDNO come from OdevzdanaPrace.
     */
    public OdevzdanaPraceFull()
    {
    }

    /**
     * @return the jmenoStudenta
     */
    public String getJmenoStudenta()
    {
        // First name and surname are kept apart and are never checked against os_cislo from the
        // parent class.
        return jmenoStudenta;
    }

    /**
     * @param jmenoStudenta the jmenoStudenta to set
     */
    public void setJmenoStudenta(String jmenoStudenta)
    {
        this.jmenoStudenta = jmenoStudenta;
    }
    
    /**
     * @return the prijmeniStudenta
     */
    public String getPrijmeniStudenta() {
        return prijmeniStudenta;
    }

    /**
     * @param prijmeniStudenta the prijmeniStudenta to set
     */
    public void setPrijmeniStudenta(String prijmeniStudenta) {
        this.prijmeniStudenta = prijmeniStudenta;
    }
    
    /**
     * @return the nazevSemestralky
     */
    public String getNazevSemestralky() {
        return nazevSemestralky;
    }

    /**
     * @param nazevSemestralky the nazevSemestralky to set
     */
    public void setNazevSemestralky(String nazevSemestralky) {
        this.nazevSemestralky = nazevSemestralky;
    }

    /**
     * @return the predmet
     */
    public String getPredmet()
    {
        // Subject, department, year and semester are separate strings; this class does not combine
        // them into one key.
        return predmet;
    }
    
    /**
     * @param predmet the predmet to set
     */
    public void setPredmet(String predmet)
    {
        this.predmet = predmet;
    }
    
    /**
     * @return the nazevTymu
     */
    public String getNazevTymu()
    {
        return nazevTymu;
    }
    
    /**
     * @param nazevTymu the nazevTymu to set
     */
    public void setNazevTymu(String nazevTymu)
    {
        this.nazevTymu = nazevTymu;
    }

    /**
     * @return the popisSemestralky
     */
    public String getPopisSemestralky() {
        return popisSemestralky;
    }

    /**
     * @param popisSemestralky the popisSemestralky to set
     */
    public void setPopisSemestralky(String popisSemestralky) {
        this.popisSemestralky = popisSemestralky;
    }

    /**
     * @return the katedra
     */
    public String getKatedra() {
        return katedra;
    }

    /**
     * @param katedra the katedra to set
     */
    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    /**
     * @return the rok
     */
    public String getRok() {
        return rok;
    }

    /**
     * @param rok the rok to set
     */
    public void setRok(String rok) {
        this.rok = rok;
    }

    /**
     * @return the semestr
     */
    public String getSemestr() {
        return semestr;
    }

    /**
     * @param semestr the semestr to set
     */
    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    /**
     * @return the blok_nazev
     */
    public String getBlok_nazev()
    {
        return blok_nazev;
    }

    /**
     * @param blok_nazev the blok_nazev to set
     */
    public void setBlok_nazev(String blok_nazev)
    {
        this.blok_nazev = blok_nazev;
    }

    /**
     * @return the blok_popis
     */
    public String getBlok_popis()
    {
        return blok_popis;
    }

    /**
     * @param blok_popis the blok_popis to set
     */
    public void setBlok_popis(String blok_popis)
    {
        this.blok_popis = blok_popis;
    }

    /**
     * Copy of the block's simple mode flag, taken over with the rest of the block data; it is not
     * read back from any SPBlok object.
     */
    public int getBlok_simple_mode()
    {
        return blok_simple_mode;
    }

    public void setBlok_simple_mode(int blok_simple_mode)
    {
        this.blok_simple_mode = blok_simple_mode;
    }

    /**
     * @return the temaOdevTypValidatoru
     */
    public int getTemaOdevTypValidatoru() {
        // Validator type set on the topic, kept separate from the block-level tm_odevTypValidatoru
        // in SPBlok; nothing here decides which of the two wins.
        return temaOdevTypValidatoru;
    }

    /**
     * @param temaOdevTypValidatoru the temaOdevTypValidatoru to set
     */
    public void setTemaOdevTypValidatoru(int temaOdevTypValidatoru) {
        this.temaOdevTypValidatoru = temaOdevTypValidatoru;
    }

    /**
     * @return the opravilUcitel
     */
    public String getOpravilUcitel() {
        // Holds text only; the numeric teacher id is in the parent's opravil_ucit_idno.
        return opravilUcitel;
    }

    /**
     * @param opravilUcitel the opravilUcitel to set
     */
    public void setOpravilUcitel(String opravilUcitel) {
        this.opravilUcitel = opravilUcitel;
    }

}
