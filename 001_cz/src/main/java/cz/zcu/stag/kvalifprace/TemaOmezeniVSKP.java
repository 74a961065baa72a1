/*
 * Holds a set of optional selection criteria (fakulta, typ, forma, stpridno, oboridno,
 * misto_vyuky, rocnik_od, os_cislo) together with display text for some of them, and can be
 * serialized. getTitle and getValue check the criteria in the same fixed order and report a Czech
 * label and a display value for the first one that is non-null. The criterion setters return this
 * so calls can be chained, while the display-text setters return nothing. equals and hashCode
 * compare kppoidno and the eight criteria only, so display text, owner, insert date and kpomidno
 * never affect equality.
 */
package cz.zcu.stag.kvalifprace;

import java.io.Serializable;
import java.util.Date;

public class TemaOmezeniVSKP
    implements Serializable

{

    /**
     * Only the getter and setter touch kpomidno; it is not part of equals, hashCode or toString.
     */
    Long kpomidno;
    /**
     * equals and hashCode call methods on kppoidno without a null check, so it must be set before
     * either is used, or a NullPointerException follows.
     */
    Long kppoidno;
    String fakulta;
    String typ;
    String forma;
    /**
     * A null criterion means "not set"; getTitle and getValue skip it and move on to the next
     * field in their order.
     */
    Long stpridno = null;
    Long oboridno = null;
    Long misto_vyuky = null;
    Long rocnik_od = null;
    String os_cislo;

    /**
     * owner and date_of_insert are kept only through their accessors and play no part in equality
     * or toString.
     */
    String owner;
    java.util.Date date_of_insert;

    /**
     * Display text for the criteria: getValue returns these in place of the raw typ, forma,
     * stpridno, oboridno, misto_vyuky and rocnik_od values, while fakulta and os_cislo are
     * returned as they are.
     */
    String typ_s;
    String forma_s;
    String obor;
    String program;
    String misto_s;
    String rocnik_s;

    public Long getKpomidno()
    {
        return kpomidno;
    }

    public void setKpomidno( Long kpomidno )
    {
        this.kpomidno = kpomidno;
    }

    public String getRocnik_s()
    {
        return rocnik_s;
    }


    public void setRocnik_s( String rocnik_s )
    {
        this.rocnik_s = rocnik_s;
    }


    /**
     * The order of the checks sets the priority: if both fakulta and typ are set, only "Fakulta"
     * is reported. If no criterion is set, the marker "NIC" is returned.
     */
    public String getTitle()
    {

        if ( fakulta != null )
        {
            return "Fakulta";
        }
        if ( typ != null )
        {
            return "Typ studia";
        }
        if ( forma != null )
        {
            return "Forma studia";
        }
        if ( stpridno != null )
        {
            return ( "Studijní program" );
        }
        if ( oboridno != null )
        {
            return ( "Studijní obor" );
        }
        if ( misto_vyuky != null )
        {
            return ( "Místo výuky" );
        }
        if ( rocnik_od != null )
        {
            return ( "Ročník od" );
        }
        if ( os_cislo != null )
        {
            return ( "Osobní číslo" );
        }
        return "NIC";
    }

    /**
     * Must keep the same order as getTitle so that label and value describe the same criterion.
     * For example, typ="X" with typ_s="Y" gives the title "Typ studia" and the value "Y". The
     * returned display field can still be null when its setter was never called, even though the
     * criterion itself is set.
     */
    public String getValue()
    {

        if ( fakulta != null )
        {
            return fakulta;
        }
        if ( typ != null )
        {
            return typ_s;
        }
        if ( forma != null )
        {
            return forma_s;
        }
        if ( stpridno != null )
        {
            return program;
        }
        if ( oboridno != null )
        {
            return obor;
        }
        if ( misto_vyuky != null )
        {
            return misto_s;
        }
        if ( rocnik_od != null )
        {
            return rocnik_s;
        }
        if ( os_cislo != null )
        {
            return os_cislo;
        }
        return "NIC";
    }

    public String getOwner()
    {
        return owner;
    }


    public void setOwner( String owner )
    {
        this.owner = owner;
    }


    public java.util.Date getDate_of_insert()
    {
        return date_of_insert;
    }


    public void setDate_of_insert( java.util.Date date_of_insert )
    {
        this.date_of_insert = date_of_insert;
    }


    public String getMisto_s()
    {
        return misto_s;
    }


    public void setMisto_s( String misto_s )
    {
        this.misto_s = misto_s;
    }


    public String getTyp_s()
    {
        return typ_s;
    }


    public void setTyp_s( String typ_s )
    {
        this.typ_s = typ_s;
    }


    public String getForma_s()
    {
        return forma_s;
    }


    public void setForma_s( String forma_s )
    {
        this.forma_s = forma_s;
    }


    public String getObor()
    {
        return obor;
    }


    public void setObor( String obor )
    {
        this.obor = obor;
    }


    public String getProgram()
    {
        return program;
    }


    public void setProgram( String program )
    {
        this.program = program;
    }


    public Long getKppoidno()
    {
        return kppoidno;
    }


    public void setKppoidno( Long kppoidno )
    {
        this.kppoidno = kppoidno;
    }


    public String getFakulta()
    {
        return fakulta;
    }


    /**
     * Returning this allows chaining, as in new TemaOmezeniVSKP().setFakulta(f).setTyp(t).
     */
    public TemaOmezeniVSKP setFakulta( String fakulta )
    {
        this.fakulta = fakulta;
        return this;
    }


    public String getTyp()
    {
        return typ;
    }


    public TemaOmezeniVSKP setTyp( String typ )
    {
        this.typ = typ;
        return this;
    }


    public String getForma()
    {
        return forma;
    }


    public TemaOmezeniVSKP setForma( String forma )
    {
        this.forma = forma;
        return this;
    }


    public Long getStpridno()
    {
        return stpridno;
    }


    public TemaOmezeniVSKP setStpridno( Long stpridno )
    {
        this.stpridno = stpridno;
        return this;
    }


    public Long getOboridno()
    {
        return oboridno;
    }


    public TemaOmezeniVSKP setOboridno( Long oboridno )
    {
        this.oboridno = oboridno;
        return this;
    }


    public Long getMisto_vyuky()
    {
        return misto_vyuky;
    }


    public TemaOmezeniVSKP setMisto_vyuky( Long misto_vyuky )
    {
        this.misto_vyuky = misto_vyuky;
        return this;
    }


    public Long getRocnik_od()
    {
        return rocnik_od;
    }


    public TemaOmezeniVSKP setRocnik_od( Long rocnik_od )
    {
        this.rocnik_od = rocnik_od;
        return this;
    }


    public String getOs_cislo()
    {
        return os_cislo;
    }


    public TemaOmezeniVSKP setOs_cislo( String os_cislo )
    {
        this.os_cislo = os_cislo;
        return this;
    }


    /**
     * Comparing with getClass rather than instanceof means an instance of a subclass is never
     * equal to an instance of this class.
     */
    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }

        TemaOmezeniVSKP that = (TemaOmezeniVSKP) o;

        if ( fakulta != null ? !fakulta.equals( that.fakulta ) : that.fakulta != null )
        {
            return false;
        }
        if ( forma != null ? !forma.equals( that.forma ) : that.forma != null )
        {
            return false;
        }
        // If that.kppoidno is null and this one is not, equals returns false; if this.kppoidno is
        // null, a NullPointerException is thrown.
        if ( !kppoidno.equals( that.kppoidno ) )
        {
            return false;
        }
        if ( misto_vyuky != null ?
                !misto_vyuky.equals( that.misto_vyuky ) :
                that.misto_vyuky != null )
        {
            return false;
        }
        if ( oboridno != null ?
            !oboridno.equals( that.oboridno ) :
            that.oboridno != null )
        {
            return false;
        }

        if ( os_cislo != null ?
            !os_cislo.equals( that.os_cislo ) :
            that.os_cislo != null )
        {
            return false;
        }

        if ( rocnik_od != null ?
            !rocnik_od.equals( that.rocnik_od ) :
            that.rocnik_od != null )
        {
            return false;
        }
        if ( stpridno != null ?
            !stpridno.equals( that.stpridno ) :
            that.stpridno != null )
        {
            return false;
        }
        if ( typ != null ? !typ.equals( that.typ ) : that.typ != null )
        {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode()
    {
        // Covers exactly the fields equals compares, so equal objects get equal hashes. Each step
        // multiplies by 31 and adds the next field's hash, and a null field adds 0.
        int result = kppoidno.hashCode();
        result = 31 * result + ( fakulta != null ? fakulta.hashCode() : 0 );
        result = 31 * result + ( typ != null ? typ.hashCode() : 0 );
        result = 31 * result + ( forma != null ? forma.hashCode() : 0 );
        result = 31 * result + ( stpridno != null ? stpridno.hashCode() : 0 );
        result = 31 * result + ( oboridno != null ? oboridno.hashCode() : 0 );
        result = 31 * result + ( misto_vyuky != null ?
                misto_vyuky.hashCode() :
                0 );
        result = 31 * result + ( rocnik_od != null ? rocnik_od.hashCode() : 0 );
        result = 31 * result + ( os_cislo != null ? os_cislo.hashCode() : 0 );

        return result;
    }


    @Override
    public String toString()
    {
        // Lists the criteria in the reverse of the getTitle order, followed by kppoidno. Display
        // strings, owner, the insert date and kpomidno are left out.
        final StringBuilder sb = new StringBuilder();
        sb.append( "TemaOmezeniVSKP" );
        sb.append( "{os_cislo='" ).append( os_cislo ).append( '\'' );
        sb.append( ", rocnik_od=" ).append( rocnik_od );
        sb.append( ", misto_vyuky=" ).append( misto_vyuky );
        sb.append( ", oboridno=" ).append( oboridno );
        sb.append( ", stpridno=" ).append( stpridno );
        sb.append( ", forma='" ).append( forma ).append( '\'' );
        sb.append( ", typ='" ).append( typ ).append( '\'' );
        sb.append( ", fakulta='" ).append( fakulta ).append( '\'' );
        sb.append( ", kppoidno=" ).append( kppoidno );
        sb.append( '}' );
        return sb.toString();
    }
}
