/*
 * Holds one full student record, filled either from the current row of a JDBC result set or
 * through setters, and bound to XML under the studentFull root in the stag-ws namespace.
 * loadFromResultSet copies each column into its field and turns SQL NULL into Java null for
 * numbers and dates, rather than 0 or a timestamp. It returns the same object, so a caller can
 * create and load in one expression. Dates are kept as Joda DateTime, go through
 * JodaOnlyDateAdapter when bound to XML, and each also has a getter that hands out a
 * java.util.Date.
 */
package cz.zcu.stag.services.types.student;

import cz.zcu.stag.services.adapters.JodaOnlyDateAdapter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@XmlRootElement(namespace = "http://stag-ws.zcu.cz/", name = "studentFull")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentFullType")
public class WSStudentFull {

    /**
     * Field access means JAXB binds these private fields directly, each as an element named after
     * the field, such as anInfDs, so renaming a field changes the XML element name.
     */
    private String anInfDs;
    private String cisloSpisu;
    private String czInfDs;

    /**
     * Every DateTime field carries JodaOnlyDateAdapter, which JAXB uses to turn the value into and
     * out of its XML text; a new date field without this annotation would not go through that
     * adapter.
     */
    @XmlJavaTypeAdapter(value = JodaOnlyDateAdapter.class)
    private DateTime datPredpUkonceni;

    @XmlJavaTypeAdapter(value = JodaOnlyDateAdapter.class)
    private DateTime datumKonce583;

    @XmlJavaTypeAdapter(value = JodaOnlyDateAdapter.class)
    private DateTime datumSplneniStudPovinnosti;

    @XmlJavaTypeAdapter(value = JodaOnlyDateAdapter.class)
    private DateTime datumStanoveno583;

    @XmlJavaTypeAdapter(value = JodaOnlyDateAdapter.class)
    private DateTime datumZacatku583;

    /**
     * Text fields hold the column value unchanged, and neither loading nor the setters trim or
     * validate it.
     */
    private String doktDruhePrac;
    private String doktStplNazev;

    @XmlJavaTypeAdapter(value = JodaOnlyDateAdapter.class)
    private DateTime doktStplSchvalen;

    @XmlJavaTypeAdapter(value = JodaOnlyDateAdapter.class)
    private DateTime doktStplSestaven;

    private String identifikator;
    private String indexOdevzdan;
    /**
     * Numeric fields are boxed Long so that a missing database value stays null and can be told
     * apart from 0.
     */
    private Long maxDelkaPrerus;
    private Long maxDelkaStudia;
    private String osCislo;
    private Long osobIdno;
    private Long pocetZapisovychPropustek;
    private String poznamka;
    private String katedra;
    private String predOsCislo;
    private String spisJeUzavreny;
    private String stav;
    private Long stprIdno;
    private String studijniReferentka;
    private String stupenPredVzdelani;
    private Long ucitIdno;
    private String vykazovan;
    private String vykazovatZp;
    private String prvniRokStudia;



