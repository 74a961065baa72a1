/*
 * Transfers one SPEBlok, offered either as the object itself under BLOK_DATA_FLAVOR or as its
 * toString text under the string flavor.
 */
package cz.zcu.stag.planeditor.beans.dnd;

import cz.zcu.stag.planeditor.beans.SPEBlok;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Objekt umoznujici prenest blok
 */
public class BlokTransferable extends BasicTransferable<SPEBlok> {
    /**
     * DataFlavor(Class, String) gives a serialized-object MIME type whose representation class is
     * SPEBlok.
     */
    public static final DataFlavor BLOK_DATA_FLAVOR = new DataFlavor(SPEBlok.class, "Prenos bloku");

    private static final DataFlavor[] flavors = new DataFlavor[] {BLOK_DATA_FLAVOR, DataFlavor.stringFlavor};

    public BlokTransferable(final SPEBlok blok, TypOperace typOperace) {
        super(blok, typOperace);
    }

    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }
    
    /**
     * Any other flavor yields null rather than UnsupportedFlavorException, so callers that need a
     * given flavor check isDataFlavorSupported first.
     */
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (BLOK_DATA_FLAVOR.equals(flavor)) {
            return getData();
        } else if (DataFlavor.stringFlavor.equals(flavor)) {
            return getData().toString();
        }
        
        return null;
    }
}
