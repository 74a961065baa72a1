/*
 * Builds a three-column GridBag comparison of vizualizace1 and vizualizace2, matching their items
 * by getCelaZkratka. prepareUI() first splits the items into those found on only one side (as
 * PredmetChybi) and those found on both. It then lays out a title, two plan headers, a "missing"
 * section and a section of shared items whose block placements differ. Both fields must be set
 * before prepareUI() runs, and the two-argument overload ensures this. The panel registers with
 * MessageSender and rebuilds itself whenever a PlanDataChanged or PorovnaniSettingsChangedMessage
 * arrives.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.porovnani_planu;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.PlanEditorSettingsBean;
import cz.zcu.stag.planeditor.beans.PredmetChybi;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.SPEGuiUtils;
import cz.zcu.stag.planeditor.gui.actions.PredmetSPEAddToPlanAction;
import cz.zcu.stag.planeditor.gui.swing_widgets.PlanPanel;
import cz.zcu.stag.planeditor.messages.data_change.PlanDataChanged;
import cz.zcu.stag.planeditor.messages.settings.PorovnaniSettingsChangedMessage;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

/**
 * Panel for comparing two plans.
 */
public class PorovnaniPlanuPanel extends PlanPanel implements MessageRecipient {
	
	/**
	 * Left side of the comparison, shown in column 1; vizualizace2 is shown in column 2. Either
	 * one is replaced when its plan data changes.
	 */
	private SPEVizualizace vizualizace1;
	private SPEVizualizace vizualizace2;
	
	/**
	 * 
	 * @param vizualizace1
	 * @param vizualizace2
	 */
	public PorovnaniPlanuPanel(SPEVizualizace vizualizace1, SPEVizualizace vizualizace2) {
		super(new GridBagLayout(), null);
		// Registration happens once, here, so later change messages reach this panel and trigger
		// rebuilds.
		MessageSender.getInstance().addRecipient(this);
		setBackground(GUIConstants.PLAN_COLOR_BACKGROUND_DEFAULT);
		prepareUI(vizualizace1, vizualizace2);
	}
	
	/**
	 * Rebuilds every child from scratch; removeAll keeps repeated calls from messageReceived from
	 * stacking duplicate rows.
	 */
	private void prepareUI() {
		removeAll();
		
		// Read again on every rebuild, so a changed isPorovnaniPodobneBloky value takes effect on
		// the next settings message.
		PlanEditorSettingsBean programSettingsBean = (PlanEditorSettingsBean) Application.getInstance().getProgramSettingsBean();
		
		// rozdelim predmety do skupin
		List<String> spolecnePredmety = new ArrayList<String>();
		List<PredmetChybi> chybejici = new ArrayList<PredmetChybi>();
		// First pass: an item of vizualizace1 that is absent from vizualizace2 becomes a
		// PredmetChybi with side 1 as the place it is and side 2 as the place it is missing; every
		// other item's key is recorded as shared.
		for (SPEPredmet predmet1 : vizualizace1.getPredmety().values()) {
			SPEPredmet predmet2 = vizualizace2.getPredmetByCelaZkratka(predmet1.getCelaZkratka());
			if (predmet2 == null) {
				chybejici.add(new PredmetChybi(predmet1, vizualizace1, vizualizace2));
			} else {
				spolecnePredmety.add(predmet1.getCelaZkratka());
			}
		}
		// Second pass records only the items missing from vizualizace1; shared keys were already
		// collected, so none appears twice.
		for (SPEPredmet predmet2 : vizualizace2.getPredmety().values()) {
			SPEPredmet predmet1 = vizualizace1.getPredmetByCelaZkratka(predmet2.getCelaZkratka());
			if (predmet1 == null) {
				chybejici.add(new PredmetChybi(predmet2, vizualizace2, vizualizace1));
			}
		}
		
		// zobrazim rozdeleni do skupin
		setBorder(new EmptyBorder(10, 10, 0, 0));
		// One constraints object is reused for the whole layout; gridy only grows (here and inside
		// vypsatPredmet), so each add lands on a new row.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		c.gridwidth = 3;
		c.insets = new Insets(0, 5, 5, 5);
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		JLabel comp = new JLabel("Porovnání studijních plánů:");
		comp.setFont(comp.getFont().deriveFont(Font.BOLD, comp.getFont().getSize() * 1.2f));
		comp.setAlignmentX(0.0f);
		add(comp, c);
		
		c.gridy++;
		c.gridwidth = 1;
		// Column 0 holds the item itself in the shared section; columns 1 and 2 hold what each
		// plan has.
		c.gridx = 1;
		add(new JLabel(vizualizace1.getPlan().getIdentifikator(), new ImageIcon(getClass().getResource(SPEGuiUtils.getPlanIcon(vizualizace1.getPlan()))), JLabel.CENTER), c);
		c.gridx = 2;
		add(new JLabel(vizualizace2.getPlan().getIdentifikator(), new ImageIcon(getClass().getResource(SPEGuiUtils.getPlanIcon(vizualizace2.getPlan()))), JLabel.CENTER), c);
		
		c.gridy++;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = 3;
		c.gridx = 0;
		add(new JSeparator(), c);
		
		c.gridy++;
		c.gridx = 0;
		c.gridwidth = 3;
		comp = new JLabel("Chybějící předměty:");
		add(comp, c);
		c.gridwidth = 1;
		
		// Each missing item takes one row, with its panel under the side that has it and "Chybí"
		// under the other. The popup action adds the item to the side returned by
		// getKdePredmetChybi.
		for (PredmetChybi r : chybejici) {
			c.gridy++;
			PredmetPanel predmetPanel = new PredmetPanel(r.getSpePredmet());
			JPopupMenu popup = new JPopupMenu();
			popup.add(new PredmetSPEAddToPlanAction(r.getKdePredmetChybi(), r.getSpePredmet()));
			predmetPanel.setComponentPopupMenu(popup);
			if (vizualizace1.equals(r.getKdePredmetJe())) {
				c.gridx = 1;
				add(predmetPanel, c);
				c.gridx = 2;
				add(new JLabel("Chybí"), c);
			} else {
				c.gridx = 1;
				add(new JLabel("Chybí"), c);
				c.gridx = 2;
				add(predmetPanel, c);
			}
		}
		
		c.gridy++;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = 3;
		c.gridx = 0;
		add(new JSeparator(), c);
		
		c.gridy++;
		add(new JLabel("Společné předměty, odlišný status / blok:"), c);
		c.gridwidth = 1;
		for (String predmet : spolecnePredmety) {
			SPEPredmet predmet1 = vizualizace1.getPredmetByCelaZkratka(predmet);
			SPEPredmet predmet2 = vizualizace2.getPredmetByCelaZkratka(predmet);
			// odlisny pocet umisteni v blocich
			if (predmet1.getUmisteniPredmetuVBlocich().size() != predmet2.getUmisteniPredmetuVBlocich().size()) {
				vypsatPredmet(c, predmet1);
			} else {
				// zkontroluju vzajemne v ramci blokove struktury ..
				for (SPEUmisteniPredmetuVBloku umisteni1 : predmet1.getUmisteniPredmetuVBlocich()) {
					boolean found = false;
					for (SPEUmisteniPredmetuVBloku umisteni2: predmet2.getUmisteniPredmetuVBlocich()) {
						// With the setting on, placements match on getNazevCZ (null-tolerant
						// through StringUtils.equals), statut, rocnik and semestr, so distinct
						// blocks with the same name count as equal. Otherwise equals decides.
						if (programSettingsBean.getNastaveniAplikace().isPorovnaniPodobneBloky()) {
							if (StringUtils.equals(umisteni1.getSpeBlok().getNazevCZ(), umisteni2.getSpeBlok().getNazevCZ()) 
									&& umisteni1.getStatut().equals(umisteni2.getStatut())
									&& umisteni1.getRocnik().equals(umisteni2.getRocnik())
									&& umisteni1.getSemestr().equals(umisteni2.getSemestr())) {
								found = true;
							}
						} else {
							if (umisteni1.equals(umisteni2)) {
								found = true;
							}
						}
						if (found) {
							break;
						}
					}
					if (!found) {
						vypsatPredmet(c, predmet1);
						break;
					}
				}
			}
		}
		// A final glue row with weighty 1 takes up the leftover height, which keeps the rows
		// packed at the top.
		c.fill = GridBagConstraints.BOTH;
		c.gridy++;
		c.weighty = 1;
		add(Box.createGlue(), c);
		
		// The children changed after the panel may already be shown, so layout has to be
		// recomputed.
		revalidate();
	}
	
