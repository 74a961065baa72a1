/*
 * Reads and writes the database rows for works, their files, topics, administrators and evaluators
 * through Spring JDBC, and prepares a directory tree on disk for stored files. Writes that bind a
 * whole bean go through the proxy named-parameter template. Deletes and most single-table selects
 * use the plain templates. Most longer queries are read from public static SQL fields that start
 * as null, so each must be assigned before the method that reads it runs. init must run after
 * setStorageRoot, because it builds the root directory and ten bucket folders from that path.
 */
package cz.zcu.stag.dao.klauzurniprace;

import cz.zcu.logging.Logger;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.incrementer.OracleSequenceMaxValueIncrementer;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The superclass supplies both plain and proxy JDBC templates. Methods here pick one per call, so
 * changing a method's getter changes which template runs its SQL.
 */
public class KlauzurniPraceDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements KlauzurniPraceDAO {
    /**
     * Only init logs, and it logs each directory it creates or fails to create.
     */
    private static final Logger logger = Logger.getLogger(KlauzurniPraceDAOImpl.class);

    /**
     * Root path of the file storage; init passes it to new File, so it must be set first or init
     * throws NullPointerException.
     */
    private String storageRoot;

    /**
     * Shared by every instance and read at call time, so assigning one changes all DAOs at once.
     * Some are plain named-parameter SQL and some hold conditional parts resolved by
     * SQLConditionalQueryUtils (KLAUZURNI_PRACE_VEDOUCI, SEARCH_PRACE).
     * KLAUZURNI_PREDMETY_STUDENTA, HODNOTITELE, HODNOTITELE_TEMA and KLAUZURNI_PRACE_HODNOTITEL
     * use positional ? markers, bound in the order their methods pass values.
     */
    public static String SQL_SELECT_KLAUZURNI_PREDMETY_STUDENTA = null, SQL_SELECT_UCITEL_SMI_VIDET = null,
            SQL_INSERT_KLAUZURNI_PRACE = null, SQL_INSERT_KLAUZURNI_PRACE_HODNOTITEL = null,
            SQL_INSERT_KLAUZURNI_TEMA_HODNOTITEL = null, SQL_SELECT_SEARCH_PRACE = null,
            SQL_INSERT_KLAUZURNI_PRACE_TEMA = null, SQL_UPDATE_KLAUZURNI_PRACE = null,
            SQL_UPDATE_KLAUZURNI_PRACE_HODNOTITEL = null, SQL_UPDATE_KLAUZURNI_PRACE_TEMA = null,
            SQL_INSERT_KLAUZURNI_PRACE_SOUBOR = null, SQL_UPDATE_KLAUZURNI_PRACE_SOUBOR = null,
            SQL_SELECT_KLAUZURNI_PRACE_VEDOUCI = null, SQL_SELECT_KLAUZURNI_PRACE_HODNOTITEL = null,
            SQL_SELECT_KLAUZURNI_PRACE_STUDENTA = null, SQL_SELECT_SOUBORY_VEDOUCI = null,
            SQL_SELECT_SOUBORY_STUDENT = null,
            // SQL_SELECT_UCITEL_KLAUZURNI_PREDMETY = vraci predmety, kde je ucitel vedouci/hodnotitel a z tech ktere patri ucitelova fakulta a tech která patří katedrám ucitelova pracovistea nadřízeným pracoviste
            SQL_SELECT_UCITEL_KLAUZURNI_PREDMETY = null,
    // SQL_SELECT_TEMATA_VEDOUCI = vraci vsechna temata, kde je ucitel vedouci/hodnotitel
    // SQL_SELECT_TEMATA_SPRAVCE = vraci vsechna temata, podle rokvarianty & semestr
    // SQL_SELECT_TEMATA_STUDENT = nacti otevrena témata pro studenta
    SQL_SELECT_TEMATA_VEDOUCI = null, SQL_SELECT_TEMATA_SPRAVCE = null, SQL_SELECT_TEMATA_STUDENT = null,
            // SQL_SELECT_SOUBORY_HODNOTITEL = soubory prace pro hodnoceni vyucujicim
            SQL_SELECT_SOUBORY_HODNOTITEL = null,
    // SQL_SELECT_HODNOTITELE = vraci hodnotitele dane prace - zkontroluje se kolizni datum a pokud vrati radek, hodnotitel je nastaven jako kolizni (na klienskou stranu)
    // SQL_SELECT_HODNOTITELE_TEMA = vraci hodnotitele daneho temata
    SQL_SELECT_HODNOTITELE = null, SQL_SELECT_HODNOTITELE_TEMA = null;

