/*
 * Holds one PrijezdStudium record as a mutable bean: numeric ids are kept as primitive long, text
 * as String and dates as java.util.Date, each with a plain getter and setter. Ids that callers may
 * need as nullable values get a second Long getter that turns 0 into null, so 0 serves as the
 * not-set marker. Three derived checks read the four ucitIdno fields, the two Dc ids, or stplIdno
 * together with osCislo. They keep no state of their own and reflect whatever the setters last
 * stored, and toString prints only part of the fields.
 */
package cz.zcu.stag.dao.ects;

import java.util.Date;

public class PrijezdStudium {

    /**
     * stpsIdno and stpoIdno are primitive longs, so a fresh instance holds 0 until they are set;
     * neither has a Long variant, so 0 is returned as is.
     */
    private long stpsIdno;
    private long stpoIdno;
    private String ciziEmail;
    private String ciziFax;
    private String ciziTelefon;
    private String ciziURL;
    private Date datumOdjezdu;
    private Date datumPredpokladanehoOdjezdu;
    private Date datumPredpokladanehoPrijezdu;
    private Date datumPrijezdu;
    private String dcCizi;
    private String ectsEmail;
    private String ectsFax;
    private String ectsTelefon;
    private String fakultaDomovskaSkola;
    private String financovani;
    private String icCizi;
    private String rocnikDomovskaSkola;
    /**
     * The two home-school ids likewise start at 0 and have no getter that maps 0 to null.
     */
    private long skolaIdnoDomovskaSkola;
    private long statIdnoDomovskaSkola;
    private String stobDomovskaSkola;
    private String stprDomovskaSkola;
    private String typDomovskaSkola;
    private String typVyjezdu;
    /**
     * isJeJednimZKoordinatoru compares against these four ids, and the two Dc ones also drive
     * isNeniZadanZadnyFakultniKoordinator; in both checks and in the Long getters, 0 stands for no
     * id set.
     */
    private long ucitIdnoDcAdministrace;
    private long ucitIdnoDcPodpis;
    private long ucitIdnoIcAdministrace;
    private long ucitIdnoIcPodpis;
    /**
     * zastIdno is a plain long with no Long getter, and toString does not print it.
     */
    private long zastIdno;

    /**
     * Phone and email text paired by name with the four ucitIdno fields; nothing in this class
     * links them, so a caller that changes an id must update these strings itself.
     */
    private String ucitIdnoDcAdministrace_telefon;
    private String ucitIdnoDcAdministrace_email;
    private String ucitIdnoDcPodpis_telefon;
    private String ucitIdnoDcPodpis_email;
    private String ucitIdnoIcAdministrace_telefon;
    private String ucitIdnoIcAdministrace_email;
    private String ucitIdnoIcPodpis_telefon;
    private String ucitIdnoIcPodpis_email;
    private Date datumPodpisuDc;
    private Date datumPodpisuIc;
    private Date datumPodpisuStudent;
    private Date datumPodpisuDcCizi;
    private Date datumPodpisuIcCizi;
    /**
     * isMohuMenitRok needs osCislo to be null as one of its two conditions.
     */
    private String osCislo;
    /**
     * rokPlatnosti is kept as text, and its setter accepts any string, including null, whatever
     * isMohuMenitRok returns.
     */
    private String rokPlatnosti;

    /**
     * stplIdno has both a long getter and getStplIdnoLong, which maps 0 to null; isMohuMenitRok
     * also needs it to be 0.
     */
    private long stplIdno;




    /**
     * The String setters and getters assign and return the reference unchanged, with no trimming,
     * validation or null check, so null and empty strings are stored exactly as given.
     */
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

    /**
     * The Date setters keep the caller's Date object itself and the getters hand back that same
     * object, so changing that Date later also changes this bean.
     */
    public void setDatumOdjezdu(Date datumOdjezdu) {
        this.datumOdjezdu = datumOdjezdu;
    }

    public Date getDatumOdjezdu() {
        return datumOdjezdu;
    }

    public void setDatumPredpokladanehoOdjezdu(Date datumPredpokladanehoOdjezdu) {
        this.datumPredpokladanehoOdjezdu = datumPredpokladanehoOdjezdu;
    }

    public Date getDatumPredpokladanehoOdjezdu() {
        return datumPredpokladanehoOdjezdu;
    }

    public void setDatumPredpokladanehoPrijezdu(Date datumPredpokladanehoPrijezdu) {
        this.datumPredpokladanehoPrijezdu = datumPredpokladanehoPrijezdu;
    }

    public Date getDatumPredpokladanehoPrijezdu() {
        return datumPredpokladanehoPrijezdu;
    }

    public void setDatumPrijezdu(Date datumPrijezdu) {
        this.datumPrijezdu = datumPrijezdu;
    }

