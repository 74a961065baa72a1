package cz.zcu.stag.beans.rozvrh;

import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;

/**
 * Casoprostorová akce služby rozvrh.
 * 
 */
public class CasoprostorovaAkce implements Serializable {
	private static final long serialVersionUID = 4547420429433594890L;
	private static final Logger logger = Logger.getLogger(CasoprostorovaAkce.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	// Vlastní typ akce (jen popisné)
	public static final int TYP_AKCE_ZKOUSKA = 3;
	public static final int TYP_AKCE_BLOKACE_ZKOUSKA = 4;
	public static final int TYP_AKCE_VYUK_JEDNAKCE = 5;
	public static final int TYP_AKCE_KOMERC_JEDNAKCE = 6;
	public static final int TYP_AKCE_REKONSTRUKCE = 7;
	public static final int TYP_AKCE_PRIJIMACKY = 8;
	public static final int TYP_AKCE_BLOKACE = 9;	
	public static final int TYP_AKCE_OTHER = 10;
	public static final int TYP_AKCE_ROCNIKOVE_ZAPISY = 11;
	public static final int TYP_AKCE_STATNICOVE_KOMISE = 12;
	
	// Druh akce (DRUHAKCE)
	public static final char DRUH_ROZVRHOVA_AKCE = 'R';
	public static final char DRUH_ROZVRHOVA_MEGAAKCE = 'S';
	public static final char DRUH_BLOKACE = 'B';
	public static final char DRUH_GRUPA_ZKOUSEK = 'G';
	public static final char DRUH_JEDNORAZOVA_AKCE = 'J';
	public static final char DRUH_PRIJIMACI_RIZENI = 'P';
	/**
	 * loadFromResultSet reads both 'P' and 'T' as TYP_AKCE_PRIJIMACKY.
	 */
	public static final char DRUH_PRIJIMACI_RIZENI2 = 'T';
	public static final char DRUH_ZKOUSKA = 'Z';
	public static final char DRUH_ROCNIKOVE_ZAPISY = 'A';
	public static final char DRUH_STATNICOVE_KOMISE = 'K';
	
	private char druhAkce;
	private Long referencedIdno;
	private String nazev;
	private String pracZkr;
	private String zkrPredm;
	private String rokVarianty;
	private String rokPlatnosti;
	private String semestr;
	private String nazevPredmetuCs;
	private String nazevPredmetuEn;
	private String casovaRadaKey;		// klic zaznamu casove rady
	private CasovaRada casovaRada;	// resolvuje se v postProcessResultSet()
	private DenVTydnu den;		// nemusi byt vzdy vyplneno
	private int hodVyucOd;		// neni-li vyplneno, je -1
	private int hodVyucDo;		// neni-li vyplneno, je -1
	private int hodSkutOd;
	private int hodSkutDo;
	private char tyden;
	private ValueLocalized tydenStr;	// resolvuje se v postProcessResultSet()
	/**
	 * tydenOd and tydenDo are 0 when the column is NULL, unlike the -1 used for hodVyucOd and
	 * hodVyucDo.
	 */
	private int tydenOd;
	private int tydenDo;
	private String cisloMistnosti;
	private String zkrBudovy;
	private Integer typAkce;		// konstanta resolvovana od atributu druhu akce, nemusi byt vzdy vyplneno!!!
	private String typTerminu;
	private LocalDate datumOd;
	private LocalDate datumDo;
	private LocalDate datum;
	private char platnost;
	private Long grupIdno;	// muze byt NULL
	private ValueLocalized platnostStr;	// resolvuje se v postProcessResultSet()
	private String kontakt;
	private String krouzky;
	private String poznamka;
	
	private Integer obsazeni;
	private Integer plan;	

	private List<RozvrhovaAkceUcitel> uciteleAkce = new ArrayList<RozvrhovaAkceUcitel>(1);

	/**
	 * This default is an immutable empty list, so callers cannot add to it.
	 */
	private List<CasoprostorovaUdalostNekonaSe> casoprostorNekonaSe = Collections.emptyList();

	private String platnostTerminu;
	private String typJednAkce;

	private String owner;
	
	private String zakazaneAkce;
	
	public CasoprostorovaAkce() {
		super();
	}

	/**
	 * Fills this object from the current row and returns this, so the call can be chained with
	 * postProcessResultSet. Every column read here except typ_terminu must be in the query, or
	 * SQLException is thrown.
	 */
	@SuppressWarnings("unchecked")
	public CasoprostorovaAkce loadFromResultSet(final ResultSet rs) throws SQLException {
		
		// Nullable numeric columns are checked with getObject first because JDBC getLong and
		// getInt return 0 for SQL NULL, which would look like a real 0.
		this.referencedIdno = (rs.getObject("referencedidno")==null)?(null):(rs.getLong("referencedidno"));
		this.obsazeni = (rs.getObject("obsazeni")==null)?(null):(rs.getInt("obsazeni"));
		this.owner = rs.getString("owner");
		this.semestr = rs.getString("semestr");
		this.plan = (rs.getObject("plan")==null)?(null):(rs.getInt("plan"));
		
		this.nazev = rs.getString("nazev");
		this.pracZkr = rs.getString("prac_zkr");
		this.zkrPredm = rs.getString("zkr_predm");
		this.rokVarianty = rs.getString("rok_varianty");
		this.rokPlatnosti = rs.getString("rok_platnosti");
		this.nazevPredmetuCs = rs.getString("nazevPredmetuCs");
		this.nazevPredmetuEn = rs.getString("nazevPredmetuEn");
		final String druhAkceX = rs.getString("druhakce");
		// An empty or NULL kind is read as a timetable event 'R'. Only the first character is
		// kept, so "RX" is read as 'R'.
		this.druhAkce = (druhAkceX==null || druhAkceX.length() == 0)?(DRUH_ROZVRHOVA_AKCE):(druhAkceX.charAt(0));
		this.casovaRadaKey = rs.getString("casova_rada");
		this.den = DenVTydnu.getDenVTydnu(rs.getString("den"));		
		this.hodVyucOd = (rs.getObject("hod_vyuc_od")==null)?(-1):(rs.getInt("hod_vyuc_od"));
		this.hodVyucDo = (rs.getObject("hod_vyuc_do")==null)?(-1):(rs.getInt("hod_vyuc_do"));
		this.hodSkutOd = StagBeanUtils.dayTimeToMinute((rs.getObject("skut_hod_od")==null)?(null):(rs.getTime("skut_hod_od")));
		this.hodSkutDo = StagBeanUtils.dayTimeToMinute((rs.getObject("skut_hod_do")==null)?(null):(rs.getTime("skut_hod_do")));
		final String tydenStrX = rs.getString("tyden");
		// An empty or NULL week type defaults to 'K'. postProcessResultSet later looks this
		// character up in the "TYDEN" code list.
		this.tyden = (tydenStrX==null || tydenStrX.length() == 0)?('K'):(tydenStrX.charAt(0));
		this.tydenOd = (rs.getObject("tyden_od")==null)?(0):(rs.getInt("tyden_od"));
		this.tydenDo = (rs.getObject("tyden_do")==null)?(0):(rs.getInt("tyden_do"));
		this.zkrBudovy = rs.getString("zkr_budovy");
		this.cisloMistnosti = rs.getString("cislo_mist");
		this.kontakt = rs.getString("kontakt");
		this.krouzky = rs.getString("x_krouzky");
		this.zakazaneAkce = rs.getString("x_zakazane_akce");
		this.poznamka = rs.getString("poznamka");
		this.grupIdno = (rs.getObject("grupidno")==null)?(null):(rs.getLong("grupidno"));
		final String platnostStrX = rs.getString("platnost");
		// An empty or NULL validity defaults to 'N'. It is looked up in "PLATNOST_RA".
		this.platnost = (platnostStrX==null || platnostStrX.length() == 0)?('N'):(platnostStrX.charAt(0));
		this.platnostTerminu = rs.getString("platnost_terminu");
		this.typJednAkce = rs.getString("typ_jed_akce");
		this.datumOd = null;
		this.datumDo = null;
		if(rs.getObject("datum_od")!=null) {
			this.datumOd = new LocalDate(rs.getDate("datum_od"));
		}
		if(rs.getObject("datum_do")!=null) {
			this.datumDo = new LocalDate(rs.getDate("datum_do"));
		}
		this.datum = null;
		if(rs.getObject("datum")!=null) {
			this.datum = new LocalDate(rs.getDate("datum"));
		}
		
		// typAkce is derived from druhAkce in the branches below. The order matters because an
		// exam can match more than one branch.
		if(this.druhAkce == DRUH_ROZVRHOVA_AKCE) {
			// Pro druh rozvrhove akce "R" je typ akce ulozen jako retezec, porovnava se s puvodnim slovnikem
			final String typAkceKey = rs.getString("typakce");
			// For kind 'R', the values 0 to 2 are the positions in RozvrhovaAkce.TYPY_AKCI_TXT. A
			// key matching none of them leaves typAkce null.
			if(RozvrhovaAkce.TYPY_AKCI_TXT[0].equals(typAkceKey)) {
				this.typAkce = RozvrhovaAkce.TYP_AKCE_PR;
			} else if(RozvrhovaAkce.TYPY_AKCI_TXT[1].equals(typAkceKey)) {			
				this.typAkce = RozvrhovaAkce.TYP_AKCE_CV;
			} else if(RozvrhovaAkce.TYPY_AKCI_TXT[2].equals(typAkceKey)) {			
				this.typAkce = RozvrhovaAkce.TYP_AKCE_SE;
			}
		} else {
			if(this.druhAkce == DRUH_BLOKACE) {
				this.typAkce = TYP_AKCE_BLOKACE;
			} else if((DRUH_GRUPA_ZKOUSEK == this.druhAkce  || DRUH_ZKOUSKA == this.druhAkce)  && "B".equalsIgnoreCase(this.platnostTerminu)) {
				this.typAkce = TYP_AKCE_BLOKACE_ZKOUSKA;
			} else {

				if(DRUH_GRUPA_ZKOUSEK == this.druhAkce  || DRUH_ZKOUSKA == this.druhAkce) {
					this.typAkce = TYP_AKCE_ZKOUSKA;
					// typ_terminu is read only for exams. When the column is absent from the
					// query, typTerminu stays null and loading continues.
					try {
						this.typTerminu = rs.getString("typ_terminu");
					} catch (SQLException e) {
						// sloupec typ_terminu nemusi byt ve vysledku dotazu
					}
				} else {
					if(this.druhAkce == DRUH_JEDNORAZOVA_AKCE) {
						// For kind 'J', a null or unrecognised typ_jed_akce leaves typAkce null.
						if("vy".equalsIgnoreCase(typJednAkce)) {
							this.typAkce = TYP_AKCE_VYUK_JEDNAKCE;
						} else if("ko".equalsIgnoreCase(typJednAkce)) {									
							this.typAkce = TYP_AKCE_KOMERC_JEDNAKCE;
						} else if("re".equalsIgnoreCase(typJednAkce)) {									
							this.typAkce = TYP_AKCE_REKONSTRUKCE;
						}
					} else if(DRUH_PRIJIMACI_RIZENI2==this.druhAkce || DRUH_PRIJIMACI_RIZENI==this.druhAkce) {
						this.typAkce = TYP_AKCE_PRIJIMACKY;
					} else if(DRUH_STATNICOVE_KOMISE==this.druhAkce) {
						this.typAkce = TYP_AKCE_STATNICOVE_KOMISE;
					} else if(DRUH_ROCNIKOVE_ZAPISY==this.druhAkce) {
						this.typAkce = TYP_AKCE_ROCNIKOVE_ZAPISY;
					} else {
						// Every other kind, including 'S', ends up as TYP_AKCE_OTHER.
						this.typAkce = TYP_AKCE_OTHER;
					}
				}
			}
		}
		
		
		// Nacitam učitele akce 		
		final String xUcitele = rs.getString("x_ucitele");
		// Entries are separated by ';'. An entry that fails to parse is logged and skipped, so the
		// list can be shorter than the number of entries. When the column is empty, uciteleAkce is
		// left unchanged.
		if (StringUtils.isNotEmpty(xUcitele)) {
			String[] split = xUcitele.split(";");
			this.uciteleAkce = new ArrayList<RozvrhovaAkceUcitel>(split.length);
			for (String s : split) {
				try {
					this.uciteleAkce.add(new RozvrhovaAkceUcitel(s));
				}catch (Exception e) {
					logger.error("Chyba pri nacitani CA-ucitele", e);
				}
			}
		}
		
		// udalost, kdy se nekona a je vysvetlena
		final String cpNekonaSe = rs.getString("cp_nekona_se");
		// An empty column resets the list to the immutable empty list. Otherwise unparsable
		// entries are logged and skipped, as with teachers.
		if (StringUtils.isEmpty(cpNekonaSe)) {
			this.casoprostorNekonaSe = Collections.emptyList();
		} else {
			String[] split = cpNekonaSe.split(";");
			this.casoprostorNekonaSe = new ArrayList<CasoprostorovaUdalostNekonaSe>(split.length);
			for (String s : split) {
				try {
					this.casoprostorNekonaSe.add(new CasoprostorovaUdalostNekonaSe(s));
				} catch (Exception e) {
					logger.error("Chyba pri nacitani RA", e);
				}
			}
		}
		
		return this;
	}

	/**
	 * Resolves code-list values from the keys read by loadFromResultSet and must run after it.
	 * Until it runs, getCasovaRada, getTydenStr and getPlatnostStr return null. casovaRadaKey is
	 * cleared here, so a second call would look up the time series with a null key.
	 */
	public CasoprostorovaAkce postProcessResultSet(final CiselnikyManagerNew ciselnikyManagerNew) {
		this.casovaRada =ciselnikyManagerNew.getCasovaRada(this.casovaRadaKey);
		this.casovaRadaKey = null;	// Naplnil jsem objekt, je tedy zbytecny, zbavuji se jej...
		
		this.tydenStr = ciselnikyManagerNew.getItem("TYDEN",""+this.tyden);		
		this.platnostStr = ciselnikyManagerNew.getItem("PLATNOST_RA", String.valueOf(this.platnost));
		
		if (uciteleAkce!=null)
			uciteleAkce.forEach(it->it.postProcessResultSet(ciselnikyManagerNew));
		
		return this;
	}
	
	
	/**
	 * @return Druh rozvrhové akce (R=Rozvrhová akce, B=Blokace, Z=Zkouška atp.)
	 */
	public char getDruhAkce() {
		return this.druhAkce;
	}



	/**
	 * @return Referencované IDNO akce
	 */
	public Long getReferencedIdno() {
		return this.referencedIdno;
	}
	
	
	/**
	 * @return Název akce
	 */
	public String getNazev() {
		return this.nazev;
	}

	/**
	 * @return Časová řada rozvrhové aktivity
	 */
	public CasovaRada getCasovaRada() {
		return this.casovaRada;
	}

	/**
	 * @return Čas začátku v minutách od půlnoci
	 */
	public int getHodSkutOd() {
		return this.hodSkutOd;
	}

	/**
	 * @return Čas konce v minutách od půlnoci
	 */
	public int getHodSkutDo() {
		return this.hodSkutDo;
	}
	
	/**
	 * @return Typ týdne (K=Každý, není-li vyplněno)
	 */
	public char getTyden() {
		return this.tyden;
	}

	/**
	 * @return Den v týdnu - nemusí být vždy vyplněno
	 */
	public DenVTydnu getDen() {
		return this.den;
	}

	/**
	 * @return Lokalizovaný String pro týden - nemusí být vždy vyplněno
	 */
	public ValueLocalized getTydenStr() {
		return this.tydenStr;
	}

	/**
	 * @return Číslo týdne od kdy se koná akce
	 */
	public int getTydenOd() {
		return this.tydenOd;
	}

	/**
	 * @return Číslo týdne do kdy se koná akce
	 */
	public int getTydenDo() {
		return this.tydenDo;
	}

	/**
	 * @return Číslo místnosti v budově pro konání akce
	 */
	public String getCisloMistnosti() {
		return this.cisloMistnosti;
	}
	
	/**
	 * @return Zkratka budovy, ve které se akce koná
	 */
	public String getZkrBudovy() {
		return this.zkrBudovy;
	}
	
	/**
	 * @return Typ akce (konstanty TYP_AKCE_*), nemusí být vyplněno
	 */
	public Integer getTypAkce() {
		return this.typAkce;
	}

	/**
	 * @return Datum od, je-li vyplněno...
	 */
	public LocalDate getDatumOd() {
		return this.datumOd;
	}
	

	/**
	 * @return Datum do, je-li vyplněno...
	 */
	public LocalDate getDatumDo() {
		return this.datumDo;
	}
	
	
	/**
	 * @return Konkrétní datum konání, je-li vyplněno
	 */
	public LocalDate getDatum() {
		return this.datum;
	}

	/**
	 * @return Seznam vyučujících
	 */
	public List<RozvrhovaAkceUcitel> getUciteleAkce() {
		// Returns the internal list itself, so changes made by the caller affect this object.
		return this.uciteleAkce;
	}

	/**
	 * @return Kontakt pokud je vyplněno
	 */
	public String getKontakt() {
		return this.kontakt;
	}
	
	/**
	 * @return Kroužky akce
	 */
	public String getKrouzky() {
		return this.krouzky;
	}
	
	/**
	 * @return Lokalizovaný string platnosti záznamu
	 */
	public ValueLocalized getPlatnostStr() {
		return this.platnostStr;
	}

	/**
	 * @return Znak platnosti záznamu (N, není-li vyplněno)
	 */
	public char getPlatnost() {
		return this.platnost;
	}
	
	/**
	 * @return Rok platnosti záznamu
	 */
	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	/**
	 * @return Platnost termínu zkoušky ("B" u zkoušek znamená blokaci)
	 */
	public String getPlatnostTerminu() {
		return this.platnostTerminu;
	}
	
	/**
	 * @return Typ jednorázové akce (ko=komerční, vy=výuková, re=rekonstrukce)
	 */
	public String getTypJednAkce() {
		return this.typJednAkce;
	}

	/** 
	 * @return Zkr. pracoviště, nemusí být vyplněno
	 */
	public String getPracZkr() {
		return this.pracZkr;
	}

	/** 
	 * @return Zkratka předmětu, nemusí být vyplněno
	 */
	public String getZkrPredm() {
		return this.zkrPredm;
	}

	/** 
	 * @return Rok varianty, nemusí být vyplněno
	 */
	public String getRokVarianty() {
		return this.rokVarianty;
	}

	/**
	 * @return Obsazení, je-li vyplněno
	 */
	public Integer getObsazeni() {
		return this.obsazeni;
	}

	/**
	 * @return Plán obsazení, je-li vyplněno
	 */
	public Integer getPlan() {
		return this.plan;
	}
	
	/**
	 * @return Anglický název předmětu
	 */
	public String getNazevPredmetuEn() {
		return this.nazevPredmetuEn;
	}
	
	/**
	 * @return Český název předmětu
	 */
	public String getNazevPredmetuCs() {
		return this.nazevPredmetuCs;
	}
	
	/**
	 * @return Název předmětu v jazyce podle locale (cz/en)
	 */
	public String getNazevPredmetuLang(final Locale locale) {
		return StagBeanUtils.getLanguageVariant(locale, this.nazevPredmetuCs, this.nazevPredmetuEn);
	}
	
	/**
	 * @return Semestr
	 */
	public String getSemestr() {
		return this.semestr;
	}
	
	/**
	 * @return Vyučovací hodina od (-1, není-li vyplněno)
	 */
	public int getHodVyucOd() {
		return this.hodVyucOd;
	}

	/**
	 * @return Vyučovací hodina do (-1, není-li vyplněno)
	 */
	public int getHodVyucDo() {
		return this.hodVyucDo;
	}
	

	/**
	 * @return IDNO grupy, nemusí být vyplněno!!!
	 */
	public Long getGrupIdno() {
		return this.grupIdno;
	}
	
	/**
	 * @return Poznámka, nemusí byt vyplněna
	 */
	public String getPoznamka() {
		return this.poznamka;
	}
	
	/**
	 * @return Vlastník záznamu
	 */
	public String getOwner() {
		return this.owner;
	}
	
	
	/**
	 * @return Zakázané akce
	 */
	public String getZakazaneAkce() {
		return zakazaneAkce;
	}
	

	/**
	 * @return Časoprostorové události, kdy se akce nekoná nebo koná jinak
	 */
	public List<CasoprostorovaUdalostNekonaSe> getCasoprostorNekonaSe() {
		return this.casoprostorNekonaSe;
	}

		
	/**
	 * @return Typ termínu zkoušky (vyplněno jen u zkoušek)
	 */
	public String getTypTerminu() {
		return this.typTerminu;
	}

}
