/*
 * Measures database load by having each worker thread enrol a prepared student in a course and
 * then cancel the enrolment again. pripravMericiOperaci loads candidate records, attaches each
 * student's first context and keeps only those for which one trial round succeeds;
 * provedMericiDBOperaci then picks the record by thread number. It must run before any measuring,
 * since nastaveni is only built there. A portal session row is inserted once per student number
 * and remembered in vlozeneSessions so repeated rounds reuse it.
 */
package cz.zcu.stag.commons.vykon.operace;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.portal_predzapis_user.PortalPredzapisUserDAO;
import cz.zcu.stag.StagEjbException;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.vizualizace.KontextInfo;
import cz.zcu.stag.commons.vykon.dao.MereniPredzapisSetting;
import cz.zcu.stag.commons.vykon.dao.VykonDatabazeDAO;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.predzapis.PortalZapPredm;
import cz.zcu.stag.predzapis.PortalZapRoak;
import cz.zcu.stag.predzapis.PortalZapRoakList;
import cz.zcu.stag.predzapis.PredzapisDAO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ZapisOdzapisOperace extends AbstractVykonDBOperace {

	private static final Logger logger = Logger.getLogger(ZapisOdzapisOperace.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private StudentDAO studentDAO;
	private PredzapisDAO predzapisDAO;
	private PortalPredzapisUserDAO portalPredzapisUserDAO;
	private VykonDatabazeDAO vykonDatabazeDAO;

	/**
	 * Records that passed a trial round; index i is used by thread i.
	 */
	private List<MereniPredzapisSetting> nastaveni;
	
	/**
	 * The loop stops once more than this many records are held, so up to 33 can be kept.
	 */
	public static final int PRIPRAVIT_ZAZNAMU = 32;

	/**
	 * Session ids already inserted, so the insert is not repeated on later rounds.
	 */
	private Set<String> vlozeneSessions = new HashSet<String>(128);

	public void pripravMericiOperaci(int budePouzitoVlaken) {

		// An earlier preparation is reused when it already holds more records than there are
		// threads; otherwise everything is loaded again.
		if (nastaveni != null && nastaveni.size() > budePouzitoVlaken) {
			return;
		}

		nastaveni = new ArrayList<MereniPredzapisSetting>(32);

		List<MereniPredzapisSetting> list = vykonDatabazeDAO.selectDataProTestPredzapisu();

		for (MereniPredzapisSetting it : list) {
			if (nastaveni.size() > PRIPRAVIT_ZAZNAMU) {
				break;
			}
			// Duplicate records from the query are skipped; this relies on
			// MereniPredzapisSetting's equals.
			if (nastaveni.contains(it) == false) {
				List<KontextInfo> kontextInfos = studentDAO.selectKontextInfo(it.getOsCislo(), it.getRok());
				// A student with no context cannot be enrolled, so the record is dropped.
				if (kontextInfos == null || kontextInfos.size() == 0) {
					continue;
				}
				it.setKontextInfo(kontextInfos.get(0));

				// The trial round leaves the data as before, because it enrols and then un-enrols.
				boolean ok = internalJedenZapisOdzapis(it);
				if (ok == false) {
					continue;
				}

				nastaveni.add(it);
			}
		}

		logger.info("Pripravno " + nastaveni.size() + " zaznamu pro mereni predzapisu...");
	}

	public boolean provedMericiDBOperaci(int cisloVlakna) {
		// Threads numbered at or beyond the prepared count do no work and report false.
		if (cisloVlakna < nastaveni.size()) {
			MereniPredzapisSetting setting = nastaveni.get(cisloVlakna);
			return internalJedenZapisOdzapis(setting);
		}
		return false;
	}

	private boolean internalJedenZapisOdzapis(MereniPredzapisSetting setting) {
		// One session per student number, so every round for the same student shares it.
		String sessionId = "mereni-session-" + setting.getOsCislo();

		if (vlozeneSessions.contains(sessionId) == false)
			try {
				portalPredzapisUserDAO.insert(sessionId, setting.getOsCislo());
				vlozeneSessions.add(sessionId);
			} catch (Exception e) {
			}

		PortalZapPredm zapPredm = new PortalZapPredm(setting.getOsCislo(), setting.getRok(), Long.valueOf(setting.getStplIdno()), setting.getStatut(), setting.getPracZkr(), setting.getZkrPredm(), setting.getRok());
		PortalZapRoakList portalZapRoaks = new PortalZapRoakList();
		// Both events of the course are sent together with flag "Z"; the second call below sends
		// the same pair with "O".
		portalZapRoaks.add(new PortalZapRoak(Long.valueOf(setting.getRoakIdnoPr()), setting.getSemestr(), "Př", null, "N", "Z"));
		portalZapRoaks.add(new PortalZapRoak(Long.valueOf(setting.getRoakIdnoCv()), setting.getSemestr(), "Cv", null, "N", "Z"));

		try {
			predzapisDAO.provedZmeny(zapPredm, portalZapRoaks, setting.getOsCislo(), CiselnikyConstants.LOCALE_CZ, sessionId, setting.getOsCislo(), setting.getKontextInfo());
		} catch (StagEjbException e) {
			// If the first call fails, the second is not attempted.
			return false;
		}

		PortalZapPredm odzapisPredm = new PortalZapPredm(setting.getOsCislo(), setting.getRok(), Long.valueOf(setting.getStplIdno()), setting.getStatut(), setting.getPracZkr(), setting.getZkrPredm(), setting.getRok());
		PortalZapRoakList odzapisRoak = new PortalZapRoakList();
		odzapisRoak.add(new PortalZapRoak(Long.valueOf(setting.getRoakIdnoPr()), setting.getSemestr(), "Př", null, "N", "O"));
		odzapisRoak.add(new PortalZapRoak(Long.valueOf(setting.getRoakIdnoCv()), setting.getSemestr(), "Cv", null, "N", "O"));

		try {
			predzapisDAO.provedZmeny(odzapisPredm, odzapisRoak, setting.getOsCislo(), CiselnikyConstants.LOCALE_CZ, sessionId, setting.getOsCislo(), setting.getKontextInfo());
			return true;
		} catch (StagEjbException e) {
			return false;
		}

	}

	public void setPredzapisDAO(PredzapisDAO predzapisDAO) {
		this.predzapisDAO = predzapisDAO;
	}

	public void setPortalPredzapisUserDAO(PortalPredzapisUserDAO portalPredzapisUserDAO) {
		this.portalPredzapisUserDAO = portalPredzapisUserDAO;
	}

	public void setVykonDatabazeDAO(VykonDatabazeDAO testDatabazeDAO) {
		this.vykonDatabazeDAO = testDatabazeDAO;
	}

	public void setStudentDAO(StudentDAO studentDAO) {
		this.studentDAO = studentDAO;
	}

}
