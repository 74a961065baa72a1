/*
 * Holds one person's data as a mutable bean. Fields start at Java defaults: 0 for each long, and
 * null for each String and for the Date. They change only through the setter with the matching
 * name. No method validates, converts or links fields, so keeping related values consistent is
 * left to whoever fills the object, for example a numeric id and a free-text counterpart. Getters
 * return what the last setter call stored, and toString renders the current state as one line.
 */
package cz.zcu.stag.dao.ects;

import java.util.Date;

public class PrijezdOsoba {

    /**
     * The ids are primitive long, so an unset id reads as 0 and the getters never return null; 0
     * is therefore the only value that marks an id never set.
     */
    private long ccobIdnoBydl;
    private long ccobIdnoNaro;
    /**
     * The suffixes Bydl, Naro and Prby repeat across the ccobIdno, obecIdno, okresIdno, statIdno
     * and psc fields, forming parallel sets. Adding a member to one set means writing its field,
     * both accessors and its toString entry by hand, since nothing here generates them.
     */
    private long ccobIdnoPrby;
    private String cisloPasu;
    private String cisloUlice;
    /**
     * Date is mutable and is kept by reference. setDatumNaroz stores the caller's object and
     * getDatumNaroz hands that same object back, so calling setTime on either side changes this
     * record too.
     */
    private Date datumNaroz;
    private String email;
    private String fax;
    private String jmeno;
    private String mistoNarCizi;
    private String obcPrukaz;
    private String obcanstviKvalifikace;
    /**
     * obecCizi, okresCizi, postaCizi and pscCizi are free-text Strings kept beside the numeric
     * obec, okres and stat ids. Nothing ties a text value to an id, so both, one or neither may be
     * set.
     */
    private String obecCizi;
    private long obecIdnoBydl;
    private long obecIdnoNaro;
    private long obecIdnoPrby;
    private String okresCizi;
    private String okresNarCizi;
    private long okresIdnoBydl;
    private long okresIdnoNaro;
    private long okresIdnoPrby;
    private String pohlavi;
    private String postaCizi;
    private String poznamka;
    /**
     * The pr-prefixed Strings mirror unprefixed ones: prUlice for ulice, prCisloUlice for
     * cisloUlice, prObecCizi for obecCizi and so on. They form a second, independent set of the
     * same text fields under the same no-validation rules.
     */
    private String prCisloUlice;
    private String prObecCizi;
    private String prOkresCizi;
    private String prPostaCizi;
    private String prPscCizi;
    private String prUlice;
    private String prijmeni;
    private String pscBydl;
    private String pscCizi;
    private String pscPrby;
    private String rodCislo;
    private String rodnePrijmeni;
    private long statIdnoBydl;
    private long statIdnoNaro;
    /**
     * statIdnoObca is the one statIdno variant with no matching ccobIdno, obecIdno or okresIdno
     * field.
     */
    private long statIdnoObca;
    private long statIdnoPrby;
    /**
     * stav and pohlavi accept any String, including null or empty; this class checks no allowed
     * set of values or length.
     */
    private String stav;
    private long stpoIdno;
    private String telefon;
    private String titulPred;
    private String titulZa;
    private String trvalyPobyt;
    private String ulice;

    /**
     * Each setter in this class assigns its argument unchanged, with no trim, null check or range
     * check, and a later call simply overwrites the earlier value.
     */
    public void setCcobIdnoBydl(long ccobIdnoBydl) {
        this.ccobIdnoBydl = ccobIdnoBydl;
    }

    public long getCcobIdnoBydl() {
        return ccobIdnoBydl;
    }

    public void setCcobIdnoNaro(long ccobIdnoNaro) {
        this.ccobIdnoNaro = ccobIdnoNaro;
    }

    public long getCcobIdnoNaro() {
        return ccobIdnoNaro;
    }

    public void setCcobIdnoPrby(long ccobIdnoPrby) {
        this.ccobIdnoPrby = ccobIdnoPrby;
    }

    public long getCcobIdnoPrby() {
        return ccobIdnoPrby;
    }

    public void setCisloPasu(String cisloPasu) {
        this.cisloPasu = cisloPasu;
    }

    public String getCisloPasu() {
        return cisloPasu;
    }

    public void setCisloUlice(String cisloUlice) {
        this.cisloUlice = cisloUlice;
    }

    public String getCisloUlice() {
        return cisloUlice;
    }

    public void setDatumNaroz(Date datumNaroz) {
        this.datumNaroz = datumNaroz;
    }

    public Date getDatumNaroz() {
        return datumNaroz;
    }

