/*
 * Holds, per two-letter language code, the Oracle NLS language name, sort name and date format,
 * filled in once by the constructor.
 */
package cz.zcu.stag;

import java.util.HashMap;

public class OracleLocaleHelper {

	private HashMap oraNlsMap = new HashMap();

	class OraNLS {
		public String language;
		public String sorting;
		public String dateFormat;
		public OraNLS(String _lang, String _sort, String _date) {
			language = _lang;
			sorting = _sort;
			dateFormat = _date;
		}
	}

	public OracleLocaleHelper() {
		// A null date format, as for "en" and "de", means no date format is set for that language.
		oraNlsMap.put("en", new OraNLS("English", "English", null));
		oraNlsMap.put("cs", new OraNLS("Czech", "XCzech", "DD. MM. RRRR"));
		oraNlsMap.put("sk", new OraNLS("Slovak", "Slovak", "DD. MM. RRRR"));
		oraNlsMap.put("de", new OraNLS("German", "German", null));
	}

}
