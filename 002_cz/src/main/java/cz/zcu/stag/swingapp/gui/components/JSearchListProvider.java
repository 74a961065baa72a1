/*
 * Shows a popup menu of stored searches for one entity type, read from the injected
 * HistorySearchManager, and reports the chosen entry to a listener.
 */
package cz.zcu.stag.swingapp.gui.components;

import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;
import cz.zcu.stag.swingapp.beans.search.HistorySearchManager;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.springframework.beans.factory.annotation.Autowired;

public class JSearchListProvider {

    /**
     * Shows popup with list of previous application searches
     *
     * @param caller     Component which holds the previous search
     * @param searchType String which corresponds to entity for which search has been done.
     * @param listener   Hook to execute when item is clicked
     */
    public void showSearchPopup(JComponent caller, final String searchType, final SearchedListItemListener listener) {
        JPopupMenu popupMenu = new JPopupMenu();
        Collection<GenericSearchBean> beanList = historySearchManager.getSearchList(searchType);
        if (beanList != null) {
            List<GenericSearchBean> foo = new ArrayList<GenericSearchBean>(beanList);
            // Walks the copied list backwards, so the last entry in the manager's collection
            // appears at the top of the menu.
            for (int i = foo.size() - 1; i >= 0; --i) {
                final GenericSearchBean searchBean = foo.get(i);
                popupMenu.add(new JMenuItem(new AbstractAction(searchBean.getNazevVyhledavani()) {
                    public void actionPerformed(ActionEvent e) {
                        // A null listener still gets menu items, but clicking them does nothing.
                        if (listener != null) {
                            listener.itemSelected(searchType, searchBean);
                        }
                    }
                }));
            }
        }
        // A null or empty history gets a single disabled placeholder item instead.
        if (beanList == null || beanList.size() == 0) {
            JMenuItem item = new JMenuItem("prázdné");
            item.setEnabled(false);
            popupMenu.add(item);
        }
        // Opens the menu just below the caller, aligned with its left edge.
        popupMenu.show(caller, 0, caller.getHeight());
    }

    private HistorySearchManager historySearchManager;

    /**
     * Spring injects the manager through this setter; showSearchPopup relies on it being set
     * before the first call.
     */
    @Autowired
    public void setHistorySearchManager(HistorySearchManager historySearchManager) {
        this.historySearchManager = historySearchManager;
    }


}
