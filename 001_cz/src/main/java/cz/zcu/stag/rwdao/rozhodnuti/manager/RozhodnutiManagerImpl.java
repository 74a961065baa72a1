/*
 * Delegates both operations to an injected RozhodnutiDAO. Marking a filing as processed passes
 * today's date as dd.MM.yyyy text and reports success when the DAO returns a count above zero.
 */
package cz.zcu.stag.rwdao.rozhodnuti.manager;

import cz.zcu.stag.rwdao.rozhodnuti.RozhodnutiDAO;
import cz.zcu.stag.rwdao.rozhodnuti.bean.SpisPropojeniDokumentuBean;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Implementace nad RozhodnutiDAO.
 */
public class RozhodnutiManagerImpl implements RozhodnutiManager {

	/**
	 * Format data predavaneho do RozhodnutiDAO.updateDokumentZpracovan (prevod na datum dela SQL).
	 */
	private static final DateTimeFormatter DATUM_FORMAT = DateTimeFormatter.ofPattern("dd.MM.yyyy");

	/**
	 * Must be set through setRozhodnutiDAO before either method is called.
	 */
	private RozhodnutiDAO rozhodnutiDAO;

	@Override
	public SpisPropojeniDokumentuBean selectSpisPropojeniDokumentuData(int podeidno) {
		return rozhodnutiDAO.selectSpisPropojeniDokumentuData(podeidno);
	}

	@Override
	public boolean oznacPodaniJakoZpracovane(String podeidno) {
		// LocalDate.now() uses the default time zone of the JVM.
		return rozhodnutiDAO.updateDokumentZpracovan(podeidno, LocalDate.now().format(DATUM_FORMAT)) > 0;
	}

	public void setRozhodnutiDAO(RozhodnutiDAO rozhodnutiDAO) {
		this.rozhodnutiDAO = rozhodnutiDAO;
	}
}
