package cz.zcu.courseware.dao;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Access to STAG data by faculty, department, subject, study programme, field, teacher and
 * project. FAKULTY_MIMO_CW is one comma-separated string, not a list, so membership must be tested
 * per whole abbreviation after splitting. A plain substring test would also accept fragments such
 * as "UD" or "REK,FUD". Faculties, departments, subjects and projects are addressed by
 * abbreviation strings, while study programmes and fields use long numeric ids. Results come as
 * maps keyed by String, or lists of such maps, and the Locale argument selects the language of the
 * returned texts. Only the faculty, department, subject, programme and field lookups and
 * getAktualniRok declare IOException. The teacher, login, search, education-field, project and
 * completed-subject methods declare no checked exception, so callers handle failures of the two
 * groups differently.
 */
public interface NavigationSTAGManager {

	/**
	 * Fakulty, které nejsou zahrnuty v courseware
	 */
	public static final String FAKULTY_MIMO_CW = "REK,FUD,UUD,UCV";
	
	
	/**
	 * Otestuje, zda API pro zadanou fakultu odpovídá.
	 */
	public String testApiFakulty(String fakulta);
	
	/**
	 * Načte seznam fakult STAGu
	 */
	public List<Map<String, Object>> getFakulty(Locale locale) throws IOException;
	
	/**
	 * Načte informace o fakultě z STAG API.
	 * 
	 * @param zkrFakulty
	 * @return		informace ve formě Map<String, Object>
	 * @throws IOException
	 */
	public java.util.Map<String, Object> getFakultaInfo(String zkrFakulty, Locale locale) throws IOException;
	
	/**
	 * Načte seznam kateder zadané fakulty.
	 */
	public List<Map<String, Object>> getKatedry(String zkrFakulty, Locale locale) throws IOException;
	
	/**
	 * Načtě informace o dané katedře
	 * 
	 * @param zkrKatedry
	 * @throws IOException
	 */
	public Map<String, Object> getKatedraInfo(String zkrKatedry, Locale locale) throws IOException;
	
	
	/**
	 * Načte předměty fakulty nebo katedry
	 * 
	 * @param zkrFakulty
	 * @param zkrKatedry
	 */
	public List<Map<String, Object>> getPredmety(String zkrFakulty, String zkrKatedry, Locale locale) throws IOException;
	
	
	/**
	 * Načte informace o předmětu
	 * 
	 * @param zkr_kat
	 * @param zkr_predm
	 */
	public Map<String, Object> getPredmetInfo(String zkr_kat, String zkr_predm, Locale locale) throws IOException;
	
	
	/**
	 * Vrátí seznam studijních programů patřících dané fakultě
	 * 
	 * @param zkrFakulty
	 * @throws IOException
	 */
	public List<Map<String, Object>> getStudijniProgramyFakulty(String zkrFakulty, Locale locale) throws IOException;
	
	
	/**
	 * Vrátí informace o daném studijním programu
	 * 
	 * @param programnum
	 * @throws IOException
	 */
	public Map<String, Object> getStudijniProgramInfo(long programnum, Locale locale) throws IOException;
	
	
	/**
	 * Vrátí seznam oborů zadaného programu
	 * 
	 * @param programnum
	 * @throws IOException
	 */
	public List<Map<String, Object>> getStudijniOboryProgramu(long programnum, Locale locale) throws IOException;
	
	/**
	 * Vrátí informace o daném studijním oboru
	 * 
	 * @param oboridno
	 * @throws IOException
	 */
	public Map<String, Object> getStudijniOborInfo(long oboridno, Locale locale) throws IOException;
	
	/**
	 * Vrátí předměty zadaného oboru
	 * 
	 * @param oboridno
	 * @throws IOException
	 */
	public List<Map<String, Object>> getPredmetyOboru(long oboridno, Locale locale) throws IOException;
	
	
	/**
	 * Vrátí aktuální akademický rok tak, jak je vedený ve STAGu
	 */
	public String getAktualniRok() throws IOException;
	
	
	/**
	 * Metoda vráti seznam předmětů zadaného učitele.
	 * 
	 * @param ucitIdno
	 */
	public List<Map<String, Object>> getPredmetyUcitele(Long ucitIdno, Locale locale);
	
	/**
	 * Vrátí id učitele ze STAGu, který má zadaný login
	 * 
	 * @param login
	 */
	public String getUcitIdnoByLogin(String login);
	
	
	/**
	 * Zjistí osobní čísla na základě loginu
	 */
	public String[] selectOsCislaByLogin(String login);
	
	/**
	 * Vyhledá předměty, které se shodují se zadanými parametry.
	 *
	 * @param searchFakulta
	 * @param searchPrac
	 * @param rok
	 */
	public List<Map<String, Object>> selectPredmety(String searchFakulta, String searchPrac, String rok);
	
	/**
	 * Vrátí obory vzdělávaní zadané fakulty
	 * 
	 * @param zkrFak		Zkratka fakulty
	 */
	public List<Map<String, Object>> getOboryVzdelavani(String zkrFak, Locale lang);
	
	/**
	 * Načte předměty zadaného oboru vzdělávání
	 * 
	 * @param oborKod		Kód oboru
	 */
	public List<Map<String, Object>> getPredmetyOboruVzdelavani(String oborKod, Locale lang);
	
	/**
	 * Vyhledá informace o oboru s daným kódem
	 * 
	 * @param oborKod Kód oboru vzdělávaní
	 */
	public Map<String, Object> getOborVzdelavaniInfo(String oborKod, Locale lang);
	
	
	/**
	 * Vrátí seznam projektů zadané katedry
	 * 
	 * @param zkrKat		Katedra
	 */
	public List<Map<String, Object>> getProjekty(String zkrKat);
	
	/**
	 * Vrátí seznam předmětů zadaného projektu
	 * 
	 * @param zkrProj		Zkratka projektu
	 */
	public List<Map<String, Object>> getPredmetyProjektu(String zkrProj);
	
	/**
	 * Vrátí informace o projektu
	 * 
	 * @param zkrProj		Zkratka projektu
	 * @param katedra		Zkratka katedry
	 */
	public Map<String, Object> getProjektInfo(String zkrProj, String katedra);
	
	/**
	 * Vrátí seznam absolvovaných předmětů
	 * 
	 * @param id	Identifikátor studenta
	 * @param zkrFak	Zkratka fakulty
	 */
	public List<Map<String, Object>> selectAbsolvovanePredmety(String id, String zkrFak);
}
