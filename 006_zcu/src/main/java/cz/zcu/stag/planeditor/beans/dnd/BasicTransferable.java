/*
 * Common base for drag-and-drop and clipboard payloads: it carries one data object plus a COPY or
 * MOVE operation. Each subclass supplies its flavor list and data extraction, and
 * isDataFlavorSupported here scans that list with equals. Equality and hash code use only the data
 * and the exact class, so two transferables holding equal data are equal even when their
 * operations differ.
 */
package cz.zcu.stag.planeditor.beans.dnd;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.io.IOException;

import org.apache.log4j.Logger;

public abstract class BasicTransferable<T> implements Transferable, ClipboardOwner {
    private Logger logger = Logger.getLogger(BasicTransferable.class);
    private boolean isDebugEnabled = logger.isDebugEnabled();

    public enum TypOperace {COPY, MOVE};

    /**
     * MOVE when Shift alone of the keyboard modifiers is held on the drag's trigger event, else COPY.
     */
    public static TypOperace podleModifikatoru(InputEvent triggerEvent) {
        // Masking drops mouse-button bits so only keyboard modifiers count. Shift alone leaves
        // exactly SHIFT_DOWN_MASK and gives MOVE; Shift plus Ctrl leaves a combined mask and gives
        // COPY; no modifiers leaves 0 and gives COPY.
        int klavesy = triggerEvent.getModifiersEx() & (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK
                | InputEvent.ALT_DOWN_MASK | InputEvent.META_DOWN_MASK | InputEvent.ALT_GRAPH_DOWN_MASK);
        return klavesy == InputEvent.SHIFT_DOWN_MASK ? TypOperace.MOVE : TypOperace.COPY;
    }
    
    private T data;
    private TypOperace typOperace;

    public BasicTransferable(T data, TypOperace operace) {
        this.data = data;
        this.typOperace = operace;
    }
        
    public abstract DataFlavor[] getTransferDataFlavors();

    public abstract Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException;

    /**
     * Builds a fresh array on each call, so a caller may change it without affecting later calls.
     */
    public BasicTransferable.TypOperace[] getPodporovaneOperace() {
        return new BasicTransferable.TypOperace[] {TypOperace.COPY, TypOperace.MOVE};
    }
    
    /**
     * Matching uses DataFlavor.equals, which compares MIME type and representation class; flavor
     * must be non-null since equals is called on it.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        for (DataFlavor fl : getTransferDataFlavors()) {
            if (flavor.equals(fl)) {
                return true;
            }
        }

        return false;
    }

    /**
     * AWT calls this when other contents replace these on the clipboard; it only logs a warning.
     */
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
        logger.warn("Schranka " + clipboard + " uz neni platna! " + data);
    }

    @Override
    public String toString() {
        return "BasicTransferable{" +
                "data=" + data +
                ", typOperace=" + typOperace +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison keeps transferables of different subclasses unequal even when
        // their data is equal.
        if (o == null || getClass() != o.getClass()) return false;

        BasicTransferable that = (BasicTransferable) o;

        if (data != null ? !data.equals(that.data) : that.data != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return data != null ? data.hashCode() : 0;
    }

    public T getData() {
        return data;
    }

    public TypOperace getTypOperace() {
        return typOperace;
    }
}
