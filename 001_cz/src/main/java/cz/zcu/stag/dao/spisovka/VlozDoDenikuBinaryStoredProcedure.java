/*
 * Calls the database stored procedure PR_SPIS_PODACI_DENIK_BIN with four identifiers, a byte array
 * sent as a BLOB and its name, and returns the three string OUT values. The constructor declares
 * every parameter and compiles the call once. After that, execute only fills an input map keyed by
 * the same parameter names and converts the result map into a PodaciDenikResult.
 */
package cz.zcu.stag.dao.spisovka;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.support.SqlLobValue;
import org.springframework.jdbc.object.StoredProcedure;
import org.springframework.jdbc.support.lob.DefaultLobHandler;

/**
 * Textove OUT parametry jsou deklarovany jako VARCHAR.
 * Binarni obsah (napr. pdf) se predava jako BLOB 
 * pres SqlLobValue(byte[] byteArr, LobHandler lobHandler) s DefaultLobHandler.
 */
class VlozDoDenikuBinaryStoredProcedure extends StoredProcedure {
		
		private static final Logger logger = Logger.getLogger(VlozDoDenikuBinaryStoredProcedure.class);
		/**
		 * Read once when the class loads, so later changes to the logger level are not picked up.
		 */
		private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
		private static final String SPROC_NAME = "PR_SPIS_PODACI_DENIK_BIN";
		
	    public static final String P_TYDOIDNO = "PAR_TYDOIDNO";
	    private static final String P_OS_CISLO = "PAR_OS_CISLO";
	    private static final String P_UCHAZEC_PRRW = "PAR_UCHAZEC_IDNO_PRRW";
	    private static final String P_UCHAZEC_PRRI = "PAR_UCHAZEC_IDNO_PRRI";
	    private static final String P_BINARNI_OBRAZ = "PAR_BINARNI_OBRAZ";
	    private static final String P_BINARNI_OBRAZ_NAZEV = "PAR_BINARNI_OBRAZ_NAZEV";
	    
	    /**
	     * These names are the keys under which the OUT values appear in the map that execute
	     * returns.
	     */
	    public static final String P_OUT_CISLO_JEDNACI = "P_CISLO_JEDNACI";
	    public static final String P_OUT_CISLO_PISEMNOSTI = "P_CISLO_PISEMNOSTI";
	    public static final String P_OUT_CISLO_VYPRAVENI = "P_CISLO_VYPRAVENI";
	    	    
        public VlozDoDenikuBinaryStoredProcedure(DataSource dataSource) {
	    	super(dataSource, SPROC_NAME);
			
			// Runs the call as a procedure, so no return-value parameter is expected in front of
			// the declared ones.
			setFunction(false);

	    	// Declaration order must match the procedure's parameter order, because the compiled
	    	// call binds its placeholders in this order.
	    	declareParameter(new SqlParameter(P_TYDOIDNO, Types.NUMERIC));
	        declareParameter(new SqlParameter(P_OS_CISLO, Types.VARCHAR));
	        declareParameter(new SqlParameter(P_UCHAZEC_PRRW, Types.NUMERIC));
	        declareParameter(new SqlParameter(P_UCHAZEC_PRRI, Types.NUMERIC));
	        
	        // binarni obsah jako BLOB
	        declareParameter(new SqlParameter(P_BINARNI_OBRAZ, Types.BLOB));
	        
	        declareParameter(new SqlParameter(P_BINARNI_OBRAZ_NAZEV, Types.VARCHAR));
	     
	        // Each OUT value is read back as VARCHAR, whatever its type in the database.
	        declareParameter(new SqlOutParameter(P_OUT_CISLO_JEDNACI, Types.VARCHAR));
	        declareParameter(new SqlOutParameter(P_OUT_CISLO_PISEMNOSTI, Types.VARCHAR));
	        declareParameter(new SqlOutParameter(P_OUT_CISLO_VYPRAVENI, Types.VARCHAR));	        

	        // Fixes the declared parameters and builds the call string; any parameter declared
	        // after this point would not be used.
	        compile();
	    }

	    /**
		 * Vkladani zaznamu s binarnim obrazem (napr. pdf potvrzeni)
	     */
		public PodaciDenikResult execute(long tydoIdno, String osCislo,
				Long uchazecIdnoPRRW, Long uchazecIdnoPRRI, 
				byte[] binarniObraz, String binarniObrazNazev) {
			
			Map<String, Object> inputs = new HashMap<String, Object>();

			// The long is boxed, while the two Long identifiers may be null and are then bound as
			// SQL NULL.
			inputs.put(P_TYDOIDNO, tydoIdno);
			inputs.put(P_OS_CISLO, osCislo);
			inputs.put(P_UCHAZEC_PRRW, uchazecIdnoPRRW);
			inputs.put(P_UCHAZEC_PRRI, uchazecIdnoPRRI);	    
			
			// A new DefaultLobHandler is built per call; the array is wrapped as passed, so a null
			// array here is handed to SqlLobValue unchanged.
			inputs.put(P_BINARNI_OBRAZ, new SqlLobValue(binarniObraz, new DefaultLobHandler()));
			
			inputs.put(P_BINARNI_OBRAZ_NAZEV, binarniObrazNazev);
			
			Map<String, Object> m = null;

			m = super.execute(inputs);

			if (m != null) {
	
				// Each non-null OUT value is converted with toString, and an absent or null value
				// stays null.
				return new PodaciDenikResult(
						m.get(P_OUT_CISLO_JEDNACI) == null ? null : m.get(P_OUT_CISLO_JEDNACI).toString(), 
						m.get(P_OUT_CISLO_PISEMNOSTI) == null ? null : m.get(P_OUT_CISLO_PISEMNOSTI).toString(),
						m.get(P_OUT_CISLO_VYPRAVENI) == null ? null : m.get(P_OUT_CISLO_VYPRAVENI).toString());
			}

			// Reached only when the parent execute returns no map.
			return null;
		}

	}
