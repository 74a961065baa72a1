/*
 * Static Swing helpers for the timetable editor. They place dialogs on the nearest monitor, check
 * visibility up the component tree, turn colours into hex, fire a component's action listeners and
 * commit spinner edits. They also save and restore table column layout and sorting, and the GUI
 * state of all application beans, as XML under the user's home directory, and they show a modal
 * info dialog that pauses message sending while it is open. The three public dialog-placement
 * methods each compute a wanted top-left corner and pass it to setDialogLocation.
 * saveApplicationGuiState writes one bean element per GUIStateSerializable bean, keyed by bean
 * name, which loadApplicationGuiState looks up again. The shared printActive flag, set by callers,
 * makes packTableColumns return without doing anything.
 */
package cz.zcu.stag.rozvrheditor.utils;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.RozvrhEditorApplicationContext;
import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.components.JDataMenuItem;
import cz.zcu.stag.rozvrheditor.gui.tools.GenericSearchTool;
import cz.zcu.stag.rozvrheditor.gui.tools.GenericToolWindow;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXContentHandler;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.springframework.beans.BeansException;
import org.xml.sax.helpers.LocatorImpl;

/**
 * Pomocne funkce pro komponenty GUI
 */
public class GUIUtils {

	private static final Logger logger = Logger.getLogger(GUIUtils.class);
	/**
	 * Read once when the class loads, so later changes to the logger level are not reflected here.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	public static final String XML_ENCODING = "UTF-8";
	/**
	 * Margin in pixels that setDialogLocation keeps between a dialog and each edge of the chosen
	 * screen.
	 */
	public static final int FROM_SCREEN_EDGE = 72;

	/**
	 * Maximum polozek v menu
	 */
	public static final int MAX_POLOZEK_MENU = 30;

	/**
	 * Shared static flag. While it is true, packTableColumns returns at once, so widths set for
	 * printing are left untouched.
	 */
	private static boolean printActive = false;

	public static boolean isPrintActive() {
		return printActive;
	}

	public static void setPrintActive(boolean printActive) {
		GUIUtils.printActive = printActive;
	}

	/**
	 * Walks up through getParent and returns true only if the component and every ancestor are
	 * visible. The recursion ends at null with true, so a null argument also counts as visible.
	 */
	public static boolean jeKomponentaVidet(Component komponenta) {
		if (komponenta == null)
			return true;
		if (!komponenta.isVisible())
			return false;
		return jeKomponentaVidet(komponenta.getParent());
	}

	/**
	 * Fills the component's whole area with the normal background colour. The Graphics passed in
	 * should belong to obj, because the rectangle uses obj's width and height.
	 */
	public static void doPaintComponentIfPrint(JComponent obj, Graphics g) {
		g.setColor(GUIConstants.NORMAL_BG_COLOR);
		g.fillRect(0, 0, obj.getWidth(), obj.getHeight());
	}

	/**
	 * Centres the dialog on the pointer. For example, a 400x300 dialog with the mouse at
	 * (1000,600) gets the corner (800,450) before screen clamping. The dialog must already be
	 * sized, or the offset is zero.
	 */
	public static void setDialogLocationNeerMouse(JDialog dialog) {
		Point p = getMouseLocation();
		p.x -= dialog.getWidth() / 2;
		p.y -= dialog.getHeight() / 2;
		setDialogLocation(dialog, p);
	}

	/**
	 * The offset is in the button's own coordinates and centres the dialog over it. A 300 px wide
	 * dialog over a 100 px button gives x = -100 before conversion to screen coordinates.
	 */
	public static void setDialogLocationNeerComponent(JDialog dialog, Component button) {
		Point p = new Point(
			-(dialog.getWidth() - button.getWidth()) / 2, -(dialog.getHeight() - button.getHeight()) / 2
		);
		SwingUtilities.convertPointToScreen(p, button);
		setDialogLocation(dialog, p);
	}

	/**
	 * Computes the same point as setDialogLocationNeerComponent, so the dialog ends up centred
	 * over the component.
	 */
	public static void setDialogLocationBottomLeftNeerComponent(JDialog dialog, Component button) {
		Point p = new Point(
			-(dialog.getWidth() - button.getWidth()) / 2, -(dialog.getHeight() - button.getHeight()) / 2
		);
		SwingUtilities.convertPointToScreen(p, button);
		setDialogLocation(dialog, p);
	}

