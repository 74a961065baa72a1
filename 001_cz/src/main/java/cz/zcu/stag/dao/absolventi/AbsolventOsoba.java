/*
 * Holds one person record as a serializable bean mapped to XML by field access, with contact,
 * address and visibility fields, a list of AbsolventStudium and one AbsolventZamestnani. An
 * instance is filled from a JDBC row by loadFromResultSet or by the shorter
 * loadFromResultSetOvereni, or it is copied from another instance with copyFromAnotherOsoba.
 * Derived values such as the address line, the type label, the visibility text, the formatted
 * insert date and the A/N consent flag are worked out from the fields on each call and are never
 * stored. Two static comparators sort lists of records, and equality and hashing rest on absidno
 * alone.
 */
package cz.zcu.stag.dao.absolventi;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.osoby.OsobaUdajeGeneric;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TimeUtils;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;

@XmlRootElement(name = "absolventOsoba", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "absolventOsobaType")
public class AbsolventOsoba implements Serializable {

    /**
     * Sorts by prijmeni, then jmeno, then absidno, osobidno and rodne_cislo, with null values
     * placed last at each level. The later keys only break ties, so two records with the same name
     * still get a stable order.
     */
    public static final Comparator<AbsolventOsoba> COMPARATOR_VYHLEDAVANI = Comparator
            .comparing(AbsolventOsoba::getPrijmeni, Comparator.nullsLast(Comparator.naturalOrder()))
            .thenComparing(AbsolventOsoba::getJmeno, Comparator.nullsLast(Comparator.naturalOrder()))
            .thenComparing(AbsolventOsoba::getAbsidno, Comparator.nullsLast(Comparator.naturalOrder()))
            .thenComparing(AbsolventOsoba::getOsobidno, Comparator.nullsLast(Comparator.naturalOrder()))
            .thenComparing(AbsolventOsoba::getRodne_cislo, Comparator.nullsLast(Comparator.naturalOrder()));

    /**
     * Works like COMPARATOR_VYHLEDAVANI but groups by typOsoby first. Because type strings compare
     * naturally, the groups come out as klub, stag, starsi, and a null type comes last.
     */
    public static final Comparator<AbsolventOsoba> COMPARATOR_PRIMARNE_DLE_TYPU = Comparator
            .comparing(AbsolventOsoba::getTypOsoby, Comparator.nullsLast(Comparator.naturalOrder()))
            .thenComparing(AbsolventOsoba::getPrijmeni, Comparator.nullsLast(Comparator.naturalOrder()))
            .thenComparing(AbsolventOsoba::getJmeno, Comparator.nullsLast(Comparator.naturalOrder()))
            .thenComparing(AbsolventOsoba::getAbsidno, Comparator.nullsLast(Comparator.naturalOrder()))
            .thenComparing(AbsolventOsoba::getOsobidno, Comparator.nullsLast(Comparator.naturalOrder()))
            .thenComparing(AbsolventOsoba::getRodne_cislo, Comparator.nullsLast(Comparator.naturalOrder()));

    /**
     * These are the three values that loadFromResultSet and isKlubovaOsoba compare typOsoby
     * against; only TYP_OSOBY_KLUB turns on reading the club-only columns.
     */
    public static final String TYP_OSOBY_KLUB = "klub";
    public static final String TYP_OSOBY_JADRO_STAGU = "stag";
    public static final String TYP_OSOBY_STARSI = "starsi";

    /**
     * Map.of makes an immutable map, and getTypOsobyStr returns null for any type that is not one
     * of its three keys, including null.
     */
    public static final Map<String,String> TYPY_POPISY = Map.of(
            TYP_OSOBY_KLUB, "Klub",
            TYP_OSOBY_JADRO_STAGU, "STAG",
            TYP_OSOBY_STARSI, "Nejstarší"
    );

    /**
     * Codes stored in viditelnost; getViditelnostTxt gives A and F their own texts and treats
     * every other value alike.
     */
    public static String VIDITELNOST_PRIHLASENI = "A";
    public static String VIDITELNOST_ADMINI = "D";
    public static String VIDITELNOST_FAKULTA = "F";

    //typ osoby, klub, nejstarsi, jadro stagu
    private String typOsoby = TYP_OSOBY_KLUB;

    /**
     * Joined with typOsoby in getTypId, so it only needs to be unique within one type.
     */
    private String idOsoby;

    private Long osobidno;

