/*
 * Holds the settings of one block of assigned projects or topics: its identifiers, type,
 * registration window, the window for student proposals, whether it is obligatory, and the team,
 * submission and grading settings. loadFromResultSet fills an instance from one database row
 * through the setters, turning SQL NULL timestamps and numbers into null. The "Spoctene" getters
 * and isStudentiMohouNavrhovatNyni look up the student group by skupIdno on every call and pass
 * the raw end date through SPStaticAccess.upravDatumDo with that group's getRokVarianty and
 * getPracZkr values. duplicateTo copies every field onto another instance, and equality and
 * hashing depend only on blokIdno.
 */
package cz.zcu.stag.beans.sp;

import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinaStudentu;
import cz.zcu.stag.manager.sp.SPStaticAccess;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Trida reprezentujici jeden blok zadanych projektu/temat
 */
public class SPBlok
{
    // identifikatory bloku
    private long blokIdno;
    /**
     * Links the block to a student group. getSkupinaStudentu and both "Spoctene" getters resolve
     * the group from this value and dereference the result, so it has to refer to an existing
     * group before they are called.
     */
    private long skupIdno;

    //nazev a typ bloku
    private String typBloku = "1";
    private String blokNazev;
    private String blokPopis;

    // data prihlaseni
    private DateTime prihlaseniOd;
    /**
     * Stored end of the registration window. getPrihlaseniDoSpoctene returns this value after it
     * passes through SPStaticAccess.upravDatumDo.
     */
    private DateTime prihlaseniDo;

    // navrhy studentu
    private boolean mohouNavrhovat = false;
    /**
     * A null bound leaves that side of the proposal window open in isStudentiMohouNavrhovatNyni.
     */
    private DateTime navrhovatOdKdy = null;
    private DateTime navrhovatDoKdy = null;

    // povinnost tematu (1 povinny, 0 volitelny)
    private int povinny = 1;

    // tym module / nastaveni
    private int tmVelikostTymu;
    private int tmOdevPovolit = 1; // 0 - zakazano, 1 - povoleni pro vsechny, 2 - jen obhajitelne, 3 - jen zze, 4 - jen xrz, 5 - jen neobhajavo
    private DateTime tmOdevPovolitOd;
    private DateTime tmOdevPovolitRadnyDo;
    private DateTime tmOdevPovolitMezniDo;
    private DateTime tmOdevPovolitOpravnyDo;
    /**
     * Never zero or negative, because the setter maps every value of 0 or less to null, so null
     * covers both an SQL NULL and a non-positive limit.
     */
    private Integer tmOdevMaxPokusu;
    /**
     * The setter stores null for null, an empty string, or the literal text "null" in any letter
     * case.
     */
    private String tmOdevValidatorSp;
    private String tmOdevValidacniDomena;
    private String tmZpusobOpravovani = "1"; //  1:polozkove, 2: blokove
    /**
     * Null when the column is SQL NULL, which keeps "not set" distinct from 0 points.
     */
    private Double tmHodnMaxBodu;
    private Double tmHodnMinBoduAbs;
    private String hodnUrceniVyslednychBodu = "1"; //HODN_URCENI_VYSLEDNYCH_BODU - 1:prumer, 2:nejlepsi hodn. bodu
    private String plagiatZasilat;

