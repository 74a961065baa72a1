/*
 * Declares storing and reading of qualification work data: the student's assignment draft, work
 * details and attached file, a teacher's search over works, and a reviewer's grade and review
 * file. The methods tagged with ApplicationArea proxy_session are the ones the implementation runs
 * on a connection opened for the given user.
 */
package cz.zcu.stag.kvalifprace;

import cz.zcu.aop.areas.ApplicationArea;
import cz.zcu.javabeans.UdajeOKvalifPraciBean;
import cz.zcu.stag.StagEjbException;

import java.io.InputStream;
import java.util.List;

public interface KvalifPraceDAO {
	
	@ApplicationArea("proxy_session")
	public void ulozPodladZadaniKvalifPrace(String osCislo, String temaCs, String temaAn, long ucitIdno, String zasOPraci, String litOPraci, String rokPodkladu);

	@ApplicationArea("proxy_session")
	public void ulozUdajeOKvalifPraci(String osCislo, UdajeOKvalifPraciBean udajeOKvalifPraciBean);

	@ApplicationArea("proxy_session")
	public void ulozSouborAudajeOKvalifPraci(UdajeOKvalifPraciBean uokpBean, InputStream file, long sizeOfFile, String osCislo) throws StagEjbException;
	
	@ApplicationArea("proxy_session")
	public void smazSouborAInfoOkvalifPraci(String adipidno, String osCislo) throws StagEjbException;
	
	/**
	 * Filters left empty are dropped from the query, and a stavKvPrace beginning with X selects
	 * the exclusion branch.
	 */
	public List selectPraceUcitele(
			String prijmeni, 
			String os_cislo, 
			String hlavniTema,			
			String rok,
			String rok_obhajoby,
			String typ,
			String stavStudenta,
			String stavKvPrace,
			String ucitidno,
			String adipidno,
			String lang);

	@ApplicationArea("proxy_session")
	public void ulozZnamkuZPosudku(String user, String role, String adipidno,
			String znamka, String neco);

	@ApplicationArea("proxy_session")
	public void ulozSouborSPosudkem(String user, String role, String adipidno,
			String posudekSouborNazev, InputStream file, int fileSize,
			String neco);
	
	/**
	 * Returns the year of the student's request for assignment material.
	 */
	public String selectRokZadostiOPodkladKvPr(String osCislo);

}
