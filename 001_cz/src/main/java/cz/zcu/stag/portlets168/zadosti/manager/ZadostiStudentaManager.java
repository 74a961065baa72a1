package cz.zcu.stag.portlets168.zadosti.manager;

import cz.zcu.genericdao.logic.managers.QueryExecutionException;
import cz.zcu.reports.beans.ReportQueryOutput;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.rwdao.zadosti.PredmetSemestru;
import cz.zcu.stag.rwdao.zadosti.TypZadostiStudenta;
import cz.zcu.stag.rwdao.zadosti.VyplnenaZadostNaPredmet;
import cz.zcu.stag.rwdao.zadosti.ZadostNaPredmet;
import cz.zcu.stag.rwdao.zadosti.ZadostStudenta;
import cz.zcu.stag.rwdao.zadosti.ZadostStudentaFullInfo;
import cz.zcu.stag.rwdao.zadosti.ZadostiSearchBean;
import cz.zcu.stag.rwdao.zadosti.parametry.HodnotaParametru;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.AbsolPredmetDomaci;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.NavrhKUznani;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.PredmetStudPlanu;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.html.HtmlEscaping;
import cz.zcu.wrappers.GenericRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Pattern;

public interface ZadostiStudentaManager {
	/**
	 * Result returned by notifikujGarantyPredmetu.
	 */
	public enum StavNotifikace {
		ODESLANA,
		ALESPON_JEDEN_Z_PREDMETU_NEMA_GARANTA,
		K_PREDMETU_SE_UZ_NELZE_VYJADRIT,
		NEBYLY_VYBRANY_ZADNE_PREDMETY
	}
	
	/**
	 * Bitové příznaky pro práci se spisovkou; každý příznak má vlastní bit.
	 */
	public static class SpisovkaFlags {
		/**
		 * Each constant below takes the next bit from this counter in textual order.
		 * ZASLAT_DO_SPISOVKY is 1, PRILOZIT_PDF is 2, PRILOZIT_SOUBOR_K_SOUVISEJICI_POKUD_LZE is
		 * 4, and so on up to POUZIT_REPORT_ROZHODNUTI at 512. Static initializers run top to
		 * bottom, so this field must stay above the constants. Inserting or reordering a constant
		 * changes the value of every later one. Combine flags with | and test them with &. An int
		 * has room for 31 positive bits: a 32nd constant would be negative, and a 33rd would wrap
		 * back to 1.
		 */
		private static int iota = 0;
		
		/**
		 * Zašle požadavek na uložení žádosti do spisovky
		 */
		public static final int ZASLAT_DO_SPISOVKY = 1 << iota++;
		
		/**
		 * Vygeneruje report PDF a přiloží jej k žádosti.
		 * {@link #ZASLAT_DO_SPISOVKY} musí být rovněž nastaven
		 */
		public static final int PRILOZIT_PDF = 1 << iota++;
		
		/**
		 * Přiloží soubor k související žádosti, pokud to lze.
		 */
		public static final int PRILOZIT_SOUBOR_K_SOUVISEJICI_POKUD_LZE = 1 << iota++;
		
		/**
		 * Použije typ dokumentu žádosti.
		 * Předpokládá, že parametr {@link SpisovkaParametry#SPISOVKA_STZAIDNO_PARAMETR} je nastaven.
		 */
		public static final int POUZIT_TYDOIDNO_ZADOSTI = 1 << iota++;
		
		/**
		 * Použije typ dokumentu přílohy žádosti.
		 * Předpokládá, že parametr {@link SpisovkaParametry#SPISOVKA_STZAIDNO_PARAMETR} je nastaven.
		 */
		public static final int POUZIT_TYDOIDNO_PRILOHA = 1 << iota++;
		
		/**
		 * Použije typ dokumentu rozhodnutí žádosti.
		 * Předpokládá, že parametr {@link SpisovkaParametry#SPISOVKA_STZAIDNO_PARAMETR} je nastaven.
		 */
		public static final int POUZIT_TYDOIDNO_ROZHODNUTI = 1 << iota++;
		
		/**
		 * Nastaví podeIdno související.
		 */
		public static final int NASTAVIT_PODEIDNO_SOUVISEJICI = 1 << iota++;
		