	/**
	 * Nastavi dialogu velikost (podle posledni pouzite) a umisteni v ramci nejblizsi obrazovky
	 *
	 * @param dialog     okno, ktere se ma posunout
	 * @param polohaKam  pozadovana souradnice leveho horniho rohu dialogu
	 */
	private static void setDialogLocation(JDialog dialog, Point polohaKam) {

		// For tool dialogs, the size the tool window last remembered is reapplied. It is first
		// raised to at least the dialog's minimum width and height.
		if (dialog instanceof JToolDialog) {
			GenericToolWindow toolWindow = ((JToolDialog) dialog).getToolWindow();
			// When no size is remembered, a search tool shown for the first time is made 1.5 times
			// taller, for example 400 px becomes 600 px.
			if (toolWindow.getLastDialogSize() != null) {

				Dimension dimension = toolWindow.getLastDialogSize();
				if (dimension.width < dialog.getMinimumSize().width) {
					dimension.width = dialog.getMinimumSize().width;
				}
				if (dimension.height < dialog.getMinimumSize().height) {
					dimension.height = dialog.getMinimumSize().height;
				}

				dialog.setSize(dimension);
			} else if (toolWindow instanceof GenericSearchTool) {

				// Zvetseni okna vyhledavaciho nastroje pri prvnim zobrazeni
				dialog.setSize(dialog.getWidth(), dialog.getHeight() * 3 / 2);
			}
		}

		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		// A configured monitor index in the range from 0 to the device count wins: the dialog is
		// centred on that screen and polohaKam is ignored. A null or out-of-range index falls
		// through to the nearest-screen search.
		GraphicsDevice[] graphDevices = ge.getScreenDevices();

		// Pokud je v konfiguraci zadan konkretni monitor => otevrit dialog uprostred nej
		if (CommonProgramSettings.getInstance().getDialogyOpen() != null &&
			CommonProgramSettings.getInstance().getDialogyOpen() >= 0 &&
			CommonProgramSettings.getInstance().getDialogyOpen() < graphDevices.length) {
			int i = CommonProgramSettings.getInstance().getDialogyOpen();
			GraphicsConfiguration configuration = graphDevices[i].getDefaultConfiguration();
			Rectangle bounds = configuration.getBounds();
			// For example, a screen at x=1920 that is 1920 px wide and a 400 px wide dialog give x
			// = 1920 + 760 = 2680.
			dialog.setLocation(
				bounds.x + (bounds.width - dialog.getWidth()) / 2,
				bounds.y + (bounds.height - dialog.getHeight()) / 2
			);
		} else {
			// Picks the screen whose centre is closest to the dialog's would-be centre. Only a
			// strictly smaller distance replaces the current pick, so on ties the earliest device
			// in the array wins.
			double nejkratsi = -1;
			GraphicsDevice nejblizsi = null;
			for (GraphicsDevice graphDevice : graphDevices) {
				GraphicsConfiguration conf = graphDevice.getDefaultConfiguration();
				Rectangle bounds = conf.getBounds();
				// Squared distance, which is enough for comparing. The halved dialog sizes use
				// integer division.
				double vzdalenost = (bounds.getCenterX() - polohaKam.x - dialog.getWidth() / 2) *
					(bounds.getCenterX() - polohaKam.x - dialog.getWidth() / 2) + (bounds.getCenterY() - polohaKam.y -
					dialog.getHeight() / 2) * (bounds.getCenterY() - polohaKam.y - dialog.getHeight() / 2);
				// A screen that already contains the dialog's centre gets distance 0, so it is
				// preferred over screens whose centres are merely nearer.
				if (bounds.contains(
					polohaKam.x + dialog.getWidth() / 2,
					polohaKam.y + dialog.getHeight() / 2
				)) {
					vzdalenost = 0;
				}
				if (nejblizsi == null || nejkratsi > vzdalenost) {
					nejkratsi = vzdalenost;
					nejblizsi = graphDevice;
				}
			}

			// Clamps the caller's Point in place into the chosen screen, inset by
			// FROM_SCREEN_EDGE. The right and bottom checks run last, so they win for oversized
			// dialogs. Example: screen 0–1920, dialog 400 px wide, requested x=1700; since 2100 >
			// 1848, x becomes 1448.
			if (nejblizsi != null) {
				Rectangle bounds = nejblizsi.getDefaultConfiguration()
					.getBounds();
				if (polohaKam.x < bounds.x + FROM_SCREEN_EDGE) {
					polohaKam.x = bounds.x + FROM_SCREEN_EDGE;
				}
				if (polohaKam.y < bounds.y + FROM_SCREEN_EDGE) {
					polohaKam.y = bounds.y + FROM_SCREEN_EDGE;
				}
				if (polohaKam.x + dialog.getWidth() > bounds.getMaxX() - FROM_SCREEN_EDGE) {
					polohaKam.x = (int) (bounds.getMaxX() - FROM_SCREEN_EDGE - dialog.getWidth());
				}
				if (polohaKam.y + dialog.getHeight() > bounds.getMaxY() - FROM_SCREEN_EDGE) {
					polohaKam.y = (int) (bounds.getMaxY() - FROM_SCREEN_EDGE - dialog.getHeight());
				}
				dialog.setLocation(polohaKam);
			}
		}
	}

