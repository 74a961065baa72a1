/*
 * Checks that a subject excluded by another subject in the plan is not placed before it.
 * runForPlan walks every subject in the visualisation and passes each block placement that meets
 * the segment-group filter to runForUmisteniPredmetu. That method compares the year and semester
 * of an active placement with those of each excluded subject found in the plan, and adds one
 * ordering item to the shared result for each conflict.
 */
package cz.zcu.stag.planeditor.beans.kontroly.vyloucene_predmety;

import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.KontrolaPlanu;
import cz.zcu.stag.planeditor.beans.kontroly.KontrolaUmisteniPredmetu;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;

import java.util.List;

import javax.swing.Action;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

/**
 * Kontrola předmětů, které mají být vyloučeny v případě výskytu jiného předmětu v plánu
 *
 */
public class KontrolaVyloucenychPredmetu implements KontrolaPlanu, KontrolaUmisteniPredmetu {
	private Logger logger = Logger.getLogger(KontrolaVyloucenychPredmetu.class);
	/**
	 * Read once when the instance is created, so a later change of the logger level does not turn
	 * debug output on or off for this object.
	 */
	private boolean isDebugEnabled = logger.isDebugEnabled();
	
	@Override
	public void runForPlan(SPEKontrolaResult vysledek, SPEVizualizace vizualizace, SPESkupinaSegmentu skupinaSegmentu) {
		// projdu seznam předmětů v plánu
		for(SPEPredmet predmet : vizualizace.getPredmety().values()) {
			if(isDebugEnabled) logger.debug("kontrola predmetu "+predmet.getPrimaryKey()+" statut "+predmet.getStatut());
			// projdu umístění předmětu na mapě
			for(SPEUmisteniPredmetuVBloku umisteni : predmet.getUmisteniPredmetuVBlocich()) {
				if(umisteni.appliesFiltrSkupiny(skupinaSegmentu)) {
					// provedu kontrolu umístění předmětu
					runForUmisteniPredmetu(vysledek, vizualizace, umisteni);
				}
			}
		}
	}
	
	@Override
	public void runForUmisteniPredmetu(SPEKontrolaResult vysledek, SPEVizualizace vizualizace, SPEUmisteniPredmetuVBloku umisteniPredmetuVBloku) {
		// Only placements with status A are checked; any other status, including null, adds no
		// result items.
		if("A".equals(umisteniPredmetuVBloku.getStatut())) { // je-li předmět aktivní
			// zjistím předměty, které jsou tímto předmětem vyloučeny
			List<PredmetVarianta> vyloucenePredmety = umisteniPredmetuVBloku.getSpePredmet().getVyloucene();
			for(PredmetVarianta vyloucenyPredmet : vyloucenePredmety) {
				// zjistím jeho variantu v plánu
				SPEPredmet vyloucenyVPlanu = vizualizace.getPredmety().get(vyloucenyPredmet.getPrimaryKey());
				if(vyloucenyVPlanu != null && umisteniPredmetuVBloku.getRocnikDB() != null && vyloucenyVPlanu.getRocnikDB() != null) {
					// NumberUtils.toInt returns 0 for a string it cannot parse, so such a year
					// counts as the earliest.
					int vyloucenyRocnik = NumberUtils.toInt(vyloucenyVPlanu.getRocnikDB());
					int predmetRocnik = NumberUtils.toInt(umisteniPredmetuVBloku.getRocnikDB());
					// porovnám, zda výloučený předmět není umístěn v ročníku (a případně semestru) před umístěním testovaného předmětu
					if(vyloucenyRocnik < predmetRocnik) {
						vysledek.addResultItem(new KontrolaVyloucenychPoradiResultItem("Vyloučený předmět "
								+vyloucenyPredmet.getPracZkr()+"/"+vyloucenyPredmet.getZkrPredm()+" je v plánu umístěn před předmětem.", vizualizace, this, umisteniPredmetuVBloku, vyloucenyPredmet));
					} else if(vyloucenyRocnik == predmetRocnik) {
						// Within one year the only accepted order is this subject in ZS and the
						// excluded one in LS. For example, 2 ZS with excluded 2 LS passes, but 2
						// ZS with 2 ZS is reported. An excluded subject in a later year is never
						// reported.
						if(!("ZS".equals(umisteniPredmetuVBloku.getSemestrDB()) && "LS".equals(vyloucenyVPlanu.getSemestrDB()))) {
							vysledek.addResultItem(new KontrolaVyloucenychPoradiResultItem("Vyloučený předmět "
									+vyloucenyPredmet.getPracZkr()+"/"+vyloucenyPredmet.getZkrPredm()+" smí být v plánu umístěn až po předmětu.", vizualizace, this, umisteniPredmetuVBloku, vyloucenyPredmet));
						}
					}
				}
			}
		}
	}
	
	@Override
	public List<Action> getActions(SPEVizualizace vizualizace, SPEUmisteniPredmetuVBloku umisteni) {
		// No corrective actions are offered, and callers receive null rather than an empty list.
		return null;
	}
}
