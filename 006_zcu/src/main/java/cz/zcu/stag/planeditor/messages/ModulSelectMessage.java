/*
 * Pairs a visualization with a segment group so both travel in one message. Neither value is
 * checked. No equals or hashCode is defined, so two messages are equal only when they are the same
 * instance.
 */
package cz.zcu.stag.planeditor.messages;

import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.swingapp.messages.GenericMessage;

/**
 * Message containing selected moudule information
 */
public class ModulSelectMessage implements GenericMessage {

    private SPESkupinaSegmentu speSkupinaSegmentu;
    private SPEVizualizace vizualizace;

    public ModulSelectMessage(SPEVizualizace vizualizace, SPESkupinaSegmentu speSkupinaSegmentu) {
        super();
        this.speSkupinaSegmentu = speSkupinaSegmentu;
        this.vizualizace = vizualizace;
    }

    public SPEVizualizace getVizualizace() {
        return vizualizace;
    }

    public SPESkupinaSegmentu getSpeSkupinaSegmentu() {
        return speSkupinaSegmentu;
    }
}