	/**
	 * Pads the hex string to two characters. Colour channels are 0–255, so a channel never yields
	 * more than two hex digits.
	 */
	private static String myToHex(int a) {
		String toHex = Integer.toHexString(a);
		if (toHex.length() == 0)
			toHex = "00";
		else if (toHex.length() == 1)
			toHex = "0" + toHex;
		return toHex;
	}

	/**
	 * Returns RRGGBB without a leading '#', in lowercase as Integer.toHexString produces it. For
	 * example, Color(255,8,0) becomes "ff0800". Alpha is ignored, and null yields black "000000".
	 */
	public static String colorToHtmlRGB(Color color) {
		if (color == null) {
			return "000000";
		}
		return myToHex(color.getRed()) + myToHex(color.getGreen()) + myToHex(color.getBlue());
	}

	public static Point getMouseLocation() {
		// Position of the pointer in screen coordinates, as used by setDialogLocationNeerMouse.
		return MouseInfo.getPointerInfo().getLocation();
	}

	/**
	 * Vraceni vybrane hodnoty comboboxu
	 */
	public static String getComboBoxValue(JComboBox comboBox) {
		// The cast throws ClassCastException if the selected item is not a String. No selection
		// returns null.
		return (String) comboBox.getSelectedItem();
	}

	/**
	 * Nastaveni vybrane hodnoty comboboxu
	 *
	 * @param comboBox
	 * @param value     , nastavovana hodnota
	 */
	public static void setComboBoxValue(JComboBox comboBox, String value) {
		// For a non-editable combo box, a value that is not in its list leaves the current
		// selection unchanged.
		comboBox.setSelectedItem(value);
	}

	/**
	 * Vyvola ActionListenery zdroje udalosti a potvrdi rozepsanou hodnotu spinneru
	 *
	 * @param eventSource
	 */
	public static void refreshValuesInEventSource(Object eventSource) {
		// Each registered ActionListener is called synchronously with a synthetic ACTION_LAST
		// event whose command is null and whose source is the original object.
		if (eventSource instanceof JComponent) {
			JComponent jc = (JComponent) eventSource;
			for (ActionListener l : jc.getListeners(ActionListener.class)) {
				ActionListener al = l;
				al.actionPerformed(new ActionEvent(eventSource, ActionEvent.ACTION_LAST, null));
			}
		}

		// When the source is the text field inside a spinner's default editor, commitEdit pushes
		// the typed text into the spinner's model. Text that does not parse stays uncommitted, and
		// no error is reported.
		if (eventSource instanceof Component) {
			Component c = (Component) eventSource;
			Container parent = c.getParent();
			if (parent instanceof JSpinner.DefaultEditor) {
				try {
					((JSpinner.DefaultEditor) parent).commitEdit();
				} catch (ParseException e) {
				}
			}
		}
	}

