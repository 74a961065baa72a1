/*
 * Spring JdbcDaoSupport subclass with one write operation keyed by personal number, year and
 * semester.
 */
package cz.zcu.stag.gpredzapis;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * DAO, starta predzapis studentovi.
 */
public class GrafickyPredzapisWriteDAO extends JdbcDaoSupport {

	public void spustZapis(String os_cislo, String rok, String semestr) {
		throw new UnsupportedOperationException();
	}
}
