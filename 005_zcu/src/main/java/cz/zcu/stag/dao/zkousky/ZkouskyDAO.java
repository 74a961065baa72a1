package cz.zcu.stag.dao.zkousky;

import java.util.List;
import java.util.Map;

/**
 * Definuje rozhraní pro metody DAO vrátící informace z datové vrsty 
 * týkající se zkouškových termínů.
 */
public interface ZkouskyDAO {
  /**
   * Status codes for selectTerminy, selectVypsanePredmety and selectTerminoveRoky; any other value
   * is left to the implementation.
   */
  public static final int TERMINY_AKTUALNI 	= 1;
  public static final int TERMINY_PROSLE 	= 2;
  public static final int TERMINY_ZRUSENE 	= 3;
  public static final int TERMINY_VSECHNY 	= 4;
  
  /**
   * Vrátí informace o zadaném termínu.
   *
   * @param termIdno
   * @param ucitIdno
   * @return
   */
  Map selectInfo(String termIdno, String ucitIdno);

  /**
	 * Vrátí informace o přihlášených studentech na daný termín.
	 * 
	 * @param termIdno
	 * @param ucitIdno
	 * @return
	 */
	public List selectStudentiNaTerminu(String termIdno, String ucitIdno);

	/**
	 * Vrátí podrobné informace (např. ID otázek) o přihlášených studentech na daný termín.
	 * 
	 * @param termIdno
	 * @param ucitIdno
	 * @return
	 */
	public List selectStudentiNaTerminuPodrobne(String termIdno, String ucitIdno);
	
	/**
	 * Vrátí podrobné informace (např. ID otázek) o přihlášených studentech na daný termín.
	 * 
	 * @param termIdno
	 * @param ucitIdno
	 * @param studIdNo
	 * @param fakDepIdno
	 * @param predIdno
	 * @return
	 */
	public List selectStudentiNaTerminuPodrobne(String termIdno, String ucitIdno,
			String studIdNo, String fakDepIdno, String predIdno);

	/**
	 * Vrátí list zkouškových termínů
	 * 
	 * @param status    TERM_AKTUALNI, TERM_PROSLE, TERM_ZRUSENE, TERM_VSECHNY
	 * @param rok       např. 2005
	 * @param fakdepidno
	 * @param predmet
	 * @param obdobi    oblibena skupina
     * @param ucitIdno  id přihlášeného učitele (pokud je uživatel zároveň učitel)
	 * @return          seznam map: termidno, 
	 *                  rok akad,
	 *                  nazev predmetu,
	 *                  fakdepidno.
	 */
	public List selectTerminy(int status,
			String rok,
			String obdobi,
			String fakdepidno,
			String predmet,
			String pm,
            String ucitIdno);

	/**
	 * Vrátí list zkouškových termínů
	 * 
	 * @param status     TERM_AKTUALNI, TERM_PROSLE, TERM_ZRUSENE, TERM_VSECHNY
	 * @param rok        např. "2005/2006"
     * @param typId      výchozí nabídka termínů (Moje termíny); jinak zkouškové termíny
	 * @param obdobi     zimni, letni
	 * @param fakdepidno
	 * @param predmet
    * @param osobaId     id přihlášeného studenta (pokud je uživatel zároveň student)
    * @return
	 */
	public List selectTerminy(int status,
			String rok,
			String obdobi,
			String fakdepidno,
			String predmet,
			String pm,
            int typId,
            String osobaId);

	/**
	 * Vrátí informace o termínu zkoušky
	 * 
	 * @param termIdno
	 * @return
	 */
	public List selectZkousejiciTerminu(String termIdno);
	
	/**
	 * Argument named nadgroupid for a group lookup; the two methods take each other's id kind by
	 * name, so callers should check which id the implementation expects.
	 */
	public Map selectGroupaTerminu(String nadgroupid);

	public Map selectNadGroupaTerminu(String groupid);
	
