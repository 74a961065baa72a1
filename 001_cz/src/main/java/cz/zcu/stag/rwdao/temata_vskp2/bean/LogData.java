/*
 * Holds one log entry as a serializable bean: a datum string, a text and two boolean flags,
 * poznamka and poznamkaInterni. All four are set by the constructor and can be changed through
 * setters.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

import java.io.Serializable;

/**
 * Controlling bean pro ulozeni logu.
 *
 */
public class LogData implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable for as long as this value is
     * not changed.
     */
    private static final long serialVersionUID = 5744217736034497431L;

    /**
     * Kept as a String, so this bean never parses or formats the date.
     */
    private String datum;

    private String text;

    private boolean poznamka;

    private boolean poznamkaInterni;

    public LogData(String datum, String text, boolean poznamka, boolean poznamkaInterni) {
        this.datum = datum;
        this.text = text;
        this.poznamka = poznamka;
        this.poznamkaInterni = poznamkaInterni;
    }

    public String getDatum() {
        return datum;
    }

    public String getText() {
        return text;
    }

    public boolean isPoznamka() {
        return poznamka;
    }

    public boolean isPoznamkaInterni() {
        return poznamkaInterni;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPoznamka(boolean poznamka) {
        this.poznamka = poznamka;
    }

    public void setPoznamkaInterni(boolean poznamkaInterni) {
        this.poznamkaInterni = poznamkaInterni;
    }

    @Override
    public String toString() {
        // Builds the text through the getters, so a null datum or text prints as "null".
        return "LogData(datum=" + this.getDatum() + ", text=" + this.getText() + ", poznamka=" + this.isPoznamka() + ", poznamkaInterni=" + this.isPoznamkaInterni() + ")";
    }

}
