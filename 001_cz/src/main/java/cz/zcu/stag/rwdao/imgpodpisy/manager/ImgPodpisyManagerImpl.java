/*
 * Adds the choice between insert and update, and between clearing one image and deleting the row,
 * on top of the DAO. Saving first looks up the existing record over the proxy connection, then
 * inserts or updates. Removing one image first reads the other: when the other is absent the whole
 * row is deleted, otherwise only this column is set to null. The DAO must be set through its
 * setter before any call.
 */
package cz.zcu.stag.rwdao.imgpodpisy.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.rwdao.imgpodpisy.ImgPodpis;
import cz.zcu.stag.rwdao.imgpodpisy.ImgPodpisyDAO;
import cz.zcu.stag.rwdao.imgpodpisy.ImgRazitko;

/**
 * <p>
 * Manager obrázků (razítka, podpisu)
 * </p>
 */
public class ImgPodpisyManagerImpl implements ImgPodpisyManager {

	private ImgPodpisyDAO imgPodpisyDAO;
	private Cache dynamicCache;
	
	@Override
	public ImgPodpis getImgPodpis(String ucitIdno, boolean useProxyConnection) {
		return imgPodpisyDAO.selectImgPodpis(ucitIdno, useProxyConnection);
	}

	@Override
	public ImgRazitko getImgRazitko(String ucitIdno, boolean useProxyConnection) {
		return imgPodpisyDAO.selectImgRazitko(ucitIdno, useProxyConnection);
	}

	@Override
	public boolean vlozImgPodpis(ImgPodpis imgPodpis, String stagUser, String role) {
        boolean result;
		
		// pokud záznam ještě neexistuje, vloží se, jinak se aktualizuje
		ImgPodpis imgPodpisStavajici = imgPodpisyDAO.selectImgPodpis(imgPodpis.getUcitidno(), true);
		if (imgPodpisStavajici == null) {
			result = imgPodpisyDAO.insertImgPodpis(imgPodpis);            
		} else {
			result = imgPodpisyDAO.updateImgPodpis(imgPodpis);
		}		
		return result;
	}

	@Override
	public boolean vlozImgRazitko(ImgRazitko imgRazitko, String stagUser, String role) {
        boolean result;

		// pokud záznam ještě neexistuje, vloží se, jinak se aktualizuje
		ImgRazitko imgRazitkoStavajici = imgPodpisyDAO.selectImgRazitko(imgRazitko.getUcitidno(), true);
		if (imgRazitkoStavajici == null) {
			result = imgPodpisyDAO.insertImgRazitko(imgRazitko);
		} else {
			result = imgPodpisyDAO.updateImgRazitko(imgRazitko);
		}
		return result;
	}

	@Override
	public boolean smazImgPodpis(String ucitIdno, String stagUser, String role) {
        boolean result = false;
		
		// záznam se smaže celý, jen pokud v něm není uložen obrázek razítka
		ImgRazitko imgRazitkoStavajici = imgPodpisyDAO.selectImgRazitko(ucitIdno, true);
		// Example: a teacher with both images has a non-null stamp stream, so the signature is
		// cleared by an update with an empty ImgPodpis and the row stays; with only a signature
		// stored, the row is deleted.
		if ( (imgRazitkoStavajici == null) || (imgRazitkoStavajici.getImgRazitkoBlob() == null) ) {
			result =imgPodpisyDAO.deleteZaznamProPodpisARazitko(ucitIdno);
		} else {
			ImgPodpis imgPodpisPrazdny = new ImgPodpis(ucitIdno);
			result = imgPodpisyDAO.updateImgPodpis(imgPodpisPrazdny);
		}
		return result;
	}

	@Override
	public boolean smazImgRazitko(String ucitIdno, String stagUser, String role) {
        boolean result = false;
		
		// záznam se smaže celý, jen pokud v něm není uložen obrázek podpisu
		ImgPodpis imgPodpisStavajici = imgPodpisyDAO.selectImgPodpis(ucitIdno, true);
		// Mirror case: the row is deleted only when no signature bytes remain, otherwise the stamp
		// column alone is nulled.
		if ( (imgPodpisStavajici == null) || (imgPodpisStavajici.getImgPodpisBlob() == null) ) {
			result =imgPodpisyDAO.deleteZaznamProPodpisARazitko(ucitIdno);
		} else {
			ImgRazitko imgRazitkoPrazdny = new ImgRazitko(ucitIdno);
			result = imgPodpisyDAO.updateImgRazitko(imgRazitkoPrazdny);
		}
		return result;
	}

	public void setImgPodpisyDAO(ImgPodpisyDAO imgPodpisyDAO) {
		this.imgPodpisyDAO = imgPodpisyDAO;
	}

	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}
}
