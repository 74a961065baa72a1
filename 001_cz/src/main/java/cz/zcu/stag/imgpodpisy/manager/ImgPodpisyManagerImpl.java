/*
 * Routes signature and stamp image requests to the injected ImgPodpisyDAO and adds upsert and
 * delete decisions on top of it. A delete nulls only its own image when the other image still
 * holds data, and otherwise calls the DAO's combined record delete for the uidno. The DAO must be
 * set through its setter before any call.
 */
package cz.zcu.stag.imgpodpisy.manager;

import cz.zcu.cache.Cache;
import cz.zcu.stag.imgpodpisy.ImgPodpis;
import cz.zcu.stag.imgpodpisy.ImgPodpisyDAO;
import cz.zcu.stag.imgpodpisy.ImgRazitko;

/**
 * Trida pro volani metod z DAO
 */
public class ImgPodpisyManagerImpl implements ImgPodpisyManager {

	/**
	 * Must be injected before any method runs, since every operation goes through it.
	 */
	private ImgPodpisyDAO imgPodpisyDAO;
	private Cache dynamicCache;

	public ImgPodpis getImgPodpis(String uidno) {
		return imgPodpisyDAO.selectImgPodpis(uidno);
	}
	public ImgPodpis getImgPodpis(String uidno, String user, String role) {
		return imgPodpisyDAO.selectImgPodpis(uidno, user, role);
	}

	public ImgRazitko getImgRazitko(String uidno) {
		return imgPodpisyDAO.selectImgRazitko(uidno);
	}
	public ImgRazitko getImgRazitko(String uidno, String user, String role) {
		return imgPodpisyDAO.selectImgRazitko(uidno, user, role);
	}

	/**
	 * Upsert: looks up the existing row by the signature's getUcitidno() with the same user and
	 * role, inserts when that returns null and updates otherwise, returning the DAO's result.
	 */
	public boolean vlozImgPodpis(ImgPodpis imgPodpis, String user, String role) {
		// existuje uz nahraty podpis?
		ImgPodpis imgPodpisStavajici = imgPodpisyDAO.selectImgPodpis(imgPodpis.getUcitidno(), user, role);
		if(imgPodpisStavajici == null) {
			return imgPodpisyDAO.insertImgPodpis(imgPodpis, user, role);
		} else {
			return imgPodpisyDAO.updateImgPodpis(imgPodpis, user, role);
		}
	}

	/**
	 * Same upsert rule as for the signature, keyed by the stamp's getUcitidno().
	 */
	public boolean vlozImgRazitko(ImgRazitko imgRazitko, String user, String role) {
		// existuje uz nahrane razitko?
		ImgRazitko imgRazitkoStavajici = imgPodpisyDAO.selectImgRazitko(imgRazitko.getUcitidno(), user, role);
		if(imgRazitkoStavajici == null) {
			return imgPodpisyDAO.insertImgRazitko(imgRazitko, user, role);
		} else {
			return imgPodpisyDAO.updateImgRazitko(imgRazitko, user, role);
		}
	}

	/**
	 * Example: a stamp row exists with a non-null blob, so only the signature is cleared by
	 * updating with new ImgPodpis(uidno), built from the uidno alone; if the stamp row is missing
	 * or its blob is null, the whole record for uidno is deleted.
	 */
	public boolean smazImgPodpis(String uidno, String user, String role) {
		// existuje uz nahrane razitko?
		ImgRazitko imgRazitkoStavajici = imgPodpisyDAO.selectImgRazitko(uidno, user, role);
		if( (imgRazitkoStavajici != null) && (imgRazitkoStavajici.getImgRazitkoBlob() != null) ) {
			// v DB budeme updatovat - nastavime podpis=NULL
			return imgPodpisyDAO.updateImgPodpis(new ImgPodpis(uidno), user, role);
		} else {
			// v DB budeme mazat zaznam cely
			return imgPodpisyDAO.deleteZaznamProPodpisARazitko(uidno, user, role);
		}
	}

	/**
	 * Mirror of smazImgPodpis: the stamp alone is cleared only while a signature blob is still
	 * stored, otherwise the whole record is deleted.
	 */
	public boolean smazImgRazitko(String uidno, String user, String role) {
		// existuje uz nahrany podpis?
		ImgPodpis imgPodpisStavajici = imgPodpisyDAO.selectImgPodpis(uidno, user, role);
		if( (imgPodpisStavajici != null) && (imgPodpisStavajici.getImgPodpisBlob() != null) ) {
			// v DB budeme updatovat - nastavime razitko=NULL
			return imgPodpisyDAO.updateImgRazitko(new ImgRazitko(uidno), user, role);
		} else {
			// v DB budeme mazat zaznam cely
			return imgPodpisyDAO.deleteZaznamProPodpisARazitko(uidno, user, role);
		}
	}

	/* ***************************************** Settry a gettry *****************************************/
	public void setImgPodpisyDAO(ImgPodpisyDAO imgPodpisyDAO) {
		this.imgPodpisyDAO = imgPodpisyDAO;
	}
	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}
}
