package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.modules.visual.action.TwoStatedMouseHoverAction;

/**
 * Trida, ktera obsahuje inicializaci akci, ktere se predavaji jednotlivym widgetum.
 * 
 */
public class SharedActions {

    // akce pro MouseHover - zvyrazneni objektu, na ktere prave ukazuji
    public static final WidgetAction ROAKCE_HOVER_ACTION = new TwoStatedMouseHoverAction(new RozvrhHoverProvider());

    //akce pro presouvani
    public static final WidgetAction ROAKCE_MOVE_ACTION = new RoakceMoveAction(new RoakceMoveStrategy(),new RoakceMoveProvider());
   
    //akce pro roztazeni widgetu
    public static final WidgetAction ROAKCE_RESIZE_ACTION = new RoakceResizeAction(new RoakceResizeStrategy(), new RoakceResizeControlPointResolver(),
            new RoakceResizeProvider());


}
