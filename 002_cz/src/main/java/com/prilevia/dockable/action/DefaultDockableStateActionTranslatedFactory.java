/*
 * Gives the dockable state-change actions Czech labels by overriding the default factory's name
 * lookup, and leaves any unlisted state to the inherited name.
 */
package com.prilevia.dockable.action;

import com.prilevia.dockable.DockableState;

/**
 * Tovarna akci pro zmenu stavu dockovaciho okna s ceskymi nazvy akci.
 */
public class DefaultDockableStateActionTranslatedFactory extends DefaultDockableStateActionFactory {

    @Override
    protected String getName(int newState) {
        switch (newState) {
        case DockableState.NORMAL:
            return "Obnovit";
        case DockableState.CLOSED:
            return "Zavřít";
        case DockableState.EXTERNALIZED:
            return "Do samostatného okna";
        case DockableState.MINIMIZED:
            return "Minimalizovat";
        case DockableState.MAXIMIZED:
            return "Maximalizovat";
        // Any other state value keeps the label the parent factory returns.
        default:
            return super.getName(newState);
        }
    }
}
