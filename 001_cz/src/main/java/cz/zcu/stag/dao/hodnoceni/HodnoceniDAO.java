package cz.zcu.stag.dao.hodnoceni;

import java.util.List;

/**
 * DAO nad typy hodnoceni a jejich stupni.
 */
public interface HodnoceniDAO {

	/**
	 * @return vsechny stupne hodnoceni vsech typu
	 */
	List<Hodnoceni> selectVsechnaHodnoceni();

	/**
	 * @return vsechny typy hodnoceni (bez naplnenych stupnu)
	 */
	List<TypHodnoceni> selectTypyHodnoceni();

	/**
	 * @param tyhoidno typ hodnoceni
	 * @param akadRok akademicky rok, pro ktery maji byt stupne platne
	 * @return stupne typu platne v danem akademickem roce
	 */
	List<Hodnoceni> selectPlatnaHodnoceniTypu(long tyhoidno, String akadRok);
}
