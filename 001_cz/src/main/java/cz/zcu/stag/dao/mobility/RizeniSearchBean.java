/*
 * Holds a set of search criteria as a mutable, serializable bean. Every field has a plain getter
 * and setter with no checks, so any value, null included, is stored exactly as given. Object-typed
 * fields start as null. The two boolean flags start as true and false, so a freshly built bean
 * already has one flag switched on. toString prints every field in declaration order, so the whole
 * set of criteria can be seen in one string.
 */
package cz.zcu.stag.dao.mobility;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable works here because every field type (Long, String, Date and boolean) is itself
 * serializable, so a whole bean can pass through standard Java serialization.
 */
public class RizeniSearchBean implements Serializable
{
	/**
	 * This and the other Long criteria are wrapper types, so each one can be null, which a
	 * primitive long cannot be.
	 */
	private Long moriidno;
	private Long skolaidno;
	private Long statidno;
	private Long mosmidno;
	private String nazev;
	private String rokPlatnosti;
	private String semestr;
	/**
	 * The setter stores the given Date reference itself, so later changes made through that Date
	 * object also show up in this bean; obdobiDo works the same way.
	 */
	private Date obdobiOd;
	private Date obdobiDo;
	private String urcenoProStudenty;
	private String urcenoProZam;
	private String urcenoProStudijniStaz;
	private String urcenoProPracovniStaz;
	private String fakultaPristup;
	private String stagLogin;
	
	private String osCislo;
	private Long ucitidno;
	
	/**
	 * Starts as true, unlike pouzeOtevreneNabidkyKPrihlaseni, which takes Java's default of false.
	 * A caller that wants this flag off must call the setter with false.
	 */
	private boolean pouzeAktualniNabidkyVyjezdu = true;
	private boolean pouzeOtevreneNabidkyKPrihlaseni;
	
	private String fakultaFiltr;
	
	
	// filtr jen na ucastni rizeni daneho ucastnika
	private String ucastnikOsCislo;
	private Long ucastnikUcitidno;
	
	public Long getMoriidno()
	{
		return moriidno;
	}
	public void setMoriidno(Long moriidno)
	{
		this.moriidno = moriidno;
	}
	public Long getSkolaidno()
	{
		return skolaidno;
	}
	public void setSkolaidno(Long skolaidno)
	{
		this.skolaidno = skolaidno;
	}
	public String getNazev()
	{
		return nazev;
	}
	public void setNazev(String nazev)
	{
		this.nazev = nazev;
	}
	public String getRokPlatnosti()
	{
		return rokPlatnosti;
	}
	public void setRokPlatnosti(String rokPlatnosti)
	{
		this.rokPlatnosti = rokPlatnosti;
	}
	public String getSemestr()
	{
		return semestr;
	}
	public void setSemestr(String semestr)
	{
		this.semestr = semestr;
	}
	
	public Date getObdobiOd()
	{
		return obdobiOd;
	}
	public void setObdobiOd(Date obdobiOd)
	{
		this.obdobiOd = obdobiOd;
	}
	/**
	 * @return Returns the obdobiDo.
	 */
	public Date getObdobiDo()
	{
		return obdobiDo;
	}
	/**
	 * @param obdobiDo The obdobiDo to set.
	 */
	public void setObdobiDo(Date obdobiDo)
	{
		this.obdobiDo = obdobiDo;
	}
	public String getUrcenoProStudenty()
	{
		return urcenoProStudenty;
	}
	public void setUrcenoProStudenty(String urcenoProStudenty)
	{
		this.urcenoProStudenty = urcenoProStudenty;
	}
	public String getUrcenoProZam()
	{
		return urcenoProZam;
	}
	public void setUrcenoProZam(String urcenoProZam)
	{
		this.urcenoProZam = urcenoProZam;
	}
	public String getUrcenoProStudijniStaz()
	{
		return urcenoProStudijniStaz;
	}
	public void setUrcenoProStudijniStaz(String urcenoProStudijniStaz)
	{
		this.urcenoProStudijniStaz = urcenoProStudijniStaz;
	}
	public String getUrcenoProPracovniStaz()
	{
		return urcenoProPracovniStaz;
	}
	public void setUrcenoProPracovniStaz(String urcenoProPracovniStaz)
	{
		this.urcenoProPracovniStaz = urcenoProPracovniStaz;
	}
	
