/*
 * Declares a lookup of a department's grading-access parameter by exam type, and access to the
 * DAO.
 */
package cz.zcu.stag.rwdao.predmet.pristup.manager;

import cz.zcu.stag.rwdao.predmet.pristup.PredmetPristupDAO;

public interface PredmetPristupManager
{
	public String getOpravneniKatedryNaHodnoceni(String katedra, String typZkousky);

	public PredmetPristupDAO getPredmetPristupDAO();
}
