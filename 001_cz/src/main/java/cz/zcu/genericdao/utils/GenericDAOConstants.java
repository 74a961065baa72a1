/*
 * Holds the shared static settings of the generic query and report layer: resource locations, date
 * formats, request parameter names, output formats and size limits. Several lookup chains connect
 * here. A database type name resolves through DB_TYPES_NAMES to a JDBC type code, then through
 * DB_TO_JAVA_TYPES_MAPPING to a Java class, and that class selects a source-code template in
 * CLASS_MAPPINGS_FROM_QUERY_RESULT_LINE or CLASS_MAPPINGS_FROM_RESULT_SET. Output format names and
 * MIME types map to each other in both directions. Static fields and static blocks run once, in
 * textual order, when the class is initialized, so every map is filled before any caller reads it.
 * String and primitive constants with constant initializers are inlined into compiled callers, so
 * changing one requires recompiling the code that uses it.
 */
package cz.zcu.genericdao.utils;

import cz.zcu.genericdao.beans.query.QueryLargeObjectValue;
import cz.zcu.reports.beans.QueryExecutionJobType;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.text.TextUtils;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.time.FastDateFormat;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.core.io.support.ResourcePatternResolver;

/**
 * Declared abstract and holding only static members, so it is never instantiated directly and acts
 * as a namespace.
 */
public abstract class GenericDAOConstants {
    // ---------------- zdroje Query
    public static final String QUERY_SOURCES_ROOT = "/queries";
    public static final String QUERY_FILE_EXTENSION = ".sql";
    public static final String QUERY_JSON_FILE_EXTENSION = ".json";
    /**
     * This is Spring's "classpath*:" prefix, which makes a resource pattern search every classpath
     * root rather than only the first match.
     */
    public static final String DEFAULT_QUERY_SOURCES_LOCATION = ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX;
    public static final String QUERY_SOURCES_LOCATION_IN_SQLQUERIES = "sql";
    /**
     * Concatenation yields "/queries/categories.json".
     */
    public static final String CATEGORIES_DEFINITION_PATH = QUERY_SOURCES_ROOT + "/categories" + QUERY_JSON_FILE_EXTENSION;
    /**
     * Yields "sql/queries/categories.json": the same categories path placed under the "sql"
     * folder.
     */
    public static final String CATEGORIES_LOCATION_IN_SQLQUERIES = QUERY_SOURCES_LOCATION_IN_SQLQUERIES + CATEGORIES_DEFINITION_PATH;
    public static final String REPORTS_LOCATION_IN_SQLQUERIES = "reports";
    // ---------------- konec - zdroje Query

    // ---------------- repozitář analyzovaných dotazů, XML
    public static final Resource QUERY_REPOSITORY_LOAD_RESOURCE = new ClassPathResource("queries-analyzed/queries-analyzed.xml", GenericDAOConstants.class.getClassLoader());
    /**
     * Loading goes through this class's class loader, while saving writes a file path relative to
     * the JVM working directory, so the saved and loaded files are different resources.
     */
    public static final Resource QUERY_REPOSITORY_SAVE_RESOURCE = new FileSystemResource("generated-classes/queries-analyzed/queries-analyzed.xml");
    public static final String QUERY_XML_NAMESPACE = "http://app.example/query";
    public static final String XML_ROOT_ELEMENT_NAME_DEFAULT = "data";
    public static final String XML_ROOT_ELEMENT_NAMESPACE_DEFAULT = "http://ws.example/";
    // ---------------- konec - repozitář analyzovaných dotazů, XML

    // ---------------- konverze dat (data z DB na formát CSV/XLS, data vstupů parametrů na data, se kterými požádá DB, ...)
    public static final FastDateFormat exportDateFormatCSV = FastDateFormat.getInstance("yyyy-MM-dd");
    /**
     * Joda DateTimeFormatter is immutable, so this shared instance needs no synchronization
     * either.
     */
    public static final DateTimeFormatter exportDateFormatJodaCSV = DateTimeFormat.forPattern("yyyy-MM-dd");
    /**
     * Single-letter d and M print without zero padding, so day 5 of month 3 appears as "5.3."
     * followed by the year. The CSV formats above pad both fields to two digits instead.
     */
    public static final FastDateFormat exportDateFormatXML = FastDateFormat.getInstance("d.M.yyyy");
    public static final DateTimeFormatter exportDateTimeFormatJodaXML = DateTimeFormat.forPattern("d.M.yyyy H:mm");
    public static final DateTimeFormatter exportDateFormatJodaXML = DateTimeFormat.forPattern("d.M.yyyy");
    public static final FastDateFormat onlyDateFormat = FastDateFormat.getInstance("d.M.yyyy");
    public static final DateTimeFormatter onlyDateJodaFormat = DateTimeFormat.forPattern("d.M.yyyy");
    /**
     * H is the 24-hour field without padding, while mm always has two digits, so 9:05 in the
     * morning prints as "9:05".
     */
    public static final FastDateFormat dateTimeFormat = FastDateFormat.getInstance("d.M.yyyy H:mm");
    public static final DateTimeFormatter dateTimeJodaFormat = DateTimeFormat.forPattern("d.M.yyyy H:mm");
    // ---------------- konec - konverze dat

    // ---------------- systémové parametry pro spouštění SQL dotazů / generickou agendu
    public static final String SETTINGS_PARAMS_PREFIX = "setting_";