	/**
	 * Ulozeni poradi, sirky sloupcu a razeni tabulky do XML
	 */
	public static void saveTableGuiStateToXML(JTable table, Element element) {
		// Adds a columnPos child with one column entry per model column, holding its model index,
		// view index and width. Width is left out when the column is not in the view, where the
		// view index is -1. If the table has a row sorter, a razeni child follows with one key per
		// sort key, in priority order.
		if (table == null || element == null)
			return;

		try {
			Element elColPos = element.addElement("columnPos");

			int columnCount = table.getModel().getColumnCount();
			for (int i = 0; i < columnCount; i++) {
				Element elCol = elColPos.addElement("column");
				int index = table.convertColumnIndexToView(i);
				elCol.addAttribute("model",	String.valueOf(i));
				elCol.addAttribute("view",	String.valueOf(index));
				if (index >= 0) {
					elCol.addAttribute(
						"width", String.valueOf(table.getColumnModel().getColumn(index).getWidth())
					);
				}
			}

			RowSorter<? extends TableModel> rowSorter = table.getRowSorter();
			if (rowSorter != null) {
				Element elRazeni = element.addElement("razeni");
				for (RowSorter.SortKey key : rowSorter.getSortKeys()) {
					Element el = elRazeni.addElement("key");
					el.addAttribute("column", String.valueOf(key.getColumn()));
					// The order is stored as the SortOrder constant name, such as ASCENDING, which
					// loadTableGuiStateFromXML turns back into an enum with SortOrder.valueOf.
					el.addAttribute("order", String.valueOf(key.getSortOrder().toString()));
				}
			}
		} catch (Exception e) {
			// Failures are only logged, so element may already hold partly written children.
			GUIUtils.logger.error("Chyba pri ukladani GUI stavu tabulky", e);
		}
	}

	/**
	 * Nahrani nastaveni tabulky z XML
	 */
	@SuppressWarnings ("unchecked")
	public static void loadTableGuiStateFromXML(JTable table, Element element) {
		// Rebuilds the column model from columnPos. Current columns are collected in their present
		// order, all are removed, and then they are re-added at their saved view positions. Sort
		// keys are restored after that, and doLayout applies the widths.
		if (table == null || element == null)
			return;

		try {
			int columnCount = table.getModel().getColumnCount();
			Element columnPos = element.element("columnPos");
			if (columnPos != null) {
				// Poradi sloupecku
				List<Element> elColumns = columnPos.elements("column");
				Enumeration<TableColumn> columns = table.getColumnModel().getColumns();
				// Entries in this list are later looked up by model index. That relies on the
				// column model's current order matching the model order, as it does for a freshly
				// built table.
				ArrayList<TableColumn> startColumnList = new ArrayList<TableColumn>(
					table.getColumnModel().getColumnCount()
				);
				while (columns.hasMoreElements()) {
					TableColumn column = columns.nextElement();
					startColumnList.add(column);
				}

				while (table.getColumnCount() > 0) {
					table.getColumnModel().removeColumn(table.getColumnModel().getColumn(0));
				}

				// One slot per view position. If a saved index is out of range for this array, the
				// assignment throws and the inner catch skips that entry.
				TableColumn[] finalColumnList = new TableColumn[startColumnList.size()];
				for (Element elColPos : elColumns) {
					try {
						int modelIndex = Integer.valueOf(elColPos.attributeValue("model"));
						int viewIndex = Integer.valueOf(elColPos.attributeValue("view"));
						// A missing width becomes -1, which keeps the column's current preferred
						// width.
						int width = elColPos.attributeValue("width") == null ? -1 : Integer.valueOf(
							elColPos.attributeValue("width")
						);
						// Malformed numbers or out-of-range indices skip just this entry. For
						// example, model=2 with view=0 puts the third model column first.
						if (viewIndex >= 0 && viewIndex < columnCount
							&& modelIndex >= 0 && modelIndex < table.getModel().getColumnCount()) {
							TableColumn column = startColumnList.get(modelIndex);
							finalColumnList[viewIndex] = column;
							if (width >= 0) {
								column.setPreferredWidth(width);
							}
						}
					} catch (Exception e) {
					}
				}

				// Saved entries that claim the same view index overwrite each other, and the last
				// one wins. Any slot still empty takes the column at the same position in the
				// original list.
				for (int i = 0; i < finalColumnList.length; i++) {
					if (finalColumnList[i] == null) {
						finalColumnList[i] = startColumnList.get(i);
					}
				}

				for (int i = 0; i < finalColumnList.length; i++) {
					table.getColumnModel().addColumn(finalColumnList[i]);
				}
			}

			RowSorter<? extends TableModel> rowSorter = table.getRowSorter();
			if (rowSorter != null) {
				Element elRazeni = element.element("razeni");
				if (elRazeni != null) {
					// Keys with a bad number, an unknown order name or a column beyond the view
					// column count are dropped. An empty razeni element therefore clears sorting,
					// because setSortKeys gets an empty list.
					ArrayList<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>(1);
					for (Element el : (List<Element>) elRazeni.elements("key")) {
						try {
							int col = Integer.valueOf(el.attributeValue("column"));
							String order = el.attributeValue("order");

							SortOrder or = SortOrder.valueOf(order);
							if (or != null && col >= 0 && col < table.getColumnCount()) {
								keys.add(new RowSorter.SortKey(col, or));
							}
						} catch (Exception e) {
						}
					}
					rowSorter.setSortKeys(keys);
				}
			}
			table.doLayout();
		} catch (Exception e) {
			GUIUtils.logger.error("Chyba pri nacitani GUI stavu tabulky", e);
		}
	}