    /**
     * Reads the row the cursor is already positioned on, so the caller must have moved to a row
     * first. A column name absent from the query makes the driver throw SQLException. Each field
     * read here is overwritten rather than merged, so reusing an object replaces those values.
     */
    public WSStudentFull loadFromResultSet(ResultSet resultSet, int rowNum) throws SQLException {

        // getString already yields null for SQL NULL, so text columns need no extra check.
        this.anInfDs = resultSet.getString("an_inf_ds");
        this.cisloSpisu = resultSet.getString("cislo_spisu");
        this.czInfDs = resultSet.getString("cz_inf_ds");
        // The getObject test comes first because Joda treats new DateTime(null) as the current
        // instant: without it a NULL dat_predp_ukonceni would load as the moment of reading
        // instead of null. A non-null timestamp is wrapped in the JVM's default time zone.
        this.datPredpUkonceni = resultSet.getObject("dat_predp_ukonceni") == null ? null : new DateTime(resultSet.getTimestamp("dat_predp_ukonceni"));
        // Same null-safe pattern for each date column below; the field names drop the underscores,
        // so datum_konce_58_3 fills datumKonce583.
        this.datumKonce583 = resultSet.getObject("datum_konce_58_3") == null ? null : new DateTime(resultSet.getTimestamp("datum_konce_58_3"));
        this.datumSplneniStudPovinnosti = resultSet.getObject("datum_splneni_stud_povinnosti") == null ? null : new DateTime(resultSet.getTimestamp("datum_splneni_stud_povinnosti"));
        this.datumStanoveno583 = resultSet.getObject("datum_stanoveno_58_3") == null ? null : new DateTime(resultSet.getTimestamp("datum_stanoveno_58_3"));
        this.datumZacatku583 = resultSet.getObject("datum_zacatku_58_3") == null ? null : new DateTime(resultSet.getTimestamp("datum_zacatku_58_3"));
        this.doktDruhePrac = resultSet.getString("dokt_druhe_prac");
        this.doktStplNazev = resultSet.getString("dokt_stpl_nazev");
        this.doktStplSchvalen = resultSet.getObject("dokt_stpl_schvalen") == null ? null : new DateTime(resultSet.getTimestamp("dokt_stpl_schvalen"));
        this.doktStplSestaven = resultSet.getObject("dokt_stpl_sestaven") == null ? null : new DateTime(resultSet.getTimestamp("dokt_stpl_sestaven"));
        this.identifikator = resultSet.getString("identifikator");
        this.indexOdevzdan = resultSet.getString("index_odevzdan");
        // getLong returns 0 for SQL NULL, so the getObject test keeps NULL apart from zero: a NULL
        // max_delka_prerus gives null, a stored 0 gives 0L and a stored 12 gives 12L.
        this.maxDelkaPrerus = resultSet.getObject("max_delka_prerus") == null ? null : resultSet.getLong("max_delka_prerus");
        this.maxDelkaStudia = resultSet.getObject("max_delka_studia") == null ? null : resultSet.getLong("max_delka_studia");
        this.osCislo = resultSet.getString("os_cislo");
        // Some id columns are spelled without separators, so osobidno fills osobIdno, stpridno
        // fills stprIdno and ucitidno fills ucitIdno.
        this.osobIdno = resultSet.getObject("osobidno") == null ? null : resultSet.getLong("osobidno");
        this.pocetZapisovychPropustek = resultSet.getObject("pocet_zapisovych_propustek") == null ? null : resultSet.getLong("pocet_zapisovych_propustek");
        this.poznamka = resultSet.getString("poznamka");
        // katedra is read from the column prac_zkr, whose name does not follow the field name, so
        // any query feeding this method must supply prac_zkr.
        this.katedra = resultSet.getString("prac_zkr");
        this.predOsCislo = resultSet.getString("pred_os_cislo");
        this.spisJeUzavreny = resultSet.getString("spis_je_uzavreny");
        this.stav = resultSet.getString("stav");
        this.stprIdno = resultSet.getObject("stpridno") == null ? null : resultSet.getLong("stpridno");
        this.studijniReferentka = resultSet.getString("studijni_referentka");
        this.stupenPredVzdelani = resultSet.getString("stupen_pred_vzdelani");
        this.ucitIdno = resultSet.getObject("ucitidno") == null ? null : resultSet.getLong("ucitidno");
        this.vykazovan = resultSet.getString("vykazovan");
        this.vykazovatZp = resultSet.getString("vykazovat_zp");

        // Returning this lets a row mapper write new WSStudentFull().loadFromResultSet(rs, i) as a
        // single expression.
        return this;
    }

    public void setAnInfDs(String anInfDs) {
        this.anInfDs = anInfDs;
    }

    public String getAnInfDs() {
        return anInfDs;
    }

    public void setCisloSpisu(String cisloSpisu) {
        this.cisloSpisu = cisloSpisu;
    }

    public String getCisloSpisu() {
        return cisloSpisu;
    }

    public void setCzInfDs(String czInfDs) {
        this.czInfDs = czInfDs;
    }

    public String getCzInfDs() {
        return czInfDs;
    }

    /**
     * Accepts null, and the matching Date getter then returns null as well.
     */
    public void setDatPredpUkonceni(DateTime datPredpUkonceni) {
        this.datPredpUkonceni = datPredpUkonceni;
    }

    public DateTime getDatPredpUkonceni() {
        return datPredpUkonceni;
    }

    /**
     * Gives the same instant as a java.util.Date through Joda's toDate and passes null through, so
     * callers need no check; toDate builds a new Date, so changing it does not alter the stored
     * DateTime.
     */
    public Date getDatPredpUkonceniDate() {
        return datPredpUkonceni == null ? null : datPredpUkonceni.toDate();
    }

