/*
 * Wraps a list of segments for Swing drag-and-drop as a copy operation. It offers the list itself
 * under a segment flavor or its string form as plain text, while the base class holds the data.
 */
package cz.zcu.stag.planeditor.beans.dnd;

import cz.zcu.stag.planeditor.beans.SPESegment;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.List;

/**
 * Transferable pro prenos segmentu pri drag-n-drop.
 * 
 * @see BasicTransferable
 * 
 * 
 */
public class SegmentTransferable extends BasicTransferable<List<? extends SPESegment>> {

	/**
	 * Identifikační TYPE_INFO pro oznacení "datového bloku" pro Swing při tahu Drag--Drop
	 */
	public final static DataFlavor SEGMENT_DATA_FLAVOR = 
			new DataFlavor(SPESegment.class, "Prenos segmentu");

	/**
	 * The order sets flavor preference: receivers that understand the segment flavor get the list
	 * before falling back to text.
	 */
	private static final DataFlavor[] flavors = {
		SEGMENT_DATA_FLAVOR,
		DataFlavor.stringFlavor,
	};

	public SegmentTransferable(List<? extends SPESegment> searchResult) {
		super(searchResult, TypOperace.COPY);
	}

	public DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}

	public Object getTransferData(DataFlavor flavor)
	throws UnsupportedFlavorException, IOException {
		
		if (SEGMENT_DATA_FLAVOR.equals(flavor)) {
			return getData();
		} else if (DataFlavor.stringFlavor.equals(flavor)) {
			return ((List<SPESegment>)this.getData()).toString();
		} else {
			// Unknown flavors yield null rather than throwing UnsupportedFlavorException.
			return null;
		}
		
	}

}
