/*
 * Holds a list of ZakazanaAkce entries whose kind is fixed by the first entry's isZakazana flag.
 * Entries are matched by equalsByContent, and patriDoPlanu combines each entry's own plan test
 * according to that kind.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import java.util.ArrayList;
import java.util.List;

public class ZakazanaAkceList {

	private List<ZakazanaAkce> items;

	public ZakazanaAkceList(List<ZakazanaAkce> items) {
		this.items = items;
	}

	public ZakazanaAkceList(ZakazanaAkceList other) {
		// Copies the list, but the new list holds the same ZakazanaAkce objects as other.
		this.items = new ArrayList<ZakazanaAkce>(other.items);
	}

	public List<ZakazanaAkce> getItems() {
		return items;
	}

	public void setItems(List<ZakazanaAkce> items) {
		this.items = items;
	}

	/**
	 * An empty or null list accepts either kind; otherwise typ must equal the first item's flag,
	 * so a list keeps a single kind.
	 */
	public boolean mohuPridatTypZA(boolean typ) {
		if (items == null || items.size() == 0) return true;
		return items.get(0).isZakazana() == typ;
	}

	public Boolean getListType() {
		// Null means the list has no kind yet.
		if (items == null || items.size() == 0) return null;
		return items.get(0).isZakazana();
	}

	public ZakazanaAkce findZAByContent(ZakazanaAkce content) {
		for (ZakazanaAkce za : items) {
			if (za.equalsByContent(content)) {
				return za;
			}
		}
		return null;
	}

	public int indexOfByContent(ZakazanaAkce content) {
		for (int i  = 0; i < items.size(); i++) {
			ZakazanaAkce za = items.get(i);
			if (za.equalsByContent(content)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * <h2>Univerzalni - jednoduchy - test zda na danym planu lze zobrazit ZA</h2>
	 */
	public boolean patriDoPlanu(PredmetPlanu predmetPlanu) {
		if (predmetPlanu == null || predmetPlanu.getPlan() == null) return true;
		if (items == null || items.size() == 0) return true;
		boolean zakazana = items.get(0).isZakazana();
		// For a forbidden list every item must accept the plan, while for an allowed list one
		// accepting item is enough. With two items answering true and false, the first kind gives
		// false and the second gives true.
		if (zakazana) {
			for (ZakazanaAkce za : items) {
				if (!za.patriDoPlanu(predmetPlanu)) return false;
			}
			return true;
		} else {
			for (ZakazanaAkce za : items) {
				if (za.patriDoPlanu(predmetPlanu)) return true;
			}
			return false;
		}
	}

}