    /**
     * Nacte blok z resultsetu
     */
    public SPBlok loadFromResultSet(ResultSet rs) throws SQLException //NOERROR
    {
        // Reads each column by name and stores it through the setters, so the setter normalization
        // applies to loaded data too. Every nullable timestamp is tested with getObject before it
        // is wrapped, because Joda's DateTime constructor treats a null argument as the current
        // time and would turn an unset date into "now".
        setBlokIdno(rs.getLong("blok_idno"));
        setBlokNazev(rs.getString("blok_nazev"));
        setBlokPopis(rs.getString("blok_popis"));
        setTypBloku(rs.getString("typ_bloku"));
        setPrihlaseniOd(rs.getObject("prihlaseni_od") == null ? null : new DateTime(rs.getTimestamp("prihlaseni_od")));
        setPrihlaseniDo(rs.getObject("prihlaseni_do") == null ? null : new DateTime(rs.getTimestamp("prihlaseni_do")));
        // skup_idno is read as an int and widened to the long field.
        setSkupIdno(rs.getInt("skup_idno"));
        // Any nonzero column value counts as true; getMohouNavrhovatInt gives back 1 or 0.
        setMohouNavrhovat(rs.getInt("mohou_navrhovat") != 0);
        setPovinny(rs.getInt("povinny"));
        setNavrhovatOdKdy(rs.getObject("navrhovat_od_kdy") == null ? null : new DateTime(rs.getTimestamp("navrhovat_od_kdy")));
        setNavrhovatDoKdy(rs.getObject("navrhovat_do_kdy") == null ? null : new DateTime(rs.getTimestamp("navrhovat_do_kdy")));
        setTmVelikostTymu(rs.getInt("tm_velikost_tymu"));
        // getInt returns 0 for SQL NULL, so the getObject check keeps NULL as null. A stored 0
        // also ends up null, through the setter.
        setTmOdevMaxPokusu(rs.getObject("tm_odev_max_pokusu") == null ? null : rs.getInt("tm_odev_max_pokusu"));
        setTmOdevPovolit(rs.getInt("tm_ODEV_POVOLIT"));
        setTmOdevPovolitOd(rs.getObject("tm_ODEV_DATUM_OD") == null ? null : new DateTime(rs.getTimestamp("tm_ODEV_DATUM_OD")));
        setTmOdevPovolitMezniDo(rs.getObject("tm_ODEV_DATUM_MEZNI_DO") == null ? null : new DateTime(rs.getTimestamp("tm_ODEV_DATUM_MEZNI_DO")));
        setTmOdevPovolitRadnyDo(rs.getObject("tm_ODEV_DATUM_RADNY_DO") == null ? null : new DateTime(rs.getTimestamp("tm_ODEV_DATUM_RADNY_DO")));
        setTmOdevPovolitOpravnyDo(rs.getObject("tm_ODEV_DATUM_OPRAVNY_DO") == null ? null : new DateTime(rs.getTimestamp("tm_ODEV_DATUM_OPRAVNY_DO")));
        setTmOdevValidatorSp(rs.getString("tm_odev_validator_sp"));
        setTmOdevValidacniDomena(rs.getString("tm_odev_validacni_domena"));
        setTmZpusobOpravovani(rs.getString("tm_zpusob_opravovani"));
        setPlagiatZasilat(rs.getString("plagiat_zasilat"));

        // getDouble would return 0.0 for SQL NULL; the check keeps an unset point limit as null
        // instead of zero.
        setTmHodnMaxBodu(rs.getObject("tm_hodn_max_bodu") == null ? null : rs.getDouble("tm_hodn_max_bodu"));
        setTmHodnMinBoduAbs(rs.getObject("tm_hodn_min_bodu_abs") == null ? null : rs.getDouble("tm_hodn_min_bodu_abs"));
        setHodnUrceniVyslednychBodu(rs.getString("HODN_URCENI_VYSLEDNYCH_BODU"));


        // Returning this lets a caller create and load in one expression, such as new
        // SPBlok().loadFromResultSet(rs).
        return this;
    }

    /**
     * Vraci true pokud v dany okamzik je umoznene navrhovat temata -> pokud mohou navrhovat a zaroven aktualni cas
     * je v rozmazi pro navrhovani tematu
     * @return true/false
     */
    public boolean isStudentiMohouNavrhovatNyni()
    {
        // The end bound uses the computed deadline, but the start bound below uses raw
        // navrhovatOdKdy. The group lookup runs even when mohouNavrhovat is false, because it
        // happens before the short-circuit test.
        DateTime valDo = getNavrhovatDoKdySpoctene();

        // Example: mohouNavrhovat true, navrhovatOdKdy null, computed end tomorrow gives true. An
        // end at or before the current instant gives false, because isAfterNow is strict.
        return  mohouNavrhovat &&                                 // mohou navrhovat
                (valDo==null || valDo.isAfterNow()) &&  // mohou navrhovat do kdy je buď nula nebo do teď
                (navrhovatOdKdy==null || navrhovatOdKdy.isBeforeNow()); // a zaroven navrhovat od kdy je null nebo do teď
    }

    /**
     * ma tento blok dane rozhazovaci prihlaseni studentu  ?
     */
    public boolean isStudentiSeMusejiPrihlasovat()
    {
        // Types "2" and "3" require registration. The constant is on the left, so a null typBloku
        // yields false instead of throwing.
        return "2".equals(typBloku) || "3".equals(typBloku);
    }

    /**
     * Zjisti skupinu studentu ke ktere je tento blok prirazen.
     */
    public SkupinaStudentu getSkupinaStudentu()
    {
        // The group is fetched through the singleton manager on every call; this bean keeps no
        // cached copy.
        return SPStaticAccess.getInstance().getSkupinyStudentuManager().getSkupinaByID(skupIdno);
    }

