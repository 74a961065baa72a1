package cz.zcu.stag.dao.ts;

/**
 * Nabízí metody pro upravu parametrů pro DAO služby Telefonního seznamu
 */
abstract class TSDAOUtils {
	/**
	 * Připraví parametr k dotahování obsahu z DB
	 * @param filterStr Parametr k úpravě
	 */
	public static String prepareParamForQuery(String filterStr) {
		// Null means no filter, so it becomes a single SQL LIKE wildcard that matches every value.
		if (filterStr == null)
			return "%";
		// Leading and trailing spaces are removed, and each user wildcard '*' becomes the SQL '%',
		// so " Nov* " becomes "Nov%".
		return filterStr.trim().replace('*', '%');
	}
	public static String[] prepareParamsForQuery(String[] params) {
		// A null array gives null, not an empty array.
		if (params == null)
			return null;
		String[] newParams = new String[params.length];
		for (int i = 0; i < newParams.length; i++) {
			newParams[i] = prepareParamForQuery(params[i]);
		}
		return newParams;
	}
}
