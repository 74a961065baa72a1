/*
 * Holds one person's record as the web service returns it, and JAXB writes it out as XML through
 * field access, so every instance field except the static date format becomes an element.
 * loadFromResultSet fills the object from the current row of a JDBC result set. It copies the
 * personal, address and contact columns, works out a start date from a day count, and parses the
 * action date with the shared formatter. It then builds a single STUDENT role whose seven
 * attributes getAtribut reads from study columns of the same row. The caller must already have the
 * result set on a row, and that row must carry every column read here, including the role and
 * attribute columns.
 */
package cz.zcu.stag.services.types.cro;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Trida reprezentujici odpoved webove sluzby pro informace tykajici se studenta, zamestnance (osoby).
 */
@XmlRootElement(namespace = "http://services.example/", name = "osoba")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "osobaType")
public class WSOsoba implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = 59880119780912340L;
    /**
     * id osoby (sloupec osobidno)
     */
    protected Integer idOsoby;
    /**
     * id externi (sloupec identifikator)
     */
    protected String idExterni;
    /**
     * Filled from the esi column and copied again into every attribute that getAtribut builds.
     */
    protected String esi;
    /**
     * username externi (sloupec username)
     */
    protected String usernameExterni;
    /**
     * Filled from the cislo_karty column.
     */
    protected String cisloKartyJIS;
    /**
     * Filled from the vizualni_id column, not from a column named after the field.
     */
    protected String cisloNaKarteJIS;
    /**
     * Each name and title field below comes from the column of the same name in lower case;
     * rodCislo and rodCisloOld come from rodcislo and rodcislo_old, and statniPrislusnost from
     * statni_prislusnost.
     */
    protected String jmeno1;
    protected String jmeno2;
    protected String prijmeni1;
    protected String prijmeni2;
    protected String titulPrJm;
    protected String titulZaJm;
    protected String rodCislo;
    protected String rodCisloOld;
    protected String statniPrislusnost;
    protected String pohlavi;
    /**
     * The trv fields come from the trv_ columns, with the two house numbers read from
     * trv_cisdomovni and trv_cisdorient.
     */
    protected String trvIdStat;
    protected String trvObec;
    protected String trvCastObec;
    protected String trvUlice;
    protected String trvCisloDomovni;
    protected String trvCisloOrient;
    protected String trvPsc;
    /**
     * The pre fields come from the pre_ columns, except preIdStat, which is read from p_id_stat.
     */
    protected String preIdStat;
    protected String preObec;
    protected String preCastObec;
    protected String preUlice;
    protected String preCisloDomovni;
    protected String preCisloOrient;
    protected String prePsc;
    protected String telefon1;
    protected String telefon2;
    protected String fax;
    protected String email;
    /**
     * loadFromResultSet does not set this field, so it is marshalled as null unless setWww was
     * called.
     */
    protected String www;
    protected String poznamka;
    protected String poznamka2;
    /**
     * loadFromResultSet reads no column for this; whatever value it holds at load time is copied
     * into the role.
     */
    protected String akce;
    /**
     * Parsed from the datum_akce text column; null when that column is NULL or its text does not
     * match the shared pattern.
     */
    protected Date datumAkce;
    protected String akter;
    /**
     * Read with getInt, so a NULL verze column is stored as 0 rather than null.
     */
    protected Integer verze;

    protected String stavStudia;
    /**
     * The four day counts are read with getInt, which maps SQL NULL to 0, so a stored 0 can mean
     * either no value or zero days; only dnyDoBudoucihoStudia is checked separately for NULL.
     */
    protected Integer dnyDoBudoucihoStudia;
    protected Integer dnyDoBudoucihoPreruseni;
    protected Integer dnyDoBudoucihoUkonceni;
    protected Integer dnyOdUkonceniStudia;
    /**
     * Worked out, not read: midnight in the system time zone, dnyDoBudoucihoStudia days after the
     * day the row is loaded, or null when that column is NULL.
     */
    protected Date datumNastupu;

    protected String budouciMobilita;
    protected String uchazecBudouciRok;
    /**
     * loadFromResultSet does not set this; it keeps whatever a caller stored with the setter.
     */
    protected Date lastActionTimeStamp;

    protected String pracovisteOsoby;


    /**
     * After loadFromResultSet this holds exactly one STUDENT role built from the same row.
     */
    protected WSRoleList roleList;
    /**
     * loadFromResultSet leaves this field alone; the attributes of the row go on the role instead.
     */
    protected WSAtributyList atributyList;

    /**
     * One instance shared by every WSOsoba. SimpleDateFormat keeps mutable state between calls, so
     * each parse in this class synchronizes on it. As a static field, JAXB field access does not
     * marshal it.
     */
    protected static final DateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

    /**
     * Copies the current row into this object and returns this, so new
     * WSOsoba().loadFromResultSet(rs) works as one expression. A missing column or a closed result
     * set makes a getter throw SQLException partway through, which leaves the object partly
     * filled.
     */
    public WSOsoba loadFromResultSet(final ResultSet resultSet) throws SQLException {
        // Local list that shadows the roleList field; it is wrapped in a WSRoleList only at the
        // end.
        List<WSRole> roleList = null;
        // getInt returns 0 for SQL NULL, so idOsoby is never null after loading.
        this.setIdOsoby(resultSet.getInt("osobidno"));
        this.setIdExterni(resultSet.getString("identifikator"));
        this.setEsi(resultSet.getString("esi"));
        this.setUsernameExterni(resultSet.getString("username"));
        this.setCisloKartyJIS(resultSet.getString("cislo_karty"));
        this.setCisloNaKarteJIS(resultSet.getString("vizualni_id"));
        this.setJmeno1(resultSet.getString("jmeno1"));
        this.setJmeno2(resultSet.getString("jmeno2"));
        this.setPrijmeni1(resultSet.getString("prijmeni1"));
        this.setPrijmeni2(resultSet.getString("prijmeni2"));
        this.setTitulPrJm(resultSet.getString("titulprjm"));
        this.setTitulZaJm(resultSet.getString("titulzajm"));
        this.setPoznamka(resultSet.getString("poznamka"));
        this.setPoznamka2(resultSet.getString("poznamka2"));
        this.setRodCislo(resultSet.getString("rodcislo"));
        this.setRodCisloOld(resultSet.getString("rodcislo_old"));
        this.setStatniPrislusnost(resultSet.getString("statni_prislusnost"));
        this.setPohlavi(resultSet.getString("pohlavi"));
        this.setTrvIdStat(resultSet.getString("trv_id_stat"));
        this.setTrvObec(resultSet.getString("trv_obec"));
        this.setTrvCastObec(resultSet.getString("trv_cast_obec"));
        this.setTrvUlice(resultSet.getString("trv_ulice"));
        this.setTrvCisloDomovni(resultSet.getString("trv_cisdomovni"));
        this.setTrvCisloOrient(resultSet.getString("trv_cisdorient"));
        this.setTrvPsc(resultSet.getString("trv_psc"));
        this.setPreIdStat(resultSet.getString("p_id_stat"));
        this.setPreObec(resultSet.getString("pre_obec"));
        this.setPreCastObec(resultSet.getString("pre_cast_obec"));
        this.setPreUlice(resultSet.getString("pre_ulice"));
        this.setPreCisloDomovni(resultSet.getString("pre_cisdomovni"));
        this.setPreCisloOrient(resultSet.getString("pre_cisdorient"));
        this.setPrePsc(resultSet.getString("pre_psc"));
        this.setPrePsc(resultSet.getString("pre_psc"));
        this.setTelefon1(resultSet.getString("telefon1"));
        this.setTelefon2(resultSet.getString("telefon2"));
        this.setFax(resultSet.getString("fax"));
        this.setEmail(resultSet.getString("email"));
        this.setStavStudia(resultSet.getString("stav_studia"));
        this.setDnyDoBudoucihoPreruseni(resultSet.getInt("dny_do_budouciho_preruseni"));
        this.setDnyDoBudoucihoStudia(resultSet.getInt("dny_do_budouciho_studia"));
        this.setDnyDoBudoucihoUkonceni(resultSet.getInt("dny_do_budouciho_ukonceni"));
        this.setDnyOdUkonceniStudia(resultSet.getInt("dny_od_ukonceni_studia"));
        // getObject tells a NULL column apart from a real 0, a difference that getInt above has
        // already lost.
        Object polozkaDnyDoBudoucihoStudia = resultSet.getObject("dny_do_budouciho_studia");
        if(polozkaDnyDoBudoucihoStudia == null)
        {
            // The setter above already stored 0; setting it again keeps the NULL case explicit,
            // and no start date is produced.
            this.setDnyDoBudoucihoStudia(0);
            this.setDatumNastupu(null);
        }
        else
        {
            // datum nastupu = dnesni den + pocet dnu do budouciho studia (o pulnoci)
            final LocalDate pak = LocalDate.now().plusDays(this.getDnyDoBudoucihoStudia().intValue());
            // Uses the JVM default zone, so the same row gives a different instant on servers set
            // to different zones.
            this.setDatumNastupu(Date.from(ZonedDateTime.of(pak, LocalTime.MIDNIGHT, ZoneId.systemDefault()).toInstant()));
        }
        this.setBudouciMobilita(resultSet.getString("budouci_mobilita"));
        this.setUchazecBudouciRok(resultSet.getString("uchazec_budouci_rok"));
        this.setPracovisteOsoby(resultSet.getString("pracoviste_osoby"));
        try {
            final String datumAkceText = resultSet.getString("datum_akce");
            // The lock is held only around the parse, so parses from other threads cannot mix
            // their state on the shared format.
            synchronized (format) {
                this.setDatumAkce(datumAkceText == null ? null : format.parse(datumAkceText));
            }
        } catch (ParseException e) {
            this.setDatumAkce(null);
        }
        this.setAkter(resultSet.getString("akter"));
        this.setVerze(resultSet.getInt("verze"));
        // Each call builds exactly one role from this row; roles from other rows are not merged
        // here.
        roleList = new ArrayList<>();
        WSRole wsRole = new WSRole();
        // The role repeats the person's ids from osobidno and identifikator and adds lokalni_id,
        // login and the two stredisko columns of the same row.
        wsRole.setIdOsoby(resultSet.getInt("osobidno"));
        wsRole.setIdExterni(resultSet.getString("identifikator"));
        wsRole.setLokalniId(resultSet.getString("lokalni_id"));
        wsRole.setLogin(resultSet.getString("login"));
        wsRole.setStredisko(resultSet.getString("stredisko"));
        wsRole.setStrediskoZkr(resultSet.getString("stredisko_zkr"));
        // These copies run after akter and datumAkce are set above, so the role carries the loaded
        // values; moving them earlier would copy the previous or null values.
        wsRole.setAkter(this.getAkter());
        wsRole.setAkce(this.getAkce());
        wsRole.setDatumAkce(this.getDatumAkce());
        // Gives the fixed role name STUDENT whatever the row holds.
        wsRole.setNazevRole("student".toUpperCase());

        // Seven attributes, each named after its column and holding that column's text; a NULL
        // column still gives an attribute, with a null value.
        List<WSAtribut> wsAtributList = new ArrayList<>();
        wsAtributList.add(getAtribut(resultSet, "forma_studia"));
        wsAtributList.add(getAtribut(resultSet, "kod_programu"));
        wsAtributList.add(getAtribut(resultSet, "misto_studia"));
        wsAtributList.add(getAtribut(resultSet, "stav"));
        wsAtributList.add(getAtribut(resultSet, "typ_studia"));
        wsAtributList.add(getAtribut(resultSet, "cel_vzdel"));
        wsAtributList.add(getAtribut(resultSet, "posledni_rocnik"));
        // Local variable that shadows the atributyList field; the field itself stays untouched.
        WSAtributyList atributyList = new WSAtributyList();
        atributyList.setAtributyList(wsAtributList);

        wsRole.setAtributyList(atributyList);
        roleList.add(wsRole);

        // Replaces any role list set before, so calling loadFromResultSet twice on one object
        // keeps only the role of the last row.
        this.setRoleList(new WSRoleList(roleList));

        return this;
    }

    /**
     * Vytvori atribut, jehoz hodnota je ve sloupci stejneho jmena.
     */
    private WSAtribut getAtribut(final ResultSet resultSet, final String atributName) throws SQLException {
        WSAtribut wsAtribut = new WSAtribut();
        wsAtribut.setIdOsoby(resultSet.getInt("osobidno"));
        wsAtribut.setIdExterni(resultSet.getString("identifikator"));
        wsAtribut.setEsi(resultSet.getString("esi"));
        wsAtribut.setLokalniId(resultSet.getString("lokalni_id"));
        // The name is the column name itself, such as forma_studia, so renaming a column in the
        // query changes the attribute name that clients see.
        wsAtribut.setNazev(atributName);
        wsAtribut.setHodnota(resultSet.getString(atributName));
        wsAtribut.setAkter(resultSet.getString("akter"));
        try {
            final String datumAkceText = resultSet.getString("datum_akce");
            synchronized (format) {
                this.setDatumAkce(datumAkceText == null ? null : format.parse(datumAkceText));
            }
        } catch (ParseException e) {
            this.setDatumAkce(null);
        }
        return wsAtribut;
    }

    public Integer getIdOsoby() {
        return idOsoby;
    }

    public void setIdOsoby(Integer idOsoby) {
        this.idOsoby = idOsoby;
    }

    public String getIdExterni() {
        return idExterni;
    }

    public void setIdExterni(String idExterni) {
        this.idExterni = idExterni;
    }

    public String getUsernameExterni() {
        return usernameExterni;
    }

    public void setUsernameExterni(String usernameExterni) {
        this.usernameExterni = usernameExterni;
    }

    public String getCisloKartyJIS() {
        return cisloKartyJIS;
    }

    public void setCisloKartyJIS(String cisloKartyJIS) {
        this.cisloKartyJIS = cisloKartyJIS;
    }

    public String getCisloNaKarteJIS() {
        return cisloNaKarteJIS;
    }

    public void setCisloNaKarteJIS(String cisloNaKarteJIS) {
        this.cisloNaKarteJIS = cisloNaKarteJIS;
    }

    public String getJmeno1() {
        return jmeno1;
    }

    public void setJmeno1(String jmeno1) {
        this.jmeno1 = jmeno1;
    }

    public String getJmeno2() {
        return jmeno2;
    }

    public void setJmeno2(String jmeno2) {
        this.jmeno2 = jmeno2;
    }

    public String getPrijmeni1() {
        return prijmeni1;
    }

    public void setPrijmeni1(String prijmeni1) {
        this.prijmeni1 = prijmeni1;
    }

    public String getPrijmeni2() {
        return prijmeni2;
    }

    public void setPrijmeni2(String prijmeni2) {
        this.prijmeni2 = prijmeni2;
    }

    public String getTitulPrJm() {
        return titulPrJm;
    }

    public void setTitulPrJm(String titulPrJm) {
        this.titulPrJm = titulPrJm;
    }

    public String getTitulZaJm() {
        return titulZaJm;
    }

    public void setTitulZaJm(String titulZaJm) {
        this.titulZaJm = titulZaJm;
    }

    public String getRodCislo() {
        return rodCislo;
    }

    public void setRodCislo(String rodCislo) {
        this.rodCislo = rodCislo;
    }

    public String getRodCisloOld() {
        return rodCisloOld;
    }

    public void setRodCisloOld(String rodCisloOld) {
        this.rodCisloOld = rodCisloOld;
    }

    public String getStatniPrislusnost() {
        return statniPrislusnost;
    }

    public void setStatniPrislusnost(String statniPrislusnost) {
        this.statniPrislusnost = statniPrislusnost;
    }

    public String getPohlavi() {
        return pohlavi;
    }

    public void setPohlavi(String pohlavi) {
        this.pohlavi = pohlavi;
    }

    public String getTrvIdStat() {
        return trvIdStat;
    }

    public void setTrvIdStat(String trvIdStat) {
        this.trvIdStat = trvIdStat;
    }

    public String getTrvObec() {
        return trvObec;
    }

    public void setTrvObec(String trvObec) {
        this.trvObec = trvObec;
    }

    public String getTrvCastObec() {
        return trvCastObec;
    }

    public void setTrvCastObec(String trvCastObec) {
        this.trvCastObec = trvCastObec;
    }

    public String getTrvUlice() {
        return trvUlice;
    }

    public void setTrvUlice(String trvUlice) {
        this.trvUlice = trvUlice;
    }

    public String getTrvCisloDomovni() {
        return trvCisloDomovni;
    }

    public void setTrvCisloDomovni(String trvCisloDomovni) {
        this.trvCisloDomovni = trvCisloDomovni;
    }

    public String getTrvCisloOrient() {
        return trvCisloOrient;
    }

    public void setTrvCisloOrient(String trvCisloOrient) {
        this.trvCisloOrient = trvCisloOrient;
    }

    public String getTrvPsc() {
        return trvPsc;
    }

    public void setTrvPsc(String trvPsc) {
        this.trvPsc = trvPsc;
    }

    public String getPreIdStat() {
        return preIdStat;
    }

    public void setPreIdStat(String preIdStat) {
        this.preIdStat = preIdStat;
    }

    public String getPreObec() {
        return preObec;
    }

    public void setPreObec(String preObec) {
        this.preObec = preObec;
    }

    public String getPreCastObec() {
        return preCastObec;
    }

    public void setPreCastObec(String preCastObec) {
        this.preCastObec = preCastObec;
    }

    public String getPreUlice() {
        return preUlice;
    }

    public void setPreUlice(String preUlice) {
        this.preUlice = preUlice;
    }

    public String getPreCisloDomovni() {
        return preCisloDomovni;
    }

    public void setPreCisloDomovni(String preCisloDomovni) {
        this.preCisloDomovni = preCisloDomovni;
    }

    public String getPreCisloOrient() {
        return preCisloOrient;
    }

    public void setPreCisloOrient(String preCisloOrient) {
        this.preCisloOrient = preCisloOrient;
    }

    public String getPrePsc() {
        return prePsc;
    }

    public void setPrePsc(String prePsc) {
        this.prePsc = prePsc;
    }

    public String getTelefon1() {
        return telefon1;
    }

    public void setTelefon1(String telefon1) {
        this.telefon1 = telefon1;
    }

    public String getTelefon2() {
        return telefon2;
    }

    public void setTelefon2(String telefon2) {
        this.telefon2 = telefon2;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        this.www = www;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public String getPoznamka2() {
        return poznamka2;
    }

    public void setPoznamka2(String poznamka2) {
        this.poznamka2 = poznamka2;
    }

    public String getAkce() {
        return akce;
    }

    public void setAkce(String akce) {
        this.akce = akce;
    }

    /**
     * Returns the stored Date object itself, not a copy.
     */
    public Date getDatumAkce() {
        return datumAkce;
    }

    public void setDatumAkce(Date datumAkce) {
        this.datumAkce = datumAkce;
    }

    public String getAkter() {
        return akter;
    }

    public void setAkter(String akter) {
        this.akter = akter;
    }

    public Integer getVerze() {
        return verze;
    }

    public void setVerze(Integer verze) {
        this.verze = verze;
    }

    /**
     * loadFromResultSet never sets this, so it is null unless setLastActionTimeStamp was called.
     */
    public Date getLastActionTimeStamp() {
        return lastActionTimeStamp;
    }

    public void setLastActionTimeStamp(Date lastActionTimeStamp) {
        this.lastActionTimeStamp = lastActionTimeStamp;
    }

    public String getPracovisteOsoby() {
        return pracovisteOsoby;
    }

    public void setPracovisteOsoby(String pracovisteOsoby) {
        this.pracovisteOsoby = pracovisteOsoby;
    }

    /**
     * After loadFromResultSet this is a list with one STUDENT role.
     */
    public WSRoleList getRoleList() {
        return roleList;
    }

    public void setRoleList(WSRoleList roleList) {
        this.roleList = roleList;
    }

    /**
     * loadFromResultSet does not fill this, so it returns null unless setAtributyList was called.
     */
    public WSAtributyList getAtributyList() {
        return atributyList;
    }

    public void setAtributyList(WSAtributyList atributyList) {
        this.atributyList = atributyList;
    }

    public String getStavStudia() {
        return stavStudia;
    }

    public void setStavStudia(String stavStudia) {
        this.stavStudia = stavStudia;
    }

    /**
     * Not null after loadFromResultSet, since every path through that method stores an int here.
     */
    public Integer getDnyDoBudoucihoStudia() {
        return dnyDoBudoucihoStudia;
    }

    public void setDnyDoBudoucihoStudia(Integer dnyDoBudoucihoStudia) {
        this.dnyDoBudoucihoStudia = dnyDoBudoucihoStudia;
    }

    public Integer getDnyDoBudoucihoPreruseni() {
        return dnyDoBudoucihoPreruseni;
    }

    public void setDnyDoBudoucihoPreruseni(Integer dnyDoBudoucihoPreruseni) {
        this.dnyDoBudoucihoPreruseni = dnyDoBudoucihoPreruseni;
    }

    public Integer getDnyDoBudoucihoUkonceni() {
        return dnyDoBudoucihoUkonceni;
    }

    public void setDnyDoBudoucihoUkonceni(Integer dnyDoBudoucihoUkonceni) {
        this.dnyDoBudoucihoUkonceni = dnyDoBudoucihoUkonceni;
    }

    public Integer getDnyOdUkonceniStudia() {
        return dnyOdUkonceniStudia;
    }

    public void setDnyOdUkonceniStudia(Integer dnyOdUkonceniStudia) {
        this.dnyOdUkonceniStudia = dnyOdUkonceniStudia;
    }

    /**
     * Null after loading when dny_do_budouciho_studia is NULL, otherwise a midnight date in the
     * system time zone.
     */
    public Date getDatumNastupu() {
        return datumNastupu;
    }

    public void setDatumNastupu(Date datumNastupu) {
        this.datumNastupu = datumNastupu;
    }

    public String getEsi() {
        return esi;
    }

    public void setEsi(String esi) {
        this.esi = esi;
    }

    public String getBudouciMobilita() {
        return budouciMobilita;
    }

    public void setBudouciMobilita(String budouciMobilita) {
        this.budouciMobilita = budouciMobilita;
    }

    public String getUchazecBudouciRok() {
        return uchazecBudouciRok;
    }

    public void setUchazecBudouciRok(String uchazecBudouciRok) {
        this.uchazecBudouciRok = uchazecBudouciRok;
    }

    /**
     * Prints every instance field, including personal numbers, addresses and contact data, and
     * nests the toString output of roleList and atributyList; null fields print as null.
     */
    @Override
    public String toString() {
        return "WSOsoba{" +
                "idOsoby=" + idOsoby +
                ", idExterni='" + idExterni + '\'' +
                ", esi='" + esi + '\'' +
                ", usernameExterni='" + usernameExterni + '\'' +
                ", cisloKartyJIS='" + cisloKartyJIS + '\'' +
                ", cisloNaKarteJIS='" + cisloNaKarteJIS + '\'' +
                ", jmeno1='" + jmeno1 + '\'' +
                ", jmeno2='" + jmeno2 + '\'' +
                ", prijmeni1='" + prijmeni1 + '\'' +
                ", prijmeni2='" + prijmeni2 + '\'' +
                ", titulPrJm='" + titulPrJm + '\'' +
                ", titulZaJm='" + titulZaJm + '\'' +
                ", rodCislo='" + rodCislo + '\'' +
                ", rodCisloOld='" + rodCisloOld + '\'' +
                ", statniPrislusnost='" + statniPrislusnost + '\'' +
                ", pohlavi='" + pohlavi + '\'' +
                ", trvIdStat='" + trvIdStat + '\'' +
                ", trvObec='" + trvObec + '\'' +
                ", trvCastObec='" + trvCastObec + '\'' +
                ", trvUlice='" + trvUlice + '\'' +
                ", trvCisloDomovni='" + trvCisloDomovni + '\'' +
                ", trvCisloOrient='" + trvCisloOrient + '\'' +
                ", trvPsc='" + trvPsc + '\'' +
                ", preIdStat='" + preIdStat + '\'' +
                ", preObec='" + preObec + '\'' +
                ", preCastObec='" + preCastObec + '\'' +
                ", preUlice='" + preUlice + '\'' +
                ", preCisloDomovni='" + preCisloDomovni + '\'' +
                ", preCisloOrient='" + preCisloOrient + '\'' +
                ", prePsc='" + prePsc + '\'' +
                ", telefon1='" + telefon1 + '\'' +
                ", telefon2='" + telefon2 + '\'' +
                ", fax='" + fax + '\'' +
                ", email='" + email + '\'' +
                ", www='" + www + '\'' +
                ", poznamka='" + poznamka + '\'' +
                ", poznamka2='" + poznamka2 + '\'' +
                ", akce='" + akce + '\'' +
                ", datumAkce=" + datumAkce +
                ", akter='" + akter + '\'' +
                ", verze=" + verze +
                ", stavStudia='" + stavStudia + '\'' +
                ", dnyDoBudoucihoStudia=" + dnyDoBudoucihoStudia +
                ", dnyDoBudoucihoPreruseni=" + dnyDoBudoucihoPreruseni +
                ", dnyDoBudoucihoUkonceni=" + dnyDoBudoucihoUkonceni +
                ", dnyOdUkonceniStudia=" + dnyOdUkonceniStudia +
                ", datumNastupu='" + datumNastupu + '\'' +
                ", budouciMobilita='" + budouciMobilita + '\'' +
                ", uchazecBudouciRok='" + uchazecBudouciRok + '\'' +
                ", lastActionTimeStamp=" + lastActionTimeStamp +
                ", pracovisteOsoby='" + pracovisteOsoby + '\'' +
                ", roleList=" + roleList +
                ", atributyList=" + atributyList +
                '}';
    }
}