    private TransactionTemplate txTemplate;

    /**
     * Creates the root and the subfolders "0" to "9" when they are absent and leaves existing ones
     * untouched, so calling it twice is harmless. Any IOException is logged and swallowed, so init
     * returns normally even if a folder could not be made.
     */
    public void init() {
        File rootDir = new File(storageRoot);
        if (!rootDir.exists()) {
            logger.info("Creating root dir for storage: " + rootDir.getAbsolutePath());
            try {
                // forceMkdir also creates missing parent directories of the root.
                FileUtils.forceMkdir(rootDir);
            } catch (IOException e) {
                logger.error("Cannot create root dir for storage: " + rootDir.getAbsolutePath(), e);
            }
        }
        // The bounds are inclusive, giving ten buckets. This loop runs even if creating the root
        // failed, and forceMkdir then tries to create the root again as the parent of each bucket.
        for (int i = 0; i <= 9; i++) {
            File bucketDir = new File(rootDir, String.valueOf(i));
            if (!bucketDir.exists()) {
                logger.info("Creating bucket dir for storage: " + bucketDir.getAbsolutePath());
                try {
                    FileUtils.forceMkdir(bucketDir);
                } catch (IOException e) {
                    logger.error("Cannot create bucket dir for storage: " + bucketDir.getAbsolutePath(), e);
                }
            }

        }
    }

    /**
     * REQUIRED propagation makes a callback run by this template join a transaction already in
     * progress, or start one if there is none.
     */
    public void setTransactionManager(PlatformTransactionManager txManager) {
        txTemplate = new TransactionTemplate(txManager);
        txTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
    }

    public void setStorageRoot(String storageRoot) {
        this.storageRoot = storageRoot;
    }

    @Override
    public String getStorageRoot() {
        return storageRoot;
    }

    /**
     * These four getters hand the inherited templates to callers through the DAO interface, so
     * code outside this class can run its own SQL on the same data source.
     */
    @Override
    public NamedParameterJdbcTemplate getNamedParameterJdbcTemplateCustom() {
        return this.getNamedParameterJdbcTemplate();
    }

    @Override
    public NamedParameterJdbcTemplate getProxyNamedParameterJdbcTemplateCustom() {
        return this.getProxyNamedParameterJdbcTemplate();
    }

    @Override
    public JdbcTemplate getJdbcTemplateCustom() {
        return this.getJdbcTemplate();
    }

    @Override
    public JdbcTemplate getProxyJdbcTemplateCustom() {
        return this.getProxyJdbcTemplate();
    }

