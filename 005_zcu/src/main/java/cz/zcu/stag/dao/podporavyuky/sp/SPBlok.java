/*
 * Holds one zs_bloky row as a mutable bean with getters and setters. The SPBlokDAOImpl row mapper
 * fills it through the setters, and the insert and update paths read it back through the getters
 * as named SQL parameters. clone copies every field into a new instance.
 * isTmOdevzdavatAzPoSchvaleni reads one bit of tm_flags, and getId is another route to blok_IDNO.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import java.util.Date;

public class SPBlok {
    //Constanty pro plagiaty - kvuli vysledkovym strankam
    public static final int PL_TYP_JEN_RUCNE = 0;
    public static final int PL_TYP_PO_TERMINU_ODEV = 1;
    public static final int PL_TYP_KAZDY_DEN = 2;

    /**
     * These fields have no access modifier, so classes in the same package can read and write them
     * directly without going through the setters.
     */
    long blok_IDNO;
    long zs_IDNO;
    String blok_nazev;
    String blok_popis;
    Date mezni_termin_prihlaseni;
    Date blok_datum_vytvoreni;
    int blok_autoLogin;
    String blok_owner;
    int blok_simple_mode;

    /**
     * The defaults 0, false and null hold only until the row mapper or a caller sets them. The
     * mapper always overwrites all three.
     */
    private long skup_idno = 0;
    private boolean mohou_navrhovat = false;
    private Date navrhovat_do_kdy = null;

    /**
     * In the mapper, an SQL NULL in any of the int tm_ columns becomes 0, and in any of the date
     * columns becomes null.
     */
    private int tm_velikost_tymu;
    private int tm_odevPovolit;
    private java.util.Date tm_odevPovolitOd;
    private java.util.Date tm_odevPovolitDo;
    private int tm_odevMaxPokusu;
    private int tm_odevTypValidatoru;
    private String tm_odevURLValidatoru;
    private String tm_odevValidacniDomena;
    /**
     * Used as a bit field: only bit 0 is interpreted in this class, by
     * isTmOdevzdavatAzPoSchvaleni. The other bits pass through unchanged.
     */
    private int tm_flags;


    //Plagiáty - nastavení v bloku
    private Integer plagiatTyp;



    /**
     * Returns the same value as getBlok_IDNO, so both accessors always agree.
     */
    public long getId() {
        return getBlok_IDNO();
    }

    public Date getBlok_datum_vytvoreni() {
        return blok_datum_vytvoreni;
    }

    public void setBlok_datum_vytvoreni(Date blok_datum_vytvoreni) {
        this.blok_datum_vytvoreni = blok_datum_vytvoreni;
    }

    public long getBlok_IDNO() {
        return blok_IDNO;
    }

    public void setBlok_IDNO(long id) {
        blok_IDNO = id;
    }

    public long getZs_IDNO() {
        return zs_IDNO;
    }


    public void setZs_IDNO(long ZS_IDNO) {
        zs_IDNO = ZS_IDNO;
    }

    public String getBlok_nazev() {
        return blok_nazev;
    }

    public void setBlok_nazev(String blok_nazev) {
        this.blok_nazev = blok_nazev;
    }

    public String getBlok_popis() {
        return blok_popis;
    }

    public void setBlok_popis(String blok_popis) {
        this.blok_popis = blok_popis;
    }

    public Date getMezni_termin_prihlaseni() {
        return mezni_termin_prihlaseni;
    }

    public void setMezni_termin_prihlaseni(Date mezni_termin_prihlaseni) {
        this.mezni_termin_prihlaseni = mezni_termin_prihlaseni;
    }

    public int getBlok_autoLogin() {
        return blok_autoLogin;
    }

    public void setBlok_autoLogin(int blok_autoLogin) {
        this.blok_autoLogin = blok_autoLogin;
    }

    public String getBlok_owner() {
        return blok_owner;
    }

    public void setBlok_owner(String blok_owner) {
        this.blok_owner = blok_owner;
    }

    public int getBlok_simple_mode() {
        return blok_simple_mode;
    }

    public void setBlok_simple_mode(int blok_simple_mode) {
        this.blok_simple_mode = blok_simple_mode;
    }

    public long getSkup_idno() {
        return skup_idno;
    }

    public void setSkup_idno(long skup_idno) {
        this.skup_idno = skup_idno;
    }

    public boolean isMohou_navrhovat() {
        return mohou_navrhovat;
    }

    public void setMohou_navrhovat(boolean mohou_navrhovat) {
        this.mohou_navrhovat = mohou_navrhovat;
    }

    public Date getNavrhovat_do_kdy() {
        return navrhovat_do_kdy;
    }

    public void setNavrhovat_do_kdy(Date navrhovat_do_kdy) {
        this.navrhovat_do_kdy = navrhovat_do_kdy;
    }

    public int getTm_velikost_tymu() {
        return tm_velikost_tymu;
    }

    public void setTm_velikost_tymu(int tm_velikost_tymu) {
        this.tm_velikost_tymu = tm_velikost_tymu;
    }

    public int getTm_odevPovolit() {
        return tm_odevPovolit;
    }

    public void setTm_odevPovolit(int tm_odevPovolit) {
        this.tm_odevPovolit = tm_odevPovolit;
    }

    public Date getTm_odevPovolitOd() {
        return tm_odevPovolitOd;
    }

    public void setTm_odevPovolitOd(Date tm_odevPovolitOd) {
        this.tm_odevPovolitOd = tm_odevPovolitOd;
    }

    public Date getTm_odevPovolitDo() {
        return tm_odevPovolitDo;
    }

    public void setTm_odevPovolitDo(Date tm_odevPovolitDo) {
        this.tm_odevPovolitDo = tm_odevPovolitDo;
    }

    public int getTm_odevMaxPokusu() {
        return tm_odevMaxPokusu;
    }

    public void setTm_odevMaxPokusu(int tm_odevMaxPokusu) {
        this.tm_odevMaxPokusu = tm_odevMaxPokusu;
    }

    public int getTm_odevTypValidatoru() {
        return tm_odevTypValidatoru;
    }

    public void setTm_odevTypValidatoru(int tm_odevTypValidatoru) {
        this.tm_odevTypValidatoru = tm_odevTypValidatoru;
    }

    public String getTm_odevURLValidatoru() {
        return tm_odevURLValidatoru;
    }

    public void setTm_odevURLValidatoru(String tm_odevURLValidatoru) {
        this.tm_odevURLValidatoru = tm_odevURLValidatoru;
    }

    public String getTm_odevValidacniDomena() {
        return tm_odevValidacniDomena;
    }

    public void setTm_odevValidacniDomena(String tm_odevValidacniDomena) {
        this.tm_odevValidacniDomena = tm_odevValidacniDomena;
    }


    public int getTm_flags() {
        return tm_flags;
    }

    public void setTm_flags(int tm_flags) {
        this.tm_flags = tm_flags;
    }

    /**
     * Tests only the lowest bit. For example, tm_flags = 5 (binary 101) gives 5 & 1 = 1, so the
     * result is true; tm_flags = 4 (binary 100) gives 0, so the result is false.
     */
    public boolean isTmOdevzdavatAzPoSchvaleni() {
      return ((getTm_flags() & 1) != 0);
    }


    /**
     * Null means the plagiat_typ column was SQL NULL. This is kept apart from 0, which is
     * PL_TYP_JEN_RUCNE.
     */
    public Integer getPlagiatTyp() {
      return plagiatTyp;
    }

    public void setPlagiatTyp(Integer plagiatTyp) {
      this.plagiatTyp = plagiatTyp;
    }

    @Override
    public String toString() {
        // The text covers the fields from blok_IDNO through tm_flags; plagiatTyp is not part of
        // it. Date values are printed with Date.toString, and null values are printed as "null".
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
     * Builds a new SPBlok through the setters and does not call super.clone. The Date fields are
     * shared references, so changing a Date through the copy also changes it in the source. Any
     * new field needs its own line here, or copies will lose it. Callers must cast the Object
     * result back to SPBlok.
     */
    public Object clone(){
        SPBlok blok = new SPBlok();
        blok.setBlok_IDNO(blok_IDNO);
        blok.setZs_IDNO(zs_IDNO);
        blok.setBlok_nazev(blok_nazev);
        blok.setBlok_popis(blok_popis);
        blok.setMezni_termin_prihlaseni(mezni_termin_prihlaseni);
        blok.setBlok_datum_vytvoreni(blok_datum_vytvoreni);
        blok.setBlok_autoLogin(blok_autoLogin);
        blok.setBlok_owner(blok_owner);
        blok.setBlok_simple_mode(blok_simple_mode);
        blok.setSkup_idno(skup_idno);
        blok.setMohou_navrhovat(mohou_navrhovat);
        blok.setNavrhovat_do_kdy(navrhovat_do_kdy);

        blok.setTm_velikost_tymu(tm_velikost_tymu);
        blok.setTm_odevPovolit(tm_odevPovolit);
        blok.setTm_odevPovolitOd(tm_odevPovolitOd);
        blok.setTm_odevPovolitDo(tm_odevPovolitDo);
        blok.setTm_odevMaxPokusu(tm_odevMaxPokusu);
        blok.setTm_odevTypValidatoru(tm_odevTypValidatoru);
        blok.setTm_odevURLValidatoru(tm_odevURLValidatoru);
        blok.setTm_odevValidacniDomena(tm_odevValidacniDomena);
        blok.setTm_flags(tm_flags);

        blok.setPlagiatTyp(plagiatTyp);

        return blok;
    }
}
