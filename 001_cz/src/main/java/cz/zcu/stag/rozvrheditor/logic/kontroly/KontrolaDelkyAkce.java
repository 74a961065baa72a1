/*
 * Checks whether a timetable event's length and grouping match its subject's per-type settings for
 * unit, division and group duration. It either reports a mismatch as a result item or, when a
 * context menu is being built, offers items that correct it. Both runForRozvrhovaAkce and
 * addMenuItems go through kontrolaNeboMenu, which stops at the first rule that fails, so one run
 * gives an event at most one finding. rePredmetManager is used without a null check, so the
 * setters must have injected it before any check runs.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.gui.components.JDataMenuItem;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIPanelRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.GrupaInfo;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.PoctyRAPredmetu;
import cz.zcu.stag.rozvrheditor.logic.beans.cache.TypAkceInfo;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;

import org.dom4j.Element;

/**
 * <p>Kontroluje správnou délku akcí. Kontroluje soulad délky akce s nastavením
 * jednotek, dělení a povinné velikosti skupiny u konkrétního předmětu:
 * <ul>
 * <li>(případně) správné trvání akce.</li>
 * <li>(případně) správný počet akcí ve skupině.</li>
 * <li>(případně) správnou délku skupiny jako součtu dob všech akcí ve skupině</li>
 * <li>(případně) zařazení akce do skupiny, pokud má být ve skupině</li>
 * <li>(případně) nezařazení akce do skupiny, pokud do skupiny nemá patřit</li>
 * </ul>
 */
public class KontrolaDelkyAkce extends AbstractKontrolaRA {

    /**
     * Used only inside menu actions, to ungroup an event or save its new times.
     */
    private RERozvrhovaAkceManager reRozvrhovaAkceManager;
    /**
     * Supplies per-subject counts of grouped events; a null answer ends the check without a
     * finding.
     */
    private REPredmetManager rePredmetManager;
    /**
     * Source of the fallback time grid for events that carry none of their own.
     */
    private GUIPanelRozvrh guiPanelRozvrh;

    @Override
    public int getTypKontroly() {
        return REKontrolyManager.KONTROLA_RA_DELKA_AKCE;
    }

    /**
     * Report mode: passing a null menu makes kontrolaNeboMenu add result items instead of menu
     * items.
     */
    @Override
    public void runForRozvrhovaAkce(KontrolaResult kontrolaResult, final RozvrhovaAkce rozvrhovaAkce) {
        kontrolaNeboMenu(kontrolaResult, rozvrhovaAkce, null);
    }

