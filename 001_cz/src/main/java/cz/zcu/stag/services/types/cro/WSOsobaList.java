/*
 * Wraps a list of WSOsoba records so that JAXB can marshal them under one osobaList root element.
 */
package cz.zcu.stag.services.types.cro;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Trida reprezentujici odpoved webove sluzby pro seznam informaci tykajici se studenta, zamestnance (osoby).
 */
@XmlRootElement(namespace = "http://services.example/", name = "osobaList")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "osobaListType")
public class WSOsobaList
{
    /**
     * Each entry is written as a repeated osoba element, with no wrapper element around the
     * entries.
     */
    @XmlElement(name = "osoba")
    private List<WSOsoba> osobyList;

    /**
     * JAXB needs this no-argument constructor to create the object when unmarshalling.
     */
    public WSOsobaList() {}

    public WSOsobaList(List<WSOsoba> osobyList)
    {
        // Stores the given list reference itself, so later changes to that list show up here.
        this.osobyList = osobyList;
    }

    public List<WSOsoba> getOsobyList() {
        return osobyList;
    }

    public void setOsobyList(final List<WSOsoba> osobyList) {
        this.osobyList = osobyList;
    }

    @Override
    public String toString()
    {
        return "WSOsobaList{" +
                "osobyList=" + osobyList +
                '}';
    }
}
