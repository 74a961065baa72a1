/*
 * Builds the popup menu for a widget with one item per CasovaRada from the manager's
 * ReCasovaRadaManager; picking an item makes that rada the active one on the GUIRozvrhManager. The
 * constructor stores itself as the static instance returned by getInstance, so the most recently
 * constructed object is the one handed out. setGuiRozvrhManager must be called before any menu is
 * built, because getOsaXMenu dereferences that field.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.casovarada.GUICasovaRada;
import cz.zcu.stag.rozvrheditor.gui.components.JDataMenuItem;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Widget;

public class CasovaRadaPopupMenuProvider implements PopupMenuProvider {

	private static final Logger logger = Logger.getLogger(RozvrhPopupMenuProvider.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private GUIRozvrhManager guiRozvrhManager;

	/**
	 * Overwritten by every constructor call and never cleared, so getInstance returns null until
	 * the first construction.
	 */
	private static CasovaRadaPopupMenuProvider instance;
	public CasovaRadaPopupMenuProvider() {
		instance = this;
	}

	public void init() {
		
	}

	public static CasovaRadaPopupMenuProvider getInstance() {
		return instance;
	}
	
	@Override
	public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {				
		// The submenu is rebuilt on every popup request, so it lists the rady the manager holds at
		// that moment; the JMenu's own popup is what gets shown.
		return getOsaXMenu().getPopupMenu();		
	}

	public JMenu getOsaXMenu() {
		JMenu osaX = new JMenu(ResourceInfo.getResourceInfoCZ().getString("re.popup.casovarada"));
		for (CasovaRada rada : guiRozvrhManager.getReCasovaRadaManager().getCasoveRady()) {
			// The menu label is the rada's kod, and the rada itself travels as the item's data, so
			// the shared listener logic reads it back from the event source.
			JDataMenuItem item = new JDataMenuItem(rada.getKod(), rada);
			osaX.add(item).addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					CasovaRada rada = (CasovaRada) ((JDataMenuItem)e.getSource()).getData();
					// Each selection wraps the chosen rada in a fresh GUICasovaRada, even if the
					// same rada is picked twice.
					guiRozvrhManager.setCasovaRada(new GUICasovaRada(rada, guiRozvrhManager));
								
				}
			});
		}
		
		
		return osaX;

	}




	public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
		this.guiRozvrhManager = guiRozvrhManager;
	}
}
