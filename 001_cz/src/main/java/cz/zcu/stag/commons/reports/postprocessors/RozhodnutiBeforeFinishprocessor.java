package cz.zcu.stag.commons.reports.postprocessors;

import cz.zcu.genericdao.api.QueryBeforeFinishProcessor;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.stag.rwdao.rozhodnuti.bean.SpisPropojeniDokumentuBean;
import cz.zcu.stag.rwdao.rozhodnuti.manager.RozhodnutiManager;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * Třída slouží pro označení podání, ze kterého vzniklo zpracovávané podání, jako zpracovaného.
 */
public class RozhodnutiBeforeFinishprocessor implements QueryBeforeFinishProcessor {

	/**
	 * This is null until the setter runs.
	 */
	private RozhodnutiManager rozhodnutiManager;
	
	private static final Logger logger = Logger.getLogger(RozhodnutiBeforeFinishprocessor.class);
	
	/**
	 * Pro každou jednotku reportu dohledá předchozí podání a označí ho jako zpracované.
	 * 
	 * @param processingContext kontext zpracování reportu
	 */
	@Override
	public void reportBeforeFinish(ProcessingContext processingContext) {
		// Units are processed in order. Units already marked stay marked if a later unit stops the
		// loop.
		for (ProcessingUnit processingUnit : processingContext.getAllUnitsSortedByOrder()) {
			BigDecimal podeidnoPredchozi = (BigDecimal) processingUnit.get("essPodeIdnoPredchozi");
			if  (podeidnoPredchozi != null ) {
				// intValue drops any fractional part of the identifier.
				SpisPropojeniDokumentuBean zaznamOdvolaniZeSpisPodaciDenik = rozhodnutiManager.selectSpisPropojeniDokumentuData(podeidnoPredchozi.intValue());
				// When no linked record is found, this unit is skipped without logging.
				if (zaznamOdvolaniZeSpisPodaciDenik != null) {
					// z tohoto záznamu tedy přistoupím k podanému, na které ukazuju v PODEIDNO_PREDCHOZI
					int podeidnoPodaciZKterehoVznikloOdvolani = zaznamOdvolaniZeSpisPodaciDenik.getPodeidnoPredchozi();
					rozhodnutiManager.oznacPodaniJakoZpracovane(String.valueOf(podeidnoPodaciZKterehoVznikloOdvolani));
				}
			} else {
				// The first unit with a null value ends processing, so the remaining units are not
				// marked.
				logger.error("Pri dokoncovani reportu rozhodnuti - podeidnoPredchozi je null");
				// pokud tohle nastane, tak nemá cenu pokračovat a oznacit zaznamy - vyskočím rovnou:
				return;
			}
		}
	}

	public void setRozhodnutiManager(RozhodnutiManager rozhodnutiManager) {
		this.rozhodnutiManager = rozhodnutiManager;
	}

}
