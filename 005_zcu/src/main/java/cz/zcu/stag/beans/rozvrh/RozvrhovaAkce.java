/*
 * Holds one schedule event row and fills it either from a JDBC ResultSet or from a Map keyed by
 * upper-case column names. Both loaders turn NULLs into defaults: -1 for teaching hours and the
 * planned count, 0 for week bounds and occupancy, and 'K' and 'N' for the week and validity codes.
 * They resolve code-table texts and the time series through CiselnikyManager and convert the
 * action-type abbreviation into one of the TYP_AKCE_* indices. They also attach at most one
 * teacher read from the same row. An instance can be loaded again, and each load overwrites most
 * fields; the getters expose the result.
 */
package cz.zcu.stag.beans.rozvrh;

import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.manager.ciselniky.CiselnikyManager;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateMidnight;

public class RozvrhovaAkce
{

	// konstanty de facto enum
	public static final int TYP_AKCE_PR = 0;
	public static final int TYP_AKCE_CV = 1;
	public static final int TYP_AKCE_SE = 2;

	/**
	 * Abbreviations indexed by the TYP_AKCE_* values; both loaders match the incoming type key
	 * against these strings, so their order must stay aligned with the constants.
	 */
	public static final String[] TYPY_AKCI_TXT = { "Př", "Cv", "Se" };
	/**
	 * Long names in the same index order as TYPY_AKCI_TXT, e.g. index TYP_AKCE_CV (1) gives the
	 * second entry.
	 */
	public static final String[] TYPY_AKCI_POPIS = { "Přednáška", "Cvičení", "Seminář" };

    // atributy
    /** ID */
	private Long roakIdno;
	/** zkratka */
	private String pracZkr;
	/** zkratka předmětu */
	private String zkrPredm;
	/** v jakých variantách předmět existuje */
	private String rokVarianty;
	/** v jaké variantě je platný */
	private String rokPlatnosti;
	/** nazev predmetu cs */
	private String nazevPredmetuCs;
	/** nazev predmetu en */
	private String nazevPredmetuEn;
	/** Hodnoty semestru */
	private String semestr;
	/** časová řada */
	private CasovaRada casovaRada;
	/** den */
	private DenVTydnu den;
	/** hodina výuky od */
	private int hodVyucOd;
	/** hodina výuky do */
	private int hodVyucDo;
	/** hodina od - minuty od pulnoci */
	private int hodOd;
	/** hodina do - minuty od pulnoci */
	private int hodDo;
	/** skutečná hodina od - minuty od pulnoci */
	private int hodSkutOd;
	/** skutečná hodina do - minuty od pulnoci */
	private int hodSkutDo;
	/** týden */
	private char tyden;
	/** týden text */
	private String tydenStr;
	/** týden od */
	private int tydenOd;
	/** týden do */
	private int tydenDo;
	/** číslo místnosti */
	private String cisloMistnosti;
	/** zkratka budovy */
	private String zkrBudovy;
	/** kapacita místnosti */
	private Integer kapacitaMistnosti;

	/** grupIdno */
	private Long grupIdno;
	/** F1 je nadřazená */
	private char jeNadrazena;
	/** F1 má nadřazenou */
	private char maNadrazenou;
	/** plánovaný počet studentů */
	private int plan;
	/** obsazeno studenty */
	private int obsazeni;
	/** kontakt */
	private String kontakt;
	/** poznámka */
	private String poznamka;
	/** url */
	private String url;
	/** vyučovací jazyk */
	private String vyucJazyk;
	/** platnost */
	private char platnost;
	/** platnost stringová hodnota v jazyku */
	private String platnostStr;
	/** typ akce - přednáška apod. */
	private Integer typAkce;

	/** datum od */
	private DateMidnight datumOd;
	/** datum do */
	private DateMidnight datumDo;
	/** datum nebo rezervace */
	private DateMidnight datum;
    /** učitelé, kteří vedou danou akci */
	private List uciteleAkce;
    /** doporučené místnosti */
	private int pocetDoporucenychMistnostiAkce;
	/**
	 * Only the ResultSet loader called with obsahujeIPoctyDopMist true fills this; otherwise it
	 * stays null on a fresh object.
	 */
	private String doporuceneMistnostiAkce;
    /** Počet akcí jiných stejné skupiny */
    private int pocetJinych;

