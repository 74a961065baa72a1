/*
 * Mouse-drag move action for a timetable widget. A single left-button press locks the action to
 * that widget, records the press point in scene coordinates and the provider's original location,
 * and notifies the provider. Each drag adds the mouse offset to the original location, lets the
 * strategy adjust the result and passes it with the mouse event to the provider. Release does a
 * final move, unlocks and reports the end.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import java.awt.Point;
import java.awt.event.MouseEvent;

import org.netbeans.api.visual.action.MoveStrategy;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;

/**
 * Akce presouvani widgetu rozvrhove akce mysi. Chova se jako presouvani z Visual Library
 * (ActionFactory.createMoveAction), ale poskytovateli ({@link MyMoveProvider}) predava i udalost
 * mysi, aby mohl rozlisit modifikatory (napr. Ctrl).
 */
public class RoakceMoveAction extends WidgetAction.LockedAdapter {

	private final MoveStrategy strategy;
	private final MyMoveProvider provider;

	/**
	 * Prave presouvany widget, null mimo presouvani.
	 */
	private Widget movingWidget = null;
	private Point dragSceneLocation;
	private Point originalSceneLocation;

	public RoakceMoveAction(MoveStrategy strategy, MyMoveProvider provider) {
		this.strategy = strategy;
		this.provider = provider;
	}

	@Override
	protected boolean isLocked() {
		// The lock lasts while a widget is being moved, so another press during a move keeps the
		// lock.
		return movingWidget != null;
	}

	@Override
	public State mousePressed(Widget widget, WidgetMouseEvent event) {
		if (isLocked()) {
			return State.createLocked(widget, this);
		}
		if (event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 1) {
			movingWidget = widget;
			dragSceneLocation = widget.convertLocalToScene(event.getPoint());
			originalSceneLocation = provider.getOriginalLocation(widget);
			// If the provider gives no original location, the move is measured from 0,0.
			if (originalSceneLocation == null) {
				originalSceneLocation = new Point();
			}
			provider.movementStarted(widget, event);
			return State.createLocked(widget, this);
		}
		// Other buttons and double clicks are rejected, leaving them to other actions.
		return State.REJECTED;
	}

	@Override
	public State mouseReleased(Widget widget, WidgetMouseEvent event) {
		boolean state = move(widget, event);
		if (state) {
			movingWidget = null;
			provider.movementFinished(widget, event);
		}
		return state ? State.CONSUMED : State.REJECTED;
	}

	@Override
	public State mouseDragged(Widget widget, WidgetMouseEvent event) {
		return move(widget, event) ? State.createLocked(widget, this) : State.REJECTED;
	}

	private boolean move(Widget widget, WidgetMouseEvent event) {
		// Events for any widget other than the one being moved are rejected.
		if (movingWidget != widget) {
			return false;
		}
		Point newSceneLocation = widget.convertLocalToScene(event.getPoint());
		// The offset is always taken from the press point, so small changes do not add up.
		// Original (100,40), press at (120,50), drag to (150,50): suggested (130,40).
		Point suggestedLocation = new Point(originalSceneLocation.x + newSceneLocation.x - dragSceneLocation.x,
				originalSceneLocation.y + newSceneLocation.y - dragSceneLocation.y);
		provider.setNewLocation(widget, strategy.locationSuggested(widget, originalSceneLocation, suggestedLocation), event);
		return true;
	}
}
