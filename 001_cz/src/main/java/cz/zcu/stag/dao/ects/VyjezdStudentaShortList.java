/*
 * Wraps a list of short student-trip records so it can be marshalled to XML under the given root
 * element and namespace, using field access. The list is either passed in as is or built by
 * converting each VyjezdStudenta of a VyjezdStudentaList into its short form.
 */
package cz.zcu.stag.dao.ects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Stripped VyjezdStudentaList with limited contents
 *
 */
@XmlRootElement(name = "vyjezdStudentaShortList", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vyjezdStudentaShortListType")
public class VyjezdStudentaShortList implements Serializable {
    /**
     * Stays null after the no-argument constructor or when the converting constructor gets a null
     * list.
     */
    private List<VyjezdStudentaShort> vyjezdStudentaShort;

    public VyjezdStudentaShortList() {}

    /**
     * Keeps the caller's list reference itself, so later changes to that list show here.
     */
    public VyjezdStudentaShortList(List<VyjezdStudentaShort> vyjezdStudentaShort) {
        this.vyjezdStudentaShort = vyjezdStudentaShort;
    }

    public VyjezdStudentaShortList(VyjezdStudentaList vyjezdStudentaList) {
        if(vyjezdStudentaList != null) {
            // Sized to the source count, so three source entries give three short entries in the
            // same order.
            vyjezdStudentaShort = new ArrayList<>(vyjezdStudentaList.getVyjezdStudenta().size());
            for(VyjezdStudenta vyjezdStudenta : vyjezdStudentaList.getVyjezdStudenta()) {
                this.vyjezdStudentaShort.add(new VyjezdStudentaShort(vyjezdStudenta));
            }
        }
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<VyjezdStudentaShort> getVyjezdStudentaShort() {
        return vyjezdStudentaShort;
    }

    public void setVyjezdStudentaShort(List<VyjezdStudentaShort> vyjezdStudentaShort) {
        this.vyjezdStudentaShort = vyjezdStudentaShort;
    }
}
