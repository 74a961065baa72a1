package cz.zcu.stag.rozvrheditor.logic.undo;

import java.util.List;

public interface REUndoManager {

    void nastavCapacity(int capacity);

    boolean addOperation(UndoOperation operation);

    void composeOperation(UndoOperation operation);

    List<UndoOperation> getItems();

    /**
     * Undoes items from the head of the list; the argument is how many more items to undo after
     * the first one.
     */
    UndoResult doUndo(int smazatPocetPolozek);

    boolean isEmpty();

    /**
     * Nastaví nové pole, zda se bude těď přidávat do Undo seznamu nebo ne (používáno při samotné operaci Undo, kdy
     * nechceme přidat nově provedené operace na začátek seznamu)
     *
     * @param hodnota true, pokud se nemají přidávat položky
     * @return původní hodnotu tohoto pole
     */
    boolean nastavTedNepridavatPolozky(boolean hodnota);

    int getCapacity();
}