	public String getFakultaPristup()
	{
		return fakultaPristup;
	}
	public void setFakultaPristup(String fakultaPristup)
	{
		this.fakultaPristup = fakultaPristup;
	}
	
	public Long getStatidno()
	{
		return statidno;
	}
	public void setStatidno(Long statidno)
	{
		this.statidno = statidno;
	}
	
	public String getStagLogin()
	{
		return stagLogin;
	}
	public void setStagLogin(String stagLogin)
	{
		this.stagLogin = stagLogin;
	}
	
	public Long getMosmidno()
	{
		return mosmidno;
	}
	
	public void setMosmidno(Long mosmidno)
	{
		this.mosmidno = mosmidno;
	}
	
	public String getOsCislo()
	{
		return osCislo;
	}
	
	public void setOsCislo(String osCislo)
	{
		this.osCislo = osCislo;
	}
	
	public Long getUcitidno()
	{
		return ucitidno;
	}
	
	public void setUcitidno(Long ucitidno)
	{
		this.ucitidno = ucitidno;
	}
	/**
	 * Boolean getters use the is prefix, which JavaBeans introspection recognises as the read
	 * method of a boolean property.
	 */
	public boolean isPouzeAktualniNabidkyVyjezdu()
	{
		return pouzeAktualniNabidkyVyjezdu;
	}
	public void setPouzeAktualniNabidkyVyjezdu(boolean pouzeAktualniNabidkyVyjezdu)
	{
		this.pouzeAktualniNabidkyVyjezdu = pouzeAktualniNabidkyVyjezdu;
	}
	public boolean isPouzeOtevreneNabidkyKPrihlaseni()
	{
		return pouzeOtevreneNabidkyKPrihlaseni;
	}
	public void setPouzeOtevreneNabidkyKPrihlaseni(boolean pouzeOtevreneNabidkyKPrihlaseni)
	{
		this.pouzeOtevreneNabidkyKPrihlaseni = pouzeOtevreneNabidkyKPrihlaseni;
	}
	
	public String getFakultaFiltr()
	{
		return fakultaFiltr;
	}
	public void setFakultaFiltr(String fakultaFiltr)
	{
		this.fakultaFiltr = fakultaFiltr;
	}
	
	public String getUcastnikOsCislo()
	{
		return ucastnikOsCislo;
	}
	public void setUcastnikOsCislo(String ucastnikOsCislo)
	{
		this.ucastnikOsCislo = ucastnikOsCislo;
	}
	public Long getUcastnikUcitidno()
	{
		return ucastnikUcitidno;
	}
	public void setUcastnikUcitidno(Long ucastnikUcitidno)
	{
		this.ucastnikUcitidno = ucastnikUcitidno;
	}
	
	/**
	 * Strings are wrapped in single quotes, while numbers, dates and booleans are not. A null
	 * String prints as null inside the quotes, for example nazev='null', and a null Long prints
	 * bare as null. Dates print through Date.toString in the default time zone.
	 */
	@Override
	public String toString()
	{
		return "RizeniSearchBean{" +
				"moriidno=" + moriidno +
				", skolaidno=" + skolaidno +
				", statidno=" + statidno +
				", mosmidno=" + mosmidno +
				", nazev='" + nazev + '\'' +
				", rokPlatnosti='" + rokPlatnosti + '\'' +
				", semestr='" + semestr + '\'' +
				", obdobiOd=" + obdobiOd +
				", obdobiDo=" + obdobiDo +
				", urcenoProStudenty='" + urcenoProStudenty + '\'' +
				", urcenoProZam='" + urcenoProZam + '\'' +
				", urcenoProStudijniStaz='" + urcenoProStudijniStaz + '\'' +
				", urcenoProPracovniStaz='" + urcenoProPracovniStaz + '\'' +
				", fakultaPristup='" + fakultaPristup + '\'' +
				", stagLogin='" + stagLogin + '\'' +
				", osCislo='" + osCislo + '\'' +
				", ucitidno=" + ucitidno +
				", pouzeAktualniNabidkyVyjezdu=" + pouzeAktualniNabidkyVyjezdu +
				", pouzeOtevreneNabidkyKPrihlaseni=" + pouzeOtevreneNabidkyKPrihlaseni +
				", fakultaFiltr='" + fakultaFiltr + '\'' +
				", ucastnikOsCislo='" + ucastnikOsCislo + '\'' +
				", ucastnikUcitidno=" + ucastnikUcitidno +
				'}';
	}
}
