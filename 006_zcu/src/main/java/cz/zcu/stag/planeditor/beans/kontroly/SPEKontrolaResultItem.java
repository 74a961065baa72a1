/*
 * One finding of a check: the visualization it concerns, the check that produced it, the object it
 * refers to, a message, and display colors that default to the error colors from GUIConstants.
 * Equality uses only visualization, check and reference object, so a second finding with different
 * wording for the same object and check counts as a duplicate. getUroven and getPopupMenuItems
 * return an empty string and null here and can be overridden.
 */
package cz.zcu.stag.planeditor.beans.kontroly;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.GUIConstants;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

public class SPEKontrolaResultItem {
    /**
     * Protected so subclasses can read or build the message directly.
     */
    protected String text;
    private SPEVizualizace vizualizace;
    private SPEKontrola kontrola;
    private Object referencniObjekt;
    /**
     * These defaults stay for the first and the no-argument constructors; the full constructor
     * replaces them, even with null.
     */
    private Color bgColor = GUIConstants.ERROR_BG_COLOR;
    private Color color = GUIConstants.ERROR_COLOR;


    public SPEKontrolaResultItem(Object referencniObjekt, final String text, final SPEVizualizace vizualizace, final SPEKontrola kontrola) {
        this.referencniObjekt = referencniObjekt;
        this.text = text;
        this.vizualizace = vizualizace;
        this.kontrola = kontrola;
    }

    public SPEKontrolaResultItem(Object referencniObjekt, final String text, final SPEVizualizace vizualizace,
                                 final SPEKontrola kontrola, final Color bgColor, final Color color) {
        this.referencniObjekt = referencniObjekt;
        this.text = text;
        this.vizualizace = vizualizace;
        this.kontrola = kontrola;
        this.bgColor = bgColor;
        this.color = color;
    }

    /**
     * Leaves every field except the colors null until the setters fill them; getPlan, getPlanStr
     * and toString dereference vizualizace, so it must be set before they are called.
     */
    public SPEKontrolaResultItem() {
    }

    public Object getReferencniObjekt() {
        return referencniObjekt;
    }

    public void setReferencniObjekt(Object referencniObjekt) {
        this.referencniObjekt = referencniObjekt;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVizualizace(SPEVizualizace vizualizace) {
        this.vizualizace = vizualizace;
    }

    public void setKontrola(SPEKontrola kontrola) {
        this.kontrola = kontrola;
    }

    public SPEKontrola getKontrola() {
        return kontrola;
    }

    /**
     * Delegates to the visualization, which must be non-null.
     */
    public SPEPlan getPlan() {
        return vizualizace.getPlan();
    }

    public SPEVizualizace getVizualizace() {
        return vizualizace;
    }

    /**
     * Reads the identifier through the visualization and then its plan, so both must be non-null.
     */
    public String getPlanStr() {
        return vizualizace.getPlan().getIdentifikator();
    }

    /**
     * Returns the same field as getText.
     */
    public String getTextStr() {
        return text;
    }

    public String getText() {
        return text;
    }

    public Color getColor() {
        return color;
    }

    public Color getBgColor() {
        return bgColor;
    }

    /**
     * The base class reports no level, just an empty string.
     */
    public String getUroven() {
        return "";
    }

    /**
     * Null here means no popup items, so callers must handle null as well as an empty list.
     */
    public List<JMenuKontrolaItem> getPopupMenuItems(final Component parent) {
        return null;
    }

    /**
     * Each field is compared null-safely: two nulls match, while one null against a non-null value
     * does not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SPEKontrolaResultItem that = (SPEKontrolaResultItem) o;

        if (vizualizace != null ? !vizualizace.equals(that.vizualizace) : that.vizualizace != null) return false;
        
        if (referencniObjekt != null ? !referencniObjekt.equals(that.referencniObjekt) : that.referencniObjekt != null) {
            return false;
        }

        if (kontrola != null ? !kontrola.equals(that.kontrola) : that.kontrola != null) return false;

        return true;
    }

    /**
     * Combines the same three fields as equals with the usual 31 multiplier, so equal items hash
     * alike as HashSet and HashMap require; with all three null the result is 0.
     */
    @Override
    public int hashCode() {
        int result = vizualizace != null ? vizualizace.hashCode() : 0;
        result = 31 * result + (kontrola != null ? kontrola.hashCode() : 0);
        result = 31 * result + (referencniObjekt != null ? referencniObjekt.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SPEKontrolaResultItem");
        sb.append("{text='").append(text).append('\'');
        // Prints only the plan's stplidno instead of the whole visualization, and needs
        // vizualizace and its plan to be non-null.
        sb.append(", vizualizace=").append(vizualizace.getPlan().getStplidno());
        sb.append(", kontrola=").append(kontrola);
        sb.append(", referencniObjekt=").append(referencniObjekt);
        sb.append('}');
        return sb.toString();
    }
}
