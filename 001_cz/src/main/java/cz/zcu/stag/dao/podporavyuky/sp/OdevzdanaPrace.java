package cz.zcu.stag.dao.podporavyuky.sp;

import java.io.InputStream;
import java.util.Date;

/**
 * Třída reprezentuje jednu odevzdanou práci.
 */
public class OdevzdanaPrace
{
    /** IDNO odevzdané práce */
    private long prace_IDNO;
    
    /** IDNO tématu, ke kterému práce patří */
    private long tema_IDNO = -1;
    
    /** Osobní číslo toho, kdo práci odevzdal; ukládá se velkými písmeny */
    private String os_cislo = null;
    
    /** Kdy byla tato odevzdaná práce uploadována */
    private Date casUploadu = null;
    
    /** jméno souboru */
    private String jmenoSouboru = null;
    
    /** Cesta k souboru v repository */
    private String cestaVRepository;
    
    /** velikost v bytech této odevzdané práce */
    private long velikostSouboru;
    
    /** Pořadové číslo uploadu této odevzdané práce */
    private int poradoveCisloUploadu;
    
    /** Výsledek validace odevzdané práce */
    private int vysledekValidace;

    /** Odkaz na hlášení validátoru o odevzdané práci */
    private String vysledekValidaceURL;
    
    /**
     * V případě uploadování odevzdané práce je sem nastaven InputStream převzatý od uploadovaného souboru
     */
    private InputStream uploadInputStream;
    
    /** IDNO učitele, který práci opravil */
    private long opravil_ucit_idno;

    /** Poznámka k opravě */
    private String oprava_poznamka;
    /** Název souboru s opravou */
    private String opravaSouborNazev = null;
    /** Cesta k souboru s opravou */
    private String opravaSouborCesta = null;
    /** Kdy byla práce opravena */
    private Date opravaDate = null;

    /** Kdy byla práce přečtena; null, pokud přečtena nebyla */
    private Date prectena;

    /** IDNO týmu, ke kterému práce patří */
    private long tym_IDNO;

    /**
     * The no-argument constructor leaves tema_IDNO at -1 and every other id and counter at 0, so a
     * fresh instance can be told apart from one whose topic id was actually set.
     */
    public OdevzdanaPrace()
    {
    }
    
    /**
     * Returns the same value as getPrace_IDNO; both read prace_IDNO, so code using either accessor
     * sees the same id.
     */
    public long getId()
    {
        return prace_IDNO;
    }

    /**
     * The stream is only held here, never opened, read or closed by this class; whoever supplies
     * it stays responsible for closing it.
     */
    public InputStream getUploadInputStream()
    {
        return uploadInputStream;
    }

    public void setUploadInputStream(InputStream uploadInputStream)
    {
        this.uploadInputStream = uploadInputStream;
    }

    /**
     * @return the os_cislo
     */
    public String getOs_cislo()
    {
        return os_cislo;
    }

    /**
     * @param autor the os_cislo to set
     */
    public void setOs_cislo(String autor)
    {
        // The value is stored first and then upper-cased, so a null passes through unchanged and
        // is kept as null instead of throwing.
        this.os_cislo = autor;
        // Upper-casing here means that "a12345" and "A12345" end up as the same stored number, so
        // comparisons against os_cislo can rely on capital letters.
        if (os_cislo != null)
            os_cislo = os_cislo.toUpperCase();
    }

    /**
     * @return the casUploadu
     */
    public Date getCasUploadu()
    {
        return casUploadu;
    }

    /**
     * @param casUploadu the casUploadu to set
     */
    public void setCasUploadu(Date casUploadu)
    {
        this.casUploadu = casUploadu;
    }

    /**
     * @return the cestaVRepository
     */
    public String getCestaVRepository()
    {
        return cestaVRepository;
    }

    /**
     * @param cestaVRepository the cestaVRepository to set
     */
    public void setCestaVRepository(String cestaVRepository)
    {
        this.cestaVRepository = cestaVRepository;
    }

    /**
     * Same field as getId; setPrace_IDNO is the only way to change it.
     */
    public long getPrace_IDNO()
    {
        return prace_IDNO;
    }

    public void setPrace_IDNO(long id)
    {
        this.prace_IDNO = id;
    }

    /**
     * @return the jmenoSouboru
     */
    public String getJmenoSouboru()
    {
        return jmenoSouboru;
    }

    /**
     * @param jmenoSouboru the jmenoSouboru to set
     */
    public void setJmenoSouboru(String jmenoSouboru)
    {
        this.jmenoSouboru = jmenoSouboru;
    }

    /**
     * @return the poradoveCisloUploadu
     */
    public int getPoradoveCisloUploadu()
    {
        return poradoveCisloUploadu;
    }

