/*
 * Holds one application record as a mutable bean. It carries identifiers, status and date fields,
 * student and teacher display values, point scores, day counts and audit columns, and most fields
 * have a plain getter and setter with no validation. Three getters compute a value instead of
 * returning a field: getCelkemZiskanoBodu adds the two point parts, and the two getSoucet getters
 * add the current day count to the earlier one, each with its own null rule. isRizeniUzavreno
 * compares rizeniUzavrenoOd with the system clock, so its answer can change between calls on an
 * unchanged object. toString prints every field, contact data and internal note included.
 */
package cz.zcu.stag.dao.mobility;

import java.util.Date;

public class RizeniPrihlaska {

    /**
     * Primitive long, so an unset value reads as 0 rather than null, and toString prints 0.
     */
    private long morpidno;
    /**
     * Also primitive, so it defaults to 0 and cannot tell a missing value from a real 0.
     */
    private long moriidno;
    private String osCislo; // osobní číslo studenta
    private Long oboridno; // idno studijního oboru studenta
    /**
     * Boxed Long, so unlike morpidno and moriidno it can be null; callers that unbox it must check
     * first.
     */
    private Long ucitidno;
    /**
     * Stored and returned as given; no allowed values are checked in this class.
     */
    private String stavPrihlasky;
    private String rokPlatnosti;
    private String semestr;
    /**
     * java.util.Date is mutable, and the getter and setter pass the same instance through, so
     * changing a returned Date changes this bean too.
     */
    private Date datumOd;
    /**
     * Same sharing as datumOd; nothing here checks that datumDo is not before datumOd.
     */
    private Date datumDo;
    /**
     * Kept separate from cilovaSkolaidno; this class links neither of them to the other.
     */
    private Long skolaidno;
    private String stazFirma;
    private String stazMesto;
    private String stazAdresa;
    private Long stazStatidno; // idno země stáže
    /**
     * Primitive int, so an unset priority reads as 0; no range or uniqueness against other
     * applications is checked here.
     */
    private int priorita;
    private String realizaceVyjezdu;
    private String realizaceVyjezduTypStudia;
    private String realizaceVyjezduFakulta;
    /**
     * Primitive count that defaults to 0; it is only stored, never computed or compared here.
     */
    private int pocetPrihlasekNaStejneObdobi;



    /**
     * Kept as one String; this class neither parses it nor checks it against priorita.
     */
    private String zablokovanePriority;









    /**
     * The student text fields from here down are stored next to osCislo and oboridno, but nothing
     * in this class keeps them in step with those ids.
     */
    private String studentPrijmeniJmeno;
    private String studentFakultaSp;
    private String studentTypSp;
    private String studentTypSpSlovne;
    private String studentNazevOboru; // název oboru studenta
    private String studentZkratkaOboru; // zkratka oboru
    private String studentStav;
    private String studentEmail;
    private String studentEmail2;
    private String studentTelefon;
    private String studentTelefon2;
    /**
     * Stored apart from ucitidno; setting one does not update the other.
     */
    private String ucitelPrijemniJmeno;
    private String poznamkaInterni;
    private String poznamkaVerejna;
    /**
     * Nullable part of the total score; getCelkemZiskanoBodu treats null here as absent, not as
     * zero.
     */
    private Double informaceZiskanoBodu;
    /**
     * Second nullable part of the total score, combined with informaceZiskanoBodu by
     * getCelkemZiskanoBodu.
     */
    private Double souboryZiskanoBodu;

    /**
     * Independent of skolaidno; both can hold different values or be null.
     */
    private Long cilovaSkolaidno;
    /**
     * Boxed Double, so null is possible and must be checked before unboxing.
     */
    private Double studijniPrumer;

