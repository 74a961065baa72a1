/*
 * Mutable record for one VyjezdStudenta row. It holds contact strings, dates, foreign ids and four
 * coordinator ids named ucitIdno*. The coordinator ids are primitive longs, and 0 means "not
 * filled in". The ...Long getters turn 0 into null, and the two coordinator checks compare against
 * the four values. VyjezdStudentaForEdit and VyjezdStudentaWithStatInfo extend the class with
 * extra display fields. VyjezdyStudentaDAO inserts, updates and deletes instances by stvyIdno.
 */
package cz.zcu.stag.dao.ects;

import java.util.Date;

public class VyjezdStudenta {

    private String ciziEmail;

    private String ciziFax;

    private String ciziTelefon;

    private Date   datumDo;

    private Date   datumOd;

    private Date   datumPredpokladanehoPrijezdu;

    private Date   datumPredpokladanehoVyjezdu;

    private String dcCizi;
    private String ectsEmail;

    private String ectsFax;

    private String ectsTelefon;

    private String fakulta;

    private String financovani;

    private String icCizi;

    private String osCislo;

    private String procChceVyjet;

    /**
     * Nullable wrapper, so an unset value stays null instead of 0. skolaIdno and stazStatIdno
     * behave the same way.
     */
    private Long statIdno;

    private Long skolaIdno;

    /**
     * Key taken as a long by deleteVyjezdStudenta and selectVyjezdStudenta in the DAO.
     * VybranyPredmet.stvyIdno stores the same value to link its entries to this record.
     */
    private long stvyIdno;

    private String typVyjezdu;

    /**
     * This and the next three ucitIdno fields are primitive, so they read 0 until set. The ...Long
     * getters and both coordinator checks treat 0 as "none".
     */
    private long ucitIdnoDcAdministrace;

    private long ucitIdnoDcPodpis;

    private long ucitIdnoIcAdministrace;

    private long ucitIdnoIcPodpis;

    private String zadaOGrant;

    private Date datumPodpisuDc;

    private Date datumPodpisuIc;

    private Date datumPodpisuStudent;

    private Date datumPodpisuDcCizi;

    private Date datumPodpisuIcCizi;

    private Long stazStatIdno;

    private String stazFirma;

    private String stazMesto;

    private String stazAdresa;

    public void setCiziEmail(String ciziEmail) {
        this.ciziEmail = ciziEmail;
    }

    public String getCiziEmail() {
        return ciziEmail;
    }

    public void setCiziFax(String ciziFax) {
        this.ciziFax = ciziFax;
    }

    public String getCiziFax() {
        return ciziFax;
    }

    public void setCiziTelefon(String ciziTelefon) {
        this.ciziTelefon = ciziTelefon;
    }

    public String getCiziTelefon() {
        return ciziTelefon;
    }

    public void setDatumDo(Date datumDo) {
        this.datumDo = datumDo;
    }

    public Date getDatumDo() {
        return datumDo;
    }

    public void setDatumOd(Date datumOd) {
        this.datumOd = datumOd;
    }

    public Date getDatumOd() {
        return datumOd;
    }

    public void setDatumPredpokladanehoPrijezdu(Date datumPredpokladanehoPrijezdu) {
        this.datumPredpokladanehoPrijezdu = datumPredpokladanehoPrijezdu;
    }

    public Date getDatumPredpokladanehoPrijezdu() {
        return datumPredpokladanehoPrijezdu;
    }

    public void setDatumPredpokladanehoVyjezdu(Date datumPredpokladanehoVyjezdu) {
        this.datumPredpokladanehoVyjezdu = datumPredpokladanehoVyjezdu;
    }

    public Date getDatumPredpokladanehoVyjezdu() {
        return datumPredpokladanehoVyjezdu;
    }

    public void setDcCizi(String dcCizi) {
        this.dcCizi = dcCizi;
    }

    public String getDcCizi() {
        return dcCizi;
    }

    public void setEctsEmail(String ectsEmail) {
        this.ectsEmail = ectsEmail;
    }

    public String getEctsEmail() {
        return ectsEmail;
    }

    public void setEctsFax(String ectsFax) {
        this.ectsFax = ectsFax;
    }

    public String getEctsFax() {
        return ectsFax;
    }

    public void setEctsTelefon(String ectsTelefon) {
        this.ectsTelefon = ectsTelefon;
    }

    public String getEctsTelefon() {
        return ectsTelefon;
    }

