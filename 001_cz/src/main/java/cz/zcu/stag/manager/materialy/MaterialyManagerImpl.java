package cz.zcu.stag.manager.materialy;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.dao.materialy.Dokument;
import cz.zcu.stag.dao.materialy.DokumentVazba;
import cz.zcu.stag.dao.materialy.MaterialyDAO;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.portlet.PortletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * Obsluha dokumentu
 */
public class MaterialyManagerImpl implements MaterialyManager, ApplicationSelfTestable {
	
	private MaterialyDAO materialyDAO;
	
	private String repositoryPath = null;

	/**
	 * Nastavi DAO datoveho materialu
	 * 
	 * @param materialyDAO ulozistE dokumentu
	 */
	public void setMaterialyDAO(MaterialyDAO materialyDAO) {
		this.materialyDAO = materialyDAO;
	}
	
	
	//----------------------------------------------------------------------------------------
	private static final Logger logger = Logger.getLogger(MaterialyManagerImpl.class);
	
	/**
	 * Default limit is 10 MiB: 1024 * 1024 * 10 = 10,485,760 bytes. setVelikost overrides it.
	 */
	private long velikost = 1024 * 1024 * 10;

	/**
	 * Vrati maximalni velikost souboru
	 * 
	 */
	@Override
	public long getVelikost() {
		return velikost;
	}

	/**
	 * Nastavi velikost souboru
	 * @param velikost		velikost souborur v bytech
	 */
	public void setVelikost(long velikost) {
		this.velikost = velikost;
	}
	
	/**
	 * Vraci cestu k ulozisti materialu
	 */
	@Override
	public String getRepositoryPath() {
		
		try {
			// The canonical form resolves relative parts against the working directory. On
			// IOException the configured path is returned as is. A null repositoryPath makes new
			// File throw NullPointerException.
			return new File(repositoryPath).getCanonicalPath();
		}
		catch (IOException e) {
			logger.error(e);
		}
		
		return repositoryPath;
	}
	
	/**
	 * Nastaveni cesty pro ukladeni materialu
	 * @param repositoryPath cilove umisteni
	 */
	public void setRepositoryPath(String repositoryPath) {
		this.repositoryPath = repositoryPath;
	}
	
	/**
	 * Ulozeni materialu. Soubor je nepovinny. Pokud chybi, je vyplnen
	 * jen dokument.
	 * 
	 * @throws IOException 
	 */
	@Override
	public long ulozMaterial(final Dokument metadata, final GenericUploadedFile file, final List<DokumentVazba> vazby) throws IOException {
		
		// id dokumentu, ktere se na konci vraci
		long dokumentId = materialyDAO.getNextDokumentId();
		// The ID is taken before the insert because the stored file name is built from it; the
		// same value is returned at the end.
		metadata.setIdSouboru(dokumentId);
		
		//------------------------------------------------------
		// je vlozen existujici soubor
		if(file != null) {
			// vypocita a naplni velikost dokumentu
			metadata.setVelikost(HelperFunctions.formatFileSize(file.getSize()));
			
			// pripona
			String extension = FilenameUtils.getExtension(file.getFileName());
			
			// The stored name is the ID plus the original extension: ID 42 with "notes.pdf" gives
			// "42.pdf", and a name without extension gives "42.".
			metadata.setNazevSouboru(String.valueOf(metadata.getIdSouboru() + "." + extension));
			// getName drops any directory part a client sends, so C:\docs\a.txt becomes "a.txt".
			metadata.setNazevSouboruPuvodni(FilenameUtils.getName(file.getFileName()));
		}
		else {
			// nebude vlozen existujici soubor
			metadata.setVelikost(null);
			metadata.setNazevSouboru(null);
			metadata.setNazevSouboruPuvodni(null);
		}
		
		// The metadata row is inserted before the file is copied, so an IOException from the copy
		// reaches the caller after the row exists.
		logger.info("Vkladan dokument: " + metadata);
		
		// ulozi metadata dokumentu do databaze
		materialyDAO.insertDokument(metadata);
		
		//---------------------------------------------------------
		// ulozeni souboru
		if(file != null) {
			// kontrola a vytvoreni adresare pro ucitele
			File ucitelDir = new File(getRepositoryPath(), String.valueOf(metadata.getUcitidno()));
			// Files live at <repository>/<ucitidno>/<nazevSouboru>. smazDokument rebuilds the same
			// path to delete them, so both places must change together.
			if(!ucitelDir.exists()) {
				logger.info("Vytvaren adresar pro ucitele: " + ucitelDir.getCanonicalPath() );
				ucitelDir.mkdirs();
			}
			
			// naplni soubor a ulozi ho
			File newFile = new File(getRepositoryPath(), metadata.getUcitidno() + "/" + metadata.getNazevSouboru());
	
			// soubor ulozi
			FileUtils.copyInputStreamToFile(file.getInputStream(), newFile);
			logger.info("Ulozen soubor: " + newFile.getCanonicalPath());
		}
		
		//----------------------------------------------------------------------------------------
		
		// pokud jsou predany nejake vazby, ulozi se k dokumentu
		if(vazby != null && vazby.size() != 0) {
			logger.info("Vkladany vazby: " + vazby);
			// The list is replaced only when links are passed; with null or an empty list the
			// document's existing vazby stay as they were.
			metadata.setVazby(new ArrayList<>());
			
			// projde vsechny vybrane vazby a ulozi je a aktualizuje metadata
			for(DokumentVazba vazba : vazby) {
				vazba.setIdSouboru(metadata.getIdSouboru());
				materialyDAO.insertVazba(vazba);
				metadata.getVazby().add(vazba);
			} 
		}

		return dokumentId;
	}
	
