/*
 * Reports that a visualization was opened or closed, coded by the type constant OPEN (1) or CLOSE
 * (0).
 */
package cz.zcu.stag.planeditor.messages;

import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.swingapp.messages.GenericMessage;

public class OtevrenePlanyChangeMessage implements GenericMessage {

    public static final int OPEN = 1;
    public static final int CLOSE = 0;

    private int type;
    private SPEVizualizace vizualizace;

    /**
     * The type is stored as given, and values other than OPEN or CLOSE are not rejected.
     */
    public OtevrenePlanyChangeMessage(int type, SPEVizualizace vizualizace) {
        this.type = type;
        this.vizualizace = vizualizace;
    }

    public int getType() {
        return type;
    }

    public SPEVizualizace getVizualizace() {
        return vizualizace;
    }
}
