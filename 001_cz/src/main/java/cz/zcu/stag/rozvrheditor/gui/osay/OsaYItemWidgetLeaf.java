/*
 * Bottom-level y-axis item that keeps its schedule actions in a list of row widgets, always
 * holding at least one row. addAkce puts an action into the first row that accepts it, or appends
 * a new row, and reports whether the height changed. removeAkce and vyhodPrazdneRadky drop rows
 * that became empty, but only while more than one row remains. The item counts as disabled when it
 * or its parent is disabled, and then paints nothing.
 */
package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.netbeans.api.visual.widget.Scene;

/** Koncova polozka, nemuze obsahovat dalsi polozky. */
public class OsaYItemWidgetLeaf extends OsaYItemWidget {

	/** Kontejner radku. */
	private final List<OsaYRadekWidget> radky = new ArrayList<OsaYRadekWidget>(4);

	public OsaYItemWidgetLeaf(Scene scene, OsaY osaY, String nazev,
			StagEntity bean, OsaYItemWidgetTop parent, OsaYTyp osaYTyp) {
		super(scene, osaY, nazev, bean, parent, osaYTyp);

		// Vzdy alespon jeden radek.
		radky.add(new OsaYRadekWidget(osaY.getGuiRozvrh().getScene(), this));
	}

	/** Polozka je disabled i tehdy, je-li disabled jeji rodic. */
	@Override
	public boolean isOsaItemDisabled() {
		return super.isOsaItemDisabled()
				|| (getParent() != null && getParent().isOsaItemDisabled());
	}

	@Override
	public void addOsaYItemsForRoakce(List<OsaYItemWidgetLeaf> items,
			GUIRozvrhAkce akce) {
		// A leaf just collects itself; the parent categories decide which leaves an action belongs
		// to.
		items.add(this);
	}

	@Override
	public boolean addAkce(GUIRozvrhAkceWidget akce) {
		// Zkusi postupne vsechny radky.
		for (OsaYRadekWidget radek : radky) {
			if (radek.addAkce(akce)) {
				// Vraci, zda se zmenila vyska radku
				int puvodniHeight = radek.getHeight();
				radek.computeHeight();
				int noveHeight = radek.getHeight();
				// True only if the accepting row grew or shrank: a row going from 20 to 40 returns
				// true, while an action that fits without growth returns false.
				return puvodniHeight != noveHeight;
			}
			// else se jde na dalsi radek
		}

		// Pokud se nikam nevlezla
		OsaYRadekWidget novyRadek = new OsaYRadekWidget(osaY.getGuiRozvrh()
				.getScene(), this);
		novyRadek.addAkce(akce);
		radky.add(novyRadek);

		// Adding a new row always changes the total height.
		return true;
	}

	@Override
	public void clear() {
		for (OsaYRadekWidget radek : radky)
			radek.removeFromRozvrh();
		radky.clear();

		// Puts back the one empty row that must always exist.
		radky.add(new OsaYRadekWidget(osaY.getGuiRozvrh().getScene(), this));
	}

	@Override
	protected int doComputeHeight() {
		int height = 0;
		for (OsaYRadekWidget radek : radky) {
			// Each row adds one extra pixel, so three rows of height 20 give 63.
			height += radek.computeHeight() + 1;
		}

		return height;
	}

	@Override
	public void removeFromRozvrh() {
		for (OsaYRadekWidget radek : radky) {
			radek.removeFromRozvrh();
		}

		removeFromParent();
	}

	public List<OsaYRadekWidget> getRadky() {
		return radky;
	}

	@Override
	public boolean removeAkce(RozvrhovaAkce akce, boolean nechatPrazdnyRadek) {
		boolean result = false;
		for (Iterator<OsaYRadekWidget> iterator = getRadky().iterator(); iterator
				.hasNext();) {
			OsaYRadekWidget radek = iterator.next();
			if (radek.removeAkce(akce)) {
				// The size is read again at each step, so the last remaining row is kept even when
				// it is empty. A caller can also keep emptied rows by passing nechatPrazdnyRadek.
				if (getRadky().size() > 1 && !nechatPrazdnyRadek) {
					radek.removeFromRozvrh();
					iterator.remove();
				}
				result = true;
			}
		}

		return result;
	}

	@Override
	public boolean vyhodPrazdneRadky() {
		boolean result = false;
		for (Iterator<OsaYRadekWidget> iterator = getRadky().iterator(); iterator
				.hasNext();) {
			OsaYRadekWidget radek = iterator.next();
			// Same rule as removeAkce: empty rows go, but the item is never left with no rows.
			if (radek.getRoakce().isEmpty() && getRadky().size() > 1) {
				radek.removeFromRozvrh();
				iterator.remove();
				result = true;
			}
		}

		return result;
	}

	@Override
	protected void paintWidget() {
		if (isOsaItemDisabled()) return;
		super.paintWidget();

		Graphics2D gr = getGraphics();
		Rectangle clientArea = getClientArea();

		// Item index parity picks one of two background colors, giving alternating stripes.
		gr.setColor(GUIConstants.DEN_BG[getItemIndex() % 2]);
		gr.fillRect(0, 0, clientArea.width, clientArea.height);
		Stroke backupStroke = gr.getStroke();
		gr.setStroke(GUIConstants.DEN_BORDER_STROKE);
		gr.setColor(GUIConstants.DEN_BORDER);
		gr.drawLine(0, 0, clientArea.width, 0);
		// The stroke is restored so later painting on this graphics uses the original.
		gr.setStroke(backupStroke);
	}

	@Override
	public boolean isLeaf() {
		return true;
	}
}
