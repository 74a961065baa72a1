package cz.zcu.stag;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Locale;

public class OracleLocaleHelper {

  private HashMap oraNlsMap = new HashMap();
  
  class OraNLS {
    public String language;
    public String sorting;
    public String dateFormat;
    public OraNLS(String _lang, String _sort, String _date) {
      this.language = _lang; this.sorting = _sort; this.dateFormat = _date;
    } //OraNLS
  } //class OraNLS

  /**
   * Creates a simple look up hashtable.*/
  public OracleLocaleHelper() {
    this.oraNlsMap.put("en", new OraNLS("English", "English", null));
    this.oraNlsMap.put("cs", new OraNLS("Czech", "XCzech", "DD. MM. RRRR"));
    this.oraNlsMap.put("sk", new OraNLS("Slovak", "Slovak", "DD. MM. RRRR"));
    this.oraNlsMap.put("de", new OraNLS("German", "German", null));
  } //OracleLocaleHelper

  /**
   * Changes Oracle session language settings to the selected locale.
   * @param  db  database connection
   * @param  loc user locale
   * @return true if everything has been changed as required, false otherwise
   */
  public boolean setDbLocale(Connection db, Locale loc) {
    boolean result = true;
    OraNLS params = (OraNLS)oraNlsMap.get(loc.getLanguage());
    if (params == null) {
      params = (OraNLS)oraNlsMap.get("en");
      result = false;
    }
    
    Statement st;
    try {
      st = db.createStatement();
    } catch (SQLException e) {
      return false;
    } //try-catch
    
    try {
    boolean dummy;
    if (params.language != null) {
      try {
        dummy = st.execute("ALTER SESSION SET NLS_LANGUAGE = '" + params.language + "'");
      } catch (SQLException e) {
        return false;
      } //try-catch
    } //if

    if (params.sorting != null) {
      try {
        dummy = st.execute("ALTER SESSION SET NLS_SORT = '" + params.sorting + "'");
      } catch (SQLException e) {
        return false;
      } //try-catch
    } //if

    if (params.dateFormat != null) {
      try {
        dummy = st.execute("ALTER SESSION SET NLS_DATE_FORMAT = '" + params.dateFormat + "'");
      } catch (SQLException e) {
        return false;
      } //try-catch
    } //if

    return result;
    } finally {
      try {
        st.close();
      } catch (SQLException e) {
      } //try-catch
    } //try-finally
  } //setDbLocale

} //class OracleLocaleHelper
/* vim:set tabstop=2: */