    /**
     * absidno alone decides equals, hashCode and isInDatabase.
     */
    private Long absidno;
    private Long kontIdno;

    private String dalsi_kontakty;

    private Date date_of_insert;
    private Date date_of_update;

    private Date datum_narozeni;
    private String email;
    /**
     * Heslo ke klubovemu uctu absolventa (pouzite pri zakladani testovaciho vzorku).
     */
    private String heslo;
    /**
     * New objects default to A; loadFromResultSet overwrites this with whatever the row holds,
     * null included.
     */
    private String hromadne_emaily = "A";
    private String jmeno;
    private String mobil;
    private String obec;
    private String okres;
    private String owner;
    private String prijmeni;
    private String psc;
    private String rodne_prijmeni;
    /**
     * Defaults to OsobaUdajeGeneric.STAT_CR; for club rows loadFromResultSet replaces it with
     * getLong, which yields 0 when the column is SQL NULL.
     */
    private Long stat = OsobaUdajeGeneric.STAT_CR;
    private String telefon;
    private String titul_pred;
    private String titul_za;
    private String ulice_a_cislo;
    private String updator;
    /**
     * Defaults to VIDITELNOST_PRIHLASENI, so a new object that is never loaded shows the A text in
     * getViditelnostTxt.
     */
    private String viditelnost = VIDITELNOST_PRIHLASENI;
    private String www;
    
    private String dalsi_informace;

    private String rodne_cislo;

    private String praceZahranici;

    /**
     * A primitive, so it is false until set; the database form is the string A or N, as handled by
     * loadFromResultSet and getSouhlasPoGdprStr.
     */
    private boolean souhlasPoGdpr;

    private String jeVKlubu;

    private static final Logger logger = Logger.getLogger(AbsolventOsoba.class);

    /**
     * Package-private and starts as an empty list, but setStudia may put any list here, even null,
     * which is why getPrvniFakulta and isMaNejakeOvereneStudium check for null.
     */
    List<AbsolventStudium> studia = new ArrayList<>();

    AbsolventZamestnani zamestnani;

    public AbsolventOsoba() {

    }

    /**
     * Reads the columns common to all types and then, only for club rows, the club-only columns;
     * it returns this so it can be chained right after the constructor.
     */
    public AbsolventOsoba loadFromResultSet(ResultSet resultSet) throws SQLException {
        // This must be assigned before the branch below, which depends on it. A null column leaves
        // typOsoby null, so the club branch is skipped and getTypOsobyStr returns null.
        typOsoby = resultSet.getString("typ_osoby");
        setIdOsoby(resultSet.getString("id_osoby"));
        setJmeno(resultSet.getString("jmeno"));
        setPrijmeni(resultSet.getString("prijmeni"));
        setTitul_pred(resultSet.getString("titul_pred"));
        setTitul_za(resultSet.getString("titul_za"));
        setObec(resultSet.getString("obec"));
        setPsc(resultSet.getString("psc"));
        setUlice_a_cislo(resultSet.getString("ulice_a_cislo"));
        setHromadne_emaily(resultSet.getString("hromadne_emaily"));
        setRodne_cislo(resultSet.getString("rod_cislo"));
        setJeVKlubu(resultSet.getString("je_v_klubu"));

        // JDBC getLong returns 0 for SQL NULL, so the null check keeps a missing osobidno from
        // turning into 0. When the column is null, osobidno keeps its earlier value.
        if (resultSet.getObject("osobidno") != null) {
            setOsobidno(resultSet.getLong("osobidno"));
        }

        setDatum_narozeni(resultSet.getDate("datum_narozeni"));

        setRodne_prijmeni(resultSet.getString("rodne_prijmeni"));

        // For stag and starsi rows, absidno, contact data, stat, viditelnost and the consent flag
        // are left at their defaults or earlier values, so such a record reports isInDatabase
        // false.
        if (TYP_OSOBY_KLUB.equals(typOsoby)) {
            setAbsidno(resultSet.getObject("absidno") == null ? null : resultSet.getLong("absidno"));
            setKontIdno(resultSet.getObject("kontidno") == null ? null : resultSet.getLong("kontidno"));

            setDate_of_insert(resultSet.getDate("date_of_insert"));
            setDate_of_update(resultSet.getDate("date_of_update"));
            setDalsi_kontakty(resultSet.getString("dalsi_kontakty"));

            setDalsi_informace(resultSet.getString("dalsi_informace"));

            setEmail(resultSet.getString("email"));
            setMobil(resultSet.getString("mobil"));
            setOwner(resultSet.getString("owner"));
            setStat(resultSet.getLong("stat"));
            setTelefon(resultSet.getString("telefon"));
            setUpdator(resultSet.getString("updator"));
            setViditelnost(resultSet.getString("viditelnost"));
            setWww(resultSet.getString("www"));
            setPraceZahranici(resultSet.getString("prace_zahranici"));

            // Only the exact string A gives true; N, null or anything else gives false.
            setSouhlasPoGdpr("A".equals(resultSet.getString("souhlas_po_gdpr")));

        }

        return this;
    }

