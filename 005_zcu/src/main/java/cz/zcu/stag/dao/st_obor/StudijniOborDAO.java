/*
 * Declares read-only lookups that return raw rows as untyped Lists, or one row as a Map, keyed by
 * ids, department or faculty codes, names and years.
 */
package cz.zcu.stag.dao.st_obor;

import java.util.List;
import java.util.Map;

public interface StudijniOborDAO {

	/**
	 * The overload without lang leaves the language choice to the implementation.
	 */
	public List selectStudijniOboryByKatedra( String zkr_kat );
	
	public List selectStudijniOboryByKatedra( String zkr_kat, String lang );
	 
	public List selectStudijniOborByProgramIdno( long idno );
	
	/**
	 * Three overloads narrow the same idno lookup, first with a flag and then also with a year and
	 * a language.
	 */
	public List selectStudijniOborByProgramIdno( long idno, boolean jenPlatne );
	
	public List selectStudijniOborByProgramIdno( long idno, boolean jenPlatne, String rok, String lang );
	
	public Map selectStudijniOborInfo( long idno, String lang );
	
	public List selectStudentiOboru( long idno, String lang );
	
	public List selectCertifikovaneObory( String lang, String fakulta, String rok_platnosti );
	
	public List selectStudijniOboryByFakulta( String lang, String fakulta, String rok_platnosti, boolean jenPlatne );
	
	public List selectbyNazev( String nazev, String rok, boolean kombi, String lang );
	
	public List selectStudijniOboryKombinace( long kombidno, String rok, String lang );
	
	public Map selectKombinaceOboruInfo( String idno, String lang );
	
}
