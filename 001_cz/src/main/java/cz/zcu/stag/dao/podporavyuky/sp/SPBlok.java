/*
 * Holds one block of semester works as a plain record: its identity and owner, enrolment and
 * proposal deadlines, team size and the submission settings (allowed window, attempt limit,
 * validator type, URL and domain, and a flag word). State changes only through the setters or, for
 * the fields without an access modifier, by direct writes from code in the same package. No method
 * checks values or the relations between them. toString and clone both walk every field, so a new
 * field has to be added to both to be printed and copied.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import java.util.Date;

/**
 * Blok semestrálních prací.
 */
public class SPBlok
{
    /** Jednoznačný identifikátor tohoto bloku */
    long blok_IDNO;
    
    /**
     * Like the other fields above without an access modifier, classes in this package can read and
     * write it directly, bypassing the setter; it is 0 until setZs_IDNO runs.
     */
    long zs_IDNO;
    
    /** Název tohoto bloku */
    String blok_nazev;
    
    /** Podrobný popis tohoto bloku */
    String blok_popis;
    
    /** Mezní termín přihlášení */
    Date mezni_termin_prihlaseni;
    
    /** Datum, kdy byl tento blok vytvořen */
    Date blok_datum_vytvoreni;
    
    /** Příznak automatického přihlašování do bloku */
    int blok_autoLogin;
    
    /** Vlastník bloku */
    String blok_owner;

    /** Zjednodušený režim bloku */
    int blok_simple_mode;

    /** IDNO skupiny; výchozí hodnota je 0 */
    private long skup_idno = 0;

    /**
     * Zda si studenti mohou navrhovat vlastní témata.
     */
    private boolean mohou_navrhovat = false;

    /** Do kdy mohou studenti navrhovat vlastní témata */
    private Date navrhovat_do_kdy = null;

    /**
     * Určuje velikost týmu
     */
    private int tm_velikost_tymu;
    
    /** Zda je odevzdávání povoleno */
    private int tm_odevPovolit;

    /** Od kdy je odevzdávání povoleno */
    private Date tm_odevPovolitOd;

    /** Do kdy je odevzdávání povoleno */
    private Date tm_odevPovolitDo;
    
    /** Maximální počet pokusů o odevzdání */
    private int tm_odevMaxPokusu;

    /** Typ validátoru */
    private int tm_odevTypValidatoru;
    
    /**
     * URL konkrétního validátoru
     */
    private String tm_odevURLValidatoru;
    
    /** Validační doména */
    private String tm_odevValidacniDomena;
    
    /** Příznaky; bit 1 znamená odevzdávání až po schválení */
    private int tm_flags;
    
    /**
     * Returns the stored Date object itself, not a copy, so a caller that changes it with setTime
     * also changes this block; the same holds for every Date getter and setter in this class.
     */
    public Date getBlok_datum_vytvoreni()
    {
        return blok_datum_vytvoreni;
    }

    /**
     * Reads blok_IDNO just as getBlok_IDNO does, so the two always return the same value.
     */
    public long getId()
    {
        return blok_IDNO;
    }
    
    public void setBlok_datum_vytvoreni(Date blok_datum_vytvoreni)
    {
        this.blok_datum_vytvoreni = blok_datum_vytvoreni;
    }

    public long getBlok_IDNO()
    {
        return blok_IDNO;
    }

    public void setBlok_IDNO(long id)
    {
        this.blok_IDNO = id;
    }

    public long getZs_IDNO()
    {
        return zs_IDNO;
    }

    public void setZs_IDNO(long ZS_IDNO)
    {
        this.zs_IDNO = ZS_IDNO;
    }

    public String getBlok_nazev()
    {
        return blok_nazev;
    }

    public void setBlok_nazev(String blok_nazev)
    {
        this.blok_nazev = blok_nazev;
    }

    public String getBlok_popis()
    {
        return blok_popis;
    }

    public void setBlok_popis(String blok_popis)
    {
        this.blok_popis = blok_popis;
    }

    public Date getMezni_termin_prihlaseni()
    {
        return mezni_termin_prihlaseni;
    }

