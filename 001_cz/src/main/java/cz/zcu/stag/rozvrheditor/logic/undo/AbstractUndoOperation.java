/*
 * Base for undo operations that stamps each one with its creation time and supplies defaults:
 * undoable, valid, no confirmation prompt, and toString showing getPopis.
 */
package cz.zcu.stag.rozvrheditor.logic.undo;

import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import org.joda.time.DateTime;

public abstract class AbstractUndoOperation implements UndoOperation {

	protected DateTime time;
	
	protected AbstractUndoOperation() {
		// The timestamp is taken once, when the subclass is built; getTimeStr formats it with
		// TimeUtils.dfDateTime.
		time = new DateTime();
	}
	
	public boolean canBeUndone() {
		return true;
	}

	public boolean isValid() {
		return true;
	}
	
	public boolean askBeforeUndo() {
		return false;
	}

	@Override
	public String toString() {
		return getPopis();
	}

	public DateTime getTime() {
		return time;
	}

	public String getTimeStr() {
		return TimeUtils.dfDateTime.print(time);
	}

	public boolean equals(Object obj) {
		return false;
	}
	
	public int hashCode() {
		return time != null ? time.hashCode() : 0;
	}
}
