package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.gui.components.JSearchListPopupMenu;
import cz.zcu.stag.rozvrheditor.gui.components.SearchedListItemListener;
import cz.zcu.stag.rozvrheditor.gui.tables.MyHeaderTable;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultListener;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.gui.tables.adapter.StagEntityTableMouseAdapter;
import cz.zcu.stag.rozvrheditor.gui.tables.popup.StagEntityPopupProvider;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.dom4j.Element;

/**
 * Předek každého nástroje vyhledavacího typu.
 *
 * @param <E> Typ vyhledávaných entit
 */
public abstract class GenericSearchTool<E> extends GenericToolWindow {

	private static final Logger logger = Logger.getLogger(GenericSearchTool.class);
	/**
	 * Read once at class load; a later change of the log level is not seen here.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Posluchač, kterému se předá výsledek vyhledávání
	 */
	private SearchResultListener<E> searchResultListener;
	
	/**
	 * Pro vyhledané akce se zde definuje rozvrhová akce, pro kterou je zvýrazňovat koliduji
	 */
	private RozvrhovaAkce detekovatKolizeProAkci;
	
	/**
	 * Popup menu komponenta
	 */
	private StagEntityPopupProvider stagEntityPopupProvider;
	
	private void setSearchResultListener(SearchResultListener<E> searchResultListener) {
		this.searchResultListener = searchResultListener;
	}
	
	public void nastavSearchResultListener(SearchResultListener<E> searchResultListener) {
		setSearchResultListener(searchResultListener);
	}
	
	public SearchResultListener<E> getSearchResultListener() {
		return searchResultListener;
	}
	
	/**
	 * Pokud je definován objekt, který implementuje rozhraní SearchResultListener,
	 * volá jeho metodu searchPerformed(...). Poté provede akci tlačítka OK.
	 * @param searchResultTable
	 */
	protected void notifyListeners(SearchResultTable<E> searchResultTable) {
		// The listener reads the table before onOkButtonPressed may hide the window. The OK step
		// runs even when no listener is set.
		if(searchResultListener != null)
			searchResultListener.searchPerformed(this, searchResultTable);
		onOkButtonPressed();
	}
	
	/**
	 * Has no effect while the result table is null.
	 */
	protected void setAllowMultipleSelection(boolean value) {
		SearchResultTable<E> searchResultTable = getSearchResultTable();
		if(searchResultTable != null)
			searchResultTable.setAllowMultipleSelection(value);
	}
	
	public void nastavAllowMultipleSelection(boolean value) {
		setAllowMultipleSelection(value);
	}
	
	/**
	 * Převezme hodnoty daného vyhledávacího kritéria do GUI prvků na formuláři.
	 * 
	 * @param searchBean {@link RozvrhSearchBean} Instance nastavovaného vyhledavaciho kriteria
	 */
	public abstract void nastavFormFromSearchBean(RozvrhSearchBean searchBean);
	
	/**
	 * Vrátí vyhledávací kritérium podle zadané formulářové hodnoty.
	 *
	 * @return RozvrhSearchBean Vyhledavaci kriterium
	 */
	public abstract RozvrhSearchBean getSearchBeanFromForm();
	
