package cz.zcu.stag.rozvrheditor.logic.undo;

/**
 * Outcome of an undo; an error is signalled only by a non-null message.
 */
public class UndoResult {
	/** Zprava o chybe, ktera se zobrazi uzivateli; null, pokud k chybe nedoslo */
	private String errorMessage = null;
	private UndoOperation operation;
	
	/**
	 * Success result; the operation may be null, as the manager does for a cancelled or empty
	 * undo.
	 */
	public UndoResult(UndoOperation operation) {
		super();
		this.operation = operation;
	}
	
	public UndoResult(String errorMessage, UndoOperation operation) {
		super();
		this.errorMessage = errorMessage;
		this.operation = operation;
	}

	public boolean isError() {
		return errorMessage != null;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public UndoOperation getOperation() {
		return operation;
	}
}