	/**
	 * Starts with an empty teacher list sized for the single teacher a row carries, and with
	 * pocetJinych at -1, which stays when no pocet_jinych value can be read.
	 */
	public RozvrhovaAkce()
	{
		uciteleAkce = new ArrayList(1);
		pocetDoporucenychMistnostiAkce = 0;
        pocetJinych=-1;
	}

	// metody
	public void loadFromResultSet(ResultSet resultSet, CiselnikyManager ciselnikyManager) throws SQLException
	{
		// Loads without the recommended-room columns, so pocetDoporucenychMistnostiAkce and
		// doporuceneMistnostiAkce keep their previous values.
		loadFromResultSet(resultSet,ciselnikyManager,false);
	}

   	/**
   	 * Reads one joined row column by column; every column read outside a try block must exist, or
   	 * the SQLException propagates and leaves the object partly filled. obsahujeIPoctyDopMist says
   	 * whether the query also selected the recommended-room columns.
   	 */
   	public void loadFromResultSet(ResultSet resultSet, CiselnikyManager ciselnikyManager, boolean obsahujeIPoctyDopMist) throws SQLException
	{
		// getObject is checked first because getLong returns 0 for SQL NULL, which would hide a
		// missing id.
		this.roakIdno = resultSet.getObject("roakidno") == null ? null : new Long(resultSet.getLong("roakidno"));
		this.pracZkr = resultSet.getString("prac_zkr");
		this.zkrPredm = resultSet.getString("zkr_predm");
		this.semestr = resultSet.getString("semestr");

		// Mixed-case labels work because JDBC matches column labels case-insensitively.
		this.nazevPredmetuCs = resultSet.getString("nazevPredmetuCs");
		this.nazevPredmetuEn = resultSet.getString("nazevPredmetuEn");

		this.rokVarianty = resultSet.getString("rok_varianty");
		this.rokPlatnosti = resultSet.getString("rok_platnosti");
		this.casovaRada = ciselnikyManager.getCasovaRada(resultSet.getString("casova_rada"));
		this.den = DenVTydnu.getDenVTydnu(resultSet.getString("den"));
		// -1 marks a NULL hour; getInt alone would turn NULL into 0.
		this.hodVyucOd = resultSet.getObject("hod_vyuc_od") == null ? -1 : resultSet.getInt("hod_vyuc_od");
		this.hodVyucDo = resultSet.getObject("hod_vyuc_do") == null ? -1 : resultSet.getInt("hod_vyuc_do");
		// Times go through StagBeanUtils.dayTimeToMinute; per the field docs the result is minutes
		// from midnight, e.g. 08:15 gives 8*60+15 = 495.
		this.hodOd = StagBeanUtils.dayTimeToMinute(resultSet.getObject("hod_od") == null ? null : resultSet.getTime("hod_od"));
		this.hodDo = StagBeanUtils.dayTimeToMinute(resultSet.getObject("hod_do") == null ? null : resultSet.getTime("hod_do"));
		this.hodSkutOd = StagBeanUtils.dayTimeToMinute(resultSet.getObject("skut_hod_od") == null ? null : resultSet.getTime("skut_hod_od"));
		this.hodSkutDo = StagBeanUtils.dayTimeToMinute(resultSet.getObject("skut_hod_do") == null ? null : resultSet.getTime("skut_hod_do"));
		String tydenStrX = resultSet.getString("tyden");
		// prázdná hodnota - ošetření
		this.tyden = (tydenStrX == null || tydenStrX.length() == 0) ? 'K' : tydenStrX.charAt(0);
		// The code-table key is that single character, including the 'K' fallback.
		this.tydenStr = ciselnikyManager.getCiselniky().getCiselnikValue("TYDEN", "" + this.tyden);
		this.tydenOd = resultSet.getObject("tyden_od") == null ? 0 : resultSet.getInt("tyden_od");
		this.tydenDo = resultSet.getObject("tyden_do") == null ? 0 : resultSet.getInt("tyden_do");
		this.zkrBudovy = resultSet.getString("zkr_budovy");
		this.cisloMistnosti = resultSet.getString("cislo_mist");
        // Capacity is optional in the query: if the column cannot be read, the SQLException is
        // swallowed and capacity becomes null, just as for SQL NULL.
        try
		{
			this.kapacitaMistnosti = (resultSet.getObject("kapacita_mist") == null) ? null : new Integer(resultSet.getInt("kapacita_mist"));
		}
		catch (SQLException e) {this.kapacitaMistnosti=null;}
		this.grupIdno = resultSet.getObject("grupidno") == null ? null : new Long(resultSet.getLong("grupidno"));
		// Only the exact string "A" gives 'A'; null, "N" or anything else gives 'N'.
		this.jeNadrazena = ("A".equals(resultSet.getString("je_nadrazena"))) ? 'A' : 'N';
		this.maNadrazenou = ("A".equals(resultSet.getString("ma_nadrazenou"))) ? 'A' : 'N';
		// A NULL plan becomes -1 while NULL occupancy becomes 0; "PLAN" and "plan" name the same
		// column because labels are case-insensitive.
		this.plan = resultSet.getObject("PLAN") == null ? -1 : resultSet.getInt("plan");
		this.obsazeni = resultSet.getObject("OBSAZENI") == null ? 0 : resultSet.getInt("obsazeni");
		this.kontakt = resultSet.getString("kontakt");
		this.poznamka = resultSet.getString("poznamka");
		this.url = resultSet.getString("url");
		this.vyucJazyk = resultSet.getString("vyuc_jazyk");
		String platnostStrX = resultSet.getString("platnost");
		// prázdná hodnota - ošetření
		this.platnost = (platnostStrX == null || platnostStrX.length() == 0) ? 'N' : platnostStrX.charAt(0);
		// Unlike the week lookup, this passes the raw column value, so a null or empty validity is
		// looked up as is even though platnost itself becomes 'N'.
		this.platnostStr = ciselnikyManager.getCiselniky().getCiselnikValue("PLATNOST_RA", platnostStrX);
		// The date range columns are optional; any SQLException, e.g. from a query without them,
		// leaves both dates null rather than just one.
		try
		{
			datumOd = null;
			datumDo = null;
			if (resultSet.getObject("datum_od") != null) datumOd = new DateMidnight(resultSet.getDate("datum_od")); // DATE
			if (resultSet.getObject("datum_do") != null) datumDo = new DateMidnight(resultSet.getDate("datum_do")); // DATE
		}
		catch (SQLException e)
		{
			datumOd = null;
			datumDo = null;
		}
		// The single date is optional in the same way and is null when absent or NULL.
		try
		{
			datum = null;
			if (resultSet.getObject("datum") != null) datum = new DateMidnight(resultSet.getDate("datum")); // DATE
		}
		catch (SQLException e)
		{
			datum = null;
		}
		String typAkceKey = resultSet.getString("typakce");
		this.typAkce = null;
		// Maps the abbreviation to its index, e.g. "Cv" matches TYPY_AKCI_TXT[1] and gives
		// TYP_AKCE_CV; null or an unknown abbreviation leaves typAkce null.
		if (TYPY_AKCI_TXT[TYP_AKCE_PR].equals(typAkceKey)) this.typAkce = new Integer(TYP_AKCE_PR);
		else if (TYPY_AKCI_TXT[TYP_AKCE_CV].equals(typAkceKey)) this.typAkce = new Integer(TYP_AKCE_CV);
		else if (TYPY_AKCI_TXT[TYP_AKCE_SE].equals(typAkceKey)) this.typAkce = new Integer(TYP_AKCE_SE);

		// Clearing first stops a reloaded object from keeping teachers of an earlier row; each row
		// adds at most one teacher, which RozvrhovaAkceUcitel reads from the same ResultSet.
		this.uciteleAkce.clear();
		if (resultSet.getObject("ucitel_ucitidno") != null)
		{
			RozvrhovaAkceUcitel ucitel = new RozvrhovaAkceUcitel();
			ucitel.loadFromResultSet(resultSet, ciselnikyManager);
			this.uciteleAkce.add(ucitel);
		}

        // Read only on request; getInt turns a NULL count into 0.
        if(obsahujeIPoctyDopMist)
		{
			// vygenerovat z obj resultSetu
			this.pocetDoporucenychMistnostiAkce = resultSet.getInt("pocetDoporucenychMistnostiAkce");
			this.doporuceneMistnostiAkce = resultSet.getString("doporuceneMistnostiAkce");
		}             
        // set pocet jinych
        try
		{
            // A missing column leaves the previous value (-1 on a fresh object); a present NULL
            // column gives 0.
            this.pocetJinych  = resultSet.getInt("pocet_jinych");
		} catch (SQLException e) {}
	}


