/*
 * Plan search panel whose constructor builds only the widgets. init must follow the injection of
 * both managers: it gives the code-list models their manager, fills them and wires the popup and
 * search events. A search turns the form into a PlanSearchBean through getSearchBeanFromForm and
 * runs it through doInvokeSearch, which calls spePlanManager.searchForPlan. messageReceived lets
 * other tools start a search with their own bean and removes deleted plans from the table.
 */
package cz.zcu.stag.planeditor.gui.tools.search;

import com.prilevia.dock.TabDock;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.search.PlanSearchBean;
import cz.zcu.stag.planeditor.dao.CiselnikManager;
import cz.zcu.stag.planeditor.dao.SPEPlanManager;
import cz.zcu.stag.planeditor.gui.actions.PlanCreateAction;
import cz.zcu.stag.planeditor.gui.actions.PlanDeletedMessage;
import cz.zcu.stag.planeditor.gui.actions.PlanOpenAction;
import cz.zcu.stag.planeditor.gui.custom.CiselnikComboBoxModel;
import cz.zcu.stag.planeditor.gui.tables.SearchPlanTable;
import cz.zcu.stag.planeditor.messages.interaction.SearchMessage;
import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;
import cz.zcu.stag.swingapp.gui.tables.SearchResultTable;
import cz.zcu.stag.swingapp.gui.tools.GenericSearchTool;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.utils.GUIUtils;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Vyhledavani studijnich planu (Spring bean toolPlanSearch): podle akademickeho roku, fakulty, typu
 * a formy, programu, oboru, verze a roku platnosti. Dvojklik plan otevre, kontextova nabidka nabizi
 * akce nad vybranymi plany. Prijima i hledani poslana zpravou {@link SearchMessage} s
 * {@link PlanSearchBean} (napr. verze nebo roky platnosti planu, plany pouzivajici segment).
 */
public class SearchPlan extends GenericSearchTool<SPEPlan> implements MessageRecipient {

	private JPanel mainPanel;
	private JComboBox akRokBox;
	private JComboBox fakultaBox;
	private JComboBox typBox;
	private JComboBox formaBox;
	private JTextField programTF;
	private JTextField oborTF;
	private JTextField verzeTF;
	private JTextField rokPlatnostiTF;
	private JButton hledatButton;
	private JButton historyButton;
	private JButton novyPlanButton;
	private SearchPlanTable searchResult;

	/**
	 * Each model maps a combo index to the code key stored in the search bean, and back.
	 */
	private CiselnikComboBoxModel fakultaBoxModel;
	private CiselnikComboBoxModel typBoxModel;
	private CiselnikComboBoxModel formaBoxModel;

	private SPEPlanManager spePlanManager;
	private CiselnikManager ciselnikManager;

