/*
 * Tool window that lists the open plans kept in a map shared with the workspace. A left double
 * click selects the plan's windows in their tab docks, and a button closes the selected plan.
 * obnovit snapshots the map's values under the map's own lock, refills the list model, and enables
 * the close button only when some plan is open. It runs from init and, on the Swing event thread,
 * after each OtevrenePlanyChangeMessage. setOtevrenePlany must be called before init, otherwise
 * the first fill finds no map and the list stays empty.
 */
package cz.zcu.stag.planeditor.gui.tools;

import cz.zcu.stag.planeditor.beans.OtevrenyPlan;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.gui.SPEGuiUtils;
import cz.zcu.stag.planeditor.main.SPEWorkspace;
import cz.zcu.stag.planeditor.messages.OtevrenePlanyChangeMessage;
import cz.zcu.stag.swingapp.gui.tools.DockableToolWindow;
import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import com.prilevia.dock.TabDock;

/**
 * Seznam otevrenych planu (Spring bean toolOtevrenePlany). Dvojklik prepne na zalozky planu,
 * tlacitko Zavrit zavre vsechna okna vybraneho planu. Seznam se obnovuje po kazde zprave
 * {@link OtevrenePlanyChangeMessage}.
 */
public class ToolOtevrenePlany extends GenericToolWindow implements MessageRecipient {

	private JPanel mainPanel;
	private DefaultListModel listModel;
	private JList seznam;
	private JButton zavritButton;

	/** otevrene plany podle stplidno (sdilene s pracovni plochou) */
	private Map<Integer, OtevrenyPlan> otevrenePlany;

	public ToolOtevrenePlany() {
		listModel = new DefaultListModel();
		seznam = new JList(listModel);
		seznam.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		seznam.setCellRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				// The default renderer supplies colours and the selection look; text, tooltip and
				// icon are then replaced from the plan.
				JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// The cast holds because obnovit adds only OtevrenyPlan values to the model.
				SPEPlan plan = ((OtevrenyPlan) value).getSpeVizualizace().getPlan();
				label.setText(plan.getIdentifikator());
				label.setToolTipText(plan.getHtmlTooltip());
				String iconPath = SPEGuiUtils.getPlanIcon(plan);
				// A null icon path, or a path not found on the classpath, leaves the entry without
				// an icon.
				URL iconUrl = iconPath == null ? null : ToolOtevrenePlany.class.getResource(iconPath);
				label.setIcon(iconUrl == null ? null : new ImageIcon(iconUrl));
				return label;
			}
		});
		zavritButton = new JButton("Zavřít plán");
		JPanel buttons = new JPanel();
		buttons.add(zavritButton);
		mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(new JScrollPane(seznam), BorderLayout.CENTER);
		mainPanel.add(buttons, BorderLayout.SOUTH);
	}

	public void init() {
		seznam.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only a left double click switches tabs; zobrazitVybrany then works on the entry
				// selected in the list.
				if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
					zobrazitVybrany();
				}
			}
		});
		zavritButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OtevrenyPlan vybrany = (OtevrenyPlan) seznam.getSelectedValue();
				// With no selection the button does nothing.
				if (vybrany != null) {
					SPEWorkspace.getInstance().zavritPlan(vybrany.getSpeVizualizace());
				}
			}
		});
		obnovit();
	}

	/** Prepne zalozky na okna vybraneho planu. */
	private void zobrazitVybrany() {
		OtevrenyPlan vybrany = (OtevrenyPlan) seznam.getSelectedValue();
		if (vybrany == null) {
			return;
		}
		for (DockableToolWindow okno : vybrany.getOknaSPlanem()) {
			// Windows in other dock types are left unchanged; only a TabDock can select one of its
			// tabs.
			if (okno.getDock() instanceof TabDock) {
				((TabDock) okno.getDock()).setSelectedDockable(okno);
			}
		}
	}

	private void obnovit() {
		List<OtevrenyPlan> plany = new ArrayList<OtevrenyPlan>();
		if (otevrenePlany != null) {
			// The values are copied while holding the map's monitor, so the list model is filled
			// from the copy outside the lock.
			synchronized (otevrenePlany) {
				plany.addAll(otevrenePlany.values());
			}
		}
		listModel.clear();
		for (OtevrenyPlan plan : plany) {
			listModel.addElement(plan);
		}
		// Disabled for an empty list; while plans are listed it stays enabled even with nothing
		// selected, and the click then does nothing.
		zavritButton.setEnabled(!plany.isEmpty());
	}

	public void messageReceived(GenericMessage message) {
		if (message instanceof OtevrenePlanyChangeMessage) {
			// The refresh is queued on the Swing event thread because it changes the list model
			// and the button.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					obnovit();
				}
			});
		}
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	public void setOtevrenePlany(Map<Integer, OtevrenyPlan> otevrenePlany) {
		this.otevrenePlany = otevrenePlany;
	}
}
