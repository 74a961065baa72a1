/*
 * Plain mutable record of three numeric ids, an optional score, remarks and audit data (owner,
 * updator and their dates), with a toString that lists every field.
 */
package cz.zcu.stag.dao.mobility;

import java.util.Date;

public class RizeniSoubory
{
	/**
	 * The three ids are primitive long, so they read as 0 until set and can never be null.
	 * ziskanoBodu, by contrast, is a Double and stays null until set.
	 */
	private long morsidno;
	private long morpidno;
	private long mopsidno;
	private Double ziskanoBodu;
	private String pripominky;
	private String owner;
	private Date dateOfInsert;
	private String updator;
	private Date dateOfUpdate;

	public long getMorsidno()
	{
		return morsidno;
	}
	public void setMorsidno(long morsidno)
	{
		this.morsidno = morsidno;
	}
	public long getMorpidno()
	{
		return morpidno;
	}
	public void setMorpidno(long morpidno)
	{
		this.morpidno = morpidno;
	}
	public long getMopsidno()
	{
		return mopsidno;
	}
	public void setMopsidno(long mopsidno)
	{
		this.mopsidno = mopsidno;
	}
	public Double getZiskanoBodu()
	{
		return ziskanoBodu;
	}
	public void setZiskanoBodu(Double ziskanoBodu)
	{
		this.ziskanoBodu = ziskanoBodu;
	}
	public String getPripominky()
	{
		return pripominky;
	}
	public void setPripominky(String pripominky)
	{
		this.pripominky = pripominky;
	}
	public String getOwner()
	{
		return owner;
	}
	public void setOwner(String owner)
	{
		this.owner = owner;
	}
	public Date getDateOfInsert()
	{
		return dateOfInsert;
	}
	public void setDateOfInsert(Date dateOfInsert)
	{
		this.dateOfInsert = dateOfInsert;
	}
	public String getUpdator()
	{
		return updator;
	}
	public void setUpdator(String updator)
	{
		this.updator = updator;
	}
	public Date getDateOfUpdate()
	{
		return dateOfUpdate;
	}
	public void setDateOfUpdate(Date dateOfUpdate)
	{
		this.dateOfUpdate = dateOfUpdate;
	}
	
	/**
	 * A null ziskanoBodu prints bare as null, while a null String prints inside quotes, for
	 * example pripominky='null'.
	 */
	@Override
	public String toString()
	{
		return "RizeniSoubory{" +
				"morsidno=" + morsidno +
				", morpidno=" + morpidno +
				", mopsidno=" + mopsidno +
				", ziskanoBodu=" + ziskanoBodu +
				", pripominky='" + pripominky + '\'' +
				", owner='" + owner + '\'' +
				", dateOfInsert=" + dateOfInsert +
				", updator='" + updator + '\'' +
				", dateOfUpdate=" + dateOfUpdate +
				'}';
	}
}
