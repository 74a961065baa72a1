/*
 * Reads and writes teaching-material documents and their links to course variants through the
 * Spring JDBC templates inherited from NamedParameterJdbcDaoSupport. Most statements come from the
 * public static SQL fields, which start as null, so each must be assigned before a method that
 * runs it is called. One shared row mapper turns document rows into Dokument objects, and the
 * grouping queries reuse it to collect documents into maps keyed by department and subject text or
 * by link name. Links live in UPA_PRED_MATER_SPOJ keyed by document id, so deleting a document
 * clears its links first.
 */
package cz.zcu.stag.dao.materialy;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.incrementer.OracleSequenceMaxValueIncrementer;

public class MaterialyDAOImpl extends NamedParameterJdbcDaoSupport implements MaterialyDAO {

    /**
     * Each method binds its arguments in the order its statement's placeholders expect; for
     * example, SQL_SELECT_ROKY_UCITELE receives ucitidno three times, so it needs exactly three
     * positional parameters. These fields are static and non-final, so one assignment is shared by
     * every instance.
     */
    public static String SQL_INSERT_DOKUMENT = null;
    public static String SQL_INSERT_VAZBA = null;
    public static String SQL_UPDATE_DOKUMENT = null;
    public static String SQL_SELECT_PREDMETY_UCITELE = null;
    public static String SQL_SELECT_PREDMETY_KATEDRY = null;
    public static String SQL_SELECT_VAZBY = null;
    public static String SQL_SELECT_VSECHNY_PREDMETY = null;
    public static String SQL_SELECT_DOKUMENTY_STUDENTA = null;
    public static String SQL_SELECT_UCITELE_KATEDRY = null;
    public static String SQL_SELECT_ROKY_UCITELE = null;
    public static String SQL_SELECT_MATERIALY_K_PRAXI = null;
    public static String SQL_SELECT_MATERIALY_K_PRACOVISTI = null;
    public static String SQL_SELECT_PROGRAMY_UCITELE = null;
    public static String SQL_SELECT_PREDMETY_PROGRAMU = null;
    public static String SQL_SELECT_UCITELE_PROGRAMU = null;
    public static String SQL_SELECT_UCITEL = null;
    public static String SQL_SELECT_VAZBY_VEREJNE = null;

    // RowMapper pro Dokument
    private RowMapper<Dokument> dokumentRowMapper = new RowMapper<Dokument>() {
        @Override
        public Dokument mapRow(ResultSet resultSet, int i) throws SQLException {
            Dokument dokument = new Dokument();
            dokument.setIdSouboru(resultSet.getLong("id_souboru"));
            dokument.setUcitidno(resultSet.getLong("ucitidno"));
            dokument.setNazevSouboru(resultSet.getString("nazev_souboru"));
            dokument.setNazevSouboruPuvodni(resultSet.getString("nazev_souboru_puvodni"));
            dokument.setPopis(resultSet.getString("popis"));
            dokument.setUrl(resultSet.getString("url"));
            dokument.setOwner(resultSet.getString("owner"));
            // zverejnit and zverejnit_u must be non-null in every mapped row, because toUpperCase
            // is called on them directly; a stored "a" comes back as "A".
            dokument.setZverejnit(resultSet.getString("zverejnit").toUpperCase());
            dokument.setZverejnitU(resultSet.getString("zverejnit_u").toUpperCase());
            dokument.setVelikost(resultSet.getString("velikost"));
            dokument.setInsert(resultSet.getDate("date_of_insert"));
            dokument.setDelete(resultSet.getDate("date_of_delete"));
            dokument.setUcitel(resultSet.getString("ucitel"));
            return dokument;
        }
    };

    @Override
    public Dokument selectByID(Long id) {
        // queryForObject requires exactly one row: none raises EmptyResultDataAccessException and
        // several raise IncorrectResultSizeDataAccessException.
        return getJdbcTemplate().queryForObject("select m.*,'foo' as ucitel from upa_pred_materialy m where id_souboru = ?", dokumentRowMapper, id);
    }

