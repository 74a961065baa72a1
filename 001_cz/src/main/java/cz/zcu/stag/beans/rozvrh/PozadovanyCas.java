/*
 * A mutable bean for one scheduling requirement: the kind of constraint (cannot, does not want,
 * prefers, consultation hours), a day, a week pattern or week range, a time span in minutes, a
 * note, and approval and acceptance status codes. loadFromResultSet fills the bean from the
 * current row of a JDBC result set and returns itself for chaining. duplicate makes a fresh,
 * not-yet-approved copy. The display getters turn the stored codes into text, a colour and a
 * localized approval status.
 */
package cz.zcu.stag.beans.rozvrh;

import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.util.resources.ResourceInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * class for the course scheduling requirements.
 * 
 */
public class PozadovanyCas
{
	/*
	typ_omezeni:
	- 0: nemuze
	- 1: nechce
	- 2: preferuje
	- 3: konzultacni hodiny
	*/
	
	public static final String AUTORIZACE_JESTE_NE = "N";
	/**
	 * The AUTORIZACE codes are the values held in autorizovano, and duplicate also uses them for
	 * akceptovano.
	 */
	public static final String AUTORIZACE_SCHVALENO = "A";
	public static final String AUTORIZACE_ZAMITNUTO = "Z";
	
	/**
	 * The OMEZENI codes are stored in typOmezeni, matched in getTypOmezeniString and used as
	 * positions in HTMLCOLORS.
	 */
	public static final int OMEZENI_NEMUZE = 0;
	public static final String OMEZENI_NEMUZE_STRING = "nemohu";
	public static final int OMEZENI_NECHCE = 1;
	public static final String OMEZENI_NECHCE_STRING = "nechci";
	public static final int OMEZENI_PREFERUJE = 2;
	public static final String OMEZENI_PREFERUJE_STRING = "preferuji";
	public static final int OMEZENI_KONZULTACNI_HODINY = 3;
	public static final String OMEZENI_KONZULTACE_STRING = "konzultace";

	/**
	 * Holds one colour per OMEZENI code, in code order 0 to 3, so the array length must stay in
	 * step with the codes.
	 */
	public static final String[] HTMLCOLORS = new String[] { "FF6161", "FF9751", "32C832", "6464FF" };	
	
	/**
	 * The default of 0 is OMEZENI_NEMUZE.
	 */
	private int typOmezeni = 0;
	/**
	 * loadFromResultSet fills this through ResultSet.getLong, which gives 0 for SQL NULL, so a
	 * loaded bean holds 0 here rather than null.
	 */
	private Long ucpcIdno;
	private String rokPlatnosti;
	private String semestr;
	private long ucitIdno;
	private DenVTydnu den;
	/**
	 * 'K', 'L' and 'S' have their own text in getTydenInfo; any other letter falls back to the
	 * tydenOd to tydenDo range.
	 */
	private char tyden;
	private int tydenOd;
	private int tydenDo;
	/**
	 * casOd and casDo count minutes from midnight, so 450 means 7:30.
	 */
	private int casOd;
	private int casDo;
	private String poznamka;
	/**
	 * Both status fields start at "N", the same value as AUTORIZACE_JESTE_NE.
	 */
	private String autorizovano = "N";
	private String akceptovano = "N";
	
	/**
	 * kdo zaregistroval pozadavek
	 */
	private String owner;
	
