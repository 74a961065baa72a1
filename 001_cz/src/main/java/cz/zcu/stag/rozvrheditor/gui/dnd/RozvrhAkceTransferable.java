/*
 * Wraps one RozvrhAkceFlavor as a Transferable that advertises a single flavor with
 * RozvrhAkceFlavor as its representation class and hands back the same wrapped object.
 */
package cz.zcu.stag.rozvrheditor.gui.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * DND akce
 * 
 */
public class RozvrhAkceTransferable implements Transferable {

	private final RozvrhAkceFlavor rozvrhAkceFlavor;

	public RozvrhAkceTransferable(RozvrhAkceFlavor rozvrhAkceFlavor) {
		this.rozvrhAkceFlavor = rozvrhAkceFlavor;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		DataFlavor[] df = new DataFlavor[1];
		// A new flavor is built on each call; receivers compare representation classes, not flavor
		// instances.
		df[0] = new DataFlavor(RozvrhAkceFlavor.class, "Rozvrhove akce");
		
		return df;
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return RozvrhAkceFlavor.class.equals(flavor.getRepresentationClass());
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		// The flavor argument is not inspected, and the wrapped payload is returned for any
		// request.
		return rozvrhAkceFlavor;
	}

}
