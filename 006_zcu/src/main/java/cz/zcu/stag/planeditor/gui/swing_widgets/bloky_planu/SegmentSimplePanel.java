/*
 * Builds a read-only Swing panel that shows one segment as a single bold label. The label text is
 * put together from the segment's abbreviation and/or name, depending on application settings that
 * are read only once, in the constructor.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.bloky_planu;

import cz.zcu.stag.planeditor.beans.PlanEditorSettingsBean;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.swing_widgets.predmety_planu.PredmetVBlokuPanel;
import cz.zcu.stag.swingapp.main.Application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Jednoduché zobrazení segmentu. 
 * Tato komponenta neumožňuje měnit data segmentu, zobrazuje je pouze. 
 * 
 */
public class SegmentSimplePanel extends JPanel {
	private Logger logger = Logger.getLogger(PredmetVBlokuPanel.class);
	private boolean isDebugEnabled = logger.isDebugEnabled();
	
	/** Reprezentovaný segment */
	private SPESegment segment;

	/**
	 * Konstruktor pro zobrazení segmentu v bloku.
	 * 
	 * @param segment
	 */
	public SegmentSimplePanel(SPESegment segment) {
		super(new BorderLayout());
		
		this.segment = segment;
		
		setBorder(GUIConstants.SEGMENT_BORDER);
		setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);

		// The settings are read only here, so a settings change after construction does not alter
		// an existing panel.
		PlanEditorSettingsBean programSettingsBean = (PlanEditorSettingsBean) Application.getInstance()
				.getProgramSettingsBean();
		
		Font labelFont = getFont().deriveFont(Font.BOLD);

		// Label composition: with both flags set, abbreviation "ABC" and name "Xyz" give "ABC:
		// Xyz". With one flag set, only that part is shown. With neither set, the label is empty.
		StringBuffer segmentLabel = new StringBuffer();
		
		if (programSettingsBean.getNastaveniAplikace().isSegmentZobrazovatZkratku()) {
			segmentLabel.append(segment.getZkratka());
		}
		
		// The separator is added only when both parts are shown, so a single part never gets a
		// stray ": ".
		if (programSettingsBean.getNastaveniAplikace().isSegmentZobrazovatZkratku() &&
				programSettingsBean.getNastaveniAplikace().isSegmentZobrazovatNazev()) {
			segmentLabel.append(": ");
		}
		
		if (programSettingsBean.getNastaveniAplikace().isSegmentZobrazovatNazev()) {
			segmentLabel.append(segment.getNazev());
		}
		
		JLabel label = new JLabel(segmentLabel.toString());
		label.setFont(labelFont);
		// The 10 px left inset indents the text from the panel edge.
		label.setBorder(BorderFactory.createEmptyBorder(0,10,0,0));
		label.setBackground(Color.RED);
		
		add(label, BorderLayout.CENTER);
		
		// The panel gets a fixed 300×28 size directly, and doLayout then positions the label at
		// once, without waiting for a parent container to validate.
		setSize(300, 28);
	    doLayout();
	}
	
	public SPESegment getSegment() {
		return segment;
	}
}
