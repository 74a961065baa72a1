/*
 * Declares lookups that take an osCislo string and return a raw List, Strings or a Joda DateTime,
 * plus three parameterless boolean flags.
 */
package cz.zcu.stag.prehledstudia.manager;

import java.util.List;

import org.joda.time.DateTime;

public interface PredchoziStudiaManager {

	/**
	 * The raw List leaves the element type unfixed, so callers must cast.
	 */
	public List getPredchoziStudia(String osCislo);

	public String getSIMSDatum(String osCislo, String nazevSIMS);

	public String getPocetDniDoPlatby(String osCislo);

	public boolean zobrazovatSimsDatumy();

	public boolean zobrazovatSimsDatumyStudentInfo();

	public boolean isVypocetPlatebDleZakona();

	public DateTime getMaxDobaDatum(String osCislo);
}
