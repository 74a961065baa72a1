/*
 * Declares how bulk grade rows for one subject are loaded as HromadnaZnamkaBean lists and how
 * grades are written back. The three selectHromadneZnamky overloads share the subject key, the two
 * period codes and zobrazitNeabsolvujici; the longer ones add a user login and then zkuUcitIDNO.
 */
package cz.zcu.stag.rwdao.hromadne_operace;

import cz.zcu.stag.hromadne_operace.manager.HUResult;

import java.util.List;

/**
 * DAO pro hromadne zadavani znamek
 */
public interface HromadneZnamkyDAO {

	public List<HromadnaZnamkaBean> selectHromadneZnamky
					(String pracZkr,
					 String zkrPredm,
					 String rokVarianty,
					 String semestr,
					 Long zapKodObdobi,
					 Long zkuKodObdobi,
					 boolean zobrazitNeabsolvujici);

	public List<HromadnaZnamkaBean> selectHromadneZnamky
					(String pracZkr,
					 String zkrPredm,
					 String rokVarianty,
					 String semestr,
					 Long zapKodObdobi,
					 Long zkuKodObdobi,
					 String uzivatelskyLogin,
					 boolean zobrazitNeabsolvujici);

	public List<HromadnaZnamkaBean> selectHromadneZnamky
					(String pracZkr,
					 String zkrPredm,
					 String rokVarianty,
					 String semestr,
					 Long zapKodObdobi,
					 Long zkuKodObdobi,
                     Long zkuUcitIDNO,
					 String uzivatelskyLogin,
					 boolean zobrazitNeabsolvujici);

	/**
	 * Takes an untyped List of grades and a HUResult supplied by the caller.
	 */
	public void zapisZnamky(final long anaboAkidnoPracoviste, final List znamky, final HUResult result);

}
