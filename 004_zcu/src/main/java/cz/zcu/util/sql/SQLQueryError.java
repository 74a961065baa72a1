package cz.zcu.util.sql;

/**
 * Vyjimka signalizujici, ze se nepodarilo zprocesovat SQL dotaz. Kazdopadne je
 * v konstruktoru doporuceny predat SQL dotaz, ktery byl zpracovavany. Ten se
 * uklada do pole SQLQuery a pripojuje se ve vystupu metody toString().
 * 
 **/
public class SQLQueryError extends Error {

	/**
	 * Optional; when null, toString adds nothing about the query.
	 */
	private String SQLQuery;

	public SQLQueryError() {
		super();
	}

	public SQLQueryError(String s) {
		super(s);
	}

	public SQLQueryError(String s, String sqlQuery) {
		super(s);

		this.SQLQuery = sqlQuery;
	}

	/**
	 * V pripade, ze je k dispozici pole SQLQuery, je SQL dotaz priradeny k
	 * chybe pripojen na konec textu zpravy.
	 * 
	 * @return text zpravy a v pripade potreby i SQL dotaz.
	 */
	public String toString() {
		// Appends the query only when one was passed to the two-argument constructor.
		return super.toString()
				+ (SQLQuery != null ? ", Affected SQL Query: " + SQLQuery : "");
	}

}
