/*
 * Models one timetable event that is loaded from the database and edited in the schedule editor,
 * holding its subject, day, time, week range, room, teachers, groups and state flags.
 * loadFromResultSet fills the fields from a row, at most once per RA_REFRESH_MIN_INTERVAL. Each
 * setter checks its isReadOnly* rule, compares the old and new value and calls onChanged before
 * storing; onChanged records an undo operation, sets the changed flag and broadcasts a
 * RoakceChangedMessage. Time is kept as lesson numbers against a CasovaRada, as raw minutes, and
 * as the effective hodSkutOd/hodSkutDo derived from them.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.exceptions.IllegalRoakceArgumentException;
import cz.zcu.stag.rozvrheditor.exceptions.REDatabaseException;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.CasoprostorItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.logic.managers.RECasovaRadaManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REKrouzekManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrharManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.managers.REStudentManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;
import cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoRoakceChanged;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceMustRepaintMessage;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.awt.Color;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.joda.time.DateTime;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.RowMapperResultSetExtractor;
import org.springframework.util.Assert;

/**
 * Through PrimaryKeySerializable only roakIdno is written to and read from XML. Through
 * Comparable, events are ordered by day, first date, effective times and id.
 */
public class RozvrhovaAkce implements PrimaryKeySerializable, Comparable, CasoprostorovaUdalost, StagEntity {

	private static final Logger logger = Logger.getLogger(RozvrhovaAkce.class);
	/**
	 * Read once when the class loads, so a later change to the logger level does not turn the
	 * debug line in setMistnost on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * The type constants are the indices into TYPY_AKCI_TXT, TYPY_AKCI_POPIS and a subject's
	 * student counts. A typAkce of -1 means the type is not set yet, and the description methods
	 * print "?" for it.
	 */
	public static final int POCET_TYPU_AKCI = 3;

	public static final int TYP_AKCE_PR = 0;
	public static final int TYP_AKCE_CV = 1;
	public static final int TYP_AKCE_SE = 2;

	public static final String[] TYPY_AKCI_TXT = {"Př", "Cv", "Se"};
	public static final String[] TYPY_AKCI_POPIS = {"Přednáška", "Cvičení", "Seminář"};

	public static final String[] DNY_V_TYDNU_TXT = {"Po", "Út", "St", "Čt", "Pá", "So", "Ne"};
	
	/**
	 * Values of platnost. loadFromResultSet maps a null or empty DB value to 'N'. setPlatnost
	 * clears the subject's cached event count only when the value moves into or out of
	 * PLATNOST_ZRUSENA.
	 */
	public final static char PLATNOST_PLATNA = 'A';
	public final static char PLATNOST_ZRUSENA = 'Z';
	public final static char PLATNOST_V_PRIPRAVE = 'P';
	public final static char PLATNOST_BLOKACE = 'B';
	public final static char PLATNOST_NEPLATNA = 'N';

	/**
	 * Minimum gap in milliseconds between two loads of the same instance from a result set;
	 * loadFromResultSet returns without reading if it is called sooner.
	 */
	public final static int RA_REFRESH_MIN_INTERVAL = 20000;

	/**
	 * Stays null until the event is saved; isNew and the undo logic treat a null id as an event
	 * with no database row.
	 */
	protected Long roakIdno;
	protected Long roakIdnoKopie;
	/**
	 * Set by onChanged for every non-fictive event and cleared at the end of loadFromResultSet, so
	 * it marks edits that are not yet saved.
	 */
	protected boolean changed = false;
	
	protected PredmetVarianta predmet;
	protected String semestr;
	protected CasovaRada casovaRada;
	protected DenVTydnu den;
	protected Integer hodVyucOd;
	protected Integer hodVyucDo;
	
	//hodOd/hodDo: Slouzi pouze pro ulozeni Od/Do, kdyz je nastaveno casOd/casDo, ale neni nastavena casovaRada
	protected Integer hodOd;
	protected Integer hodDo;
	
	//aktualne pouzity CAS - pouziva se na vsech strankach rozvrhoveho editoru
	//pokud je casovaRada nastavena, nastavi se podle ni
	//jinak je stejny jako casOd/casDo
	protected Integer hodSkutOd;
	protected Integer hodSkutDo;

	protected String tyden; //K,S,L,J (jiny)
	protected String tydenStr; //popis tydne zobrazen v tabulce: Kazdy, Sudy, ...
	protected Integer tydenOd;
	protected Integer tydenDo;
	
	/**
	 * Filled lazily by getDatumyKonaniAkce and set to null whenever the week type or week range
	 * changes. Copying routines pass the same map reference to the target.
	 */
	private HashMap<DenVTydnu, List<KalendarItem>> datumyKonaniAkce = null; //cache datumu konani podle dne
	
	protected Mistnost mistnost;
	protected Mistnost dbMistnost; //mistnost, se kterou je akce v databazi, pouzivá se pro detekci změny místnosti
	
	protected Long grupIdno;
	protected char jeNadrazena; //hodnoty: A/N
	protected char maNadrazenou;
	/**
	 * Defaults to 'A' for events created in memory; loadFromResultSet overwrites it with 'A' or
	 * 'N' from the row.
	 */
	protected char kapKontrola = 'A';
	protected Long skraIdno;
	protected Integer plan;
	protected Integer obsazeni;
	protected String kontakt;
	protected String poznamka;
	protected String url;
	protected String vyucJazyk;
	protected char platnost;
	protected int typAkce;
	protected StagUser owner;

	//vyucujici + % se kterym se podili
	protected UcitelRozvrhoveAkce ucitel;
	
	//vyucujici z DB (pro uchovani stavu z DB), pouziva se pro detekci zmeny uciteli
	protected UcitelRozvrhoveAkce dbUcitel;
	
	/**
	 * Starts as an empty list so that the tooltip and the getters have a list to read before
	 * loading. Only loadFromResultSet and the setters replace it, and the copy routines do not
	 * copy it.
	 */
	protected List<Krouzek> krouzky = new ArrayList<Krouzek>(0);
	
	protected List<UcitelRozvrhoveAkce> dalsiUcitele = new ArrayList<UcitelRozvrhoveAkce>(0);
	protected ZakazanaAkceList zakazaneAkce = new ZakazanaAkceList(new ArrayList(0));
	
	protected REDatabaseException lastSaveException;
	
	protected boolean readOnly;

	private Kolize kolize;

	private boolean veVyrobe = false;
	private boolean invalidated = false;

	/**
	 * Chosen so that the first load is never throttled: with RA_REFRESH_MIN_INTERVAL of 20000 the
	 * start value is -20010, and any real current time is above -20010 + 20000 = -10.
	 */
	private long lastDBSynchronized = - (RA_REFRESH_MIN_INTERVAL + 10);
	
	/**
	 * Fictive events skip the undo snapshot and the changed flag in onChanged, and every
	 * isReadOnly* check except isReadOnlyOwner returns false for them.
	 */
	private boolean fiktivni = false;
	/** kdyz je fiktivni, ukazuje na akci v rozvrhu, ktera je rodicem (origem) fiktivni akce */
	private RozvrhovaAkce fiktivniProAkci = null;
	/** mistnosti predane pri vytvoreni fiktivni akce */
	private List<Mistnost> fiktivniMistnosti = null;
	
	private RozvrhovaAkce duplikovanoZAkce = null; //ukazuje, ze se akce duplikovala z jine akce (nastavuje se v metode duplicate)
	
	/** akce je klon nejake jine akce, vytvoreny pro undo */
	private RozvrhovaAkce clonedFromRoakce;
	
	private boolean zobrazenKolizniProstor = false;
	
	private boolean zobrazenaCasoprostorovaUdalost = false;
	
	/** Zobrazená časoprostorová událost. */
	private CasoprostorItem casoprostorovaUdalost;

	/**
	 * Labels passed to onChanged. Changes labelled TYP_ZMENY_GRUPA, TYP_ZMENY_SKRAIDNO or
	 * TYP_ZMENY_UNDO never add an undo operation.
	 */
	private static final String TYP_ZMENY_VE_VYROBE = "Ve výrobě";
	private static final String TYP_ZMENY_PREDMET = "Předmět";
	private static final String TYP_ZMENY_DEN = "Den";
	private static final String TYP_ZMENY_CAS = "Čas";
	private static final String TYP_ZMENY_TYDEN = "Týden";
	private static final String TYP_ZMENY_TYDEN_ODDO = "Týden od-do";
	private static final String TYP_ZMENY_MISTNOST = "Místnost";
	private static final String TYP_ZMENY_GRUPA = "Skupina";
	private static final String TYP_ZMENY_SKRAIDNO = "Společně vyučované akce";
	private static final String TYP_ZMENY_PLAN = "Plán";
	private static final String TYP_ZMENY_KONTAKT = "Kontakt";
	private static final String TYP_ZMENY_POZNAMKA = "Poznámka";
	private static final String TYP_ZMENY_URL = "URL";
	private static final String TYP_ZMENY_OWNER = "Vlastník";
	private static final String TYP_ZMENY_JAZYK = "Jazyk";
	private static final String TYP_ZMENY_PLATNOST = "Platnost";
	private static final String TYP_ZMENY_TYP_AKCE = "Typ akce";
	private static final String TYP_ZMENY_UCITEL = "Učitel";
	private static final String TYP_ZMENY_UNDO = "Undo";
				
	public RozvrhovaAkce() {
	}

	/**
	 * Builds a display-only event from a CasoprostorItem; nastavProCasoprostorovouUdalost marks it
	 * read-only and leaves roakIdno null.
	 */
	public RozvrhovaAkce(CasoprostorItem casoprostorItem) {
		nastavProCasoprostorovouUdalost(casoprostorItem);
	}

	/**
	 * Chooses the value to store during a load. With onlyUpdating false the new value always wins.
	 * With onlyUpdating true a null new value keeps the old one, for example old 5 and new null
	 * gives 5, while old null and new 7 gives 7.
	 */
	private static <E> E doUpdate(boolean onlyUpdating, E oldValue, E newValue) {
		if (!onlyUpdating) {
			return newValue;
		}
		if (oldValue != null && newValue == null) {
			return oldValue;
		}
		return newValue;
	}
	/**
	 * Nastaví, že akce nemá synchronizaci s DB.
	 */
	public void setOutOfSync() {
		// Puts the timestamp back to its start value, so the next loadFromResultSet call reads the
		// row no matter how recently the last load ran.
		lastDBSynchronized = - (RA_REFRESH_MIN_INTERVAL + 10);
	}
	
	/**
	 * Maps each row to a Student. It looks up the student by os_cislo in the student manager's
	 * cache first; on a miss it builds the student from the row and stores it in that cache, so
	 * later rows with the same number reuse one instance.
	 */
	private static RowMapperResultSetExtractor<Student> studentExtractor = new RowMapperResultSetExtractor<>(
			new RowMapper<Student>() {
				@Override
				public Student mapRow(ResultSet resultSet, int rowNum) throws SQLException {
					REStaticAccess reStaticAccess = REStaticAccess.getInstance();
					REStudentManager reStudentManager = reStaticAccess.getReStudentManager();
					Student student = reStudentManager.getStudentJenZCache(
							resultSet.getString("os_cislo"));
					if (student == null) {
						student = new Student();
						student.loadFromResultSet(resultSet, reStaticAccess.getReCiselnikManager().getCiselniky(),
								reStaticAccess.getRePlanManager());
						reStudentManager.ulozStudentaDoCache(student);
					}
					return student;
				}					
			}
	);
	
