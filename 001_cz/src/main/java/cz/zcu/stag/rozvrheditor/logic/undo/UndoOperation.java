package cz.zcu.stag.rozvrheditor.logic.undo;

import org.joda.time.DateTime;

/**
 * One reversible user action shown in the undo list.
 */
public interface UndoOperation {
	
	/**
	 * Never called by the manager; it checks isValid instead.
	 */
	public boolean canBeUndone();

	public boolean askBeforeUndo();
	
	public String getPopis();
	
	/** Provede Undo a vraci jeho vysledek */
	public UndoResult doUndo();

	public DateTime getTime();
	
	public String getTimeStr();

	/** Urcuje, jestli je tato operace platna. Vola ji REUndoManager
	 * pri kazdem zaneseni operace do seznamu; neplatna operace se nezanese. */
	public boolean isValid();
}
