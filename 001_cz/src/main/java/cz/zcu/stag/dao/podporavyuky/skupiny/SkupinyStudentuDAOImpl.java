package cz.zcu.stag.dao.podporavyuky.skupiny;

import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Implementace DAO pro {@link SkupinaStudentu}.
 */
public class SkupinyStudentuDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements SkupinyStudentuDAO {
    private static final Logger logger = Logger.getLogger(SkupinyStudentuDAOImpl.class);

    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    /**
     * None of these statements is set in this class. Each must be assigned before the method that
     * uses it runs.
     */
    public static String SQL_SELECT_SKUPINA_BY_ID;
    public static String SQL_SELECT_SKUPINY_BY_IDNOS;
    public static String SQL_SELECT_SKUPINY_STUDENTA;  // v jednotlivych SQL jsou pouzite podminky, ktere budou buď odstraněny nebo za ně auto. doplněn konkrétní obsah
    public static String SQL_SELECT_SKUPINY_UCITELE;
    public static String SQL_SELECT_PATRI_STUDENT_SKUP;
    public static String SQL_SELECT_PATRI_UCITEL_SKUP;
    public static String SQL_SELECT_PREDMETY_UCITELE;
    public static String SQL_SELECT_PREDMETY_STUDENTA;
    public static String SQL_INSERT_SKUPINA;
    public static String SQL_INSERT_EDITOR;
    public static String SQL_AKTUALIZUJ_DEFAULT_SKUPINU;
    public static String SQL_DELETE_SKUPINA;
    public static String SQL_UPDATE_SKUPINA_STUDENTU;
    public static String SQL_UPDATE_EDITOR;
    public static String SQL_SELECT_STUDENTI_SKUPINY;
    public static String SQL_SELECT_EDITORI_SKUPINY;
    public static String SQL_OBSAHUJE_DEFAULT_SKUPINU;
    public static String SQL_SELECT_SKUPINA_BLOKY_NAZVY;
    public static String SQL_SELECT_SKUPINA_BLOKY_BODY;
    public static String SQL_SELECT_HODNOCENI_XLS;      // soubor a metadata XLS hodnoceni skupiny (:skupIdno)
    public static String SQL_UPDATE_XLS_HODNOCENI;      // ulozi soubor (:data) a metadata (:metadata) skupiny (:skupIdno)
    public static String SQL_SELECT_METADATA_XLS;       // jen metadata XLS hodnoceni skupiny (:skupIdno)

    private SkupinyStudentuManager skupinyStudentuManager;

    private final SkupinaStudentuMapper skupinaStudentuMapper = new SkupinaStudentuMapper();
    private final SkupinaStudentuCachedMapper skupinaStudentuCachedMapper = new SkupinaStudentuCachedMapper();
    private final UcitelVeSkupineMapper ucitelVeSkupineMapper = new UcitelVeSkupineMapper();
    private final StudentVeSkupineMapper studentVeSkupineMapper = new StudentVeSkupineMapper();
    private final SPPredmetUzivateleMapper predmetUzivateleMapper = new SPPredmetUzivateleMapper();

