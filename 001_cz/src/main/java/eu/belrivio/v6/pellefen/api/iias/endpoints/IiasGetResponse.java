package eu.belrivio.v6.pellefen.api.iias.endpoints;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "iia" })
@XmlRootElement(name = "iias-get-response")
public class IiasGetResponse {

    protected List<IiasGetResponse.Iia> iia;

    /**
     * Gets the value of the iia property.
     * <p>
     * This accessor returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the iia property.
     * <p>
     * Objects of the following type(s) are allowed in the list {@link IiasGetResponse.Iia }
     */
    public List<IiasGetResponse.Iia> getIia() {
        if (iia == null) {
            iia = new ArrayList<IiasGetResponse.Iia>();
        }
        return this.iia;
    }

    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "partner", "cooperationConditions" })
    public static class Iia {

        protected List<IiasGetResponse.Iia.Partner> partner;
        @XmlElement(name = "cooperation-conditions", required = true)
        protected IiasGetResponse.Iia.CooperationConditions cooperationConditions;

        /**
         * Gets the value of the partner property.
         * <p>
         * This accessor returns a reference to the live list, not a snapshot. Therefore any
         * modification you make to the returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the partner property.
         * <p>
         * Objects of the following type(s) are allowed in the list {@link IiasGetResponse.Iia.Partner }
         */
        public List<IiasGetResponse.Iia.Partner> getPartner() {
            if (partner == null) {
                partner = new ArrayList<IiasGetResponse.Iia.Partner>();
            }
            return this.partner;
        }

        /**
         * Gets the value of the cooperationConditions property.
         * 
         * @return possible object is {@link IiasGetResponse.Iia.CooperationConditions }
         */
        public IiasGetResponse.Iia.CooperationConditions getCooperationConditions() {
            return cooperationConditions;
        }

        /**
         * Sets the value of the cooperationConditions property.
         * 
         * @param value allowed object is {@link IiasGetResponse.Iia.CooperationConditions }
         */
        public void setCooperationConditions(IiasGetResponse.Iia.CooperationConditions value) {
            this.cooperationConditions = value;
        }

        /**
         * <p>Java class for anonymous complex type.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "heiId", "ounitId", "iiaId" })
        public static class Partner {

            @XmlElement(name = "hei-id", required = true)
            protected String heiId;
            @XmlElement(name = "ounit-id")
            protected String ounitId;
            @XmlElement(name = "iia-id")
            protected String iiaId;

            /**
             * Gets the value of the heiId property.
             * 
             * @return possible object is {@link String }
             */
            public String getHeiId() {
                return heiId;
            }

            /**
             * Sets the value of the heiId property.
             * 
             * @param value allowed object is {@link String }
             */
            public void setHeiId(String value) {
                this.heiId = value;
            }

            /**
             * Gets the value of the ounitId property.
             * 
             * @return possible object is {@link String }
             */
            public String getOunitId() {
                return ounitId;
            }

            /**
             * Sets the value of the ounitId property.
             * 
             * @param value allowed object is {@link String }
             */
            public void setOunitId(String value) {
                this.ounitId = value;
            }

            /**
             * Gets the value of the iiaId property.
             * 
             * @return possible object is {@link String }
             */
            public String getIiaId() {
                return iiaId;
            }

            /**
             * Sets the value of the iiaId property.
             * 
             * @param value allowed object is {@link String }
             */
            public void setIiaId(String value) {
                this.iiaId = value;
            }

        }

        /**
         * <p>Java class for anonymous complex type.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "studentStudiesMobilitySpec", "studentTraineeshipMobilitySpec", "staffTeacherMobilitySpec", "staffTrainingMobilitySpec" })
        public static class CooperationConditions {

            @XmlElement(name = "student-studies-mobility-spec")
            protected List<StudentStudiesMobilitySpec> studentStudiesMobilitySpec;
            @XmlElement(name = "student-traineeship-mobility-spec")
            protected List<StudentTraineeshipMobilitySpec> studentTraineeshipMobilitySpec;
            @XmlElement(name = "staff-teacher-mobility-spec")
            protected List<StaffTeacherMobilitySpec> staffTeacherMobilitySpec;
            @XmlElement(name = "staff-training-mobility-spec")
            protected List<StaffTrainingMobilitySpec> staffTrainingMobilitySpec;

            /**
             * Gets the value of the studentStudiesMobilitySpec property.
             * <p>
             * This accessor returns a reference to the live list, not a snapshot. Therefore any
             * modification you make to the returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the studentStudiesMobilitySpec property.
             * <p>
             * Objects of the following type(s) are allowed in the list {@link StudentStudiesMobilitySpec }
             */
            public List<StudentStudiesMobilitySpec> getStudentStudiesMobilitySpec() {
                if (studentStudiesMobilitySpec == null) {
                    studentStudiesMobilitySpec = new ArrayList<StudentStudiesMobilitySpec>();
                }
                return this.studentStudiesMobilitySpec;
            }

            /**
             * Gets the value of the studentTraineeshipMobilitySpec property.
             * <p>
             * This accessor returns a reference to the live list, not a snapshot. Therefore any
             * modification you make to the returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the studentTraineeshipMobilitySpec property.
             * <p>
             * Objects of the following type(s) are allowed in the list {@link StudentTraineeshipMobilitySpec }
             */
            public List<StudentTraineeshipMobilitySpec> getStudentTraineeshipMobilitySpec() {
                if (studentTraineeshipMobilitySpec == null) {
                    studentTraineeshipMobilitySpec = new ArrayList<StudentTraineeshipMobilitySpec>();
                }
                return this.studentTraineeshipMobilitySpec;
            }

            /**
             * Gets the value of the staffTeacherMobilitySpec property.
             * <p>
             * This accessor returns a reference to the live list, not a snapshot. Therefore any
             * modification you make to the returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the staffTeacherMobilitySpec property.
             * <p>
             * Objects of the following type(s) are allowed in the list {@link StaffTeacherMobilitySpec }
             */
            public List<StaffTeacherMobilitySpec> getStaffTeacherMobilitySpec() {
                if (staffTeacherMobilitySpec == null) {
                    staffTeacherMobilitySpec = new ArrayList<StaffTeacherMobilitySpec>();
                }
                return this.staffTeacherMobilitySpec;
            }

            /**
             * Gets the value of the staffTrainingMobilitySpec property.
             * <p>
             * This accessor returns a reference to the live list, not a snapshot. Therefore any
             * modification you make to the returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the staffTrainingMobilitySpec property.
             * <p>
             * Objects of the following type(s) are allowed in the list {@link StaffTrainingMobilitySpec }
             */
            public List<StaffTrainingMobilitySpec> getStaffTrainingMobilitySpec() {
                if (staffTrainingMobilitySpec == null) {
                    staffTrainingMobilitySpec = new ArrayList<StaffTrainingMobilitySpec>();
                }
                return this.staffTrainingMobilitySpec;
            }

        }

    }

}
