/*
 * Shows one study plan as a grey panel: its name and identifier, an optional red read-only notice,
 * then a row of year panels with 10-pixel spacers between them, and a glue cell that takes up the
 * leftover space. The panel is also its own drop target. dragEnter checks the dragged data against
 * the plan's year rules and tints the background. drop first tries a subject placement and then a
 * list of subject variants, asking the user for a block where needed before handing the result to
 * the plan manager. A forced read-only view rejects every drag and drop.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.predmety_planu;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPERocnik;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBlokuUpdateBean;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.dnd.PredmetVariantaTransferable;
import cz.zcu.stag.planeditor.beans.dnd.UmisteniPredmetuTransferable;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.SPEGuiUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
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
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Odpovida vizualizaci jednoho planu.
 * 
 */
@SuppressWarnings("serial")
public class PlanPredmetyPanel extends JPanel implements DropTargetListener
{
	private Logger logger = Logger.getLogger(PlanPredmetyPanel.class);
	/**
	 * Read once when the panel is created, so a later change of log level does not affect this
	 * panel's debug output.
	 */
	private boolean isDebugEnabled = logger.isDebugEnabled();

	private static final Color PLAN_COLOR_FOREGROUND_DEFAULT = Color.BLACK;
	private static final Color PLAN_COLOR_BACKGROUND_DEFAULT = new Color(222, 222, 222);
	private static final Color PLAN_COLOR_BORDER_DEFAULT = PLAN_COLOR_FOREGROUND_DEFAULT;

	/** vizualizovany plan */
	private SPEVizualizace vizualizace;

	/** vyskakovacie menu */
	JPopupMenu popupMenu;
	/* DnD */
	DropTarget dropTarget = null;
	SortedMap<String, SPESkupinaSegmentu> skupiny = new TreeMap<String, SPESkupinaSegmentu>();

	/**
	 * Vytvori panel pro prezentaci daneho planu. Jednotlive roky jsou rozdeleny
	 * horizontalne, jednotlive bloky a semestry vertikalne.
	 * 
	 * @param vizualizace
	 *            studijni plan k zobrazeni.
	 */
	public PlanPredmetyPanel(SPEVizualizace vizualizace)
	{
		super(null);
		setLayout(new GridBagLayout());
		this.vizualizace = vizualizace;
		setupComponents(vizualizace);

		// Registered after the components are built; the panel listens to its own drop target.
		dropTarget = new DropTarget(this, this);
	}

	/**
	 * Vlastni vykresleni
	 * 
	 * @param vizualizace
	 */
	private void setupComponents(SPEVizualizace vizualizace)
	{
		setBackground(PLAN_COLOR_BACKGROUND_DEFAULT);
		setBorder(new EmptyBorder(10, 10, 0, 0));

		// nazev planu + popis
		JLabel planLabel = new JLabel("Studijní plán: " + StringUtils.defaultString(vizualizace.getPlan().getNazev()));
		planLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Header rows stack in one full-width column: row 0 holds the name, row 1 the identifier,
		// and the read-only notice, if shown, takes row 2.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		add(planLabel, c);
		c.gridy = 1;
		add(new JLabel(vizualizace.getPlan().getIdentifikator()), c);

		if (vizualizace.isReadonlyForce())
		{
			StringBuilder readOnlyText = new StringBuilder("Plán zobrazen jen pro čtení");
			if (vizualizace.getPlan().isAfterDeadline())
			{
				// The deadline is appended only when the plan is past it, formatted as
				// day.month.year.
				readOnlyText.append(", úpravy plánu byly povoleny do ").append(
						new SimpleDateFormat("dd.MM.yyyy").format(vizualizace.getPlan().getDeadline()));
			}
			readOnlyText.append(".");

			JLabel readOnlyLabel = new JLabel(readOnlyText.toString());
			// Bold and 15 percent larger than the label's font, so a 12-point font becomes 13.8
			// points.
			readOnlyLabel.setFont(readOnlyLabel.getFont().deriveFont(Font.BOLD, readOnlyLabel.getFont().getSize()
					* 1.15f));
			readOnlyLabel.setForeground(Color.RED);
			++c.gridy;
			add(readOnlyLabel, c);
			readOnlyLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

			setForeground(GUIConstants.READ_ONLY_COLOR);
		}

		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(6, 0, 0, 0);
		++c.gridy; // lezeme na dalsi radek
		// Width 1 gives each year panel and each spacer its own column in the row below the
		// header.
		c.gridwidth = 1; // jednotlive sloupce

		int i = 0;
		for (SPERocnik rocnik : vizualizace.getSpeRocniky())
		{
			RocnikPanel rocnikPanel = new RocnikPanel(vizualizace, rocnik);
			// Columns alternate between year panels and spacers: year k goes to column 2k and its
			// spacer to 2k+1, so three years use columns 0 to 5.
			c.gridx = i++;
			add(rocnikPanel, c);
			c.gridx = i++;
			add(Box.createRigidArea(new Dimension(10, 0)), c);
		}

		// With both weights at 1, this glue cell absorbs all extra width and height, which keeps
		// the header and years pinned to the top-left corner.
		c.fill = GridBagConstraints.BOTH;
		++c.gridy; // lezeme na dalsi radek
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1;
		c.weighty = 1;
		add(Box.createGlue(), c);
	}

