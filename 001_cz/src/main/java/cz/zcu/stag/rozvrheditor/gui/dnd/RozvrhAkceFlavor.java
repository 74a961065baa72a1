package cz.zcu.stag.rozvrheditor.gui.dnd;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.util.List;

/**
 * @see RozvrhAkceTransferHandler
 * 
 */
public class RozvrhAkceFlavor {
	/**
	 * Typ zdroje pro DND - 1 = tabulka souhrnu rozlozenych akci<br>
	 * 2 = tabulka akci z AkceList<br>
	 * To zabrani naprasknuti do stejne tabulky odkud jsme to vzali
	 */
	private int sourceType;
	
	private List<RozvrhovaAkce> list;

	public RozvrhAkceFlavor(int sourceType, List<RozvrhovaAkce> list) {
		this.sourceType = sourceType;
		this.list = list;
	}

	public int getSourceType() {
		return sourceType;
	}

	public List<RozvrhovaAkce> getList() {
		return list;
	}
	
}
