/*
 * Category y-axis item that holds child items, either leaves or further categories, and routes
 * schedule actions down to them. typOJednaNiz, the OsaY type one level below, decides for each
 * child whether an action belongs to it. Only matching children receive addAkce or are searched by
 * addOsaYItemsForRoakce, while clear, removeAkce, removeFromRozvrh and vyhodPrazdneRadky reach
 * every child. The height is the plain sum of child heights.
 */
package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.ArrayList;
import java.util.List;

import org.netbeans.api.visual.widget.Scene;

/**
 * Kategorie obsahujici dalsi polozky.
 * 
 */
public class OsaYItemWidgetTop extends OsaYItemWidget {

	// Typ OsaY o uroven niz
	private OsaYTyp typOJednaNiz;
	
	/** Subcategory. */
	private final List<OsaYItemWidget> items = new ArrayList<OsaYItemWidget>(4);
	
	public OsaYItemWidgetTop(Scene scene, OsaY osaY, String nazev,
			StagEntity bean, OsaYItemWidgetTop parent, OsaYTyp osaYTyp,
			OsaYTyp typOJednaNiz) {
		super(scene, osaY, nazev, bean, parent, osaYTyp);
		this.typOJednaNiz = typOJednaNiz;
	}	
	
	public OsaYTyp getTypOJednaNiz() {
		return typOJednaNiz;
	}

	@Override
	public void addOsaYItemsForRoakce(List<OsaYItemWidgetLeaf> items,
			GUIRozvrhAkce akce) {
		for (OsaYItemWidget item : this.items) {
			// Jen potomci, do kterych akce patri.
			if(typOJednaNiz.isRoakceInOsaYItem(item, akce)) {
				item.addOsaYItemsForRoakce(items, akce);				
			}
		}
	}

	@Override
	public boolean addAkce(GUIRozvrhAkceWidget akce) {
		boolean zmeneno = false;
		for (OsaYItemWidget it : items) {
			// Akce se prida do vsech potomku, do kterych patri.
			// Vraci se, zda doslo ke zmene.
			if (typOJednaNiz.isRoakceInOsaYItem(it, akce.getGuiAkce())
					&& it.addAkce(akce) )  {
				zmeneno = true;
			}
		}

		return zmeneno;
	}

	@Override
	public void clear() {
		for (OsaYItemWidget item : items)
			item.clear();
	}

	@Override
	protected int doComputeHeight() {
		int height = 0;
		
		for(OsaYItemWidget item: items) {
			// No per-item extra here; the leaves already add their one-pixel row spacing.
			height += item.computeHeight();
		}
		
		return height;
	}

	@Override
	public void removeFromRozvrh() {
		for (OsaYItemWidget item : items) {
			item.removeFromRozvrh();
		}

		// Children are detached first, then this category leaves its parent.
		removeFromParent();
	}

	public List<OsaYItemWidget> getItems() {
		return items;
	}

	@Override
	public boolean removeAkce(RozvrhovaAkce akce, boolean nechatPrazdnyRadek) {
		boolean result = false;
		for (OsaYItemWidget item : items) {
			// Every child is visited even after a hit, since the action may sit under several
			// children.
			if(item.removeAkce(akce, nechatPrazdnyRadek)) { result = true; }
		}
		
		return result;
	}
	
	@Override
	public boolean vyhodPrazdneRadky() {
		boolean result = false; //TODO vratit kdyz nejaky byl prazdny
		for (OsaYItemWidget item : items) {
			item.vyhodPrazdneRadky();	
		}
		
		return result;
	}
}
