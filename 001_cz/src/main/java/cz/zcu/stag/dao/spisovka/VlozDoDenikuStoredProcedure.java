/*
 * Calls the database procedure PR_SPIS_PODACI_DENIK_BAZAL through Spring's StoredProcedure to
 * create a register entry. The constructor declares every parameter once, in the procedure's
 * positional order, and then compiles the call. execute fills the IN parameters by name, runs the
 * call and converts the four OUT values into a PodaciDenikResult.
 */
package cz.zcu.stag.dao.spisovka;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

class VlozDoDenikuStoredProcedure extends StoredProcedure {
  private static final Logger logger = Logger.getLogger(VlozDoDenikuStoredProcedure.class);
  /**
   * Read once at class load, so later changes to the logger level do not affect this flag.
   */
  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  private static final String SPROC_NAME = "PR_SPIS_PODACI_DENIK_BAZAL";

  /*
  1.   PAR_TYDOIDNO    - typ dokladu => STAG_TYPY_DOKLAD
  2.   PAR_OS_CISLO      - Osobni číslo Registrujícího, pro který je záznam do deníku zakládán
  3.   PAR_UCHAZEC_IDNO_PRRW - Uchazeč ID Pracovníka, který generuje (předává) zápis
  4.   PAR_UCHAZEC_IDNO_PRRI - Uchazeč ID Pracovníka, který zodpovídá za vyřízení zápisu

  5.   P_CISLO_JEDNACI   OUTPUT param
  6.   P_CISLO_PISEMNOSTI OUTPUT param
  7.   P_CISLO_VYPRAVENI  OUTPUT param
  8.   P_PODEIDNO  OUTPUT param

  9. P_ZPUSOB_ODESLANI - Způsob odeslání zásilky     STRING
  10. P_ZPUSOB_ODESLANI_CIZINA - Způsob odeslání zásilky do ciziny
  11. P_PDF_DO_ESS - Kolik příloh se má odeslat do esspisu     STRING
  12. P_VEC - Věc, tj. popis záznamu do deníku
  13. P_DOKLAD_IDNO - číslo dokladu
  14. P_PODEIDNO_PREDCHOZI - PODEIDNO předchozího zápisu do deníku
  15. P_PODEIDNO_SOUVISEJICI NUMBER Podeídno souvisejícího záznamu do deníku
  */

    public static final String P_TYDOIDNO = "PAR_TYDOIDNO";

    private static final String P_OS_CISLO = "PAR_OS_CISLO";

    private static final String P_UCHAZEC_PRRW = "PAR_UCHAZEC_IDNO_PRRW";

    private static final String P_UCHAZEC_PRRI = "PAR_UCHAZEC_IDNO_PRRI";

    private static final String P_ZPUSOB_ODESLANI = "P_ZPUSOB_ODESLANI";

    private static final String P_ZPUSOB_ODESLANI_CIZINA = "P_ZPUSOB_ODESLANI_CIZINA";

    private static final String P_PDF_DO_ESS = "P_PDF_DO_ESS";

    private static final String P_VEC = "P_VEC";

    private static final String P_DOKLAD_IDNO = "P_DOKLAD_IDNO";

    private static final String P_PODEIDNO_PREDCHOZI = "P_PODEIDNO_PREDCHOZI";

    private static final String P_PODEIDNO_SOUVISEJICI = "P_PODEIDNO_SOUVISEJICI";

    public static final String P_OUT_CISLO_JEDNACI = "P_CISLO_JEDNACI";

    public static final String P_OUT_CISLO_PISEMNOSTI = "P_CISLO_PISEMNOSTI";

    public static final String P_OUT_CISLO_VYPRAVENI = "P_CISLO_VYPRAVENI";

    public static final String P_OUT_PODE_IDNO = "P_PODEIDNO";

