/*
 * Reads the rows that drive scheduled notifications and marks one kind of record as handled. Each
 * select method returns one column-to-value map per row. PravidelneNotifikaceDAOImpl runs a stored
 * SQL text for each method, and PravidelneNotifikaceManagerImpl calls every select once per
 * scheduled run.
 */
package cz.zcu.stag.commons.pravidelnenotifikace;

import java.util.List;
import java.util.Map;

public interface PravidelneNotifikaceDAO {

	public List<Map<String, Object>> selectRizeniPrihlaskyNeodevzdanePovinnosti();
	
	public List<Map<String, Object>> selectPrideleniStipendia();

	public List<Map<String, Object>> selectZadostiChybiVyjadreniGarantaKUznaniPredmetu();

	public List<Map<String, Object>> selectZadostiBliziSeLhutaProVyrizeni();
	
	public List<Map<String, Object>> selectStudentiBezVyplnenychOsobnichUdaju();

	public List<Map<String, Object>> selectPredzapisJenVybraneNeulozene();

	public List<Map<String, Object>> selectCpZmenaRozvrhu();

	public List<Map<String, Object>> selectNezadanaHodnoceniZTerminu();
	
	public List<Map<String, Object>> selectStudentiPoNavratuZVyjezdu();

	public List<Map<String, Object>> selectVyrizenePisemnosti();

	public List<Map<String, Object>> selectPisemnostiLhutaNahlednutiDoSpisu();
	
	public List<Map<String, Object>> selectPredzapisOpakovanePredmety();

	/**
	 * The manager calls this once for each distinct capridno value found in rows whose
	 * typ_notifikace is "ZMROZ".
	 */
	public void updateCasoprostorOznameniOdeslano(long caprIdno);	

}
