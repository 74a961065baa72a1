/*
 * Groups several undo operations into one undo entry. Parts are collected with add in the order
 * given, and doUndo reverts them from last to first. A group with no parts reports itself invalid.
 * Failures from parts, whether returned as error results or thrown, are gathered into one result
 * instead of stopping the loop.
 */
package cz.zcu.stag.rozvrheditor.logic.undo;

import cz.zcu.stag.rozvrheditor.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class ComposedUndoOperation extends AbstractUndoOperation {

	private static final Logger logger = Logger.getLogger(ComposedUndoOperation.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	private List<UndoOperation> operations = new ArrayList<UndoOperation>(4);
	private String popis;

	public ComposedUndoOperation() {
		super();
	}
	
	@Override
	public boolean isValid() {
		return !isEmpty();
	}
	
	public boolean add(UndoOperation undoOperation) {
		return operations.add(undoOperation);
	}

	public boolean isEmpty() {
		return operations.size() == 0;
	}

	public String getPopis() {
		// A description set with setPopis takes precedence over the generated one.
		if(popis != null) return popis;
		
		// With no parts or a single part no summary is built; one part's getPopis is passed
		// through unchanged.
		if(operations.size() == 0) return "Žádná operace";
		if(operations.size() == 1) return operations.get(0).getPopis();
		
		// Example: three parts give "3 operací: " followed by the three descriptions joined by
		// StringUtils.attachDelimited, and the whole string then goes through
		// StringUtils.omezDelku with limit 100.
		StringBuilder str = new StringBuilder(16 * operations.size());
		str.append(operations.size() + " operací: ");
		Iterator<UndoOperation> operations2 = operations.iterator();
		while (operations2.hasNext()) {
			UndoOperation operation = operations2.next();
			StringUtils.attachDelimited(str, operation.getPopis());
		}
		return StringUtils.omezDelku(str.toString(), 100);
	}

	public void setPopis(String popis) {
		this.popis = popis;
	}

	public UndoResult doUndo() {
		StringBuilder errors = new StringBuilder();
		
		for(int i = operations.size() - 1; i >= 0; i--) {
			UndoOperation operation = operations.get(i);
			UndoResult undoResult = null;
			try {
				undoResult = operation.doUndo();
			} catch (Exception e) {
				logger.error("Doslo k vyjimce pri Undo Composed Operation", e);
				undoResult = new UndoResult("Došlo k výjimečné situaci: " + e.getMessage(), operation);
			}
			
			if(undoResult.isError()) {
				StringUtils.attachDelimited(errors, undoResult.getErrorMessage());
				//TODO Po zvazeni zpusobu chyby ukoncit jeste celou tuto metodu?
			}
		}
		
		// The returned result always refers to this composite rather than to the failing part;
		// with no collected errors it is a success result.
		return errors.length() == 0 ? new UndoResult(this) : new UndoResult(errors.toString(), this); 
	}
}
