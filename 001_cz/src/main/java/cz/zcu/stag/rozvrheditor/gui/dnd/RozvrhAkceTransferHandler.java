/*
 * Drives Swing drag and drop of schedule actions between action tables. createTransferable packs
 * the selected rows of a RozvrhoveAkceCustomTable into a RozvrhAkceTransferable tagged with source
 * type 2 for an AkceListAkceTable and 1 for any other such table. canImport accepts that single
 * flavor when the target table accepts drops and its type differs from the source type, or when
 * the target lies inside the component named mainPanelToolAkceInfo. importData checks canImport
 * again and hands the list either to the action list tool or to the folder chooser. Only MOVE is
 * offered, and the drag image setters do nothing.
 */
package cz.zcu.stag.rozvrheditor.gui.dnd;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.tables.AkceListAkceTable;
import cz.zcu.stag.rozvrheditor.gui.tables.RozvrhoveAkceCustomTable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;

import java.awt.Container;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.apache.log4j.Logger;

/**
 * For tabulka nebo AkceList
 * 
 */
public class RozvrhAkceTransferHandler extends TransferHandler {

	private static final Logger logger = Logger.getLogger(RozvrhAkceTransferHandler.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	private GUIRozvrhManager guiRozvrhManager;
	private CommonProgramSettings commonProgramSettings;

	@Override
	public int getSourceActions(JComponent c) {
		// Only moving is offered, so copy or link gestures are not started from these tables.
		return MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		
		if(c instanceof RozvrhoveAkceCustomTable) {
			RozvrhoveAkceCustomTable table = (RozvrhoveAkceCustomTable) c;
			// The selected table rows are converted to plain actions, and the whole selection
			// travels as one list.
			List<RozvrhovaAkce> list = RoakceUtils.tabulkoveAkceToAkce(table.getSelectedSearchResult());
			
			// muzeme vybrat jen akce z aktualniho obdobi
			boolean ok = true;
			// One action outside the current period refuses the whole drag; for example, with
			// three selected actions where the second belongs to another period, ok ends false.
			for(RozvrhovaAkce rozvrhovaAkce : list) {
				if(!rozvrhovaAkce.patriDoAktualnihoObdobi()) {
					ok = false;
					break;
				}
			}
			
			// Returning null means there is nothing to drag, so an empty selection or a refused
			// one starts no drag.
			if(list.size() > 0 && ok) {
				return new RozvrhAkceTransferable(new RozvrhAkceFlavor(
					table instanceof AkceListAkceTable ? 2 : 1, list));
			} else {
				return null;
			}
		} else {
			return null;
		}
		
	}

	/**
	 * The source table is left unchanged after the export finishes.
	 */
	@Override
	protected void exportDone(JComponent source, Transferable data, int action) {
		
	}

	@Override
	public boolean canImport(TransferSupport support) {
		// podpory nam staci jenom RozvrhAkceFlavor
		DataFlavor[] dataFlavors = support.getDataFlavors();
		// Exactly one flavor, whose representation class is RozvrhAkceFlavor, is accepted; a
		// transfer that offers extra flavors is refused.
		if(dataFlavors != null && dataFlavors.length == 1 && RozvrhAkceFlavor.class.equals(dataFlavors[0].getRepresentationClass())) {
			if(support.getComponent() instanceof RozvrhoveAkceCustomTable && ((RozvrhoveAkceCustomTable)support.getComponent()).casAcceptDNDAkce()) {
				// This uses the same 1/2 coding as createTransferable, so a drop back onto the
				// table type the drag came from can be detected.
				int tabType = support.getComponent() instanceof AkceListAkceTable ? 2 : 1;
				
				List<RozvrhovaAkce> akceList = null;
				RozvrhAkceFlavor transferData = null; 
				try {
					// The payload is read while the drag is still in progress, and any failure to
					// read it refuses the drop.
					transferData = (RozvrhAkceFlavor) support.getTransferable().getTransferData(support.getTransferable().getTransferDataFlavors()[0]);
				} catch (Exception e) {
					return false;
				}
				
				// For example, a drag started in an AkceListAkceTable has type 2, so it is refused
				// over another AkceListAkceTable but accepted over a summary table of type 1.
				if(tabType == transferData.getSourceType()) {
					return false;
				} else {
					return true;
				}
			} else {
				// neni to prava tabulka - test, zda komponenta lezi v panelu s informacemi o akci
				Container mainPanel = SwingUtilities.getAncestorNamed("mainPanelToolAkceInfo", support.getComponent());
				// Components inside the info panel accept the drag without any check of its source
				// type.
				if(mainPanel != null) {
					return true;
				} else {
					return false;
				}
				
			}
		} else {
			return false;
		}
		
	}

	@Override
	public boolean importData(TransferSupport support) {
		// The same acceptance rules are applied again, so a transfer that fails them imports
		// nothing.
		if(!canImport(support)) {
			return false;
		}

		Transferable transferable = support.getTransferable();

		List<RozvrhovaAkce> akceList = null;
		RozvrhAkceFlavor transferData = null; 
		try {
			transferData = (RozvrhAkceFlavor) transferable.getTransferData(transferable.getTransferDataFlavors()[0]);
			akceList = transferData.getList();
		} catch (UnsupportedFlavorException e) {
			logger.error("Vyjimka pri DROP",e);
		} catch (IOException e) {
			logger.error("Vyjimka pri DROP",e);
		}

		// If the payload could not be read, akceList stays null, nothing is imported and true is
		// still returned.
		if(akceList != null) {
			// A drop on the action list table imports the actions directly; any other accepted
			// target, including the info panel, opens the AkceList folder selection for the
			// actions.
			if(support.getComponent() instanceof AkceListAkceTable) {
				// list akci - import do seznamu akci
				REStaticAccess.getInstance().getToolAkceList().importDNDAkce(akceList);
			} else {
				// tabulka - vyber slozky AkceListu
				REStaticAccess.getInstance().getToolVyberAkceList().showForAkceList(akceList,null);
			}

		}
		
		return true;
	}
	
	public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
		this.guiRozvrhManager = guiRozvrhManager;
	}

	public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
		this.commonProgramSettings = commonProgramSettings;
	}
	
	/**
	 * Both drag image setters are overridden as no-ops, so no drag image is stored on this
	 * handler.
	 */
	@Override
	public void setDragImage(Image img) {
		// tady dame nic
	}

	@Override
	public void setDragImageOffset(Point p) {
		// a tady taky dame nic
	}
	
	
}
