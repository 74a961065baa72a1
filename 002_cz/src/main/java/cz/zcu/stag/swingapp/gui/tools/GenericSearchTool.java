/*
 * Base for search tool windows: subclasses supply the form, buttons, result table and the query
 * itself, and this class wires them together. initSearchEvents must run once the components exist.
 * It connects the search button and Enter to invokeSearch, connects OK, a double click and Enter
 * in the table to notifyListeners, and connects the history button to rerunning a stored search.
 * Every search loads the result table, focuses it when rows came back and records the search bean
 * in the history manager. Static factories build a tool by bean name and can wrap it in a modal
 * dialog.
 */
package cz.zcu.stag.swingapp.gui.tools;

import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;
import cz.zcu.stag.swingapp.beans.search.HistorySearchManager;
import cz.zcu.stag.swingapp.beans.stag.StagEntity;
import cz.zcu.stag.swingapp.gui.JToolDialog;
import cz.zcu.stag.swingapp.gui.components.AnotherSuggestorSource;
import cz.zcu.stag.swingapp.gui.components.JSearchListProvider;
import cz.zcu.stag.swingapp.gui.components.SearchedListItemListener;
import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.swingapp.gui.tables.SearchResultTable;
import cz.zcu.stag.swingapp.gui.tables.StagEntityTableMouseAdapter;
import cz.zcu.stag.swingapp.gui.tables.popup.MyTablePopupProvider;
import cz.zcu.stag.swingapp.main.Application;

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

public abstract class GenericSearchTool<E> extends GenericToolWindow {

