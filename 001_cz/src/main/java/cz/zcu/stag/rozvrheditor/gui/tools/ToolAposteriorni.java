/*
 * A tool panel with a table of events that cannot be placed in the schedule grid; the overridden
 * getAkceTable returns this table. The constructor builds the table and a column-picker button.
 * init attaches the drag-and-drop handler and the key dispatcher when they were injected. Three
 * kinds of settings message reapply the settings to the table. The table's GUI state is saved and
 * loaded under a child element named "akceTable".
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.dnd.RozvrhAkceTransferHandler;
import cz.zcu.stag.rozvrheditor.gui.keyboard.REKeyEventDispatcher;
import cz.zcu.stag.rozvrheditor.gui.tables.NezobrazeneAkceTable;
import cz.zcu.stag.rozvrheditor.gui.tables.RozvrhoveAkceCustomTable;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.ApplicationSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.MinorSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.ZobrazeniUAkciChangedMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.dom4j.Element;

/**
 * Nastroj s tabulkou akci, ktere nelze zobrazit v mrizce rozvrhu (aposteriorni akce, akce bez casu
 * nebo mimo zobrazenou osu). Tabulku plni GUIRozvrhManager a vrstvy rozvrhu.
 */
public class ToolAposteriorni extends ToolSAktivniTabulkouAkci {

	private JPanel mainPanel;
	private NezobrazeneAkceTable akceTable;
	private JButton vybratSloupceButton;

	private ToolZobrazitUAkce toolZobrazitUAkce;
	private RozvrhAkceTransferHandler rozvrhAkceTransferHandler;
	private REKeyEventDispatcher reKeyEventDispatcher;

	public ToolAposteriorni() {
		mainPanel = new JPanel(new BorderLayout());
		mainPanel.setName("mainPanelToolAposteriorni");
		akceTable = new NezobrazeneAkceTable();
		// Multiple selection lets several events be picked at once.
		akceTable.setAllowMultipleSelection(true);
		JScrollPane scroll = new JScrollPane(akceTable);
		// This is only a preferred size; the centre of the BorderLayout can stretch it.
		scroll.setPreferredSize(new Dimension(300, 150));
		mainPanel.add(scroll, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		vybratSloupceButton = new JButton("Vybrat sloupce...");
		buttons.add(vybratSloupceButton);
		mainPanel.add(buttons, BorderLayout.SOUTH);

		vybratSloupceButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// toolZobrazitUAkce must be injected before the button is pressed; TYP_NEZOBRAZENE
				// selects the column choice for this table.
				toolZobrazitUAkce.showIt(ToolZobrazitUAkce.TYP_NEZOBRAZENE);
			}
		});
	}

	@Override
	public void init() {
		super.init();
		// Handler and dispatcher are attached in init, not in the constructor, because they arrive
		// through setters after construction. The handler goes on both the panel and the table so
		// that both accept transfers.
		if (rozvrhAkceTransferHandler != null) {
			mainPanel.setTransferHandler(rozvrhAkceTransferHandler);
			akceTable.setTransferHandler(rozvrhAkceTransferHandler);
		}
		if (reKeyEventDispatcher != null) {
			akceTable.addKeyListener(reKeyEventDispatcher);
		}
	}

	@Override
	public RozvrhoveAkceCustomTable getAkceTable() {
		return akceTable;
	}

	@Override
	public JPanel getMainPanel() {
		return mainPanel;
	}

	@Override
	public void messageReceived(RozvrhMessage message) {
		super.messageReceived(message);
		// Any of these three messages reapplies the current settings to the table; every message
		// also reaches the superclass first.
		if (message instanceof ApplicationSettingsChangedMessage || message instanceof MinorSettingsChangedMessage
				|| message instanceof ZobrazeniUAkciChangedMessage) {
			akceTable.setFromActualSettings();
		}
	}

	@Override
	public void saveGuiStateToElement(Element element) {
		// A null element is ignored, so neither the superclass state nor the table state is
		// written.
		if (element == null) return;
		super.saveGuiStateToElement(element);
		// The child name must match the one read in loadGuiStateFromElement.
		akceTable.saveGuiStateToElement(element.addElement("akceTable"));
	}

	@Override
	public void loadGuiStateFromElement(Element element) {
		if (element == null) return;
		super.loadGuiStateFromElement(element);
		akceTable.loadGuiStateFromElement(element.element("akceTable"));
	}

	public void setToolZobrazitUAkce(ToolZobrazitUAkce toolZobrazitUAkce) {
		this.toolZobrazitUAkce = toolZobrazitUAkce;
	}

	public void setRozvrhAkceTransferHandler(RozvrhAkceTransferHandler rozvrhAkceTransferHandler) {
		this.rozvrhAkceTransferHandler = rozvrhAkceTransferHandler;
	}

	public void setReKeyEventDispatcher(REKeyEventDispatcher reKeyEventDispatcher) {
		this.reKeyEventDispatcher = reKeyEventDispatcher;
	}
}
