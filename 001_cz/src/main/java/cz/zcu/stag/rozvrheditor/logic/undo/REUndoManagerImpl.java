package cz.zcu.stag.rozvrheditor.logic.undo;

import cz.zcu.portlets.DebugUtils;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.types.UndoItemsChangedMessage;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

/**
 * Implementace správce Undo informací
 */
public class REUndoManagerImpl implements REUndoManager {

    private static final Logger logger = Logger.getLogger(REUndoManagerImpl.class);

    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Set while an undo runs, so operations recorded by the code being undone are not added back
     * to the list.
     */
    private boolean justDoingUndo = false;

    /**
     * The newest operation is at index 0. Trimming removes from the end, so the oldest items are
     * dropped first.
     */
    private List<UndoOperation> items;

    /**
     * Kolik položek může být udržováno v seznamu při každé jejich přidání
     */
    private int capacity;

    public REUndoManagerImpl() {
        items = new ArrayList<UndoOperation>(20);
        capacity = 30;
    }

    @Override
    public void nastavCapacity(int capacity) {
        this.capacity = capacity;
        // The message is sent before trimming, and only when some items will really be dropped.
        if (items.size() > capacity) {
            MessageSender.getInstance().sendMessage(new UndoItemsChangedMessage());
        }
        truncateIfNeeded();
    }

    private boolean isJustDoingUndo() {
        return justDoingUndo;
    }

    private synchronized void setJustDoingUndo(boolean justDoingUndo) {
        this.justDoingUndo = justDoingUndo;
    }

    @Override
    public boolean nastavTedNepridavatPolozky(boolean hodnota) {
        // Returns the previous flag so the caller can restore it after its own work.
        boolean bylo = isJustDoingUndo();
        setJustDoingUndo(hodnota);
        return bylo;
    }

    /**
     * Pokud má seznam více položek než je povolené množství, odstraní nadbytečné
     */
    private void truncateIfNeeded() {
        // A capacity of zero empties the list.
        while (items.size() > capacity) {
            items.remove(items.size() - 1);
        }
    }

    @Override
    public boolean addOperation(UndoOperation operation) {
        return internalAddOperation(operation, true);
    }

    /**
     * Přidá operaci do seznamu všech
     *
     * @param operation   operace pro přidání
     * @param sendMessage zda se má i poslat zpráva o změně položek
     * @return true, pokud byla nová položka i přidána
     */
    private boolean internalAddOperation(UndoOperation operation, boolean sendMessage) {
        // nemohu nic přidávat, pokud právě probíhá operace Undo
        if (isJustDoingUndo() || operation == null) {
            return false;
        }

        if (!operation.isValid()) {
            return false;
        }

        // přidávaná operace je identická s první operaci, která je v seznamu
        if (items.size() > 0 && items.get(0).equals(operation)) {
            return false;
        }

        items.add(0, operation);

        // pokud seznam obsahuje více položek než povoleno, některé určitě musím zahodit
        truncateIfNeeded();

        if (isDebugEnabled) {
            logger.debug("Nova undo operace: " + operation);
            logger.debug("Seznam UNDO: " + this.toString());
        }
        // composeOperation passes false here, so only the final combined item sends a message.
        if (sendMessage) {
            MessageSender.getInstance().sendMessage(new UndoItemsChangedMessage());
        }
        return true;
    }

    @Override
    public void composeOperation(UndoOperation operation) {
        // pokud seznam neobsahuje zatím žádnou operaci, prostě ji přidá
        if (items.size() == 0) {
            addOperation(operation);
            return;
        }

        // If the new operation is rejected (null, invalid, equal to the head, or during an undo),
        // the list is left unchanged.
        boolean pridana = internalAddOperation(operation, false);

        // operace nebyla přidána, proto nebudu skládat žádnou
        if (!pridana) {
            return;
        }

        // při malé kapacitě mohla být předchozí položka zahozena, pak není co skládat
        if (items.size() < 2) {
            MessageSender.getInstance().sendMessage(new UndoItemsChangedMessage());
            return;
        }

        // první položka seznamu je nová operace (items.get(0)) a druhá položka je ta předchozí (items.get(1))
        ComposedUndoOperation composed = new ComposedUndoOperation();
        // The previous operation is added before the new one, which keeps the order in which they
        // were recorded.
        composed.add(items.get(1));
        composed.add(items.get(0));

        // odstraním nejdříve první dvě položky, které se právě složily
        items.remove(0);
        items.remove(0);

        // přidám složenou položku
        addOperation(composed);
    }

    @Override
    public List<UndoOperation> getItems() {
        return items;
    }

    @Override
    public UndoResult doUndo(int smazatPocetPolozek) {
        // pokud právě probíhá operace Undo, nemůžu další udělat (a to ani nechat nastavit příznak, ze právě probíhá)
        if (isJustDoingUndo()) {
            return new UndoResult(null);
        }

        UndoResult undoResult;

        // The flag is cleared in finally, so an exception cannot leave the manager refusing every
        // later addition and undo.
        try {
            setJustDoingUndo(true);
            undoResult = internalDoUndo(smazatPocetPolozek);
        } finally {
            setJustDoingUndo(false);
        }

        if (undoResult.isError()) {
            JOptionPane.showMessageDialog(Workspace.getInstance(), undoResult.getErrorMessage(),
                    "Chyba při operaci Zpět", JOptionPane.ERROR_MESSAGE);
        }

        return undoResult;

    }

    private UndoResult internalDoUndo(int smazatPocetPolozek) {
        // The count must be below the list size: 0 undoes one item, and size - 1 undoes all of
        // them.
        Assert.isTrue((smazatPocetPolozek >= 0) && (smazatPocetPolozek < items.size()),
                "Chybne parametry metody doUndo!");

        // The loop runs smazatPocetPolozek + 1 times; for example, 2 undoes the three newest
        // items.
        while (smazatPocetPolozek >= 0 && items.size() > 0) {
            UndoOperation operation = items.get(0);

            UndoResult undoResult;

            try {
                // pokud je to třeba, tak se nejdříve zeptám, zda ji skutečně chtít provádět
                if (operation.askBeforeUndo()) {
                    if (JOptionPane.showConfirmDialog(Workspace.getInstance(), "Chcete opravdu vzít zpět operaci: " +
                            operation.getPopis(), "Potvrzení provedení operace Zpět", JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
                        return new UndoResult(null);
                    }
                }

                if (isDebugEnabled) {
                    logger.debug("Provadim UNDO: " + operation);
                }

                undoResult = operation.doUndo();
            } catch (Exception e) {
                logger.error("Doslo k vyjimce pri Undo operaci", e);
                undoResult = new UndoResult("Došlo k výjimečné situaci: " + e.getMessage(), operation);
            }

            // u návratové operace došlo k chybě, proto ji jen vrátím
            if (undoResult.isError()) {
                return undoResult;
            }

            // operace je v pořádku, proto ji odstraním ze seznamu
            items.remove(0);
            smazatPocetPolozek--;

            // One message is sent for each removed item.
            MessageSender.getInstance().sendMessage(new UndoItemsChangedMessage());
        }

        return new UndoResult(null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public String toString() {
        return "Undo operace: " + DebugUtils.collectionToString(items);
    }

    @Override
    public int getCapacity() {
        return capacity;
    }
}
