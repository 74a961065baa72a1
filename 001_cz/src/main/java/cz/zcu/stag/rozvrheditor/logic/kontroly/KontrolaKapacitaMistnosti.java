/*
 * Flags actions whose planned headcount exceeds room capacity by more than a configurable
 * percentage tolerance, defaulting to 30. For a flagged action, addMenuItems offers to set the
 * plan to the highest allowed value and save it. The tolerance is persisted in XML, and changing
 * it through nastavKapacitaAkceMistnostiProcentVic notifies the check manager.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.exceptions.IllegalRoakceArgumentException;
import cz.zcu.stag.rozvrheditor.gui.components.JDataMenuItem;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JOptionPane;

import org.dom4j.Element;

public class KontrolaKapacitaMistnosti extends AbstractKontrolaRA {

	/** O kolik procent muze byt plan akce vyssi nez kapacita mistnosti. */
	private int kapacitaAkceMistnostiProcentVic = DEFAULT_TOLERANCE;

	/**
	 * Used both as the initial value and as the fallback when loading finds no stored value.
	 */
	private static final int DEFAULT_TOLERANCE = 30;

	private RERozvrhovaAkceManager reRozvrhovaAkceManager;

	@Override
	public int getTypKontroly() {
		return REKontrolyManager.KONTROLA_RA_KAPACITA_MISTNOSTI;
	}

	@Override
	public void runForRozvrhovaAkce(final KontrolaResult kontrolaResult, final RozvrhovaAkce rozvrhovaAkce) {
		// Example: capacity 100 and tolerance 30 give a limit of 130.0, so a plan of 131 is
		// flagged and 130 is not. A missing plan, room or capacity skips the check.
		if (rozvrhovaAkce.getPlan() != null && rozvrhovaAkce.getMistnost() != null
				&& rozvrhovaAkce.getMistnost().getKapacita() != null && rozvrhovaAkce.getPlan() > rozvrhovaAkce
				.getMistnost().getKapacita() * (1 + kapacitaAkceMistnostiProcentVic / 100.0)) {
			kontrolaResult.addResultItem(new KontrolaResultItem(this, rozvrhovaAkce,
					"Kapacita místnosti " + rozvrhovaAkce.getCelaMistnost() + "="
							+ rozvrhovaAkce.getMistnost().getKapacita() + ", plán akce=" + rozvrhovaAkce.getPlan()));
		}
	}

	@Override
	public void saveToElement(final Element element) {
		super.saveToElement(element);

		XMLUtils.intToElementText(element.addElement("kapacitaAkceMistnostiProcentVic"),
				kapacitaAkceMistnostiProcentVic);
	}

	@Override
	public void loadFromElement(final Element element) {
		super.loadFromElement(element);

		// Unlike the travel-time check, a missing value resets the tolerance to the default
		// instead of keeping the current one.
		Integer kap = XMLUtils.elementTextToInt(element.element("kapacitaAkceMistnostiProcentVic"));
		if (kap == null) {
			kap = DEFAULT_TOLERANCE;
		}
		kapacitaAkceMistnostiProcentVic = kap;
	}

	public int getKapacitaAkceMistnostiProcentVic() {
		return kapacitaAkceMistnostiProcentVic;
	}

	public void nastavKapacitaAkceMistnostiProcentVic(final int kapacitaAkceMistnostiProcentVic) {
		this.kapacitaAkceMistnostiProcentVic = kapacitaAkceMistnostiProcentVic;
		// Unlike a plain setter, this also reports the change to reKontrolyManager.
		reKontrolyManager.notifyKontrolaChanged(this);
	}

	public void setReRozvrhovaAkceManager(final RERozvrhovaAkceManager reRozvrhovaAkceManager) {
		this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
	}

	@Override
	public void addMenuItems(final JMenu menu, final ObecnaKontrolaResultItem kontrolaResultItem) {
		final RozvrhovaAkce rozvrhovaAkce = kontrolaResultItem.getRozvrhovaAkce();
		if (rozvrhovaAkce != null) {
			// The cast to int truncates the limit: capacity 45 with tolerance 30 gives 58.5, so
			// the target is 58.
			final int cilovyPlan = (int) (rozvrhovaAkce.getMistnost().getKapacita()
					* (1 + kapacitaAkceMistnostiProcentVic / 100.0));
			final JDataMenuItem item = new JDataMenuItem("Nastavit plán akce na " + cilovyPlan);
			// The entry is disabled when the target would drop below the current occupancy.
			item.setEnabled(rozvrhovaAkce.getObsazeni() == null || cilovyPlan >= rozvrhovaAkce.getObsazeni());
			item.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {
					// setPlan can reject the value; the message is shown to the user, and the
					// action is saved afterwards either way.
					try {
						kontrolaResultItem.getRozvrhovaAkce().setPlan(cilovyPlan);
					} catch (final IllegalRoakceArgumentException e1) {
						JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), e1.getMessage());
					}
					reRozvrhovaAkceManager.save(kontrolaResultItem.getRozvrhovaAkce());
				}
			});
			menu.add(item);
		}
		super.addMenuItems(menu, kontrolaResultItem);
	}
}
