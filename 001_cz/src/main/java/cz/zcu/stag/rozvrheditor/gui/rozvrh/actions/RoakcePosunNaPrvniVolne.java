package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.VybranaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParamsImpl;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * Moves the selected action hour by hour in one direction to the first hour without collisions,
 * keeping its duration.
 */
public class RoakcePosunNaPrvniVolne implements VybranaAkceActionListener {

	private int smer;
	
	
	public RoakcePosunNaPrvniVolne(int smer) {
		// Any negative value means backward, while zero or a positive value means forward.
		this.smer = (smer < 0 ? -1 : 1);
	}
	
	
	@Override
	public void processVybranaAkce(ActionEvent e, VybranaAkce vybranaAkce) {
		RozvrhovaAkce akce = vybranaAkce.getAkce();
		
		//pokud je akce casove aposteriorni, pak nelze nic posouvat
		if (akce.isCasoveAposteriorni()) {
			return; 
		}
		
		//delka akce
		int dobaAkce = akce.getHodSkutDo() - akce.getHodSkutOd();
		
		//nastavim na aktualni hodinu akci => jinak nastavim podle casu
		Integer hodina = akce.getHodVyucOd();
		CasovaRada casovaRada = GUIRozvrhManager.getInstance().getGuiPanelRozvrh().getGuiCasovaRada().getCasovaRada();
		
		// Without a teaching hour, the search starts from the axis item that roughly matches the
		// actual start time.
		if (hodina == null) {
			if (smer < 0) { //jede se vzad			
				CasovaRadaItem cas = casovaRada.getItemPriblizneByCas(akce.getHodSkutOd());
				
				hodina = cas.getHodina();
				
				//protoze pokud se cas realne kryje se zacatkem hodiny, pak zacit testovat az predchozi hodinu
				if (cas.getCasOd() == akce.getHodSkutOd()) {
					// A start exactly on the hour's beginning would otherwise test the current
					// position again.
					hodina--;
				}
			} else {
				CasovaRadaItem cas = casovaRada.getItemPriblizneByCas(akce.getHodSkutOd());
				
				//posouvam se na nasledujici hodinu vyucovani
				hodina = cas.getHodina() + 1;				
			}	
		} else {
			// With a teaching hour, the search starts at the neighbouring hour.
			hodina += smer;
		}  
		
		// The search is bounded by the hour numbers of the first and last axis items. An empty
		// axis makes get(0) throw.
		CasovaRadaItem prvniItem = casovaRada.getPolozky().get(0);
		CasovaRadaItem posledniItem = casovaRada.getPolozky().get(casovaRada.getPolozky().size() - 1);
		
		//vem dalsi hodinu a testuji
		while (hodina >= prvniItem.getHodina() && hodina <= posledniItem.getHodina()) {
			CasovaRadaItem vyucovaciHodina = casovaRada.getVyucovaciHodina(hodina);
			
			Mistnost mistnost = null;
			List<Mistnost> mistnosti = (akce.isFiktivni() ? akce.getFiktivniMistnosti() : null);
			int mistnostIndex = 0;
			
			//u fiktivni akce se postupne zkousi jeji fiktivni mistnosti
			while (true) {
				// The first pass tests the action's own room, with mistnost still null, and is
				// skipped when the action has none. Further passes try each fictitious room in
				// order.
				if (mistnost != null || akce.getMistnost() != null) {
					// The duration is kept. An hour starting at 600 with a duration of 90 is
					// tested as 600 to 690.
					Kolize kolize = GUIRozvrhManager.getInstance().getReCasoprostorManager().zjistiKolizeRoakce(new AkceAlternativeParamsImpl(akce,mistnost, vyucovaciHodina.getCasOd(), vyucovaciHodina.getCasOd() + dobaAkce), true);
								
					if (!kolize.isKolize()) {
						akce.setCasOdDo(vyucovaciHodina.getCasOd(), vyucovaciHodina.getCasOd() + dobaAkce, casovaRada);
						
						//pokud se jedna o fiktivni akci
						if (akce.isFiktivni()) {
							// When the first pass succeeds, the room stays the same.
							akce.setMistnost(mistnost == null ? akce.getMistnost() : mistnost);
						}
						
						GUIRozvrhManager.getInstance().getReRozvrhovaAkceManager().save(akce);
						
						return;
					}
				}
						
				//pokud se nejedna o fiktivni akci, pak netestuju jinou mistnost
				if (!akce.isFiktivni() || mistnosti == null || mistnostIndex >= mistnosti.size()) {
					break;
				}
				
				mistnost = mistnosti.get(mistnostIndex);
				mistnostIndex++;
			}	
			
			// If no hour is free, the action is left unchanged.
			hodina += smer;
		}
	}
}
