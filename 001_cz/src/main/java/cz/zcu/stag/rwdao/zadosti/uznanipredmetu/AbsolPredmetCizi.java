/*
 * Describes a course passed at another school, filled from one row of a JDBC ResultSet by
 * loadFromResultSet. Its string builders turn the fields into text: getTextProHash builds a key
 * from course, grade, date, credits and school; getPopisekPredmetu gives a short label;
 * getPopisekPredmetuDlouhy gives a labelled description in a chosen language; getPopisekStudia
 * describes the study with Czech labels. The two boolean flags are true only when their column
 * holds exactly "A". clone gives a shallow copy, so the copy and the original share their Date
 * objects.
 */
package cz.zcu.stag.rwdao.zadosti.uznanipredmetu;

import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Absolvovaný předmět z cizí školy
 */
public class AbsolPredmetCizi implements Serializable, Cloneable
{

    /**
     * Serves only as the initial sylabusURL; loadFromResultSet replaces it with the column value
     * even when that value is null.
     */
    public static final String START_SYLABUS_URL = "http://";

    //Jmeno predmetu
    private String nazevPredmetuCz;
    private String zkartkaPredmetu;

    /**
     * May be null; the text builders then print nothing in place of the credits instead of "null".
     */
    private Float ECSTKredity;

    //Fakulta
    private String fakulta;
    private String jazykZk;
    /**
     * Held as text; loadFromResultSet stores the decimal form of the integer part of the school
     * id.
     */
    private String skolaidno;
    private String skolaZkratka;
    private String skolaSlovne;
    private String studijniProgramNazev;
    private String studijniProgramKod;
    private String typZk;
    private String sylabusURL = START_SYLABUS_URL;
    /**
     * Dates are read with getDate, so they hold java.sql.Date values without a time of day.
     */
    private Date zapocetDatum;

    private Byte zapocetPokus;
    private Long hodnidnoZppZkCizi;
    private String klasifikace;

    //Datum klasifikace predmetu
    private Date datumKlasifikace;
    private Byte pokus;
    private Date datumUkonceni;
    private Date datumZapisu;

    //Forma studia, typ studia
    private String typStudia;
    private String formaStudia;
    private String typUkonceni;

    //Forma studia, typ studia "slovne"
    private String formaStudiaS;
    private String typStudiaS;
    private String typUkonceniS;

    /**
     * Příznak příliš starého absolvování (sloupec má hodnotu "A")
     */
    private boolean prilisStareAbsolvovani;
    /**
     * Příznak příliš nízkého hodnocení (sloupec má hodnotu "A")
     */
    private boolean prilisNizkeHodnoceni;


    /**
     * Načte hodnoty z aktuálního řádku rs
     *
     * @param rs
     * @return AbsolPredmetCizi
     * @throws SQLException
     */
    public AbsolPredmetCizi loadFromResultSet(ResultSet rs) throws SQLException
    {
        this.nazevPredmetuCz = rs.getString("CIZI_CZ_NAZEV_PREDM");
        this.zkartkaPredmetu = rs.getString("CIZI_ZKRATKA_PREDM");
        // getFloat returns 0 for SQL NULL, so the getObject check is what keeps a missing credit
        // count distinct from zero credits.
        this.ECSTKredity = rs.getObject("CIZI_ECTS_KREDITY") == null ? null : rs.getFloat("CIZI_ECTS_KREDITY");
        this.fakulta = rs.getString("CIZI_FAKULTA");
        this.jazykZk = rs.getString("CIZI_JAZYK_ZK");
        // Concatenating with "" turns the integer into text, e.g. 123.0 becomes "123"; intValue
        // drops fractions and wraps values outside the int range.
        this.skolaidno = rs.getObject("CIZI_SKOLAIDNO") == null ? null : "" + rs.getBigDecimal("CIZI_SKOLAIDNO")
                                                                                .intValue();
        this.skolaZkratka = rs.getString("cizi_skola_zkratka");
        this.studijniProgramNazev = rs.getString("CIZI_STUDIJNI_PROGRAM");
        this.studijniProgramKod = rs.getString("KODSP_I");
        this.typZk = rs.getString("CIZI_TYP_ZK");
        // Overwrites the default prefix unconditionally, so a NULL column leaves sylabusURL null.
        this.sylabusURL = rs.getString("CIZI_URL_SYLABUS");
        this.zapocetDatum = rs.getObject("CIZI_ZAPOCET_DATUM") == null ? null :
                rs.getDate("CIZI_ZAPOCET_DATUM");
        // getByte would return 0 for SQL NULL; the check keeps the attempt number null instead.
        this.zapocetPokus = rs.getObject("CIZI_ZAPOCET_POKUS") == null ? null : rs.getByte("CIZI_ZAPOCET_POKUS");
        this.hodnidnoZppZkCizi = rs.getObject("HODNIDNO_ZPPZK_CIZI") == null ? null :
                rs.getBigDecimal("HODNIDNO_ZPPZK_CIZI").longValue();
        this.klasifikace = rs.getString("CIZI_KLASIFIKACE");
        this.datumKlasifikace = rs.getObject("DATUM") == null ? null : rs.getDate("DATUM");
        this.pokus = rs.getObject("POKUS_CISLO") == null ? null : rs.getByte("POKUS_CISLO");
        this.datumUkonceni = rs.getObject("DATUM_UKONCENI") == null ? null : rs.getDate("DATUM_UKONCENI");
        this.datumZapisu = rs.getObject("DATUM_ZAPISU") == null ? null : rs.getDate("DATUM_ZAPISU");
        this.typStudia = rs.getString("TYP_STUDIA");
        this.formaStudia = rs.getString("FORMA_STUDIA");
        this.typUkonceni = rs.getString("TYP_UKONCENI");

        this.skolaSlovne = rs.getString("cizi_skola_nazev");
        this.formaStudiaS = rs.getString("FORMA_STUDIA_S");
        this.typStudiaS = rs.getString("TYP_STUDIA_S");
        this.typUkonceniS = rs.getString("TYP_UKONCENI_S");

        // Using "A".equals tolerates a null column; NULL and every value other than "A" give
        // false.
        this.prilisStareAbsolvovani = "A".equals(rs.getString("prilis_stare_absolvovani"));
        this.prilisNizkeHodnoceni = "A".equals(rs.getString("prilis_nizke_hodnoceni"));
        return this;
    }