    // *-----* parametry výstupu
    public static final String QUERY_NAME_PARAM = SETTINGS_PARAMS_PREFIX + "queryName";
    /**
     * Every name here is SETTINGS_PARAMS_PREFIX plus a suffix, so this one is
     * "setting_typVystupu". Changing the prefix renames all of them together.
     */
    public static final String TYP_VYSTUPU_PARAM = SETTINGS_PARAMS_PREFIX + "typVystupu";
    public static final String SABLONA_VYBER_PARAM = SETTINGS_PARAMS_PREFIX + "template";
    public static final String OUTPUT_FORMAT_PARAM = SETTINGS_PARAMS_PREFIX + "outputFormat";
    public static final String FIXED_SCALE_PARAM = SETTINGS_PARAMS_PREFIX + "fixedScale";
    public static final String USER_ACK_REQUIRED_PARAM = SETTINGS_PARAMS_PREFIX + "requestUserAck";
    public static final String FAST_DOWNLOAD_PARAM = SETTINGS_PARAMS_PREFIX + "fastDownload";
    public static final String ALWAYS_LEAVE_LOG_DIR_PARAM = SETTINGS_PARAMS_PREFIX + "leaveLog";
    public static final String CUSTOM_DATA_PARAM = SETTINGS_PARAMS_PREFIX + "customData";
    public static final String ESS_TYDOIDNO_PARAM = SETTINGS_PARAMS_PREFIX + "tydoIdno";
    public static final String CONVERTOR_NAME_PARAM = SETTINGS_PARAMS_PREFIX + "convertorName";
    public static final String ESS_USE_PARAM = SETTINGS_PARAMS_PREFIX + "ess";
    public static final String ESS_ZPUSOB_ODESLANI_PARAM = SETTINGS_PARAMS_PREFIX + "ess_zpOdeslani";
    public static final String ESS_ZPUSOB_ODESLANI_CIZINA_PARAM = SETTINGS_PARAMS_PREFIX + "ess_zpOdeslaniCizina";
    public static final String ESS_ODESLAT_BINARNI_PARAM = SETTINGS_PARAMS_PREFIX + "ess_odeslatBinarni";
    public static final String ESS_DO_MODULU_SOUBORU_PARAM = SETTINGS_PARAMS_PREFIX + "ess_doModuluSouboru";

    // *-----* elektronické podpisy výstupů
    public static final String EL_PODPISY_PREFIX = SETTINGS_PARAMS_PREFIX + "elp" + "_";
    /**
     * Signature parameters nest one more prefix, giving "setting_elp_podepsat".
     */
    public static final String EL_PODEPSAT_PARAM = EL_PODPISY_PREFIX + "podepsat";
    public static final String EL_PODEPISUJICI_UCITIDNO_PARAM = EL_PODPISY_PREFIX + "ucitidno";
    public static final String EL_PODEPISUJICI_UCITIDNO2_PARAM = EL_PODPISY_PREFIX + "ucitidno2";
    public static final String EL_PODPIS_LIMIT_DNU = EL_PODPISY_PREFIX + "dnu";
    public static final String EL_PECET_PARAM = EL_PODPISY_PREFIX + "pecet";
    /**
     * Although placed among the signature parameters, this name uses only the settings prefix, so
     * it is "setting_clearParamForm", not "setting_elp_clearParamForm".
     */
    public static final String CLEAN_PARAM_FORM_PARAM = SETTINGS_PARAMS_PREFIX + "clearParamForm";
    public static final String EL_CAS_RAZITKO_PARAM = EL_PODPISY_PREFIX + "pecetRazitko";

    // *-----* data pro základ každého uloženého dotazu
    public static final String QUOS_PARAMS_PREFIX = "quos_";
    /**
     * Becomes "quos_name".
     */
    public static final String QUOS_NAME_PARAM = QUOS_PARAMS_PREFIX + "name";
    public static final String QUOS_USER_ID_ROLE_PARAM = QUOS_PARAMS_PREFIX + "userIdRole";
    public static final String QUOS_USER_FAKULTA_PARAM = QUOS_PARAMS_PREFIX + "userFakulta";
    public static final String QUOS_IDNO_PARAM = QUOS_PARAMS_PREFIX + "idno";

    // *-----* data pro vzorec (zjednodušený uložený dotaz)
    public static final String QUOS_VZOREC_INPUT_PREFIX = QUOS_PARAMS_PREFIX + "vz_";

    /**
     * Convertor used when no convertor name parameter is given.
     */
    public static final String DEFAULT_CONVERTOR_NAME = "XML";

    /**
     * Two spellings identify the same form action, so a caller has to check both.
     */
    public static final String ACTION_TYPE_PARAMETER_FORM = "form";
    public static final String ACTION_TYPE_PARAMETER_FORM2 = "reportForm";

    /**
     * As with the form action, "exec" and "reportExec" are paired names for execution.
     */
    public static final String ACTION_TYPE_EXECUTE = "exec";
    public static final String ACTION_TYPE_EXECUTE2 = "reportExec";
    public static final String ACTION_TYPE_HK = "hk";
    public static final String ACTION_TYPE_SIGN = "sign";

    /**
     * The settings prefix is written out literally here, so changing SETTINGS_PARAMS_PREFIX does
     * not update this name.
     */
    public static final String EXECUTE_AND_DOWNLOAD_PARAM = "setting_executeAndDownload";

    /**
     * Read from the enum when this class is initialized, so it is not a compile-time constant and
     * is not inlined into callers. The default type below is the same value as the report type.
     */
    public static final int TYP_VYSTUPU_REPORT = QueryExecutionJobType.REPORT.getTyp();
    public static final int TYP_VYSTUPU_DEFAULT = TYP_VYSTUPU_REPORT;
    public static final int TYP_VYSTUPU_DATA = QueryExecutionJobType.DATA.getTyp();
    public static final int TYP_VYSTUPU_REPORT_CUSTOM_DATA = QueryExecutionJobType.REPORT_CUSTOM_DATA.getTyp();

    /**
     * Report tool codes are strings, not ints, so comparisons must use equals.
     */
    public static final String REPORT_NASTROJ_JASPER = "1";
    public static final String REPORT_NASTROJ_TEX = "0";
    public static final String REPORT_NASTROJ_FREEMARKER = "2";
    public static final String REPORT_NASTROJ_HK = "3";
    public static final String REPORT_NASTROJ_COMBINATION = "4";
    public static final String REPORT_NASTROJ_ZIP = "5";