	/**
	 * Naplni promene akce udaji z radku.
	 * Pri onlyUpdating=true se u casovych udaju nahrazuji jen hodnoty, ktere v DB nejsou null.
	 * Nacitani se provede nejdrive po uplynuti RA_REFRESH_MIN_INTERVAL od posledniho nacteni.
	 *
	 * @param resultSet
	 * @param cis
	 * @param reUcitelManager
	 * @param rePredmetManager
	 * @param reMistnostManager
	 * @param reCasovaRadaManager
	 * @param reRozvrharManager
	 * @param reKrouzekManager
	 * @param rePlanManager
	 * @param onlyUpdating
	 * @throws SQLException
	 */
	public void loadFromResultSet(ResultSet resultSet, RECiselnikManager cis, REUcitelManager reUcitelManager, REPredmetManager rePredmetManager,
			REMistnostManager reMistnostManager, RECasovaRadaManager reCasovaRadaManager, RERozvrharManager reRozvrharManager,
			REKrouzekManager reKrouzekManager, REPlanManager rePlanManager, boolean onlyUpdating) throws SQLException {
		// The throttle compares against the time of the last real load; for example, a load at
		// 100000 ms blocks further loads until 120000 ms.
		long actTime = System.currentTimeMillis();
		//nacitani se provede az po uplynuti RA_REFRESH_MIN_INTERVAL od posledniho
		if (actTime < lastDBSynchronized + RA_REFRESH_MIN_INTERVAL) {
			return;
		}
		lastDBSynchronized = actTime;
		
		// JDBC getLong and getInt return 0 for SQL NULL, which is why the nullable columns below
		// are first tested with getObject and mapped to null.
		this.roakIdno = resultSet.getLong("roakidno");
		roakIdnoKopie = resultSet.getObject("roakidno_kopie") == null ? null : resultSet.getLong("roakidno_kopie");
		
		// Subject and room are always replaced from the row. The timing fields go through
		// doUpdate, so with onlyUpdating a NULL column does not wipe a value that is already in
		// memory.
		this.predmet = rePredmetManager.getPredmet(resultSet.getString("prac_zkr"), resultSet.getString("zkr_predm"));
		semestr = resultSet.getString("semestr");
		this.casovaRada = doUpdate(onlyUpdating, this.casovaRada, reCasovaRadaManager.getCasovaRada(resultSet.getString("casova_rada")));
		this.den = doUpdate(onlyUpdating, this.den, cis.getDenVTydnu(resultSet.getString("den")));
		this.hodVyucOd = doUpdate(onlyUpdating, this.hodVyucOd, resultSet.getObject("hod_vyuc_od") == null ? null : resultSet.getInt("hod_vyuc_od"));
		this.hodVyucDo = doUpdate(onlyUpdating, this.hodVyucDo, resultSet.getObject("hod_vyuc_do") == null ? null : resultSet.getInt("hod_vyuc_do"));
		this.hodOd = doUpdate(onlyUpdating, this.hodOd, TimeUtils.dayTimeToMinute(resultSet.getObject("hod_od") == null ? null : new DateTime(resultSet.getTime("hod_od"))));
		this.hodDo = doUpdate(onlyUpdating, this.hodDo, TimeUtils.dayTimeToMinute(resultSet.getObject("hod_do") == null ? null : new DateTime(resultSet.getTime("hod_do"))));
		// Must run after casovaRada, hodVyucOd/Do and hodOd/Do are set, because the effective
		// times are derived from them.
		aktualizujSkutecnyCas();
		tyden = resultSet.getString("tyden");
		// The week text comes from the TYDEN code list; a null tyden is looked up as the string
		// "null".
		tydenStr = cis.getCiselniky().getCiselnikValue("TYDEN", "" + tyden);
		tydenOd = doUpdate(onlyUpdating, this.tydenOd, resultSet.getObject("tyden_od") == null ? null : resultSet.getInt("tyden_od"));
		tydenDo = doUpdate(onlyUpdating, this.tydenDo, resultSet.getObject("tyden_do") == null ? null : resultSet.getInt("tyden_do"));
		this.mistnost = reMistnostManager.getMistnost(resultSet.getString("zkr_budovy"), resultSet.getString("cislo_mist"));
		// Keeps the room as it is in the database, so that a later setMistnost can be detected by
		// comparing against it.
		this.dbMistnost = this.mistnost;
		grupIdno = resultSet.getObject("grupidno") == null ? null : resultSet.getLong("grupidno");
		skraIdno = resultSet.getObject("skraidno") == null ? null : resultSet.getLong("skraidno");
		jeNadrazena = "A".equals(resultSet.getString("je_nadrazena")) ? 'A' : 'N';
		maNadrazenou = "A".equals(resultSet.getString("ma_nadrazenou")) ? 'A' : 'N';
		kapKontrola = "A".equals(resultSet.getString("kap_kontrola")) ? 'A' : 'N';
		plan = resultSet.getObject("PLAN") == null ? null : resultSet.getInt("plan");
		obsazeni = resultSet.getObject("OBSAZENI") == null ? null : resultSet.getInt("obsazeni");
		kontakt = resultSet.getString("kontakt");
		poznamka = resultSet.getString("poznamka");
		url = resultSet.getString("url");
		vyucJazyk = resultSet.getString("vyuc_jazyk");
		String platnostStr = resultSet.getString("platnost");
		platnost = (platnostStr == null || platnostStr.length() == 0) ? 'N' : platnostStr.charAt(0);
		
		// A NULL ucitidno reads as 0 through getLong; if the manager returns null for the id, the
		// event has no main teacher.
		Ucitel ucit = reUcitelManager.getUcitel(resultSet.getLong("ucitidno"));
		ucitel = ucit == null ? null : new UcitelRozvrhoveAkce(ucit, 
				resultSet.getObject("podil_na_vyuce") == null ? null : resultSet.getInt("podil_na_vyuce"), null);
		// dbUcitel shares the instance with ucitel; setPodilNaVyuce later replaces ucitel with a
		// new object, which leaves dbUcitel on the loaded state.
		dbUcitel = ucitel;
		typAkce = RoakceUtils.typAkceStrToInt(resultSet.getString("typakce"));
		owner = reRozvrharManager.getUzivatelInfo(resultSet.getString("owner"));
		// Recomputed after the owner is set, because read-only status depends on whether the
		// current user may edit this owner's events.
		updateReadOnlyByOwner(reRozvrharManager);

		//krouzky, dalsi ucitele a zakazane akce se nacitaji jen pro akce z aktualniho obdobi
		if (patriDoAktualnihoObdobi()) {
			krouzky = new ArrayList<Krouzek>(4);
			String krouzkyStr = resultSet.getString("x_krouzky");
			if (krouzkyStr != null) {
				StringTokenizer tok = new StringTokenizer(krouzkyStr, ",");
				while (tok.hasMoreTokens()) {
					String kod = tok.nextToken();
					// Codes in the list are separated by commas, and a comma inside a code is
					// stored as a backtick and restored here before the lookup.
					kod = kod.replace('`', ',');
					Krouzek k = reKrouzekManager.getKrouzek(kod);
					// A circle code the manager does not know is logged and skipped, so the list
					// holds only resolved circles.
					if (k == null) {
						logger.warn("Krouzek u akce '" + kod + "' nelze najit, RoakIdno=" + roakIdno);
						continue;
					}
					krouzky.add(k);
				}
			}
	
			dalsiUcitele = new ArrayList<UcitelRozvrhoveAkce>(4);
			String uciteleStr = resultSet.getString("x_dalsi_ucitele");
			if (uciteleStr != null) {
				StringTokenizer tok = new StringTokenizer(uciteleStr, ",");		
				while (tok.hasMoreTokens()) {
					String s = tok.nextToken();
					// Each teacher token is parsed on its own; a parse error is logged and the
					// remaining tokens are still processed.
					try {
						UcitelRozvrhoveAkce uc = UcitelRozvrhoveAkce.getFromString(s, reUcitelManager);
						if (uc == null) {
							logger.warn("Dalsiho ucitele u akce '" + uc + "' nelze najit");
							continue;
						} else {
							dalsiUcitele.add(uc);
						}
					}
					catch (Exception e) {
						logger.error("Chyba pri nacitani ucitele - '" + s + "', RoakIdno=" + roakIdno, e);
					}
				}
			}
			
			// The item list is replaced by a new empty list before parsing. Each parsed forbidden
			// event gets this event's roakIdno.
			zakazaneAkce.setItems(new ArrayList<ZakazanaAkce>(2));
			String zaStr = resultSet.getString("x_zakazane_akce");
			if (zaStr != null) {
				StringTokenizer tok = new StringTokenizer(zaStr, ",");		
				while (tok.hasMoreTokens()) {
					String s = tok.nextToken();
					try {
						ZakazanaAkce za = ZakazanaAkce.getFromString(s, rePlanManager);
						za.setRoakIdno(roakIdno);
						zakazaneAkce.getItems().add(za);
					}
					catch (Exception e) {
						logger.error("Chyba pri nacitani zakazane akce - '" + s + "', RoakIdno=" + roakIdno, e);
					}
				}
			}
		}
		
		// A freshly loaded event counts as unmodified even if its fields were edited before the
		// reload.
		changed = false;
	}	

	public void updateReadOnlyByOwner(RERozvrharManager reRozvrharManager) {
		// A displayed space-time event is always read-only. Otherwise the rozvrhar manager decides
		// from the owner's username, and a missing owner is passed as null.
		readOnly = zobrazenaCasoprostorovaUdalost || !reRozvrharManager.mohuMenitAkci(owner == null ? null : owner.getUsername());
	}
	
	/**
	 * @return true pokud je novou (dosud neulozenou) akci, false pokud uz je akci v databazi 
	 */
	public boolean isNew() {
		return roakIdno == null;
	}	
	
	/**
	 * Osefuje dosazene atributy - akce nema nastaven cas ani misnost. 
	 * @return
	 */
	public boolean isAposteriorni() {
		// An event is aposteriori when it has no room or when isCasoveAposteriorni holds.
		return getMistnost() == null || isCasoveAposteriorni();
	}
	
	/**
	 * Osefuje casove dosazene atributy - akce nema nastaven den/cas/tyden.
	 * @return
	 */
	public boolean isCasoveAposteriorni() {
		// A zero effective time counts the same as a missing one, matching the 0 that setCasOdDo
		// stores when it clears the time.
		return hodSkutOd == null || hodSkutDo == null
				|| hodSkutOd == 0 || hodSkutDo == 0 || getDen() == null
				|| tydenOd == null || tydenDo == null;
	}
		
