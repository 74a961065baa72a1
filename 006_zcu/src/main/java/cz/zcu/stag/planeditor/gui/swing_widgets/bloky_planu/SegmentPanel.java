/*
 * Draws one segment as a bordered GridBag panel: a selection checkbox and a bold title on the
 * first row, then a BlokPanel for each block stacked beneath. It talks to the rest of the editor
 * through the shared MessageSender, broadcasting hover changes and segment selection. It also
 * accepts blocks dragged onto it and hands them to the plan manager as a move. The one-argument
 * constructor wraps a segment in a read-only copy of its plan for previews and delegates all
 * layout work to the full constructor.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.bloky_planu;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.PlanEditorSettingsBean;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.dnd.BasicTransferable;
import cz.zcu.stag.planeditor.beans.dnd.BlokTransferable;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.actions.BlokCreateAction;
import cz.zcu.stag.planeditor.gui.actions.SegmentDeleteAction;
import cz.zcu.stag.planeditor.gui.actions.SegmentEditAction;
import cz.zcu.stag.planeditor.messages.SegmentHoverMessage;
import cz.zcu.stag.planeditor.messages.SegmentSelectMessage;
import cz.zcu.stag.swingapp.gui.components.UnselectableJCheckBox;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Panel reprezentujici segment
 *
 */
public class SegmentPanel extends JPanel implements MessageRecipient, DropTargetListener {

	/** Vizualizace, na ktere se SegmentPanel nachazi */
	private SPEVizualizace vizualizace;
	/** Segment, ktery je reprezentovan */
	private SPESegment segment;
	/** Clipboard systemu */
	final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
	/** Cil pro drag and drop */
	DropTarget dropTarget = null;
	/** Bloky obsazene ve zvolenem segmentu */
	List<SPEBlok> bloky;
	/** Checkbox pro zobrazeni vyberu predmetu ze segmentu */
	private JCheckBox selectPredmetyRadio;

	/**
	 * Nahled segmentu mimo otevreny plan (napr. z vysledku vyhledavani): jen ke cteni.
	 */
	public SegmentPanel(SPESegment segment) {
		// The fresh ButtonGroup belongs to this preview alone, so its checkbox does not interact
		// with any open plan view.
		this(segment, createNahledovaVizualizace(segment), new ButtonGroup());
	}

	private static SPEVizualizace createNahledovaVizualizace(SPESegment segment) {
		// A segment with no plan gets an empty plan; otherwise a new plan object is built from it,
		// and the read-only flag is set on that new object rather than on the segment's own plan.
		SPEPlan plan = segment.getSpePlan() != null ? new SPEPlan(segment.getSpePlan()) : new SPEPlan();
		plan.setReadonlyForce(true);
		SPEVizualizace vizualizace = new SPEVizualizace();
		vizualizace.setPlan(plan);
		return vizualizace;
	}

	public SegmentPanel(SPESegment segment, SPEVizualizace vizualizace, ButtonGroup predmetyButtonGroup) {
		super(new GridBagLayout());

		this.segment = segment;
		this.vizualizace = vizualizace;

		// Registers this panel as a message recipient; messageReceived takes no action on what
		// arrives.
		MessageSender.getInstance().addRecipient(this);

		this.setAlignmentX(JComponent.LEFT_ALIGNMENT);

		this.selectPredmetyRadio = new UnselectableJCheckBox(new PredmetySegmentuSelectAction());
		this.selectPredmetyRadio.setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);
		// Joining the shared group means that checking this box unchecks any other checkbox in the
		// same plan view.
		predmetyButtonGroup.add(this.selectPredmetyRadio);
		GridBagConstraints c = new GridBagConstraints(); /* use default values */
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.LINE_START;
		this.add(this.selectPredmetyRadio, c);

