package cz.zcu.stag.swingapp.gui;

import com.prilevia.component.DefaultSwComponentFactory;
import com.prilevia.component.DockHeader;
import com.prilevia.component.PointDockHeader;
import com.prilevia.dock.LeafDock;

import javax.swing.JSplitPane;

/**
 * Tovarna komponent dockovaciho prostoru aplikace: uzke delice split panelu a hlavicky docku
 * v podobe tecek.
 */
public class WorkspaceComponentFactory extends DefaultSwComponentFactory {

	/**
	 * Sirka delice v pixelech pro vsechny vytvarene split panely.
	 */
	public static final int DEFAULT_DIVIDER_SIZE = 2;

	private int dividerSize = DEFAULT_DIVIDER_SIZE;

	@Override
	public JSplitPane createJSplitPane() {
		JSplitPane splitPane = super.createJSplitPane();
		splitPane.setDividerSize(dividerSize);
		return splitPane;
	}

	@Override
	public DockHeader createDockHeader(LeafDock dock, int orientation) {
		return new PointDockHeader(dock, orientation);
	}

	public int getDividerSize() {
		return dividerSize;
	}

	/**
	 * Plati jen pro split panely vytvorene po zavolani.
	 */
	public void setDividerSize(int dividerSize) {
		this.dividerSize = dividerSize;
	}
}
