/*
 * Builds a popup under a component and shows it at once. For a given search type it lists the
 * current entity result lists, an optional similar-rooms entry and the saved searches. Choices go
 * back to the caller through SearchedListItemListener. For forbidden-action searches
 * (ENTITY_TYPE_ZA), each result list becomes a submenu of individual entries; for other types,
 * each list is a single item that passes its fully loaded entries. Lists with nothing fully loaded
 * are skipped. Beyond 30 entries, a "more" item hands off to a separate selection tool instead.
 */
package cz.zcu.stag.rozvrheditor.gui.components;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.VybranaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.search.MistnostSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityLists;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REEntityManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.nl.REResourceInfo;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup menu s vysledky vyhledavani a ulozenymi vyhledavanimi
 *
 */
public class JSearchListPopupMenu {

	
	private final JComponent caller;
	private final int searchType;
	private final SearchedListItemListener listener;
	private JPopupMenu popupMenu;
	/**
	 * Konstruktor
	 * @param caller na co se navazuje
	 * @param listener komu se posila vysledek zpet
	 */
	public JSearchListPopupMenu(JComponent caller, int searchType, SearchedListItemListener listener) {
		this.caller = caller;
		this.searchType = searchType;
		this.listener = listener;
		
		// Constructing the object builds and shows the menu, so each new instance opens a fresh
		// popup.
		initAndShow();
	}
	