	/**
	 * The code-list combos stay empty until init, because the managers are not set yet.
	 */
	public SearchPlan() {
		super();
		setupUI();
		novyPlanButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new PlanCreateAction handles each click.
				new PlanCreateAction().actionPerformed(e);
			}
		});
	}

	/**
	 * Nastaveni zavisla na vlozenych managerech: naplni ciselniky formulare a napoji udalosti.
	 */
	public void init() {
		initPopupMenu();

		// Each model needs the manager before fillModelWithValues loads its values.
		fakultaBoxModel.setCiselnikManager(ciselnikManager);
		typBoxModel.setCiselnikManager(ciselnikManager);
		formaBoxModel.setCiselnikManager(ciselnikManager);
		fakultaBoxModel.fillModelWithValues();
		typBoxModel.fillModelWithValues();
		formaBoxModel.fillModelWithValues();

		initSearchEvents();
	}

	@Override
	protected void initSearchEvents() {
		// Keeps the inherited search events and adds opening on double-click.
		super.initSearchEvents();
		searchResult.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// dvojklik levym tlacitkem otevre vybrane plany
				if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2
						&& !searchResult.getSelectedSearchResult().isEmpty()) {
					// The action gets the whole selection and a null event; a double-click with
					// nothing selected does nothing.
					new PlanOpenAction(searchResult.getSelectedSearchResult()).actionPerformed(null);
				}
			}
		});
	}

	public void nastavFormFromSearchBean(GenericSearchBean searchBean) {
		// Expects a PlanSearchBean. The code-list combos are set from keys through their models,
		// and the text fields get the bean's values verbatim.
		PlanSearchBean planSearchBean = (PlanSearchBean) searchBean;
		akRokBox.setSelectedItem(planSearchBean.getAkRok());
		fakultaBox.setSelectedIndex(fakultaBoxModel.getIndexForKey(planSearchBean.getFakulta()));
		typBox.setSelectedIndex(typBoxModel.getIndexForKey(planSearchBean.getTyp()));
		formaBox.setSelectedIndex(formaBoxModel.getIndexForKey(planSearchBean.getForma()));
		programTF.setText(planSearchBean.getProgram());
		oborTF.setText(planSearchBean.getObor());
		verzeTF.setText(planSearchBean.getVerze());
		rokPlatnostiTF.setText(planSearchBean.getRokPlatnosti());
	}

	public GenericSearchBean getSearchBeanFromForm() {
		PlanSearchBean searchBean = new PlanSearchBean();
		// The year is read as the selected item and the code lists as keys found by index. The
		// text fields are sent untrimmed, so the default "%" goes out as is.
		searchBean.setAkRok((String) akRokBox.getSelectedItem());
		searchBean.setFakulta(fakultaBoxModel.getKeyForIndex(fakultaBox.getSelectedIndex()));
		searchBean.setTyp(typBoxModel.getKeyForIndex(typBox.getSelectedIndex()));
		searchBean.setForma(formaBoxModel.getKeyForIndex(formaBox.getSelectedIndex()));
		searchBean.setProgram(programTF.getText());
		searchBean.setObor(oborTF.getText());
		searchBean.setVerze(verzeTF.getText());
		searchBean.setRokPlatnosti(rokPlatnostiTF.getText());
		return searchBean;
	}

	protected List<SPEPlan> doInvokeSearch(GenericSearchBean searchBean) {
		// The manager's list is what the result table shows.
		return spePlanManager.searchForPlan((PlanSearchBean) searchBean);
	}

	/**
	 * Hledani poslane jinym nastrojem (verze, roky platnosti, plany se segmentem); smazany plan
	 * zmizi z vysledku.
	 */
	public void messageReceived(GenericMessage message) {
		// Only a SearchMessage carrying a PlanSearchBean starts a search; any other search bean is
		// ignored.
		if (message instanceof SearchMessage && ((SearchMessage) message).getSearchBean() instanceof PlanSearchBean) {
			PlanSearchBean searchBean = (PlanSearchBean) ((SearchMessage) message).getSearchBean();
			// The form has no segment field, so a segment search leaves the form untouched, but
			// the search below still runs with the message's bean.
			if (!searchBean.isHledatPodleSegmentu()) {
				nastavFormFromSearchBean(searchBean);
			}
			// The result decides whether the tab comes to the front: only a non-empty list does
			// so, and only when the tool sits in a TabDock.
			List<SPEPlan> list = invokeSearch(searchBean, false);
			// aktivuje zalozku s vysledkem
			if (list != null && !list.isEmpty() && getMyDockable() != null && getMyDockable().getDock() instanceof TabDock) {
				((TabDock) getMyDockable().getDock()).setSelectedDockable(getMyDockable());
			}
		} else if (message instanceof PlanDeletedMessage) {
			// The deleted plan comes from the message's visualisation. Its removal and the model
			// notification that redraws the table are queued on the event thread.
			final SPEPlan smazany = ((PlanDeletedMessage) message).getVizualizace().getPlan();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					searchResult.getData().removeItem(smazany);
					searchResult.getMyTableModel().notifyDataChanged();
				}
			});
		}
	}

	public JButton getSearchButton() {
		return hledatButton;
	}

	/** Nastroj nema tlacitko OK ani "do mych". */
	public JButton getOkButton() {
		return null;
	}

	public JButton getToMojeButton() {
		return null;
	}

	public JButton getHistoryButton() {
		return historyButton;
	}

	public SearchResultTable<SPEPlan> getSearchResultTable() {
		return searchResult;
	}

	public String getEntityType() {
		return "plan";
	}

	public JPanel getMainPanel() {
		return mainPanel;
	}

	public void setSpePlanManager(SPEPlanManager spePlanManager) {
		this.spePlanManager = spePlanManager;
	}

	public void setCiselnikManager(CiselnikManager ciselnikManager) {
		this.ciselnikManager = ciselnikManager;
	}

	private void setupUI() {
		// The year combo comes ready from GUIUtils; each code-list combo gets a model named by the
		// code list it loads later in init.
		akRokBox = GUIUtils.createAkRokComboBox(true);
		fakultaBoxModel = new CiselnikComboBoxModel("FAKULTA", false, true, true, false);
		fakultaBox = new JComboBox(fakultaBoxModel);
		typBoxModel = new CiselnikComboBoxModel("TYP_OBORU", false, true, false, true);
		typBox = new JComboBox(typBoxModel);
		formaBoxModel = new CiselnikComboBoxModel("FORMA_OBORU_NEW", false, true, false, true);
		formaBox = new JComboBox(formaBoxModel);
		// "%" znamena libovolnou hodnotu
		programTF = new JTextField("%", 8);
		oborTF = new JTextField("%", 8);
		verzeTF = new JTextField("%", 4);
		rokPlatnostiTF = new JTextField("%", 4);

		hledatButton = new JButton("Hledat");
		historyButton = new JButton();
		historyButton.setIcon(new ImageIcon(getClass().getResource("/icons/bullet_arrow_down.png")));
		historyButton.setMargin(new Insets(3, 3, 3, 3));
		novyPlanButton = new JButton("Nový");
		novyPlanButton.setToolTipText("Založit nový plán");

		searchResult = new SearchPlanTable(null);
		// Several rows can be selected, so a double-click or a popup action can act on many plans
		// at once.
		searchResult.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		searchResult.setFillsViewportHeight(true);

		JPanel form = new JPanel(new GridBagLayout());
		// Four rows, each with two label-field pairs in columns 0-1 and 2-3; the button bar takes
		// row 4 across all four columns, aligned right.
		addRow(form, 0, "Ak. rok:", akRokBox, "Fakulta:", fakultaBox);
		addRow(form, 1, "Typ:", typBox, "Forma:", formaBox);
		addRow(form, 2, "Program:", programTF, "Obor:", oborTF);
		addRow(form, 3, "Verze:", verzeTF, "Platnost:", rokPlatnostiTF);

		JPanel buttons = new JPanel();
		buttons.add(novyPlanButton);
		buttons.add(hledatButton);
		buttons.add(historyButton);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 4;
		c.anchor = GridBagConstraints.EAST;
		form.add(buttons, c);

		// The form sits at the top and the scrolled result table fills the rest of the panel.
		mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(form, BorderLayout.NORTH);
		mainPanel.add(new JScrollPane(searchResult), BorderLayout.CENTER);
	}

	private static void addRow(JPanel panel, int row, String label1, JComponent field1, String label2, JComponent field2) {
		addCell(panel, row, 0, label1, field1);
		addCell(panel, row, 2, label2, field2);
	}

	/**
	 * The label goes right-aligned at column and the field at column + 1, where it stretches;
	 * setLabelFor ties the label to its field.
	 */
	private static void addCell(JPanel panel, int row, int column, String label, JComponent field) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = column;
		c.gridy = row;
		c.anchor = GridBagConstraints.EAST;
		c.insets = new Insets(1, 4, 1, 2);
		JLabel jLabel = new JLabel(label);
		jLabel.setLabelFor(field);
		panel.add(jLabel, c);
		c = new GridBagConstraints();
		c.gridx = column + 1;
		c.gridy = row;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(1, 2, 1, 2);
		panel.add(field, c);
	}
}
