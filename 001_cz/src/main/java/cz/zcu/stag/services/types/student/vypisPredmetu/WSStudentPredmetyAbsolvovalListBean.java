/*
 * Wraps a list of WSStudentPredmetyAbsolvovalBean rows under the namespace-qualified
 * predmetyAbsolvoval root element, so the whole set marshals as one XML document.
 */
package cz.zcu.stag.services.types.student.vypisPredmetu;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "predmetyAbsolvoval", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetyAbsolvovalType")
public class WSStudentPredmetyAbsolvovalListBean {
    
    protected List<WSStudentPredmetyAbsolvovalBean> predmetAbsolvoval;
    
    public List<WSStudentPredmetyAbsolvovalBean> getPredmetAbsolvoval() {
        return predmetAbsolvoval;
    }

    public void setPredmetAbsolvoval(List<WSStudentPredmetyAbsolvovalBean> value) {
        this.predmetAbsolvoval = value;
    }
}
