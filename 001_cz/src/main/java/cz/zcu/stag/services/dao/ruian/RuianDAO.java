/*
 * Declares data access for the code lists named by RuianConstants keys: reading, inserting,
 * updating and removing item maps, plus three operations that run fixed statements.
 */
package cz.zcu.stag.services.dao.ruian;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public interface RuianDAO {

	List<Map<String, Object>> selectAllCiselnikItems(String ciselnik);

	List<Map<String, Object>> selectCiselnikItems(String ciselnik, String whereClauseWithParams, Map<String, Object> params);

	void insertCiselnikItems(String ciselnik, List<Map<String, Object>> items);

	void updateCiselnikItems(String ciselnik, List<Map<String, Object>> items);

	void deleteCiselnikItems(String ciselnik, List<Map<String, Object>> items);

	public void saveVerzeRuian(DateTime verzeDate);

	public void spustOpravuAdres();

	public void synchronizujCiselnikSS(String interfaceName);
}