    /**
     * Uses datum_naroz instead of datum_narozeni, does not touch typOsoby, and, unlike
     * loadFromResultSet, sets osobidno to null when the column is NULL.
     */
    public void loadFromResultSetOvereni(ResultSet rs) throws SQLException {
        setOsobidno(rs.getObject("osobidno") == null ? null : rs.getLong("osobidno"));
        setJmeno(rs.getString("jmeno"));
        setPrijmeni(rs.getString("prijmeni"));
        setTitul_pred(rs.getString("titul_pred"));
        setTitul_za(rs.getString("titul_za"));
        setDatum_narozeni(rs.getDate("datum_naroz"));
    }

    /**
     * Copies only the personal, address and contact-text fields plus the study list. Type,
     * idOsoby, absidno, kontIdno, email, mobil, visibility, consent and zamestnani are left as
     * they are, so identity under equals does not change.
     */
    public void copyFromAnotherOsoba(AbsolventOsoba src) {
        osobidno = src.osobidno;
        jmeno = src.jmeno;
        prijmeni = src.prijmeni;
        titul_pred = src.titul_pred;
        titul_za = src.titul_za;
        datum_narozeni = src.datum_narozeni;
        rodne_prijmeni = src.rodne_prijmeni;
        ulice_a_cislo = src.ulice_a_cislo;
        obec = src.obec;
        telefon = src.telefon;
        psc = src.psc;
        www = src.www;
        dalsi_kontakty = src.dalsi_kontakty;
        dalsi_informace = src.dalsi_informace;

        // The target gets its own list, but the AbsolventStudium elements are shared with src; the
        // ArrayList copy constructor throws NullPointerException if src.studia is null.
        studia = new ArrayList<>(src.studia);

    }

    /**
     * For example, type klub with idOsoby 42 gives klub_42; a null part prints as null.
     */
    public String getTypId() {
        return typOsoby + "_" + getIdOsoby();
    }

    public boolean isKlubovaOsoba() {
        return TYP_OSOBY_KLUB.equals(typOsoby);
    }

    /**
     * The faculty of the list's first element, so the result depends on the order in which the
     * studies were added; it is null for a null or empty list.
     */
    public String getPrvniFakulta() {
        return studia != null && studia.size() > 0 ? studia.get(0).getFakulta() : null;
    }

    /**
     * ma nejake overene studium (prijat = A).
     */
    public boolean isMaNejakeOvereneStudium() {
        if (studia == null) {
            return false; // neni overena
        }
        // A study counts only when getPrijat() equals exactly A.
        return studia.stream().anyMatch(st -> "A".equals(st.getPrijat()));
    }

    public AbsolventZamestnani getZamestnani() {
        return zamestnani;
    }

    public void setZamestnani(AbsolventZamestnani zamestnani) {
        this.zamestnani = zamestnani;
    }


    /**
     * Both null and non-positive keys count as not stored; for example, absidno 0 gives false.
     */
    public boolean isInDatabase() {
        return absidno != null && absidno > 0;
    }

    public String getTypOsoby() {
        return typOsoby;
    }

    public String getTypOsobyStr() {
        return TYPY_POPISY.get(typOsoby);
    }

    public void setTypOsoby(String typOsoby) {
        this.typOsoby = typOsoby;
    }

    public String getIdOsoby() {
        return idOsoby;
    }

    public void setIdOsoby(String idOsoby) {
        this.idOsoby = idOsoby;
    }

    public String getRodne_cislo() {
        return rodne_cislo;
    }

    public void setRodne_cislo(String rodne_cislo) {
        this.rodne_cislo = rodne_cislo;
    }

