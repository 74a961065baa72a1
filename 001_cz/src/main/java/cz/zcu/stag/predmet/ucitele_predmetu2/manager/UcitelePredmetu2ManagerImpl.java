/*
 * Implements the course teacher manager by handing each call, with its bean unchanged, to one DAO
 * and returning the DAO's result as is, so the lists and record counts come straight from the data
 * layer. The DAO is set only through the setter, which must run before any other method, because
 * every method dereferences the field without a check.
 */
package cz.zcu.stag.predmet.ucitele_predmetu2.manager;

import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelData;
import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelePredmetu2DAO;
import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelePredmetu2Data;
import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelePredmetu2SearchBean;

import java.util.List;

/**
 * Implementace {@link UcitelePredmetu2Manager} delegující na {@link UcitelePredmetu2DAO}.
 */
public class UcitelePredmetu2ManagerImpl implements UcitelePredmetu2Manager {
	
	/**
	 * Shared by all methods and null until setUcitelePredmetu2DAO is called.
	 */
	private UcitelePredmetu2DAO ucitelePredmetu2DAO;
	
	public List<UcitelePredmetu2Data> getUcitelePredmetu(UcitelePredmetu2SearchBean bean) {
		return ucitelePredmetu2DAO.selectUcitelePredmetu(bean);
	}

	public boolean jeJizVDB(UcitelData bean) {
		// A found record means the teacher-course link already exists.
		return (ucitelePredmetu2DAO.selectKonkretniUcitelPredmetu(bean) != null);
	}

	public int vlozUcitelePredmetu(UcitelData bean) {
		return ucitelePredmetu2DAO.insertUcitelePredmetu(bean);
	}

	public int upravUcitelePredmetu(UcitelData bean) {
		return ucitelePredmetu2DAO.updateUcitelePredmetu(bean);
	}

	public int smazUcitelePredmetu(UcitelData bean) {
		return ucitelePredmetu2DAO.deleteUcitelePredmetu(bean);
	}	
	
	public void setUcitelePredmetu2DAO(UcitelePredmetu2DAO ucitelePredmetu2DAO) {
		this.ucitelePredmetu2DAO = ucitelePredmetu2DAO;
	}
}