    /**
     * PDF layout codes are also strings.
     */
    public static final String PDF_ROZLOZENI_ORIGINAL = "0";
    public static final String PDF_ROZLOZENI_A3_BROZURA = "2";
    public static final String PDF_ROZLOZENI_A3_BROZURA_POSLEDNI_STRANA = "3";

    /**
     * The final modifier fixes only the array reference: its elements can still be overwritten by
     * any caller. The entries spell out the same strings as the OUTPUT_FORMAT_* constants further
     * down.
     */
    public static final String[] SUPPORTED_IMAGES_FOR_FORMATS = new String[]{ "pdf", "pdfa_3a", "pdfa_3b", "xml", "csv", "xls", "xlsx", "zip", "json", "rtf", "txt", "docx"};
    public static final String IMAGES_FOR_FORMATS_ZDROJE_DIR = "/zdroje/images/file_icons/new_32/";

    public static final String PDF_ICC_PROFILE_CLASSPATH = "/icc/sRGB_IEC61966-2-1_no_black_scaling.icc";

    /**
     * Keys are java.sql.Types codes. A code with no entry, such as Types.INTEGER, makes get return
     * null. The map is a public, non-final, mutable HashMap, so changes made by any code are seen
     * everywhere.
     */
    public static Map<Integer, Class> DB_TO_JAVA_TYPES_MAPPING = new HashMap<>(16);
    /**
     * Set.of builds an immutable set whose contains(null) throws NullPointerException, so callers
     * must not pass a null type code.
     */
    public static Set<Integer> DB_TO_MAP_ANOTHER_MAPPING = Set.of(Types.BLOB, Types.CLOB, Types.DATE, Types.TIMESTAMP);

    static {
        DB_TO_JAVA_TYPES_MAPPING.put(java.sql.Types.CHAR, String.class);
        DB_TO_JAVA_TYPES_MAPPING.put(Types.VARCHAR, String.class);
        DB_TO_JAVA_TYPES_MAPPING.put(Types.CLOB, String.class);

        // BLOB becomes a QueryLargeObjectValue, while CLOB is read as a plain String.
        DB_TO_JAVA_TYPES_MAPPING.put(Types.BLOB, QueryLargeObjectValue.class);

        DB_TO_JAVA_TYPES_MAPPING.put(Types.NUMERIC, BigDecimal.class);
        DB_TO_JAVA_TYPES_MAPPING.put(Types.DECIMAL, BigDecimal.class);

        // Both date types map to Joda classes: DATE to LocalDate without time, TIMESTAMP to
        // DateTime with time.
        DB_TO_JAVA_TYPES_MAPPING.put(Types.DATE, LocalDate.class);
        DB_TO_JAVA_TYPES_MAPPING.put(Types.TIMESTAMP, DateTime.class);
    }

    /**
     * Keys are case-sensitive upper-case names, so "varchar2" would not be found.
     */
    public static Map<String, Integer> DB_TYPES_NAMES = new HashMap<>(16);
    /**
     * Filled from the first eight names only, in the forEach below.
     */
    public static Map<Integer, String> DB_TYPES_NAMES_REVERSE = new HashMap<>();
    static {
        DB_TYPES_NAMES.put("CHAR", Types.CHAR);
        DB_TYPES_NAMES.put("CLOB", Types.CLOB);
        DB_TYPES_NAMES.put("VARCHAR2", Types.VARCHAR);
        DB_TYPES_NAMES.put("NUMBER", Types.NUMERIC);
        DB_TYPES_NAMES.put("DECIMAL", Types.DECIMAL);
        DB_TYPES_NAMES.put("DATE", Types.DATE);
        DB_TYPES_NAMES.put("BLOB", Types.BLOB);
        DB_TYPES_NAMES.put("TIMESTAMP", Types.TIMESTAMP);
        // This runs before the alias names are added, so each type code maps back to exactly one
        // name: VARCHAR to "VARCHAR2" and NUMERIC to "NUMBER". If it ran later, VARCHAR2 and
        // VARCHAR would both claim Types.VARCHAR, and HashMap iteration order would decide which
        // name wins.
        DB_TYPES_NAMES.forEach((key, value) -> DB_TYPES_NAMES_REVERSE.put(value, key));

        // další názvy typů - jen pro převod názvu na typ, nejsou v opačném mapování
        DB_TYPES_NAMES.put("VARCHAR", Types.VARCHAR);
        DB_TYPES_NAMES.put("NUMERIC", Types.NUMERIC);
        // INTEGER, LONG and DOUBLE all collapse to NUMERIC, so the JDBC code alone cannot tell
        // them apart; the special map below keeps the finer Java type.
        DB_TYPES_NAMES.put("INTEGER", Types.NUMERIC);
        DB_TYPES_NAMES.put("LONG", Types.NUMERIC);
        DB_TYPES_NAMES.put("DOUBLE", Types.NUMERIC);
    }

    // speciální názvy typů mapované na konkrétní Java typy
    public static Map<String, Class> SPECIAL_DB_TYPES_TO_JAVA_TYPES_MAPPING = new HashMap<>(16);
    static {
        // Example: "LONG" resolves to Types.NUMERIC through DB_TYPES_NAMES and to Long.class here.
        // Long.class then picks the template that calls longValue() on the BigDecimal the row
        // holds.
        SPECIAL_DB_TYPES_TO_JAVA_TYPES_MAPPING.put("INTEGER", Integer.class);
        SPECIAL_DB_TYPES_TO_JAVA_TYPES_MAPPING.put("LONG", Long.class);
        SPECIAL_DB_TYPES_TO_JAVA_TYPES_MAPPING.put("DOUBLE", Double.class);
    }

