/*
 * Measures how fast exam-term registration runs under several threads. The preparation step walks
 * database-supplied candidate settings and keeps those for which one full cycle succeeds, one per
 * thread. Each measuring thread then replays the cycle for the setting at its own index. A cycle
 * sets the per-thread proxy credentials, unregisters, registers, unregisters again and reads the
 * student's term list. The preparation must run first, because measuring reads the prepared list
 * without a null check.
 */
package cz.zcu.stag.commons.vykon.operace;

import cz.zcu.logging.Logger;
import cz.zcu.stag.commons.vykon.dao.MereniTerminySetting;
import cz.zcu.stag.commons.vykon.dao.VykonDatabazeDAO;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.zapisnazkousku.ZapisZkouskyDAO;
import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.util.spring.ProxyDatasourceDelegate;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Required;

/**
 * Operace pro opakovane zapisovani a odzapisovani terminu zkousek 
 * vice vlakny s vyuzitim velkeho mnozstvi dat.
 */
public class ZapisOdzapisTerminOperace extends AbstractVykonDBOperace {
	private static final Logger logger = Logger.getLogger(ZapisOdzapisTerminOperace.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	private StudentDAO studentDAO;
	private VykonDatabazeDAO vykonDatabazeDAO;
	private ZapisZkouskyDAO zapisZkouskyDAO;
	private ProxyDatasourceDelegate proxyDatasourceDelegate;
	
	private List<MereniTerminySetting> nastaveni;
	
	public static final Object LOCK = new Object();
	/**
	 * Per-instance count of successful registrations, guarded by the static LOCK, so all instances
	 * also share one lock.
	 */
	private int counter = 0;
	
	/**
	 * Je spusteno pred pustenim jednotlivych threadu.
	 * Pripravi data tak, aby to neovlivnilo vysledny cas.
	 */
	@Override
	public void pripravMericiOperaci(int budePouzitoVlaken) {
		// Prepared data is reused only when it has more entries than threads: with 4 threads, at
		// least 5 entries skip preparation.
		if(nastaveni != null && nastaveni.size() > budePouzitoVlaken) return;
		nastaveni = new ArrayList<MereniTerminySetting>(budePouzitoVlaken);
		
		List<MereniTerminySetting> list = vykonDatabazeDAO.selectDataProTestTerminu();
		for (MereniTerminySetting it : list) {
			// The size is checked before adding, so up to one more setting than threads is
			// collected, e.g. 5 for 4 threads.
			if( nastaveni.size() > budePouzitoVlaken ) {
				break; // jsou naplnena vlakna - uz netreba nic prehledávat
			}
			
			// Duplicates, as judged by the setting's equals, are skipped so no two threads share
			// one setting.
			if( nastaveni.contains(it)) continue;
			
			// A trial cycle keeps only candidates that work, and it also leaves the student
			// unregistered for the measured runs.
			if ( internalJedenZapisOdzapis(it) ) {
				nastaveni.add(it);
			}
		}

		logger.info("Pripravno " + nastaveni.size() + " zaznamu pro mereni zapisovani na terminy...");
		
		// Reached when the candidates run out before every thread has a setting.
		if( nastaveni.size() < budePouzitoVlaken ) {
			throw new RuntimeException("Je malo dat na pripravu!");
		}
	}
	
	/**
	 * Je spusteno behem mereni casu - musi byt co nejrychlejsi.
	 */
	@Override
	public boolean provedMericiDBOperaci(int cisloVlakna) {
		// A thread number without a prepared setting reports failure and does no database work.
		if( cisloVlakna < nastaveni.size() ) {
			MereniTerminySetting setting = nastaveni.get(cisloVlakna);
			return internalJedenZapisOdzapis(setting);
		} else {
			return false;
		}
	}

	/**
	 * Odhlasi studenta z terminu, zapise ho na nej, znovu ho odhlasi
	 * a nakonec vytahne z DB seznam terminu studenta.
	 */
	private boolean internalJedenZapisOdzapis(MereniTerminySetting setting) {
		// prihlaseni na pozadavek je zde nutne, protoze zapis i odhlaseni je soucasti testu
		proxyDatasourceDelegate.setCredentialsForCurrentThread(setting.getOsCislo(), ProxyConstants.ROLE_ZAPIS_NA_ZKOUSKY);
		try {
			// Failure is ignored, so a student who is not yet registered still goes on to
			// registration.
			zapisZkouskyDAO.odhlaseniTerminu(
					setting.getTermidno()
					, setting.getGrupidno()
					, setting.getOsCislo()
					, setting.getZkr_prac()
					, setting.getZkr_predm()
					, setting.getRok_var()
					, setting.getSem()
					, setting.getRok_plat()
					, setting.getTyp_term()
					);
		} catch (Exception e) {
		}
		
		try {
			// If registration fails, the cycle returns false before the counter is touched.
			zapisZkouskyDAO.zapisTerminu(
					 setting.getTermidno()
					, setting.getGrupidno()
					, setting.getOsCislo()
					, setting.getZkr_prac()
					, setting.getZkr_predm()
					, setting.getRok_var()
					, setting.getSem()
					, String.valueOf(setting.getStplidno())
					, setting.getRok_plat()
					, setting.getTyp_term()
					);
			
			synchronized (LOCK) {
				counter++;
				// Progress is logged every tenth successful registration, e.g. at 10, 20 and 30.
				if(counter % 10 == 0)
					logger.info("CNT: " + counter);
			}
		} catch (Exception e) {
			return false;
		}
		
		try {
			zapisZkouskyDAO.odhlaseniTerminu(
					setting.getTermidno()
					, setting.getGrupidno()
					, setting.getOsCislo()
					, setting.getZkr_prac()
					, setting.getZkr_predm()
					, setting.getRok_var()
					, setting.getSem()
					, setting.getRok_plat()
					, setting.getTyp_term()
			);
		} catch (Exception e) {
			return false;
		}
		
		try {
			// This step alone logs its failure before returning false.
			studentDAO.selectTerminyStudenta(setting.getOsCislo(), "cs");
		} catch (Exception e) {
			logger.error("Chyba pri mereni - zjisteni seznamu terminu: " + setting.getOsCislo(), e);
			return false;
		}
		
		return true;
	}

	// GET / SET
	
	public void setVykonDatabazeDAO(VykonDatabazeDAO vykonDatabazeDAO) {	this.vykonDatabazeDAO = vykonDatabazeDAO; }

	public void setStudentDAO(StudentDAO studentDAO) { this.studentDAO = studentDAO; }

	@Required
	public void setZapisZkouskyDAO(ZapisZkouskyDAO zapisZkouskyDAO) {this.zapisZkouskyDAO = zapisZkouskyDAO;}

	@Required
	public void setProxyDatasourceDelegate(ProxyDatasourceDelegate proxyDatasourceDelegate) {this.proxyDatasourceDelegate = proxyDatasourceDelegate;}
}
