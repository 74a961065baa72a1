/*
 * Shows schedule-check results in a Swing tool window and lets the user edit the settings of each
 * check. There are three tabs. The first lists results from the check manager, narrowed to the
 * actions selected in the schedule. The second runs a manual check on chosen criteria. The third
 * edits per-check settings and exception lists. Setters inject the managers before init() fills
 * the combo boxes and the settings table. messageReceived copies values from the check objects
 * into the fields while the shared updating flag is true, and the field listeners copy edits back
 * into the checks only when it is false. A manual run disables its button until
 * nastavManualniKontrolaResult delivers the result and enables it again.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.VybranaAkce;
import cz.zcu.stag.rozvrheditor.gui.tables.KolizeTable;
import cz.zcu.stag.rozvrheditor.gui.tables.KontrolaVyjimkyTable;
import cz.zcu.stag.rozvrheditor.gui.tables.KontrolyNastaveniTable;
import cz.zcu.stag.rozvrheditor.gui.tables.KontrolyTable;
import cz.zcu.stag.rozvrheditor.gui.tables.MyTableItemWrappedList;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.tables.adapter.KontrolaTableMouseAdapter;
import cz.zcu.stag.rozvrheditor.gui.tables.popup.KontrolaPopupProvider;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.ManualniKontrolaSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagUser;
import cz.zcu.stag.rozvrheditor.logic.comparator.KontrolaResultItemComparator;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaDobyPresunu;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaKapacitaMistnosti;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaObsazenosti;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaResult;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaTydnu;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaVyjimkyItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrola;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KolizeItem;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrharManager;
import cz.zcu.stag.rozvrheditor.messages.MessageRecipient;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;
import cz.zcu.stag.rozvrheditor.messages.types.ApplicationSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.KontrolyChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.MinorSettingsChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.PozadavkyZmenenyMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceSelectedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RozvrhMustRepaintMessage;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dom4j.Element;

/**
 * The expected order is: construct, call every setter, then init(). Construction builds the
 * widgets and listeners. The setters supply the managers that init() and the listeners call.
 */
public class ToolKontroly extends GenericToolWindow implements MessageRecipient, GUIStateSerializable, ObdobiChangedListener
{
	private JPanel mainPanel;
	private JTable kontrolyTable;
	private JTable manualKontrolyTable;
	private JComboBox kontrolaBox;
	private JComboBox fakultaBox;
	private JComboBox pracovisteBox;
	private JComboBox ownerBox;
	private JButton okButton;
	private JPanel criteriaPanel;
	private JScrollPane kontrolyScrollPanel;
	private JScrollPane kolizeScrollPanel;
	private JTable manualKolizeTable;
	private JTable kontrolyNastaveniTable;
	private JPanel settingsPanel;
	private JPanel setting0Panel;
	private JTextField kapacitaProcentField;
	private JPanel setting13Panel;
	private JTextField dobaPrejezd2Field;
	private JTextField dobaPrejezd3Field;
	private JTextField dobaPrejezd4Field;
	private JCheckBox prejizdeniUciteleBox;
	private JCheckBox prejizdeniKrouzkyBox;
	private JCheckBox prejizdeniPlanyBox;
	private JPanel setting15Panel;
	private JTextField minObsazenostField;
	private JTextField maxObsazenostField;
	private JPanel setting16Panel;
	private JTextField obvyklyTydenOdZS;
	private JTextField obvyklyTydenDoZS;
	private JTextField obvyklyTydenOdLS;
	private JTextField obvyklyTydenDoLS;
	private JPanel kontrolaGeneralSettingsPanel;
	private JPanel colorPanel;
	private JLabel colorLabel;
	private JTextField symbolEdit;
	private JPanel generalSettingsPanel;
	private JTextField pocetSloupcuEdit;
	private JCheckBox kolizeVlastnikBox;
	private JTable kontrolaVyjimkyTable;
	private JButton addVyjimkaButton;
	private JButton removeVyjimkaButton;
	private JTabbedPane tabbedPane1;
	private JCheckBox vynutitDodrzeniBox;

	/**
	 * Source of the check objects, looked up by type, and of the automatic results. It also runs
	 * manual checks. It must be set before init() or before any listener fires.
	 */
	private REKontrolyManager reKontrolyManager;
	private GUIRozvrhManager guiRozvrhManager;
	private KontrolaPopupProvider kontrolaPopupProvider;
	private RECiselnikManager reCiselnikManager;
	private RERozvrharManager reRozvrharManager;
	private CiselnikComboBoxModel pracovisteBoxModel;
	private CiselnikComboBoxModel fakultaBoxModel;
	/**
	 * Holds the most recently constructed window and is assigned in the constructor.
	 */
	private static ToolKontroly instance;
	/**
	 * Per-check settings panels, indexed by check type number. upravZobrazeniPanelu looks a panel
	 * up with getTypKontroly(), so a panel must sit at the index equal to its check's type. Most
	 * slots stay null.
	 */
	private JPanel []nastaveniPanely;
	/**
	 * True while messageReceived writes model values into the widgets. Listeners that check it
	 * return early, so those programmatic writes are not fed back into the checks as if the user
	 * had made them.
	 */
	private boolean updating = false;
	/**
	 * Editor dialog for one exception item. It is opened by the add button and by a double-click
	 * in the exception table.
	 */
	private ToolEditVyjimka toolEditVyjimka;

	public static ToolKontroly getInstance()
	{
		// Returns null until the first constructor call has run.
		return instance;
	}

