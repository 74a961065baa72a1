/*
 * JAXB registry for this package. Each method builds one new, empty object: the get response, the
 * index response, StudentMobilityForStudies, or a class nested in it. Those nested classes are
 * Student, SendingHei, ReceivingHei and NomineeLanguageSkill. JAXB can call these methods to get
 * instances while unmarshalling. The factory sets no fields.
 */
package eu.pellefen.api.omobilities.endpoints;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public StudentMobilityForStudies createStudentMobilityForStudies() {
        return new StudentMobilityForStudies();
    }

    public StudentMobilityForStudies.Student createStudentMobilityForStudiesStudent() {
        return new StudentMobilityForStudies.Student();
    }

    public OmobilitiesGetResponse createOmobilitiesGetResponse() {
        return new OmobilitiesGetResponse();
    }

    public StudentMobilityForStudies.SendingHei createStudentMobilityForStudiesSendingHei() {
        return new StudentMobilityForStudies.SendingHei();
    }

    public StudentMobilityForStudies.ReceivingHei createStudentMobilityForStudiesReceivingHei() {
        return new StudentMobilityForStudies.ReceivingHei();
    }

    public StudentMobilityForStudies.NomineeLanguageSkill createStudentMobilityForStudiesNomineeLanguageSkill() {
        return new StudentMobilityForStudies.NomineeLanguageSkill();
    }

    public OmobilitiesIndexResponse createOmobilitiesIndexResponse() {
        return new OmobilitiesIndexResponse();
    }

    /**
     * PhotoUrl sits one level deeper, inside Student, so its method name joins both enclosing
     * class names.
     */
    public StudentMobilityForStudies.Student.PhotoUrl createStudentMobilityForStudiesStudentPhotoUrl() {
        return new StudentMobilityForStudies.Student.PhotoUrl();
    }

}