	/**
	 * Ulozeni GUI stavu uzivatelskeho prostredi
	 */
	public static void saveApplicationGuiState(RozvrhEditorApplicationContext appContext) {
		// The target is guiState.xml in .rozvrhEditor under the user's home. Nothing is written
		// without a home directory or in demo mode, but getGuiStateFile still creates the
		// directory in demo mode because it is called first.
		File file = getGuiStateFile();
		if (file == null)
			return;

		if (CommonProgramSettings.isDemo())
			return;

		try {
			DocumentFactory docFactory = DocumentFactory.getInstance();
			Document doc = docFactory.createDocument();
			OutputFormat outformat = OutputFormat.createPrettyPrint();
			outformat.setEncoding(GUIUtils.XML_ENCODING);

			Element root = doc.addElement("guiState");
			Element beans = root.addElement("beans");

			// Only singleton beans are collected, and lazily initialised beans are not created
			// just for this lookup. Each bean writes its state into a bean element named after it.
			Map<String, GUIStateSerializable> map = appContext.getBeansOfType(
				GUIStateSerializable.class, false, false
			);
			for (Map.Entry<String, GUIStateSerializable> entry : map.entrySet()) {
				Element beanElement = beans.addElement("bean");
				beanElement.addAttribute("name", entry.getKey());
				entry.getValue().saveGuiStateToElement(beanElement);
			}

			// Pretty-printed UTF-8 output replaces any previous content of the file.
			XMLWriter wr = new XMLWriter(new FileOutputStream(file), outformat);
			wr.write(doc);

			wr.flush();
			wr.close();
		} catch (Exception e) {
			GUIUtils.logger.error("Chyba při ukládání stavu GUI", e);
		}
	}

	/**
	 * Nacteni GUI stavu z xml souboru
	 */
	public static void loadApplicationGuiState(RozvrhEditorApplicationContext appContext) {
		// Returns quietly when the file does not exist yet, as on the first run, or in demo mode.
		File file = getGuiStateFile();
		if (file == null || !file.isFile()) {
			return;
		}

		if (CommonProgramSettings.isDemo()) {
			return;
		}

		try {
			DocumentFactory documentFactory = new DocumentFactory();
			SAXReader rdr = new SAXReader(documentFactory, false);
			SAXContentHandler saxContentHandler = new SAXContentHandler();
			saxContentHandler.setDocumentLocator(new LocatorImpl());
			rdr.getXMLReader().setContentHandler(saxContentHandler);
			rdr.setEntityResolver(new MyEntityResolver());
			// Decoded explicitly as UTF-8, matching XML_ENCODING used when saving.
			InputStreamReader streamReader = new InputStreamReader(
				new FileInputStream(file), GUIUtils.XML_ENCODING);
			Document document = rdr.read(streamReader);

			Element root = document.getRootElement();
			if (root == null)
				return;

			Element beans = root.element("beans");
			if (beans == null)
				return;

			@SuppressWarnings ("unchecked")
			List<Element> beanElements = beans.elements("bean");
			// Each entry is matched to a bean by its saved name. Prototype-scoped names are
			// skipped so that no new instance is created. Unknown names throw BeansException and
			// are ignored, and beans that are not GUIStateSerializable are passed over. Any other
			// exception ends the whole loop through the outer catch.
			for (Element beanElement : beanElements) {
				String name = beanElement.attributeValue("name");
				if (name == null)
					continue;

				try {
					if (appContext.isPrototype(name)) continue;
					Object bean = appContext.getBean(name);
					if (bean instanceof GUIStateSerializable) {
						((GUIStateSerializable) bean).loadGuiStateFromElement(beanElement);
					}
				} catch (BeansException e) {
					// Ignorovat, takovy bean nemame
				}
			}

			streamReader.close();
		} catch (Exception e) {
			logger.error("Chyba při načítání stavu GUI", e);
		}
	}