    /**
     * Vrátí skupinu s daným IDNO.
     *
     * @param skupIdno IDNO vracené {@link SkupinaStudentu}
     * @return nalezená instance {@link SkupinaStudentu}
     * nebo <code>null</code>, pokud taková instance neexistuje
     */
    @Override
    public SkupinaStudentu selectSkupinaByID(Long skupIdno) {
        try {
            // No row gives null. More than one row throws IncorrectResultSizeDataAccessException,
            // which is not caught here.
            return getJdbcTemplate().queryForObject(SQL_SELECT_SKUPINA_BY_ID, new Object[] { skupIdno }, skupinaStudentuCachedMapper);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * Vrátí skupiny s daným IDNO.
     *
     * @param skupIdnos IDNO vracených skupin
     * @return seznam {@link SkupinaStudentu}
     * nebo prázdný seznam, pokud takové neexistují
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<SkupinaStudentu> selectSkupiny(List<Long> skupIdnos) {
        try {
            if (skupIdnos == null || skupIdnos.isEmpty()) {
                // A null or empty list returns the shared immutable empty list without a query,
                // because an empty collection would expand to no placeholders. Callers must not
                // modify the result.
                return Collections.EMPTY_LIST;
            }
            Map<String, Object> m = new HashMap<String, Object>(4);
            m.put("skupIdnos", skupIdnos);
            // NamedParameterJdbcTemplate expands the list into one placeholder per element.
            return getNamedParameterJdbcTemplate().query(SQL_SELECT_SKUPINY_BY_IDNOS, m, skupinaStudentuCachedMapper);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * Vloží novou skupinu do DB a pokud se vložení zdařilo, doplní
     * do instance {@link SkupinaStudentu} IDNO nové DB položky.
     *
     * @param skupina
     */
    @Override
    public void insert(SkupinaStudentu skupina) {
        KeyHolder keyHolder = new GeneratedKeyHolder();

        try {
            getProxyNamedParameterJdbcTemplate().update(
                    SQL_INSERT_SKUPINA,
                    new BeanPropertySqlParameterSource(skupina),
                    keyHolder,
                    new String[]{"skup_idno"}
            );
            // If the driver returns no key, skupIdno stays as it was on the bean.
            final Number key = keyHolder.getKey();
            if (key != null) {
                skupina.setSkupIdno(key.longValue());
            }
        } catch (IllegalArgumentException e) {
            final StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
            logger.error("Pri zakladani skupiny studentu - uzivatel zrejme nema STAG konto. Role: "
                    + (stagUserManagerInterface == null ? "neni_manager" : stagUserManagerInterface.getFromThreadLocal()), e);
            throw e;
        }
    }

    /**
     * Updates only the parts chosen by the two flags. The stored group is read first to find out
     * whether it is a default group.
     */
    @Override
    public void updateSkupina(SkupinaStudentu bean, boolean zakladniUdaje, boolean udajeHodnoceni) {
        SkupinaStudentu beanOld = this.selectSkupinaByID(bean.getSkupIdno());
        // Only a group whose default flag is exactly "N" may have its basic data changed; for a
        // default group that part is silently dropped while the rating part is still applied. If
        // both flags end up false, no SQL runs at all.
        if (!"N".equals(beanOld.getDefaultSkupina())) {
            zakladniUdaje = false;
        }
        if (zakladniUdaje || udajeHodnoceni) {
            // The flag order must match the order of the conditional blocks in
            // SQL_UPDATE_SKUPINA_STUDENTU: first the basic data, then the rating data. The bean
            // supplies every named parameter of the kept blocks.
            final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_SKUPINA_STUDENTU, new boolean[]{
                    zakladniUdaje, udajeHodnoceni
            });
            getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(bean));
        }
    }

    /**
     * Vrátí IDNO skupiny pokud předmět obsahuje výchozí skupinu zadaného typu nebo NULL
     */
    @Override
    public Long obsahujeDefaultSkupinu(String zkr_predm, String prac_zkr, String rok_varianty, String semestr, String defaultValue) {
        HashMap map = new HashMap();
        map.put("zkr_predm", zkr_predm);
        map.put("prac_zkr", prac_zkr);
        map.put("rok_varianty", rok_varianty);
        map.put("semestr", semestr);
        map.put("defaultValue", defaultValue);
        try {
            // This catch covers both no row and more than one row, and both give null.
            return getNamedParameterJdbcTemplate().queryForObject(SQL_OBSAHUJE_DEFAULT_SKUPINU, map, Long.class);
        } catch (IncorrectResultSizeDataAccessException e) {
            return null;
        }
    }

    /**
     * Vrátí seznam skupin, do kterých student patří
     *
     * @param os_cislo   os. číslo studenta
     * @param zkr_predm  zkratka předmětu
     * @param prac_zkr   zkratka pracoviště
     * @param rok_varianty
     * @param semestr
     * @return List<{@link SkupinaStudentu}>
     */
    @Override
    public List<SkupinaStudentu> selectSkupinyStudenta(String os_cislo, String zkr_predm, String prac_zkr, String rok_varianty, String semestr) {
        HashMap map = new HashMap();
        map.put("os_cislo", os_cislo);
        map.put("zkr_predm", zkr_predm);
        map.put("prac_zkr", prac_zkr);
        map.put("rok_varianty", rok_varianty);
        map.put("semestr", semestr);

        return getNamedParameterJdbcTemplate().query(
                SQL_SELECT_SKUPINY_STUDENTA,
                map,
                skupinaStudentuCachedMapper);
    }

    /**
     * Vrátí seznam skupin, do kterých patří učitel
     *
     * @param ucit_idno    IDNO učitele, jehož skupiny vracíme
     * @param zkr_predm    zkratka předmětu
     * @param prac_zkr     zkratka pracoviště
     * @param rok_varianty
     * @param semestr
     * @param admin_skupiny <code>true</code> = jen skupiny, které může editovat,
     *                      <code>false</code> = jen skupiny, které nemůže editovat,
     *                      <code>null</code> = všechny skupiny, do kterých patří
     * @param admin_sp     <code>true</code> = jen skupiny, kde může editovat studijní plány,
     *                     <code>false</code> = jen skupiny, kde nemůže editovat studijní plány,
     *                     <code>null</code> = všechny skupiny, do kterých patří
     * @param admin_hodnoceni <code>true</code> = jen skupiny, kde může editovat hodnocení,
     *                        <code>false</code> = jen skupiny, kde nemůže editovat hodnocení,
     *                        <code>null</code> = všechny skupiny, do kterých patří
     * @return List<{@link SkupinaStudentu}>
     */
    @Override
    public List<SkupinaStudentu> selectSkupinyUcitele(Long ucit_idno, String zkr_predm, String prac_zkr, String rok_varianty, String semestr, Boolean admin_skupiny, Boolean admin_sp, Boolean admin_hodnoceni) {
        // Same as the full overload with jenNeprazdneSkupiny set to false.
        return selectSkupinyUcitele(ucit_idno, zkr_predm, prac_zkr, rok_varianty, semestr, admin_skupiny, admin_sp, admin_hodnoceni, false);
    }

    /**
     * Vrátí seznam skupin, do kterých patří učitel (například skupiny, kde smí vkládat hodnocení)
     *
     * @param ucit_idno    IDNO učitele, jehož skupiny vracíme
     * @param zkr_predm    zkratka předmětu
     * @param prac_zkr     zkratka pracoviště
     * @param rok_varianty
     * @param semestr
     * @param admin_skupiny <code>true</code> = jen skupiny, které může editovat,
     *                      <code>false</code> = jen skupiny, které nemůže editovat,
     *                      <code>null</code> = všechny skupiny, do kterých patří
     * @param admin_sp     <code>true</code> = jen skupiny, kde může editovat studijní plány,
     *                     <code>false</code> = jen skupiny, kde nemůže editovat studijní plány,
     *                     <code>null</code> = všechny skupiny, do kterých patří
     * @param admin_hodnoceni <code>true</code> = jen skupiny, kde může editovat hodnocení,
     *                        <code>false</code> = jen skupiny, kde nemůže editovat hodnocení,
     *                        <code>null</code> = všechny skupiny, do kterých patří
     * @param jenNeprazdneSkupiny - vratit jen neprazdne skupiny
     * @return List<{@link SkupinaStudentu}>
     */
    @Override
    public List<SkupinaStudentu> selectSkupinyUcitele(Long ucit_idno, String zkr_predm, String prac_zkr, String rok_varianty, String semestr, Boolean admin_skupiny, Boolean admin_sp, Boolean admin_hodnoceni, boolean jenNeprazdneSkupiny) {
        HashMap map = new HashMap();
        map.put("ucit_idno", ucit_idno);
        map.put("zkr_predm", zkr_predm);
        map.put("prac_zkr", prac_zkr);
        map.put("rok_varianty", rok_varianty);
        map.put("semestr", semestr);
        if (admin_skupiny != null) {
            // The Boolean is stored as the "A"/"N" flag used in the permission columns.
            map.put("admin_skupiny", admin_skupiny ? "A" : "N");
        }
        if (admin_sp != null) {
            map.put("admin_sp", admin_sp ? "A" : "N");
        }
        if (admin_hodnoceni != null) {
            map.put("admin_hodnoceni", admin_hodnoceni ? "A" : "N");
        }

        // The flag order must match the conditional blocks of SQL_UPDATE_SKUPINA_STUDENTU's
        // sibling SQL_SELECT_SKUPINY_UCITELE: editing rights, study plan rights, rating rights,
        // non-empty groups only. A parameter is put into the map only when its block is kept. For
        // example, admin_skupiny=TRUE with the rest null and false gives flags
        // {true,false,false,false} and the map entry admin_skupiny="A".
        final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SKUPINY_UCITELE, new boolean[]{
                admin_skupiny != null,
                admin_sp != null,
                admin_hodnoceni != null,
                jenNeprazdneSkupiny
        });
        return getNamedParameterJdbcTemplate().query(
                sql,
                map,
                skupinaStudentuCachedMapper);
    }

    /**
     * Ověří, zda daný student patří do dané skupiny
     *
     * @param os_cislo  os. číslo studenta
     * @param skupIdno  IDNO skupiny
     * @return <code>true</code>, pokud daný student skutečně patří do této skupiny
     */
    @Override
    public boolean patriStudentDoSkupiny(String os_cislo, Long skupIdno) {
        Map m = getJdbcTemplate().queryForMap(SQL_SELECT_PATRI_STUDENT_SKUP, new Object[]{ skupIdno, os_cislo });
        // The count is compared as text, so the result does not depend on which numeric type the
        // driver returns. Any text other than exactly "0" counts as membership.
        return (m != null && m.get("pocet") != null && !"0".equals(m.get("pocet").toString()));
    }

    /**
     * Ověří, zda daný učitel patří do dané skupiny.
     *
     * @param ucitIdno IDNO učitele
     * @param skupIdno  IDNO skupiny
     * @return <code>true</code>, pokud daný učitel do této skupiny patří
     */
    @Override
    public boolean patriUcitelDoSkupiny(Long ucitIdno, Long skupIdno) {
        // All three permission arguments are null, so only membership is checked.
        return patriUcitelDoSkupiny(ucitIdno, skupIdno, null, null, null);
    }

    /**
     * Ověří, zda daný uživatel patří do dané skupiny a zda je zároveň editorem patřičných komponent
     *
     * @param skupIdno  IDNO skupiny
     * @param ucitIdno IDNO učitele
     * @param admin_skupiny oprávnění na Editaci základních údajů skupiny ('A' = ano, 'N' = ne, null = nezajímá mne to)
     * @param admin_sp oprávnění na Editaci studijního plánu ('A' = ano, 'N' = ne, null = nezajímá mne to)
     * @param admin_hodnoceni oprávnění na editaci hodnocení ('A' = ano, 'N' = ne, null = nezajímá mne to)
     * @return <code>true</code>, pokud daný uživatel do skupiny patří a vlastní i dané editační práva k dané skupině
     */
    @Override
    public boolean patriUcitelDoSkupiny(Long ucitIdno, Long skupIdno, String admin_skupiny, String admin_sp, String admin_hodnoceni) {
        // The positional order is group, teacher, then the three permission flags. A null flag is
        // bound as SQL NULL.
        return getJdbcTemplate().queryForObject(SQL_SELECT_PATRI_UCITEL_SKUP, Integer.class, new Object[]{
                skupIdno, ucitIdno, admin_skupiny, admin_sp, admin_hodnoceni}) > 0;
    }

    /**
     * Vrátí všechny editory skupiny.
     *
     * @param skupIdno IDNO skupiny
     * @return kolekce {@link UcitelVeSkupine},
     * prázdná kolekce, pokud ke skupině nemá nikdo editační práva
     */
    @Override
    public List<UcitelVeSkupine> selectEditoriSkupiny(Long skupIdno) {
        // Flag false removes the teacher condition, so only the group IDNO is bound.
        final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EDITORI_SKUPINY, new boolean[]{false});
        return getJdbcTemplate().query(
                sql,
                new Object[]{ skupIdno },
                ucitelVeSkupineMapper
        );
    }