	/**
	 * Smazat dokument s predanym ID
	 * @param id		ID dokumentu
	 * @param dokumenty				aktualni seznam ulozenych dokumentu
	 * @param login					prihlasovacci jmeno uctele
	 * @param request				request pro vypsani zpravy
	 */
	@Override
	public void smazDokument(final String id, final List<Dokument> dokumenty, final String login, final PortletRequest request) {

		logger.info("Pokus o smazani dokumentu: " + id);

		// pokus o zpracovani
		try {
			// Any exception, including NumberFormatException for a non-numeric id, is shown to the
			// user as an error message and not rethrown.
			smazDokument(id, dokumenty);
			
			// vypise informaci o uspechu
			ZpravyBean.pridejZpravu(request, new Informace("Dokument úspěšně smazán."));
			logger.info("Dokument uspesne smazan: " + id + " uzivatelem: " + login);
		} 
		// v pripade vzniku chyby ji vypise uzivateli a zapise do logu
		catch (Exception e) {
			logger.error("Chyba pri mazani dokumentu: " + id, e);
			ZpravyBean.pridejZpravu(request, new Chyba("Chyba při mazání vybraného dokumentu: " + e.getMessage() + ". Kontaktujte administrátora."));
		}
	}

	/**
	 * Smazat dokument s predanym ID nad GenericRequest
	 * @param id		ID dokumentu
	 * @param dokumenty				aktualni seznam ulozenych dokumentu
	 * @param login					prihlasovacci jmeno uctele
	 * @param request				request pro vypsani zpravy
	 */
	@Override
	public void smazDokument(final String id, final List<Dokument> dokumenty, final String login, final GenericRequest request) {

		// Same steps as the PortletRequest overload; only the request type used for messages
		// differs.
		logger.info("Pokus o smazani dokumentu: " + id);

		// pokus o zpracovani
		try {
			smazDokument(id, dokumenty);
			
			// vypise informaci o uspechu
			ZpravyBean.pridejZpravu(request, new Informace("Dokument úspěšně smazán."));
			logger.info("Dokument uspesne smazan: " + id + " uzivatelem: " + login);
		} 
		// v pripade vzniku chyby ji vypise uzivateli a zapise do logu
		catch (Exception e) {
			logger.error("Chyba pri mazani dokumentu: " + id, e);
			ZpravyBean.pridejZpravu(request, new Chyba("Chyba při mazání vybraného dokumentu: " + e.getMessage() + ". Kontaktujte administrátora."));
		}
	}
	
	/**
	 * Smazat dokument
	 * @param id					id dokumentu
	 * @param dokumenty				aktualni seznam ulozenych dokumentu
	 */
	private void smazDokument(final String id, final List<Dokument> dokumenty) {

		Long dokumentIdno = Long.valueOf(id);
		
		Dokument byID = findByID(dokumentIdno, dokumenty);
		if(byID == null) {
			// An ID absent from the list is a silent no-op, and the caller still reports success.
			return;
		}
		
		// smaze soubor
		File file = new File(getRepositoryPath(), byID.getUcitidno() + "/" + byID.getNazevSouboru());
		if(file.exists()) {
			file.delete();
		}

		// smazat z databaze metadata dokumnetu
		materialyDAO.deleteDokument(dokumentIdno);
		
		// smaze lokalne
		dokumenty.remove(byID);
	}

	
	/**
	 * Najde dokument podle zadaneho ID v kolekci
	 * 
	 * @param id	ID dokumentu
	 * @return Vrati pozadovany dokument
	 */
	@Override
	public Dokument findByID(final Long id, final List<Dokument> dokuments) {
		
		if(dokuments == null || id == null) {
			return null;
		}
		
		// projde vsechny zaznamy a najde prislusne
		for(Dokument dokument: dokuments) {
			// Every listed document needs a non-null ID, or equals throws NullPointerException.
			// The first match wins.
			if(dokument.getIdSouboru().equals(id)) {
				return dokument;
			}
		}
		
		return null;
	}
	
	
	/**
	 * Testuje adresář s uploady, jestli lze zapisovat/číst.
	 */
	@Override
	public SelfTestResult invokeApplicationSelfTest() {
		// With no path configured the self-test returns null instead of checking a directory.
		if(HelperFunctions.isEmpty(repositoryPath)) {
			return null;
		}
		return HelperFunctions.checkDirectoryContentsWritable(new File(getRepositoryPath()));
	}
}
