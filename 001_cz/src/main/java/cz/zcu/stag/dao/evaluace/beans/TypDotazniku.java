/*
 * Mutable record of one questionnaire type: its identifier, short name, Czech and English
 * descriptions, validity flag, counts, the QRAM answer-set identifier, the reminder-day list, the
 * filling deadline and e-mail texts. loadFromResultSet copies one row into these fields and
 * returns this. Nullable numeric columns are checked with getObject so they load as null instead
 * of 0, and po_kolika_dnech_email is split on commas into a list that getPoKolikaDnechEmailString
 * joins back. toString prints only the fields up to pocetVypsanychAnket.
 */
package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TypDotazniku {

    private long tydoidno;

    private String zkratka;

    private String popis;

    private String popisEn;

    /**
     * True only when column PLATNOST holds "A". NULL or any other text gives false.
     */
    private boolean platnost;

    /**
     * rozsah_resp
     * kontrolní číslo témata k danému typu dotazníku
     * */
    private String rozsahResp;

    /**
     * pocet_vol_tvrz
     * maximální číslo řádku, kde se vyskytuje volitelné ("povinné volitelné") tvrzení
     * */
    private int pocetVolitelnychTvrzeni;

    /**
     * saodidno_qram
     * saodidno sady odpovědí pro QRAM
     * */
    private Long saodidnoQram;

    /**
     * zavislost_otazek
     * indikace, zda od konkrétního tvrzení konkrétního typu dotazníku závisí další tvrzení
     * */
    private boolean zavislostOtazek;

    /**
     * typ_dotazniku
     * např. AJ - anketa v jazyce anglickém apod...
     * */
    private String typDotazniku;

    /**
     * pocet_dot
     * */
    private int pocetVypsanychAnket;

    /**
     * po_kolika_dnech_email
     * */
    private List<String> poKolikaDnechEmail;

    /**
     * počet dní na vyplnění anket - deadline
     */
    private Integer pocetDniNaVyplneni;

    /**
     * Email odesílatele
     * */
    private String emailOdesilatele;

    /**
     * Email pro kontrolu dotazníků
     * */
    private String emailProKontrolu;

    /**
     * Předmět emailu při zveřejnění ankety
     * */
    private String emailSubject;

    /**
     * Předmět emailu při zveřejnění ankety pro neaktivní studenty
     * */
    private String emailSubjectAudit;

    /**
     * Tělo zveřejněné ankety
     * */
    private String emailTelo;

    public long getTydoidno() {
        return tydoidno;
    }

    public void setTydoidno(long tydoidno) {
        this.tydoidno = tydoidno;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getPopis() {
        return popis;
    }

    public void setPopis(String popis) {
        this.popis = popis;
    }

    public String getPopisEn() {
        return popisEn;
    }

    public void setPopisEn(String popisEn) {
        this.popisEn = popisEn;
    }

    public boolean isPlatnost() {
        return platnost;
    }

    public void setPlatnost(boolean platnost) {
        this.platnost = platnost;
    }

    public String getRozsahResp() {
        return rozsahResp;
    }

    public void setRozsahResp(String rozsahResp) {
        this.rozsahResp = rozsahResp;
    }

    public int getPocetVolitelnychTvrzeni() {
        return pocetVolitelnychTvrzeni;
    }

    public void setPocetVolitelnychTvrzeni(int pocetVolitelnychTvrzeni) {
        this.pocetVolitelnychTvrzeni = pocetVolitelnychTvrzeni;
    }

    public Long getSaodidnoQram() {
        return saodidnoQram;
    }

    public void setSaodidnoQram(Long saodidnoQram) {
        this.saodidnoQram = saodidnoQram;
    }

    public boolean isZavislostOtazek() {
        return zavislostOtazek;
    }

    public void setZavislostOtazek(boolean zavislostOtazek) {
        this.zavislostOtazek = zavislostOtazek;
    }

    public String getTypDotazniku() {
        return typDotazniku;
    }

    public void setTypDotazniku(String typDotazniku) {
        this.typDotazniku = typDotazniku;
    }

    public int getPocetVypsanychAnket() {
        return pocetVypsanychAnket;
    }

    public void setPocetVypsanychAnket(int pocetVypsanychAnket) {
        this.pocetVypsanychAnket = pocetVypsanychAnket;
    }

    /**
     * Returns the stored list directly. After loading, it is a fixed-size list when the column had
     * a value, so add or remove on it throws UnsupportedOperationException.
     */
    public List<String> getPoKolikaDnechEmail() {
        return poKolikaDnechEmail;
    }

    /**
     * Stores the reference as is. A null argument makes getPoKolikaDnechEmailString return null.
     */
    public void setPoKolikaDnechEmail(List<String> poKolikaDnechEmail) {
        this.poKolikaDnechEmail = poKolikaDnechEmail;
    }

    /**
     * Joins the entries with commas, and returns null for a null or empty list. For example,
     * entries "3" and "7" give "3,7", and a NULL column, which loads as an empty ArrayList, gives
     * null.
     */
    public String getPoKolikaDnechEmailString() {
        return (poKolikaDnechEmail != null && poKolikaDnechEmail.size() > 0) ? String.join(",", poKolikaDnechEmail) : null;
    }

    public Integer getPocetDniNaVyplneni() {
        return pocetDniNaVyplneni;
    }

    public void setPocetDniNaVyplneni(Integer pocetDniNaVyplneni) {
        this.pocetDniNaVyplneni = pocetDniNaVyplneni;
    }

    public String getEmailOdesilatele() {
        return emailOdesilatele;
    }

    public void setEmailOdesilatele(String emailOdesilatele) {
        this.emailOdesilatele = emailOdesilatele;
    }

    public String getEmailProKontrolu() {
        return emailProKontrolu;
    }

    public void setEmailProKontrolu(String emailProKontrolu) {
        this.emailProKontrolu = emailProKontrolu;
    }

    public String getEmailSubject() {
        return emailSubject;
    }

    public void setEmailSubject(String emailSubject) {
        this.emailSubject = emailSubject;
    }

    public String getEmailSubjectAudit() {
        return emailSubjectAudit;
    }

    public void setEmailSubjectAudit(String emailSubjectAudit) {
        this.emailSubjectAudit = emailSubjectAudit;
    }

    public String getEmailTelo() {
        return emailTelo;
    }

    public void setEmailTelo(String emailTelo) {
        this.emailTelo = emailTelo;
    }

    /**
     * Requires the cursor to be on a row, and every column named here must be in the query, or the
     * getter throws SQLException. JDBC matches column labels case-insensitively, so the mixed-case
     * names here still resolve.
     */
    public TypDotazniku loadFromResultSet(ResultSet rs) throws SQLException {
        tydoidno = rs.getLong("tydoidno");
        zkratka = rs.getString("ZKR");
        popis = rs.getString("POPIS");
        popisEn = rs.getString("popis_an");
        platnost = ("A").equals(rs.getString("PLATNOST"));
        rozsahResp = rs.getString("rozsah_resp");
        // getInt maps NULL to 0, so a missing pocet_vol_tvrz reads as 0.
        pocetVolitelnychTvrzeni = rs.getInt("pocet_vol_tvrz");
        // The getObject check keeps NULL as null instead of getLong's 0. For example, NULL loads
        // as null and 12 loads as 12L.
        saodidnoQram = rs.getObject("SAODIDNO_QRAM") == null ? null : rs.getLong("SAODIDNO_QRAM");
        zavislostOtazek = ("A").equals(rs.getString("ZAVISLOST_OTAZEK"));
        typDotazniku = rs.getString("typ_dotazniku");
        pocetVypsanychAnket = rs.getInt("pocet_dot");
        // The split does no trimming, so "3, 7" yields "3" and " 7". Arrays.asList gives a
        // fixed-size list backed by the array, while a NULL column gives a growable empty
        // ArrayList.
        poKolikaDnechEmail = rs.getObject("po_kolika_dnech_email") != null ? Arrays.asList(rs.getString("po_kolika_dnech_email").split(",")) : new ArrayList<>();
        // As with SAODIDNO_QRAM, NULL stays null rather than becoming 0.
        pocetDniNaVyplneni = rs.getObject("pocet_dni_na_vyplneni") == null ? null : rs.getInt("pocet_dni_na_vyplneni");
        emailOdesilatele = rs.getString("email_odesilatele");
        emailProKontrolu = rs.getString("email_pro_kontrolu");
        emailSubject = rs.getString("email_subject");
        emailSubjectAudit = rs.getString("email_subject_audit");
        emailTelo = rs.getString("email_telo");

        return this;
    }

    @Override
    public String toString() {
        return "TypDotazniku{" +
            "tydoidno=" + tydoidno +
            ", zkratka='" + zkratka + '\'' +
            ", popis='" + popis + '\'' +
            ", popisEn='" + popisEn + '\'' +
            ", platnost=" + platnost +
            ", rozsahResp='" + rozsahResp + '\'' +
            ", pocetVolitelnychTvrzeni=" + pocetVolitelnychTvrzeni +
            ", saodidnoQram=" + saodidnoQram +
            ", zavislostOtazek=" + zavislostOtazek +
            ", typDotazniku='" + typDotazniku + '\'' +
            ", pocetVypsanychAnket=" + pocetVypsanychAnket +
            '}';
    }
}
