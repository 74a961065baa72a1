/*
 * Shows a study plan's header: its name and identifier and, for a plan forced read-only, a bold
 * red warning that adds the edit deadline once it has passed. When module filtering is on and the
 * plan has segment groups, setup with a visualization also adds a combo box of group labels in
 * sorted order. Choosing one broadcasts a ModulSelectMessage through the MessageSender singleton.
 * The panel listens to that same channel, so selections made elsewhere for the same visualization
 * are mirrored into its box. The chosen index can be saved to and restored from JSON, but only
 * once setup has built the box.
 */
package cz.zcu.stag.planeditor.gui.custom;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.messages.interaction.ModulSelectMessage;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import org.apache.commons.lang.StringUtils;
import org.json.simple.JSONObject;

/**
 * 
 * Vypise hlavicku planu -- nazev planu a jeho identifikator
 * 
 */
public class PlanHeaderPanel extends JPanel implements MessageRecipient {

	/**
	 * setup replaces the initial text with a two-line HTML label holding the name and the
	 * identifier.
	 */
	private JLabel header;
	private JLabel readOnlyWarning;

	/**
	 * Keyed by group label, so the combo box lists labels in sorted order; a null value stands for
	 * no module restriction.
	 */
	private SortedMap<String, SPESkupinaSegmentu> skupiny = new TreeMap<String, SPESkupinaSegmentu>();
	private JComboBox modulSelect;
	private ItemListener modulSelectListener;
	private SPEVizualizace vizualizace;
	
	/**
	 * When false, setup never builds the selector, and messageReceived, getSettings and
	 * loadSettings then do nothing.
	 */
	private boolean moduleFilter = true;

	public PlanHeaderPanel() {
		this(true);
	}
	
	public PlanHeaderPanel(boolean moduleFilter) {
		this.moduleFilter = moduleFilter;
		
		// Once registered, the panel receives every broadcast message, including the ones its own
		// selector sends.
		MessageSender.getInstance().addRecipient(this);

		this.setBackground(GUIConstants.TRANSPARENT_COLOR);

		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		header = new JLabel("Studijní plán: ");
		header.setAlignmentX(Component.LEFT_ALIGNMENT);
		this.setAlignmentX(Component.LEFT_ALIGNMENT);
		this.add(header);

		readOnlyWarning = new JLabel();
		// This hidden label is not added to the panel; setup(SPEPlan) adds a fresh visible label
		// for read-only plans.
		readOnlyWarning.setVisible(false);
	}

	public PlanHeaderPanel(SPEVizualizace vizualizace) {
		this();
		this.setup(vizualizace);
	}

	public PlanHeaderPanel(SPEVizualizace vizualizace, boolean moduleFilter) {
		this(moduleFilter);
		this.setup(vizualizace);
	}
	
	public void setup(SPEPlan plan) {
		// A null name becomes an empty string, while the identifier is appended as it is.
		header.setText("<html>Studijní plán: " + StringUtils.defaultString(plan.getNazev()) + "<br>" + plan.getIdentifikator() + "</html>");
		if (plan.isReadonlyForce())
			header.setForeground(GUIConstants.READ_ONLY_COLOR);

		readOnlyWarning.setVisible(false);
		if (plan.isReadonlyForce()) {
			readOnlyWarning.setAlignmentX(Component.LEFT_ALIGNMENT);
			readOnlyWarning.setVisible(true);

			StringBuilder readOnlyText = new StringBuilder("Plán zobrazen jen pro čtení");
			if (plan.isAfterDeadline()) {
				readOnlyText.append(", úpravy plánu byly povoleny do ").append(new SimpleDateFormat("dd.MM.yyyy").format(plan.getDeadline()));
			}
			readOnlyText.append(".");

			readOnlyWarning = new JLabel(readOnlyText.toString());
			// The text is bold at 1.15 times the current size, so a 12-point font becomes 13.8
			// points.
			readOnlyWarning.setFont(readOnlyWarning.getFont().deriveFont(Font.BOLD, readOnlyWarning.getFont().getSize() * 1.15f));
			readOnlyWarning.setForeground(Color.RED);
			this.add(readOnlyWarning);
			
			this.setForeground(GUIConstants.READ_ONLY_COLOR);
		}

	}