		/**
		 * Nastaví podeIdno předchozí.
		 */
		public static final int NASTAVIT_PODEIDNO_PREDCHOZI = 1 << iota++;
		
		/**
		 * Použije report žádosti.
		 */
		public static final int POUZIT_REPORT_ZADOST = 1 << iota++;
		
		/**
		 * Použije report rozhodnutí žádosti.
		 */
		public static final int POUZIT_REPORT_ROZHODNUTI = 1 << iota++;
	}
	
	public static class SpisovkaParametry {
		/**
		 * @see SpisovkaFlags#POUZIT_TYDOIDNO_ZADOSTI
		 * @see SpisovkaFlags#POUZIT_TYDOIDNO_PRILOHA
		 * @see SpisovkaFlags#POUZIT_TYDOIDNO_ROZHODNUTI
		 */
		public static final String SPISOVKA_STZAIDNO_PARAMETR = "p_stzaidno";
		
		/**
		 * @see SpisovkaFlags#NASTAVIT_PODEIDNO_PREDCHOZI
		 */
		public static final String SPISOVKA_POUZIT_PODEIDNO_PREDCHOZI_PARAMETR = "p_essPodeIdnoPredchozi";
		
		/**
		 * @see SpisovkaFlags#NASTAVIT_PODEIDNO_SOUVISEJICI
		 */
		public static final String SPISOVKA_POUZIT_PODEIDNO_SOUVISEJICI_PARAMETR = "p_essPodeIdnoSouvisejici";
		
		/**
		 * @see SpisovkaFlags#PRILOZIT_SOUBOR_K_SOUVISEJICI_POKUD_LZE
		 */
		public static final String SPISOVKA_PRILOZIT_SOUBOR_K_SOUVISEJICI_POKUD_LZE = "p_essPrilozKSouvisPokudLze";
	}
	
	/**
	 * Callback for tiskniNaPozadi that keeps nothing from the report. It only cleans up the output
	 * file and does nothing when no file was produced.
	 */
	public static final Consumer<ReportQueryOutput> SPISOVKA_DISCARD_PDF_CALLBACK = queryOutput -> {
		DeferrableFile outputFile = queryOutput.getOutputFile();
		
		if (outputFile != null) {
			outputFile.clean();
		}
	};
	
	/**
	 * Joins four parts into a subject key. For example, format(SUBJECT_KEY_FORMAT, "ABC", "DE",
	 * "F", "G") gives "ABC/DE_F_G".
	 */
	public static final String SUBJECT_KEY_FORMAT = "%s/%s_%s_%s";
	/**
	 * Reverse of SUBJECT_KEY_FORMAT, limited to 6, 5, 4 and 2 characters per part. With matches(),
	 * a key whose part is longer does not match. Because '.' also matches '/' and '_', a part
	 * containing those characters can be split in the wrong place. find() would also accept a key
	 * embedded in longer text.
	 */
	public static final Pattern SUBJECT_PATTERN = Pattern.compile("(.{0,6})/(.{0,5})_(.{0,4})_(.{0,2})");
	
	public String getHashZadosti(ZadostStudenta zadost, List<NavrhKUznani> navrhy);
    
	public List<TypZadostiStudenta> getTypyZadosti();
	public TypZadostiStudenta getTypZadosti(long typIdno);
    
    public List<ZadostStudentaFullInfo> getZadosti(ZadostiSearchBean searchBean);
    
    public int update(ZadostStudenta zadost, StagUser user);
    public int updatePodeidno(ZadostStudenta zadost);
    public int	insert(ZadostStudenta zadost, String essSlozka);
    public int	delete(ZadostStudenta zadost);
    
    /**
     * Nastaví předmětům daného studijního plánu studenta požadované hodnoty příznaků pro zobrazení v obrazovkách
     * žádosti o uznání předmětů. K tomu využívá seznam předmětů žádosti, absolvovaných předmětů a návrhů k uznání.
     * @param predmetyStudPlanu
     * @param predmetyZadosti
     * @param absolvovanePredmety
     * @param navrhy
     */
    public void nastavPriznaky(List<PredmetStudPlanu> predmetyStudPlanu, List<PredmetStudPlanu> predmetyZadosti,
    		List<AbsolPredmetDomaci> absolvovanePredmety, List<NavrhKUznani> navrhy);
    
