/*
 * Passes searches and inserts, updates and deletes for approval audience records straight to
 * SchvalovaniProKohoDAO without caching. Table-change notices are therefore ignored.
 */
package cz.zcu.stag.manager.schvalovani;

import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.stag.dao.schvalovani.SchvalovaniProKoho;
import cz.zcu.stag.dao.schvalovani.SchvalovaniProKohoDAO;
import cz.zcu.stag.dao.schvalovani.SchvalovaniProKohoSearchBean;

import java.util.List;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SchvalovaniProKohoManager implements CacheInvalidationListener {

	@Autowired
	private SchvalovaniProKohoDAO schvalovaniProKohoDAO;

	/**
	 * There is no cache to drop, so the notice is deliberately a no-op.
	 */
	@Override
	public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
	}

	/**
	 * Returns list of items.
	 */
	public List<SchvalovaniProKoho> getSchvalovaniProKohoList(SchvalovaniProKohoSearchBean searchBean) {
		return schvalovaniProKohoDAO.selectSchvalovaniProKoho(searchBean);
	}

	/**
	 * Returns item by given identificator.
	 */
	public SchvalovaniProKoho getSchvalovaniProKohoById(String id) {
		// null, "null" and "0" return null without querying.
		if (id == null || "null".equals(id) || "0".equals(id)) {
			return null;
		}
		// The first row is returned, or null when the id matches nothing.
		List<SchvalovaniProKoho> res = getSchvalovaniProKohoList(SchvalovaniProKohoSearchBean.forId(id));
		return res.isEmpty() ? null : res.get(0);
	}

	/**
	 * Inserts item to DB.
	 */
	public int insertSchvalovaniProKoho(SchvalovaniProKoho bean) {
		return schvalovaniProKohoDAO.insertSchvalovaniProKoho(bean);
	}

	/**
	 * Updates item in DB.
	 */
	public int updateSchvalovaniProKoho(SchvalovaniProKoho bean) {
		return schvalovaniProKohoDAO.updateSchvalovaniProKoho(bean);
	}

	/**
	 * Deletes item from DB.
	 */
	public int deleteSchvalovaniProKoho(Long scpkIdno) {
		return schvalovaniProKohoDAO.deleteSchvalovaniProKoho(scpkIdno);
	}

}
