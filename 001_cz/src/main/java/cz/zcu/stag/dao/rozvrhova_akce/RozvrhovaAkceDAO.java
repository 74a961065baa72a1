package cz.zcu.stag.dao.rozvrhova_akce;

import java.util.List;
import java.util.Map;

/**
 * Read-only queries over rozvrhové akce. Identifiers arrive as String, long or Long depending on
 * the method. Lists hold one column-name map per row. jazyk is bound as the language parameter of
 * the SQL. selectVyskytRAInfo, unlike selectInfo, never returns null for a missing occurrence. Its
 * queryForMap fails unless exactly one row matches.
 */
public interface RozvrhovaAkceDAO {
	
	/**
	 * Najde atributy <b>rozvrhové akce</b> identifikované atributem <b>roakidno</b> a vrátí je
	 * jako mapu, případně null, pokud akce neexistuje.
	 */
	public abstract Map selectInfo(String roakidno, String jazyk);

	/**
	 * Najde studenty <b>rozvrhové akce</b> identifikované atributem <b>roakidno</b>.
	 */
	public abstract List selectStudenti(long roakidno);
	
	/**
	 * Najde všechny <b>rozvrhové akce</b> předmětu dané katedry, roku a semestru.
	 */
	public abstract List selectVsechnyRozvrhAkcePredmetu(String katedra,String predmet,String rok,String semestr,String jazyk);
	
	/**
	 * Vybere seznam všech <b>učitelů</b> rozvrhové akce identifikované atributem <b>roakidno</b>.
	 */
	public abstract List selectUciteleRoakce(Long roakidno);
	
	/**
	 * Najde docházkový list <b>rozvrhové akce</b>
	 * identifikované atributem <b>roakidno</b>.
	 */
	public abstract List selectDochazkovyList(String roakidno);
	
	/**
	 * Najde docházkový list <b>skupiny rozvrhových akcí</b>
	 * identifikované atributem <b>skraidno</b>.
	 */
	public abstract List selectDochazkovyListMegaakce(String skraidno);
	
	/**
	 * Najde docházkový list <b>grupovaných akcí předmětu</b>
	 * identifikovaných atributem <b>grupidno</b>.
	 */
	public abstract List selectDochazkovyListGrupyRA(String grupidno);
	
	/**
	 * Najde pomocný docházkový list <b>rozvrhové akce</b>
	 * identifikované atributem <b>roakidno</b>.
	 */
	public abstract List selectDochazkovyListPom(String roakidno);
	
	/**
	 * Vybere info o <b>rozvrhové akci</b> identifikované atributem <b>roakidno</b> pro předzápis.
	 */
	public abstract List selectInfoPredzapis(Long roakidno,String rokZapisu);
	
	/**
	 * Vybere <b>kroužky</b>, které otevírá <b>rozvrhová akce</b>
	 * identifikovaná atributem <b>roakidno</b>.
	 */
	public abstract List selectKrouzky(Long roakidno,String rokData);

	
	/**
	 * Vybere <b>rozvrhové akce</b> grupy
	 * identifikované atributem <b>grupidno</b>.
	 */
	public abstract List selectAkceGrupy(String grupidno,String jazyk);

	/**
	 * Vybere <b>rozvrhové akce</b> předmětu pro vyučujícího
	 * podle katedry, předmětu, roku, ucitidno a role, volitelně jen platné.
	 */
	public abstract List selectRAPredmetuUcitele(String katedra, String predmet, String rok, String ucitidno, String role
			, boolean jenPlatne, String jazyk);
	
	/**
	 * Vybere <b>výskyty rozvrhové akce</b> identifikované atributem <b>roakidno</b>.
	 */
	public abstract List selectVyskytyRA(String roakidno, String jazyk);

	/**
	 * Vybere informace o výskytu <b>rozvrhové akce</b> pro dané <b>capridno</b>
	 * a vrátí je jako mapu.
	 */
	public abstract Map selectVyskytRAInfo(String capridno, String jazyk);
}

//vim:noet:ts=4