    /**
     * Vrátí zadaného editora dané skupiny.
     *
     * @param skupIdno IDNO skupiny
     * @param ucitIdno IDNO editora
     * @return editor, jinak <code>null</code>
     */
    @Override
    public UcitelVeSkupine selectEditorSkupiny(long skupIdno, long ucitIdno) {
        // Flag true keeps the teacher condition. The two positional values must follow the order
        // group, then teacher.
        final String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_EDITORI_SKUPINY, new boolean[]{true});
        try {
            return getJdbcTemplate().queryForObject(
                    sql,
                    new Object[]{Long.valueOf(skupIdno), Long.valueOf(ucitIdno)},
                    ucitelVeSkupineMapper
            );
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * Vloží nového editora skupiny.
     *
     * @param bean
     */
    @Override
    public void insertEditor(UcitelVeSkupine bean) {
        getProxyNamedParameterJdbcTemplate().update(
                SQL_INSERT_EDITOR,
                new BeanPropertySqlParameterSource(bean)
        );
    }

    /**
     * Updatne editora skupiny.
     *
     * @param bean
     */
    @Override
    public void updateEditor(UcitelVeSkupine bean) {
        getProxyNamedParameterJdbcTemplate().update(
                SQL_UPDATE_EDITOR,
                new BeanPropertySqlParameterSource(bean)
        );
    }

    /**
     * Pro daný předmět vytvoří tři výchozí skupiny pro celý předmět
     * <ul>
     * <li>"Všichni studenti"</li>
     * <li>"Prezenční studenti"</li>
     * <li>"Kombinovaní studenti"</li>
     * </ul>
     * Pokud skupina vytvořena nebyla (předmět již výchozí skupinu má),
     * do výsledku se nepřidá.
     *
     * @param zkr_predm
     * @param prac_zkr
     * @param rok_varianty
     * @param semestr
     * @return seznam nově vytvořených skupin
     * (viz {@link #vytvorDefaultSkupinuProPredmet})
     */
    @Override
    public List vytvorDefaultSkupinyProPredmet(String zkr_predm, String prac_zkr, String rok_varianty, String semestr) {
        // Creates the groups in the order A, P, K. The result holds only the groups newly inserted
        // now, so it is empty when all three already existed.
        List result = new ArrayList(3);
        SkupinaStudentu bean;

        // All
        bean = vytvorDefaultSkupinuProPredmet(zkr_predm, prac_zkr, rok_varianty, semestr, "A");
        if (bean != null) {
            result.add(bean);
        }

        // Prezencni
        bean = vytvorDefaultSkupinuProPredmet(zkr_predm, prac_zkr, rok_varianty, semestr, "P");
        if (bean != null) {
            result.add(bean);
        }

        // Kombinovani
        bean = vytvorDefaultSkupinuProPredmet(zkr_predm, prac_zkr, rok_varianty, semestr, "K");
        if (bean != null) {
            result.add(bean);
        }

        return result;
    }

    /**
     * Vrací kanonický název výchozí skupiny zadaného typu.
     * @param defaultValue typ výchozí skupiny
     * @return název skupiny
     */
    @Override
    public String getNazevDefaultniSkupiny(String defaultValue, String pracZkr, String zkrPredm) {
        String nazev;
        // Any value other than "P" or "K", including "A" and null, gives the all-students name.
        if ("P".equals(defaultValue)) {
            nazev = "Prezenční studenti";
        } else if ("K".equals(defaultValue)) {
            nazev = "Kombinovaní studenti";
        } else {
            nazev = "Všichni studenti";
        }
        return nazev;
    }

    /**
     * Vrací kanonický popis výchozí skupiny zadaného typu.
     * @param defaultValue typ výchozí skupiny
     * @return popis skupiny
     */
    @Override
    public String getPopisDefaultniSkupiny(String defaultValue, String pracZkr, String zkrPredm) {
        String popis;
        // Same fallback as the name. For example, pracZkr "KAT" and zkrPredm "PR1" with "P" give
        // "Prezenční studenti předmětu KAT/PR1".
        if ("P".equals(defaultValue)) {
            popis = "Prezenční studenti předmětu " +
                    pracZkr + '/' + zkrPredm;
        } else if ("K".equals(defaultValue)) {
            popis = "Kombinovaní studenti předmětu " +
                    pracZkr + '/' + zkrPredm;
        } else {
            popis = "Všichni studenti předmětu " +
                    pracZkr + '/' + zkrPredm;
        }
        return popis;
    }

    /**
     * Vytvoří výchozí skupinu pro daný předmět s parametrem
     * <code>defaultSkupina</code> daného typu.
     * Pokud daný předmět již výchozí skupinu daného typu obsahuje,
     * nová se nevytváří a pouze se aktualizuje stávající skupina.
     *
     * @param zkr_predm
     * @param prac_zkr
     * @param defaultValue    typ výchozí skupiny ("A", "P" nebo "K")
     * @param rok_varianty
     * @param semestr
     * @return null, pokud daná skupina již existuje, jinak nová skupina
     */
    @Override
    public SkupinaStudentu vytvorDefaultSkupinuProPredmet(String zkr_predm, String prac_zkr, String rok_varianty, String semestr, String defaultValue) {
        // All five arguments are required. A null throws before any database access.
        if (zkr_predm == null || prac_zkr == null || rok_varianty == null || semestr == null || defaultValue == null) {
            throw new IllegalArgumentException("Illegal arguments for vytvorDefaultSkupinuProPredmet! Some is null!");
        }

        SkupinaStudentu skupina = null;

        // If a default group of this type already exists, nothing is inserted and the method
        // returns null. The default update below still runs on the existing group.
        final Long uzExistujeSkupIdno = obsahujeDefaultSkupinu(zkr_predm, prac_zkr, rok_varianty, semestr, defaultValue);

        Long skupIdno = null;

        if (uzExistujeSkupIdno != null) {
            if (logger.isInfoEnabled()) {
                logger.info("Mam vytvorit default skupinu pro predmet " + prac_zkr + '/' + zkr_predm +
                        ", " + semestr + '-' + rok_varianty + ", default value=" + defaultValue +
                        ", ale predmet jiz default skupinu obsahuje.");
            }
            skupIdno = uzExistujeSkupIdno;
        } else {
            skupina = new SkupinaStudentu();

            // nazev, popis podle jednotlivych hodnot prislusneho parametru...
            // hodnota "defaultValue" do "defaultSkupina"
            final String nazev = getNazevDefaultniSkupiny(defaultValue, prac_zkr, zkr_predm);
            final String popis = getPopisDefaultniSkupiny(defaultValue, prac_zkr, zkr_predm);
            skupina.setNazev(nazev);
            skupina.setPopis(popis);

            skupina.setPracZkr(prac_zkr);
            skupina.setZkrPredm(zkr_predm);
            skupina.setRokVarianty(rok_varianty);
            skupina.setSemestr(semestr);
            skupina.setDefaultSkupina(defaultValue);

            if (logger.isInfoEnabled()) {
                logger.info("Vytvarim default skupinu '" + nazev + "' pro predmet " + prac_zkr + '/' + zkr_predm +
                        ", " + semestr + '-' + rok_varianty);
            }

            insert(skupina);

            skupIdno = skupina.getSkupIdno();
        }

        // skupIdno is null only when the insert returned no generated key. In that case the
        // default update is skipped, but the new bean is still returned.
        if (skupIdno != null) {
            // aktualizace vychozi skupiny
            getJdbcTemplate().update(SQL_AKTUALIZUJ_DEFAULT_SKUPINU, new Object[]{ skupIdno });
        }

        return skupina;
    }

    /**
     * Vrátí prac_zkr, zkr_predm, rok_varianty a semestr předmětů, které učí daný učitel
     *
     * @param ucitIdno IDNO učitele
     * @param rok rok
     * @param semestr semestr
     * @return List<{@link SPPredmetUzivatele}>
     */
    @Override
    public List<SPPredmetUzivatele> selectPredmetyUcitele(long ucitIdno, String rok, String semestr) {
        HashMap<String, Object> map = new HashMap<String, Object>(2);
        map.put("ucitIdno", ucitIdno);
        map.put("rok", rok);
        map.put("semestr", semestr);
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_PREDMETY_UCITELE, map, predmetUzivateleMapper);
    }