	/**
	 * Nastavi data z resultSetu
	 * @param rs result set
	 * @throws SQLException
	 */
	public PozadovanyCas loadFromResultSet(ResultSet rs) throws SQLException
	{
		setUcpcIdno(rs.getLong("ucpcidno"));
		setRokPlatnosti(rs.getString("rok_platnosti"));
		setSemestr(rs.getString("semestr"));
		setUcitIdno(rs.getLong("ucitidno"));
		setDen(DenVTydnu.getDenVTydnu(rs.getString("den")));
		
		String s = rs.getString("tyden");
		// A null or empty column becomes 'K', which getTydenInfo shows as every week; a longer
		// value keeps only its first character.
		setTyden(s == null || s.length() == 0 ? 'K' : s.charAt(0));
		
		setTydenOd(rs.getInt("tyden_od"));
		setTydenDo(rs.getInt("tyden_do"));
		setCasOd(rs.getInt("cas_od"));
		setCasDo(rs.getInt("cas_do"));
		setPoznamka(rs.getString("poznamka"));
		setAutorizovano(rs.getString("autorizovano"));
		setAkceptovano(rs.getString("akceptovano"));
		setTypOmezeni(rs.getInt("typ_omezeni"));
		
		// sloupec owner nemusi byt ve vysledku pritomen
		try
		{
			// Every SQLException from this read is swallowed, not only a missing column, and owner
			// then keeps its earlier value, which is null on a new bean.
			setOwner(rs.getString("owner"));
		}
		catch (SQLException e){}
		
		// Returning this lets a caller create and load the bean in one expression.
		return this;
	}
	
	/**
	 * duplikacia PozadovanyCas, zakladne hodnoty na neautorizovane
	 */
	public PozadovanyCas duplicate()
	{
		// ucpcIdno and owner are not copied, so the copy has them null.
		PozadovanyCas result = new PozadovanyCas();
		result.typOmezeni = this.typOmezeni;
		result.rokPlatnosti = this.rokPlatnosti;
		result.semestr = this.semestr;
		result.ucitIdno = this.ucitIdno; 
		result.den = this.den;
		result.tyden = this.tyden;
		result.tydenOd = this.tydenOd;
		result.tydenDo = this.tydenDo;
		result.casOd = this.casOd;
		result.casDo = this.casDo;
		result.poznamka = this.poznamka;
		// Both status fields are reset to "N" whatever the source held, so the copy always needs
		// approval again.
		result.autorizovano = PozadovanyCas.AUTORIZACE_JESTE_NE; 
		result.akceptovano = PozadovanyCas.AUTORIZACE_JESTE_NE;
		
		return result;		
	}
	
	public String getHtmlColor()
	{
		// typOmezeni must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
		return HTMLCOLORS[typOmezeni];
	}

	public Long getUcpcIdno()
	{
		return ucpcIdno;
	}

	public void setUcpcIdno(Long ucpcIdno)
	{
		this.ucpcIdno = ucpcIdno;
	}
	
	/**
	 * @return typ omezeni (OMEZENI...)
	 */
	public int getTypOmezeni()
	{
		return typOmezeni;
	}

