/*
 * Holds a user's settings read from JSON as one SPSeznamTematFiltrBean. Unknown JSON properties
 * are ignored, and a document without that property keeps the default filter built in the
 * constructor.
 */
package cz.zcu.stag.beans.sp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 *  Uživatelská nastavení z JSONu
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPNastaveniUzivateleBean {

    private SPSeznamTematFiltrBean spSeznamTematFiltrBean;

    public SPNastaveniUzivateleBean() {
        this.spSeznamTematFiltrBean = new SPSeznamTematFiltrBean(true);
    }

    public SPSeznamTematFiltrBean getSpSeznamTematFiltrBean() {
        return spSeznamTematFiltrBean;
    }

    /**
     * An explicit null in the JSON replaces the default filter with null.
     */
    public void setSpSeznamTematFiltrBean(SPSeznamTematFiltrBean spSeznamTematFiltrBean) {
        this.spSeznamTematFiltrBean = spSeznamTematFiltrBean;
    }

    @Override
    public String toString() {
        return "SPNastaveniUzivateleBean{" +
                "spSeznamTematFiltrBean=" + spSeznamTematFiltrBean +
                '}';
    }
}
