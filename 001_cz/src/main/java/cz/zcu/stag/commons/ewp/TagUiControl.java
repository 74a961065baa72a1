/*
 * A mutable holder for one control shown in the IIA detail. It carries the display fields (id,
 * title, image source, alt text, label text), the AJAX request fields (URL, data, target) and a
 * UiControlActionType that selects what the control triggers. An instance is built either in one
 * step with the all-arguments constructor or empty and then filled through the setters. The
 * getters return the stored values unchanged.
 */
package cz.zcu.stag.commons.ewp;

/**
 * 
 * PO kontrolniho prvku zobrazeneho v Detailu IIA.
 *
 */
public class TagUiControl {

    private String id;

    private String title;

    private String imgSrc;

    private String alt;

    private String text;

    private String ajaxUrl;

    private String ajaxData;

    private String ajaxTarget;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAjaxUrl(String ajaxUrl) {
        this.ajaxUrl = ajaxUrl;
    }

    public void setAjaxData(String ajaxData) {
        this.ajaxData = ajaxData;
    }

    public void setAjaxTarget(String ajaxTarget) {
        this.ajaxTarget = ajaxTarget;
    }

    public void setActionType(UiControlActionType actionType) {
        this.actionType = actionType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String getAlt() {
        return alt;
    }

    public String getText() {
        return text;
    }

    public String getAjaxUrl() {
        return ajaxUrl;
    }

    public String getAjaxData() {
        return ajaxData;
    }

    public String getAjaxTarget() {
        return ajaxTarget;
    }

    /**
     * Declared after the accessors but handled like the other fields. It stays null unless it is
     * passed to the full constructor or set through setActionType.
     */
    private UiControlActionType actionType;

    public UiControlActionType getActionType() {
        return actionType;
    }

    /**
     * The arguments are assigned in declaration order, and none of them is checked, so any of them
     * may be null.
     */
    public TagUiControl(String id, String title, String imgSrc, String alt, String text, String ajaxUrl, String ajaxData, String ajaxTarget, UiControlActionType actionType) {
        this.id = id;
        this.title = title;
        this.imgSrc = imgSrc;
        this.alt = alt;
        this.text = text;
        this.ajaxUrl = ajaxUrl;
        this.ajaxData = ajaxData;
        this.ajaxTarget = ajaxTarget;
        this.actionType = actionType;
    }

    /**
     * Leaves every field null, so the setters must supply all values the UI needs.
     */
    public TagUiControl() {
    }
}
