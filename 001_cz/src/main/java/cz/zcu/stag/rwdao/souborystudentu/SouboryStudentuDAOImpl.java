/*
 * Reads and writes student file records: their metadata, their BLOB content, and the lookups for
 * rights and file types. All SQL comes from public static string fields that are filled in from
 * outside, and runs through Spring JDBC templates. Many overloads funnel into one
 * selectSouboryMetadata, which turns whichever owner keys are present into a conditional query.
 * Most writes pick the proxy template or connection, or the plain one, through
 * pouzitProxyPripojeni, which reads the current user's role from a thread local. Content can be
 * kept on disk under lokalniRepositoryRoot with a "file:" URL in the metadata; inserts and
 * replacements write that copy first and remove it again when the database write throws.
 */
package cz.zcu.stag.rwdao.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PodpisSimpleInfo;
import cz.zcu.javabeans.souborystudentu.PrTypSouboru;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.PravaAdministratoriBean;
import cz.zcu.javabeans.souborystudentu.PravaVyvojariBean;
import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.javabeans.souborystudentu.SouborSSablonouBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.spring.hikari.ZcuOracleLobHandler;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.support.SqlLobValue;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * The superclass supplies both template families used here: the plain ones and the getProxy* ones
 * with getProxyConnection. ApplicationSelfTestable is met by invokeApplicationSelfTest, which
 * checks the repository root.
 */
