/*
 * Root element hromadne_znamky of a bulk grade response, holding the list of WSHromadnaZnamkaBean
 * records for JAXB.
 */
package cz.zcu.stag.services.types.znamky.hromadne;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "hromadne_znamky", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hromadne_znamkyType")
public class WSHromadnaZnamkaListBean {

    /**
     * Each record becomes a repeated student_na_predmetu element. required=true and nillable=false
     * mark that element as mandatory and never nil in a generated schema, but the Java field
     * itself may still be null.
     */
    @XmlElement( required = true, nillable = false)
    protected List<WSHromadnaZnamkaBean> student_na_predmetu;

    public List<WSHromadnaZnamkaBean> getStudent_na_predmetu() {
        return student_na_predmetu;
    }

    public void setStudent_na_predmetu(List<WSHromadnaZnamkaBean> student_na_predmetu) {
        this.student_na_predmetu = student_na_predmetu;
    }
}
