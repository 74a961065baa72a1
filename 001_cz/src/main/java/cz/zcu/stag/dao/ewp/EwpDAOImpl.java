/*
 * Implements EwpDAO over Spring JDBC. Most query methods first pass SQL text held in a static
 * field through SQLConditionalQueryUtils.parseConditionalQuery, then bind the id positionally.
 * Institution, ounit, factsheet, IIA and learning agreement data come back from single-column
 * queries as JSON text, which the object-returning methods hand to the injected
 * JsonObjectMapperProvider. Agreement conditions are instead mapped row by row, then filled with
 * ISCED and language child lists from two further queries. Read failures are logged and turned
 * into null, false or an empty list, while the three CNR inserts let exceptions reach the caller.
 */
package cz.zcu.stag.dao.ewp;

import com.fasterxml.jackson.core.type.TypeReference;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.mobility.SmlouvaObsah;
import cz.zcu.stag.dao.mobility.SmlouvaObsahJazyk;
import cz.zcu.stag.dao.mobility.SmlouvaObsahKodIsced;
import cz.zcu.util.json.JsonObjectMapperProvider;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import eu.pellefen.api.iias.endpoints.IiasGetResponse;
import eu.pellefen.api.iias.factsheet.FactsheetResponse;
import eu.pellefen.api.institutions.InstitutionsResponse;
import eu.pellefen.api.omobilities.las.endpoints.LearningAgreement;
import eu.pellefen.api.omobilities.las.endpoints.MobilityInstitution;
import eu.pellefen.api.ounits.OunitsResponse;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;

public class EwpDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements EwpDAO {

    /**
     * Every method reads its SQL text from these public static fields at call time, so the fields
     * must be assigned before the first query runs.
     */
    public static String SQL_SELECT_EWP_INSITUTION;
    public static String SQL_SELECT_EWP_OUNITS;
    public static String SQL_SELECT_EWP_FACTSHEET;
    public static String SQL_SELECT_EWP_IIA;
    public static String SQL_SELECT_EWP_IIA_CONDITION;
    public static String SQL_SELECT_EWP_IIA_ALL_CONDITIONS;
    public static String SQL_SELECT_EWP_IIA_CONDITION_ISCED;
    public static String SQL_SELECT_EWP_IIA_CONDITION_LANGUAGE;
    public static String SQL_SELECT_EWP_LA;
    public static String SQL_SELECT_EWP_LA_OMOBILITYID;
    public static String SQL_SELECT_EWP_LA_JSON_OMOBILITYID;
    public static String SQL_SELECT_EWP_OLA;
    public static String SQL_SELECT_LA_SIGNED;
    public static String SQL_INSERT_UPDATE_PROPOSAL;
    public static String SQL_SELECT_IIA_SIGNED;
    public static String SQL_INSERT_CNR_IIA;
    public static String SQL_INSERT_CNR_IIA_APPROVAL;
    public static String SQL_INSERT_CNR_LA;
    /**
     * insertUpdateProposal compares this name with its tableName, ignoring case, to set the single
     * flag of its query.
     */
    public static final String LA_TABLE = "STUDENTI_PRIJEZDY_STUDIA";

    /**
     * Used for every JSON conversion: deserialization in the select methods and serialization in
     * insertUpdateProposal.
     */
    private final JsonObjectMapperProvider jsonObjectMapperProvider;

    public EwpDAOImpl(JsonObjectMapperProvider jsonObjectMapperProvider){
        this.jsonObjectMapperProvider = jsonObjectMapperProvider;
    }

    /**
     * Delegates the query to selectJsonInstitution and deserializes only text that
     * HelperFunctions.isEmpty does not report as empty; otherwise returns null, so callers must
     * handle null.
     */
    @Override
    public InstitutionsResponse.Hei selectInstitution(long skolaidno) {
        String json = selectJsonInstitution(skolaidno);
        if(!HelperFunctions.isEmpty(json)){
            return jsonObjectMapperProvider.deserializeData(json, InstitutionsResponse.Hei.class);
        } else {
            return null;
        }
    }

