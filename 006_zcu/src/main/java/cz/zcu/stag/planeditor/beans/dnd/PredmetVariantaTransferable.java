/*
 * Carries a list of PredmetVarianta for drag and drop, exposed as the list itself or its toString
 * text, plus a static helper that pulls such a list back out of any Transferable.
 */
package cz.zcu.stag.planeditor.beans.dnd;

import cz.zcu.stag.planeditor.beans.PredmetVarianta;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.List;

public class PredmetVariantaTransferable extends BasicTransferable<List<PredmetVarianta>> {
    /**
     * The representation class is PredmetVarianta although the payload is a List, so the helper
     * below casts the result instead of relying on the flavor class.
     */
    public static final DataFlavor PREDMET_VARIANTA_DATA_FLAVOR = new DataFlavor(PredmetVarianta.class, "Prenos varianty predmetu");

    private static final DataFlavor[] flavors = new DataFlavor[] {PREDMET_VARIANTA_DATA_FLAVOR, DataFlavor.stringFlavor};

    public PredmetVariantaTransferable(final List<PredmetVarianta> data, TypOperace typOperace) {
        super(data, typOperace);
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        if (PREDMET_VARIANTA_DATA_FLAVOR.equals(flavor)) {
            return getData();
        } else if (DataFlavor.stringFlavor.equals(flavor)) {
            return getData().toString();
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public static List<PredmetVarianta> getPredVariantyFromTransferable(final Transferable transferable) {
        try {
            if (!transferable.isDataFlavorSupported(PREDMET_VARIANTA_DATA_FLAVOR)) {
                return null;
            }

            return (List<PredmetVarianta>) transferable.getTransferData(PREDMET_VARIANTA_DATA_FLAVOR);
        } catch (Exception e) {
            return null;
        }
    }
}
