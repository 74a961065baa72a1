/*
 * Models the outcome of an upload as a JAXB root element named upload_result in the stag-ws
 * namespace. It carries a list of per-item messages, two item counts and a timestamp. With field
 * access, JAXB reads and writes the private fields themselves rather than the getters, so renaming
 * a field renames its XML element. The setters store references as given, so a list passed to
 * setResultItem stays shared with the caller.
 */
package cz.zcu.stag.services.types.common.hromadne;

import cz.zcu.portlets.DebugUtils;
import cz.zcu.stag.services.adapters.DateTimeAdapter;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "upload_result", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "upload_resultType")
public class WSHUResult {
    /**
     * Has no XmlElement annotation, so it is written as an optional, repeated resultItem element,
     * and a null list produces no such elements.
     */
    private List<WSHUResultItem> resultItem;

    /**
     * Required only in the schema sense: as a primitive int, an unset count is marshalled as 0
     * rather than left out.
     */
    @XmlElement(required = true)
    private int itemsInFile;

    @XmlElement(required = true)
    private int itemsPerformed;

    /**
     * Set when the object is built, so a result carries its creation time unless setDate replaces
     * it.
     */
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    private Date date = new Date();

    public WSHUResult() {
    }


    public List<WSHUResultItem> getResultItem() {
        return resultItem;
    }


    public void setResultItem(List<WSHUResultItem> resultItem) {
        this.resultItem = resultItem;
    }


    public int getItemsInFile() {
        return itemsInFile;
    }


    public void setItemsInFile(int itemsInFile) {
        this.itemsInFile = itemsInFile;
    }


    public int getItemsPerformed() {
        return itemsPerformed;
    }


    public void setItemsPerformed(int itemsPerformed) {
        this.itemsPerformed = itemsPerformed;
    }


    public Date getDate() {
        return date;
    }


    public void setDate(Date date) {
        this.date = date;
    }


    /**
     * Only the result items appear in the string; the two counts and the date are left out.
     */
    @Override
    public String toString() {
        return "WSHUResult" + "{" +
               "resultItems=" + DebugUtils.listToString(this.resultItem) +
               "}";
    }
}