	/**
	 * Vraci soubor se stavem GUI aplikace v domovskem adresari uzivatele
	 */
	private static File getGuiStateFile() {
		// Returns null when user.home is empty. Otherwise it creates the .rozvrhEditor directory
		// if needed, ignoring the result of mkdirs, and returns the file whether or not it exists
		// yet.
		String userHome = System.getProperty("user.home");
		if (HelperFunctions.isEmpty(userHome))
			return null;

		File dir = new File(userHome + File.separatorChar + ".rozvrhEditor");
		dir.mkdirs();

		return new File(dir, "guiState.xml");
	}

	/**
	 * Vraci data komponenty, ktera je zdrojem ActionEventu
	 */
	public static Object getDataItemFromEventSource(ActionEvent e) {
		// A menu item carrying data yields its payload, and a source that is itself a StagEntity
		// or StagEntityList is returned as it is. Any other source yields null.
		if (e.getSource() == null)
			return null;
		if (e.getSource() instanceof JDataMenuItem) {
			return ((JDataMenuItem) e.getSource()).getData();
		} else if (e.getSource() instanceof StagEntity ||
			e.getSource() instanceof StagEntityList) {
			return e.getSource();
		} else {
			return null;
		}
	}

	/**
	 * The icon comes from the classpath. Any exception leaves the window with its default icon.
	 */
	public static void setWindowIcon(Window window) {
		try {
			window.setIconImage(
				Toolkit.getDefaultToolkit().getImage(
					GUIUtils.class.getResource("/icons/rozvrhEditor-ico16.png")
				));
		} catch (Exception e) {
			// Nebude ikona
		}
	}

	/**
	 * Polozka menu s poctem dalsich nezobrazenych objektu
	 */
	public static JMenuItem getDalsiItem(int zbyva) {
		// Label telling how many further items were not shown, for example 5 gives "(... dalších
		// 5)".
		return new JMenuItem("(... dalších " + zbyva + ")");
	}

	/**
	 * Spusti modalni dialog, ktery informuje o nejake cinnosti
	 */
	public static JPauseDialog createAndShowInfoModalDialog(String text) {
		// A modal dialog blocks in setVisible, so showIt runs on a new thread and this method
		// returns at once. The caller ends the dialog with dispose, since the close button does
		// nothing. It is centred horizontally and within the upper half: a 1080 px screen and a
		// 100 px tall dialog give y = (540-100)/2 = 220.
		final JPauseDialog dialog = new JPauseDialog();
		JPanel panel = new JPanel();
		panel.add(new JLabel(text));
		dialog.add(panel);
		dialog.pack();
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		dialog.setLocation(
			(screenSize.width - dialog.getWidth()) / 2, ((screenSize.height / 2) - dialog.getHeight()) / 2
		);
		dialog.setCursor(Workspace.CURSOR_WORKING);

		new Thread() {
			@Override
			public void run() {
				dialog.showIt();
			}
		}.start();

		return dialog;
	}

	/**
	 * Modal dialog that pauses MessageSender while it is shown and gives back the earlier pause
	 * setting when disposed.
	 */
	public static class JPauseDialog extends JDialog {

		/**
		 * Holds the value returned by setPosilaniPauznuto(true) in showIt, which dispose passes
		 * back to MessageSender.
		 */
		private boolean pauznuteZpravyBackup;

		public JPauseDialog() {
			super(
				Workspace.getInstance() == null ? null : Workspace.getInstance().getFrame(),
				"IS/STAG Editor rozvrhu", true
			);
		}

		public void showIt() {
			// Pausing comes before setVisible because setVisible blocks on a modal dialog until it
			// is hidden. repaint runs only after that.
			pauznuteZpravyBackup = MessageSender.getInstance().setPosilaniPauznuto(true);
			setVisible(true);
			repaint();
		}

		@Override
		public void dispose() {
			// If dispose runs before showIt, the field is still false and false is passed to
			// setPosilaniPauznuto.
			setVisible(false);
			super.dispose();
			MessageSender.getInstance().setPosilaniPauznuto(pauznuteZpravyBackup);
		}
	}

