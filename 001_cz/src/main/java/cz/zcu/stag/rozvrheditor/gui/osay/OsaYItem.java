package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.util.List;

/**
 * Polozka osy Y; muze obsahovat polozky potomku
 * predstavujici nizsi uroven osy
 * 
 */
public interface OsaYItem {
	
	/**
	 * Returns whether the whole axis must be laid out again after adding.
	 */
	public boolean addAkce(GUIRozvrhAkceWidget akceWidget);

	/**
	 * With nechatPrazdnyRadek the row is kept even if it ends up empty.
	 */
	public boolean removeAkce(RozvrhovaAkce akce, boolean nechatPrazdnyRadek);

	public boolean vyhodPrazdneRadky();
	
	public void clear();
	
	public int getCaptionWidth();

	public int getCaptionHeight();

	/**
	 * Must run before positions are recomputed, since layout reads the stored height.
	 */
	public int computeHeight();
	
	public void removeFromRozvrh();
	
	public int getHeight();
	
	public Object getBean();
	
	public List<OsaYItem> getItems();
	
	/**
	 * Vraci OsaY, ke ktere polozka patri
	 * 
	 * @return
	 */
	public OsaY getParent();

	/**
	 * Vraci index prvku
	 * @return
	 */
	public int getItemIndex();
	
	/**
	 * Nastavi index prvku
	 * @param index
	 */
	public void setItemIndex(int index);
}
