/*
 * Undo of a view change: doUndo makes the stored earlier EditorView active again and always
 * reports success.
 */
package cz.zcu.stag.rozvrheditor.logic.undo.operations;

import cz.zcu.stag.rozvrheditor.gui.view.EditorView;
import cz.zcu.stag.rozvrheditor.logic.undo.AbstractUndoOperation;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;

/** Undo operace pro zmenu zobrazeni; vraci puvodni EditorView jako aktivni. */
public class UndoEditorViewChanged extends AbstractUndoOperation {

	private EditorView oldEditorView;
	private String popis;

	public UndoEditorViewChanged(String popis, EditorView oldEditorView) {
		// A null description falls back to a default text.
		this.popis = popis != null ? popis : "Změna zobrazení";
		this.oldEditorView = oldEditorView;
	}
	
	@Override
	public String getPopis() {
		return popis;
	}

	@Override
	public UndoResult doUndo() {
		oldEditorView.setAsActiveView(false, true);
		return new UndoResult(this);
	}
	
	@Override
	public boolean isValid() {
		// Valid only when the old view returns non-null from both getOsaYNastaveni and
		// getRozvrhSearchCriterium; per the UndoOperation contract an invalid operation is not
		// recorded.
		return (oldEditorView.getOsaYNastaveni() != null) 
			&& (oldEditorView.getRozvrhSearchCriterium() != null);
	}
	
	@Override
	public boolean askBeforeUndo() {
		// Confirmation is requested exactly when isObdobiChange on the old view is true.
		return oldEditorView.isObdobiChange();
	}
}
