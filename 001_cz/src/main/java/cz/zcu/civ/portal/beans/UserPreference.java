/*
 * Stores one named preference value for the user given by orionLogin, and also exposes that single
 * value as a list. The two-argument constructor leaves orionLogin null, and it stays null until
 * setOrionLogin is called.
 */
package cz.zcu.civ.portal.beans;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Uzivatelska preference (nazev a hodnota) uzivatele portalu.
 */
public class UserPreference implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orionLogin;
    private String name;
    private String value;

    public UserPreference() {
    }

    public UserPreference(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getOrionLogin() {
        return orionLogin;
    }

    public void setOrionLogin(String orionLogin) {
        this.orionLogin = orionLogin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Hodnota jako seznam (preference ma jednu hodnotu; bez hodnoty prazdny seznam).
     */
    public List<String> getValueList() {
        // A null value gives an empty list and any other value a one-element list. Both lists are
        // immutable, so callers cannot add values through the result.
        return value == null ? Collections.<String>emptyList() : Collections.singletonList(value);
    }

    @Override
    public String toString() {
        return "UserPreference{orionLogin=" + orionLogin + ", name=" + name + ", value=" + value + '}';
    }
}