    /**
     * Vrátí prac_zkr, zkr_predm, rok_varianty a semestr předmětů, kde je daný student zapsán
     *
     * @param osCislo os. číslo studenta
     * @param rok rok
     * @param semestr semestr
     * @return List<{@link SPPredmetUzivatele}>
     */
    @Override
    public List<SPPredmetUzivatele> selectPredmetyStudenta(String osCislo, String rok, String semestr) {
        // The positional order is student, year, semester.
        return getJdbcTemplate().query(SQL_SELECT_PREDMETY_STUDENTA, predmetUzivateleMapper, new Object[] { osCislo, rok, semestr });
    }

    /**
     * Vrátí studenty patřící dané skupině
     *
     * @param skupIdno
     * @return List<Map>, kde každá položka odpovídá jednomu studentovi
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Map<String,Object>> selectStudentiSkupiny(Long skupIdno) {
         return getJdbcTemplate().queryForList(
                 SQL_SELECT_STUDENTI_SKUPINY, new Object[] { skupIdno }
         );
    }

    /**
     * Loads the students of the group and attaches each student's points per block, keyed by block
     * name.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<StudentVeSkupine> selectStudentiSkupiny2(Long skupIdno) {

        List<StudentVeSkupine> query = getJdbcTemplate().query(
                SQL_SELECT_STUDENTI_SKUPINY, new Object[] {skupIdno}, studentVeSkupineMapper
        );
        List<Map<String, Object>> points = getJdbcTemplate().queryForList(
                SQL_SELECT_SKUPINA_BLOKY_BODY, new Object[] {skupIdno}
        );
        // When the group has no block points at all, bodyZaBloky is not assigned and keeps
        // whatever the bean defaults to. Otherwise every student gets a fresh map, which stays
        // empty if none of the rows match.
        if (!points.isEmpty()) {
            for (StudentVeSkupine studentVeSkupine : query) {
                studentVeSkupine.setBodyZaBloky(new TreeMap<String, Double>());
                // Each student is matched against every point row, so the work is students times
                // rows. The TreeMap keeps block names sorted, and if a student has two rows with
                // the same block name, the later one wins.
                for (int i = 0; i < points.size(); i++) {
                    if (studentVeSkupine.getOsCislo().equals(points.get(i).get("os_cislo"))) {
                        // The points column must come back as BigDecimal for this cast to work.
                        studentVeSkupine.getBodyZaBloky().put((String) points.get(i).get("blok_nazev"), ((BigDecimal) points.get(i).get("oprava_pocet_bodu")).doubleValue());
                    }
                }
            }
        }

        return query;
    }

    /**
     * Returns one map per row of the block-name query for the group.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Map<String,Object>> selectSkupinaBlokyNazvy(Long skupIdno) {
        return getJdbcTemplate().queryForList(
                SQL_SELECT_SKUPINA_BLOKY_NAZVY, new Object[] {skupIdno}
        );
    }

    /**
     * Smaže danou skupinu
     *
     * @param skupIdno
     */
    @Override
    public void deleteSkupina(long skupIdno) {
        selectSkupinaByID(skupIdno);
        HashMap<String, Object> map = new HashMap<String, Object>(2);
        // The delete statement must use the named parameter "idno".
        map.put("idno", skupIdno);
        getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_SKUPINA, map);
    }

    /**
     * Přiřadí studenty do dané skupiny
     *
     * @param studenti os. čísla studentů
     */
    @Override
    public void insertStudenti(Long skupIdno, List studenti) {
        // A null or empty list does nothing.
        if (studenti == null || studenti.size() == 0) {
            return;
        }

        // Each student is inserted by a separate update. A failing row, for example a duplicate,
        // is logged and skipped so the rest are still added.
        Map batchValues[] = new HashMap[studenti.size()];
        for (int i = 0; i < studenti.size(); i++) {
            batchValues[i] = new HashMap(4);
            batchValues[i].put("skupIdno", skupIdno);
            batchValues[i].put("osCislo", studenti.get(i));
            try {
                getProxyNamedParameterJdbcTemplate().update(
                        "insert into ss_student_ve_skupine (SKUP_IDNO, OS_CISLO)" +
                                " values (:skupIdno, :osCislo)",
                        batchValues[i]
                );
            } catch (DataAccessException e) {
                logger.error("Chyba pri pridavani studenta do skupiny... ale pokracuji dal", e);
            }
        }
    }

    /**
     * Smaže editorský přístup daného učitele ke skupině
     *
     */
    @Override
    public void deleteEditorSkupiny(Long skupIdno, Long ucitIdno) {
        HashMap<String, Object> map = new HashMap<String, Object>(4);
        map.put("skupIdno", skupIdno);
        map.put("ucitIdno", ucitIdno);
        final String sql = "delete ss_ucitel_ve_skupine where skup_idno = :skupIdno and ucit_idno = :ucitIdno";
        getProxyNamedParameterJdbcTemplate().update(sql, map);
    }

    /**
     * Smaže studenty z dané skupiny
     *
     * @param studenti os. čísla studentů oddělená středníkem
     */
    @Override
    public void deleteStudenti(Long skupIdno, String studenti) {
        if (studenti == null) {
            return;
        }

        // split drops trailing empty parts, so "a;b;" gives two deletes. Parts are not trimmed, so
        // "a; b" deletes " b". An empty string still gives one delete with an empty value.
        final String[] chunks = studenti.split(";");
        Map batchValues[] = new HashMap[chunks.length];
        for (int i = 0; i < chunks.length; i++) {
            batchValues[i] = new HashMap(4);
            batchValues[i].put("skupIdno", skupIdno);
            batchValues[i].put("osCislo", chunks[i]);
            // A failing delete is logged and the loop continues with the next student.
            try {
                getProxyNamedParameterJdbcTemplate().update(
                        "delete  ss_student_ve_skupine where skup_idno = :skupIdno and os_cislo = :osCislo",
                        batchValues[i]
                );
            } catch (DataAccessException e) {
                logger.error("Chyba pri odebirani studenta ze skupiny... ale pokracuji dal", e);
            }
        }
    }

     /*
     * Vnitřní třídy
     */

    /**
     * Mapper pro {@link SkupinaStudentu}.
     */
    class SkupinaStudentuMapper implements RowMapper<SkupinaStudentu> {
        @Override
        public SkupinaStudentu mapRow(ResultSet resultSet, int i) throws SQLException {
            SkupinaStudentu bean = new SkupinaStudentu();
            mapIt(resultSet, bean, i);
            return bean;
        }

        protected void mapIt(ResultSet resultSet, SkupinaStudentu bean, int i) throws SQLException {
            bean.loadFromResultSet(resultSet);
        }
    }

    /**
     * Mapper pro {@link SkupinaStudentu}, které navíc zachytává
     * do cache.
     */
    class SkupinaStudentuCachedMapper implements RowMapper<SkupinaStudentu> {
        @Override
        public SkupinaStudentu mapRow(ResultSet resultSet, int i) throws SQLException {
            // Every query that uses this mapper must return a skup_idno column; it is the cache
            // key.
            long idno = resultSet.getLong("skup_idno");
            // A group already in the manager's cache is reloaded in place from this row rather
            // than replaced, so whoever holds that instance sees the new values. A group not yet
            // cached is created and then stored.
            SkupinaStudentu result = skupinyStudentuManager.getBeanFromCache(idno);
            if (result == null) {
                result = new SkupinaStudentu().loadFromResultSet(resultSet);
                skupinyStudentuManager.putBeanToCache(result);
            } else {
                result.loadFromResultSet(resultSet);
            }
            return result;
        }

        protected void mapIt(ResultSet resultSet, SkupinaStudentu bean, int i) throws SQLException {
            bean.loadFromResultSet(resultSet);
        }
    }

    /**
     * Mapper pro {@link StudentVeSkupine}
     */
    class StudentVeSkupineMapper implements RowMapper<StudentVeSkupine> {
        @Override
        public StudentVeSkupine mapRow(ResultSet resultSet, int i) throws SQLException {
            StudentVeSkupine bean = new StudentVeSkupine();
            mapIt(resultSet, bean, i);
            return bean;
        }

        protected void mapIt(ResultSet resultSet, StudentVeSkupine bean, int i) throws SQLException {
            bean.setSkupIdno(resultSet.getLong("skup_idno"));
            bean.setOsCislo(resultSet.getString("os_cislo"));
            // The null checks come before the primitive getters because getLong and getDouble
            // return 0 for SQL NULL. This keeps "no correction" distinct from a zero value.
            bean.setOpravaUcitIdno(resultSet.getObject("oprava_ucitidno") == null ? null : resultSet.getLong("oprava_ucitidno"));
            bean.setOpravaPocetBodu(resultSet.getObject("oprava_pocet_bodu") == null ? null : resultSet.getDouble("oprava_pocet_bodu"));
            bean.setOpravaSplnenyPodminky(resultSet.getString("oprava_splneny_podminky"));
            bean.setOpravaDatum(resultSet.getObject("oprava_datum") == null ? null : new DateTime(resultSet.getTimestamp("oprava_datum")));
            // These columns are present only in some queries. The first missing one throws and
            // ends the block, so any later columns in it are skipped even when they exist. Keep
            // the order in mind when adding columns here.
            try {
                bean.setJmeno(resultSet.getString("jmeno"));
                bean.setPrijmeni(resultSet.getString("prijmeni"));
                bean.setZdrSpecifikaUlevy(resultSet.getString("zdr_specifika_ulevy"));
                bean.setReprezentantUlevy(resultSet.getString("reprezentant_ulevy"));
            } catch (SQLException e) {
                // tyto sloupce nemusi byt ve vysledku dotazu
            }
        }
    }

    /**
     * Mapper pro {@link UcitelVeSkupine}
     */
    class UcitelVeSkupineMapper implements RowMapper<UcitelVeSkupine> {
        @Override
        public UcitelVeSkupine mapRow(ResultSet resultSet, int i) throws SQLException {
            UcitelVeSkupine bean = new UcitelVeSkupine();
            mapIt(resultSet, bean, i);
            return bean;
        }

        protected void mapIt(ResultSet resultSet, UcitelVeSkupine bean, int i) throws SQLException {
            bean.setSkupIdno(resultSet.getLong("skup_idno"));
            bean.setUcitIdno(resultSet.getLong("ucit_idno"));
            bean.setAdminSkupiny(resultSet.getString("admin_skupiny"));
            bean.setAdminSp(resultSet.getString("admin_sp"));
            bean.setAdminHodnoceni(resultSet.getString("admin_hodnoceni"));
            bean.setUcitel(resultSet.getString("ucitel"));
        }
    }

    /**
     * Column labels are matched case-insensitively by JDBC, so the mixed case here does not have
     * to match the query.
     */
    class SPPredmetUzivateleMapper implements RowMapper<SPPredmetUzivatele> {
        @Override
        public SPPredmetUzivatele mapRow(ResultSet rs, int rowNum) throws SQLException {
            return new SPPredmetUzivatele(
                    rs.getString("Prac_Zkr"),
                    rs.getString("Zkr_Predm"),
                    rs.getString("Rok_Varianty"),
                    rs.getString("semestr")
            );
        }
    }

    /*
     * Settery
     */

    /**
     * Injektuje instanci {@link #skupinyStudentuManager} pomocí
     * DI Springu.
     *
     * @param skupinyStudentuManager
     */
    public void setSkupinyStudentuManager(final SkupinyStudentuManager skupinyStudentuManager) {
        this.skupinyStudentuManager = skupinyStudentuManager;
    }


    /**
     * Returns the stored XLS file and its metadata as a column-to-value map (columns
     * hodn_xls_soubor and hodn_xls_metadata), or null when the group has no row.
     */
    @Override
    public Map<String, Object> selectHodnoceniXlx(long skupIdno) {
        List<Map<String, Object>> rows = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_HODNOCENI_XLS,
                Collections.singletonMap("skupIdno", skupIdno));
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public void updateXlsHodnoceni(long skupIdno, byte[] data, String metadata) {
        Map<String, Object> params = new HashMap<>(4);
        params.put("skupIdno", skupIdno);
        params.put("data", data);
        params.put("metadata", metadata);
        getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_XLS_HODNOCENI, params);
    }

    /**
     * Returns null when the group has no row or no metadata.
     */
    @Override
    public String selectMetadataXlx(Long skupIdno) {
        List<String> rows = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_METADATA_XLS,
                Collections.singletonMap("skupIdno", skupIdno), String.class);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
