package cz.zcu.stag.hromadne_operace;

import cz.zcu.aop.areas.ApplicationArea;
import cz.zcu.stag.hromadne_operace.manager.HUResult;

import java.util.List;

/**
 * DAO pro znamky, import.
 *
 */
public interface HromadneZnamkyDAO {

	/**
	 * Vraci seznam hromadnych znamek.
	 * 
	 * @param prac_zkr
	 * @param zkr_predm
	 * @param rok_varianty
	 * @param semestr
	 * @param roakidno
	 * @param termidno
	 * @return
	 */
	public List selectHromadneZnamky(String prac_zkr, String zkr_predm,
			String rok_varianty, String semestr, Long roakidno, Long termidno);

	/**
	 * Stejna jako selectHromadneZnamky(...), ale s moznosti filtrace na uroven
	 * jednoho studenta.
	 * 
	 * @param prac_zkr
	 * @param zkr_predm
	 * @param rok_varianty
	 * @param semestr
	 * @param roakidno
	 * @param termidno
	 * @param osCislo
	 *            filtrovany student
	 * @return
	 */
	public List selectHromadneZnamky(String prac_zkr, String zkr_predm,
			String rok_varianty, String semestr, Long roakidno, Long termidno,
			String osCislo);

	/**
	 * Stejna jako selectHromadneZnamky(...), ale s moznosti filtrace na uroven
	 * jedne skupinky a/nebo jednoho studenta.
	 * 
	 * @param prac_zkr
	 * @param zkr_predm
	 * @param rok_varianty
	 * @param semestr
	 * @param roakidno
	 * @param termidno
	 * @param skupIdno
	 *            filtrovana skupina
	 * @param osCislo
	 *            filtrovany student
	 * @return
	 */
	public List selectHromadneZnamky(String prac_zkr, String zkr_predm,
			String rok_varianty, String semestr, Long roakidno, Long termidno,
			Long skupIdno, String osCislo);

	/**
	 * Hromadny zapis znamek.
	 * 
	 * @param stagUser
	 *            - uzivatel pro proxy session
	 * @param stagRole
	 *            - zkratka role
	 * @param ucitIdno
	 *            ucitIdno aktualne prihlaseneho uzivatele
	 * @param hromZnamky
	 *            List<HromadnaZnamkaBean>
	 * @param huResult
	 *            vysledny objekt
	 */
	@ApplicationArea("proxy_session")
	public void zapisZnamky(String stagUser, String stagRole, long ucitIdno,
			List hromZnamky, HUResult huResult);

}
