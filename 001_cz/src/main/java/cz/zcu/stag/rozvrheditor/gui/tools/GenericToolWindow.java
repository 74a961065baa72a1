package cz.zcu.stag.rozvrheditor.gui.tools;

import com.prilevia.dockable.Dockable;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.RozvrhEditorApplicationContext;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.workspace.DockableUtils;
import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.GUIStateSerializable;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.dom4j.Element;

/**
 * Předek každého nástroje rozlišitelného typu, dodává i abstraktní metody pro
 * zavolání vizuálních komponent.
 */
public abstract class GenericToolWindow implements GUIStateSerializable {
	
	/**
	 * Příznak, zda se má nástroj po stisku tlačítka OK zavřít
	 */
	private boolean closeAfterOk = false;
	
	/**
	 * Ukazatel na Dockable komponentu
	 */
	private Dockable myDockable = null;

	/**
	 * Ukazatel na Dialog komponentu
	 */
	private Dialog myDialog = null;
	
	/**
	 * Klíč názvu komponenty
	 */
	private String titleKey;
	
	/**
	 * Klíč popisu komponenty
	 */
	private String descriptionKey;
	
	/**
	 * Kod komponenty
	 */
	private String dockableID;
	
	/**
	 * Cesta k ikoně v resources
	 */
	private String iconPath;
	
	
	private String helpID;
	
	/**
	 * Poslední velikost dialogu.
	 */
	private Dimension lastDialogSize = null;
	
	/**
	 * Null until setCommonProgramSettings is called; subclasses that read it need it set first.
	 */
	protected CommonProgramSettings commonProgramSettings;
	
	public abstract JPanel getMainPanel();
	
	/**
	 * Closes only when closeAfterOk is set. A dockable is removed from its dock; a dialog is only
	 * hidden, not disposed.
	 */
	protected void onOkButtonPressed() {
		// jestlize je povoleno zavirani...
		if(closeAfterOk) {
			if(myDockable != null) {
				myDockable.getDock().removeDockable(myDockable);
			}
			if(myDialog != null) {
				myDialog.setVisible(false);
			}
		}
	}
	
	/**
	 * Vytvoří novou instanci nástroje z beanu daného jména.
	 * 
	 * @param beanName Bean Implementace nastroje potencialne genericka
	 * @param closeAfterOk Rovno true, pokud se ma nastroj po potvrzeni zavrit
	 */
	public static GenericToolWindow createNewGenericToolWindow(String beanName, boolean closeAfterOk) {
		
		// The bean must be a GenericToolWindow, otherwise ClassCastException.
		GenericToolWindow formClass = (GenericToolWindow)RozvrhEditorApplicationContext.getInstance().getBean(beanName);
		formClass.setCloseAfterOk(closeAfterOk);
		
		return formClass;
	}
	
	public static DockableToolWindow<GenericToolWindow> createNewDockableToolWindow(String beanName, boolean closeAfterOk) {
		
		GenericToolWindow window = GenericToolWindow.createNewGenericToolWindow(beanName, closeAfterOk);
		window.getMainPanel(); // inicializace hlavniho panelu
		
		ResourceInfo resourceInfo = ResourceInfo.getResourceInfoCZ();
		// The path is resolved relative to this class's package unless it starts with "/". A path
		// that is not found gives no icon, but iconPath must not be null.
		URL iconResource = GenericToolWindow.class.getResource(window.getIconPath());
		ImageIcon icon = (iconResource == null) ? null : new ImageIcon(iconResource);

		DockableToolWindow<GenericToolWindow> dockable = 
		DockableUtils.createDockableToolWindow(
				// kod  
				window.getDockableID(), 
				// samotna instance
				window, 
				// nadpis v dockable
				resourceInfo.getString(window.getTitleKey()), 
				// nactena ikona (reference)
				icon, 
				// popis
				resourceInfo.getString(window.getDescriptionKey())
		);
		
		// Kept so onOkButtonPressed can remove the dockable.
		window.setMyDockable(dockable);
		return dockable;
	}
	
	public static JToolDialog createNewModalToolWindow(String beanName, boolean closeAfterOk) {
		GenericToolWindow window = GenericToolWindow.createNewGenericToolWindow(beanName, closeAfterOk);
        JToolDialog dialog = Workspace.getInstance().addModalDialog(window);
        window.nastavMyDialog(dialog);
		return dialog;
	}
	
	/**
	 * Podle nastavení v {@link CommonProgramSettings} zpřístupní vybrané ComboBoxy pro vkládání vlastních položek
	 * 
	 * @see CommonProgramSettings#isComboBoxesEditable()
	 */
	public void nastavComboBoxesEditable() {
		// Reads the shared CommonProgramSettings instance, not the injected field.
		nastavComboBoxesEditable(getMainPanel(), CommonProgramSettings.getInstance().isComboBoxesEditable());
	}
	