    /**
     * Declaration order is significant: Spring builds the call with one placeholder per declared
     * parameter in this order. The OUT parameters must therefore stay at positions 5 to 8, between
     * the two IN groups, to match the procedure's signature.
     */
    public VlozDoDenikuStoredProcedure(JdbcTemplate jdbcTemplate) {
        super(jdbcTemplate, SPROC_NAME);
        // A procedure, not a function, so no return-value placeholder is added in front of the
        // parameters.
        setFunction(false); //false -> VOID

        //IN
        declareParameter(new SqlParameter(P_TYDOIDNO, Types.NUMERIC));
        declareParameter(new SqlParameter(P_OS_CISLO, Types.VARCHAR));
        declareParameter(new SqlParameter(P_UCHAZEC_PRRW, Types.NUMERIC));
        declareParameter(new SqlParameter(P_UCHAZEC_PRRI, Types.NUMERIC));

        //OUT
        declareParameter(new SqlOutParameter(P_OUT_CISLO_JEDNACI, Types.VARCHAR));
        declareParameter(new SqlOutParameter(P_OUT_CISLO_PISEMNOSTI, Types.VARCHAR));
        declareParameter(new SqlOutParameter(P_OUT_CISLO_VYPRAVENI, Types.VARCHAR));
        declareParameter(new SqlOutParameter(P_OUT_PODE_IDNO, Types.NUMERIC));

        //IN pokracovani
        declareParameter(new SqlParameter(P_ZPUSOB_ODESLANI, Types.VARCHAR));
        declareParameter(new SqlParameter(P_ZPUSOB_ODESLANI_CIZINA, Types.VARCHAR));
        declareParameter(new SqlParameter(P_PDF_DO_ESS, Types.VARCHAR));
        declareParameter(new SqlParameter(P_VEC, Types.VARCHAR));
        declareParameter(new SqlParameter(P_DOKLAD_IDNO, Types.NUMERIC));
        declareParameter(new SqlParameter(P_PODEIDNO_PREDCHOZI, Types.NUMERIC));
        declareParameter(new SqlParameter(P_PODEIDNO_SOUVISEJICI, Types.NUMERIC));

        //compile
        compile();
    }


    /**
     * Every declared IN parameter receives a map entry, and null arguments go to the procedure as
     * SQL NULL. tydoIdno is primitive, so the document type is always supplied.
     */
    public PodaciDenikResult execute(long tydoIdno, String osCislo, Long uchazecIdnoPRRW,
                                      Long uchazecIdnoPRRI, String zpusobOdeslani, String zpusobOdeslaniCizina,
                                      Integer kolikPrilohPujdeDoEss, String vec, Long dokladIdno,
									  Long podeIdnoPredchozi, Long podeIdnoSouvisejici) {
        Map<String, Object> inputs = new HashMap();
        inputs.put(P_TYDOIDNO, tydoIdno);
        inputs.put(P_OS_CISLO, osCislo);
        inputs.put(P_UCHAZEC_PRRW, uchazecIdnoPRRW);
        inputs.put(P_UCHAZEC_PRRI, uchazecIdnoPRRI);
        inputs.put(P_ZPUSOB_ODESLANI, zpusobOdeslani);
        inputs.put(P_ZPUSOB_ODESLANI_CIZINA, zpusobOdeslaniCizina);
        // The attachment count is sent as text because P_PDF_DO_ESS is declared VARCHAR; for
        // example 3 becomes "3", and null stays null.
        inputs.put(P_PDF_DO_ESS, kolikPrilohPujdeDoEss == null ? null : String.valueOf(kolikPrilohPujdeDoEss));
        inputs.put(P_VEC, vec);
        inputs.put(P_DOKLAD_IDNO, dokladIdno);
        inputs.put(P_PODEIDNO_PREDCHOZI, podeIdnoPredchozi);
        inputs.put(P_PODEIDNO_SOUVISEJICI, podeIdnoSouvisejici);

        // Spring matches the map entries to declared parameters by name and returns the OUT values
        // keyed by the same names.
        Map<String, Object> m = super.execute(inputs);
        if (m != null) {
            // The string OUT values are converted with toString, and a null stays null.
            return new PodaciDenikResult(
                    m.get(P_OUT_CISLO_JEDNACI) == null ? null : m.get(P_OUT_CISLO_JEDNACI).toString(),
                    m.get(P_OUT_CISLO_PISEMNOSTI) == null ? null : m.get(P_OUT_CISLO_PISEMNOSTI).toString(),
                    m.get(P_OUT_CISLO_VYPRAVENI) == null ? null : m.get(P_OUT_CISLO_VYPRAVENI).toString(),
                    m.get(P_OUT_PODE_IDNO) instanceof BigDecimal bd ? bd.longValue() : null);
        }
        // Reached only when Spring returns no result map.
        return null;
    }
}
