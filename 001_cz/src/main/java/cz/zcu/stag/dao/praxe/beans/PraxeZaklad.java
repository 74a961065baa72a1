/*
 * Holds the basic settings of one practice record taken from a database row: type codes with their
 * text forms, Czech and English names, internal and public notes, publication and application
 * dates, year and semester, and several flags. loadFromResultSet copies columns into the fields
 * through the setters, turning SQL dates into LocalDate and normalising some codes. The id
 * pxpridno and the per-user flags prihlasen and jsemSpravce are not read from the row; callers
 * supply them through the constructor or setters. One-character codes for how places are assigned
 * are kept as static constants and also returned by instance getters.
 */
package cz.zcu.stag.dao.praxe.beans;

import java.io.Serializable;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;

public class PraxeZaklad implements Serializable {
    private Long pxpridno;
    private String typPraxe;
    private String typPraxeSlovy;
    private String nazevCZ;
    private String nazevAN;
    private String platnost;
    private String poznamkaInterni;
    private String poznamkaVerejna;
    private String owner;
    private LocalDate datumZverejneniMista;
    private LocalDate mezniDatumPrihlasky;
    private String moznostNavrhovatMista;
    private String praxeVolbaStudentem;
    private String praxeVolbaStudentemSlovy;
    private String potrebaSouhlasuMetodiku;
    private String rokPlatnosti;
    private String semestr;
    private String semestrSlovy;
    private String uvodniText;

    /**
     * Starts as "Z" so a bean that was never loaded still has a code; loading overwrites it with
     * the column value, which may be null.
     */
    private String deadlineUpravy = "Z";
    /**
     * No code here fills this field; it stays null unless a caller sets it.
     */
    private String deadlineUpravySlovy;
    /**
     * Set only when deadlineUpravy is "D" during loading; otherwise it keeps its previous value,
     * null for a new bean.
     */
    private LocalDate deadlineUpravyDatum;

    /**
     * Not part of the result set; a caller sets it for the current user.
     */
    private boolean prihlasen;

    /**
     * Defaults to false and, like prihlasen, is set only by callers.
     */
    private boolean jsemSpravce = false;

    /**
     * Stays null when the column is SQL NULL or 0, because loading sets it only for a nonzero
     * value.
     */
    private Long dotaidno;

    private String pracoviste;

    private String nabizetSablony;

    /**
     * After loadFromResultSet it is always "A" or "N"; the setter accepts any string, including
     * null.
     */
    private String pouzitSmeny;

    private String pokynyHodnoceni;

    public PraxeZaklad() {
    }

    public PraxeZaklad(Long pxpridno) {
        this.pxpridno = pxpridno;
    }

