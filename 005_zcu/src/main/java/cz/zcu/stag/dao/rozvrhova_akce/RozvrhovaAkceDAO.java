/*
 * Declares read-only lookups over schedule actions, each returning raw query rows as an untyped
 * List, or a single Map for one action's details. Most take a language code that the
 * implementation passes to its queries alongside the filter values.
 */
package cz.zcu.stag.dao.rozvrhova_akce;

import java.util.List;
import java.util.Map;

public interface RozvrhovaAkceDAO {

	public List selectStudentiRozvrhoveAkce( String roakidno );
	
	public Map selectInfo( String roakidno, String lang );

	/**
	 * The three overloads share the same filters; the later two add either a grupidno or a
	 * ucitidno value as one more optional filter.
	 */
	public List selectRozvrhoveAkce( String katedra, String predmet, String rok, String semestr, String typakce, boolean jenPlatne, String lang );
	
	public List selectRozvrhoveAkce( String katedra, String predmet, String rok, String semestr, String typakce, String grupidno, boolean jenPlatne, String lang );
	
	public List selectRozvrhoveAkce( String katedra, String predmet, Long ucitidno, String rok, String semestr, String typakce, boolean jenPlatne, String lang );
	
	public List selectRozvrhAkcePredmetu( String katedra, String predmet, String rok, String semestr, String lang );
	
	public List selectStudenti( long roakidno );
	
	public List selectVsechnyRozvrhAkcePredmetu( String katedra, String predmet, String rok, String semestr, String lang );
	
	public List selectVsechnyRozvrhAkcePredmetu( String katedra, String predmet, String rok, String semestr, Long ucitidno, String lang );
	
	public List selectUciteleRoakce( Long roakidno );
	
	public List selectDochazkovyList( String roakidno );
	
	public List selectDochazkovyListPom( String roakidno );
	
	public List selectInfoPredzapis( Long roakidno, String rok_zapisu );

}