	@Override
	public void dragEnter(DropTargetDragEvent dtde)
	{
		// Checked first, so a read-only plan never gets the drag tint.
		if (vizualizace.isReadonlyForce())
		{
			dtde.rejectDrag();
			return;
		}

		// Either payload kind is enough to accept the drag, and the highlight then stays until
		// dragExit or drop resets it.
		if (acceptsUmisteni(dtde.getTransferable()) || acceptsPredVarianta(dtde.getTransferable()))
		{
			dtde.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
			setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND_DND);
		}
		else
		{
			dtde.rejectDrag();
		}
	}

	@SuppressWarnings("unchecked")
	private boolean acceptsPredVarianta(Transferable transferable)
	{
		try
		{
			if (!transferable.isDataFlavorSupported(PredmetVariantaTransferable.PREDMET_VARIANTA_DATA_FLAVOR))
				return false;

			// The list's element type is not checked here, so the year check receives whatever
			// list the transferable holds.
			List<PredmetVarianta> predmety = (List<PredmetVarianta>) transferable
					.getTransferData(PredmetVariantaTransferable.PREDMET_VARIANTA_DATA_FLAVOR);

			return SPEStaticAccess.getInstance().getDndKontrolyManager().kontrolaRoku(predmety,
					vizualizace.getPlan());
		} catch (Exception e)
		{
			// Any failure while reading or checking the data rejects the drag instead of letting
			// the exception escape the drag handler.
			return false;
		}
	}

	private boolean acceptsUmisteni(Transferable transferable)
	{
		try
		{
			if (!transferable.isDataFlavorSupported(UmisteniPredmetuTransferable.UMISTENI_DATA_FLAVOR))
				return false;

			SPEUmisteniPredmetuVBloku puvodniUmisteni = (SPEUmisteniPredmetuVBloku) transferable
					.getTransferData(UmisteniPredmetuTransferable.UMISTENI_DATA_FLAVOR);

			return SPEStaticAccess.getInstance().getDndKontrolyManager().kontrolaRoku(puvodniUmisteni,
					vizualizace.getPlan());
		} catch (Exception e)
		{
			return false;
		}
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde)
	{
		// je jedno co som, vazne je to co chcem prijat
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde)
	{
		// je jedno co som, vazne je to co chcem prijat
	}

	@Override
	public void dragExit(DropTargetEvent dte)
	{
		setBackground(PLAN_COLOR_BACKGROUND_DEFAULT);
	}

	@Override
	public void drop(DropTargetDropEvent dtde)
	{
		// The tint is cleared here as well as in dragExit, because a completed drop must also
		// restore the default colour.
		setBackground(PLAN_COLOR_BACKGROUND_DEFAULT);
		if (vizualizace.isReadonlyForce())
		{
			dtde.rejectDrop();
			return;
		}

		// The variant handler runs only when the placement handler reports no success, for example
		// when the data holds no placement or the block choice was cancelled.
		boolean success = dropUmisteniPredmetu(dtde);
		if (!success)
		{
			success = dropPredmetyVarianty(dtde);
		}

		dtde.dropComplete(success);
	}

	private boolean dropUmisteniPredmetu(DropTargetDropEvent dtde)
	{
		SPEUmisteniPredmetuVBloku umisteni = UmisteniPredmetuTransferable.getUmisteniFromTransferable(dtde
				.getTransferable());
		if (umisteni == null)
			return false;

		// KONTROLA ULOZENI
		SPEUmisteniPredmetuVBlokuUpdateBean noveUmisteni = new SPEUmisteniPredmetuVBlokuUpdateBean(umisteni);
		// A drop on the plan panel rather than on a year clears the year and semester of the
		// placement.
		noveUmisteni.setNewRocnik(null);
		noveUmisteni.setNewSemestr(null);
		// If the placement's block does not belong to this plan, the user must choose one, and
		// cancelling ends this handler unsuccessfully.
		if (!vizualizace.getPlan().getSpeBloky().containsValue(umisteni.getSpeBlok()))
		{
			SPEBlok newBlok = SPEGuiUtils.zobrazitVyberBloku(this, vizualizace);
			if (newBlok == null)
				return false;
			noveUmisteni.setNewBlok(newBlok);
		}
		if (SPEStaticAccess.getInstance().getDndKontrolyManager()
				.kontrolaUmisteni(noveUmisteni, vizualizace))
		{
			SPEStaticAccess.getInstance().getPlanManager().ulozitUmisteniPredmetu(noveUmisteni, vizualizace.getPlan());
		}

		// True is returned once a placement was read and a block settled, whether or not the check
		// allowed it to be saved.
		return true;
	}

	private boolean dropPredmetyVarianty(DropTargetDropEvent dtde)
	{
		List<PredmetVarianta> acceptPredmety = PredmetVariantaTransferable.getPredVariantyFromTransferable(dtde
				.getTransferable());
		// A payload without subject variants (such as a placement whose block choice was cancelled)
		// is no drop of variants, so the block is not asked for again.
		if (acceptPredmety == null)
			return false;

		// KONTROLA ULOZENI
		SPEBlok cilovyBlok = SPEGuiUtils.zobrazitVyberBloku(this, vizualizace);
		// Cancelling the block dialog ends the drop unsuccessfully without adding anything.
		if (acceptPredmety == null || cilovyBlok == null)
			return false;

		if (isDebugEnabled)
			logger.debug("prijimam predmety: " + acceptPredmety);

		// The variants go into the chosen block with no year and no semester, matching how the
		// placement path clears them.
		SPEStaticAccess.getInstance().getPlanManager()
				.pridatPredmet(acceptPredmety, vizualizace.getPlan(), cilovyBlok, null, null);

		return true;
	}

	/**
	 * Vraci aktualni vizualizaci planu.
	 * 
	 * @return
	 */
	public SPEVizualizace getVizualizace()
	{
		// Returns the visualization passed to the constructor, since the field is not reassigned
		// anywhere in this class.
		return vizualizace;
	}
}
