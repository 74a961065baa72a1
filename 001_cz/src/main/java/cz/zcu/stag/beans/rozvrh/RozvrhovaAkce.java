/*
 * Holds one timetable entry and fills it either from a JDBC row or from a map of column values.
 * Filling from a row takes two steps: loadFromResultSet copies the raw columns, then
 * postProcessResultSet resolves the code-list values through CiselnikyManagerNew.
 * loadFromResultMap does both in one pass. Missing numbers become sentinels (-1 or 0), and clock
 * times become ints via StagBeanUtils.dayTimeToMinute. Teachers and cancelled occurrences arrive
 * as semicolon-separated strings and are parsed into lists, while the date checks use either the
 * single datum or the datumOd/datumDo range.
 */
package cz.zcu.stag.beans.rozvrh;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.joda.time.LocalDate;

public class RozvrhovaAkce implements Serializable {

    private static final Logger logger = org.apache.log4j.Logger.getLogger(RozvrhovaAkce.class);

    /**
     * Read once when the instance is created, so a later change of the logger level does not
     * change this flag.
     */
    private boolean isDebugEnabled = logger.isDebugEnabled();

	private static final long serialVersionUID = -7352340475437186748L;

	public static final int TYP_AKCE_PR = 0;
	public static final int TYP_AKCE_CV = 1;
	public static final int TYP_AKCE_SE = 2;

	/**
	 * Index i in this array and in TYPY_AKCI_POPIS matches the TYP_AKCE_* constant with value i.
	 * Both loaders compare the type column against these abbreviations to set typAkce.
	 */
	public static final String[] TYPY_AKCI_TXT = new String[]{"Př", "Cv", "Se"};
	public static final String[] TYPY_AKCI_POPIS = new String[]{"Přednáška", "Cvičení", "Seminář"};

	private Long roakIdno;

	private String pracZkr;
	private String zkrPredm;
	private String statut;

	private String rokVarianty;
	private String rokPlatnosti;

	private String nazevPredmetuCs;
	private String nazevPredmetuEn;
	private String semestr;

	private String casovaRadaKey;
	private CasovaRada casovaRada;

	private DenVTydnu den;
	/**
	 * Teaching-hour bounds; each is -1 when its column is null.
	 */
	private int hodVyucOd;
	private int hodVyucDo;
	/**
	 * Clock times converted by StagBeanUtils.dayTimeToMinute; the "Skut" pair is read from the
	 * skut_hod_* columns.
	 */
	private int hodOd;
	private int hodDo;
	private int hodSkutOd;
	private int hodSkutDo;
	private int pocetVyucHodin;

	/**
	 * First character of the week column, or 'K' when it is null or empty; its localized text goes
	 * into tydenStr.
	 */
	private char tyden;
	private ValueLocalized tydenStr;
	/**
	 * Both are 0 when their column is null.
	 */
	private int tydenOd;
	private int tydenDo;

	private String cisloMistnosti;
	private String zkrBudovy;

	private Long grupIdno;
	/**
	 * Set to 'A' only when the column is exactly "A"; null or any other value gives 'N'.
	 */
	private char jeNadrazena;
	private char maNadrazenou;

	/**
	 * plan is -1 when null, but obsazeni is 0 when null, so the two use different sentinels.
	 */
	private int plan;
	private int obsazeni;
	private String kontakt;
	private String poznamka;
	private String url;
	private String vyucJazyk;
	/**
	 * First character of the validity column, defaulting to 'N'; its localized text goes into
	 * platnostStr.
	 */
	private char platnost;
	private ValueLocalized platnostStr;

	/**
	 * Null when the type key matches none of the TYPY_AKCI_TXT abbreviations.
	 */
	private Integer typAkce;

	/**
	 * Date range of the entry; when the single datum is set, the date checks below use it instead
	 * of this range.
	 */
	private LocalDate datumOd;
	private LocalDate datumDo;
	private String krouzky;

    private String owner;

    private String zakazaneAkce;



