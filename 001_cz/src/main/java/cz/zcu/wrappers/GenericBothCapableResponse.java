package cz.zcu.wrappers;

import java.util.Locale;
import java.util.Map;

/**
 * A single response type offering both action and render operations, plus redirect state and the
 * render parameters.
 */
public interface GenericBothCapableResponse extends GenericActionResponse, GenericRenderResponse
{
    public void setLocale(Locale locale);
    
    /**
     * Zda bylo odesláno přesměrování ? Metoda varuje před vícenásobným odesláním přesměrování
     * Přesměrování nesmí být odesláno víckrát
     */
    public boolean isRedirectSent();
    
    /**
     * Vrací render parametry
     */
    public Map<String, String> getRenderParameters();
}
