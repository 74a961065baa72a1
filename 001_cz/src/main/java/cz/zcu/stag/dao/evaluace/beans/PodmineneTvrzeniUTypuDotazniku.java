/*
 * Holds one row of the column set read in loadFromResultSet, plus references to a Tvrzeni, an
 * EvaSadaOdpovedi and a list of Sluzba. loadFromResultSet fills only the scalar columns of the
 * current JDBC row. The nested objects, url, zapocitavatDoGlobStat and the service list are left
 * for callers to set through setters. Getters and setters hold no logic, so the bean keeps
 * whatever values it was last given.
 */
package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PodmineneTvrzeniUTypuDotazniku {
    private long tdtvidno;
    /**
     * Read from the column tdtvidno_predchozi, not from a column named after the field. A SQL NULL
     * there arrives as 0, because ResultSet.getLong returns 0 for NULL.
     */
    private long tdtvidnoNadrazene;
    private long satvidno;
    private long saodidno;
    private long tydoidno;
    private int poradi;
    private int vaha;
    private String selectZobrazovanaInformace;
    /**
     * loadFromResultSet never reads url or zapocitavatDoGlobStat. After loading they keep null and
     * false unless a setter is called.
     */
    private String url;
    private boolean zapocitavatDoGlobStat;
    private boolean lzeOdebratZTypuDotazniku;
    private String typHodnocenehoObjektu;
    private int bodovaniOd;
    private int bodovaniDo;
    /**
     * loadFromResultSet does not populate this field or evaSadaOdpovedi. Both stay null until
     * setTvrzeni or setEvaSadaOdpovedi is called, and toString then prints null for them.
     */
    private Tvrzeni tvrzeni;
    private EvaSadaOdpovedi evaSadaOdpovedi;
    /**
     * Starts as an empty list rather than null, so callers can iterate it before anything is set.
     * The getter hands out this same list object, so changes made through it affect this bean. The
     * setter replaces the reference.
     */
    private List<Sluzba> sluzbyUTvrzeniZTypuDotazniku = new ArrayList<>(0);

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

    public boolean isZapocitavatDoGlobStat() {
        return zapocitavatDoGlobStat;
    }

    public void setZapocitavatDoGlobStat(boolean zapocitavatDoGlobStat) {
        this.zapocitavatDoGlobStat = zapocitavatDoGlobStat;
    }

    public int getBodovaniOd() {
        return bodovaniOd;
    }

    public void setBodovaniOd(int bodovaniOd) {
        this.bodovaniOd = bodovaniOd;
    }

    public int getBodovaniDo() {
        return bodovaniDo;
    }

    public void setBodovaniDo(int bodovaniDo) {
        this.bodovaniDo = bodovaniDo;
    }

    public boolean isLzeOdebratZTypuDotazniku() {
        return lzeOdebratZTypuDotazniku;
    }

    public void setLzeOdebratZTypuDotazniku(boolean lzeOdebratZTypuDotazniku) {
        this.lzeOdebratZTypuDotazniku = lzeOdebratZTypuDotazniku;
    }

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

    public List<Sluzba> getSluzbyUTvrzeniZTypuDotazniku() {
        return sluzbyUTvrzeniZTypuDotazniku;
    }

    public void setSluzbyUTvrzeniZTypuDotazniku(List<Sluzba> sluzbyUTvrzeniZTypuDotazniku) {
        this.sluzbyUTvrzeniZTypuDotazniku = sluzbyUTvrzeniZTypuDotazniku;
    }

    public String getTypHodnocenehoObjektu() {
        return typHodnocenehoObjektu;
    }

    public void setTypHodnocenehoObjektu(String typHodnocenehoObjektu) {
        this.typHodnocenehoObjektu = typHodnocenehoObjektu;
    }

    public long getTdtvidnoNadrazene() {
        return tdtvidnoNadrazene;
    }

    public void setTdtvidnoNadrazene(long tdtvidnoNadrazene) {
        this.tdtvidnoNadrazene = tdtvidnoNadrazene;
    }

    /**
     * Copies the scalar columns of the cursor's current row into this instance and returns this,
     * so a row loop can write new PodmineneTvrzeniUTypuDotazniku().loadFromResultSet(rs). It never
     * advances the cursor. A missing column label makes the driver throw SQLException.
     */
    public PodmineneTvrzeniUTypuDotazniku loadFromResultSet(ResultSet rs) throws SQLException {
        this.tdtvidno = rs.getLong("tdtvidno");
        this.tdtvidnoNadrazene = rs.getLong("tdtvidno_predchozi");
        this.tydoidno = rs.getLong("tydoidno");
        this.satvidno = rs.getLong("satvidno");
        this.saodidno = rs.getLong("saodidno");
        this.poradi = rs.getInt("poradi");
        this.vaha = rs.getInt("vaha");
        this.selectZobrazovanaInformace = rs.getString("select_zobrazovana_informace");
        // Only the exact string "A" yields true. "N", NULL or a lowercase "a" all give false.
        this.lzeOdebratZTypuDotazniku = "A".equals(rs.getString("lze_smazat"));
        this.typHodnocenehoObjektu = rs.getString("typ_hodnoceneho_objektu");
        // A NULL in bodovani_od or bodovani_do becomes 0. For example, a row with bodovani_od NULL
        // and bodovani_do 5 loads as the range 0 to 5, so after loading a stored 0 cannot be told
        // apart from a missing bound.
        this.bodovaniOd = rs.getObject("bodovani_od") != null ? rs.getInt("bodovani_od") : 0;
        this.bodovaniDo = rs.getObject("bodovani_do") != null ? rs.getInt("bodovani_do") : 0;
        return this;
    }

    /**
     * Includes the nested Tvrzeni, EvaSadaOdpovedi and service list, so their own toString output
     * is embedded and the result can grow long.
     */
    @Override
    public String toString() {
        return "PodmineneTvrzeniUTypuDotazniku{" +
                "tdtvidno=" + tdtvidno +
                ", tdtvidnoNadrazene=" + tdtvidnoNadrazene +
                ", satvidno=" + satvidno +
                ", saodidno=" + saodidno +
                ", tydoidno=" + tydoidno +
                ", poradi=" + poradi +
                ", vaha=" + vaha +
                ", selectZobrazovanaInformace='" + selectZobrazovanaInformace + '\'' +
                ", url='" + url + '\'' +
                ", zapocitavatDoGlobStat=" + zapocitavatDoGlobStat +
                ", lzeOdebratZTypuDotazniku=" + lzeOdebratZTypuDotazniku +
                ", typHodnocenehoObjektu='" + typHodnocenehoObjektu + '\'' +
                ", bodovaniOd=" + bodovaniOd +
                ", bodovaniDo=" + bodovaniDo +
                ", tvrzeni=" + tvrzeni +
                ", evaSadaOdpovedi=" + evaSadaOdpovedi +
                ", sluzbyUTvrzeniZTypuDotazniku=" + sluzbyUTvrzeniZTypuDotazniku +
                '}';
    }
}
