/*
 * Tool window that lists the findings of all finished plan checks in one table, with a summary
 * line below. obnovit copies the items of every result held by the KontrolyManager into one list,
 * then hands the list to the table and counts plans and findings for the label. init needs the
 * setters to have run first: it attaches the optional popup handler and does the first fill. Later
 * fills follow each KontrolyResultAvailableMessage.
 */
package cz.zcu.stag.planeditor.gui.tools;

import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.dao.KontrolyManager;
import cz.zcu.stag.planeditor.gui.tables.KontrolyTable;
import cz.zcu.stag.planeditor.messages.KontrolyResultAvailableMessage;
import cz.zcu.stag.swingapp.gui.tables.adapter.MyTableMouseAdapter;
import cz.zcu.stag.swingapp.gui.tables.popup.MyTablePopupProvider;
import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Vysledky kontrol otevrenych planu (Spring bean toolKontroly). Po kazdem dokonceni kontrol
 * ({@link KontrolyResultAvailableMessage}) zobrazi nalezy vsech otevrenych planu; kontextova
 * nabidka polozky nabizi jeji opravy.
 */
public class ToolKontroly extends GenericToolWindow implements MessageRecipient {

	private JPanel mainPanel;
	private KontrolyTable kontrolyTable;
	private JLabel souhrnLabel;

	private KontrolyManager kontrolyManager;
	private MyTablePopupProvider<SPEKontrolaResultItem> popupProvider;

	public ToolKontroly() {
		kontrolyTable = new KontrolyTable(null);
		kontrolyTable.setFillsViewportHeight(true);
		souhrnLabel = new JLabel("Žádný plán není otevřen.");
		mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(new JScrollPane(kontrolyTable), BorderLayout.CENTER);
		mainPanel.add(souhrnLabel, BorderLayout.SOUTH);
	}

	public void init() {
		// Without a popup provider the table gets no mouse handler and offers no context menu.
		if (popupProvider != null) {
			kontrolyTable.addMouseListener(new MyTableMouseAdapter<SPEKontrolaResultItem, SPEKontrolaResultItem>(kontrolyTable, popupProvider));
		}
		obnovit();
	}

	/**
	 * Naplni tabulku vysledky vsech dokoncenych kontrol.
	 */
	private void obnovit() {
		List<SPEKontrolaResultItem> polozky = new ArrayList<SPEKontrolaResultItem>();
		int planu = 0;
		if (kontrolyManager != null) {
			// Iterates while holding the monitor of the manager's collection, which excludes any
			// other code that locks the same collection while changing it.
			synchronized (kontrolyManager.getDokonceneKontroly()) {
				for (SPEKontrolaResult result : kontrolyManager.getDokonceneKontroly()) {
					// Each result counts as one checked plan, even when it contains no items.
					planu++;
					polozky.addAll(result.getItems());
				}
			}
		}
		kontrolyTable.setNewData(polozky);
		if (planu == 0) {
			souhrnLabel.setText("Žádný plán není zkontrolován.");
		} else {
			// Two results with 3 and 0 items give "Zkontrolováno plánů: 2, nálezů: 3".
			souhrnLabel.setText("Zkontrolováno plánů: " + planu + ", nálezů: " + polozky.size());
		}
	}

	public void messageReceived(GenericMessage message) {
		if (message instanceof KontrolyResultAvailableMessage) {
			// The refresh is queued on the Swing event thread because it changes the table and the
			// label.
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

	public void setKontrolyManager(KontrolyManager kontrolyManager) {
		this.kontrolyManager = kontrolyManager;
	}

	public void setPopupProvider(MyTablePopupProvider<SPEKontrolaResultItem> popupProvider) {
		this.popupProvider = popupProvider;
	}
}