	public void setup(SPEVizualizace vizualizace) {

		// The plan header is drawn first; the stored visualization is what messageReceived
		// compares incoming messages against.
		setup(vizualizace.getPlan());
		
		this.vizualizace = vizualizace;
		
		if (moduleFilter) {
	  	if (vizualizace.getPlan().getSpeSkupinySegmentu() != null) {
	  		JPanel selectorPanel = new JPanel();
	  		selectorPanel.setLayout(new BoxLayout(selectorPanel, BoxLayout.LINE_AXIS));
	  		selectorPanel.setBackground(GUIConstants.TRANSPARENT_COLOR);
	  		
	  		// The leading space sorts this key before labels that start with a letter or digit, so
	  		// it takes index 0, which messageReceived uses for the show-all case.
	  		skupiny.put(" Zobrazit vše", null);
	  		
	  		for (SPESkupinaSegmentu skupinaSegmentu : vizualizace.getPlan().getSpeSkupinySegmentu().values()) {
	  			// If two groups share a label, the later one replaces the earlier one in the map.
	  			skupiny.put(skupinaSegmentu.getLabel(), skupinaSegmentu);
	  		}
	  		
	  		ListCellRenderer renderer = new DefaultListCellRenderer() {

					public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
	        
	  				JComponent comp = (JComponent) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	        
	        // The cell value is a label string; the show-all entry maps to null, so it gets the
	        // unrestricted tooltip.
	        SPESkupinaSegmentu speSkupinaSegmentu = skupiny.get(value);
	        
	        // Index -1 is the closed box's own display cell.
	        if (index > -1 && value != null && speSkupinaSegmentu != null) {
	        	list.setToolTipText(speSkupinaSegmentu.getCzNazev());
	        } else {
	        	list.setToolTipText("Výpis nijak neomezovat");
	        }
	        return comp;
	        
	  			}
	  		
	  		};
	
	  		
	  		modulSelect = new JComboBox(skupiny.keySet().toArray());
	  		modulSelect.setRenderer(renderer);
	  		
	  		modulSelectListener = new ItemListener() {
	
	  			public void itemStateChanged(ItemEvent e) {
	  				// Maps the chosen label back to its group; show-all yields null, meaning no
	  				// restriction.
	  				SPESkupinaSegmentu speSkupinaSegmentu = skupiny.get(((JComboBox)e.getSource()).getSelectedItem());
	  				MessageSender.getInstance().sendMessage(new ModulSelectMessage(this, vizualizace, speSkupinaSegmentu));
	  			}
	
	  			
	  		};
	  		
	  		modulSelect.addItemListener(modulSelectListener);
	  		
	  		JLabel comp = new JLabel("Omezit výpis podle modulu:");
	  		if (vizualizace.isReadonlyForce())  			
  				comp.setForeground(GUIConstants.READ_ONLY_COLOR);
	  		
	  		selectorPanel.add(comp);
	  		selectorPanel.add(Box.createRigidArea(new Dimension(5, 0)));
	  		// Capping the maximum size at the preferred size keeps the BoxLayout from stretching
	  		// the box across the row.
	  		modulSelect.setMaximumSize(modulSelect.getPreferredSize());
	  		selectorPanel.add(modulSelect);
	  		
	  		selectorPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
	  		
	  		this.add(selectorPanel);
	  		
	  	}
		}

	}

	
	
	public void messageReceived(GenericMessage message) {
		// These guards skip messages that arrive before setup has built a selector.
		if (message instanceof ModulSelectMessage && vizualizace != null && moduleFilter && modulSelect != null) {
			ModulSelectMessage selectMessage = (ModulSelectMessage)message;
			// Messages for other visualizations are ignored, so each panel follows only its own
			// plan view.
			if (vizualizace.equals(selectMessage.getVizualizace())) {
				
				if (selectMessage.getSpeSkupinaSegmentu() != null) {
					modulSelect.setSelectedItem(selectMessage.getSpeSkupinaSegmentu().getLabel());
				} else {
					// A null group means show all, which is the entry at index 0.
					modulSelect.setSelectedIndex(0);
				}
			}
		}
	}
	
  public JSONObject getSettings() {
  	
  	JSONObject jsonObject = new JSONObject();
  	
	  if (modulSelect != null) {
	  	// Only the position is stored, so restoring it assumes the same list of labels.
	  	jsonObject.put("moduleSelectedIdx", modulSelect.getSelectedIndex());	  	
	  }

	  return jsonObject;
  	
  }
  
  public void loadSettings(JSONObject settings) {
  	
  	// Setting the index fires the item listener, so a restored choice is broadcast like a user
  	// selection.
  	Object moduleSelectedIdx = settings.get("moduleSelectedIdx");
  	if (moduleSelectedIdx != null && modulSelect != null) {
  		modulSelect.setSelectedIndex((Integer)moduleSelectedIdx);
  	}
  	
  }
	
}