	/**
	 * Derives the effective times. If a lesson number and a CasovaRada are present and the series
	 * has that lesson, its start and end are used; otherwise the raw hodOd/hodDo are used. For
	 * example, lessons 3-4 in a series where lesson 3 starts at 600 and lesson 4 ends at 735 give
	 * hodSkutOd 600 and hodSkutDo 735. It is skipped while the time is read-only.
	 */
	private void aktualizujSkutecnyCas() {
		if (isReadOnlyCas()) {
			return;
		}
		
		if (hodVyucOd != null && casovaRada != null) {
			CasovaRadaItem hodina = casovaRada.getVyucovaciHodina(hodVyucOd); 
			if (hodina != null) {
				hodSkutOd = hodina.getCasOd();
			} else {
				hodSkutOd = hodOd;
			}
		} else {
			hodSkutOd = hodOd;
		}

		if (hodVyucDo != null && casovaRada != null) {
			CasovaRadaItem hodina = casovaRada.getVyucovaciHodina(hodVyucDo);
			if (hodina != null) {
				hodSkutDo = hodina.getCasDo();
			} else {
				hodSkutDo = hodDo;
			} 
		} else {
			hodSkutDo = hodDo;
		}
	}
	
	/**
	 * Every setter calls this before it assigns the new value, so the UndoRoakceChanged built from
	 * this still sees the old state. An undo operation is added only for a saved, non-fictive
	 * event that is not in production and not yet changed, so a series of edits yields one undo
	 * step. While veVyrobe is true no change message is sent.
	 */
	private void onChanged(String co) {
		if (readOnly) {
			return;
		}
		if (!fiktivni && //neprovádím pro fiktivní akci
				!veVyrobe && !changed && roakIdno != null &&
				// zmeny skupin a undo se do undo manazeru neukladaji
				!TYP_ZMENY_GRUPA.equals(co) && !TYP_ZMENY_SKRAIDNO.equals(co) &&
				!TYP_ZMENY_UNDO.equals(co)) {
			REStaticAccess.getInstance().getReUndoManager().addOperation(new UndoRoakceChanged(this));
		}
		if (!fiktivni) {
			changed = true;
		}
		if (!veVyrobe) {
			MessageSender.getInstance().sendMessage(new RoakceChangedMessage(this));
		}
	}

	private boolean isChanged(Object oldValue, Object newValue) {
		// Null-safe inequality: null to null is unchanged, null to a value and a value to null are
		// changed, and otherwise equals decides. Char and int arguments are autoboxed.
		return (oldValue == null && newValue != null) || (oldValue != null && !oldValue.equals(newValue));
	}
	
	public Long getRoakIdno() {
		return roakIdno;
	}

	public void setRoakIdno(Long roakIdno) {
		this.roakIdno = roakIdno;
	}
	
	public Long getRoakIdnoKopie() {
		return roakIdnoKopie;
	}

	/**
	 * @return Predmet navazany na akci.
	 */
	public PredmetVarianta getPredmet() {
		return predmet;
	}
	
	/**
	 * Nastavi predmet a typ akce. Predmet se nastavuje bez kontroly typu a semestru. 
	 * @param predmet
	 * @param typAkce
	 */
	public void setPredmetATyp(PredmetVarianta predmet, int typAkce) throws IllegalRoakceArgumentException {
		// The subject is set without the type and semester checks; setTypAkce then checks the new
		// type against the new subject and may throw after the subject has already been stored.
		setPredmet(predmet, false);
		setTypAkce(typAkce);
	}
	
	/**
	 * Nastavi predmet uvedeny v akci s kontrolou typu a semestru. 
	 * @param predmet
	 */
	public void setPredmet(PredmetVarianta predmet) throws IllegalRoakceArgumentException {
		setPredmet(predmet, true);
	}	
	
	/**
	 * Returns quietly for a read-only subject or a null argument. All checks run before any state
	 * changes, so a thrown exception leaves the event as it was. isReadOnlyPredmet already covers
	 * occupied non-fictive events, so the isObsazena check below matters for fictive events.
	 */
	private void setPredmet(PredmetVarianta predmet, boolean kontrolaTypuAPlatnostiAkce) throws IllegalRoakceArgumentException {
		if (isReadOnlyPredmet() || predmet == null) {
			return;
		}
		if (isChanged(this.predmet, predmet)) {
		    // A type of -1 (not set) skips the type check.
		    if (kontrolaTypuAPlatnostiAkce && typAkce != -1 && !predmet.smiMitTypAkce(typAkce, platnost)) {
				throw new IllegalRoakceArgumentException("Akci nelze nastavit předmět " + predmet.getCelyNazev() +
						", \nPlánovaný počet jednotek typu '" + TYPY_AKCI_POPIS[typAkce] + "' je u tohoto předmětu nula!", this);
			}
		    if (kontrolaTypuAPlatnostiAkce && !predmet.smiMitSemestr(semestr, platnost)) {
				throw new IllegalRoakceArgumentException("Akci nelze nastavit předmět " + predmet.getCelyNazev() +
						", \nPředmět není v daném semestru (" + semestr + ") vyučován!", this);
			}
		    if (isObsazena()) {
				throw new IllegalRoakceArgumentException("Akci nelze měnit předmět, pokud je akce obsazena alespoň jedním studentem", this);
			}
			REPredmetManager rePredmetManager = REStaticAccess.getInstance().getRePredmetManager();
			// The cached event counts of both the new and the previous subject are cleared, since
			// the event moves from one count to the other.
			rePredmetManager.smazPocetRAPredmetuZCache(predmet);
			rePredmetManager.smazPocetRAPredmetuZCache(this.predmet);
			onChanged(TYP_ZMENY_PREDMET);
			this.predmet = predmet;
		}
	}
	
	public String getSemestr() {
		return semestr;
	}

	public String getCasovaRadaKod() {
		return casovaRada == null ? null : casovaRada.getKod();
	}
	public CasovaRada getCasovaRada() {
		return casovaRada;
	}
		
	/**
	 * @return Vraci den v tydnu akce  
	 */
	public DenVTydnu getDen() {
		return den;
	}

	/**
	 * @return Vraci kod dne - zkratku! 
	 */
	public String getDenZkratka() {
		return den == null ? null : den.getDen();
	}

	public void setDen(DenVTydnu den) {
		if (isReadOnlyCas()) {
			return;
		}
		if (isChanged(this.den, den)) {
			onChanged(TYP_ZMENY_DEN);
			this.den = den;
			// For week type K the range depends on the day, so it is recomputed; setTydenOdDo
			// ignores the 1, 1 arguments for K.
			if ("K".equals(tyden) && den != null) {
				setTydenOdDo(1, 1);
			}
		}
	}
	public Integer getHodVyucOd() {
		return hodVyucOd;
	}
	public Integer getHodVyucDo() {
		return hodVyucDo;
	}
	
	public Integer getHodOd() {
		return hodOd;
	}
	
	public Integer getPocetVyucovacichHodin() {
		// Counts inclusive lessons: lessons 3 to 4 give 2. Returns null without a time series even
		// if lesson numbers are present.
		return casovaRada != null && hodVyucOd != null && hodVyucDo != null ? (hodVyucDo - hodVyucOd + 1) : null;
	}
	
	public Integer getHodDo() {
		return hodDo;
	}
	
	
	public Integer getHodSkutOd() {
		return hodSkutOd;
	}
	
	public Integer getHodSkutDo() {
		return hodSkutDo;
	}
	

	public Date getHodSkutOdDate() {
		return new Date(TimeUtils.minuteToDayTime(hodSkutOd).getMillis());
	}

	public Date getHodSkutDoDate() {
		return new Date(TimeUtils.minuteToDayTime(hodSkutDo).getMillis());
	}

	/**
	 * Nastavi cas a casovaRadu podle predanych parametru. Pokud casy odpovidaji vyucovacim hodinam
	 * casove rady, nastavi se vyucovaci hodiny, jinak se ulozi cas OD/DO bez casove rady. 
	 * @param casOd Cas OD, pokud je null a casDo null => nastavi se cas OD/DO na 0. Pokud je null a casDo neni null, vyhodi vyjimku.
	 * @param casDo Cas DO. Pokud je null a casOd neni null, vyhodi vyjimku
	 * @param casovaRadaNew
	 */
	public void setCasOdDo(Integer casOd, Integer casDo, CasovaRada casovaRadaNew) {
		if (isReadOnlyCas()) {
			return;
		}
		if (casOd != null && casOd == 0) {
			casOd = null;
		}
		if (casDo != null && casDo == 0) {
			casDo = null;
		}
		if (casOd == null && casDo == null) {
			// Compares against the cleared state; if the event is already cleared, nothing is
			// reported and no cache is touched.
			boolean zmena = isChanged(casovaRada, null) || isChanged(hodOd, 0) || isChanged(hodDo, 0) || isChanged(hodVyucOd, null) || isChanged(hodVyucDo, null);
			if (zmena) {
				onChanged(TYP_ZMENY_CAS);
				casovaRada = null;
				hodOd = 0;
				hodDo = 0;
				hodVyucOd = null;
				hodVyucDo = null;
				REStaticAccess.getInstance().getRePredmetManager().smazPocetRAPredmetuZCache(predmet);
				aktualizujSkutecnyCas();
			}
			return;
		}
		if (casOd != null && casDo != null) {
			Assert.isTrue(casOd < casDo, "Čas rozvrhové akce OD musí být menší než čas DO");
			boolean ok = false;
			boolean zmena = false;
			if (casovaRadaNew != null) {
				// Example: casOd 480 and casDo 570 with a series where lesson 1 starts at 480 and
				// lesson 2 ends at 570 gives hodVyucOd 1 and hodVyucDo 2, and hodOd/hodDo become
				// null.
				CasovaRadaItem itemByCasOd = casovaRadaNew.getItemByCasOd(casOd);
				CasovaRadaItem itemByCasDo = casovaRadaNew.getItemByCasDo(casDo);
				if (itemByCasOd != null && itemByCasDo != null) {
					zmena = isChanged(hodOd, null) || isChanged(hodDo, null) || isChanged(hodVyucOd, itemByCasOd.getHodina()) || isChanged(hodVyucDo, itemByCasDo.getHodina())
							|| isChanged(casovaRada, casovaRadaNew);
					if (zmena) {
						onChanged(TYP_ZMENY_CAS);
					}
					ok = true;
					casovaRada = casovaRadaNew;
					hodVyucOd = itemByCasOd.getHodina();
					hodVyucDo = itemByCasDo.getHodina();
					hodOd = null;
					hodDo = null;
				}
			}
			// A series that has no lesson starting at casOd or no lesson ending at casDo is
			// dropped, and the exact minutes are kept instead.
			if (!ok) { //pokud nejsou vyucovaci hodiny ok, ignoruji casovou radu
				zmena = isChanged(hodOd, casOd) || isChanged(hodDo, casDo) || isChanged(hodVyucOd, null) || isChanged(hodVyucDo, null);
				if (zmena) {
					onChanged(TYP_ZMENY_CAS);
				}
				casovaRada = null;
				hodVyucOd = null;
				hodVyucDo = null;
				hodOd = casOd;
				hodDo = casDo;
			}

			// The cache and the effective times are refreshed only on a real change; the field
			// assignments above also run when nothing changed.
			if (zmena) {
				REStaticAccess.getInstance().getRePredmetManager().smazPocetRAPredmetuZCache(predmet);
				aktualizujSkutecnyCas();
			}
			return;
		}
		Assert.notNull(casOd, "Čas rozvrhové akce OD musí být zadán!");
		Assert.notNull(casDo, "Čas rozvrhové akce DO musí být zadán!");
	}
	
