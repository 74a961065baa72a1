package cz.zcu.stag.dao.posudky_vskp;

import cz.zcu.stag.dao.posudky_vskp.beans.HodnotaPolozkyPosudku;
import cz.zcu.stag.dao.posudky_vskp.beans.OsobaUVSKP;
import cz.zcu.stag.dao.posudky_vskp.beans.PolozkaPosudkuVSKP;

import java.util.List;

/**
 * Manager pro práci s tabulkou položek posudků. 
 */
public interface PosudkyVSKPManager
{
		
	/**
	 * Metoda pro zachycení volání všech položek posudků.
	 * 
	 * @return Seznam, obsahující objekty s popisem @PolozkaPosudkuVSKP.
	 */
	List<PolozkaPosudkuVSKP> getPolozkaPosudkuVSKP(PosudkyNastaveniSearchBean searchBean);

	/**
	 * Returns the values of one item; a database error gives an empty list.
	 */
	List<HodnotaPolozkyPosudku> getHodnotaPolozkyPosudku(Long popridno);

	/**
	 * Returns the items for the given adosidno; exceptions propagate.
	 */
	List<PolozkaPosudkuVSKP> getPolozkyPosudkuVSKPUciteleUPrace(long adosidno);

	/**
	 * Expects exactly one row and throws otherwise.
	 */
	OsobaUVSKP getOsobaUVSKP(long adosidno, String lang);
}
