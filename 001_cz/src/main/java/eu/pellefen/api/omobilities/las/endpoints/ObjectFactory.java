/*
 * JAXB registry for this package. Each method returns a fresh object and sets none of its fields.
 * It covers the get, index, update and stats responses, the update request, ApproveProposalV1,
 * CommentProposalV1, and types such as Component, Signature, Student, ListOfComponents and
 * MobilityInstitution. JAXB can call these methods to obtain instances while it unmarshalling
 * builds the object tree.
 */
package eu.pellefen.api.omobilities.las.endpoints;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Component createComponent() {
        return new Component();
    }

    public LasOutgoingStatsResponse createLasOutgoingStatsResponse() {
        return new LasOutgoingStatsResponse();
    }

    public MobilityInstitution createMobilityInstitution() {
        return new MobilityInstitution();
    }

    public LearningAgreement createLearningAgreement() {
        return new LearningAgreement();
    }

    public OmobilityLasGetResponse createOmobilityLasGetResponse() {
        return new OmobilityLasGetResponse();
    }

    /**
     * Credit is nested inside Component, so its method name joins the outer and inner class names.
     * The later nested classes follow the same pattern.
     */
    public Component.Credit createComponentCredit() {
        return new Component.Credit();
    }

    public Student createStudent() {
        return new Student();
    }

    public ListOfComponents createListOfComponents() {
        return new ListOfComponents();
    }

    public ComponentList createComponentList() {
        return new ComponentList();
    }

    public Signature createSignature() {
        return new Signature();
    }

    public OmobilityLasIndexResponse createOmobilityLasIndexResponse() {
        return new OmobilityLasIndexResponse();
    }

    public OmobilityLasUpdateResponse createOmobilityLasUpdateResponse() {
        return new OmobilityLasUpdateResponse();
    }

    public OmobilityLasUpdateRequest createOmobilityLasUpdateRequest() {
        return new OmobilityLasUpdateRequest();
    }

    public ApproveProposalV1 createApproveProposalV1() {
        return new ApproveProposalV1();
    }

    public CommentProposalV1 createCommentProposalV1() {
        return new CommentProposalV1();
    }

    public LasOutgoingStatsResponse.AcademicYearLaStats createLasOutgoingStatsResponseAcademicYearLaStats() {
        return new LasOutgoingStatsResponse.AcademicYearLaStats();
    }

    /**
     * ContactPerson, StudentLanguageSkill and ChangesProposal are nested inside
     * MobilityInstitution and LearningAgreement. Each gets its own creator.
     */
    public MobilityInstitution.ContactPerson createMobilityInstitutionContactPerson() {
        return new MobilityInstitution.ContactPerson();
    }

    public LearningAgreement.StudentLanguageSkill createLearningAgreementStudentLanguageSkill() {
        return new LearningAgreement.StudentLanguageSkill();
    }

    public LearningAgreement.ChangesProposal createLearningAgreementChangesProposal() {
        return new LearningAgreement.ChangesProposal();
    }

}
