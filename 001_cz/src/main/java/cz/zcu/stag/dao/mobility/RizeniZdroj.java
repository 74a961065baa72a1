/*
 * Mutable bean holding three ids, a nullable castkaMax with mena, audit data, a group of rizeni*
 * fields and two zdrojObdobi dates. getRizeniKompletniIdentifikace joins the rizeni* fields into
 * one display string. toString lists every field except zdrojObdobiOd and zdrojObdobiDo.
 */
package cz.zcu.stag.dao.mobility;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RizeniZdroj
{


	/**
	 * The ids are primitive long and read 0 until set, whereas castkaMax is a Double and may stay
	 * null.
	 */
	private long morzidno;
	private long moriidno;
	private long mozdidno;
	private Double castkaMax;
	private String mena;

	private String owner;

	private Date dateOfInsert;

	private String updator;

	private Date dateOfUpdate;

	private String rizeniNazev;
	private String rizeniRokPlatnosti;
	private String rizeniSemestr;
	private Date rizeniDatumOd;
	private Date rizeniDatumDo;
	
	/**
	 * zdrojObdobiOd and zdrojObdobiDo are read only through their getters; neither
	 * getRizeniKompletniIdentifikace nor toString uses them.
	 */
	private Date zdrojObdobiOd;
	private Date zdrojObdobiDo;

	public long getMorzidno()
	{
		return morzidno;
	}
	public void setMorzidno(long morzidno)
	{
		this.morzidno = morzidno;
	}
	public long getMoriidno()
	{
		return moriidno;
	}
	public void setMoriidno(long moriidno)
	{
		this.moriidno = moriidno;
	}
	public long getMozdidno()
	{
		return mozdidno;
	}
	public void setMozdidno(long mozdidno)
	{
		this.mozdidno = mozdidno;
	}
	public Double getCastkaMax()
	{
		return castkaMax;
	}
	public void setCastkaMax(Double castkaMax)
	{
		this.castkaMax = castkaMax;
	}
	public String getMena()
	{
		return mena;
	}
	public void setMena(String mena)
	{
		this.mena = mena;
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
	public String getRizeniNazev()
	{
		return rizeniNazev;
	}
	public void setRizeniNazev(String rizeniNazev)
	{
		this.rizeniNazev = rizeniNazev;
	}
	public String getRizeniRokPlatnosti()
	{
		return rizeniRokPlatnosti;
	}
	public void setRizeniRokPlatnosti(String rizeniRokPlatnosti)
	{
		this.rizeniRokPlatnosti = rizeniRokPlatnosti;
	}
	public String getRizeniSemestr()
	{
		return rizeniSemestr;
	}
	public void setRizeniSemestr(String rizeniSemestr)
	{
		this.rizeniSemestr = rizeniSemestr;
	}
	public Date getRizeniDatumOd()
	{
		return rizeniDatumOd;
	}
	public void setRizeniDatumOd(Date rizeniDatumOd)
	{
		this.rizeniDatumOd = rizeniDatumOd;
	}
	public Date getRizeniDatumDo()
	{
		return rizeniDatumDo;
	}
	public void setRizeniDatumDo(Date rizeniDatumDo)
	{
		this.rizeniDatumDo = rizeniDatumDo;
	}
	/**
	 * Produces name (year/year+1, semester, from - to). rizeniRokPlatnosti must parse as an int;
	 * otherwise, including when it is null, Integer.parseInt throws NumberFormatException. A null
	 * semester drops that part along with its comma. A null date prints as four spaces, and a set
	 * date prints as dd.MM.yyyy in the default time zone, using a new SimpleDateFormat on each
	 * call. For example, nazev "X", rokPlatnosti "10", semestr "S" and both dates set gives X
	 * (10/11, S, dd.MM.yyyy - dd.MM.yyyy).
	 */
	public String getRizeniKompletniIdentifikace(){
		return rizeniNazev+" ("+rizeniRokPlatnosti+"/"+(Integer.parseInt(rizeniRokPlatnosti)+1)+", "+(rizeniSemestr!=null ? rizeniSemestr+", " : "")+(rizeniDatumOd!=null ? new SimpleDateFormat("dd.MM.yyyy").format(rizeniDatumOd) : "    ")+" - "+(rizeniDatumDo!=null ? new SimpleDateFormat("dd.MM.yyyy").format(rizeniDatumDo) : "    ")+")";
	}
	
	public Date getZdrojObdobiOd()
	{
		return zdrojObdobiOd;
	}
	public void setZdrojObdobiOd(Date zdrojObdobiOd)
	{
		this.zdrojObdobiOd = zdrojObdobiOd;
	}
	public Date getZdrojObdobiDo()
	{
		return zdrojObdobiDo;
	}
	public void setZdrojObdobiDo(Date zdrojObdobiDo)
	{
		this.zdrojObdobiDo = zdrojObdobiDo;
	}
	
	@Override
	public String toString()
	{
		return "RizeniZdroj{" +
				"morzidno=" + morzidno +
				", moriidno=" + moriidno +
				", mozdidno=" + mozdidno +
				", castkaMax=" + castkaMax +
				", mena='" + mena + '\'' +
				", owner='" + owner + '\'' +
				", dateOfInsert=" + dateOfInsert +
				", updator='" + updator + '\'' +
				", dateOfUpdate=" + dateOfUpdate +
				", rizeniNazev='" + rizeniNazev + '\'' +
				", rizeniRokPlatnosti='" + rizeniRokPlatnosti + '\'' +
				", rizeniSemestr='" + rizeniSemestr + '\'' +
				", rizeniDatumOd=" + rizeniDatumOd +
				", rizeniDatumDo=" + rizeniDatumDo +
				'}';
	}
}
