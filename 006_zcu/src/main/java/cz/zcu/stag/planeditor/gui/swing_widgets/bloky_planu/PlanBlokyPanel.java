/*
 * Builds the vertical Swing view of one study plan. At the top is a header with the plan name and
 * identifier, plus a red read-only notice when the plan is forced read-only. Below it is a nested
 * panel holding a SegmentPanel for each mandatory segment and a SkupinaSegmentuPanel for each
 * segment group. All of these children receive the same ButtonGroup, so at most one
 * subject-selection checkbox is on across the whole plan at a time. Editing, deletion and segment
 * creation are offered through a popup menu, and a left double click also opens the editor.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.bloky_planu;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.actions.PlanDeleteAction;
import cz.zcu.stag.planeditor.gui.actions.PlanEditAction;
import cz.zcu.stag.planeditor.gui.actions.SegmentCreateAction;
import cz.zcu.stag.planeditor.main.PlanEditorApp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * Panel pro zobrazeni planu do GUI
 * 
 *
 */
public class PlanBlokyPanel extends JPanel {

	/** Reprezentovany plan */
	private SPEPlan plan;
	/** Vizualizace, na ktere se PlanBlokyPanel nachazi */
	private SPEVizualizace vizualizace;
	/** Vsechny komponenty reprezentujici povinne segmenty */
	ArrayList<SegmentPanel> povinneSegmenty;
	/** Vsechny komponenty reprezentujici skupiy segmentu */
	ArrayList<SkupinaSegmentuPanel> skupinySegmentu;

	/** Segment (nebo skupina), na kterem je mys ve strome */
	private SPESegment segment;
	/** Radio button pro zobrazeni vyberu predmetu ze segmentu */
	private ButtonGroup predmetyButtonGroup;

	/**
	 * Konstruktor PlanBlokyPanel - naplni komponenty do panelu
	 * @param vizualizace vizualizace planu, ktery se ma reprezentovat
	 */
	public PlanBlokyPanel(SPEVizualizace vizualizace) {
		// BoxLayout needs a reference to this panel, so the layout can only be set once the
		// superclass constructor has run.
		super(null);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		this.plan = vizualizace.getPlan();
		this.vizualizace = vizualizace;

		// Created before setupComponents because every segment and block panel built there
		// registers its checkbox in this group.
		this.predmetyButtonGroup = new ButtonGroup();
		setupComponents();

		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The plan is read through getPlan when the click happens, so after setPlan a
				// double click edits the new plan, while the popup actions keep the plan given at
				// construction.
				if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1)
					new PlanEditAction(getPlan()).actionPerformed(null);
			}
		});

		this.setAlignmentX(JComponent.LEFT_ALIGNMENT);

		// Capped to the preferred size measured after all children are added, so the parent's
		// BoxLayout does not stretch the panel; children added later would not raise this cap.
		this.setMaximumSize(this.getPreferredSize());
	}

	/**
	 * Nastavuje komponenty do panelu
	 */
	private void setupComponents() {
		final JLabel comp = new JLabel("Studijní plán: "
				+ StringUtils.defaultString(this.plan.getNazev()));
		this.add(comp);

		JLabel identifikator = new JLabel(this.vizualizace.getPlan().getIdentifikator());
		this.add(identifikator);

		// The notice is the base text, then the deadline formatted as day.month.year when it has
		// passed, then a full stop. The label is bold and 1.15 times larger, so 12 pt becomes 13.8
		// pt.
		if (this.plan.isReadonlyForce()) {
			final StringBuilder text = new StringBuilder();
			text.append("Plán zobrazen jen pro čtení");
			if (plan.isAfterDeadline()) {
				text.append(", úpravy plánu byly povoleny do ").append(
						new SimpleDateFormat("dd.MM.yyyy").format(plan.getDeadline()));
			}
			text.append(".");
			JLabel l = new JLabel(text.toString());
			l.setFont(l.getFont().deriveFont(Font.BOLD, l.getFont().getSize() * 1.15f));
			l.setForeground(Color.RED);
			this.add(l);
			this.setForeground(GUIConstants.READ_ONLY_COLOR);
			comp.setForeground(GUIConstants.READ_ONLY_COLOR);
		}

		this.setBorder(new EmptyBorder(10, 10, 0, 0));
		// The plan name is substituted into the resource text, with a null name shown as an empty
		// string.
		this.setToolTipText(PlanEditorApp
				.getInstance()
				.getResourceInfo()
				.getFormattedString("sp.planWidget.plan-tooltip",
						new Object[] { StringUtils.defaultString(this.plan.getNazev()) }));

		this.setComponentPopupMenu(new JPopupMenu());
		this.getComponentPopupMenu().add(new PlanEditAction(this.plan));
		this.getComponentPopupMenu().add(new PlanDeleteAction(this.vizualizace));
		this.getComponentPopupMenu().add(new SegmentCreateAction(this.plan));

		// panel pro segmenty - seskupeni komponent povinnych segmentu a skupin segmentu
		final JPanel jPanel = new JPanel();
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
		jPanel.setOpaque(false);
		// BoxLayout ignores the constraint argument, so this panel is simply stacked below the
		// header labels.
		this.add(jPanel, BorderLayout.BEFORE_LINE_BEGINS);

		// povinne segmenty
		if (this.plan.getPovinneSpeSegmenty() != null && this.plan.getPovinneSpeSegmenty().size() > 0) {
			for (SPESegment povinneSegment : this.plan.getPovinneSpeSegmenty()) {
				SegmentPanel segmentPanel = new SegmentPanel(povinneSegment, this.vizualizace,
						predmetyButtonGroup);
				jPanel.add(Box.createRigidArea(new Dimension(0, 4)));
				jPanel.add(segmentPanel);
			}
		}
		// skupiny segmentu
		if (this.plan.getSpeSkupinySegmentu() != null && this.plan.getSpeSkupinySegmentu().size() > 0) {
			// Groups come from the values of a map, so they appear in that map's iteration order.
			for (SPESkupinaSegmentu speSkupinaSegmentu : this.plan.getSpeSkupinySegmentu().values()) {
				SkupinaSegmentuPanel skupinaPanel = new SkupinaSegmentuPanel(speSkupinaSegmentu,
						this.vizualizace, predmetyButtonGroup);
				jPanel.add(Box.createRigidArea(new Dimension(0, 4)));
				jPanel.add(skupinaPanel);
			}
		}
	}

	public void setPlan(SPEPlan plan) {
		this.plan = plan;
	}

	public SPEPlan getPlan() {
		return plan;
	}
}