	/**
	 * Same mapping as loadFromResultSet, but values are cast by type: numbers go through Number,
	 * so Integer, Long or BigDecimal all work, except GRUPIDNO, which must be a BigDecimal, and
	 * times must be java.util.Date. A missing key reads as null and so gets the NULL defaults.
	 * Capacity and the recommended-room text are not read on this path.
	 */
	public void loadFromResultMap(Map resultSet, CiselnikyManager ciselnikyManager, boolean obsahujeIPoctyDopMist) throws SQLException
	{
		this.roakIdno = resultSet.get("PK_ROAKIDNO") == null ? null : new Long(((Number) resultSet.get("PK_ROAKIDNO")).longValue());
		this.pracZkr = (String) resultSet.get("FK_PRAC_ZKR");
		this.zkrPredm = (String) resultSet.get("FK_ZKR_PREDM");
		this.semestr = (String) resultSet.get("SEMESTR");

		this.nazevPredmetuCs = (String) resultSet.get("NAZEV");
		this.nazevPredmetuEn = (String) resultSet.get("NAZEVPREDMETUEN");

		this.rokVarianty = (String) resultSet.get("FK_ROK_VARIANTY");
		this.rokPlatnosti = (String) resultSet.get("ROK_PLATNOSTI");
		this.casovaRada = ciselnikyManager.getCasovaRada((String) resultSet.get("CASOVA_RADA"));
		this.den = DenVTydnu.getDenVTydnu((String) resultSet.get("DEN_ZKR"));
		// -1 marks a missing or null hour, as in the ResultSet path.
		this.hodVyucOd = resultSet.get("HOD_VYUC_OD") == null ? -1 : ((Number) resultSet.get("HOD_VYUC_OD")).intValue();
		this.hodVyucDo = resultSet.get("HOD_VYUC_DO") == null ? -1 : ((Number) resultSet.get("HOD_VYUC_DO")).intValue();
		this.hodOd = StagBeanUtils.dayTimeToMinute(resultSet.get("HOD_OD") == null ? null : (Date) resultSet.get("HOD_OD"));
		this.hodDo = StagBeanUtils.dayTimeToMinute(resultSet.get("HOD_DO") == null ? null : (Date) resultSet.get("HOD_DO"));
		this.hodSkutOd = StagBeanUtils.dayTimeToMinute(resultSet.get("SKUT_HOD_OD") == null ? null : (Date) resultSet.get("SKUT_HOD_OD"));
		this.hodSkutDo = StagBeanUtils.dayTimeToMinute(resultSet.get("SKUT_HOD_DO") == null ? null : (Date) resultSet.get("SKUT_HOD_DO"));
		String tydenStrX = (String) resultSet.get("TYDEN");
		// prázdná hodnota - ošetření
		this.tyden = (tydenStrX == null || tydenStrX.length() == 0) ? 'K' : tydenStrX.charAt(0);
		this.tydenStr = ciselnikyManager.getCiselniky().getCiselnikValue("TYDEN", "" + this.tyden);
		this.tydenOd = resultSet.get("TYDEN_OD") == null ? 0 : ((Number) resultSet.get("TYDEN_OD")).intValue();
		this.tydenDo = resultSet.get("TYDEN_DO") == null ? 0 : ((Number) resultSet.get("TYDEN_DO")).intValue();
		this.zkrBudovy = (String) resultSet.get("FK_ZKR_BUDOVY");
		this.cisloMistnosti = (String) resultSet.get("FK_CISLO_MIST");
		this.grupIdno = resultSet.get("GRUPIDNO") == null ? null : new Long(((BigDecimal) resultSet.get("GRUPIDNO")).longValue());
		this.jeNadrazena = ("A".equals(resultSet.get("JE_NADRAZENA"))) ? 'A' : 'N';
		this.maNadrazenou = ("A".equals(resultSet.get("MA_NADRAZENOU"))) ? 'A' : 'N';
		this.plan = resultSet.get("PLAN") == null ? -1 : ((Number) resultSet.get("plan")).intValue();
		this.obsazeni = resultSet.get("OBSAZENI") == null ? 0 : ((Number) resultSet.get("obsazeni")).intValue();
		this.kontakt = (String) resultSet.get("KONTAKT");
		this.poznamka = (String) resultSet.get("POZNAMKA");
		this.url = (String) resultSet.get("URL");
		this.vyucJazyk = (String) resultSet.get("VYUC_JAZYK");
		String platnostStrX = (String) resultSet.get("PLATNOST");
		// prázdná hodnota - ošetření
		this.platnost = (platnostStrX == null || platnostStrX.length() == 0) ? 'N' : platnostStrX.charAt(0);
		this.platnostStr = ciselnikyManager.getCiselniky().getCiselnikValue("PLATNOST_RA", platnostStrX);

		try
		{
			datumOd = null;
			datumDo = null;
			// Joda's DateMidnight converts the raw object; an unsupported type throws, and the
			// broad catch then leaves both dates null.
			if (resultSet.get("DATUM_OD") != null) datumOd = new DateMidnight(resultSet.get("DATUM_OD")); // DATE
			if (resultSet.get("DATUM_DO") != null) datumDo = new DateMidnight(resultSet.get("DATUM_DO")); // DATE
		}
		catch (Exception e)
		{
			datumOd = null;
			datumDo = null;
		}
		try
		{
			datum = null;
			if (resultSet.get("DATUM") != null) datum = new DateMidnight(resultSet.get("DATUM")); // DATE
		}
		catch (Exception e)
		{
			datum = null;
		}
		String typAkceKey = (String) resultSet.get("ZKR_TYPAKCE");
		this.typAkce = null;
		if (TYPY_AKCI_TXT[TYP_AKCE_PR].equals(typAkceKey)) this.typAkce = new Integer(TYP_AKCE_PR);
		else if (TYPY_AKCI_TXT[TYP_AKCE_CV].equals(typAkceKey)) this.typAkce = new Integer(TYP_AKCE_CV);
		else if (TYPY_AKCI_TXT[TYP_AKCE_SE].equals(typAkceKey)) this.typAkce = new Integer(TYP_AKCE_SE);

		this.uciteleAkce.clear();
		// The teacher is detected by UCITIDNO and read from the same map.
		if (resultSet.get("UCITIDNO") != null)
		{
			RozvrhovaAkceUcitel ucitel = new RozvrhovaAkceUcitel();
			ucitel.loadFromResultMap(resultSet, ciselnikyManager);
			this.uciteleAkce.add(ucitel);
		}
		// Only the count is read here, and when the flag is set the value must be present and
		// numeric.
		if(obsahujeIPoctyDopMist)
			this.pocetDoporucenychMistnostiAkce = ((Number)resultSet.get("pocetDoporucenychMistnostiAkce")).intValue();

        // set pocet jinych
        try
		{
            // Here a null or missing count maps to -1, unlike the ResultSet path where NULL gives
            // 0.
            this.pocetJinych  = resultSet.get("pocet_jinych")!=null ? ((Number)resultSet.get("pocet_jinych")).intValue() : -1;
		} catch (Exception e) {}
	}


