/*
 * Checks each subject placement with status A or B against the variants its subject lists as
 * informatively recommended. runForPlan walks every subject and placement in the visualization
 * that passes the group filter and hands each one to runForUmisteniPredmetu. That method adds
 * result items for recommended subjects placed in a later year or semester, for a weaker status,
 * and for recommended groups with no variant in the plan. Variants that share an aidno count as
 * alternatives, so one of them being present is enough.
 */
package cz.zcu.stag.planeditor.beans.kontroly.informativne_doporucene_predmety;

import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.KontrolaPlanu;
import cz.zcu.stag.planeditor.beans.kontroly.KontrolaUmisteniPredmetu;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;
import cz.zcu.stag.planeditor.beans.kontroly.podminene_predmety.KontrolaPodminenychChybejiciResultItem;
import cz.zcu.stag.planeditor.beans.kontroly.podminene_predmety.KontrolaPodminenychPoradiResultItem;
import cz.zcu.stag.planeditor.beans.kontroly.podminene_predmety.KontrolaPodminenychStatutResultItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

/**
 * Byl splněn předmět, doporučený jako předchozí předmět jednoho z předmětů v
 * bloku
 * 
 */
public class KontrolaInformativneDoporucenychPredmetu implements KontrolaPlanu, KontrolaUmisteniPredmetu
{
	private Logger logger = Logger.getLogger(KontrolaInformativneDoporucenychPredmetu.class);
	/**
	 * The debug flag is read once, when the object is created, so a later change to the logger
	 * level does not affect this instance.
	 */
	private boolean isDebugEnabled = logger.isDebugEnabled();

	public void runForPlan(SPEKontrolaResult vysledek, SPEVizualizace vizualizace, SPESkupinaSegmentu skupinaSegmentu)
	{
		@SuppressWarnings("rawtypes")
		Collection predmety = vizualizace.getPredmety().values();

		for (Iterator iterator = predmety.iterator(); iterator.hasNext();)
		{
			SPEPredmet predmet = (SPEPredmet) iterator.next();
			if (isDebugEnabled)
			{
				logger.debug("kontrola predmetu " + predmet.getCelaZkratka() + " statut " + predmet.getStatut());
			}
			for (Iterator iterator2 = predmet.getUmisteniPredmetuVBlocich().iterator(); iterator2.hasNext();)
			{
				SPEUmisteniPredmetuVBloku umisteni = (SPEUmisteniPredmetuVBloku) iterator2.next();

				/*
				 * preskakuji umisteni, ktere neprochazi filtrem skupin
				 */
				if (!umisteni.appliesFiltrSkupiny(skupinaSegmentu))
					continue;

				// Each placement that passes the filter is checked on its own, so a subject placed
				// in several blocks can produce results once per placement.
				runForUmisteniPredmetu(vysledek, vizualizace, umisteni);
			}
		}
	}