    public Date getDatumPrijezdu() {
        return datumPrijezdu;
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

    public void setFakultaDomovskaSkola(String fakultaDomovskaSkola) {
        this.fakultaDomovskaSkola = fakultaDomovskaSkola;
    }

    public String getFakultaDomovskaSkola() {
        return fakultaDomovskaSkola;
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

    public void setRocnikDomovskaSkola(String rocnikDomovskaSkola) {
        this.rocnikDomovskaSkola = rocnikDomovskaSkola;
    }

    public String getRocnikDomovskaSkola() {
        return rocnikDomovskaSkola;
    }

    public void setSkolaIdnoDomovskaSkola(long skolaIdnoDomovskaSkola) {
        this.skolaIdnoDomovskaSkola = skolaIdnoDomovskaSkola;
    }

    public long getSkolaIdnoDomovskaSkola() {
        return skolaIdnoDomovskaSkola;
    }

    public void setStatIdnoDomovskaSkola(long statIdnoDomovskaSkola) {
        this.statIdnoDomovskaSkola = statIdnoDomovskaSkola;
    }

    public long getStatIdnoDomovskaSkola() {
        return statIdnoDomovskaSkola;
    }

    public void setStobDomovskaSkola(String stobDomovskaSkola) {
        this.stobDomovskaSkola = stobDomovskaSkola;
    }

    public String getStobDomovskaSkola() {
        return stobDomovskaSkola;
    }

    public void setStpoIdno(long stpoIdno) {
        this.stpoIdno = stpoIdno;
    }

    public long getStpoIdno() {
        return stpoIdno;
    }

    public void setStprDomovskaSkola(String stprDomovskaSkola) {
        this.stprDomovskaSkola = stprDomovskaSkola;
    }

    public String getStprDomovskaSkola() {
        return stprDomovskaSkola;
    }

    public void setStpsIdno(long stpsIdno) {
        this.stpsIdno = stpsIdno;
    }

    public long getStpsIdno() {
        return stpsIdno;
    }

    public void setTypDomovskaSkola(String typDomovskaSkola) {
        this.typDomovskaSkola = typDomovskaSkola;
    }

    public String getTypDomovskaSkola() {
        return typDomovskaSkola;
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
     * Returns null when the id is 0 and a boxed Long otherwise, e.g. 0 gives null and 1234 gives
     * Long 1234; the three getters below apply the same rule to their own fields. Callers that
     * need the raw 0 use the long getter.
     */
    public Long getUcitIdnoDcAdministraceLong() {
        return ucitIdnoDcAdministrace == 0 ? null : new Long(ucitIdnoDcAdministrace);
    }

    public Long getUcitIdnoDcPodpisLong() {
        return ucitIdnoDcPodpis == 0 ? null : new Long(ucitIdnoDcPodpis);
    }

    public Long getUcitIdnoIcAdministraceLong() {
        return ucitIdnoIcAdministrace == 0 ? null : new Long(ucitIdnoIcAdministrace);
    }

    public Long getUcitIdnoIcPodpisLong() {
        return ucitIdnoIcPodpis == 0 ? null : new Long(ucitIdnoIcPodpis);
    }

    public String getUcitIdnoDcAdministrace_telefon() {
        return ucitIdnoDcAdministrace_telefon;
    }

    public void setUcitIdnoDcAdministrace_telefon(String ucitIdnoDcAdministrace_telefon) {
        this.ucitIdnoDcAdministrace_telefon = ucitIdnoDcAdministrace_telefon;
    }

    public String getUcitIdnoDcAdministrace_email() {
        return ucitIdnoDcAdministrace_email;
    }

    public void setUcitIdnoDcAdministrace_email(String ucitIdnoDcAdministrace_email) {
        this.ucitIdnoDcAdministrace_email = ucitIdnoDcAdministrace_email;
    }

    public String getUcitIdnoDcPodpis_telefon() {
        return ucitIdnoDcPodpis_telefon;
    }

    public void setUcitIdnoDcPodpis_telefon(String ucitIdnoDcPodpis_telefon) {
        this.ucitIdnoDcPodpis_telefon = ucitIdnoDcPodpis_telefon;
    }

    public String getUcitIdnoDcPodpis_email() {
        return ucitIdnoDcPodpis_email;
    }

    public void setUcitIdnoDcPodpis_email(String ucitIdnoDcPodpis_email) {
        this.ucitIdnoDcPodpis_email = ucitIdnoDcPodpis_email;
    }

    public String getUcitIdnoIcAdministrace_telefon() {
        return ucitIdnoIcAdministrace_telefon;
    }

    public void setUcitIdnoIcAdministrace_telefon(String ucitIdnoIcAdministrace_telefon) {
        this.ucitIdnoIcAdministrace_telefon = ucitIdnoIcAdministrace_telefon;
    }

    public String getUcitIdnoIcAdministrace_email() {
        return ucitIdnoIcAdministrace_email;
    }

    public void setUcitIdnoIcAdministrace_email(String ucitIdnoIcAdministrace_email) {
        this.ucitIdnoIcAdministrace_email = ucitIdnoIcAdministrace_email;
    }

    public String getUcitIdnoIcPodpis_telefon() {
        return ucitIdnoIcPodpis_telefon;
    }

    public void setUcitIdnoIcPodpis_telefon(String ucitIdnoIcPodpis_telefon) {
        this.ucitIdnoIcPodpis_telefon = ucitIdnoIcPodpis_telefon;
    }

    public String getUcitIdnoIcPodpis_email() {
        return ucitIdnoIcPodpis_email;
    }

    public void setUcitIdnoIcPodpis_email(String ucitIdnoIcPodpis_email) {
        this.ucitIdnoIcPodpis_email = ucitIdnoIcPodpis_email;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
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

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public long getZastIdno() {
        return zastIdno;
    }

    public void setZastIdno(long zastIdno) {
        this.zastIdno = zastIdno;
    }

    public String getCiziURL() {
        return ciziURL;
    }

    public void setCiziURL(String ciziURL) {
        this.ciziURL = ciziURL;
    }

    public long getStplIdno() {
        return stplIdno;
    }

    /**
     * Same 0-to-null mapping as the ucitIdno Long getters: 0 gives null, and any other value gives
     * a boxed Long.
     */
    public Long getStplIdnoLong() {
        return stplIdno == 0 ? null : new Long(stplIdno);
    }

    public void setStplIdno(long stplIdno) {
        this.stplIdno = stplIdno;
    }

    @Override
    public String toString() {
        // Prints the contact, date, home-school, type and id fields up to the four ucitIdno
        // values. The _telefon and _email strings, the signature dates, osCislo, rokPlatnosti,
        // zastIdno, ciziURL and stplIdno are not included, so a printed instance does not show
        // them.
        return "PrijezdStudium{" +
                "ciziEmail='" + ciziEmail + '\'' +
                ", ciziFax='" + ciziFax + '\'' +
                ", ciziTelefon='" + ciziTelefon + '\'' +
                ", datumOdjezdu=" + datumOdjezdu +
                ", datumPredpokladanehoOdjezdu=" + datumPredpokladanehoOdjezdu +
                ", datumPredpokladanehoPrijezdu=" + datumPredpokladanehoPrijezdu +
                ", datumPrijezdu=" + datumPrijezdu +
                ", dcCizi='" + dcCizi + '\'' +
                ", ectsEmail='" + ectsEmail + '\'' +
                ", ectsFax='" + ectsFax + '\'' +
                ", ectsTelefon='" + ectsTelefon + '\'' +
                ", fakultaDomovskaSkola='" + fakultaDomovskaSkola + '\'' +
                ", financovani='" + financovani + '\'' +
                ", icCizi='" + icCizi + '\'' +
                ", rocnikDomovskaSkola='" + rocnikDomovskaSkola + '\'' +
                ", skolaIdnoDomovskaSkola=" + skolaIdnoDomovskaSkola +
                ", statIdnoDomovskaSkola=" + statIdnoDomovskaSkola +
                ", stobDomovskaSkola='" + stobDomovskaSkola + '\'' +
                ", stpoIdno=" + stpoIdno +
                ", stprDomovskaSkola='" + stprDomovskaSkola + '\'' +
                ", stpsIdno=" + stpsIdno +
                ", typDomovskaSkola='" + typDomovskaSkola + '\'' +
                ", typVyjezdu='" + typVyjezdu + '\'' +
                ", ucitIdnoDcAdministrace=" + ucitIdnoDcAdministrace +
                ", ucitIdnoDcPodpis=" + ucitIdnoDcPodpis +
                ", ucitIdnoIcAdministrace=" + ucitIdnoIcAdministrace +
                ", ucitIdnoIcPodpis=" + ucitIdnoIcPodpis +
                '}';
    }

    /**
     * Returns false for null. Otherwise it unboxes the argument and returns true as soon as it
     * equals one of the four ucitIdno fields, checked in the order Dc administration, Dc
     * signature, Ic administration, Ic signature. Example: with the fields set to 5, 7, 0 and 0,
     * an argument of 7 returns true and 9 returns false.
     */
    public boolean isJeJednimZKoordinatoru(Long ucitIdno) {
        if (ucitIdno == null) {
            return false;
        }

        return ucitIdno.longValue() == getUcitIdnoDcAdministrace() ||
                ucitIdno.longValue() == getUcitIdnoDcPodpis() ||
                ucitIdno.longValue() == getUcitIdnoIcAdministrace() ||
                ucitIdno.longValue() == getUcitIdnoIcPodpis();
    }

    /**
     * True only when both Dc ids are 0; the Ic ids are not checked, so an instance with only Ic
     * ids set still returns true. Example: DcAdministrace 0 with DcPodpis 12 gives false.
     */
    public boolean isNeniZadanZadnyFakultniKoordinator() {
        return ucitIdnoDcAdministrace == 0 && ucitIdnoDcPodpis == 0;
    }

    /**
     * True only when stplIdno is 0 and osCislo is null; setting either one, e.g. stplIdno to 3
     * while osCislo stays null, makes it false.
     */
    public boolean isMohuMenitRok() {
        return stplIdno == 0 && osCislo == null;
    }
}
