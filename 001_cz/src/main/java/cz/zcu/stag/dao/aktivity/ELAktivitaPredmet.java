/*
 * Holds one summary row read by loadFromResultSet from five columns, plus three child lists that
 * the caller fills afterwards. The getters for aktivity, ucitidna and rozvrhAkce each create an
 * empty ArrayList on first access and keep it. Callers therefore add items through the returned
 * list. Only rozvrhAkce has a setter; the other two lists can be filled only by adding to the list
 * their getter returns.
 */
package cz.zcu.stag.dao.aktivity;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ELAktivitaPredmet implements Serializable
{
    private static final long serialVersionUID = 1285250730107315979L;

    private String pracZkr; // pro pracoviste
    private String zkrPredm;
    private String nazev;
    private String rokVarianty;
    private int pocetAktivit;

    private List<ELAktivityPredmetu> aktivity;
    private List<KeyValueLocalized> ucitidna;
    private List<ELAktivitaRA> rozvrhAkce;


    /**
     * Reads only the scalar columns and leaves the three lists untouched, so a reused instance
     * keeps any children it already held.
     */
    public ELAktivitaPredmet loadFromResultSet( ResultSet resultSet ) throws SQLException
    {
        this.pracZkr = resultSet.getString("prac_zkr");
        this.zkrPredm = resultSet.getString("zkr_predm");
        this.nazev = resultSet.getString("nazev");
        this.rokVarianty = resultSet.getString("rok_varianty");
        // getInt gives 0 for SQL NULL, so a null count and a count of zero cannot be told apart.
        this.pocetAktivit = resultSet.getInt("pocet_aktivit");

        return this;
    }

    public String getPracZkr()
    {
        return pracZkr;
    }

    public void setPracZkr( String pracZkr )
    {
        this.pracZkr = pracZkr;
    }

    public String getZkrPredm()
    {
        return zkrPredm;
    }

    public void setZkrPredm( String zkrPredm )
    {
        this.zkrPredm = zkrPredm;
    }

    public String getNazev()
    {
        return nazev;
    }

    public void setNazev( String nazev )
    {
        this.nazev = nazev;
    }

    public String getRokVarianty()
    {
        return rokVarianty;
    }

    public void setRokVarianty( String rokVarianty )
    {
        this.rokVarianty = rokVarianty;
    }

    public int getPocetAktivit()
    {
        return pocetAktivit;
    }

    public void setPocetAktivit( int pocetAktivit )
    {
        this.pocetAktivit = pocetAktivit;
    }

    /**
     * Lazy creation means this getter never returns null, and repeated calls return the same list
     * object.
     */
    public List<ELAktivityPredmetu> getAktivity()
    {
        if( aktivity == null )
        {
            aktivity = new ArrayList<>();
        }
        return aktivity;
    }

    public List<KeyValueLocalized> getUcitidna()
    {
        if( this.ucitidna == null )
        {
            this.ucitidna = new ArrayList<>();
        }
        return this.ucitidna;
    }

    public List<ELAktivitaRA> getRozvrhAkce()
    {
        if( this.rozvrhAkce == null )
        {
            this.rozvrhAkce = new ArrayList<>();
        }
        return this.rozvrhAkce;
    }

    /**
     * Passing null is allowed; the next getRozvrhAkce call then replaces it with a new empty list.
     */
    public void setRozvrhAkce( List<ELAktivitaRA> rozvrhAkce )
    {
        this.rozvrhAkce = rozvrhAkce;
    }

    @Override
    public String toString()
    {
        // Reads the list fields directly rather than through the getters, so a list that was never
        // requested prints as null instead of [].
        return "ELAktivitaPredmet{"
            + "pracZkr='" + pracZkr + '\''
            + ", zkrPredm='" + zkrPredm + '\''
            + ", nazev='" + nazev + '\''
            + ", rokVarianty='" + rokVarianty + '\''
            + ", pocetAktivit=" + pocetAktivit
            + ", aktivity=" + aktivity
            + ", ucitidna=" + ucitidna
            + ", rozvrhAkce=" + rozvrhAkce
            + '}';
    }
}
