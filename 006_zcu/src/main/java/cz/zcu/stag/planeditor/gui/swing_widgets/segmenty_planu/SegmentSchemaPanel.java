/*
 * Draws one plan segment as a rounded box whose label is built from the application settings. The
 * box accepts study blocks in two ways: by drag and drop through its DropTarget, or by the
 * "Vložit" (paste) menu item, which reads the system clipboard. A drop goes through the plan
 * manager as a MOVE. A paste edits the segment's block list directly and then broadcasts a
 * PlanChangedMessage. The border and background change on mouse hover and during a valid drag, and
 * hovering also broadcasts a SegmentHoverMessage with the segment. Each instance registers itself
 * with the shared MessageSender when it is constructed.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.segmenty_planu;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.PlanEditorSettingsBean;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.dnd.BasicTransferable;
import cz.zcu.stag.planeditor.beans.dnd.BlokTransferable;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.actions.SegmentDeleteAction;
import cz.zcu.stag.planeditor.gui.actions.SegmentEditAction;
import cz.zcu.stag.planeditor.messages.PlanChangedMessage;
import cz.zcu.stag.planeditor.messages.SegmentHoverMessage;
import cz.zcu.stag.swingapp.gui.components.MyRoundedBorder;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.Color;
import java.awt.Font;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class SegmentSchemaPanel extends JPanel implements MessageRecipient, DropTargetListener
{
	/**
	 * The three borders are shared by all instances. The hover border differs only by its black
	 * outline, while the drag border also uses the drag background colour.
	 */
	private static final MyRoundedBorder	BORDER				= new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, GUIConstants.SEGMENT_COLOR_BORDER, GUIConstants.SEGMENT_COLOR_BACKGROUND,
																										5, 1);
	private static final MyRoundedBorder	BORDER_HOVER		= new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, new Color(0, 0, 0),
																										GUIConstants.SEGMENT_COLOR_BACKGROUND, 5, 1);
	private static final MyRoundedBorder	BORDER_DND			= new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, GUIConstants.SEGMENT_COLOR_BORDER_DND,
																										GUIConstants.SEGMENT_COLOR_BACKGROUND_DND, 5, 1);
	private SPEVizualizace					vizualizace;
	private SPESegment						segment;
	/**
	 * The system clipboard, read only by the paste action below.
	 */
	final Clipboard							clipboard			= Toolkit.getDefaultToolkit().getSystemClipboard();
	DropTarget								dropTarget			= null;
	List<SPEBlok>							bloky;
	
	public SegmentSchemaPanel(SPESegment segment, SPEVizualizace vizualizace)
	{
		this.segment = segment;
		this.vizualizace = vizualizace;
		// The segment's own block list, used to reject drops of blocks already in this segment.
		this.bloky = segment.getSpeBloky();
		// Registration happens once per constructed panel, so every SegmentSchemaPanel stays in
		// the sender's recipient list.
		MessageSender.getInstance().addRecipient(this);
		setBorder(BORDER);
		setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);
		PlanEditorSettingsBean programSettingsBean = (PlanEditorSettingsBean) Application.getInstance().getProgramSettingsBean();
		Font labelFont = getFont().deriveFont(Font.BOLD);
		StringBuffer segmentLabel = new StringBuffer();
		// The label is built from two settings flags. With both set it reads "zkratka: nazev";
		// with one set it shows just that part; with neither it is empty.
		if (programSettingsBean.getNastaveniAplikace().isSegmentZobrazovatZkratku()) segmentLabel.append(segment.getZkratka());
		if (programSettingsBean.getNastaveniAplikace().isSegmentZobrazovatZkratku() && programSettingsBean.getNastaveniAplikace().isSegmentZobrazovatNazev()) segmentLabel.append(": ");
		if (programSettingsBean.getNastaveniAplikace().isSegmentZobrazovatNazev()) segmentLabel.append(segment.getNazev());
		setToolTipText(segmentLabel.toString());
		// The full text stays in the tooltip. abbreviate caps the visible text at 15 characters
		// including "...", so a 20-character label becomes its first 12 characters plus "...".
		JLabel label = new JLabel(StringUtils.abbreviate(segmentLabel.toString(), 15));
		label.setFont(labelFont);
		if (vizualizace.isReadonlyForce()) label.setForeground(GUIConstants.READ_ONLY_COLOR);
		add(label);
		// Passing this as the listener routes the dragEnter, dragExit and drop callbacks below to
		// this panel.
		dropTarget = new DropTarget(this, this);
		JPopupMenu popupMenu = new JPopupMenu();
		this.setComponentPopupMenu(popupMenu);
		popupMenu.add(new SegmentEditAction(segment));
		popupMenu.add(new SegmentDeleteAction(segment));
		popupMenu.add(new AbstractAction("Vložit")
		{
			public void actionPerformed(ActionEvent e)
			{
				// Pasting happens only when the clipboard offers the block flavor and its contents
				// are a BlokTransferable; anything else is silently ignored.
				if (ArrayUtils.contains(clipboard.getAvailableDataFlavors(), BlokTransferable.BLOK_DATA_FLAVOR))
				{
					Transferable tt = clipboard.getContents(null);
					if (tt instanceof BlokTransferable)
					{
						SPEBlok bb = ((BlokTransferable) tt).getData();
						// For any operation other than COPY, the block is first removed from the
						// block list of its current segment, so a cut becomes a move. A COPY adds
						// the same block object here as well.
						if (((BlokTransferable) tt).getTypOperace() != BasicTransferable.TypOperace.COPY)
							bb.getSpeSegment().getSpeBloky().remove(bb);
						SegmentSchemaPanel.this.getSegment().addSpeBlok(bb);
						// The message carries the plan's stplidno so that recipients can react to
						// the change.
						MessageSender.getInstance().sendMessage(new PlanChangedMessage(SegmentSchemaPanel.this.getSegment().getSpePlan().getStplidno()));
					}
				}
			}
			
		});
		this.addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(MouseEvent e)
			{
				// The background is reset on both enter and exit, which also clears any drag
				// highlight that is still showing.
				setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);
				setBorder(BORDER_HOVER);
				MessageSender.getInstance().sendMessage(new SegmentHoverMessage(true, getSegment()));
			}
			
			public void mouseExited(MouseEvent e)
			{
				setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);
				setBorder(BORDER);
				MessageSender.getInstance().sendMessage(new SegmentHoverMessage(false, getSegment()));
			}
			
			public void mouseClicked(MouseEvent event)
			{
				// Only a left-button double-click opens the editor, and the action is invoked with
				// a null event.
				if ((event.getClickCount() == 2) && (event.getButton() == MouseEvent.BUTTON1))
				{
					new SegmentEditAction(getSegment()).actionPerformed(null);
				}
			}
			
		});
		// This is called after the label is added, so the maximum size matches the label-sized box
		// and the horizontal BoxLayout row cannot stretch it.
		setMaximumSize(getPreferredSize());
	}
	
	@Override
	public void dragEnter(DropTargetDragEvent event)
	{
		// The drag highlight is shown only for a block that accepts would return; any other drag
		// is rejected without a visual change.
		if (accepts(event.getTransferable()) == null)
		{
			event.rejectDrag();
		}
		else
		{
			event.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
			setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND_DND);
			setBorder(BORDER_DND);
		}
	}

	/**
	 * Returns the dragged block, or null if the flavor is missing, reading the data fails, or the
	 * block is already in bloky.
	 */
	private SPEBlok accepts(Transferable transferable)
	{
		if (transferable.isDataFlavorSupported(BlokTransferable.BLOK_DATA_FLAVOR)) {
			try
			{
				SPEBlok transferData = (SPEBlok) transferable.getTransferData(BlokTransferable.BLOK_DATA_FLAVOR);
				// contains uses SPEBlok.equals against this segment's block list, so a block
				// already in the segment cannot be dropped onto it again.
				if (bloky.contains(transferData)) {
					return null;
				} else {
					return transferData;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public void dragExit(DropTargetEvent event)
	{
		// This restores the normal look that dragEnter replaced.
		setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);
		setBorder(BORDER);
	}
	
	@Override
	public void dragOver(DropTargetDragEvent event)
	{
	}
	
	@Override
	public void drop(DropTargetDropEvent event)
	{
		// The transferable is checked again at drop time. The manager is always told MOVE,
		// whatever drop action the user chose.
		SPEBlok blok = accepts(event.getTransferable());
		if (blok != null) {
			SPEStaticAccess.getInstance().getPlanManager().zaraditBlok(blok, this.segment, BasicTransferable.TypOperace.MOVE);
			event.getDropTargetContext().dropComplete(true);
		} else {
			event.rejectDrop();
		}
	}
	
	@Override
	public void dropActionChanged(DropTargetDragEvent event)
	{

	}

	public List<SPEBlok> getBloky()
	{
		return bloky;
	}

	/**
	 * Replacing the list changes what accepts checks against for later drags and drops.
	 */
	public void setBloky(List<SPEBlok> bloky)
	{
		this.bloky = bloky;
	}

	@Override
	public void messageReceived(GenericMessage message)
	{

	}

	public SPESegment getSegment()
	{
		return segment;
	}
}
