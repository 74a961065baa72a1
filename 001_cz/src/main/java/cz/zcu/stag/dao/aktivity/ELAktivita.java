/*
 * Holds one activity row read over JDBC and bound to XML through JAXB field access.
 * loadFromResultSet copies twelve named columns into the scalar fields and returns the same
 * instance, so it can be chained right after construction. The vazby list is not read there and
 * stays null until setVazby is called. Equality and hash code rest on elakIdno alone, so two
 * instances with the same elakIdno are equal whatever their other fields hold.
 */
package cz.zcu.stag.dao.aktivity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Dao reprezentace eligibilni aktivity
 *
 */
@XmlRootElement(name="aktivita", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="aktivitaType")
public class ELAktivita implements Serializable
{
    /**
     * Fixed version id; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 8945325074348583711L;

    private long elakIdno;
    private long elsyIdno;
    private String kod;
    private String rokPlatnosti;
    private String nazev;
    private String url;
    private String identifikator;
    /**
     * The "N" default only survives for instances that are built directly; loadFromResultSet
     * overwrites it with the column value, which is null when the column is SQL NULL.
     */
    private String prijimacky = "N";
    private Date dateOfInsert;
    private Date dateOfUpdate;
    private String skupinyZk;
    private String skupinyRa;

    /**
     * No column feeds this list, so a freshly loaded instance has null here rather than an empty
     * list.
     */
    private List<ELAktivitaVazba> vazby;

    public ELAktivita loadFromResultSet( ResultSet resultSet ) throws SQLException
    {
        // Each label must appear in the query's result set, or the getter throws SQLException.
        // getLong turns SQL NULL into 0, so a missing id reads as 0.
        this.elsyIdno = resultSet.getLong("elsyidno");
        this.elakIdno = resultSet.getLong("elakidno");
        this.kod = resultSet.getString("kod");
        this.rokPlatnosti = resultSet.getString("rok_platnosti");
        this.nazev = resultSet.getString("nazev");
        this.url = resultSet.getString("url");
        this.identifikator = resultSet.getString("identifikator");
        this.prijimacky = resultSet.getString("prijimacky");
        // getDate returns a java.sql.Date, which is stored in the java.util.Date field; SQL NULL
        // gives null.
        this.dateOfInsert = resultSet.getDate("date_of_insert");
        this.dateOfUpdate = resultSet.getDate("date_of_update");
        this.skupinyZk = resultSet.getString("skupiny_zk");
        this.skupinyRa = resultSet.getString("skupiny_ra");

        return this;
    }


    @XmlTransient
    public Date getDateOfInsert()
    {
        return dateOfInsert;
    }

    @XmlTransient
    public Date getDateOfUpdate()
    {
        return dateOfUpdate;
    }

    public long getElakIdno()
    {
        return elakIdno;
    }

    public void setElakIdno( long elakIdno )
    {
        this.elakIdno = elakIdno;
    }

    public long getElsyIdno()
    {
        return elsyIdno;
    }

    public void setElsyIdno( long elsyIdno )
    {
        this.elsyIdno = elsyIdno;
    }

    public String getKod()
    {
        return kod;
    }

    public void setKod( String kod )
    {
        this.kod = kod;
    }

    public String getRokPlatnosti()
    {
        return rokPlatnosti;
    }

    public void setRokPlatnosti( String rokPlatnosti )
    {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getNazev()
    {
        return nazev;
    }

    public void setNazev( String nazev )
    {
        this.nazev = nazev;
    }

    public String getIdentifikator()
    {
        return identifikator;
    }

    public void setIdentifikator( String identifikator )
    {
        this.identifikator = identifikator;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl( String url )
    {
        this.url = url;
    }

    public String getPrijimacky()
    {
        return prijimacky;
    }

    public void setPrijimacky( String prijimacky )
    {
        this.prijimacky = prijimacky;
    }

    public String getSkupinyZk()
    {
        return skupinyZk;
    }

    public void setSkupinyZk( String skupinyZkr )
    {
        this.skupinyZk = skupinyZkr;
    }

    public String getSkupinyRa()
    {
        return skupinyRa;
    }

    public void setSkupinyRa( String skupinyRa )
    {
        this.skupinyRa = skupinyRa;
    }

    public List<ELAktivitaVazba> getVazby()
    {
        return vazby;
    }

    public void setVazby( List<ELAktivitaVazba> vazby )
    {
        this.vazby = vazby;
    }

    @Override
    public String toString()
    {
        return "ELAktivita{"
            + "elakIdno=" + elakIdno
            + ", elsyIdno=" + elsyIdno
            + ", kod='" + kod + '\''
            + ", rokPlatnosti='" + rokPlatnosti + '\''
            + ", nazev='" + nazev + '\''
            + ", url='" + url + '\''
            + ", identifikator='" + identifikator + '\''
            + ", prijimacky='" + prijimacky + '\''
            + ", dateOfInsert=" + dateOfInsert
            + ", dateOfUpdate=" + dateOfUpdate
            + ", skupinyZk='" + skupinyZk + '\''
            + ", skupinyRa='" + skupinyRa + '\''
            + ", vazby=" + vazby
            + '}';
    }

    /**
     * Only elakIdno is compared, so an edited copy still equals the row it came from. The
     * instanceof test also lets subclass instances compare equal.
     */
    @Override
    public boolean equals( Object o )
    {
        if( this == o ) return true;
        if( !( o instanceof ELAktivita ) ) return false;

        ELAktivita aktivita = (ELAktivita) o;

        if( elakIdno != aktivita.elakIdno ) return false;

        return true;
    }

    /**
     * Folds the 64-bit id into 32 bits by XOR of its high and low halves, which keeps it
     * consistent with equals. For example, 5 hashes to 5, while 2^32+1 gives (2^32+1) ^ 1 = 2^32,
     * which casts to 0.
     */
    @Override
    public int hashCode()
    {
        return (int) ( elakIdno ^ ( elakIdno >>> 32 ) );
    }
}