    /**
     * Returns true when either query bound is null, so an open query matches everything. A single
     * datum must lie inside the query range, bounds included. Otherwise the check is a range
     * overlap: an entry on days 10–20 against a query of days 20–25 gives "10 not after 25" and
     * "20 not before 20", so true. An entry with no datum and an incomplete range gives false.
     */
    public boolean isVyskytujeSeVRozmeziDatumu(LocalDate datumOd, LocalDate datumDo) {
		if (datumOd == null || datumDo == null) {
			return true;
		}
		if (datum != null) {
			return !datum.isBefore(datumOd) && !datum.isAfter(datumDo);
		}
		if (this.datumOd == null || this.datumDo == null) {
			return false;
		}
		return !this.datumOd.isAfter(datumDo) && !this.datumDo.isBefore(datumOd);
	}

	/**
	 * Compares against today's date in the default time zone, and today counts as future. A single
	 * datum is checked first, then the range end. With no dates at all the entry counts as future.
	 */
	public boolean isBudouciAkce() {
	    if (datum != null) {
			return !datum.isBefore(new LocalDate());
		}
		if (this.datumOd != null && this.datumDo != null) {
			return !this.datumDo.isBefore(new LocalDate());
		}
		return true;
	}

	public List<CasoprostorovaUdalostNekonaSe> getCasoprostorNekonaSe() {
		return casoprostorNekonaSe;
	}

	/**
	 * Starts as an immutable empty list. loadFromResultSet replaces it only when x_ucitele is
	 * non-empty, and loadFromResultMap only when UCITIDNO is present; otherwise the earlier list
	 * stays.
	 */
	private List<RozvrhovaAkceUcitel> uciteleAkce;
	private List<CasoprostorovaUdalostNekonaSe> casoprostorNekonaSe;

	/**
	 * Defaults to -1 until a loader or the setter sets it.
	 */
	private int pocetJinych;

	private LocalDate datum;

    /**
     * Both lists start empty so their getters never return null before loading.
     */
    public RozvrhovaAkce() {
		uciteleAkce = Collections.emptyList();
		casoprostorNekonaSe = Collections.emptyList();
		pocetJinych = -1;

	}

