/*
 * Holds the defaults for newly created timetable actions: validity, week pattern and week range,
 * plus a flag that lets the week settings follow the last created action. nastavTydnyDleNoveAkce
 * copies the week fields from an action, the XML methods store and restore all five fields, and
 * loadFrom copies them from another instance.
 */
package cz.zcu.stag.rozvrheditor.logic.beans;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

public class ParametryNovychAkci implements SerializableToXML {

    /**
     * Defaults are validity "A" with the week settings following the last action.
     */
    private String platnost = "A";
    private String tyden;
    private Integer tydenOd;
    private Integer tydenDo;
    /**
     * Boxed so that loadFromElement can detect a missing value, which it turns back into true.
     */
    private Boolean tydnyDlePosledniAkce = true;

    /**
     * Does nothing when following is off, when the action is null, or when any of its week
     * pattern, start or end is null. Otherwise all three week fields are overwritten together, so
     * this method never leaves them from different actions.
     */
    public void nastavTydnyDleNoveAkce(RozvrhovaAkce akce) {
        if (!tydnyDlePosledniAkce || akce == null || akce.getTyden() == null || akce.getTydenOd() == null || akce.getTydenDo() == null) {
            return;
        }
        tyden = akce.getTydenAsString();
        tydenOd = akce.getTydenOd();
        tydenDo = akce.getTydenDo();
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    public String getTyden() {
        return tyden;
    }

    /**
     * Nastavi tyden; prazdna hodnota se ulozi jako null.
     * 
     * @param tyden
     */
    public void setTyden(String tyden) {
        // The value is assigned before the check, so HelperFunctions.isEmpty tests the new value
        // and blank input ends up as null.
        this.tyden = tyden;
        if (HelperFunctions.isEmpty(this.tyden)) {
            this.tyden = null;
        }
    }

    public Integer getTydenOd() {
        return tydenOd;
    }

    public void setTydenOd(Integer tydenOd) {
        this.tydenOd = tydenOd;
    }

    public Integer getTydenDo() {
        return tydenDo;
    }

    public void setTydenDo(Integer tydenDo) {
        this.tydenDo = tydenDo;
    }

    public boolean isTydnyDlePosledniAkce() {
        // Unboxing needs the field to be non-null, which the default and loadFromElement keep.
        return tydnyDlePosledniAkce;
    }

    public void setTydnyDlePosledniAkce(boolean tydnyDlePosledniAkce) {
        this.tydnyDlePosledniAkce = tydnyDlePosledniAkce;
    }

    @Override
    public void saveToElement(Element element) {
        if (element == null) {
            return;
        }
        XMLUtils.stringToElementText(element.addElement("platnost"), platnost);
        XMLUtils.stringToElementText(element.addElement("tyden"), tyden);
        XMLUtils.intToElementText(element.addElement("tydenOd"), tydenOd);
        XMLUtils.intToElementText(element.addElement("tydenDo"), tydenDo);
        XMLUtils.booleanToElementText(element.addElement("tydnyDlePosledniAkce"), tydnyDlePosledniAkce);
    }

    @Override
    public void loadFromElement(Element element) {
        if (element == null) {
            return;
        }
        platnost = XMLUtils.elementTextToString(element.element("platnost"));
        tyden = XMLUtils.elementTextToString(element.element("tyden"));
        tydenOd = XMLUtils.elementTextToInt(element.element("tydenOd"));
        tydenDo = XMLUtils.elementTextToInt(element.element("tydenDo"));
        tydnyDlePosledniAkce = XMLUtils.elementTextToBoolean(element.element("tydnyDlePosledniAkce"));
        // When XMLUtils returns null for the flag, it falls back to true, the same as the field
        // default.
        if (tydnyDlePosledniAkce == null) {
            tydnyDlePosledniAkce = true;
        }
    }

    /**
     * Copies every field from src, so src must not be null.
     */
    public void loadFrom(ParametryNovychAkci src) {
        platnost = src.platnost;
        tyden = src.tyden;
        tydenOd = src.tydenOd;
        tydenDo = src.tydenDo;
        tydnyDlePosledniAkce = src.tydnyDlePosledniAkce;
    }
}
