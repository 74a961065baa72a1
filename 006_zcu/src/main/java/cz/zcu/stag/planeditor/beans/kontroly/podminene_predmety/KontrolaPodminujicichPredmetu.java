/*
 * Checks, for each placement of a course with status A or B, that every group of alternative
 * prerequisites has at least one member in the plan, that a present prerequisite is not placed
 * later than the placement, and that its status is allowed. runForPlan walks every course of the
 * visualisation and passes each placement that fits the segment-group filter to
 * runForUmisteniPredmetu. That method adds order, status and missing-prerequisite items to the
 * shared result. Prerequisites are matched to plan courses only by key, through
 * vizualizace.getPredmety(), and getActions offers nothing.
 */
package cz.zcu.stag.planeditor.beans.kontroly.podminene_predmety;

import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.KontrolaPlanu;
import cz.zcu.stag.planeditor.beans.kontroly.KontrolaUmisteniPredmetu;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

/**
 * Kontroluje uspořádání podmiňujících a podmíněných předmětů v plánu
 * a také dodržení jejich povolených statutů (podmíněné jen A/B, podmiňující u podmíněného A jen A, u podmíněného B A nebo B).
 */
public class KontrolaPodminujicichPredmetu implements KontrolaPlanu, KontrolaUmisteniPredmetu
{
	private Logger logger = Logger.getLogger(KontrolaPodminujicichPredmetu.class);
	
	/**
	 * Read once when the check is built, so a later change of the log level does not turn this
	 * instance's debug output on or off.
	 */
	private boolean isDebugEnabled = logger.isDebugEnabled();
	
	@Override
	public void runForPlan(SPEKontrolaResult vysledek,
						   SPEVizualizace vizualizace, 
						   SPESkupinaSegmentu skupinaSegmentu)
	{
		// Every course is visited and each of its placements is checked on its own, so a course
		// placed in several blocks can produce items for each placement.
		for (SPEPredmet predmet : vizualizace.getPredmety().values())
		{
			if (isDebugEnabled) logger.debug("kontrola predmetu " + predmet.getKey() + " statut " + predmet.getStatut());
			for (SPEUmisteniPredmetuVBloku umisteni : predmet.getUmisteniPredmetuVBlocich())
			{
				if (umisteni.appliesFiltrSkupiny(skupinaSegmentu))
				{
					runForUmisteniPredmetu(vysledek, vizualizace, umisteni);
				}
			}
		}
	}