	/**
	 * Copies the row into the fields and returns this for chaining. casovaRada, tydenStr and
	 * platnostStr stay unresolved until postProcessResultSet is called, because here only the raw
	 * key or character is kept.
	 */
	public RozvrhovaAkce loadFromResultSet(ResultSet resultSet) throws SQLException {

		// getObject is checked first because getLong returns 0 for SQL NULL, and this field must
		// stay null instead.
		roakIdno = resultSet.getObject("roakidno")==null?null:resultSet.getLong("roakidno");
		pracZkr = resultSet.getString("prac_zkr");
		zkrPredm = resultSet.getString("zkr_predm");
		statut = resultSet.getString("statut");
        owner = resultSet.getString("owner");
		semestr = resultSet.getString("semestr");
        nazevPredmetuCs = resultSet.getString("nazevPredmetuCs");
		nazevPredmetuEn = resultSet.getString("nazevPredmetuEn");

		rokVarianty = resultSet.getString("rok_varianty");
		rokPlatnosti = resultSet.getString("rok_platnosti");


		casovaRadaKey = resultSet.getString("casova_rada");
		den = DenVTydnu.getDenVTydnu(resultSet.getString("den"));
		hodVyucOd = resultSet.getObject("hod_vyuc_od")==null?-1:resultSet.getInt("hod_vyuc_od");
		hodVyucDo = resultSet.getObject("hod_vyuc_do")==null?-1:resultSet.getInt("hod_vyuc_do");
		// A null time is passed to dayTimeToMinute as null, so that helper decides the value for a
		// missing time.
		hodOd = StagBeanUtils.dayTimeToMinute(resultSet.getObject("hod_od")==null?null:resultSet.getTime("hod_od"));
		hodDo = StagBeanUtils.dayTimeToMinute(resultSet.getObject("hod_do")==null?null:resultSet.getTime("hod_do"));
		hodSkutOd = StagBeanUtils.dayTimeToMinute(resultSet.getObject("skut_hod_od")==null?null:resultSet.getTime("skut_hod_od"));
		hodSkutDo = StagBeanUtils.dayTimeToMinute(resultSet.getObject("skut_hod_do")==null?null:resultSet.getTime("skut_hod_do"));
		pocetVyucHodin = resultSet.getObject("pocet_vyuc_hodin")==null?-1:resultSet.getInt("pocet_vyuc_hodin");

		String tydenStrX = resultSet.getString("tyden");
		tyden = (tydenStrX==null || tydenStrX.length() == 0) ? 'K' : tydenStrX.charAt(0);

		tydenOd = resultSet.getObject("tyden_od")==null?0:resultSet.getInt("tyden_od");
		tydenDo = resultSet.getObject("tyden_do")==null?0:resultSet.getInt("tyden_do");

		zkrBudovy = resultSet.getString("zkr_budovy");
		cisloMistnosti = resultSet.getString("cislo_mist");

		grupIdno = resultSet.getObject("grupidno")==null?null:resultSet.getLong("grupidno");

		jeNadrazena = "A".equals(resultSet.getString("je_nadrazena"))?'A':'N';
		maNadrazenou = "A".equals(resultSet.getString("ma_nadrazenou"))?'A':'N';

		plan = resultSet.getObject("PLAN")==null?-1:resultSet.getInt("plan");
		obsazeni = resultSet.getObject("OBSAZENI")==null?0:resultSet.getInt("obsazeni");

		kontakt = resultSet.getString("kontakt");
		poznamka = resultSet.getString("poznamka");
		url = resultSet.getString("url");
		vyucJazyk = resultSet.getString("vyuc_jazyk");
		String platnostStrX = resultSet.getString("platnost");
		platnost = (platnostStrX==null || platnostStrX.length() == 0) ? 'N' : platnostStrX.charAt(0);

		krouzky = resultSet.getString("x_krouzky");
        zakazaneAkce = resultSet.getString("x_zakazane_akce");

		// Cleared before reading so a reused instance does not keep dates from an earlier row.
		datumOd = null;
		datumDo = null;
		if (resultSet.getObject("datum_od") != null) {
			datumOd = new LocalDate(resultSet.getDate("datum_od"));
		}
		if (resultSet.getObject("datum_do") != null) {
			datumDo = new LocalDate(resultSet.getDate("datum_do"));
		}
		datum = null;
		if (resultSet.getObject("datum") != null) {
			datum = new LocalDate(resultSet.getDate("datum"));
		}

		// A null or unknown key leaves typAkce null.
		String typAkceKey = resultSet.getString("typakce");

		typAkce = null;
		if (TYPY_AKCI_TXT[0].equals(typAkceKey)) {
			typAkce = TYP_AKCE_PR;
		} else if (TYPY_AKCI_TXT[1].equals(typAkceKey)) {
			typAkce = TYP_AKCE_CV;
		} else if (TYPY_AKCI_TXT[2].equals(typAkceKey)) {
			typAkce = TYP_AKCE_SE;
		}

		// Each ';'-separated piece is parsed by the RozvrhovaAkceUcitel constructor. A piece that
		// fails is logged and skipped, so the other teachers still load.
		String xUcitele = resultSet.getString("x_ucitele");
		if (StringUtils.isNotEmpty(xUcitele)) {
			String[] split = xUcitele.split(";");
			uciteleAkce = new ArrayList<RozvrhovaAkceUcitel>(split.length);
            for (String s : split) {
                try {
                    uciteleAkce.add(new RozvrhovaAkceUcitel(s));
                } catch (Exception e) {
                    logger.error("Chyba pri nacitani RA-ucitele",e);
                }
            }
		}

		// An empty value gives an empty list; otherwise it is parsed like the teachers above, with
		// bad pieces logged and skipped.
		String cpNekonaSe = resultSet.getString("cp_nekona_se");
		if (StringUtils.isEmpty(cpNekonaSe)) {
			casoprostorNekonaSe = Collections.emptyList();
		} else {
			String[] split = cpNekonaSe.split(";");
			casoprostorNekonaSe = new ArrayList<CasoprostorovaUdalostNekonaSe>(split.length);
            for (String s : split) {
                try {
                    casoprostorNekonaSe.add(new CasoprostorovaUdalostNekonaSe(s));
                } catch (Exception e) {
                    logger.error("Chyba pri nacitani RA",e);
                }
            }
		}

        // getInt returns 0 for SQL NULL, so here a missing count gives 0, while loadFromResultMap
        // gives -1.
        pocetJinych = resultSet.getInt("pocet_jinych");

		return this;
	}

