package cz.zcu.stag.swingapp.gui.tools;

import com.prilevia.dockable.Dockable;

import cz.zcu.helpcenter.HelpCenterAware;
import cz.zcu.helpcenter.HelpCenterItem;
import cz.zcu.stag.swingapp.beans.GUIStateSerializable;
import cz.zcu.stag.swingapp.gui.JToolDialog;
import cz.zcu.stag.swingapp.gui.workspace.DockableUtils;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.dom4j.Element;

/**
 * Obecná třída pro vytvoření nástrojového okna aplikace. Okno lze zobrazit
 * jako dockovatelné okno nebo jako modální dialog a ukládá si velikost
 * posledního dialogu do stavu GUI.
 *
 */
public abstract class GenericToolWindow implements GUIStateSerializable, HelpCenterAware {

	private boolean closeAfterOk = false;

	private Dockable myDockable = null;

	private JDialog myDialog = null;

	private String titleKey;

	private String descriptionKey;

	private String dockableID;

	private String iconPath;

	private String helpID;

	/**
	 * Poslední známá velikost dialogu
	 */
	private Dimension lastDialogSize = null;

	/**
	 * Metoda vrací hlavní panel okna, jehož pomocí může být definováno dané
	 * okno
	 * 
	 * @return hlavní panel okna
	 */
	public abstract JPanel getMainPanel();

	/**
	 * Metoda spusti v okamziku stisku tlacitka OK
	 */
	protected void onOkButtonPressed() {
		// With closeAfterOk false this method does nothing, so subclasses that override it and
		// still want the window closed must call it.
		if (closeAfterOk) {
			// A window can carry a dockable, a dialog, or both; each one that is set gets closed,
			// so clearing neither reference leaves it open.
			if (myDockable != null) {
				myDockable.getDock().removeDockable(myDockable);
			}
			if (myDialog != null) {
				myDialog.setVisible(false);
			}
		}
	}

	/**
	 * Vytvori novou instanci okna s pozadovanym nazvem a nastavenim zavreni po
	 * stisku tlacitka OK
	 * 
	 * @param beanName
	 * @param closeAfterOk
	 * @return
	 */
	public static GenericToolWindow createNewGenericToolWindow(String beanName,
			boolean closeAfterOk) {
		// okno se ziska z kontextu aplikace a nastavi se,
		// zda se ma po stisku tlacitka OK zavrit
		Application app = Application.getInstance();
		// The cast throws ClassCastException if the named bean is not a GenericToolWindow; whether
		// a fresh instance comes back depends on the bean's scope in the context.
		GenericToolWindow formClass = (GenericToolWindow) app
				.getApplicationContext().getBean(beanName);
		formClass.setCloseAfterOk(closeAfterOk);
		return formClass;
	}

	/**
	 * Vytvori nove dockable okno s pozadovanym panelem obrazovky, ktery ma byt
	 * zobrazen. V metode se nastavi i ikona, popisek a titulek
	 * dockableWindow tabu
	 * 
	 * @param beanName
	 *            jmeno bean pro vytvoreni nove instance
	 * @param closeAfterOk
	 *            zda se ma okno po stisku tlacitka OK zavrit
	 * @return
	 */
	public static DockableToolWindow<GenericToolWindow> createNewDockableToolWindow(
			String beanName, boolean closeAfterOk) {
		// nejprve nastavim vlastni model okna
		GenericToolWindow newWindow = createNewGenericToolWindow(beanName,
				closeAfterOk);
		// poté ziskam hlavni panel okna
		JPanel panel = newWindow.getMainPanel();
		ResourceInfo myResInfo = Application.getInstance().getResourceInfo();
		ImageIcon newIcon = null;
		// With no icon path the tab gets no icon; a path that getResource cannot resolve passes
		// null to ImageIcon instead of skipping the icon.
		if (newWindow.getIconPath() != null) {
			// Looked up through the window's own class: on Java 9+ a class of java.desktop (the
			// panel may be a plain JPanel) finds no resources on the class path.
			newIcon = new ImageIcon(newWindow.getClass().getResource(
					newWindow.getIconPath()));
		}

		// vytvoreni dockable okna
		DockableToolWindow<GenericToolWindow> dockable = DockableUtils
				.createDockableToolWindow(newWindow.getDockableID(),
						newWindow, newWindow.getTitleKey() != null ? myResInfo
								.getString(newWindow.getTitleKey()) : null,
						newIcon,
						newWindow.getDescriptionKey() != null ? myResInfo
								.getString(newWindow.getDescriptionKey())
								: newWindow.getDescription()
				);
		// Stored back so that onOkButtonPressed can remove the window from its dock.
		newWindow.setMyDockable(dockable);
		return dockable;
	}

	/**
	 * Fallback tab description used only when descriptionKey is null; subclasses override it to
	 * supply text without a resource key.
	 */
	public String getDescription() {
		return null;
	}

	public static JToolDialog createNewModalToolWindow(String beanName,
			boolean closeAfterOk) {
		// nejprve nastavim vlastni model okna
		GenericToolWindow newWindow = createNewGenericToolWindow(beanName,
				closeAfterOk);
		// Vytvoreni a vraceni modalniho okna
		JToolDialog toolDialog = Application.getInstance().getWorkspace()
				.addModalDialog(newWindow);
		// Without this reference onOkButtonPressed could not hide the modal dialog.
		newWindow.nastavMyDialog(toolDialog);
		return toolDialog;
	}