    public void setMezni_termin_prihlaseni(Date mezni_termin_prihlaseni)
    {
        this.mezni_termin_prihlaseni = mezni_termin_prihlaseni;
    }

    public int getBlok_autoLogin()
    {
        return blok_autoLogin;
    }

    public void setBlok_autoLogin(int blok_autoLogin)
    {
        this.blok_autoLogin = blok_autoLogin;
    }

    public String getBlok_owner()
    {
        return blok_owner;
    }

    public void setBlok_owner(String blok_owner)
    {
        this.blok_owner = blok_owner;
    }

    public int getBlok_simple_mode()
    {
        return blok_simple_mode;
    }

    public void setBlok_simple_mode(int blok_simple_mode)
    {
        this.blok_simple_mode = blok_simple_mode;
    }

    public long getSkup_idno()
    {
        return skup_idno;
    }

    public void setSkup_idno(long skup_idno)
    {
        this.skup_idno = skup_idno;
    }

    public boolean isMohou_navrhovat()
    {
        return mohou_navrhovat;
    }

    /**
     * The flag and navrhovat_do_kdy are stored independently: setting the flag to false does not
     * clear the date, and clone copies both as they stand.
     */
    public void setMohou_navrhovat(boolean mohou_navrhovat)
    {
        this.mohou_navrhovat = mohou_navrhovat;
    }

    public Date getNavrhovat_do_kdy()
    {
        return navrhovat_do_kdy;
    }

    public void setNavrhovat_do_kdy(Date navrhovat_do_kdy)
    {
        this.navrhovat_do_kdy = navrhovat_do_kdy;
    }

    public int getTm_velikost_tymu()
    {
        return tm_velikost_tymu;
    }

    public void setTm_velikost_tymu(int tm_velikost_tymu)
    {
        this.tm_velikost_tymu = tm_velikost_tymu;
    }

    public int getTm_odevPovolit()
    {
        return tm_odevPovolit;
    }

    public void setTm_odevPovolit(int tm_odevPovolit)
    {
        this.tm_odevPovolit = tm_odevPovolit;
    }

    public Date getTm_odevPovolitOd()
    {
        return tm_odevPovolitOd;
    }

    /**
     * The start and end of the submission window are set separately and never compared here, so a
     * caller can store an end before the start or leave either one null.
     */
    public void setTm_odevPovolitOd(Date tm_odevPovolitOd)
    {
        this.tm_odevPovolitOd = tm_odevPovolitOd;
    }

    public Date getTm_odevPovolitDo()
    {
        return tm_odevPovolitDo;
    }

    public void setTm_odevPovolitDo(Date tm_odevPovolitDo)
    {
        this.tm_odevPovolitDo = tm_odevPovolitDo;
    }

    public int getTm_odevMaxPokusu()
    {
        return tm_odevMaxPokusu;
    }

    public void setTm_odevMaxPokusu(int tm_odevMaxPokusu)
    {
        this.tm_odevMaxPokusu = tm_odevMaxPokusu;
    }

    public int getTm_odevTypValidatoru()
    {
        return tm_odevTypValidatoru;
    }

    public void setTm_odevTypValidatoru(int tm_odevTypValidatoru)
    {
        this.tm_odevTypValidatoru = tm_odevTypValidatoru;
    }

    public String getTm_odevURLValidatoru()
    {
        return tm_odevURLValidatoru;
    }

    public void setTm_odevURLValidatoru(String tm_odevURLValidatoru)
    {
        this.tm_odevURLValidatoru = tm_odevURLValidatoru;
    }

    public String getTm_odevValidacniDomena()
    {
        return tm_odevValidacniDomena;
    }

    public void setTm_odevValidacniDomena(String tm_odevValidacniDomena)
    {
        this.tm_odevValidacniDomena = tm_odevValidacniDomena;
    }
    
    /**
     * tm_flags is the raw flag word; setTm_flags replaces all bits at once, so to change a single
     * bit a caller must read the value, combine it and write the whole value back.
     */
    public int getTm_flags() {
        return tm_flags;
    }

    public void setTm_flags(int tm_flags) {
        this.tm_flags = tm_flags;
    }
    