    @Override
    public List<String> selectRokyKatedra(String pracoviste) {
        // Returns each rok_varianty value of pred_varianty once, as text, ordered from the highest
        // year down.
        return getJdbcTemplate().query("select distinct p.rok_varianty" +
                " from pred_varianty p" +
                " where p.prac_zkr = :katedra" +
                " order by p.rok_varianty desc", new RowMapper<String>() {
            @Override
            public String mapRow(ResultSet resultSet, int i) throws SQLException {
                return resultSet.getString("rok_varianty");

            }
        }, pracoviste);
    }

    @Override
    public List<String> selectRokyUcitele(Long ucitidno) {
        // The teacher id is bound three times, once per placeholder in SQL_SELECT_ROKY_UCITELE.
        return getJdbcTemplate().query(SQL_SELECT_ROKY_UCITELE, new RowMapper<String>() {
            @Override
            public String mapRow(ResultSet resultSet, int i) throws SQLException {
                return resultSet.getString("rok_varianty");

            }
        }, ucitidno, ucitidno, ucitidno);
    }

    @Override
    public List<Dokument> selectDokumentyUcitele(Long ucitidno) {
        // Lists one teacher's documents, newest insert first; the ucitel column the mapper needs
        // is produced by the database function fn_get_ucitel.
        return getJdbcTemplate().query("select m.*,fn_get_ucitel(m.ucitidno,'JP','A') as ucitel from upa_pred_materialy m where m.ucitidno =? order by m.date_of_insert desc", dokumentRowMapper, ucitidno);
    }

    @Override
    public Long getNextDokumentId() {
        // A new incrementer is built per call and takes the next value of sequence upa_idsoub_seq.
        // insertDokument binds idSouboru exactly as set on the Dokument, so the id has to be
        // assigned before inserting, for example from this method.
        OracleSequenceMaxValueIncrementer pk = new OracleSequenceMaxValueIncrementer(getDataSource(), "upa_idsoub_seq");
        return pk.nextLongValue();
    }

    @Override
    public void deleteDokument(Long dokumentIdno) {
        // Link rows go first so that no UPA_PRED_MATER_SPOJ row is left pointing at the removed
        // document id. The two deletes are separate statements and are atomic only inside a
        // caller's transaction.
        getJdbcTemplate().update("delete from UPA_PRED_MATER_SPOJ where id_souboru =?", dokumentIdno);
        getJdbcTemplate().update("delete from upa_pred_materialy where id_souboru = ?", dokumentIdno);
    }

    @Override
    public void insertDokument(Dokument dokument) {
        // Twelve values, in the order SQL_INSERT_DOKUMENT expects them: id, delete date, insert
        // date, file name, original file name, owner, description, url, teacher id, size and the
        // two publish flags.
        getJdbcTemplate().update(
                SQL_INSERT_DOKUMENT,
                dokument.getIdSouboru(),
                dokument.getDelete(),
                dokument.getInsert(),
                dokument.getNazevSouboru(),
                dokument.getNazevSouboruPuvodni(),
                dokument.getOwner(),
                dokument.getPopis(),
                dokument.getUrl(),
                dokument.getUcitidno(),
                dokument.getVelikost(),
                dokument.getZverejnit(),
                dokument.getZverejnitU());
    }

    @Override
    public void updateDokument(Dokument dokument) {
        // Ten values; owner and ucitidno are not passed, and idSouboru is bound last.
        getJdbcTemplate().update(SQL_UPDATE_DOKUMENT,
                dokument.getVelikost(),
                dokument.getPopis(),
                dokument.getUrl(),
                dokument.getNazevSouboru(),
                dokument.getNazevSouboruPuvodni(),
                dokument.getInsert(),
                dokument.getDelete(),
                dokument.getZverejnit(),
                dokument.getZverejnitU(),
                dokument.getIdSouboru()
        );
    }

    @Override
    public List<Predmet> selectPredmetyUcitele(Long ucitidno, String rok) {
        // ucitidno fills the first three placeholders and rok the fourth.
        return getJdbcTemplate().query(SQL_SELECT_PREDMETY_UCITELE, (resultSet, i) ->
                mapPredmet(resultSet), ucitidno, ucitidno, ucitidno, rok);
    }