	/**
	 * Vrátí skupiny nadskupin, která obsahuje zadaný termín.
	 *
	 * @param termIdno
	 * @param rok       akademický např. 2006
	 * @return
	 */
	public List selectGroupyNadgroupy(String termIdno, String rok);

	/**
	 * Vrátí všechny termíny, které mají stejnou groupu/nadgroupu jako zadaný.
	 * @param termIdno
	 * @param rok      akademický např. 2006
	 * @return
	 */
	public List selectTerminyGroupy(String termIdno, String rok);
	
	/**
	 * Vrátí přehled vypsaných předmětů
	 * 
	 * @param status
	 * @param rok
	 * @param fakdepidno
	 * @param predmet
	 * @param obdobi v letnim/zimnim semestru
	 * @param pm pomlcka
	 * @param ucitidno
	 * @return
	 */
	public List selectVypsanePredmety(int status,
			String rok,
			String fakdepidno,
			String predmet,
			String pm,
			int obdobi,
			String ucitidno);

    /**
     * Vrátí hodnocení podle id zkoušejícího nebo studenta a konkrétního termínu.
     *
     * @param termidno
     * @param idno
     * @return 
     */
	public List selectHodnoceni(String termidno, String idno);
	
	/**
	 * Vrátí teoreticky dostupné místnosti, ve kterých by mohl být vypsán zadaný termín
	 * 
	 * @param termIdno
	 * @param fakdepidno
	 * @param predmet
	 * @param rok
	 * @param groupid
	 * @param obdobi - zimni/letni
	 * @param budova
	 * @return
	 */
	public List selectVolneMistnostiKTerminu(
			String termIdno,
			String fakdepidno,
			String predmet,
			String rok,
			long groupid,
			String obdobi,
			String budova,
			String pm);
	
	/**
	 * Vrátí teoreticky dostupné místnosti, ve kterých by mohl být vypsán zadaná nadskupina termínů.
	 * 
	 * @param termidno
	 * @param fakdepidno
	 * @param predmet
	 * @param rok
	 * @param groupid
	 * @param nadgroupid
	 * @param obdobi - zimni/letni
	 * @param budova
	 * @return
	 */
	public List selectVolneMistnostiKNadgrupe(
			String termidno,
			String fakdepidno,
			String predmet,
			String rok,
			long groupid,
			long nadgroupid,
			String obdobi,	
			String budova);
	
	/**
	 * Takes the term id as a number unlike the other methods, which take it as a string.
	 */
	public List selectStudentiTerminService(long termIdno);
	
	/**
	 * 
	 * @param fakdepidno
	 * @param rok
	 * @param obdobi
	 * @param typtermidno
	 * @param nadgroupid
	 * @param groupid
	 * @return
	 */
	public List selectSeznamTerminu(
			String fakdepidno,
			String rok,
			String obdobi,
			Long typtermidno,
			boolean nepotvrzeny,
			boolean groupid,
			String nadgroupid,
           int status,
           String ucitIdno,
           String zkouskaIdno,
           String jazyk);

	/**
	 * Zpráva všem studentům na zadaném termínu.
	 * 
	 * @param termidna
	 * @param od 
	 * @param predmet
	 * @param zpravaObsah
	 * @return výsledek
	 */
	public List posliMailStudentumNaTerminu(String termidna[],
			String od, String predmet, String zpravaObsah);

	/**
	 * Vrátí parametr pro nastavení povinného přiřazení mailu studenta v případě,
	 * kdy vysílá žádost o databázi požadavků na STAGu z portalu.
	 * V případě, že není nastaven, je považován za false.
	 * 
	 * @return hodnotu parametru ('true/false')
	 */
	public String selectSTAGParametrPozadavkyEmail();

    /**
     * Takes the same status codes as selectTerminy; obdobi is an int here, as in
     * selectVypsanePredmety, while the selectTerminy methods take it as a string.
     */
    public String[] selectTerminoveRoky(int status, String fakdepidno, String predmet, int obdobi);
		
}