    /**
     * Each part is dropped when HelperFunctions.isEmptyTrim reports it empty or when it contains
     * neuvedeno in any letter case, and kept parts are trimmed. For example, street X 5, town Y
     * and code 12345 give X 5, Y 12345; with the town dropped the result is X 5,  12345, and with
     * the street dropped it is Y 12345.
     */
    public String getAdresa() {

        return ((!HelperFunctions.isEmptyTrim(ulice_a_cislo) && !StringUtils.containsIgnoreCase(ulice_a_cislo, "neuvedeno")) ? StringUtils.trim(ulice_a_cislo) + ", " : "")
                + (!HelperFunctions.isEmptyTrim(obec) && !StringUtils.containsIgnoreCase(obec, "neuvedeno") ? StringUtils.trim(obec) : "")
                + (!HelperFunctions.isEmptyTrim(psc) && !StringUtils.containsIgnoreCase(psc, "neuvedeno") ? " " + StringUtils.trim(psc) : "");

    }

    public String getDalsi_informace() {
        return dalsi_informace;
    }

    public void setDalsi_informace(String dalsi_informace) {
        this.dalsi_informace = dalsi_informace;
    }

    public String getOkres() {
        return okres;
    }

    public void setOkres(String okres) {
        this.okres = okres;
    }

    public List<AbsolventStudium> getStudia() {
        return studia;
    }

