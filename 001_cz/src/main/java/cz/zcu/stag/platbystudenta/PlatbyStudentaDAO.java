/*
 * Declares data access for a student's payments: obligations looked up by osCislo or by a numeric
 * osobIdno, claims owed to the student, and payment-form settings per prescription kind or per
 * whole document type.
 */
package cz.zcu.stag.platbystudenta;

import java.util.List;

public interface PlatbyStudentaDAO {

	/**
	 * Payment state codes 0 to 7, with 0 as the unknown state; no method here takes or returns
	 * them directly.
	 */
	int PLATBY_STAV_NEZNAMY = 0;
	int PLATBY_STAV_PRED_DATEM_SPLATNOSTI = 1;
	int PLATBY_STAV_UHRAZENO = 2;
	int PLATBY_STAV_NEUHRAZENO = 3;
	int PLATBY_STAV_CASTECNE_UHRAZENO = 4;
	int PLATBY_STAV_PREPLACENO = 5;
	int PLATBY_STAV_VYROVNALA_REF_RUCNE = 6;
	int PLATBY_STAV_STORNOVANO_REF = 7;

	/** Vrati seznam zavazku studenta.
	 */
	List<ZavazekStudenta> selectZavazkyStudenta(String osCislo, String lang);

	/** Vrati seznam zavazku uchazece.
	 */
	List<ZavazekStudenta> selectZavazkyUchazece(long osobIdno, String lang);

	/** Vrati seznam pohledavek vuci studentovi - tj. plateb
	 * od univerzity studentovi.
	 */
	List<PohledavkaStudenta> selectPohledavkyStudenta(String osCislo, String lang);

	/**
	 * Returns a raw List, so the element type is left to the implementation.
	 */
	List selectNastaveniForemUhrady(String os_cislo);
	void nastavFormuUhrady(String osCislo, String druhPredpisu, String formaUhrady);
	void nastavFormuUhradyProCelyTyp(String osCislo, String typDokladu, String formaUhrady);

}
