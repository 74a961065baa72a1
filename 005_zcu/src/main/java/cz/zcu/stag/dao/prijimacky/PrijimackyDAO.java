package cz.zcu.stag.dao.prijimacky;

import java.util.List;
import java.util.Map;

/**
 * Rozhrani pro praci s databazi v aplikaci prijimacky
 * 
 */
public interface PrijimackyDAO {

	/**
	 * Overi existenci uchazece s danymi parametry.
	 *
	 * @param rc
	 *            rodne cislo
	 * @param oc
	 *            obcanske cislo
	 * @param uc
	 *            kod uchazece
	 * @param inicialy
	 *            inicialy uchazece
	 * @param rok
	 *            rok
	 *
	 * @return existuje uchazec?
	 */
	public abstract boolean existujeUchazec(String rc, String oc, String uc,
			String inicialy, String rok);

	/**
	 * Vraci informace o uchazeci.
	 *
	 * @param rc
	 *            rodne cislo
	 * @param rok
	 *            rok
	 * @param oc
	 *            obcanske cislo
	 * @param uc
	 *            kod uchazece
	 *
	 * @return informace o uchazeci
	 */
	public abstract PRUchazecInfo selectUchazecInfo(String rc, String oc,
			String uc, String rok);

	/**
	 * @param rc rodne cislo
	 * @param oc obcanske cislo
	 * @param uc kod uchazece
	 * @param rok rok
	 * @return seznam oboru uchazece (PROborUchazece)
	 */
	public abstract List selectOboryUchazece(String rc, String oc,
			String uc, String rok);

	/**
	 * @param uchazecidno
	 *            id uchazece
	 * @param rok
	 *            rok
	 * @return mapa s informacemi o oboru, klice jsou jmena sloupcu dotazu
	 */
	public abstract Map selectOborInfo(Long uchazecidno, String rok);

	/**
	 * Vraci poradi daneho uchazece.
	 *
	 * @param uchazecidno
	 *            id uchazece
	 *
	 * @return poradi uchazece v oboru
	 */
	public abstract String selectPoradi(Long uchazecidno);

	/**
	 * Vraci poradi daneho uchazece VYHOVEL.
	 *
	 * @param uchazecidno
	 *            id uchazece
	 *
	 * @return poradi uchazece, který vyhovel v oboru
	 */
	public abstract String selectPoradiVyhovel(Long uchazecidno);

	/**
	 * Vraci popisy predmetu uchazece.
	 *
	 * @param uchazecidno
	 *            id uchazece
	 *
	 * @return seznam popisu predmetu
	 */
	public abstract List selectPredmetyUchazece(Long uchazecidno);

	/**
	 * Vraci prijimaci obory studijniho programu.
	 *
	 * @param stpridno
	 *            id studijniho programu
	 * @param rok
	 *            akademický rok
	 *
	 * @return obory studijniho programu
	 */
	public abstract List selectPrijimaciOboryStProgramu(long stpridno, String rok);

	/**
	 * Details of one admission field of study, by its global id and year. The result is a single
	 * row as a map keyed by column name.
	 */
	public abstract Map selectPrijimaciOborInfo(long globidno, String rok);
}