	@SuppressWarnings("unused")
	public ToolKontroly()
	{
		super();
		// Builds every widget and assigns the component fields. This must come before any listener
		// is attached below, otherwise those fields would still be null.
		$$$setupUI$$$();

		// The manual tab starts out showing the checks table. nastavManualniKontrolaResult
		// switches to the collision table when a result holds collision items.
		kontrolyScrollPanel.setVisible(true);
		kolizeScrollPanel.setVisible(false);

		instance = this;

		new CallButtonOnEnterAdapter(okButton, criteriaPanel);
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// getSearchBean returns null when no check is chosen, when the chosen index maps
				// to no type, or when all three criteria are "%".
				ManualniKontrolaSearchBean searchBean = getSearchBean();
				if (searchBean == null)
				{
					JOptionPane.showMessageDialog(null, "Nelze spustit kontrolu, musi byt vybrana kontrola a alespon jedno kriterium!");
					return;
				}
				// The button stays disabled while the manager runs the check.
				// nastavManualniKontrolaResult enables it again.
				okButton.setEnabled(false);
				reKontrolyManager.spustManualniKontrolu(searchBean);
			}
		});

		kolizeVlastnikBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Written straight into the program settings without the updating guard.
				// messageReceived only changes the box when it differs from the setting.
				commonProgramSettings.setKolizeJenVlastnik(kolizeVlastnikBox.isSelected());
			}
		});

		kapacitaProcentField.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					// Fires on Enter. Text that is not an integer throws NumberFormatException,
					// which is ignored, so the check keeps its previous percentage while the field
					// shows the rejected text.
					int kapacitaProcent = Integer.valueOf(kapacitaProcentField.getText());
					((KontrolaKapacitaMistnosti)reKontrolyManager.getKontrolaByTyp(REKontrolyManager.KONTROLA_RA_KAPACITA_MISTNOSTI)).nastavKapacitaAkceMistnostiProcentVic(kapacitaProcent);
				}
				catch (NumberFormatException x)
				{
				}
			}
		});

		// One listener serves all three duration fields, so pressing Enter in any of them re-reads
		// all three plus the three checkboxes.
		ActionListener prejezdDobaListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				kontrolaDobyPresunuChanged();
			}
		};
		dobaPrejezd2Field.addActionListener(prejezdDobaListener);
		dobaPrejezd3Field.addActionListener(prejezdDobaListener);
		dobaPrejezd4Field.addActionListener(prejezdDobaListener);

		// A ChangeListener on a button fires on every change to the button model, including press,
		// arm and rollover, not just on selection. kontrolaDobyPresunuChanged can therefore run
		// several times for one click. The updating guard inside it stops the runs caused by
		// messageReceived calling setSelected.
		ChangeListener prejezdDobaChangedListener = new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				kontrolaDobyPresunuChanged();
			}
		};

		prejizdeniUciteleBox.addChangeListener(prejezdDobaChangedListener);
		prejizdeniKrouzkyBox.addChangeListener(prejezdDobaChangedListener);
		prejizdeniPlanyBox.addChangeListener(prejezdDobaChangedListener);

		// Clicking either the swatch panel or its label opens the colour dialog for the check
		// selected in the settings table. A null result, such as a cancelled dialog, changes
		// nothing. After setting the colour, the background is read back from the check rather
		// than computed here.
		MouseAdapter kontrolaColorAdapter = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e)
			{
				ObecnaKontrola kontrola = getKontrolyNastaveniTable().getSelectedKontrola();
				if (kontrola == null) return;
				Color color = ToolNastaveni.showColorDialog(colorPanel, "Vyberte barvu pro kontrolu '" + kontrola.getNazevKontroly() + "'", kontrola.getColor());
				if (color != null)
				{
					kontrola.nastavColor(color);
					colorPanel.setBackground(kontrola.getBgColor());
					colorLabel.setForeground(kontrola.getColor());
					getKontrolyNastaveniTable().repaint();
				}
			}
		};
		colorPanel.addMouseListener(kontrolaColorAdapter);
		colorLabel.addMouseListener(kontrolaColorAdapter);

		// An empty symbol is ignored and the check keeps its previous symbol. The settings table
		// is repainted because it draws each check's symbol.
		symbolEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (updating) return;
				ObecnaKontrola kontrola = getKontrolyNastaveniTable().getSelectedKontrola();
				if (kontrola == null) return;
				String symbol = symbolEdit.getText();
				if (!HelperFunctions.isEmpty(symbol))
				{
					kontrola.nastavSymbolKontroly(symbol);
					getKontrolyNastaveniTable().repaint();
				}
			}
		});

		// The column count is clamped to 1..5. For example, "9" becomes 5 and "0" or "-2" becomes
		// 1. The clamped value is written back into the field. The schedule is reset only when the
		// stored value actually changes, and non-numeric text is ignored.
		pocetSloupcuEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (updating) return;
				try
				{
					int i = Integer.valueOf(pocetSloupcuEdit.getText());
					if (i < 1) i = 1;
					if (i > 5) i = 5;
					if (commonProgramSettings.getKontrolyPocetSloupecku() != i)
					{
						commonProgramSettings.setKontrolyPocetSloupecku(i);
						GUIRozvrhManager.getInstance().resetRozvrh();
					}
					pocetSloupcuEdit.setText("" + i);
				}
				catch(NumberFormatException x)
				{
				}
			}
		});

		// Deletes every selected exception from the selected check, after a confirmation whose
		// wording depends on the count. For example, three selected items give a message ending
		// "(počet = 3)?". notifyVyjimkyChanged then reloads the table and clears its selection.
		removeVyjimkaButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ObecnaKontrola kontrola = getKontrolyNastaveniTable().getSelectedKontrola();
				List<KontrolaVyjimkyItem> result = getKontrolaVyjimkyTable().getSelectedSearchResult();
				if (kontrola == null || result == null || result.size() == 0) return;
				String s = (result.size()==1) ? "Opravdu chcete smazat vybranou výjimku?" : "Opravdu chcete smazat vybrané výjimky (počet = " + result.size() + ")?";
				if (JOptionPane.showConfirmDialog(Workspace.getInstance(), s, "Potvrzení smazání", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
				{
					for(KontrolaVyjimkyItem item : result)
						kontrola.getVyjimky().removeVyjimka(item);
					notifyVyjimkyChanged();
				}
			}
		});

		// Exceptions cannot be added for the KONTROLA_KOLIZE_CASOPROSTOR check.
		// upravZobrazeniVyjimek disables the button for that check by the same rule. Passing null
		// opens the editor for a new item, and the callback adds the edited item to the check's
		// exceptions.
		addVyjimkaButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				final ObecnaKontrola kontrola = getKontrolyNastaveniTable().getSelectedKontrola();
				if ((kontrola == null) || (kontrola.getTypKontroly() == REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR)) return;
				toolEditVyjimka.raiseForItem(null, new ToolEditVyjimka.ToolEditVyjimkaListener() {
					@Override
					public void vyjimkaEdited(KontrolaVyjimkyItem kontrolaVyjimkyItem, boolean wasNew) {
						kontrola.getVyjimky().addVyjimka(kontrolaVyjimkyItem);
					}
				});
			}
		});

		// A left double-click edits the exception in place, but only when exactly one row is
		// selected. The item is not re-added, so the callback only tells the check that its
		// exceptions changed.
		kontrolaVyjimkyTable.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if ((e.getButton() == MouseEvent.BUTTON1) && (e.getID() == MouseEvent.MOUSE_CLICKED) && (e.getClickCount() == 2))
				{
					final ObecnaKontrola kontrola = getKontrolyNastaveniTable().getSelectedKontrola();
					if (kontrola == null || kontrola.getTypKontroly() == REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR) return;
					List<KontrolaVyjimkyItem> items = getKontrolaVyjimkyTable().getSelectedSearchResult();
					if (items == null || items.size() != 1) return;
					toolEditVyjimka.raiseForItem(items.get(0), new ToolEditVyjimka.ToolEditVyjimkaListener() {
						@Override
						public void vyjimkaEdited(KontrolaVyjimkyItem kontrolaVyjimkyItem, boolean wasNew) {
							kontrola.notifyVyjimkyChanged();
						}
					});
				}
			}
		});

		// Shared by the min and max fields, so Enter in either field re-applies both. initDefaults
		// runs first, and a bound is then set only from a field that parses. An empty or invalid
		// field leaves whatever initDefaults left.
		ActionListener obsazenostActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				if (updating) return;
				KontrolaObsazenosti kontrolaObsazenosti = (KontrolaObsazenosti)reKontrolyManager.getKontrolaByTyp(REKontrolyManager.KONTROLA_RA_OBSAZENOST);
				kontrolaObsazenosti.initDefaults();
				String minStr = minObsazenostField.getText().trim();
				try
				{
					// Parsing rules: "80%" loses its suffix and sets 80 as a percentage, "15" sets
					// 15 as an absolute count, "%" alone becomes empty after stripping and sets
					// nothing, and "abc" throws NumberFormatException, which is swallowed.
					if (minStr.length() != 0)
					{
						boolean proc = false;
						if (minStr.endsWith("%"))
						{
							proc = true;
							minStr = minStr.substring(0, minStr.length()-1);
						}
						if (minStr.length() != 0)
						{
							int val = Integer.valueOf(minStr);
							kontrolaObsazenosti.nastavMinObsazenost(val);
							kontrolaObsazenosti.nastavMinJsouToProcenta(proc);
						}
					}
				}
				catch (NumberFormatException x)
				{
				}
				catch (IndexOutOfBoundsException x)
				{
				}
				// The maximum goes through the same parsing as the minimum and is independent of
				// it, so one bad field does not block the other.
				String maxStr = maxObsazenostField.getText().trim();
				try
				{
					if (maxStr.length() != 0)
					{
						boolean proc = false;
						if (maxStr.endsWith("%"))
						{
							proc = true;
							maxStr = maxStr.substring(0, maxStr.length()-1);
						}
						if (maxStr.length() != 0)
						{
							int val = Integer.valueOf(maxStr);
							kontrolaObsazenosti.nastavMaxObsazenost(val);
							kontrolaObsazenosti.nastavMaxJsouToProcenta(proc);
						}
					}
				}
				catch (NumberFormatException x)
				{
				}
				catch (IndexOutOfBoundsException x)
				{
				}
				// The manager is notified once, after both bounds are applied, even if neither
				// field parsed.
				reKontrolyManager.notifyKontrolaChanged(kontrolaObsazenosti);
			}
		};
		minObsazenostField.addActionListener(obsazenostActionListener);
		maxObsazenostField.addActionListener(obsazenostActionListener);

		// Each of the four week fields is parsed on its own. Text that fails, including empty
		// text, clears that field and passes null for it. For example, "2", "13", "" and "x" give
		// 2, 13, null, null, and the "x" field is emptied.
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				if (updating) return;
				KontrolaTydnu kontrolaTydnu = (KontrolaTydnu)reKontrolyManager.getKontrolaByTyp(REKontrolyManager.KONTROLA_RA_TYDNY);
				// initDefaults runs before nastavTydny, which then receives all four values, nulls
				// included.
				kontrolaTydnu.initDefaults();
				Integer tydenOdZS = null;
				Integer tydenDoZS = null;
				Integer tydenOdLS = null;
				Integer tydenDoLS = null;
				try
				{
					tydenOdZS = Integer.valueOf(obvyklyTydenOdZS.getText());
				}
				catch(NumberFormatException x)
				{
					obvyklyTydenOdZS.setText(null);
				}
				try
				{
					tydenDoZS = Integer.valueOf(obvyklyTydenDoZS.getText());
				}
				catch(NumberFormatException x)
				{
					obvyklyTydenDoZS.setText(null);
				}
				try
				{
					tydenOdLS = Integer.valueOf(obvyklyTydenOdLS.getText());
				}
				catch(NumberFormatException x)
				{
					obvyklyTydenOdLS.setText(null);
				}
				try
				{
					tydenDoLS = Integer.valueOf(obvyklyTydenDoLS.getText());
				}
				catch(NumberFormatException x)
				{
					obvyklyTydenDoLS.setText(null);
				}
				kontrolaTydnu.nastavTydny(tydenOdZS, tydenDoZS, tydenOdLS, tydenDoLS);
			}
		};

		obvyklyTydenOdZS.addActionListener(listener);
		obvyklyTydenDoZS.addActionListener(listener);
		obvyklyTydenOdLS.addActionListener(listener);
		obvyklyTydenDoLS.addActionListener(listener);

		// Sets whether the selected check must be obeyed. The box is disabled for the
		// KONTROLA_KOLIZE_CASOPROSTOR check, see upravZobrazeniPanelu. The repaint refreshes the
		// settings table.
		vynutitDodrzeniBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (updating) return;
				ObecnaKontrola kontrola = getKontrolyNastaveniTable().getSelectedKontrola();
				if (kontrola == null) return;
				kontrola.nastavVynutitDodrzeni(vynutitDodrzeniBox.isSelected());
				getKontrolyNastaveniTable().repaint();
			}
		});
	}

	public JPanel getMainPanel()
	{
		return mainPanel;
	}

	/**
	 * Requires kontrolaPopupProvider, reCiselnikManager and reKontrolyManager to be set first. All
	 * three result tables get the popup mouse adapter.
	 */
	public void init()
	{
		kontrolyTable.addMouseListener(new KontrolaTableMouseAdapter(getKontrolyTable(), kontrolaPopupProvider));
		manualKontrolyTable.addMouseListener(new KontrolaTableMouseAdapter(getManualniKontrolyTable(), kontrolaPopupProvider));
		manualKolizeTable.addMouseListener(new KontrolaTableMouseAdapter(getManualniKolizeTable(), kontrolaPopupProvider));
		pracovisteBoxModel.setReCiselnikManager(reCiselnikManager);
		fakultaBoxModel.setReCiselnikManager(reCiselnikManager);
		// Index 0 is a placeholder. Each later entry is a check type that both exists and allows a
		// manual check, in ascending type order. getSearchBean rebuilds this same order to turn a
		// selected index back into a type. Names are shortened to 48 characters for display only.
		kontrolaBox.removeAllItems();
		kontrolaBox.addItem(" -- nevybrána --");
		for (int i=0; i<reKontrolyManager.getPocetKontrol(); i++)
		{
			if (!REKontrolyManager.KONTROLA_EXISTUJE[i]) continue;
			if (!REKontrolyManager.LZE_MANUALNI_KONTROLA[i]) continue;
			ObecnaKontrola kontrola = reKontrolyManager.getKontrolaByTyp(i);
			kontrolaBox.addItem(StringUtils.omezDelku(kontrola.getNazevKontroly(), 48));
		}

		// The array has one slot per check type. The fixed slot indices are type numbers, so
		// getPocetKontrol() must exceed the largest of them or these assignments throw.
		nastaveniPanely = new JPanel[reKontrolyManager.getPocetKontrol()];
		nastaveniPanely[10] = setting0Panel;
		nastaveniPanely[13] = setting13Panel;
		nastaveniPanely[15] = setting15Panel;
		nastaveniPanely[16] = setting16Panel;

		// All settings panels start hidden. upravZobrazeniPanelu shows at most one at a time.
		for (int i=0; i<nastaveniPanely.length; i++)
			if (nastaveniPanely[i] != null) nastaveniPanely[i].setVisible(false);

		// Works on a copy, so removing entries does not change the manager's list. i counts
		// positions in the unfiltered list and is matched against KONTROLA_EXISTUJE, so
		// getKontroly() must be ordered by type number. A null entry is removed as well as any
		// type that does not exist.
		List<ObecnaKontrola> kontroly = new ArrayList<ObecnaKontrola>(reKontrolyManager.getKontroly());
		int i = 0;
		for(Iterator<ObecnaKontrola> it = kontroly.iterator(); it.hasNext(); )
		{
			ObecnaKontrola kontrola = it.next();
			if (kontrola == null || !REKontrolyManager.KONTROLA_EXISTUJE[i])
				it.remove();
			i++;
		}

		getKontrolyNastaveniTable().setKontrolaList(kontroly);
		// With nothing selected, upravZobrazeniPanelu shows no type-specific panel and
		// upravZobrazeniVyjimek disables both exception buttons.
		kontrolyNastaveniTable.getSelectionModel().clearSelection();
		upravZobrazeniPanelu();
		upravZobrazeniVyjimek();
	}

	/**
	 * Runs when the program period changes. It refills the faculty and department boxes from the
	 * code lists and rebuilds the owner list.
	 */
	@Override
	public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings)
	{
		// Vyřeším pracoviště a fakulty
		pracovisteBoxModel.fillModelWithValues();
		fakultaBoxModel.fillModelWithValues();

		// Vyřeším vlastníky
		reRozvrharManager.ensureCacheFilled();
		Map<String, StagUser> map = reRozvrharManager.getUserCache();
		ownerBox.removeAllItems();
		// "%" is always the first owner entry. getSearchBean treats "%" in the faculty, department
		// and owner boxes together as no criterion at all.
		ownerBox.addItem("%");
		// A null user cache leaves only "%". Otherwise the usernames taken from the cached users
		// are sorted alphabetically before they are added.
		if (map != null)
		{
			List<String> users = new ArrayList<String>(map.size());
			for (Map.Entry<String,StagUser> entry : map.entrySet())
				users.add(entry.getValue().getUsername());
			Collections.sort(users);
			for (String u : users)
				ownerBox.addItem(u);
		}
	}

	/**
	 * Called first from $$$setupUI$$$, so the custom models and table subclasses exist before the
	 * layout code adds them. The getters later cast the JTable fields to these subclasses.
	 */
	private void createUIComponents()
	{
		pracovisteBoxModel = new CiselnikComboBoxModel("PRACOVISTE", false, true, true, false);
		pracovisteBox = new JComboBox(pracovisteBoxModel);
		fakultaBoxModel = new CiselnikComboBoxModel("FAKULTA", false, true, true, false);
		fakultaBox = new JComboBox(fakultaBoxModel);
		kontrolyTable = new KontrolyTable(null);
		manualKontrolyTable = new KontrolyTable(null);
		manualKolizeTable = new KolizeTable(null);

		kontrolyNastaveniTable = new KontrolyNastaveniTable();
		// Single selection, so at most one check's settings and exceptions are shown. Events still
		// adjusting during a drag are skipped, and the panels are updated once the selection
		// settles.
		kontrolyNastaveniTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		kontrolyNastaveniTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e)
			{
				if (e.getValueIsAdjusting()) return;
				upravZobrazeniPanelu();
			}
		});

		kontrolaVyjimkyTable = new KontrolaVyjimkyTable(null);
		// Multiple selection lets the delete button remove several exceptions at once, while a
		// double-click edits only when a single row is selected.
		kontrolaVyjimkyTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		kontrolaVyjimkyTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting()) return;
				upravZobrazeniVyjimek();
			}
		});
	}

	/**
	 * Receives the outcome of a manual run. It always enables the run button again first. An empty
	 * or null item list clears both tables but does not change which table is visible.
	 */
	public void nastavManualniKontrolaResult(KontrolaResult kontrolaResult)
	{
		okButton.setEnabled(true);
		if (kontrolaResult.getItems() == null || kontrolaResult.getItems().size() == 0)
		{
			getManualniKolizeTable().setNewData(null);
			getManualniKontrolyTable().setNewData(null);
			return;
		}

		// The first item's class decides which table is shown. A KolizeItem routes the whole list
		// to the collision table, so a result is expected to hold one kind of item only.
		ObecnaKontrolaResultItem prvni = kontrolaResult.getItems().get(0);
		boolean kolize = prvni instanceof KolizeItem;

		kolizeScrollPanel.setVisible(kolize);
		kontrolyScrollPanel.setVisible(!kolize);

		// Sorts the result's own list in place, then wraps it. Each row's foreground and
		// background colours come from the check that produced the item.
		Collections.sort(kontrolaResult.getItems(), KontrolaResultItemComparator.getInstance());

		MyTableItemWrappedList<ObecnaKontrolaResultItem> wrapped = new MyTableItemWrappedList<ObecnaKontrolaResultItem>(kontrolaResult.getItems());

		for (MyWrappedTableItem it : wrapped)
		{
			ObecnaKontrola kontrola = ((ObecnaKontrolaResultItem)it.getItem()).getKontrola();
			it.setBgColor(kontrola.getBgColor());
			it.setColor(kontrola.getColor());
		}

		if (kolize)
		{
			// A raw cast, because the collision table is typed for collision items while the list
			// is typed for general result items.
			getManualniKolizeTable().setNewDataWrapped((MyTableItemWrappedList) wrapped);
			getManualniKolizeTable().getSelectionModel().clearSelection();
			getManualniKolizeTable().repaint();
		}
		else
		{
			getManualniKontrolyTable().setNewDataWrapped(wrapped);
			getManualniKontrolyTable().getSelectionModel().clearSelection();
			getManualniKontrolyTable().repaint();
		}
	}

	/**
	 * Copies the three duration fields and three checkboxes into the arrays returned by the
	 * move-time check, then notifies the manager. Slots 0, 1 and 2 follow the 2-, 3- and 4-hour
	 * fields. A field that does not parse keeps its slot's previous value. The checkbox states are
	 * always copied.
	 */
	private void kontrolaDobyPresunuChanged()
	{
		if (updating) return;

		KontrolaDobyPresunu kontrolaPresun = (KontrolaDobyPresunu)reKontrolyManager.getKontrolaByTyp(REKontrolyManager.KONTROLA_RA_DOBA_PRESUNU);
		try { kontrolaPresun.getZkraceniAkci()[0] = Integer.valueOf(dobaPrejezd2Field.getText()); } catch(NumberFormatException x) { }
		try { kontrolaPresun.getZkraceniAkci()[1] = Integer.valueOf(dobaPrejezd3Field.getText()); } catch(NumberFormatException x) { }
		try { kontrolaPresun.getZkraceniAkci()[2] = Integer.valueOf(dobaPrejezd4Field.getText()); } catch(NumberFormatException x) { }

		kontrolaPresun.getKontrolovatCo()[0] = prejizdeniUciteleBox.isSelected();
		kontrolaPresun.getKontrolovatCo()[1] = prejizdeniKrouzkyBox.isSelected();
		kontrolaPresun.getKontrolovatCo()[2] = prejizdeniPlanyBox.isSelected();

		reKontrolyManager.notifyKontrolaChanged(kontrolaPresun);
	}

	/**
	 * The add button follows the same rule as the add listener. The remove button also needs the
	 * check to have at least one exception and getSingleSearchResult to return an item.
	 */
	private void upravZobrazeniVyjimek()
	{
		ObecnaKontrola kontrola = getKontrolyNastaveniTable().getSelectedKontrola();
		KontrolaVyjimkyItem item = getKontrolaVyjimkyTable().getSingleSearchResult();
		addVyjimkaButton.setEnabled((kontrola != null) && (kontrola.getTypKontroly() != REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR));
		removeVyjimkaButton.setEnabled((kontrola != null) && (kontrola.getVyjimky().getItems().size() != 0) && (item != null) );
	}

	/**
	 * Saves the selected row before notifyDataChanged and selects it again afterwards, so the same
	 * check stays shown. A value of -1 means nothing was selected, and nothing is reselected.
	 */
	public void notifyNastaveniVyjimekChanged()
	{
		int selectedRow = getKontrolyNastaveniTable().getSelectedRow();
		getKontrolyNastaveniTable().notifyDataChanged();
		if (selectedRow != -1)
			getKontrolyNastaveniTable().getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
		upravZobrazeniPanelu();
	}

	/**
	 * Hides every settings panel, then shows only the one stored at the selected check's type
	 * index, if that slot has a panel. With no selection, the symbol field is cleared and
	 * disabled, the colour swatch is hidden, and the swatch colours fall back to white and black.
	 */
	private void upravZobrazeniPanelu()
	{
		for (int i=0; i<nastaveniPanely.length; i++)
			if (nastaveniPanely[i] != null) nastaveniPanely[i].setVisible(false);

		ObecnaKontrola kontrola = getKontrolyNastaveniTable().getSelectedKontrola();
		symbolEdit.setEnabled(kontrola != null);
		colorPanel.setVisible(kontrola != null);
		vynutitDodrzeniBox.setEnabled((kontrola != null) && (kontrola.getTypKontroly() != REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR));
		symbolEdit.setText((kontrola == null) ? "" : kontrola.getSymbolKontroly());
		vynutitDodrzeniBox.setSelected((kontrola == null) ? false : kontrola.isVynutitDodrzeni());
		colorPanel.setBackground((kontrola == null) ? Color.WHITE : kontrola.getBgColor());
		colorLabel.setForeground((kontrola == null) ? Color.BLACK : kontrola.getColor());

		if ((kontrola != null) && (nastaveniPanely[kontrola.getTypKontroly()] != null))
			nastaveniPanely[kontrola.getTypKontroly()].setVisible(true);

		// The layout is revalidated because the visible panel may have changed. The exception
		// table is then reloaded for the newly selected check.
		tabbedPane1.revalidate();
		notifyVyjimkyChanged();
	}

	public KontrolyNastaveniTable getKontrolyNastaveniTable()
	{
		return (KontrolyNastaveniTable)kontrolyNastaveniTable;
	}

	public KontrolaVyjimkyTable getKontrolaVyjimkyTable()
	{
		return (KontrolaVyjimkyTable)kontrolaVyjimkyTable;
	}

	/**
	 * Reloads the exception table from the selected check, or empties it when none is selected. It
	 * then clears the table's selection and refreshes the button states.
	 */
	public void notifyVyjimkyChanged()
	{
		ObecnaKontrola kontrola = getKontrolyNastaveniTable().getSelectedKontrola();
		getKontrolaVyjimkyTable().setNewData((kontrola == null) ? null : kontrola.getVyjimky().getItems());
		getKontrolaVyjimkyTable().clearSelection();
		upravZobrazeniVyjimek();
	}

	/**
	 * Walks the check types in the same order init() used to fill the combo, counting only
	 * qualifying types from 1. For example, if only types 3 and 7 qualify, index 1 maps to 3 and
	 * index 2 maps to 7. A chosen index beyond the qualifying count leaves the type at -1 and
	 * returns null.
	 */
	public ManualniKontrolaSearchBean getSearchBean()
	{
		if (kontrolaBox.getSelectedIndex() == 0) return null;
		ManualniKontrolaSearchBean searchBean = new ManualniKontrolaSearchBean();
		int indexBoxu = 1;
		searchBean.setKontrola(-1);
		for (int i=0; i<reKontrolyManager.getPocetKontrol(); i++)
		{
			if (!REKontrolyManager.KONTROLA_EXISTUJE[i]) continue;
			if (!REKontrolyManager.LZE_MANUALNI_KONTROLA[i]) continue;
			if (indexBoxu == kontrolaBox.getSelectedIndex())
			{
				searchBean.setKontrola(i);
				break;
			}
			indexBoxu++;
		}
		if (searchBean.getKontrola() == -1) return null;
		searchBean.setFakulta(GUIUtils.getComboBoxValue(fakultaBox));
		searchBean.setPracZkr(GUIUtils.getComboBoxValue(pracovisteBox));
		searchBean.setOwner(GUIUtils.getComboBoxValue(ownerBox));
		// The run is refused unless at least one of faculty, department or owner differs from "%".
		if ("%".equals(searchBean.getFakulta()) && "%".equals(searchBean.getPracZkr()) && "%".equals(searchBean.getOwner())) return null;
		return searchBean;
	}

	/**
	 * Fills the automatic results table. The manager's items are copied first, so the removals
	 * below do not change the manager's result.
	 */
	public void refreshData()
	{
		List<ObecnaKontrolaResultItem> items = new ArrayList<ObecnaKontrolaResultItem>(reKontrolyManager.getKontrolaResult().getItems());
		// With no action selected, every item is shown. Otherwise an item is kept if its action is
		// selected, or if its subject equals the subject of some selected action. Every other item
		// is removed.
		if (guiRozvrhManager.isJeVybranaNejakaAkce())
		{
			List<VybranaAkce> vybraneAkce = guiRozvrhManager.getVybraneAkce();
			// i advances only when an item is kept. A removal shifts the next item into position
			// i, so it is examined next.
			for (int i=0; i<items.size(); )
			{
				ObecnaKontrolaResultItem item = items.get(i);
				if (item == null) continue;
				// An item whose action exists but is not selected is not dropped here. It falls
				// through to the subject test below.
				if (item.getRozvrhovaAkce() != null && guiRozvrhManager.isAkceVybrana(item.getRozvrhovaAkce()))
				{
					// Pokud kontrola patří k akci, která je vybrána, tak ji nemažu
					i++;
				}
				else if (item.getPredmet() != null)
				{
					// Kontroly, které se neváží na RA, ale na předmět, ponechávám jen tehdy,
					// pokud předmět patří některé z vybraných akcí
					boolean jo = false;
					for(VybranaAkce akc : vybraneAkce)
					{
						if (item.getPredmet().equals(akc.getAkce().getPredmet()))
						{
							jo = true;
							break;
						}
					}
					if (jo)
					{
						i++;
						continue;
					}
					items.remove(i);
				}
				else
				{
					// Smazat jinak
					items.remove(i);
				}
			}
		}
		// The same comparator and colouring as the manual result, so both tables order and colour
		// items alike.
		Collections.sort(items, KontrolaResultItemComparator.getInstance());

		MyTableItemWrappedList<ObecnaKontrolaResultItem> wrapped = new MyTableItemWrappedList<ObecnaKontrolaResultItem>(items);

		for (MyWrappedTableItem it : wrapped)
		{
			ObecnaKontrola kontrola = ((ObecnaKontrolaResultItem)it.getItem()).getKontrola();
			it.setBgColor(kontrola.getBgColor());
			it.setColor(kontrola.getColor());
		}

		getKontrolyTable().setNewDataWrapped(wrapped);
		getKontrolyTable().getSelectionModel().clearSelection();
		getKontrolyTable().repaint();
	}

	public KontrolyTable getKontrolyTable()
	{
		return (KontrolyTable)kontrolyTable;
	}

	public KontrolyTable getManualniKontrolyTable()
	{
		return (KontrolyTable)manualKontrolyTable;
	}

	public KolizeTable getManualniKolizeTable()
	{
		return (KolizeTable)manualKolizeTable;
	}

	/**
	 * The three tests are independent, so one message can trigger several of the updates below.
	 * updating stays true for the whole method and is reset in finally even if an update throws.
	 */
	public void messageReceived(RozvrhMessage message)
	{
		updating = true;

		try
		{
			if (message instanceof ApplicationSettingsChangedMessage)
			{
				// On a settings change, each check's parameters are copied into its fields.
				// Obsazenost values get a "%" suffix when they are percentages, and a null week
				// becomes an empty field, matching what the field listeners parse back.
				kapacitaProcentField.setText("" + ((KontrolaKapacitaMistnosti)reKontrolyManager.getKontrolaByTyp(REKontrolyManager.KONTROLA_RA_KAPACITA_MISTNOSTI)).getKapacitaAkceMistnostiProcentVic());

				KontrolaDobyPresunu kontrolaPresunu = (KontrolaDobyPresunu)reKontrolyManager.getKontrolaByTyp(REKontrolyManager.KONTROLA_RA_DOBA_PRESUNU);
				dobaPrejezd2Field.setText("" + kontrolaPresunu.getZkraceniAkci()[0]);
				dobaPrejezd3Field.setText("" + kontrolaPresunu.getZkraceniAkci()[1]);
				dobaPrejezd4Field.setText("" + kontrolaPresunu.getZkraceniAkci()[2]);
				prejizdeniUciteleBox.setSelected(kontrolaPresunu.getKontrolovatCo()[0]);
				prejizdeniKrouzkyBox.setSelected(kontrolaPresunu.getKontrolovatCo()[1]);
				prejizdeniPlanyBox.setSelected(kontrolaPresunu.getKontrolovatCo()[2]);

				KontrolaObsazenosti kontrolaObsazenosti = (KontrolaObsazenosti)reKontrolyManager.getKontrolaByTyp(REKontrolyManager.KONTROLA_RA_OBSAZENOST);
				minObsazenostField.setText(kontrolaObsazenosti.getMinObsazenost() + (kontrolaObsazenosti.isMinJsouToProcenta() ? "%" : ""));
				maxObsazenostField.setText(kontrolaObsazenosti.getMaxObsazenost() + (kontrolaObsazenosti.isMaxJsouToProcenta() ? "%" : ""));

				KontrolaTydnu kontrolaTydnu = (KontrolaTydnu)reKontrolyManager.getKontrolaByTyp(REKontrolyManager.KONTROLA_RA_TYDNY);
				obvyklyTydenOdZS.setText(kontrolaTydnu.getTydenOdZS() == null ? "" : String.valueOf(kontrolaTydnu.getTydenOdZS()));
				obvyklyTydenDoZS.setText(kontrolaTydnu.getTydenDoZS() == null ? "" : String.valueOf(kontrolaTydnu.getTydenDoZS()));
				obvyklyTydenOdLS.setText(kontrolaTydnu.getTydenOdLS() == null ? "" : String.valueOf(kontrolaTydnu.getTydenOdLS()));
				obvyklyTydenDoLS.setText(kontrolaTydnu.getTydenDoLS() == null ? "" : String.valueOf(kontrolaTydnu.getTydenDoLS()));
			}

			if (message instanceof ApplicationSettingsChangedMessage || message instanceof MinorSettingsChangedMessage || message instanceof RozvrhMustRepaintMessage)
			{
				// The box is touched only when it differs from the setting. The column count is
				// written unconditionally.
				if (kolizeVlastnikBox.isSelected() != commonProgramSettings.isKolizeJenVlastnik()) kolizeVlastnikBox.setSelected(commonProgramSettings.isKolizeJenVlastnik());

				pocetSloupcuEdit.setText("" + commonProgramSettings.getKontrolyPocetSloupecku());
			}

			// These message types may change the results or the selection that refreshData filters
			// on.
			if (message instanceof KontrolyChangedMessage || message instanceof RozvrhMustRepaintMessage || message instanceof RoakceSelectedMessage || message instanceof PozadavkyZmenenyMessage)
				refreshData();
		}
		finally
		{
			updating = false;
		}
	}

	public void setReKontrolyManager(REKontrolyManager reKontrolyManager)
	{
		this.reKontrolyManager = reKontrolyManager;
	}

	/**
	 * A null element is ignored. Each table stores its state under its own child element, and
	 * loadGuiStateFromElement reads the same three names back, so the names must stay in step.
	 */
	public void saveGuiStateToElement(Element element)
	{
		if (element == null) return;
		super.saveGuiStateToElement(element);
		getKontrolyTable().saveGuiStateToElement(element.addElement("kontrolyTable"));
		getManualniKontrolyTable().saveGuiStateToElement(element.addElement("manualniKontrolyTable"));
		getManualniKolizeTable().saveGuiStateToElement(element.addElement("manualniKolizeTable"));
	}

	/**
	 * element.element returns null for a missing child in dom4j. Each table's loader then receives
	 * null.
	 */
	public void loadGuiStateFromElement(Element element)
	{
		if (element == null) return;
		super.loadGuiStateFromElement(element);
		getKontrolyTable().loadGuiStateFromElement(element.element("kontrolyTable"));
		getManualniKontrolyTable().loadGuiStateFromElement(element.element("manualniKontrolyTable"));
		getManualniKolizeTable().loadGuiStateFromElement(element.element("manualniKolizeTable"));
	}

	public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager)
	{
		this.guiRozvrhManager = guiRozvrhManager;
	}

	public void setReRozvrharManager(RERozvrharManager reRozvrharManager)
	{
		this.reRozvrharManager = reRozvrharManager;
	}

	public void setReCiselnikManager(RECiselnikManager reCiselnikManager)
	{
		this.reCiselnikManager = reCiselnikManager;
	}

	public void setKontrolaPopupProvider(KontrolaPopupProvider kontrolaPopupProvider)
	{
		this.kontrolaPopupProvider = kontrolaPopupProvider;
	}

	public void setToolEditVyjimka(ToolEditVyjimka toolEditVyjimka)
	{
		this.toolEditVyjimka = toolEditVyjimka;
	}

	/**
	 * Method generated by IntelliJ IDEA GUI Designer
	 *
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		// Must run before any layout code, because it creates the combo boxes and tables that are
		// added below.
		createUIComponents();
		final JPanel rootPanel = new JPanel();
		this.mainPanel = rootPanel;
		rootPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		final JTabbedPane tabbedPane = new JTabbedPane();
		this.tabbedPane1 = tabbedPane;
		// 1 is JTabbedPane.TOP. Tabs are added in the order Rozvrh, Manuální, Nastavení kontrol.
		tabbedPane.setTabPlacement(1);
		rootPanel.add(tabbedPane, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, new Dimension(200, 200), null));
		final JPanel rozvrhTab = new JPanel();
		rozvrhTab.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		tabbedPane.addTab("Rozvrh", null, rozvrhTab, null);
		final JScrollPane rozvrhScrollPane = new JScrollPane();
		rozvrhTab.add(rozvrhScrollPane, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
		// Reuses the table created in createUIComponents. Only the viewport width preference is
		// set here.
		final JTable rozvrhKontrolyTable = this.kontrolyTable;
		rozvrhKontrolyTable.setPreferredScrollableViewportSize(new Dimension(450, -1));
		rozvrhScrollPane.setViewportView(rozvrhKontrolyTable);
		final JPanel manualTab = new JPanel();
		manualTab.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), 0, 0, false, false));
		tabbedPane.addTab("Manuální", null, manualTab, null);
		final JPanel criteria = new JPanel();
		this.criteriaPanel = criteria;
		criteria.setLayout(new GridLayoutManager(1, 10, new Insets(0, 0, 0, 0), 2, -1, false, false));
		manualTab.add(criteria, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 1, null, null, null));
		criteria.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null, 0, 0, null, null));
		final JLabel kontrolaLabel = new JLabel();
		// Style 1 is Font.BOLD and size -1 keeps the current size, so criteria labels become bold
		// in their current font.
		Font kontrolaLabelFont = this.getFont(null, 1, -1, kontrolaLabel.getFont());
		if (kontrolaLabelFont != null) kontrolaLabel.setFont(kontrolaLabelFont);
		kontrolaLabel.setText("Kontrola");
		criteria.add(kontrolaLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
		final Spacer criteriaSpacer = new Spacer();
		criteria.add(criteriaSpacer, new GridConstraints(0, 9, 1, 1, 0, 1, 6, 1, null, null, null));
		final JComboBox kontrolaCombo = new JComboBox();
		this.kontrolaBox = kontrolaCombo;
		criteria.add(kontrolaCombo, new GridConstraints(0, 1, 1, 1, 8, 1, 2, 0, null, null, null));
		final JLabel fakultaLabel = new JLabel();
		Font fakultaLabelFont = this.getFont(null, 1, -1, fakultaLabel.getFont());
		if (fakultaLabelFont != null) fakultaLabel.setFont(fakultaLabelFont);
		fakultaLabel.setText("Fakulta");
		criteria.add(fakultaLabel, new GridConstraints(0, 2, 1, 1, 8, 0, 0, 0, null, null, null));
		criteria.add(this.fakultaBox, new GridConstraints(0, 3, 1, 1, 8, 1, 2, 0, null, null, null));
		final JLabel katedraLabel = new JLabel();
		Font katedraLabelFont = this.getFont(null, 1, -1, katedraLabel.getFont());
		if (katedraLabelFont != null) katedraLabel.setFont(katedraLabelFont);
		katedraLabel.setText("Katedra");
		criteria.add(katedraLabel, new GridConstraints(0, 4, 1, 1, 8, 0, 0, 0, null, null, null));
		criteria.add(this.pracovisteBox, new GridConstraints(0, 5, 1, 1, 8, 1, 2, 0, null, null, null));
		final JLabel vlastnikLabel = new JLabel();
		Font vlastnikLabelFont = this.getFont(null, 1, -1, vlastnikLabel.getFont());
		if (vlastnikLabelFont != null) vlastnikLabel.setFont(vlastnikLabelFont);
		vlastnikLabel.setText("Vlastník");
		criteria.add(vlastnikLabel, new GridConstraints(0, 6, 1, 1, 8, 0, 0, 0, null, null, null));
		final JComboBox ownerCombo = new JComboBox();
		this.ownerBox = ownerCombo;
		criteria.add(ownerCombo, new GridConstraints(0, 7, 1, 1, 8, 1, 2, 0, null, null, null));
		final JButton spustitButton = new JButton();
		this.okButton = spustitButton;
		spustitButton.setText("Spustit kontrolu");
		criteria.add(spustitButton, new GridConstraints(0, 8, 1, 1, 0, 1, 3, 0, null, null, null));
		final JScrollPane manualKontrolyScroll = new JScrollPane();
		this.kontrolyScrollPanel = manualKontrolyScroll;
		// The checks and collision scroll panes sit in rows 1 and 2 of the manual tab. Only one is
		// visible at a time, switched by nastavManualniKontrolaResult.
		manualTab.add(manualKontrolyScroll, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 3, null, null, null));
		final JTable manualKontrolyView = this.manualKontrolyTable;
		manualKontrolyView.setPreferredScrollableViewportSize(new Dimension(450, -1));
		manualKontrolyScroll.setViewportView(manualKontrolyView);
		final JScrollPane manualKolizeScroll = new JScrollPane();
		this.kolizeScrollPanel = manualKolizeScroll;
		manualTab.add(manualKolizeScroll, new GridConstraints(2, 0, 1, 1, 0, 3, 3, 3, null, null, null));
		final JTable manualKolizeView = this.manualKolizeTable;
		manualKolizeView.setPreferredScrollableViewportSize(new Dimension(450, -1));
		manualKolizeScroll.setViewportView(manualKolizeView);
		final JPanel nastaveniTab = new JPanel();
		nastaveniTab.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
		tabbedPane.addTab("Nastavení kontrol", null, nastaveniTab, null);
		final JScrollPane nastaveniScroll = new JScrollPane();
		nastaveniTab.add(nastaveniScroll, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, new Dimension(200, -1), new Dimension(300, -1), null));
		final JTable nastaveniTableView = this.kontrolyNastaveniTable;
		nastaveniTableView.setFillsViewportHeight(true);
		nastaveniTableView.setPreferredScrollableViewportSize(new Dimension(-1, -1));
		nastaveniScroll.setViewportView(nastaveniTableView);
		final Spacer nastaveniSpacer = new Spacer();
		nastaveniTab.add(nastaveniSpacer, new GridConstraints(0, 3, 1, 1, 0, 1, 6, 1, null, null, null));
		final JPanel nastaveniRightPanel = new JPanel();
		nastaveniRightPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		nastaveniTab.add(nastaveniRightPanel, new GridConstraints(0, 1, 1, 1, 0, 3, 3, 3, null, null, null));
		final JPanel settings = new JPanel();
		this.settingsPanel = settings;
		settings.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
		nastaveniRightPanel.add(settings, new GridConstraints(2, 0, 1, 1, 8, 2, 3, 3, null, new Dimension(100, -1), null));
		final JPanel kapacitaPanel = new JPanel();
		// The capacity panel is stored as setting0Panel, which init() places in the
		// nastaveniPanely slot for the capacity check's type.
		this.setting0Panel = kapacitaPanel;
		kapacitaPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		settings.add(kapacitaPanel, new GridConstraints(0, 1, 1, 1, 0, 3, 3, 3, null, null, null));
		final JPanel kapacitaRow = new JPanel();
		kapacitaRow.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
		kapacitaPanel.add(kapacitaRow, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
		final JLabel kapacitaLabel = new JLabel();
		kapacitaLabel.setText("plán může být o % víc");
		kapacitaLabel.setToolTipText("O kolik % může být plán akce větší než kapacita místnosti");
		kapacitaRow.add(kapacitaLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
		final JTextField kapacitaField = new JTextField();
		this.kapacitaProcentField = kapacitaField;
		// These designer defaults show until an ApplicationSettingsChangedMessage overwrites them
		// from the check objects.
		kapacitaField.setText("30");
		kapacitaField.setToolTipText("O kolik % může být plán akce větší než kapacita místnosti");
		kapacitaRow.add(kapacitaField, new GridConstraints(0, 1, 1, 1, 8, 1, 6, 0, null, new Dimension(40, -1), null));
		final Spacer kapacitaRowSpacer = new Spacer();
		kapacitaRow.add(kapacitaRowSpacer, new GridConstraints(0, 2, 1, 1, 0, 1, 6, 1, null, null, null));
		final Spacer kapacitaSpacer = new Spacer();
		kapacitaPanel.add(kapacitaSpacer, new GridConstraints(1, 0, 1, 1, 0, 2, 1, 6, null, null, null));
		final JPanel presunPanel = new JPanel();
		this.setting13Panel = presunPanel;
		presunPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		settings.add(presunPanel, new GridConstraints(0, 2, 1, 1, 0, 3, 3, 3, null, null, null));
		final JPanel presunGrid = new JPanel();
		presunGrid.setLayout(new GridLayoutManager(3, 5, new Insets(0, 0, 0, 0), 3, 0, false, false));
		presunPanel.add(presunGrid, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
		final JLabel presun2Label = new JLabel();
		presun2Label.setText("2 hodinové akce o");
		presun2Label.setToolTipText("O kolik minut ve skutečnosti obvykle trvají 2 hodinové akce méně (než je přesně jejich vyměřený čas dle časové řady)? Obvykle se nedělá přestávka...");
		presunGrid.add(presun2Label, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
		final JTextField presun2Field = new JTextField();
		this.dobaPrejezd2Field = presun2Field;
		presun2Field.setText("10");
		presun2Field.setToolTipText("O kolik minut ve skutečnosti obvykle trvají 2 hodinové akce méně (než je přesně jejich vyměřený čas dle časové řady)? Obvykle se nedělá přestávka...");
		presunGrid.add(presun2Field, new GridConstraints(0, 1, 1, 1, 8, 1, 6, 0, null, new Dimension(40, -1), null));
		final Spacer presunGridSpacer = new Spacer();
		presunGrid.add(presunGridSpacer, new GridConstraints(0, 4, 1, 1, 0, 1, 6, 1, null, null, null));
		final JLabel presun2MinLabel = new JLabel();
		presun2MinLabel.setText("min. kratší");
		presunGrid.add(presun2MinLabel, new GridConstraints(0, 2, 1, 1, 8, 0, 0, 0, null, null, null));
		final JLabel presun3Label = new JLabel();
		presun3Label.setText("3 hodinové akce o");
		presun3Label.setToolTipText("O kolik minut ve skutečnosti obvykle trvají 3 hodinové akce méně (než je přesně jejich vyměřený čas dle časové řady)?");
		presunGrid.add(presun3Label, new GridConstraints(1, 0, 1, 1, 8, 0, 0, 0, null, null, null));
		final JTextField presun3Field = new JTextField();
		this.dobaPrejezd3Field = presun3Field;
		presun3Field.setText("10");
		presun3Field.setToolTipText("O kolik minut ve skutečnosti obvykle trvají 3 hodinové akce méně (než je přesně jejich vyměřený čas dle časové řady)?");
		presunGrid.add(presun3Field, new GridConstraints(1, 1, 1, 1, 8, 1, 6, 0, null, new Dimension(40, -1), null));
		final JLabel presun3MinLabel = new JLabel();
		presun3MinLabel.setText("min. kratší");
		presunGrid.add(presun3MinLabel, new GridConstraints(1, 2, 1, 1, 8, 0, 0, 0, null, null, null));
		final JLabel presun4Label = new JLabel();
		presun4Label.setText("4 hodinové akce o");
		presun4Label.setToolTipText("O kolik minut ve skutečnosti obvykle trvají 4 hodinové akce méně (než je přesně jejich vyměřený čas dle časové řady)?");
		presunGrid.add(presun4Label, new GridConstraints(2, 0, 1, 1, 8, 0, 0, 0, null, null, null));
		final JTextField presun4Field = new JTextField();
		this.dobaPrejezd4Field = presun4Field;
		presun4Field.setText("10");
		presun4Field.setToolTipText("O kolik minut ve skutečnosti obvykle trvají 4 hodinové akce méně (než je přesně jejich vyměřený čas dle časové řady)?");
		presunGrid.add(presun4Field, new GridConstraints(2, 1, 1, 1, 8, 1, 6, 0, null, new Dimension(40, -1), null));
		final JLabel presun4MinLabel = new JLabel();
		presun4MinLabel.setText("min. kratší");
		presunGrid.add(presun4MinLabel, new GridConstraints(2, 2, 1, 1, 8, 0, 0, 0, null, null, null));
		final JCheckBox uciteleCheck = new JCheckBox();
		this.prejizdeniUciteleBox = uciteleCheck;
		uciteleCheck.setText("Učitelé");
		uciteleCheck.setToolTipText("Zde kontrolovat doby přejíždění v rozvrhu učitelů");
		presunGrid.add(uciteleCheck, new GridConstraints(0, 3, 1, 1, 8, 0, 3, 0, null, null, null));
		final JCheckBox krouzkyCheck = new JCheckBox();
		this.prejizdeniKrouzkyBox = krouzkyCheck;
		krouzkyCheck.setText("Kroužky");
		krouzkyCheck.setToolTipText("Zde kontrolovat doby přejíždění v rozvrhu kroužků");
		presunGrid.add(krouzkyCheck, new GridConstraints(1, 3, 1, 1, 8, 0, 3, 0, null, null, null));
		final JCheckBox planyCheck = new JCheckBox();
		this.prejizdeniPlanyBox = planyCheck;
		planyCheck.setSelected(false);
		planyCheck.setText("Plány");
		planyCheck.setToolTipText("Zde kontrolovat doby přejíždění v rozvrhu studijních plánů");
		presunGrid.add(planyCheck, new GridConstraints(2, 3, 1, 1, 8, 0, 3, 0, null, null, null));
		final Spacer presunSpacer = new Spacer();
		presunPanel.add(presunSpacer, new GridConstraints(1, 0, 1, 1, 0, 2, 1, 6, null, null, null));
		final JPanel obsazenostPanel = new JPanel();
		this.setting15Panel = obsazenostPanel;
		obsazenostPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		settings.add(obsazenostPanel, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
		final JPanel obsazenostGrid = new JPanel();
		obsazenostGrid.setLayout(new GridLayoutManager(2, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
		obsazenostPanel.add(obsazenostGrid, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
		final JLabel minObsazenostLabel = new JLabel();
		minObsazenostLabel.setText("Minimální obsazenost");
		minObsazenostLabel.setToolTipText("Zadejte buď absolutní počet (číslo) a nebo počet % (číslo zakončené %) - jaké je minimální požadované obsazení akce. Bude-li akce méně obsazená, zobrazí se varování");
		obsazenostGrid.add(minObsazenostLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
		final JTextField minField = new JTextField();
		this.minObsazenostField = minField;
		minField.setText("0");
		minField.setToolTipText("Zadejte požadovanou minimální obsazenost akce. Bude-li akce obsazena méně, zobrazí se kontrola. Lze zadat buď přímo hodnotu a nebo číslo s % na konci (udává pak procentuální obsazenost vůči plánu akce)");
		obsazenostGrid.add(minField, new GridConstraints(0, 1, 1, 1, 8, 1, 6, 0, null, new Dimension(40, -1), null));
		final Spacer obsazenostGridSpacer = new Spacer();
		obsazenostGrid.add(obsazenostGridSpacer, new GridConstraints(0, 2, 1, 1, 0, 1, 6, 1, null, null, null));
		final JLabel maxObsazenostLabel = new JLabel();
		maxObsazenostLabel.setText("Maximální obsazenost");
		maxObsazenostLabel.setToolTipText("Zadejte buď absolutní počet (číslo) a nebo počet % (číslo zakončené %) - jaké je maximální požadované obsazení akce. Bude-li akce obsazenější, zobrazí se varování");
		obsazenostGrid.add(maxObsazenostLabel, new GridConstraints(1, 0, 1, 1, 8, 0, 0, 0, null, null, null));
		final JTextField maxField = new JTextField();
		this.maxObsazenostField = maxField;
		// The percent suffix follows the format the obsazenost listener parses.
		maxField.setText("100%");
		maxField.setToolTipText("Zadejte požadovanou maximální obsazenost akce. Bude-li akce obsazena více, zobrazí se kontrola. Lze zadat buď přímo hodnotu a nebo číslo s % na konci (udává pak procentuální obsazenost vůči plánu akce)");
		obsazenostGrid.add(maxField, new GridConstraints(1, 1, 1, 1, 8, 1, 6, 0, null, new Dimension(40, -1), null));
		final Spacer obsazenostSpacer = new Spacer();
		obsazenostPanel.add(obsazenostSpacer, new GridConstraints(1, 0, 1, 1, 0, 2, 1, 6, null, null, null));
		final JPanel tydnyPanel = new JPanel();
		this.setting16Panel = tydnyPanel;
		tydnyPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		settings.add(tydnyPanel, new GridConstraints(0, 3, 1, 1, 0, 3, 3, 3, null, null, null));
		final JPanel tydnyGrid = new JPanel();
		tydnyGrid.setLayout(new GridLayoutManager(4, 3, new Insets(0, 0, 0, 0), -1, 0, false, false));
		tydnyPanel.add(tydnyGrid, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
		final JLabel odZSLabel = new JLabel();
		odZSLabel.setText("ZS - Týden OD");
		odZSLabel.setToolTipText("Obvyklý týden OD v ZIMNÍM semestru");
		tydnyGrid.add(odZSLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
		final JTextField odZSField = new JTextField();
		this.obvyklyTydenOdZS = odZSField;
		odZSField.setText("");
		odZSField.setToolTipText("Obvyklý týden OD v ZIMNÍM semestru");
		tydnyGrid.add(odZSField, new GridConstraints(0, 1, 1, 1, 8, 1, 6, 0, null, new Dimension(40, -1), null));
		final Spacer odZSSpacer = new Spacer();
		tydnyGrid.add(odZSSpacer, new GridConstraints(0, 2, 1, 1, 0, 1, 6, 1, null, null, null));
		final JLabel doZSLabel = new JLabel();
		doZSLabel.setText("ZS - Týden DO");
		doZSLabel.setToolTipText("Obvyklý týden DO v ZIMNÍM semestru");
		tydnyGrid.add(doZSLabel, new GridConstraints(1, 0, 1, 1, 8, 0, 0, 0, null, null, null));
		final JTextField doZSField = new JTextField();
		this.obvyklyTydenDoZS = doZSField;
		doZSField.setText("");
		doZSField.setToolTipText("Obvyklý týden DO v ZIMNÍM semestru");
		tydnyGrid.add(doZSField, new GridConstraints(1, 1, 1, 1, 8, 1, 6, 0, null, new Dimension(40, -1), null));
		final Spacer doZSSpacer = new Spacer();
		tydnyGrid.add(doZSSpacer, new GridConstraints(1, 2, 1, 1, 0, 1, 6, 1, null, null, null));
		final JLabel odLSLabel = new JLabel();
		odLSLabel.setText("LS - Týden OD");
		odLSLabel.setToolTipText("Obvyklý týden OD v LETNÍM semestru");
		tydnyGrid.add(odLSLabel, new GridConstraints(2, 0, 1, 1, 8, 0, 0, 0, null, null, null));
		final JTextField odLSField = new JTextField();
		this.obvyklyTydenOdLS = odLSField;
		odLSField.setText("");
		odLSField.setToolTipText("Obvyklý týden OD v LETNÍM semestru");
		tydnyGrid.add(odLSField, new GridConstraints(2, 1, 1, 1, 8, 1, 6, 0, null, new Dimension(40, -1), null));
		final Spacer odLSSpacer = new Spacer();
		tydnyGrid.add(odLSSpacer, new GridConstraints(2, 2, 1, 1, 0, 1, 6, 1, null, null, null));
		final JLabel doLSLabel = new JLabel();
		doLSLabel.setText("LS - Týden DO");
		doLSLabel.setToolTipText("Obvyklý týden DO v LETNÍM semestru");
		tydnyGrid.add(doLSLabel, new GridConstraints(3, 0, 1, 1, 8, 0, 0, 0, null, null, null));
		final JTextField doLSField = new JTextField();
		this.obvyklyTydenDoLS = doLSField;
		doLSField.setText("");
		doLSField.setToolTipText("Obvyklý týden DO v LETNÍM semestru");
		tydnyGrid.add(doLSField, new GridConstraints(3, 1, 1, 1, 8, 1, 6, 0, null, new Dimension(40, -1), null));
		final Spacer doLSSpacer = new Spacer();
		tydnyGrid.add(doLSSpacer, new GridConstraints(3, 2, 1, 1, 0, 1, 6, 1, null, null, null));
		final Spacer tydnySpacer = new Spacer();
		tydnyPanel.add(tydnySpacer, new GridConstraints(1, 0, 1, 1, 0, 2, 1, 6, null, null, null));
		final JPanel kontrolaGeneral = new JPanel();
		this.kontrolaGeneralSettingsPanel = kontrolaGeneral;
		kontrolaGeneral.setLayout(new GridLayoutManager(3, 2, new Insets(0, 2, 0, 0), 5, 0, false, false));
		nastaveniRightPanel.add(kontrolaGeneral, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 1, null, null, null));
		final Spacer kontrolaGeneralSpacer = new Spacer();
		kontrolaGeneral.add(kontrolaGeneralSpacer, new GridConstraints(0, 1, 1, 1, 0, 1, 6, 1, null, null, null));
		final JPanel symbolRow = new JPanel();
		symbolRow.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 5, 0, false, false));
		kontrolaGeneral.add(symbolRow, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
		final JLabel symbolLabel = new JLabel();
		symbolLabel.setText("Chybový symbol");
		symbolRow.add(symbolLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
		final JTextField symbolField = new JTextField();
		this.symbolEdit = symbolField;
		symbolRow.add(symbolField, new GridConstraints(0, 1, 1, 1, 0, 0, 2, 0, null, new Dimension(30, -1), null));
		final JPanel barvaRow = new JPanel();
		barvaRow.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), 5, 0, false, false));
		kontrolaGeneral.add(barvaRow, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 3, null, null, null));
		final JLabel barvaLabel = new JLabel();
		barvaLabel.setText("Chybová barva");
		barvaRow.add(barvaLabel, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
		final JPanel barvaPanel = new JPanel();
		this.colorPanel = barvaPanel;
		barvaPanel.setLayout(new BorderLayout(0, 0));
		barvaRow.add(barvaPanel, new GridConstraints(0, 1, 1, 1, 0, 1, 3, 3, new Dimension(-1, 20), new Dimension(-1, 20), new Dimension(-1, 20)));
		barvaPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black), null, 0, 0, null, null));
		final JLabel barvaTextLabel = new JLabel();
		this.colorLabel = barvaTextLabel;
		barvaTextLabel.setHorizontalAlignment(0);
		barvaTextLabel.setText("Barva");
		barvaTextLabel.setVerticalAlignment(0);
		barvaPanel.add(barvaTextLabel, BorderLayout.CENTER);
		final JCheckBox vynutitCheck = new JCheckBox();
		this.vynutitDodrzeniBox = vynutitCheck;
		vynutitCheck.setText("Vynutit dodržení kontroly");
		vynutitCheck.setToolTipText("Je-li zaškrtnuto, aplikace NEDOVOLÍ uložit do databáze rozvrhové akce, které nevyhovují této kontrole.");
		kontrolaGeneral.add(vynutitCheck, new GridConstraints(2, 0, 1, 1, 8, 0, 3, 0, null, null, null));
		final JPanel general = new JPanel();
		this.generalSettingsPanel = general;
		general.setLayout(new GridLayoutManager(2, 3, new Insets(2, 2, 0, 0), 5, 0, false, false));
		nastaveniRightPanel.add(general, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 1, null, null, null));
		general.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null, 0, 0, null, null));
		final JLabel sloupcuLabel = new JLabel();
		sloupcuLabel.setText("Sloupečků kontrol v RA");
		sloupcuLabel.setToolTipText("Na levé straně rozvrhové akce se zobrazují kolečka s kontrolami a kolizemi. Zde můžete změnit počet sloupců, ve kterých se kolečka zobrazují.\\n Čím více sloupců, tím více jich bude moct být zobrazeno najednou, ale naopak bude zabráno více místa a akce mohou být širší");
		general.add(sloupcuLabel, new GridConstraints(1, 0, 1, 1, 8, 0, 0, 0, null, null, null));
		final JTextField sloupcuField = new JTextField();
		this.pocetSloupcuEdit = sloupcuField;
		general.add(sloupcuField, new GridConstraints(1, 1, 1, 1, 8, 0, 2, 0, null, new Dimension(30, -1), null));
		final Spacer generalSpacer = new Spacer();
		general.add(generalSpacer, new GridConstraints(1, 2, 1, 1, 0, 1, 6, 1, null, null, null));
		final JCheckBox vlastnikCheck = new JCheckBox();
		this.kolizeVlastnikBox = vlastnikCheck;
		vlastnikCheck.setText("Kolize jen mezi akcemi se stejným vlastníkem");
		vlastnikCheck.setToolTipText("Je-li vybráno, detekuje kolize jen mezi akcemi se stejným vlastníkem (netýká se kolizí časoprostoru)");
		general.add(vlastnikCheck, new GridConstraints(0, 0, 1, 2, 8, 0, 3, 0, null, null, null));
		final JPanel vyjimkyPanel = new JPanel();
		vyjimkyPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
		nastaveniTab.add(vyjimkyPanel, new GridConstraints(0, 2, 1, 1, 0, 3, 3, 3, null, null, null));
		vyjimkyPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Výjimky", 0, 0, null, null));
		final JScrollPane vyjimkyScroll = new JScrollPane();
		vyjimkyPanel.add(vyjimkyScroll, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, new Dimension(150, 50), new Dimension(500, -1), null));
		final JTable vyjimkyTableView = this.kontrolaVyjimkyTable;
		vyjimkyTableView.setFillsViewportHeight(true);
		vyjimkyTableView.setPreferredScrollableViewportSize(new Dimension(-1, -1));
		vyjimkyScroll.setViewportView(vyjimkyTableView);
		final JPanel vyjimkyButtons = new JPanel();
		vyjimkyButtons.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, 1, false, false));
		vyjimkyPanel.add(vyjimkyButtons, new GridConstraints(0, 1, 1, 1, 8, 2, 3, 7, null, null, new Dimension(32, -1)));
		final JButton addButton = new JButton();
		this.addVyjimkaButton = addButton;
		// Both exception buttons start disabled, and upravZobrazeniVyjimek enables them once a
		// check and an item are selected.
		addButton.setEnabled(false);
		addButton.setIcon(new ImageIcon(this.getClass().getResource("/icons/add.png")));
		addButton.setText("");
		vyjimkyButtons.add(addButton, new GridConstraints(0, 0, 1, 1, 0, 1, 3, 0, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
		final Spacer vyjimkyButtonsSpacer = new Spacer();
		vyjimkyButtons.add(vyjimkyButtonsSpacer, new GridConstraints(2, 0, 1, 1, 0, 2, 1, 6, null, null, null));
		final JButton deleteButton = new JButton();
		this.removeVyjimkaButton = deleteButton;
		deleteButton.setEnabled(false);
		deleteButton.setIcon(new ImageIcon(this.getClass().getResource("/icons/delete.png")));
		deleteButton.setText("");
		vyjimkyButtons.add(deleteButton, new GridConstraints(1, 0, 1, 1, 0, 1, 3, 0, new Dimension(24, 24), new Dimension(24, 24), new Dimension(24, 24)));
	}

	/**
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$() {
		// Returns the same panel as getMainPanel.
		return mainPanel;
	}

	/**
	 * @noinspection ALL
	 */
	private Font getFont(final String fontName, final int style, final int size, final Font currentFont) {
		// A null current font yields null, and the callers then keep the label's font. A named
		// font is used only if it can display 'a' and '1'. Otherwise the current font's name is
		// kept. A negative style or size keeps the current one.
		if(currentFont == null) return null;
		final String resultName;
		if(fontName == null){
			resultName = currentFont.getName();
		}else{
			Font testFont = new Font(fontName, Font.PLAIN, 10);
			resultName = !testFont.canDisplay('a') || !testFont.canDisplay('1')
				? currentFont.getName() : fontName;
		}
		return new Font(resultName, style >= 0 ? style : currentFont.getStyle(), size >= 0 ? size : currentFont.getSize());
	}
}
