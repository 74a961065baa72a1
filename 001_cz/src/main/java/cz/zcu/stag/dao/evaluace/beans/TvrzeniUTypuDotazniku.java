/*
 * Mutable record of one statement placed in a questionnaire type: its identifiers, row order,
 * weight, display information, QRAM flags and point range, plus a linked statement, an answer set,
 * a list of services and a list of conditional statements. loadFromResultSet copies the scalar
 * columns of the current row into this object in place and returns it, so a caller can write new
 * TvrzeniUTypuDotazniku().loadFromResultSet(rs). url, zapocitavatDoGlobStat, the two linked
 * objects and the two lists are not read from the row and must be filled through their setters.
 * Each yes/no column becomes true only when it holds the text "A".
 */
package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TvrzeniUTypuDotazniku {

    /**
     * This and the next three identifiers are primitive longs read with ResultSet.getLong, so a
     * SQL NULL in the row becomes 0 rather than null.
     */
    private long tdtvidno;

    private long satvidno;

    private long saodidno;

    private long tydoidno;

    /**
     * Pořadí/řádek tvrzení v dotazníku.
     */
    private int poradi;

    /**
     * Stupeň v Likertově škále.
     */
    private int vaha;

    /**
     * select_zobrazovana_informace
     * konkrétní výraz (počet fakult), název sloupce, text
     */
    private String selectZobrazovanaInformace;

    /**
     * loadFromResultSet does not read this, so it stays null unless setUrl is called.
     */
    private String url;

    /**
     * TRUE -> započítá se do globální statistiky ankety (v případě odpovědí typu `Likertova škala`)
     */
    private boolean zapocitavatDoGlobStat;

    /**
     * QRAM
     * AQRAM_HODNOTICI_METODY_ZNALOSTI
     */
    private boolean qramHodnoticiMetodyZnalosti;

    /**
     * QRAM
     * AQRAM_HODNOTICI_METODY_DOVEDNOSTI
     */
    private boolean qramHodnoticiMetodyDovednosti;

    /**
     * QRAM
     * AQRAM_HODNOTICI_METODY_ZPUSOBILOSTI
     */
    private boolean qramHodnoticiMetodyZpusobilosti;

    /**
     * QRAM
     * AQRAM_PREDPOKLADY_ZNALOSTI
     */
    private boolean qramPredpokladyZnalosti;

    /**
     * QRAM
     * AQRAM_PREDPOKLADY_DOVEDNOSTI
     */
    private boolean qramPredpokladyDovednosti;

    /**
     * QRAM
     * AQRAM_PREDPOKLADY_ZPUSOBILOSTI
     */
    private boolean qramPredpokladyZpusobilosti;

    /**
     * QRAM
     * AQRAM_VYSLEDKY_UCENI_ZNALOSTI
     */
    private boolean qramVysledkyUceniZnalosti;

    /**
     * QRAM
     * AQRAM_VYSLEDKY_UCENI_DOVEDNOSTI
     */
    private boolean qramVysledkyUceniDovednosti;

    /**
     * QRAM
     * AQRAM_VYSLEDKY_UCENI_ZPUSOBILOSTI
     */
    private boolean qramVysledkyUceniZpusobilosti;

    /**
     * QRAM
     * AQRAM_VYUCOVACI_METODY_ZNALOSTI
     */
    private boolean qramVyucovaciMetodyZnalosti;

    /**
     * QRAM
     * AQRAM_VYUCOVACI_METODY_DOVEDNOSTI
     */
    private boolean qramVyucovaciMetodyDovednosti;

    /**
     * QRAM
     * AQRAM_VYUCOVACI_METODY_ZPUSOBILOSTI
     */
    private boolean qramVyucovaciMetodyZpusobilosti;

    /**
     * QRAM
     * Počet bodů od
     */
    private Integer qramBodovaniOd;

    /**
     * QRAM
     * Počet bodů do
     */
    private Integer qramBodovaniDo;

    /**
     * True only when column lze_smazat holds "A". NULL or any other text gives false. The field
     * name and the column name differ, so search by the column name when changing the query.
     */
    private boolean lzeOdebratZTypuDotazniku;

    /**
     * Loaded from column ma_stat_podm_tvrz with the same "A"-only rule.
     */
    private boolean maStatickaPodminujiciTvrzeni;

    /**
     * Loaded from column ma_dynam_podm_tvrz with the same "A"-only rule.
     */
    private boolean maDynamickaQRAMPodminujiciTvrzeni;

    /**
     * Raw text from typ_hodnoceneho_objektu, so it is null when the column is NULL.
     */
    private String typHodnocenehoObjektu;

    /**
     * Not filled by loadFromResultSet, so it stays null until setTvrzeni is called.
     */
    private Tvrzeni tvrzeni;

    /**
     * Not filled by loadFromResultSet, so it stays null until setEvaSadaOdpovedi is called.
     */
    private EvaSadaOdpovedi evaSadaOdpovedi;

    /**
     * Starts as an empty list so the getter does not return null for a fresh object. Capacity 0
     * delays allocating a backing array until the first add.
     */
    private List<Sluzba> sluzbyUTvrzeniZTypuDotazniku = new ArrayList<>(0);

    /**
     * Tvrzení, která nemusí být součástí konfigurace typu dotazníku anket,
     * ale závisí na odpovědích respondenta v předchozím výběru
     */
    private List<PodmineneTvrzeniUTypuDotazniku> podminenaTvrzeni = new ArrayList<>(0);

    public long getTdtvidno() {
        return tdtvidno;
    }

    public void setTdtvidno(long tdtvidno) {
        this.tdtvidno = tdtvidno;
    }

    public long getSatvidno() {
        return satvidno;
    }

    public void setSatvidno(long satvidno) {
        this.satvidno = satvidno;
    }

    public long getSaodidno() {
        return saodidno;
    }

    public void setSaodidno(long saodidno) {
        this.saodidno = saodidno;
    }

    public long getTydoidno() {
        return tydoidno;
    }

    public void setTydoidno(long tydoidno) {
        this.tydoidno = tydoidno;
    }

    public int getPoradi() {
        return poradi;
    }

    public void setPoradi(int poradi) {
        this.poradi = poradi;
    }

    public int getVaha() {
        return vaha;
    }

    public void setVaha(int vaha) {
        this.vaha = vaha;
    }

    public String getSelectZobrazovanaInformace() {
        return selectZobrazovanaInformace;
    }

    public void setSelectZobrazovanaInformace(String selectZobrazovanaInformace) {
        this.selectZobrazovanaInformace = selectZobrazovanaInformace;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Never set from the row, so it is false unless setZapocitavatDoGlobStat(true) is called.
     */
    public boolean isZapocitavatDoGlobStat() {
        return zapocitavatDoGlobStat;
    }

    public void setZapocitavatDoGlobStat(boolean zapocitavatDoGlobStat) {
        this.zapocitavatDoGlobStat = zapocitavatDoGlobStat;
    }

    /**
     * Each of the twelve QRAM getters below returns a flag that loadFromResultSet sets true only
     * for "A" in its qram_xx_yy column.
     */
    public boolean isQramHodnoticiMetodyZnalosti() {
        return qramHodnoticiMetodyZnalosti;
    }

    public void setQramHodnoticiMetodyZnalosti(boolean qramHodnoticiMetodyZnalosti) {
        this.qramHodnoticiMetodyZnalosti = qramHodnoticiMetodyZnalosti;
    }

    public boolean isQramHodnoticiMetodyDovednosti() {
        return qramHodnoticiMetodyDovednosti;
    }

    public void setQramHodnoticiMetodyDovednosti(boolean qramHodnoticiMetodyDovednosti) {
        this.qramHodnoticiMetodyDovednosti = qramHodnoticiMetodyDovednosti;
    }

    public boolean isQramHodnoticiMetodyZpusobilosti() {
        return qramHodnoticiMetodyZpusobilosti;
    }

    public void setQramHodnoticiMetodyZpusobilosti(boolean qramHodnoticiMetodyZpusobilosti) {
        this.qramHodnoticiMetodyZpusobilosti = qramHodnoticiMetodyZpusobilosti;
    }

    public boolean isQramPredpokladyZnalosti() {
        return qramPredpokladyZnalosti;
    }

    public void setQramPredpokladyZnalosti(boolean qramPredpokladyZnalosti) {
        this.qramPredpokladyZnalosti = qramPredpokladyZnalosti;
    }

    public boolean isQramPredpokladyDovednosti() {
        return qramPredpokladyDovednosti;
    }

    public void setQramPredpokladyDovednosti(boolean qramPredpokladyDovednosti) {
        this.qramPredpokladyDovednosti = qramPredpokladyDovednosti;
    }

    public boolean isQramPredpokladyZpusobilosti() {
        return qramPredpokladyZpusobilosti;
    }

    public void setQramPredpokladyZpusobilosti(boolean qramPredpokladyZpusobilosti) {
        this.qramPredpokladyZpusobilosti = qramPredpokladyZpusobilosti;
    }

    public boolean isQramVysledkyUceniZnalosti() {
        return qramVysledkyUceniZnalosti;
    }

    public void setQramVysledkyUceniZnalosti(boolean qramVysledkyUceniZnalosti) {
        this.qramVysledkyUceniZnalosti = qramVysledkyUceniZnalosti;
    }

    public boolean isQramVysledkyUceniDovednosti() {
        return qramVysledkyUceniDovednosti;
    }

    public void setQramVysledkyUceniDovednosti(boolean qramVysledkyUceniDovednosti) {
        this.qramVysledkyUceniDovednosti = qramVysledkyUceniDovednosti;
    }

    public boolean isQramVysledkyUceniZpusobilosti() {
        return qramVysledkyUceniZpusobilosti;
    }

    public void setQramVysledkyUceniZpusobilosti(boolean qramVysledkyUceniZpusobilosti) {
        this.qramVysledkyUceniZpusobilosti = qramVysledkyUceniZpusobilosti;
    }

    public boolean isQramVyucovaciMetodyZnalosti() {
        return qramVyucovaciMetodyZnalosti;
    }

    public void setQramVyucovaciMetodyZnalosti(boolean qramVyucovaciMetodyZnalosti) {
        this.qramVyucovaciMetodyZnalosti = qramVyucovaciMetodyZnalosti;
    }

    public boolean isQramVyucovaciMetodyDovednosti() {
        return qramVyucovaciMetodyDovednosti;
    }

    public void setQramVyucovaciMetodyDovednosti(boolean qramVyucovaciMetodyDovednosti) {
        this.qramVyucovaciMetodyDovednosti = qramVyucovaciMetodyDovednosti;
    }

    public boolean isQramVyucovaciMetodyZpusobilosti() {
        return qramVyucovaciMetodyZpusobilosti;
    }

    public void setQramVyucovaciMetodyZpusobilosti(boolean qramVyucovaciMetodyZpusobilosti) {
        this.qramVyucovaciMetodyZpusobilosti = qramVyucovaciMetodyZpusobilosti;
    }

    /**
     * Returns null when qram_bodovani_od was NULL, so unboxing the result into an int without a
     * check throws NullPointerException.
     */
    public Integer getQramBodovaniOd() {
        return qramBodovaniOd;
    }

    public void setQramBodovaniOd(Integer qramBodovaniOd) {
        this.qramBodovaniOd = qramBodovaniOd;
    }

    /**
     * Same null rule as getQramBodovaniOd, for column qram_bodovani_do.
     */
    public Integer getQramBodovaniDo() {
        return qramBodovaniDo;
    }

    public void setQramBodovaniDo(Integer qramBodovaniDo) {
        this.qramBodovaniDo = qramBodovaniDo;
    }

    /**
     * Returns null unless setTvrzeni was called, because loadFromResultSet never fills this.
     */
    public Tvrzeni getTvrzeni() {
        return tvrzeni;
    }

    public void setTvrzeni(Tvrzeni tvrzeni) {
        this.tvrzeni = tvrzeni;
    }

    public EvaSadaOdpovedi getEvaSadaOdpovedi() {
        return evaSadaOdpovedi;
    }

    public void setEvaSadaOdpovedi(EvaSadaOdpovedi evaSadaOdpovedi) {
        this.evaSadaOdpovedi = evaSadaOdpovedi;
    }

    public boolean isLzeOdebratZTypuDotazniku() {
        return lzeOdebratZTypuDotazniku;
    }

    public void setLzeOdebratZTypuDotazniku(boolean lzeOdebratZTypuDotazniku) {
        this.lzeOdebratZTypuDotazniku = lzeOdebratZTypuDotazniku;
    }

    public boolean isMaStatickaPodminujiciTvrzeni() {
        return maStatickaPodminujiciTvrzeni;
    }

    public void setMaStatickaPodminujiciTvrzeni(boolean maStatickaPodminujiciTvrzeni) {
        this.maStatickaPodminujiciTvrzeni = maStatickaPodminujiciTvrzeni;
    }

    public boolean isMaDynamickaQRAMPodminujiciTvrzeni() {
        return maDynamickaQRAMPodminujiciTvrzeni;
    }

    public void setMaDynamickaQRAMPodminujiciTvrzeni(boolean maDynamickaQRAMPodminujiciTvrzeni) {
        this.maDynamickaQRAMPodminujiciTvrzeni = maDynamickaQRAMPodminujiciTvrzeni;
    }

    public String getTypHodnocenehoObjektu() {
        return typHodnocenehoObjektu;
    }

    public void setTypHodnocenehoObjektu(String typHodnocenehoObjektu) {
        this.typHodnocenehoObjektu = typHodnocenehoObjektu;
    }

    /**
     * Returns the held list itself, not a copy, so adding to the result changes this object.
     */
    public List<Sluzba> getSluzbyUTvrzeniZTypuDotazniku() {
        return sluzbyUTvrzeniZTypuDotazniku;
    }

    /**
     * Stores the caller's reference as is. Passing null makes the getter return null instead of an
     * empty list.
     */
    public void setSluzbyUTvrzeniZTypuDotazniku(List<Sluzba> sluzbyUTvrzeniZTypuDotazniku) {
        this.sluzbyUTvrzeniZTypuDotazniku = sluzbyUTvrzeniZTypuDotazniku;
    }

    /**
     * Returns the live list, empty unless a caller has added to it or replaced it.
     */
    public List<PodmineneTvrzeniUTypuDotazniku> getPodminenaTvrzeni() {
        return podminenaTvrzeni;
    }

    /**
     * Stores the reference as is. Passing null makes toString print podminenaTvrzeni=null.
     */
    public void setPodminenaTvrzeni(List<PodmineneTvrzeniUTypuDotazniku> podminenaTvrzeni) {
        this.podminenaTvrzeni = podminenaTvrzeni;
    }

    /**
     * Overwrites the scalar fields from the row at the current cursor position and returns this.
     * The caller must have moved the cursor onto a row, and the query must supply every column
     * named here, or the getter throws SQLException. Fields not listed keep their earlier values.
     */
    public TvrzeniUTypuDotazniku loadFromResultSet(ResultSet rs) throws SQLException {
        // getLong and getInt map SQL NULL to 0, so these six numeric columns cannot signal
        // absence.
        tdtvidno = rs.getLong("tdtvidno");
        tydoidno = rs.getLong("tydoidno");
        satvidno = rs.getLong("satvidno");
        saodidno = rs.getLong("saodidno");
        poradi = rs.getInt("poradi");
        vaha = rs.getInt("vaha");
        // getString keeps NULL as null, so this field may be null after loading.
        selectZobrazovanaInformace = rs.getString("select_zobrazovana_informace");
        // getObject is checked first because getInt alone would turn NULL into 0. For example,
        // NULL loads as null while a stored 0 loads as 0. The int branch is boxed to Integer, so
        // the null branch compiles and does not throw.
        qramBodovaniOd = rs.getObject("qram_bodovani_od") != null ? rs.getInt("qram_bodovani_od") : null;
        qramBodovaniDo = rs.getObject("qram_bodovani_do") != null ? rs.getInt("qram_bodovani_do") : null;
        // The literal is the receiver of equals, so a NULL column gives false instead of a
        // NullPointerException. For example, "A" gives true, while NULL or any other text gives
        // false.
        qramHodnoticiMetodyZnalosti = ("A").equals(rs.getString("qram_hm_zn"));
        qramHodnoticiMetodyDovednosti = ("A").equals(rs.getString("qram_hm_do"));
        qramHodnoticiMetodyZpusobilosti = ("A").equals(rs.getString("qram_hm_zp"));
        qramPredpokladyZnalosti = ("A").equals(rs.getString("qram_pr_zn"));
        qramPredpokladyDovednosti = ("A").equals(rs.getString("qram_pr_do"));
        qramPredpokladyZpusobilosti = ("A").equals(rs.getString("qram_pr_zp"));
        qramVysledkyUceniZnalosti = ("A").equals(rs.getString("qram_vu_zn"));
        qramVysledkyUceniDovednosti = ("A").equals(rs.getString("qram_vu_do"));
        qramVysledkyUceniZpusobilosti = ("A").equals(rs.getString("qram_vu_zp"));
        qramVyucovaciMetodyZnalosti = ("A").equals(rs.getString("qram_vm_zn"));
        qramVyucovaciMetodyDovednosti = ("A").equals(rs.getString("qram_vm_do"));
        qramVyucovaciMetodyZpusobilosti = ("A").equals(rs.getString("qram_vm_zp"));
        lzeOdebratZTypuDotazniku = ("A").equals(rs.getString("lze_smazat"));
        maStatickaPodminujiciTvrzeni = ("A").equals(rs.getString("ma_stat_podm_tvrz"));
        maDynamickaQRAMPodminujiciTvrzeni = ("A").equals(rs.getString("ma_dynam_podm_tvrz"));
        // Plain text, so it is null when the column is NULL.
        typHodnocenehoObjektu = rs.getString("typ_hodnoceneho_objektu");

        // Returning the same instance allows chaining directly after the constructor.
        return this;
    }

    @Override
    public String toString() {
        // Concatenation embeds the toString output of the linked objects and both lists, and
        // prints null for any unset reference. Output can grow large when the lists hold many
        // entries.
        return "TvrzeniUTypuDotazniku{" +
            "tdtvidno=" + tdtvidno +
            ", satvidno=" + satvidno +
            ", saodidno=" + saodidno +
            ", tydoidno=" + tydoidno +
            ", poradi=" + poradi +
            ", vaha=" + vaha +
            ", selectZobrazovanaInformace='" + selectZobrazovanaInformace + '\'' +
            ", url='" + url + '\'' +
            ", zapocitavatDoGlobStat=" + zapocitavatDoGlobStat +
            ", qramHodnoticiMetodyZnalosti=" + qramHodnoticiMetodyZnalosti +
            ", qramHodnoticiMetodyDovednosti=" + qramHodnoticiMetodyDovednosti +
            ", qramHodnoticiMetodyZpusobilosti=" + qramHodnoticiMetodyZpusobilosti +
            ", qramPredpokladyZnalosti=" + qramPredpokladyZnalosti +
            ", qramPredpokladyDovednosti=" + qramPredpokladyDovednosti +
            ", qramPredpokladyZpusobilosti=" + qramPredpokladyZpusobilosti +
            ", qramVysledkyUceniZnalosti=" + qramVysledkyUceniZnalosti +
            ", qramVysledkyUceniDovednosti=" + qramVysledkyUceniDovednosti +
            ", qramVysledkyUceniZpusobilosti=" + qramVysledkyUceniZpusobilosti +
            ", qramVyucovaciMetodyZnalosti=" + qramVyucovaciMetodyZnalosti +
            ", qramVyucovaciMetodyDovednosti=" + qramVyucovaciMetodyDovednosti +
            ", qramVyucovaciMetodyZpusobilosti=" + qramVyucovaciMetodyZpusobilosti +
            ", qramBodovaniOd=" + qramBodovaniOd +
            ", qramBodovaniDo=" + qramBodovaniDo +
            ", lzeOdebratZTypuDotazniku=" + lzeOdebratZTypuDotazniku +
            ", maStatickaPodminujiciTvrzeni=" + maStatickaPodminujiciTvrzeni +
            ", maDynamickaQRAMPodminujiciTvrzeni=" + maDynamickaQRAMPodminujiciTvrzeni +
            ", typHodnocenehoObjektu='" + typHodnocenehoObjektu + '\'' +
            ", tvrzeni=" + tvrzeni +
            ", evaSadaOdpovedi=" + evaSadaOdpovedi +
            ", sluzbyUTvrzeniZTypuDotazniku=" + sluzbyUTvrzeniZTypuDotazniku +
            ", podminenaTvrzeni=" + podminenaTvrzeni +
            '}';
    }
}
