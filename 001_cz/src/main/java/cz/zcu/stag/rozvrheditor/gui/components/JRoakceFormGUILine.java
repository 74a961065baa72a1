/*
 * Binds one row of Swing controls to a JRoakceFormLine data object, either on the schedule-action
 * form or as one block of the template editor. The public component fields and both search tools
 * must be set before init(), which dereferences them. init() builds the component lists, wires the
 * listeners and equalizes heights, and installs focus-lost handlers that auto-fill capacity and
 * the only possible room. saveToLine and loadFromLine copy values between the controls and the
 * current line object, and setRoakceFormLine saves into the old line before switching. The shared
 * controls (time series, teacher, contact, note, url, owner) are read or written only while the
 * row is selected, and selection and row type decide the background color through updateColor.
 */
package cz.zcu.stag.rozvrheditor.gui.components;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.SablonaTable;
import cz.zcu.stag.rozvrheditor.gui.tools.SearchMistnost;
import cz.zcu.stag.rozvrheditor.gui.tools.SearchPredmet;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolVyberSablonu;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagUser;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.managers.REKalendarManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.joda.time.LocalDate;

/**
 * Jedná se o jeden řádek na formuláři rozvrhových akcí, nebo jeden blok ze záložkou editace šablony.
 */
public class JRoakceFormGUILine {
	
	/**
	 * Velikost komponent na řádku formuláře.
	 */
	public static final int LINE_COMP_SIZE = 24;

	/**
	 * Pole pro název šablony v případě editace šablony.
	 */
	public JTextField templateNameField;
	
	/**
	 * Tlačítko dialogu s výběrem šablony v případě provádění akcí.
	 */
	public JButton templateButton;
	
	/**
	 * Public controls are never created in this class and must be assigned before init(), which
	 * dereferences all of them; only podilNaVyuceField and vyucHodField are null-checked wherever
	 * they are used.
	 */
	public JComboBox pracovisteBox;
	public JSuggestorTextField predmetField;
	public JComboBox typAkceBox;
	public JComboBox budovaBox;
	public JSuggestorTextField mistnostField;
	public JTextField planField;
	public JComboBox denBox;
	public JTextField hodVyucOdField;
	public JTextField hodVyucDoField;
	public JComboBox typTydneBox;
	public JTextField obsazeniField;
	public JTextField tydenOdField;
	public JTextField tydenDoField;
	public JComboBox platnostBox;
	public JComboBox casovaRadaBox;
	public JTextField grupaField;
	public JSuggestorTextField ucitelField;
	public JTextField kontaktField;
	public JTextField podilNaVyuceField;
	public JTextField vyucHodField;
	public JTextField poznamkaField;
	public JTextField urlField;
	public JSuggestorTextField ownerField;
	/**
	 * The combo models translate between stored keys and combo indexes (getIndexForKey,
	 * getKeyForIndex), so a key missing from a model decides which index gets selected.
	 */
	public CiselnikComboBoxModel pracovisteBoxModel;
	public CiselnikComboBoxModel budovaBoxModel;
	public CiselnikComboBoxModel typAkceBoxModel;
	public CiselnikComboBoxModel denBoxModel;
	public CiselnikComboBoxModel typTydneBoxModel;
	public CiselnikComboBoxModel platnostBoxModel;

	/**
	 * Tlačítko pro výběr konkrétního datumu a naplnění polí Týden / typ na obrazovce.
	 */
	public JButton datumSuggestorButton;

	/**
	 * The search tools are handed to predmetField and mistnostField in init(), so their setters
	 * must be called first; init passes whatever is set at that moment.
	 */
	private SearchMistnost searchMistnost;
	private SearchPredmet searchPredmet;

	/**
	 * Seznam všech komponent na řádku
	 */
	private List<JComponent> components = new ArrayList<JComponent>(16);
	
	/**
	 * Seznam klíčových komponent na řádku
	 */
	private List<JComponent> focusComponents = new ArrayList<JComponent>(16);

	/**
	 * Řádek co má být editován.
	 */
	private JRoakceFormLine roakceFormLine;
	
	/**
	 * The owning form is queried for template-editor mode, the form mode, the first visible line,
	 * the shared editor tool and line selection.
	 */
	private JRoakceForm parent;
	
	/**
	 * Only stores the owner and the row position; the component fields must be assigned and init()
	 * called afterwards before the row is usable.
	 */
	public JRoakceFormGUILine(JRoakceForm parent, int lineNumber) {
		this.parent = parent;
		this.lineNumber = lineNumber;
	}

	/**
	 * Typ řádky EMPTY.
	 */
	public static final int TYP_RADKY_EMPTY = 0;
	
	/**
	 * Typ řádky SEARCH.
	 */
	public static final int TYP_RADKY_SEARCH = 1;
	
	/**
	 * Typ řádky EDIT.
	 */
	public static final int TYP_RADKY_EDIT = 2;

	/**
	 * Barva pro vybraný řádek.
	 */
	public static final Color BG_COLOR_SELECTED = new Color(102, 255, 255);
	
	/**
	 * Barva pro řádek průběžného vyhledávání.
	 */
	public static final Color BG_COLOR_SEARCH = new Color(102, 255, 255);
	