    /**
     * Vraci blokIdno bloku.
     * @return blokIdno
     */
    public long getId() { return blokIdno; }

    /////////////////////////////////
    // Getters and setters
    /////////////////////////////////

    public long getBlokIdno() { return blokIdno; }
    public void setBlokIdno(long blokIdno) { this.blokIdno = blokIdno;  }

    /**
     * Vraci true/false zda blok je klasicky cisty blok nebo blok s prihlaseni nebo slozitejsim pravidly
     */
    public boolean isSingleTemaBlok() {
        // Types "1" and "2" count here, so type "2" is both single-topic and requires
        // registration, and type "3" only requires registration.
        return "1".equals(typBloku) || "2".equals(typBloku);
    }

    public String getTypBloku() {
        return typBloku;
    }

    public void setTypBloku(String typBloku) {
        this.typBloku = typBloku;
    }

    public String getBlokNazev() { return blokNazev; }
    public void setBlokNazev(String blokNazev) { this.blokNazev = blokNazev;  }

    public String getBlokPopis() { return blokPopis; }
    public void setBlokPopis(String blokPopis) {  this.blokPopis = blokPopis;  }

    public DateTime getPrihlaseniDo() { return prihlaseniDo; }
    /**
     * getSkupinaStudentu is called twice, so there are two lookups per call. A null prihlaseniDo
     * is passed to upravDatumDo unchanged.
     */
    public DateTime getPrihlaseniDoSpoctene() { return SPStaticAccess.upravDatumDo(prihlaseniDo, getSkupinaStudentu().getRokVarianty(), getSkupinaStudentu().getPracZkr()); }
    /**
     * The Date variants convert for callers that need java.util.Date and keep null as null.
     */
    public Date getPrihlaseniDoDate() { return prihlaseniDo==null ? null : prihlaseniDo.toDate(); }
    public void setPrihlaseniDo(DateTime prihlaseniDo) {  this.prihlaseniDo = prihlaseniDo;  }

    public DateTime getPrihlaseniOd() { return prihlaseniOd; }
    public Date getPrihlaseniOdDate() { return prihlaseniOd==null ? null : prihlaseniOd.toDate(); }
    public void setPrihlaseniOd(DateTime prihlaseniOd) {  this.prihlaseniOd = prihlaseniOd;  }

    public long getSkupIdno() { return skupIdno; }
    public void setSkupIdno(long skupIdno) {  this.skupIdno = skupIdno;  }

    public boolean isMohouNavrhovat() { return mohouNavrhovat; }
    public void setMohouNavrhovat(boolean mohouNavrhovat) {  this.mohouNavrhovat = mohouNavrhovat;  }
    /**
     * Integer form of the flag, matching how loadFromResultSet reads mohou_navrhovat (nonzero
     * means true).
     */
    public int getMohouNavrhovatInt() { return mohouNavrhovat ? 1 : 0; }

    public DateTime getNavrhovatDoKdy() { return navrhovatDoKdy; }
    /**
     * Computed proposal deadline. isStudentiMohouNavrhovatNyni compares this value, not the raw
     * navrhovatDoKdy, with the current time.
     */
    public DateTime getNavrhovatDoKdySpoctene() { return SPStaticAccess.upravDatumDo(navrhovatDoKdy, getSkupinaStudentu().getRokVarianty(), getSkupinaStudentu().getPracZkr()); }
    public Date getNavrhovatDoKdyDate() { return navrhovatDoKdy==null ? null : navrhovatDoKdy.toDate(); }
    public void setNavrhovatDoKdy(DateTime navrhovatDoKdy) {  this.navrhovatDoKdy = navrhovatDoKdy;  }

    public DateTime getNavrhovatOdKdy() { return navrhovatOdKdy; }
    public Date getNavrhovatOdKdyDate() { return navrhovatOdKdy==null ? null : navrhovatOdKdy.toDate(); }
    public void setNavrhovatOdKdy(DateTime navrhovatOdKdy) {  this.navrhovatOdKdy = navrhovatOdKdy;  }

    public int getTmVelikostTymu() { return tmVelikostTymu; }
    public void setTmVelikostTymu(int tmVelikostTymu) { this.tmVelikostTymu = tmVelikostTymu; }

    public int getTmOdevPovolit() { return tmOdevPovolit; }
    public void setTmOdevPovolit(int tmOdevPovolit) { this.tmOdevPovolit = tmOdevPovolit; }

