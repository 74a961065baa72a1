/*
 * Supplies a named configuration's context and its resource bundles per locale.
 */
package cz.zcu.wrappers;

import java.util.Locale;
import java.util.ResourceBundle;

public interface GenericConfig {

    GenericContext getContext ();
    
    String getName();    
    
    public ResourceBundle getResourceBundle(Locale locale);

}
