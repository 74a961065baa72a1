package cz.zcu.stag.services.dao.student;

import cz.zcu.stag.rwdao.predzapis.PortalZapPredm;
import cz.zcu.stag.rwdao.predzapis.PortalZapRoakList;
import cz.zcu.stag.services.types.student.WSStudentFull;
import cz.zcu.stag.services.types.student.WSStudentNaOboruVRoce;
import cz.zcu.stag.services.types.student.WSStudentVRoce;
import cz.zcu.stag.services.types.student.WSStudentVRoceExtended;

import java.util.List;

/**
 * Student records by osCislo: base record, per-year records (rokPlatnosti) and per-year study-plan
 * records (stplIdno). In WSStudent2DAOImpl the int from insert, update and delete is the JDBC row
 * count, so 0 means no row matched. The single-row selects return null when nothing matches.
 * insertWSStudentFull picks the new osCislo itself and writes it into the passed bean, replacing
 * any value the caller set there. zapisPredmetu throws IllegalArgumentException for a null
 * argument or an empty action list before it touches the database.
 */
public interface WSStudent2DAO {

	/**
	 * Metoda pro pridani noveho studenta do DB
	 * 
	 * @param wSStudentBean
	 * @param prvniRokStudia - do jakeho roku student poprve zacal studovat
	 * @return
	 */
	public int insertWSStudentFull(WSStudentFull wSStudentBean, String prvniRokStudia);

	/**
	 * Metoda pro update stavajiciho studenta v DB
	 * 
	 * @param wSStudentBean
	 * @return
	 */
	public int updateWSStudentFull(WSStudentFull wSStudentBean);

	/**
	 * Metoda pro smazani stavajiciho studenta v DB
	 * 
	 * @param osCislo
	 * @return
	 */
	public int deleteWSStudentFull(String osCislo);

	/**
	 * Metoda pro selekt vsech udaju o studentovi
	 * 
	 * @param osCislo
	 * @return
	 */
	public WSStudentFull selectWSStudentFull(String osCislo);

	/**
	 * Metoda pro pridani novych udaju o studentovi pro konkretni akademicky rok
	 * 
	 * @param wSStudentVRoce
	 * @return
	 */
	public int insertWSStudentVRoce(WSStudentVRoce wSStudentVRoce);

	/**
	 * Metoda pro update stavajicich udaju o studentovi pro konkretni akademicky rok
	 * 
	 * @param wSStudentVRoce
	 * @return
	 */
	public int updateWSStudentVRoce(WSStudentVRoce wSStudentVRoce);

	/**
	 * Metoda pro smazani stavajicich udaju o studentovi pro konkretni akademicky rok
	 * 
	 * @param osCislo
	 * @param rokPlatnosti
	 * @return
	 */
	public int deleteWSStudentVRoce(String osCislo, String rokPlatnosti);

	/**
	 * Metoda pro selekt stavajicich udaju o studentovi pro konkretni akademicky rok
	 * 
	 * @param osCislo
	 * @param rokPlatnosti
	 * @return
	 */
	public WSStudentVRoce selectWSStudentVRoce(String osCislo, String rokPlatnosti);

	/**
	 * Metoda pro selekt stavajicich udaju o studentovi pro vsechny akademicke roky
	 * 
	 * @param osCislo
	 * @param lang
	 * @return
	 */
	public List<WSStudentVRoceExtended> selectWSStudentVRoceExtendedByOsCislo(String osCislo, String lang);

	/**
	 * Metoda pro pridani noveho zaznamu studenta a jeho planu v konkretni akademickem roce
	 * 
	 * @param wSStudentNaOboruVRoce
	 * @return
	 */
	public int insertWSStudentNaOboruVRoce(WSStudentNaOboruVRoce wSStudentNaOboruVRoce);

	/**
	 * Metoda pro update stavajiciho zaznamu studenta a jeho planu v konkretni akademickem roce
	 * 
	 * @param wSStudentNaOboruVRoce
	 * @return
	 */
	public int updateWSStudentNaOboruVRoce(WSStudentNaOboruVRoce wSStudentNaOboruVRoce);

	/**
	 * Metoda pro smazani stavajiciho zaznamu studenta a jeho planu v konkretni akademickem roce
	 * 
	 * @param osCislo
	 * @param rokPlatnosti
	 * @param stplIdno
	 * @return
	 */
	public int deleteWSStudentNaOboruVRoce(String osCislo, String rokPlatnosti, long stplIdno);

	/**
	 * Metoda pro selekt stavajiciho zaznamu studenta a jeho planu v konkretni akademickem roce
	 * 
	 * @param osCislo
	 * @param rokPlatnosti
	 * @param stplIdno
	 * @return
	 */
	public WSStudentNaOboruVRoce selectWSStudentNaOboruVRoce(String osCislo, String rokPlatnosti, long stplIdno);

	/**
	 * Metoda pro selekt vsech zaznamu studenta a jeho planu v konkretnim akademickem roce
	 * 
	 * @param osCislo
	 * @param rokPlatnosti
	 * @return
	 */
	public List<WSStudentNaOboruVRoce> selectWSStudentNaOboruVRocePlany(String osCislo, String rokPlatnosti);

	/**
	 * Metoda pro zapis predmetu pro daneho studenta
	 * 
	 * @param predmet - info o predmetu
	 * @param rozvrhoveAkce - rozvrhove akce zapisovane v ramci predmetu
	 */
	public void zapisPredmetu(PortalZapPredm predmet, PortalZapRoakList rozvrhoveAkce);

}