    /**
     * queryForObject expects exactly one row. Zero rows or several rows throw a
     * DataAccessException subtype, which is logged here with the id and turned into null. The
     * empty boolean array passes no flags to the conditional parser.
     */
    @Override
    public String selectJsonInstitution(long skolaidno) {
        try {
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EWP_INSITUTION, new boolean[0]);
            return getJdbcTemplate().queryForObject(sql, String.class, skolaidno);
        } catch (DataAccessException e) {
            logger.error("EWP - Institution search failed, skolaidno: " + skolaidno, e);
            return null;
        }
    }

    /**
     * The anonymous TypeReference keeps the List element type for Jackson, so the stored text must
     * be a JSON array of Ounit objects rather than a single object.
     */
    @Override
    public List<OunitsResponse.Ounit> selectOunits(long skolaidno) {
        String json = selectJsonOunits(skolaidno);
        if(!HelperFunctions.isEmpty(json)){
            return jsonObjectMapperProvider.deserializeData(json, new TypeReference<List<OunitsResponse.Ounit>>() {
            });
        } else {
            return null;
        }
    }

    /**
     * Uses the same one-row rule and the same null-on-error handling as selectJsonInstitution,
     * bound to the school id.
     */
    @Override
    public String selectJsonOunits(long skolaidno) {
        try {
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EWP_OUNITS, new boolean[0]);
            return getJdbcTemplate().queryForObject(sql, String.class, skolaidno);
        } catch (DataAccessException e) {
            logger.error("EWP - Ounits search failed, skolaidno: " + skolaidno, e);
            return null;
        }
    }

    @Override
    public FactsheetResponse.Factsheet selectFactsheet(long skolaidno) {
        String json = selectJsonFactsheet(skolaidno);
        if(!HelperFunctions.isEmpty(json)){
            return jsonObjectMapperProvider.deserializeData(json, FactsheetResponse.Factsheet.class);
        } else {
            return null;
        }
    }

    @Override
    public String selectJsonFactsheet(long skolaidno) {
        try {
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EWP_FACTSHEET, new boolean[0]);
            return getJdbcTemplate().queryForObject(sql, String.class, skolaidno);
        } catch (DataAccessException e) {
            logger.error("EWP - Factsheet search failed, skolaidno: " + skolaidno, e);
            return null;
        }
    }

    /**
     * Keyed by mosmidno rather than a school id, and returns null under the same conditions as
     * selectInstitution.
     */
    @Override
    public IiasGetResponse.Iia selectIIA(long mosmidno) {
        String json = selectJsonIia(mosmidno);
        if(!HelperFunctions.isEmpty(json)){
            return jsonObjectMapperProvider.deserializeData(json, IiasGetResponse.Iia.class);
        } else {
            return null;
        }
    }

    @Override
    public String selectJsonIia(long mosmidno) {
        try {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EWP_IIA, new boolean[0]);
            return getJdbcTemplate().queryForObject(sql, String.class, mosmidno);
    } catch (DataAccessException e) {
        logger.error("EWP - Iia search failed, mosmidno: " + mosmidno, e);
        return null;
    }

    }

    /**
     * Loads one condition by mosoidno through iiaConditionMapper, then runs the ISCED and language
     * queries with the same mosoidno and attaches their lists. All three queries share one catch,
     * so a failure in either child query discards the condition already mapped and returns null. A
     * missing condition row also ends in null, through EmptyResultDataAccessException.
     */
    @Override
    public SmlouvaObsah selectSmlouvaObsah(long mosoidno) {
        try {
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EWP_IIA_CONDITION, new boolean[0]);
            SmlouvaObsah obsah = getJdbcTemplate().queryForObject(sql, iiaConditionMapper, mosoidno);

            if (obsah == null) {
                return null;
            }

            // 2. Načtení ISCED kódů (volá iiaIscedMapper)
            // Metoda .query() bezpečně vrátí prázdný seznam [], pokud nic nenajde.
            // Metoda .queryForObject() by v takovém případě vyhodila chybu.
            String sqlIsced = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EWP_IIA_CONDITION_ISCED, new boolean[0]);
            List<SmlouvaObsahKodIsced> isceds = getJdbcTemplate().query(sqlIsced, iiaIscedMapper, mosoidno);
            obsah.setIscedKody(isceds);

            // 3. Načtení Jazyků (volá iiaLanguageMapper)
            String sqlJazyky = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EWP_IIA_CONDITION_LANGUAGE, new boolean[0]);
            List<SmlouvaObsahJazyk> jazyky = getJdbcTemplate().query(sqlJazyky, iiaLanguageMapper, mosoidno);
            obsah.setJazyky(jazyky);

            return obsah;

        } catch (DataAccessException e) {
            logger.error("EWP - Iia search condion failed, mosoidno: " + mosoidno, e);
            return null;
        }
    }
    @Override
    public List<SmlouvaObsah> getAllSmlouvaObsah(long mosmidno) {
        try {
            // 1. Definice SQL dotazů
            String sqlMain = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EWP_IIA_ALL_CONDITIONS, new boolean[0]);
            // All three SQL strings are parsed once, before the loop, and reused for every
            // condition.
            String sqlIsced = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EWP_IIA_CONDITION_ISCED, new boolean[0]);
            String sqlJazyky = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EWP_IIA_CONDITION_LANGUAGE, new boolean[0]);

            // 2. Načtení všech hlavních obsahů
            // Metoda .query() vrací prázdný seznam [], pokud nic nenajde.
            List<SmlouvaObsah> conditions = getJdbcTemplate().query(sqlMain, iiaConditionMapper, mosmidno);

            // 3. Projeďte všechny nalezené podmínky a načtěte k nim detaily
            for (SmlouvaObsah obsah : conditions) {
                long conditionId = obsah.getMosoidno();

                // Načtení ISCED pro tuto konkrétní podmínku
                try {
                    // Each child query has its own catch, so a failing ISCED or language lookup
                    // only empties that one list, and the remaining conditions keep their data.
                    List<SmlouvaObsahKodIsced> isceds = getJdbcTemplate().query(sqlIsced, iiaIscedMapper, conditionId);
                    obsah.setIscedKody(isceds);
                } catch (DataAccessException e) {
                    logger.warn("EWP - Failed to fetch ISCEDs for condition ID: " + conditionId, e);
                    obsah.setIscedKody(new ArrayList<>()); // Bezpečnostní fallback
                }

                // Načtení Jazyků pro tuto konkrétní podmínku
                try {
                    List<SmlouvaObsahJazyk> jazyky = getJdbcTemplate().query(sqlJazyky, iiaLanguageMapper, conditionId);
                    obsah.setJazyky(jazyky);
                } catch (DataAccessException e) {
                    logger.warn("EWP - Failed to fetch Languages for condition ID: " + conditionId, e);
                    obsah.setJazyky(new ArrayList<>()); // Bezpečnostní fallback
                }
            }

            return conditions;

        } catch (DataAccessException e) {
            logger.error("EWP - Iia search all conditions failed, mosoidno: " + mosmidno, e);
            return new ArrayList<>();
        }
    }

    /**
     * Deserializes the full text from selectJsonLa into a LearningAgreement. selectLaOmobility, by
     * contrast, fills only the two fields that laRowMapper maps.
     */
    @Override
    public LearningAgreement selectLa(long stpsidno) {
        String json = selectJsonLa(stpsidno);
        if(!HelperFunctions.isEmpty(json)){
            return jsonObjectMapperProvider.deserializeData(json, LearningAgreement.class);
        } else {
            return null;
        }
    }

    /**
     * Looks the row up by the omobility id string and maps it with laRowMapper, so only the
     * omobility id and the receiving HEI id are set. Errors and missing rows both give null.
     */
    @Override
    public LearningAgreement selectLaOmobility(String omobilityId) {
        try {
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EWP_LA_OMOBILITYID, new boolean[0]);
            return getJdbcTemplate().queryForObject(sql, laRowMapper, omobilityId);
        } catch (DataAccessException e) {
            logger.error("EWP - La search failed, omobilityId: " + omobilityId, e);
            return null;
        }
    }

    @Override
    public String selectJsonLa(long stpsidno) {
        try {
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EWP_LA, new boolean[0]);
            return getJdbcTemplate().queryForObject(sql, String.class, stpsidno);
        } catch (DataAccessException e) {
            logger.error("EWP - La search failed, stpsidno: " + stpsidno, e);
            return null;
        }
    }

    /**
     * A missing row throws EmptyResultDataAccessException, so that catch must come before the
     * broader DataAccessException one. Missing rows are logged at info level and other errors at
     * error level, and both paths fall through to the final null.
     */
    @Override
    public String selectJsonLa_OmobilityId(String omobilityId) {
        try {
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EWP_LA_JSON_OMOBILITYID, new boolean[0]);
            return getJdbcTemplate().queryForObject(sql, String.class, omobilityId);
        } catch (EmptyResultDataAccessException em) {
            logger.info("EWP - La search failed, omobilityId: " + omobilityId, em);
        } catch (DataAccessException e) {
            logger.error("EWP - La search failed, omobilityId: " + omobilityId, e);
        }
        return null;
    }

    /**
     * The SQL field goes to the template as it is, without parseConditionalQuery, and olaRowMapper
     * maps the row to just the omobility id and the receiving HEI id. The numeric id is bound as
     * the only parameter.
     */
    @Override
    public LearningAgreement selectOLa(long omobilityId) {
        try {
            return getJdbcTemplate().queryForObject(SQL_SELECT_EWP_OLA, olaRowMapper, omobilityId);
        } catch (DataAccessException e) {
            logger.error("EWP - OLa search failed, stvyidno: " + omobilityId, e);
            return null;
        }
    }

    /**
     * Serializes data to JSON and binds it with tableId and the upper-cased table name, in that
     * order, through the proxy template rather than the plain one used by the reads. The single
     * parser flag is true only for the LA table; for example, a tableName of
     * studenti_prijezdy_studia gives true. Returns the update count, or 0 when the update throws.
     * A null tableName throws NullPointerException from equalsIgnoreCase, which is not caught.
     */
    @Override
    public <T> int insertUpdateProposal(T data, String tableName, Long tableId) {
        try {
            String jsonData = jsonObjectMapperProvider.serializeData(data);
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_INSERT_UPDATE_PROPOSAL, tableName.equalsIgnoreCase(LA_TABLE));
            return getProxyJdbcTemplate().update(sql, jsonData, tableId, tableName.toUpperCase());
        } catch (DataAccessException e) {
            logger.error("EWP - Update proposal failed for table: " + tableName + ", id: " + tableId, e);
            return 0;
        }
    }

    /**
     * The booleans reach the conditional parser in the order ourSignature, theirSignature,
     * actualVersion. The extractor reads only the first row and returns true when its signed
     * column equals A. A null or other value, or no row at all, gives false. Boolean.TRUE.equals
     * would turn a null extractor result into false, and any data access error also gives false.
     */
    @Override
    public boolean isIIASigned(long mosmidno, boolean ourSignature, boolean theirSignature, boolean actualVersion) {
        try {
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_IIA_SIGNED, ourSignature, theirSignature, actualVersion);
            return Boolean.TRUE.equals(getJdbcTemplate().query(sql, rs -> {
                if (rs.next()) {
                    return "A".equals(rs.getString("signed"));
                }
                return false;
            }, mosmidno));
        } catch (DataAccessException e) {
            logger.error("EWP - Iia signature search failed, mosmidno: " + mosmidno + ", side: " + (ourSignature ? "ours" : "theirs"), e);
            return false;
        }

    }

    /**
     * Reads the signature dates of the first row only and reports signed when either set of dates
     * is complete. For example, student, dc and dc_cizi dates present with student_chla null is
     * true by the first rule. Once student_chla is set the first rule fails, so dc_chla and
     * dc_cizi_chla must also be present, or the result is false even though the first three dates
     * exist. No row, or an error, gives false.
     */
    @Override
    public boolean isLASigned(String omobilityId) {
        try {
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_LA_SIGNED, new boolean[0]);
            return Boolean.TRUE.equals(getJdbcTemplate().query(sql, rs -> {
                if (rs.next()) {

                    boolean firstCondition = rs.getDate("datum_podpisu_student") != null &&
                            rs.getDate("datum_podpisu_dc") != null &&
                            rs.getDate("datum_podpisu_dc_cizi") != null &&
                            rs.getDate("datum_podpisu_student_chla") == null;

                    boolean secondCondition = rs.getDate("datum_podpisu_student_chla") != null &&
                            rs.getDate("datum_podpisu_dc_chla") != null &&
                            rs.getDate("datum_podpisu_dc_cizi_chla") != null;

                    return firstCondition || secondCondition;
                }
                return false;
            }, omobilityId));
        } catch (DataAccessException e) {
            logger.error("EWP - LA  search failed, omobilityId: " + omobilityId, e);
            return false;
        }
    }

    @Override
    public void insertIiaCnr(String heiId, long mosmidno) {
        // Binds heiId then mosmidno. Unlike the reads, this does not catch DataAccessException, so
        // it reaches the caller; the two inserts below follow the same pattern.
        getJdbcTemplate().update(SQL_INSERT_CNR_IIA, heiId, mosmidno);

    }

    @Override
    public void insertIiaApprovalCnr(String heiId, long mosmidno) {
        getJdbcTemplate().update(SQL_INSERT_CNR_IIA_APPROVAL, heiId, mosmidno);

    }

    @Override
    public void insertLaCnr(String heiId, long omobilityId) {
        getJdbcTemplate().update(SQL_INSERT_CNR_LA, heiId, omobilityId);

    }

    /**
     * Builds a LearningAgreement that holds only the omobility id and a receiving
     * MobilityInstitution carrying the hei_id column. Every other field keeps whatever the no-arg
     * constructor set. laRowMapper below maps the same two columns in the same way.
     */
    public static RowMapper<LearningAgreement> olaRowMapper = (rs, rowNum) -> {
        LearningAgreement oa = new LearningAgreement();
        oa.setOmobilityId(rs.getString("omobility_id"));
        MobilityInstitution mobilityInstitution = new MobilityInstitution();
        mobilityInstitution.setHeiId(rs.getString("hei_id"));
        oa.setReceivingHei(mobilityInstitution);
        return oa;
    };

    public static RowMapper<LearningAgreement> laRowMapper = (rs, rowNum) -> {
        LearningAgreement la = new LearningAgreement();
        la.setOmobilityId(rs.getString("omobility_id"));
        MobilityInstitution mobilityInstitution = new MobilityInstitution();
        mobilityInstitution.setHeiId(rs.getString("hei_id"));
        la.setReceivingHei(mobilityInstitution);
        return la;
    };

    /**
     * JDBC getLong returns 0 for SQL NULL, so wasNull, called right after the getter, tells the
     * two apart: a NULL count becomes null while a stored 0 stays 0. getDoubleOrNull below applies
     * the same rule to doubles.
     */
    private static Long getLongOrNull(ResultSet rs, String column) throws SQLException {
        long val = rs.getLong(column);
        return rs.wasNull() ? null : val;
    }
    private static Double getDoubleOrNull(ResultSet rs, String column) throws SQLException {
        double val = rs.getDouble(column);
        return rs.wasNull() ? null : val;
    }

    // Hlavní RowMapper
    public static RowMapper<SmlouvaObsah> iiaConditionMapper = (rs, rowNum) -> {
        // Every query passed to this mapper must return all the columns read below. A missing
        // column makes the getter throw SQLException, which JdbcTemplate translates into
        // DataAccessException. MOSOIDNO and MOSMIDNO are read with getLong, so a NULL there
        // becomes 0.
        SmlouvaObsah iiaCondition = new SmlouvaObsah();

        // Základní identifikátory
        iiaCondition.setMosoidno(rs.getLong("MOSOIDNO"));
        iiaCondition.setMosmidno(rs.getLong("MOSMIDNO"));

        // Strana a typ
        iiaCondition.setNaStraneDomaci(rs.getString("NA_STRANE_DOMACI"));
        iiaCondition.setTykaSeStudentu(rs.getString("TYKA_SE_STUDENTU"));

        // Typ studia (převod řetězce oddělovaného čárkami na List<String>)
        String typStudiaStr = rs.getString("TYP_STUDIA");
        // A null or empty TYP_STUDIA leaves typStudia unset. The split is on bare commas with no
        // trimming, so X,Y gives [X, Y] while X, Y keeps a leading space on the second item.
        // Copying into an ArrayList makes the list resizable, which the fixed-size Arrays.asList
        // view is not.
        if (typStudiaStr != null && !typStudiaStr.isEmpty()) {
            List<String> typList = new ArrayList<>(Arrays.asList(typStudiaStr.split(",")));
            iiaCondition.setTypStudia(typList);
        }

        // Počty osob/dnů—chceme detekovat null
        iiaCondition.setPocetOsobStudijniStaz(getLongOrNull(rs, "POCET_OSOB_STUDIJNI_STAZ"));
        iiaCondition.setPocetDniStudijniStaz(getLongOrNull(rs, "POCET_DNI_STUDIJNI_STAZ"));

        iiaCondition.setPocetMesicuStudijniStaz(getDoubleOrNull(rs, "POCET_MESICU_STUDIJNI_STAZ"));
        iiaCondition.setPocetOsobPracovniStaz(getLongOrNull(rs, "POCET_OSOB_PRACOVNI_STAZ"));

        iiaCondition.setPocetDniPracovniStaz(getLongOrNull(rs, "POCET_DNI_PRACOVNI_STAZ"));

        iiaCondition.setPocetMesicuPracovniStaz(getDoubleOrNull(rs, "POCET_MESICU_PRACOVNI_STAZ"));

        // Only the exact string A maps to true; null, a lowercase a or any other value gives
        // false.
        iiaCondition.setSmisenaMobilita("A".equals(rs.getString("SMISENA")));

        // Akademický rok
        iiaCondition.setAkadRokOd(rs.getString("AKAD_ROK_OD"));
        iiaCondition.setAkadRokDo(rs.getString("AKAD_ROK_DO"));

        // Ostatní informace
        iiaCondition.setDalsiInformace(rs.getString("DALSI_INFORMACE"));

        // Auditní pole
        iiaCondition.setOwner(rs.getString("OWNER"));
        iiaCondition.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
        iiaCondition.setUpdator(rs.getString("UPDATOR"));
        iiaCondition.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

        return iiaCondition;
    };

    // Mapper pro ISCEDy
    public static RowMapper<SmlouvaObsahKodIsced> iiaIscedMapper = (rs, rowNum) -> {
        // Maps one ISCED row. MOSKIDNO and MOSOIDNO use getLong, so NULL reads as 0, and
        // setKodIscedVysvetleniEn is filled from the KOD_ISCED_VYSVETLENI_AN column.
        SmlouvaObsahKodIsced isced = new SmlouvaObsahKodIsced();

        isced.setMoskidno(rs.getLong("MOSKIDNO"));
        isced.setKodIsced(rs.getString("KOD_ISCED"));
        isced.setMosoidno(rs.getLong("MOSOIDNO")); // FK

        isced.setKodIscedVysvetleniEn(rs.getString("KOD_ISCED_VYSVETLENI_AN"));
        isced.setMusiOdpovidatIsced(rs.getString("MUSI_ODPOVIDAT_ISCED"));

        // Auditní pole
        isced.setOwner(rs.getString("OWNER"));
        isced.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
        isced.setUpdator(rs.getString("UPDATOR"));
        isced.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

        return isced;
    };

    // Mapper pro Jazyky
    public static RowMapper<SmlouvaObsahJazyk> iiaLanguageMapper = (rs, rowNum) -> {
        // Besides JAZYK and UROVEN, the language query must also select KOD_ISCED and
        // KOD_ISCED_VYSVETLENI_AN, or this mapper throws. MOSJIDNO and MOSOIDNO become 0 when
        // NULL.
        SmlouvaObsahJazyk jazyk = new SmlouvaObsahJazyk();

        jazyk.setMosjidno(rs.getLong("MOSJIDNO")); // PK

        jazyk.setJazyk(rs.getString("JAZYK"));
        jazyk.setUroven(rs.getString("UROVEN"));

        jazyk.setMosoidno(rs.getLong("MOSOIDNO")); // FK

        jazyk.setKodIscedVysvetleniEn(rs.getString("KOD_ISCED_VYSVETLENI_AN"));
        jazyk.setKodIsced(rs.getString("KOD_ISCED"));

        // Auditní pole
        jazyk.setOwner(rs.getString("OWNER"));
        jazyk.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
        jazyk.setUpdator(rs.getString("UPDATOR"));
        jazyk.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

        return jazyk;
    };


}
