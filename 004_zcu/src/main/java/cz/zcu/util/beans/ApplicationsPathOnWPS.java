/*
 * Holds one path string, null until the setter assigns it, and returns it through the getter.
 */
package cz.zcu.util.beans;

public class ApplicationsPathOnWPS {
    private String stagPortletsJSR168Path = null;

    public String getStagPortletsJSR168Path() {
        return stagPortletsJSR168Path;
    }

    public void setStagPortletsJSR168Path(String applicationPathOnWPS_JPRE) {
        this.stagPortletsJSR168Path = applicationPathOnWPS_JPRE;
    }
}