    @Override
    public List<Predmet> selectPredmetyKatedry(String katedra, String rok) {
        return getJdbcTemplate().query(SQL_SELECT_PREDMETY_KATEDRY, (resultSet, i) ->
                mapPredmet(resultSet), katedra, rok);
    }

    /**
     * Both SQL_SELECT_PREDMETY_UCITELE and SQL_SELECT_PREDMETY_KATEDRY must return the columns
     * katedra, predmet, rok_varianty, cz_nazev and en_nazev.
     */
    private Predmet mapPredmet(ResultSet resultSet) throws SQLException {
        Predmet predmet = new Predmet();
        predmet.setKatedra(resultSet.getString("katedra"));
        predmet.setPredmet(resultSet.getString("predmet"));
        predmet.setRokVarianty(resultSet.getString("rok_varianty"));
        predmet.setCzNazev(resultSet.getString("cz_nazev"));
        predmet.setEnNazev(resultSet.getString("en_nazev"));
        return predmet;
    }

    @Override
    public void insertVazba(DokumentVazba dokumentVazba) {
        // Each :name in SQL_INSERT_VAZBA is resolved from the DokumentVazba getter of the same
        // property name.
        getNamedParameterJdbcTemplate().update(SQL_INSERT_VAZBA, new BeanPropertySqlParameterSource(dokumentVazba));
    }

    @Override
    public void deleteVazba(DokumentVazba dokumentVazbaPredmet) {
        // Removes one link, matched on document id, department (prac_zkr), subject (zkr_predm) and
        // variant year.
        getJdbcTemplate().update("delete from UPA_PRED_MATER_SPOJ where id_souboru = ? and prac_zkr=? and zkr_predm = ? and rok_varianty = ?", dokumentVazbaPredmet.getIdSouboru(), dokumentVazbaPredmet.getKatedra(), dokumentVazbaPredmet.getPredmet(), dokumentVazbaPredmet.getRokVarianty());
    }


    @Override
    public Map<Long, List<DokumentVazba>> selectVazby(Long ucitidno, String rok) {
        // The row callback returns null and fills the map as a side effect, so the list that query
        // builds is discarded. Rows (5,A), (7,B), (5,C) give {5=[A,C], 7=[B]}: lists keep
        // result-set order, but HashMap key order is unspecified.
        Map<Long, List<DokumentVazba>> result = new HashMap<>();

        getJdbcTemplate().query(SQL_SELECT_VAZBY, (rs, rowNum) -> {
            DokumentVazba dokumentVazbaPredmet = new DokumentVazba();
            dokumentVazbaPredmet.setIdSouboru(rs.getLong("id_souboru"));
            dokumentVazbaPredmet.setDateOfInsert(rs.getDate("date_of_insert"));
            dokumentVazbaPredmet.setKatedra(rs.getString("prac_zkr"));
            dokumentVazbaPredmet.setPredmet(rs.getString("zkr_predm"));
            dokumentVazbaPredmet.setRokVarianty(rs.getString("rok_varianty"));

            List<DokumentVazba> dokumentyVazby = result.get(dokumentVazbaPredmet.getIdSouboru());
            if (dokumentyVazby == null) {
                dokumentyVazby = new ArrayList<>();
                result.put(dokumentVazbaPredmet.getIdSouboru(), dokumentyVazby);
            }
            dokumentyVazby.add(dokumentVazbaPredmet);
            return null;
        }, ucitidno, rok);

        return result;
    }


