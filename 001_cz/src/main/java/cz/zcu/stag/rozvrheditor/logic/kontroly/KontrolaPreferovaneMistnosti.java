/*
 * Reports a schedule event that sits in a room the requested-rooms data for that event does not
 * accept. It also offers a menu action that opens a single-selection room search dialog for the
 * event. The room manager and the search tool arrive through setters and must be set before
 * checking or building the menu. Whole-timetable runs go ahead only on the call flagged as coming
 * after background information has loaded.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.gui.tools.SearchMistnost;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneMistnostiOboje;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.dom4j.Element;

public class KontrolaPreferovaneMistnosti extends AbstractKontrolaRA {
    private REMistnostManager reMistnostManager;
    private SearchMistnost searchMistnost;

    @Override
    public int getTypKontroly() {
        return REKontrolyManager.KONTROLA_PREFEROVANE_MISTNOSTI;
    }

    @Override
    public void runForRozvrhovaAkce(KontrolaResult kontrolaResult, RozvrhovaAkce rozvrhovaAkce) {
        // Events with no room are skipped. A null requested-rooms result also produces no item.
        if (rozvrhovaAkce.getMistnost() == null)
            return;

        REPozadovaneMistnostiOboje pozadovaneMistnosti = reMistnostManager.nacachujPozadovaneMistnosti(rozvrhovaAkce,
                false);
        if (pozadovaneMistnosti == null)
            return;

        if (!pozadovaneMistnosti.vyhovujeTatoAkce(rozvrhovaAkce)) {
            kontrolaResult.addResultItem(new KontrolaResultItem(this, rozvrhovaAkce,
                    "Akce je umístěna v místnosti, která nespadá do učitelem preferovaných místností"));
        }
    }

    // kontrola se spouští až po načtení informací na pozadí
    @Override
    public void runForRozvrh(KontrolaResult kontrolaResult, Rozvrh rozvrh, boolean poNacteniBGInfo) {
        // A call with poNacteniBGInfo false does nothing, so this check's items come only from the
        // run made after background loading.
        if (poNacteniBGInfo)
            super.runForRozvrh(kontrolaResult, rozvrh, poNacteniBGInfo);
    }

    @Override
    public void addMenuItems(JMenu menu, final ObecnaKontrolaResultItem kontrolaResultItem) {
        JMenuItem vybratItem = menu.add("Vybrat místnost ...");

        // Every click reuses the one injected searchMistnost, reconfiguring it for single
        // selection and for collision detection against the clicked item's event.
        ActionListener listener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ResourceInfo.getResourceInfoCZ();

                JToolDialog dialog = Workspace.getInstance().addModalDialog(searchMistnost);
                searchMistnost.nastavMyDialog(dialog);
                searchMistnost.nastavAllowMultipleSelection(false);
                searchMistnost.nastavDetekovatKolizeProAkci(kontrolaResultItem.getRozvrhovaAkce());
                GUIUtils.setDialogLocationNeerMouse(dialog);
                dialog.setVisible(true);
            }
        };
        vybratItem.addActionListener(listener);
        super.addMenuItems(menu, kontrolaResultItem);
    }

    @Override
    public void saveToElement(Element element) {
        // Has no settings of its own, so only the superclass state is written.
        super.saveToElement(element);
    }

    public void setSearchMistnost(SearchMistnost searchMistnost) {
        this.searchMistnost = searchMistnost;
    }

    public void setReMistnostManager(REMistnostManager reMistnostManager) {
        this.reMistnostManager = reMistnostManager;
    }
}
