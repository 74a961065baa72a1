package cz.zcu.stag.manager;

import cz.zcu.javabeans.BlokaceTerminuBean;
import cz.zcu.javabeans.UcitelPristupZnamkovaniBean;

import java.util.Date;

/**
 * Read access to the per-year and general parameters of a katedra, looked up by its abbreviation.
 */
public interface KatedraCommonDataManager {
	/**
	 * Rocni parametr katedry KONEC_ZKOUSENI pro dany rok.
	 */
	public Date getDatumKonecZkouseni(String katedra, String rok);
	/**
	 * Per-year parameter KONEC_ZKOUSENI_STATNICE for the given year.
	 */
	public Date getDatumKonecZkouseniStatnice(String katedra, String rok);
	
	public Date getDatumZacatekZnamkovaniVAkadRoce(String katedra, String rok);	

	public Date getDatumKonecZnamkovaniVAkadRoce(String katedra, String rok);	
	
	public Date getDatumKonecZnamkovaniStatnicVAkadRoce(String katedra, String rok);
	
	/**
	 * Parameter TERMINY_MAX_DATUM.
	 */
	public Date getMaximalniDatumTerminu(String katedra);
	
	/**
	 * Year for creating exam dates, derived from the current date and the KONEC_ZKOUSENI of the
	 * current academic year.
	 */
	public String getRokProVypisovaniTerminu(String katedra);
	
	/**
	 * Hodnota parametru katedry UCITEL_TERMINY.
	 */
	public String getPovoleniVypisovatTerminy(String katedra);
	/**
	 * Hodnota parametru katedry UCITEL_TERMINY_JEN_PRAC.
	 */
	public String getUcitelTerminyJenPrac(String katedra);
	/**
	 * Hodnota parametru katedry UCITEL_TERMINY_JEN_PREDM.
	 */
	public String getUcitelTerminyJenPredm(String katedra);
	/**
	 * Hodnota parametru katedry KATEDRA_TERMINY_JEN_PRAC.
	 */
	public String getKatedraTerminyJenPrac(String katedra);
	
	/**
	 * Hodnota parametru katedry TERM_PREDNASTAVENI_KAPACITY.
	 */
	public String getPrednastaveniKapacity(String katedra);
	
	/**
	 * Hodnota parametru katedry TERM_JEN_STUDENTI_UCITELE.
	 */
	public String getTermJenStudentiUcitele(String katedra);
	
	/**
	 * Hodnota parametru katedry PRIHLASENI_BEZ_ZP.
	 */
	public String getPrihlaseniBezZP(String katedra);
		
	/**
	 * Parameter PODMINENY_TERMIN.
	 */
	public String getPodminenyTermin(String katedra);
	
	public String getPrednastavovaniSemestruUTerminu(String katedra);
	
	/**
	 * Parameter TERM_MIN_CAS_PRED_ZK in hours. The implementation returns -1 when katedra is null
	 * or the value is missing.
	 */
	public int getMinHodinPredTerminemZk(String katedra);
	
	public int getMinHodinPredTerminemZpZppZk(String katedra);
	
	public Date getDatumKonaniTerminuZSOd(String katedra, String rok);
	
	public Date getDatumKonaniTerminuZSDo(String katedra, String rok);
	
	public Date getDatumKonaniTerminuLSOd(String katedra, String rok);
	
	public Date getDatumKonaniTerminuLSDo(String katedra, String rok);
	
	/**
	 * Hodnota parametru katedry TERM_PREDNASTAVENI_DATUM_START.
	 */
	public Date getPrednastaveniStartuProZapisStudentu(String katedra);

	/**
	 * Vraci BlokaceTerminuBean pro danou zkratku katedry
	 * @param katedra - zkratka katedry
	 */
	public BlokaceTerminuBean getBlokaceTerminuBean(String katedra);
	
	/**
	 * Vraci UcitelPristupZnamkovaniBean pro danou zkratku katedry
	 * @param katedra - zkratka katedry
	 */
	public UcitelPristupZnamkovaniBean getUcitelPristupZnamkovaniBean(String katedra);
	
	/**
	 * Ověřuje, zda je předané pracoviště (@param podrazeznePracZkr) podřazené danému pracovišti (@param pracZkr).
	 */
	public boolean isPodrazenePracoviste(String pracZkr, String podrazeznePracZkr);
	
	/**
	 * Parameter AUTOMAT_ZNAMKA_Z_BODY.
	 */
	public String getKatedraAutomatickeUrcovaniZnamkyZBodu(String katedra);
}