    /**
     * Holds one fixed sample value per JDBC type. DECIMAL, BLOB and TIMESTAMP have no entry, so
     * lookups for them return null.
     */
    public static Map<Integer, Object> DB_TYPES_FIKTIVNI_HODNOTY = new HashMap<>(16);
    static {
        DB_TYPES_FIKTIVNI_HODNOTY.put(Types.CHAR, "zxckjhsdkjhsdgfxcbvcvb");
        DB_TYPES_FIKTIVNI_HODNOTY.put(Types.VARCHAR, "zxckjhsdkjhsdgfxcbvcvb");
        DB_TYPES_FIKTIVNI_HODNOTY.put(Types.CLOB, "zxckjhsdkjhsdgfxcbvcvb");

        // Stored as an autoboxed Integer, not a BigDecimal, even though NUMERIC maps to BigDecimal
        // elsewhere.
        DB_TYPES_FIKTIVNI_HODNOTY.put(Types.NUMERIC, -345098734);

        // The Joda DateTime is built in the JVM default time zone and then turned into a
        // java.util.Date, so the exact instant depends on that zone.
        DB_TYPES_FIKTIVNI_HODNOTY.put(Types.DATE, new DateTime(2078, 11, 11, 1, 1, 1, 1).toDate());
    }

    /**
     * Values are Java source fragments in which "{0}" stands for the column name, producing
     * expressions that read one typed value from queryResult at rowIndex.
     */
    public static Map<Class, String> CLASS_MAPPINGS_FROM_QUERY_RESULT_LINE = new HashMap<>(16);
    static {
        CLASS_MAPPINGS_FROM_QUERY_RESULT_LINE.put(String.class, "(String) queryResult.get(rowIndex, \"{0}\")");
        CLASS_MAPPINGS_FROM_QUERY_RESULT_LINE.put(java.util.Date.class, "(Date) queryResult.get(rowIndex, \"{0}\")");
        CLASS_MAPPINGS_FROM_QUERY_RESULT_LINE.put(QueryLargeObjectValue.class, "(QueryLargeObjectValue) queryResult.get(rowIndex, \"{0}\")");

        CLASS_MAPPINGS_FROM_QUERY_RESULT_LINE.put(BigDecimal.class, "(BigDecimal) queryResult.get(rowIndex, \"{0}\")");
        // For column "x" this yields an expression that returns null when the value is null and
        // otherwise casts it to BigDecimal and calls longValue(). The null test comes first
        // because calling longValue() on null would throw.
        CLASS_MAPPINGS_FROM_QUERY_RESULT_LINE.put(Long.class, "queryResult.get(rowIndex, \"{0}\") == null ? null : ((BigDecimal) queryResult.get(rowIndex, \"{0}\")).longValue()");
        // BigDecimal.intValue drops the fraction and keeps only the low 32 bits, so values beyond
        // the int range wrap instead of failing.
        CLASS_MAPPINGS_FROM_QUERY_RESULT_LINE.put(Integer.class, "queryResult.get(rowIndex, \"{0}\") == null ? null : ((BigDecimal) queryResult.get(rowIndex, \"{0}\")).intValue()");
        CLASS_MAPPINGS_FROM_QUERY_RESULT_LINE.put(Double.class, "queryResult.get(rowIndex, \"{0}\") == null ? null : ((BigDecimal) queryResult.get(rowIndex, \"{0}\")).doubleValue()");

        CLASS_MAPPINGS_FROM_QUERY_RESULT_LINE.put(DateTime.class, "(DateTime) queryResult.get(rowIndex, \"{0}\")");
        CLASS_MAPPINGS_FROM_QUERY_RESULT_LINE.put(LocalDate.class, "(LocalDate) queryResult.get(rowIndex, \"{0}\")");
    }

    /**
     * Same idea as the map above, but the generated expressions read straight from a JDBC
     * ResultSet by column label.
     */
    public static Map<Class, String> CLASS_MAPPINGS_FROM_RESULT_SET = new HashMap<>(16);
    static {
        CLASS_MAPPINGS_FROM_RESULT_SET.put(String.class, "(String) resultSet.getString(\"{0}\")");
        CLASS_MAPPINGS_FROM_RESULT_SET.put(java.util.Date.class, "resultSet.getObject(\"{0}\") == null ? null : new java.util.Date(resultSet.getTimestamp(\"{0}\"))");
        // Large objects are not read here: the generated expression is the literal null.
        CLASS_MAPPINGS_FROM_RESULT_SET.put(QueryLargeObjectValue.class, "null");

        CLASS_MAPPINGS_FROM_RESULT_SET.put(BigDecimal.class, "(BigDecimal) resultSet.getObject(\"{0}\")");
        // JDBC getLong returns 0 for SQL NULL, so getObject is checked first to keep null distinct
        // from zero. The Integer and Double templates below do the same.
        CLASS_MAPPINGS_FROM_RESULT_SET.put(Long.class, "resultSet.getObject(\"{0}\") == null ? null : resultSet.getLong(\"{0}\")");
        CLASS_MAPPINGS_FROM_RESULT_SET.put(Integer.class, "resultSet.getObject(\"{0}\") == null ? null : resultSet.getInt(\"{0}\")");
        CLASS_MAPPINGS_FROM_RESULT_SET.put(Double.class, "resultSet.getObject(\"{0}\") == null ? null : resultSet.getDouble(\"{0}\")");

        // Joda builds the DateTime from the Timestamp's instant; a SQL NULL short-circuits to null
        // before getTimestamp is called.
        CLASS_MAPPINGS_FROM_RESULT_SET.put(DateTime.class, "resultSet.getObject(\"{0}\") == null ? null : new org.joda.time.DateTime(resultSet.getTimestamp(\"{0}\"))");
        // The LocalDate is taken from the Timestamp in the default time zone, so any time of day
        // is dropped.
        CLASS_MAPPINGS_FROM_RESULT_SET.put(LocalDate.class, "resultSet.getObject(\"{0}\") == null ? null : new org.joda.time.LocalDate(resultSet.getTimestamp(\"{0}\"))");
    }

