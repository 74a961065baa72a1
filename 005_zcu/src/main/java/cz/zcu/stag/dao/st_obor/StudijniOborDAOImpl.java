/*
 * Implements the lookups with Spring JDBC over SQL text kept in public static fields that nothing
 * here assigns, so they must be set before use. Methods bind either named parameters from a map or
 * positional arguments whose order must match the statement's placeholders. Several methods turn
 * an empty result into null rather than an empty list. Boolean flags reach the SQL either as
 * removed conditional blocks or as inverted 0/1 values.
 */
package cz.zcu.stag.dao.st_obor;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class StudijniOborDAOImpl extends NamedParameterJdbcDaoSupport implements StudijniOborDAO {
	public static String SQL_SELECT_OBORY_KATEDRY;
	
	public static String SQL_SELECT_OBORY_FAKULTA;
	
	public static String SQL_SELECT_OBORY_IDNO;
	
	public static String SQL_SELECT_OBORY_IDNO2;
	
	public static String SQL_OBOR_INFO;
	
	public static String SQL_STUDENTI_OBORU;
	
	public static String SQL_CERTIFIKOVANE_OBORY;
	
	public static String SQL_SELECT_BY_NAZEV;
	
	public static String SQL_SElECT_OBORY_KOMBINACE;
	
	public static String SQL_KOMBINACE_OBORU_INFO;
	
	public List selectStudijniOboryByKatedra( String zkr_kat, String lang ) {
		Map pars = new HashMap( 2 );
		pars.put( "prac_zkr", zkr_kat );
		pars.put( "lang", lang );
		return getNamedParameterJdbcTemplate().queryForList( SQL_SELECT_OBORY_KATEDRY, pars );
	}	
	
	public List selectStudijniOboryByKatedra( String zkr_kat ) {
		// Defaults the language to "cs".
		return selectStudijniOboryByKatedra( zkr_kat, "cs" );
	}
	
	public List selectStudijniOboryByFakulta( String lang, String fakulta, String rok_platnosti, boolean jenPlatne ) {
	  // jenPlatne true binds 0 and false binds 1, so the statement receives the inverse of the
	  // flag as the sixth of nine arguments.
	  return getJdbcTemplate().queryForList( SQL_SELECT_OBORY_FAKULTA, new Object [] { lang, lang, lang, fakulta, rok_platnosti, new Integer( jenPlatne ? 0 : 1 ), lang, lang, lang } );
	}
	
	public List selectStudijniOborByProgramIdno( long idno ) {
		// A false flag removes the template's single conditional block, so this matches the
		// two-argument overload called with false.
		return getJdbcTemplate().queryForList( SQLConditionalQueryUtils.parseConditionalQuery( SQL_SELECT_OBORY_IDNO, new boolean [] { false } ), new Object [] { new Long( idno ) } );
	}
	
	public List selectStudijniOborByProgramIdno( long idno, boolean jenPlatne ) {
		return getJdbcTemplate().queryForList( SQLConditionalQueryUtils.parseConditionalQuery( SQL_SELECT_OBORY_IDNO, new boolean [] { jenPlatne } ), new Object [] { new Long( idno ) } );
	}
	
	public List selectStudijniOborByProgramIdno( long idno, boolean jenPlatne, String rok, String lang ) {
		// Same inversion as the faculty lookup, but bound as the strings "0" and "1".
		String platne = jenPlatne ? "0" : "1";
		List result = getJdbcTemplate().queryForList( SQL_SELECT_OBORY_IDNO2, new Object [] { lang, lang, lang, new Long( idno ), rok, platne, lang, lang, lang } );
		// An empty result is returned as null, so callers must check for null rather than size.
		return result.size() > 0 ? result : null;
	}
	
	public List selectStudijniOboryKombinace( long kombidno, String rok, String lang ) {		
		Map pars = new HashMap( 2 );
		pars.put( "kombidno", new Long( kombidno ) );
		pars.put( "rok", rok );
		pars.put( "lang", lang );
		return getNamedParameterJdbcTemplate().queryForList( SQL_SElECT_OBORY_KOMBINACE, pars );
	}
	
	public Map selectKombinaceOboruInfo( String kombidno, String language ) {
		Map pars = new HashMap( 2 );
		pars.put( "kombidno", kombidno );
		pars.put( "lang", language );
		// queryForMap throws when the statement yields no row, and this method does not catch it,
		// unlike selectStudijniOborInfo.
		return getNamedParameterJdbcTemplate().queryForMap( SQL_KOMBINACE_OBORU_INFO, pars );
	}

	public Map selectStudijniOborInfo( long idno, String lang ) {
		try {
			return getJdbcTemplate().queryForMap( SQL_OBOR_INFO, new Object [] { lang, lang, lang, lang, lang, new Long( idno ) } );
		} catch( EmptyResultDataAccessException e ) {
			return null;
		}
	}
	
	public List selectStudentiOboru( long idno, String lang ) {
		return getJdbcTemplate().queryForList( SQL_STUDENTI_OBORU, new Object [] { lang, lang, new Long( idno ) } );
	}
	
	public List selectCertifikovaneObory( String lang, String fakulta, String rok_platnosti ) {
		// rok_platnosti is bound three times after fakulta, following the placeholder order.
		List result = getJdbcTemplate().queryForList( SQL_CERTIFIKOVANE_OBORY, new Object [] { lang, lang, lang, lang, fakulta, rok_platnosti, rok_platnosti, rok_platnosti } );
		return result.size() > 0 ? result : null;
	}
	
	public List selectbyNazev( String nazev, String rok, boolean jenPlatne, String lang ) {
		// nazev is bound twice, and the boolean is inverted to 0 or 1 as in the faculty lookup; an
		// empty result becomes null.
		List result = getJdbcTemplate().queryForList( SQL_SELECT_BY_NAZEV, new Object [] { lang, lang, lang, nazev, nazev, rok, new Integer( jenPlatne ? 0 : 1 ), lang, lang, lang } );
		return result.size() > 0 ? result : null;
	}
	
}