	/**
	 * Barva pro prázdný řádek.
	 */
	public static final Color BG_COLOR_EMPTY = new Color(255, 255, 0);

	/**
	 * Barva pro normální řádek.
	 */
	public static final Color BG_COLOR_NORMAL = new Color(255, 255, 255);

	/**
	 * Barva pro normální popisek na komponentě.
	 */
	public static final Color FG_COLOR_NORMAL = new Color(0, 0, 0);

	/**
	 * Barva pro popisek na komponentě pouze ke čtení.
	 */
	public static final Color FG_COLOR_READONLY = new Color(153, 153, 153);

	/**
	 * Typ řádky
	 */
	private int typRadky = TYP_RADKY_EMPTY;
	
	/**
	 * Stav označení řádky (změna vzhledu)
	 */
	private boolean selected = false;
	/**
	 * The zero-based position of this row among the rows shown; the form line index is this plus
	 * parent.getFirstLineInGUI(), and row 0 alone carries the listeners of the shared controls.
	 */
	private int lineNumber;

	/**
	 * Must run once, after every component field and search tool is set; calling it twice would
	 * add duplicate list entries and listeners.
	 */
	public void init() {
		templateNameField.setVisible(parent.isTemplateEditor());
		templateButton.setVisible(!parent.isTemplateEditor());

		// focusComponents keeps its own order, which differs from components (week type comes
		// before the week fields, and the shared controls are included); the template name field
		// is added only in the template editor.
		if (parent.isTemplateEditor())
			focusComponents.add(templateNameField);
		focusComponents.add(pracovisteBox);
		focusComponents.add(predmetField);
		focusComponents.add(typAkceBox);
		focusComponents.add(budovaBox);
		focusComponents.add(mistnostField);
		focusComponents.add(typTydneBox);
		focusComponents.add(tydenOdField);
		focusComponents.add(tydenDoField);
		focusComponents.add(denBox);
		focusComponents.add(hodVyucOdField);
		focusComponents.add(hodVyucDoField);
		focusComponents.add(planField);
		focusComponents.add(platnostBox);

		focusComponents.add(casovaRadaBox);
		focusComponents.add(ucitelField);
		focusComponents.add(ownerField);
		focusComponents.add(kontaktField);
		focusComponents.add(poznamkaField);
		focusComponents.add(urlField);

		// The order of components matters: setSelected returns an index into this list and takes
		// one back, so inserting or reordering entries shifts the meaning of stored indexes; the
		// first slot is the template name field or the template button depending on mode.
		if (parent.isTemplateEditor())
			components.add(templateNameField);
		else
			components.add(templateButton);
		
		components.add(pracovisteBox);
		components.add(predmetField);
		components.add(typAkceBox);
		
		components.add(budovaBox);

		components.add(mistnostField);
		components.add(planField);
		components.add(denBox);
		components.add(datumSuggestorButton);
		components.add(hodVyucOdField);
		components.add(hodVyucDoField);
		components.add(typTydneBox);
		components.add(obsazeniField);
		components.add(tydenOdField);
		components.add(tydenDoField);
		components.add(platnostBox);

		// Shared controls are kept apart so that only row 0 gives them listeners; they are
		// appended to components later, after the listener loops.
		List<JComponent> sharedComponents = new ArrayList<JComponent>(16);
		sharedComponents.add(casovaRadaBox);
		sharedComponents.add(grupaField);
		sharedComponents.add(ucitelField);
		sharedComponents.add(kontaktField);
		sharedComponents.add(poznamkaField);
		sharedComponents.add(urlField);
		sharedComponents.add(ownerField);

		/*
		 * K ComboBoxům se přidají i jejich editorové komponenty, aby i ony dostaly listenery
		 */
		for(int i = 0, startPocet = components.size(); i < startPocet; i++) {
			JComponent comp = components.get(i);
			if(comp instanceof JComboBox) {
				Component editorComponent = ((JComboBox)comp).getEditor().getEditorComponent();
				if(editorComponent instanceof JComponent)
					components.add((JComponent)editorComponent);
			}
		}
		for(int i = 0, startPocet = sharedComponents.size(); i < startPocet; i++) {
			JComponent comp = sharedComponents.get(i);
			if(comp instanceof JComboBox) {
				Component editorComponent = ((JComboBox)comp).getEditor().getEditorComponent();
				if(editorComponent instanceof JComponent)
					sharedComponents.add((JComponent)editorComponent);
			}
		}

		predmetField.setSearchTool(searchPredmet);
		mistnostField.setSearchTool(searchMistnost);

		// Opens a date chooser preset to the date the row already describes, then writes the
		// picked day back as a single week of type "J".
		datumSuggestorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Values are read in order, so a failure on a later field keeps the earlier ones:
				// with week-from "5" and an empty week-to, Integer.valueOf("") throws, tydenOd
				// stays 5, and tydenDo and den stay null.
				String typTydne = "K";
				Integer tydenOd = null;
				Integer tydenDo = null;
				DenVTydnu den = null;
				try {
					typTydne = GUIUtils.getComboBoxValue(typTydneBox);
					tydenOd = Integer.valueOf(tydenOdField.getText());
					tydenDo = Integer.valueOf(tydenDoField.getText());
					den = DenVTydnu.getDenVTydnu(GUIUtils.getComboBoxValue(denBox));					
				}  catch (NumberFormatException e1) {
				}

				CommonProgramSettings commonProgramSettings = CommonProgramSettings.getInstance();
				REKalendarManager reKalendarManager = REStaticAccess.getInstance().getReKalendarManager();
				LocalDate datum = null;
				try {
					// An exact date is looked up only when the week type is "J", the day is known
					// and both week fields hold the same number, for example "J", 7 and 7 with a
					// known day.
					if ("J".equals(typTydne) && den != null && tydenOd != null && tydenOd.equals(tydenDo)) {
						/*
						 * Lze dobře identifikovat datum!
						 */						
						List<KalendarItem> datumy = reKalendarManager.getDatumyObecne("J", tydenOd, tydenDo, den);
						// Any result count other than exactly one leaves datum null, and the
						// semester start is used instead.
						if (datumy != null && datumy.size() == 1)
							datum = datumy.get(0).getDatum();
					}
				} catch (IllegalArgumentException ex) {
					/*
					 * Neplatné údaje, datum se nepředvyplní
					 */
				}

				/*
				 * Není-li datum určeno, použije se začátek semestru
				 */
				if (datum == null)
					datum = commonProgramSettings.getObdobiTydnuSemestru().getObdobiDatumOd();
				
				/*
				 * Dialog pro výběr datumu
				 */
				DateChooser chooser = new DateChooser((Dialog)null);
				GUIUtils.setDialogLocationBottomLeftNeerComponent(chooser, datumSuggestorButton);
				// The LocalDate is converted to java.util.Date at the start of that day in the
				// default time zone, and a null result from select means nothing was picked, so
				// nothing changes.
				Date novy = chooser.select(new Date(datum.toDateTimeAtStartOfDay().getMillis()));
				if (novy != null) {
					LocalDate dm = new LocalDate(novy);
					// isBefore and isAfter are strict, so both the first and the last day of the
					// semester period are accepted.
					if (!(dm.isBefore(commonProgramSettings.getObdobiTydnuSemestru().getObdobiDatumOd()) || dm.isAfter(commonProgramSettings.getObdobiTydnuSemestru().getObdobiDatumDo()))) {
						KalendarItem kalendarItem = reKalendarManager.getKalendarItem(dm);
						// The day must exist in the calendar with day type "LS" or "ZS"; then the
						// week type becomes "J", both week fields get its week number and the day
						// box gets its schedule day, otherwise a message is shown and the fields
						// stay untouched.
						if (kalendarItem != null && ("LS".equals(kalendarItem.getTypRozvrhDne()) || "ZS".equals(kalendarItem.getTypRozvrhDne()))) { 
							typTydneBox.setSelectedIndex(typTydneBoxModel.getIndexForKey("J"));
							tydenOdField.setText("" + kalendarItem.getCisloTydne());
							tydenDoField.setText("" + kalendarItem.getCisloTydne());
							denBox.setSelectedIndex(denBoxModel.getIndexForKey(kalendarItem.getRozvrhDen()));
						} else {
							JOptionPane.showMessageDialog(null, "Vybraný datum musí být v kalendáři IS/STAG uveden jako součást zimního nebo letního semestru!");
						}
					} else {
						JOptionPane.showMessageDialog(null, "Vybraný datum musí patřit do aktuálního semestru!");
					}
				}
			}
		});

		/*
		 * Komponenty řádku při získání focusu označí řádek
		 */
		for (JComponent comp : components) {
			// Every row control selects its row on focus and forwards keys and wheel events to the
			// editor tool's shared adapters.
			comp.addFocusListener(new MyFocusListener(true));
			comp.addKeyListener(parent.getToolSimpleEditor().keyAdapter);
			comp.addMouseWheelListener(parent.getToolSimpleEditor().mouseAdapter);
		}

		/*
		 * Sdílené komponenty dostanou listenery jen na prvním řádku a řádek neoznačují
		 */
		for (JComponent comp : sharedComponents) {
			// Only row 0 attaches listeners to the shared controls, and with selectLine false, so
			// focusing a shared control never changes the selected row.
			if (lineNumber == 0) {
				comp.addFocusListener(new MyFocusListener(false));
				comp.addKeyListener(parent.getToolSimpleEditor().keyAdapter);
				comp.addMouseWheelListener(parent.getToolSimpleEditor().mouseAdapter);
			}
		}
		// Appended after the listener loops, so shared controls get the height fix below and count
		// in setSelected's index search without receiving per-row listeners.
		components.addAll(sharedComponents);
		
		/*
		 * Sladění vzhledu komponent
		 */
		for (JComponent comp : components) {
			// Only the height is forced to LINE_COMP_SIZE; each width is kept as the component
			// reports it.
			comp.setMinimumSize(new Dimension(comp.getMinimumSize().width, LINE_COMP_SIZE));
			comp.setMaximumSize(new Dimension(comp.getMaximumSize().width, LINE_COMP_SIZE));
			comp.setPreferredSize(new Dimension(comp.getPreferredSize().width, LINE_COMP_SIZE));
		}

		// These run after the generic loop, so they override its width for the day box (50) and
		// the validity box (40).
		denBox.setMinimumSize(new Dimension(50, LINE_COMP_SIZE));
		denBox.setMaximumSize(new Dimension(50, LINE_COMP_SIZE));
		denBox.setPreferredSize(new Dimension(50, LINE_COMP_SIZE));

		platnostBox.setMinimumSize(new Dimension(40, LINE_COMP_SIZE));
		platnostBox.setMaximumSize(new Dimension(40, LINE_COMP_SIZE));
		platnostBox.setPreferredSize(new Dimension(40, LINE_COMP_SIZE));

		/*
		 * Při opuštění budovy nebo místnosti se do prázdného plánu doplní kapacita místnosti
		 */
		FocusAdapter mistnostFocusAdapter = new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Fills the plan with the room capacity only when both building and room are
				// filled in and the plan is empty, so a typed plan is never overwritten; for
				// example, a room with capacity 30 and an empty plan gives "30".
				String budova = GUIUtils.getComboBoxValue(budovaBox);
				String mistnost = mistnostField.getText();
				if (!HelperFunctions.isEmpty(budova) && !HelperFunctions.isEmpty(mistnost)
					&& HelperFunctions.isEmpty(planField.getText())) {
					Mistnost mist = parent
						.getToolSimpleEditor()
						.getReMistnostManager()
						.getMistnost(budova, mistnost);
					if (mist != null && mist.getKapacita() != null)
						planField.setText(mist.getKapacita().toString());
				}
			}
		};
		// The same handler serves both fields, so leaving either one in any order triggers the
		// check.
		mistnostField.addFocusListener(mistnostFocusAdapter);
		budovaBox.addFocusListener(mistnostFocusAdapter);

		/*
		 * Při opuštění pracoviště, předmětu nebo typu akce se do prázdné budovy a místnosti
		 * doplní jediná možná místnost pro tento předmět
		 */
		FocusAdapter predmetATypFocusAdapter = new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Runs only when department, subject and action type are all filled in and both
				// building and room are empty, so an existing room choice is never replaced.
				String pracZkr = GUIUtils.getComboBoxValue(pracovisteBox);
				String zkrPredm = predmetField.getText();
				String typAkceStr = GUIUtils.getComboBoxValue(typAkceBox);
				String budova = GUIUtils.getComboBoxValue(budovaBox);
				String mistnost = mistnostField.getText();
				if (!HelperFunctions.isEmpty(pracZkr) && !HelperFunctions.isEmpty(zkrPredm)
					&& !HelperFunctions.isEmpty(typAkceStr)
					&& HelperFunctions.isEmpty(budova) && HelperFunctions.isEmpty(mistnost)) {
					PredmetVarianta predmet = parent
						.getToolSimpleEditor()
						.getRePredmetManager()
						.getPredmet(pracZkr, zkrPredm);
					if (predmet == null)
						return;

					/*
					 * Rozvrhová akce, je-li řádek skutečnou akcí
					 */
					RozvrhovaAkce rozvrhovaAkce = (roakceFormLine == null
						|| !(roakceFormLine instanceof JRoakceFormLineAkce)
						|| ((JRoakceFormLineAkce) roakceFormLine).getRoakce() == null) ? null :
						((JRoakceFormLineAkce) roakceFormLine).getRoakce();
					
					REMistnostManager reMistnostManager = parent.getToolSimpleEditor().getReMistnostManager();
					int typAkce = RoakceUtils.typAkceStrToInt(typAkceStr);
					// No candidate means no single room is determined, and the fields remain
					// empty.
					Mistnost kandidat = reMistnostManager.getJedinaMoznaMistnost(predmet, typAkce, rozvrhovaAkce);
					if (kandidat == null)
						return;
					
					// Sets the building first, then the room entity, and copies the capacity into
					// the plan only if the plan is still empty.
					GUIUtils.setComboBoxValue(budovaBox, kandidat.getZkrBudovy());
					mistnostField.setSelectedEntity(kandidat);
					
					if (kandidat.getKapacita() != null && HelperFunctions.isEmpty(planField.getText()))
						planField.setText(kandidat.getKapacita().toString());
				}
			}
		};
		pracovisteBox.addFocusListener(predmetATypFocusAdapter);
		predmetField.addFocusListener(predmetATypFocusAdapter);
		typAkceBox.addFocusListener(predmetATypFocusAdapter);

		/*
		 * Otevření dialogového okna pro výběr šablony.
		 */
		templateButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showTemplateSelect();
			}});
	}
	
	/**
	 * Zobrazí dialog pro výběr šablony a vybranou šablonu zkopíruje do aktuální řádky.
	 */
	public void showTemplateSelect() {
		final ToolVyberSablonu vyberSablony = parent.getToolSimpleEditor().getToolVyberSablonu();
		final JToolDialog dialog = Workspace.getInstance().addModalDialog(vyberSablony);
		vyberSablony.nastavMyDialog(dialog);

		GUIUtils.setDialogLocationNeerMouse(dialog);
		
		final SablonaTable table = vyberSablony.getSablonaTable();
		
		/*
		 * Naplnění tabulky šablonami
		 */
		vyberSablony.getSablonaTable().setNewData(parent.getToolSimpleEditor().getReEntityManager().getRoakceTemplateList().getItems());

		/*
		 * Focus se nastaví na první řádek v tabulce (je-li z čeho vybírat)
		 */
		if (table.getRowCount() > 0) {
			// Preselects the first template so a confirm without clicking takes it; an empty table
			// gets no selection.
			table.requestFocusInWindow();
			table.getSelectionModel().setSelectionInterval(0, 0);
		}
		
		/*
		 * Forma zvoleného řádku se nakopíruje na aktuální řádek
		 */
		vyberSablony.nastavActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Does nothing when the row has no line, or when the table has no single selected
				// template.
				if (roakceFormLine == null)
					return;
				JRoakceFormLineTemplate searchResult = (JRoakceFormLineTemplate) table.getSingleSearchResult();
				if (searchResult == null)
					return;
				// The template's values are copied into the current line, and the controls are
				// reloaded only when duplicate reports true.
				if (searchResult.duplicate(roakceFormLine))
					loadFromLine();
			}
		});
		dialog.setVisible(true);
	}

	/**
	 * Selects the row on focus when selectLine is true and selects the whole text so typing
	 * replaces it; focus loss does nothing.
	 */
	private class MyFocusListener implements FocusListener {
		private boolean selectLine = true;
		
		private MyFocusListener(boolean selectLine) {
			this.selectLine = selectLine;
		}

		@Override
		public void focusGained(FocusEvent e) {
			if (selectLine)
				parent.setSelectedLine(JRoakceFormGUILine.this.lineNumber + parent.getFirstLineInGUI());
			if (e.getSource() instanceof JTextField)
				((JTextField) e.getSource()).selectAll();
			if (e.getSource() instanceof JComboBox && ((JComboBox) e.getSource()).isEditable())
				((JComboBox) e.getSource()).getEditor().selectAll();
		}

		@Override
		public void focusLost(FocusEvent e) {}
	}

	/**
	 * Vrátí komponentu na aktuálním řádku podle klíče chybové hlášky.
	 */
	public JComponent getComponentByErrorCode(int errorCode) {
		JComponent comp = null;
		switch (errorCode) {
			case JRoakceFormLine.ERR_FIELD_PRACOVISTE: comp = pracovisteBox; break;
			case JRoakceFormLine.ERR_FIELD_PREDMET: comp = predmetField; break;
			case JRoakceFormLine.ERR_FIELD_TYPAKCE: comp = typAkceBox; break;
			case JRoakceFormLine.ERR_FIELD_BUDOVA: comp = budovaBox; break;
			case JRoakceFormLine.ERR_FIELD_MISTNOST: comp = mistnostField; break;
			case JRoakceFormLine.ERR_FIELD_PLAN: comp = planField; break;
			case JRoakceFormLine.ERR_FIELD_DEN: comp = denBox; break;
			case JRoakceFormLine.ERR_FIELD_HODOD: comp = hodVyucOdField; break;
			case JRoakceFormLine.ERR_FIELD_HODDO: comp = hodVyucDoField; break;
			case JRoakceFormLine.ERR_FIELD_TYPTYDNE: comp = typTydneBox; break;
			case JRoakceFormLine.ERR_FIELD_TYDENOD: comp = tydenOdField; break;
			case JRoakceFormLine.ERR_FIELD_TYDENDO: comp = tydenDoField; break;
			case JRoakceFormLine.ERR_FIELD_PLATNOST: comp = platnostBox; break;
			case JRoakceFormLine.ERR_FIELD_OWNER: comp = ownerField; break;
			case JRoakceFormLine.ERR_FIELD_TEMPLATE_NAME: comp = templateNameField; break;
		}
		return comp;
	}

	/**
	 * Focus na komponentě se nastaví podle klíče chybové hlášky.
	 */
	public void setFocusByError(int errorCode) {
		JComponent comp = getComponentByErrorCode(errorCode);
		if (comp != null)
			comp.requestFocusInWindow();
	}

	/**
	 * Uloží údaje ze sdílených komponent do řádky
	 */
	public void saveSharedToLine() {
		if (!selected || roakceFormLine == null)
			return;
		roakceFormLine.setCasovaRada(GUIUtils.getComboBoxValue(casovaRadaBox));
		roakceFormLine.setUcitel((Ucitel) ucitelField.getSelectedEntity());
		roakceFormLine.setKontakt(kontaktField.getText());
		roakceFormLine.setPoznamka(poznamkaField.getText());
		roakceFormLine.setUrl(urlField.getText());
		roakceFormLine.setOwner((StagUser) ownerField.getSelectedEntity());
		if (podilNaVyuceField != null)
			roakceFormLine.setPodilNaVyuce(podilNaVyuceField.getText());
	}

	/**
	 * A null line means an empty row, so there is nothing to save; in the template editor the line
	 * must be a JRoakceFormLineTemplate or the cast fails.
	 */
	public void saveToLine() {
		/*
		 * Když jste na úplně prázdném řádku, nemá smysl ukládat nedefinovaná data
		 */
		if (roakceFormLine == null)
			return;
		roakceFormLine.setBudova(GUIUtils.getComboBoxValue(budovaBox));
		roakceFormLine.setMistnost(mistnostField.getText());
		// The action type is stored as the model key for the selected index, unlike the other
		// combos, which store their displayed value.
		roakceFormLine.setTypAkce(typAkceBoxModel.getKeyForIndex(typAkceBox.getSelectedIndex()));
		roakceFormLine.setPracoviste(GUIUtils.getComboBoxValue(pracovisteBox));
		roakceFormLine.setPredmet(predmetField.getText());
		roakceFormLine.setHodOd(hodVyucOdField.getText());
		roakceFormLine.setHodDo(hodVyucDoField.getText());
		roakceFormLine.setPlan(planField.getText());
		roakceFormLine.setTypTydne(GUIUtils.getComboBoxValue(typTydneBox));
		roakceFormLine.setTydenOd(tydenOdField.getText());
		roakceFormLine.setTydenDo(tydenDoField.getText());
		roakceFormLine.setDen(GUIUtils.getComboBoxValue(denBox));
		roakceFormLine.setPlatnost(GUIUtils.getComboBoxValue(platnostBox));

		if (parent.isTemplateEditor())
			((JRoakceFormLineTemplate) roakceFormLine).setTemplateName(templateNameField.getText());
		// Shared values are saved last, and that step still does nothing unless the row is
		// selected.
		saveSharedToLine();
	}

	/**
	 * Načte údaje ze sdílených komponent z aktuální řádky.
	 */
	public void loadSharedFromLine() {
		if (!selected)
			return;

		boolean enabled = roakceFormLine != null;
		boolean skutecnaAkce = roakceFormLine instanceof JRoakceFormLineAkce;
		boolean templateEditor = parent.isTemplateEditor();
		casovaRadaBox.setEnabled(enabled);
		grupaField.setEnabled(enabled && !templateEditor);
		ucitelField.setEnabled(enabled);
		kontaktField.setEnabled(enabled);
		poznamkaField.setEnabled(enabled);
		urlField.setEnabled(enabled);
		ownerField.setEnabled(enabled && !templateEditor);

		/*
		 * Detekce kolizí se vztahuje k editované akci
		 */
		ownerField.setDetekovatKolizeProAkci(enabled && skutecnaAkce ? ((JRoakceFormLineAkce) roakceFormLine).getRoakce() : null);
		ucitelField.setDetekovatKolizeProAkci(enabled && skutecnaAkce ? ((JRoakceFormLineAkce) roakceFormLine).getRoakce() : null);

		// An empty row clears every shared control, including the optional share and hours fields.
		if (roakceFormLine == null) {
			casovaRadaBox.setSelectedItem(null);
			grupaField.setText("");
			ucitelField.setSelectedEntity(null);
			kontaktField.setText("");
			poznamkaField.setText("");
			urlField.setText("");
			ownerField.setSelectedEntity(null);
			if (podilNaVyuceField != null) podilNaVyuceField.setText("");
			if (vyucHodField != null) vyucHodField.setText("");
		} else {	
			// An empty time-series value is turned into null before it is put into the combo.
			GUIUtils.setComboBoxValue(casovaRadaBox, StringUtils.emptyToNull(roakceFormLine.getCasovaRada()));
			grupaField.setText(roakceFormLine.getGrupa());
			ucitelField.setSelectedEntity(roakceFormLine.getUcitel());
			kontaktField.setText(roakceFormLine.getKontakt());
			poznamkaField.setText(roakceFormLine.getPoznamka());
			urlField.setText(roakceFormLine.getUrl());
			ownerField.setSelectedEntity(roakceFormLine.getOwner());
			if (podilNaVyuceField != null) podilNaVyuceField.setText(roakceFormLine.getPodilNaVyuce() == null ? "" : roakceFormLine.getPodilNaVyuce());
			if (vyucHodField != null) vyucHodField.setText(roakceFormLine.getPocetVyucovacichHodin());
	
			// The box foreground follows casEnabled while its editor follows allEnabled; grayed
			// text marks values that are read-only.
			casovaRadaBox.setForeground(roakceFormLine.casEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			casovaRadaBox.getEditor().getEditorComponent().setForeground(roakceFormLine.allEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			ucitelField.setEnabled(roakceFormLine.allEnabled);
			kontaktField.setEnabled(roakceFormLine.allEnabled);
			poznamkaField.setEnabled(roakceFormLine.allEnabled);
			urlField.setEnabled(roakceFormLine.allEnabled);
			// The owner stays disabled in the template editor whatever the line allows.
			ownerField.setEnabled(roakceFormLine.ownerEnabled && !templateEditor);
			if (podilNaVyuceField != null) podilNaVyuceField.setEnabled(roakceFormLine.ucitelEnabled);
		}
	}

	/**
	 * Načte údaje z aktuální řádky.
	 */
	public void loadFromLine() {
		boolean enabled = roakceFormLine != null;
		boolean skutecnaAkce = roakceFormLine instanceof JRoakceFormLineAkce;
		boolean templateEditor = parent.isTemplateEditor();
		budovaBox.setEnabled(enabled);
		denBox.setEnabled(enabled);
		mistnostField.setEnabled(enabled);
		typAkceBox.setEnabled(enabled);
		pracovisteBox.setEnabled(enabled);
		predmetField.setEnabled(enabled);
		hodVyucOdField.setEnabled(enabled);
		hodVyucDoField.setEnabled(enabled);
		planField.setEnabled(enabled);
		typTydneBox.setEnabled(enabled);
		tydenOdField.setEnabled(enabled);
		tydenDoField.setEnabled(enabled);
		datumSuggestorButton.setEnabled(enabled);
		// The template name is editable only in the template editor and the template button only
		// outside it.
		templateNameField.setEnabled(enabled && templateEditor);
		templateButton.setEnabled(enabled && !templateEditor);
		platnostBox.setEnabled(enabled);

		/*
		 * Detekce kolizí se vztahuje k editované akci
		 */
		mistnostField.setDetekovatKolizeProAkci(enabled && skutecnaAkce ? ((JRoakceFormLineAkce) roakceFormLine).getRoakce() : null);
		
		if (roakceFormLine == null) {
			budovaBox.setSelectedItem(null);
			mistnostField.setText("");
			typAkceBox.setSelectedItem(null);
			pracovisteBox.setSelectedItem(null);
			predmetField.setText("");
			hodVyucOdField.setText("");
			hodVyucDoField.setText("");
			planField.setText("");
			typTydneBox.setSelectedItem(null);
			tydenOdField.setText("");
			tydenDoField.setText("");
			obsazeniField.setText("");
			platnostBox.setSelectedItem(null);
			denBox.setSelectedItem(null);
			templateNameField.setText("");
		} else {
			// The template name is read only in the template editor, where the line must be a
			// JRoakceFormLineTemplate.
			if (parent.isTemplateEditor()) {
				JRoakceFormLineTemplate roakceFormLineTemplate = (JRoakceFormLineTemplate) roakceFormLine;
				templateNameField.setText(roakceFormLineTemplate.getTemplateName());
			}	
			// Building and text values pass through nullToEmpty, while the department passes
			// through emptyToNull, so each control gets the form that call expects.
			GUIUtils.setComboBoxValue(budovaBox, StringUtils.nullToEmpty(roakceFormLine.getBudova()));
			mistnostField.setText(StringUtils.nullToEmpty(roakceFormLine.getMistnost()));
			// Combos backed by a key model are set by the index the model gives for the stored
			// key.
			typAkceBox.setSelectedIndex(typAkceBoxModel.getIndexForKey(roakceFormLine.getTypAkce()));
			GUIUtils.setComboBoxValue(pracovisteBox, StringUtils.emptyToNull(roakceFormLine.getPracoviste()));
			predmetField.setText(StringUtils.nullToEmpty(roakceFormLine.getPredmet()));
			hodVyucOdField.setText(StringUtils.nullToEmpty(roakceFormLine.getHodOd()));
			hodVyucDoField.setText(StringUtils.nullToEmpty(roakceFormLine.getHodDo()));
			planField.setText(StringUtils.nullToEmpty(roakceFormLine.getPlan()));
			typTydneBox.setSelectedIndex(typTydneBoxModel.getIndexForKey(roakceFormLine.getTypTydne()));
			tydenOdField.setText(StringUtils.nullToEmpty(roakceFormLine.getTydenOd()));
			tydenDoField.setText(StringUtils.nullToEmpty(roakceFormLine.getTydenDo()));
			obsazeniField.setText(roakceFormLine.getObsazeni());
			platnostBox.setSelectedIndex(platnostBoxModel.getIndexForKey(roakceFormLine.getPlatnost()));
			denBox.setSelectedIndex(denBoxModel.getIndexForKey(roakceFormLine.getDen()));
	
			// These flags change only the text color; the controls stay enabled, so read-only
			// values are shown gray but can still receive focus.
			budovaBox.setForeground(roakceFormLine.allEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			budovaBox.getEditor().getEditorComponent().setForeground(roakceFormLine.allEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			mistnostField.setForeground(roakceFormLine.allEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			typAkceBox.setForeground(roakceFormLine.typEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			typAkceBox.getEditor().getEditorComponent().setForeground(roakceFormLine.allEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			pracovisteBox.setForeground(roakceFormLine.predmetEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			pracovisteBox.getEditor().getEditorComponent().setForeground(roakceFormLine.allEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			predmetField.setForeground(roakceFormLine.predmetEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			hodVyucOdField.setForeground(roakceFormLine.casEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			hodVyucDoField.setForeground(roakceFormLine.casEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			planField.setForeground(roakceFormLine.planEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			typTydneBox.setForeground(roakceFormLine.casEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			typTydneBox.getEditor().getEditorComponent().setForeground(roakceFormLine.casEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			tydenOdField.setForeground(roakceFormLine.casEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			tydenDoField.setForeground(roakceFormLine.casEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			platnostBox.setForeground(roakceFormLine.allEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			platnostBox.getEditor().getEditorComponent().setForeground(roakceFormLine.allEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			denBox.setForeground(roakceFormLine.casEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
			denBox.getEditor().getEditorComponent().setForeground(roakceFormLine.allEnabled ? FG_COLOR_NORMAL : FG_COLOR_READONLY);
		}
		// Runs last and does nothing unless the row is selected.
		loadSharedFromLine();
	}

	/**
	 * Nastaví barvu řádky podle vybrání a typu.
	 */
	public void updateColor() {
		Color bg = selected ?
			BG_COLOR_SELECTED :
			(typRadky == TYP_RADKY_SEARCH ? BG_COLOR_SEARCH :
				(typRadky == TYP_RADKY_EDIT ? BG_COLOR_NORMAL : (parent.getRezim() == JRoakceForm.REZIM_EDIT ? BG_COLOR_NORMAL : BG_COLOR_EMPTY)));
		// The template name field is colored only in the template editor, where it is visible.
		if (parent.isTemplateEditor())
			templateNameField.setBackground(bg);
		pracovisteBox.getEditor().getEditorComponent().setBackground(bg);
		pracovisteBox.setBackground(bg);
		// Suggestor fields are colored through their inner text field.
		predmetField.getTextField().setBackground(bg);
		typAkceBox.getEditor().getEditorComponent().setBackground(bg);
		typAkceBox.setBackground(bg);
		
		budovaBox.getEditor().getEditorComponent().setBackground(bg);
		budovaBox.setBackground(bg);
		mistnostField.getTextField().setBackground(bg);
		planField.setBackground(bg);
		denBox.getEditor().getEditorComponent().setBackground(bg);
		denBox.setBackground(bg);
		hodVyucOdField.setBackground(bg);
		hodVyucDoField.setBackground(bg);
		typTydneBox.getEditor().getEditorComponent().setBackground(bg);
		typTydneBox.setBackground(bg);
		obsazeniField.setBackground(bg);
		tydenOdField.setBackground(bg);
		tydenDoField.setBackground(bg);
		platnostBox.getEditor().getEditorComponent().setBackground(bg);
		platnostBox.setBackground(bg);

		/*
		 * Sdílené komponenty se obarví jen u vybraného řádku
		 */
		if (selected) {
			casovaRadaBox.setBackground(bg);
			casovaRadaBox.getEditor().getEditorComponent().setBackground(bg);
			grupaField.setBackground(bg);
			ucitelField.getTextField().setBackground(bg);
			kontaktField.setBackground(bg);
			poznamkaField.setBackground(bg);
			urlField.setBackground(bg);
			ownerField.getTextField().setBackground(bg);
		}
	}

	/**
	 * Saves the current controls into the previous line first (nothing happens if it was null),
	 * then switches; with loadFromThatLine false the controls keep the old values until
	 * loadFromLine runs.
	 */
	public void setRoakceFormLine(JRoakceFormLine roakceFormLine, boolean loadFromThatLine) {
		saveToLine();
		this.roakceFormLine = roakceFormLine;
		if (loadFromThatLine)
			loadFromLine();
	}

	public JRoakceFormLine getRoakceFormLine() {
		return roakceFormLine;
	}

	/**
	 * Nastavení označení řádky.
	 * 
	 * @return index komponenty řádku, která má focus
	 */
	public int setSelected(boolean selected, int focusedComponentIndex) {
		if (selected) {
			this.selected = selected;
			loadSharedFromLine();
		} else {
			saveSharedToLine();
			this.selected = selected;
		}
		int i = 0;

		int result = 0;
		// If no control on a newly selected row has focus, focus moves to the given index; a
		// negative index becomes 0, while an index at or past the list size throws.
		if (this.selected) {
			boolean res = false;
			for (JComponent comp : components) {
				if (comp.isFocusOwner()) {
					res = true;
					result = i;
					break;
				}
				i++;
			}
			if (!res) {
				if (focusedComponentIndex < 0)
					focusedComponentIndex = 0;
				components.get(focusedComponentIndex).requestFocusInWindow();
			}
		} else {
			// When deselecting, the index of the control that still has focus is returned so the
			// caller can restore it on another row; 0 is returned when none has it.
			for (JComponent comp : components) {
				if (comp.isFocusOwner()) {
					result = i;
					break;
				}
				i++;
			}
		}
		updateColor();
		return result;
	}

	/**
	 * Nastaví typ řádku, od kterého se odvíjí barevnost.
	 */
	public void setTypRadky(int typRadky) {
		this.typRadky = typRadky;
		updateColor();
	}

	public void setSearchPredmet(SearchPredmet searchPredmet) {
		this.searchPredmet = searchPredmet;
	}

	public void setSearchMistnost(SearchMistnost searchMistnost) {
		this.searchMistnost = searchMistnost;
	}

	public int getTypRadky() {
		return typRadky;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Returns the live list, so changes made by a caller affect this row.
	 */
	public List<JComponent> getFocusComponents() {
		return focusComponents;
	}

}
