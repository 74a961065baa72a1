package cz.zcu.stag.manager.osvedceni;

import cz.zcu.logging.Logger;
import cz.zcu.stag.dao.spisovka.PodaciDenikResult;
import cz.zcu.stag.dao.spisovka.SpisovkaDAO;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Vydavani osvedceni: osvedceni o ukonu se zapise do podaciho deniku (procedura podaciho deniku
 * pres {@link SpisovkaDAO}) jako pisemnost typu pozadavku, navazana na predchazejici ukon.
 */
public class OsvedceniManagerImpl implements OsvedceniManager {

	private static final Logger logger = Logger.getLogger(OsvedceniManagerImpl.class);

	/** Typ dokumentu osvedceni, neni-li v pozadavku jiny. */
	private long tydoIdnoOsvedceni;

	@Autowired
	private SpisovkaDAO spisovkaDAO;

	@Override
	public boolean createOsvedceni(OsvedceniRequest osvedceniRequest) {
		try {
			long tydoIdno = osvedceniRequest.getTydoIdno() != null ? osvedceniRequest.getTydoIdno() : tydoIdnoOsvedceni;
			PodaciDenikResult result = spisovkaDAO.vlozDoPodacihoDeniku(true, tydoIdno, osvedceniRequest.getOsCislo(),
					osvedceniRequest.getUchazecIdnoW(), osvedceniRequest.getUchazecIdnoI(), null, null, null,
					osvedceniRequest.getVec(), null, osvedceniRequest.getPodeIdnoPredchUkonu(), null);
			return result != null;
		} catch (Exception e) {
			logger.error("Osvedceni se nepodarilo zapsat do podaciho deniku: " + osvedceniRequest, e);
			return false;
		}
	}

	public void setTydoIdnoOsvedceni(long tydoIdnoOsvedceni) {
		this.tydoIdnoOsvedceni = tydoIdnoOsvedceni;
	}
}
