/*
 * Serializable holder of one link row: loadFromResultSet copies seven columns of the ResultSet's
 * current row into the fields and returns this, so new ELAktivitaVazba().loadFromResultSet(rs)
 * builds and fills an object in one expression. Identity rests on elavIdno alone, since equals and
 * hashCode ignore every other field. Two objects with the same elavIdno but different other values
 * therefore count as one entry in a HashSet or as one key in a HashMap.
 */
package cz.zcu.stag.dao.aktivity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Objekt reprezentující vazbu aktivity na předmet
 */
public class ELAktivitaVazba implements Serializable
{

	private String elavIdno;
	private long elakIdno;
	private String rokVarianty;
	private String pracZkr;
	private String zkrPredm;
	/**
	 * Boxed Long, unlike the primitive elakIdno, so a SQL NULL can stay null instead of turning
	 * into 0.
	 */
	private Long stplIdno;
	private Long roakIdno;


	public ELAktivitaVazba loadFromResultSet(ResultSet resultSet) throws SQLException
	{
		// getLong yields 0 for SQL NULL, so a NULL elakidno column looks the same as 0 here;
		// columns are looked up by label, and an unknown label throws SQLException.
		elakIdno = resultSet.getLong( "elakidno" );
		elavIdno = resultSet.getString("elavIdno");
		rokVarianty = resultSet.getString("rok_varianty");
		pracZkr = resultSet.getString("prac_zkr");
		zkrPredm = resultSet.getString("zkr_predm");
		// getObject is checked first because getLong maps NULL to 0: a NULL column gives null,
		// while a value of 42 gives 42L.
		stplIdno = (resultSet.getObject("stplidno") == null ?null:resultSet.getLong("stplidno"));
		roakIdno = (resultSet.getObject("roakidno") == null ?null:resultSet.getLong("roakidno"));

		return this;
	}


	public String getElavIdno()
	{
		return elavIdno;
	}


	public void setElavIdno(String elavIdno)
	{
		this.elavIdno = elavIdno;
	}


	public long getElakIdno()
	{
		return elakIdno;
	}


	public void setElakIdno(long elakIdno)
	{
		this.elakIdno = elakIdno;
	}


	public String getRokVarianty()
	{
		return rokVarianty;
	}


	public void setRokVarianty(String rokVarianty)
	{
		this.rokVarianty = rokVarianty;
	}


	public String getPracZkr()
	{
		return pracZkr;
	}


	public void setPracZkr(String pracZkr)
	{
		this.pracZkr = pracZkr;
	}


	public String getZkrPredm()
	{
		return zkrPredm;
	}


	public void setZkrPredm(String zkrPredm)
	{
		this.zkrPredm = zkrPredm;
	}


	public Long getStplIdno()
	{
		return stplIdno;
	}


	public void setStplIdno(Long stplIdno)
	{
		this.stplIdno = stplIdno;
	}


	public Long getRoakIdno()
	{
		return roakIdno;
	}


	public void setRoakIdno(Long roakIdno)
	{
		this.roakIdno = roakIdno;
	}

	@Override
	public String toString()
	{
		return "ELAktivitaVazby{" +
				"elavIdno='" + elavIdno + '\'' +
				", elakIdno=" + elakIdno +
				", rokVarianty='" + rokVarianty + '\'' +
				", pracZkr='" + pracZkr + '\'' +
				", zkrPredm='" + zkrPredm + '\'' +
				", stplIdno=" + stplIdno +
				", roakIdno=" + roakIdno +
				'}';
	}


	@Override
	public boolean equals( Object o )
	{
		if( this == o )
		{
			return true;
		}
		// instanceof also returns false for a null argument and accepts subclasses.
		if( !( o instanceof ELAktivitaVazba ) )
		{
			return false;
		}

		ELAktivitaVazba that = ( ELAktivitaVazba ) o;

		// Null-safe comparison where two null elavIdno values count as equal, which matches
		// hashCode returning 0 for null.
		if( elavIdno != null ? !elavIdno.equals( that.elavIdno ) : that.elavIdno != null )
		{
			return false;
		}

		return true;
	}


	@Override
	public int hashCode()
	{
		return elavIdno != null ? elavIdno.hashCode() : 0;
	}
}
