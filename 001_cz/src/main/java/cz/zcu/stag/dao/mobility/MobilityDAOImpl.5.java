package cz.zcu.stag.dao.mobility;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * None of the SQL fields is final or assigned in this class. Each one must hold its statement
 * before the method that uses it runs. Writes go through the proxy templates, and reads go through
 * the plain ones.
 */
public class MobilityDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements MobilityDAO {
    public static String SQL_INSERT_RIZENI_POZADOVANE_SOUBORY;
    public static String SQL_UPDATE_RIZENI_POZADOVANE_SOUBORY;
    public static String SQL_INSERT_RIZENI_ZDROJE;
    public static String SQL_UPDATE_RIZENI_ZDROJE;
    public static String SQL_DELETE_RIZENI_ZDROJE;
    public static String SQL_SELECT_RIZENI_ZDROJE_ALL;
    public static String SQL_INSERT_RIZENI_PRIHLASKA;
    public static String SQL_UPDATE_RIZENI_PRIHLASKA;
    public static String SQL_UPDATE_RIZENI_PRIHLASKA_PRIORITA;
    public static String SQL_UPDATE_RIZENI_PRIHLASKA_STAV;
    public static String SQL_DELETE_RIZENI_PRIHLASKA;
    public static String SQL_SELECT_RIZENI_PRIHLASKA_ALL;
    public static String SQL_SELECT_RIZENI_PRIHLASKA_KOLIZNI_VYJEZDY;
    public static String SQL_INSERT_RIZENI_SOUBORY;
    public static String SQL_UPDATE_RIZENI_SOUBORY;
    public static String SQL_DELETE_RIZENI_SOUBORY;
    public static String SQL_SELECT_RIZENI_SOUBORY_ALL;
    public static String SQL_INSERT_RIZENI_URCENO_PRO;
    public static String SQL_UPDATE_RIZENI_URCENO_PRO;
    public static String SQL_DELETE_RIZENI_URCENO_PRO;
    public static String SQL_SELECT_RIZENI_URCENO_PRO_ALL;
    public static String SQL_INSERT_PROGRAM_FINANCOVANI;
    public static String SQL_UPDATE_PROGRAM_FINANCOVANI;
    public static String SQL_DELETE_PROGRAM_FINANCOVANI;
    public static String SQL_SELECT_PROGRAMY_FINANCOVANI;
    public static String SQL_INSERT_DONATOR;
    public static String SQL_UPDATE_DONATOR;
    public static String SQL_DELETE_DONATOR;
    public static String SQL_SELECT_DONATORI;
    public static String SQL_INSERT_ZONA;
    public static String SQL_UPDATE_ZONA;
    public static String SQL_DELETE_ZONA;
    public static String SQL_SELECT_ZONY;