    /**
     * email, telefon and fax are stored as given; no address or number syntax is checked here.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getFax() {
        return fax;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setMistoNarCizi(String mistoNarCizi) {
        this.mistoNarCizi = mistoNarCizi;
    }

    public String getMistoNarCizi() {
        return mistoNarCizi;
    }

    public void setObcPrukaz(String obcPrukaz) {
        this.obcPrukaz = obcPrukaz;
    }

    public String getObcPrukaz() {
        return obcPrukaz;
    }

    public void setObcanstviKvalifikace(String obcanstviKvalifikace) {
        this.obcanstviKvalifikace = obcanstviKvalifikace;
    }

    public String getObcanstviKvalifikace() {
        return obcanstviKvalifikace;
    }

    public void setObecCizi(String obecCizi) {
        this.obecCizi = obecCizi;
    }

    public String getObecCizi() {
        return obecCizi;
    }

    public void setObecIdnoBydl(long obecIdnoBydl) {
        this.obecIdnoBydl = obecIdnoBydl;
    }

    public long getObecIdnoBydl() {
        return obecIdnoBydl;
    }

    public void setObecIdnoNaro(long obecIdnoNaro) {
        this.obecIdnoNaro = obecIdnoNaro;
    }

    public long getObecIdnoNaro() {
        return obecIdnoNaro;
    }

    public void setObecIdnoPrby(long obecIdnoPrby) {
        this.obecIdnoPrby = obecIdnoPrby;
    }

    public long getObecIdnoPrby() {
        return obecIdnoPrby;
    }

    public void setOkresCizi(String okresCizi) {
        this.okresCizi = okresCizi;
    }

    public String getOkresCizi() {
        return okresCizi;
    }

    public void setOkresNarCizi(String okresNarCizi) {
        this.okresNarCizi = okresNarCizi;
    }

    public String getOkresNarCizi() {
        return okresNarCizi;
    }

    public void setOkresIdnoBydl(long okresIdnoBydl) {
        this.okresIdnoBydl = okresIdnoBydl;
    }

    public long getOkresIdnoBydl() {
        return okresIdnoBydl;
    }

    public void setOkresIdnoNaro(long okresIdnoNaro) {
        this.okresIdnoNaro = okresIdnoNaro;
    }

    public long getOkresIdnoNaro() {
        return okresIdnoNaro;
    }

    public void setOkresIdnoPrby(long okresIdnoPrby) {
        this.okresIdnoPrby = okresIdnoPrby;
    }

    public long getOkresIdnoPrby() {
        return okresIdnoPrby;
    }

    public void setPohlavi(String pohlavi) {
        this.pohlavi = pohlavi;
    }

    public String getPohlavi() {
        return pohlavi;
    }

    public void setPostaCizi(String postaCizi) {
        this.postaCizi = postaCizi;
    }

    public String getPostaCizi() {
        return postaCizi;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPrCisloUlice(String prCisloUlice) {
        this.prCisloUlice = prCisloUlice;
    }

    public String getPrCisloUlice() {
        return prCisloUlice;
    }

    public void setPrObecCizi(String prObecCizi) {
        this.prObecCizi = prObecCizi;
    }

    public String getPrObecCizi() {
        return prObecCizi;
    }

    public void setPrOkresCizi(String prOkresCizi) {
        this.prOkresCizi = prOkresCizi;
    }

    public String getPrOkresCizi() {
        return prOkresCizi;
    }

    public void setPrPostaCizi(String prPostaCizi) {
        this.prPostaCizi = prPostaCizi;
    }

    public String getPrPostaCizi() {
        return prPostaCizi;
    }

    public void setPrUlice(String prUlice) {
        this.prUlice = prUlice;
    }

    public String getPrUlice() {
        return prUlice;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPscBydl(String pscBydl) {
        this.pscBydl = pscBydl;
    }

    public String getPscBydl() {
        return pscBydl;
    }

    public void setPscCizi(String pscCizi) {
        this.pscCizi = pscCizi;
    }

    public String getPscCizi() {
        return pscCizi;
    }

    public void setPscPrby(String pscPrby) {
        this.pscPrby = pscPrby;
    }

    public String getPscPrby() {
        return pscPrby;
    }

    /**
     * Stored exactly as given with no format or length test, so any separators or spaces in the
     * input stay in the value.
     */
    public void setRodCislo(String rodCislo) {
        this.rodCislo = rodCislo;
    }

    public String getRodCislo() {
        return rodCislo;
    }

    public void setRodnePrijmeni(String rodnePrijmeni) {
        this.rodnePrijmeni = rodnePrijmeni;
    }

    public String getRodnePrijmeni() {
        return rodnePrijmeni;
    }

    public void setStatIdnoBydl(long statIdnoBydl) {
        this.statIdnoBydl = statIdnoBydl;
    }

    public long getStatIdnoBydl() {
        return statIdnoBydl;
    }

    public void setStatIdnoNaro(long statIdnoNaro) {
        this.statIdnoNaro = statIdnoNaro;
    }

    public long getStatIdnoNaro() {
        return statIdnoNaro;
    }

    public void setStatIdnoObca(long statIdnoObca) {
        this.statIdnoObca = statIdnoObca;
    }

    public long getStatIdnoObca() {
        return statIdnoObca;
    }

