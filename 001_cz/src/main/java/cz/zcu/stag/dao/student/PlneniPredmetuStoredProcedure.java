/*
 * Calls the database stored procedure PR_GET_PLNENI_NEW_2 for one student, year, semester and
 * language, and returns its five cursor results. The constructor declares four VARCHAR inputs and
 * five cursor outputs, then compiles the call. execute puts the inputs into a map by parameter
 * name and passes it to Spring's StoredProcedure, whose result map is keyed by the public output
 * names.
 */
package cz.zcu.stag.dao.student;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import oracle.jdbc.OracleTypes;

import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class PlneniPredmetuStoredProcedure extends StoredProcedure {

    /** Nazev uložené procedury */
    private static final String SPROC_NAME = "PR_GET_PLNENI_NEW_2";

    /** --- Parametry (vstupni i vystupni) ulozené procedury --- **/
    private static final String OS_CISLO_PARAM = "P_OS_CISLO";
    private static final String SEMESTR_PARAM = "P_SEMESTR";
    private static final String ROK_PARAM = "P_ROK";
    private static final String LANG_PARAM = "P_LANG";

    // Výstupni
    public static final String ZNAMKY_OUT_PARAM = "P_ZNAMKY";
    public static final String ZAPSANE_TERMINY_OUT_PARAM = "P_ZAPSANE_TERMINY";
    public static final String VYPSANE_TERMINY_OUT_PARAM = "P_VYPSANE_TERMINY";
    public static final String BEZ_TERMINU_OUT_PARAM = "P_BEZ_TERMINU";
    public static final String EL_AKTIVITY = "P_EL_AKTIVITY";



    /**
     * Spring builds the call from the parameters in the order they are declared, so the order here
     * must match the procedure's signature. Note that ROK comes before SEMESTR, unlike the order
     * of the constants above.
     */
    public PlneniPredmetuStoredProcedure(DataSource dataSource) {

        super(dataSource, SPROC_NAME);

        this.declareParameter(new SqlParameter(OS_CISLO_PARAM, Types.VARCHAR));
        this.declareParameter(new SqlParameter(ROK_PARAM, Types.VARCHAR));
        this.declareParameter(new SqlParameter(SEMESTR_PARAM, Types.VARCHAR));
        this.declareParameter(new SqlParameter(LANG_PARAM, Types.VARCHAR));

    	// Each output cursor is read into a List of Maps, one Map per row keyed by column name.
    	this.declareParameter(new SqlOutParameter(ZNAMKY_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
    	this.declareParameter(new SqlOutParameter(ZAPSANE_TERMINY_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
    	this.declareParameter(new SqlOutParameter(VYPSANE_TERMINY_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));
    	this.declareParameter(new SqlOutParameter(BEZ_TERMINU_OUT_PARAM, OracleTypes.CURSOR, new ColumnMapRowMapper()));

        this.declareParameter(new SqlOutParameter(EL_AKTIVITY, OracleTypes.CURSOR, new ColumnMapRowMapper()));

        // compile() fixes the declared parameters, so every declareParameter call must come before
        // it.
        compile();
    }

    public Map execute(String os_cislo, String rok, String semestr, String lang) {

        Map inputs = new HashMap();
        inputs.put(OS_CISLO_PARAM, os_cislo);
        inputs.put(ROK_PARAM, rok);
        inputs.put(SEMESTR_PARAM, semestr);
        inputs.put(LANG_PARAM, lang);
        // Callers read each cursor's rows from the returned Map using the public *_OUT_PARAM
        // constants and EL_AKTIVITY as keys.
        return super.execute(inputs);
    }
}