	// gettery

	public Long getRoakIdno()
	{
		return roakIdno;
	}

	public String getPracZkr()
	{
		return pracZkr;
	}

	public String getZkrPredm()
	{
		return zkrPredm;
	}

	public String getRokVarianty()
	{
		return rokVarianty;
	}

	public String getRokPlatnosti()
	{
		return rokPlatnosti;
	}

	public String getSemestr()
	{
		return semestr;
	}

	public CasovaRada getCasovaRada()
	{
		return casovaRada;
	}

	public DenVTydnu getDen()
	{
		return den;
	}

	public int getHodVyucOd()
	{
		return hodVyucOd;
	}

	public int getHodVyucDo()
	{
		return hodVyucDo;
	}

	public int getHodOd()
	{
		return hodOd;
	}

	public int getHodDo()
	{
		return hodDo;
	}

	public int getHodSkutOd()
	{
		return hodSkutOd;
	}

	public int getHodSkutDo()
	{
		return hodSkutDo;
	}

	public char getTyden()
	{
		return tyden;
	}

	public String getTydenStr()
	{
		return tydenStr;
	}

	public int getTydenOd()
	{
		return tydenOd;
	}

	public int getTydenDo()
	{
		return tydenDo;
	}

	public String getCisloMistnosti()
	{
		return cisloMistnosti;
	}