	@Override
	public void runForUmisteniPredmetu(SPEKontrolaResult vysledek,
									   SPEVizualizace vizualizace,
									   SPEUmisteniPredmetuVBloku umisteniPredmetuVBloku)
	{
		// Placements with any other status, null included, are not checked at all. Calling
		// "A".equals keeps a null status from throwing.
		if ("A".equals(umisteniPredmetuVBloku.getStatut()) || "B".equals(umisteniPredmetuVBloku.getStatut()))
		{
			List<PodminujiciPredmetVarianta> podminujiciPredmety = umisteniPredmetuVBloku.getSpePredmet().getPodminujici();
			BigDecimal lastAidno = null;
			// Starts with the aidno of every prerequisite variant. Variants that share an aidno
			// are alternatives, and an aidno is removed once any one of its variants is found in
			// the plan. What is left are groups with no member placed.
			Set<BigDecimal> chybejiciAidna = new HashSet<BigDecimal>();
			for (PodminujiciPredmetVarianta podminujici : podminujiciPredmety)
			{
				chybejiciAidna.add(podminujici.getAidno());
			}
			if (isDebugEnabled) logger.debug("aidna: " + chybejiciAidna);
			for (PodminujiciPredmetVarianta podminujici : podminujiciPredmety)
			{
				// The lookup is by key in the plan's course map, so a prerequisite missing from
				// the map counts as absent and gets no order or status check.
				SPEPredmet podminujiciVPlanu = vizualizace.getPredmety().get(podminujici.getKey());
				if (podminujiciVPlanu != null)
				{
					chybejiciAidna.remove(podminujici.getAidno());
					
					// pokud je rocnik podmineneho predmetu vyplnen, overime, ze podminujici predmet neni umisten az po nem
					if (umisteniPredmetuVBloku.getRocnikDB() != null)
					{
						// NumberUtils.toInt gives 0 for a null or non-numeric year, so a
						// prerequisite without a year counts as year 0 and never triggers the
						// later-placement item.
						int podminujiciRocnik = NumberUtils.toInt(podminujiciVPlanu.getRocnikDB());
						int predmetRocnik = NumberUtils.toInt(umisteniPredmetuVBloku.getRocnikDB());
						// Example: a prerequisite in year 2 under a placement in year 1 gives the
						// first item. If both are in year 1, with this placement in ZS and the
						// prerequisite in LS, the second item is given. Every other semester
						// pairing within one year passes.
						if (podminujiciRocnik > predmetRocnik)
						{
							vysledek.addResultItem(new KontrolaPodminenychPoradiResultItem(
								"Podmiňující předmět " + podminujici.getPracZkr() + "/" + podminujici.getZkrPredm()
								+ " je v plánu umístěn až PO předmětu.",
								vizualizace, this, umisteniPredmetuVBloku, podminujici));
						}
						else if (podminujiciRocnik == predmetRocnik
								&& "ZS".equals(umisteniPredmetuVBloku.getSemestrDB())
								&& "LS".equals(podminujiciVPlanu.getSemestrDB()))
						{
							vysledek.addResultItem(new KontrolaPodminenychPoradiResultItem(
								"Podmiňující předmět "
								+ podminujici.getPracZkr() + "/" + podminujici.getZkrPredm()
								+ " je v plánu umístěn PO předmětu (v LS, kontrolovaný předmět je v ZS).",
								vizualizace, this, umisteniPredmetuVBloku, podminujici));
						}
					}
					
					// kontrola statutu podminujiciho predmetu (jen pokud je podmineny predmet A nebo B)
					if ("C".equals(podminujiciVPlanu.getStatut()) || ("A".equals(umisteniPredmetuVBloku.getStatut()) && "B".equals(podminujiciVPlanu.getStatut())))
					{
						// A prerequisite with status C is always reported, while B is reported
						// only under an A placement. So under a B placement both A and B pass, and
						// the expected-status text follows the same split.
						vysledek.addResultItem(new KontrolaPodminenychStatutResultItem(
							"Podmiňující předmět "
							+ podminujici.getPracZkr() + "/" + podminujici.getZkrPredm()
							+ " má statut " + podminujiciVPlanu.getStatut()
							+ ", měl by mít "
							+  ("A".equals(umisteniPredmetuVBloku.getStatut())?"A.":"A nebo B."),
							vizualizace, this, umisteniPredmetuVBloku, podminujiciVPlanu));
					}
				}
			}
			if (isDebugEnabled) logger.debug(chybejiciAidna);
			if (chybejiciAidna.size() > 0)
			{
				lastAidno = null;
				StringBuffer popisChybejicichPredmetu = new StringBuffer();
				List<PodminujiciPredmetVarianta> chybejiciPredmety = new ArrayList<PodminujiciPredmetVarianta>();
				// Walks the original list again, so messages keep its order. Adjacent variants
				// with the same aidno are joined with " nebo " into one item, and a change of
				// aidno flushes the group built so far. A repeated aidno further down the list,
				// not adjacent, starts a separate item. Example: variants (1,X), (1,Y), (2,Z), all
				// missing, give one item listing X nebo Y and one listing Z.
				for (PodminujiciPredmetVarianta podminujici : podminujiciPredmety)
				{
					if (chybejiciAidna.contains(podminujici.getAidno()))
					{
						if (!podminujici.getAidno().equals(lastAidno))
						{
							lastAidno = podminujici.getAidno();
							if (isDebugEnabled) logger.debug(lastAidno + podminujici.getKey());
							if (popisChybejicichPredmetu.length() > 0)
							{
								vysledek.addResultItem(new KontrolaPodminenychChybejiciResultItem(
									"Předmětu " + umisteniPredmetuVBloku.getKey()
									+ " chybí podmiňující předmět " + popisChybejicichPredmetu.toString(),
									vizualizace, this, umisteniPredmetuVBloku, chybejiciPredmety));
							}
							// A fresh list is created rather than cleared, so the list already
							// handed to the flushed item is left untouched here.
							popisChybejicichPredmetu = new StringBuffer();
							chybejiciPredmety = new ArrayList<PodminujiciPredmetVarianta>();
						}
						
						if (popisChybejicichPredmetu.length() > 0) popisChybejicichPredmetu.append(" nebo ");
						popisChybejicichPredmetu.append(podminujici.getKey());
						chybejiciPredmety.add(podminujici);
					}
				}
				// The loop only flushes a group when the next aidno starts, so the last group is
				// emitted here.
				if (popisChybejicichPredmetu.length() > 0)
				{
					vysledek.addResultItem(new KontrolaPodminenychChybejiciResultItem(
						"Předmětu " + umisteniPredmetuVBloku.getKey()
						+ " chybí podmiňující předmět " + popisChybejicichPredmetu.toString(),
						vizualizace, this, umisteniPredmetuVBloku, chybejiciPredmety));
				}
			}
		}
	}

	@Override
	public List<Action> getActions(SPEVizualizace vizualizace, SPEUmisteniPredmetuVBloku umisteni)
	{
		// Always returns a new empty list, so callers get no actions from this check.
		ArrayList<Action> actions = new ArrayList<Action>();
		// neimplementovano
		return actions;
	}
}
