/*
 * Drives the dragging of a schedule-action widget. movementStarted records the action's original
 * start and end times and resets the drag state. setNewLocation runs on each move to preview the
 * new time, row and collisions, and movementFinished commits the result. These steps share state
 * through the widget's GUIRozvrhAkce: the original times, the drag row and times, and the 'moved
 * enough' flag, which RoakceMoveStrategy sets once the drag reaches MINIMUM_MOVEMENT pixels. The
 * widget stays transparent between start and finish.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.osay.OsaYRadekWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIPanelRozvrh;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParamsImpl;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;

import java.awt.Dimension;
import java.awt.Point;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;

public class RoakceMoveProvider implements MyMoveProvider {

    @Override
    public void movementStarted(Widget widget, WidgetAction.WidgetMouseEvent event) {
    	GUIRozvrhAkceWidget akceWidget = (GUIRozvrhAkceWidget) widget;
    	// Raised above other widgets and made transparent for the drag; movementFinished restores
    	// opacity.
    	akceWidget.bringWidgetToFront();
    	
    	widget.setOpaque(false);
    	
    	// The flag starts false, and until RoakceMoveStrategy sees at least 3 pixels of movement
    	// on either axis, releasing changes nothing; a jitter of 2 px in x and 1 px in y is
    	// ignored.
    	akceWidget.getGuiAkce().setPohnutaDostatecne(false);
		akceWidget.getGuiAkce().setPuvodniCasOd(akceWidget.getRoakce().getHodSkutOd());
		akceWidget.getGuiAkce().setPuvodniCasDo(akceWidget.getRoakce().getHodSkutDo());
		// Cleared so the first setNewLocation builds collision parameters from the action itself.
		akceWidget.getGuiAkce().setPretahovaniAlternativeParams(null);
    }

    
    @Override
    public void movementFinished(Widget widget, WidgetAction.WidgetMouseEvent event) {
        widget.setOpaque(true);
        
        GUIRozvrhAkceWidget akce = (GUIRozvrhAkceWidget) widget;
        GUIRozvrhAkce guiAkce = akce.getGuiAkce();
        GUIRozvrhManager rozvrhManager = akce.getGuiRozvrhManager();
        RozvrhovaAkce roakce = akce.getRoakce();
        CasovaRada casovaRada = rozvrhManager.getGuiPanelRozvrh().getGuiCasovaRada().getCasovaRada();
        // The original times are read before zrusPretahovani runs, and they feed the end-time
        // calculation below.
        Integer puvodniCasOd = guiAkce.getPuvodniCasOd();
        Integer puvodniCasDo = guiAkce.getPuvodniCasDo();
        
        guiAkce.zrusPretahovani();     
        
        //odebrani aktualniho kolizniho prostoru pri pretahovani
    	GUIRozvrhManager.getInstance().getGuiPanelRozvrh().odstranKolizniProstor();
    	
    	//pokud je pohnuta dostatecne
		if (guiAkce.isPohnutaDostatecne()) { 
			guiAkce.setPohnutaDostatecne(false);
    			    	
			// The nearest row is chosen by the widget's top edge, not its centre; if it is null,
			// neither the row nor the time is changed or saved.
			OsaYRadekWidget radek = RoakceMoveStrategy.getNejblizsiRadek(akce, akce.getPreferredLocation(), false);
	    	if (radek != null) {
	    		//prirazeni noveho radku
				radek.getParent().getOsaY().setRoakcePropertyByOsaYItem(roakce, akce.getRadekWidget() == null ? null : akce.getRadekWidget().getParent(), radek.getParent(), (event != null && event.isShiftDown()));		

				//uprava casu
				int novyCas = rozvrhManager.getTimeForX((int) akce.getPreferredLocation().getX());  
				// The start time comes from the widget's x, and RoakceUtils derives the end from
				// the original start, the original end and the new start.
				roakce.setCasOdDo(novyCas, RoakceUtils.getNovyCasDo(roakce, puvodniCasOd, puvodniCasDo, novyCas, casovaRada), casovaRada);					

				// The action is saved first, and only then is the manager told of the change.
				rozvrhManager.getReRozvrhovaAkceManager().save(roakce);					
				rozvrhManager.roakceChanged(akce.getRoakce());
	    	}							
		} 
    }

    
    @Override
    public Point getOriginalLocation(Widget widget) {
    	return widget.getPreferredLocation();
    }

    
    @Override
    public void setNewLocation(Widget widget, Point location, WidgetAction.WidgetMouseEvent event) {
    	// The dragged widget moves first, and every value below is computed from its new preferred
    	// location.
    	widget.setPreferredLocation(location);
    	
        GUIPanelRozvrh guiPanelRozvrh = GUIRozvrhManager.getInstance().getGuiPanelRozvrh();
    	GUIRozvrhAkceWidget akce = (GUIRozvrhAkceWidget) widget; 
        GUIRozvrhManager rozvrhManager = akce.getGuiRozvrhManager();
        RozvrhovaAkce roakce = akce.getRoakce();
        // With a read-only time, the preview keeps the original times and the stored drag times
        // are left untouched.
        int novyCasOd = akce.getGuiAkce().getPuvodniCasOd(); 
        int novyCasDo = akce.getGuiAkce().getPuvodniCasDo();        
        
    	if (!roakce.isReadOnlyCas()) {
    		CasovaRada casovaRada = rozvrhManager.getGuiPanelRozvrh().getGuiCasovaRada().getCasovaRada();        	
    		novyCasOd = rozvrhManager.getTimeForX((int) akce.getPreferredLocation().getX());
    		novyCasDo = RoakceUtils.getNovyCasDo(roakce, akce.getGuiAkce().getPuvodniCasOd(), akce.getGuiAkce().getPuvodniCasDo(), novyCasOd, casovaRada);

    		//namastaveni noveho casu pretazeni
    		akce.getGuiAkce().setPretahovaniCasOd(novyCasOd);
    		akce.getGuiAkce().setPretahovaniCasDo(novyCasDo);
    	} 
    	
    	//namastaveni radku pretazeni
    	OsaYRadekWidget radekWidget = RoakceMoveStrategy.getNejblizsiRadek(akce, akce.getPreferredLocation(), false);
    	// The row preview uses the top edge, as movementFinished does, and is null when no row
    	// accepts the action.
    	akce.getGuiAkce().setPretahovaniRadek(radekWidget);
    	
    	//namastaveni kolize
    	if (guiPanelRozvrh.getGuiKolizniProstorWidget() != null && guiPanelRozvrh.getGuiKolizniProstorWidget().isZobrazen()) {	
			// Collisions are evaluated only while the collision space is shown. The parameters
			// start from the previous move's, which are null on the first move, and are overridden
			// with the candidate row and times.
			AkceAlternativeParamsImpl altParams = new AkceAlternativeParamsImpl(roakce, akce.getGuiAkce().getPretahovaniAlternativeParams());
			altParams.setByOsaYItem(radekWidget == null ? null : radekWidget.getParent());
			altParams.setSkutHodOdAlternative(novyCasOd);
			altParams.setSkutHodDoAlternative(novyCasDo);
			akce.getGuiAkce().setKolize(rozvrhManager.getReCasoprostorManager().zjistiKolizeRoakce(altParams, true));    				
    	}
    	
    	//prenastaveni velikosti vsech widgetu pro dany objekt
    	int sirkaAkce = rozvrhManager.getXForTime(novyCasDo) - rozvrhManager.getXForTime(novyCasOd);
    	
    	// Every widget of the same action gets the width of the new time span and the dragged
    	// widget's x, keeping its own y; widgets without a preferred size are skipped.
    	for (GUIRozvrhAkceWidget otherWidget : akce.getGuiAkce().getWidgets()) {
	    	Dimension origSize = otherWidget.getPreferredSize();
	    	
	    	if (origSize == null) {
	    		continue;
	    	}
	    	
	    	//nastavim dimension
			otherWidget.setPreferredSize(new Dimension(sirkaAkce, origSize.height));
			otherWidget.setPreferredLocation(new Point(akce.getPreferredLocation().x, otherWidget.getPreferredLocation().y));
    	}
    	
    	//pokud existuje kolizni prostor a je zobrazen, pak zobrazovat ve statusline kolizi
    	if (guiPanelRozvrh.getGuiKolizniProstorWidget() != null && guiPanelRozvrh.getGuiKolizniProstorWidget().isZobrazen()) {    	
    		// The status line shows the dragged widget's collisions under the same condition as
    		// their computation above.
    		Workspace.getInstance().getStatusLine().setByKolize(akce.getKolize());
    	}
    }
}
