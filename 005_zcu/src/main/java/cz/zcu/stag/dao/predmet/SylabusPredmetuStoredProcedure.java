/*
 * Calls one database procedure through Spring's StoredProcedure, passing four VARCHAR inputs and
 * receiving thirteen cursor outputs, each turned into a list of column-name maps. The constructor
 * declares every parameter and then compiles. After that, execute fills an input map keyed by the
 * input names and returns the result map keyed by the public *_OUT_PARAM constants. Callers read
 * each cursor's rows from that map by those constant names.
 */
package cz.zcu.stag.dao.predmet;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import oracle.jdbc.OracleTypes;

import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class SylabusPredmetuStoredProcedure extends StoredProcedure
{
	/**
	 * The procedure name the call is built around; the call string is generated from it plus one
	 * placeholder per declared parameter.
	 */
	private static final String SPROC_NAME = "PR_GET_SYLABUS";
	private static final String PRAC_ZKR_PARAM = "P_PRAC_ZKR";
	private static final String ZKR_PREDM_PARAM = "P_ZKR_PREDM";
	private static final String ROK_PARAM = "P_ROK";
	private static final String LANG_PARAM = "P_LANG";
	
	/**
	 * Public because callers use these strings as keys into the map that execute returns.
	 */
	public static final String INFO_OUT_PARAM = "P_INFO";
	public static final String PREDNASEJICI_OUT_PARAM = "P_PREDNASEJICI";
	public static final String GARANTI_OUT_PARAM = "P_GARANTI";
	public static final String CVICICI_OUT_PARAM = "P_CVICICI";
	public static final String PODMINENE_OUT_PARAM = "P_PODMINENE";
	public static final String VYLUCUJICI_OUT_PARAM = "P_VYLUCUJICI";
	public static final String LITERATURA_OUT_PARAM = "P_LITERATURA";
	public static final String STUD_PROGRAMY_OUT_PARAM = "P_SUD_PROGRAMY";
	public static final String SEMINARNICI_OUT_PARAM = "P_SEMINARNICI";
	public static final String NAHRAZ_PREDMETY_OUT_PARAM = "P_NAHRAZ_PREDMETY";
	public static final String METODY_HODNOTICI_OUT_PARAM = "P_METODY_HODNOTICI";
	public static final String METODY_VYUCOVACI_OUT_PARAM = "P_METODY_VYUCOVACI";
	public static final String CASOVA_NAROCNOST_OUT_PARAM = "P_CASOVA_NAROCNOST";

	/**
	 * Konstruktor, kterému je předán datový zdroj dané databáze.
	 * @param dataSource datový zdroj databáze s uloženou procedurou
	 */
	public SylabusPredmetuStoredProcedure(DataSource dataSource) 
	{
		super(dataSource, SPROC_NAME);
		
		// Spring binds parameters by their declaration order, not by name, so inputs and outputs
		// must be declared in the procedure's own parameter order. For example, the garanti cursor
		// is declared before the prednasejici cursor even though the constants above list them the
		// other way round.
		declareParameter(new SqlParameter(PRAC_ZKR_PARAM,Types.VARCHAR));
		declareParameter(new SqlParameter(ZKR_PREDM_PARAM,Types.VARCHAR));
		declareParameter(new SqlParameter(ROK_PARAM,Types.VARCHAR));
	        declareParameter(new SqlParameter(LANG_PARAM, Types.VARCHAR));
	 
		//nastavení výstupních hodnot
		declareParameter(new SqlOutParameter(INFO_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
		// Each ColumnMapRowMapper turns every cursor row into a map from column name to value, so
		// each output key holds a List of such maps.
		declareParameter(new SqlOutParameter(GARANTI_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
		declareParameter(new SqlOutParameter(PREDNASEJICI_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
		declareParameter(new SqlOutParameter(CVICICI_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
		declareParameter(new SqlOutParameter(SEMINARNICI_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
		declareParameter(new SqlOutParameter(PODMINENE_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
		declareParameter(new SqlOutParameter(VYLUCUJICI_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
		declareParameter(new SqlOutParameter(LITERATURA_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
		declareParameter(new SqlOutParameter(STUD_PROGRAMY_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
		declareParameter(new SqlOutParameter(NAHRAZ_PREDMETY_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
		declareParameter(new SqlOutParameter(METODY_HODNOTICI_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
		declareParameter(new SqlOutParameter(METODY_VYUCOVACI_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
		declareParameter(new SqlOutParameter(CASOVA_NAROCNOST_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
		
		// Must come last: it freezes the declarations and builds the call, and declaring another
		// parameter after it throws.
		compile();
	}
	
	/**
	 * @param pracZkr zkratka katedry
	 * @param zkrPredm zkratka předmětu
	 * @param rok akad rok
	 * @param lang jazyk
	 * @return informace získané z procedury, klíče ve vrácené mapě jsou výstupní konstanty třídy (*_OUT_PARAM)
	 */
	public Map execute(String pracZkr, String zkrPredm, String rok, String lang)
	{
        // The keys must be exactly the declared input names, because Spring looks inputs up by
        // these names when binding.
        Map inputs = new HashMap();
        inputs.put(PRAC_ZKR_PARAM, pracZkr);
        inputs.put(ZKR_PREDM_PARAM, zkrPredm);
        inputs.put(ROK_PARAM, rok);
        inputs.put(LANG_PARAM, lang);
        
		// A null argument is still put under its key, so it is sent as SQL NULL rather than
		// counted as a missing parameter.
		return super.execute(inputs);
	}
	
}