	/**
	 * Vytvoří vyhledávací kritérium pro entitu daného názvu.
	 * Výchozí implementace vrací null.
	 * 
	 * @param nazevEntity {@link String} Nazev entity
	 * @param dalsiKriterium {@link String} Dalsi nepovinne kriterium
	 * 
	 * @return RozvrhSearchBean Vyhledavaci kriterium pro vyhledavani
	 */
	public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
		return null;
	}
	
	/**
	 * vyhleda a vrati seznam svych entit odpovidajici zadanemu vyhl. kriteriu
	 * 
	 * @param searchBean Vyhledavaci kriterium
	 * 
	 * @return List<E> Seznam svych entit odpovidajicich kriteriu nebo null
	 */
	protected abstract List<E> doInvokeSearch(RozvrhSearchBean searchBean);
	
	/**
	 * Zavolá vyhledávací metodu a nastaví nalezený seznam entit do tabulky výsledků.
	 * 
	 * @param searchBean {@link RozvrhSearchBean} Instance vyhledavaciho kriteria
	 * @param isSuggestor Je true, pokud se vyhledavani nema pridavat do historie hledani
	 * 
	 * @return List<E> Seznam svych entit odpovidajicich kriteriu nebo null
	 */
	public final List<E> invokeSearch(RozvrhSearchBean searchBean, boolean isSuggestor) {
		
		// A null criterion leaves the table, focus and search history untouched.
		if(searchBean == null)
			return null;
		
		List<E> searchResults = doInvokeSearch(searchBean);
		
		SearchResultTable<E> searchResultTable = getSearchResultTable();
		if(searchResultTable != null) {
			searchResultTable.setNewData(searchResults);
			
			// pokud jsou nejake vysledky, preda fokus tabulce vysledku
			if(searchResults != null && searchResults.size() > 0) {
				getSearchResultTable().requestFocusInWindow();
			} 
		}
		
		// přidat do seznamu historie hledání 
		if(!isSuggestor && commonProgramSettings.isAutoAddEverySearchToList()) {
			REStaticAccess.getInstance().getReEntityManager().addToSearchList(getEntityType(), searchBean);
		}
		
		// pokud jsme zadali RozvrhovouAkci, pro kterou chceme barevne detekovat konflikty,
		// nastavi se ty co najde
		if(searchResults != null && searchResults.size() > 0 && getDetekovatKolizeProAkci() != null) {
			// Runs after setNewData so the new rows get coloured. The result table must then be a
			// MyHeaderTable, or the cast fails.
			REStaticAccess.getInstance().getReCasoprostorManager()
				.zobrazKolizeAkceVTabulce(getDetekovatKolizeProAkci(), false, (MyHeaderTable)getSearchResultTable());
		}
		
		return searchResults;
		
	}

	protected void initSearchEvents() {
		
		// The adapter registers itself on the panel's inputs, so no reference is kept. The main
		// panel must not be null. A null search button leaves only Escape handling. Every call of
		// this method adds all listeners again.
		new CallButtonOnEnterAdapter(getSearchButton(), getMainPanel());
		
		if(getSearchButton() != null) {
			getSearchButton().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					invokeSearch(getSearchBeanFromForm(), false);
				}
			});
		}
		
		if(getOkButton() != null) {
			// pro typ entity 13 se posluchac pripoji i v pripade, ze je okButton zaroven searchButton
			if(getOkButton() != getSearchButton() || getEntityType() == StagEntity.ENTITY_TYPE_ZA) {
				getOkButton().addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// okButton potvrdí akci regulérnímu posluchači
						notifyListeners(getSearchResultTable());
					}
				});
			}
		}
		
		// Enter is matched by key code here. The event is not consumed, so the table's own Enter
		// binding still runs after the OK click.
		KeyAdapter escEnterAdapter = new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					if(getOkButton() != null) {
						getOkButton().doClick();
					}
				}
				if(e.getKeyChar() == KeyEvent.VK_ESCAPE) {
					Window window = SwingUtilities.getWindowAncestor(getSearchResultTable());
					if(window instanceof JToolDialog) {
						window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
						window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSED));
					}
				}
			}
		};
		
		if(getSearchResultTable() != null) {
			// dvojklik v tabulce nalezených položek potvrdí akci
			getSearchResultTable().addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					if(e.getButton() == MouseEvent.BUTTON1 &&
					   e.getID() == MouseEvent.MOUSE_CLICKED &&
					   e.getClickCount() == 2) {
						
						notifyListeners(getSearchResultTable());
					}
				}
			});
			
			// Enter and Escape on the results work only while the table has focus.
			getSearchResultTable().addKeyListener(escEnterAdapter);
		}
		
		if(getHistoryButton() != null) {
			// Klik na buttonu Historie vyhledávání provede otevření pop-up menu, ve kterém jsou zobrazeny
			// všechny uložené seznamy záznamů tohoto typu a všechny uložené vyhledávací dotazy
			// tohoto typu
			getHistoryButton().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					new JSearchListPopupMenu((JComponent)e.getSource(), getEntityType(), new SearchedListItemListener() {
						
						@Override
						public void itemSelected(int searchType, RozvrhSearchBean searchBean) {
							// The form is filled and the search is then clicked, so the restored
							// query runs as a regular search and is added to history again if
							// auto-add is on.
							nastavFormFromSearchBean(searchBean);
							// zároveň provede okamžité vyhledání
							getSearchButton().doClick();
						}
						
						@Override
						public void entityListSelected(int searchType, StagEntityList stagSearchableEntityList) {
							// A saved entity list bypasses invokeSearch: no focus change, no
							// history entry and no collision colouring.
							if(getSearchResultTable() != null) {
								getSearchResultTable().setNewData(stagSearchableEntityList);
							}
						}
					});
				}
			});
		}
		
		if(getToMojeButton() != null) {
			// V případě zmáčknutí tlačítka přidat do mého seznamu, je z
			// vybraných objektů vytvořen nový uložený seznam
			getToMojeButton().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Assumes a result table exists and holds StagEntity instances; the cast is
					// unchecked.
					ToolMojeEntity.getInstance().vytvorNovySeznam(getEntityType(), (List<? extends StagEntity>)getSearchResultTable().getSelectedSearchResult());
				}
			});
		}
		
	}
	
	public RozvrhovaAkce getDetekovatKolizeProAkci() {
		return detekovatKolizeProAkci;
	}

	public void nastavDetekovatKolizeProAkci(RozvrhovaAkce detekovatKolizeProAkci) {
		this.detekovatKolizeProAkci = detekovatKolizeProAkci;
	}
	
	@Override
	public void notifySetVisible(boolean value) {
		if(value) {
			// po zviditelneni okna obnovi obarveni
			SearchResultTable<E> searchResultTable = getSearchResultTable();
			if(searchResultTable != null) {
				if(searchResultTable.getData() != null && searchResultTable.getData().size() > 0) {
					// Colours are reset on every show, then collisions are recoloured only if an
					// action is set. Hiding does nothing.
					searchResultTable.getData().forEach(MyWrappedTableItem::setDefaultColors);
					if(getDetekovatKolizeProAkci() != null) {
						REStaticAccess.getInstance().getReCasoprostorManager()
							.zobrazKolizeAkceVTabulce(getDetekovatKolizeProAkci(), false, (MyHeaderTable)getSearchResultTable());
					}
				}
			}
		}
	}
	
	/**
	 * Vrací tlačítko, které spouští vyhledávání
	 * 
	 * @return JButton Tlačítko pro vyhledavani
	 */
	public abstract JButton getSearchButton();
	
	/**
	 * Vrací tlačítko, které potvrzuje výběr nalezených položek
	 * 
	 * @return JButton Tlacitko pro oznaceni nalezenych
	 */
	public abstract JButton getOkButton();
	
	/**
	 * Vrací tlačítko pro přidání vybraných položek do mých seznamů
	 * 
	 * @return JButton Tlacitko
	 */
	public abstract JButton getToMojeButton();
	
	/**
	 * Vrací tlačítko, které vyvolá nabídku historie hledání 
	 * 
	 * @return JButton Tlacitko pro otevreni historie vyhledavani
	 */
	public abstract JButton getHistoryButton();
	
	/**
	 * Vrací tabulku s výsledky vyhledávání.
	 * 
	 * @return SearchResultTable Vyhledavaci tabulka
	 */
	public abstract SearchResultTable<E> getSearchResultTable();
	
	/**
	 * Vrací konstantní identifikátor typu entity této třídy
	 * 
	 * @return int Identifikace typu entity
	 */
	public abstract int getEntityType();
	
	/**
	 * Připojí k tabulce výsledků kontextové menu entit.
	 */
	public static <E extends StagEntity> void initPopupMenu(GenericSearchTool<E> tool) {
		SearchResultTable<E> table = tool.getSearchResultTable();
		if(table != null) {
			// Uses the provider current at call time, so setStagEntityPopupProvider must be called
			// first; otherwise null is passed on.
			table.addMouseListener(new StagEntityTableMouseAdapter(table, tool.stagEntityPopupProvider));
		}
	}
	
	/**
	 * Vytvoří novou instanci vyhledávacího nástroje z beanu daného jména.
	 * 
	 * @param beanName Bean Implementace nastroje vyhledavani
	 * @param closeAfterOk Rovno true, pokud se ma nastroj po potvrzeni zavrit
	 * @param allowMultipleSelection Priznak, zda je umozneno nastavit vicenasobny vyber
	 * @param searchResultListener Posluchac vysledku vyhledavani
	 * 
	 * @return GenericSearchTool Nová instance nastroje - fyzicky dany beanem
	 */
	public static <E> GenericSearchTool<E> createNewGenericSearchWindow(String beanName, boolean closeAfterOk, boolean allowMultipleSelection, SearchResultListener<E> searchResultListener) {
		
		// The bean must be a GenericSearchTool, otherwise ClassCastException; the type argument E
		// is not checked.
		GenericSearchTool<E> formClass = (GenericSearchTool<E>)GenericToolWindow.createNewGenericToolWindow(beanName, closeAfterOk);
		
		formClass.setSearchResultListener(searchResultListener);
		formClass.setAllowMultipleSelection(allowMultipleSelection);
		if(formClass instanceof ObdobiChangedListener) {
			// A failure here is only logged, so the window is still returned.
			try {
				((ObdobiChangedListener)formClass).notifyObdobiProgramuZmeneno(CommonProgramSettings.getInstance());
			} catch (Exception e) {
				logger.error("Vyjimka v " + formClass.getClass().getName() + ".notifyObdobiProgramuZmeneno()", e);
			}
		}
		
		return formClass;
	}
		
	public static <E> JToolDialog createNewModalSearchTool(String beanName, boolean closeAfterOk, boolean allowMultipleSelection, SearchResultListener<E> searchResultListener) {
		GenericToolWindow window = createNewGenericSearchWindow(beanName, closeAfterOk, allowMultipleSelection, searchResultListener);
		ResourceInfo.getResourceInfoCZ();
        JToolDialog dialog = Workspace.getInstance().addModalDialog(window);
        // Stored so onOkButtonPressed can hide the dialog.
        window.nastavMyDialog(dialog);
		return dialog;
	}

	@Override
	public void saveGuiStateToElement(Element element) {
		
		if(element == null) {
			return;
		}
		
		// The dialog size is written first, then the table layout, then the current query.
		super.saveGuiStateToElement(element);
		
		// zpravidla nejobsáhlejší
		GUIUtils.saveTableGuiStateToXML(getSearchResultTable(), element.addElement("searchTable"));
		
		// poslední vyhledávací dotaz
		RozvrhSearchBean searchBean = getSearchBeanFromForm();
		if(searchBean != null) {
			try {
				Element el = element.addElement("actualSearch");
				searchBean.saveToElement(el);
				// The class name is stored so loading can create the same criterion subclass.
				el.addAttribute("class", XMLUtils.classToCanonical(searchBean.getClass()));
			} catch (Exception e) {
				logger.error("Chyba pri ukladani GUI stavu elementu", e);
			}
		}
		
	}

	@Override
	public void loadGuiStateFromElement(Element element) {
		
		if(element == null) {
			return;
		}
		
		super.loadGuiStateFromElement(element);

		// zpravidla nejobsáhlejší
		GUIUtils.loadTableGuiStateFromXML(getSearchResultTable(), element.element("searchTable"));
		
		// poslední vyhledávací dotaz
		Element el = element.element("actualSearch");
		if(el != null) {
			// Only a RozvrhSearchBean is used; any other or unknown class is ignored, and the form
			// keeps its values.
			Object obj = XMLUtils.newInstanceForCanonical(el.attributeValue("class"));
			if(obj != null && obj instanceof RozvrhSearchBean) {
				try {
					RozvrhSearchBean rsb = (RozvrhSearchBean)obj;
					rsb.loadFromElement(el);
					nastavFormFromSearchBean(rsb);
				} catch (Exception e) {
					logger.error("Chyba pri nacitani GUI stavu elementu", e);
				}
			}
		}
		
	}

	public void setStagEntityPopupProvider(StagEntityPopupProvider stagEntityPopupProvider) {
		this.stagEntityPopupProvider = stagEntityPopupProvider;
	}
	
}
