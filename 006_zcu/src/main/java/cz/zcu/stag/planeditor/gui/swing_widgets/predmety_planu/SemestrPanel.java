/*
 * Shows one semester column of a plan visualisation: a header, one row per placed subject, credit
 * subtotal rows and a glue filler, and acts as a drop target for moving placements or adding
 * subject variants. Drag events are checked through the DnD checks manager, and a drop ends in a
 * plan manager call. The panel registers with the message sender and, on check results for its own
 * visualisation, recolours its border and rebuilds its HTML tooltip.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.predmety_planu;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBlokuUpdateBean;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.dnd.PredmetVariantaTransferable;
import cz.zcu.stag.planeditor.beans.dnd.UmisteniPredmetuTransferable;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.SPEGuiUtils;
import cz.zcu.stag.planeditor.main.SPEWorkspace;
import cz.zcu.stag.planeditor.messages.KontrolyResultAvailableMessage;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Each instance holds the year, semester type and placement list it was built with, and uses them
 * both for layout and for the drop checks.
 */
public class SemestrPanel extends JPanel implements DropTargetListener,
		MessageRecipient {

	/** typ semestru */
	private String typUmisteni;
	/** rocnik ("X" = bez rocniku) */
	private String rocnik;
	/**
	 * Placements shown in this column; may be null, in which case only the header, the total row
	 * and the filler are added.
	 */
	List<SPEUmisteniPredmetuVBloku> predmety;

	DropTarget dropTarget = null;

	SPEVizualizace vizualizace;
	
	private boolean isError = false;

	public SemestrPanel(SPEVizualizace vizualizace, String typUmisteni,
			String rocnik, List<SPEUmisteniPredmetuVBloku> predmety) {
		// The null layout passed to super is replaced at once by a GridBagLayout, and every child
		// goes into column 0 on the next free row.
		super(null);
		setLayout(new GridBagLayout());
		
		MessageSender.getInstance().addRecipient(this);
		// hlavicka
		this.vizualizace = vizualizace;
		this.typUmisteni = typUmisteni;
		this.rocnik = rocnik;
		this.predmety = predmety;
		// A null semester type shows "Neurčený semestr"; otherwise the type is padded with spaces
		// so the header is wider than the bare text.
		JLabel comp = new JLabel("  " + (typUmisteni == null ? "Neurčený semestr" : "     " + typUmisteni + "     ") + "  ");
		comp.setHorizontalAlignment(SwingConstants.CENTER);
		if (vizualizace.isReadonlyForce()) {
			comp.setForeground(GUIConstants.READ_ONLY_COLOR);
		}
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = GridBagConstraints.RELATIVE;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(comp, c);
		// Insets are set only after the header is added, so every later row gets a 4 px top gap
		// and the header gets none.
		c.insets = new Insets(4, 0, 0, 0);
		// predmety
		if (predmety != null && predmety.size() > 0) {
			// The "A" subtotal is inserted just once, before the first placement whose status is
			// not "A". For statuses A, A, B the rows are A, A, subtotal(A), B; if every placement
			// is "A", no subtotal row appears and only the full total follows.
			boolean mezisoucet = false;
			for (SPEUmisteniPredmetuVBloku umisteni : predmety) {
				if (!"A".equals(umisteni.getStatut()) && !mezisoucet) {
					mezisoucet = true;
					// mezisoucet za predmety se statutem A
					add(new SoucetKredituPanel(vizualizace, predmety, "A"), c);
				}
				add(new PredmetVBlokuPanel(vizualizace, umisteni), c);
			}

		}
		
		// soucet kreditu za cely semestr
		add(new SoucetKredituPanel(vizualizace, predmety, null), c);

		// The glue with weighty 1 takes all spare height, so the rows stay packed at the top of
		// the column.
		c.weighty = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(Box.createGlue(), c);
		setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);
		refreshBorder();

		// The drop target is registered last, once all children exist; the maximum size is then
		// fixed to the preferred size.
		dropTarget = new DropTarget(this, this);
		setMaximumSize(getPreferredSize());
	}

	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
		// A forced read-only visualisation refuses every drag, so nothing is highlighted.
		if (vizualizace.isReadonlyForce()) {
			dtde.rejectDrag();
			return;
		}
		
		if (acceptsUmisteni(dtde.getTransferable())
				|| acceptsPredVarianta(dtde.getTransferable())) {
			dtde.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
			setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND_DND);
			setBorder(GUIConstants.getUmisteniPredmetuBorderDnd(isError));
		} else {
			dtde.rejectDrag();
			return;
		}

		// predani udalosti rodicovske komponente
		Component parent = dtde.getDropTargetContext().getComponent();
		// The event goes on to the drop target context's component only when it is a different
		// listener; the identity check stops the panel calling itself recursively.
		if (parent instanceof DropTargetListener && parent != this) {
			((DropTargetListener) parent).dragEnter(dtde);
		}
	}

	/**
	 * Accepts a list of subject variants only if both the year check against the plan and the
	 * semester check for this column pass; a missing flavour or any exception while reading the
	 * data gives false.
	 */
	private boolean acceptsPredVarianta(Transferable transferable) {
		try {
			if (!transferable
					.isDataFlavorSupported(PredmetVariantaTransferable.PREDMET_VARIANTA_DATA_FLAVOR)) {
				return false;
			}
			List<PredmetVarianta> predmety = (List<PredmetVarianta>) transferable
					.getTransferData(PredmetVariantaTransferable.PREDMET_VARIANTA_DATA_FLAVOR);

			boolean ok = SPEStaticAccess.getInstance().getDndKontrolyManager()
					.kontrolaRoku(predmety, vizualizace.getPlan());

			if (ok) {
				ok = SPEStaticAccess.getInstance().getDndKontrolyManager()
						.kontrolaSemestru(predmety, typUmisteni);
			}

			return ok;
		} catch (Exception e) {
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	private boolean acceptsUmisteni(Transferable transferable) {
		try {
			if (!transferable
					.isDataFlavorSupported(UmisteniPredmetuTransferable.UMISTENI_DATA_FLAVOR)) {
				return false;
			}
			SPEUmisteniPredmetuVBloku puvodniUmisteni = (SPEUmisteniPredmetuVBloku) transferable
					.getTransferData(UmisteniPredmetuTransferable.UMISTENI_DATA_FLAVOR);

			boolean ok = SPEStaticAccess.getInstance().getDndKontrolyManager()
					.kontrolaRoku(puvodniUmisteni, vizualizace.getPlan());

			if (ok) {
				ok = SPEStaticAccess.getInstance().getDndKontrolyManager()
						.kontrolaSemestru(puvodniUmisteni, typUmisteni);
			}

			if (vizualizace.getPlan().equals(
					puvodniUmisteni.getSpeBlok().getSpePlan())
					&& ok) {
				// presun v ramci tehoz planu
				ok = SPEStaticAccess.getInstance().getDndKontrolyManager()
						.kontrolaBloku(puvodniUmisteni, predmety);
			}

			return ok;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {

	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {

	}

	@Override
	public void dragExit(DropTargetEvent dte) {
		// Restores the normal background and the border matching the current error state.
		setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);
		setBorder(GUIConstants.getUmisteniPredmetuBorder(isError));

		// predani udalosti rodicovske komponente
		Component parent = dte.getDropTargetContext().getComponent();
		if (parent instanceof DropTargetListener && parent != this) {
			((DropTargetListener) parent).dragExit(dte);
		}
	}

	@Override
	public void drop(DropTargetDropEvent dtde) {
		// The highlight is cleared before the read-only check, so a refused drop also leaves the
		// panel in its normal look.
		setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND);
		setBorder(GUIConstants.getUmisteniPredmetuBorder(isError));
		
		if (vizualizace.isReadonlyForce()) {
			dtde.rejectDrop();
			return;
		}

		// predani udalosti rodicovske komponente
		Component parent = dtde.getDropTargetContext().getComponent();
		// The parent receives dragExit, not drop, so that it only drops its own highlight.
		if (parent instanceof DropTargetListener && parent != this) {
			((DropTargetListener) parent).dragExit(dtde);
		}

		// A placement payload is tried first; only if that returns false are subject variants
		// tried, and the combined result goes to dropComplete.
		boolean success = dropUmisteni(dtde);
		if (!success) {
			success = dropPredVarianta(dtde);
		}
		dtde.dropComplete(success);
	}

	private boolean dropPredVarianta(DropTargetDropEvent dtde) {
		List<PredmetVarianta> predmetVarianty = PredmetVariantaTransferable
				.getPredVariantyFromTransferable(dtde.getTransferable());
		// A payload without subject variants (such as a refused placement) is no drop of variants.
		if (predmetVarianty == null) {
			return false;
		}
		// A null block ends the drop with false and changes nothing.
		SPEBlok cilovyBlok = SPEGuiUtils.zobrazitVyberBloku(this, vizualizace);
		// neni blok? return false!
		if (cilovyBlok == null) {
			return false;
		}
		// testy
		if (!SPEStaticAccess
				.getInstance()
				.getDndKontrolyManager()
				.kontrolaBloku(predmetVarianty, cilovyBlok, vizualizace,
						"X".equals(rocnik)? null: rocnik, typUmisteni)) {
			return false;
		}
		if (predmetVarianty != null && cilovyBlok != null) {

			SPEStaticAccess
					.getInstance()
					.getPlanManager()
					.pridatPredmet(predmetVarianty, vizualizace.getPlan(),
							cilovyBlok, "X".equals(rocnik)? null: rocnik, typUmisteni);
			
			return true;
		}

		return false;
	}

	private boolean dropUmisteni(DropTargetDropEvent dtde) {
		SPEUmisteniPredmetuVBloku umisteni = UmisteniPredmetuTransferable
				.getUmisteniFromTransferable(dtde.getTransferable());
		if (umisteni != null) {
			// The update bean carries the dragged placement with this column's year ("X" becomes
			// null) and semester type as its new values.
			SPEUmisteniPredmetuVBlokuUpdateBean noveUmisteni = new SPEUmisteniPredmetuVBlokuUpdateBean(
					umisteni);
			noveUmisteni.setNewRocnik("X".equals(rocnik)? null: rocnik);
			noveUmisteni.setNewSemestr(typUmisteni);
			if (!vizualizace.getPlan().equals(
					umisteni.getSpeBlok().getSpePlan())) {
				// cilovy plan je jiny, nez ten, odkud predmet presouvam.
				SPEBlok newBlok = SPEGuiUtils.zobrazitVyberBloku(this,
						vizualizace);
				if (newBlok == null) {
					return false;
				}
				noveUmisteni.setNewBlok(newBlok);
				
				// For a move from another plan, the drop is refused when a placement here already
				// has the same subject in the chosen block. A red message then appears on the
				// status line, and the drop fails.
				if (predmety != null)
				for (SPEUmisteniPredmetuVBloku zz : predmety) {
					if (zz.getSpePredmet().equals(noveUmisteni.getSpePredmet()) && zz.getSpeBlok().equals(newBlok)) {
						SPEWorkspace.getInstance().getStatusLine().setText(Application.getInstance().getResourceInfo().getString("semestr.jiz.tento.predmet.obsahuje"));
						SPEWorkspace.getInstance().getStatusLine().setRed();
						return false;
					}
				}
				
			}
			// Placements from the same plan keep their block and change only year and semester.
			SPEStaticAccess.getInstance().getPlanManager()
					.ulozitUmisteniPredmetu(noveUmisteni, vizualizace.getPlan());
			return true;
		}

		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void messageReceived(GenericMessage message) {
		if (message instanceof KontrolyResultAvailableMessage) {
			SPEKontrolaResult result = ((KontrolyResultAvailableMessage) message)
					.geKontrolaResult();
			// je to nase?
			if (vizualizace.equals(result.getVizualizace())) {
				// The flag is cleared first, so any earlier error disappears when the new result
				// has no items for this column.
				setError(false);
				List<String> vysledkyKontrol = new ArrayList<String>();
				for (SPEKontrolaResultItem item : result.getItems()) {					
					// Items match by the key year + "_" + semester type; for example, year "2" and
					// type "ZS" give "2_ZS". A null type becomes "null" in the key.
					if (item.getReferencniObjekt()
							.equals(rocnik + "_" + typUmisteni)) {
						setError(true);
						StringBuffer sb = new StringBuffer();
						if (item.getColor() != null) {
							// For an opaque colour, getRGB gives eight hex digits starting with
							// the alpha "ff". substring(2) drops that alpha, so 0xFFFF0000 becomes
							// "#ff0000". The background colour is read whenever the text colour is
							// set.
							sb.append("<font color='")
							.append("#")
							.append(Integer.toHexString(item.getColor().getRGB())
									.substring(2)).append("' ");
							sb.append("bgcolor='")
							.append("#")
							.append(Integer.toHexString(item.getBgColor().getRGB())
									.substring(2)).append("'>");
						}
						sb.append(item.getTextStr());
						if (item.getColor() != null) {
							sb.append("</font>");
						}
						vysledkyKontrol.add(sb.toString());
					}
				}
				// Tooltip and border are refreshed here because setError only stores the flag.
				refreshTooltip(vysledkyKontrol);
				refreshBorder();
			}
		}
	}

	private void refreshTooltip(List<String> vysledkyKontrol) {
		StringBuffer sb = new StringBuffer();
		if (vysledkyKontrol != null && vysledkyKontrol.size() > 0) {
			sb.append("<b>Výsledek kontrol:</b><br>");
			for (String s : vysledkyKontrol) {
				sb.append(s).append("<br>");
			}
		}
		// With no messages the tooltip becomes an empty "<html></html>" string, not null.
		setToolTipText("<html>" + sb.toString() + "</html>");
	}
	
	private void refreshBorder() {
		setBorder(GUIConstants.getUmisteniPredmetuBorder(isError));
	}

	public boolean isError() {
		return isError;
	}

	/**
	 * Only stores the flag; the border changes on the next refreshBorder or drag event.
	 */
	public void setError(boolean error) {
		this.isError = error;
	}

}