    /**
     * Applies the rules in a fixed order: unit against one-off events, group membership, number of
     * events in the group, total duration, then the length of a single part. Each failed rule
     * returns at once, so later rules rely on earlier ones having passed. In menu mode
     * kontrolaResult is null, and it is never touched because every add is guarded by davatDoMenu.
     */
    private void kontrolaNeboMenu(KontrolaResult kontrolaResult, final RozvrhovaAkce rozvrhovaAkce, JMenu menu) {
        // přeskakuje časově aposteriorní akce a akce bez vyučovacích hodin
        if (rozvrhovaAkce.isCasoveAposteriorni()) {
            return;
        }
        if ((rozvrhovaAkce.getHodVyucOd() == null) || (rozvrhovaAkce.getHodVyucDo() == null)) {
            return;
        }

        // A non-null menu switches from reporting findings to building corrective items; some
        // rules only report and add nothing to the menu.
        boolean davatDoMenu = menu != null;

        final PredmetVarianta predmet = rozvrhovaAkce.getPredmet();
        final int typAkce = rozvrhovaAkce.getTypAkce();
        // pokud předmět chybí nebo se u tohoto typu akce nekontroluje, tak nekontrolovat
        if ((predmet == null) || !(predmet.isKontroluDelatProTypAkce(typAkce))) {
            return;
        }

        // typAkce indexes the subject's per-type arrays. Unit "1" exempts one-off events from all
        // checks, while unit "2" requires one-off events and offers no menu fix.
        if ("1".equals(predmet.getJednotka()[typAkce]) && rozvrhovaAkce.isJednorazova()) {
            // jednorázová akce u předmětu s jednotkou "1" se nekontroluje
            return;
        } else if ("2".equals(predmet.getJednotka()[typAkce]) && !rozvrhovaAkce.isJednorazova()) {
            // jednotka Hodiny/Semestr vyžaduje jednorázové akce
            if (!davatDoMenu) {
                kontrolaResult.addResultItem(new KontrolaResultItem(
                        this,
                        rozvrhovaAkce,
                        "Akce typu " + RozvrhovaAkce.TYPY_AKCI_POPIS[typAkce]
                        + " mají jednotku Hodiny/Semestr. Rozvrhové akci by proto měly být jednorázové."));
            }
            return;
        }

        // Subject counts, type info and this event's group are each looked up in turn; a null at
        // any level leaves nothing to compare against, so the event is skipped silently.
        PoctyRAPredmetu poctyRAPredmetu = rePredmetManager.getPoctyRaPredmetu(predmet);
        if (poctyRAPredmetu == null) {
            return;
        }
        TypAkceInfo akceInfo = poctyRAPredmetu.getTypyAkci()[typAkce];
        if (akceInfo == null) {
            return;
        }
        GrupaInfo grupaInfo = akceInfo.findForRoakce(rozvrhovaAkce);
        if (grupaInfo == null) {
            return;
        }

        // počet akcí ve skupině dle dělení
        final int grupyPoKolika = predmet.getGrupyPoKolika(typAkce);
        // The event's own time grid wins; otherwise the panel's current grid is used. It is
        // captured as final so the menu action below can use it later.
        final CasovaRada casovaRada = rozvrhovaAkce.getCasovaRada() != null ? rozvrhovaAkce.getCasovaRada() : guiPanelRozvrh.getGuiCasovaRada().getCasovaRada();
        final int kolikMaMitGrupaVyucHodin = predmet.getDelkaTrvaniGrup(typAkce);
        // Only the week codes "K" and "J" count as every week; any other code, including null, is
        // treated as odd/even, which doubles the required hour totals. Example: a group duration
        // of 2 for an odd-week event requires a sum of 4.
        final boolean kazdyJiny = "K".equals(rozvrhovaAkce.getTyden()) || "J".equals(rozvrhovaAkce.getTyden());

        // akce je ve skupině, ale předmět nemá uvedeno dělení
        if ((rozvrhovaAkce.getGrupIdno() != null) && (grupyPoKolika == 1)) {
            if (!davatDoMenu) {
                kontrolaResult.addResultItem(new KontrolaResultItem(this, rozvrhovaAkce,
                        "Akce nemá být ve skupině, v požadavcích u předmětu není"
                        + " uvedeno dělení"));
            } else {
                // opravná položka v kontextovém menu
                JDataMenuItem item = new
                        JDataMenuItem("Zrušit tuto skupinu (číslo skupiny: "
                        + grupaInfo.getGrupIdno() + ")");

                // The listener keeps a reference to rozvrhovaAkce and ungroups it only when the
                // user picks the item.
                item.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        reRozvrhovaAkceManager.odgrupujAkci(rozvrhovaAkce);
                    }
                });
                menu.add(item);

            }
            return;
        }
        // akce není ve skupině, ale předmět má uvedeno dělení
        if ((rozvrhovaAkce.getGrupIdno() == null) && (grupyPoKolika > 1)) {
            if (!davatDoMenu) {
                kontrolaResult.addResultItem(new KontrolaResultItem(
                        this,
                        rozvrhovaAkce,
                        "Akce má být ve skupině, v požadavcích u předmětu je uvedeno dělení po "
                        + predmet.getDeleniPo()[typAkce] + " vyuč. hodinách"));
            }
            return;
        }

        // je uvedeno dělení hodin - máme správný počet akcí ve skupině?
        if ((grupyPoKolika > 1) && (grupyPoKolika != grupaInfo.getPocetVGrupe())) {
            if (!davatDoMenu) {
                kontrolaResult.addResultItem(new KontrolaResultItem(this, rozvrhovaAkce,
                        "Ve skupině " + (grupyPoKolika < 5 ? "mají" : "má")
                        + " být vždy " + grupyPoKolika + " " + (grupyPoKolika < 5
                        ? "akce" : "akcí") + "(dle nastaveného dělení), "
                        + "tato skupina má akcí " + grupaInfo.getPocetVGrupe()));
            } else {
                JDataMenuItem item = new JDataMenuItem(
                        "Zrušit tuto skupinu (číslo skupiny: " + grupaInfo.getGrupIdno() + ")");

                item.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        reRozvrhovaAkceManager.odgrupujAkci(rozvrhovaAkce);
                    }
                });
                menu.add(item);
            }
            return;
        }

        // kontrola délky skupiny nebo akce
        if (grupaInfo.getDobaVGrupe() != kolikMaMitGrupaVyucHodin * (kazdyJiny ? 1 : 2)) {
            // u lichého/sudého týdne má být délka dvojnásobná
            final int maBytDelka = kolikMaMitGrupaVyucHodin * (kazdyJiny ? 1 : 2);
            // With no division the single event must itself have the required length and can be
            // fixed from the menu; a wrong group sum is only reported.
            if (grupyPoKolika == 1) {
                if (!davatDoMenu) {
                    kontrolaResult.addResultItem(new KontrolaResultItem(
                            this, rozvrhovaAkce,
                            "Délka této akce " + (kazdyJiny ? "" : "(s ohledem na typ týdne lichý/sudý) ")
                            + "má být " + maBytDelka + " vyuč. hodin týdně"));
                } else {
                    // The fix keeps the actual start and takes the end from teaching hour start +
                    // length − 1. Example: starting at hour 3 with a required 2 gives the end of
                    // hour 4.
                    JDataMenuItem item = new JDataMenuItem("Nastavit délku akce na " + maBytDelka + " vyuč. hodin");
                    item.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent e) {
                            // konec akce se nastaví podle začátku a požadované délky
                            rozvrhovaAkce.setCasOdDo(
                                    rozvrhovaAkce.getHodSkutOd(),
                                    casovaRada.getVyucovaciHodina(
                                    rozvrhovaAkce.getHodVyucOd() + maBytDelka - 1).getCasDo(),
                                    casovaRada);
                            // Persists the times just changed by setCasOdDo.
                            reRozvrhovaAkceManager.save(rozvrhovaAkce);
                        }
                    });
                    menu.add(item);
                }
            } else {
                if (!davatDoMenu) {
                    kontrolaResult.addResultItem(new KontrolaResultItem(
                            this,
                            rozvrhovaAkce,
                            "Součet dob trvání akcí ve skupině (" + rozvrhovaAkce.getGrupIdno() + ") "
                            + (kazdyJiny ? "" : "(s ohledem na typ týdne lichý/sudý) ")
                            + "má být " + maBytDelka + " vyuč. hodin týdně, je ale "
                            + grupaInfo.getDobaVGrupe()));
                }
            }
            return;
        }

        // při dělení musí mít akce délku dílu nebo zbytku po dělení
        if ((grupyPoKolika > 1)) {
            // u lichého/sudého týdne se počty vyučovacích hodin zdvojnásobují
            final int deleniVyucHodin = predmet.getDeleniPo()[typAkce] * (kazdyJiny ? 1 : 2);
            // Example: 5 units divided by 2 every week give parts of 2 and a remainder of 1, so 2
            // or 1 hours are allowed; on odd/even weeks, 4 or 2.
            final int zbytekPoDeleniVyucHodin = (predmet.getJednotek()[typAkce] % predmet.getDeleniPo()[typAkce])
                    * (kazdyJiny ? 1 : 2);
            // The hour range is inclusive, so hours 3 to 4 count as 2.
            final int delkaTetoAkce = rozvrhovaAkce.getHodVyucDo() - rozvrhovaAkce.getHodVyucOd() + 1;
            if ((delkaTetoAkce != deleniVyucHodin)
                    && (delkaTetoAkce != zbytekPoDeleniVyucHodin)) {
                if (!davatDoMenu) {
                    String s;
                    // A zero remainder means only the full part length is accepted, so the message
                    // names a single value.
                    if (zbytekPoDeleniVyucHodin == 0) {
                        s = "Vzhledem k dělení u tohoto předmětu musí mít akce "
                                + deleniVyucHodin + " vyuč. hodiny!";
                    } else {
                        s = "Vzhledem k dělení u tohoto předmětu může mít akce buď "
                                + deleniVyucHodin + " nebo " + zbytekPoDeleniVyucHodin + " vyuč. hodiny";
                    }
                    s += (kazdyJiny ? "!" : " (s ohledem na typ týdne lichý/sudý) !");
                    kontrolaResult.addResultItem(new KontrolaResultItem(this, rozvrhovaAkce, s));
                }
                return;
            }
        }
    }

    /**
     * Menu mode: this check's corrective items are added before those supplied by the superclass.
     */
    @Override
    public void addMenuItems(JMenu menu, ObecnaKontrolaResultItem kontrolaResultItem) {
        kontrolaNeboMenu(null, kontrolaResultItem.getRozvrhovaAkce(), menu);
        super.addMenuItems(menu, kontrolaResultItem);
    }

    /**
     * Writes no settings of its own beyond what the superclass stores.
     */
    @Override
    public void saveToElement(Element element) {
        super.saveToElement(element);
    }

    public void setReRozvrhovaAkceManager(RERozvrhovaAkceManager reRozvrhovaAkceManager) {
        this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
    }

    public void setGuiPanelRozvrh(GUIPanelRozvrh guiPanelRozvrh) {
        this.guiPanelRozvrh = guiPanelRozvrh;
    }

    public void setRePredmetManager(REPredmetManager rePredmetManager) {
        this.rePredmetManager = rePredmetManager;
    }
}