	/**
	 * Must run after loadFromResultSet, since it turns the stored key and characters into
	 * code-list objects. casovaRadaKey is cleared after the lookup, so a second call would look up
	 * null. It also lets each teacher resolve its own code-list values.
	 */
	public RozvrhovaAkce postProcessResultSet(CiselnikyManagerNew ciselnikyManagerNew) {

		casovaRada = ciselnikyManagerNew.getCasovaRada(casovaRadaKey);
		casovaRadaKey = null;

		// Appending "" turns the char into the one-character key that getItem takes.
		tydenStr = ciselnikyManagerNew.getItem("TYDEN", tyden + "");
		platnostStr = ciselnikyManagerNew.getItem("PLATNOST_RA", String.valueOf(platnost));

		if (uciteleAkce != null) {
			uciteleAkce.forEach(rozvrhovaAkceUcitel -> rozvrhovaAkceUcitel.postProcessResultSet(ciselnikyManagerNew));
		}

		return this;
	}

	/**
	 * Reads the upper-case column keys and resolves the time series, week and validity text at
	 * once, so no postProcessResultSet call is needed. Numbers are read through Number, except
	 * GRUPIDNO, which must be a BigDecimal or the cast throws.
	 */
	public void loadFromResultMap(Map resultSet, CiselnikyManagerNew ciselnikyManagerNew, boolean obsahujeIPoctyDopMist) throws SQLException {

		roakIdno = resultSet.get("PK_ROAKIDNO")==null?null:((Number)resultSet.get("PK_ROAKIDNO")).longValue();
		pracZkr = (String)resultSet.get("FK_PRAC_ZKR");
		zkrPredm = (String)resultSet.get("FK_ZKR_PREDM");
		statut = (String)resultSet.get("STATUT");
        owner = (String)resultSet.get("OWNER");
		semestr = (String)resultSet.get("SEMESTR");
        nazevPredmetuCs = (String)resultSet.get("NAZEV");
		nazevPredmetuEn = (String)resultSet.get("NAZEVPREDMETUEN");

		rokVarianty = (String)resultSet.get("FK_ROK_VARIANTY");
        rokPlatnosti = (String)resultSet.get("ROK_PLATNOSTI");


        casovaRada = ciselnikyManagerNew.getCasovaRada((String)resultSet.get("CASOVA_RADA"));
		den = DenVTydnu.getDenVTydnu((String)resultSet.get("DEN_ZKR"));
		hodVyucOd = resultSet.get("HOD_VYUC_OD")==null?-1:((Number)resultSet.get("HOD_VYUC_OD")).intValue();
		hodVyucDo = resultSet.get("HOD_VYUC_DO")==null?-1:((Number)resultSet.get("HOD_VYUC_DO")).intValue();
		hodOd = StagBeanUtils.dayTimeToMinute(resultSet.get("HOD_OD")==null?null:(java.util.Date)resultSet.get("HOD_OD"));
		hodDo = StagBeanUtils.dayTimeToMinute(resultSet.get("HOD_DO")==null?null:(java.util.Date)resultSet.get("HOD_DO"));

		hodSkutOd = StagBeanUtils.dayTimeToMinute(resultSet.get("SKUT_HOD_OD")==null?null:(java.util.Date)resultSet.get("SKUT_HOD_OD"));
		hodSkutDo = StagBeanUtils.dayTimeToMinute(resultSet.get("SKUT_HOD_DO")==null?null:(java.util.Date)resultSet.get("SKUT_HOD_DO"));

		String tydenStrX = (String)resultSet.get("TYDEN");
		tyden = (tydenStrX==null || tydenStrX.length() == 0) ? 'K' : tydenStrX.charAt(0);
		tydenStr = ciselnikyManagerNew.getItem("TYDEN", tyden + "");

		tydenOd = resultSet.get("TYDEN_OD")==null?0:((Number)resultSet.get("TYDEN_OD")).intValue();
		tydenDo = resultSet.get("TYDEN_DO")==null?0:((Number)resultSet.get("TYDEN_DO")).intValue();

		zkrBudovy = (String)resultSet.get("FK_ZKR_BUDOVY");
		cisloMistnosti = (String)resultSet.get("FK_CISLO_MIST");

		// Unlike the other numeric columns, this value is cast to BigDecimal, so any other Number
		// type throws ClassCastException here.
		grupIdno = resultSet.get("GRUPIDNO")==null?null:((BigDecimal)resultSet.get("GRUPIDNO")).longValue();

		jeNadrazena = "A".equals(resultSet.get("JE_NADRAZENA"))?'A':'N';
		maNadrazenou = "A".equals(resultSet.get("MA_NADRAZENOU"))?'A':'N';

		plan = resultSet.get("PLAN")==null?-1:((Number)resultSet.get("plan")).intValue();
		obsazeni = resultSet.get("OBSAZENI")==null?0:((Number)resultSet.get("obsazeni")).intValue();

 		kontakt = (String)resultSet.get("KONTAKT");
		poznamka = (String)resultSet.get("POZNAMKA");
		url = (String)resultSet.get("URL");
		vyucJazyk = (String)resultSet.get("VYUC_JAZYK");
		String platnostStrX = (String)resultSet.get("PLATNOST");
		platnost = (platnostStrX==null || platnostStrX.length() == 0) ? 'N' : platnostStrX.charAt(0);
		platnostStr = ciselnikyManagerNew.getItem("PLATNOST_RA", platnostStrX);

        // Joda's LocalDate(Object) constructor throws for types it cannot convert. Any failure
        // resets both range ends to null instead of aborting the load.
        try {
            datumOd = null;
            datumDo = null;
            if (resultSet.get("DATUM_OD") != null) {
                datumOd = new LocalDate(resultSet.get("DATUM_OD"));
            }
            if (resultSet.get("DATUM_DO") != null) {
                datumDo = new LocalDate(resultSet.get("DATUM_DO"));
            }
        } catch (Exception e) {
            datumOd = null;
            datumDo = null;
		}

        // Handled like the range above: a value that cannot be converted leaves datum null.
        try {
            datum = null;
            if (resultSet.get("DATUM") != null) {
                datum = new LocalDate(resultSet.get("DATUM"));
            }
		} catch (Exception e) {
            datum = null;
		}

		String typAkceKey = (String)resultSet.get("ZKR_TYPAKCE");
		typAkce = null;
		if (TYPY_AKCI_TXT[0].equals(typAkceKey)) {
			typAkce = TYP_AKCE_PR;
		} else if (TYPY_AKCI_TXT[1].equals(typAkceKey)) {
			typAkce = TYP_AKCE_CV;
		} else if (TYPY_AKCI_TXT[2].equals(typAkceKey)) {
			typAkce = TYP_AKCE_SE;
		}

		// A map row carries at most one teacher, built from the same map, and it replaces any
		// earlier list.
		if (resultSet.get("UCITIDNO") != null) {

			RozvrhovaAkceUcitel ucitel = new RozvrhovaAkceUcitel();
			ucitel.loadFromResultMap(resultSet, ciselnikyManagerNew);

			uciteleAkce = new ArrayList<RozvrhovaAkceUcitel>(1);
			uciteleAkce.add(ucitel);

		}

		// Parsed the same way as in loadFromResultSet; the lower-case key is looked up as written.
		String cpNekonaSe = (String)resultSet.get("cp_nekona_se");
		if (HelperFunctions.isEmpty(cpNekonaSe)) {
			casoprostorNekonaSe = Collections.emptyList();
		} else {
			String[] split = cpNekonaSe.split(";");
			casoprostorNekonaSe = new ArrayList<CasoprostorovaUdalostNekonaSe>(split.length);
            for (String s : split) {
                try {
                    casoprostorNekonaSe.add(new CasoprostorovaUdalostNekonaSe(s));
                } catch (Exception e) {
                    logger.error("Chyba pri nacitani RA", e);
                }
            }
		}

        // -1 when the key is absent. If the value is not a Number, the exception is swallowed and
        // the earlier count stays.
        try {
            pocetJinych = resultSet.get("pocet_jinych") != null ? ((Number) resultSet.get("pocet_jinych")).intValue() : -1;
        } catch (Exception e) {
            //do nothing
        }


    }