	public String getTyden() {
		return tyden;
	}

	/**
	 * For week type J with a single week and a set time, the single date is shown when the
	 * calendar yields exactly one date. Other J events show the text plus the range, for example
	 * "Jiný (5-7)". Other types show only the text.
	 */
	public String getTydenInfo() {
		if (tydenOd == null || tydenDo == null) {
			return null;
		}
		if ("J".equals(tyden)) {
			if (tydenOd != null && tydenOd.equals(tydenDo) && !isCasoveAposteriorni()) {
				List<KalendarItem> datumy = getDatumyKonaniAkce(getDen());
				if (datumy.size() == 1) {
					return TimeUtils.dfDate.print(datumy.get(0).getDatum());
				}
			}
			return getTydenStr() + (tydenOd == null ? "" : " (" + tydenOd + "-" + tydenDo + ")");
		} else {
			return getTydenStr();
		}
	}
	
	/**
	 * @return Vrátí první a poslední datum konání akce, případně jediné datum.
	 * Pokud je akce časově aposteriorní nebo nemá žádné datum, vrátí null.
	 */
	public String getDatumOdDoInfo() {
		if (isCasoveAposteriorni()) {
			return null;
		}
		List<KalendarItem> datumy = getDatumyKonaniAkce(getDen());
		if (datumy.size() > 1)
			return TimeUtils.dfDayMonth.print(datumy.get(0).getDatum()) + " - " + 
					TimeUtils.dfDayMonth.print(datumy.get(datumy.size() - 1).getDatum());
		else if (datumy.size() == 1) {
			return TimeUtils.dfDayMonth.print(datumy.get(0).getDatum());
		} else {
			return null;
		}
	}
	
	public String getTydenAsString() {
		// Concatenation turns a null week type into the string "null".
		return "" + tyden;
	}
	
	
	public String getTydenStr() {
		return tydenStr;
	}

	/**
	 * Accepts only K, S, L or J and fails on other values with IllegalArgumentException. The text
	 * is set here instead of from the code list. After the date cache and the subject count are
	 * cleared, the week range is recomputed for the new type.
	 */
	public void setTyden(String tyden) {
		if (isReadOnlyCas()) {
			return;
		}
		Assert.isTrue("K".equals(tyden) || "S".equals(tyden) || "L".equals(tyden) || "J".equals(tyden), "Chybny typ tydne: " + tyden);

		if (isChanged(this.tyden, tyden)) {
			onChanged(TYP_ZMENY_TYDEN);
			this.tyden = tyden;
			
			if ("K".equals(tyden)) {
				tydenStr = "Každý";
			} else if ("L".equals(tyden)) {
				tydenStr = "Lichý";
			} else if ("S".equals(tyden)) {
				tydenStr = "Sudý";
			} else {
				tydenStr = "Jiný";
			}

			smazDatumyKonaniAkce();
			
			REStaticAccess.getInstance().getRePredmetManager().smazPocetRAPredmetuZCache(predmet);
						
			// For K, S and L, setTydenOdDo with nulls fills the range from the semester period for
			// the current day; J starts from the first week the rozvrhar may use on that day.
			if (!"J".equals(tyden)) {
				setTydenOdDo(null, null);
			} else {
				ObdobiTydnuSemestru obdobi = CommonProgramSettings.getInstance().getObdobiTydnuSemestru();
				setTydenOdDo(obdobi.getRozvrharPouzitelnyTydenOd(getDenZkratka()), obdobi.getRozvrharPouzitelnyTydenOd(getDenZkratka()));
			}
		}
	}

	public Integer getTydenOd() {
		return tydenOd;
	}

	/**
	 * Zero arguments become null. For J with both values null the range stays empty, which makes
	 * the event time-aposteriori. K ignores the arguments and takes the period range for the day.
	 * Other types keep each given week only if the period allows it for the day, otherwise the
	 * primary calendar bound is used.
	 */
	public void setTydenOdDo(Integer tydenOd, Integer tydenDo) {
		if (isReadOnlyCas()) {
			return;
		}
		if (tydenOd != null && tydenOd == 0) {
			tydenOd = null;
		}
		if (tydenDo != null && tydenDo == 0) {
			tydenDo = null;
		}
		if (!(tydenOd == null && tydenDo == null && "J".equals(tyden))) {
			ObdobiTydnuSemestru obdobi = CommonProgramSettings.getInstance().getObdobiTydnuSemestru();
			String denZkratka = getDenZkratka();
			if ("K".equals(tyden)) {
				tydenOd = obdobi.getTydenOd(denZkratka);
				tydenDo = obdobi.getTydenDo(denZkratka);
				//pokud je u týdne K vybran den, zuzi se rozsah podle datumu konani v dany den
				if (den != null) {
					List<KalendarItem> datumyObecne = REStaticAccess.getInstance().getReKalendarManager().getDatumyObecne(tyden, tydenOd, tydenDo, den);
					if (!datumyObecne.isEmpty()) {
						if (datumyObecne.get(0).getCisloTydne() > tydenOd) {
							tydenOd = datumyObecne.get(0).getCisloTydne(); 
						}
						if (datumyObecne.get(datumyObecne.size() - 1).getCisloTydne() < tydenDo) {
							tydenDo = datumyObecne.get(datumyObecne.size() - 1).getCisloTydne();
						}
					}
				}
			} else {
				if (tydenOd == null || !obdobi.lzePouzitCisloTydne(tydenOd, denZkratka)) {
					tydenOd = obdobi.getPrimarneKalendarTydenOd(denZkratka);
				}
				if (tydenDo == null || !obdobi.lzePouzitCisloTydne(tydenDo, denZkratka)) {
					tydenDo = obdobi.getPrimarneKalendarTydenDo(denZkratka);
				}
			}
		}
		
		// Only a real change clears the subject count and the date cache, which is cleared after
		// the new range is stored.
		if (isChanged(this.tydenOd, tydenOd) || isChanged(this.tydenDo, tydenDo)) {
			REStaticAccess.getInstance().getRePredmetManager().smazPocetRAPredmetuZCache(predmet);

			onChanged(TYP_ZMENY_TYDEN_ODDO);
			this.tydenOd = tydenOd;
			this.tydenDo = tydenDo;
			smazDatumyKonaniAkce();
		}
	}
	
	public Integer getTydenDo() {
		return tydenDo;
	}
	

	public Mistnost getMistnost() {
		return mistnost;
	}
	
	public Mistnost getDbMistnost() {
		return dbMistnost;
	}
	
	public void setDbMistnost(Mistnost dbMistnost) {
		this.dbMistnost = dbMistnost;
 	}
	

	/**
	 * After the room changes, the new room's space-time occupancy is cached at once through the
	 * casoprostor manager. Clearing the room to null skips the caching.
	 */
	public void setMistnost(Mistnost mistnost) {
		if (isReadOnlyMistnost()) {
			return;
		}
		if (isChanged(this.mistnost, mistnost)) {
			onChanged(TYP_ZMENY_MISTNOST);
			this.mistnost = mistnost;
			if (isDebugEnabled) logger.debug("Setting akce mistnost. RoakIdno=" + roakIdno + ", Mistnost: " + mistnost);
			
			//cachuju hned, jakmile je nastavena mistnost
			if (mistnost != null) {
				GUIRozvrhManager.getInstance().getReCasoprostorManager().nacachujMistnostCasoprostor(mistnost, true);
			}
		}
	}
	
	public Long getGrupIdno() {
		return grupIdno;
	}
	
	public void setGrupIdno(Long grupIdno) {
		// Ignored for unsaved events, which have no roakIdno to group by; the change is reported
		// without an undo step.
		if (readOnly || isNew()) {
			return;
		}
		if (isChanged(this.grupIdno, grupIdno)) {
			onChanged(TYP_ZMENY_GRUPA); //neprovadi snapshot pro undo
			this.grupIdno = grupIdno;
		}
	}
	
	public char getJeNadrazena() {
		return jeNadrazena;
	}
	
	public void setJeNadrazena(char jeNadrazena) {
		if (readOnly) {
			return;
		}
		// Only 'A' or 'N' are allowed; any other char fails with IllegalArgumentException before
		// anything changes.
		Assert.isTrue(jeNadrazena == 'A' || jeNadrazena == 'N', "maNadrazenou == 'A' || maNadrazenou == 'N'");
		if (isChanged(this.jeNadrazena, jeNadrazena)) {
			onChanged(TYP_ZMENY_GRUPA); //neprovadi snapshot pro undo
			this.jeNadrazena = jeNadrazena;
		}
	}
	
	public char getMaNadrazenou() {
		return maNadrazenou;
	}
	
	public void setMaNadrazenou(char maNadrazenou) {
		if (readOnly) {
			return;
		}
		Assert.isTrue(maNadrazenou == 'A' || maNadrazenou == 'N', "maNadrazenou == 'A' || maNadrazenou == 'N'");
		if (isChanged(this.maNadrazenou, maNadrazenou)) {
			onChanged(TYP_ZMENY_GRUPA); //neprovadi snapshot pro undo
			this.maNadrazenou = maNadrazenou;
		}
	}
	
	public Long getSkraIdno() {
		return skraIdno;
	}

	/**
	 * Like setGrupIdno, ignored for unsaved events and reported without an undo step.
	 */
	public void setSkraIdno(Long skraIdno) {
		if (readOnly || isNew()) {
			return;
		}
		if (isChanged(this.skraIdno, skraIdno)) {
			onChanged(TYP_ZMENY_SKRAIDNO); //neprovadi snapshot pro undo
			this.skraIdno = skraIdno;
		}
	}

	public char getKapKontrola() {
		return kapKontrola;
	}
	
	public Integer getPlan() {
		return plan;
	}
	
	public void setPlan(Integer plan) throws IllegalRoakceArgumentException {
		if (isReadOnlyPlan()) {
			return;
		}

		if (isChanged(this.plan, plan)) {
			// A plan below the current occupancy is rejected: with obsazeni 12, a plan of 10
			// throws. A null plan is always accepted.
			if (plan != null && obsazeni != null && plan < obsazeni) {
				throw new IllegalRoakceArgumentException("Nelze nastavit plán menší než je obsazení (obsazení je " + obsazeni + ")", this);
			}
			onChanged(TYP_ZMENY_PLAN);
			this.plan = plan;
		}
	}
	
	public String getKontakt() {
		return kontakt;
	}
	
	public void setKontakt(String kontakt) throws IllegalRoakceArgumentException {
		if (readOnly) {
			return;
		}
		// The length limit is checked before change detection, so an over-long value throws even
		// if it equals the stored one.
		if (kontakt != null && kontakt.length() > 75) {
			throw new IllegalRoakceArgumentException("Kontakt může být nejvíce 75 znaků dlouhý", this);
		}
		if (isChanged(this.kontakt, kontakt)) {
			onChanged(TYP_ZMENY_KONTAKT);
			this.kontakt = kontakt;
		}
	}

	public String getPoznamka() {
		return poznamka;
	}
	
