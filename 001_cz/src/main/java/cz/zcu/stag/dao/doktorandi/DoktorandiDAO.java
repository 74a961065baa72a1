/*
 * Declares the data operations for this package, grouped by entity under short headings. Reads
 * take a numeric id, an osCislo string, an id with a jenPlatne flag, or a search bean. Writes take
 * the entity or its idno together with the acting user, given as a String for most groups and as a
 * StagUser for the prijmy group. Only signatures are declared here.
 */
package cz.zcu.stag.dao.doktorandi;

import cz.zcu.stag.beans.users.StagUser;

import java.util.List;

public interface DoktorandiDAO {

	// Doktorandi
	List<Doktorand> selectDoktorandi(DoktorandiSearchBean searchBean);

	Doktorand selectDoktorand(String osCislo);



	// Oborove rady
	OborovaRada selectOborovaRada(long obraidno);

	/**
	 * The boolean jenPlatne is passed next to the id; the member search bean's (long, boolean)
	 * constructor takes the same pair.
	 */
	List<OborovaRada> selectOboroveRadyProgramu(long programuIdno, boolean jenPlatne);

	List<OborovaRada> selectOboroveRadySpecializace(long specializaceIdno, boolean jenPlatne);

	List<OborovaRada> selectOboroveRady(OboroveRadySearchBean searchBean);



	// Clenove oborove rady
	ClenOboroveRady selectClenOboroveRady(long obrcidno);

	/**
	 * Overloaded with a search-bean version. This form takes the same pair as the
	 * CleniOboroveRadySearchBean(long obraidno, boolean jenPlatne) constructor.
	 */
	List<ClenOboroveRady> selectCleniOboroveRady(long obraidno, boolean jenPlatne);

	List<ClenOboroveRady> selectCleniOboroveRady(CleniOboroveRadySearchBean searchBean);



	// Doktorandske aktivity

	DoktorandskaAktivita selectDoktorandskaAktivita(long id);

	/**
	 * The method name begins with "selec", not "select"; implementations and callers must use this
	 * exact spelling. The same applies to the two other selec methods below.
	 */
	List<DoktorandskaAktivita> selecDoktorandskeAktivityStudenta(String osCislo);

	List<DoktorandskaAktivita> selectDoktorandskeAktivity(DoktorandskeAktivitySearchBean searchBean);

	String[] selectRokySAktivitou(String osCislo);

	/**
	 * Aktivita writes take the entity, or just its idno for delete, plus osCisloUzivatele. Insert
	 * returns a long, while update and delete return an int.
	 */
	long insertDoktorandskaAktivita(DoktorandskaAktivita aktivita, String osCisloUzivatele);

	int updateDoktorandskaAktivita(DoktorandskaAktivita aktivita, String osCisloUzivatele);

	int deleteDoktorandskaAktivita(long idno, String osCisloUzivatele);



	// Navrhy znamek

	ZnamkaNavrh selectZnamkaNavrh(long id);

	List<ZnamkaNavrh> selecNavrhyZnamekStudenta(String osCislo);

	List<ZnamkaNavrh> selectNavrhyZnamek(ZnamkyNavrhySearchBean searchBean);

	long insertNavrhZnamky(ZnamkaNavrh vhodnyPredmet, String osCisloUzivatele);

	int updateNavrhZnamky(ZnamkaNavrh navrh, String osCisloUzivatele);

	/**
	 * Approval is split into two update methods, one per approving party, separate from the
	 * general updateNavrhZnamky.
	 */
	int updateSchvaleniSkolitelNavrhZnamky(ZnamkaNavrh navrh, String osCisloUzivatele);

	int updateSchvaleniOborovaRadaNavrhZnamky(ZnamkaNavrh navrh, String osCisloUzivatele);

	int deleteNavrhZnamky(long idno, String osCisloUzivatele);


	// Navrhy jednorazovych znamek
	
	JednorazovaZnamkaNavrh selectJednorazovaZnamkaNavrh(long id);

	List<JednorazovaZnamkaNavrh> selecNavrhyJednorazovychZnamekStudenta(String osCislo);

	List<JednorazovaZnamkaNavrh> selectNavrhyJednorazovychZnamek(JednorazoveZnamkyNavrhySearchBean searchBean);

	long insertNavrhJednorazoveZnamky(JednorazovaZnamkaNavrh vhodnyPredmet, String osCisloUzivatele);

	int updateNavrhJednorazoveZnamky(JednorazovaZnamkaNavrh navrh, String osCisloUzivatele);

	int updateSchvaleniSkolitelNavrhJednorazoveZnamky(JednorazovaZnamkaNavrh navrh, String osCisloUzivatele);

	int updateSchvaleniOborovaRadaNavrhJednorazoveZnamky(JednorazovaZnamkaNavrh navrh, String osCisloUzivatele);

	int deleteNavrhJednorazoveZnamky(long idno, String osCisloUzivatele);

	/**
	 * Takes an osCislo and returns String[], the same shape as selectRokySAktivitou.
	 */
	String[] selectRokySNavrhemPredmetu(String osCislo);


	// Doktorandske prijmy

	List<DoktorandskyPrijem> selectDoktorandskePrijmy(DoktorandskePrijmySearchBean searchBean);

	DoktorandskyPrijem selectDoktorandskyPrijem(long id);

	List<DoktorandskyPrijem> selectDoktorandskePrijmyStudenta(String osCislo);

	/**
	 * Unlike the groups above, prijmy writes receive a StagUser object instead of a String.
	 */
	long insertDoktorandskyPrijem(DoktorandskyPrijem entity, StagUser uzivatel);

	int updateDoktorandskyPrijem(DoktorandskyPrijem entity, StagUser uzivatel);

	int updateOdsouhlasenoSkolitelemDoktorandskyPrijem(DoktorandskyPrijem entity, StagUser uzivatel);
	
	/**
	 * This is the only write in the interface that takes no user argument.
	 */
	int updateOdsouhlasenoStudentemDoktorandskyPrijem(DoktorandskyPrijem entity);

	int deleteDoktorandskyPrijem(long id, StagUser uzivatel);
}
