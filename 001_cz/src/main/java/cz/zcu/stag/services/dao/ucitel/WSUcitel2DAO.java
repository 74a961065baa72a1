package cz.zcu.stag.services.dao.ucitel;

import cz.zcu.stag.services.types.common.WSUcitelOsobniUdajeBean;

/**
 * Insert, update and delete return the row count reported by the JDBC update. Insert also writes
 * the generated ucitidno back into the passed bean.
 */
public interface WSUcitel2DAO {

	/**
	 * Vraci zaznam s osobni udaji ucitele
	 * 
	 * @param ucitidno
	 */
	public WSUcitelOsobniUdajeBean selectUcitelOsobniUdaje(long ucitidno);

	/**
	 * Ulozi zaznam o osobnich udajich ucitele (INSERT)
	 * 
	 * @param ucitelOsobniUdajeBean
	 */
	public int insertUcitelOsobniUdaje(
			WSUcitelOsobniUdajeBean ucitelOsobniUdajeBean);

	/**
	 * Ulozi zaznam o osobnich udajich ucitele (UPDATE)
	 * 
	 * @param ucitelOsobniUdajeBean
	 */
	public int updateUcitelOsobniUdaje(
			WSUcitelOsobniUdajeBean ucitelOsobniUdajeBean);

	/**
	 * Smaze osobni udaje o ucitelovi podle ucitidno nebo rodneho cisla.
	 * 
	 * @param ucitidnoForDelete
	 *            (pro vlozeni NULL)
	 * @param rodCisloForDelete
	 *            - rodne cislo ucitele nebo pasu bez lomitka (pro vlozeni NULL)
	 */
	public int deleteUcitelOsobniUdaje(Long ucitidnoForDelete,
			String rodCisloForDelete);

}
