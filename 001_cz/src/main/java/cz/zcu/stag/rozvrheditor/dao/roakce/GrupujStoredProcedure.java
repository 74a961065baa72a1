/*
 * Calls one of two database procedures, chosen at construction, with a single array parameter
 * built from a list of RozvrhovaAkce. execute hands the list to a parameter mapper that runs once
 * a connection is available. The mapper unwraps that connection to an OracleConnection, creates
 * the array descriptor on first use, and turns each action into a RoakGrupyRecClass. It then
 * registers that class for the record type in the connection's type map and builds the ARRAY. The
 * procedure is compiled in the constructor, so an instance is ready to execute immediately.
 */
package cz.zcu.stag.rozvrheditor.dao.roakce;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

import org.springframework.jdbc.core.ParameterMapper;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

/**
 * Volání procedur grupuj_akce a odgrupuj_akce připraví komplexní parametr, který je vyplňován akcemi pro sdružování či oddělení.
 *
 */
class GrupujStoredProcedure extends StoredProcedure {
	
	private static final String PROC_NAME_GRUPUJ = "PG_PORTAL_ROZVRHAR.grupuj_akce";
	private static final String PROC_NAME_ODGRUPUJ = "PG_PORTAL_ROZVRHAR.odgrupuj_akce";
	private static final String AKCE_PARAM = "p_akce";
	
	/**
	 * Líně inicializovaný deskriptor pole; souběžná inicializace jen vytvoří stejný deskriptor vícekrát.
	 */
	private ArrayDescriptor arrayDesc = null;
	
	private static final String TYPE_NAME = "INSTALL2.PORTAL_ROAK_GRUPY_TAB";
	
	/**
	 * @param _dataSource
	 * @param grupuj pokud {@code true} pak to bude lepit dohromady, jinak spojení rušit 
	 */
	public GrupujStoredProcedure(DataSource _dataSource, boolean grupuj) {
		// grupuj selects the procedure name once, and an instance cannot switch later.
		super(_dataSource, (grupuj ? PROC_NAME_GRUPUJ : PROC_NAME_ODGRUPUJ));
		declareParameter(new SqlParameter(AKCE_PARAM, java.sql.Types.ARRAY));
		compile();
	}
	
	public Map execute(List<RozvrhovaAkce> rozvrhoveAkce) {
		return execute(new MyParameterMapper(rozvrhoveAkce));
	}
	
	private class MyParameterMapper implements ParameterMapper {
		private final List<RozvrhovaAkce> rozvrhoveAkce;
		
		private MyParameterMapper(List<RozvrhovaAkce> rozvrhoveAkce) {
			this.rozvrhoveAkce = rozvrhoveAkce;
		}
		
		public Map createMap(Connection connection) throws SQLException {
			Map inputs = new HashMap();
			// ziskam podkladove OracleConnection
			OracleConnection oracleConnection = connection.unwrap(OracleConnection.class);	
			
			// create an ARRAY  
			if (arrayDesc == null) {
				// The descriptor comes from the connection of the first call and is reused for
				// later calls, even when they run on other connections.
				arrayDesc = ArrayDescriptor.createDescriptor(TYPE_NAME, oracleConnection);
			}
			// The array length equals the list size, so an empty list sends an empty array, and
			// elements keep the list's order.
			RoakGrupyRecClass[] elements = new RoakGrupyRecClass[rozvrhoveAkce.size()];   
			int i = 0;
			for(RozvrhovaAkce akce : rozvrhoveAkce) {
				elements[i] = new RoakGrupyRecClass(akce);
				i++;
			}
			
			// The record type name is mapped to RoakGrupyRecClass on this connection before the
			// ARRAY is built from those elements.
			Map<String,Class<?>> typeMap = oracleConnection.getTypeMap();
			typeMap.put("INSTALL2.PORTAL_ROAK_GRUPY_REC", RoakGrupyRecClass.class);
			
			ARRAY array = new ARRAY(arrayDesc, oracleConnection, elements);
			inputs.put(AKCE_PARAM, array);
			return inputs;
		}
	}
}