    public DateTime getTmOdevPovolitOd() { return tmOdevPovolitOd; }
    public Date getTmOdevPovolitOdDate() { return tmOdevPovolitOd==null ? null : tmOdevPovolitOd.toDate(); }
    public void setTmOdevPovolitOd(DateTime tmOdevPovolitOd) { this.tmOdevPovolitOd = tmOdevPovolitOd; }

    public DateTime getTmOdevPovolitMezniDo() { return tmOdevPovolitMezniDo; }
    public Date getTmOdevPovolitMezniDoDate() { return tmOdevPovolitMezniDo==null ? null : tmOdevPovolitMezniDo.toDate(); }
    public void setTmOdevPovolitMezniDo(DateTime tmOdevPovolitMezniDo) { this.tmOdevPovolitMezniDo = tmOdevPovolitMezniDo; }

    public Integer getTmOdevMaxPokusu() { return tmOdevMaxPokusu; }
    public void setTmOdevMaxPokusu(Integer tmOdevMaxPokusu) {
        // Example: 0 or -3 is stored as null, and 5 is stored as 5.
        if (tmOdevMaxPokusu==null || tmOdevMaxPokusu <= 0) {
            tmOdevMaxPokusu=null;
        }
        this.tmOdevMaxPokusu = tmOdevMaxPokusu;
    }

    public String getTmOdevValidatorSp() { return tmOdevValidatorSp; }
    public void setTmOdevValidatorSp(String tmOdevValidatorSp) {
        // Example: "", "NULL" and "null" are all stored as null; any other string is stored as
        // given.
        if (tmOdevValidatorSp==null || "".equals(tmOdevValidatorSp) || "null".equalsIgnoreCase(tmOdevValidatorSp)) {
            tmOdevValidatorSp = null;
        }

        this.tmOdevValidatorSp = tmOdevValidatorSp;
    }

    public String getTmOdevValidacniDomena() { return tmOdevValidacniDomena; }
    public void setTmOdevValidacniDomena(String tmOdevValidacniDomena) { this.tmOdevValidacniDomena = tmOdevValidacniDomena; }

    public String getPlagiatZasilat() { return plagiatZasilat; }
    public void setPlagiatZasilat(String plagiatZasilat) { this.plagiatZasilat = plagiatZasilat; }

    public int getPovinny() {
        return povinny;
    }

    /**
     * Only exactly 1 counts as obligatory, so 0 or any other value gives false.
     */
    public boolean isJePovinny() {
        return povinny==1;
    }

    public void setPovinny(int povinny) {
        this.povinny = povinny;
    }

    public DateTime getTmOdevPovolitRadnyDo() { return tmOdevPovolitRadnyDo; }
    public Date getTmOdevPovolitRadnyDoDate() { return tmOdevPovolitRadnyDo==null ? null : tmOdevPovolitRadnyDo.toDate(); }
    public void setTmOdevPovolitRadnyDo(DateTime tmOdevPovolitRadnyDo) { this.tmOdevPovolitRadnyDo = tmOdevPovolitRadnyDo; }

    public DateTime getTmOdevPovolitOpravnyDo() { return tmOdevPovolitOpravnyDo; }
    public Date getTmOdevPovolitOpravnyDoDate() { return tmOdevPovolitOpravnyDo==null ? null : tmOdevPovolitOpravnyDo.toDate(); }
    public void setTmOdevPovolitOpravnyDo(DateTime tmOdevPovolitOpravnyDo) { this.tmOdevPovolitOpravnyDo = tmOdevPovolitOpravnyDo; }

    public String getTmZpusobOpravovani() { return tmZpusobOpravovani; }
    public void setTmZpusobOpravovani(String tmZpusobOpravovani) { this.tmZpusobOpravovani = tmZpusobOpravovani; }

    public String getHodnUrceniVyslednychBodu() { return hodnUrceniVyslednychBodu; }
    public void setHodnUrceniVyslednychBodu(String hodnUrceniVyslednychBodu) { this.hodnUrceniVyslednychBodu = hodnUrceniVyslednychBodu; }

    public Double getTmHodnMaxBodu() { return tmHodnMaxBodu; }
    public void setTmHodnMaxBodu(Double tmHodnMaxBodu) { this.tmHodnMaxBodu = tmHodnMaxBodu; }

    public Double getTmHodnMinBoduAbs() { return tmHodnMinBoduAbs; }
    public void setTmHodnMinBoduAbs(Double tmHodnMinBoduAbs) { this.tmHodnMinBoduAbs = tmHodnMinBoduAbs; }