    public void setDatumKonce583(DateTime datumKonce583) {
        this.datumKonce583 = datumKonce583;
    }

    public DateTime getDatumKonce583() {
        return datumKonce583;
    }

    /**
     * Same null-passing conversion to java.util.Date as getDatPredpUkonceniDate.
     */
    public Date getDatumKonce583Date() {
        return datumKonce583 == null ? null : datumKonce583.toDate();
    }

    public void setDatumSplneniStudPovinnosti(DateTime datumSplneniStudPovinnosti) {
        this.datumSplneniStudPovinnosti = datumSplneniStudPovinnosti;
    }

    public DateTime getDatumSplneniStudPovinnosti() {
        return datumSplneniStudPovinnosti;
    }

    /**
     * Converts to java.util.Date and returns null when no date is stored.
     */
    public Date getDatumSplneniStudPovinnostiDate() {
        return datumSplneniStudPovinnosti == null ? null : datumSplneniStudPovinnosti.toDate();
    }

    public void setDatumStanoveno583(DateTime datumStanoveno583) {
        this.datumStanoveno583 = datumStanoveno583;
    }

    public DateTime getDatumStanoveno583() {
        return datumStanoveno583;
    }

    /**
     * Converts to java.util.Date, with null in and null out.
     */
    public Date getDatumStanoveno583Date() {
        return datumStanoveno583 == null ? null : datumStanoveno583.toDate();
    }

    public void setDatumZacatku583(DateTime datumZacatku583) {
        this.datumZacatku583 = datumZacatku583;
    }

    public DateTime getDatumZacatku583() {
        return datumZacatku583;
    }

    /**
     * Converts to java.util.Date, with null in and null out.
     */
    public Date getDatumZacatku583Date() {
        return datumZacatku583 == null ? null : datumZacatku583.toDate();
    }

    public void setDoktDruhePrac(String doktDruhePrac) {
        this.doktDruhePrac = doktDruhePrac;
    }

    public String getDoktDruhePrac() {
        return doktDruhePrac;
    }

    public void setDoktStplNazev(String doktStplNazev) {
        this.doktStplNazev = doktStplNazev;
    }

    public String getDoktStplNazev() {
        return doktStplNazev;
    }

    public void setDoktStplSchvalen(DateTime doktStplSchvalen) {
        this.doktStplSchvalen = doktStplSchvalen;
    }

    public DateTime getDoktStplSchvalen() {
        return doktStplSchvalen;
    }

    /**
     * Converts to java.util.Date and returns null when no date is stored.
     */
    public Date getDoktStplSchvalenDate() {
        return doktStplSchvalen == null ? null : doktStplSchvalen.toDate();
    }

    public void setDoktStplSestaven(DateTime doktStplSestaven) {
        this.doktStplSestaven = doktStplSestaven;
    }

    public DateTime getDoktStplSestaven() {
        return doktStplSestaven;
    }

    /**
     * Converts to java.util.Date, with null in and null out.
     */
    public Date getDoktStplSestavenDate() {
        return doktStplSestaven == null ? null : doktStplSestaven.toDate();
    }

    public void setIdentifikator(String identifikator) {
        this.identifikator = identifikator;
    }

    public String getIdentifikator() {
        return identifikator;
    }

    public void setIndexOdevzdan(String indexOdevzdan) {
        this.indexOdevzdan = indexOdevzdan;
    }

    public String getIndexOdevzdan() {
        return indexOdevzdan;
    }

    /**
     * Setters store the value as given, with no range or null check, and null is how a missing
     * value is represented throughout this class.
     */
    public void setMaxDelkaPrerus(Long maxDelkaPrerus) {
        this.maxDelkaPrerus = maxDelkaPrerus;
    }

    public Long getMaxDelkaPrerus() {
        return maxDelkaPrerus;
    }

    public void setMaxDelkaStudia(Long maxDelkaStudia) {
        this.maxDelkaStudia = maxDelkaStudia;
    }

