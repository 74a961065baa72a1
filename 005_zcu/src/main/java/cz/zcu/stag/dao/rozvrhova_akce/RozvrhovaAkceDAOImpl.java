/*
 * Runs schedule-action queries through Spring JDBC, using SQL text held in public static fields.
 * Plain lookups bind positional arguments whose order must match the placeholders in the matching
 * SQL. The filtered searches first decide which optional filters hold real values, strip the
 * unused conditional blocks from the SQL template, and then bind named parameters. selectInfo and
 * the first two searches pass their rows through DAORozvrhyUtils.prevedListRozvrhuZDB before
 * returning them; the other methods return rows as the query gives them.
 */
package cz.zcu.stag.dao.rozvrhova_akce;

import cz.zcu.stag.dao.utils.DAORozvrhyUtils;
import cz.zcu.util.sql.SQLConditionalQueryUtils;
import cz.zcu.util.sql.SQLQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class RozvrhovaAkceDAOImpl extends NamedParameterJdbcDaoSupport implements RozvrhovaAkceDAO {
	/**
	 * None of the SQL fields is assigned in this class, so each must hold its statement before the
	 * matching method runs; being static, they are shared by every instance.
	 */
	public static String SQL_SELECT_INFO;
	
	public static String SQL_SELECT_ROZVRHOVE_AKCE;
	
	public static String SQL_SELECT_ROZVRHOVE_AKCE_UCITELE;
	
	public static String SQL_SELECT_AKCE_PREDMETU;

	public static String SQL_SELECT_VSECHNY_AKCE_PREDMETU;
	
	public static String SQL_SELECT_VSECHNY_AKCE_PREDMETU_UCITELE;
	
	public static String SQL_SELECT_STUDENTI_ROZVRHOVE_AKCE;
	
	public static String SQL_SELECT_STUDENTI;
	
	public static String SQL_SELECT_UCITELE_ROAKCE;
	
	public static String SQL_SELECT_DOCHAZKOVY_LIST;
	
	public static String SQL_SELECT_DOCHAZKOVY_LIST_POM;
	
	public static String SQL_SELECT_INFO_PREDZAPIS;
	
	public List selectStudentiRozvrhoveAkce( String roakidno ) {
		return getJdbcTemplate().queryForList( SQL_SELECT_STUDENTI_ROZVRHOVE_AKCE, new Object[] { roakidno } );
	}
	
	public Map selectInfo( String roakidno, String lang ) {
		// The statement takes lang seven times and then the action id, in that order. The
		// converted rows are keyed here by lower-case column names, while the searches pass
		// upper-case ones.
		List l = DAORozvrhyUtils.prevedListRozvrhuZDB( getJdbcTemplate().queryForList( SQL_SELECT_INFO, new Object[] { lang, lang, lang, lang, lang, lang, lang, roakidno } ), 
				"pk_roakidno", "ucitidno", "ucitel", "ucitel_pom" );
		// Returns only the first converted row, or null when the query or the conversion gives
		// nothing.
		if ( l == null || l.size() == 0 ) return null; else return (Map) l.get( 0 );
	}

	public List selectRozvrhoveAkce( String katedra, String predmet, String rok, String semestr, String typakce, boolean jenPlatne, String lang ) {
		// A filter counts only when it is non-null, non-empty and not a lone "*" or "%"; e.g.
		// katedra "*" gives maKat false, so its condition block is dropped from the SQL.
		boolean maKat = ( katedra != null ) && ( katedra.length() >= 1 ) && ( katedra.compareTo( "*" ) != 0 ) && ( katedra.compareTo( "%" ) != 0 );
		boolean maPred = ( predmet != null ) && ( predmet.length() >= 1 ) && ( predmet.compareTo( "*" ) != 0 ) && ( predmet.compareTo( "%" ) != 0 );
		boolean maRok = ( rok != null ) && ( rok.length() >= 1 ) && ( rok.compareTo( "*" ) != 0 ) && ( rok.compareTo( "%" ) != 0 );
		boolean maSem = ( semestr != null ) && ( semestr.length() >= 1 ) && ( semestr.compareTo( "*" ) != 0 ) && ( semestr.compareTo( "%" ) != 0 );
		boolean maTyp = ( typakce != null ) && ( typakce.length() >= 1 ) && ( typakce.compareTo( "*" ) != 0 ) && ( typakce.compareTo( "%" ) != 0 );
		// This overload has no group filter but still passes a seventh false flag, because the
		// flags are matched to the template's conditional blocks by position.
		boolean maGrupidno = false;
		
		String sql = SQLConditionalQueryUtils.parseConditionalQuery( SQL_SELECT_ROZVRHOVE_AKCE, 
				new boolean [] { maKat, maPred, maRok, maSem, maTyp, jenPlatne, maGrupidno } );
		
		Map params = new HashMap();
		// lang is always bound, whatever filters are active.
		params.put( "lang", lang );
		SQLQueryUtils.fillMapParam( params, "katedra", katedra, maKat );
		SQLQueryUtils.fillMapParam( params, "predmet", predmet, maPred );
		SQLQueryUtils.fillMapParam( params, "rok", rok, maRok );
		SQLQueryUtils.fillMapParam( params, "semestr", semestr, maSem );
		SQLQueryUtils.fillMapParam( params, "typakce", typakce, maTyp );
		
		// Conversion is keyed on PK_ROAKIDNO together with the UCITIDNO, UCITEL and UCITEL_POM
		// columns.
		return DAORozvrhyUtils.prevedListRozvrhuZDB( getNamedParameterJdbcTemplate().queryForList( sql, params ), "PK_ROAKIDNO", "UCITIDNO", "UCITEL", "UCITEL_POM" );
	}
	
	public List selectRozvrhoveAkce( String katedra, String predmet, String rok, String semestr, String typakce, String grupidno, boolean jenPlatne, String lang ) {
		boolean maKat = ( katedra != null ) && ( katedra.length() >= 1 ) && ( katedra.compareTo( "*" ) != 0 ) && ( katedra.compareTo( "%" ) != 0 );
		boolean maPred = ( predmet != null ) && ( predmet.length() >= 1 ) && ( predmet.compareTo( "*" ) != 0 ) && ( predmet.compareTo( "%" ) != 0 );
		boolean maRok = ( rok != null ) && ( rok.length() >= 1 ) && ( rok.compareTo( "*" ) != 0 ) && ( rok.compareTo( "%" ) != 0 );
		boolean maSem = ( semestr != null ) && ( semestr.length() >= 1 ) && ( semestr.compareTo( "*" ) != 0 ) && ( semestr.compareTo( "%" ) != 0 );
		boolean maTyp = ( typakce != null ) && ( typakce.length() >= 1 ) && ( typakce.compareTo( "*" ) != 0 ) && ( typakce.compareTo( "%" ) != 0 );
		// Same rules as the other filters, so a grupidno of "%" or "*" means no grupidno
		// restriction.
		boolean maGrupidno = ( grupidno != null ) && ( grupidno.length() >= 1 ) && ( grupidno.compareTo( "*" ) != 0 ) && ( grupidno.compareTo( "%" ) != 0 );
		
		String sql = SQLConditionalQueryUtils.parseConditionalQuery( SQL_SELECT_ROZVRHOVE_AKCE, 
				new boolean [] { maKat, maPred, maRok, maSem, maTyp, jenPlatne, maGrupidno } );
		
		Map params = new HashMap();
		params.put( "lang", lang );
		SQLQueryUtils.fillMapParam( params, "katedra", katedra, maKat );
		SQLQueryUtils.fillMapParam( params, "predmet", predmet, maPred );
		SQLQueryUtils.fillMapParam( params, "rok", rok, maRok );
		SQLQueryUtils.fillMapParam( params, "semestr", semestr, maSem );
		SQLQueryUtils.fillMapParam( params, "typakce", typakce, maTyp );
		SQLQueryUtils.fillMapParam( params, "grupidno", grupidno, maGrupidno );
		
		return DAORozvrhyUtils.prevedListRozvrhuZDB( getNamedParameterJdbcTemplate().queryForList( sql, params ), "PK_ROAKIDNO", "UCITIDNO", "UCITEL", "UCITEL_POM" );
	}
	
	public List selectRozvrhoveAkce( String katedra, String predmet, Long ucitidno, String rok, String semestr, String typakce, boolean jenPlatne, String lang ) {
		boolean maKat = ( katedra != null ) && ( katedra.length() >= 1 ) && ( katedra.compareTo( "*" ) != 0 ) && ( katedra.compareTo( "%" ) != 0 );
		boolean maPred = ( predmet != null ) && ( predmet.length() >= 1 ) && ( predmet.compareTo( "*" ) != 0 ) && ( predmet.compareTo( "%" ) != 0 );
		boolean maRok = ( rok != null ) && ( rok.length() >= 1 ) && ( rok.compareTo( "*" ) != 0 ) && ( rok.compareTo( "%" ) != 0 );
		boolean maSem = ( semestr != null ) && ( semestr.length() >= 1 ) && ( semestr.compareTo( "*" ) != 0 ) && ( semestr.compareTo( "%" ) != 0 );
		boolean maTyp = ( typakce != null ) && ( typakce.length() >= 1 ) && ( typakce.compareTo( "*" ) != 0 ) && ( typakce.compareTo( "%" ) != 0 );
		// The ucitidno filter is off for null or 0; e.g. ucitidno 0 gives maUcitidno false, and
		// its block is removed.
		boolean maUcitidno = ( ucitidno != null ) && ( ! ucitidno.equals( new Long( 0 ) ) );
		
		// Uses its own template, whose seventh conditional block belongs to ucitidno rather than
		// grupidno.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery( SQL_SELECT_ROZVRHOVE_AKCE_UCITELE, 
				new boolean [] { maKat, maPred, maRok, maSem, maTyp, jenPlatne, maUcitidno } );
		
		Map params = new HashMap();
		params.put( "lang", lang );
		SQLQueryUtils.fillMapParam( params, "katedra", katedra, maKat );
		SQLQueryUtils.fillMapParam( params, "predmet", predmet, maPred );
		SQLQueryUtils.fillMapParam( params, "rok", rok, maRok );
		SQLQueryUtils.fillMapParam( params, "semestr", semestr, maSem );
		SQLQueryUtils.fillMapParam( params, "typakce", typakce, maTyp );
		SQLQueryUtils.fillMapParam( params, "ucitidno", ucitidno, maUcitidno );
		
		// Unlike the other two searches, rows are returned as the query gives them, without
		// prevedListRozvrhuZDB.
		return getNamedParameterJdbcTemplate().queryForList( sql, params );
	}
	
	public List selectRozvrhAkcePredmetu( String katedra, String predmet, String rok, String semestr, String lang ) {
		// Four lang values come first, then katedra, predmet, rok and semestr, matching the
		// placeholder order; there is no wildcard handling here, so every value is bound as given.
		return getJdbcTemplate().queryForList( SQL_SELECT_AKCE_PREDMETU, new Object[] { lang, lang, lang, lang, katedra, predmet, rok, semestr } );
	}
	
	public List selectVsechnyRozvrhAkcePredmetu( String katedra, String predmet, String rok, String semestr, String lang ) {
		return getJdbcTemplate().queryForList( SQL_SELECT_VSECHNY_AKCE_PREDMETU, new Object[] { lang, lang, lang, lang, katedra, predmet, rok, semestr } );
	}
	
	public List selectVsechnyRozvrhAkcePredmetu( String katedra, String predmet, String rok, String semestr, Long ucitidno, String lang ) {
		// Same argument order as the overload above, with ucitidno appended as the ninth value.
		return getJdbcTemplate().queryForList( SQL_SELECT_VSECHNY_AKCE_PREDMETU_UCITELE, new Object[] { lang, lang, lang, lang, katedra, predmet, rok, semestr, ucitidno } );
	}
	
	public List selectStudenti( long roakidno ) {
		// The primitive id is boxed so it can go into the argument array.
		return getJdbcTemplate().queryForList( SQL_SELECT_STUDENTI, new Object[] { new Long( roakidno ) } );
	}	
	
	public List selectUciteleRoakce( Long roakidno ) {
		// The same id fills both placeholders.
		return getJdbcTemplate().queryForList( SQL_SELECT_UCITELE_ROAKCE, new Long[] { roakidno, roakidno } );
	}
	
	public List selectDochazkovyList( String roakidno ) {
		// The id is bound three times, once per placeholder in the statement.
		return getJdbcTemplate().queryForList( SQL_SELECT_DOCHAZKOVY_LIST, new Object[] { roakidno, roakidno, roakidno } );
	}
	
	public List selectDochazkovyListPom( String roakidno ) {
		return getJdbcTemplate().queryForList( SQL_SELECT_DOCHAZKOVY_LIST_POM, new Object[] { roakidno } );
	}
	
	public List selectInfoPredzapis( Long roakidno, String rok_zapisu ) {
		// The order is id, rok_zapisu, id, id, and it must stay in step with the statement.
		return getJdbcTemplate().queryForList( SQL_SELECT_INFO_PREDZAPIS, new Object[] { roakidno, rok_zapisu, roakidno, roakidno } );
	}
	
}