    @Override
    public String toString() {
        // Lists every field except typBloku.
        return "SPBlok{" +
                "blokIdno=" + blokIdno +
                ", skupIdno=" + skupIdno +
                ", blokNazev='" + blokNazev + '\'' +
                ", blokPopis='" + blokPopis + '\'' +
                ", prihlaseniOd=" + prihlaseniOd +
                ", prihlaseniDo=" + prihlaseniDo +
                ", mohouNavrhovat=" + mohouNavrhovat +
                ", navrhovatOdKdy=" + navrhovatOdKdy +
                ", navrhovatDoKdy=" + navrhovatDoKdy +
                ", povinny=" + povinny +
                ", tmVelikostTymu=" + tmVelikostTymu +
                ", tmOdevPovolit=" + tmOdevPovolit +
                ", tmOdevPovolitOd=" + tmOdevPovolitOd +
                ", tmOdevPovolitRadnyDo=" + tmOdevPovolitRadnyDo +
                ", tmOdevPovolitMezniDo=" + tmOdevPovolitMezniDo +
                ", tmOdevPovolitOpravnyDo=" + tmOdevPovolitOpravnyDo +
                ", tmOdevMaxPokusu=" + tmOdevMaxPokusu +
                ", tmOdevValidatorSp='" + tmOdevValidatorSp + '\'' +
                ", tmOdevValidacniDomena='" + tmOdevValidacniDomena + '\'' +
                ", tmZpusobOpravovani='" + tmZpusobOpravovani + '\'' +
                ", hodnUrceniVyslednychBodu='" + hodnUrceniVyslednychBodu + '\'' +
                ", tmHodnMaxBodu=" + tmHodnMaxBodu +
                ", tmHodnMinBoduAbs=" + tmHodnMinBoduAbs +
                ", plagiatZasilat=" + plagiatZasilat +
                '}';
    }

    /**
     * Zkopiruje nastaveni tohoto bloku (vcetne blok IDNO) do ciloveho bloku.
     * @param blok2 Cilovy blok (s nastavitelnym blok IDNO).
     * @return Vrati ten samy SPBlok, ktery byl modifikovany a nastaven do nej idno bloku z tohoto bloku.
     */
    public SPBlok duplicateTo(SPBlok blok2) {
        // Copies all fields, including blokIdno, so afterwards blok2.equals(this) holds. Values go
        // through blok2's setters, which normalize them again. The DateTime references are shared,
        // which is safe because Joda DateTime objects cannot be modified.
        blok2.setBlokIdno(this.blokIdno);
        blok2.setBlokNazev(blokNazev);
        blok2.setBlokPopis(blokPopis);
        blok2.setTypBloku(typBloku);
        blok2.setPrihlaseniOd(this.prihlaseniOd);
        blok2.setPrihlaseniDo(this.prihlaseniDo);
        blok2.setSkupIdno(this.skupIdno);
        blok2.setPovinny(this.povinny);
        blok2.setMohouNavrhovat(this.mohouNavrhovat);
        blok2.setNavrhovatOdKdy(this.navrhovatOdKdy);
        blok2.setNavrhovatDoKdy(this.navrhovatDoKdy);
        blok2.setTmVelikostTymu(this.tmVelikostTymu);
        blok2.setTmOdevPovolit(tmOdevPovolit);
        blok2.setTmOdevPovolitOd(tmOdevPovolitOd);
        blok2.setTmOdevPovolitMezniDo(tmOdevPovolitMezniDo);
        blok2.setTmOdevPovolitRadnyDo(tmOdevPovolitRadnyDo);
        blok2.setTmOdevPovolitOpravnyDo(tmOdevPovolitOpravnyDo);
        blok2.setTmOdevMaxPokusu(tmOdevMaxPokusu);
        blok2.setTmOdevValidatorSp(tmOdevValidatorSp);
        blok2.setTmOdevValidacniDomena(tmOdevValidacniDomena);
        blok2.setTmZpusobOpravovani(tmZpusobOpravovani);
        blok2.setPlagiatZasilat(plagiatZasilat);
        blok2.setHodnUrceniVyslednychBodu(hodnUrceniVyslednychBodu);
        blok2.setTmHodnMaxBodu(tmHodnMaxBodu);
        blok2.setTmHodnMinBoduAbs(tmHodnMinBoduAbs);
        return blok2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SPBlok)) return false;

        SPBlok spBlok = (SPBlok) o;

        // Identity rests only on blokIdno, so two blocks that both still hold the default 0
        // compare equal whatever their other fields are.
        if (blokIdno != spBlok.blokIdno) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits together in the same way as Long.hashCode, for example
        // blokIdno 5 gives 5, consistent with equals.
        return (int) (blokIdno ^ (blokIdno >>> 32));
    }
}