    @Override
    public int insertRizeniPozadovaneSoubory(RizeniPozadovaneSoubory rizeniPozadovaneSoubory) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The generated key is read from the MOPSIDNO column. Spring's getKey() returns null when
        // the driver reports no key, which makes the intValue() calls throw. It also throws when
        // more than one key comes back.
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI_POZADOVANE_SOUBORY, new BeanPropertySqlParameterSource(rizeniPozadovaneSoubory), keyHolder, new String[] { "MOPSIDNO" });
        // The key is narrowed to int before it is stored on the bean and returned, so a key above
        // Integer.MAX_VALUE would wrap around. The same pattern repeats in every insert method
        // below.
        rizeniPozadovaneSoubory.setMopsidno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateRizeniPozadovaneSoubory(RizeniPozadovaneSoubory rizeniPozadovaneSoubory) {
        // Returns the number of updated rows. A result of 0 means no row matched the key held in
        // the bean.
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI_POZADOVANE_SOUBORY, new BeanPropertySqlParameterSource(rizeniPozadovaneSoubory));
    }

    @Override
    public RizeniZdroj selectRizeniZdroj(long morzidno) {
        List<RizeniZdroj> rizeniZdrojList = selectRizeniZdrojAllInterni(morzidno, null, null);
        // Returns null when no row matches, and also when more than one row matches. Callers
        // cannot tell these two cases apart.
        if ((rizeniZdrojList != null) && (rizeniZdrojList.size() == 1))
            return rizeniZdrojList.get(0);
        return null;
    }

    @Override
    public List<RizeniZdroj> selectZdrojeURizeni(long moriidno) {
        return selectRizeniZdrojAllInterni(null, moriidno, null);
    }

    @Override
    public List<RizeniZdroj> selectRizeniSeZdrojem(long mozdidno) {
        return selectRizeniZdrojAllInterni(null, null, mozdidno);
    }

    private List<RizeniZdroj> selectRizeniZdrojAllInterni(Long morzidno, Long moriidno, Long mozdidno) {
        // The flag order must match the order of the conditional blocks in
        // SQL_SELECT_RIZENI_ZDROJE_ALL. All three keys go into the map even when null, so every
        // named parameter still resolves, including those in dropped blocks.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_RIZENI_ZDROJE_ALL, new boolean[] { morzidno != null, moriidno != null, mozdidno != null });
        Map params = new HashMap(3);
        params.put("morzidno", morzidno);
        params.put("moriidno", moriidno);
        params.put("mozdidno", mozdidno);
        return getNamedParameterJdbcTemplate().query(sql, params, new RizeniZdrojeMapper());
    }

    @Override
    public int deleteRizeniZdroj(long morzidno) {
        // Returns the number of deleted rows, which is 0 when no row has this id.
        return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI_ZDROJE, new Object[] { Long.valueOf(morzidno) });
    }

    @Override
    public int insertRizeniZdroj(RizeniZdroj rizeniZdroj) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI_ZDROJE, new BeanPropertySqlParameterSource(rizeniZdroj), keyHolder, new String[] { "MORZIDNO" });
        rizeniZdroj.setMorzidno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateRizeniZdroj(RizeniZdroj rizeniZdroj) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI_ZDROJE, new BeanPropertySqlParameterSource(rizeniZdroj));
    }

    @Override
    public RizeniPrihlaska selectRizeniPrihlaska(long morpidno) {
        PrihlaskySearchBean filtr = new PrihlaskySearchBean();
        // A lookup by id goes through the full search with only the id filter set. The result is a
        // single match or null.
        filtr.setMorpidno(Long.valueOf(morpidno));
        List<RizeniPrihlaska> rizeniPrihlaskaList = selectRizeniPrihlaskaAllInterni(filtr);
        if ((rizeniPrihlaskaList != null) && (rizeniPrihlaskaList.size() == 1))
            return rizeniPrihlaskaList.get(0);
        return null;
    }

    @Override
    public List<RizeniPrihlaska> selectRizeniPrihlaskaAll(PrihlaskySearchBean filtr) {
        return selectRizeniPrihlaskaAllInterni(filtr);
    }

    private List<RizeniPrihlaska> selectRizeniPrihlaskaAllInterni(PrihlaskySearchBean filtr) {
        // The flags must stay in the same order as the conditional blocks in
        // SQL_SELECT_RIZENI_PRIHLASKA_ALL. When both dates are set, the ninth, tenth and eleventh
        // flags are all true, so the SQL has to handle that combination. With only one date, only
        // its own flag is true.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_RIZENI_PRIHLASKA_ALL, new boolean[] { filtr.getMorpidno() != null, filtr.getMoriidno() != null, (!HelperFunctions.isEmptySearch(filtr.getRokPlatnosti())), (!HelperFunctions.isEmptySearch(filtr.getSemestr())), (!HelperFunctions.isEmptySearch(filtr.getOsCislo())), (!HelperFunctions.isEmptySearch(filtr.getStavPrihlasky())), filtr.getUcitidno() != null, filtr.getSkolaidno()  != null, filtr.getDatumOd() != null && filtr.getDatumDo() != null, filtr.getDatumOd() != null, filtr.getDatumDo() != null});
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(filtr), new RizeniPrihlaskaMapper());
    }

    @Override
    public int deleteRizeniPrihlaska(long morpidno) {
        return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI_PRIHLASKA, new Object[] { Long.valueOf(morpidno) });
    }

    @Override
    public int insertRizeniPrihlaska(RizeniPrihlaska rizeniPrihlaska) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI_PRIHLASKA, new BeanPropertySqlParameterSource(rizeniPrihlaska), keyHolder, new String[] { "MORPIDNO" });
        rizeniPrihlaska.setMorpidno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateRizeniPrihlaska(RizeniPrihlaska rizeniPrihlaska, boolean isRoleSpravujiciSmlouvyANabidkyVyjezdu) {
        // The single flag switches one conditional block in the update on or off, depending on
        // whether the caller holds the role. All other values come from the bean's properties.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_RIZENI_PRIHLASKA, new boolean[] { isRoleSpravujiciSmlouvyANabidkyVyjezdu });
        return getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(rizeniPrihlaska));
    }

    @Override
    public int updateRizeniPrihlaskaPriorita(long morpidno, int priorita) {
        Map param = new HashMap(2);
        // The keys carry the p_ prefix and must match the named parameters in
        // SQL_UPDATE_RIZENI_PRIHLASKA_PRIORITA exactly.
        param.put("p_morpidno", Long.valueOf(morpidno));
        param.put("p_priorita", Integer.valueOf(priorita));
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI_PRIHLASKA_PRIORITA, param);
    }

    @Override
    public int updateRizeniPrihlaskaStav(long morpidno, String stavPrihlasky) {
        Map param = new HashMap(2);
        // These keys must match the names used in SQL_UPDATE_RIZENI_PRIHLASKA_STAV.
        param.put("p_morpidno", Long.valueOf(morpidno));
        param.put("p_stav_prihlasky", stavPrihlasky);
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI_PRIHLASKA_STAV, param);
    }

    @Override
    public int selectRizeniPrihlaskaKolizniVyjezdy(long morpidno) {
        Map params = new HashMap(1);
        params.put("p_morpidno", morpidno);
        // queryForObject throws if the query returns no row or more than one row. A NULL result
        // would make the cast-and-unbox throw, so the SQL must always yield exactly one number.
        return (Integer) getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_RIZENI_PRIHLASKA_KOLIZNI_VYJEZDY, params, Integer.class);
    }

    @Override
    public RizeniSoubory selectRizeniSoubory(long morsidno) {
        List<RizeniSoubory> rizeniSouboryList = selectRizeniSouboryAllInterni(Long.valueOf(morsidno), null, null);
        if ((rizeniSouboryList != null) && (rizeniSouboryList.size() == 1))
            return rizeniSouboryList.get(0);
        return null;
    }

    /**
     * Returns the single file row identified by both ids. If there are no rows or several rows,
     * the result is null.
     */
    @Override
    public RizeniSoubory selectRizeniSoubory(long morpidno, long mopsidno) {
        List<RizeniSoubory> rizeniSouboryList = selectRizeniSouboryAllInterni(null, Long.valueOf(morpidno), Long.valueOf(mopsidno));
        if ((rizeniSouboryList != null) && (rizeniSouboryList.size() == 1))
            return rizeniSouboryList.get(0);
        return null;
    }

    @Override
    public List<RizeniSoubory> selectRizeniSouboryListAll(long morpidno) {
        return selectRizeniSouboryAllInterni(null, Long.valueOf(morpidno), null);
    }

    private List<RizeniSoubory> selectRizeniSouboryAllInterni(Long morsidno, Long morpidno, Long mopsidno) {
        Object[] args;
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_RIZENI_SOUBORY_ALL, new boolean[] { morsidno != null, morpidno != null, mopsidno != null });
        args = null;
        // Positional arguments must follow the order of the ? placeholders that remain after
        // parsing. Only the three combinations used by the callers in this class get arguments.
        // Any other combination leaves args null, and the query runs with no bound values.
        if ((morsidno != null) && (morpidno == null) && (mopsidno == null))
            args = new Object[] { morsidno };
        else if ((morsidno == null) && (morpidno != null) && (mopsidno != null))
            args = new Object[] { morpidno, mopsidno };
        else if ((morsidno == null) && (morpidno != null) && (mopsidno == null))
            args = new Object[] { morpidno };
        return getJdbcTemplate().query(sql, new RizeniSouboryMapper(), args);
    }

    @Override
    public int deleteRizeniSoubory(long morsidno) {
        return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI_SOUBORY, new Object[] { Long.valueOf(morsidno) });
    }

    @Override
    public int insertRizeniSoubory(RizeniSoubory rizeniSoubory) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI_SOUBORY, new BeanPropertySqlParameterSource(rizeniSoubory), keyHolder, new String[] { "MORSIDNO" });
        rizeniSoubory.setMorsidno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateRizeniSoubory(RizeniSoubory rizeniSoubory) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI_SOUBORY, new BeanPropertySqlParameterSource(rizeniSoubory));
    }

    @Override
    public RizeniUrcenoPro selectRizeniUrcenoPro(long oridno) {
        List<RizeniUrcenoPro> rizeniUrcenoProList = selectRizeniUrcenoProAllInterni(Long.valueOf(oridno), null);
        if ((rizeniUrcenoProList != null) && (rizeniUrcenoProList.size() == 1))
            return rizeniUrcenoProList.get(0);
        return null;
    }

    @Override
    public List<RizeniUrcenoPro> selectRizeniUrcenoProAll(long moriidno) {
        return selectRizeniUrcenoProAllInterni(null, Long.valueOf(moriidno));
    }

    private List<RizeniUrcenoPro> selectRizeniUrcenoProAllInterni(Long oridno, Long moriidno) {
        Object[] args;
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_RIZENI_URCENO_PRO_ALL, new boolean[] { oridno != null, moriidno != null });
        args = null;
        // Arguments are listed in the order in which oridno and moriidno appear among the kept
        // blocks. When both are null, args stays null.
        if ((oridno == null) && (moriidno != null))
            args = new Object[] { moriidno };
        else if ((oridno != null) && (moriidno == null))
            args = new Object[] { oridno };
        else if ((oridno != null) && (moriidno != null))
            args = new Object[] { oridno, moriidno };
        return getJdbcTemplate().query(sql, new RizeniUrcenoProMapper(), args);
    }

    @Override
    public int deleteRizeniUrcenoPro(long oridno) {
        return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI_URCENO_PRO, new Object[] { Long.valueOf(oridno) });
    }

    @Override
    public int insertRizeniUrcenoPro(RizeniUrcenoPro rizeniUrcenoPro) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI_URCENO_PRO, new BeanPropertySqlParameterSource(rizeniUrcenoPro), keyHolder, new String[] { "ORIDNO" });
        rizeniUrcenoPro.setOridno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateRizeniUrcenoPro(RizeniUrcenoPro rizeniUrcenoPro) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI_URCENO_PRO, new BeanPropertySqlParameterSource(rizeniUrcenoPro));
    }

    @Override
    public ProgramFinancovani selectProgramFinancovani(long mopfidno) {
        ProgramFinancovaniSearchBean filtr = new ProgramFinancovaniSearchBean();
        filtr.setMopfidno(Long.valueOf(mopfidno));
        List<ProgramFinancovani> programFinancovaniList = selectProgramyFinancovani(filtr);
        if ((programFinancovaniList != null) && (programFinancovaniList.size() == 1))
            return programFinancovaniList.get(0);
        return null;
    }

    @Override
    public List<ProgramFinancovani> selectProgramyFinancovani(ProgramFinancovaniSearchBean filtr) {
        boolean jeZadanKonkretniProgramFinancovani = filtr.getMopfidno() != null;
        // The third flag is followed by a trailing comma, which is legal in an array initializer,
        // so the array still holds three flags. These flags use the trimming check, unlike the
        // application filter.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PROGRAMY_FINANCOVANI,
                new boolean[] { jeZadanKonkretniProgramFinancovani, (!HelperFunctions.isEmptySearchTrim(filtr.getFinancovani())), (!HelperFunctions.isEmptySearchTrim(filtr.getNazev())),});
        // Searches wrap the bean parameters in FnCsToUpperSqlParameterSource, but inserts and
        // updates pass the bean source directly.
        return getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)), new ProgramFinancovaniMapper());
    }

    @Override
    public int deleteProgramFinancovani(long mopfidno) {
        return getProxyJdbcTemplate().update(SQL_DELETE_PROGRAM_FINANCOVANI, new Object[] { Long.valueOf(mopfidno) });
    }

    @Override
    public int insertProgramFinancovani(ProgramFinancovani programFinancovani) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_PROGRAM_FINANCOVANI, new BeanPropertySqlParameterSource(programFinancovani), keyHolder, new String[] { "MOPFIDNO" });
        programFinancovani.setMopfidno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateProgramFinancovani(ProgramFinancovani programFinancovani) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_PROGRAM_FINANCOVANI, new BeanPropertySqlParameterSource(programFinancovani));
    }

    @Override
    public int zkopirujProgramFinancovani(long mopfidno) {
        // The stored procedure is named here rather than in a static field. The return value is
        // whatever update count the driver reports for the call.
        return getProxyJdbcTemplate().update("{ call install2.PR_ZKOPIRUJ_MO_PROGRAMY_FINANC(?) }", new Object[] { Long.valueOf(mopfidno) });
    }

    @Override
    public Donator selectDonator(long modoidno) {
        DonatorSearchBean filtr = new DonatorSearchBean();
        filtr.setModoidno(Long.valueOf(modoidno));
        List<Donator> donatorList = selectDonatori(filtr);
        if ((donatorList != null) && (donatorList.size() == 1))
            return donatorList.get(0);
        return null;
    }

    @Override
    public List<Donator> selectDonatori(DonatorSearchBean filtr) {
        boolean jeZadanKonkretniDonator = filtr.getModoidno() != null;
        // Only two flags apply: a specific donor, and a non-blank name after trimming.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_DONATORI, new boolean[] { jeZadanKonkretniDonator, (!HelperFunctions.isEmptySearchTrim(filtr.getNazev())), });
        return getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)), new DonatorMapper());
    }

    @Override
    public int deleteDonator(long modoidno) {
        return getProxyJdbcTemplate().update(SQL_DELETE_DONATOR, new Object[] { Long.valueOf(modoidno) });
    }

    @Override
    public int insertDonator(Donator donator) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_DONATOR, new BeanPropertySqlParameterSource(donator), keyHolder, new String[] { "MODOIDNO" });
        donator.setModoidno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateDonator(Donator donator) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_DONATOR, new BeanPropertySqlParameterSource(donator));
    }

    @Override
    public Zona selectZona(long mozoidno) {                 
        ZonaSearchBean filtr = new ZonaSearchBean();
        filtr.setMozoidno(Long.valueOf(mozoidno));
        List<Zona> zonaList = selectZony(filtr);
        if ((zonaList != null) && (zonaList.size() == 1)) {
            return zonaList.get(0);
        }
        return null;
    }

    @Override
    public List<Zona> selectZony(ZonaSearchBean filtr) {
        boolean jeZadanKonkretniZona = filtr.getMozoidno() != null;
        // The flag order must follow the blocks in SQL_SELECT_ZONY: a specific zone, then
        // mozdidno, then the name.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZONY, new boolean[]{
        		jeZadanKonkretniZona,
                filtr.getMozdidno() != null,
                (!HelperFunctions.isEmptySearchTrim(filtr.getNazev()))
        });
        return getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)), new ZonaMapper());
    }

    @Override
    public int deleteZona(long mozoidno) {
        return getProxyJdbcTemplate().update(SQL_DELETE_ZONA, new Object[]{Long.valueOf(mozoidno)});
    }

    @Override
    public int insertZona(Zona zona) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_ZONA, new BeanPropertySqlParameterSource(zona), keyHolder, new String[]{"MOZOIDNO"});
        zona.setMozoidno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateZona(Zona zona) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_ZONA, new BeanPropertySqlParameterSource(zona));
    }
}
