package cz.zcu.stag.dao.podporavyuky.sp.tema;

import cz.zcu.stag.beans.sp.SPHlavniFiltrBean;
import cz.zcu.stag.beans.sp.SPSeznamTematFiltrBean;
import cz.zcu.stag.beans.sp.SPTema;
import cz.zcu.stag.beans.sp.SPTemaShowExtendedInfo;

import java.util.List;

import org.joda.time.DateTime;

public interface SPTemataDAO
{
	public SPTema selectById(long id);


	/**
	 * Vrati seznam vsech temat prislusejicich danemu bloku
	 */
	public List<SPTema> selectByBlokId(long blokIdno);
	

	/**
	 * Vraci tema pro dany blok a autora
	 */
	public SPTema selectTemaByBlokIdnoANavrhl(long blokIdno, String navrhlOsCislo);
	
	
	/**
	 * Returns an empty list when neither osCislo nor ucitIdno is given. A non-empty osCislo takes
	 * precedence over ucitIdno.
	 */
	public List<SPTemaShowExtendedInfo> selectByFiltr(SPHlavniFiltrBean spHlavniFiltrBean,
			SPSeznamTematFiltrBean seznamTematFiltrBean, String osCislo, Long ucitIdno);

	
	/**
	 * Vracti ID vlozeneho zaznamu
	 */
	public long insert(SPTema bean);


	public void update(SPTema bean);


	/**
	 * True when the count for the tema is above zero.
	 */
	public boolean selectObsahujeStudentyNeboPrace(long temaIdno);


	/**
	 * vrati pro dany rok a pracoviste datum kdy konci akademicky rok. 
	 * 
	 * Pokud takove neni nalezeno, vraci <code>null</code>
	 */
	public DateTime selectKonecAkademickehoRoku(String rokVarianty, String pracZkr);


	/**
	 * Returns null when both identifiers are missing or no single row is found.
	 */
	public String selectNastaveniAplikace(String osCislo, Long ucitIdno);
	
	
	/**
	 * Does nothing when both identifiers are missing.
	 */
	public void storeNastaveniAplikace(String osCislo, Long ucitIdno, String nastaveni);


	public void delete(long id);
}
