/*
 * Resizes a timetable widget by dragging one of its edges or corners. A single left-button press
 * on a control point found by the resolver locks the action, remembers that point, the widget's
 * preferred bounds and the press position, and tells the provider resizing has started. Each drag
 * rebuilds the rectangle from the original bounds and the total mouse offset, keeps it at least
 * 1x1, lets the strategy adjust it and writes it to the widget's preferred location and size.
 * Release does a last resize, unlocks and tells the provider.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.netbeans.api.visual.action.ResizeControlPointResolver;
import org.netbeans.api.visual.action.ResizeProvider;
import org.netbeans.api.visual.action.ResizeStrategy;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;

/**
 * Akce zmeny velikosti widgetu rozvrhove akce tazenim za ridici bod (okraj). Ridici bod urci
 * resolver, navrzene hranice upravi strategie (zarovnani na casovou radu) a zacatek a konec
 * oznamuje poskytovatel.
 */
public class RoakceResizeAction extends WidgetAction.LockedAdapter {

	private final ResizeStrategy strategy;
	private final ResizeControlPointResolver resolver;
	private final ResizeProvider provider;

	/**
	 * Non-null only during a resize, and this is what isLocked tests.
	 */
	private Widget resizingWidget = null;
	private ResizeProvider.ControlPoint controlPoint;
	private Rectangle originalSceneRectangle;
	private Point dragSceneLocation;

	public RoakceResizeAction(ResizeStrategy strategy, ResizeControlPointResolver resolver, ResizeProvider provider) {
		this.strategy = strategy;
		this.resolver = resolver;
		this.provider = provider;
	}

	@Override
	protected boolean isLocked() {
		return resizingWidget != null;
	}

	@Override
	public State mousePressed(Widget widget, WidgetMouseEvent event) {
		if (isLocked()) {
			// A press during a resize keeps the lock.
			return State.createLocked(widget, this);
		}
		if (event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 1) {
			// A null control point means the press was not on an edge, so the press falls through
			// to REJECTED.
			controlPoint = resolver.resolveControlPoint(widget, event.getPoint());
			if (controlPoint != null) {
				resizingWidget = widget;
				// the widget's place in its layer, as the strategy (time axis) and the provider read it
				originalSceneRectangle = new Rectangle(widget.getPreferredLocation(), widget.getPreferredSize());
				dragSceneLocation = widget.convertLocalToScene(event.getPoint());
				provider.resizingStarted(widget);
				return State.createLocked(widget, this);
			}
		}
		return State.REJECTED;
	}

	@Override
	public State mouseReleased(Widget widget, WidgetMouseEvent event) {
		boolean state = resize(widget, event.getPoint());
		if (state) {
			resizingWidget = null;
			provider.resizingFinished(widget);
		}
		return state ? State.CONSUMED : State.REJECTED;
	}

	@Override
	public State mouseDragged(Widget widget, WidgetMouseEvent event) {
		return resize(widget, event.getPoint()) ? State.createLocked(widget, this) : State.REJECTED;
	}

	private boolean resize(Widget widget, Point newLocation) {
		if (resizingWidget != widget) {
			return false;
		}
		Point sceneLocation = widget.convertLocalToScene(newLocation);
		int dx = sceneLocation.x - dragSceneLocation.x;
		int dy = sceneLocation.y - dragSceneLocation.y;

		// Each step starts from the original bounds, not the previous step. With CENTER_RIGHT,
		// width 60: dx = +20 gives 80, and dragging back to dx = +5 gives 65.
		Rectangle rectangle = new Rectangle(originalSceneRectangle);
		switch (controlPoint) {
			// A left or top edge moves the origin and shrinks the size by the same amount, so the
			// opposite edge stays fixed. TOP_LEFT with x = 10, width 50 and dx = 5 gives x = 15,
			// width 45.
			case TOP_LEFT:
				rectangle.x += dx;
				rectangle.width -= dx;
				rectangle.y += dy;
				rectangle.height -= dy;
				break;
			case TOP_CENTER:
				rectangle.y += dy;
				rectangle.height -= dy;
				break;
			case TOP_RIGHT:
				rectangle.width += dx;
				rectangle.y += dy;
				rectangle.height -= dy;
				break;
			case CENTER_LEFT:
				rectangle.x += dx;
				rectangle.width -= dx;
				break;
			case CENTER_RIGHT:
				rectangle.width += dx;
				break;
			case BOTTOM_LEFT:
				rectangle.x += dx;
				rectangle.width -= dx;
				rectangle.height += dy;
				break;
			case BOTTOM_CENTER:
				rectangle.height += dy;
				break;
			case BOTTOM_RIGHT:
				rectangle.width += dx;
				rectangle.height += dy;
				break;
			default:
				break;
		}
		// Only the size is clamped, not the origin. CENTER_LEFT with x = 10, width 50 and dx = 70
		// gives x = 80, width -20, which then becomes 1.
		if (rectangle.width < 1) {
			rectangle.width = 1;
		}
		if (rectangle.height < 1) {
			rectangle.height = 1;
		}
		// The strategy receives the original bounds and the control point along with the clamped
		// rectangle, and its result is what gets applied.
		Rectangle suggested = strategy.boundsSuggested(widget, originalSceneRectangle, rectangle, controlPoint);
		// the provider reads the new times from the preferred location and size
		widget.setPreferredBounds(null);
		widget.setPreferredLocation(suggested.getLocation());
		widget.setPreferredSize(suggested.getSize());
		return true;
	}
}