    /**
     * Resetuje příznaky předmětů studijního plánu studenta, předmětů žádosti a absolvovaných předmětů.
     * @param predmetyStudPlanu
     * @param predmetyZadosti
     * @param absolvovanePredmety
     */
    public void resetujPriznaky(List<PredmetStudPlanu> predmetyStudPlanu, List<PredmetStudPlanu> predmetyZadosti,
    		List<AbsolPredmetDomaci> absolvovanePredmety);
    
    /**
     * Nastaví položkám studijního plánu studenta příznak, zda náležejí do aktivního studijního plánu studenta.
     * @param navrhy
     * @param predmetyStudPlanu
     */
    public void nastavPriznakSoucastiAktStudPlanu(List<NavrhKUznani> navrhy, List<PredmetStudPlanu> predmetyStudPlanu);
    
    public int ulozHodnotuParametru(HodnotaParametru parametr);
    
    /**
     * Ověřuje, zda typ žádosti je žádostí o uznání předmětů.
     * @param typIdno
     * @return výsledek
     */
    public boolean isTypZadostiOUznaniPredmetu(long typIdno);
    
    /**
     * Ověřuje, zda zadaný typ žádosti je žádostí o přiřazení předmětu.
     * @param typIdno
     * @return výsledek
     */
    public boolean isTypZadostiPrirazeniPredmetu(long typIdno);
    
    /**
     * Přiřadí zadané předměty žádosti.
     * @param zadost
     * @param student
     * @param predmety
     * @param locale
     * @throws SpatnePrirazenePredmetyException pokud některý z předmětů student momentálně nestuduje
     */
    public void priradPredmetyZadosti(ZadostStudenta zadost, StagUser student, Collection<String> predmety, Locale locale) throws SpatnePrirazenePredmetyException;
    
    /**
     * Aktualizuje žádost na předmět.
     * @param zadost
     * @param poznamka
     */
    public void updateZadostNaPredmet(VyplnenaZadostNaPredmet zadost, String poznamka);
    
    /**
     * Dávkově aktualizuje žádosti na předměty.
     * @param zadosti
     */
    public void updateZadostNaPredmety(Collection<VyplnenaZadostNaPredmet> zadosti);
    
    /**
     * Ověřuje, zda daný uživatel je garantem předmětu žádosti.
     * @param zadost žádost na předmět
     * @param user garant
     * @param roomUci
     * @return výsledek
     */
    public boolean jeGarantem(ZadostNaPredmet zadost, StagUser user, String roomUci);
    
    /**
     * Ověřuje, zda předmět žádosti má právě jednoho garanta.
     * @param zadost žádost na předmět
     * @param roomUci
     * @return výsledek
     */
    public boolean maPouzeJednohoGaranta(ZadostNaPredmet zadost, String roomUci);
    
    /**
     * Ověřuje, zda předmět žádosti má alespoň jednoho garanta.
     * @param zadost žádost na předmět
     * @param roomUci
     * @return výsledek
     */
    public boolean existujeGarant(ZadostNaPredmet zadost, String roomUci);
    
    /**
     * Vrací učitele podle jeho id.
     * @param ucitelIdno
     * @return
     */
    public String fnGetUcitel(long ucitelIdno);
    
    /**
     * Vrací seznam garantů předmětu žádosti.
     * @param zadost žádost na předmět
     * @return
     */
    public List<String> getSeznamGarantu(ZadostNaPredmet zadost);
    
    /**
     * Vrací seznam předmětů, na které může student získat pokus navíc.
     * @param uco
     * @return
     */
    public List<PredmetSemestru> getSeznamMoznychPredmetuNaPokusNavic(String uco);
    