    public static Map<Class, String> CLASS_JAXB_ANNOTATIONS = new HashMap<>(16);
    static {
        // jaxb anotace pro serializaci/deserializaci typů z queryResult
        CLASS_JAXB_ANNOTATIONS.put(DateTime.class, "@XmlJavaTypeAdapter(cz.zcu.stag.services.adapters.JodaDateTimeAdapter.class)");
        // Classes with no entry here get no adapter annotation.
        CLASS_JAXB_ANNOTATIONS.put(LocalDate.class, "@XmlJavaTypeAdapter(cz.zcu.stag.services.adapters.JodaLocalDateAdapter.class)");
    }

    // ---------------- generovaný kód
    public static final String GENERATED_PACKAGES_ROOT = "cz.zcu.gen.";
    /**
     * The root already ends with a dot, so appending "beans" gives "cz.zcu.gen.beans". The next
     * constant evaluates to the same string.
     */
    public static final String JAVABEAN_GEN_PACKAGE_ROOT = GENERATED_PACKAGES_ROOT  + "beans";
    public static final String JAVABEAN_GEN_PACKAGE_BEANS = GENERATED_PACKAGES_ROOT  + "beans";

    public static final String WS_V2_GEN_PACKAGE_ROOT = GENERATED_PACKAGES_ROOT + "ws2";
    /**
     * Gives "cz.zcu.gen.ws2.endpoint"; the impl and config packages follow the same pattern.
     */
    public static final String WS_V2_GEN_PACKAGE_INTERFACE = GENERATED_PACKAGES_ROOT + "ws2.endpoint";
    public static final String WS_V2_GEN_PACKAGE_IMPL = GENERATED_PACKAGES_ROOT + "ws2.impl";
    public static final String WS_V2_GEN_PACKAGE_CONFIG = GENERATED_PACKAGES_ROOT + "ws2.config";
    /**
     * Plain file name, with no directory part.
     */
    public static final String WS_V2_GEN_CONFIG_FILE_NAME = "generated-services.xml";

    // definované názvy speciálních sloupců a parametrů
    // - název šablony do PDF
    public static final String RESULT_COLUMN_NAME_SABLONA = "customTemplate";

    // - insert/update/delete query:
    // - název výstupního sloupce DML operace
    public static final String RESULT_COLUMN_NAME_DML_OPERATON = "cnt";

    // - jazyk generování
    public static final String QUERY_PARAMETER_LANG = "p_lang";
    /**
     * The parameter name carries a "p_" prefix, while the result column name does not.
     */
    public static final String RESULT_COLUMN_NAME_LANG = "lang";
    // - konec - jazyk generování

    // - generované sloupce ESS:
    public static final String RESULT_COLUMN_NAME_GENERATED_ESS_CISLO_PISEMNOSTI = "essCisloPisemnosti";
    /**
     * These names are gathered into RESULT_COLUMN_NAMES_GENERATED_ESS below, so a new generated
     * column must be added there as well.
     */
    public static final String RESULT_COLUMN_NAME_GENERATED_ESS_CISLO_JEDNACI = "essCisloJednaci";
    public static final String RESULT_COLUMN_NAME_GENERATED_ESS_CISLO_VYPRAVENI = "essCisloVypraveni";
    public static final String RESULT_COLUMN_NAME_GENERATED_ESS_PODEIDNO = "essPodeIdno";

    /**
     * Set.of throws IllegalArgumentException on duplicate elements. If two of these constants ever
     * shared a value, class initialization would fail and every later use of the class would throw
     * NoClassDefFoundError.
     */
    public static final Set<String> RESULT_COLUMN_NAMES_GENERATED_ESS = Set.of(
            RESULT_COLUMN_NAME_GENERATED_ESS_CISLO_PISEMNOSTI,
            RESULT_COLUMN_NAME_GENERATED_ESS_CISLO_JEDNACI,
            RESULT_COLUMN_NAME_GENERATED_ESS_CISLO_VYPRAVENI,
            RESULT_COLUMN_NAME_GENERATED_ESS_PODEIDNO
    );

    public static final String RESULT_COLUMN_NAME_ESS_VEC = "essVec";
    public static final String RESULT_COLUMN_NAME_ESS_KOPIROVAT_SOUBIDNO = "essKopirovatSoubIdno";
    public static final String RESULT_COLUMN_NAME_ESS_PRESUNOUT_SOUBIDNO = "essPresunoutSoubIdno";
    public static final String RESULT_COLUMN_NAME_ESS_DOKLAD_IDNO = "essDokladIdno";
    public static final String RESULT_COLUMN_NAME_ESS_PODE_IDNO_PREDCHOZI = "essPodeIdnoPredchozi";
    public static final String RESULT_COLUMN_NAME_ESS_PODE_IDNO_SOUVISEJICI = "essPodeIdnoSouvisejici";
    public static final String RESULT_COLUMN_NAME_ESS_PRILOZIT_K_SOUVISEJICI_POKUD_LZE = "essPrilozitKSouvisPokudLze";

    /**
     * Groups ESS result columns whose value is read as String; the next set lists those read as
     * BigDecimal.
     */
    public static final Set<String> RESULT_COLUMN_NAMES_ESS_STRING = Set.of(
            RESULT_COLUMN_NAME_ESS_VEC,
            RESULT_COLUMN_NAME_ESS_PRILOZIT_K_SOUVISEJICI_POKUD_LZE
    );
    /**
     * The same Set.of rules apply: no duplicates, and contains(null) throws.
     */
    public static final Set<String> RESULT_COLUMN_NAMES_ESS_BIGDECIMAL = Set.of(
            RESULT_COLUMN_NAME_ESS_DOKLAD_IDNO,
            RESULT_COLUMN_NAME_ESS_PODE_IDNO_PREDCHOZI,
            RESULT_COLUMN_NAME_ESS_PODE_IDNO_SOUVISEJICI
    );

    /**
     * Reserved result column name.
     */
    public static final String RESULT_COLUMN_ACTUAL_RECORD_INDEX = "actualRecordIndex";


    // -------- reports
    public static final Locale REPORT_DEFAULT_LOCALE = TextUtils.LOCALE_CZ;