	/**
	 * 
	 * @param c
	 * @param predmet
	 */
	private void vypsatPredmet(GridBagConstraints c, SPEPredmet predmet) {
		// row is the starting gridy. The item goes on row+1 in column 0, and each side's
		// placements stack down from row+1 in its own column. For example, with gridy 5, three
		// placements on side 1 and one on side 2: column 1 fills rows 6 to 8, column 2 fills row
		// 6, and gridy ends at 8.
		int row = c.gridy;
		int maxRow = 0;
	
		// predmet
		c.gridx = 0;
		c.gridy++;
		add(new PredmetPanel(predmet), c);
		
		// sloupec 1
		c.gridy = row;
		c.gridx = 1;
		// Placements are looked up by key on each side, so each column shows that plan's own
		// placements.
		for (SPEUmisteniPredmetuVBloku umisteni : vizualizace1.getPredmetByCelaZkratka(predmet.getCelaZkratka()).getUmisteniPredmetuVBlocich()) {
			c.gridy++;
			add(new UmisteniPredmetuPanel(umisteni), c);
		}
		maxRow = c.gridy;
		
		// sloupec 2
		c.gridy = row;
		c.gridx = 2;
		for (SPEUmisteniPredmetuVBloku umisteni : vizualizace2.getPredmetByCelaZkratka(predmet.getCelaZkratka()).getUmisteniPredmetuVBlocich()) {
			c.gridy++;
			add(new UmisteniPredmetuPanel(umisteni), c);
		}
		// Leaves gridy at the deeper of the two columns, so the next item starts below both lists.
		if (maxRow > c.gridy) {
			c.gridy = maxRow;
		}
	}
	
	/**
	 * Stores both sides first because prepareUI() reads the fields.
	 */
	private void prepareUI(SPEVizualizace vizualizace1, SPEVizualizace vizualizace2) {
		this.vizualizace1 = vizualizace1;
		this.vizualizace2 = vizualizace2;
		prepareUI();
	}

	@Override
	public void messageReceived(GenericMessage message) {
		// Only the first matching side is reloaded through setupPublicVizualizace (else-if). The
		// rebuild still runs even when neither side matches.
		if (message instanceof PlanDataChanged) {
			PlanDataChanged dataChanged = (PlanDataChanged) message;
			// mel bych si zjistit, ktery plan se zmenil
			if (dataChanged.appliesTo(vizualizace1)) {
				vizualizace1 = SPEStaticAccess.getInstance().getPlanManager().setupPublicVizualizace(vizualizace1);
			} else if (dataChanged.appliesTo(vizualizace2)) {
				vizualizace2 = SPEStaticAccess.getInstance().getPlanManager().setupPublicVizualizace(vizualizace2);
			}
			prepareUI();
		} else if (message instanceof PorovnaniSettingsChangedMessage) {
			prepareUI();
		}
	}
	
}
