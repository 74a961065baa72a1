/*
 * Reports each year and semester of the visualized plan in which the credits of A-status
 * placements passing the segment-group filter exceed 30. runForPlan walks the years and hands each
 * year's summer (LS) list, then its winter (ZS) list, to runForSemestr, which sums the credits and
 * reports into the shared result.
 */
package cz.zcu.stag.planeditor.beans.kontroly.a_blok;

import cz.zcu.stag.planeditor.beans.SPERocnik;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.KontrolaPlanu;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.swingapp.main.Application;

import java.util.List;

public class KontrolaAKreditu implements KontrolaPlanu {

    @Override
    public void runForPlan(final SPEKontrolaResult vysledek, final SPEVizualizace vizualizace, final SPESkupinaSegmentu skupinaSegmentu) {
        for (final SPERocnik rocnik : vizualizace.getSpeRocniky()) {
            runForSemestr(vysledek, vizualizace, skupinaSegmentu, rocnik, "LS", rocnik.getLs());
            runForSemestr(vysledek, vizualizace, skupinaSegmentu, rocnik, "ZS", rocnik.getZs());
        }
    }

    private void runForSemestr(final SPEKontrolaResult vysledek,
            final SPEVizualizace vizualizace,
            final SPESkupinaSegmentu skupinaSegmentu,
            final SPERocnik rocnik,
            final String semestr,
            final List<SPEUmisteniPredmetuVBloku> predmety) {
        // A semester with no matching placements keeps a sum of 0 and is never reported.
        float pocetKreditu = 0f;
        for (final SPEUmisteniPredmetuVBloku umisteni : predmety) {
            // A placement counts only if it passes the group filter and its statut is contained in
            // "A", so "A" counts and "B" does not.
            if (umisteni.appliesFiltrSkupiny(skupinaSegmentu) && "A".contains(umisteni.getStatut())) {
                pocetKreditu += umisteni.getSpePredmet().getKredity();
            }
        }
        // maximum of A-block credits per semester
        if (pocetKreditu > 30f) {
            // The limit is strict. Credits 6+6+6+6+7 = 31 in year 2 summer give item id "2_LS",
            // while exactly 30 gives no item. The localized text receives the semester, the year
            // number and the sum.
            vysledek.addResultItem(new SPEKontrolaResultItem(
                   rocnik.getCislo() + "_" + semestr,
                   Application.getInstance().getResourceInfo().getFormattedString("kontrola.a.kredity", new Object[]{semestr, rocnik.getCislo(), pocetKreditu}),
                   vizualizace,
                   this));
        }
    }

}
