/*
 * Draws and handles the caption of a y-axis item: the item's name centered, plus a small status
 * mark in the top-left corner. The foreground, border and font follow the item's disabled state,
 * but only when setPaintProperties runs, which the constructor does once; the mark itself reads
 * the state at every paint. A single left click inside the 6x6 corner asks the item's OsaY to flip
 * that state, and a double left click raises the OsaY tool through REStaticAccess. A popup menu
 * comes from the shared OsaYPopupMenuProvider.
 */
package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.MyWidgetUtils;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.OsaYPopupMenuProvider;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class OsaYItemCaptionWidget extends Widget {

	private final OsaYItemWidget osaYItem;

	public OsaYItemCaptionWidget(Scene scene, OsaYItemWidget osaYItem) {
		super(scene);
		this.osaYItem = osaYItem;
		setPaintProperties();
		addActions();
	}

	/**
	 * Rerun this after the disabled state changes; otherwise colors, border and font keep the
	 * values picked the last time it ran.
	 */
	public void setPaintProperties() {
		boolean disabled = osaYItem.isOsaItemDisabled();
		setForeground(disabled ? GUIConstants.OSA_ITEM_FG_DISABLED
				: GUIConstants.OSA_ITEM_FG_ENABLED);
		setBorder(disabled ? GUIConstants.OSA_ITEM_CAPTION_BORDER_DISABLED
				: GUIConstants.OSA_ITEM_CAPTION_BORDER);
		setFont(disabled ? GUIConstants.FONT_OSA_Y_DISABLED
				: GUIConstants.FONT_OSA_Y);
	}

	private void addActions() {
		WidgetAction popupAction = ActionFactory
				.createPopupMenuAction(OsaYPopupMenuProvider.getInstance());
		getActions().addAction(popupAction);

		// Coordinates are widget-local, so the 6-pixel corner test covers the same area as the
		// mark drawn in paintWidget.
		getActions().addAction(new WidgetAction.Adapter() {
			@Override
			public State mouseClicked(Widget widget, WidgetMouseEvent event) {
				// Single-click do leveho horniho rohu = prepnuti stavu disabled
				if (event.getClickCount() == 1
						&& event.getButton() == MouseEvent.BUTTON1
						&& event.getPoint().x <= 6 && event.getPoint().y <= 6) {
					osaYItem.getOsaY().changeDisabledStatusOfItem(osaYItem,
							!osaYItem.isOsaItemDisabled());
					return State.CONSUMED;
				}
				// Double-click = nastroj OsaY pro aktualni osu
				if (event.getClickCount() == 2
						&& event.getButton() == MouseEvent.BUTTON1) {
					REStaticAccess.getInstance().getToolOsaY()
							.raiseForActualOsaY();
					return State.CONSUMED;
				}

				// Returning CHAIN_ONLY leaves other clicks, such as a right click, to the rest of
				// the action chain.
				return State.CHAIN_ONLY;
			}
		});
	}

	@Override
	protected void paintWidget() {
		// Kresli znacku se statusem disabled.
		boolean disabled = osaYItem.isOsaItemDisabled();
		// The border is swapped only while the mark is drawn and is put back at the end, so the
		// caption keeps the border set by setPaintProperties.
		Border backupBorder = getBorder();
		setBorder(disabled ? GUIConstants.OSA_ITEM_STATUS_BORDER_DISABLED
				: GUIConstants.OSA_ITEM_STATUS_BORDER);
		Graphics2D graphics = getGraphics();
		// The two edges of the corner mark, at x=6 and y=6.
		graphics.drawLine(6, 0, 6, 5);
		graphics.drawLine(0, 6, 5, 6);
		if (disabled) {
			// A disabled item also gets a cross drawn inside the corner.
			graphics.drawLine(0, 6, 6, 0);
			graphics.drawLine(1, 1, 5, 5);
		}
		setBorder(backupBorder);

		// Vykresli nazev
		MyWidgetUtils.writeCenteredTextIntoWidget(this, getGraphics(),
				osaYItem.getNazev());
	}

	public OsaYItemWidget getOsaYItem() {
		return osaYItem;
	}
}
