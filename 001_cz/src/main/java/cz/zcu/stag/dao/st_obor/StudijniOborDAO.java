/*
 * Read-only lookups of study fields, field combinations, a guarantor's fields and QRam records,
 * each taking a language code and returning untyped lists or maps.
 */
package cz.zcu.stag.dao.st_obor;

import java.util.List;
import java.util.Map;

public interface StudijniOborDAO {

	List selectStudijniOboryByKatedra(String zkr_kat, String rok, String forma, String type, String jazyk, String lang);

	List<Map<String, Object>> searchForOborMap(OborSearchBean searchBean);

	Map selectStudijniOborInfo(long oridno, String language);

	List selectCertifikovaneObory(String lang, String fakulta, String rok_platnosti);

	List selectStudijniOboryKombinace(long kombidno, String rok, String lang);

	Map selectKombinaceOboruInfo(String kombidno, String language);

	List selectObory(String rok, String lang);

	List selectKombinace(String rok, String lang);

	List selectOboryGaranta(String ucitidno, String lang);

	/**
	 * The implementation delegates to the four-argument form with null stplidno and oridno.
	 */
	List selectQRamOboru(String oboridno, String lang);

	List selectQRamOboru(String oboridno, String stplidno, String oridno, String lang);
}