    @Override
    public Map<Long, List<DokumentVazba>> selectVazbyVerejne(Long ucitidno, String rok) {
        // Same grouping as selectVazby, applied to SQL_SELECT_VAZBY_VEREJNE with the same two
        // parameters.
        Map<Long, List<DokumentVazba>> result = new HashMap<>();

        getJdbcTemplate().query(SQL_SELECT_VAZBY_VEREJNE, (rs, rowNum) -> {
            DokumentVazba dokumentVazbaPredmet = new DokumentVazba();
            dokumentVazbaPredmet.setIdSouboru(rs.getLong("id_souboru"));
            dokumentVazbaPredmet.setDateOfInsert(rs.getDate("date_of_insert"));
            dokumentVazbaPredmet.setKatedra(rs.getString("prac_zkr"));
            dokumentVazbaPredmet.setPredmet(rs.getString("zkr_predm"));
            dokumentVazbaPredmet.setRokVarianty(rs.getString("rok_varianty"));

            List<DokumentVazba> dokumentyVazby = result.get(dokumentVazbaPredmet.getIdSouboru());
            if (dokumentyVazby == null) {
                dokumentyVazby = new ArrayList<>();
                result.put(dokumentVazbaPredmet.getIdSouboru(), dokumentyVazby);
            }
            dokumentyVazby.add(dokumentVazbaPredmet);
            return null;
        }, ucitidno, rok);

        return result;
    }


    @Override
    public Map<String, List<Dokument>> selectVsechnyDokumenty(Long ucitidno, String rok) {
        // Keys join prac_zkr and zkr_predm with no separator, so "KIV" and "PT" give "KIVPT", and
        // callers must look groups up with that same concatenation. Every row adds a fresh
        // Dokument, so a document returned on several rows appears once per row.
        Map<String, List<Dokument>> result = new HashMap<>();

        getJdbcTemplate().query(SQL_SELECT_VSECHNY_PREDMETY, new RowMapper<Object>() {
            @Override
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                Dokument dokument = dokumentRowMapper.mapRow(rs, rowNum);
                String katedra = rs.getString("prac_zkr");
                String predmet = rs.getString("zkr_predm");
                String key = katedra + predmet;
                List<Dokument> dokuments = result.get(key);
                if (dokuments == null) {
                    dokuments = new ArrayList<>();
                    result.put(key, dokuments);
                }
                dokuments.add(dokument);
                return null;
            }
        }, ucitidno, ucitidno, ucitidno, rok);