    /**
     * A linear search that returns the first study whose abssidno matches, or null if none does;
     * entries with a null abssidno are skipped.
     */
    public AbsolventStudium getStudiumByAbssIdno(long abssIdno) {
        for (AbsolventStudium absolventStudium : studia) {
            if (absolventStudium.getAbssidno() != null && absolventStudium.getAbssidno().longValue() == abssIdno) {
                return absolventStudium;
            }
        }
        return null;
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show up here.
     */
    public void setStudia(List<AbsolventStudium> studia) {
        this.studia = studia;
    }

    public Long getAbsidno() {
        return absidno;
    }

    public void setAbsidno(Long absidno) {
        this.absidno = absidno;
    }

    public String getDalsi_kontakty() {
        return dalsi_kontakty;
    }

    public void setDalsi_kontakty(String dalsi_kontakty) {
        this.dalsi_kontakty = dalsi_kontakty;
    }

    public Date getDate_of_insert() {
        return date_of_insert;
    }

    /**
     * Returns an empty string when the date is null; otherwise the Date becomes a Joda LocalDate
     * in the default time zone and is printed with TimeUtils.DF_DEN_MESIC_ROK.
     */
    public String getDate_of_insertStr() {
        return date_of_insert == null ? "" : TimeUtils.DF_DEN_MESIC_ROK.print(new LocalDate(date_of_insert));
    }

    public void setDate_of_insert(Date date_of_insert) {
        this.date_of_insert = date_of_insert;
    }

    public Date getDate_of_update() {
        return date_of_update;
    }

    public void setDate_of_update(Date date_of_update) {
        this.date_of_update = date_of_update;
    }

    public Date getDatum_narozeni() {
        return datum_narozeni;
    }

    public void setDatum_narozeni(Date datum_narozeni) {
        this.datum_narozeni = datum_narozeni;
    }

    public String getHeslo() {
        return heslo;
    }

    public void setHeslo(String heslo) {
        this.heslo = heslo;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Currently returns email unchanged, the same value as getEmail.
     */
    public String getUpravenyEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHromadne_emaily() {
        return hromadne_emaily;
    }

    public void setHromadne_emaily(String hromadne_emaily) {
        this.hromadne_emaily = hromadne_emaily;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getMobil() {
        return mobil;
    }

    public void setMobil(String mobil) {
        this.mobil = mobil;
    }

    public String getObec() {
        return obec;
    }

    public void setObec(String obec) {
        this.obec = obec;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getPsc() {
        return psc;
    }

    public void setPsc(String psc) {
        this.psc = psc;
    }

    public String getRodne_prijmeni() {
        return rodne_prijmeni;
    }

    public void setRodne_prijmeni(String rodne_prijmeni) {
        this.rodne_prijmeni = rodne_prijmeni;
    }

    public Long getStat() {
        return stat;
    }

    public void setStat(Long stat) {
        this.stat = stat;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getTitul_pred() {
        return titul_pred;
    }

    public void setTitul_pred(String titul_pred) {
        this.titul_pred = titul_pred;
    }

    public String getTitul_za() {
        return titul_za;
    }

    public void setTitul_za(String titul_za) {
        this.titul_za = titul_za;
    }

    public String getUlice_a_cislo() {
        return ulice_a_cislo;
    }

    public void setUlice_a_cislo(String ulice_a_cislo) {
        this.ulice_a_cislo = ulice_a_cislo;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public String getViditelnost() {
        return viditelnost;
    }

    /**
     * Only A and F have their own resource keys; D, null and any other value all fall through to
     * abs.Spravci.
     */
    public String getViditelnostTxt(ResourceInfo resourceInfo) {
        if (VIDITELNOST_PRIHLASENI.equals(viditelnost)) {
            return resourceInfo.getString("abs.Vsichni.absolventi");
        } else if (VIDITELNOST_FAKULTA.equals(viditelnost)) {
            return resourceInfo.getString("abs.Absolventi.fakulty");
        } else {
            return resourceInfo.getString("abs.Spravci");
        }
    }

    public void setViditelnost(String viditelnost) {
        this.viditelnost = viditelnost;
    }

    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        this.www = www;
    }

    /**
     * Joins the two names with plain concatenation, so a missing name prints as null, for example
     * Novak null.
     */
    public String getPrijmeniJmeno() {
        return prijmeni + " " + jmeno;
    }

    public String getPraceZahranici() {
        return praceZahranici;
    }

    public void setPraceZahranici(String praceZahranici) {
        this.praceZahranici = praceZahranici;
    }

    public boolean isSouhlasPoGdpr() {
        return souhlasPoGdpr;
    }

    /**
     * Gives the database form of the flag, the same A or N that loadFromResultSet reads back.
     */
    public String getSouhlasPoGdprStr() {
        return souhlasPoGdpr ? "A" : "N";
    }

    public void setSouhlasPoGdpr(boolean souhlasPoGdpr) {
        this.souhlasPoGdpr = souhlasPoGdpr;
    }

    /**
     * Leaves out heslo and idOsoby and lists the study records through their own toString.
     */
    @Override
    public String toString() {
        return "AbsolventOsoba{" +
                "typOsoby='" + typOsoby + '\'' +
                ", osobidno=" + osobidno +
                ", absidno=" + absidno +
                ", kontIdno=" + kontIdno +
                ", dalsi_kontakty='" + dalsi_kontakty + '\'' +
                ", date_of_insert=" + date_of_insert +
                ", date_of_update=" + date_of_update +
                ", datum_narozeni=" + datum_narozeni +
                ", email='" + email + '\'' +
                ", hromadne_emaily='" + hromadne_emaily + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", mobil='" + mobil + '\'' +
                ", obec='" + obec + '\'' +
                ", okres='" + okres + '\'' +
                ", owner='" + owner + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", psc='" + psc + '\'' +
                ", rodne_prijmeni='" + rodne_prijmeni + '\'' +
                ", stat=" + stat +
                ", telefon='" + telefon + '\'' +
                ", titul_pred='" + titul_pred + '\'' +
                ", titul_za='" + titul_za + '\'' +
                ", ulice_a_cislo='" + ulice_a_cislo + '\'' +
                ", updator='" + updator + '\'' +
                ", viditelnost='" + viditelnost + '\'' +
                ", www='" + www + '\'' +
                ", dalsi_informace='" + dalsi_informace + '\'' +
                ", rodne_cislo='" + rodne_cislo + '\'' +
                ", praceZahranici='" + praceZahranici + '\'' +
                ", souhlasPoGdpr=" + souhlasPoGdpr +
                ", jeVKlubu='" + jeVKlubu + '\'' +
                ", studia=" + studia +
                ", zamestnani=" + zamestnani +
                '}';
    }

    public Long getOsobidno() {
        return osobidno;
    }

    public void setOsobidno(Long osobidno) {
        this.osobidno = osobidno;
    }

    public Long getKontIdno() {
        return kontIdno;
    }

    public void setKontIdno(Long kontIdno) {
        this.kontIdno = kontIdno;
    }

    public String getJeVKlubu() {
        return jeVKlubu;
    }

    public void setJeVKlubu(String jeVKlubu) {
        this.jeVKlubu = jeVKlubu;
    }

    /**
     * Only absidno is compared, so two records that were never stored, both with a null absidno,
     * are equal; getClass keeps subclasses from ever equaling this class.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        AbsolventOsoba that = (AbsolventOsoba) o;
        return Objects.equals(absidno, that.absidno);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(absidno);
    }
}
