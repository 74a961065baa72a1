/*
 * Carries a set of optional values as a mutable serializable bean. Every field is a String or a
 * boxed number with no initial value, so anything not set stays null. No setter checks or
 * normalises its input, and toString prints all eleven fields. Callers are responsible for
 * deciding which combinations of set fields are meaningful.
 */
package cz.zcu.stag.dao.aktivity;

import java.io.Serializable;

public class ELAktivitaParametry implements Serializable
{
    /**
     * Fixed version id; altering it breaks deserialization of instances written under the current
     * value.
     */
    private static final long serialVersionUID = 6156507871526420533L;
    private String pracZkr;
    private String zkrPredm;
    private String rokVarianty;
    /**
     * Unlike the id fields below, which are Long, this one is an Integer, so values above
     * Integer.MAX_VALUE cannot be stored here.
     */
    private Integer roakidno;
    /**
     * Being an Integer rather than a boolean, this field can be null as well as any int value.
     */
    private Integer podlePredchudce;
    /**
     * Stored as a String even though it sits beside the numeric id fields.
     */
    private String predchudceId;
    private String semestr;
    private String forma;
    private Long ucitidno;
    private Long ucitIdnoCreatorUser;
    private Long elsyidno;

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

    public String getRokVarianty()
    {
        return rokVarianty;
    }

    public void setRokVarianty( String rokVarianty )
    {
        this.rokVarianty = rokVarianty;
    }

    public Integer getRoakidno()
    {
        return roakidno;
    }

    public void setRoakidno( Integer roakidno )
    {
        this.roakidno = roakidno;
    }

    public Integer getPodlePredchudce()
    {
        return podlePredchudce;
    }

    public void setPodlePredchudce( Integer podlePredchudce )
    {
        this.podlePredchudce = podlePredchudce;
    }

    public String getPredchudceId()
    {
        return predchudceId;
    }

    public void setPredchudceId( String predchudceId )
    {
        this.predchudceId = predchudceId;
    }

    public String getSemestr()
    {
        return semestr;
    }

    public void setSemestr( String semestr )
    {
        this.semestr = semestr;
    }

    public String getForma()
    {
        return forma;
    }

    public void setForma( String forma )
    {
        this.forma = forma;
    }

    public Long getUcitidno()
    {
        return ucitidno;
    }

    public void setUcitidno( Long ucitidno )
    {
        this.ucitidno = ucitidno;
    }

    public Long getUcitIdnoCreatorUser()
    {
        return ucitIdnoCreatorUser;
    }

    public void setUcitIdnoCreatorUser( Long ucitIdnoCreatorUser )
    {
        this.ucitIdnoCreatorUser = ucitIdnoCreatorUser;
    }

    public Long getElsyidno()
    {
        return elsyidno;
    }

    public void setElsyidno( Long elsyidno )
    {
        this.elsyidno = elsyidno;
    }

    /**
     * The field predchudceId is printed without the quotes used for the other String fields, so a
     * null value and the text "null" look the same.
     */
    @Override
    public String toString()
    {
        return "ELAktivitaParametry{"
            + "pracZkr='" + pracZkr + '\''
            + ", zkrPredm='" + zkrPredm + '\''
            + ", rokVarianty='" + rokVarianty + '\''
            + ", roakidno=" + roakidno
            + ", podlePredchudce=" + podlePredchudce
            + ", predchudceId=" + predchudceId
            + ", semestr='" + semestr + '\''
            + ", forma='" + forma + '\''
            + ", ucitidno=" + ucitidno
            + ", ucitIdnoCreatorUser=" + ucitIdnoCreatorUser
            + ", elsyidno=" + elsyidno
            + '}';
    }
}