    /**
     * Text, ze kterého se počítá hash předmětu
     *
     * @return
     */
    public String getTextProHash()
    {
        // Joins the fields with underscores, with a double underscore after the abbreviation. A
        // null name, abbreviation or grade appears as the text "null", while a null date, credit
        // value or school leaves an empty slot. Example: name "Math", abbreviation "M1", grade
        // "1", date of 1000 ms, credits 5.0 and school "UK" give "Math_M1__1_1000_5.0_UK". The
        // date contributes its epoch milliseconds, so two equal days with different times give
        // different keys.
        return this.nazevPredmetuCz + "_" + this.zkartkaPredmetu + "__" + this.klasifikace + "_" +
                (this.datumKlasifikace != null ? this.datumKlasifikace.getTime() : "") + "_" +
                (this.ECSTKredity != null ? this.ECSTKredity : "") + "_" +
                (this.skolaZkratka != null ? this.skolaZkratka : "");
    }

    public String getPopisekPredmetu()
    {
        // The pattern "#####.#" keeps at most one decimal digit and no trailing zero, using the
        // default locale's separator: 5.0 prints as "5", 4.5 as "4.5" and 4.25 as "4.2" (half-even
        // rounding). Example: "M1, 1, 5, UK". The school suffix is omitted when the school is
        // null.
        return this.zkartkaPredmetu + ", " + this.klasifikace + ", " + (this.ECSTKredity != null ? new DecimalFormat(
                "#####.#").format(this.ECSTKredity) : "") + (this.skolaZkratka != null ? ", " + this.skolaZkratka : "");
    }

