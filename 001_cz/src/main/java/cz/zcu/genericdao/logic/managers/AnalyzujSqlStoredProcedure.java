/*
 * Calls a database stored procedure that takes an SQL text and returns, in one string
 * out-parameter, the names and type codes of the columns that query yields. The constructor
 * declares the input and output parameters and compiles the call once. execute then splits the
 * returned string into column definitions. Where the map knows a procedure type code, it is
 * translated into a java.sql.Types value, and each column also gets a Java type.
 */
package cz.zcu.genericdao.logic.managers;

import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.portlets.HelperFunctions;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

/**
 * Wrapper volani stored procedury - {@link #SPROC_NAME}
 * <br/><br/>
 * Kodovani je ve formatu<br/>
 * JMENO_SLOUPCE1,TYP_SLOUPCE1;JMENO_SLOUPCE2,TYP_SLOUPCE2;...<br/>
 * Datove typy odpovidaji typum z SYS.DBMS_SQL pro popisovac sloupcu (DESCRIBE_COLUMNS).
 * 
 */
class AnalyzujSqlStoredProcedure extends StoredProcedure {

	private static final String SPROC_NAME = "PG_ANALYZA_SQL.ANALYZUJ_SQL";
	
	private static final String SQL_PARAM = "p_sql";

	private static final String INFO_OUT_PARAM = "p_info";
	
	/**
	 * Keys are the type codes the procedure reports. A code missing from this map is passed on
	 * unchanged by execute rather than rejected.
	 */
	@SuppressWarnings("serial")
	final static Map<Integer, Integer> DBMS_SQL_TYPES_TO_TYPES = new HashMap<Integer, Integer>(16) {
		{
			put(1, Types.VARCHAR);
			put(2, Types.NUMERIC);
			put(11, Types.ROWID);
			put(12, Types.DATE);
			put(23, Types.BINARY);
			put(96, Types.CHAR);
			put(109, Types.SQLXML);
			put(112, Types.CLOB);
			put(113, Types.BLOB);
			// Oracle BFILE
			put(114, -13);
		}
	};
	
	public AnalyzujSqlStoredProcedure(JdbcTemplate jdbcTemplate) {
		super(jdbcTemplate, SPROC_NAME);
		declareParameter(new SqlParameter(SQL_PARAM, Types.VARCHAR));
		declareParameter(new SqlOutParameter(INFO_OUT_PARAM, Types.VARCHAR));
		// compile fixes the declared parameters, so every declareParameter call must come before
		// it.
		compile();
	}
	
	@SuppressWarnings("unchecked")
	public List<QueryResultColumnDefinition> execute(String sql) {
		
		Map<String, Object> inputs = new HashMap<>();
		inputs.put(SQL_PARAM, sql);
		
		Map<String, Object> execute = super.execute(inputs);
		
		String vysledek = (String) execute.get(INFO_OUT_PARAM);
		
		// No output means no column list, and the caller gets null, not an empty list.
		if (HelperFunctions.isEmpty(vysledek)) {
			return null;
		}
		
		List<QueryResultColumnDefinition> result = new ArrayList<>(32);

		StringTokenizer stringTokenizer = new StringTokenizer(vysledek, ";");
		while (stringTokenizer.hasMoreTokens()) {
			String s = stringTokenizer.nextToken();
			
			if (HelperFunctions.isEmpty(s)) {
				// mohl by se theoreticky vyskytnout nejaky prazdny token - preskocit
				continue;
			}
			
			// Each token must be NAME,CODE with a numeric code. For example, "ID,2" gives column
			// ID of Types.NUMERIC, and "X,180" keeps 180 because it is not mapped. A token without
			// a comma, or with a non-numeric code, throws here or in parseInt.
			String[] split = s.split(",");
			String dbName = split[0];
			String dbTypeStr = split[1];
			
			int dbType = Integer.parseInt(dbTypeStr);
			Integer mapovani = DBMS_SQL_TYPES_TO_TYPES.get(Integer.valueOf(dbType));
			if (mapovani != null) {
				dbType = mapovani.intValue();
			}
			
			QueryResultColumnDefinition queryResultColumnDefinition = new QueryResultColumnDefinition(dbName, dbType);
			queryResultColumnDefinition.setJavaType(GenericDAOUtils.columnTypeToJavaType(queryResultColumnDefinition.getSqlType()));
			result.add(queryResultColumnDefinition);
		}
		
		return result;
	}

}
