/*
 * Shows a segment group as a rounded, bordered vertical box with the name from getCzNazev on top
 * and a SegmentPanel for each member segment below. It passes the shared visualisation and
 * ButtonGroup on to those segment panels. Hovering darkens the border, and both the popup menu and
 * a left double click open the group editor.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.bloky_planu;

import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.actions.SkupinaSegmentuEditAction;
import cz.zcu.stag.swingapp.gui.components.MyRoundedBorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Zakladni komponenta reprezentujici skupinu segmentu, vcetne segmentu
 * 
 *
 */
public class SkupinaSegmentuPanel extends JPanel {

	private SPESkupinaSegmentu skupinaSegmentu;
	private SPEVizualizace vizualizace;
	
	/**
	 * The two borders differ only in edge colour: the segment border colour normally, and black
	 * while the mouse is over the panel.
	 */
	private final static MyRoundedBorder BORDER = new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, GUIConstants.SEGMENT_COLOR_BORDER,GUIConstants.SEGMENT_COLOR_BACKGROUND, 5, 1);
	private final static MyRoundedBorder BORDER_HOVER = new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, new Color(0,0,0),GUIConstants.SEGMENT_COLOR_BACKGROUND, 5, 1);


	public SkupinaSegmentuPanel(SPESkupinaSegmentu skupinaSegmentu, SPEVizualizace vizualizace,
			ButtonGroup predmetyButtonGroup) {
		super(null);
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		this.skupinaSegmentu = skupinaSegmentu;
		this.vizualizace = vizualizace;
		
		this.setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);
		this.setBorder(BORDER);

		final JLabel comp = new JLabel(skupinaSegmentu.getCzNazev());
		// In read-only mode only the title takes the read-only colour here; the member segment
		// panels apply the same check themselves.
		if (this.vizualizace.isReadonlyForce())
			comp.setForeground(GUIConstants.READ_ONLY_COLOR);
		
		this.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		this.add(comp);
		
		// A null or empty segment list leaves just the title; each segment panel follows a 4 pixel
		// gap.
		if(skupinaSegmentu.getSpeSegmenty() != null && skupinaSegmentu.getSpeSegmenty().size() > 0) {
			for(SPESegment segment: skupinaSegmentu.getSpeSegmenty()) {
				this.add(Box.createRigidArea(new Dimension(0,4)));
				this.add(new SegmentPanel(segment, vizualizace, predmetyButtonGroup));
			}
		}

		// Measured after the segments are added, so the group keeps its natural size inside the
		// parent's BoxLayout.
		this.setMaximumSize(this.getPreferredSize());
		
		// menu
		this.setComponentPopupMenu(new JPopupMenu());
		this.getComponentPopupMenu().add(new SkupinaSegmentuEditAction(this.skupinaSegmentu));
		
		
		this.addMouseListener(new MouseAdapter() {


			@Override
			public void mouseEntered(MouseEvent e) {
				SkupinaSegmentuPanel.this.setBorder(BORDER_HOVER);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				SkupinaSegmentuPanel.this.setBorder(BORDER);
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1)
					new SkupinaSegmentuEditAction(getSkupinaSegmentu()).actionPerformed(null);
				// A single right click also opens the popup at the clicked point, as long as a
				// menu is set.
				if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON3
						&& SkupinaSegmentuPanel.this.getComponentPopupMenu() != null) {
					final Point point = e.getPoint();
					SkupinaSegmentuPanel.this.getComponentPopupMenu().show(SkupinaSegmentuPanel.this, point.x, point.y);
				}
			}
		});
	}


	public SPESkupinaSegmentu getSkupinaSegmentu() {
		return this.skupinaSegmentu;
	}
}
