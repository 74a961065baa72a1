/*
 * Contract for starting every measurement and reading results keyed by string.
 */
package cz.zcu.stag.commons.vykon;

import java.util.Map;

public interface VykonDatabazeManager {

    void spustVsechnaMereni();

    Map<String,VykonDatabazeInfo> getVysledkyMereni();



}