    public void setStatIdnoPrby(long statIdnoPrby) {
        this.statIdnoPrby = statIdnoPrby;
    }

    public long getStatIdnoPrby() {
        return statIdnoPrby;
    }

    public void setStav(String stav) {
        this.stav = stav;
    }

    public String getStav() {
        return stav;
    }

    /**
     * stpoIdno stands alone with no Bydl, Naro or Prby variants; like the other ids it reads 0
     * until set.
     */
    public void setStpoIdno(long stpoIdno) {
        this.stpoIdno = stpoIdno;
    }

    public long getStpoIdno() {
        return stpoIdno;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTitulPred(String titulPred) {
        this.titulPred = titulPred;
    }

    public String getTitulPred() {
        return titulPred;
    }

    public void setTitulZa(String titulZa) {
        this.titulZa = titulZa;
    }

    public String getTitulZa() {
        return titulZa;
    }

    public void setTrvalyPobyt(String trvalyPobyt) {
        this.trvalyPobyt = trvalyPobyt;
    }

    public String getTrvalyPobyt() {
        return trvalyPobyt;
    }

    public void setUlice(String ulice) {
        this.ulice = ulice;
    }

    public String getUlice() {
        return ulice;
    }

    /**
     * These accessors sit after the rest and in getter-then-setter order. They behave like every
     * other pair here, a plain read and a plain write of the field declared among the pr-prefixed
     * Strings.
     */
    public String getPrPscCizi() {
        return prPscCizi;
    }

    public void setPrPscCizi(String prPscCizi) {
        this.prPscCizi = prPscCizi;
    }

    /**
     * Builds the text by concatenation in declaration order. Longs print as digits, Strings appear
     * inside single quotes, and datumNaroz goes through Date.toString without quotes. A null
     * String prints as 'null' inside the quotes, the same as the literal text null would, and a
     * null date prints as null. For a fresh object the output starts PrijezdOsoba{ccobIdnoBydl=0,
     * ccobIdnoNaro=0, ccobIdnoPrby=0, cisloPasu='null', and continues in the same pattern.
     */
    @Override
    public String toString() {
        return "PrijezdOsoba{" +
            "ccobIdnoBydl=" + ccobIdnoBydl +
            ", ccobIdnoNaro=" + ccobIdnoNaro +
            ", ccobIdnoPrby=" + ccobIdnoPrby +
            ", cisloPasu='" + cisloPasu + '\'' +
            ", cisloUlice='" + cisloUlice + '\'' +
            ", datumNaroz=" + datumNaroz +
            ", email='" + email + '\'' +
            ", fax='" + fax + '\'' +
            ", jmeno='" + jmeno + '\'' +
            ", mistoNarCizi='" + mistoNarCizi + '\'' +
            ", obcPrukaz='" + obcPrukaz + '\'' +
            ", obcanstviKvalifikace='" + obcanstviKvalifikace + '\'' +
            ", obecCizi='" + obecCizi + '\'' +
            ", obecIdnoBydl=" + obecIdnoBydl +
            ", obecIdnoNaro=" + obecIdnoNaro +
            ", obecIdnoPrby=" + obecIdnoPrby +
            ", okresCizi='" + okresCizi + '\'' +
            ", okresNarCizi='" + okresNarCizi + '\'' +
            ", okresIdnoBydl=" + okresIdnoBydl +
            ", okresIdnoNaro=" + okresIdnoNaro +
            ", okresIdnoPrby=" + okresIdnoPrby +
            ", pohlavi='" + pohlavi + '\'' +
            ", postaCizi='" + postaCizi + '\'' +
            ", poznamka='" + poznamka + '\'' +
            ", prCisloUlice='" + prCisloUlice + '\'' +
            ", prObecCizi='" + prObecCizi + '\'' +
            ", prOkresCizi='" + prOkresCizi + '\'' +
            ", prPostaCizi='" + prPostaCizi + '\'' +
            ", prUlice='" + prUlice + '\'' +
            ", prijmeni='" + prijmeni + '\'' +
            ", pscBydl='" + pscBydl + '\'' +
            ", pscCizi='" + pscCizi + '\'' +
            ", pscPrby='" + pscPrby + '\'' +
            ", rodCislo='" + rodCislo + '\'' +
            ", rodnePrijmeni='" + rodnePrijmeni + '\'' +
            ", statIdnoBydl=" + statIdnoBydl +
            ", statIdnoNaro=" + statIdnoNaro +
            ", statIdnoObca=" + statIdnoObca +
            ", statIdnoPrby=" + statIdnoPrby +
            ", stav='" + stav + '\'' +
            ", stpoIdno=" + stpoIdno +
            ", telefon='" + telefon + '\'' +
            ", titulPred='" + titulPred + '\'' +
            ", titulZa='" + titulZa + '\'' +
            ", trvalyPobyt='" + trvalyPobyt + '\'' +
            ", ulice='" + ulice + '\'' +
        '}';
    }
}