	/**
	 * Balit sloupce tabulky
	 */
	public static void packTableColumns(JTable table, int margin) {
		if (isPrintActive()) {
			return;
		}

		table.getModel();
		// The cast requires a DefaultTableColumnModel; any other column model throws
		// ClassCastException.
		DefaultTableColumnModel colModel = (DefaultTableColumnModel) table.getColumnModel();

		// Columns wider than this many pixels are the ones narrowed when the total is wider than
		// the table.
		int maxRozumnaSirka = 200;
		final int[] colWidths = new int[colModel.getColumnCount()];
		int totalWidth = 0;
		// Every column except the last gets the larger of the header's minimum and preferred
		// width, raised to each cell's minimum width, plus twice the margin. The last column is
		// skipped here and later gets whatever width remains.
		for (int vColIndex = 0; vColIndex < colWidths.length - 1; vColIndex++) {
			TableColumn col = colModel.getColumn(vColIndex);
			int width = 0;

			// Get width of column header
			TableCellRenderer renderer = col.getHeaderRenderer();
			if (renderer == null) {
				renderer = table.getTableHeader().getDefaultRenderer();
			}
			Component comp = renderer.getTableCellRendererComponent(
				table, col.getHeaderValue(), false, false, 0, 0);
			width = Math.max(comp.getMinimumSize().width, comp.getPreferredSize().width);

			// Get maximum width of column data
			int rows = table.getRowCount();
			for (int r = 0; r < rows; r++) {
				renderer = table.getCellRenderer(r, vColIndex);
				comp = renderer.getTableCellRendererComponent(
					table, table.getValueAt(r, vColIndex), false, false, r, vColIndex);
				width = Math.max(width, comp.getMinimumSize().width);
			}

			// Add margin
			width += 2 * margin;

			colWidths[vColIndex] = width;
			totalWidth += width;
		}

		// First pass: the overflow is split evenly, rounded up, among the columns wider than 200
		// px, and none drops below 50 px. Example: table 600 px, total 800 px, so the overflow is
		// 200; wide columns of 300 and 250 px each lose 100 px, giving 200 and 150.
		if (totalWidth > table.getWidth()) {
			int snizitO = totalWidth - table.getWidth();
			int pocetSirsich = 0;
			for (int i = 0; i < colWidths.length - 1; i++) {
				if (colWidths[i] > maxRozumnaSirka) {
					pocetSirsich++;
				}
			}
			if (pocetSirsich > 0) {
				for (int i = 0; i < colWidths.length - 1; i++) {
					if (colWidths[i] > maxRozumnaSirka) {
						int snizeni = (int) Math.ceil((double) snizitO / pocetSirsich);
						if (colWidths[i] - snizeni < 50) {
							snizeni = colWidths[i] - 50;
						}
						colWidths[i] -= snizeni;
						totalWidth -= snizeni;
					}
				}
			}
		}
		// Second pass, if still too wide: each column still over 200 px loses the overflow divided
		// by the number of non-last columns, rounded up, with no 50 px floor.
		if (totalWidth > table.getWidth()) {
			int snizitO = totalWidth - table.getWidth();
			for (int i = 0; i < colWidths.length - 1; i++) {
				if (colWidths[i] > maxRozumnaSirka) {
					int snizeni = (int) Math.ceil((double) snizitO / (colWidths.length - 1));
					colWidths[i] -= snizeni;
					totalWidth -= snizeni;
				}
			}
		}
		// The total is summed again from the final widths. The last column fills the table width
		// minus the others, or gets 1 px if they already overflow. For example, table 600 px and
		// others 550 px gives the last column 50 px.
		totalWidth = 0;

		for (int i = 0; i < colWidths.length; i++) {
			boolean posledni = i == colWidths.length - 1;
			if (!posledni) {
				totalWidth += colWidths[i];
			} else {
				colWidths[i] = table.getWidth() - totalWidth;
				if (colWidths[colWidths.length - 1] < 0) {
					colWidths[colWidths.length - 1] = 1;
				}
			}

			// The last column may shrink to 0 and the others to 15 px, with a 10000 px cap for
			// all. doLayout then applies the preferred widths at once.
			table.getColumnModel().getColumn(i).setMinWidth(posledni ? 0 : 15);
			table.getColumnModel().getColumn(i).setMaxWidth(10000);
			table.getColumnModel().getColumn(i).setPreferredWidth(colWidths[i]);
		}

		table.doLayout();
	}
}