	public void setPoznamka(String poznamka) throws IllegalRoakceArgumentException {
		if (readOnly) {
			return;
		}		
		// Same rule as setKontakt, with a limit of 2000 characters.
		if (poznamka != null && poznamka.length() > 2000) {
			throw new IllegalRoakceArgumentException("Poznámka může být nejvíce 2000 znaků dlouhá", this);
		}
		if (isChanged(this.poznamka, poznamka)) {
			onChanged(TYP_ZMENY_POZNAMKA);
			this.poznamka = poznamka;
		}
	}

	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) throws IllegalRoakceArgumentException {
		if (readOnly) {
			return;
		}		
		// Same rule as setKontakt, with a limit of 255 characters.
		if (url != null && url.length() > 255) {
			throw new IllegalRoakceArgumentException("URL může být nejvíce 255 znaků dlouhé", this);
		}
		if (isChanged(this.url, url)) {
			onChanged(TYP_ZMENY_URL);
			this.url = url;
		}
	}

	/**
	 * Returns false when the owner stays the same. Otherwise, because && binds before ||, it
	 * returns true for role "FR" and for role "FS" when the new owner's faculty differs from the
	 * current user's.
	 */
	public boolean zobrazitVarovaniPriNastaveniTohotoOwnera(StagUser owner) {
		if (this.owner != null && this.owner.equals(owner)) {
			//neni zmena ownera
			return false;
		}
		StagUser actUser = REStaticAccess.getInstance().getReRozvrharManager().getAktualniUzivatel();
		return "FR".equals(actUser.getRole())
				|| "FS".equals(actUser.getRole()) && !actUser.getFakulta().equals(owner.getFakulta());
	}
	
	public void setOwner(StagUser owner) throws IllegalRoakceArgumentException {
		// A null owner is ignored, so an owner once set cannot be cleared through this setter.
		if (isReadOnlyOwner() || owner == null) {
			return;
		}
		if (isChanged(this.owner, owner)) {
			onChanged(TYP_ZMENY_OWNER);
			this.owner = owner;
		}
	}

	public String getVyucJazyk() {
		return vyucJazyk;
	}
	
	public void setVyucJazyk(String vyucJazyk) {
		if (readOnly) {
			return;
		}
		if (isChanged(this.vyucJazyk, vyucJazyk)) {
			onChanged(TYP_ZMENY_JAZYK);
			this.vyucJazyk = vyucJazyk;
		}
	}

	public char getPlatnost() {
		return platnost;
	}
	
	/**
	 * Nastavi platnost akce. 
	 */
	public void setPlatnost(char platnost) {
		// Read-only only when the whole event is read-only; occupancy does not lock the status.
		if (isReadOnlyPlatnost()) {
			return;
		}		
		if (isChanged(this.platnost, platnost)) {
			if (predmet != null && (platnost == 'Z' || this.platnost == 'Z')) {
				//refresh poctu RA
				REStaticAccess.getInstance().getRePredmetManager().smazPocetRAPredmetuZCache(predmet);
			}
			onChanged(TYP_ZMENY_PLATNOST);
			this.platnost = platnost;
		}
	}

	public int getTypAkce() {
		return typAkce;
	}
	
	/**
	 * Checks that the subject allows the new type, then the semester rule, then occupancy; it
	 * throws before any state changes. TYPY_AKCI_POPIS is indexed by the new type, so the message
	 * needs a type from 0 to 2.
	 */
	public void setTypAkce(int typAkce) throws IllegalRoakceArgumentException {
		if (isReadOnlyTyp()) {
			return;
		}		
		if (isChanged(this.typAkce, typAkce)) {
			if (predmet != null && !predmet.smiMitTypAkce(typAkce, platnost)) {
				throw new IllegalRoakceArgumentException("Akci nelze pro tento předmět nastavit požadovaný typ.\nPlánovaný počet jednotek typu '" 
						+ TYPY_AKCI_POPIS[typAkce] + "' je nula!", this);
			}
			// The semester check runs only when the stored type is 80 and the new type differs.
			if (this.typAkce == 80 && typAkce != 80 && predmet != null
					&& !predmet.smiMitSemestr(semestr, platnost)) {
				throw new IllegalRoakceArgumentException("Akci nelze nastavit zadaný typ, protože předmět akce není v daném semestru (" + semestr + ") vyučován!", this);
			}			
			if (isObsazena()) {
				throw new IllegalRoakceArgumentException("Akci nelze měnit předmět, pokud je akce obsazena alespoň jedním studentem", this);
			}			
			
			REStaticAccess.getInstance().getRePredmetManager().smazPocetRAPredmetuZCache(predmet);
			
			onChanged(TYP_ZMENY_TYP_AKCE);
			this.typAkce = typAkce;
		}
	}


	public UcitelRozvrhoveAkce getUcitel() {
		return ucitel;
	}
	
	public UcitelRozvrhoveAkce getDbUcitel() {
		return dbUcitel;
	}
	
	public void setDbUcitel(UcitelRozvrhoveAkce dbUcitel) {
		this.dbUcitel = dbUcitel;
	}
	
	/**
	 * After the change, the new teacher's timetable is cached through the GUI teacher manager;
	 * clearing the teacher skips this.
	 */
	public void setUcitel(UcitelRozvrhoveAkce ucitel) {
		if (isReadOnlyUcitel()) {
			return;
		}		
		if (isChanged(this.ucitel, ucitel)) {
			onChanged(TYP_ZMENY_UCITEL);
			this.ucitel = ucitel;
			
			if (ucitel != null) {
				GUIRozvrhManager.getInstance().getReUcitelManager().nacachujRozvrhUcitele(ucitel.getUcitel(), true);
			}
		}
	}
	
	public Integer getPodilNaVyuce() {
		return ucitel == null ? null : ucitel.getPodilNaVyuce();
	}
	
	/**
	 * Without a main teacher the share is ignored. Otherwise a new UcitelRozvrhoveAkce with the
	 * same teacher and note replaces the old one, so dbUcitel keeps the previous share for change
	 * detection.
	 */
	public void setPodilNaVyuce(Integer podilNaVyuce) {
		if (isReadOnlyUcitel()) {
			return;
		}		
		if (ucitel != null && isChanged(this.ucitel.getPodilNaVyuce(), podilNaVyuce)) {
			onChanged(TYP_ZMENY_UCITEL);
			this.ucitel = new UcitelRozvrhoveAkce(this.ucitel.getUcitel(), podilNaVyuce, this.ucitel.getPoznamka());
		}
	}

	public boolean isChanged() {
		return changed;
	}
	
	
	public boolean equals (Object o) {
		// Two instances are equal when they are the same object or one is the undo clone of the
		// other. hashCode uses roakIdno, which createCloneForUndo copies, so a clone and its
		// source hash alike.
		return this == o || (o != null && (clonedFromRoakce == o || ((RozvrhovaAkce)o).clonedFromRoakce == this));
	}
	
	public int hashCode() {
		return roakIdno != null ? roakIdno.hashCode() : 0;
	}
	
	public String getZkrPredm() {
		return predmet == null ? null : predmet.getZkrPredm();
	}

	public String getPracZkr() {
		return predmet == null ? null : predmet.getPracZkr();
	}
	
	public String getCelyNazevPredmetu() {
		return predmet == null ? null : predmet.getCelyNazev();
	}
	
	
	public String getRokVarianty() {
		return predmet == null ? null : predmet.getRokVarianty();
	}

	public String getNazevDne() {
		return den == null ? "-" : den.getNazev();
	}

	public String getPopisTypuAkce() {
		return TYPY_AKCI_POPIS[typAkce];
	}
	
	public String getRokPlatnosti() {
		return getRokVarianty();
	}
	
	public Budova getBudova() {
		return mistnost != null ? mistnost.getBudova() : null;
	}
	
	public String getCisloMistnosti() {
		return mistnost != null ? mistnost.getCisloMistnosti() : null;
	}
	
	public String getZkrBudovy() {
		return getBudova() != null ? mistnost.getBudova().getZkrBudovy() : null;
	}	

	public String getCelaMistnost() {
		if (getBudova() == null || getMistnost() == null) {
			return "-";
		}
		return getBudova().getZkrBudovy() + "-" + getCisloMistnosti();
	}

	public String getHodVyucOdDo() {
		// Shows "?-?" when no start lesson is set or it is 0.
		return getHodVyucOd() == null || getHodVyucOd() == 0 ? "?-?" : getHodVyucOd() + "-" + getHodVyucDo();
	}

	public String getHodSkutOdDo() {
		return getHodSkutOd() == null || getHodSkutOd() == 0
				? "??-??" :
				TimeUtils.minuteToDayTimeStr(getHodSkutOd()) + "-" +
						TimeUtils.minuteToDayTimeStr(getHodSkutDo());
	}
	
	public String getOwnerUserName() {
		return owner == null ? null : owner.getUsername();
	}
	
	public Long getUcitIdno() {
		return ucitel != null ? ucitel.getUcitIdno() : null;
	}
	
	public Integer getObsazeni() {
		return obsazeni;
	}
	
	public String getObsazeniPlan() {
		// A null occupancy prints as "null", for example "null/-".
		return obsazeni + "/" + (getPlan() == null ? "-" : getPlan());
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
	
	public boolean isReadOnly() {
		// Fictive events are always editable here, whatever readOnly holds.
		if (fiktivni) {
			return false;
		}
		return readOnly;
	}

	/**
	 * An occupied event locks its time unless the setting getZmenyUObsazenychRA contains "C" in
	 * any case, the event is in preparation ('P'), or it is new. Plan, teacher and room use "K",
	 * "U" and "M" in the same way; for example, a setting of "cu" frees time and teacher but not
	 * room or plan.
	 */
	public boolean isReadOnlyCas() {
		if (fiktivni) {
			return false;
		}
		return readOnly || (isObsazena() && !CommonProgramSettings.getInstance().getZmenyUObsazenychRA().toUpperCase().contains("C") &&
				platnost != PLATNOST_V_PRIPRAVE && !isNew());
	}
	
	public boolean isReadOnlyOwner() {
		return readOnly;
	}
	
	/**
	 * No setting frees the type of an occupied or grouped event; the subject follows the same rule
	 * in isReadOnlyPredmet.
	 */
	public boolean isReadOnlyTyp() {
		if (fiktivni) {
			return false;
		}
		return readOnly || isObsazena() || grupIdno != null;
	}
	
	public boolean isReadOnlyPredmet() {
		if (fiktivni) {
			return false;
		}
		return readOnly || grupIdno != null || isObsazena();
	}
	
	public boolean isReadOnlyPlan() {
		if (fiktivni) {
			return false;
		}
		return readOnly || (isObsazena() && !CommonProgramSettings.getInstance().getZmenyUObsazenychRA().toUpperCase().contains("K") && 
				platnost != PLATNOST_V_PRIPRAVE && !isNew());
	}

	public boolean isReadOnlyUcitel() {
		if (fiktivni) {
			return false;
		}
		return readOnly || (isObsazena() && !CommonProgramSettings.getInstance().getZmenyUObsazenychRA().toUpperCase().contains("U") && 
				platnost != PLATNOST_V_PRIPRAVE && !isNew());
	}
	
	public boolean isReadOnlyMistnost() {
		if (fiktivni) {
			return false;
		}
		return readOnly || (isObsazena() && !CommonProgramSettings.getInstance().getZmenyUObsazenychRA().toUpperCase().contains("M") && 
				platnost != PLATNOST_V_PRIPRAVE && !isNew());
	}

	public boolean isReadOnlyPlatnost() {
		if (fiktivni) {
			return false;
		}
		return readOnly;
	}
	
	public boolean isInReadOnlyLayer() {
		if (fiktivni) {
			return false;
		}
		// For non-fictive events this is the same as isReadOnly.
		return isReadOnly();
	}
	
	public boolean isLzeMenitZA() {
		return !isObsazena();
	}

	public boolean isObsazena() {
		// Occupancy of null or 0 counts as free; only a positive count locks fields.
		return obsazeni != null && obsazeni > 0;
	}

	public StagUser getOwner() {
		return owner;
	}
	
	@Override
	public boolean isRoakce() {
		return true;
	}

	
	/**
	 * @return Vraci true, pokud akce ma nastaveny nenulovy skutecny cas OD i DO,
	 * tedy lze ji vykreslit do mrizky rozvrhu.  
	 */
	public boolean isUkazovatVRozvrhu() {
		// The same null-or-zero rule as isCasoveAposteriorni, limited to the effective times.
		return hodSkutOd != null && hodSkutDo != null &&
				hodSkutOd != 0 && hodSkutDo != 0;
	} 
	
	/**
	 * Vraci vsechny datumy, kdy se dana akce v zadany den kona. Vysledek se cachuje podle dne.
	 * @param den
	 * @return Datumy konani akce.
	 */
	public synchronized List<KalendarItem> getDatumyKonaniAkce(DenVTydnu den) {
		Assert.notNull(den, "Den v tydnu nesmi byt null!");
		
		if (datumyKonaniAkce == null) {
			datumyKonaniAkce = new HashMap<DenVTydnu, List<KalendarItem>>(8);
		}
		
		List<KalendarItem> result = datumyKonaniAkce.get(den);
		if (result == null) {
			result = REStaticAccess.getInstance().getReKalendarManager().getDatumyRozvrhoveAkce(this, den);
			datumyKonaniAkce.put(den, result);
		}
		return result;
	}
	
	
	public KalendarItem getPrvniDatumKonaniAkce() {
		// Returns null for events without a full time definition, which makes such events sort
		// first in compareTo.
		if (isCasoveAposteriorni() || den == null) {
			return null;
		}
		
		List<KalendarItem> dt = getDatumyKonaniAkce(den);
		return dt == null || dt.size() < 1 ? null : dt.get(0);
	}
	


	private synchronized void smazDatumyKonaniAkce() {
		datumyKonaniAkce = null;
	}
	

	
	public REDatabaseException getLastSaveException() {
		return lastSaveException;
	}

	public void setLastSaveException(REDatabaseException lastSaveException) {
		this.lastSaveException = lastSaveException;
	}
	
	public void nastavProstoroveAposteriorni() {
		if (readOnly) {
			return;
		}
		setMistnost(null);
	}
	
	/**
	 * Clears the day first, then switches to week type J with an empty range, then clears the
	 * time. Each setter applies its own read-only check, and setTydenOdDo with nulls keeps the
	 * range empty for J.
	 */
	public void nastavCasoveAposteriorni() {
		if (readOnly) {
			return;
		}
		
		setDen(null);
		setTyden("J");
		setTydenOdDo(null, null);
		setCasOdDo(null, null, null);
	}

	public boolean lzeNastavitDatumAkci() {
		return !isReadOnlyCas();
	}
	
	public void nastavDatumAkci(KalendarItem kalendarItem) {
		// Places the event on the single week of the calendar item, using that item's timetable
		// day and week type J.
		if (kalendarItem == null || !lzeNastavitDatumAkci()) {
			return;
		}
		setDen(DenVTydnu.getDenVTydnu(kalendarItem.getRozvrhDen()));
		setTyden("J");
		setTydenOdDo(kalendarItem.getCisloTydne(), kalendarItem.getCisloTydne());
		
	}
	
	public String toString() {
		return "RozvrhovaAkce{" +
				"roakIdno=" + roakIdno +
				'}';
	}
	
	
	/**
	 * The copy keeps the subject, time, room, teacher and other attributes, but gets no id, no
	 * groups, no occupancy, the current user as owner and no DB room or teacher. It is marked
	 * changed and links back through duplikovanoZAkce. Circles, extra teachers and forbidden
	 * events are not copied, so the copy starts with empty lists.
	 */
	public RozvrhovaAkce duplicate() {
		RozvrhovaAkce cilovaAkce = new RozvrhovaAkce();
		kopirujAtributyDoAkce(cilovaAkce);
		cilovaAkce.duplikovanoZAkce = this;
		cilovaAkce.roakIdno = null;
		cilovaAkce.roakIdnoKopie = null;
		cilovaAkce.grupIdno = null;
		cilovaAkce.skraIdno = null;
		cilovaAkce.jeNadrazena = 'N';
		cilovaAkce.maNadrazenou = 'N';
		cilovaAkce.lastSaveException = null;
		cilovaAkce.obsazeni = 0;
		cilovaAkce.owner = REStaticAccess.getInstance().getReRozvrharManager().getAktualniUzivatel();
		cilovaAkce.dbUcitel = null;
		cilovaAkce.dbMistnost = null;
		cilovaAkce.changed = true;
		return cilovaAkce;
	}

	/**
	 * Zkopiruje casoprostorove atributy z aktualni akce do cilove akce.
	 * @param cilovaAkce
	 */
	public void kopirujCasoprostoroveAtributyDoAkce(RozvrhovaAkce cilovaAkce) {
		cilovaAkce.semestr = semestr;
		cilovaAkce.casovaRada = casovaRada;
		cilovaAkce.den = den;
		cilovaAkce.hodVyucOd = hodVyucOd;
		cilovaAkce.hodVyucDo = hodVyucDo;
		cilovaAkce.hodOd = hodOd;
		cilovaAkce.hodDo = hodDo;
		cilovaAkce.hodSkutOd = hodSkutOd;
		cilovaAkce.hodSkutDo = hodSkutDo;
		cilovaAkce.tyden = tyden;
		cilovaAkce.tydenStr = tydenStr;
		cilovaAkce.tydenOd = tydenOd;
		cilovaAkce.tydenDo = tydenDo;
		cilovaAkce.datumyKonaniAkce = datumyKonaniAkce;
		cilovaAkce.mistnost = mistnost;
		cilovaAkce.dbMistnost = dbMistnost;
		cilovaAkce.dbUcitel = dbUcitel;
	}
	
	/**
	 * Zkopiruje atributy z aktualni akce do cilove akce.
	 * @param cilovaAkce
	 */
	private void kopirujAtributyDoAkce(RozvrhovaAkce cilovaAkce) {
		kopirujCasoprostoroveAtributyDoAkce(cilovaAkce);
		cilovaAkce.predmet = predmet;
		cilovaAkce.kapKontrola = kapKontrola;
		cilovaAkce.plan = plan;
		cilovaAkce.kontakt = kontakt;
		cilovaAkce.poznamka = poznamka;
		cilovaAkce.url = url;
		cilovaAkce.vyucJazyk = vyucJazyk;
		cilovaAkce.platnost = platnost;
		cilovaAkce.typAkce = typAkce;
		cilovaAkce.ucitel = ucitel;
		cilovaAkce.roakIdno = roakIdno;
		cilovaAkce.roakIdnoKopie = roakIdnoKopie;
		cilovaAkce.grupIdno = grupIdno;
		cilovaAkce.skraIdno = skraIdno;
		cilovaAkce.jeNadrazena = jeNadrazena;
		cilovaAkce.maNadrazenou = maNadrazenou;
		cilovaAkce.obsazeni = obsazeni;
		cilovaAkce.owner = owner;
	}
	
	/**
	 * Vytvori zkopirovanou akci v ramci operace pro UNDO.
	 * @return
	 */
	public RozvrhovaAkce createCloneForUndo() {
		RozvrhovaAkce klon = new RozvrhovaAkce();
		kopirujAtributyDoAkce(klon);
		klon.changed = false;
		klon.clonedFromRoakce = this;
		return klon;
	}
	
	/**
	 * Zkopiruje atributy z predane puvodni akce do aktualni akce.
	 * @param puvodniStav
	 */
	public void provedUndoNaPuvodniStav(RozvrhovaAkce puvodniStav) {
		if (fiktivni || veVyrobe || roakIdno == null || !roakIdno.equals(puvodniStav.roakIdno)) {
			return;
		}
		puvodniStav.kopirujAtributyDoAkce(this);
		this.datumyKonaniAkce = null;
		onChanged(TYP_ZMENY_UNDO);
	}
	
	
	/**
	 * Vytvori novou akci nastavenou pro ve vyrobe a vraci instanci teto nove akce. 
	 * @return
	 */
	public static RozvrhovaAkce vytvorNovouAkci() {
		RozvrhovaAkce nova = new RozvrhovaAkce();
		nova.veVyrobe = true;
		nova.semestr = CommonProgramSettings.getInstance().getVybranySemestr();
		nova.setTyden("K");
		nova.typAkce = -1; //typ akce neuveden
		nova.setJeNadrazena('N');
		nova.setMaNadrazenou('N');
		nova.setPlatnost(PLATNOST_PLATNA);
		nova.nastavCasoveAposteriorni();
		nova.obsazeni = 0;
		nova.owner = REStaticAccess.getInstance().getReRozvrharManager().getAktualniUzivatel();
		return nova;
	}

	/**
	 * Leaving production reports one change, so listeners learn about the finished event; entering
	 * production sends nothing.
	 */
	public void setVeVyrobe(boolean veVyrobe) {
		if (this.veVyrobe == veVyrobe) {
			return;
		}
		this.veVyrobe = veVyrobe;
		
		if (!veVyrobe) {
			onChanged(TYP_ZMENY_VE_VYROBE);
		}
	}
	
	public boolean isVeVyrobe() {
		return veVyrobe;
	}

	public static int getPlanDleTypuAkce(PredmetVarianta predmet, int typAkce) {
		// The lecture type always gets 999; other types read the subject's student count at the
		// index of the type.
		return typAkce == TYP_AKCE_PR ? 999 : predmet.getPocetStudentu()[typAkce];
	}

	public Kolize getKolize() {
		return kolize;
	}

	public void setKolize(Kolize kolize) {
		// A second null clears nothing and sends nothing; any other call sends a repaint message,
		// even when the same collision object is set again.
		if (this.kolize == null && kolize == null) {
			return;
		}
		this.kolize = kolize;
		MessageSender.getInstance().sendMessage(new RoakceMustRepaintMessage(this));
	}
	
	public String getOwnerName() {
		return owner == null ? "-" : owner.getUsername() + " (" + owner.getFakulta() + ")";
	}

	public boolean isJednorazova() {
		// An event is one-off when its week type is J and its range covers exactly one week.
		return "J".equals(tyden) && tydenOd != null && tydenDo != null && tydenOd.equals(tydenDo);
	}
	
	public boolean isChybovaAkce() {
		// Because && binds before ||, a save exception alone makes the event an error even for a
		// fictive event. Collisions count only for non-fictive events whose priority is at or
		// below the configured error priority.
		return !fiktivni && kolize != null && kolize.isKolize()
				&& kolize.getPriority() <= CommonProgramSettings.getInstance().getChybovaPrioritaKolize()
				|| lastSaveException != null;
	}
	
	public Color getAposteriorniTableColor() {
		return changed ? Color.RED : null;
	}
	
	/* PrimaryKeySerializable */

	public void savePKToElement(Element element) {
		XMLUtils.longToElementText(element.addElement("roakIdno"), roakIdno);
	}

	public void loadPKFromElement(Element element) {
		roakIdno = XMLUtils.elementTextToLong(element.element("roakIdno"));
	}

	/**
	 * An instance rebuilt by loadPKFromElement holds only roakIdno; this fetches the full event by
	 * that id from the event manager.
	 */
	public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
		return staticAccess.getReRozvrhovaAkceManager().getRozvrhovaAkce(roakIdno);
	}

	public boolean isFullyLoaded() {
		// A loaded event always has a semester, so a null semester marks an instance that holds
		// only its key.
		return semestr != null;
	}
	
	public String getPrimaryKeyForExport() {
		return "" + roakIdno;
	}
	/* Konec - PrimaryKeySerializable*/

	public boolean isInvalidated() {
		return invalidated;
	}

	public void invalidate() {
		this.invalidated = true;
	}

	
	
	/**
	 * @return Vraci true, pokud akce je fiktivni. 
	 */
	public boolean isFiktivni() {
		return fiktivni;
	}

	/**
	 * @return Vraci originalni akci pro fiktivni akci. 
	 */
	public RozvrhovaAkce getFiktivniProAkci() {
		return fiktivniProAkci;
	}

	/**
	 * @return Vraci mistnosti predane pri vytvoreni fiktivni akce.
	 */
	public List<Mistnost> getFiktivniMistnosti() {
		return fiktivniMistnosti;
	}

	/**
	 * Builds a fictive copy of a real event. A copy without a full time is placed on Monday at the
	 * first lesson of the series shown in the GUI; its length is the subject's group duration for
	 * the type, or 2 when that is 0. For example, first lesson 1 and duration 3 give lessons 1 to
	 * 3.
	 */
	public RozvrhovaAkce vytvorFiktivniAkci(List<Mistnost> fiktivniMistnosti) {
		if (fiktivni) {
			return null; //z fiktivni akce se dalsi fiktivni nevytvari
		}
		RozvrhovaAkce fiktivni = duplicate();
		// Any exception while placing the copy, for example a missing lesson in the series, makes
		// the method return null instead of a half-built event.
		try {
			if (fiktivni.isCasoveAposteriorni()) {
				fiktivni.den = DenVTydnu.getDenVTydnu("Po");
				if (fiktivni.predmet == null) {
					return null;
				}
				CasovaRada cr = GUIRozvrhManager.getInstance().getGuiPanelRozvrh().getGuiCasovaRada().getCasovaRada();
				int delkaTrvaniGrup = fiktivni.predmet.getDelkaTrvaniGrup(fiktivni.typAkce);
				if (delkaTrvaniGrup == 0) {
					delkaTrvaniGrup = 2;
				}
				fiktivni.hodVyucOd = cr.getPrvniHodina();
				fiktivni.hodVyucDo = cr.getPrvniHodina() + delkaTrvaniGrup - 1;
				fiktivni.hodSkutOd = cr.getVyucovaciHodina(fiktivni.hodVyucOd).getCasOd();
				fiktivni.hodSkutDo = cr.getVyucovaciHodina(fiktivni.hodVyucDo).getCasDo();
				fiktivni.hodOd = hodVyucOd;
				fiktivni.hodDo = hodVyucDo;
			}				
		} catch (Exception e) {
			return null;
		}
		// The copy gets the source's id and teacher back, which duplicate had cleared, and stays
		// editable. Collisions are computed at once so the fictive event can be drawn with them.
		fiktivni.fiktivni = true;
		fiktivni.fiktivniProAkci = this;
		fiktivni.changed = false; //povazuju fiktivni akce za nezmenene
		fiktivni.fiktivniMistnosti = fiktivniMistnosti;
		fiktivni.ucitel = ucitel;
		fiktivni.roakIdno = roakIdno;

		fiktivni.readOnly = false;
		GUIRozvrhManager.getInstance().getReCasoprostorManager().nastavKolizeAkce(fiktivni, true);
		return fiktivni;
	}

	public RozvrhovaAkce getDuplikovanoZAkce() {
		return duplikovanoZAkce;
	}

	public void vynulujDuplikovanoZAkce() {
		duplikovanoZAkce = null;
	}

	/**
	 * Example: "Cv: <subject name> (123)", or "(nová)" for an unsaved event and "?" when the type
	 * is not set.
	 */
	public String getShortDescription() {
		String nazevPredmetu = getCelyNazevPredmetu();
		return (typAkce == -1 ? "?" : TYPY_AKCI_TXT[typAkce]) + ": " + (nazevPredmetu == null ? "" : nazevPredmetu) +
				" (" + (roakIdno == null ? "nová" : "" + roakIdno) + ")";
	}
	
	/**
	 * @return Kratky popis akce (id, predmet, den, cas).
	 */
	public String getShortInfo() {
		return "RoakIdno: " + (roakIdno == null ? "neurčeno" : roakIdno) +
				", předmět: " + (predmet == null ? "neni" : predmet.getCelyNazev()) +
				", den: " + (den == null ? "neurčeno" : den.getDen()) +
				", čas: " + (hodSkutOd == null ? "x" : TimeUtils.minuteToDayTimeStr(hodSkutOd)) + 
						" - " + (hodSkutDo == null ? "x" : TimeUtils.minuteToDayTimeStr(hodSkutDo));
	}
	
	/**
	 * @return Delsi popis akce.
	 */
	public String getLongDescription() {
		String nazevPredmetu = getCelyNazevPredmetu();
		// Shows the lesson range when lesson numbers exist, else the effective clock times, else
		// "?-?".
		return (typAkce == -1 ? "?" : TYPY_AKCI_TXT[typAkce]) + ": " + (den == null ? "--" : den.getDen()) +
			", " + (hodVyucOd == null ? (hodSkutOd == null ? "?-?" : getHodSkutOdDo()) : getHodVyucOdDo()) + ", " +
			(nazevPredmetu == null ? "" : nazevPredmetu) + " (" + (roakIdno == null ? "nová" : "" + roakIdno) + ")";
	}
	
	/** 
	 * @return HTML text tooltipu s informacemi o rozvrhové akci, jejích kolizích a kontrolách.
	 */
	public StringBuilder getTooltipText() {
		Kolize kolize = this.getKolize();
		
		StringBuilder buf = new StringBuilder(512);
		buf.append("<html>");
		if (isFiktivni()) {
			buf.append("<font color=\"red\"><b>Pozor, toto je fiktivní akce!</b></font><br>");
		}
		if (isReadOnly()) {
			buf.append("<font color=\"red\"><b>Akci nemůžete vůbec měnit</b></font><br>");
		} else {
			StringBuilder nemuze = new StringBuilder(64);
			if (isReadOnlyCas()) {
				StringUtils.attachDelimited(nemuze, "časové údaje");
			}
			if (isReadOnlyPredmet()) {
				StringUtils.attachDelimited(nemuze, "předmět");
			}
			if (isReadOnlyTyp()) {
				StringUtils.attachDelimited(nemuze, "typ akce");
			}
			if (isReadOnlyPlan()) {
				StringUtils.attachDelimited(nemuze, "plán");
			}
			if (isReadOnlyUcitel()) {
				StringUtils.attachDelimited(nemuze, "vyučujícího");
			}
			if (isReadOnlyMistnost()) {
				StringUtils.attachDelimited(nemuze, "místnost");
			}
			if (isReadOnlyPlatnost()) {
				StringUtils.attachDelimited(nemuze, "platnost");
			}
			if (nemuze.length() > 0) {
				buf.append("<font color=\"red\"><b>Nemůžete měnit: ");
				buf.append(nemuze);
				buf.append("</b></font><br>");
			}
		}
	
		if (getLastSaveException() != null) {
			buf.append("<font color=\"red\"><b>Chyba: </b>");
			String s = getLastSaveException().getMessage();
			// A message longer than 128 characters is cut to its first 127 characters followed by
			// "...".
			if (s != null && s.length() > 128) {
				s = s.substring(0, 127) + "...";
			}
			buf.append(s);
			buf.append("</font><br>");
		}
		
		if (isJednorazova()) {
			buf.append("<font color=\"#008000\"><b>Jednorázová akce</b></font><br>");
		} else if (!isCasoveAposteriorni()) {
			ObdobiTydnuSemestru obdobiTydnuSemestru = CommonProgramSettings.getInstance().getObdobiTydnuSemestru();
			if (obdobiTydnuSemestru.isTydenOdPredZacatkemSemestru(tydenOd, this.getDenZkratka())) {
				buf.append("<font color=\"#800000\"><b>Týden OD akce je dříve než začátek semestru dle kalendáře</b></font><br>");
			}
			if (obdobiTydnuSemestru.isTydenDoPoKonciSemestru(tydenDo, this.getDenZkratka())) {
				buf.append("<font color=\"#800000\"><b>Týden DO akce je později než konec semestru dle kalendáře</b></font><br>");
			}
		}
		
		// "<html>" is 6 characters long, so any greater length means a warning was appended above.
		if (buf.length() > 6) { //nějaký text je již uložený, přidá se tedy oddělovací čára
			buf.append("<hr>");
		}
			
		//typy kolizi
		boolean nejakaKolize = kolize != null && kolize.getItems() != null && kolize.getItems().size() > 0;
		if (nejakaKolize) {
			// Collision types 0 to 7 are tested, and each type present is printed in its
			// configured colour with its name from NAZVY_KONTROL.
			for (int i = 0; i < 8; i++) {
				if (kolize.containsTypKolize(i)) {
					buf.append("<font color=\"#");
					buf.append(GUIUtils.colorToHtmlRGB(REStaticAccess.getInstance().getReKontrolyManager().getKolizeByTyp(i).getColor()));
					buf.append("\"><b>");
					buf.append(REKontrolyManager.NAZVY_KONTROL[i]);
					buf.append("</b>");
					buf.append("</font><br>");
				}
			}
			buf.append("<hr>");
		}
		
		//obecné kontroly
		boolean nejakaKontrola = false;
		REKontrolyManager reKontrolyManager = REStaticAccess.getInstance().getReKontrolyManager();
		if (predmet != null) {
			List<ObecnaKontrolaResultItem> itemsByPredmet = reKontrolyManager.getKontrolaResult().getItemsByPredmet(predmet);
			for (ObecnaKontrolaResultItem kontrolaResultItem : itemsByPredmet) {
				buf.append("<font color=\"");
				buf.append(GUIUtils.colorToHtmlRGB(kontrolaResultItem.getKontrola().getColor()));
				buf.append("\">Kontrola předmětu: </font><b>");
				buf.append(kontrolaResultItem.getText());
				buf.append("</b><br>");
				nejakaKontrola = true;
			}
		}
		
		List<ObecnaKontrolaResultItem> itemsByRozvrhovaAkce = reKontrolyManager.getKontrolaResult().getItemsByRozvrhovaAkce(this);
		for (ObecnaKontrolaResultItem kontrolaResultItem : itemsByRozvrhovaAkce) {
			buf.append("<font color=\"");
			buf.append(GUIUtils.colorToHtmlRGB(kontrolaResultItem.getKontrola().getColor()));
			buf.append("\">Kontrola akce: </font><b>");
			buf.append(kontrolaResultItem.getText());
			buf.append("</b><br>");
			nejakaKontrola = true;
		}
		
		if (nejakaKontrola) {
			buf.append("<hr>");
		}
		
		buf.append("<b>Předmět: </b>");
		buf.append(getPredmet() == null ? "- žádný -" : getPredmet().getCelyNazev());
		buf.append("<br><b>Typ: </b>");
		buf.append(getTypAkce() == -1 ? "?" : TYPY_AKCI_TXT[getTypAkce()]);
		buf.append("<br><b>Den: </b>");
		buf.append(getDen() == null ? "- žádný -" : getDen().getNazev());
		buf.append("<br><b>Čas: </b>");
		buf.append(getHodSkutOd() == null ? "- žádný -" : TimeUtils.minuteToDayTimeStr(getHodSkutOd()) + " - " + TimeUtils.minuteToDayTimeStr(getHodSkutDo()));
		buf.append("<br><b>Místnost: </b>");
		Mistnost mistnost = getMistnost();
		if (mistnost == null) {
			buf.append("- žádná -");
		} else {
			if (!mistnost.isPlatny()) {
				buf.append("<font color=orange>");
			}
			buf.append(getCelaMistnost());
			if (!mistnost.isPlatny()) {
				buf.append("</font>");
			}
		}
		buf.append("<br><b>Obsazení: </b>");
		buf.append(getObsazeni()).append(" / ").append(getPlan() == null ? "?" : getPlan());
		buf.append("<br><b>Owner: </b>");
		buf.append(getOwnerName());
		if (getGrupIdno() != null) {
			buf.append("<br><b>Skupina: </b>");
			buf.append(getGrupIdno());
		}
		boolean patriDoObdobi = patriDoAktualnihoObdobi();
		GUIRozvrhManager.getInstance();
		// Teachers are listed only for events of the selected period. The main teacher comes
		// first, a teacher involved in a collision is shown red, and an invalid teacher is shown
		// orange.
		List<UcitelRozvrhoveAkce> uciteleZCache = dalsiUcitele;
		if (uciteleZCache != null) {
			buf.append("<br><b>Učitel(é): </b>");
			if (!patriDoObdobi) {
				buf.append("?");
			} else {
				List<UcitelRozvrhoveAkce> ucitele = new ArrayList<UcitelRozvrhoveAkce>(uciteleZCache);
				if (getUcitel() != null) {
					ucitele.add(0, getUcitel()); //hlavni ucitel se vypise jako prvni
				}
				int i = 0;
				for (UcitelRozvrhoveAkce ucit : ucitele) {
					if (ucit != null) {
						if (i > 0) {
							buf.append(", ");
						}
						i++;
						boolean containsUcitel = nejakaKolize && kolize.containsUcitel(ucit.getUcitel());
	
						String color = null;
						if (containsUcitel) {
							color = "red";
						} else if (!ucit.getUcitel().isPlatny()) {
							color = "orange";
						}
						if (color != null) {
							buf.append("<font color=" + color + ">");
						}
						buf.append(ucit.getPrijmeni());
						if (color != null) {
							buf.append("</font>");
						}
					}
				}
				if (i == 0) {
					buf.append("- žádní -");
				}
			}
		}
	
		buf.append("<br><b>Kroužky: </b>");
		if (!patriDoObdobi) {
			buf.append("?");
		} else {
			int i = 0;
			if (krouzky != null) {
				for (Krouzek krouzek : krouzky) {
					if (krouzek != null) {
						if (i > 0) {
							buf.append(", ");
						}
						i++;
						boolean containsKrouzek = nejakaKolize && kolize.containsKrouzek(krouzek);
						if (containsKrouzek) {
							buf.append("<font color=red>");
						}
						buf.append(krouzek.getKod());
						if (containsKrouzek) {
							buf.append("</font>");
						}
						// The counter is raised before this test, so at most 11 circles are
						// printed, followed by " ..." as soon as the eleventh is reached.
						if (i > 10) {
							buf.append(" ...");
							break;
						}
					}
				}
			}
			if (i == 0) {
				buf.append("- žádné -");
			}
		}
		
		ZakazanaAkceList zaZCache = zakazaneAkce;
		if (zaZCache != null && zaZCache.getItems() != null) {
			buf.append("<br><b>Zakázané akce: </b>");
			if (patriDoObdobi) {
				int i = 0;
				for (ZakazanaAkce za : zaZCache.getItems()) {
					if (za != null) {
						buf.append("<br>     ");
						i++;
						buf.append(za.getNazev());
						// Same rule for forbidden events: the sixth printed entry is followed by "
						// ..." and the loop stops.
						if (i > 5) {
							buf.append(" ...");
							break;
						}
					}
				}
				if (i == 0) {
					buf.append("- žádné -");
				}
			} else {
				buf.append("?");
			}
		}

		if (this.getSkraIdno() != null) {
			buf.append("<br><b>Akce je součástí skupiny společně vyučovaných akcí</b>");
		}
		buf.append("</html>");
		return buf;
	}	
		
	/**
	 * The event has no id and is read-only. It covers the single calendar week of the item's date,
	 * or no range if the calendar has no item for that date. The item's extra information is kept
	 * in poznamka.
	 */
	private void nastavProCasoprostorovouUdalost(CasoprostorItem casoprostorItem) {
		roakIdno = null;
		readOnly = true;
		this.zobrazenaCasoprostorovaUdalost = true;
		this.casoprostorovaUdalost = casoprostorItem;
		this.den = casoprostorItem.getDen();
		this.hodOd = casoprostorItem.getSkutHodOd();
		this.hodDo = casoprostorItem.getSkutHodDo();
		this.hodSkutOd = casoprostorItem.getSkutHodOd();
		this.hodSkutDo = casoprostorItem.getSkutHodDo();
		this.tyden = "J";
		this.tydenStr = "Jiný";
		KalendarItem kalendarItem = REStaticAccess.getInstance().getReKalendarManager().getKalendarItem(casoprostorItem.getDatum());
		if (kalendarItem != null) {
			this.tydenOd = kalendarItem.getCisloTydne();
			this.tydenDo = kalendarItem.getCisloTydne();
		}
		this.mistnost = casoprostorItem.getMistnost();
		this.platnost = PLATNOST_PLATNA;
		
		this.kontakt = casoprostorItem.getTypKolidujiciUdalostiTxt(); //typ kolidujici udalosti se uklada do kontaktu
		this.poznamka = casoprostorItem.getDalsiInfo();
	}

	/**
	 * A null argument sorts before this event. Events are ordered by day, first date, start and
	 * end time, and finally id; compareIt puts nulls first at each step.
	 */
	public int compareTo(Object o) {
		if (o == null) {
			return 1;
		}
		RozvrhovaAkce akce2 = (RozvrhovaAkce)o;
		
		int i = compareIt(getDen(), akce2.getDen());
		if (i != 0) {
			return i;
		}

		i = compareIt(getPrvniDatumKonaniAkce(), akce2.getPrvniDatumKonaniAkce());
		if (i != 0) {
			return i;
		}
		
		i = compareIt(getHodSkutOd(), akce2.getHodSkutOd());
		if (i != 0) {
			return i;
		}

		i = compareIt(getHodSkutDo(), akce2.getHodSkutDo());
		if (i != 0) {
			return i;
		}
				
		i = compareIt(roakIdno, akce2.roakIdno);
		if (i != 0) {
			return i;
		}
		return 0;
	}
	
	private int compareIt(Comparable o1, Comparable o2) {
		if (o1 == null && o2 == null) {
			return 0;
		}
		if (o1 == null) {
			return -1;
		}
		if (o2 == null) {
			return 1;
		}
		return o1.compareTo(o2);
	}

	public String getNazevProDohledavac() {
		return getShortDescription();
	}
	
	public int getEntityType() {
		return ENTITY_TYPE_ROAKCE;
	}
	
	public String getNazev() {
		return getShortDescription();
	}

	public boolean isZobrazenKolizniProstor() {
		return zobrazenKolizniProstor;
	}

	public void setZobrazenKolizniProstor(boolean zobrazenKolizniProstor) {
		this.zobrazenKolizniProstor = zobrazenKolizniProstor;
	}
	
	/**
	 * Counts weeks inclusively, wrapping at the highest week number for the day when the range
	 * crosses it. For example, with highest week 52, a range of 50 to 2 gives 52 - 50 + 2 + 1 = 5
	 * weeks.
	 */
	public Integer getPocetTydnu() {
		if (tydenDo == null || tydenOd == null) {
			return null;
		}
		return tydenOd <= tydenDo ? tydenDo - tydenOd + 1 : 
				CommonProgramSettings.getInstance().
					getObdobiTydnuSemestru().getNejCisloTydne(getDenZkratka()) - tydenOd + tydenDo + 1;
	}
	
	/**
	 * @return Vraci true, pokud je akce plne nactena a patri do vybraneho semestru a roku.
	 */
	public boolean patriDoAktualnihoObdobi() {
		// Requires both a selected semester and year, a fully loaded event, and a match of the
		// semester and of the subject's variant year.
		CommonProgramSettings commonProgramSettings = CommonProgramSettings.getInstance();
		return commonProgramSettings.getVybranySemestr() != null && commonProgramSettings.getVybranyRok() != null &&
				isFullyLoaded() && commonProgramSettings.getVybranySemestr().equals(semestr) &&
				commonProgramSettings.getVybranyRok().equals(getRokVarianty());
	}
	
	public List<Krouzek> getKrouzky() {
		return krouzky;
	}

	public List<UcitelRozvrhoveAkce> getDalsiUcitele() {
		return dalsiUcitele;
	}

	public ZakazanaAkceList getZakazaneAkce() {
		return zakazaneAkce;
	}

	/**
	 * The given list is stored as it is; the tooltip skips null entries but expects a non-null
	 * list.
	 */
	public void setKrouzky(List<Krouzek> krouzky) {
		this.krouzky = krouzky;
	}

	public void setZakazaneAkce(ZakazanaAkceList zakazaneAkce) {
		this.zakazaneAkce = zakazaneAkce;
	}

	public void setDalsiUcitele(List<UcitelRozvrhoveAkce> dalsiUcitele) {
		this.dalsiUcitele = dalsiUcitele;
	}

	public CasoprostorItem getCasoprostorovaUdalost() {
		return casoprostorovaUdalost;
	}

	public void setCasoprostorovaUdalost(CasoprostorItem casoprostorovaUdalost) {
		this.casoprostorovaUdalost = casoprostorovaUdalost;
	}

	public boolean isZobrazenaCasoprostorovaUdalost() {
		return zobrazenaCasoprostorovaUdalost;
	}

	public void setZobrazenaCasoprostorovaUdalost(boolean zobrazenaCasoprostorovaUdalost) {
		this.zobrazenaCasoprostorovaUdalost = zobrazenaCasoprostorovaUdalost;
	}
}