	public String getZkrBudovy()
	{
		return zkrBudovy;
	}

	public Long getGrupIdno()
	{
		return grupIdno;
	}

	public char getJeNadrazena()
	{
		return jeNadrazena;
	}

	public char getMaNadrazenou()
	{
		return maNadrazenou;
	}

	public int getPlan()
	{
		return plan;
	}

	public int getObsazeni()
	{
		return obsazeni;
	}

	public String getKontakt()
	{
		return kontakt;
	}

	public String getPoznamka()
	{
		return poznamka;
	}

	public String getUrl()
	{
		return url;
	}

	public String getVyucJazyk()
	{
		return vyucJazyk;
	}

	public char getPlatnost()
	{
		return platnost;
	}

	public Integer getTypAkce()
	{
		return typAkce;
	}

	public DateMidnight getDatumOd()
	{
		return datumOd;
	}

	public DateMidnight getDatumDo()
	{
		return datumDo;
	}

	public DateMidnight getDatum()
	{
		return datum;
	}

	/**
	 * Returns the live list, so a caller that changes it changes this object.
	 */
	public List getUciteleAkce()
	{
		return uciteleAkce;
	}

	public String getPlatnostStr()
	{
		return platnostStr;
	}

	public String getNazevPredmetuEn()
	{
		return nazevPredmetuEn;
	}