    // pojmenování specifických subQuery
    public static final String ROOT_SUBQUERY_NAME_REPORT_DATA = "reportData";
    /**
     * Fixed names for the two specially handled subqueries.
     */
    public static final String ROOT_SUBQUERY_NAME_APPENDED_REPORTS = "appendedReports";

    public static final String CSV_FORMAT_ROOT_FILE_NAME = "main";

    // výstupní formáty
    public static final String MIME_TYPE_PDF = "application/pdf";
    /**
     * Standard MIME types for the supported outputs.
     */
    public static final String MIME_TYPE_ZIP = "application/zip";
    public static final String MIME_TYPE_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String MIME_TYPE_RTF = "application/rtf";
    public static final String MIME_TYPE_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String MIME_TYPE_TXT = "text/plain";
    public static final String MIME_TYPE_HTML = "text/html";

    /**
     * PDF/A variants are separate format names, but all three share the PDF MIME type below.
     */
    public static final String OUTPUT_FORMAT_PDF = "pdf";
    public static final String OUTPUT_FORMAT_PDF_A_3A = "pdfa_3a";
    public static final String OUTPUT_FORMAT_PDF_A_3B = "pdfa_3b";
    public static final String OUTPUT_FORMAT_ZIP = "zip";
    public static final String OUTPUT_FORMAT_XLSX = "xlsx";
    public static final String OUTPUT_FORMAT_RTF = "rtf";
    public static final String OUTPUT_FORMAT_DOCX = "docx";
    public static final String OUTPUT_FORMAT_TXT = "txt";
    public static final String OUTPUT_FORMAT_HTML = "html";

    /**
     * Copying into a HashSet makes the set mutable and lets contains(null) return false instead of
     * throwing as a Set.of set would.
     */
    public static final Set<String> OUTPUT_FORMAT_ANY_PDF_A = new HashSet<>(Set.of(OUTPUT_FORMAT_PDF_A_3A, OUTPUT_FORMAT_PDF_A_3B));
    public static final Set<String> OUTPUT_FORMAT_ANY_PDF = new HashSet<>(Set.of(OUTPUT_FORMAT_PDF, OUTPUT_FORMAT_PDF_A_3A, OUTPUT_FORMAT_PDF_A_3B));

    /**
     * Only the PDF/A formats have a display name here, so get returns null for every other format.
     */
    public static final Map<String, String> OUTPUT_FORMAT_NAMES = new HashMap<>(8);
    static {
        OUTPUT_FORMAT_NAMES.put(OUTPUT_FORMAT_PDF_A_3A, "PDF");
        OUTPUT_FORMAT_NAMES.put(OUTPUT_FORMAT_PDF_A_3B, "PDF");
    }

    /**
     * Values are literals that match the OUTPUT_FORMAT_* constants. The PDF MIME type maps only to
     * "pdf", never to a PDF/A variant.
     */
    public static final Map<String, String> MIME_TO_OUTPUT_FORMAT = new HashMap<>(8);
    static {
        MIME_TO_OUTPUT_FORMAT.put(MIME_TYPE_PDF, "pdf");
        MIME_TO_OUTPUT_FORMAT.put(MIME_TYPE_ZIP, "zip");
        MIME_TO_OUTPUT_FORMAT.put(MIME_TYPE_XLSX, "xlsx");
        MIME_TO_OUTPUT_FORMAT.put(MIME_TYPE_RTF, "rtf");
        MIME_TO_OUTPUT_FORMAT.put(MIME_TYPE_DOCX, "docx");
        MIME_TO_OUTPUT_FORMAT.put(MIME_TYPE_TXT, "txt");
        MIME_TO_OUTPUT_FORMAT.put(MIME_TYPE_HTML, "html");
    }

    /**
     * The round trip is lossy: "pdfa_3b" gives "application/pdf", which maps back to "pdf".
     */
    public static final Map<String, String> OUTPUT_FORMAT_TO_MIME = new HashMap<>(8);
    static {
        OUTPUT_FORMAT_TO_MIME.put(OUTPUT_FORMAT_PDF, MIME_TYPE_PDF);
        OUTPUT_FORMAT_TO_MIME.put(OUTPUT_FORMAT_PDF_A_3A, MIME_TYPE_PDF);
        OUTPUT_FORMAT_TO_MIME.put(OUTPUT_FORMAT_PDF_A_3B, MIME_TYPE_PDF);
        OUTPUT_FORMAT_TO_MIME.put(OUTPUT_FORMAT_ZIP, MIME_TYPE_ZIP);
        OUTPUT_FORMAT_TO_MIME.put(OUTPUT_FORMAT_XLSX, MIME_TYPE_XLSX);
        OUTPUT_FORMAT_TO_MIME.put(OUTPUT_FORMAT_RTF, MIME_TYPE_RTF);
        OUTPUT_FORMAT_TO_MIME.put(OUTPUT_FORMAT_DOCX, MIME_TYPE_DOCX);
        OUTPUT_FORMAT_TO_MIME.put(OUTPUT_FORMAT_TXT, MIME_TYPE_TXT);
        OUTPUT_FORMAT_TO_MIME.put(OUTPUT_FORMAT_HTML, MIME_TYPE_HTML);
    }

    /**
     * Default scale level, as an int.
     */
    public static final int SCALE_LEVEL_DEFAULT = 100;

    // -------- Jasper (JasperReport)
    public static final String DEFAULT_JASPER_SOURCES_LOCATION = ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX;
    /**
     * Source report extension, paired with the compiled extension further down.
     */
    public static final String JASPER_SOURCE_FILE_EXTENSION = ".jrxml";
    /**
     * Root folders are written with a leading slash.
     */
    public static final String JASPER_SOURCE_ROOT = "/jasper";

    // -------- Freemarker
    public static final String FREEMARKER_SOURCE_ROOT = "/freemarker";

    /**
     * Compiled reports use their own extension and root, separate from the sources.
     */
    public static final String JASPER_COMPILED_FILE_EXTENSION = ".jasper";
    public static final String JASPER_COMPILED_ROOT = "/jasper-compiled";

