package cz.zcu.portal.structure.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;


/**
 * Element portlety je kolekcí definic jednotlivých objevujících se portletů na stránkách Portálu.
 * 
 * <p>Java class for portlety complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="portlety">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="portlet" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "portlet"
})
@XmlRootElement(name = "portlety")
public class Portlety {

    // The schema requires at least one portlet, but nothing here enforces it; an empty or
    // never-touched list is allowed in memory.
    protected List<Portlet> portlet;

    /**
     * Gets the value of the portlet property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the portlet property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPortlet().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Portlet }
     * 
     * 
     */
    public List<Portlet> getPortlet() {
        // Creates and keeps an empty list on first access, so callers can add portlets without a
        // null check.
        if (portlet == null) {
            portlet = new ArrayList<Portlet>();
        }
        return this.portlet;
    }

}
