/*
 * Carries a portal user group's name and description as a serializable bean. Both are nullable
 * strings with no validation, and without equals or hashCode two instances compare by identity.
 */
package cz.zcu.civ.portal.beans;

import java.io.Serializable;

/**
 * Skupina uzivatelu portalu.
 */
public class Group implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String description;

    public Group() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "Group{" + "name=" + name + ", description=" + description + '}';
    }
}