	/**
	 * @param typOmezeni typ omezeni (OMEZENI...)
	 */
	public void setTypOmezeni(int typOmezeni)
	{
		this.typOmezeni = typOmezeni;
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

	public long getUcitIdno()
	{
		return ucitIdno;
	}

	public void setUcitIdno(long ucitIdno)
	{
		this.ucitIdno = ucitIdno;
	}

	public DenVTydnu getDen()
	{
		return den;
	}

	public void setDen(DenVTydnu den)
	{
		this.den = den;
	}
	
	public char getTyden()
	{
		return tyden;
	}

	public void setTyden(char tyden)
	{
		this.tyden = tyden;
	}

	public int getTydenOd()
	{
		return tydenOd;
	}

	public void setTydenOd(int tydenOd)
	{
		this.tydenOd = tydenOd;
	}

	public int getTydenDo()
	{
		return tydenDo;
	}

	public void setTydenDo(int tydenDo)
	{
		this.tydenDo = tydenDo;
	}

	/**
	 * cas v minutach od 0:00
	 */
	public int getCasOd()
	{
		return casOd;
	}

	public void setCasOd(int casOd)
	{
		this.casOd = casOd;
	}

	/**
	 * cas v minutach od 0:00
	 */
	public int getCasDo()
	{
		return casDo;
	}

	public void setCasDo(int casDo)
	{
		this.casDo = casDo;
	}
	
	public String getCasOdString()
	{
		// The minute count is formatted by StagBeanUtils; the same helper serves getCasDoString.
		return StagBeanUtils.minuteToDayTimeShorter(this.casOd);
	}
	
	public String getCasDoString()
	{
		return StagBeanUtils.minuteToDayTimeShorter(this.casDo);
	}

	public String getPoznamka()
	{
		return poznamka;
	}

	public void setPoznamka(String poznamka)
	{
		this.poznamka = poznamka;
	}
	
	/**
	 * @return zkratka dna
	 */
	public String getDenZkratka()
	{
		// A null den gives null rather than an exception.
		return den == null ? null : den.getDen();
	}
	
	public String getTypOmezeniStr()
	{
		// Gives the numeric code as text, for example 2 becomes "2", while getTypOmezeniString
		// gives the word.
		return String.valueOf(typOmezeni);
	}
	
	public String getTypOmezeniString()
	{
		// Any value other than 0, 1 or 2, negative ones included, gets the consultation string.
		if (typOmezeni == OMEZENI_NEMUZE)
			return OMEZENI_NEMUZE_STRING;
		else if (typOmezeni == OMEZENI_NECHCE)
			return OMEZENI_NECHCE_STRING;
		else if (typOmezeni == OMEZENI_PREFERUJE)
			return OMEZENI_PREFERUJE_STRING;
		else
			return OMEZENI_KONZULTACE_STRING;
	}

	public String getTydenStr()
	{
		return String.valueOf(tyden);
	}
	
	/**
	 * info o tyden v cesk jazyku
	 * @return Kazdy, Lichy, Sudy, Jiny
	 */
	public String getTydenInfo()
	{
		// For example, tyden 'X' with tydenOd 3 and tydenDo 7 gives "Jiný: 3-7".
		if (this.tyden == 'K')
			return "Každý";
		if (this.tyden == 'L')
			return "Lichý";
		if (this.tyden == 'S')
			return "Sudý";
		else
			return "Jiný: " + this.tydenOd + "-" + this.tydenDo;
	}

	/**
	 * @return status autorizacie, A-schvalene, N-neautorizovane, Z-zamietnute
	 */
	public String getAutorizovano()
	{
		return autorizovano;
	}

	public void setAutorizovano(String autorizovano)
	{
		this.autorizovano = autorizovano;
	}
	
	/**
	 * @return status autorizacie, a-schvalene, n-neautorizovane, z-zamietnute
	 */
	public String getAutorizovanoLower()
	{
		// The lowercase form is the suffix that getStavSchvaleni needs for its resource key.
		return autorizovano == null ? null : autorizovano.toLowerCase();
	}

	public String getAkceptovano()
	{
		return akceptovano;
	}

	public void setAkceptovano(String akceptovano)
	{
		this.akceptovano = akceptovano;
	}
	
	/**
	 * @return plain text info o stave autorizacie
	 */
	public String getStavSchvaleni()
	{
		// For example, "A" looks up the key "pozadavky.rozvrh.stav.schvalovani.a"; a null status
		// is concatenated as the text "null" in the key.
		return ResourceInfo.getResourceInfoCZ().getString("pozadavky.rozvrh.stav.schvalovani." + getAutorizovanoLower());
	}
	
	/**
	 * @return kto zaregistroval pozadavok
	 */
	public String getOwner()
	{
		return owner;
	}

	/**
	 * @param owner kto zaregistroval pozadavek
	 */
	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	@Override
	public String toString()
	{
		// Lists every field, owner included, for logging and debugging.
		return "PozadovanyCas{" +
			"typOmezeni=" + typOmezeni +
			", ucpcIdno=" + ucpcIdno +
			", rokPlatnosti='" + rokPlatnosti + '\'' +
			", semestr='" + semestr + '\'' +
			", ucitIdno=" + ucitIdno +
			", den=" + den +
			", tyden=" + tyden +
			", tydenOd=" + tydenOd +
			", tydenDo=" + tydenDo +
			", casOd=" + casOd +
			", casDo=" + casDo +
			", poznamka='" + poznamka + '\'' +
			", autorizovano='" + autorizovano + '\'' +
			", akceptovano='" + akceptovano + '\'' +
			", owner='" + owner + '\'' +
			'}';
	}
}