        return result;
    }

    @Override
    public void deleteVazby(Long id, String rok) {
        // Drops every link of the document for one variant year, leaving its links for other years
        // and the document row itself.
        getJdbcTemplate().update("delete from UPA_PRED_MATER_SPOJ where id_souboru =? and rok_varianty = ?", id, rok);
    }

    @Override
    public Map<String, List<Dokument>> selectDokumentyStudenta(String oscislo, String rok, String semestr, String katedra, String predmet) {
        // LinkedHashMap keeps groups in the order their first row arrives, so the statement's
        // ordering reaches the caller.
        Map<String, List<Dokument>> result = new LinkedHashMap<>();

        // All five parameters are always bound, even when the matching filter is switched off.
        Map<String, Object> params = new HashMap<>(8);
        params.put("osCislo", oscislo);
        params.put("katedra", katedra);
        params.put("predmet", predmet);
        params.put("rok", rok);
        params.put("semestr", semestr);

        // Three positional flags, in the order semestr, katedra, predmet; each is true when
        // HelperFunctions.isEmptySearch reports that value as not empty. The statement returned by
        // parseConditionalQuery is the one that runs.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_DOKUMENTY_STUDENTA, new boolean[]{!HelperFunctions.isEmptySearch(semestr), !HelperFunctions.isEmptySearch(katedra), !HelperFunctions.isEmptySearch(predmet)});
        getNamedParameterJdbcTemplate().query(sql, new MapSqlParameterSource(params), (rs, rowNum) -> {
            Dokument dokument = dokumentRowMapper.mapRow(rs, rowNum);
            String katedraZkr = rs.getString("prac_zkr");
            String predmetZkr = rs.getString("zkr_predm");
            // Example: prac_zkr "KIV", zkr_predm "PT", semestr "LS" and cz_nazev "Name" give the
            // key "KIV/PT - LS - Name"; a null column shows up as the text "null".
            String key = katedraZkr + "/" + predmetZkr + " - " + rs.getString("semestr") + " - " + rs.getString("cz_nazev");

            List<Dokument> dokuments = result.computeIfAbsent(key, k -> new ArrayList<>());
            dokuments.add(dokument);
            return null;
        });

        return result;
    }

    @Override
    public Map<String, List<Dokument>> selectDokumentyKPraxi(MaterialySearchBean searchBean) {
        // The single flag comes from isDokumentyMistPraxe, and named parameters are read from the
        // search bean's getters.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_MATERIALY_K_PRAXI, new boolean[]{searchBean.isDokumentyMistPraxe()});

        Map<String, List<Dokument>> result = new LinkedHashMap<>();
        getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), (rs, i) -> {
            Dokument dokument = dokumentRowMapper.mapRow(rs, i);
            // Groups are keyed by the nazevVazby column and keep first-seen order; the list
            // returned by the callback serves only the discarded result.
            String key = rs.getString("nazevVazby");
            List<Dokument> dokuments = result.computeIfAbsent(key, k -> new ArrayList<>());
            dokuments.add(dokument);
            return dokuments;
        });
        return result;
    }

    @Override
    public List<Dokument> selectDokumentyKPracovisti(String pracoviste) {
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue("pracoviste", pracoviste);
        // Returns an ungrouped list; pracoviste is bound to :pracoviste.
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_MATERIALY_K_PRACOVISTI, parameters, dokumentRowMapper);
    }

    @Override
    public List<Ucitel> selectUcitele(String pracoviste) {
        // pracoviste is bound twice. Only the id and name are set, so maDokumenty stays false.
        return getJdbcTemplate().query(SQL_SELECT_UCITELE_KATEDRY, (rs, i) -> {
            Ucitel ucitel = new Ucitel();
            ucitel.setUcitidno(rs.getLong("ucitidno"));
            ucitel.setJmeno(rs.getString("ucitel"));

            return ucitel;

        }, pracoviste, pracoviste);
    }


    @Override
    public List<Program> selectProgramyGarant(Long ucitIdno) {
        // Reads six upper-case columns; STPRIDNO is stored as text.
        return getJdbcTemplate().query(SQL_SELECT_PROGRAMY_UCITELE, (rs, i) -> {
            Program program = new Program();
            program.setNazev_CZ(rs.getString("CZ_NAZEV"));
            program.setNazev_AN(rs.getString("AN_NAZEV"));
            program.setForma(rs.getString("FORMA"));
            program.setNavazujici(rs.getString("NAVAZUJICI"));
            program.setPlatnyOd(rs.getString("PLATNY_OD"));
            program.setStpridno(rs.getString("STPRIDNO"));

            return program;

        }, ucitIdno);
    }

    @Override
    public List<Ucitel> selectUciteleProgramu(Long stpridno, String rok) {
        // stpridno fills the first placeholder and rok the second and third.
        return getJdbcTemplate().query(SQL_SELECT_UCITELE_PROGRAMU, (rs, i) -> {
            Ucitel ucitel = new Ucitel();
            ucitel.setUcitidno(rs.getLong("ucitidno"));
            ucitel.setJmeno(rs.getString("ucitel"));
            return ucitel;
        }, stpridno, rok, rok);
    }

    @Override
    public List<Ucitel> selectUcitelePodleID(Long ucitidno) {
        // Returns a list, which is empty when no teacher matches the id.
        return getJdbcTemplate().query(SQL_SELECT_UCITEL, (rs, i) -> {
            Ucitel ucitel = new Ucitel();
            ucitel.setUcitidno(rs.getLong("ucitidno"));
            ucitel.setJmeno(rs.getString("ucitel"));
            return ucitel;
        }, ucitidno);
    }

    @Override
    public List<Predmet> selectPredmetyProgramu(Long stpridno, String rok) {
        // Maps the same five Predmet fields as mapPredmet with its own lambda; stpridno is bound
        // first, then rok twice.
        return getJdbcTemplate().query(SQL_SELECT_PREDMETY_PROGRAMU, (rs, i) -> {
            Predmet predmet = new Predmet();
            predmet.setCzNazev(rs.getString("cz_nazev"));
            predmet.setEnNazev(rs.getString("en_nazev"));
            predmet.setRokVarianty(rs.getString("ROK_VARIANTY"));
            predmet.setKatedra(rs.getString("katedra"));
            predmet.setPredmet(rs.getString("predmet"));
            return predmet;
        }, stpridno, rok, rok);
    }
}
