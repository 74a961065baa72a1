/*
 * Carries one value of a request parameter together with the parameter abbreviation and the ids
 * stzaidno, tyzaidno, stzacpidno and stzamohoidno. An object is filled in one of two ways. A typed
 * constructor sets the abbreviation, stzaidno, tyzaidno and exactly one value slot (number, date
 * or text). Alternatively, loadFromResultSet copies every field from the current row of a JDBC
 * ResultSet. Setters accept any value without checks, so the caller decides which value slot is
 * meaningful.
 */
package cz.zcu.stag.rwdao.zadosti.parametry;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Hodnota parametru žádosti
 */
public class HodnotaParametru
{
    private Long stzaidno;
    private Long tyzaidno;
    /**
     * Set only by loadFromResultSet or its setter; none of the typed constructors fill it, so it
     * stays null for objects built that way.
     */
    private Long stzacpidno;

    @Deprecated(since = "21. 11. 2023", forRemoval = false)
    private String textovaHodnota;

    @Deprecated(since = "21. 11. 2023", forRemoval = false)
    private Date datumovaHodnota;

    /**
     * The only value slot without a deprecation marker; it is filled by the Double constructor and
     * by the HODNOTA_NUM column.
     */
    private Double ciselnaHodnota;

    @Deprecated(since = "21. 11. 2023", forRemoval = false)
    private Long stzamohoidno;

    /**
     * Zkratka parametru
     */
    private String zkratkaParametru;


    /**
     * Sets every field to null, which matches Java's defaults; an object built here is typically
     * filled afterwards by loadFromResultSet or by setters.
     */
    public HodnotaParametru()
    {
        this.stzaidno = null;
        this.tyzaidno = null;
        this.stzacpidno = null;
        this.textovaHodnota = null;
        this.datumovaHodnota = null;
        this.ciselnaHodnota = null;
        this.stzamohoidno = null;
        this.zkratkaParametru = null;
    }

    /**
     * Konstruktor, vytvorit objekt
     *
     * @param zkratkaParametru parametr
     * @param hodnota          hodnota parametru
     * @param stzaidno         id žádosti
     * @param tyzaidno         id typu žádosti
     */
    public HodnotaParametru(String zkratkaParametru, Double hodnota, Long stzaidno, Long tyzaidno)
    {
        // Only the numeric slot receives the value; the date, text, stzacpidno and stzamohoidno
        // fields keep their default null.
        this.zkratkaParametru = zkratkaParametru;
        this.stzaidno = stzaidno;
        this.tyzaidno = tyzaidno;
        this.ciselnaHodnota = hodnota;
    }

    /**
     * Konstruktor, vytvorit objekt
     *
     * @param zkratkaParametru parametr
     * @param hodnota          hodnota parametru
     * @param stzaidno         id žádosti
     * @param tyzaidno         id typu žádosti
     */
    @Deprecated(since = "21. 11. 2023", forRemoval = false)
    public HodnotaParametru(String zkratkaParametru, Date hodnota, Long stzaidno, Long tyzaidno)
    {
        this.zkratkaParametru = zkratkaParametru;
        this.stzaidno = stzaidno;
        this.tyzaidno = tyzaidno;
        // Only the date slot is set; the number and text slots stay null.
        this.datumovaHodnota = hodnota;
    }

    /**
     * Konstruktor, vytvorit objekt
     *
     * @param zkratkaParametru parametr
     * @param hodnota          hodnota parametru
     * @param stzaidno         id žádosti
     * @param tyzaidno         id typu žádosti
     */
    @Deprecated(since = "21. 11. 2023", forRemoval = false)
    public HodnotaParametru(String zkratkaParametru, String hodnota, Long stzaidno, Long tyzaidno)
    {
        this.zkratkaParametru = zkratkaParametru;
        this.stzaidno = stzaidno;
        this.tyzaidno = tyzaidno;
        // Only the text slot is set; the number and date slots stay null.
        this.textovaHodnota = hodnota;
    }


    /**
     * Reads the row the cursor currently points at, so the caller must have called rs.next()
     * first. It overwrites all eight fields and returns this, which allows new
     * HodnotaParametru().loadFromResultSet(rs).
     */
    public HodnotaParametru loadFromResultSet(ResultSet rs) throws SQLException
    {
        // The getObject null check comes first because getBigDecimal returns null for SQL NULL and
        // longValue would then throw; any fractional part of the number is dropped.
        this.stzaidno = rs.getObject("stzaidno") == null ? null : rs.getBigDecimal("stzaidno").longValue();
        this.tyzaidno = rs.getObject("tyzaidno") == null ? null : rs.getBigDecimal("tyzaidno").longValue();
        this.stzacpidno = rs.getObject("stzacpidno") == null ? null : rs.getBigDecimal("stzacpidno").longValue();
        this.textovaHodnota = rs.getObject("HODNOTA_TEXT") == null ? null : rs.getString("HODNOTA_TEXT");
        // getTimestamp keeps the time of day; the resulting Timestamp is stored through its Date
        // supertype.
        this.datumovaHodnota = rs.getObject("HODNOTA_DATE") == null ? null : rs.getTimestamp("HODNOTA_DATE");
        // Converting to double can lose decimal precision, for example the exact decimal 0.1
        // becomes the nearest binary double.
        this.ciselnaHodnota = rs.getObject("HODNOTA_NUM") == null ? null : rs.getBigDecimal("HODNOTA_NUM").doubleValue();
        this.stzamohoidno = rs.getObject("stzamohoidno") == null ? null : rs.getBigDecimal("stzamohoidno").longValue();
        // Read without a null check, since getString already returns null for SQL NULL.
        this.zkratkaParametru = rs.getString("zkratka");

        return this;
    }

    public Long getStzaidno()
    {
        return stzaidno;
    }

    public void setStzaidno(Long stzaidno)
    {
        this.stzaidno = stzaidno;
    }

    public Long getTyzaidno()
    {
        return tyzaidno;
    }

    public void setTyzaidno(Long tyzaidno)
    {
        this.tyzaidno = tyzaidno;
    }

    public Long getStzacpidno()
    {
        return stzacpidno;
    }

    public void setStzacpidno(Long stzacpidno)
    {
        this.stzacpidno = stzacpidno;
    }

    public String getTextovaHodnota()
    {
        return textovaHodnota;
    }

    public void setTextovaHodnota(String textovaHodnota)
    {
        this.textovaHodnota = textovaHodnota;
    }

    public Date getDatumovaHodnota()
    {
        return datumovaHodnota;
    }

    public void setDatumovaHodnota(Date datumovaHodnota)
    {
        this.datumovaHodnota = datumovaHodnota;
    }

    public Double getCiselnaHodnota()
    {
        return ciselnaHodnota;
    }

    public void setCiselnaHodnota(Double ciselnaHodnota)
    {
        this.ciselnaHodnota = ciselnaHodnota;
    }

    public Long getStzamohoidno()
    {
        return stzamohoidno;
    }

    public void setStzamohoidno(Long stzamohoidno)
    {
        this.stzamohoidno = stzamohoidno;
    }

    public String getZkratkaParametru()
    {
        return zkratkaParametru;
    }

    public void setZkratkaParametru(String zkratkaParametru)
    {
        this.zkratkaParametru = zkratkaParametru;
    }
}
