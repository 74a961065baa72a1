/*
 * Reads and writes applicant records, their admission procedures with per-subject grades,
 * submitted applications with payments, programme details and health specifics through Spring
 * JDBC. Most public write methods run one statement, require exactly one affected row and
 * otherwise log and throw a RuntimeException; some then bring dependent rows (grades, health
 * specifics) in line by diffing the wanted list against a fresh database read. Reads map rows
 * through the static RowMapper constants near the end, which build on each other: PROboryMapper
 * reuses SpojovaciMapper, and the submitted-application mapper reuses RizeniMapper and
 * PROboryMapper on the same row. Statement text comes from the public static SQL_ fields, and some
 * of it is first passed through parseConditionalQuery with a flag array.
 */
package cz.zcu.stag.dao.eprihlaska;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.osoby.PlatceFirmaUdaje;
import cz.zcu.stag.beans.osoby.nia.ImportedOsobniUdaje;
import cz.zcu.stag.dao.eprihlaska.rest.PozadavkyPrOboru;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;
import cz.zcu.util.spring.CombinedSqlParameterSource;
import cz.zcu.util.spring.template.RepeatingJdbcTemplate;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.transaction.annotation.Transactional;

/**
 * Being a NamedParameterJdbcDaoSupport, the class reaches the same database two ways:
 * getJdbcTemplate() with positional parameters bound from an Object array or varargs, and
 * getNamedParameterJdbcTemplate() with named parameters bound from a map or bean. Each method
 * picks one, so its SQL text must use the matching placeholder style.
 */
public class PrihlaskaDAOImpl extends NamedParameterJdbcDaoSupport implements PrihlaskaDAO {

    private static final Logger logger = Logger.getLogger(PrihlaskaDAOImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * The SQL_ fields are public, static and not final, and every method reads them when it is
     * called. They must therefore hold statement text before the DAO is first used. The ones that
     * go through parseConditionalQuery need as many switches as the flag array passed at each call
     * site.
     */
    public static String SQL_SELECT_ALL_PR_OBORY;
    public static String SQL_INSERT_RIZENI;
    public static String SQL_UPDATE_RIZENI;
    public static String SQL_UPDATE_RIZENI_JEN_INFO;
    public static String SQL_UPDATE_PRIORITA_RIZENI;
    public static String SQL_DELETE_VYSLEDKY;
    public static String SQL_DELETE_RIZENI;
    public static String SQL_SELECT_RIZENI;
    public static String SQL_INSERT_UCHAZEC;
    public static String SQL_UPDATE_UCHAZEC;
    public static String SQL_UPDATE_UCHAZEC_EMAIL_KONT_ISZR;
    public static String SQL_UPDATE_OSOBA_PO_ZTOTOZNENI;
    public static String SQL_SELECT_UCHAZEC_BY_RC;
    public static String SQL_SELECT_UCHAZEC_BY_OSOBIDNO;
    public static String SQL_SELECT_UCHAZEC_BY_EMAIL_ACCOUNT;
    public static String SQL_SELECT_UCHAZEC_BY_EMAIL_NO_ACCOUNT;
    public static String SQL_FIND_UCHAZEC_BY_RC;
    public static String SQL_FIND_OSOBA_BY_RC;
    public static String SQL_FIND_UCHAZEC_BY_UDAJE;
    public static String SQL_SELECT_TESTY_PRO_PR_OBOR;
    public static String SQL_SELECT_SPOJOVACI_UCHAZECE;
    public static String SQL_SELECT_PODANE_PRIHLASKY;
    public static String SQL_SELECT_MA_OSOBA_PRIHLASKU;
    public static String SQL_SELECT_POCET_PRIHLASEK_FAK;
    public static String SQL_SELECT_FAK_PRO_GLOBALIDNO;
    public static String SQL_SELECT_ZNAMKY_RIZENI;
    public static String SQL_SELECT_PREDCHOZI_STUDIA_ZDE;
    public static String SQL_SELECT_TYPY_STUDENTA;
    // tabulka PR_VYSLEDKY
    public static String SQL_DELETE_ZNAMKA_RIZENI;
    public static String SQL_INSERT_ZNAMKA_RIZENI;
    public static String SQL_UPDATE_ZNAMKA_RIZENI;
    public static String SQL_SELECT_PROGRAM_INFO;
    public static String SQL_SELECT_OBLASTI_VZDELAVANI;
    public static String SQL_SELECT_UZLY_STROMU;
    public static String SQL_SELECT_PLATBY_PRIHLASKA;
    public static String SQL_SELECT_EPR_INFO_SOUBORY;
    public static String SQL_SELECT_POZADAVKY_OBORU;
    public static String SQL_SELECT_RC_BY_ORI_ID;
    public static String SQL_VYHODNOT_VZOREC_PRIJIMACKY;
    public static String SQL_SELECT_DALSI_OS_UDAJE;
    public static String SQL_UPDATE_DALSI_OS_UDAJE;
    public static String SQL_MUZE_ZAPSAT_PR_OBOR;
    public static String SQL_DELETE_ZDR_SPECIFIKA;
    public static String SQL_INSERT_ZDR_SPECIFIKUM;
    public static String SQL_SELECT_ROZLOZENI_KOMBINACI;

    /**
     * Kontrola rodneho cisla stored procedura
     */
    private KontrolaRCStoredProcedure kontrolaRCStoredProcedure;

    /**
     * Tries the insert once more, and only once, when RepeatingJdbcTemplate classifies the failure
     * as repeatable. A second failure, or any other DataAccessException, goes to the caller, and
     * the "STAG" transaction then decides what is rolled back.
     */
    @Transactional("STAG")
    @Override
    public void insertRizeni(final Rizeni rizeni) {
        try {
            internalInsertRizeni(rizeni);
        } catch (DataAccessException e) {
            if (RepeatingJdbcTemplate.isRepeatThisException(e)) {
                logger.info("Prihlaska: Opakovane vkladani rizeni: " + rizeni + ", pricina: " + e.getMessage());
                internalInsertRizeni(rizeni);
            } else {
                throw e;
            }
        }
    }

    public void internalInsertRizeni(final Rizeni rizeni) {
        int cnt = getNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI, new BeanPropertySqlParameterSource(rizeni));
        if (cnt == 1) {
            // nacteni uchazecIdno prideleneho v DB

            Rizeni rizeni2 = selectRizeni(rizeni.getGlobalIdno(), rizeni.getOsobIdno(), rizeni.getRok());
            if (rizeni2 != null) {
                rizeni.setUchazecIdno(rizeni2.getUchazecIdno());
            }

            // Grades are synchronised only after uchazecIdno is known, because ulozZnamkyRizeni
            // logs that id with each grade change.
            ulozZnamkyRizeni(rizeni);

            rizeni.setInDatabase(true);
            logger.info("Uspesne pridano: Rizeni: " + rizeni);
        } else {
            logger.error("Nepodarilo se ulozit informace o prijimacim rizeni do databaze! Rizeni: " + rizeni);
            throw new RuntimeException("Nepodarilo se ulozit informace o prijimacim rizeni do databaze!");
        }
    }