    public void setFinancovani(String financovani) {
        this.financovani = financovani;
    }

    public String getFinancovani() {
        return financovani;
    }

    public void setIcCizi(String icCizi) {
        this.icCizi = icCizi;
    }

    public String getIcCizi() {
        return icCizi;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setProcChceVyjet(String procChceVyjet) {
        this.procChceVyjet = procChceVyjet;
    }

    public String getProcChceVyjet() {
        return procChceVyjet;
    }

    public void setSkolaIdno(Long skolaIdno) {
        this.skolaIdno = skolaIdno;
    }

    public Long getSkolaIdno() {
        return skolaIdno;
    }

    public void setStvyIdno(long stvyIdno) {
        this.stvyIdno = stvyIdno;
    }

    public long getStvyIdno() {
        return stvyIdno;
    }

    public void setTypVyjezdu(String typVyjezdu) {
        this.typVyjezdu = typVyjezdu;
    }

    public String getTypVyjezdu() {
        return typVyjezdu;
    }

    public void setUcitIdnoDcAdministrace(long ucitIdnoDcAdministrace) {
        this.ucitIdnoDcAdministrace = ucitIdnoDcAdministrace;
    }

    public long getUcitIdnoDcAdministrace() {
        return ucitIdnoDcAdministrace;
    }

    public void setUcitIdnoDcPodpis(long ucitIdnoDcPodpis) {
        this.ucitIdnoDcPodpis = ucitIdnoDcPodpis;
    }

    public long getUcitIdnoDcPodpis() {
        return ucitIdnoDcPodpis;
    }

    public void setUcitIdnoIcAdministrace(long ucitIdnoIcAdministrace) {
        this.ucitIdnoIcAdministrace = ucitIdnoIcAdministrace;
    }

    public long getUcitIdnoIcAdministrace() {
        return ucitIdnoIcAdministrace;
    }

    public void setUcitIdnoIcPodpis(long ucitIdnoIcPodpis) {
        this.ucitIdnoIcPodpis = ucitIdnoIcPodpis;
    }

    public long getUcitIdnoIcPodpis() {
        return ucitIdnoIcPodpis;
    }

    /**
     * Converts the stored 0 into null and any other value into a boxed Long. For example, 0 gives
     * null and 42 gives 42. The three getters below apply the same mapping to their own fields.
     */
    public Long getUcitIdnoDcAdministraceLong() {
        return (ucitIdnoDcAdministrace == 0 ? null : new Long(ucitIdnoDcAdministrace));
    }

    /**
     * Same 0-to-null mapping as getUcitIdnoDcAdministraceLong, applied to ucitIdnoDcPodpis.
     */
    public Long getUcitIdnoDcPodpisLong() {
        return (ucitIdnoDcPodpis == 0 ? null : new Long(ucitIdnoDcPodpis));
    }

    /**
     * Same 0-to-null mapping, applied to ucitIdnoIcAdministrace.
     */
    public Long getUcitIdnoIcAdministraceLong() {
        return (ucitIdnoIcAdministrace == 0 ? null : new Long(ucitIdnoIcAdministrace));
    }

    /**
     * Same 0-to-null mapping, applied to ucitIdnoIcPodpis.
     */
    public Long getUcitIdnoIcPodpisLong() {
        return (ucitIdnoIcPodpis == 0 ? null : new Long(ucitIdnoIcPodpis));
    }

    public void setZadaOGrant(String zadaOGrant) {
        this.zadaOGrant = zadaOGrant;
    }

    public String getZadaOGrant() {
        return zadaOGrant;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public Long getStatIdno() {
        return statIdno;
    }

    public void setStatIdno(Long statIdno) {
        this.statIdno = statIdno;
    }

    public Date getDatumPodpisuDc() {
        return datumPodpisuDc;
    }

    public void setDatumPodpisuDc(Date datumPodpisuDc) {
        this.datumPodpisuDc = datumPodpisuDc;
    }

    public Date getDatumPodpisuIc() {
        return datumPodpisuIc;
    }

    public void setDatumPodpisuIc(Date datumPodpisuIc) {
        this.datumPodpisuIc = datumPodpisuIc;
    }

    public Date getDatumPodpisuStudent() {
        return datumPodpisuStudent;
    }

    public void setDatumPodpisuStudent(Date datumPodpisuStudent) {
        this.datumPodpisuStudent = datumPodpisuStudent;
    }

    public Date getDatumPodpisuDcCizi() {
        return datumPodpisuDcCizi;
    }

    public void setDatumPodpisuDcCizi(Date datumPodpisuDcCizi) {
        this.datumPodpisuDcCizi = datumPodpisuDcCizi;
    }

    public Date getDatumPodpisuIcCizi() {
        return datumPodpisuIcCizi;
    }

    public void setDatumPodpisuIcCizi(Date datumPodpisuIcCizi) {
        this.datumPodpisuIcCizi = datumPodpisuIcCizi;
    }

    /**
     * Reads zastIdno, which is declared further down. As a primitive it returns 0 when never set.
     */
    public long getZastIdno() {
        return zastIdno;
    }

    public void setZastIdno(long zastIdno) {
        this.zastIdno = zastIdno;
    }

    public Long getStazStatIdno() {
        return stazStatIdno;
    }

    public void setStazStatIdno(Long stazStatIdno) {
        this.stazStatIdno = stazStatIdno;
    }

    public String getStazFirma() {
        return stazFirma;
    }

    public void setStazFirma(String stazFirma) {
        this.stazFirma = stazFirma;
    }

    public String getStazMesto() {
        return stazMesto;
    }

    public void setStazMesto(String stazMesto) {
        this.stazMesto = stazMesto;
    }

    public String getStazAdresa() {
        return stazAdresa;
    }

    public void setStazAdresa(String stazAdresa) {
        this.stazAdresa = stazAdresa;
    }

/**
 * Declared after the accessors, which is legal for Java fields. toString leaves this field out.
 */
private	long zastIdno;

    /**
     * Omits zastIdno, the five datumPodpisu* dates and the four staz* fields, so two objects can
     * print the same yet differ in those fields.
     */
    public String toString() {
        return "VyjezdStudenta{" +
                "ciziEmail='" + ciziEmail + '\'' +
                ", ciziFax='" + ciziFax + '\'' +
                ", ciziTelefon='" + ciziTelefon + '\'' +
                ", datumDo=" + datumDo +
                ", datumOd=" + datumOd +
                ", datumPredpokladanehoPrijezdu=" + datumPredpokladanehoPrijezdu +
                ", datumPredpokladanehoVyjezdu=" + datumPredpokladanehoVyjezdu +
                ", dcCizi='" + dcCizi + '\'' +
                ", ectsEmail='" + ectsEmail + '\'' +
                ", ectsFax='" + ectsFax + '\'' +
                ", ectsTelefon='" + ectsTelefon + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", financovani='" + financovani + '\'' +
                ", icCizi='" + icCizi + '\'' +
                ", osCislo='" + osCislo + '\'' +
                ", procChceVyjet='" + procChceVyjet + '\'' +
                ", statIdno=" + statIdno +
                ", skolaIdno=" + skolaIdno +
                ", stvyIdno=" + stvyIdno +
                ", typVyjezdu='" + typVyjezdu + '\'' +
                ", ucitIdnoDcAdministrace=" + ucitIdnoDcAdministrace +
                ", ucitIdnoDcPodpis=" + ucitIdnoDcPodpis +
                ", ucitIdnoIcAdministrace=" + ucitIdnoIcAdministrace +
                ", ucitIdnoIcPodpis=" + ucitIdnoIcPodpis +
                ", zadaOGrant='" + zadaOGrant + '\'' +
                '}';
    }

    /**
     * Returns false for null. Otherwise the unboxed id is compared with each of the four
     * coordinator ids and any match gives true. Because unset fields hold 0, passing 0 returns
     * true whenever at least one coordinator id is still 0.
     */
    public boolean isJeJednimZKoordinatoru(Long ucitIdno) {
        if (ucitIdno == null) return false;
        return ucitIdno.longValue() == getUcitIdnoDcAdministrace() ||
               ucitIdno.longValue() == getUcitIdnoDcPodpis() ||
               ucitIdno.longValue() == getUcitIdnoIcAdministrace() ||
               ucitIdno.longValue() == getUcitIdnoIcPodpis();
    }

    /**
     * Vraci true, pokud u vyjezdu neni vyplnen fakultni koordinator pro administraci ani pro podpis
     */
    public boolean isNeniZadanZadnyFakultniKoordinator() {
    		// Looks only at the two Dc ids and ignores both Ic ids. For example, Dc administration
    		// 0, Dc signature 0 and Ic administration 7 still return true.
    		return ucitIdnoDcAdministrace == 0 && ucitIdnoDcPodpis == 0;
    }
}
