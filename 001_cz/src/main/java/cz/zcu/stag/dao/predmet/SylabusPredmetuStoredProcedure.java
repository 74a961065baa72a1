/*
 * Calls one database stored procedure through Spring's StoredProcedure support. The constructor
 * declares four VARCHAR inputs and nineteen cursor outputs, each read through a
 * ColumnMapRowMapper, and then compiles the object. execute puts its four arguments into a map
 * keyed by the input parameter names and hands it to the inherited execute. The result is a map
 * keyed by the output parameter names, each holding that cursor's rows as column-name maps. The
 * public output name constants are how callers find each cursor's rows in the returned map.
 */
package cz.zcu.stag.dao.predmet;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

/**
 * Trida reprezentujici ulozenou proceduru pro ziskani udaju o predmetu
 * 
 */
public class SylabusPredmetuStoredProcedure extends StoredProcedure {

    /**
     * Konstruktor
     * 
     * @param jdbcTempl
     *            data source
     */
    public SylabusPredmetuStoredProcedure(final JdbcTemplate jdbcTempl) {
        // SPROC_NAME is a static constant, so it is already set when passed to the superclass
        // constructor, even though its declaration comes later in the class.
        super(jdbcTempl, SPROC_NAME);
        // Spring builds the call string with one placeholder per declared parameter, in
        // declaration order, so the order of these calls must match the procedure's positional
        // signature.
        declareParameter(new SqlParameter(PRAC_ZKR_PARAM, Types.VARCHAR));
        declareParameter(new SqlParameter(ZKR_PREDM_PARAM, Types.VARCHAR));
        declareParameter(new SqlParameter(ROK_PARAM, Types.VARCHAR));
        declareParameter(new SqlParameter(LANG_PARAM, Types.VARCHAR));

        // Each cursor output becomes a List with one Map per row, keyed by column name, so callers
        // read values by column name rather than through a typed bean.
        declareParameter(new SqlOutParameter(INFO_OUT_PARAM, CURSOR_TYPE,
            new ColumnMapRowMapper()));

        declareParameter(new SqlOutParameter(GARANTI_OUT_PARAM, CURSOR_TYPE,
            new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(PREDNASEJICI_OUT_PARAM, CURSOR_TYPE,
            new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(CVICICI_OUT_PARAM, CURSOR_TYPE,
            new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(SEMINARNICI_OUT_PARAM,
            CURSOR_TYPE, new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(EXAMINATORI_OUT_PARAM,
            CURSOR_TYPE, new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(SCHVALUJICI_UZNANI_OUT_PARAM,
            CURSOR_TYPE, new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(PODMINENE_OUT_PARAM, CURSOR_TYPE,
            new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(VYLUCUJICI_OUT_PARAM, CURSOR_TYPE,
            new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(DOPOR_PREDCH_OUT_PARAM,
            CURSOR_TYPE, new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(LITERATURA_OUT_PARAM, CURSOR_TYPE,
            new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(STUD_PROGRAMY_OUT_PARAM,
            CURSOR_TYPE, new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(NAHRAZ_PREDMETY_OUT_PARAM,
            CURSOR_TYPE, new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(METODY_HODNOTICI_OUT_PARAM,
            CURSOR_TYPE, new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(METODY_VYUCOVACI_OUT_PARAM,
            CURSOR_TYPE, new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(CASOVA_NAROCNOST_OUT_PARAM,
            CURSOR_TYPE, new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(AKTIVITY_OUT_PARAM, CURSOR_TYPE,
            new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(PODMINUJE_OUT_PARAM, CURSOR_TYPE,
            new ColumnMapRowMapper()));
        declareParameter(new SqlOutParameter(QRAM_OUT_PARAM, CURSOR_TYPE,
            new ColumnMapRowMapper()));
        // compile() fixes the parameter list; every declareParameter call must come before it,
        // because Spring rejects declarations on a compiled operation.
        compile();
    }

    /**
     * Metoda pro spusteni procedury
     * 
     * @param prac_zkr
     *            kod pracoviste
     * @param zkr_predm
     *            kod predmetu
     * @param rok
     *            rok
     * @param p_lang
     *            jazyk stranky
     * @return map udaju
     */
    public Map execute(final String prac_zkr, final String zkr_predm,
        String rok, String p_lang) {
        // Every declared input name must be present as a key, or Spring reports a missing
        // parameter before calling the database; a null value is sent as SQL NULL.
        Map in = new HashMap();
        in.put(PRAC_ZKR_PARAM, prac_zkr);
        in.put(ZKR_PREDM_PARAM, zkr_predm);
        in.put(ROK_PARAM, rok);
        in.put(LANG_PARAM, p_lang);
        // The returned map is keyed by output names, for example result.get(LITERATURA_OUT_PARAM)
        // yields the list of row maps from that cursor, empty when the cursor has no rows.
        return super.execute(in);
    }

    /** Typ Oracle kurzoru (REF CURSOR) pro vystupni parametry */
    private static final int CURSOR_TYPE = -10;

    /**
     * This name is placed into the generated call statement as given.
     */
    private static final String SPROC_NAME = "PR_GET_SYLABUS_NEW_6";

    /**
     * The private input names are used only as keys of the map built in execute.
     */
    private static final String PRAC_ZKR_PARAM = "P_PRAC_ZKR";

    private static final String ZKR_PREDM_PARAM = "P_ZKR_PREDM";

    private static final String ROK_PARAM = "P_ROK";

    private static final String LANG_PARAM = "P_LANG";

    /**
     * The public output names serve both as declared parameter names and as lookup keys in the map
     * returned by execute.
     */
    public static final String INFO_OUT_PARAM = "P_INFO";

    public static final String PREDNASEJICI_OUT_PARAM = "P_PREDNASEJICI";

    public static final String GARANTI_OUT_PARAM = "P_GARANTI";

    public static final String CVICICI_OUT_PARAM = "P_CVICICI";

    public static final String PODMINENE_OUT_PARAM = "P_PODMINENE";

    public static final String VYLUCUJICI_OUT_PARAM = "P_VYLUCUJICI";

    public static final String DOPOR_PREDCH_OUT_PARAM = "P_DOPOR_PREDCH";

    public static final String LITERATURA_OUT_PARAM = "P_LITERATURA";

    public static final String STUD_PROGRAMY_OUT_PARAM = "P_SUD_PROGRAMY";

    public static final String SEMINARNICI_OUT_PARAM = "P_SEMINARNICI";

    public static final String SCHVALUJICI_UZNANI_OUT_PARAM = "P_SCHVALUJICI_UZNANI";

    public static final String EXAMINATORI_OUT_PARAM = "P_EXAMINATORI";

    public static final String NAHRAZ_PREDMETY_OUT_PARAM = "P_NAHRAZ_PREDMETY";

    public static final String METODY_HODNOTICI_OUT_PARAM = "P_METODY_HODNOTICI";

    public static final String METODY_VYUCOVACI_OUT_PARAM = "P_METODY_VYUCOVACI";

    public static final String CASOVA_NAROCNOST_OUT_PARAM = "P_CASOVA_NAROCNOST";

    public static final String AKTIVITY_OUT_PARAM = "P_AKTIVITY";

    public static final String PODMINUJE_OUT_PARAM = "P_PODMINUJE";

    public static final String QRAM_OUT_PARAM = "P_QRAM";
}
