/*
 * Draws one segment group as a rounded box with the group's Czech name above a left-to-right row
 * of its segments joined by " + ". Each segment is a SegmentSchemaPanel that shares the group's
 * visualization object. Hovering over the box only swaps its outline. A right click or a
 * left-button double-click opens the group's edit action.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.segmenty_planu;

import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.actions.SkupinaSegmentuEditAction;
import cz.zcu.stag.swingapp.gui.components.MyRoundedBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class SkupinaSegmentuSchemaPanel extends JPanel
{
	private SPESkupinaSegmentu					skupinaSegmentu;
	private SPEVizualizace						vizualizace;
	/**
	 * These border definitions match those of SegmentSchemaPanel, so groups and segments share the
	 * same outline styles.
	 */
	private static final MyRoundedBorder	BORDER				= new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, GUIConstants.SEGMENT_COLOR_BORDER, GUIConstants.SEGMENT_COLOR_BACKGROUND,
																										5, 1);
	private static final MyRoundedBorder	BORDER_HOVER		= new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, new Color(0, 0, 0),
																										GUIConstants.SEGMENT_COLOR_BACKGROUND, 5, 1);
	
	public SkupinaSegmentuSchemaPanel(SPESkupinaSegmentu skupinaSegmentu, SPEVizualizace vizualizace)
	{
		super(null);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		this.skupinaSegmentu = skupinaSegmentu;
		this.vizualizace = vizualizace;
		setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);
		setBorder(BORDER);
		JLabel comp = new JLabel(skupinaSegmentu.getCzNazev());
		// Only the name label is greyed for a read-only visualization; the nested segment panels
		// handle this themselves.
		if (vizualizace.isReadonlyForce()) comp.setForeground(GUIConstants.READ_ONLY_COLOR);
		// Left alignment lets the box line up with the labels in the plan panel's vertical
		// BoxLayout.
		setAlignmentX(Component.LEFT_ALIGNMENT);
		add(comp);
		JPanel segmentyPanel = new JPanel(null);
		// The inner row is painted in the segment background colour so it does not show as a
		// different-coloured strip inside the box.
		segmentyPanel.setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);
		segmentyPanel.setLayout(new BoxLayout(segmentyPanel, BoxLayout.LINE_AXIS));
		// A null or empty segment list leaves an empty row under the name.
		if ((skupinaSegmentu.getSpeSegmenty() != null) && (skupinaSegmentu.getSpeSegmenty().size() > 0))
		{
			for (int i = 0; i < skupinaSegmentu.getSpeSegmenty().size(); i++)
			{
				if (i > 0)
				{
					// As in the plan panel, the separator goes before every segment but the first.
					segmentyPanel.add(new JLabel(" + "));
				}
				SPESegment segment = skupinaSegmentu.getSpeSegmenty().get(i);
				SegmentSchemaPanel child = new SegmentSchemaPanel(segment, vizualizace);
				segmentyPanel.add(child);
			}
		}
		add(segmentyPanel);
		segmentyPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		this.setComponentPopupMenu(new JPopupMenu());
		getComponentPopupMenu().add(new SkupinaSegmentuEditAction(skupinaSegmentu));
		this.addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(MouseEvent e)
			{
				// Hovering changes only the border here and sends no message, unlike the segment
				// panels.
				setBorder(BORDER_HOVER);
			}
			
			public void mouseExited(MouseEvent e)
			{
				setBorder(BORDER);
			}
			
			public void mouseClicked(MouseEvent event)
			{
				// The editor opens only on a left-button double-click, and the action is called
				// with a null event.
				if ((event.getClickCount() == 2) && (event.getButton() == MouseEvent.BUTTON1))
				{
					new SkupinaSegmentuEditAction(getSkupinaSegmentu()).actionPerformed(null);
				}
			}
			
		});
	}

	public SPESkupinaSegmentu getSkupinaSegmentu()
	{
		return skupinaSegmentu;
	}
}