    /**
     * @param poradoveCisloUploadu the poradoveCisloUploadu to set
     */
    public void setPoradoveCisloUploadu(int poradoveCisloUploadu)
    {
        this.poradoveCisloUploadu = poradoveCisloUploadu;
    }

    /**
     * @return the tema_IDNO
     */
    public long getTema_IDNO()
    {
        // Returns -1 until setTema_IDNO is called, because of the field's initial value; a 0 here
        // means a topic id of 0 was set explicitly.
        return tema_IDNO;
    }

    /**
     * @param temaID the tema_IDNO to set
     */
    public void setTema_IDNO(long temaID)
    {
        this.tema_IDNO = temaID;
    }

    /**
     * @return the velikostSouboru
     */
    public long getVelikostSouboru()
    {
        // The size is whatever the caller set; nothing here checks it against the upload stream or
        // the file in the repository.
        return velikostSouboru;
    }

    /**
     * @param velikostSouboru the velikostSouboru to set
     */
    public void setVelikostSouboru(long velikostSouboru)
    {
        this.velikostSouboru = velikostSouboru;
    }

    /**
     * @return the vysledekValidace
     */
    public int getVysledekValidace()
    {
        return vysledekValidace;
    }

    /**
     * @param vysledekValidace the vysledekValidace to set
     */
    public void setVysledekValidace(int vysledekValidace)
    {
        this.vysledekValidace = vysledekValidace;
    }

    /**
     * @return the vysledekValidaceURL
     */
    public String getVysledekValidaceURL()
    {
        return vysledekValidaceURL;
    }

    /**
     * @param vysledekValidaceURL the vysledekValidaceURL to set
     */
    public void setVysledekValidaceURL(String vysledekValidaceURL)
    {
        this.vysledekValidaceURL = vysledekValidaceURL;
    }

    /**
     * @return identifikátor práce pro validátor (jméno souboru)
     */
    public String getPraceIDProValidator()
    {
        // The identifier handed to the validator is the file name itself, so two uploads sharing a
        // name give the same identifier.
        return jmenoSouboru;
    }

    /**
     * @return the tym_IDNO
     */
    public long getTym_IDNO()
    {
        // Stays 0 when no team was set, because the field has no other initial value.
        return tym_IDNO;
    }

    /**
     * @param tym_IDNO the tym_IDNO to set
     */
    public void setTym_IDNO(long tym_IDNO)
    {
        this.tym_IDNO = tym_IDNO;
    }

    /**
     * @return the opravil_ucit_idno
     */
    public long getOpravil_ucit_idno()
    {
        return opravil_ucit_idno;
    }

    /**
     * @param opravil_ucit_idno the opravil_ucit_idno to set
     */
    public void setOpravil_ucit_idno(long opravil_ucit_idno)
    {
        this.opravil_ucit_idno = opravil_ucit_idno;
    }

    /**
     * @return the oprava_poznamka
     */
    public String getOprava_poznamka()
    {
        return oprava_poznamka;
    }

    /**
     * @param oprava_poznamka the oprava_poznamka to set
     */
    public void setOprava_poznamka(String oprava_poznamka)
    {
        this.oprava_poznamka = oprava_poznamka;
    }

    /**
     * @return the prectena
     */
    public Date getPrectena()
    {
        // A null result means the work has not been read; isJePrectena reports exactly that.
        return prectena;
    }

    /**
     * @return true, pokud je práce přečtena, jinak false
     */
    public boolean isJePrectena()
    {
        // The read state is derived only from the date being present, so setPrectena(null) also
        // marks the work as unread.
        return prectena != null;
    }

    /**
     * @param prectena the prectena to set
     */
    public void setPrectena(Date prectena)
    {
        this.prectena = prectena;
    }

    /**
     * @return the opravaSouborNazev
     */
    public String getOpravaSouborNazev()
    {
        return opravaSouborNazev;
    }

    /**
     * @param opravaSouborNazev the opravaSouborNazev to set
     */
    public void setOpravaSouborNazev(String opravaSouborNazev)
    {
        this.opravaSouborNazev = opravaSouborNazev;
    }

    /**
     * @return the opravaSouborCesta
     */
    public String getOpravaSouborCesta()
    {
        return opravaSouborCesta;
    }

    /**
     * @param opravaSouborCesta the opravaSouborCesta to set
     */
    public void setOpravaSouborCesta(String opravaSouborCesta)
    {
        this.opravaSouborCesta = opravaSouborCesta;
    }

    /**
     * @return the opravaDate
     */
    public Date getOpravaDate()
    {
        return opravaDate;
    }

    /**
     * @param opravaDate the opravaDate to set
     */
    public void setOpravaDate(Date opravaDate)
    {
        this.opravaDate = opravaDate;
    }

    /**
     * Prints every field including the upload stream, which shows only the stream object's own
     * toString, never its contents.
     */
    public String toString()
    {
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