	public void runForUmisteniPredmetu(SPEKontrolaResult vysledek, SPEVizualizace vizualizace,
			SPEUmisteniPredmetuVBloku umisteniPredmetuVBloku)
	{
		// Placements with any other status, null included, produce no results at all.
		if ("A".equals(umisteniPredmetuVBloku.getStatut()) || "B".equals(umisteniPredmetuVBloku.getStatut()))
		{
			List<PodminujiciPredmetVarianta> podminujiciPredmety = umisteniPredmetuVBloku.getSpePredmet()
					.getInformativneDoporucene();
			
			
			
			BigDecimal lastAidno = null;
			{
				// Starts with every aidno group marked as missing. A group is then removed as soon
				// as any of its variants is found in the plan.
				Set<BigDecimal> chybejiciAidna = new HashSet<BigDecimal>();
				for (PodminujiciPredmetVarianta podminujici : podminujiciPredmety)
				{
					chybejiciAidna.add(podminujici.getAidno());
				}
				
				if(isDebugEnabled)
				{
					logger.debug("aidna: " + chybejiciAidna);
				}
				
				for (PodminujiciPredmetVarianta podminujici : podminujiciPredmety)
				{
					// The recommended variant counts as being in the plan only if its primary key
					// is present in the visualization's subject map.
					SPEPredmet podminujiciVPlanu = vizualizace.getPredmety().get(podminujici.getPrimaryKey());
					if (podminujiciVPlanu != null)
					{

						/*
						 * varianty se stejnym aidno jsou alternativy - staci,
						 * aby v planu byla alespon jedna z nich, a dana
						 * varianta uz nechybi
						 */
						chybejiciAidna.remove(podminujici.getAidno());

						// Year ordering is checked only when both years are known.
						// NumberUtils.toInt turns text it cannot parse into 0.
						if (umisteniPredmetuVBloku.getRocnikDB() != null && podminujiciVPlanu.getRocnikDB() != null)
						{
							int podminujiciRocnik = NumberUtils.toInt(podminujiciVPlanu.getRocnikDB());
							int predmetRocnik = NumberUtils.toInt(umisteniPredmetuVBloku.getRocnikDB());

							// Example: a recommended subject in year 2 and a checked placement in
							// year 1 are reported as placed after.
							if (podminujiciRocnik > predmetRocnik)
							{
								vysledek.addResultItem(new KontrolaPodminenychPoradiResultItem(
										"Informativně doporučený předmět " + podminujici.getPracZkr() + "/"
												+ podminujici.getZkrPredm() + " je v plánu umístěn až PO předmětu.",
										vizualizace, this, umisteniPredmetuVBloku, podminujici));
							} else if (podminujiciRocnik == predmetRocnik
									&& "ZS".equals(umisteniPredmetuVBloku.getSemestrDB())
									&& "LS".equals(podminujiciVPlanu.getSemestrDB()))
							{
								vysledek
										.addResultItem(new KontrolaPodminenychPoradiResultItem(
												"Informativně doporučený předmět "
														+ podminujici.getPracZkr()
														+ "/"
														+ podminujici.getZkrPredm()
														+ " je v plánu umístěn PO předmětu (v LS, kontrolovaný předmět je v ZS).",
												vizualizace, this, umisteniPredmetuVBloku, podminujici));
							}
						}

						// Status C is always reported. B is reported only when the checked
						// placement is A, so an A placement expects A and a B placement accepts A
						// or B.
						if ("C".equals(podminujiciVPlanu.getStatut())
								|| (("A".equals(umisteniPredmetuVBloku.getStatut()) && "B".equals(podminujiciVPlanu
										.getStatut()))))
						{
							vysledek.addResultItem(new KontrolaPodminenychStatutResultItem(
									"Informativně doporučený předmět "
											+ podminujici.getPracZkr()
											+ "/"
											+ podminujici.getZkrPredm()
											+ " má statut "
											+ podminujiciVPlanu.getStatut()
											+ ", měl by mít "
											+ ("A".equals(umisteniPredmetuVBloku.getStatut()) ? "A."
													: "A nebo B."),
									vizualizace, this, umisteniPredmetuVBloku, podminujiciVPlanu));
						}
					}
				}
				if (isDebugEnabled)
				{
					logger.debug(chybejiciAidna);
				}
				// Each aidno group still missing gets its own item, with its variants joined by "
				// nebo ". Example: missing X and Y with aidno 1 and Z with aidno 2 give "X nebo
				// Y", then "Z". This grouping assumes that variants with the same aidno are
				// adjacent in the list. Otherwise one group is split into several items.
				if (chybejiciAidna.size() > 0)
				{
					lastAidno = null;
					StringBuffer popisChybejicichPredmetu = new StringBuffer();
					
					List<PodminujiciPredmetVarianta> chybejiciPredmety = new ArrayList<PodminujiciPredmetVarianta>();
					for (PodminujiciPredmetVarianta podminujici : podminujiciPredmety)
					{
						if (chybejiciAidna.contains(podminujici.getAidno()))
						{
							// A new aidno first flushes the text and variants gathered for the
							// previous group. A fresh list is then created, so items already added
							// keep their own lists.
							if (!podminujici.getAidno().equals(lastAidno))
							{
								/*
								 * prvni vyskyt dane chybejici varianty -
								 * zalomit
								 */

								lastAidno = podminujici.getAidno();
								if (isDebugEnabled)
								{
									logger.debug(lastAidno + podminujici.getPrimaryKey());
								}
								/*
								 * vypsat nasbirany text
								 */
								if (popisChybejicichPredmetu.length() > 0)
								{
									vysledek.addResultItem(new KontrolaPodminenychChybejiciResultItem(
											"Předmětu " + umisteniPredmetuVBloku.getKey()
													+ " chybí informativně doporučený předmět "
													+ popisChybejicichPredmetu.toString(), vizualizace, this,
											umisteniPredmetuVBloku, chybejiciPredmety));
								}
								// nasbirat novy
								popisChybejicichPredmetu = new StringBuffer();
								chybejiciPredmety = new ArrayList<PodminujiciPredmetVarianta>();
							}
							if (popisChybejicichPredmetu.length() > 0)
							{
								popisChybejicichPredmetu.append(" nebo ");
							}
							popisChybejicichPredmetu.append(podminujici.getCelaZkratka());
							chybejiciPredmety.add(podminujici);
						}
					}
					// The last group is never followed by a new aidno, so it is flushed here.
					if (popisChybejicichPredmetu.length() > 0)
					{
						vysledek.addResultItem(new KontrolaPodminenychChybejiciResultItem("Předmětu "
								+ umisteniPredmetuVBloku.getKey() + " chybí informativně doporučený předmět "
								+ popisChybejicichPredmetu.toString(), vizualizace, this, umisteniPredmetuVBloku,
								chybejiciPredmety));
					}
				}
			}
		}
	}

	public List<Action> getActions(SPEVizualizace vizualizace, SPEUmisteniPredmetuVBloku umisteni)
	{
		// Returns a new empty list on each call, so this check offers no actions for a placement.
		ArrayList<Action> actions = new ArrayList<Action>();

		return actions;
	}

}