	public String getNazevPredmetuCs()
	{
		return nazevPredmetuCs;
	}

	/**
	 * Passes the locale, then the Czech name, then the English name to
	 * StagBeanUtils.getLanguageVariant.
	 */
	public String getNazevPredmetuLang(Locale locale)
	{
		return StagBeanUtils.getLanguageVariant(locale, nazevPredmetuCs, nazevPredmetuEn);
	}

	public int getPocetDoporucenychMistnostiAkce()
	{
		return pocetDoporucenychMistnostiAkce;
	}

	public Integer getKapacitaMistnosti()
	{
		return kapacitaMistnosti;
	}

	public String getDoporuceneMistnostiAkce()
	{
		return doporuceneMistnostiAkce;
	}

    public int getPocetJinych()
	{
		return pocetJinych;
	}

/**
 * Lets a caller set the count of other events in the group after loading, e.g. when the query had
 * no pocet_jinych column.
 */
public void setPocetJinych(int pocetJinych)
    {
        this.pocetJinych = pocetJinych;
    }

	/**
	 * Lists every field, printing null references as "null" and the teacher list through its own
	 * toString.
	 */
	public String toString()
	{
		return "RozvrhovaAkce{" +
				"roakIdno=" + roakIdno +
				", pracZkr='" + pracZkr + '\'' +
				", zkrPredm='" + zkrPredm + '\'' +
				", rokVarianty='" + rokVarianty + '\'' +
				", rokPlatnosti='" + rokPlatnosti + '\'' +
				", nazevPredmetuCs='" + nazevPredmetuCs + '\'' +
				", nazevPredmetuEn='" + nazevPredmetuEn + '\'' +
				", semestr='" + semestr + '\'' +
				", casovaRada=" + casovaRada +
				", den=" + den +
				", hodVyucOd=" + hodVyucOd +
				", hodVyucDo=" + hodVyucDo +
				", hodOd=" + hodOd +
				", hodDo=" + hodDo +
				", hodSkutOd=" + hodSkutOd +
				", hodSkutDo=" + hodSkutDo +
				", tyden=" + tyden +
				", tydenStr='" + tydenStr + '\'' +
				", tydenOd=" + tydenOd +
				", tydenDo=" + tydenDo +
				", cisloMistnosti='" + cisloMistnosti + '\'' +
				", zkrBudovy='" + zkrBudovy + '\'' +
				", kapacitaMistnosti=" + kapacitaMistnosti +
				", grupIdno=" + grupIdno +
				", jeNadrazena=" + jeNadrazena +
				", maNadrazenou=" + maNadrazenou +
				", plan=" + plan +
				", obsazeni=" + obsazeni +
				", kontakt='" + kontakt + '\'' +
				", poznamka='" + poznamka + '\'' +
				", url='" + url + '\'' +
				", vyucJazyk='" + vyucJazyk + '\'' +
				", platnost=" + platnost +
				", platnostStr='" + platnostStr + '\'' +
				", typAkce=" + typAkce +
				", datumOd=" + datumOd +
				", datumDo=" + datumDo +
				", datum=" + datum +
				", uciteleAkce=" + uciteleAkce +
				", pocetDoporucenychMistnostiAkce=" + pocetDoporucenychMistnostiAkce +
				", doporuceneMistnostiAkce='" + doporuceneMistnostiAkce + '\'' +
                ", pocetJinych=" + pocetJinych +
				'}';
	}
}