		this.setBorder(GUIConstants.SEGMENT_BORDER);
		this.setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);

		PlanEditorSettingsBean programSettingsBean = (PlanEditorSettingsBean) Application.getInstance()
				.getProgramSettingsBean();

		Font labelFont = this.getFont().deriveFont(Font.BOLD);
		StringBuffer segmentLabel = new StringBuffer();
		// The title is built from two application settings. With both on it is the abbreviation, a
		// colon and a space, then the name. With only one on it is that value alone, and with
		// neither it is an empty label.
		if (programSettingsBean.getNastaveniAplikace().isSegmentZobrazovatZkratku()) {
			segmentLabel.append(segment.getZkratka());
		}
		if (programSettingsBean.getNastaveniAplikace().isSegmentZobrazovatZkratku()
				&& programSettingsBean.getNastaveniAplikace().isSegmentZobrazovatNazev()) {
			segmentLabel.append(": ");
		}
		if (programSettingsBean.getNastaveniAplikace().isSegmentZobrazovatNazev()) {
			segmentLabel.append(segment.getNazev());
		}
				
		final JLabel label = new JLabel(segmentLabel.toString());
		label.setFont(labelFont);
		label.setHorizontalTextPosition(JLabel.LEFT);
		if (vizualizace.isReadonlyForce())
			label.setForeground(GUIConstants.READ_ONLY_COLOR);
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 1;
		c.weightx = 1;
		this.add(label, c);

		c.gridx = 0;
		c.gridwidth = 2;
		// -1 equals GridBagConstraints.RELATIVE, so each block panel goes into the row after the
		// previous component, spanning both columns with a 5 pixel top gap.
		c.gridy = -1; /* GridBagConstraints.RELATIVE; */
		c.insets = new Insets(5, 0, 0, 0);
		this.bloky = segment.getSpeBloky();
		for (SPEBlok blok : this.bloky) {
			BlokPanel blokPanel = new BlokPanel(blok, vizualizace, predmetyButtonGroup);
			this.add(blokPanel, c);
		}

		// Makes this panel both the drop component and its listener, so the DnD methods below
		// receive drags over it.
		this.dropTarget = new DropTarget(this, this);

		// menu
		final JPopupMenu popupMenu = new JPopupMenu();
		this.setComponentPopupMenu(popupMenu);
		popupMenu.add(new SegmentEditAction(segment));
		final SegmentDeleteAction action = new SegmentDeleteAction(segment);
		popupMenu.add(action);
		popupMenu.add(new BlokCreateAction(segment));

		this.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				SegmentPanel.this.setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);
				SegmentPanel.this.setBorder(GUIConstants.SEGMENT_BORDER_HOVER);

				MessageSender.getInstance().sendMessage(
						new SegmentHoverMessage(true, SegmentPanel.this.getSegment()));
			}

			public void mouseExited(MouseEvent e) {
				SegmentPanel.this.setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);
				SegmentPanel.this.setBorder(GUIConstants.SEGMENT_BORDER);

				MessageSender.getInstance().sendMessage(
						new SegmentHoverMessage(false, SegmentPanel.this.getSegment()));
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				// A checked box is cleared through the group, which unchecks every member; an
				// unchecked box is set, and the action then broadcasts the new state. A double
				// click first delivers a click with count 1 and then one with count 2, so the box
				// toggles twice before the edit action opens.
				if (e.getButton() == MouseEvent.BUTTON1) {
					if (SegmentPanel.this.selectPredmetyRadio.isSelected()) {
						predmetyButtonGroup.clearSelection();
					} else {
						SegmentPanel.this.selectPredmetyRadio
								.setSelected(!SegmentPanel.this.selectPredmetyRadio.isSelected());
					}

					SegmentPanel.this.selectPredmetyRadio.getAction().actionPerformed(null);

					if (e.getClickCount() == 2)
						new SegmentEditAction(SegmentPanel.this.getSegment()).actionPerformed(null);
				}
			}
		});

		// Fixes the maximum to the preferred size with all blocks present, so the parent's
		// BoxLayout keeps the panel at its natural size.
		this.setMaximumSize(this.getPreferredSize());
	}

	/***************************************************************************
	 * DnD methods
	 **************************************************************************/
	@Override
	public void dragEnter(DropTargetDragEvent event) {
		// check the flavor
		if (this.accepts(event.getTransferable()) == null) {
			// Anything accepts turns down, such as other data or a block already in this segment,
			// is refused. Otherwise the drop highlight stays until dragExit restores the normal
			// look.
			event.rejectDrag();
		} else {
			event.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
			this.setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND_DND);
			this.setBorder(GUIConstants.SEGMENT_BORDER_DND);
		}

	}

	/**
	 * Pokud je blok podporovaneho typu a jeste neni v seznamu bloku, pak vraci reference na blok, jinak null
	 */
	private SPEBlok accepts(Transferable transferable) {
		// Returns the dragged block only when the data carries the block flavour and the block is
		// not yet in this segment's list. A failure reading the data is printed and treated as no
		// block.
		if (transferable.isDataFlavorSupported(BlokTransferable.BLOK_DATA_FLAVOR)) {
			try {
				SPEBlok transferData = (SPEBlok) transferable
						.getTransferData(BlokTransferable.BLOK_DATA_FLAVOR);
				if (!this.bloky.contains(transferData))
					return transferData;
				else
					return null;
			} catch (Exception e) {
				// TODO vyhodit fatalni chybu
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	@Override
	public void dragExit(DropTargetEvent event) {
		this.setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);
		this.setBorder(GUIConstants.SEGMENT_BORDER);
	}

	@Override
	public void dragOver(DropTargetDragEvent event) {
	}

	@Override
	public void drop(DropTargetDropEvent event) {
		// The transferable is checked again at drop time, so a block that already sits in this
		// segment is refused.
		SPEBlok blok = this.accepts(event.getTransferable());

		if (blok != null) {
			// The plan manager moves the block into this segment; the drop is reported complete
			// only after that call returns.
			SPEStaticAccess.getInstance().getPlanManager()
					.zaraditBlok(blok, this.segment, BasicTransferable.TypOperace.MOVE);

			event.getDropTargetContext().dropComplete(true);
		} else {
			event.rejectDrop();
		}
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent event) {
	}

	/*************************************************************************************************
	 * GETTERY A SETTERY
	 ************************************************************************************************/

	public List<SPEBlok> getBloky() {
		return bloky;
	}

	/**
	 * Replaces the list that accepts checks against; the block panels already shown are not
	 * rebuilt.
	 */
	public void setBloky(List<SPEBlok> bloky) {
		this.bloky = bloky;
	}

	public SPESegment getSegment() {
		return segment;
	}

	@Override
	public void messageReceived(GenericMessage messageToReceive) {
	}

	/**
	 * Bound to the checkbox, this action sends a SegmentSelectMessage with this segment and
	 * whether the box is now checked. The click handler also calls it directly.
	 */
	private class PredmetySegmentuSelectAction extends AbstractAction {

		@Override
		public void actionPerformed(ActionEvent e) {
			MessageSender.getInstance().sendMessage(
					new SegmentSelectMessage(getSegment(), SegmentPanel.this.selectPredmetyRadio
							.isSelected()));
		}

	}
}