    /**
     * Takes the next value of INSTALL2.SEQ_KLPR and sets it on the bean before the insert, so the
     * named SQL can bind :klpridno from the bean. The same object comes back with its id filled
     * in. A sequence value is used up even when the insert then fails.
     */
    @Override
    public KlauzurniPrace insertKlauzurniPrace(KlauzurniPrace klauzurniPrace) {
        OracleSequenceMaxValueIncrementer incrementer = new OracleSequenceMaxValueIncrementer(this.getDataSource(), "INSTALL2.SEQ_KLPR");
        klauzurniPrace.setKlpridno(incrementer.nextLongValue());
        // BeanPropertySqlParameterSource binds each :name in the SQL to the bean property with
        // that name, so every parameter in the SQL needs a matching getter.
        this.getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_KLAUZURNI_PRACE, new BeanPropertySqlParameterSource(klauzurniPrace));
        return klauzurniPrace;
    }

    @Override
    public void updateKlauzurniPrace(KlauzurniPrace klauzurniPrace) {
        this.getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_KLAUZURNI_PRACE, new BeanPropertySqlParameterSource(klauzurniPrace));

    }

    @Override
    public void deleteKlauzurniPrace(Long klpridno) {
        // When no row has this id, the update affects zero rows and nothing is reported.
        this.getJdbcTemplate().update("delete from klauzurni_prace where klpridno=?", new Object[]{klpridno});
    }


    @Override
    public List<KlauzurniPrace> selectKlauzurniPrace(String os_cislo) {
        // BeanPropertyRowMapper fills properties by matching column names, underscores included,
        // and the query returns an empty list when the student has no rows.
        return this.getJdbcTemplate().query("select * from klauzurni_prace where os_cislo=?", new BeanPropertyRowMapper(KlauzurniPrace.class), new Object[]{os_cislo});
    }

    @Override
    public KlauzurniPrace selectPrace(Long klpridno) {
        // queryForObject demands exactly one row. It throws EmptyResultDataAccessException when
        // there is none and IncorrectResultSizeDataAccessException when there are more.
        return this.getJdbcTemplate().queryForObject("select * from klauzurni_prace where klpridno = ?", new KlauzurniPraceMapper(), new Object[]{klpridno});
    }

    @Override
    public KlauzurniPrace selectPrace(Long klpridno, String oscislo) {
        // Finds the work only if it also belongs to this os_cislo. An id owned by another student
        // gives no row, so the call throws instead of returning it.
        return this.getJdbcTemplate().queryForObject("select * from klauzurni_prace where klpridno = ? and os_cislo = ?", new KlauzurniPraceMapper(), new Object[]{klpridno, oscislo});
    }

    @Override
    public KlauzurniPrace selectPrace(Long klpridno, Long ucitidno) {
        // Matches when ucitidno equals either leader column. A null ucitidno makes the IN test
        // never true, so the call throws for want of a row.
        return this.getJdbcTemplate().queryForObject("select * from klauzurni_prace where klpridno = ? and ? in (ucitidno_vedouci,ucitidno_vedouci2)", new KlauzurniPraceMapper(), new Object[]{klpridno, ucitidno});
    }

    /**
     * Uses a HashMap because any argument may be null, and Map.of, used by later methods, rejects
     * null values. oceneni is always sent as "%".
     */
    @Override
    public List<Map<String, Object>> selectPrace(Long ucitidno, Long klptidno, String rok, String semestr, String atelier, String splneni, String lang) {
        Map<String, Object> params = new HashMap<>();
        params.put("ucitidno", ucitidno);
        params.put("klptidno", klptidno);
        params.put("rok_platnosti", rok);
        params.put("semestr", semestr);
        params.put("atelier", atelier);
        params.put("splneni", splneni);
        params.put("oceneni", "%");
        params.put("lang", lang);
        // One flag goes to the conditional parser, true only when klptidno is given. For example,
        // klptidno 42 gives {true} and null gives {false}.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KLAUZURNI_PRACE_VEDOUCI, new boolean[]{klptidno != null});
        return this.getNamedParameterJdbcTemplateCustom().queryForList(sql, params);
    }

    /**
     * The caller's map must hold every named parameter the query uses. Unlike the overload above,
     * this one does not default oceneni.
     */
    @Override
    public List<Map<String, Object>> selectPrace(Map<String, Object> params) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KLAUZURNI_PRACE_VEDOUCI, new boolean[]{params.get("klptidno") != null});
        return this.getNamedParameterJdbcTemplateCustom().queryForList(sql, params);
    }

    /**
     * Chooses five flags for SEARCH_PRACE by role, and vyucujici is checked before spravce. A
     * teacher gets {false, hasId, false, false, false}. An administrator whose fakulta equals
     * katedra gets {true, hasId, true, false, zadanVedouci}; any other administrator gets {true,
     * hasId, false, true, zadanVedouci}. hasId is true when params holds klpridno.
     */
    @Override
    public List<Map<String, Object>> searchPrace(Map<String, Object> params, String katedra, String fakulta, Long ucitidno, boolean vyucujici, boolean spravce) {
        String sql = null;
        // True only for a non-empty vedouci value other than a lone "%". For example, "%" gives
        // false and "Nov%" gives true.
        boolean zadanVedouci = params.get("vedouci") != null && StringUtils.isNotEmpty(params.get("vedouci").toString()) && !params.get("vedouci").toString().equals("%");
        if (vyucujici) {
            sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SEARCH_PRACE, new boolean[]{false, params.get("klpridno") != null, false, false, false});
        } else if (spravce) {
            // In the administrator branch fakulta must be non-null, or equals throws
            // NullPointerException.
            if (fakulta.equals(katedra)) {
                sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SEARCH_PRACE, new boolean[]{true, params.get("klpridno") != null, true, false, zadanVedouci});
            } else {
                sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SEARCH_PRACE, new boolean[]{true, params.get("klpridno") != null, false, true, zadanVedouci});
            }
        }

        // With neither role flag set, the method returns null rather than an empty list, so
        // callers must check for null.
        if (sql == null) {
            return null;
        }

        // containsKey is used, so a key already present with a null value stays null and is not
        // replaced by "%".
        if (!params.containsKey("oceneni")) {
            params.put("oceneni", "%");
        }

        // These puts change the caller's map in place and overwrite any values it held under these
        // keys. A map from Map.of would throw UnsupportedOperationException here.
        params.put("fakulta", fakulta);
        params.put("katedra_ucitele", katedra);
        params.put("ucitidno", ucitidno);

        return getNamedParameterJdbcTemplateCustom().queryForList(sql, params);
    }

    @Override
    public List<Map<String, Object>> selectUcitelKlauzurniPredmety(Long ucitidno, String rok, String pracoviste, String lang) {
        // Map.of throws NullPointerException for any null value, so every argument must be
        // non-null. The same holds for each Map.of call below.
        return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_UCITEL_KLAUZURNI_PREDMETY, Map.of(
                "ucitidno", ucitidno,
                "rok", rok,
                "lang", lang,
                "pracoviste", pracoviste
        ));
    }

    @Override
    public List<Map<String, Object>> selectSouboryVedouci(Long klpridno, Long ucitidno) {
        // Uses the plain named template, not the proxy one used for writes, and returns the files
        // of the work that this teacher may see.
        return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_SOUBORY_VEDOUCI, Map.of(
                "klpridno", klpridno,
                "ucitidno", ucitidno
        ));
    }

    @Override
    public List<Map<String, Object>> selectSouboryHodnotitel(Long klpridno, Long ucitidno) {
        return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_SOUBORY_HODNOTITEL, Map.of(
                "klpridno", klpridno,
                "ucitidno", ucitidno
        ));
    }

    /**
     * Takes one named parameter, :ucitidno; an empty list means the teacher has no topics.
     */
    @Override
    public List<Map<String, Object>> selectTemataVedouci(Long ucitidno) {
        return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_TEMATA_VEDOUCI, Map.of(
                "ucitidno", ucitidno
        ));
    }

    /**
     * Filters by the :rok and :semestr pair only, with no teacher restriction.
     */
    @Override
    public List<Map<String, Object>> selectTemataSpravce(String rok, String semestr) {
        return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_TEMATA_SPRAVCE, Map.of(
                "rok", rok,
                "semestr", semestr
        ));
    }

    /**
     * All three values are required non-null by Map.of, even when a caller would want to leave the
     * year or term open.
     */
    @Override
    public List<Map<String, Object>> selectTemataStudent(String os_cislo, String rok_platnosti, String semestr) {
        return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_TEMATA_STUDENT, Map.of(
                "os_cislo", os_cislo,
                "rok_platnosti", rok_platnosti,
                "semestr", semestr
        ));
    }

    /**
     * lang is passed through as a named parameter alongside os_cislo, rok and semestr.
     */
    @Override
    public List<Map<String, Object>> selectPraceStudent(String os_cislo, String rok, String semestr, String lang) {
        return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_KLAUZURNI_PRACE_STUDENTA, Map.of(
                "os_cislo", os_cislo,
                "rok", rok,
                "semestr", semestr,
                "lang", lang
        ));
    }

    /**
     * KlauzurniPraceSouborMapper reads typ_nice and thirteen other columns by name.
     * SOUBORY_STUDENT must return all of them, or mapRow throws SQLException.
     */
    @Override
    public List<KlauzurniPraceSoubor> selectSouboryStudent(String os_cislo, Long klpridno) {
        return this.getNamedParameterJdbcTemplate().query(SQL_SELECT_SOUBORY_STUDENT, Map.of(
                "os_cislo", os_cislo,
                "klpridno", klpridno
        ), new KlauzurniPraceSouborMapper());
    }

    /**
     * Takes the id from INSTALL2.SEQ_KLPRS. When url_na_soubor is null it becomes that id as text;
     * for example, id 1234 gives "1234". An empty string is kept as given.
     */
    @Override
    public KlauzurniPraceSoubor insertKlauzurniPraceSoubor(KlauzurniPraceSoubor klauzurniPraceSoubor) {
        OracleSequenceMaxValueIncrementer incrementer = new OracleSequenceMaxValueIncrementer(this.getDataSource(), "INSTALL2.SEQ_KLPRS");
        klauzurniPraceSoubor.setKlpr_soubidno(incrementer.nextLongValue());
        if (klauzurniPraceSoubor.getUrl_na_soubor() == null) {
            klauzurniPraceSoubor.setUrl_na_soubor(klauzurniPraceSoubor.getKlpr_soubidno().toString());
        }
        BeanPropertySqlParameterSource paramSource = new BeanPropertySqlParameterSource(klauzurniPraceSoubor);
        this.getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_KLAUZURNI_PRACE_SOUBOR, paramSource);
        return klauzurniPraceSoubor;
    }

    @Override
    public void updateKlauzurniPraceSoubor(KlauzurniPraceSoubor klauzurniPraceSoubor) {
        this.getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_KLAUZURNI_PRACE_SOUBOR, new BeanPropertySqlParameterSource(klauzurniPraceSoubor));
    }

    @Override
    public void deleteKlauzurniPraceSoubor(Long klpr_soubidno) {
        // Removes only the database row; nothing on disk under the storage root is touched here.
        this.getJdbcTemplate().update("delete from klauzurni_prace_soubory where klpr_soubidno=?", new Object[]{klpr_soubidno});
    }

    @Override
    public List<KlauzurniPraceSoubor> selectSoubory(Long klpr_soubidno) {
        // Inner join with the file-type table: a file whose tysoidno has no match there is left
        // out. cz_nazev is aliased to typ_nice because the mapper reads that column.
        return this.getJdbcTemplate().query("select kps.*,s.cz_nazev as typ_nice from klauzurni_prace_soubory kps, install2.SOU_TYPY_SOUBORU s where klpr_soubidno=? and s.tysoidno = kps.tysoidno ", new KlauzurniPraceSouborMapper(), new Object[]{klpr_soubidno});
    }

    @Override
    public KlauzurniPraceSoubor selectSoubor(Long klpridno, Long klpr_soubidno) {
        // Adds a klpridno check, so a file id belonging to another work gives no row and
        // queryForObject throws.
        return this.getJdbcTemplate().queryForObject("select kps.*,s.cz_nazev as typ_nice from klauzurni_prace_soubory kps, install2.SOU_TYPY_SOUBORU s where klpridno=? and klpr_soubidno=? and s.tysoidno = kps.tysoidno", new KlauzurniPraceSouborMapper(), new Object[]{klpridno, klpr_soubidno});
    }

    @Override
    public KlauzurniPraceTema insertKlauzurniPraceTema(KlauzurniPraceTema klauzurniPraceTema) {
        // Takes the topic id from install2.seq_KLPT and stores it on the bean before the insert,
        // as insertKlauzurniPrace does.
        OracleSequenceMaxValueIncrementer incrementer = new OracleSequenceMaxValueIncrementer(this.getDataSource(), "install2.seq_KLPT");
        klauzurniPraceTema.setKlptidno(incrementer.nextLongValue());
        this.getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_KLAUZURNI_PRACE_TEMA, new BeanPropertySqlParameterSource(klauzurniPraceTema));
        return klauzurniPraceTema;
    }

    @Override
    public KlauzurniPraceTema selectTema(Long klptidno) {
        // The cast is needed because the raw BeanPropertyRowMapper gives an untyped result; a
        // missing topic makes queryForObject throw.
        return (KlauzurniPraceTema) this.getJdbcTemplateCustom().queryForObject("select * from install2.klauzurni_prace_temata where klptidno = ?", new BeanPropertyRowMapper(KlauzurniPraceTema.class), new Object[]{klptidno});
    }

    @Override
    public List<KlauzurniPraceTema> selectTemata() {
        // Returns every topic with no filter or ordering, mapped by KlauzurniPraceTemataMapper.
        return this.getJdbcTemplate().query("select * from install2.klauzurni_prace_temata", new KlauzurniPraceTemataMapper());
    }

    @Override
    public void deleteKlauzurniPraceTema(Long klptidno) {
        this.getJdbcTemplate().update("delete from install2.klauzurni_prace_temata where klptidno=?", new Object[]{klptidno});
    }


    @Override
    public void updateKlauzurniPraceTema(KlauzurniPraceTema klauzurniPraceTema) {
        this.getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_KLAUZURNI_PRACE_TEMA, new BeanPropertySqlParameterSource(klauzurniPraceTema));
    }

    @Override
    public void insertKlauzurniPraceSpravce(KlauzurniPraceSpravce klauzurniPraceSpravce) {
        // Only username and platnost are written; any other column gets its database default.
        this.getJdbcTemplate().update("insert into klauzurni_prace_spravci (username, platnost) values (?, ?)", new Object[]{klauzurniPraceSpravce.getUsername(), klauzurniPraceSpravce.getPlatnost()});
    }

    @Override
    public List<KlauzurniPraceSpravce> selectKlauzurniPraceSpravceAll() {
        return this.getJdbcTemplate().query("select * from klauzurni_prace_spravci", new BeanPropertyRowMapper(KlauzurniPraceSpravce.class));
    }

    @Override
    public KlauzurniPraceSpravce selectKlauzurniPraceSpravce(String username) {
        // Throws EmptyResultDataAccessException for an unknown username, so a caller testing
        // whether someone is an administrator has to catch it.
        return (KlauzurniPraceSpravce) this.getJdbcTemplate().queryForObject("select * from klauzurni_prace_spravci where username = ?", new BeanPropertyRowMapper(KlauzurniPraceSpravce.class), new Object[]{username});
    }

    @Override
    public void updateKlauzurniPraceSpravce(KlauzurniPraceSpravce klauzurniPraceSpravce) {
        // Only platnost changes. date_of_update is taken from the database clock, not from the
        // bean.
        this.getNamedParameterJdbcTemplate().update("update klauzurni_prace_spravci set platnost = :platnost,date_of_update=sysdate where username = :username", new BeanPropertySqlParameterSource(klauzurniPraceSpravce));
    }

    @Override
    public void deleteKlauzurniPraceSpravce(String username) {
        this.getJdbcTemplate().update("delete from klauzurni_prace_spravci where username=?", new Object[]{username});
    }

    @Override
    public List<Map<String, Object>> selectKlauzurniPredmetyStudenta(String os_cislo, String rok, String semestr) {
        // Positional binding: the three ? markers receive os_cislo, rok and semestr in that order.
        return this.getJdbcTemplate().queryForList(SQL_SELECT_KLAUZURNI_PREDMETY_STUDENTA, new Object[]{os_cislo, rok, semestr});
    }

    @Override
    public void insertKlauzurniPraceHodnotitel(KlauzurniPraceHodnotitel klauzurniPraceHodnotitel) {
        // Evaluator writes use the plain named template, not the proxy one used for work, topic
        // and file rows.
        this.getNamedParameterJdbcTemplate().update(SQL_INSERT_KLAUZURNI_PRACE_HODNOTITEL, new BeanPropertySqlParameterSource(klauzurniPraceHodnotitel));
    }

    @Override
    public void updateKlauzurniPraceHodnotitel(KlauzurniPraceHodnotitel klauzurniPraceHodnotitel) {
        this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_KLAUZURNI_PRACE_HODNOTITEL, new BeanPropertySqlParameterSource(klauzurniPraceHodnotitel));
    }

    @Override
    public void deleteKlauzurniPraceHodnotitel(Long klpridno, Long ucitidno) {
        // A row is identified by both the work id and the teacher id; either alone deletes
        // nothing.
        this.getJdbcTemplate().update("delete from klauzurni_prace_hodnotitele where klpridno=? and ucitidno=?", new Object[]{klpridno, ucitidno});
    }

    @Override
    public List<Map<String, Object>> selectHodnotitele(Long klpridno) {
        return this.getJdbcTemplate().queryForList(SQL_SELECT_HODNOTITELE, new Object[]{klpridno});
    }

    @Override
    public List<Map<String, Object>> selectKlauzurniPraceHodnotitele(Long ucitidno) {
        // The same ucitidno is passed twice because the query holds two positional markers.
        return this.getJdbcTemplateCustom().queryForList(SQL_SELECT_KLAUZURNI_PRACE_HODNOTITEL, new Object[]{ucitidno, ucitidno});
    }

    @Override
    public void insertKlauzurniTemaHodnotitel(KlauzurniTemaHodnotitel klauzurniTemaHodnotitel) {
        this.getNamedParameterJdbcTemplate().update(SQL_INSERT_KLAUZURNI_TEMA_HODNOTITEL, new BeanPropertySqlParameterSource(klauzurniTemaHodnotitel));
    }

    @Override
    public void deleteKlauzurniTemaHodnotitel(Long klptidno, Long ucitidno) {
        // Same two-part key as the work evaluator delete, but keyed by topic id.
        this.getJdbcTemplate().update("delete from klauzurni_tema_hodnotitele where klptidno=? and ucitidno=?", new Object[]{klptidno, ucitidno});
    }

    @Override
    public List<Map<String, Object>> selectHodnotiteleTematu(Long klptidno) {
        // SELECT_HODNOTITELE_TEMA takes one positional marker, the topic id.
        return this.getJdbcTemplate().queryForList(SQL_SELECT_HODNOTITELE_TEMA, new Object[]{klptidno});
    }

    /**
     * Maps one row to a topic evaluator by column name. getLong returns 0 for a SQL NULL, so a
     * null id arrives as 0.
     */
    public static class KlauzurniTemaHodnotitelMapper implements RowMapper<KlauzurniTemaHodnotitel> {
        public KlauzurniTemaHodnotitelMapper() {
        }

        @Override
        public KlauzurniTemaHodnotitel mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            KlauzurniTemaHodnotitel klauzurniTemaHodnotitel = new KlauzurniTemaHodnotitel();
            klauzurniTemaHodnotitel.setKlptidno(resultSet.getLong("klptidno"));
            klauzurniTemaHodnotitel.setUcitidno(resultSet.getLong("ucitidno"));
            klauzurniTemaHodnotitel.setOwner(resultSet.getString("owner"));
            klauzurniTemaHodnotitel.setUpdator(resultSet.getString("updator"));
            klauzurniTemaHodnotitel.setDate_of_insert(resultSet.getDate("date_of_insert"));
            klauzurniTemaHodnotitel.setDate_of_update(resultSet.getDate("date_of_update"));
            return klauzurniTemaHodnotitel;
        }
    }

    /**
     * getLong and getInt return 0 for SQL NULL. A topic with no second leader therefore gets
     * ucitidno_vedouci2 = 0, and a missing order gets poradi_radneho_zapisu_predmetu = 0.
     */
    public static class KlauzurniPraceTemataMapper implements RowMapper<KlauzurniPraceTema> {
        public KlauzurniPraceTemataMapper() {
        }

        @Override
        public KlauzurniPraceTema mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            KlauzurniPraceTema klauzurniPraceTema = new KlauzurniPraceTema();
            klauzurniPraceTema.setKlptidno(resultSet.getLong("klptidno"));
            klauzurniPraceTema.setOznaceni(resultSet.getString("oznaceni"));
            klauzurniPraceTema.setPrac_zkr(resultSet.getString("prac_zkr"));
            klauzurniPraceTema.setZkr_predm(resultSet.getString("zkr_predm"));
            klauzurniPraceTema.setRok_varianty(resultSet.getString("rok_varianty"));
            klauzurniPraceTema.setPoradi_radneho_zapisu_predmetu(resultSet.getInt("poradi_radneho_zapisu_predmetu"));
            klauzurniPraceTema.setTyp_studia(resultSet.getString("typ_studia"));
            klauzurniPraceTema.setAtelier(resultSet.getString("atelier"));
            klauzurniPraceTema.setTema(resultSet.getString("tema"));
            klauzurniPraceTema.setTema_an(resultSet.getString("tema_an"));
            klauzurniPraceTema.setZadani(resultSet.getString("zadani"));
            klauzurniPraceTema.setZadani_an(resultSet.getString("zadani_an"));
            klauzurniPraceTema.setDatum_otevreni_zs(resultSet.getDate("datum_otevreni_zs"));
            klauzurniPraceTema.setDatum_uzavreni_zs(resultSet.getDate("datum_uzavreni_zs"));
            klauzurniPraceTema.setDatum_zverejneni_zs(resultSet.getDate("datum_zverejneni_zs"));
            klauzurniPraceTema.setDatum_otevreni_ls(resultSet.getDate("datum_otevreni_ls"));
            klauzurniPraceTema.setDatum_uzavreni_ls(resultSet.getDate("datum_uzavreni_ls"));
            klauzurniPraceTema.setDatum_zverejneni_ls(resultSet.getDate("datum_zverejneni_ls"));
            klauzurniPraceTema.setDate_of_insert(resultSet.getDate("date_of_insert"));
            klauzurniPraceTema.setOwner(resultSet.getString("owner"));
            klauzurniPraceTema.setDate_of_update(resultSet.getDate("date_of_update"));
            klauzurniPraceTema.setUpdator(resultSet.getString("updator"));
            klauzurniPraceTema.setPrubezne_hodnoceni(resultSet.getString("prubezne_hodnoceni"));
            klauzurniPraceTema.setUcitidno_vedouci(resultSet.getLong("ucitidno_vedouci"));
            klauzurniPraceTema.setUcitidno_vedouci2(resultSet.getLong("ucitidno_vedouci2"));
            return klauzurniPraceTema;
        }
    }

    /**
     * Needs a typ_nice column, which the file selects supply by aliasing the type name. A null
     * velikost becomes 0.
     */
    public static class KlauzurniPraceSouborMapper implements RowMapper<KlauzurniPraceSoubor> {
        public KlauzurniPraceSouborMapper() {
        }

        @Override
        public KlauzurniPraceSoubor mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            KlauzurniPraceSoubor klauzurniPraceSoubor = new KlauzurniPraceSoubor();
            klauzurniPraceSoubor.setKlpridno(resultSet.getLong("klpridno"));
            klauzurniPraceSoubor.setKlpr_soubidno(resultSet.getLong("klpr_soubidno"));
            klauzurniPraceSoubor.setTysoidno(resultSet.getLong("tysoidno"));
            klauzurniPraceSoubor.setSoubor_nazev(resultSet.getString("soubor_nazev"));
            klauzurniPraceSoubor.setUrl_na_soubor(resultSet.getString("url_na_soubor"));
            klauzurniPraceSoubor.setDate_of_insert(resultSet.getDate("date_of_insert"));
            klauzurniPraceSoubor.setDate_of_update(resultSet.getDate("date_of_update"));
            klauzurniPraceSoubor.setOwner(resultSet.getString("owner"));
            klauzurniPraceSoubor.setUpdator(resultSet.getString("updator"));
            klauzurniPraceSoubor.setVelikost(resultSet.getLong("velikost"));
            klauzurniPraceSoubor.setMetadata(resultSet.getString("metadata"));
            klauzurniPraceSoubor.setMime_type(resultSet.getString("mime_type"));
            klauzurniPraceSoubor.setBude_zverejnen(resultSet.getString("bude_zverejnen"));
            klauzurniPraceSoubor.setTyp_nice(resultSet.getString("typ_nice"));
            return klauzurniPraceSoubor;
        }
    }

    /**
     * Used with select * on klauzurni_prace, so that table must have every column read here. A
     * null ucitidno_vedouci2 or klptidno arrives as 0, not null.
     */
    public static class KlauzurniPraceMapper implements RowMapper<KlauzurniPrace> {
        public KlauzurniPraceMapper() {
        }

        @Override
        public KlauzurniPrace mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            KlauzurniPrace klauzurniPrace = new KlauzurniPrace();
            klauzurniPrace.setKlpridno(resultSet.getLong("klpridno"));
            klauzurniPrace.setKlptidno(resultSet.getLong("klptidno"));
            klauzurniPrace.setOs_cislo(resultSet.getString("os_cislo"));
            klauzurniPrace.setRok_platnosti(resultSet.getString("rok_platnosti"));
            klauzurniPrace.setRok_varianty(resultSet.getString("rok_varianty"));
            klauzurniPrace.setSemestr(resultSet.getString("semestr"));
            klauzurniPrace.setUcitidno_vedouci(resultSet.getLong("ucitidno_vedouci"));
            klauzurniPrace.setPrac_zkr(resultSet.getString("prac_zkr"));
            klauzurniPrace.setZkr_predm(resultSet.getString("zkr_predm"));
            klauzurniPrace.setAtelier(resultSet.getString("atelier"));
            klauzurniPrace.setKlicova_slova(resultSet.getString("klicova_slova"));
            klauzurniPrace.setKlicova_slova_an(resultSet.getString("klicova_slova_an"));
            klauzurniPrace.setHodnoceni_vedoucim(resultSet.getString("hodnoceni_vedoucim"));
            klauzurniPrace.setDate_of_insert(resultSet.getDate("date_of_insert"));
            klauzurniPrace.setDate_of_update(resultSet.getDate("date_of_update"));
            klauzurniPrace.setOwner(resultSet.getString("owner"));
            klauzurniPrace.setUpdator(resultSet.getString("updator"));
            klauzurniPrace.setZadani(resultSet.getString("zadani"));
            klauzurniPrace.setZadani_an(resultSet.getString("zadani_an"));
            klauzurniPrace.setNazev_dle_stud(resultSet.getString("nazev_dle_stud"));
            klauzurniPrace.setNazev_dle_stud_an(resultSet.getString("nazev_dle_stud_an"));
            klauzurniPrace.setAnotace(resultSet.getString("anotace"));
            klauzurniPrace.setAnotace_an(resultSet.getString("anotace_an"));
            klauzurniPrace.setDatum_zverejneni_individualni(resultSet.getDate("datum_zverejneni_individualni"));
            klauzurniPrace.setDatum_uzavreni_individualni(resultSet.getDate("datum_uzavreni_individualni"));
            klauzurniPrace.setUcitidno_vedouci2(resultSet.getLong("ucitidno_vedouci2"));
            klauzurniPrace.setSplneni_klauzury(resultSet.getString("splneni_klauzury"));
            return klauzurniPrace;
        }
    }
}