    @Transactional("STAG")
    @Override
    public void updateRizeni(final Rizeni rizeni, final boolean lzeUpravovatNyni) {
        // With lzeUpravovatNyni false a narrower statement is used. The grades are still
        // synchronised below on both paths.
        String sql = lzeUpravovatNyni ? SQL_UPDATE_RIZENI : SQL_UPDATE_RIZENI_JEN_INFO;
        int cnt = getNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(rizeni));
        if (cnt == 1) {

            ulozZnamkyRizeni(rizeni);

            logger.info("Uspesne updatovano: Rizeni" + rizeni);
        } else {
            logger.error("Nepodarilo se upravit informace o prijimacim rizeni v databazi! Rizeni: " + rizeni);
            throw new RuntimeException("Nepodarilo se upravit informace o prijimacim rizeni v databazi!");
        }
    }

    @Override
    public void updatePrioritaRizeni(Rizeni rizeni) {
        // Unlike updateRizeni, this touches neither the grades nor the transaction annotation, and
        // it binds its parameters from the bean's properties.
        int cnt = getNamedParameterJdbcTemplate().update(SQL_UPDATE_PRIORITA_RIZENI, new BeanPropertySqlParameterSource(rizeni));
        if (cnt == 1) {
            logger.info("Uspesne updatovano: Rizeni (priorita) " + rizeni);
        } else {
            logger.error("Nepodarilo se upravit informace o priorite prijimacim rizeni v databazi! Rizeni: " + rizeni);
            throw new RuntimeException("Nepodarilo se upravit informace o priorite prijimaciho rizeni v databazi!");
        }
    }

    @Override
    public boolean deleteRizeni(long globalIdno, long osobIdno, String rok) {
        // The result rows for the same key are removed first, so that none are left behind when
        // the procedure row goes. Their count is ignored. Only the count of the second delete
        // decides the return value: exactly one deleted row gives true, and zero gives false with
        // an info log rather than an error.
        int cnt;
        getJdbcTemplate().update(SQL_DELETE_VYSLEDKY, new Object[]{globalIdno, osobIdno, rok});
        cnt = getJdbcTemplate().update(SQL_DELETE_RIZENI, new Object[]{globalIdno, osobIdno, rok});
        if (cnt == 1) {
            logger.info("Uspesne smazano: Rizeni - globalIdno:" + globalIdno + ", osobIdno:" + osobIdno + ", rok:" + rok);
        } else {
            logger.info("Rizeni nesmazano, asi v DB uz nebylo - globalIdno:" + globalIdno + ", osobIdno:" + osobIdno + ", rok:" + rok);
        }
        return cnt == 1;
    }

    @Override
    public Rizeni selectRizeni(long globalIdno, long osobIdno, String rok) {
        Rizeni result;
        try {
            // queryForObject throws EmptyResultDataAccessException on no row, which becomes null
            // here. It throws IncorrectResultSizeDataAccessException on more than one row, which
            // is not caught and reaches the caller.
            result = getJdbcTemplate().queryForObject(
                    SQL_SELECT_RIZENI,
                    rizeniMapper,
                    new Object[]{globalIdno, osobIdno, rok});
            return result;
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public List selectPredchoziStudiaZde(String rodneCislo) {
        // Returns a raw list of column-name-to-value maps, one per row, and no bean mapping takes
        // place.
        return this.getJdbcTemplate().queryForList(
                SQL_SELECT_PREDCHOZI_STUDIA_ZDE,
                new Object[]{rodneCislo});
    }

    @Transactional("STAG")
    @Override
    public void insertUchazec(final Uchazec uchazec) {
        // The health specifics are adjusted against the code lists before the row is written, so
        // the diff later compares already adjusted values.
        uchazec.upravZdrSpecifika(CiselnikyManagerNewImpl.getInstance());

        int cnt;
        logger.info("Insert uchazec: " + uchazec);

        // pokud k rodnemu cislu existuje v PR_UCHAZECI_WWW stary anonymizovany zaznam (RC zacina '~'),
        // nevklada se novy zaznam, ale stary se pouzije a opravi.
        Uchazec uchazecByRC = findUchazecByRC(uchazec.getRodCislo());
        if (uchazecByRC != null) {
            // The flag false asks for the record even when it is anonymised, which is exactly the
            // case this branch looks for.
            Uchazec uchazecWWWByOsobIdno = selectUchazecByOsobIdno(uchazecByRC.getOsobIdno(), false);
            if ((uchazecWWWByOsobIdno != null) && StringUtils.startsWithIgnoreCase(uchazecWWWByOsobIdno.getRodCislo(), "~")) {
                logger.info("Provedu castecnou de-anonymizaci zaznamu uchazece v tabulce PR_UCHAZECI_WWW. Zaznam s osob_idno=" + uchazecByRC.getOsobIdno() + " byl nalezen, patri k zaznamu z PR_UCHAZECI s rodnym cislem " + uchazecByRC.getRodCislo() + ". Zaznam bude pouzit a opraven.");

                // The found osobIdno is taken over, and updateUchazec then rewrites that row
                // including birth number, sex, birth date and e-mail. The method returns without
                // running the INSERT, so no second row is created for the same person.
                uchazec.setOsobIdno(uchazecByRC.getOsobIdno());

                updateUchazec(uchazec, true, true);

                uchazec.setInDatabase(true);
                return;
            }
        }

        // The three column names below tell the JDBC driver which values to hand back after the
        // insert. They are then read from keyHolder.getKeys() by the same names.
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // sloupce, jejichz hodnoty prideluje DB a vraci se pres keyHolder
        cnt = getNamedParameterJdbcTemplate().update(SQL_INSERT_UCHAZEC, new BeanPropertySqlParameterSource(uchazec), keyHolder,
                new String[]{"OSOB_IDNO", "ROD_CISLO", "ISZRIDNO"});

        if (cnt == 1) {
            // Each returned key is applied only when it is not null, so a bean field the database
            // did not fill keeps its earlier value.
            Number assignedOsobIdno = (Number) keyHolder.getKeys().get("OSOB_IDNO");
            if (assignedOsobIdno != null) {
                uchazec.setOsobIdno(assignedOsobIdno.longValue());
            }

            // rodne cislo muze byt pri ukladani zmeneno triggery, proto se prevezme vracena hodnota
            String assignedRodCislo = (String) keyHolder.getKeys().get("ROD_CISLO");
            if (assignedRodCislo != null) {
                if (!Objects.equals(assignedRodCislo, uchazec.getRodCislo())) {
                    logger.info("Pri  ulozeni e-prihlasky do DB doslo na triggerech ke zmene rodneho cisla. OsobIdno=" + assignedOsobIdno + ", RodCislo puvodni=" + uchazec.getRodCislo() + ", RodCislo nove pridelene=" + assignedRodCislo);
                }
                uchazec.setRodCislo(assignedRodCislo);
            }

            // The value comes back as a Number, which may not be a Long depending on the driver,
            // so it is narrowed with longValue() just as OSOB_IDNO is.
            Number assignedIszrIdno = (Number) keyHolder.getKeys().get("ISZRIDNO");
            if (assignedIszrIdno != null) {
                uchazec.setIszrIdno(assignedIszrIdno.longValue());
            }

            uchazec.setInDatabase(true);

            // ulozim zdravotni specifika
            if (!HelperFunctions.isEmpty(uchazec.getZdrSpecifikaList())) {
                updateZdravotniSpecifikaUchazece(uchazec.getOsobIdno(), uchazec.getZdrSpecifikaList());
            }

            logger.info("Uspesne pridano: Uchazec: " + uchazec);
        } else {
            logger.error("Nepodarilo se ulozit informace o uchazeci do databaze! Uchazec: " + uchazec);
            throw new RuntimeException("Nepodarilo se ulozit informace o uchazeci do databaze!");
        }
    }

    @Transactional("STAG")
    @Override
    public void updateUchazec(Uchazec uchazec) {
        // The short form never changes birth number, sex or birth date, but it does write the
        // e-mail.
        updateUchazec(uchazec, false, true);
    }

    @Transactional("STAG")
    @Override
    public void updateUchazec(Uchazec uchazec, boolean zmenitIRCPohlaviDatumNarozeni, boolean zmenitIEmail) {
        uchazec.upravZdrSpecifika(CiselnikyManagerNewImpl.getInstance());

        int cnt;
        logger.info("Update uchazec: " + uchazec);
        // The two flags pick which optional parts of SQL_UPDATE_UCHAZEC are used: first the birth
        // number, sex and birth date part, then the e-mail part.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_UCHAZEC, new boolean[]{zmenitIRCPohlaviDatumNarozeni, zmenitIEmail});

        cnt = getNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(uchazec));
        if (cnt == 1) {
            // ulozim zdravotni specifika
            updateZdravotniSpecifikaUchazece(uchazec.getOsobIdno(), uchazec.getZdrSpecifikaList());

            logger.info("Uspesne updatovano: Uchazec: " + uchazec);
        } else {
            logger.error("Nepodarilo se upravit informace o uchazeci v databazi! Uchazec: " + uchazec);
            throw new RuntimeException("Nepodarilo se upravit informace o uchazeci v databazi!");
        }
    }

    @Override
    public void updateUchazecEmailKontIdnoIszrIdno(Uchazec uchazec) {
        int cnt;
        logger.info("Update uchazec email+kontidno+iszridno: " + uchazec);
        // Only the e-mail, contact id and ISZR id columns are affected. Health specifics are not
        // touched here.
        cnt = getNamedParameterJdbcTemplate().update(SQL_UPDATE_UCHAZEC_EMAIL_KONT_ISZR, new BeanPropertySqlParameterSource(uchazec));
        if (cnt == 1) {
            logger.info("Uspesne updatovano: Uchazec-email+kontifno+iszridno: " + uchazec);
        } else {
            logger.error("Nepodarilo se upravit informace o uchazec-email+kontifno+iszridno v databazi! Uchazec: " + uchazec);
            throw new RuntimeException("Nepodarilo se upravit informace o uchazeci v databazi!");
        }
    }

    @Override
    public void updateOsobaPoZtotozneni(ImportedOsobniUdaje osobniUdaje, Long osobIdnoUchazece) {
        int cnt;
        logger.info("updateOsobaPoZtotozneni (osobIdnoUchazece=" + osobIdnoUchazece + "): " + osobniUdaje);

        // A missing id and zero are both treated as no applicant: the method logs and returns
        // without touching the database.
        if (osobIdnoUchazece == null || osobIdnoUchazece == 0) {
            logger.info("updateOsobaPoZtotozneni neukladam, osobIdnoUchazece je prazdne");
            return;
        }

        Map<String, Object> m = new HashMap<>(4);
        m.put("osobIdnoUchazece", osobIdnoUchazece);
        // The statement can use both the imported personal-data properties and the extra named
        // parameter osobIdnoUchazece. CombinedSqlParameterSource presents the two sources together
        // to the template.
        CombinedSqlParameterSource comb = new CombinedSqlParameterSource(new BeanPropertySqlParameterSource(osobniUdaje), new MapSqlParameterSource(m));
        cnt = getNamedParameterJdbcTemplate().update(SQL_UPDATE_OSOBA_PO_ZTOTOZNENI, comb);
        if (cnt == 1) {
            logger.info("Uspesne updateOsobaPoZtotozneni (osobIdnoUchazece=" + osobIdnoUchazece + "): " + osobniUdaje);
        } else {
            logger.error("Nepodarilo se upravit informace o osobe v databazi po ztotozneni: (osobIdnoUchazece=" + osobIdnoUchazece + "): " + osobniUdaje);
            throw new RuntimeException("Nepodarilo se upravit informace o osobe v databazi po ztotozneni!");
        }
    }

    @Override
    public List<Test> selectTestyProPrObor(final long globalIdno, final String rok) {
        // Returns every test defined for the given procedure and year, in the order the statement
        // produces them, and an empty list when there are none.
        return this.getJdbcTemplate().query(
                SQL_SELECT_TESTY_PRO_PR_OBOR,
                testMapper,
                new Object[]{globalIdno, rok});
    }

    @Override
    public List<TypStudenta> selectTypyStudenta(final long globalIdno, final String rok) {
        return this.getJdbcTemplate().query(
                SQL_SELECT_TYPY_STUDENTA,
                typyStudentaMapper,
                new Object[]{globalIdno, rok});
    }

    @Override
    public Uchazec selectUchazecByRC(final String rc) {
        Uchazec result;
        try {
            // The mapped row is marked as stored, so the caller can tell it came from the
            // database.
            result = getJdbcTemplate().queryForObject(SQL_SELECT_UCHAZEC_BY_RC, uchazecMapper, new Object[]{rc});
            result.setInDatabase(true);
            return result;
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public Uchazec selectUchazecByOsobIdno(final Long osobIdno) {
        return selectUchazecByOsobIdno(osobIdno, true);
    }

    @Override
    public Uchazec selectUchazecByOsobIdno(final Long osobIdno, boolean ignorovatAnonymizovane) {
        Uchazec result;
        try {
            // The flag switches the anonymised-record filter in the statement. The one-argument
            // overload passes true, and insertUchazec passes false so that it can find anonymised
            // rows.
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UCHAZEC_BY_OSOBIDNO, new boolean[]{ignorovatAnonymizovane});
            result = getJdbcTemplate().queryForObject(sql, uchazecMapper, osobIdno);
            result.setInDatabase(true);
            return result;
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public Uchazec selectUchazecByEmailAccount(final Long kontidno) {
        Uchazec result;
        try {
            // Zero rows give null, while more than one row throws to the caller.
            result = getJdbcTemplate().queryForObject(SQL_SELECT_UCHAZEC_BY_EMAIL_ACCOUNT, uchazecMapper, new Object[]{kontidno});
            result.setInDatabase(true);
            return result;
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public Uchazec selectUchazecByEmailNoAccount(final String email) {
        Uchazec result;
        try {
            result = getJdbcTemplate().queryForObject(SQL_SELECT_UCHAZEC_BY_EMAIL_NO_ACCOUNT, uchazecMapper, new Object[]{email});
            result.setInDatabase(true);
            return result;
        } catch (IncorrectResultSizeDataAccessException e) {
            return null;
        }
    }

    @Override
    public List<Uchazec> findUchazeciByUdaje(String jmeno, String prijmeni, Date datumNarozeni, String pohlavi) {

        Map<String, Object> m = new HashMap<>(10);
        // Names go through fnCsToUpperAsc before binding, so the statement compares against values
        // in that same normalised form. Birth date and sex are bound unchanged.
        m.put("jmeno", HelperFunctions.fnCsToUpperAsc(jmeno));
        m.put("prijmeni", HelperFunctions.fnCsToUpperAsc(prijmeni));
        m.put("datumNarozeni", datumNarozeni);
        m.put("pohlavi", pohlavi);

        return getNamedParameterJdbcTemplate().query(SQL_FIND_UCHAZEC_BY_UDAJE, m, uchazecMapper);
    }

    @Override
    public Uchazec findUchazecByRC(final String rc) {
        // DataAccessUtils.singleResult returns null for an empty list and throws
        // IncorrectResultSizeDataAccessException when more than one row matches. The found bean is
        // flagged as not stored, unlike the select methods, which set the flag to true.
        Uchazec result = DataAccessUtils.singleResult(getJdbcTemplate().query(SQL_FIND_UCHAZEC_BY_RC, new Object[]{rc}, uchazecMapper));
        if (result != null) {
            result.setInDatabase(false);
        }
        return result;
    }

    @Override
    public List<Uchazec> findOsobaByRC(final String rc) {

        // Several people may share a birth number here, so all matches are returned, each flagged
        // as not stored.
        List<Uchazec> moznosti = getJdbcTemplate().query(SQL_FIND_OSOBA_BY_RC, new Object[]{rc}, uchazecMapper);

        if (moznosti == null) {
            return Collections.emptyList();
        }

        for (Uchazec u : moznosti) {
            u.setInDatabase(false);
        }

        return moznosti;
    }

    @Override
    public List<PrObor> selectAllPrOboryOdRoku(final int rokOd) {
        // Uses the same base statement as selectPrObor. The flag, per its note, keeps the
        // single-obor filter off so that all obory from rokOd onward are listed.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ALL_PR_OBORY, new boolean[]{false /*nevolam z selectPrObor*/});
        return getNamedParameterJdbcTemplate().query(sql,
                new MapSqlParameterSource("rokOd", rokOd),
                prOboryMapper);
    }

    @Override
    public List<KombinaceDvouOboru> selectRozlozeniKombinaci(final int rokOd) {
        // The map lives only for this one query and is passed to every row's loadFromResultSet.
        // Rows within one call can share JedenZOboruKombinace objects by Long key, while separate
        // calls never share them.
        Map<Long, JedenZOboruKombinace> oboryCache = new HashMap<>(64);

        return getNamedParameterJdbcTemplate().query(
                SQL_SELECT_ROZLOZENI_KOMBINACI,
                new MapSqlParameterSource("rokOd", rokOd),
                (rs, rowNum) -> new KombinaceDvouOboru().loadFromResultSet(oboryCache, rs)
        );
    }

    @Override
    public PrObor selectPrObor(final GlobalIdnoRok globalIdnoRok) {
        // With the flag on, the statement is bound by globalIdno and rok. singleResult gives null
        // for no match and throws when more than one row matches.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ALL_PR_OBORY, new boolean[]{true /*volam z selectPrObor*/});
        Map<String, Object> m = new HashMap<>(10);
        m.put("globalIdno", globalIdnoRok.globalIdno());
        m.put("rok", globalIdnoRok.rok());
        return DataAccessUtils.singleResult(getNamedParameterJdbcTemplate().query(sql, m, prOboryMapper));
    }

    @Override
    public List<Spojovaci> selectSpojovaciUchazece(long osobIdno) {
        // Zero is taken to mean no osobIdno, and the query is skipped. The returned list is a new
        // mutable ArrayList.
        if (osobIdno == 0) {
            // bez osobIdno neni co hledat
            return new ArrayList<>();
        } else {
            return getJdbcTemplate().query(SQL_SELECT_SPOJOVACI_UCHAZECE, spojovaciMapper, osobIdno);
        }
    }

    @Override
    public PodanaPrihlaska selectPodanaPrihlaska(final long uchazecIdno) {
        // The first flag selects the by-uchazecIdno variant and the other three stay off. Only a
        // found application gets its grades and payments loaded; the grades are limited to this
        // application's own results.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PODANE_PRIHLASKY, new boolean[]{true, false, false, false});
        try {
            PodanaPrihlaska podanaPrihlaska = getNamedParameterJdbcTemplate().queryForObject(sql, Map.of("uchazecIdno", uchazecIdno), podanePrihlaskyMapper);
            nactiZnamkyRizeni(podanaPrihlaska, false /*nenacitat od ostatnich prihlasek*/);
            podanaPrihlaska.setPlatby(selectPlatbyProPrihlasku(podanaPrihlaska.getGlobalIdno(), podanaPrihlaska.getOsobIdno(), podanaPrihlaska.getRok()));
            return podanaPrihlaska;
        } catch (IncorrectResultSizeDataAccessException e) {
            // Zero rows also land here and return null silently. Only two or more rows are logged
            // as an error, and they too give null.
            if (e.getActualSize() > 1) {
                logger.error("Divne, select mel vratil maximalne 1 prihlasku a vratil jich: " + e.getActualSize() + ". uchazecIdno=" + uchazecIdno, e);
            }
            return null;
        }
    }

    @Override
    public List<PodanaPrihlaska> selectPodanePrihlasky(long osobIdno, final boolean eprihlasky, boolean papirove, Long jenGlobalIdno, String jenRok) {
        // The globalIdno/rok filter is switched on only when both values are given. One alone is
        // ignored, though it is still bound in the map.
        boolean filtrovatGlobalIdnoRok = (jenGlobalIdno != null) && (jenRok != null);
        // The two variants differ only in the third flag. With both sources wanted they are joined
        // with UNION ALL, so duplicates are kept. The trailing ORDER BY then sorts the combined
        // result by prijata, fakulta, kolo_pr_rizeni and priorita.
        String sqlPrWww = (!eprihlasky) ? null : SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PODANE_PRIHLASKY, new boolean[]{false, true, false, filtrovatGlobalIdnoRok});
        String sqlPr = (!papirove) ? null : SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PODANE_PRIHLASKY, new boolean[]{false, true, true, filtrovatGlobalIdnoRok});

        String sql = "";
        if (eprihlasky && papirove) sql = sqlPrWww + "\nUNION ALL\n" + sqlPr;
        else {
            if (eprihlasky) sql = sqlPrWww;
            else sql = sqlPr;
        }
        sql += "\n order by prijata, fakulta, kolo_pr_rizeni, priorita";

        Map<String, Object> map = new HashMap<>(4);
        map.put("osobIdno", osobIdno);
        map.put("globalIdno", jenGlobalIdno);
        map.put("rok", jenRok);

        List<PodanaPrihlaska> prihlasky = getNamedParameterJdbcTemplate().query(sql, map, podanePrihlaskyMapper);

        // Payments are fetched with a separate query per application. Ten applications cost ten
        // extra round trips, and a failure in any of them gives that application an empty list.
        for (PodanaPrihlaska prihlaska : prihlasky) {
            prihlaska.setPlatby(selectPlatbyProPrihlasku(prihlaska.getGlobalIdno(), prihlaska.getOsobIdno(), prihlaska.getRok()));
        }

        return prihlasky;
    }

    @Override
    public int selectPocetPrihlasekNaFakultu(long osobIdno, final String rok, final String fakulta) {
        // Counts the person's applications for one faculty and year. The value is unboxed into an
        // int.
        return getJdbcTemplate().queryForObject(SQL_SELECT_POCET_PRIHLASEK_FAK, Integer.class, osobIdno, rok, fakulta);
    }

    @Override
    public String selectFakultaProGlobalIdno(final long globalIdno, final String rok) {
        try {
            // Returns null when the procedure/year pair has no row.
            return getJdbcTemplate().queryForObject(SQL_SELECT_FAK_PRO_GLOBALIDNO, String.class, globalIdno, rok);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * The stored-procedure wrapper is built on first use from the current JdbcTemplate and then
     * kept in the field for later calls.
     */
    public KontrolaRCStoredProcedure getKontrolaRCStoredProcedure() {
        if (kontrolaRCStoredProcedure == null) {
            kontrolaRCStoredProcedure = new KontrolaRCStoredProcedure(getJdbcTemplate());
        }
        return kontrolaRCStoredProcedure;
    }

    @Override
    public void nactiZnamkyRizeni(Rizeni rizeni, boolean nacistIOdOstatnichPrihlasek) {
        // A null procedure is ignored. Otherwise its whole grade map is replaced with a freshly
        // read one.
        if (rizeni == null) return;
        Map<Long, PrVysledek> map = nactiZnamkyMap(rizeni, nacistIOdOstatnichPrihlasek);
        rizeni.setZnamky(map);
    }

    /**
     * Returns grades keyed by predmetIdno. If the query returns several rows for the same subject,
     * for example when grades from other applications are included, the row read last wins.
     */
    private Map<Long, PrVysledek> nactiZnamkyMap(Rizeni rizeni, boolean nacistIOdOstatnichPrihlasek) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZNAMKY_RIZENI, new boolean[]{nacistIOdOstatnichPrihlasek});
        Map<String, Object> m = new HashMap<>(10);
        m.put("globalIdno", rizeni.getGlobalIdno());
        m.put("osobIdno", rizeni.getOsobIdno());
        m.put("rok", rizeni.getRok());

        List<PrVysledek> list = getNamedParameterJdbcTemplate().query(sql,
                m,
                vysledekMapper);

        Map<Long, PrVysledek> result = new HashMap<>(list.size());
        for (PrVysledek vysledek : list) {
            result.put(vysledek.getPredmetIdno(), vysledek);
        }
        return result;
    }

    /**
     * Synchronizuje znamky rizeni do DB.
     */
    public void ulozZnamkyRizeni(Rizeni rizeni) {
        // aktualni stav v databazi
        Map<Long, PrVysledek> soucasnyStavDb = nactiZnamkyMap(rizeni, false);
        // stav v objektu rizeni, ktery chci mit v DB
        List<PrVysledek> pozadovanyStav = rizeni.getZnamkyList();
        List<PrVysledek> listToInsert = new ArrayList<>();
        List<PrVysledek> listToDelete = new ArrayList<>();
        List<PrVysledek> listToUpdate = new ArrayList<>();
        // Every subject in the wanted list is checked for duplicates before any statement runs. A
        // duplicate throws with the database still unchanged by this method.
        Set<Long> noveKlice = new HashSet<>(pozadovanyStav.size() * 2);

        for (PrVysledek item : pozadovanyStav) {
            // k jednomu predmetu smi byt nejvyse jedna znamka
            if (noveKlice.contains(item.getPredmetIdno())) {
                throw new IllegalStateException("Nove zadane znamky obsahuji vicekrat predmetIdno " + item.getPredmetIdno());
            }

            noveKlice.add(item.getPredmetIdno());
            if (!soucasnyStavDb.containsKey(item.getPredmetIdno())) { // znamka v DB neni, insert
                listToInsert.add(item);
            } else {
                // update jen pri zmene hodnoty
                PrVysledek aktualniItem = soucasnyStavDb.get(item.getPredmetIdno());
                // A null value on either side is replaced by the same fixed number before
                // comparing, so null against null counts as unchanged. Differences up to 0.0001
                // are ignored: 2.0 against 2.00005 causes no update, while 2.0 against 2.5 does.
                if (Math.abs((aktualniItem.getHodnota() == null ? -123.432 : aktualniItem.getHodnota())
                        - (item.getHodnota() == null ? -123.432 : item.getHodnota())) > 0.0001) {
                    listToUpdate.add(item);
                }
            }
        }
        for (PrVysledek actItem : soucasnyStavDb.values()) {
            if (!noveKlice.contains(actItem.getPredmetIdno())) {
                // znamky v DB, ktere v novem stavu nejsou - delete
                listToDelete.add(actItem);
            }
        }

        // Statements run in the order delete, update, insert, each with the key built by
        // getParamsMapRizeniZnamka. No affected-row counts are checked.
        for (PrVysledek prVysledek : listToDelete) {
            logger.info("Ukladam znamku k e-prihlasce. UchazecIdno=" + rizeni.getUchazecIdno() + ". Delete znamky: predmetIdno=" + prVysledek.getPredmetIdno());
            getNamedParameterJdbcTemplate().update(SQL_DELETE_ZNAMKA_RIZENI, getParamsMapRizeniZnamka(rizeni, prVysledek));

        }
        for (PrVysledek prVysledek : listToUpdate) {
            logger.info("Ukladam znamku k e-prihlasce. UchazecIdno=" + rizeni.getUchazecIdno() + ". Update znamky: predmetIdno=" + prVysledek.getPredmetIdno() + ", hodnota=" + prVysledek.getHodnota());
            getNamedParameterJdbcTemplate().update(SQL_UPDATE_ZNAMKA_RIZENI, getParamsMapRizeniZnamka(rizeni, prVysledek));
        }
        for (PrVysledek prVysledek : listToInsert) {
            logger.info("Ukladam znamku k e-prihlasce. UchazecIdno=" + rizeni.getUchazecIdno() + ". Insert znamky: predmetIdno=" + prVysledek.getPredmetIdno() + ", hodnota=" + prVysledek.getHodnota());
            getNamedParameterJdbcTemplate().update(SQL_INSERT_ZNAMKA_RIZENI, getParamsMapRizeniZnamka(rizeni, prVysledek));
        }
    }

    /**
     * Binds the procedure key (globalIdno, osobIdno, rok) together with one subject's id and
     * value. Delete, update and insert all take their parameters from this same map.
     */
    private Map<String, Object> getParamsMapRizeniZnamka(Rizeni rizeni, PrVysledek prVysledek) {
        Map<String, Object> m = new HashMap<>(10);
        m.put("globalIdno", rizeni.getGlobalIdno());
        m.put("osobIdno", rizeni.getOsobIdno());
        m.put("rok", rizeni.getRok());
        m.put("predmetIdno", prVysledek.getPredmetIdno());
        m.put("hodnota", prVysledek.getHodnota());
        return m;
    }

    @Override
    public Map kontrolaRC(String rodneCislo, int obcanstvi) {
        // Passes both values to the stored procedure and returns its output map unchanged.
        return getKontrolaRCStoredProcedure().execute(rodneCislo, obcanstvi);
    }

    /**
     * Vrati informace o programu k danemu STPRIDNO
     * Resi take oblasti vzdelavani - pro ruzne jazyky, viz. selectOblastiVzdelavaniProgramu(Long stpridno, String lang)
     *
     * @return Pokud nenalezne konkretni STPRIDNO, tak vraci null
     */
    @Override
    public PrProgram selectProgramInfo(final Long stpridno, final Locale locale) {
        // The locale is reduced to one of the two codes passed here, and that code selects the
        // language both for the programme query and for its education areas.
        String lang = StagBeanUtils.getLanguageVariant(locale, "CZ", "EN");
        Map<String, Object> params = new HashMap<>();
        params.put("stpridno", stpridno);
        params.put("lang", lang);

        PrProgram program;
        try {
            program = getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_PROGRAM_INFO, params, programMapper);
        } catch (IncorrectResultSizeDataAccessException e) {
            return null;
        }

        if (program != null) {
            program.setOblastiVzdelavani(selectOblastiVzdelavaniProgramu(stpridno, lang));
        }

        return program;
    }

    /**
     * Vrati udaje o oblasti vzdelavani ve zvolenem jazyce.
     * Text v DB je "Oblast vzdelavani;;;Tematicke okruhy"
     */
    public List<OblastVzdelavani> selectOblastiVzdelavaniProgramu(final Long stpridno, String lang) {
        Map<String, Object> params = new HashMap<>();
        params.put("stpridno", stpridno);
        params.put("lang", lang);
        try {
            // Any database error while reading the areas becomes an empty list, so the programme
            // itself is still returned.
            return getNamedParameterJdbcTemplate().query(SQL_SELECT_OBLASTI_VZDELAVANI, params, oblastiMapper);
        } catch (DataAccessException e) {
            return Collections.emptyList();
        }
    }

    /**
     * The text column is split on ";;;". For "Math;;;Algebra, Geometry" the name becomes "Math"
     * and the topics "Algebra, Geometry". Without the separator only the name is set, and any part
     * after the second is dropped. An SQLException yields an empty object rather than failing the
     * whole query.
     */
    public final static RowMapper<OblastVzdelavani> oblastiMapper = new RowMapper<OblastVzdelavani>() {
        @Override
        public OblastVzdelavani mapRow(final ResultSet rs, final int rowNum) throws SQLException {
            try {
                final String text = rs.getString("text");
                final String[] casti = text.split(";;;");
                OblastVzdelavani oblastVzdelavani = new OblastVzdelavani();
                oblastVzdelavani.setNazevOblasti(casti[0].trim());
                if (casti.length > 1) oblastVzdelavani.setTematickeOkruhy(casti[1].trim());
                return oblastVzdelavani;
            } catch (SQLException e) {
                return new OblastVzdelavani();
            }
        }
    };

    public final static RowMapper<PrVysledek> vysledekMapper = new RowMapper<PrVysledek>() {
        @Override
        public PrVysledek mapRow(final ResultSet resultSet, int i)
                throws SQLException {
            PrVysledek bean = new PrVysledek();
            bean.setPredmetIdno(resultSet.getLong("predmet_idno"));
            // getDouble returns 0 for SQL NULL, so the raw object is checked first to keep a
            // missing grade as null rather than 0.
            bean.setHodnota(resultSet.getObject("hodnota") == null ? null : resultSet.getDouble("hodnota"));

            // If the insert timestamp cannot be read, the error is logged and the grade is still
            // returned, only without its date.
            try {
                bean.setDateOfInsert(resultSet.getTimestamp("date_of_insert").toLocalDateTime());
            } catch (SQLException e) {
                logger.error(e);
            }
            return bean;
        }
    };

    public final static RowMapper<TypStudenta> typyStudentaMapper = new RowMapper<TypStudenta>() {
        @Override
        public TypStudenta mapRow(final ResultSet resultSet, int i)
                throws SQLException {
            TypStudenta bean = new TypStudenta();
            bean.setGlobalIdno(resultSet.getLong("global_idno"));
            bean.setRok(resultSet.getString("rok"));
            bean.setTypStudenta(resultSet.getString("typ_studenta"));
            // A NULL weight comes back as 0.0 from getDouble.
            bean.setVaha(resultSet.getDouble("vaha"));
            return bean;
        }
    };

    public final static RowMapper<Test> testMapper = new RowMapper<Test>() {
        @Override
        public Test mapRow(final ResultSet resultSet, int i)
                throws SQLException {
            Test bean = new Test();
            bean.setGlobalIdno(resultSet.getLong("global_idno"));
            bean.setPredmetIdno(resultSet.getLong("predmet_idno"));
            bean.setRok(resultSet.getString("rok"));
            bean.setZobrazitBez(resultSet.getString("zobrazit_bez"));
            bean.setZobrazitS(resultSet.getString("zobrazit_s"));
            bean.setZobrazitWWW(resultSet.getString("zobrazit_www"));
            bean.setPovinneWWW(resultSet.getString("povinne_www"));
            bean.setPredmetNazev(resultSet.getString("predmet_nazev"));
            bean.setPredmetNazevEn(resultSet.getString("predmet_nazev_an"));
            bean.setPredmetZkratka(resultSet.getString("predmet_zkratka"));
            bean.setPredmetPopis(resultSet.getString("predmet_popis"));
            // Minimum and maximum stay null when the column is NULL, so no limit is distinct from
            // a limit of 0.
            bean.setHodnotaMin(resultSet.getObject("hodnota_min_vkladana") != null ? resultSet.getDouble("hodnota_min_vkladana") : null);
            bean.setHodnotaMax(resultSet.getObject("hodnota_max_vkladana") != null ? resultSet.getDouble("hodnota_max_vkladana") : null);
            return bean;
        }
    };

    /**
     * All column reading is left to Uchazec.loadFromResultSet. Every use in this class then sets
     * the inDatabase flag itself.
     */
    public static final RowMapper<Uchazec> uchazecMapper = (resultSet, rowNum) -> new Uchazec().loadFromResultSet(resultSet);

    public static final RowMapper<PrProgram> programMapper = new RowMapper<PrProgram>() {
        @Override
        public PrProgram mapRow(ResultSet resultSet, int i) throws SQLException {
            PrProgram bean = new PrProgram();
            bean.setNazev(resultSet.getString("nazev"));
            bean.setKod(resultSet.getString("kodsp_i"));
            bean.setFakulta(resultSet.getString("fakulta"));
            bean.setForma(resultSet.getString("forma"));
            bean.setTyp(resultSet.getString("typ"));
            bean.setJazyk(resultSet.getString("jazyk"));
            bean.setTitul(resultSet.getString("titul_zkr"));
            // NULL lengths and counts come back as 0 from getDouble and getInt.
            bean.setStandardniDelka(resultSet.getDouble("stand_delka"));
            bean.setMaxDelka(resultSet.getDouble("max_delka"));
            bean.setProfilProgramu(resultSet.getString("profil_programu"));
            bean.setPocetPrijimanych(resultSet.getInt("pocet_prijimanych"));
            bean.setPocetPrijimanychPoznamka(resultSet.getString("pocet_prijimanych_poznamka"));
            bean.setPozadZdrZpusobilost(resultSet.getString("pozadovana_zdr_zpusobilost"));
            bean.setPozadavkyRovnyPristup(resultSet.getString("pozadavky_rovny_pristup_zdr"));
            bean.setProfilAbsolventa(resultSet.getString("profil_absolventa"));
            bean.setMoznePracovniPozice(resultSet.getString("mozne_pracovni_pozice"));
            bean.setPredpokladUplatnitelnosti(resultSet.getString("predpoklad_uplatnitelnosti"));
            bean.setRegulovanePovolani(resultSet.getString("regulovane_povolani"));
            return bean;
        }
    };

    public static class RizeniMapper implements RowMapper<Rizeni> {
        @Override
        public Rizeni mapRow(ResultSet resultSet, int i) throws SQLException {
            Rizeni bean = new Rizeni();
            mapRizeni(bean, resultSet, i);
            return bean;
        }

        /**
         * Static so that podanePrihlaskyMapper can fill the procedure part of its subclass bean
         * from the same row. The current priority is read from priorita_aktualni, while the
         * priorita column is kept as the original priority.
         */
        static void mapRizeni(Rizeni bean, ResultSet resultSet, int i) throws SQLException {
            bean.setDoktPracZkr(resultSet.getString("dokt_prac_zkr"));
            bean.setDoktStplNazev(resultSet.getString("dokt_stpl_nazev"));
            bean.setDoktUcitIdno(resultSet.getObject("dokt_ucitidno") == null ? null : resultSet.getLong("dokt_ucitidno"));
            bean.setGlobalIdno(resultSet.getLong("global_idno"));
            bean.setJazyk(resultSet.getString("jazyk"));
            bean.setOsobIdno(resultSet.getLong("osob_idno"));
            bean.setPoznamka(resultSet.getString("poznamka"));
            bean.setPoznamkaProUchazece(resultSet.getString("poznamka_pro_uchazece"));
            bean.setTypStudenta(resultSet.getString("typ_studenta"));
            bean.setOdkudZnaSkolu(resultSet.getString("odkud_zna_skolu"));
            bean.setPriorita(resultSet.getInt("priorita_aktualni"));
            bean.setPrioritaPuvodni(resultSet.getInt("priorita"));
            bean.setRok(resultSet.getString("rok"));
            bean.setUchazecIdno(resultSet.getLong("uchazec_idno"));
            bean.setZadaOKolej(resultSet.getString("zada_o_kolej"));
            bean.setPrijata(resultSet.getString("prijata"));
            bean.setFakulta(resultSet.getString("fakulta"));
            bean.setKoloPrRizeni(resultSet.getInt("kolo_pr_rizeni"));
            bean.setInfoKladneRozhodnuti(resultSet.getString("info_kladne_rozhodnuti_v_is"));
            bean.setNostrifikace(resultSet.getString("nostrifikace"));

            try {
                // If the payer columns cannot be read, an empty PlatceFirmaUdaje is set, so the
                // procedure field is never null.
                final PlatceFirmaUdaje platceFirmaUdaje = (new PlatceFirmaUdaje()).loadFromResultSet(resultSet);
                bean.setPlatceFirmaUdaje(platceFirmaUdaje);
            } catch (SQLException e) {
                // udaje o platci nelze nacist, pouziji se prazdne
                bean.setPlatceFirmaUdaje(new PlatceFirmaUdaje());
            }


            // Every row mapped here counts as stored. That includes submitted applications,
            // because they go through this method too.
            bean.setInDatabase(true);
        }
    }

    public final static RowMapper<Rizeni> rizeniMapper = new RizeniMapper();

    /**
     * A single row fills three layers: the procedure fields, the application's own columns, and a
     * nested PrObor, which in turn covers the Spojovaci columns. The statement must therefore
     * return every column that all three mappers read. Flag columns holding "A" become true and
     * anything else becomes false.
     */
    private final static RowMapper<PodanaPrihlaska> podanePrihlaskyMapper = (resultSet, rowNum) -> {
        PodanaPrihlaska bean = new PodanaPrihlaska();
        RizeniMapper.mapRizeni(bean, resultSet, rowNum);
        bean.setJmenoPrijmeni(resultSet.getString("jmeno_prijmeni"));
        bean.setAdresa(resultSet.getString("adresa"));
        // Timestamps are turned into date-only values, and a NULL column leaves the field null.
        bean.setPouzivatDatumOd(resultSet.getObject("pouzivat_datum") == null ? null : new LocalDate(resultSet.getTimestamp("pouzivat_datum")));
        bean.setDeadlinePrihlaska(resultSet.getObject("deadline_prihlaska") == null ? null : new LocalDate(resultSet.getTimestamp("deadline_prihlaska")));
        bean.setDeadlinePlatba(resultSet.getObject("deadline_platba") == null ? null : new LocalDate(resultSet.getTimestamp("deadline_platba")));
        bean.setDatumNaroz(resultSet.getString("datum_naroz"));
        bean.setRodneCislo(resultSet.getString("rodne_cislo"));
        bean.setUrl(resultSet.getString("url"));
        bean.setKompletni(resultSet.getString("kompletni"));
        bean.setLzeMazatPoTerminu("A".equals(resultSet.getString("lzeMazatPoTerminu")));
        bean.setPouzePrevedenaBezEPrihlasky("A".equals(resultSet.getString("pouzePrevedenaBezEPrihlasky")));

        bean.setPrObor(new PrObor());
        PROboryMapper.mapPrObor(bean.getPrObor(), resultSet, rowNum);
        return bean;
    };

    private static final RowMapper<PlatbaProEprihlasku> platbaMapper = (resultSet, rowNum) -> {
        PlatbaProEprihlasku bean = new PlatbaProEprihlasku();
        bean.setDruhPredpisu(resultSet.getString("druh_predpisu"));
        // Emptiness is tested on the column's string form before calling getDate, so a NULL date
        // leaves platnostOd unset.
        if (!HelperFunctions.isEmpty(resultSet.getString("platnost_od"))) bean.setPlatnostOd(resultSet.getDate("platnost_od").toLocalDate());
        bean.setZaplaceno(resultSet.getString("zaplaceno_column"));
        bean.setSpecSymbol(resultSet.getString("spec_symbol"));
        bean.setSpecSymbol10(resultSet.getString("spec_symbol_10"));
        bean.setUcet(resultSet.getString("ucet"));
        bean.setUcetIBAN(resultSet.getString("ucet_iban"));
        bean.setUcet16(resultSet.getString("ucet_16"));
        bean.setUcetAdresa(resultSet.getString("ucet_adresa"));
        bean.setUcetBanka(resultSet.getString("ucet_banka"));
        bean.setUcetBanka4(resultSet.getString("ucet_banka_4"));
        bean.setVarSymbol(resultSet.getString("var_symbol"));
        bean.setVarSymbol10(resultSet.getString("var_symbol_10"));
        bean.setKonstSymbol(resultSet.getString("konst_symbol"));
        bean.setKonstSymbol4(resultSet.getString("konst_symbol_4"));
        bean.setCastka(resultSet.getString("castka"));
        bean.setCastkaSlovne(resultSet.getString("castka_slovne"));
        bean.setCastka8(resultSet.getString("castka_8"));
        bean.setUcetMena(resultSet.getString("ucet_mena"));
        bean.setUcetSWIFT(resultSet.getString("ucet_swift"));
        bean.setPlatcePopis(resultSet.getString("platce_popis"));
        // A NULL pairing count comes back as 0.
        bean.setPocetParovani(resultSet.getInt("pocet_parovani"));
        bean.setPlatbaIdno(resultSet.getLong("platba_idno"));
        bean.setPovolitPlatebniBranu(resultSet.getString("povolit_platebni_branu"));
        bean.setPouceni(resultSet.getString("pouceni"));

        return bean;
    };

    public static class SpojovaciMapper implements RowMapper<Spojovaci> {
        @Override
        public Spojovaci mapRow(ResultSet resultSet, int i) throws SQLException {
            Spojovaci bean = new Spojovaci();
            mapSpojovaci(bean, resultSet, i);
            return bean;
        }

        /**
         * Public and static because PROboryMapper.mapPrObor calls it first on its own PrObor bean.
         * For that call to compile, PrObor must be a subtype of Spojovaci.
         */
        public static void mapSpojovaci(Spojovaci bean, ResultSet resultSet, int i) throws SQLException {
            bean.setEprDeadlinePrihlaska(resultSet.getObject("epr_deadline_prihlaska") == null ? null : new LocalDate(resultSet.getTimestamp("epr_deadline_prihlaska")));
            bean.setEprPouzivat(resultSet.getString("epr_pouzivat"));
            bean.setEprPouzivatDatum(resultSet.getObject("epr_pouzivat_datum") == null ? null : new LocalDate(resultSet.getTimestamp("epr_pouzivat_datum")));
            bean.setGlobalIdno(resultSet.getLong("global_idno"));
            // The optional ids are kept as null when their column is NULL, instead of the 0 that
            // getLong would give.
            bean.setKombIdno(resultSet.getObject("kombidno") == null ? null : resultSet.getLong("kombidno"));
            bean.setMisto(resultSet.getString("misto"));
            bean.setNazev(resultSet.getString("nazev"));
            bean.setOborIdno(resultSet.getObject("oboridno") == null ? null : resultSet.getLong("oboridno"));
            bean.setPredpisIdno(resultSet.getObject("predpis_idno") == null ? null : resultSet.getLong("predpis_idno"));
            bean.setRok(resultSet.getString("rok"));
            bean.setStprIdno(resultSet.getLong("stpridno"));
            bean.setWebUrl(resultSet.getString("web_url"));
            bean.setFakulta(resultSet.getString("fakulta"));
            bean.setTypProgramu(resultSet.getString("typ_programu"));
            bean.setProgramKod(resultSet.getString("programKod"));

            bean.setEprInfoPlatba(resultSet.getString("epr_info_platba"));
            bean.setEprInfoZnamky(resultSet.getString("epr_info_znamky"));
            bean.setEprInfoSS(resultSet.getString("epr_info_ss"));
            bean.setEprInfoVS(resultSet.getString("epr_info_vs"));

            bean.setEprZobrazovatTiskPrihlasky(resultSet.getString("epr_zobrazovat_tisk_prihlasky"));
            bean.setEprPovinnyTiskPrihlasky(resultSet.getString("epr_povinny_tisk_prihlasky"));
            bean.setEprInfoTisk(resultSet.getString("epr_info_tisk"));

            bean.setEprZobrazovatTypStudenta(resultSet.getString("epr_zobrazovat_typ_studenta"));
            bean.setEprPovinnyTypStudenta(resultSet.getString("epr_povinny_typ_studenta"));
            bean.setEprInfoTypStudenta(resultSet.getString("epr_info_typ_studenta"));

            bean.setEprInfoObecneCz(resultSet.getString("epr_info_obecne_cz"));
            bean.setEprInfoObecneAn(resultSet.getString("epr_info_obecne_an"));

            bean.setEprZasilatEmail(resultSet.getString("epr_zasilat_email"));

            bean.setDeadlinePredmetySoubory(resultSet.getObject("epr_deadline_soubory_predmety") == null ? null : new LocalDate(resultSet.getTimestamp("epr_deadline_soubory_predmety")));

            bean.setKoloPrRizeni(resultSet.getInt("kolo_pr_rizeni"));
            // Only the value "A" turns the shortened print version on.
            bean.setZkracenaVerzeTisku("A".equals(resultSet.getString("zkracena")));

            bean.setSouboryUrl(resultSet.getString("epr_url_soubory"));

            // prijimaci obor
            bean.setPrijimaciOborZkratka(resultSet.getString("prijimaci_obor_zkratka"));
            bean.setPrijimaciOborPopis(resultSet.getString("prijimaci_obor_popis"));
            bean.setPrijimaciOborIkona(resultSet.getString("prijimaci_obor_ikona"));

            bean.setVzorecProKoho(resultSet.getString("vzorec_pro_koho"));

            bean.setZtotozneniSystem(resultSet.getString("ztotozneni_system"));
        }
    }

    public final static RowMapper<Spojovaci> spojovaciMapper = new SpojovaciMapper();

    public static class PROboryMapper implements RowMapper<PrObor> {
        @Override
        public PrObor mapRow(ResultSet resultSet, int i) throws SQLException {
            PrObor bean = new PrObor();
            mapPrObor(bean, resultSet, i);
            return bean;
        }

        /**
         * Fills the inherited Spojovaci fields first and then adds the programme and field
         * columns. Only cena_prihlasky_text and uzly_stromu_ids may be missing from the query; any
         * other missing column throws.
         */
        public static void mapPrObor(PrObor bean, ResultSet resultSet, int i) throws SQLException {

            SpojovaciMapper.mapSpojovaci(bean, resultSet, i);

            bean.setFakultaTxt(resultSet.getString("fakultaTxt"));
            bean.setFakultaTxtAn(resultSet.getString("fakultaTxtAn"));

            bean.setForma(resultSet.getString("forma"));
            bean.setTyp(resultSet.getString("typ"));
            bean.setProgramNazev(resultSet.getString("programNazev"));
            bean.setProgramNazevAn(resultSet.getString("programNazevAn"));
            bean.setZdrZpusobilostKomentar(resultSet.getString("pozadZdrZpusobilost"));
            bean.setOborZkratka(resultSet.getString("oborZkratka"));
            bean.setOborCislo(resultSet.getString("oborCislo"));
            bean.setOborNazev(resultSet.getString("oborNazev"));
            bean.setOborNazevAn(resultSet.getString("oborNazevAn"));
            bean.setJazyk(resultSet.getString("jazyk_programu"));
            bean.setTitul(resultSet.getString("titul"));
            bean.setAkredSCislemOboru(resultSet.getString("akred_s_cislem_oboru"));
            bean.setAkredPoNovele(resultSet.getString("akreditace_po_novele"));
            bean.setPoznamkaVerejnaKomise(resultSet.getString("poznamka_verejna_komise"));
            try {
                bean.setCenaPrihlasky(resultSet.getString("cena_prihlasky_text"));
            } catch (SQLException ex) {
                // sloupec nemusi byt v dotazu, chyba se ignoruje
            }
            try {
                String uzlyStromuIds = resultSet.getString("uzly_stromu_ids");
                if (!HelperFunctions.isEmpty(uzlyStromuIds)) {
                    // The comma list is trimmed and parsed into a set, so "3, 7,3" becomes {3, 7}.
                    // One non-numeric item makes parsing fail, and the set is then not set at all,
                    // leaving the earlier value in place.
                    bean.setUzlyStromuIds(Arrays.stream(uzlyStromuIds.split(","))
                            .map(String::trim).map(Long::parseLong)
                            .collect(Collectors.toSet()));
                }
            } catch (Exception ex) {
                // chybejici sloupec nebo neplatny seznam se ignoruje
            }
        }
    }

    public final static RowMapper<PrObor> prOboryMapper = new PROboryMapper();

    @Override
    public List<UzelStromuNew> selectUzlyStromuNew() {
        // Each row is turned into its bean by UzelStromuNew.loadFromResultSet.
        return getJdbcTemplate().query(SQL_SELECT_UZLY_STROMU,
                (rs, rowNum) -> new UzelStromuNew().loadFromResultSet(rs)
        );
    }

    @Override
    public List<PlatbaProEprihlasku> selectPlatbyProPrihlasku(long globalIdno, long osobIdno, String rok) {
        // Database errors are logged and give an empty list, so an application is still shown,
        // without payments.
        try {
            Map<String, Object> params = new HashMap<>(8);
            params.put("globalIdno", globalIdno);
            params.put("osobIdno", osobIdno);
            params.put("rok", rok);

            return getNamedParameterJdbcTemplate().query(SQL_SELECT_PLATBY_PRIHLASKA, params, platbaMapper);
        } catch (DataAccessException e) {
            logger.error(e);
            return Collections.emptyList();
        }
    }

    @Override
    public EprInfoProSoubory selectEPrihlaskaInfoProSoubory(long uchazecIdno) {
        try {
            // Zero rows give null, while more than one row throws
            // IncorrectResultSizeDataAccessException to the caller.
            return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_EPR_INFO_SOUBORY, Map.of("uchazecIdno", uchazecIdno),
                    (resultSet, rowNum) -> {
                        EprInfoProSoubory bean = new EprInfoProSoubory();
                        bean.setGlobalIdno(resultSet.getLong("globalIdno"));
                        bean.setRok(resultSet.getString("rok"));
                        bean.setPrijata("A".equals(resultSet.getString("prijata")));
                        bean.setDeadlinePredmetySoubory(resultSet.getObject("epr_deadline_soubory_predmety") == null ? null : new LocalDate(resultSet.getTimestamp("epr_deadline_soubory_predmety")));
                        bean.setOsobIdno(resultSet.getLong("osobIdno"));
                        return bean;
                    });
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public PozadavkyPrOboru selectPozadavkyOboru(long globalidno, String rok, String typProgramu) {
        Map<String, Object> params = new HashMap<>(8);
        params.put("globalidno", globalidno);
        params.put("rok", rok);

        // typProgramu is not bound into the statement; it is passed to loadFromResultSet. There is
        // no catch here, so a missing row throws EmptyResultDataAccessException to the caller.
        return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_POZADAVKY_OBORU, params,
                (rs, rowNum) -> {
                    PozadavkyPrOboru pozadavkyPrOboru = new PozadavkyPrOboru();
                    pozadavkyPrOboru.loadFromResultSet(rs, typProgramu);
                    return pozadavkyPrOboru;
                });
    }

    @Override
    public String selectRodneCisloByOrionIdentifikator(String orionIdentity) {
        Map<String, Object> params = new HashMap<>(8);
        params.put("identifikator", orionIdentity);

        try {
            // Returns null when no birth number belongs to the identifier.
            return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_RC_BY_ORI_ID, params, String.class);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * Vyhodnoti pro danou osobu a prijimaci obor vzorec urceny vzorecProKoho.
     * Pri chybe vyhodnoceni vraci "1".
     */
    @Override
    public String vyhodnotVzorecPrijimacky(long osobIdno, long globalIdno, String rok, String vzorecProKoho) {
        try {
            // Any DataAccessException lands in the catch below, including an empty or multi-row
            // result, and the caller then receives "1".
            return getJdbcTemplate().queryForObject(SQL_VYHODNOT_VZOREC_PRIJIMACKY, String.class, osobIdno, globalIdno, rok, vzorecProKoho);
        } catch (DataAccessException e) {
            // nevyhazuju error, ber, ze 1
            logger.error("Chyba pri vyhodnoceni vzorce pro prijimackky, v eprihlasce ale chybu nehlasim a akceptuji uchazece.", e);
            return "1";
        }
    }

    @Override
    public PrijatyUchazecDalsiOsUdaje selectPrijatyUchazecDalsiOsUdaje(long osobIdno) {
        // BeanPropertyRowMapper fills the bean by matching column names to its properties.
        // singleResult gives null for no row and throws when there are more.
        return DataAccessUtils.singleResult(getNamedParameterJdbcTemplate().query(SQL_SELECT_DALSI_OS_UDAJE,
                new MapSqlParameterSource(Map.of("osobIdno", osobIdno)),
                new BeanPropertyRowMapper<>(PrijatyUchazecDalsiOsUdaje.class)));
    }

    @Override
    public void updatePrijatyUchazecDalsiOsUdaje(PrijatyUchazecDalsiOsUdaje udaje, boolean smiEditovatTituly) {
        logger.info("Aktualizace dalsich os. udaju uchazecem: " + udaje);
        // The flag switches the titles part of the update. The affected-row count is not checked,
        // so an update that matches no row passes silently.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_DALSI_OS_UDAJE, new boolean[]{smiEditovatTituly});
        getNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(udaje));
    }

    @Override
    public MuzeZapsatState isMuzeZapsatObor(long osobIdno, long globalIdno, String rok) {
        Map<String, Object> params = new HashMap<>(8);
        params.put("globalIdno", globalIdno);
        params.put("osobIdno", osobIdno);
        params.put("rok", rok);

        try {
            String state = getNamedParameterJdbcTemplate().queryForObject(SQL_MUZE_ZAPSAT_PR_OBOR, params, String.class);
            // "Zapsan" maps to JIZ_ZAPSAN and "Ano" to ANO. Any other text, including null, maps
            // to NE.
            return "Zapsan".equals(state) ? MuzeZapsatState.JIZ_ZAPSAN : "Ano".equals(state) ? MuzeZapsatState.ANO : MuzeZapsatState.NE;

        } catch (IncorrectResultSizeDataAccessException e) {
            // bez jednoznacneho vysledku se zapis povoli
            return PrihlaskaDAO.MuzeZapsatState.ANO;
        }
    }

    @Override
    public boolean isMaOsobaPrihlasku(long osobIdno, long uchazecIdno) {
        // True only when the count is exactly 1. A count of 0 or 2 both give false.
        return 1 == getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_MA_OSOBA_PRIHLASKU, Map.of("osobIdno", osobIdno, "uchazecIdno", uchazecIdno), Integer.class);
    }


    /**
     * Zapise zdravotni specifika uchazece. Podle shody (equals) se stavem v DB rozhodne, co smazat a co vlozit. Nikdy
     * nedela zadny update.
     * Pokud uz konkretni specifikum v DB je (ORA-20849), jeho vlozeni se preskoci.
     */
    private void updateZdravotniSpecifikaUchazece(long osobIdno, List<ZdrSpecifikum> specifika) {
        // A null list means no specifics wanted, so every specific now stored for the person is
        // deleted.
        if (specifika == null) specifika = new ArrayList<>();

        // The stored state is read with anonymised records excluded. Membership in both directions
        // is decided by ZdrSpecifikum.equals.
        Uchazec uchazecDbStav = selectUchazecByOsobIdno(osobIdno, true);
        List<ZdrSpecifikum> specifikaDb = uchazecDbStav.getZdrSpecifikaList();


        // Example: the database holds {A, B} and the wanted list is {B, C}, so A is deleted, C is
        // inserted and B is left alone.
        List<ZdrSpecifikum> specifikaForDelete = new ArrayList<>(2);
        List<ZdrSpecifikum> specifikaForInsert = new ArrayList<>(2);

        // vybrat, ktere specifiky budu mazat
        for (ZdrSpecifikum actDb : specifikaDb) {
            if (!specifika.contains(actDb))
                specifikaForDelete.add(actDb);
        }

        // vybrat, ktere specifiky budu vkladat
        for (ZdrSpecifikum newStav : specifika) {
            if (!specifikaDb.contains(newStav))
                specifikaForInsert.add(newStav);
        }

        // delete
        for (ZdrSpecifikum zdrSpecifikum : specifikaForDelete) {
            logger.info("Odebiram zdravotni specifikaci uchazece: " + zdrSpecifikum);
            // osobIdno is written into each specific before binding, because the statement takes
            // all its parameters from the bean's properties. This changes the objects held in the
            // caller's list.
            zdrSpecifikum.setOsobIdno(osobIdno);
            try {
                // A failed delete is logged and the loop goes on. The exception never reaches the
                // caller, so the surrounding transaction is not aborted by it.
                getNamedParameterJdbcTemplate().update(SQL_DELETE_ZDR_SPECIFIKA, new BeanPropertySqlParameterSource(zdrSpecifikum));
            } catch (Exception e) {
                logger.errorNoMessage("Chyba pri deletu zdravotnich specifik", e);
            }
        }

        // insert
        for (ZdrSpecifikum zdrSpecifikum : specifikaForInsert) {
            logger.info("Vkladam zdravotni specifikaci uchazece: " + zdrSpecifikum);
            zdrSpecifikum.setOsobIdno(osobIdno);
            try {
                getNamedParameterJdbcTemplate().update(SQL_INSERT_ZDR_SPECIFIKUM, new BeanPropertySqlParameterSource(zdrSpecifikum));
            } catch (Exception e) {
                // The error code is found by searching the exception message text. Any other
                // insert failure is logged and skipped like a failed delete.
                if (StringUtils.contains(e.getMessage(), "ORA-20849")) {
                    // specifikum uz v DB je, ignoruji
                    continue;
                }

                logger.errorNoMessage("Chyba pri insertu zdravotnich specifik", e);
            }

        }
    }

}