	private void initAndShow() {
		popupMenu = new JPopupMenu();
		
		REEntityManager reSearchManager = GUIRozvrhManager.getInstance().getReEntityManager();
		
		// Saved searches are fetched up front but are used only at the end, and only for types
		// other than ZA.
		List<RozvrhSearchBean> beanList = reSearchManager.getSearchList(searchType);
		
		StagEntityLists stagEntityLists = reSearchManager.getStagEntityLists(searchType); 
		
		//pokud je neco v seznamu vysledku, pak to vypise
		if (stagEntityLists != null && stagEntityLists.size() > 0) {
			int pocet = 0;
			
			//vsechny entity listy
			for (final StagEntityList el : stagEntityLists) {
				final StagEntityList<? extends StagEntity> list;
				
				int size = el.sizeFullyLoaded(); //size odpovida velikosti dat, ktere se zobrazi
				if (size == 0) continue; //takove nas nezajimaji
				
				// pocet counts only the lists actually added, because empty lists are skipped
				// before this increment.
				pocet ++;
				final JMenuItem item;
				if (searchType == StagEntity.ENTITY_TYPE_ZA) {
					item = new JMenu(el.getName()+ " ("+size+")");
				} else {
					// The list travels as the item's data, which entityListListener reads back
					// through GUIUtils.getDataItemFromEventSource.
					item = new JDataMenuItem(el.getName()+ " ("+size+")", el);
				}

				ActionListener entityListListener = new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						StagEntityList list = (StagEntityList) GUIUtils.getDataItemFromEventSource(e); 
						if (list == null) return;

						// The listener receives only the fully loaded entries of the chosen list,
						// not the whole list.
						if (listener != null) listener.entityListSelected(searchType, list.getOnlyFullInfoItems());
					}
				};

				ActionListener itemListener = new  ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						if (listener != null) listener.itemSelected(searchType, (RozvrhSearchBean)((JDataMenuItem) e.getSource()).getData());
					
					}
				};

				
				
				
				if (searchType == StagEntity.ENTITY_TYPE_ZA) {
					int pocet2 = 0;
					list = el.getOnlyFullInfoItems();
					for (StagEntity entity : list) {
						// pocet2 is incremented before the limit test, so 31 entries are added
						// before the cut-off. For a list of 50, the submenu holds 31 entries and
						// the more item reports 19 remaining.
						pocet2 ++;
						ZakazanaAkce za = (ZakazanaAkce) entity; 
						JDataMenuItem it = new JDataMenuItem(za.getNazevVyhledavani(), za);
						it.addActionListener(itemListener);
						item.add(it);
						//jen prvnich 30 - je to trochu na dlouhe
						if (pocet2 > 30) {
							JMenuItem dalsiItem = GUIUtils.getDalsiItem(list.size() -pocet2);
							dalsiItem.addActionListener(new ActionListener() {
								
								@Override
								public void actionPerformed(ActionEvent e) {
									//zobrazit v menu
									REStaticAccess.getInstance().getNewToolVyberMenuInstance().showForEntityLists(itemListener, searchType, stagEntityLists, el, null, false);

								}
							});
							// The more item is added to the top-level popup, which places it ahead
							// of the submenu, because the submenu is added only after this loop.
							popupMenu.add(dalsiItem);
							//tohle by melo stacit
							break;
						}
					}

					popupMenu.add(item);
				} else {
					item.addActionListener(entityListListener);
					popupMenu.add(item);
				}	 

				
				
				// The same cut-off applies to whole lists. With 40 non-empty lists, 31 are shown
				// and the more item reports 9; a skipped empty list still counts in
				// stagEntityLists.size().
				if (pocet > 30) {
					JMenuItem dalsiItem = GUIUtils.getDalsiItem(stagEntityLists.size() -pocet);
					dalsiItem.addActionListener(new ActionListener() {
						
						@Override
						public void actionPerformed(ActionEvent e) {
							//zobrazit v menu
							REStaticAccess.getInstance().getNewToolVyberMenuInstance().showForEntityLists(entityListListener, searchType, stagEntityLists, null, null, searchType != StagEntity.ENTITY_TYPE_ZA);

						}
					});
					popupMenu.add(dalsiItem);
					//tohle by melo stacit
					break;
				}
			}

			// For ZA searches no separator is added, because no saved-search section follows.
			if (searchType != StagEntity.ENTITY_TYPE_ZA) {
				popupMenu.addSeparator();
			}
		}
		
		//vrat podobne mistnosti
		if (searchType == StagEntity.ENTITY_TYPE_MISTNOST) {
			List<VybranaAkce> vybrane = GUIRozvrhManager.getInstance().getVybraneAkce();
			boolean ok = false;
			Mistnost mistnost;
			// The similar-rooms item is enabled only when there is at least one selected action,
			// the first one has a room, and every selected action has an equal room.
			if (vybrane.size() > 0 && vybrane.get(0).getAkce().getMistnost() != null ) {
				mistnost = vybrane.get(0).getAkce().getMistnost(); 
				ok = true; //nepridalo se, ze by nemuselo byt v poradku
				for (VybranaAkce akc : vybrane) {
					if (!mistnost.equals(akc.getAkce().getMistnost())) {
						ok = false;
						break;
					}
				}
			} else {
				// mistnost is assigned exactly once on each branch, so it stays effectively final
				// and can be captured by the anonymous listener below.
				mistnost = null;
			}
			
			JMenuItem podobneItem = popupMenu.add(REResourceInfo.getResourceInfo().getString("menu.podobne"));
			podobneItem.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					if (mistnost != null) {
						listener.itemSelected(searchType, MistnostSearchBean.getFilterProPodobne(mistnost));
					}
				}
			});
			podobneItem.setEnabled(ok);
			popupMenu.addSeparator();
		}

		// Saved searches are listed only for types other than ZA; when there are none, a disabled
		// placeholder keeps the section visible.
		if (searchType != StagEntity.ENTITY_TYPE_ZA) {
			for (RozvrhSearchBean searchBean : beanList) {
				JDataMenuItem item = new JDataMenuItem(searchBean.getNazevVyhledavani(), searchBean);
				item.addActionListener(new ActionListener() {
					
					@Override
					public void actionPerformed(ActionEvent e) {
						if (listener != null)  listener.itemSelected(searchType, (RozvrhSearchBean) ((JDataMenuItem) e.getSource()).getData());
					}
				});
				popupMenu.add(item);
			}
			
			if (beanList.size() == 0) {
				JMenuItem item = new JMenuItem("prázdné");
				item.setEnabled(false);
				popupMenu.add(item);
			}
		}
		// The popup opens at the caller's left edge, its height in pixels below the caller's top,
		// so it appears directly under the component.
		popupMenu.show(caller, 0, caller.getHeight());
		
		
	}

	
}