    public Long getMaxDelkaStudia() {
        return maxDelkaStudia;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsobIdno(Long osobIdno) {
        this.osobIdno = osobIdno;
    }

    public Long getOsobIdno() {
        return osobIdno;
    }

    public void setPocetZapisovychPropustek(Long pocetZapisovychPropustek) {
        this.pocetZapisovychPropustek = pocetZapisovychPropustek;
    }

    public Long getPocetZapisovychPropustek() {
        return pocetZapisovychPropustek;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    /**
     * Returns the value loaded from prac_zkr, or whatever a setter or JAXB last put there.
     */
    public String getKatedra() {
        return katedra;
    }

    public void setPredOsCislo(String predOsCislo) {
        this.predOsCislo = predOsCislo;
    }

    public String getPredOsCislo() {
        return predOsCislo;
    }

    public void setSpisJeUzavreny(String spisJeUzavreny) {
        this.spisJeUzavreny = spisJeUzavreny;
    }

    public String getSpisJeUzavreny() {
        return spisJeUzavreny;
    }

    public void setStav(String stav) {
        this.stav = stav;
    }

    public String getStav() {
        return stav;
    }

    public void setStprIdno(Long stprIdno) {
        this.stprIdno = stprIdno;
    }

    public Long getStprIdno() {
        return stprIdno;
    }

    public void setStudijniReferentka(String studijniReferentka) {
        this.studijniReferentka = studijniReferentka;
    }

    public String getStudijniReferentka() {
        return studijniReferentka;
    }

    public void setStupenPredVzdelani(String stupenPredVzdelani) {
        this.stupenPredVzdelani = stupenPredVzdelani;
    }

    public String getStupenPredVzdelani() {
        return stupenPredVzdelani;
    }

    public void setUcitIdno(Long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    public Long getUcitIdno() {
        return ucitIdno;
    }

    public void setVykazovan(String vykazovan) {
        this.vykazovan = vykazovan;
    }

    public String getVykazovan() {
        return vykazovan;
    }

    public void setVykazovatZp(String vykazovatZp) {
        this.vykazovatZp = vykazovatZp;
    }

    public String getVykazovatZp() {
        return vykazovatZp;
    }

    /**
     * Returns whatever a setter or JAXB put there, because loadFromResultSet does not assign this
     * field. On a newly created object that was only loaded from a row, it is null.
     */
    public String getPrvniRokStudia() {
        return prvniRokStudia;
    }

    public void setPrvniRokStudia(String prvniRokStudia) {
        this.prvniRokStudia = prvniRokStudia;
    }

    /**
     * Strings are wrapped in single quotes and other values are not, so a null string shows as
     * 'null' while a null date or number shows as null. DateTime values print through Joda's own
     * toString.
     */
    @Override
    public String toString() {
        return "WSStudentFullBean{" +
                "anInfDs='" + anInfDs + '\'' +
                ", cisloSpisu='" + cisloSpisu + '\'' +
                ", czInfDs='" + czInfDs + '\'' +
                ", datPredpUkonceni=" + datPredpUkonceni +
                ", datumKonce583=" + datumKonce583 +
                ", datumSplneniStudPovinnosti=" + datumSplneniStudPovinnosti +
                ", datumStanoveno583=" + datumStanoveno583 +
                ", datumZacatku583=" + datumZacatku583 +
                ", doktDruhePrac='" + doktDruhePrac + '\'' +
                ", doktStplNazev='" + doktStplNazev + '\'' +
                ", doktStplSchvalen=" + doktStplSchvalen +
                ", doktStplSestaven=" + doktStplSestaven +
                ", identifikator='" + identifikator + '\'' +
                ", indexOdevzdan='" + indexOdevzdan + '\'' +
                ", maxDelkaPrerus=" + maxDelkaPrerus +
                ", maxDelkaStudia=" + maxDelkaStudia +
                ", osCislo='" + osCislo + '\'' +
                ", osobIdno=" + osobIdno +
                ", pocetZapisovychPropustek=" + pocetZapisovychPropustek +
                ", poznamka='" + poznamka + '\'' +
                ", katedra='" + katedra + '\'' +
                ", predOsCislo='" + predOsCislo + '\'' +
                ", spisJeUzavreny='" + spisJeUzavreny + '\'' +
                ", stav='" + stav + '\'' +
                ", stprIdno=" + stprIdno +
                ", studijniReferentka='" + studijniReferentka + '\'' +
                ", stupenPredVzdelani='" + stupenPredVzdelani + '\'' +
                ", ucitIdno=" + ucitIdno +
                ", vykazovan='" + vykazovan + '\'' +
                ", vykazovatZp='" + vykazovatZp + '\'' +
                '}';
    }
}
