package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.TabulkovaAkce;
import cz.zcu.stag.rozvrheditor.gui.tables.RozvrhoveAkceCustomTable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceMustRepaintMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceSelectedMessage;

import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Predek nastroju s "aktivni" tabulkou rozvrhovych akci: vyber radku tabulky vybira akce v rozvrhu
 * (pres GUIRozvrhManager) a vyber akci v rozvrhu se naopak promita do vyberu radku tabulky.
 */
public abstract class ToolSAktivniTabulkouAkci extends GenericToolWindow implements MessageRecipient {

	/**
	 * Pri true se zmeny vyberu v tabulce nepromitaji do vyberu akci v rozvrhu (napr. behem
	 * prekreslovani akce nebo pri synchronizaci vyberu z rozvrhu).
	 */
	private boolean ignoreSelectionChanges = false;

	/**
	 * @return tabulka akci nastroje
	 */
	public abstract RozvrhoveAkceCustomTable getAkceTable();

	public void nastavIgnoreSelectionChanges(boolean ignoreSelectionChanges) {
		this.ignoreSelectionChanges = ignoreSelectionChanges;
	}

	public boolean isIgnoreSelectionChanges() {
		return ignoreSelectionChanges;
	}

	/**
	 * Napoji vyber v tabulce na vyber akci v rozvrhu; volat po sestaveni tabulky.
	 */
	public void init() {
		getAkceTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting() || ignoreSelectionChanges) {
					return;
				}
				GUIRozvrhManager guiRozvrhManager = GUIRozvrhManager.getInstance();
				if (guiRozvrhManager == null) {
					return;
				}
				List<TabulkovaAkce> selected = getAkceTable().getSelectedSearchResult();
				ignoreSelectionChanges = true;
				try {
					guiRozvrhManager.clearVybraneAkce();
					for (TabulkovaAkce tabulkovaAkce : selected) {
						guiRozvrhManager.addToVybraneAkce(tabulkovaAkce.getAkce(), false);
					}
					guiRozvrhManager.sendVybraneAkceMessage();
				} finally {
					ignoreSelectionChanges = false;
				}
			}
		});
	}

	/**
	 * Vyber akci v rozvrhu promitne do vyberu radku tabulky; zmenene akce prekresli.
	 */
	@Override
	public void messageReceived(RozvrhMessage message) {
		if (message instanceof RoakceSelectedMessage) {
			if (ignoreSelectionChanges) {
				return;
			}
			List<RozvrhovaAkce> akce = ((RoakceSelectedMessage) message).getAkce();
			RozvrhoveAkceCustomTable table = getAkceTable();
			ignoreSelectionChanges = true;
			try {
				table.clearSelection();
				if (akce != null) {
					for (RozvrhovaAkce a : akce) {
						int index = table.findByAkceIndex(a);
						if (index != -1) {
							int viewIndex = table.convertRowIndexToView(index);
							if (viewIndex != -1) {
								table.getSelectionModel().addSelectionInterval(viewIndex, viewIndex);
							}
						}
					}
				}
			} finally {
				ignoreSelectionChanges = false;
			}
		}
		if (message instanceof RoakceChangedMessage || message instanceof RoakceMustRepaintMessage) {
			getAkceTable().repaint();
		}
	}
}