    /**
     * Dle pracoviště, zkratky předmětu, roku varianty a semestru vrací seznam garantů předmětu.
     * @param pracZkr zkratka pracoviště
     * @param zkrPredm zkratka předmětu
     * @param rokVarianty rok varianty
     * @param semestr semestr výuky
     * @return
     */
    public default List<String> getSeznamGarantu(String pracZkr, String zkrPredm, int rokVarianty, String semestr) {
    	// The ZadostNaPredmet only carries the subject identification, with a null first argument
    	// and an empty list. Its constructor takes rokVarianty before pracZkr, unlike this method.
    	return this.getSeznamGarantu(new ZadostNaPredmet(null, rokVarianty, pracZkr, zkrPredm, semestr, new ArrayList<>()));
    }
    
    /**
     * Vytiskne report k žádosti.
     * @param request
     * @param zadost žádost, kterou chceme tisknout
     * @param tisk
     * @param priloha
     * @param curUser
     * @return
     * @throws QueryExecutionException
     */
    public ReportQueryOutput tiskni(GenericRequest request, ZadostStudenta zadost, int tisk, Collection<Long> priloha, StagUser curUser) throws QueryExecutionException;
    
    /**
     * Takes the same inputs as tiskni but returns nothing. The report output is passed to cb, and
     * SPISOVKA_DISCARD_PDF_CALLBACK is one ready-made choice.
     */
    public void tiskniNaPozadi(GenericRequest request, ZadostStudenta zadost, int tisk, Collection<Long> priloha, StagUser curUser, Consumer<ReportQueryOutput> cb) throws QueryExecutionException ;
    
    /**
     * Nastaví parametry pro tisk žádosti do zadané mapy.
     * @param params mapa parametrů
     * @param zadost žádost
     * @param typZadosti typ žádosti
     * @param locale
     */
    public void nastavParametryProTisk(Map<String, Object> params, ZadostStudenta zadost, TypZadostiStudenta typZadosti, Locale locale);
    
    /**
     * Nastaví parametry pro tisk žádosti o uznání předmětů do zadané mapy.
     * @param params mapa parametrů
     * @param uznavane
     * @param zadost žádost
     * @param typZadosti typ žádosti
     * @param user
     * @param locale
     */
    public void nastavParametryProTiskTypuZadostiOUznaniPredmetu(Map params, Collection uznavane, ZadostStudenta zadost, TypZadostiStudenta typZadosti, StagUser user, Locale locale);
    
    /**
     * Upozorní, že se k předmětům žádosti vyjádřili všichni garanti.
     * @param zadost žádost
     * @param telo text zprávy
     */
    public void notifikujInstanci1VsichniGarantiSeVyjadrili(ZadostStudenta zadost, String telo);
    
    /**
     * Předá žádost na předmět garantovi se zadaným id.
     * @param zadost žádost na předmět
     * @param uidGarant budoucí garant žádosti
     * @return
     */
    public VyplnenaZadostNaPredmet predejGarantovi(ZadostNaPredmet zadost, long uidGarant);
    
    public StavNotifikace notifikujGarantyPredmetu(List<ZadostNaPredmet> zadosti, String vzkaz);
    
    /**
     * Reads the identification from request parameters. A missing or non-numeric stzaIdno or
     * rokVarianty throws NumberFormatException. The text parameters are HTML/JavaScript-escaped
     * before the lookup, so they reach najdiZadostNaPredmet in escaped form.
     */
    public default VyplnenaZadostNaPredmet najdiZadostNaPredmet(GenericRequest request) {
    	long stzaIdno 		= Long.parseLong(request.getParameter("stzaIdno"));
    	int rokVarianty 	= Integer.parseInt(request.getParameter("rokVarianty"));
    	String pracZkr 		= HtmlEscaping.escapeHtmlJavaScriptString(request.getParameter("pracZkr"));
    	String zkrPredme 	= HtmlEscaping.escapeHtmlJavaScriptString(request.getParameter("zkrPredm"));
    	String semestr 		= HtmlEscaping.escapeHtmlJavaScriptString(request.getParameter("semestr"));
		
		return this.najdiZadostNaPredmet(stzaIdno, pracZkr, zkrPredme, rokVarianty, semestr);
    }
    
    public VyplnenaZadostNaPredmet najdiZadostNaPredmet(long stzaIdno, String pracZkr, String zkrPredm, int rokVarianty, String semestr);
}
