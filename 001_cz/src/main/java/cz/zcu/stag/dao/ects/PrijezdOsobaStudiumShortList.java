/*
 * JAXB root element holding PrijezdOsobaStudiumShort entries, filled either from a ready list or
 * by converting a PrijezdOsobaStudiumList, where each full entry is passed in order to the
 * PrijezdOsobaStudiumShort constructor.
 */
package cz.zcu.stag.dao.ects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "PrijezdOsobaStudiumShortList", namespace = "http://ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrijezdOsobaStudiumShortListType")
public class PrijezdOsobaStudiumShortList {

    private List<PrijezdOsobaStudiumShort> prijezdOsobaShort;

    public PrijezdOsobaStudiumShortList() {

    }

    public PrijezdOsobaStudiumShortList(List<PrijezdOsobaStudiumShort> prijezdOsobaShort) {
	this.prijezdOsobaShort = prijezdOsobaShort;
    }

    /**
     * A null argument leaves the list null, not empty; a non-null argument must hold a non-null
     * inner list, since its size is read at once.
     */
    public PrijezdOsobaStudiumShortList(PrijezdOsobaStudiumList prijezdOsobaStudiumList) {
	if (prijezdOsobaStudiumList != null) {
	    // Sized to the source count and filled in source order, so three source entries give three
	    // short entries at the same positions.
	    prijezdOsobaShort = new ArrayList<PrijezdOsobaStudiumShort>(prijezdOsobaStudiumList.getPrijezdOsoba().size());
	    for (PrijezdOsobaStudium pos : prijezdOsobaStudiumList.getPrijezdOsoba()) {
		prijezdOsobaShort.add(new PrijezdOsobaStudiumShort(pos));
	    }
	}
    }

    public List<PrijezdOsobaStudiumShort> getPrijezdOsobaShort() {
	return prijezdOsobaShort;
    }

    public void setPrijezdOsobaShort(List<PrijezdOsobaStudiumShort> prijezdOsobaShort) {
	this.prijezdOsobaShort = prijezdOsobaShort;
    }
}