	public Long getRoakIdno() {
		return roakIdno;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	public String getZkrPredm() {
		return zkrPredm;
	}

	public String getStatut() {
		return statut;
	}

	public String getRokVarianty() {
		return rokVarianty;
	}

	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	public String getSemestr() {
		return semestr;
	}

	public CasovaRada getCasovaRada() {
		return casovaRada;
	}

	public DenVTydnu getDen() {
		return den;
	}

	public int getHodVyucOd() {
		return hodVyucOd;
	}

	public int getHodVyucDo() {
		return hodVyucDo;
	}

	public int getHodOd() {
		return hodOd;
	}

	public int getHodDo() {
		return hodDo;
	}

	public int getHodSkutOd() {
		return hodSkutOd;
	}

	public int getHodSkutDo() {
		return hodSkutDo;
	}

	/**
	 * Boxes the int field, so a missing value comes back as -1, not null.
	 */
	public Integer getPocetVyucHodin() {
		return pocetVyucHodin;
	}

	public char getTyden() {
		return tyden;
	}

	public ValueLocalized getTydenStr() {
		return tydenStr;
	}

	public int getTydenOd() {
		return tydenOd;
	}

	public int getTydenDo() {
		return tydenDo;
	}

	public String getCisloMistnosti() {
		return cisloMistnosti;
	}

	public String getZkrBudovy() {
		return zkrBudovy;
	}

	public Long getGrupIdno() {
		return grupIdno;
	}

	public char getJeNadrazena() {
		return jeNadrazena;
	}

	public char getMaNadrazenou() {
		return maNadrazenou;
	}

	public int getPlan() {
		return plan;
	}

	public int getObsazeni() {
		return obsazeni;
	}

	public String getKontakt() {
		return kontakt;
	}

	public String getPoznamka() {
		return poznamka;
	}

	public String getUrl() {
		return url;
	}

	public String getVyucJazyk() {
		return vyucJazyk;
	}

	public char getPlatnost() {
		return platnost;
	}

	public String getOwner() {
		return owner;
	}

    public Integer getTypAkce() {
		return typAkce;
	}

	public LocalDate getDatumOd() {
		return datumOd;
	}

	public LocalDate getDatumDo() {
		return datumDo;
	}

	public LocalDate getDatum() {
		return datum;
	}

	public List<RozvrhovaAkceUcitel> getUciteleAkce() {
		return uciteleAkce;
	}

	public ValueLocalized getPlatnostStr() {
		return platnostStr;
	}

    public String getNazevPredmetuEn() {
        return nazevPredmetuEn;
    }

    public String getNazevPredmetuCs() {
        return nazevPredmetuCs;
    }

    /**
     * StagBeanUtils.getLanguageVariant chooses between the Czech and English names for the locale.
     */
    public String getNazevPredmetuLang(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, nazevPredmetuCs, nazevPredmetuEn);
    }

    public int getPocetJinych() {
        return pocetJinych;
    }

    public void setPocetJinych(int pocetJinych) {
        this.pocetJinych = pocetJinych;
    }

	public String getKrouzky() {
		return krouzky;
	}

	public void setKrouzky(String krouzky) {
		this.krouzky = krouzky;
	}

    public String getZakazaneAkce() {
        return zakazaneAkce;
    }

    public void setZakazaneAkce(String zakazaneAkce) {
        this.zakazaneAkce = zakazaneAkce;
    }

    /**
     * Leaves out statut, owner, zakazaneAkce and casoprostorNekonaSe.
     */
    @Override
	public String toString() {
		return "RozvrhovaAkce{" +
				"roakIdno="+roakIdno+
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
				", pocetVyucHodin=" + pocetVyucHodin +
				", tyden=" + tyden +
				", tydenStr='" + tydenStr + '\'' +
				", tydenOd=" + tydenOd +
				", tydenDo=" + tydenDo +
				", cisloMistnosti='" + cisloMistnosti + '\'' +
				", zkrBudovy='" + zkrBudovy + '\'' +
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
				", krouzky=" + krouzky +
				", uciteleAkce=" + uciteleAkce +
				", pocetJinych=" + pocetJinych +
				'}';
	}
}
