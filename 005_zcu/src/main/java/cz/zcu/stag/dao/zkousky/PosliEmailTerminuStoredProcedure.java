/*
 * Runs a database stored procedure with a list of ids, a sender, a subject and a message text, and
 * reads back a cursor. The constructor declares the parameters and compiles the call once. Each
 * execute call wraps the ids in a list that is only turned into a database collection once Spring
 * hands it the connection running the call. The three text inputs go beside it, and Spring's
 * output map is returned.
 */
package cz.zcu.stag.dao.zkousky;

import java.io.Serializable;
import java.sql.Array;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.support.AbstractSqlTypeValue;
import org.springframework.jdbc.object.StoredProcedure;

/**
 * StoredProcedure pro odeslání zprávy studentům přihlášeným na zkouškový termín
 */
public class PosliEmailTerminuStoredProcedure extends StoredProcedure {

  private static final String SPROC_NAME 				 = "INSTALL2.pr_posli_email_terminu2";

  private static final String SEZNAM_TERMIDNO  	 		= "seznam_termidno";

  private static final String OD 		 			= 	"m_from";
  private static final String PREDMET 	 		= 	"m_subject";
  private static final String ZPRAVA 		 		= 	"m_message";
	
  public static final String OUT_PARAM_VYSLEDEK = "vysledek";

  public PosliEmailTerminuStoredProcedure(DataSource dataSource) {
    super(dataSource, SPROC_NAME);

    // Spring builds the call string with placeholders in declaration order, so this order must
    // match the procedure's parameter list.
    declareParameter(new SqlParameter(SEZNAM_TERMIDNO, Types.ARRAY));

    declareParameter(new SqlParameter(OD, Types.VARCHAR));
    declareParameter(new SqlParameter(PREDMET, Types.VARCHAR));
    declareParameter(new SqlParameter(ZPRAVA, Types.VARCHAR));

    // Each cursor row becomes a Map keyed by column name, so the output under this key is a List
    // of such maps.
    declareParameter(new SqlOutParameter(OUT_PARAM_VYSLEDEK, OracleTypes.CURSOR, new ColumnMapRowMapper()));

    // Must follow every declareParameter call; Spring rejects declarations made after compilation.
    compile();
  }

  /**
   * Zpráva všem studentům na zadaném termínu.
   *
   * @param seznamTermIdno
   * @param od 
   * @param predmet
   * @param zpravaObsah
   * @return výsledek procedury
   */
  public Map execute(String[] seznamTermIdno, String od, String predmet, String zpravaObsah) {
    Map inputs = new HashMap();

    // A null id array yields an empty list, so an empty collection is still sent.
    final PortalStringList termSeznam = new PortalStringList(seznamTermIdno);
    // The array is built on the connection that executes the procedure; it must be an
    // OracleConnection or the cast in toSqlArray fails. SQLException is translated by Spring
    // into an unchecked exception.
    inputs.put(SEZNAM_TERMIDNO, new AbstractSqlTypeValue() {
      protected Object createTypeValue(Connection con, int sqlType, String typeName) throws SQLException {
        return termSeznam.toSqlArray(con);
      }
    });

    inputs.put(OD, od);
    inputs.put(PREDMET, predmet);
    inputs.put(ZPRAVA, zpravaObsah);

    // Returns the output parameters keyed by their declared names, here only the cursor result.
    return super.execute(inputs);
  }
	

  private class PortalStringList extends ArrayList implements Serializable {
    /**
     * The descriptor is looked up by this name on the connection, so the collection type must
     * exist in the database.
     */
    public static final String SQL_TYPE_NAME = "INSTALL2.PORTAL_STRING_TAB";
    public PortalStringList() {
      super();
    }
    public PortalStringList(String[] strings) {
      if(strings != null)
        for(int i=0; i < strings.length; i++) {
          add(strings[i]);
        }
    }
    public boolean add(String value) {
      return super.add(value);
    }
    public Array toSqlArray(Connection conn) throws SQLException {
      OracleConnection oracleConn = (OracleConnection) conn;
      ArrayDescriptor d = ArrayDescriptor.createDescriptor(PortalStringList.SQL_TYPE_NAME, oracleConn);
      // toArray copies the elements in insertion order, so the collection keeps the order of the
      // input ids.
      return new ARRAY(d, oracleConn, this.toArray());
    }

  } 
	
}
