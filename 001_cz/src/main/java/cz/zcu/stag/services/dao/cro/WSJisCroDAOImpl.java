/*
 * Spring JDBC data access for person records and a title code list, built on a named-parameter
 * template. Every SQL text comes from the public static fields. Most methods first pass their
 * template through SQLConditionalQueryUtils.parseConditionalQuery, with boolean flags that switch
 * optional parts on. Update and delete first call selectOsobu with the caller's filter to get the
 * stored oso_id, and delete falls back to updatuOsobu when the delete statement throws. Write
 * errors are logged and rethrown as RuntimeException with the text "code: message", where the code
 * comes from the log item's ORA-ERROR attribute.
 */
package cz.zcu.stag.services.dao.cro;

import cz.zcu.logging.LogItem;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.services.types.cro.JisContainer;
import cz.zcu.stag.services.types.cro.WSJisCiselnik;
import cz.zcu.stag.services.types.cro.WSJisKarta;
import cz.zcu.stag.services.types.cro.WSJisKartyList;
import cz.zcu.stag.services.types.cro.WSJisOsoba;
import cz.zcu.stag.services.types.cro.WSJisOsobaList;
import cz.zcu.stag.services.types.cro.WSJisWhere;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class WSJisCroDAOImpl extends NamedParameterJdbcDaoSupport implements WSJisCroDAO {
    private static final Logger logger = Logger.getLogger(WSJisCroDAOImpl.class);
    /**
     * Read once when the class loads, so a later change of the logger level does not affect the
     * debug calls below.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * These are not final and have no value here, so each must hold its SQL text before the method
	 * that uses it is called.
	 */
	public static String SQL_SELECT_ALL_JIS_OSOBY;
	public static String SQL_SELECT_JIS_OSOBU_BY;
	public static String SQL_SELECT_KARTY_OSOBY;
	public static String SQL_SELECT_ZMENY_JIS;

    public static String SQL_INSERT_JIS_OSOBU;
    public static String SQL_UPDATE_JIS_OSOBU;
    public static String SQL_DELETE_JIS_OSOBU;
    public static String SQL_INSERT_JIS_CG_REF_CODES;
    public static String SQL_UPDATE_JIS_CG_REF_CODES;
    public static String SQL_SELECT_JIS_TITUL;

    /**
     * Every insert and update stamps the person with this source value through setZdroj.
     */
    private static final String ZDROJ = "IDM";

	public WSJisOsobaList selectAllOsoby() {
		// The empty map means the statement binds no parameters. requireNonNull fails fast with an
		// NPE when no template or DataSource has been configured.
		return new WSJisOsobaList(Objects.requireNonNull(this.getNamedParameterJdbcTemplate()).query(SQL_SELECT_ALL_JIS_OSOBY, new HashMap<String, String>(), jisOsobaRowMapper));
	}

	/**
	 * The flags, in the order osoId, rodCislo, idExterni, switch on the matching filter conditions
	 * of the template, and the same filter bean then supplies their values by property name.
	 */
	public WSJisOsoba selectOsobu(WSJisWhere findBy) {
	    // rozparsuj query
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_JIS_OSOBU_BY,
            new boolean[]{
                findBy.getOsoId() != null,
                !HelperFunctions.isEmpty(findBy.getRodCislo()),
                !HelperFunctions.isEmpty(findBy.getIdExterni())
            });

		// queryForObject expects one row. Zero rows raise EmptyResultDataAccessException, which
		// becomes null here, while several rows make Spring throw.
		try {
			return Objects.requireNonNull(this.getNamedParameterJdbcTemplate()).queryForObject(sql, new BeanPropertySqlParameterSource(findBy), jisOsobaRowMapper);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * osoId is bound as is, so a null id is passed to the query as a null parameter.
	 */
	public WSJisKartyList selectKartyOsoby(Long osoId) {
		Map<String, Long> params = new HashMap<>(1);
		params.put("osoId", osoId);
		return new WSJisKartyList(Objects.requireNonNull(this.getNamedParameterJdbcTemplate()).query(SQL_SELECT_KARTY_OSOBY, params, jisKartaRowMapper));
	}

	/**
	 * The private lookup that update and delete use to turn the caller's filter into the stored
	 * oso_id.
	 */
	private WSJisOsoba selectOsoIdOsoby(WSJisWhere where) {
        return selectOsobu(where);
    }

	public WSJisOsobaList selectZmenyZadosti(Date from, Date to) {
	    // The first flag needs both dates and the second needs only the start. For example, from
	    // set with to null gives {false, true}.
	    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZMENY_JIS,
            new boolean[]{
                from != null && to != null, // obe dve nemusi byt zadana
                from != null,
            });

		// parametry
		Map<String, Date> params = new HashMap<>(1);
		// Both dates are always bound, even when null, because the flags decide whether the SQL
		// refers to them.
		params.put("startDate", from);
		params.put("endDate", to);

		return new WSJisOsobaList(this.getNamedParameterJdbcTemplate().query(sql, params, jisOsobaRowMapper));
	}

/////////////////// WRITE //////////////////////
	public Long insertOsobu(WSJisOsoba osoba) {
        Long osoId = null;
        // Collects the generated oso_id column, which the update call below requests by name.
        KeyHolder keyHolder = new GeneratedKeyHolder();

		// This changes the caller's object, not a copy.
		osoba.setZdroj(ZDROJ);

        BeanPropertySqlParameterSource paramSource = new BeanPropertySqlParameterSource(osoba);

        // These properties are bound as VARCHAR, so the driver receives their string form instead
        // of the Java object.
        paramSource.registerSqlType("stav", Types.VARCHAR);
        paramSource.registerSqlType("stavZam", Types.VARCHAR);
        paramSource.registerSqlType("stavCZV", Types.VARCHAR);
        paramSource.registerSqlType("doktorand", Types.VARCHAR);

        // parsuj podle definovanych podminek
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_INSERT_JIS_OSOBU,
            new boolean[]{
                // podminka 1 - pouze pokud je vyplneno ostatni se nastavuji na null
                paramSource.getValue("stav") != null && !paramSource.getValue("stav").toString().isEmpty(),
            });

        try {
            // Any failure is logged, and the log item's ORA-ERROR number and Czech user message
            // are formatted into a new RuntimeException that keeps the cause.
            this.getNamedParameterJdbcTemplate().update(sql,  paramSource, keyHolder, new String[]{"oso_id"});
        } catch (Exception e) {
            LogItem logItem = logger.errorNoMessage(e);
            Integer errorNmbr = (Integer)logItem.getAttributes().get("ORA-ERROR");
            throw  new RuntimeException(String.format("%d: %s", errorNmbr, logItem.getUserMessageValueCs()), e);
        }

        // When the driver returns no key map, or the map has no oso_id entry, the method returns
        // null even though the insert ran.
        Number key = null;
        if (keyHolder.getKeys() != null) {
            key = (Number) keyHolder.getKeys().get("oso_id");
            if (key != null) {
                osoId = key.longValue();
            }
        }

        if (isDebugEnabled) {logger.debug("Uspesne pridano: JisOsoba : " + osoba);}

        return osoId;
    }

	public Long updatuOsobu(WSJisOsoba osoba, WSJisWhere findBy) {
        Long osoId = null;
        // With osoId cleared, the osoba.getOsoId() flag below is always false, so the target row
        // is chosen only through findBy.
        osoba.setOsoId(null);
		osoba.setZdroj(ZDROJ);

        // If no stored person or no oso_id is found, the method throws the "-1403" exception at
        // the end.
        WSJisOsoba jisOsoba = selectOsoIdOsoby(findBy);

        if (jisOsoba != null)
            osoId = jisOsoba.getOsoId(); // osoba existuje - ziskej oso_id

        if (osoId != null) {
            // rozparsuj query
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_JIS_OSOBU,
                new boolean[]{
                    osoba.getUsername() != null,
                    osoba.getUlice() != null,
                    osoba.getCislo() != null,
                    osoba.getUliceCela() != null,
                    osoba.getTitulZa() != null,
                    osoba.getTitul() != null,
                    osoba.getStavZam() != null,
                    osoba.getStavCZV() != null,
                    osoba.getStav() != null,
                    osoba.getStat() != null,
                    osoba.getRodCislo() != null,
                    osoba.getPsc() != null,
                    osoba.getPrijmeni() != null,
                    osoba.getPoznamka() != null,
                    osoba.getPosledniRocnik() != null,
                    osoba.getOsoId() != null,
                    osoba.getOrionID() != null,
                    osoba.getObec() != null,
                    osoba.getMistoStudia() != null,
                    osoba.getJmeno() != null,
                    osoba.getIdZdroje() != null,
                    osoba.getFakulta() != null,
                    osoba.getDoktorand() != null,
                    osoba.getPkCislo() != null,
                    findBy.getOsoId() != null,
                    !HelperFunctions.isEmpty(findBy.getRodCislo()),
                    !HelperFunctions.isEmpty(findBy.getIdExterni()),
                    // podminka 1 - pouze pokud je vyplneno ostatni se nastavuji na null
                    jisOsoba != null && jisOsoba.getStav() != null && !jisOsoba.getStav().equals(osoba.getStav()),
                });

            // This runs after the flags were computed, so a 0 still switches the column on and
            // NULL is written. The delete fallback relies on this for mistoStudia.
            if (osoba.getMistoStudia() != null && osoba.getMistoStudia().intValue() == 0 ) osoba.setMistoStudia(null);
            if (osoba.getTitul() != null && osoba.getTitul().intValue() == 0 ) osoba.setTitul(null);
            if (osoba.getTitulZa() != null && osoba.getTitulZa().intValue() == 0 ) osoba.setTitulZa(null);

            // update nastav null do databaze
            JisContainer container = new JisContainer();
            container.setJisOsoba(osoba);
            container.setWhere(findBy);

            BeanPropertySqlParameterSource paramSource = new BeanPropertySqlParameterSource(container);
            paramSource.registerSqlType("jisOsoba.stav", Types.VARCHAR);
            paramSource.registerSqlType("jisOsoba.stavZam", Types.VARCHAR);
            paramSource.registerSqlType("jisOsoba.stavCZV", Types.VARCHAR);
            paramSource.registerSqlType("jisOsoba.doktorand", Types.VARCHAR);

            int result = 0;
            try {
                result = this.getNamedParameterJdbcTemplate().update(sql, paramSource);
            } catch (Exception e) {
                LogItem logItem = logger.errorNoMessage(e);
                Integer errorNmbr = (Integer)logItem.getAttributes().get("ORA-ERROR");
                throw  new RuntimeException(String.format("%d: %s", errorNmbr, logItem.getUserMessageValueCs()), e);
            }

            // Only exactly one affected row counts as success. Zero or several rows make the
            // method return null.
            if (result == 1 ) {
                if (isDebugEnabled) {logger.debug("Uspesne updatovano: WSJisOsoba " + osoba);}
            } else {
                osoId = null;
                if (isDebugEnabled) {logger.debug("NEUspesne updatovano: WSJisOsoba " + osoba);}
            }

            return osoId;
        } else {
            throw new RuntimeException("-1403: Chyba. Takova osoba neexistuje");
        }
    }

    public Long deleteOsobu(WSJisWhere findBy) {
        Long osoId = null;

        // This is the same lookup as in the update, and it throws "-1403" when no person matches.
        WSJisOsoba jisOsoba = selectOsoIdOsoby(findBy);

        if (jisOsoba != null)
            osoId = jisOsoba.getOsoId();

        if (osoId != null) {

            // parametry
            Map<String, Object> param = new HashMap<>(4);

            param.put("osoId", osoId);

            long res = 0;
            try {
                // If the delete statement throws, the person is instead deactivated through
                // updatuOsobu. The values below mark them as not studying, with no employment
                // state, no doctoral or CZV flag, and empty faculty and username.
                res = this.getNamedParameterJdbcTemplate().update(SQL_DELETE_JIS_OSOBU, param);
            } catch (Exception e) {
                // smazani selhalo - osoba se alespon deaktivuje
                try {

                    WSJisOsoba osoba = new WSJisOsoba();
                    osoba.setStav(WSJisOsoba.StudujeNestuduje.NESTUDUJE);
                    osoba.setMistoStudia(0);
                    osoba.setFakulta("");
                    osoba.setStavCZV(WSJisOsoba.AnoNe.NE);
                    osoba.setDoktorand(WSJisOsoba.AnoNe.NE);
                    osoba.setStavZam(WSJisOsoba.StavZam.NENI);
                    osoba.setUsername("");

                    // Here res holds the oso_id returned by updatuOsobu rather than a row count.
                    res = updatuOsobu(osoba, findBy);

                } catch (Exception xe) {
                    LogItem logItem = logger.errorNoMessage(xe);
                    Integer errorNmbr = (Integer)logItem.getAttributes().get("ORA-ERROR");
                    // The message comes from the fallback failure xe, while the chained cause is
                    // the original delete exception e.
                    throw  new RuntimeException(String.format("%d: %s", errorNmbr, logItem.getUserMessageValueCs()), e);
                }
            }


            // A positive result returns the oso_id, and anything else returns null.
            if (res > 0) {
                if (isDebugEnabled) {logger.debug("Uspesne smazan: " + osoId);}
            } else {
                if (isDebugEnabled) {logger.debug("NEUspesne smazan: " + osoId);}
                osoId = null;
            }

            return osoId;

        } else {
            throw new RuntimeException("-1403: Chyba. Takova osoba neexistuje");
        }
    }

    public WSJisCiselnik getTitul(String key, String domena, String valueCs) {
        // The flags switch on the key condition and the Czech value condition. Only the first row
        // found is returned, and null is returned when there is none.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_JIS_TITUL,
            new boolean[]{
                key != null,
                valueCs != null,
            });
        // parametry
        Map<String, String> params = new HashMap<>(3);
        // These uppercase names must match the placeholders of the select and insert templates.
        // updateTitul binds lowercase names instead.
        params.put("DOMENA", domena);
        params.put("KEY", key);
        params.put("VALUECS", valueCs);

        List<WSJisCiselnik> ciselnikList = this.getNamedParameterJdbcTemplate().query(sql, params, ciselnikRowMapper);
        if (ciselnikList.size() > 0) {
            return ciselnikList.get(0);
        } else {
            return null;
        }
    }

    public String insertTitulWithKey(String key, String domena, String valueCs, String zkratka, String valueEn) {
        // parametry
        Map<String, Object> params = new HashMap<>(8);
        params.put("DOMENA", domena);
        params.put("VALUECS", valueCs);
        params.put("VALUEEN", valueEn);
        params.put("KEY", key);

        this.getNamedParameterJdbcTemplate().update(SQL_INSERT_JIS_CG_REF_CODES, params);

        // Returns the key the caller passed in, not a value read back from the database.
        return key;
    }

    /**
     * Unlike insertTitulWithKey, this takes domena before key. The row count from the update is
     * ignored.
     */
    public String updateTitul(String domena, String key, String valueCs, String zkratka, String valueEn) {
        // parametry
        Map<String, Object> params = new HashMap<>(8);
        params.put("domena", domena);
        params.put("valueCs", valueCs);
        params.put("zkratka", zkratka);
        params.put("valueEn", valueEn);
        params.put("key", key);

        this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_JIS_CG_REF_CODES, params);

        return key;
    }

	/**
	 * These row mappers hold no state, so one shared static instance serves all queries.
	 */
	private static final RowMapper<WSJisOsoba> jisOsobaRowMapper = new RowMapper<WSJisOsoba>() {
		@Override
		public WSJisOsoba mapRow(ResultSet resultSet, int i) throws SQLException {
			return new WSJisOsoba().loadFromResultSet(resultSet);
		}
	};

	private static final RowMapper<WSJisKarta> jisKartaRowMapper = new RowMapper<WSJisKarta>() {
		@Override
		public WSJisKarta mapRow(ResultSet resultSet, int i) throws SQLException {
			return new WSJisKarta().loadFromResultSet(resultSet);
		}
	};

    private static final RowMapper<WSJisCiselnik> ciselnikRowMapper = new RowMapper<WSJisCiselnik>() {
        @Override
        public WSJisCiselnik mapRow(ResultSet resultSet, int i) throws SQLException {
            WSJisCiselnik item = new WSJisCiselnik();
            // Unlike the other mappers, this one also passes the row index to the loader.
            item.loadFromResultSet(resultSet, i);
            return item;
        }
    };
}