	public void nastavComboBoxesEditable() {
		nastavComboBoxesEditable(getMainPanel(), true);
	}

	/**
	 * The walk visits every nested container but changes no component, and value is only passed
	 * down.
	 */
	private void nastavComboBoxesEditable(Container container, boolean value) {
		// rekurzivne prochazi vnorene komponenty
		for (Component component : container.getComponents()) {
			if (component instanceof Container) {
				nastavComboBoxesEditable((Container) component, value);
			}
		}
	}

	/**
	 * Metoda je volana v okamziku nastaveni viditelnosti
	 * 
	 * @param value
	 */
	public void notifySetVisible(boolean value) {
	}

	/**
	 * @return the closeAfterOk
	 */
	public boolean isCloseAfterOk() {
		return closeAfterOk;
	}

	/**
	 * @param closeAfterOk
	 *            the closeAfterOk to set
	 */
	private void setCloseAfterOk(boolean closeAfterOk) {
		this.closeAfterOk = closeAfterOk;
	}

	/**
	 * @param closeAfterOk
	 *            the closeAfterOk to set
	 */
	public void nastavCloseAfterOk(boolean closeAfterOk) {
		this.setCloseAfterOk(closeAfterOk);
	}

	/**
	 * @return the myDockable
	 * @see #myDockable
	 */
	public Dockable getMyDockable() {
		return myDockable;
	}

	/**
	 * @param myDockable
	 *            the myDockable to set
	 * @see #myDockable
	 */
	protected void setMyDockable(Dockable myDockable) {
		this.myDockable = myDockable;
	}

	/**
	 * @return the titleKey
	 * @see #titleKey
	 */
	public String getTitleKey() {
		return titleKey;
	}

	/**
	 * @param titleKey
	 *            the titleKey to set
	 * @see #titleKey
	 */
	public void setTitleKey(String titleKey) {
		this.titleKey = titleKey;
	}

	/**
	 * @return the helpID
	 * @see #helpID
	 */
	public String getHelpID() {
		return helpID;
	}

	/**
	 * @param helpID
	 *            the helpID to set
	 * @see #helpID
	 */
	public void setHelpID(String helpID) {
		this.helpID = helpID;
	}

	/**
	 * @return the descriptionKey
	 * @see #descriptionKey
	 */
	public String getDescriptionKey() {
		return descriptionKey;
	}

	/**
	 * @param descriptionKey
	 *            the descriptionKey to set
	 * @see #descriptionKey
	 */
	public void setDescriptionKey(String descriptionKey) {
		this.descriptionKey = descriptionKey;
	}

	/**
	 * @return the dockableID
	 * @see #dockableID
	 */
	public String getDockableID() {
		return dockableID;
	}

	/**
	 * @param dockableID
	 *            the dockableID to set
	 * @see #dockableID
	 */
	public void setDockableID(String dockableID) {
		this.dockableID = dockableID;
	}

	/**
	 * @return the iconPath
	 * @see #iconPath
	 */
	public String getIconPath() {
		return iconPath;
	}

	/**
	 * @param iconPath
	 *            the iconPath to set
	 * @see #iconPath
	 */
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	/**
	 * @return the myDialog
	 */
	public JDialog getMyDialog() {
		return myDialog;
	}

	/**
	 * @param myDialog
	 *            the myDialog to set
	 */
	public void nastavMyDialog(JDialog myDialog) {
		this.myDialog = myDialog;
	}

	/**
	 * @return the lastDialogSize
	 * @see #lastDialogSize
	 */
	public Dimension getLastDialogSize() {
		return lastDialogSize;
	}

	/**
	 * @param lastDialogSize
	 *            the lastDialogSize to set
	 * @see #lastDialogSize
	 */
	public void nastavLastDialogSize(Dimension lastDialogSize) {
		this.lastDialogSize = lastDialogSize;
	}

	/**
	 * Writes nothing when no dialog size is known, so a later load finds no elements and keeps its
	 * size unset.
	 */
	@Override
	public void saveGuiStateToElement(Element element) {
		if (element == null) {
			return;
		}
		if (lastDialogSize != null) {
			Element eWidth = element.addElement("lastWidth");
			Element eHeight = element.addElement("lastHeight");
			eWidth.setText(String.valueOf(lastDialogSize.width));
			eHeight.setText(String.valueOf(lastDialogSize.height));
		}

	}

	@Override
	public void loadGuiStateFromElement(Element element) {
		if (element == null) {
			return;
		}
		String sWidth = element.elementText("lastWidth");
		String sHeight = element.elementText("lastHeight");
		try {
			// A missing element gives null text, and Integer.valueOf(null) throws
			// NumberFormatException too, so absent or non-numeric values both leave lastDialogSize
			// unchanged.
			int intWidth = Integer.valueOf(sWidth);
			int intHeight = Integer.valueOf(sHeight);
			lastDialogSize = new Dimension(intWidth, intHeight);
		} catch (NumberFormatException ignored) {
		}
	}

	@Override
	public HelpCenterItem[] getHelpCenterItems() {
		// A null helpID yields the item "null.html"; callers that care should check getHelpID
		// first.
		return new HelpCenterItem[]{ new HelpCenterItem(getHelpID()
				+ ".html") };
	}

	/**
	 * @param myDockable
	 *            the myDockable to set
	 */
	public void nastavMyDockable(DockableToolWindow myDockable) {
		this.myDockable = myDockable;
	}

}