	/**
	 * Najde ComboBoxy číselníků BUDOVA a PRACOVISTE a nastaví jim editovatelnost
	 * 
	 * @see CommonProgramSettings#isComboBoxesEditable()
	 */
	private void nastavComboBoxesEditable(Container container, boolean value) {
		
		for (Component com : container.getComponents()) {
			
			// rekurze pro JTabbedPane a dalsi containery
			if(com instanceof Container) {
				// Recursion reaches boxes inside tabs and nested panels.
				nastavComboBoxesEditable((Container)com, value);
			}
			
			// Only boxes with a CiselnikComboBoxModel whose domain is BUDOVA or PRACOVISTE, in any
			// letter case, are changed; false makes them non-editable again.
			if(com instanceof JComboBox box &&
			   box.getModel() instanceof CiselnikComboBoxModel model){
				if("BUDOVA".equalsIgnoreCase(model.getDomain()) || "PRACOVISTE".equalsIgnoreCase(model.getDomain())) {
					box.setEditable(value);
				}
			}
		}
		
	}
	
	/**
	 * Volá se při změně viditelnosti nástroje.
	 * @param value
	 */
	public void notifySetVisible(boolean value) {
	}
	
	public boolean isCloseAfterOk() {
		return closeAfterOk;
	}

	protected void setCloseAfterOk(boolean closeAfterOk) {
		this.closeAfterOk = closeAfterOk;
	}
	
	public void nastavCloseAfterOk(boolean closeAfterOk) {
		setCloseAfterOk(closeAfterOk);
	}
	
	public Dockable getMyDockable() {
		return myDockable;
	}
	
	protected void setMyDockable(Dockable myDockable) {
		this.myDockable = myDockable;
	}

	public String getTitleKey() {
		return titleKey;
	}

	public void setTitleKey(String titleKey) {
		this.titleKey = titleKey;
	}

	public String getHelpID() {
		return helpID;
	}

	public void setHelpID(String helpID) {
		this.helpID = helpID;
	}
	
	public String getDescriptionKey() {
		return descriptionKey;
	}

	public void setDescriptionKey(String descriptionKey) {
		this.descriptionKey = descriptionKey;
	}

	public String getDockableID() {
		return dockableID;
	}

	public void setDockableID(String dockableID) {
		this.dockableID = dockableID;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	
	public CommonProgramSettings getCommonProgramSettings() {
		return commonProgramSettings;
	}
	
	public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
		this.commonProgramSettings = commonProgramSettings;
	}

	public Dialog getMyDialog() {
		return myDialog;
	}

	/** Hides the dialog the tool is shown in, when it has one. */
	protected void zavrit() {
		if (getMyDialog() != null) {
			getMyDialog().setVisible(false);
		}
	}

	/**
	 * Nastaví dialog, ve kterém je nástroj zobrazen, aby jej bylo možné
	 * po potvrzení zavřít.
	 * 
	 * @param myDialog dialog nastroje
	 */
	public void nastavMyDialog(Dialog myDialog) {
		this.myDialog = myDialog;
	}

	public Dimension getLastDialogSize() {
		return lastDialogSize;
	}

	/**
	 * Metoda akceptuje null.
	 * 
	 * @param lastDialogSize
	 */
	public void nastavLastDialogSize(Dimension lastDialogSize) {
		this.lastDialogSize = lastDialogSize;
	}

	@Override
	public void saveGuiStateToElement(Element element) {
		
		if(element == null) {
			return;
		}
		
		// Nothing is written for an unknown size; loading tolerates the missing elements.
		if(lastDialogSize != null) {
			element.addElement("lastWidth").setText(String.valueOf(lastDialogSize.width));
			element.addElement("lastHeight").setText(String.valueOf(lastDialogSize.height));
		}
		
	}

	@Override
	public void loadGuiStateFromElement(Element element) {
		
		if(element == null) {
			return;
		}
		
		String s1 = element.elementText("lastWidth");
		String s2 = element.elementText("lastHeight");
		
		try {
			// A missing element gives null, and Integer.valueOf(null) throws NumberFormatException
			// just like non-numeric text. Both values must parse, otherwise lastDialogSize keeps
			// its previous value. For example, lastWidth 800 and lastHeight 600 give
			// Dimension(800, 600).
			int width = Integer.valueOf(s1);
			int height = Integer.valueOf(s2);
			lastDialogSize = new Dimension(width, height);
		} catch (NumberFormatException e) {
			// selze, pokud nejsou data, coz je normalni situace
		}
		
	}
	
}
