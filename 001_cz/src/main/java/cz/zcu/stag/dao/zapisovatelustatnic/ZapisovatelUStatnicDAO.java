/*
 * Declares read operations for a commission's members, a student's state-exam subject grades and
 * study fields, thesis info, the overall graduate evaluation, permissions and the nearest
 * commission session. Several lists come in two forms: raw rows as maps of column name to value,
 * and typed beans built by the RowMapper constants declared alongside. The implementation runs the
 * same SQL for both forms, so each query has to return every column its mapper reads. The mappers
 * are shared anonymous instances with no fields, called once per result row.
 */
package cz.zcu.stag.dao.zapisovatelustatnic;

import cz.zcu.stag.dao.zapisovatelustatnic.beans.CelkoveHodnoceni;
import cz.zcu.stag.dao.zapisovatelustatnic.beans.ClenKomise;
import cz.zcu.stag.dao.zapisovatelustatnic.beans.OboryStudenta;
import cz.zcu.stag.dao.zapisovatelustatnic.beans.ZnamkyStatPredm;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;

/**
 * Ids and the personal number are passed as strings, and lang is handed on to the SQL as a
 * parameter, so every method takes the language of the returned texts.
 */
public interface ZapisovatelUStatnicDAO {
	
	/**
	 * Radek seznamu cleny komise = Map reprezentujici radek
	 */
    List selectClenoveKomise(String komiidno, String lang);

    /**
     * Radek seznamu cleny komise = bean
     */
    List<ClenKomise> selectClenoveKomiseBean(String komiidno, String lang);
    
    /**
     * Builds one ClenKomise per commission-member row; the raw-typed selectClenoveKomise returns
     * the same rows as maps instead of beans.
     */
    public static final RowMapper<ClenKomise> CLEN_KOMISE_MAPPER = 
    		new RowMapper<ClenKomise>() {
    	@Override
    	public ClenKomise mapRow(ResultSet rs, int rowNum) throws SQLException {
    		ClenKomise tmp = new ClenKomise();
    		tmp.setFunkce(rs.getString("FUNKCE"));
    		// ResultSet.getInt returns 0 for SQL NULL, so a missing commission or teacher id shows
    		// up in the bean as 0, not as null.
    		tmp.setKomiidno(rs.getInt("KOMIIDNO"));
    		tmp.setUcitidno(rs.getInt("UCITIDNO"));
    		tmp.setUcitel(rs.getString("UCITEL"));
    		tmp.setFunkceNazev(rs.getString("FUNKCE_NAZEV"));
    		// Flag columns hold "A" for yes; every other value, including SQL NULL, gives false,
    		// so "N" and NULL both produce a non-recorder member.
    		tmp.setZapisovatel("A".equals(rs.getString("JE_ZAPISOVATEL")));
    		tmp.setExternista("A".equals(rs.getString("EXTERNISTA")));
    		return tmp;
    	}
    };
    
    /**
     * Radek seznamu znamek ze statnicovych predmetu = Map reprezentujici radek
     */
    List selectZnamkyStatnicovychPredmetu(String osCislo, String lang);

    /**
     * Radek seznamu znamek ze statnicovych predmetu = bean
     */
    List<ZnamkyStatPredm> selectZnamkyStatnicovychPredmetuBean(String osCislo, String lang);
    
    public static final RowMapper<ZnamkyStatPredm> ZNAMKY_STAT_PREDM_MAPPER = 
    		new RowMapper<ZnamkyStatPredm>() {
    	@Override
    	public ZnamkyStatPredm mapRow(ResultSet rs, int rowNum) throws SQLException {
    		ZnamkyStatPredm tmp = new ZnamkyStatPredm();
    		// Date columns may be NULL; the check leaves the bean's date unset, because calling
    		// toLocalDateTime on a null Timestamp would throw NullPointerException. The same guard
    		// is repeated for DAT_UKON below.
    		if (rs.getTimestamp("DATUM") != null)
    			tmp.setDatum(rs.getTimestamp("DATUM").toLocalDateTime());
    		tmp.setJazyk(rs.getString("JAZYK"));
    		tmp.setPrubehZkousky(rs.getString("PRUBEH_ZKOUSKY"));
    		tmp.setSemestr(rs.getString("SEMESTR"));
    		tmp.setPracZkr(rs.getString("PRAC_ZKR"));
    		tmp.setZkrPredm(rs.getString("ZKR_PREDM"));
    		tmp.setRokVarianty(rs.getString("ROK_VARIANTY"));
    		tmp.setOsCislo(rs.getString("OS_CISLO"));
    		tmp.setTypZk(rs.getString("TYP_ZK"));
    		tmp.setRokPlatnosti(rs.getString("ROK_PLATNOSTI"));
    		// Numeric columns read with getInt turn NULL into 0, so a NULL ZISKANYCH_BODU and a
    		// real score of 0 end up identical in the bean.
    		tmp.setUcitidno(rs.getInt("UCITIDNO"));
    		tmp.setHodnoceniSlovne(rs.getString("HODNOCENI_SLOVNE"));
    		tmp.setTyhoidnoZkzp(rs.getInt("TYHOIDNO_ZKZP"));
    		tmp.setHodnidnoZkzp(rs.getInt("HODNIDNO_ZKZP"));
    		tmp.setZiskanychBodu(rs.getInt("ZISKANYCH_BODU"));
    		tmp.setPokusCislo(rs.getInt("POKUS_CISLO"));
    		tmp.setZkousJmeno(rs.getString("ZKOUS_JMENO"));
    		tmp.setNazev(rs.getString("NAZEV"));
    		tmp.setPovinnyZkousejiciZnamka(rs.getString("POVINNY_ZKOUSEJICI_ZNAMKA"));
    		if (rs.getTimestamp("DAT_UKON") != null)
    			tmp.setDatUkon(rs.getTimestamp("DAT_UKON").toLocalDateTime());
    		tmp.setUkonceni(rs.getString("UKONCENI"));
    		tmp.setSkupinaUkonceni(rs.getString("SKUPINA_UKONCENI"));
    		tmp.setPredmetJizSplnen(rs.getString("PREDMET_JIZ_SPLNEN"));
    		return tmp;
    	}
    };
    
