/*
 * Supplies the cached basic admission info for a language and exposes the admissions DAO.
 */
package cz.zcu.stag.portlets168.prijimacky.manager;

import cz.zcu.stag.dao.prijimacky.PrijimackyDAO;

public interface PrijimackyManager {

    PRZakladniInfoBean getZakladniInfo(String pragelang);

    PrijimackyDAO getPrijimackyDAO();
}
