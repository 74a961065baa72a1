/*
 * Transfers one SPEUmisteniPredmetuVBloku object, as itself or as its toString text, with a static
 * helper that pulls it back out of any Transferable.
 */
package cz.zcu.stag.planeditor.beans.dnd;

import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class UmisteniPredmetuTransferable extends BasicTransferable<SPEUmisteniPredmetuVBloku> {
    public static final DataFlavor UMISTENI_DATA_FLAVOR = new DataFlavor(SPEUmisteniPredmetuVBloku.class, "Prenos umisteni predmetu");

    private static final DataFlavor[] flavors = new DataFlavor[] {UMISTENI_DATA_FLAVOR, DataFlavor.stringFlavor};

    public UmisteniPredmetuTransferable(SPEUmisteniPredmetuVBloku data, TypOperace typOperace) {
        super(data, typOperace);
    }

    /**
     * Shortcut constructor that always uses COPY.
     */
    public UmisteniPredmetuTransferable(SPEUmisteniPredmetuVBloku umisteni) {
        super(umisteni, TypOperace.COPY);
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        // Other flavors yield null instead of UnsupportedFlavorException.
        if (UMISTENI_DATA_FLAVOR.equals(flavor)) {
            return getData();
        } else if (DataFlavor.stringFlavor.equals(flavor)) {
            return getData().toString();
        }

        return null;
    }

    /**
     * Checks the flavor first so foreign transferables give null at once; an exception from
     * getTransferData or from the cast also becomes null. Example: a BlokTransferable offers no
     * UMISTENI_DATA_FLAVOR, so passing one here returns null.
     */
    public static SPEUmisteniPredmetuVBloku getUmisteniFromTransferable(final Transferable transferable) {
        try {
            if (!transferable.isDataFlavorSupported(UMISTENI_DATA_FLAVOR)) {
                return null;
            }

            return (SPEUmisteniPredmetuVBloku) transferable.getTransferData(UMISTENI_DATA_FLAVOR);
        } catch (Exception e) {
            return null;
        }
    }
}