    /**
     * Radek seznamu oboru = Map reprezentujici radek
     */
    List selectOboryStudenta(String osCislo, String lang);

    /**
     * Radek seznamu oboru = bean
     */
    List<OboryStudenta> selectOboryStudentaBean(String osCislo, String lang);
    
    /**
     * Maps one row of a student's study fields; string columns keep NULL as null, while the two id
     * columns turn NULL into 0.
     */
    public static final RowMapper<OboryStudenta> OBORY_STUDENTA_MAPPER = 
    		new RowMapper<OboryStudenta>() {
    	@Override
    	public OboryStudenta mapRow(ResultSet rs, int rowNum) throws SQLException {
    		OboryStudenta tmp = new OboryStudenta();
    		tmp.setStplidno(rs.getInt("STPLIDNO"));
    		tmp.setOboridnoSl(rs.getInt("OBORIDNO_SL"));
    		tmp.setOsCislo(rs.getString("OS_CISLO"));
    		tmp.setRokPlatnosti(rs.getString("ROK_PLATNOSTI"));
    		tmp.setTisk(rs.getString("TISK"));
    		tmp.setNazev(rs.getString("NAZEV"));
    		return tmp;
    	}
    };
    
    /**
     * Vrati informace ke kvalifikacni praci absolventa
     */
    Map selectKvalifikacniPraceInfo(String adipidno, String lang);

    /**
     * Vrati celkove hodnoceni absolventa ABN_ABSOLVENTI = Map reprezentujici radek
     */
    Map selectCelkoveHodnoceni(String osCislo, String lang);

    /**
     * Vrati celkove hodnoceni absolventa ABN_ABSOLVENTI
     */
    CelkoveHodnoceni selectCelkoveHodnoceniBean(String osCislo, String lang);
    
    /**
     * Maps the overall-evaluation row; its three timestamp columns get the same null guard as in
     * the grade mapper, and CISLO_KOMISE is kept as a string although KOMIIDNO is read as an int.
     */
    public static final RowMapper<CelkoveHodnoceni> CELKOVE_HODNOCENI_MAPPER = 
    		new RowMapper<CelkoveHodnoceni>() {
    	@Override
    	public CelkoveHodnoceni mapRow(ResultSet rs, int rowNum) throws SQLException {
    		CelkoveHodnoceni tmp = new CelkoveHodnoceni();
    		tmp.setOsCislo(rs.getString("OS_CISLO"));
    		tmp.setCisloDiplomu(rs.getInt("CISLO_DIPLOMU"));
    		tmp.setCisloVysvedceni(rs.getInt("CISLO_VYSVEDCENI"));
    		if (rs.getTimestamp("DAT_VYSTAVENI") != null)
    			tmp.setDatVystaveni(rs.getTimestamp("DAT_VYSTAVENI").toLocalDateTime());
    		tmp.setCasSz(rs.getString("CAS_SZ"));
    		tmp.setHodnidnoCelkem(rs.getInt("HODNIDNO_CELKEM"));
    		tmp.setTyhoidnoCelkem(rs.getInt("TYHOIDNO_CELKEM"));
    		tmp.setPokus(rs.getInt("POKUS"));
    		tmp.setVyznamenani(rs.getString("VYZNAMENANI"));
    		tmp.setMistoVystaveni(rs.getString("MISTO_VYSTAVENI"));
    		tmp.setKomiidno(rs.getInt("KOMIIDNO"));
    		tmp.setHodnoceniPredCelkem(rs.getString("HODNOCENI_PRED_CELKEM"));
    		tmp.setHodnidnoPredCelkem(rs.getInt("HODNIDNO_PRED_CELKEM"));
    		tmp.setTyhoidnoPredCelkem(rs.getInt("TYHOIDNO_PRED_CELKEM"));
    		if (rs.getTimestamp("DAT_ZN_PRED_CELKEM") != null)
    			tmp.setDatZnPredCelkem(rs.getTimestamp("DAT_ZN_PRED_CELKEM").toLocalDateTime());
    		tmp.setAkadRokProStupHodn(rs.getString("AKAD_ROK_PRO_STUP_HODN"));
    		tmp.setAkadRok(rs.getString("AKAD_ROK"));
    		tmp.setCisloKomise(rs.getString("CISLO_KOMISE"));
    		return tmp;
    	}
    };
    
    /**
     * Vrati dodatecne informace o komisi
     */
    Map selectKomiseInfo(String komiidno, String lang);

    /**
     * Vrati seznam opravneni uzivatele
     */
    List selectOpravneni(String osCislo, String ucitidno, String stagUser, String lang);

    /**
     * Vrati priznak, zda jsou vyplnena hodnoceni SZZ absolventa
     */
    String isVyplnenaHodnoceniSZZ(String osCislo, String adipidno, String lang);
    
    /**
     * Vrati nejblizsi sezeni komise absolventa. Pokud se zadne nenajde,
     * vrati se NULL.
     */
    Map<String, Object> selectNejblizsiSezeniKomiseAbsolventa(String osCislo, String lang);
}
