/*
 * Wraps a list of SestavaZROStipBean rows in one JAXB root element, and each list entry is
 * marshalled as a repeated sestavaZROStipBean element.
 */
package cz.zcu.stag.services.types.platby;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "sestavaZROStipListBean", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sestavaZROStipListBeanType")
public class SestavaZROStipListBean {
    private List<SestavaZROStipBean> sestavaZROStipBean;

    /**
     * JAXB needs this no-argument constructor to create the wrapper when unmarshalling.
     */
    public SestavaZROStipListBean() {
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show in the
     * wrapper.
     */
    public SestavaZROStipListBean(List<SestavaZROStipBean> sestavaZROStipBean) {
        this.sestavaZROStipBean = sestavaZROStipBean;
    }

    public List<SestavaZROStipBean> getSestavaZROStipBean() {
        return sestavaZROStipBean;
    }

    public void setSestavaZROStipBean(List<SestavaZROStipBean> sestavaZROStipBean) {
        this.sestavaZROStipBean = sestavaZROStipBean;
    }
}
