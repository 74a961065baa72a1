/*
 * Callbacks for dragging a Visual Library widget: start and finish notices around the drag, plus
 * reading its starting position and applying each new position with the mouse event.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import java.awt.Point;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;

public interface MyMoveProvider
{
   
   public void movementStarted(Widget widget, WidgetAction.WidgetMouseEvent mouseEvent);
   
   
   public void movementFinished(Widget widget, WidgetAction.WidgetMouseEvent mouseEvent);
   
   
   public Point getOriginalLocation(Widget widget);
   
   
   public void setNewLocation(Widget widget, Point location, WidgetAction.WidgetMouseEvent mouseEvent);
}
