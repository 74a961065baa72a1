package cz.zcu.stag.rwdao.hromadne_operace.manager;

import cz.zcu.portlets.DebugUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Collects the items, counts and time of one upload; getTotalLevel gives the worst severity found.
 */
public class HUResult {

	/**
	 * List of result items.
	 */
	private ArrayList resultItems = new ArrayList();

	/**
	 * Number of items in the uploaded file.
	 */
	private int itemsInFile;

	/**
	 * Number of items actually performed - stored successfully.
	 */
	private int itemsPerformed;
	
	/**
	 * how many of them are zapocty/predzkousky
	 */
	private int itemsZpSaved;
	
	/**
	 * how many of them are exams
	 */
	private int itemsZkSaved;

	/**
	 * Time of uploading (approximately).
	 */
	private Date date = new Date();

	/**
	 * Returns the highest item level, 0 for an empty list; the loop stops early at 3, which the
	 * callers treat as the blocking maximum.
	 */
	public int getTotalLevel() {
		int ret = 0;
		for(Iterator it = resultItems.iterator(); it.hasNext();) {
			HUResultItem item = (HUResultItem) it.next();
			if(item.getLevel() > ret) {
				ret = item.getLevel();
			}
			if(ret == 3) {
				break;
			}
		}
		return ret;
	}

	/**
	 * @return the resultItems
	 */
	public ArrayList getResultItems() {
		return resultItems;
	}

	/**
	 * Does not reset itemsZpSaved or itemsZkSaved; those are reset in loadZnamkyFromList before
	 * writing.
	 */
	public void clear() {
		resultItems.clear();
		itemsInFile = 0;
		itemsPerformed = 0;
		// A fresh date marks the new upload when the object is reused.
		date = new Date();
	}

	public boolean addItem(HUResultItem resultItem) {
		return resultItems.add(resultItem);
	}

	public boolean addExceptionItem(String identifikator, Exception e) {
		return resultItems.add(new HUResultItem(identifikator, e));
	}
	
	/**
	 * Pro debugovaci ucely.
	 */
	@Override
	public String toString(){
		return "HUResult{resultItems="+DebugUtils.listToString(resultItems)+'}';
	}

	/**
	 * @return the itemsInFile
	 */
	public int getItemsInFile() {
		return itemsInFile;
	}

	/**
	 * @param itemsInFile the itemsInFile to set
	 */
	public void setItemsInFile(int itemsInFile) {
		this.itemsInFile = itemsInFile;
	}

	/**
	 * @return the itemsPerformed
	 */
	public int getItemsPerformed() {
		return itemsPerformed;
	}

	/**
	 * @param itemsPerformed the itemsPerformed to set
	 */
	public void setItemsPerformed(int itemsPerformed) {
		this.itemsPerformed = itemsPerformed;
	}

	/**
	 * @return the date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	public int getItemsZpSaved() {
		return itemsZpSaved;
	}

	public void setItemsZpSaved(int itemsZpSaved) {
		this.itemsZpSaved = itemsZpSaved;
	}

	public int getItemsZkSaved() {
		return itemsZkSaved;
	}

	public void setItemsZkSaved(int itemsZkSaved) {
		this.itemsZkSaved = itemsZkSaved;
	}

}