    public String getPopisekPredmetuDlouhy(String lang)
    {
        // The language code is passed as both language and country of the Locale.
        ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang));
        // Null date or credits leave their slot empty but keep the surrounding labels, so a
        // missing date yields "(<udeleno label> )". Dates are formatted as dd.MM.yyyy.
        return this.nazevPredmetuCz + " (" + this.zkartkaPredmetu + "), " + rb.getString("common.hodnoceni") + ": " +
                this.klasifikace +
                " (" + rb.getString("common.udeleno") + " " + (this.datumKlasifikace != null ?
                new SimpleDateFormat("dd.MM.yyyy").format(this.datumKlasifikace) : "") + "), " +
                rb.getString("common.pocet.kreditu") + ": " + (this.ECSTKredity != null ?
                new DecimalFormat("#####.#").format(this.ECSTKredity) : "") +
                (this.skolaZkratka != null ? ", " + rb.getString("common.skola") + ": " + this.skolaZkratka : "");
    }

    public String getPopisekStudia()
    {

        String result = null;

        // Czech resources are always used here, whatever language other callers work in, unlike
        // getPopisekPredmetuDlouhy.
        ResourceInfo rb = ResourceInfo.getResourceInfoCZ();

        // Faculty, form, type and program code are always printed, as "null" when missing. The
        // enrolment date is appended only when set. The end date and the ending code are appended
        // together, and only when datumUkonceni is set, so a null end date also hides typUkonceni.
        result =
                rb.getString("common.Fakulta") + ": " + this.fakulta + ", " + rb.getString("common.Forma.studia") +
                        ": " + this.formaStudiaS + ", " + rb.getString("common.Typ.studia") + ": " + this.typStudiaS +
                        ", " + rb.getString("common.Kod.s.p") + ": " + this.studijniProgramKod +
                        ((this.datumZapisu != null) ? (", " + rb.getString("common.Datum.zapisu") + ": " +
                                new SimpleDateFormat("dd.MM.yyyy").format(this.datumZapisu)) : "") +
                        ((this.datumUkonceni != null) ? (", " + rb.getString("common.Datum.ukonceni") + ": " +
                                new SimpleDateFormat("dd.MM.yyyy").format(this.datumUkonceni) + ", " +
                                rb.getString("common.Kod.ukonceni") + ": " + this.typUkonceni) : "");

        return result;
    }

    /**
     * Clone
     */
    @Override
    public AbsolPredmetCizi clone() throws CloneNotSupportedException
    {
        // The copy comes from Object.clone, which copies fields without deep copying; Date fields
        // are mutable and shared, so changing a date through one object affects the other.
        return (AbsolPredmetCizi) super.clone();
    }

    public String getNazevPredmetuCz()
    {
        return nazevPredmetuCz;
    }

    public void setNazevPredmetuCz(String nazevPredmetuCz)
    {
        this.nazevPredmetuCz = nazevPredmetuCz;
    }

    public String getZkartkaPredmetu()
    {
        return zkartkaPredmetu;
    }

    public void setZkartkaPredmetu(String zkartkaPredmetu)
    {
        this.zkartkaPredmetu = zkartkaPredmetu;
    }

    public Float getECSTKredity()
    {
        return ECSTKredity;
    }

    public void setECSTKredity(Float ECSTKredity)
    {
        this.ECSTKredity = ECSTKredity;
    }

    public String getFakulta()
    {
        return fakulta;
    }

    public void setFakulta(String fakulta)
    {
        this.fakulta = fakulta;
    }

    public String getJazykZk()
    {
        return jazykZk;
    }

    public void setJazykZk(String jazykZk)
    {
        this.jazykZk = jazykZk;
    }

    /**
     * Returns the school id as the text form produced in loadFromResultSet, not as a number.
     */
    public String getSkolaidno()
    {
        return skolaidno;
    }

    public void setSkolaidno(String skolaidno)
    {
        this.skolaidno = skolaidno;
    }

    public String getStudijniProgramNazev()
    {
        return studijniProgramNazev;
    }

    public void setStudijniProgramNazev(String studijniProgramNazev)
    {
        this.studijniProgramNazev = studijniProgramNazev;
    }

    public String getStudijniProgramKod()
    {
        return studijniProgramKod;
    }

    public void setStudijniProgramKod(String studijniProgramKod)
    {
        this.studijniProgramKod = studijniProgramKod;
    }

    public String getTypZk()
    {
        return typZk;
    }

    public void setTypZk(String typZk)
    {
        this.typZk = typZk;
    }

    /**
     * Returns START_SYLABUS_URL until loadFromResultSet or the setter replaces it.
     */
    public String getSylabusURL()
    {
        return sylabusURL;
    }

    public void setSylabusURL(String sylabusURL)
    {
        this.sylabusURL = sylabusURL;
    }

    public Date getZapocetDatum()
    {
        return zapocetDatum;
    }

    public void setZapocetDatum(Date zapocetDatum)
    {
        this.zapocetDatum = zapocetDatum;
    }

    public Byte getZapocetPokus()
    {
        return zapocetPokus;
    }

    public void setZapocetPokus(Byte zapocetPokus)
    {
        this.zapocetPokus = zapocetPokus;
    }

    public Long getHodnidnoZppZkCizi()
    {
        return hodnidnoZppZkCizi;
    }

    public void setHodnidnoZppZkCizi(Long hodnidnoZppZkCizi)
    {
        this.hodnidnoZppZkCizi = hodnidnoZppZkCizi;
    }

    public String getKlasifikace()
    {
        return klasifikace;
    }

    public void setKlasifikace(String klasifikace)
    {
        this.klasifikace = klasifikace;
    }

    public Date getDatumKlasifikace()
    {
        return datumKlasifikace;
    }

    public void setDatumKlasifikace(Date datumKlasifikace)
    {
        this.datumKlasifikace = datumKlasifikace;
    }

    public Byte getPokus()
    {
        return pokus;
    }

    public void setPokus(Byte pokus)
    {
        this.pokus = pokus;
    }

    public Date getDatumUkonceni()
    {
        return datumUkonceni;
    }

    public void setDatumUkonceni(Date datumUkonceni)
    {
        this.datumUkonceni = datumUkonceni;
    }

    public Date getDatumZapisu()
    {
        return datumZapisu;
    }

    public void setDatumZapisu(Date datumZapisu)
    {
        this.datumZapisu = datumZapisu;
    }

    public String getTypStudia()
    {
        return typStudia;
    }

    public void setTypStudia(String typStudia)
    {
        this.typStudia = typStudia;
    }

    public String getFormaStudia()
    {
        return formaStudia;
    }

    public void setFormaStudia(String formaStudia)
    {
        this.formaStudia = formaStudia;
    }

    public String getTypUkonceni()
    {
        return typUkonceni;
    }

    public void setTypUkonceni(String typUkonceni)
    {
        this.typUkonceni = typUkonceni;
    }

    public String getSkolaZkratka()
    {
        return skolaZkratka;
    }

    public void setSkolaZkratka(String skolaZkratka)
    {
        this.skolaZkratka = skolaZkratka;
    }

    public String getSkolaSlovne()
    {
        return skolaSlovne;
    }

    public void setSkolaSlovne(String skolaSlovne)
    {
        this.skolaSlovne = skolaSlovne;
    }

    /**
     * True only when the loaded column held exactly "A", or when the setter was given true.
     */
    public boolean isPrilisStareAbsolvovani()
    {
        return prilisStareAbsolvovani;
    }

    public void setPrilisStareAbsolvovani(boolean prilisStareAbsolvovani)
    {
        this.prilisStareAbsolvovani = prilisStareAbsolvovani;
    }

    public boolean isPrilisNizkeHodnoceni()
    {
        return prilisNizkeHodnoceni;
    }

    public void setPrilisNizkeHodnoceni(boolean prilisNizkeHodnoceni)
    {
        this.prilisNizkeHodnoceni = prilisNizkeHodnoceni;
    }

    public String getFormaStudiaS()
    {
        return formaStudiaS;
    }

    public void setFormaStudiaS(String formaStudiaS)
    {
        this.formaStudiaS = formaStudiaS;
    }

    public String getTypStudiaS()
    {
        return typStudiaS;
    }

    public void setTypStudiaS(String typStudiaS)
    {
        this.typStudiaS = typStudiaS;
    }

    public String getTypUkonceniS()
    {
        return typUkonceniS;
    }

    public void setTypUkonceniS(String typUkonceniS)
    {
        this.typUkonceniS = typUkonceniS;
    }

    @Override
    public String toString()
    {
        // Lists every field, quoting the string fields; null values appear as null, inside quotes
        // for the strings.
        return "AbsolPredmetCizi{" + "nazevPredmetuCz='" + nazevPredmetuCz + '\'' + ", zkartkaPredmetu='" +
                zkartkaPredmetu + '\'' + ", ECSTKredity=" + ECSTKredity + ", fakulta='" + fakulta + '\'' +
                ", jazykZk='" + jazykZk + '\'' + ", skolaidno='" + skolaidno + '\'' + ", skolaSlovne='" +
                skolaSlovne + '\'' + ", skolaZkratka='" + skolaZkratka + '\'' + ", studijniProgramNazev='" +
                studijniProgramNazev + '\'' + ", studijniProgramKod='" + studijniProgramKod + '\'' + ", typZk='" + typZk +
                '\'' + ", sylabusURL='" + sylabusURL + '\'' + ", zapocetDatum=" + zapocetDatum + ", zapocetPokus=" +
                zapocetPokus + ", hodnidnoZppZkCizi=" + hodnidnoZppZkCizi + ", klasifikace='" + klasifikace + '\'' +
                ", datumKlasifikace=" + datumKlasifikace + ", pokus=" + pokus + ", datumUkonceni=" + datumUkonceni +
                ", datumZapisu=" + datumZapisu + ", typStudia='" + typStudia + '\'' + ", formaStudia='" + formaStudia +
                '\'' + ", typUkonceni='" + typUkonceni + '\'' + ", formaStudiaS='" + formaStudiaS + '\'' +
                ", typStudiaS='" + typStudiaS + '\'' + ", typUkonceniS='" + typUkonceniS + '\'' +
                ", prilisStareAbsolvovani=" + prilisStareAbsolvovani + ", prilisNizkeHodnoceni=" +
                prilisNizkeHodnoceni + '}';
    }
}
