package cz.zcu.stag.services.types.xml;

import java.io.Serializable;

/**
 * Jedna polozka zaznamu analyzovaneho XML: cesta k prvku (oddelovac je tecka) a nazev prvku.
 */
public class WSAnalyzedXmlRecordItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;    // cesta k prvku, oddelovac WSAnalyzedXml.PATH_DIVIDER
    private String name;    // nazev prvku (posledni cast cesty)

    public WSAnalyzedXmlRecordItem() {
    }

    public WSAnalyzedXmlRecordItem(String path) {
        setPath(path);
    }

    public String getPath() {
        return path;
    }

    /**
     * Nastavi cestu a z jeji posledni casti i nazev prvku.
     */
    public void setPath(String path) {
        this.path = path;
        this.name = path == null ? null : path.substring(path.lastIndexOf(WSAnalyzedXml.PATH_DIVIDER) + 1);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "WSAnalyzedXmlRecordItem{path='" + path + "'}";
    }
}
