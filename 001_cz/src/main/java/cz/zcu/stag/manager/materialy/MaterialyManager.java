package cz.zcu.stag.manager.materialy;

import cz.zcu.stag.dao.materialy.Dokument;
import cz.zcu.stag.dao.materialy.DokumentVazba;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.IOException;
import java.util.List;

import javax.portlet.PortletRequest;

/**
 * Sprava dokumentu (materialu).
 */
public interface MaterialyManager {

	/**
	 * Vrati maximalni povolenou velikost souboru
	 */
	public long getVelikost();
	
	/**
	 * Vrati cestu k dokumentum
	 */
	public String getRepositoryPath();
	
	/**
	 * Ulozeni materialu. Soubor je nepovinny. Pokud chybi, je vyplnen
	 * jen dokument.
	 */
	public long ulozMaterial(final Dokument metadata, final GenericUploadedFile file, final List<DokumentVazba> vazby) throws IOException;
	
	/**
	 * Najde dokument podle zadaneho ID v kolekci
	 * 
	 * @param id	ID dokumentu
	 * @return Vrati pozadovany dokument
	 */
	public Dokument findByID(final Long id, final List<Dokument> dokuments);
	
	/**
	 * Smazat dokument s predanym ID
	 * @param id		ID dokumentu
	 * @param dokumenty				aktualni seznam ulozenych dokumentu
	 * @param login					prihlasovacci jmeno uctele
	 * @param request				request pro vypsani zpravy
	 */
	public void smazDokument(final String id, final List<Dokument> dokumenty, final String login, final PortletRequest request);

	/**
	 * Smazat dokument s predanym ID nad GenericRequest
	 * @param id		ID dokumentu
	 * @param dokumenty				aktualni seznam ulozenych dokumentu
	 * @param login					prihlasovacci jmeno uctele
	 * @param request				request pro vypsani zpravy
	 */
	public void smazDokument(final String id, final List<Dokument> dokumenty, final String login, final GenericRequest request);
}
