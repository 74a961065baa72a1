/*
 * Builds a vertical schema of one study plan from its visualization. The schema has title and
 * identifier labels, an optional red read-only notice, a left-to-right row of the plan's mandatory
 * segments joined by " + ", and one SkupinaSegmentuSchemaPanel per segment group. Every segment
 * and group panel receives the same visualization object, so they can mark themselves read-only.
 * All content is created once in the constructor. The right-click menu offers plan edit, plan
 * delete and segment creation.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.segmenty_planu;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.actions.PlanDeleteAction;
import cz.zcu.stag.planeditor.gui.actions.PlanEditAction;
import cz.zcu.stag.planeditor.gui.actions.SegmentCreateAction;
import cz.zcu.stag.planeditor.main.PlanEditorApp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.text.SimpleDateFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PlanSegmentyPanel extends JPanel
{
	private Logger							logger				= Logger.getLogger(PlanSegmentyPanel.class);
	private boolean							isDebugEnabled		= logger.isDebugEnabled();
	private SPEVizualizace					vizualizace;
	
	public PlanSegmentyPanel(SPEVizualizace vizualizace)
	{
		super(null);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		this.vizualizace = vizualizace;
		SPEPlan plan = vizualizace.getPlan();
		JLabel comp = new JLabel("Studijní plán: " + StringUtils.defaultString(plan.getNazev()));
		add(comp);
		add(new JLabel(vizualizace.getPlan().getIdentifikator()));
		// The notice only appears for a forced read-only plan. The deadline clause, formatted as
		// day.month.year, is added only when the plan is also past its deadline.
		if (plan.isReadonlyForce())
		{
			StringBuilder readOnlyText = new StringBuilder("Plán zobrazen jen pro čtení");
			if (plan.isAfterDeadline())
			{
				readOnlyText.append(", úpravy plánu byly povoleny do ").append(new SimpleDateFormat("dd.MM.yyyy").format(plan.getDeadline()));
			}
			readOnlyText.append(".");
			JLabel readOnlyLabel = new JLabel(readOnlyText.toString());
			readOnlyLabel.setFont(readOnlyLabel.getFont().deriveFont(Font.BOLD, readOnlyLabel.getFont().getSize() * 1.15f));
			readOnlyLabel.setForeground(Color.RED);
			add(readOnlyLabel);
			// Only the panel and the name label take the read-only colour; the identifier label
			// keeps its default colour.
			setForeground(GUIConstants.READ_ONLY_COLOR);
			comp.setForeground(GUIConstants.READ_ONLY_COLOR);
		}
		
		// The menu has to be installed first, because the following lines reach it through
		// getComponentPopupMenu().
		this.setComponentPopupMenu(new JPopupMenu());
		getComponentPopupMenu().add(new PlanEditAction(plan));
		getComponentPopupMenu().add(new PlanDeleteAction(vizualizace));
		getComponentPopupMenu().add(new SegmentCreateAction(plan));
		setBorder(new EmptyBorder(10, 10, 0, 0));
		// The tooltip comes from a resource key whose only argument is the plan name, with a null
		// name turned into an empty string.
		this.setToolTipText(PlanEditorApp.getInstance().getResourceInfo().getFormattedString("sp.planWidget.plan-tooltip", new Object[] { StringUtils.defaultString(plan.getNazev()) }));
		
		add(new JLabel("Povinné segmenty:"));
		JPanel segmentyPanel = new JPanel(null);
		segmentyPanel.setLayout(new BoxLayout(segmentyPanel, BoxLayout.LINE_AXIS));
		// When the list is null or empty, the heading and an empty row are still added.
		if ((plan.getPovinneSpeSegmenty() != null) && (plan.getPovinneSpeSegmenty().size() > 0))
		{
			for (int i = 0; i < plan.getPovinneSpeSegmenty().size(); i++)
			{
				// A separator goes before every segment except the first, so three segments read
				// "A + B + C".
				if (i > 0)
				{
					segmentyPanel.add(new JLabel(" + "));
				}
				SPESegment segment = plan.getPovinneSpeSegmenty().get(i);
				SegmentSchemaPanel child = new SegmentSchemaPanel(segment, vizualizace);
				segmentyPanel.add(child);
			}
		}
		segmentyPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(segmentyPanel);
		add(Box.createRigidArea(new Dimension(0, 10)));
		add(new JLabel("Jednotlivé moduly plánu:"));
		// Groups are taken from the values of a map, so their order is that map's iteration order.
		// Each group is preceded by a 4-pixel vertical gap.
		if ((plan.getSpeSkupinySegmentu() != null) && (plan.getSpeSkupinySegmentu().size() > 0))
			for (SPESkupinaSegmentu skupinaSegmentu : plan.getSpeSkupinySegmentu().values())
			{
				SkupinaSegmentuSchemaPanel child = new SkupinaSegmentuSchemaPanel(skupinaSegmentu, vizualizace);
				add(Box.createRigidArea(new Dimension(0, 4)));
				add(child);
			}
	}
}