    /**
     * Nullable day count; when it is null, the fakticky sum getter returns null whatever the
     * earlier count holds.
     */
    private Integer pocetDniVyjezduFakticky;
    /**
     * Nullable; a null here makes the Erasmus sum getter return null.
     */
    private Integer pocetDniVyjezduErasmusVypocet; // počet dní dle výpočtu Erasmus
    /**
     * Earlier days for the fakticky sum; null is read as 0 by that getter.
     */
    private Integer pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky;
    /**
     * Earlier days for the Erasmus sum; null is read as 0 by that getter.
     */
    private Integer pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet;
    /**
     * Only stored; no getter here compares either day sum against this limit.
     */
    private Integer maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim;
        private String prirazeneFinancovani;
        /**
         * A String rather than a boolean, so any text, including null, is kept exactly as set.
         */
        private String existujiEWPData;
        /**
         * Read by isRizeniUzavreno; null means that method always returns false.
         */
        private Date rizeniUzavrenoOd;
        /**
         * Primitive count that defaults to 0, so an unset value reads the same as none missing.
         */
        private int pocetNeposkytnutychPovinnychDokumentu;
        /**
         * Same defaulting as the document count: 0 when never set.
         */
        private int pocetNeposkytnutychPovinnychInformaci;


    // audit
    private String owner;
    /**
     * Audit values are plain fields; this class never fills or updates them itself.
     */
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;


    public long getMorpidno() {
        return morpidno;
    }

    public void setMorpidno(long morpidno) {
        this.morpidno = morpidno;
    }

    public long getMoriidno() {
        return moriidno;
    }