    // definované vložené parametry v rámci jasper reportů
    public static final String REPORT_PARAMETER_REPORT_NAME = "reportName";
    public static final String REPORT_PARAMETER_STAG_USER_NAME = "stagUserName";
    public static final String REPORT_PARAMETER_TOTAL_RECORDS_COUNT = "totalRecordsCount";

    public static final String REPORT_PARAMETER_STAG_USER_JMENO = "stagUserJmeno";
    public static final String REPORT_PARAMETER_STAG_USER_PRIJMENI = "stagUserPrijmeni";
    public static final String REPORT_PARAMETER_STAG_USER_TITUL_PRED = "stagUserTitulPred";
    public static final String REPORT_PARAMETER_STAG_USER_TITUL_ZA = "stagUserTitulZa";

    /**
     * Two orderings of the full user name are provided as separate report parameters.
     */
    public static final String REPORT_PARAMETER_STAG_USER_PLNE_JMENO_PRIJMENI_TITULY = "stagUserJmenoPrijmeniTituly";
    public static final String REPORT_PARAMETER_STAG_USER_PLNE_PRIJMENI_JMENO_TITULY = "stagUserPrijmeniJmenoTituly";

    public static final String REPORT_PARAMETER_OUTPUT_FILE_NAME = "outputFileName";
    /**
     * Used as the output file name when none is supplied.
     */
    public static final String DEFAULT_REPORT_OUTPUT_FILE_NAME = "report";

    /**
     * Names of subdirectories inside a temporary work area.
     */
    public static final String TEMP_SUBDIR_TEMPORARY = "tmp";
    public static final String TEMP_SUBDIR_PDFS = "pdf";
    public static final String TEMP_SUBDIR_TEX = "tex";
    public static final String TEMP_SUBDIR_LOGS = "logs";

    public static final String DEFAULT_QUERY_CATEGORY = "default";

    // značení hodnot podpodmínek dotazu
    public static final String CONDITIONAL_SUBQUERY_TRUE_VALUE1 = "A";
    /**
     * Either "A" or "1" marks the true value.
     */
    public static final String CONDITIONAL_SUBQUERY_TRUE_VALUE2 = "1";

    // řízení parametrů dotazů
    public static final String PARAMETER_MULTIPLE_VALUES_DELIMITER = ",";
    /**
     * Multiple values are split on a comma; the "list_" prefix marks the matching SQL name.
     */
    public static final String PARAMETER_MULTIPLE_VALUES_SQL_PREFIX = "list_";

    // definované vložené obecné parametry v rámci jasper reportů
    public static final String JASPER_PARAMETER_TEMPLATE_PARAMS = "template_params";
    public static final String JASPER_PARAMETER_EL_PODPIS = "el_podpis";
    public static final String JASPER_PARAMETER_EL_PODPIS_INFO = "el_podpis_info";

    /**
     * A fixed list of known report parameter names; as an array, its elements can be changed by
     * callers.
     */
    public static final String[] KNOWN_REPORT_PARAMETERS = new String[] {
            "footer_disable_print_date", "210x287"
    };

    /**
     * Character limit for job parameters.
     */
    public static final int JOB_PARAMETERS_MAX_CHARS = 80;

    public static final String SECTION_DIVIDER_QUERY_PARAM_NAME_START = "---";

    public static final String[] WS_REPORT_PATTERNS = new String[] {
            "/common/**", "/prihlaska/**", "/vskp/temata_protokol_akci/**"
    };

    public static final String QUERY_BUILD_PROCESS_IGNORE_PATH_PREFIX = "/test";

    /**
     * Queries have a single ignored prefix, while reports have two.
     */
    public static final String[] REPORT_BUILD_PROCESS_IGNORE_PATH_PREFIXES = new String[] {
            "/test", "/pokusy"
    };

    /**
     * 50 * 1024 is 51200 bytes; the PDF limit below is 102400 bytes.
     */
    public static final int LONG_VALUE_MAX_SIZE_IN_MEMORY_SINGLE = 50 * 1024;
    public static final int PDF_MAX_SIZE_IN_MEMORY_SINGLE = 100 * 1024;
    public static final int DATA_MAX_SIZE_IN_MEMORY_SINGLE = 50 * 1024;

    /**
     * One shared DefaultResourceLoader, which resolves plain paths and "classpath:" locations.
     */
    public static final ResourceLoader GENERIC_DAO_RESOURCE_LOADER = new DefaultResourceLoader();

    /**
     * The product is computed in int arithmetic before widening to long. 314572800 fits, but any
     * limit of 2048 MB or more would overflow unless a factor is written as a long, for example
     * 1024L.
     */
    public static final long MAXIMUM_DATA_SIZE_IN_MEMORY = 300 * 1024 * 1024; // 300 MB
    public static final long MAXIMUM_SIZE_XML_INPUT_FILE = 50 * 1024 * 1024; // 50 MB

    /**
     * Upper limit of report batch units, set to 100.
     */
    public static final int MAXIMUM_JASPER_REPORT_BATCH_UNITS = 100;

    // RAM ... std. rozměry objektů pro zjednodušený výpočet velikosti dat v RAM
    public static final long RAM_DATA_LINE = 192;
    /**
     * Byte estimates per object kind, kept as long so sums do not overflow int.
     */
    public static final long RAM_SINGLE_COLUMN = 64;
    public static final long RAM_SINGLE_REFERENCE = 4;
    public static final long RAM_QUERY_LARGE_OBJECT_ALL = 128;
    public static final long RAM_BIGDECIMAL = 70;
    public static final long RAM_LOCAL_DATE = 32;
    public static final long RAM_DATE_TIME = 24;

    /**
     * A double factor of 1.2 applied on top of the per-object estimates.
     */
    public static final double RAM_MULTIPLIER = 1.2;

    // -------- Watchdog

    // Watchdog - varovný čas, nešpecifikuje, o kterou kategorii procesů jde
    public static final long WATCHDOG_REPORT_WARNING_TIME_SECONDS = 30 * 1000;