    /**
     * Reads only the row the cursor is on, so the caller must have moved it there first, for
     * example with next(). Every column named below must exist except praxe_volba_studentem_slovy;
     * a missing one throws SQLException, and fields set before it keep their new values. pxpridno
     * is never touched here.
     */
    public void loadFromResultSet(ResultSet rs) throws SQLException {
        this.setTypPraxe(rs.getString("typ_praxe"));
        this.setTypPraxeSlovy(rs.getString("typ_praxe_slovy"));
        this.setNazevCZ(rs.getString("praxe_nazev_cz"));
        this.setNazevAN(rs.getString("praxe_nazev_an"));
        this.setPoznamkaInterni(rs.getString("praxe_poznamka_interni"));
        this.setPoznamkaVerejna(rs.getString("praxe_poznamka_verejna"));

        this.setPlatnost(rs.getString("platnost"));
        this.setOwner(rs.getString("owner"));

        // getDate returns null for SQL NULL, so the check keeps the field null instead of calling
        // toLocalDate on null.
        Date datumZverejneni = rs.getDate("datum_zverejneni_mista_praxe");
        this.setDatumZverejneniMista(datumZverejneni == null ? null : datumZverejneni.toLocalDate());

        Date mezniDatumPrihlasky = rs.getDate("mezni_datum_prihlasky");
        this.setMezniDatumPrihlasky(mezniDatumPrihlasky == null ? null : mezniDatumPrihlasky.toLocalDate());

        this.setMoznostNavrhovatMista(rs.getString("moznost_navrhovat_mista_praxe"));

        this.setPraxeVolbaStudentem(rs.getString("praxe_volba_studentem"));
        // A failure on this one column is printed and ignored, so the field keeps its previous
        // value and loading goes on with the remaining columns.
        try {
            this.setPraxeVolbaStudentemSlovy(rs.getString("praxe_volba_studentem_slovy"));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        this.setPotrebaSouhlasuMetodiku(rs.getString("potreba_souhlasu_metodiku"));
        this.setNabizetSablony(rs.getString("nabizet_sablony_studentum"));
        this.setRokPlatnosti(rs.getString("rok_platnosti"));
        this.setSemestr(rs.getString("semestr"));
        this.setSemestrSlovy(rs.getString("semestr_slovy"));
        this.setUvodniText(rs.getString("vysvetlujici_text_praxe"));
        this.setPracoviste(rs.getString("prac_zkr"));

        // getLong returns 0 for SQL NULL, so 0 counts as absent and the field keeps its previous
        // value rather than becoming 0.
        long dotaidno = rs.getLong("dotaidno");
        if (dotaidno != 0) {
            this.setDotaidno(dotaidno);
        }
        // The condition reads the field just set; inside the block a local variable of the same
        // name shadows that field. Example: deadline_upravy "Z" with a filled
        // deadline_upravy_datum leaves deadlineUpravyDatum unchanged.
        setDeadlineUpravy(rs.getString("deadline_upravy"));
        if ("D".equals(deadlineUpravy)) {
            Date deadlineUpravy = rs.getDate("deadline_upravy_datum");
            this.setDeadlineUpravyDatum(deadlineUpravy == null ? null : deadlineUpravy.toLocalDate());
        }

        this.setPokynyHodnoceni(rs.getString("pokyny_hodnoceni"));
        // Only an exact "A" is kept; null, "a", "N" or any other text is stored as "N".
        this.setPouzitSmeny("A".equals(rs.getString("pouzit_smeny")) ? "A" : "N");
    }

    public String getPokynyHodnoceni() {
        return pokynyHodnoceni;
    }

    public void setPokynyHodnoceni(String pokynyHodnoceni) {
        this.pokynyHodnoceni = pokynyHodnoceni;
    }

    public String getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(String pracoviste) {
        this.pracoviste = pracoviste;
    }

    public void setPxpridno(Long pxpridno) {
        this.pxpridno = pxpridno;
    }

    public Long getPxpridno() {
        return pxpridno;
    }

    public String getTypPraxe() {
        return typPraxe;
    }

    public void setTypPraxe(String typPraxe) {
        this.typPraxe = typPraxe;
    }

    public String getNazevCZ() {
        return nazevCZ;
    }

    public void setNazevCZ(String nazevCZ) {
        this.nazevCZ = nazevCZ;
    }

    public String getNazevAN() {
        return nazevAN;
    }

    public void setNazevAN(String nazevAN) {
        this.nazevAN = nazevAN;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    public String getPoznamkaInterni() {
        return poznamkaInterni;
    }

    public void setPoznamkaInterni(String poznamkaInterni) {
        this.poznamkaInterni = poznamkaInterni;
    }

    public String getPoznamkaVerejna() {
        return poznamkaVerejna;
    }

    public void setPoznamkaVerejna(String poznamkaVerejna) {
        this.poznamkaVerejna = poznamkaVerejna;
    }

    public String getTypPraxeSlovy() {
        return typPraxeSlovy;
    }

    public void setTypPraxeSlovy(String typPraxeSlovy) {
        this.typPraxeSlovy = typPraxeSlovy;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public LocalDate getDatumZverejneniMista() {
        return datumZverejneniMista;
    }

    public void setDatumZverejneniMista(LocalDate datumZverejneniMista) {
        this.datumZverejneniMista = datumZverejneniMista;
    }

    public LocalDate getMezniDatumPrihlasky() {
        return mezniDatumPrihlasky;
    }

    public void setMezniDatumPrihlasky(LocalDate mezniDatumPrihlasky) {
        this.mezniDatumPrihlasky = mezniDatumPrihlasky;
    }

    public String getMoznostNavrhovatMista() {
        return moznostNavrhovatMista;
    }

    public void setMoznostNavrhovatMista(String moznostNavrhovatMista) {
        this.moznostNavrhovatMista = moznostNavrhovatMista;
    }

    public String getPraxeVolbaStudentem() {
        return praxeVolbaStudentem;
    }

    public void setPraxeVolbaStudentem(String praxeVolbaStudentem) {
        this.praxeVolbaStudentem = praxeVolbaStudentem;
    }

    public String getPotrebaSouhlasuMetodiku() {
        return potrebaSouhlasuMetodiku;
    }

    public void setPotrebaSouhlasuMetodiku(String potrebaSouhlasuMetodiku) {
        this.potrebaSouhlasuMetodiku = potrebaSouhlasuMetodiku;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getUvodniText() {
        return uvodniText;
    }

    public void setUvodniText(String uvodniText) {
        this.uvodniText = uvodniText;
    }

    public boolean isPrihlasen() {
        return prihlasen;
    }

    public void setPrihlasen(boolean prihlasen) {
        this.prihlasen = prihlasen;
    }

    public String getSemestrSlovy() {
        return semestrSlovy;
    }

    public void setSemestrSlovy(String semestrSlovy) {
        this.semestrSlovy = semestrSlovy;
    }

    /**
     * Prints the id, names, notes, dates, most codes, prihlasen and dotaidno. The deadline fields,
     * pokynyHodnoceni, pracoviste, nabizetSablony, pouzitSmeny and every word form except
     * typPraxeSlovy are not included.
     */
    @Override
    public String toString() {
        return "PraxeZaklad{" +
            "pxpridno=" + pxpridno +
            ", typPraxe='" + typPraxe + '\'' +
            ", typPraxeSlovy='" + typPraxeSlovy + '\'' +
            ", nazevCZ='" + nazevCZ + '\'' +
            ", nazevAN='" + nazevAN + '\'' +
            ", platnost='" + platnost + '\'' +
            ", poznamkaInterni='" + poznamkaInterni + '\'' +
            ", poznamkaVerejna='" + poznamkaVerejna + '\'' +
            ", owner='" + owner + '\'' +
            ", datumZverejneniMista=" + datumZverejneniMista +
            ", mezniDatumPrihlasky=" + mezniDatumPrihlasky +
            ", moznostNavrhovatMista='" + moznostNavrhovatMista + '\'' +
            ", praxeVolbaStudentem='" + praxeVolbaStudentem + '\'' +
            ", potrebaSouhlasuMetodiku='" + potrebaSouhlasuMetodiku + '\'' +
            ", rokPlatnosti='" + rokPlatnosti + '\'' +
            ", semestr='" + semestr + '\'' +
            ", uvodniText='" + uvodniText + '\'' +
            ", prihlasen='" + prihlasen + '\'' +
            ", dotaidno='" + dotaidno + '\'' +
            '}';
    }

    public boolean isJsemSpravce() {
        return jsemSpravce;
    }

    public void setJsemSpravce(boolean jsemSpravce) {
        this.jsemSpravce = jsemSpravce;
    }

    public Long getDotaidno() {
        return dotaidno;
    }

    public void setDotaidno(Long dotaidno) {
        this.dotaidno = dotaidno;
    }

    public String getPraxeVolbaStudentemSlovy() {
        return praxeVolbaStudentemSlovy;
    }

    public void setPraxeVolbaStudentemSlovy(String praxeVolbaStudentemSlovy) {
        this.praxeVolbaStudentemSlovy = praxeVolbaStudentemSlovy;
    }

    public String getDeadlineUpravy() {
        return deadlineUpravy;
    }

    public void setDeadlineUpravy(String deadlineUpravy) {
        this.deadlineUpravy = deadlineUpravy;
    }

    public LocalDate getDeadlineUpravyDatum() {
        return deadlineUpravyDatum;
    }

    public void setDeadlineUpravyDatum(LocalDate deadlineUpravyDatum) {
        this.deadlineUpravyDatum = deadlineUpravyDatum;
    }

    public String getDeadlineUpravySlovy() {
        return deadlineUpravySlovy;
    }

    public void setDeadlineUpravySlovy(String deadlineUpravySlovy) {
        this.deadlineUpravySlovy = deadlineUpravySlovy;
    }

    /**
     * True only for the exact code "A"; for example "N", null or "a" all give false.
     */
    public boolean isPouzitSmeny() {
        return "A".equals(pouzitSmeny);
    }

    /**
     * Gives the raw code, the same value that getPouzitSmenyStr returns.
     */
    public String getPouzitSmeny() {
        return pouzitSmeny;
    }

    public String getPouzitSmenyStr() {
        return pouzitSmeny;
    }

    public void setPouzitSmeny(String pouzitSmeny) {
        this.pouzitSmeny = pouzitSmeny;
    }

    public void setNabizetSablony(String nabizetSablony) {
        this.nabizetSablony = nabizetSablony;
    }

    public String getNabizetSablony() {
        return nabizetSablony;
    }

    /**
     * Each of these five getters returns the matching static constant, so the codes can also be
     * read from an instance.
     */
    public String getPRIDELENI_MISTA_PRIRAZENO_SPRAVCEM() {
        return PRIDELENI_MISTA_PRIRAZENO_SPRAVCEM;
    }

    public String getPRIDELENI_MISTA_ZADAVA_SAM() {
        return PRIDELENI_MISTA_ZADAVA_SAM;
    }

    public String getPRIDELENI_MISTA_VYBIRA_Z_NABIDKY() {
        return PRIDELENI_MISTA_VYBIRA_Z_NABIDKY;
    }

    public String getPRIDELENI_MISTA_VYBIRA_VICE_POZIC() {
        return PRIDELENI_MISTA_VYBIRA_VICE_POZIC;
    }

    public String getPRIDELENI_MISTA_VYBIRA_JEDNU_POZICI() {
        return PRIDELENI_MISTA_VYBIRA_JEDNU_POZICI;
    }

    //    DB hodnoty urcuji kdo navrhuje pozice
    public final static String PRIDELENI_MISTA_PRIRAZENO_SPRAVCEM = "P";
    /**
     * All five codes are distinct one-character strings, so any value equals at most one of them.
     */
    public final static String PRIDELENI_MISTA_VYBIRA_Z_NABIDKY = "V";
    public final static String PRIDELENI_MISTA_ZADAVA_SAM = "Z";

    //    DB hodnoty urcuji kdo navrhuje pozici k prijeti/odmitnuti nebo souhlasi s prihlasenim k dane praxi
    public final static String PRIDELENI_MISTA_VYBIRA_VICE_POZIC = "X";
    public final static String PRIDELENI_MISTA_VYBIRA_JEDNU_POZICI = "1";



}
