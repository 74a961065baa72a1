/*
 * Pairs a page template's name with a jsp string, both nullable and unchecked. The class only
 * stores the two values, and how the jsp value is used is up to its readers.
 */
package cz.zcu.civ.portal.beans;

import java.io.Serializable;

/**
 * Sablona (vzhled) stranky portalu; jmeno odkazuje na JSP sablony.
 */
public class Template implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String jsp;

    public Template() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJsp() {
        return jsp;
    }

    public void setJsp(String jsp) {
        this.jsp = jsp;
    }

    @Override
    public String toString() {
        return "Template{" + "name=" + name + ", jsp=" + jsp + '}';
    }
}