    /** Zda se má odevzdávat až po schválení */
    public boolean isTmOdevzdavatAzPoSchvaleni() {
        // Tests only the lowest bit and ignores the rest: tm_flags = 5 (binary 101) gives 5 & 1 =
        // 1, so true; tm_flags = 6 (binary 110) gives 6 & 1 = 0, so false.
        return (tm_flags & 1) != 0;
    }

    public String toString() {
        // Lists the fields in declaration order; string fields are wrapped in single quotes, but a
        // null string prints as 'null' inside them, while null Dates print as plain null.
        return "SPBlok{" +
               "blok_IDNO=" + blok_IDNO +
               ", zs_IDNO=" + zs_IDNO +
               ", blok_nazev='" + blok_nazev + '\'' +
               ", blok_popis='" + blok_popis + '\'' +
               ", mezni_termin_prihlaseni=" + mezni_termin_prihlaseni +
               ", blok_datum_vytvoreni=" + blok_datum_vytvoreni +
               ", blok_autoLogin=" + blok_autoLogin +
               ", blok_owner='" + blok_owner + '\'' +
               ", blok_simple_mode=" + blok_simple_mode +
               ", skup_idno=" + skup_idno +
               ", mohou_navrhovat=" + mohou_navrhovat +
               ", navrhovat_do_kdy=" + navrhovat_do_kdy +
               ", tm_velikost_tymu=" + tm_velikost_tymu +
               ", tm_odevPovolit=" + tm_odevPovolit +
               ", tm_odevPovolitOd=" + tm_odevPovolitOd +
               ", tm_odevPovolitDo=" + tm_odevPovolitDo +
               ", tm_odevMaxPokusu=" + tm_odevMaxPokusu +
               ", tm_odevTypValidatoru=" + tm_odevTypValidatoru +
               ", tm_odevURLValidatoru='" + tm_odevURLValidatoru + '\'' +
               ", tm_odevValidacniDomena='" + tm_odevValidacniDomena + '\'' +
               ", tm_flags=" + tm_flags +
               '}';
    }

    /**
     * Builds a new SPBlok and copies each field through its setter instead of calling
     * Object.clone, so no Cloneable or CloneNotSupportedException is involved. The copy is
     * shallow: the five Date fields refer to the same objects in both blocks, so setTime on one
     * changes the other, while the immutable strings are unaffected. The result is typed Object,
     * so callers cast it back to SPBlok.
     */
    public Object clone()
    {
        SPBlok blok2 = new SPBlok();
        blok2.setBlok_IDNO(blok_IDNO);
        blok2.setZs_IDNO(zs_IDNO);
        blok2.setBlok_nazev(blok_nazev);
        blok2.setBlok_popis(blok_popis);
        blok2.setMezni_termin_prihlaseni(mezni_termin_prihlaseni);
        blok2.setBlok_datum_vytvoreni(blok_datum_vytvoreni);
        blok2.setBlok_autoLogin(blok_autoLogin);
        blok2.setBlok_owner(blok_owner);
        blok2.setBlok_simple_mode(blok_simple_mode);
        blok2.setSkup_idno(skup_idno);
        blok2.setMohou_navrhovat(mohou_navrhovat);
        blok2.setNavrhovat_do_kdy(navrhovat_do_kdy);
        blok2.setTm_velikost_tymu(tm_velikost_tymu);
        blok2.setTm_odevPovolit(tm_odevPovolit);
        blok2.setTm_odevPovolitOd(tm_odevPovolitOd);
        blok2.setTm_odevPovolitDo(tm_odevPovolitDo);
        blok2.setTm_odevMaxPokusu(tm_odevMaxPokusu);
        blok2.setTm_odevTypValidatoru(tm_odevTypValidatoru);
        blok2.setTm_odevURLValidatoru(tm_odevURLValidatoru);
        blok2.setTm_odevValidacniDomena(tm_odevValidacniDomena);
        blok2.setTm_flags(tm_flags);
        // Any field that is not copied above keeps its default in the new block (0, false or
        // null), which for skup_idno would also be 0.
        return blok2;
    }
}
