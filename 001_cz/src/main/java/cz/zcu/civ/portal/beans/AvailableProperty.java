/*
 * Names, as string constants, the properties a node may carry, and wraps one such property name in
 * a serializable bean that has a no-argument constructor and a getter and setter.
 */
package cz.zcu.civ.portal.beans;

import java.io.Serializable;
import java.util.Arrays;

public class AvailableProperty implements Serializable {
    public final static String SHOW_NAVIGATION = "SHOW_NAVIGATION";
    public final static String TEMPLATE = "TEMPLATE";
    public final static String TITLE_EN = "TITLE_EN";
    public final static String URL = "URL";
    public final static String HIDE_IN_NAVIGATION = "HIDE_IN_NAVIGATION";
    public final static String CW_HIDDEN_NODE = "CW_HIDDEN_NODE";
    public final static String NP_URL = "NP_URL";
    public final static String CUSTOMER_NODE = "CUSTOMER_NODE";
    public final static String INTERNAL_LINK = "INTERNAL_LINK";



    /**
     * The initializer lists these names in declaration order, but the static block below re-sorts
     * the same array.
     */
    public final static String PROP_LIST[] = {SHOW_NAVIGATION, TEMPLATE,  TITLE_EN, URL, HIDE_IN_NAVIGATION, NP_URL, CUSTOMER_NODE, INTERNAL_LINK};
    static {
        // The array is sorted in place when the class loads, so readers see it alphabetically,
        // starting with CUSTOMER_NODE and ending with URL.
        Arrays.sort(PROP_LIST);
    }


    private static final long serialVersionUID = 8598846656917175039L;


    private String name;


    public AvailableProperty() {
    }

    public AvailableProperty(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