    // Watchdog - limitní čas pro proces, nešpecifikuje, o kterou kategorii procesů jde
    public static final long WATCHDOG_REPORT_ERROR_TIME_SECONDS = 90 * 1000;

    // -------- prefix názvů vláken exekutoru reportů
    public static final String REPORT_THREAD_POOL_EXECUTOR_THREAD_NAME_PREFIX = "report_exec_";

    // -------- Watchdog - rozlišení sledovaných vláken podle názvu
    public static final String[] WATCHDOG_THREAD_NAMES_SUBSTRINGS = new String[] {
            REPORT_THREAD_POOL_EXECUTOR_THREAD_NAME_PREFIX,
            "subreport"
    };
    // -------- podepisování a uložené dotazy
    public static final String SIGNING_CISELNIKY_ZADNY = "Z";
    /**
     * Signing register codes are single-letter strings.
     */
    public static final String SIGNING_CISELNIKY_VE_SPISOVCE = "E";

    /**
     * The allow-change flag is stored as the strings "0" and "1", not as a boolean.
     */
    public static final String QUOS_UMOZNIT_ZMENU_NEUMOZNIT = "0";
    public static final String QUOS_UMOZNIT_ZMENU_UMOZNIT = "1";

    /**
     * Field names start with "quos_um_zm_", written literally rather than built from
     * QUOS_PARAMS_PREFIX.
     */
    public static final String QUOS_UMOZNENI_ZMENY_FIELD_NAME_PREFIX = "quos_um_zm_";

    /**
     * Both names share the "pp_alw_" prefix.
     */
    public static final String PARAM_ZOBRAZENI_KOMPONENTA = "pp_alw_zobrazKomponenta";

    public static final String PARAM_EXEC_IF_FORM_EMPTY = "pp_alw_execIfFormEmpty";

    /**
     * A compile-time constant, so branches that test it may be dropped from callers at compile
     * time.
     */
    public static final boolean PECETENI_CEKAT_NA_VYSLEDEK = false;

    /**
     * Prefix string that marks a document number.
     */
    public static final String SIGN_SOFTWARE_CISLO_PISEMNOSTI_JEN_OS_CISLO_PREFIX = "OSC:";
    /**
     * Reserved result column name for dynamic result columns.
     */
    public static final String DYNAMIC_QUERY_RESULT_COLUMNS_COLUMN_NAME = "dynamicResultColumns";

    // pojmenování polí a formulářů
    public static final String FORM_NAME_PREFIX = "queryForm_";
    /**
     * Evaluates to "queryForm_settings_".
     */
    public static final String FORM_NAME_USER_SETTINGS_PREFIX = FORM_NAME_PREFIX + "settings_";

    // Tex negeneruje PDF/A dokumenty
    public static final boolean TEX_IS_ABLE_TO_GENERATE_PDFA = false;

    // identifikace výchozího endpointu generovaných webových služeb
    public static final String WS_ENDPOINT_INTERNAL_NAME = "internal";

    /**
     * Name of the parameter that carries the PDF/A version.
     */
    public static final String PARAM_PDF_A_VERZE_NAME = "PDF_A_VERZE";

    /**
     * "pdfa_3a" has length 7, so substring(5) yields "3a"; the next line gives "3b" the same way.
     */
    public static final String PARAM_PDF_A_3A_VALUE = OUTPUT_FORMAT_PDF_A_3A.substring(OUTPUT_FORMAT_PDF_A_3A.length() - 2);
    public static final String PARAM_PDF_A_3B_VALUE = OUTPUT_FORMAT_PDF_A_3B.substring(OUTPUT_FORMAT_PDF_A_3B.length() - 2);
    /**
     * "none" selects plain PDF in the map below.
     */
    public static final String PARAM_PDF_NONE_VALUE = "none";
    /**
     * Defaults to "3b", so the default maps to "pdfa_3b".
     */
    public static final String PARAM_PDF_A_DEFAULT_VALUE = PARAM_PDF_A_3B_VALUE;

    /**
     * Maps "none" to "pdf", "3a" to "pdfa_3a" and "3b" to "pdfa_3b". Map.of needs distinct keys
     * and throws on get(null).
     */
    public static final Map<String, String> PARAM_PDF_VALUE_TO_OUTPUT_FORMAT_NAME = Map.of(
            PARAM_PDF_NONE_VALUE, OUTPUT_FORMAT_PDF,
            PARAM_PDF_A_3A_VALUE, OUTPUT_FORMAT_PDF_A_3A,
            PARAM_PDF_A_3B_VALUE, OUTPUT_FORMAT_PDF_A_3B
    );

    // test existence znaků ve fontech se provádí jen na vývojovém stroji
    public static final boolean JASPER_TEST_GLYPHS_EXISTECE_IN_FONTS = CommonUtils.isDevelopmentMachine();

    // výchozí sloupce tabulek
    public static final Set<String> TABLE_DEFAULT_COLUMNS = Set.of("OWNER", "UPDATOR", "DATE_OF_INSERT", "DATE_OF_UPDATE");

    // režimy generování
    public static final String GENERATE_NONE = "none";
    /**
     * Generation modes are plain strings compared by value.
     */
    public static final String GENERATE_ONCE = "once";
    public static final String GENERATE_ALWAYS = "always";
    /**
     * Contains "once" and "always" but not "none", so a contains check tells whether generation
     * should run.
     */
    public static final Set<String> GENERATE_NYNI = Set.of(GenericDAOConstants.GENERATE_ONCE, GenericDAOConstants.GENERATE_ALWAYS);

    // --------------------------- Termíny IS Stag:
    // TYDO_IDNO ... Typ dokumentu
    // -----
    public static final int TYDOIDNO_OSVEDCENI_O_DIGITALNIM_UKONU = 241;
    /**
     * Document type codes kept as ints, so they compare by value with ==.
     */
    public static final int TYDOIDNO_PRILOHA_DOPLNENI_PREDCHOZI_PISEMNOSTI = 242;
}
