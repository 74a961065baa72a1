/*
 * Declares the data-access methods for exam slots, all named select..., which return their results
 * mostly as raw Map or List, with a few typed ones such as the StatnicovyTermin list. Identifiers,
 * dates, times and semesters are mostly passed as Strings, and the interface fixes no format for
 * them. The four int constants are distinct codes from 1 to 4, and no signature here shows which
 * parameter takes them.
 */
package cz.zcu.stag.dao.zkousky;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ZkouskyDAO {

	/**
	 * The values are 1, 2, 3 and 4 and must stay distinct, since callers compare them as plain
	 * ints.
	 */
	public static final int TERMINY_AKTUALNI = 1;
	public static final int TERMINY_PROSLE = 2;
	public static final int TERMINY_ZRUSENE = 3;
	public static final int TERMINY_VSECHNY = 4;

	public Map selectInfo(String sProStudPanel, String sProSkupinu);

    /**
     * Takes the same two String parameters as selectInfo and also returns a raw Map.
     */
    public Map selectInfoNew(String sProStudPanel, String sProSkupinu);
	
	public List selectStudentiNaTerminu(String sProStatistiku,String sProSkupinu) ;

	/**
	 * This overload adds a Long oblast, which, being boxed, may be passed as null.
	 */
	public List selectStudentiNaTerminu(String sProStatistiku,Long oblast,String sProSkupinu) ;

	public List selectTerminy(Long oblast, String sProRoletku, String sProStatistiku, String jednaSeONadgrupy) ;

	public List selectNepovoleneVikendyProNadgrupu(String idnoGroupaKtera, Date datumZkousky, String sProSkupinu) ;

	public List selectZkousejiciTerminu(String sProStatistiku) ;
	
	public Map selectGroupaTerminu(String sProZapsaniVybraneSkupiny);
	
	public Map selectNadGroupaTerminu(String idnoTerminu) ;
	
	public List selectGroupyNadgroupy(String sProZapsaniSkupinu, String sProNovouNadgroupu) ;

	public List selectTerminyGroupy(String sProZapsaniNovyTerminy, String sProNovouNadgroupu) ;
	
	public List selectVypsanePredmety(int typ, String zkrFakulty, String zkrPredmetu, String pracZkrPredmetu, Long oblast, int metodaZkouseni, String jazyk);
	
	/**
	 * Dates and times go in as Strings here, while the exam id is a primitive long and cannot be
	 * null.
	 */
	public List selectVolneMistnostiKTerminu(String zkrFakulty0zkrBudovy1, String idnoBudovyFakulty, String dPlatnostOd, String dPlatnostDo, String casOd, String casDo, String typMist, long nZkouskyId, String zkrStudPlanu, String zkrPredmetu, String jazyk);

	public List selectVolneMistnostiKNadgrupe(String zkrFakulty0zkrBudovy1, String idnoBudovyFakulty, String dPlatnostOd, String dPlatnostDo, String casOd, String casDo, String typMist,
	long nZkouskyId, long nGroupaZkousky, String zkrStudPlanu, String zkrPredmetu);
	
	/**
	 * bJenAktualni and nStav both appear in this signature, and nothing here says how the two
	 * combine.
	 */
	public List selectSeznamTerminu(String sSemestr, String sZkrFakulty, String sZkrTerminu, Long nIdOblasti, boolean bJenAktualni, boolean bPovinneZkouseni, String parZkrPredmetu, int nStav, String zkrJazyka, String typTerminuZkousky, String kodDuvoduZruseni, String statPoznamka);

	public String[] selectTerminoveRoky(int typOplisteni, Long nAdiIdno, String zvolenySemestr, int filtr);

	public List selectPoctyStudentuPredmetuBezRAaTerm(String nVybranyRok, String sFakulta, String zkrPredmetu, String pracZkr, String parKdejZapisovat, String idnoBudovyFakulty, String dPlatnostOd,
		String sProFiltrJazykZkousky, OmezeniZapisuNaTerminList omezeni, boolean parSkryteZrusene, String sKdeStudovat, String kodDuvoduZruseni, String statPoznamka);	

	public List selectSeznamPotencionalnichStudentuKZapisuNaTermin(String sNovyRok, String sNovySemestr, String sFakulta, String zkrPredmetu, String pracZkr, String parKdejZapisovat, String idnoBudovyFakulty, String dPlatnostOd, String dPlatnostDo,
		String sProFiltrJazykZkousky, OmezeniZapisuNaTerminList omezeni, boolean bCekankyPlatiPopSp, String sZpusobStudia, String kodDuvoduZruseni, String statPoznamka);

	/**
	 * This is the only method typed with OmezeniZapisuNaTerminList, and its result is the kind of
	 * list that the two student-count queries above take as their omezeni argument.
	 */
	public OmezeniZapisuNaTerminList<OmezeniZapisuNaTerminBean> selectOmezeniZapisuNaTermin(String nZkouskyId, String sNovySemestrNEBOTerminovyRok);

	public List selectStudentiPorusujiciOmezeniTerminu(String terminIdno, String semestr);

    /**
     * The returned StatnicovyTermin objects compute their registration checks against the current
     * clock on each call, so a list kept in memory can give different answers later.
     */
    public List<StatnicovyTermin> selectStatnicoveTerminyStudenta(String osCislo, String semestr);

	/**
	 * Each row comes back as an untyped Map, and its keys are not fixed by this interface.
	 */
	public List<Map> selectStudentiVeFronteCekatelu(String terminKzapsani, String vybranyRok) ;

	public List<Map> selectStudentVeFrontachCekateluPredmetu(String rok, String kodFakulty, String pracZkrVybranehoPredmetu, String zkrPredmetuVybranehoPredmetu, String kdeStudovatErasmus, String osCislo, String sLang, String sStudujeProPanelDolniB);

	public List<Map> selectStudentNaTerminechPredmetu(String rok, String kodFakulty, String pracZkrVybranehoPredmetu, String zkrPredmetuVybranehoPredmetu, String kdeStudovatErasmus, String osCislo, String sLang, String sStudujeProPanelDolniB);
}