public class SouboryStudentuDAOImpl extends ProxyNamedParameterJdbcDaoSupport
		implements SouboryStudentuDAO, ApplicationSelfTestable {

	// timeout pro ukladani velkych souboru (nad 1 GB)
	public static final int VELKY_SOUBOR_INSERT_QUERY_TIMEOUT = 240 * 5;

	private static final Logger logger = Logger.getLogger(SouboryStudentuDAOImpl.class);
	/**
	 * Evaluated once when the class loads, so a later change of the logger level does not change
	 * this flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * These fields are static and not final, so every instance reads the value current at call
	 * time, and they must be assigned before the first query. SQL_SELECT_SOUBORY_METADATA and
	 * SQL_UPDATE_SOUBOR_SLOVNI_HODNOCENI hold conditional blocks that SQLConditionalQueryUtils
	 * switches by a boolean array. Their named placeholders must match the keys the methods put
	 * into the parameter maps.
	 */
	public static String SQL_SELECT_PRAVA_ADMINISTRATORI;
	public static String SQL_SELECT_PRAVA_VYVOJARI;
	public static String SQL_SELECT_TYPY_SOUBORU;
	public static String SQL_SELECT_METADATA_SOUBORU;
	public static String SQL_SELECT_SOUBOR;
	public static String SQL_SELECT_SOUBOR_PRIMO;
	public static String SQL_SELECT_SOUBOR_PRIMO_OBSAH;
	public static String SQL_SELECT_SOUBOR_UID;
	public static String SQL_SELECT_SOUBOR_THESES;
	public static String SQL_SELECT_SOUBORY_K_VALIDACI;
	public static String SQL_SELECT_SOUBOR_S_SABLONOU; 
	public static String SQL_INSERT_SOUBOR;
	public static String SQL_UPDATE_SOUBOR;
	public static String SQL_UPDATE_SOUBOR_ESS_ID;
	public static String SQL_UPDATE_SOUBOR_ZAMEN_URL;
	public static String SQL_UPDATE_SOUBOR_ZAMEN_SOUBOR;
	public static String SQL_UPDATE_SOUBOR_HODNOCENI;
	public static String SQL_UPDATE_SOUBOR_SLOVNI_HODNOCENI;
	public static String SQL_UPDATE_SOUBOR_VALIDACE;
	public static String SQL_SELECT_SOUBORY_METADATA;
	public static String SQL_SELECT_SOUBORY_PRO_KOPII_EPR;
	public static String SQL_SELECT_UCHAZEC_REPOSITORY_CESTA;
	public static String SQL_UPDATE_VOLBY_VLASTNIKA;
	public static String SQL_SELECT_TYPY_SOUBORU_PRO_TYP_OBJEKTU;
	public static String SQL_SELECT_PRAC_ZKR_PRO_UCHAZECIDNO;
	public static String SQL_SELECT_STPOIDNO_PRO_STPSIDNO;
	public static String SQL_SELECT_PR_TYPY_SOUBORU;
	public static String SQL_SELECT_SOUBIDNA_PRILOH_ODVOLANI;

	/**
	 * Root directory for content stored on disk. New files land at root / rights-specific path /
	 * relative path, and existing ones are resolved through MetadataBean.getLocalRepositoryFile
	 * against this same root.
	 */
	private File lokalniRepositoryRoot;

	/**
	 * Falls back to "local_repository" under the portal data directory only when no root was
	 * injected through the setter; a missing root directory is made.
	 */
	public void init() {
		if (lokalniRepositoryRoot == null) {
			lokalniRepositoryRoot = new File(HelperFunctions.getPortalDataReadWriteDir(), "local_repository");
		}
		// The return value of mkdirs is not checked; writability of the directory is reported by
		// invokeApplicationSelfTest instead.
		lokalniRepositoryRoot.mkdirs();
	}

	@Override
	public List<Long> selectSoubIdnaPrilohOdvolani(long podeIdno) {
		// Reads a single numeric column as Long; a filing-record key without attachments yields an
		// empty list rather than an exception.
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_SOUBIDNA_PRILOH_ODVOLANI, Map.of("podeIdno", podeIdno), Long.class);
	}

	@Override
	public List<PravaAdministratoriBean> selectPravaAdministratori() {

		// Each row becomes a fresh bean filled by its own loadFromResultSet, through the shared
		// mapper field.
		return getJdbcTemplate().query(SQL_SELECT_PRAVA_ADMINISTRATORI, pravaAdministratoriMapper);

	}

	@Override
	public List<PravaVyvojariBean> selectPravaVyvojari() {

		return getJdbcTemplate().query(SQL_SELECT_PRAVA_VYVOJARI, pravaVyvojariMapper);

	}

	@Override
	public List<TypSouboruBean> selectTypySouboru() {

		// Same pattern as the rights queries, with typFileMapper building one TypSouboruBean per
		// row.
		return getJdbcTemplate().query(SQL_SELECT_TYPY_SOUBORU, typFileMapper);

	}

	@Override
	public List<MetadataBean> selectSouboryValidovat() {

		// Rows are mapped through metadataMapper, like every other metadata query here, so callers
		// get MetadataBean objects without content.
		return getJdbcTemplate().query(SQL_SELECT_SOUBORY_K_VALIDACI, metadataMapper);

	}

	/**
	 * Each wrapper in this family fills exactly one owner key, plus the type key, and passes null
	 * for the rest, so the shared query filters by that key alone. The String variants go through
	 * the String overload, which parses the ids.
	 */
	@Override
	public List<MetadataBean> selectStudentSouboryMetadata(String tysoidno, String osCislo) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				null,     // adipidno
				null,     // stpsidno
				null,     // stzaidno
				osCislo,  // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				null,     // morsidno
				null,     // stvyidno
				null, 	  // pxpuidno
				null, 	  // pxmiidno
				null);    // podeidno
	}

	/**
	 * The Long variant skips parsing and calls the Long overload directly; osCislo is text in both
	 * variants.
	 */
	@Override
	public List<MetadataBean> selectStudentSouboryMetadata(Long tysoidno, String osCislo) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				null,     // adipidno
				null,     // stpsidno
				null,     // stzaidno
				osCislo,  // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				null,     // morsidno
				null,     // stvyidno
				null, 	  // pxpuidno
				null, 	  // pxmiidno
				null);    //podeidno
	}

	/**
	 * Owner key is stzaidno only; an empty or blank stzaidno becomes null during parsing, and with
	 * no other key set the validation throws.
	 */
	@Override
	public List<MetadataBean> selectZadostSouboryMetadata(String tysoidno, String stzaidno) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				null,     // adipidno
				null,     // stpsidno
				stzaidno, // stzaidno
				null,     // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				null,     // morsidno
				null,     // stvyidno
				null, 	  // pxpuidno
				null, 	  // pxmiidno
				null);    //podeidno
	}

	@Override
	public List<MetadataBean> selectZadostSouboryMetadata(Long tysoidno, Long stzaidno) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				null,     // adipidno
				null,     // stpsidno
				stzaidno, // stzaidno
				null,     // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				null,     // morsidno
				null,     // stvyidno
				null, 	  // pxpuidno
				null, 	  // pxmiidno
				null);    //podeidno
	}

	/**
	 * Filters by stpsidno alone, after the same empty-to-null parsing as the other String
	 * wrappers.
	 */
	@Override
	public List<MetadataBean> selectPrijezdSouboryMetadata(String tysoidno, String stpsidno) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				null,     // adipidno
				stpsidno, // stpsidno
				null,     // stzaidno
				null,     // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				null,     // morsidno
				null,     // stvyidno
				null, 	  // pxpuidno
				null, 	  // pxmiidno
				null);    // podeidno
	}

	@Override
	public List<MetadataBean> selectPrijezdSouboryMetadata(Long tysoidno, Long stpsidno) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				null,     // adipidno
				stpsidno, // stpsidno
				null,     // stzaidno
				null,     // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				null,     // morsidno
				null,     // stvyidno
				null, 	  // pxpuidno
				null, 	  // pxmiidno
				null);    //podeidno
	}

	/**
	 * Filters by adipidno alone; tysoidno may be empty, which leaves the type block switched off.
	 */
	@Override
	public List<MetadataBean> selectVSKPSouboryMetadata(String tysoidno, String adipidno) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				adipidno, // adipidno
				null,     // stpsidno
				null,     // stzaidno
				null,     // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				null,     // morsidno
				null,     // stvyidno
				null, 	  // pxpuidno
				null, 	  // pxmiidno
				null);    // podeidno
	}

	@Override
	public List<MetadataBean> selectVSKPSouboryMetadata(Long tysoidno, Long adipidno) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				adipidno, // adipidno
				null,     // stpsidno
				null,     // stzaidno
				null,     // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				null,     // morsidno
				null,     // stvyidno
				null, 	  // pxpuidno
				null, 	  // pxmiidno
				null);    //podeidno
	}

	/**
	 * Filters by uchazecidnoEpr alone, a key separate from uchazecidnoUch below, with its own
	 * conditional block.
	 */
	@Override
	public List<MetadataBean> selectEprihlaskaSouboryMetadata(Long tysoidno, Long uchazecidnoEpr) {
		return selectSouboryMetadata(
				tysoidno,      // tysoidno
				null,          // adipidno
				null,          // stpsidno
				null,          // stzaidno
				null,          // osCislo
				uchazecidnoEpr,// uchazecidnoEpr
				null,          // uchazecidnoUch
				null,          // kppoidno
				null,          // osCisloTemaVSKP
				null,          // morsidno
				null,          // stvyidno
				null, 	       // pxpuidno
				null, 	       // pxmiidno
				null);         //podeidno
	}

	@Override
	public List<MetadataBean> selectEprihlaskaSouboryMetadata(String tysoidno, String uchazecidnoEpr) {
		return selectSouboryMetadata(
				tysoidno,      // tysoidno
				null,          // adipidno
				null,          // stpsidno
				null,          // stzaidno
				null,          // osCislo
				uchazecidnoEpr,// uchazecidnoEpr
				null,          // uchazecidnoUch
				null,          // kppoidno
				null,          // osCisloTemaVSKP
				null,          // morsidno
				null,          // stvyidno
				null, 	       // pxpuidno
				null, 	       // pxmiidno
				null);         //podeidno
	}

	/**
	 * Filters by uchazecidnoUch alone; it does not match files filed under uchazecidnoEpr.
	 */
	@Override
	public List<MetadataBean> selectUchazecSouboryMetadata(Long tysoidno, Long uchazecidnoUch) {
		return selectSouboryMetadata(
				tysoidno,      // tysoidno
				null,          // adipidno
				null,          // stpsidno
				null,          // stzaidno
				null,          // osCislo
				null,// uchazecidnoEpr
				uchazecidnoUch,          // uchazecidnoUch
				null,          // kppoidno
				null,          // osCisloTemaVSKP
				null,          // morsidno
				null,          // stvyidno
				null, 	       // pxpuidno
				null, 	       // pxmiidno
				null);         //podeidno
	}

	@Override
	public List<MetadataBean> selectUchazecSouboryMetadata(String tysoidno, String uchazecidnoUch) {
		return selectSouboryMetadata(
				tysoidno,      // tysoidno
				null,          // adipidno
				null,          // stpsidno
				null,          // stzaidno
				null,          // osCislo
				null,          // uchazecidnoEpr
				uchazecidnoUch,// uchazecidnoUch
				null,          // kppoidno
				null,          // osCisloTemaVSKP
				null,          // morsidno
				null,          // stvyidno
				null, 	       // pxpuidno
				null, 	       // pxmiidno
				null);         //podeidno
	}

	/**
	 * Both kppoidno and osCisloTemaVSKP are passed, because the validation accepts kppoidno only
	 * together with a non-empty osCisloTemaVSKP. Example: kppoidno "7" with osCisloTemaVSKP null
	 * throws IllegalArgumentException.
	 */
	@Override
	public List<MetadataBean> selectTemaVSKPSouboryMetadata(String tysoidno, String kppoidno, String osCisloTemaVSKP) {
		return selectSouboryMetadata(
				tysoidno,        // tysoidno
				null,            // adipidno
				null,            // stpsidno
				null,            // stzaidno
				null,            // osCislo
				null,            // uchazecidnoEpr
				null,            // uchazecidnoUch
				kppoidno,        // kppoidno
				osCisloTemaVSKP, // osCisloTemaVSKP
				null,            // morsidno
				null,            // stvyidno
				null, 	  		 // pxpuidno
				null, 	  		 // pxmiidno
				null);           //podeidno
	}

	@Override
	public List<MetadataBean> selectTemaVSKPSouboryMetadata(Long tysoidno, Long kppoidno, String osCisloTemaVSKP) {
		return selectSouboryMetadata(
				tysoidno,        // tysoidno
				null,            // adipidno
				null,            // stpsidno
				null,            // stzaidno
				null,            // osCislo
				null,            // uchazecidnoEpr
				null,            // uchazecidnoUch
				kppoidno,        // kppoidno
				osCisloTemaVSKP, // osCisloTemaVSKP
				null,            // morsidno
				null,            // stvyidno
				null, 	  		 // pxpuidno
				null, 	  		 // pxmiidno
				null);           //podeidno
	}

	/**
	 * Filters by morsidno alone, the mobility application key, in its own conditional block.
	 */
	@Override
	public List<MetadataBean> selectMobilitaPrihlaskaSouboryMetadata(String tysoidno, String morsidno) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				null,     // adipidno
				null,     // stpsidno
				null,     // stzaidno
				null,     // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				morsidno, // morsidno
				null,     // stvyidno
				null, 	  // pxpuidno
				null, 	  // pxmiidno
				null);    //podeidno
	}

	@Override
	public List<MetadataBean> selectMobilitaPrihlaskaSouboryMetadata(Long tysoidno, Long morsidno) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				null,     // adipidno
				null,     // stpsidno
				null,     // stzaidno
				null,     // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				morsidno, // morsidno
				null,     // stvyidno
				null, 	  // pxpuidno
				null, 	  // pxmiidno
				null);    // podeidno
	}

	/**
	 * Filters by stvyidno alone; a null tysoidno returns files of every type for that stay.
	 */
	@Override
	public List<MetadataBean> selectVyjezdSouboryMetadata(String tysoidno, String stvyidno) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				null,     // adipidno
				null,     // stpsidno
				null,     // stzaidno
				null,     // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				null,     // morsidno
				stvyidno, // stvyidno
				null, 	  // pxpuidno
				null, 	  // pxmiidno
				null);	  // podeidno
	}

	@Override
	public List<MetadataBean> selectVyjezdSouboryMetadata(Long tysoidno, Long stvyidno) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				null,     // adipidno
				null,     // stpsidno
				null,     // stzaidno
				null,     // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				null,     // morsidno
				stvyidno, // stvyidno
				null, 	  // pxpuidno
				null, 	  // pxmiidno
				null);	  // podeidno
	}

	/**
	 * Filters by pxpuidno alone, placed twelfth in the argument order of the shared overload.
	 */
	@Override
	public List<MetadataBean> selectPraxeSouborySouboryMetadata(String tysoidno, String pxpuidno) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				null,     // adipidno
				null,     // stpsidno
				null,     // stzaidno
				null,     // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				null,     // morsidno
				null,     // stvyidno
				pxpuidno, // pxpuidno
				null, 	  // pxmiidno
				null);	  // podeidno
	}

	@Override
	public List<MetadataBean> selectPraxeSouborySouboryMetadata(Long tysoidno, Long pxpuidno) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				null,     // adipidno
				null,     // stpsidno
				null,     // stzaidno
				null,     // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				null,     // morsidno
				null,     // stvyidno
				pxpuidno, // pxpuidno
				null, 	  // pxmiidno
				null);	  // podeidno
	}

	/**
	 * Filters by pxmiidno alone, the thirteenth argument of the shared overload.
	 */
	@Override
	public List<MetadataBean> selectPraxeMistoSouboryMetadata(String tysoidno, String pxmiidno) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				null,     // adipidno
				null,     // stpsidno
				null,     // stzaidno
				null,     // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				null,     // morsidno
				null,     // stvyidno
				null, 	  // pxpuidno
				pxmiidno, // pxmiidno
				null);	  // podeidno
	}

	@Override
	public List<MetadataBean> selectPraxeMistoSouboryMetadata(Long tysoidno, Long pxmiidno) {
		return selectSouboryMetadata(
				tysoidno, // tysoidno
				null,     // adipidno
				null,     // stpsidno
				null,     // stzaidno
				null,     // osCislo
				null,     // uchazecidnoEpr
				null,     // uchazecidnoUch
				null,     // kppoidno
				null,     // osCisloTemaVSKP
				null,     // morsidno
				null,     // stvyidno
				null, 	  	// pxpuidno
				pxmiidno, // pxmiidno
				null);	  // podeidno
	}

	/**
	 * Filters by podeidno alone, the last argument, which is also the key
	 * selectSoubIdnaPrilohOdvolani uses for its lookup.
	 */
	@Override
	public List<MetadataBean> selectPodaciDenikSouboryMetadata(String tysoidno, String podeidno) {
		return selectSouboryMetadata(tysoidno,
				null, 	  // adipidno
				null, 	  // stpsidno
				null, 	  // stzaidno
				null,     // osCislo
				null, 	  // uchazecidnoEpr
				null, 	  // uchazecidnoUch
				null, 	  // kppoidno
				null, 	  // osCisloTemaVSKP
				null, 	  // morsidno
				null, 	  // stvyidno
				null, 	  // pxpuidno
				null, 	  // pxmiidno
				podeidno);// podeidno
	}

	@Override
	public List<MetadataBean> selectPodaciDenikSouboryMetadata(Long tysoidno, Long podeidno) {
		return selectSouboryMetadata(tysoidno,
				null, 	  // adipidno
				null, 	  // stpsidno
				null, 	  // stzaidno
				null,     // osCislo
				null, 	  // uchazecidnoEpr
				null, 	  // uchazecidnoUch
				null, 	  // kppoidno
				null, 	  // osCisloTemaVSKP
				null, 	  // morsidno
				null, 	  // stvyidno
				null, 	  // pxpuidno
				null, 	  // pxmiidno
				podeidno);// podeidno
	}

	// TODO implementovat
	@Override
	public String vlozHodnoceniKSouboru() {
		return null;
	}

	/**
	 * Each numeric id that is null, empty or only whitespace, as isEmptyTrim decides, becomes
	 * null. Any other value goes to Long.valueOf, which throws NumberFormatException for text such
	 * as "12a". Both personal-number strings pass through unchanged.
	 */
	@Override
	public List<MetadataBean> selectSouboryMetadata(String tysoidno, String adipidno, String stpsidno,
			String stzaidno, String osCislo, String uchazecidnoEpr, String uchazecidnoUch, String kppoidno,
			String osCisloTemaVSKP, String morsidno, String stvyidno, String pxpuidno, String pxmiidno, String podeidno) {
		return selectSouboryMetadata(
				HelperFunctions.isEmptyTrim(tysoidno) ? null : Long.valueOf(tysoidno),
				HelperFunctions.isEmptyTrim(adipidno) ? null : Long.valueOf(adipidno),
				HelperFunctions.isEmptyTrim(stpsidno) ? null : Long.valueOf(stpsidno),
				HelperFunctions.isEmptyTrim(stzaidno) ? null : Long.valueOf(stzaidno),
				osCislo,
				HelperFunctions.isEmptyTrim(uchazecidnoEpr) ? null : Long.valueOf(uchazecidnoEpr),
				HelperFunctions.isEmptyTrim(uchazecidnoUch) ? null : Long.valueOf(uchazecidnoUch),
				HelperFunctions.isEmptyTrim(kppoidno) ? null : Long.valueOf(kppoidno),
				osCisloTemaVSKP,
				HelperFunctions.isEmptyTrim(morsidno) ? null : Long.valueOf(morsidno),
				HelperFunctions.isEmptyTrim(stvyidno) ? null : Long.valueOf(stvyidno),
				HelperFunctions.isEmptyTrim(pxpuidno) ? null : Long.valueOf(pxpuidno),
				HelperFunctions.isEmptyTrim(pxmiidno) ? null : Long.valueOf(pxmiidno),
				HelperFunctions.isEmptyTrim(podeidno) ? null : Long.valueOf(podeidno));
	}

	@Override
	public List<MetadataBean> selectSouboryMetadata(Long tysoidno, Long adipidno, Long stpsidno, Long stzaidno, String osCislo,
			Long uchazecidnoEpr, Long uchazecidnoUch,
			Long kppoidno, String osCisloTemVSKP, Long morsidno, Long stvyidno, Long pxpuidno, Long pxmiidno, Long podeidno) {

		// At least one owner key must be present; tysoidno alone is not enough. Example: only
		// tysoidno = 5 throws IllegalArgumentException before any SQL runs. kppoidno counts only
		// when osCisloTemVSKP is non-empty.
		if (adipidno == null && stpsidno == null && stzaidno == null && HelperFunctions.isEmpty(osCislo)
				&& uchazecidnoEpr == null && uchazecidnoUch == null &&
				(kppoidno == null || HelperFunctions.isEmpty(osCisloTemVSKP))
				&& morsidno == null && stvyidno == null && pxpuidno == null && pxmiidno == null && podeidno == null)
		{
			throw new IllegalArgumentException(
					"Musi byt zadan alespon jeden parametr z mnoziny: adipIdno, stpsIdno, stzaIdno, osCislo, uchazecidnoEpr");
		}

		// The flags follow the order in the comment below, with tysoidno last, and each true
		// switches on the matching conditional block of SQL_SELECT_SOUBORY_METADATA. Reordering
		// either this array or the blocks would attach a value to the wrong filter.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SOUBORY_METADATA,
				// ':adipidno', ':stpsidno', ':stzaidno', ':osCislo', ':uchazecidnoEpr', ':uchazecidnoUch', ':kppoidno', 
				// ':osCisloTemVSKP', ':morsidno', ':stvyidno', ':pxpuidno', ':pxmiidno', ':podeidno', ':tysoidno'
				new boolean[] {
						adipidno != null, stpsidno != null, stzaidno != null, !HelperFunctions.isEmptyTrim(osCislo), 
						uchazecidnoEpr != null, uchazecidnoUch != null,  kppoidno != null, !HelperFunctions.isEmptyTrim(osCisloTemVSKP),
						morsidno != null, stvyidno != null, pxpuidno != null, pxmiidno != null, podeidno != null,
						tysoidno != null
				});

		// All fourteen keys are put even when null, so every placeholder left in the parsed SQL
		// finds a binding; the p_ prefix must match the SQL.
		Map params = new HashMap(6);
		params.put("p_tysoidno", tysoidno);
		params.put("p_adipidno", adipidno);
		params.put("p_stpsidno", stpsidno);
		params.put("p_stzaidno", stzaidno);
		params.put("p_osCislo", osCislo);
		params.put("p_uchazecidnoEpr", uchazecidnoEpr);
		params.put("p_uchazecidnoUch", uchazecidnoUch);
		params.put("p_kppoidno", kppoidno);
		params.put("p_osCisloTemVSKP", osCisloTemVSKP);
		params.put("p_morsidno", morsidno);
		params.put("p_stvyidno", stvyidno);
		params.put("p_pxpuidno", pxpuidno);
		params.put("p_pxmiidno", pxmiidno);
		params.put("p_podeidno", podeidno);

		return getNamedParameterJdbcTemplate().query(
				sql,
				params,
				metadataMapper);

	}

	/**
	 * These keys carry no p_ prefix, unlike most other maps here, and must match the placeholders
	 * of SQL_SELECT_SOUBORY_PRO_KOPII_EPR.
	 */
	@Override
	public List<MetadataBean> selectSouboryProKopiiEpr(long osobIdno, long globalIdno, String rok) {
		// Vrati soubory studenta, ktere se daji odeslat na EPR v ramci kopii

		Map<String, Object> params = new HashMap<String, Object>(6);
		params.put("osobIdno", osobIdno);
		params.put("globalIdno", globalIdno);
		params.put("rok", rok);
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_SOUBORY_PRO_KOPII_EPR, params, metadataMapper);
	}


	@Override
	public MetadataBean selectMetadataSouboru(String soubidno) {
		// Long.parseLong throws NumberFormatException for null or non-numeric text before any
		// query runs.
		return selectMetadataSouboru(Long.parseLong(soubidno));
	}

	/**
	 * queryForObject throws EmptyResultDataAccessException on zero rows, and that becomes null
	 * here. More than one row still throws IncorrectResultSizeDataAccessException to the caller.
	 * The delete and replace methods rely on the null result to skip disk cleanup.
	 */
	@Override
	public MetadataBean selectMetadataSouboru(long soubidno) {

		Map params = new HashMap(1);
		params.put("p_soubidno", soubidno);
		try {
			return getNamedParameterJdbcTemplate().queryForObject(
					SQL_SELECT_METADATA_SOUBORU,
					params,
					metadataMapper);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	@Override
	public SouborBean selectSoubor(String soubidno) {
		return selectSoubor(Long.parseLong(soubidno));
	}

	/**
	 * Same SQL and mapper on both branches; only the template differs, picked by the current
	 * user's role. Zero rows gives null, as in selectMetadataSouboru.
	 */
	@Override
	public SouborBean selectSoubor(long soubidno) {

		Map params = new HashMap(2);		
		params.put("p_soubidno", soubidno);

		try {
			if (pouzitProxyPripojeni())
				return getProxyNamedParameterJdbcTemplate().queryForObject(
						SQL_SELECT_SOUBOR,
						params,
						souborMapper);			
			else
				return getNamedParameterJdbcTemplate().queryForObject(
						SQL_SELECT_SOUBOR,
						params,
						souborMapper);
		} catch (EmptyResultDataAccessException e) {
			return null;
		} 

	}

	/**
	 * Always uses the plain template, regardless of role; a missing row gives null.
	 */
	@Override
	public SouborSSablonouBean selectSouborSSablonou(long sopaidno) {

		Map params = new HashMap(2);		
		params.put("p_sopaidno", sopaidno);

		try {
			return getNamedParameterJdbcTemplate().queryForObject(
					SQL_SELECT_SOUBOR_S_SABLONOU,
					params,
					souborSSablonouMapper);			
		} catch (EmptyResultDataAccessException e) {
			return null;
		} 

	}

	/**
	 * queryForStream keeps the ResultSet and its connection open until the Stream is closed. The
	 * connection therefore stays checked out for as long as the caller holds the returned
	 * InputStream, and the caller must close it. Only the first row is read.
	 */
	@Override
	public InputStream selectSouborContentInputStream(long soubidno) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("p_soubidno", soubidno);

		Stream<InputStream> soubor = getNamedParameterJdbcTemplate().queryForStream(SQL_SELECT_SOUBOR_PRIMO_OBSAH, params,
				new RowMapper<InputStream>() {
					@Override
					@Nullable
					public InputStream mapRow(ResultSet rs, int rowNum) throws SQLException {
						Blob blob = rs.getBlob("SOUBOR");
						return blob == null ? null : blob.getBinaryStream();
					}
		});
		// Stream.findFirst throws NullPointerException when the chosen element is null. Wrapping
		// each element in Optional.ofNullable first lets an empty outer Optional mean no row, and
		// an empty inner one mean a row whose BLOB is NULL.
		Optional<Optional<InputStream>> first = soubor.map(Optional::ofNullable).findFirst();
		// No row or no BLOB means there is nothing to hand to the caller, so the Stream is closed
		// here and null is returned.
		if (first.isEmpty() || first.get().isEmpty()) {
			// uvolni pripojeni drzene streamem
			soubor.close();
			return null;
		}
		InputStream inputStream = first.get().get();
		// stream (a s nim pripojeni) se zavre az se zavrenim vraceneho InputStreamu
		return new FilterInputStream(inputStream) {
			@Override
			public void close() throws IOException {
				// The BLOB stream is closed first, while the ResultSet it reads from is still
				// open, and only then the query stream with its connection.
				super.close();
				soubor.close();
			}
		};			
	}

	@Override
	public SouborBean selectSouborPrimo(long soubidno) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("p_soubidno", soubidno);

		// query plus singleResult returns null for no row instead of throwing. Two or more rows
		// still raise IncorrectResultSizeDataAccessException.
		return DataAccessUtils.singleResult(getNamedParameterJdbcTemplate().query(SQL_SELECT_SOUBOR_PRIMO, params, souborMapper));
	};

	@Override
	public boolean deleteSouborPrimo(long soubidno) {

		Map params = new HashMap(1);
		params.put("p_soubidno", soubidno);

		int i = 0;
		logger.info("beginDeleteSouborPrimo", "soubidno: " + soubidno);
		MetadataBean mb = selectMetadataSouboru(soubidno);
		i = getNamedParameterJdbcTemplate().update("DELETE FROM INSTALL2.SOU_SOUBORY WHERE soubidno = :p_soubidno", params);
		logger.info("endDeleteSouborPrimo", "soubidno: " + soubidno, "metadata: " + mb);

		try {
			// The disk copy is removed only when exactly one row went away. Failures there are
			// logged and do not change the returned result.
			if (i == 1 && mb != null && mb.isStoredInLocalRepository())
				deleteSouborVLokalnimRepository(mb);
		} catch (Exception e) {
			logger.error("Nepovedlo se smazat soubor z lokalniho repository!", e);
		}		
		return i == 1;
	}

	@Override
	public SouborBean selectSouborByUID(String uid) {

		// Uses the positional JdbcTemplate with uid bound to the single ? placeholder, not a named
		// parameter.
		return DataAccessUtils.singleResult(getJdbcTemplate().query(SQL_SELECT_SOUBOR_UID, souborMapper, uid));

	}

	@Override
	public SouborBean selectSouborTheses(long soubidno) {

		Map params = new HashMap(2);
		params.put("p_soubidno", soubidno);

		// Unlike selectSoubor, a missing row is not caught here, so EmptyResultDataAccessException
		// reaches the caller.
		return getNamedParameterJdbcTemplate().queryForObject(
				SQL_SELECT_SOUBOR_THESES,
				params,
				souborMapper);

	}

	/**
	 * A raw connection is used so the query timeout can be set per size and the content streamed
	 * with an explicit length. Autocommit is turned off and the single update is committed
	 * explicitly.
	 */
	@Override
	public boolean updateSoubor(SouborBean soubor) {
		Connection conn = null;
		PreparedStatement cs = null;
		int i = 0;

		logger.info("beginUpdateSouboruStudenta", soubor.getMetadataBean());
		try {
			if (pouzitProxyPripojeni())
				conn = getProxyConnection();
			else
				conn = getConnection();


			conn.setAutoCommit(false);

			cs = conn.prepareStatement(SQL_UPDATE_SOUBOR);
			// 1024L * 1024 * 1024 = 1073741824 bytes. Example: 500 MB content gets 90 seconds; 2
			// GiB gets VELKY_SOUBOR_INSERT_QUERY_TIMEOUT.
			if (soubor.getSouborVelikostVBytech() < 1024L * 1024 * 1024)
				cs.setQueryTimeout(90);
			else
				cs.setQueryTimeout(VELKY_SOUBOR_INSERT_QUERY_TIMEOUT);

			// Null content binds a typed NULL BLOB into position 1, so the statement still has all
			// nineteen parameters set.
			if (soubor != null && soubor.getSoubor() != null)
				cs.setBinaryStream(1, soubor.getSoubor(), (int) soubor.getSouborVelikostVBytech());
			else
				cs.setNull(1, Types.BLOB);

			// Positions 1 to 19 must follow the placeholders of SQL_UPDATE_SOUBOR in order:
			// content, name, size, URL, type, the owner keys, the two publication options, and
			// finally soubidno.
			cs.setString(2, soubor.getMetadataBean().getNazev());

			// Each nullable Long gets an explicit NULL branch because setLong takes a primitive,
			// and unboxing a null Long would throw NullPointerException.
			if (soubor.getMetadataBean().getVelikostKB() != null)
				cs.setLong(3, soubor.getMetadataBean().getVelikostKB());
			else
				cs.setNull(3, java.sql.Types.INTEGER);

			cs.setString(4, soubor.getMetadataBean().getUrl());
			// tysoidno is bound without a NULL branch, so the metadata must carry a file type.
			cs.setLong(5, soubor.getMetadataBean().getTysoidno());
			if (soubor.getMetadataBean().getAdipidno() != null)
				cs.setLong(6, soubor.getMetadataBean().getAdipidno());
			else
				cs.setNull(6, java.sql.Types.INTEGER);

			if (soubor.getMetadataBean().getStzaidno() != null)
				cs.setLong(7, soubor.getMetadataBean().getStzaidno());
			else
				cs.setNull(7, java.sql.Types.INTEGER);
			cs.setString(8, soubor.getMetadataBean().getOsCislo());

			if (soubor.getMetadataBean().getStpsidno() != null)
				cs.setLong(9, soubor.getMetadataBean().getStpsidno());
			else
				cs.setNull(9, java.sql.Types.INTEGER);


			if (soubor.getMetadataBean().getUchazecidnoEpr() != null)
				cs.setLong(10, soubor.getMetadataBean().getUchazecidnoEpr());
			else 
				cs.setNull(10, java.sql.Types.INTEGER);

			if (soubor.getMetadataBean().getUchazecidnoUch() != null)
				cs.setLong(11, soubor.getMetadataBean().getUchazecidnoUch());
			else
				cs.setNull(11, java.sql.Types.INTEGER);

			if (soubor.getMetadataBean().getKppoidno() != null)
				cs.setLong(12, soubor.getMetadataBean().getKppoidno());
			else
				cs.setNull(12, java.sql.Types.INTEGER);

			cs.setString(13, soubor.getMetadataBean().getOsCisloTemaVskp());

			if (soubor.getMetadataBean().getPxpuidno() != null)
				cs.setLong(14, soubor.getMetadataBean().getPxpuidno());
			else
				cs.setNull(14, java.sql.Types.INTEGER);
			if (soubor.getMetadataBean().getPxmiidno() !=null)
				cs.setLong(15, soubor.getMetadataBean().getPxmiidno());
			else
				cs.setNull(15, java.sql.Types.INTEGER);

			if (soubor.getMetadataBean().getPodeidno() != null)
				cs.setLong(16, soubor.getMetadataBean().getPodeidno());
			else
				cs.setNull(16, java.sql.Types.INTEGER);

			cs.setString(17, soubor.getMetadataBean().getZpristupnitVerejnosti());

			cs.setString(18, soubor.getMetadataBean().getZpristupnitZaDobu());

			if (soubor.getMetadataBean().getSoubidno() != null)
				cs.setLong(19, soubor.getMetadataBean().getSoubidno());
			else
				cs.setNull(19, java.sql.Types.INTEGER);

			// The commit follows the one update. An SQLException becomes a Spring runtime
			// exception through DAOUtils.translate, and any other exception is wrapped in
			// RuntimeException.
			i = cs.executeUpdate();
			conn.commit();
			logger.info("endUpdateSouboruStudenta", "i= " + i, soubor.getMetadataBean());

		}
		catch (SQLException e) {
			throw DAOUtils.translate("updateSouborStudenta", "", e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// Runs on every path, so the statement and connection are released even when binding
			// or the update throws.
			JdbcUtils.closeStatement(cs);
			JdbcUtils.closeConnection(conn);
		}
		// true only when exactly one row changed; zero rows, such as an unknown soubidno, gives
		// false without an exception.
		return (i == 1);
	}

	@Override
	public void updateSouborEssId(long soubIdno, String essId) {
		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("soubIdno", soubIdno);
		params.put("essId", essId);
		// The affected-row count is discarded, so an unknown soubIdno passes silently.
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_SOUBOR_ESS_ID, params);
	}

	@Override
	public boolean updateSouborValidace(long soubIdno, String statusValidace, String detailResult, PodpisSimpleInfo podpisSimpleInfo) {
		MapSqlParameterSource pars = new MapSqlParameterSource();

		pars.addValue("soubIdno", soubIdno);
		pars.addValue("p_validace_status", statusValidace);
		// A null podpisSimpleInfo sets all three signature columns to null together.
		pars.addValue("p_podpis_druh", (podpisSimpleInfo == null) ? null : podpisSimpleInfo.getDruh());
		pars.addValue("p_podpis_popis", (podpisSimpleInfo == null) ? null : podpisSimpleInfo.getPopis());
		pars.addValue("p_podpis_datum", (podpisSimpleInfo == null) ? null : podpisSimpleInfo.getDatum());
		// UTF-8 bytes go into a BLOB through SqlLobValue and the shared LOB handler. Example: "ok"
		// becomes 2 bytes, and each Czech accented letter takes 2 bytes. A null detail binds a
		// typed NULL BLOB.
		if (detailResult != null) {
			// detail vysledku validace se uklada jako BLOB v kodovani UTF-8
			byte[] blobValue = detailResult.getBytes(StandardCharsets.UTF_8);
			pars.addValue("p_validace_result", new SqlLobValue(blobValue, ZcuOracleLobHandler.getInstance()), Types.BLOB);
		} else
			pars.addValue("p_validace_result", null, Types.BLOB);

		// The whole detailResult text is logged on both lines, so a large validation report makes
		// equally large log entries.
		logger.info("beginUpdateSouborValidace", "soubidno: " + soubIdno + ", statusValidace:" + statusValidace + ", detailResult: " + detailResult);
		boolean result = getNamedParameterJdbcTemplate().update(SQL_UPDATE_SOUBOR_VALIDACE, pars) == 1;
		logger.info("endUpdateSouborValidace", "result: " + result, "soubidno: " + soubIdno + ", statusValidace:" + statusValidace + ", detailResult: " + detailResult);
		return result;
	}

	@Override
	public boolean updateSouborZamenZaExterniURL(long soubIdno, String url) {
		Map pars = new HashMap(4);
		boolean result = false;

		pars.put("soubIdno", soubIdno);
		pars.put("url", url);
		logger.info("beginUpdateSouborZamenZaExterniURL", "soubIdno: " + soubIdno + ", url:" + url);
		// Template choice follows the user's role. The method is also called from
		// updateSouborZamenSoubor to store the "file:" URL after content moves to disk.
		if (pouzitProxyPripojeni())
			result =(getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SOUBOR_ZAMEN_URL, pars) == 1);
		else
			result =(getNamedParameterJdbcTemplate().update(SQL_UPDATE_SOUBOR_ZAMEN_URL, pars) == 1);				
		logger.info("endUpdateSouborZamenZaExterniURL", "result: " +result, "soubIdno: " + soubIdno + ", url:" + url);
		return result;
	}

	@Override
	public boolean updateSouborHodnoceni(long soubidno, Long hodnidno) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		params.addValue("p_soubidno", soubidno);
		params.addValue("p_hodnidno", hodnidno);
		// Always uses the proxy template, whatever the role; hodnidno may be null and is bound as
		// such.
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SOUBOR_HODNOCENI, params) == 1;
	}

	@Override
	public boolean updateSouborSlovniHodnoceni(long soubIdno, String hodnoceni) {
		// A null schvaleno switches off the conditional block of
		// SQL_UPDATE_SOUBOR_SLOVNI_HODNOCENI, so the approval column is left out of the update.
		return updateSouborSlovniHodnoceni(soubIdno, hodnoceni, null);
	}

	@Override
	public boolean updateSouborSlovniHodnoceni(long soubIdno, String hodnoceni, String schvaleno) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		params.addValue("soubIdno", soubIdno);
		params.addValue("hodnoceni", hodnoceni);
		params.addValue("schvaleno", schvaleno);

		// An empty rating writes nothing and returns false, so a rating cannot be cleared through
		// this method.
		if (!HelperFunctions.isEmpty(hodnoceni)) {
			// ziskam aktualni metadata souboru
			MetadataBean metadataBean = selectMetadataSouboru(soubIdno);
			String stareHodnoceni = metadataBean.getHodnoceni();
			String hodnoceniHistorie = null;

			// priprav stare vs. nove hodnoceni
			if (!HelperFunctions.isEmpty(stareHodnoceni)) {
				String historie = metadataBean.getHodnoceniHistorie();
				if (HelperFunctions.isEmpty(historie))
					hodnoceniHistorie = stareHodnoceni;
				else
					hodnoceniHistorie = stareHodnoceni + "###" + historie;
			}
			params.addValue("hodnoceniHistorie", hodnoceniHistorie);
			metadataBean.setHodnoceni(hodnoceni);
			boolean result;
			logger.info("beginUpdateSouborHodnoceni", "soubIdno: " + soubIdno + ", hodnoceni:" + hodnoceni);

			// One flag only: schvaleno != null switches on the single conditional block. The
			// update always runs through the proxy template.
			result = (getProxyNamedParameterJdbcTemplate().update(SQLConditionalQueryUtils
					.parseConditionalQuery(SQL_UPDATE_SOUBOR_SLOVNI_HODNOCENI,
							new boolean[] { schvaleno != null }),
							params) == 1);
			logger.info("EndUpdateSouborHodnoceni", "result: " + result, "soubIdno: " + soubIdno + ", hodnoceni:" + hodnoceni);
			return result;
		}

		return false;
	}

	@Override
	public boolean updateSouborZamenSoubor(SouborBean soubor, PravaAOmezeniBean pravaUzivateleNaSoubor) {
		File lokalniRepositorySoubor = null;
		try {
			// The current metadata is read before anything changes, so that the old disk copy can
			// still be found and removed after a successful replacement.
			MetadataBean aktualniMB = selectMetadataSouboru(soubor.getMetadataBean().getSoubidno());
			MetadataBean metadataBean = soubor.getMetadataBean();
			TypSouboruBean typSouboruBean = metadataBean.getTypSouboruBean();

			if (pravaUzivateleNaSoubor != null) {
				// Content goes to disk only when the rights ask for it, no external URL is set,
				// and content is present. After that, soubor.getSoubor() is null and
				// metadataBean.getUrl() holds the new "file:" URL.
				if (pravaUzivateleNaSoubor.isStoreToLocalRepository()
						&& HelperFunctions.isEmpty(metadataBean.getUrl())
						&& soubor.getSoubor() != null)
					lokalniRepositorySoubor = ulozDoLokalnihoRepository(soubor, pravaUzivateleNaSoubor);
			}

			MapSqlParameterSource params = new MapSqlParameterSource();
			params.addValue("soubIdno", metadataBean.getSoubidno());
			// When the content was moved to disk, the stream here is null, so the BLOB column is
			// written from an empty SqlLobValue while the URL takes over.
			params.addValue("p_soubor", new SqlLobValue(soubor.getSoubor(), (int) soubor.getSouborVelikostVBytech(),
					ZcuOracleLobHandler.getInstance()),
					Types.BLOB);
			params.addValue("p_soubor_nazev", metadataBean.getNazev());
			params.addValue("p_soubor_velikost_kb", soubor.getSouborVelikostVBytech());


			boolean result;
			logger.info("beginUpdateSouborZamenSoubor", "soubor: " + soubor.getMetadataBean() + ", pravaUzivateleNaSoubor: " + pravaUzivateleNaSoubor);
			if (pouzitProxyPripojeni())
				result = (getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SOUBOR_ZAMEN_SOUBOR, params) == 1);
			else
				result = (getNamedParameterJdbcTemplate().update(SQL_UPDATE_SOUBOR_ZAMEN_SOUBOR, params) == 1);
			// The URL update runs only after the content update matched one row, and its own
			// result then decides the return value.
			if (result && lokalniRepositorySoubor != null)
				result = updateSouborZamenZaExterniURL(metadataBean.getSoubidno(), metadataBean.getUrl());

			logger.info("beginUpdateSouborZamenSoubor", "result: " + result, "soubor: " + soubor.getMetadataBean() + ", pravaUzivateleNaSoubor: " + pravaUzivateleNaSoubor);
			if (result) {
				// smazani puvodniho souboru z lokalniho repository
				try {
					if (aktualniMB != null && aktualniMB.isStoredInLocalRepository()) {
						File localRepositoryFilePuvodni = aktualniMB.getLocalRepositoryFile(lokalniRepositoryRoot);
						// The equality check keeps the file written in this call from being
						// deleted when the old path resolves to the same file.
						if (localRepositoryFilePuvodni != null && !localRepositoryFilePuvodni.equals(lokalniRepositorySoubor))
							localRepositoryFilePuvodni.delete();
					}

				} catch (Exception e) {
					logger.error("Nepovedlo se smazat soubor z lokalniho repository!", e);
				}

			}

			return result;
		} catch (DataAccessException e) {
			if (lokalniRepositorySoubor != null)
				FileUtils.deleteQuietly(lokalniRepositorySoubor);
			throw e;
		} catch (IOException e) {
			logger.error(e);
		}

		return false;

	}

	@Override
	public boolean updateVolbyVlastnika(String soubidno, String zpristupnitVerejnosti, String zpristupnitZaDobu) {
		int i = 0;
		Map pars = new HashMap(4);

		// soubidno is bound as the given String, not parsed, so its conversion is left to the
		// database.
		pars.put("p_soubidno", soubidno);
		pars.put("p_zpristupnitVerejnosti", zpristupnitVerejnosti);
		pars.put("p_zpristupnitZaDobu", zpristupnitZaDobu);

		logger.info("beginUpdateVolbyVlastnika", "soubidno: " + soubidno + ", zpristupnitVerejnosti: " + zpristupnitVerejnosti + ", zpristupnitZaDobu: " + zpristupnitZaDobu);
		if (pouzitProxyPripojeni())
			i = getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_VOLBY_VLASTNIKA, pars);
		else
			i = getNamedParameterJdbcTemplate().update(SQL_UPDATE_VOLBY_VLASTNIKA, pars);

		logger.info("endUpdateVolbyVlastnika", "soubidno: " + soubidno + ", zpristupnitVerejnosti: " + zpristupnitVerejnosti + ", zpristupnitZaDobu: " + zpristupnitZaDobu);
		// true only when exactly one row changed; the end log line does not include the row count.
		return i == 1;
	}

	@Override
	public long insertSoubor(SouborBean soubor, PravaAOmezeniBean pravaUzivateleNaSoubor) {
		Connection conn = null;
		PreparedStatement cs = null;
		InputStream inputStream = null;
		int i = 0;
		File lokalniRepositorySoubor = null;
		try {
			MetadataBean metadataBean = soubor.getMetadataBean();
			TypSouboruBean typSouboruBean = metadataBean.getTypSouboruBean();


			if (pravaUzivateleNaSoubor != null) {
				if (pravaUzivateleNaSoubor.isStoreToLocalRepository()
						&& HelperFunctions.isEmpty(metadataBean.getUrl())
						&& soubor.getSoubor() != null)
					lokalniRepositorySoubor = ulozDoLokalnihoRepository(soubor, pravaUzivateleNaSoubor);
			}

			logger.info("beginInsertSoubor", "soubor: " + soubor.getMetadataBean() + ", pravaUzivateleNaSoubor: " + pravaUzivateleNaSoubor);

			// A metadata bean without a type object forces the proxy connection even when the role
			// alone would not.
			if (pouzitProxyPripojeni() || typSouboruBean == null)
				conn = getProxyConnection();
			else
				conn = getConnection();

			conn.setAutoCommit(false);

			// Naming "soubidno" asks the driver to return that column's value through
			// getGeneratedKeys after the insert.
			cs = conn.prepareStatement(SQL_INSERT_SOUBOR,
					new String[] { "soubidno" });		
			// Same size threshold as updateSoubor: below 1073741824 bytes the timeout is 90
			// seconds, otherwise 1200.
			if (soubor.getSouborVelikostVBytech() < 1024L*1024*1024)
				cs.setQueryTimeout(90);
			else
				cs.setQueryTimeout(VELKY_SOUBOR_INSERT_QUERY_TIMEOUT); 

			// Positions 1 to 14 are the type and owner keys in the order of SQL_INSERT_SOUBOR; 15
			// to 23 follow with content, name, size, URL and the option columns. Every nullable
			// Long has its NULL branch so that unboxing cannot throw.
			cs.setLong(1, metadataBean.getTysoidno());
			cs.setString(2, metadataBean.getOsCislo());
			if (metadataBean.getAdipidno() != null) 
				cs.setLong(3, metadataBean.getAdipidno()); 
			else
				cs.setNull(3, java.sql.Types.INTEGER);			

			if (metadataBean.getStzaidno() != null) 
				cs.setLong(4, metadataBean.getStzaidno());
			else
				cs.setNull(4, java.sql.Types.INTEGER);

			if (metadataBean.getStpsidno() != null)
				cs.setLong(5, metadataBean.getStpsidno());
			else
				cs.setNull(5, java.sql.Types.INTEGER);

			if (metadataBean.getUchazecidnoEpr() != null)
				cs.setLong(6, metadataBean.getUchazecidnoEpr());
			else
				cs.setNull(6, java.sql.Types.INTEGER);

			if (metadataBean.getUchazecidnoUch() != null)
				cs.setLong(7, metadataBean.getUchazecidnoUch());
			else
				cs.setNull(7, java.sql.Types.INTEGER);


			if (metadataBean.getKppoidno() != null)
				cs.setLong(8, metadataBean.getKppoidno());
			else
				cs.setNull(8, java.sql.Types.INTEGER);

			cs.setString(9, metadataBean.getOsCisloTemaVskp());

			if (metadataBean.getMorsidno() != null)
				cs.setLong(10, metadataBean.getMorsidno());
			else 
				cs.setNull(10, java.sql.Types.INTEGER);	

			if (metadataBean.getStvyidno() != null)
				cs.setLong(11, metadataBean.getStvyidno());
			else 
				cs.setNull(11, java.sql.Types.INTEGER);

			if (metadataBean.getPxpuidno() != null)
				cs.setLong(12, metadataBean.getPxpuidno());
			else
				cs.setNull(12, java.sql.Types.INTEGER);
			
			if (metadataBean.getPxmiidno() != null)
				cs.setLong(13, metadataBean.getPxmiidno());
			else
				cs.setNull(13, java.sql.Types.INTEGER);

			if (metadataBean.getPodeidno() != null)
				cs.setLong(14, metadataBean.getPodeidno());
			else
				cs.setNull(14, java.sql.Types.INTEGER);

			// After a move to disk this stream is null, so position 15 becomes a NULL BLOB and
			// position 18 carries the "file:" URL. The variable is kept so that finally can close
			// the stream.
			inputStream = soubor.getSoubor();
			if (inputStream != null)
				cs.setBinaryStream(15, inputStream, soubor.getSouborVelikostVBytech());
			else
				cs.setNull(15, java.sql.Types.BLOB);
			cs.setString(16, metadataBean.getNazev());

			if (metadataBean.getVelikostKB() != null)
				cs.setLong(17, metadataBean.getVelikostKB());
			else
				cs.setNull(17, java.sql.Types.INTEGER);


			cs.setString(18, metadataBean.getUrl());
			// Position 19 is always bound as NULL VARCHAR; no value from the bean reaches it.
			cs.setNull(19, Types.VARCHAR);
			cs.setString(20, metadataBean.getZpristupnitVerejnosti());
			cs.setString(21, metadataBean.getZpristupnitVerejnosti());
			cs.setString(22, metadataBean.getZpristupnitZaDobu());
			if(metadataBean.getMetodaOvereniAutora() != null)
				cs.setString(23, metadataBean.getMetodaOvereniAutora());
			else
				cs.setNull(23, Types.VARCHAR);


			i = cs.executeUpdate();
			conn.commit();

			logger.info("endInsertSoubor", "soubor: " + soubor.getMetadataBean() + ", pravaUzivateleNaSoubor: " + pravaUzivateleNaSoubor);

			// The generated key is read before finally closes the statement, because its ResultSet
			// cannot be used after that.
			if (i > 0) {
				ResultSet generatedKeys = cs.getGeneratedKeys();
				if (generatedKeys.next())
					return generatedKeys.getLong(1);				
			}
			return -1;
		} catch (SQLException e) {
			// The disk copy is removed only on SQLException. The exception is then translated,
			// like in updateSoubor.
			if (lokalniRepositorySoubor != null)
				FileUtils.deleteQuietly(lokalniRepositorySoubor);
			throw DAOUtils.translate("insertSouborStudenta", "", e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			JdbcUtils.closeStatement(cs);
			JdbcUtils.closeConnection(conn);
			// closeQuietly ignores a null stream, so this is harmless when the content went to
			// disk.
			IOUtils.closeQuietly(inputStream);
		}
	}

	/**
	 * Builds root / rights path / type name / owner / file name, finds a free name, copies the
	 * content there, and rewrites the bean. Example: type "Final Report", owner "A123", name "my
	 * thesis.pdf" gives "Final_Report/A123/my_thesis.pdf", or "my_thesis1.pdf" when that exists.
	 */
	private File ulozDoLokalnihoRepository(SouborBean soubor, PravaAOmezeniBean pravaUzivateleNaSoubor) throws IOException {
		MetadataBean metadataBean = soubor.getMetadataBean();
		TypSouboruBean typSouboruBean = metadataBean.getTypSouboruBean();
		String identifikaceVlastnika = metadataBean.getIdentifikaceVlastnika();
		// For an owner of the form "uchazec_<n>", n must be numeric; parseLong runs outside the
		// try, so a non-numeric suffix throws NumberFormatException out of this method.
		if (StringUtils.startsWith(identifikaceVlastnika, "uchazec_")) {
			// u uchazece se cesta v repository urci z databaze
			long uchazecIdno = Long.parseLong(StringUtils.substringAfter(identifikaceVlastnika, "uchazec_"));
			try {
				identifikaceVlastnika = getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_UCHAZEC_REPOSITORY_CESTA,
						Map.of("uchazecIdno", uchazecIdno), String.class);
				// The value from the database has ".." removed and spaces and '?' turned into '_',
				// and each '#' becomes a directory separator. Example: "ABC#XYZ" becomes
				// "ABC/XYZ".
				identifikaceVlastnika = HelperFunctions.removeDiakritika(identifikaceVlastnika)
						.replace("..", "")
						.replace(" ", "_")
						.replace("?", "_")
						.replace('#', '/');
			} catch (IncorrectResultSizeDataAccessException e) {
				// cesta nenalezena, ponecha se puvodni identifikace vlastnika
			} catch (Exception e) {
				logger.error("Chyba pri urcovani cesty v lokalnim repository", e);
			}
		}
		// Removing "/" and "." from the type name keeps it to a single directory level. Example:
		// "Final Report" becomes "Final_Report".
		String relativePath = HelperFunctions.removeDiakritika(typSouboruBean.getNazevCz())
				.replace("/", "")
				.replace(".", "")
				.replace(" ", "_")
				+ "/" + identifikaceVlastnika + "/";
		String extension = "";
		if (!HelperFunctions.isEmpty(metadataBean.getNazev())) {
			relativePath = relativePath + HelperFunctions.removeDiakritika(metadataBean.getNazev())
			.replace("/", "")
			.replace("..", "")
			.replace(" ", "_")
			.replace("?", "_");
			// The extension is the text after the last dot of the whole relative path. Example:
			// "my_thesis.pdf" splits into "my_thesis" and "pdf", while a name with no dot gives an
			// empty extension, so the file ends with ".".
			extension = StringUtils.substringAfterLast(relativePath, ".");
			relativePath = StringUtils.substringBeforeLast(relativePath, ".");
		}
		else {
			// A file without a name is stored as "attachement.part" in the owner directory.
			relativePath = relativePath + "attachement";
			extension = "part";
		}

		String relativeFinal = null;
		File fileFinal = null;
		int i = 0;
		// hleda jedinecny nazev souboru, pri kolizi pripoji k nazvu cislo
		while (i < 1000) {
			relativeFinal = relativePath + (i == 0 ? "" : String.valueOf(i)) + "." + extension;
			Path path =  Paths.get(lokalniRepositoryRoot.getAbsolutePath(), pravaUzivateleNaSoubor.getLokalniRepositoryCesta(), relativeFinal);
			fileFinal = path.toFile();
			i++;
			if (!fileFinal.exists())
				break;
		}
		// Reaching the counter limit throws before any directory is made or any byte is written.
		if (i >= 1000)
			throw new IllegalStateException("Nelze ulozit soubor do lokalniho repository, nelze urcit jedinecny nazev souboru!");
		// The stored URL leaves out the root and holds only rights path plus relative path, so
		// MetadataBean.getLocalRepositoryFile can resolve it against lokalniRepositoryRoot later.
		// Path.toString uses the platform separator.
		Path path =  Paths.get(pravaUzivateleNaSoubor.getLokalniRepositoryCesta(), relativeFinal);
		metadataBean.setUrl("file:" + path.toString());
		logger.info("Ukladam soubor do lokalniho repository. Cesta: '" + fileFinal.getAbsolutePath() + "', soubor: " + metadataBean);
		try {
			// A failure to create the directory is only logged; the copy below then decides
			// whether the call fails with an IOException.
			myNotCanonicalMkdirs(fileFinal.getParentFile());
		}
		catch (Exception e) {
			logger.error("Nelze vytvorit adresar " + fileFinal.getParentFile().getAbsolutePath(), e);
		}
		FileUtils.copyToFile(soubor.getSoubor(), fileFinal);
		logger.info("Ulozen soubor do lokalniho repository. Cesta: '" + fileFinal.getAbsolutePath() + "', soubor: " + metadataBean);
		// With the content reference cleared, insertSoubor and updateSouborZamenSoubor write no
		// BLOB and rely on the URL instead.
		soubor.setSoubor(null); // obsah je jiz v lokalnim repository
		soubor.odstranDeferredSoubor();
		return fileFinal;
	}

	/**
	 * Vytvori adresar na disku vcetne chybejicich nadrazenych adresaru. Na rozdil od {@link File#mkdirs()}
	 * nepracuje s kanonickou cestou.
	 */
	public boolean myNotCanonicalMkdirs(File file) {
		if (file.exists())
			return false;
		if (file.mkdir())
			return true;
		File parent = file.getParentFile();
		return (parent != null && (myNotCanonicalMkdirs(parent) || parent.exists()) && file.mkdir());
	}


	@Override
	public boolean deleteSoubor(long soubidno, boolean canCallWithoutChecking) {
		Map params = new HashMap(1);
		params.put("p_soubidno", soubidno);
		int i = 0;

		logger.info("beginDeleteSoubor", "soubidno: " + soubidno);
		MetadataBean mb = selectMetadataSouboru(soubidno);
		
		// Three cases. A role that qualifies for proxy deletes through the proxy template. Without
		// proxy, a known file with a type object is deleted through the plain template, but only
		// when canCallWithoutChecking is true; otherwise an error is logged and false returned.
		// Without proxy, a missing metadata row or type also goes through the proxy template.
		if ((!pouzitProxyPripojeni() && (mb !=null && mb.getTypSouboruBean()!=null))) {
			if (!canCallWithoutChecking) {
				logger.errorNoMessage(new RuntimeException("Pokus o smazani souboru soubIdno=" + soubidno + " pod STAG_PORTAL tam, kde to neni dovoleno!"));
				return false;
			}
			i = getNamedParameterJdbcTemplate().update("DELETE FROM VSOU_SOUBORY_SD WHERE soubidno = :p_soubidno", params);
		} 
		else			
			i = getProxyNamedParameterJdbcTemplate().update("DELETE FROM VSOU_SOUBORY_SD WHERE soubidno = :p_soubidno", params);

		logger.info("endDeleteSoubor", "soubidno: " + soubidno, "metadata: " + mb);

		try {
			// As in deleteSouborPrimo, the disk copy goes only after exactly one row was deleted,
			// and any failure there is logged.
			if (i == 1 && mb != null && mb.isStoredInLocalRepository())
				deleteSouborVLokalnimRepository(mb);
		} catch (Exception e) {
			logger.error("Nepovedlo se smazat soubor z lokalniho repository!", e);
		}

		return i == 1;
	}

	@Override
	public void deleteSouborVLokalnimRepository(MetadataBean metadataBean) {
		// Null metadata, or content kept in the database, is a no-op. The result of File.delete is
		// not checked, and every exception is logged and swallowed, so callers never see a disk
		// failure.
		if (metadataBean == null || !metadataBean.isStoredInLocalRepository())
			return;
		try {
			logger.info("beginDeleteSouborVLokalnimRepository", "metadataBean: " + metadataBean);
			File localRepositoryFile = metadataBean.getLocalRepositoryFile(lokalniRepositoryRoot);
			localRepositoryFile.delete();
			logger.info("endDeleteSouborVLokalnimRepository", "metadataBean: " + metadataBean);
		}
		catch (Exception e) {
			logger.error("Chyba pri mazani souboru z lokalniho repository... nevadi, jen loguji", e);
		}
	}

	@Override
	public int deleteVsechnySouboryZadosti(String stzaidno) {
		// parseLong throws NumberFormatException for null or non-numeric text before anything is
		// deleted.
		return deleteVsechnySouboryZadosti(Long.parseLong(stzaidno));
	}

	@Override
	public int deleteVsechnySouboryZadosti(long stzaidno) {
		Map params = new HashMap(1);
		params.put("p_stzaidno", stzaidno);
		int i = 0;
		logger.info("beginDeleteVsechnySouboryZadosti", "metadataBean: " + stzaidno);

		if (pouzitProxyPripojeni())
			i = getProxyNamedParameterJdbcTemplate().update("DELETE FROM VSOU_SOUBORY_SD WHERE stzaidno = :p_stzaidno",params);
		else
			i = getNamedParameterJdbcTemplate().update("DELETE FROM VSOU_SOUBORY_SD WHERE stzaidno = :p_stzaidno", params);

		logger.info("endDeleteVsechnySouboryZadosti", "stzaidno: " + stzaidno);

		return i;
	}

	@Override
	public int deleteVsechnySouboryPrijezdu(String stpsidno) {
		// parseLong throws NumberFormatException for null or non-numeric text, exactly as in
		// deleteVsechnySouboryZadosti.
		return deleteVsechnySouboryPrijezdu(Long.parseLong(stpsidno));
	}

	@Override
	public int deleteVsechnySouboryPrijezdu(long stpsidno) {
		Map params = new HashMap(1);
		params.put("p_stpsidno", stpsidno);
		int i = 0;
		logger.info("beginDeleteVsechnySouboryPrijezdu", "stpsidno: " + stpsidno);
		if (pouzitProxyPripojeni())
			i = getProxyNamedParameterJdbcTemplate().update("DELETE FROM VSOU_SOUBORY_SD WHERE stpsidno = :p_stpsidno", params);
		else
			i = getNamedParameterJdbcTemplate().update("DELETE FROM VSOU_SOUBORY_SD WHERE stpsidno = :p_stpsidno", params);

		logger.info("endDeleteVsechnySouboryPrijezdu", "stpsidno: " + stpsidno);

		return i;
	}
	
	@Override
	public int deleteVsechnySouboryNavrhuMistaPraxe(long pxmiidno) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		params.addValue("p_pxmiidno", pxmiidno);
		logger.info("beginDeleteVsechnySouboryNavrhuMistaPraxe", "pxmiidno: " + pxmiidno);
		int i = getProxyNamedParameterJdbcTemplate().update("DELETE FROM VSOU_SOUBORY_SD WHERE pxmiidno = :p_pxmiidno", params);
		logger.info("endDeleteVsechnySouboryNavrhuMistaPraxe", "pxmiidno: " + pxmiidno);
		return i;
	}

	/**
	 * Returns false when no user manager or role is bound to the thread, when ProxyConstants knows
	 * no role name for the role id, when the account is not OK, or when the role id is "PW".
	 * Example: a valid account with role "PW" uses the plain template.
	 */
	private boolean pouzitProxyPripojeni() {

		// Proxy pripojeni pres roli se pouzije jen pro prihlaseneho uzivatele
		// s platnym uctem a znamou roli jinou nez PW
		StagUserRole stagUserRole = null;
		StagUserManagerInterface stagUserManager = StagUserManagerReference.getStagUserManagerInterface();
		if (stagUserManager != null)
			stagUserRole = stagUserManager.getFromThreadLocal();

		if (stagUserRole == null || 
				ProxyConstants.zkratkaNaNazevRole(stagUserRole.getIdRole()) == null
				|| !stagUserRole.isAccountOk()
				|| "PW".equals(stagUserRole.getIdRole()))
			return false;
		else
			return true;
	}

	@Override
	public File getLokalniRepositoryRoot() {
		// May be null before init or injection; invokeApplicationSelfTest treats null as nothing
		// to check.
		return lokalniRepositoryRoot;
	}

	@Override
	public String selectPracZkrProSouboryProUchazecIdno(long uchazecIdno) {
		// singleResult gives null for no row and throws IncorrectResultSizeDataAccessException for
		// more than one.
		return DataAccessUtils.singleResult(getNamedParameterJdbcTemplate().queryForList(
				SQL_SELECT_PRAC_ZKR_PRO_UCHAZECIDNO, Map.of("uchazecIdno", uchazecIdno), String.class));
	}

	@Override
	public Long selectStpoIdnoProStpsIdno(long stpsIdno) {
		// Same singleResult handling: null when the stay has no matching row, an exception when
		// several match.
		return DataAccessUtils.singleResult(getNamedParameterJdbcTemplate().queryForList(
				SQL_SELECT_STPOIDNO_PRO_STPSIDNO, Map.of("stpsIdno", stpsIdno), Long.class));
	}

	@Override
	public List<PrTypSouboru> selectPrTypySouboru(long globalIdno, String rok) {
		// BeanPropertyRowMapper fills PrTypSouboru through setters whose names match the column
		// labels; unmatched columns are ignored.
		return getNamedParameterJdbcTemplate()
				.query(SQL_SELECT_PR_TYPY_SOUBORU, Map.of("globalIdno", globalIdno, "rok", rok), new BeanPropertyRowMapper<PrTypSouboru>(PrTypSouboru.class));
	}

	@Required
	public void setLokalniRepositoryRoot(File lokalniRepositoryRoot) {
		this.lokalniRepositoryRoot = lokalniRepositoryRoot;
	}

	/**
	 * The mapper fields are initialised with the instance, before any method can run a query. Each
	 * mapper builds one new bean per row through that bean's loadFromResultSet, and they are
	 * shared by all the queries of this DAO.
	 */
	private RowMapper<PravaAdministratoriBean> pravaAdministratoriMapper = new RowMapper<PravaAdministratoriBean>() {
		public PravaAdministratoriBean mapRow(final ResultSet rs, int rowNum) throws SQLException {
			return new PravaAdministratoriBean().loadFromResultSet(rs);
		}
	};

	private RowMapper<PravaVyvojariBean> pravaVyvojariMapper = new RowMapper<PravaVyvojariBean>() {
		public PravaVyvojariBean mapRow(final ResultSet rs, int rowNum) throws SQLException {
			return new PravaVyvojariBean().loadFromResultSet(rs);
		}
	};

	private RowMapper<TypSouboruBean> typFileMapper = new RowMapper<TypSouboruBean>() {
		public TypSouboruBean mapRow(final ResultSet rs, int rowNum) throws SQLException {
			return new TypSouboruBean().loadFromResultSet(rs);
		}
	};

	private RowMapper<MetadataBean> metadataMapper = new RowMapper<MetadataBean>() {
		public MetadataBean mapRow(final ResultSet rs, int rowNum) throws SQLException {
			return new MetadataBean().loadFromResultSet(rs);
		}
	};

	private RowMapper<SouborBean> souborMapper = new RowMapper<SouborBean>() {
		public SouborBean mapRow(final ResultSet rs, int rowNum) throws SQLException {
			return new SouborBean().loadFromResultSet(rs);
		}

	};

	private RowMapper<SouborSSablonouBean> souborSSablonouMapper = new RowMapper<SouborSSablonouBean>() {
		public SouborSSablonouBean mapRow(final ResultSet rs, int rowNum) throws SQLException {
			return new SouborSSablonouBean().loadFromResultSet(rs);
		}

	};

	/**
	 * Returns null, meaning no check, when no root is set; otherwise HelperFunctions checks that
	 * the directory contents can be written.
	 */
	@Override
	public SelfTestResult invokeApplicationSelfTest() {
		if (lokalniRepositoryRoot == null)
			return null;
		return HelperFunctions.checkDirectoryContentsWritable(lokalniRepositoryRoot);
	}
}
