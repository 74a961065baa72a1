package cz.zcu.stag.rozvrheditor.gui.workspace;

import com.prilevia.dockable.action.DefaultDockableStateActionTranslatedFactory;

/**
 * Tovarna akci pro zmenu stavu dokovatelnych oken editoru rozvrhu (cesky pojmenovane akce
 * maximalizace, minimalizace, obnoveni, zavreni a samostatneho okna).
 */
public class REDockableStateActionFactory extends DefaultDockableStateActionTranslatedFactory {
}
