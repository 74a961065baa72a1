/*
 * Flags a plan when credits from subjects in blocks with status "C" fall below a university-wide
 * minimum percentage of all credits in the plan. runForPlan reads that percentage from the
 * parameter manager and sums credits over the plan's blocks, optionally only those of one segment
 * group. If the share is too low, it adds a plan-level result item with the formatted numbers. The
 * manager must be injected or set before running.
 */
package cz.zcu.stag.planeditor.beans.kontroly.c_blok;

import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.KontrolaPlanu;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.swingapp.main.Application;

import java.text.NumberFormat;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Kontrola C bloků - minimalni pocet kreditu - ratio.
 */
public class KontrolaCBloku implements KontrolaPlanu {
	
	private Logger logger = Logger.getLogger(KontrolaCBloku.class);
	private boolean isDebugEnabled = logger.isDebugEnabled();
	
	@Autowired private ParametryStaguManager parametryStaguManager;
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.planeditor.beans.kontroly.KontrolaPlanu#runForPlan(cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult, cz.zcu.stag.planeditor.beans.SPEVizualizace, cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu)
	 */
	public void runForPlan(final  SPEKontrolaResult vysledek,
			final SPEVizualizace vizualizace, final SPESkupinaSegmentu skupinaSegmentu) {
		
		final Long procentoC = this.parametryStaguManager.getCiselnyParametrUniv("PLANY_MIN_KREDITU_PRO_C_PREDM");
		// A missing or zero parameter turns the check off entirely.
		if (procentoC == null || procentoC == 0) {
			return;
		}
		
		float pocetKreditu = 0;
		float pocetKredituCelkem = 0;
		for (SPEBlok blok : vizualizace.getPlan().getSpeBloky().values()) {			
			// When a segment group is given, only its blocks count toward both totals.
			if (skupinaSegmentu != null && !skupinaSegmentu.hasBlok(blok.getBlokidno())) {
				//filtrovani skupiny segmentu
				continue;
			}
			
			for (SPEPredmet predmet : blok.getPredmety()) {
				pocetKredituCelkem += predmet.getKredity();
				if ("C".equals(blok.getStatut())) {
					pocetKreditu += predmet.getKredity();
				}
			}			
		}
		
		if (isDebugEnabled) {
			logger.debug("celkem ma plan kreditu: " + pocetKredituCelkem);
		}
		if (isDebugEnabled) {
			logger.debug("C predmety maji kreditu: " + pocetKreditu);
		}
		
		NumberFormat f = NumberFormat.getInstance();
		f.setMaximumFractionDigits(1);
		
		// Example: with a parameter of 30 and 120 total credits the threshold is 36, so 30 C
		// credits add an item. The float division keeps fractions such as 12.5, which the
		// formatter shows to one decimal.
		if (pocetKreditu < procentoC * pocetKredituCelkem/ 100.F) {
			vysledek.addResultItem(new SPEKontrolaResultItem(
					vizualizace, 
					Application.getInstance().getResourceInfo().getFormattedString("kontrola.c.kredity", new Object[] {
							f.format(pocetKreditu),
							f.format( procentoC * pocetKredituCelkem / 100.F) 
					}),
					vizualizace, this) {
				
				// Reports the finding at plan level rather than for a block or subject.
				public String getUroven() {
					return  "Plán";
				}
			});
		}
	}
	
	public void init() {
		
	}

	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}	
}