    public void setMoriidno(long moriidno) {
        this.moriidno = moriidno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getStavPrihlasky() {
        return stavPrihlasky;
    }

    public void setStavPrihlasky(String stavPrihlasky) {
        this.stavPrihlasky = stavPrihlasky;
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

    /**
     * Returns the stored Date object itself, not a copy.
     */
    public Date getDatumOd() {
        return datumOd;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object show up here.
     */
    public void setDatumOd(Date datumOd) {
        this.datumOd = datumOd;
    }

    public Date getDatumDo() {
        return datumDo;
    }

    public void setDatumDo(Date datumDo) {
        this.datumDo = datumDo;
    }

    public Long getSkolaidno() {
        return skolaidno;
    }

    public void setSkolaidno(Long skolaidno) {
        this.skolaidno = skolaidno;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Date getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(Date dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public Date getDateOfUpdate() {
        return dateOfUpdate;
    }

    public void setDateOfUpdate(Date dateOfUpdate) {
        this.dateOfUpdate = dateOfUpdate;
    }

    public String getStudentPrijmeniJmeno() {
        return studentPrijmeniJmeno;
    }

    public void setStudentPrijmeniJmeno(String studentPrijmeniJmeno) {
        this.studentPrijmeniJmeno = studentPrijmeniJmeno;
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

    public Long getStazStatidno() {
        return stazStatidno;
    }

    public void setStazStatidno(Long stazStatidno) {
        this.stazStatidno = stazStatidno;
    }

    public String getStudentFakultaSp() {
        return studentFakultaSp;
    }

    public void setStudentFakultaSp(String studentFakultaSp) {
        this.studentFakultaSp = studentFakultaSp;
    }

    public String getStudentTypSp() {
        return studentTypSp;
    }

    public void setStudentTypSp(String studentTypSp) {
        this.studentTypSp = studentTypSp;
    }

    public String getStudentStav() {
        return studentStav;
    }

    public void setStudentStav(String studentStav) {
        this.studentStav = studentStav;
    }

    public String getUcitelPrijemniJmeno() {
        return ucitelPrijemniJmeno;
    }

    public void setUcitelPrijemniJmeno(String ucitelPrijemniJmeno) {
        this.ucitelPrijemniJmeno = ucitelPrijemniJmeno;
    }

    public String getStudentEmail() {
        return studentEmail;
    }

    public void setStudentEmail(String studentEmail) {
        this.studentEmail = studentEmail;
    }

    public String getStudentEmail2() {
        return studentEmail2;
    }

    public void setStudentEmail2(String studentEmail2) {
        this.studentEmail2 = studentEmail2;
    }

    public String getStudentTelefon() {
        return studentTelefon;
    }

    public void setStudentTelefon(String studentTelefon) {
        this.studentTelefon = studentTelefon;
    }

    public String getStudentTelefon2() {
        return studentTelefon2;
    }

    public void setStudentTelefon2(String studentTelefon2) {
        this.studentTelefon2 = studentTelefon2;
    }

    public Double getInformaceZiskanoBodu() {
        return informaceZiskanoBodu;
    }

    public void setInformaceZiskanoBodu(Double informaceZiskanoBodu) {
        this.informaceZiskanoBodu = informaceZiskanoBodu;
    }

    public Double getSouboryZiskanoBodu() {
        return souboryZiskanoBodu;
    }

    public void setSouboryZiskanoBodu(Double souboryZiskanoBodu) {
        this.souboryZiskanoBodu = souboryZiskanoBodu;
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

    /**
     * Adds the two parts when both are present and otherwise returns whichever one is not null.
     * Example: 3.5 and 2.0 give 5.5, 3.5 and null give 3.5, and two nulls give null rather than 0,
     * so a caller that unboxes the result must check for null first.
     */
    public Double getCelkemZiskanoBodu() {
        if (this.informaceZiskanoBodu != null && this.souboryZiskanoBodu != null)
            return this.informaceZiskanoBodu + this.souboryZiskanoBodu;
        else if (this.informaceZiskanoBodu != null)
            return this.informaceZiskanoBodu;
        else if (this.souboryZiskanoBodu != null)
            return this.souboryZiskanoBodu;
        else
            return null;
    }

    public Long getCilovaSkolaidno() {
        return cilovaSkolaidno;
    }

    public void setCilovaSkolaidno(Long cilovaSkolaidno) {
        this.cilovaSkolaidno = cilovaSkolaidno;
    }

    public int getPriorita() {
        return priorita;
    }

    public void setPriorita(int priorita) {
        this.priorita = priorita;
    }

    public int getPocetPrihlasekNaStejneObdobi() {
        return pocetPrihlasekNaStejneObdobi;
    }

    public void setPocetPrihlasekNaStejneObdobi(int pocetPrihlasekNaStejneObdobi) {
        this.pocetPrihlasekNaStejneObdobi = pocetPrihlasekNaStejneObdobi;
    }

    public Long getOboridno() {
        return oboridno;
    }

    public void setOboridno(Long oboridno) {
        this.oboridno = oboridno;
    }

    public Double getStudijniPrumer() {
        return studijniPrumer;
    }

    public void setStudijniPrumer(Double studijniPrumer) {
        this.studijniPrumer = studijniPrumer;
    }

    public Integer getPocetDniVyjezduFakticky() {
        return pocetDniVyjezduFakticky;
    }

    public void setPocetDniVyjezduFakticky(Integer pocetDniVyjezduFakticky) {
        this.pocetDniVyjezduFakticky = pocetDniVyjezduFakticky;
    }

    public Integer getPocetDniVyjezduErasmusVypocet() {
        return pocetDniVyjezduErasmusVypocet;
    }

    public void setPocetDniVyjezduErasmusVypocet(Integer pocetDniVyjezduErasmusVypocet) {
        this.pocetDniVyjezduErasmusVypocet = pocetDniVyjezduErasmusVypocet;
    }

    public Integer getPocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky() {
        return pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky;
    }

    public void setPocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky(Integer pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky) {
        this.pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky = pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky;
    }

    public Integer getPocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet() {
        return pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet;
    }

    public void setPocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet(Integer pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet) {
        this.pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet = pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet;
    }

    /**
     * Returns null whenever the current fakticky count is null, even if an earlier count exists.
     * Example: earlier 60 and current 30 give 90, earlier null and current 30 give 30, and earlier
     * 60 with current null give null.
     */
    public Integer getSoucetPoctuDniPredchozichVyjezduATohotoVyjezduSeStejnyFinancovanimFakticky() {
        if (this.pocetDniVyjezduFakticky == null)
            return null;
        // The ternary turns a missing earlier count into 0 before the int addition; the sum wraps
        // past Integer.MAX_VALUE without an exception.
        return (this.pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky != null ? this.pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky : 0)  + this.pocetDniVyjezduFakticky;
    }

    /**
     * Works like the fakticky sum but reads only the two Erasmus fields. The two pairs of fields
     * are never mixed, so the sums can differ for the same application.
     */
    public Integer getSoucetPoctuDniPredchozichVyjezduATohotoVyjezduSeStejnyFinancovanimDleErasmusVypoctu() {
        if (this.pocetDniVyjezduErasmusVypocet == null)
            return null;
        // A null earlier Erasmus count becomes 0. Example: null and 45 give 45.
        return (this.pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet != null ? this.pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet : 0)  + this.pocetDniVyjezduErasmusVypocet;
    }

    /**
     * Returned as stored; the caller does any comparison with the sums.
     */
    public Integer getMaximalniPocetDnuVsechVyjezduSeStejnymFinancovanim() {
        return maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim;
    }

    public void setMaximalniPocetDnuVsechVyjezduSeStejnymFinancovanim(Integer maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim) {
        this.maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim = maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim;
    }

    public String getPrirazeneFinancovani() {
        return prirazeneFinancovani;
    }

    public void setPrirazeneFinancovani(String prirazeneFinancovani) {
        this.prirazeneFinancovani = prirazeneFinancovani;
    }

    public String getStudentTypSpSlovne() {
        return studentTypSpSlovne;
    }

    public void setStudentTypSpSlovne(String studentTypSpSlovne) {
        this.studentTypSpSlovne = studentTypSpSlovne;
    }

    public String getStudentNazevOboru() {
        return studentNazevOboru;
    }

    public void setStudentNazevOboru(String studentNazevOboru) {
        this.studentNazevOboru = studentNazevOboru;
    }

    public String getStudentZkratkaOboru() {
        return studentZkratkaOboru;
    }

    public void setStudentZkratkaOboru(String studentZkratkaOboru) {
        this.studentZkratkaOboru = studentZkratkaOboru;
    }

    public String getRealizaceVyjezdu() {
        return realizaceVyjezdu;
    }

    public void setRealizaceVyjezdu(String realizaceVyjezdu) {
        this.realizaceVyjezdu = realizaceVyjezdu;
    }

    public String getRealizaceVyjezduTypStudia() {
        return realizaceVyjezduTypStudia;
    }

    public void setRealizaceVyjezduTypStudia(String realizaceVyjezduTypStudia) {
        this.realizaceVyjezduTypStudia = realizaceVyjezduTypStudia;
    }

    public String getRealizaceVyjezduFakulta() {
        return realizaceVyjezduFakulta;
    }

    public void setRealizaceVyjezduFakulta(String realizaceVyjezduFakulta) {
        this.realizaceVyjezduFakulta = realizaceVyjezduFakulta;
    }

    /**
     * Returns the raw String; whatever the caller stored, null included, comes back unchanged.
     */
    public String getExistujiEWPData() {
        return existujiEWPData;
    }

    public void setExistujiEWPData(String existujiEWPData) {
        this.existujiEWPData = existujiEWPData;
    }

    /**
     * Returns the stored Date reference that isRizeniUzavreno reads, so changing it changes that
     * method's answer.
     */
    public Date getRizeniUzavrenoOd() {
        return rizeniUzavrenoOd;
    }

    public void setRizeniUzavrenoOd(Date rizeniUzavrenoOd) {
        this.rizeniUzavrenoOd = rizeniUzavrenoOd;
    }

    public int getPocetNeposkytnutychPovinnychDokumentu() {
        return pocetNeposkytnutychPovinnychDokumentu;
    }

    public void setPocetNeposkytnutychPovinnychDokumentu(int pocetNeposkytnutychPovinnychDokumentu) {
        this.pocetNeposkytnutychPovinnychDokumentu = pocetNeposkytnutychPovinnychDokumentu;
    }

    public int getPocetNeposkytnutychPovinnychInformaci() {
        return pocetNeposkytnutychPovinnychInformaci;
    }

    public void setPocetNeposkytnutychPovinnychInformaci(int pocetNeposkytnutychPovinnychInformaci) {
        this.pocetNeposkytnutychPovinnychInformaci = pocetNeposkytnutychPovinnychInformaci;
    }

    /**
     * Returns the String unparsed; any format rules belong to the code that sets it.
     */
    public String getZablokovanePriority() {
        return zablokovanePriority;
    }

    public void setZablokovanePriority(String zablokovanePriority) {
        this.zablokovanePriority = zablokovanePriority;
    }

    /**
     * Counts the procedure as closed from the exact millisecond stored in rizeniUzavrenoOd onward,
     * and an equal timestamp already counts as closed. Example: a date one hour ahead gives false
     * now and true an hour later with no setter call in between, while null always gives false.
     */
    public boolean isRizeniUzavreno() {
        if (rizeniUzavrenoOd != null && rizeniUzavrenoOd.getTime() <= System.currentTimeMillis())
            return true;
        return false;
    }

    /**
     * Quotes String fields in single quotes, so a null String prints as 'null' and an empty one as
     * ''. Boxed numbers and dates print as null without quotes. The output includes e-mails, phone
     * numbers and both notes, so anything that logs it also logs those values.
     */
    @Override
    public String toString() {
        return "RizeniPrihlaska{" +
                "morpidno=" + morpidno +
                ", moriidno=" + moriidno +
                ", osCislo='" + osCislo + '\'' +
                ", oboridno=" + oboridno +
                ", ucitidno=" + ucitidno +
                ", stavPrihlasky='" + stavPrihlasky + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", semestr='" + semestr + '\'' +
                ", datumOd=" + datumOd +
                ", datumDo=" + datumDo +
                ", skolaidno=" + skolaidno +
                ", stazFirma='" + stazFirma + '\'' +
                ", stazMesto='" + stazMesto + '\'' +
                ", stazAdresa='" + stazAdresa + '\'' +
                ", stazStatidno=" + stazStatidno +
                ", priorita=" + priorita +
                ", realizaceVyjezdu='" + realizaceVyjezdu + '\'' +
                ", realizaceVyjezduTypStudia='" + realizaceVyjezduTypStudia + '\'' +
                ", realizaceVyjezduFakulta='" + realizaceVyjezduFakulta + '\'' +
                ", pocetPrihlasekNaStejneObdobi=" + pocetPrihlasekNaStejneObdobi +
                ", zablokovanePriority='" + zablokovanePriority + '\'' +
                ", studentPrijmeniJmeno='" + studentPrijmeniJmeno + '\'' +
                ", studentFakultaSp='" + studentFakultaSp + '\'' +
                ", studentTypSp='" + studentTypSp + '\'' +
                ", studentTypSpSlovne='" + studentTypSpSlovne + '\'' +
                ", studentNazevOboru='" + studentNazevOboru + '\'' +
                ", studentZkratkaOboru='" + studentZkratkaOboru + '\'' +
                ", studentStav='" + studentStav + '\'' +
                ", studentEmail='" + studentEmail + '\'' +
                ", studentEmail2='" + studentEmail2 + '\'' +
                ", studentTelefon='" + studentTelefon + '\'' +
                ", studentTelefon2='" + studentTelefon2 + '\'' +
                ", ucitelPrijemniJmeno='" + ucitelPrijemniJmeno + '\'' +
                ", poznamkaInterni='" + poznamkaInterni + '\'' +
                ", poznamkaVerejna='" + poznamkaVerejna + '\'' +
                ", informaceZiskanoBodu=" + informaceZiskanoBodu +
                ", souboryZiskanoBodu=" + souboryZiskanoBodu +
                ", cilovaSkolaidno=" + cilovaSkolaidno +
                ", studijniPrumer=" + studijniPrumer +
                ", pocetDniVyjezduFakticky=" + pocetDniVyjezduFakticky +
                ", pocetDniVyjezduErasmusVypocet=" + pocetDniVyjezduErasmusVypocet +
                ", pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky=" + pocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky +
                ", pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet=" + pocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet +
                ", maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim=" + maximalniPocetDnuVsechVyjezduSeStejnymFinancovanim +
                ", prirazeneFinancovani='" + prirazeneFinancovani + '\'' +
                ", existujiEWPData='" + existujiEWPData + '\'' +
                ", rizeniUzavrenoOd=" + rizeniUzavrenoOd +
                ", pocetNeposkytnutychPovinnychDokumentu=" + pocetNeposkytnutychPovinnychDokumentu +
                ", pocetNeposkytnutychPovinnychInformaci=" + pocetNeposkytnutychPovinnychInformaci +
                ", owner='" + owner + '\'' +
                ", dateOfInsert=" + dateOfInsert +
                ", updator='" + updator + '\'' +
                ", dateOfUpdate=" + dateOfUpdate +
                '}';
    }
}