	private static final Logger logger = Logger.getLogger(GenericSearchTool.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	
	/**
	 * Receives the table when the user confirms a result; it may stay null.
	 */
	private SearchResultListener<E> searchResultListener;
	
	protected MyTablePopupProvider<StagEntity> stagEntityPopupProvider; 

	/**
	 * Nasetuju listener, ktery dostane vysledek hledani (napr. vybraneho studenta, uzivatele, zamestnance)
	 * a ja si jiz vybraneho uzivatele z listenera mohu vytahnout a nejak s nim pocit
	 */
	public void setSearchResultListener(SearchResultListener<E> searchResultListener)
	{
		this.searchResultListener = searchResultListener;
	}

	/**
	 * Alternative name that does exactly what setSearchResultListener does.
	 */
	public void nastavSearchResultListener(SearchResultListener<E> searchResultListener)
	{
		this.searchResultListener = searchResultListener;
	}

	public SearchResultListener<E> getSearchResultListener()
	{
		return searchResultListener;
	}
	
	
	protected void notifyListeners(SearchResultTable<E> searchResultTable)
	{
		// The listener runs first, and onOkButtonPressed is called afterwards in every case, even
		// when no listener is set.
		if (searchResultListener != null) searchResultListener.searchPerformed(this, searchResultTable);
		onOkButtonPressed();
	}
	
	/**
	 * Has no effect while the subclass has no result table.
	 */
	public void setAllowMultipleSelection(boolean value) {
		SearchResultTable<E> searchResultTable = getSearchResultTable();
		if (searchResultTable != null)
		{
			searchResultTable.setAllowMultipleSelection(value);
		}
	}

	
	public void nastavAllowMultipleSelection(boolean value) {
		setAllowMultipleSelection(value);
	}
	
	public abstract void nastavFormFromSearchBean(GenericSearchBean duSearchBean);
	
	public abstract GenericSearchBean getSearchBeanFromForm();
	
	/**
	 * The default returns null; subclasses may override it.
	 */
	public GenericSearchBean getSearchBeanByNazevEntity(String nazevEntity, AnotherSuggestorSource dalsiKriterium)
	{
		return null;
	}

	
	
	protected abstract List<E> doInvokeSearch(GenericSearchBean duSearchBean);
	
	/**
	 * A null bean returns null, with nothing searched or recorded; otherwise the list from
	 * doInvokeSearch is returned after it has been loaded into the table.
	 */
	public List<E> invokeSearch(GenericSearchBean duSearchBean, boolean isSuggestor)
	{
		if (duSearchBean == null) return null;
		
		List<E> searchedElements = doInvokeSearch(duSearchBean);
		// najit prislusnou tabulku a dat ji nova data
		SearchResultTable<E> searchResultTable = getSearchResultTable();
		if (searchResultTable != null)
		{
			searchResultTable.setNewData(searchedElements);
			
			if (searchedElements != null && searchedElements.size() > 0) 
			{
				// Focus moves to the table only when there is at least one row, so an empty result
				// leaves focus in the form.
				getSearchResultTable().getTable().requestFocusInWindow();
			}
		}
		
		// historySearchManager must be set before any search, because it is used here without a
		// null check.
		historySearchManager.addToSearchList(duSearchBean);
		
		return searchedElements;
	}
	


	protected void initSearchEvents()
	{
		// Enter in any form field clicks the search button, and the adapter registers itself in
		// its constructor, so no reference needs to be kept; with no search button, Escape still
		// closes a JToolDialog.
		new CallButtonOnEnterAdapter(getSearchButton(), getMainPanel());
		
		if (getSearchButton() != null)
		{
			getSearchButton().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					invokeSearch(getSearchBeanFromForm(), false);
				}
			});
		}

		
		// The OK listener is skipped when OK and search are the same button, so one click does not
		// both search and confirm.
		if (getOkButton() != null && getOkButton() != getSearchButton()) getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				notifyListeners(getSearchResultTable());
			}
		});

    	// Key handling for the result table: Enter clicks OK, and Escape closes the enclosing
    	// JToolDialog by dispatching closing and closed events.
    	KeyAdapter escEnterAdapter = new KeyAdapter()
    							{
    								@Override
    								public void keyPressed(KeyEvent e) {
    									if (e.getKeyCode() == KeyEvent.VK_ENTER && getOkButton() != null) {
    										getOkButton().doClick();
    							    	}

    							    	if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
    							    		Window window = SwingUtilities.getWindowAncestor(getSearchResultTable().getTable());
    							    		if (window instanceof JToolDialog) {
    						                     window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING,    null));
    						                     window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSED, null));
    						                 }
    							    	}
    								}
    							};
		
		
		if (getSearchResultTable() != null)
		{
			getSearchResultTable().getTable().addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent ev) {
					// Only a left double click confirms; a right click or a single click leaves
					// the selection unconfirmed.
					if (ev.getButton() == MouseEvent.BUTTON1 && ev.getID() == MouseEvent.MOUSE_CLICKED && ev.getClickCount() == 2) {
						notifyListeners(getSearchResultTable());
					}
				}
			});
			
	    	getSearchResultTable().getTable().addKeyListener(escEnterAdapter);
		}

		if (getHistoryButton() != null)
		{
			getHistoryButton().addActionListener(new ActionListener() {
									public void actionPerformed(ActionEvent event) {
										
										// The popup lists stored searches for this entity type;
										// picking one fills the form, records the search again and
										// reruns the query.
										searchListProvider.showSearchPopup((JComponent)event.getSource(), getEntityType(), new SearchedListItemListener() {
											
											@Override
											public void itemSelected(String searchEntityType, GenericSearchBean genericSearchBean) {
												if (genericSearchBean == null) return;
												
												nastavFormFromSearchBean(genericSearchBean);
												historySearchManager.addToSearchList(genericSearchBean);
												// This path calls doInvokeSearch directly, so the
												// search is recorded before it runs, whereas
												// invokeSearch records it afterwards.
												List<E> searchedItems = doInvokeSearch(genericSearchBean);
												
												SearchResultTable<E> tabulka = getSearchResultTable();
												if (tabulka != null)
												{
													tabulka.setNewData(searchedItems);
													
													if (searchedItems != null && searchedItems.size() > 0) 
													{
														getSearchResultTable().getTable().requestFocusInWindow();
													}
												}
												
												
											}
										});
									}
				});
		}
		
	}
	
	/**
	 * Each time the tool is shown, the foreground and background colours of all result rows are
	 * set to null, which clears highlighting left from earlier use.
	 */
	@Override
	public void notifySetVisible(boolean visible) {
		if (visible) {
			
			SearchResultTable<E> searchResultTable = getSearchResultTable();
			if (searchResultTable != null && searchResultTable.getData() != null && searchResultTable.getData().size() > 0)
			{
				// vymazat barvy popredi i pozadi
				for (MyWrappedTableItem wti:searchResultTable.getData())
				{
					wti.setColor(null);
					wti.setBgColor(null);
				}
			}
		}
	}
	
	public abstract JButton getSearchButton();
	public abstract JButton getOkButton();
	public abstract JButton getToMojeButton();
	public abstract  JButton getHistoryButton();
	
	
	
	public abstract SearchResultTable<E> getSearchResultTable();

	public abstract String getEntityType();
	
	
	/**
	 * Static variant of initPopupMenu with a typed table; each call attaches another popup mouse
	 * adapter, so calling both, or one twice, adds the listener twice.
	 */
	public static <E extends StagEntity> void initPopupMenuStatic(GenericSearchTool<E> tool) {
		SearchResultTable<E> table = tool.getSearchResultTable();
		if (table == null) return;
		table.getTable().addMouseListener(new StagEntityTableMouseAdapter(table, tool.getStagEntityPopupProvider()));
	}
	
	public  void initPopupMenu() {
		SearchResultTable table = getSearchResultTable();
		if (table == null) return;
		table.getTable().addMouseListener(new StagEntityTableMouseAdapter(table, getStagEntityPopupProvider()));
	}


	
	public static <E> GenericSearchTool<E> createNewGenericSearchWindow(String beanName, boolean closeAfterOk, boolean allowMultipleSelection, SearchResultListener<E> searchResultListener)
	{
		
		// The window is created by bean name and cast without a check, so the bean name must
		// resolve to a GenericSearchTool subclass.
		GenericSearchTool<E> formClass = (GenericSearchTool<E>)GenericToolWindow.createNewGenericToolWindow(beanName, closeAfterOk);
		
		formClass.setSearchResultListener(searchResultListener);
		formClass.setAllowMultipleSelection(allowMultipleSelection);
		
		return formClass;
	}

	public static <E> JToolDialog createNewModalSearchTool(String beanName, boolean closeAfterOk,  boolean allowMultipleSelection, SearchResultListener<E> searchResultListener)
	{
		GenericToolWindow gsw = createNewGenericSearchWindow(beanName, closeAfterOk, allowMultipleSelection, searchResultListener);
		

		// The modal dialog comes from the application workspace and is passed back to the tool
		// with nastavMyDialog before it is returned.
		JToolDialog myDialog = Application.getInstance().getWorkspace().addModalDialog(gsw);
		
		gsw.nastavMyDialog(myDialog);
		return myDialog;
	}
	

	
	public void setStagEntityPopupProvider(MyTablePopupProvider<StagEntity> stagEntityPopupProvider) {
		this.stagEntityPopupProvider = stagEntityPopupProvider;
	}


	public MyTablePopupProvider<StagEntity> getStagEntityPopupProvider() {
		return stagEntityPopupProvider;
	}

	
	/**
	 * Provides the history popup used by the history button, and must be set before that button is
	 * pressed.
	 */
	protected JSearchListProvider searchListProvider;
	
	protected HistorySearchManager historySearchManager;

	public JSearchListProvider getSearchListProvider() {
		return searchListProvider;
	}

	public void setSearchListProvider(JSearchListProvider searchListProvider) {
		this.searchListProvider = searchListProvider;
	}

	public void setHistorySearchManager(HistorySearchManager historySearchManager)
	{
		this.historySearchManager = historySearchManager;
	}

	
	
}
