/*
 * Routes mouse presses, releases and clicks on a schedule-action widget through one handler that
 * either selects the action or opens its context menu. Only single clicks are acted on: the left
 * button selects, a popup trigger selects if needed and shows the menu, and anything else passes
 * down the action chain. A click also moves keyboard focus to the scene view first. The popup
 * provider and the panel are set through setters and must be set before events arrive.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIPanelRozvrh;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class RoakceMouseAdapter extends WidgetAction.Adapter {

	private RoakcePopupProvider roakcePopupProvider;
    private GUIPanelRozvrh guiPanelRozvrh;   
	
    
    /**
     * Both press and release run the handler because which of them reports isPopupTrigger depends
     * on the platform.
     */
    @Override
    public State mousePressed(Widget widget, WidgetMouseEvent event) {
        return handleMouseEvent(widget, event);
    }

    @Override
    public State mouseReleased(Widget widget, WidgetMouseEvent event) {
        return handleMouseEvent(widget, event);
    }

    @Override
    public State mouseClicked(Widget widget, WidgetMouseEvent event) {
    	// Focus is requested before handling, so it moves to the view even when the event is then
    	// consumed.
    	guiPanelRozvrh.getScene().getView().requestFocusInWindow();    	
    	
    	return handleMouseEvent(widget, event);
    }
        
    
    protected State handleMouseEvent(Widget widget, WidgetMouseEvent event) {
    	GUIRozvrhManager guiRozvrhManager = GUIRozvrhManager.getInstance();
    	
        if (event.getClickCount() == 1) {        
	    	if (event.getButton() == MouseEvent.BUTTON1) {    	
	    		guiRozvrhManager.akceBylaVybrana(((GUIRozvrhAkceWidget) widget).getRoakce(),event.isControlDown());
	    		
	    		return State.CONSUMED;
	    	} else if (event.isPopupTrigger()) {    	
	    		// Right-clicking an unselected action replaces the selection with it alone, while
	    		// an already selected one keeps the current, possibly multiple, selection.
	    		if (!guiRozvrhManager.isAkceVybrana(((GUIRozvrhAkceWidget) widget).getGuiAkce())) {
	    			guiRozvrhManager.akceBylaVybrana(((GUIRozvrhAkceWidget) widget).getRoakce(), false);
	    		}
	    		
	    		JPopupMenu popupMenu = roakcePopupProvider.getPopupMenu(widget, event.getPoint());        
		        if (popupMenu != null) {
		            Scene scene = widget.getScene();
		            Point point = scene.convertSceneToView(widget.convertLocalToScene(event.getPoint()));
		         	
		         	popupMenu.show(scene.getView(), point.x, point.y);
		         }
		         
		         // Consumed even when the provider returns no menu.
		         return State.CONSUMED;
	    	}
	    	
	    	return State.CHAIN_ONLY;    	 
        } else {
    		return State.CHAIN_ONLY;
        }
    }
	
    
    public void setRoakcePopupProvider(RoakcePopupProvider roakcePopupProvider) {
		this.roakcePopupProvider = roakcePopupProvider;
	}

    
	public void setGuiPanelRozvrh(GUIPanelRozvrh guiPanelRozvrh) {
		this.guiPanelRozvrh = guiPanelRozvrh;
	}
}
