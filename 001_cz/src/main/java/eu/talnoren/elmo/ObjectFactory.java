package eu.talnoren.elmo;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the eu.talnoren.elmo package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: eu.talnoren.elmo
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Elmo }
     * 
     */
    public Elmo createElmo() {
        // Every call returns a new instance with all fields at their defaults. A JAXBContext built
        // from this package name reads this @XmlRegistry class to learn which types it can bind.
        return new Elmo();
    }

    /**
     * Create an instance of {@link DiplomaSupplementSection }
     * 
     */
    public DiplomaSupplementSection createDiplomaSupplementSection() {
        return new DiplomaSupplementSection();
    }

    /**
     * Create an instance of {@link LearningOpportunitySpecification }
     * 
     */
    public LearningOpportunitySpecification createLearningOpportunitySpecification() {
        return new LearningOpportunitySpecification();
    }

    /**
     * Create an instance of {@link LearningOpportunitySpecification.Specifies }
     * 
     */
    public LearningOpportunitySpecification.Specifies createLearningOpportunitySpecificationSpecifies() {
        // Specifies must be a static nested class, because no outer instance is supplied here. The
        // new object is not linked to any parent until the caller adds it.
        return new LearningOpportunitySpecification.Specifies();
    }

    /**
     * Create an instance of
     * {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance }
     * 
     */
    public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance createLearningOpportunitySpecificationSpecifiesLearningOpportunityInstance() {
        // Deep nested types are created standalone. The caller must attach the result to its
        // parent Specifies, or it never appears in marshalled XML.
        return new LearningOpportunitySpecification.Specifies.LearningOpportunityInstance();
    }

    /**
     * Create an instance of
     * {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution }
     * 
     */
    public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution createLearningOpportunitySpecificationSpecifiesLearningOpportunityInstanceResultDistribution() {
        // Same rule as above. A standalone ResultDistribution has no effect until it is set on a
        // LearningOpportunityInstance.
        return new LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution();
    }

    /**
     * Create an instance of {@link Groups }
     * 
     */
    public Groups createGroups() {
        // The returned Groups has a null groupType list until getGroupType is first called.
        return new Groups();
    }

    /**
     * Create an instance of {@link Groups.GroupType }
     * 
     */
    public Groups.GroupType createGroupsGroupType() {
        // A new GroupType has a null title, id and group list. It only appears in output after
        // being added through Groups.getGroupType().add.
        return new Groups.GroupType();
    }

    /**
     * Create an instance of {@link Attachment }
     * 
     */
    public Attachment createAttachment() {
        return new Attachment();
    }

    /**
     * Create an instance of {@link Elmo.Report }
     * 
     */
    public Elmo.Report createElmoReport() {
        // Report is nested and static, like the other nested types created here. Each call gives
        // an independent, detached instance.
        return new Elmo.Report();
    }

    /**
     * Create an instance of {@link Elmo.Report.Issuer }
     * 
     */
    public Elmo.Report.Issuer createElmoReportIssuer() {
        return new Elmo.Report.Issuer();
    }

    /**
     * Create an instance of {@link Elmo.Learner }
     * 
     */
    public Elmo.Learner createElmoLearner() {
        return new Elmo.Learner();
    }

    /**
     * Create an instance of {@link CustomExtensionsContainer }
     * 
     */
    public CustomExtensionsContainer createCustomExtensionsContainer() {
        return new CustomExtensionsContainer();
    }

    /**
     * Create an instance of {@link TokenWithOptionalLang }
     * 
     */
    public TokenWithOptionalLang createTokenWithOptionalLang() {
        // Shared by Groups titles and other types. Each element needs its own instance, because
        // one instance placed under two parents is marshalled twice with the same values.
        return new TokenWithOptionalLang();
    }

    /**
     * Create an instance of {@link PlaintextMultilineStringWithOptionalLang }
     * 
     */
    public PlaintextMultilineStringWithOptionalLang createPlaintextMultilineStringWithOptionalLang() {
        return new PlaintextMultilineStringWithOptionalLang();
    }

    /**
     * Create an instance of {@link SimpleHtmlStringWithOptionalLang }
     * 
     */
    public SimpleHtmlStringWithOptionalLang createSimpleHtmlStringWithOptionalLang() {
        return new SimpleHtmlStringWithOptionalLang();
    }

    /**
     * Create an instance of {@link DiplomaSupplement }
     * 
     */
    public DiplomaSupplement createDiplomaSupplement() {
        return new DiplomaSupplement();
    }

    /**
     * Create an instance of {@link DiplomaSupplementSection.Content }
     * 
     */
    public DiplomaSupplementSection.Content createDiplomaSupplementSectionContent() {
        return new DiplomaSupplementSection.Content();
    }

    /**
     * Create an instance of {@link LearningOpportunitySpecification.Identifier }
     * 
     */
    public LearningOpportunitySpecification.Identifier createLearningOpportunitySpecificationIdentifier() {
        return new LearningOpportunitySpecification.Identifier();
    }

    /**
     * Create an instance of {@link LearningOpportunitySpecification.HasPart }
     * 
     */
    public LearningOpportunitySpecification.HasPart createLearningOpportunitySpecificationHasPart() {
        return new LearningOpportunitySpecification.HasPart();
    }

    /**
     * Create an instance of
     * {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Identifier }
     * 
     */
    public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Identifier createLearningOpportunitySpecificationSpecifiesLearningOpportunityInstanceIdentifier() {
        return new LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Identifier();
    }

    /**
     * Create an instance of
     * {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.AcademicTerm }
     * 
     */
    public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.AcademicTerm createLearningOpportunitySpecificationSpecifiesLearningOpportunityInstanceAcademicTerm() {
        return new LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.AcademicTerm();
    }

    /**
     * Create an instance of
     * {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ShortenedGrading }
     * 
     */
    public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ShortenedGrading createLearningOpportunitySpecificationSpecifiesLearningOpportunityInstanceShortenedGrading() {
        return new LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ShortenedGrading();
    }

    /**
     * Create an instance of
     * {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Credit }
     * 
     */
    public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Credit createLearningOpportunitySpecificationSpecifiesLearningOpportunityInstanceCredit() {
        return new LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Credit();
    }

    /**
     * Create an instance of
     * {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Level }
     * 
     */
    public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Level createLearningOpportunitySpecificationSpecifiesLearningOpportunityInstanceLevel() {
        return new LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Level();
    }

    /**
     * Create an instance of
     * {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Attachments }
     * 
     */
    public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Attachments createLearningOpportunitySpecificationSpecifiesLearningOpportunityInstanceAttachments() {
        return new LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Attachments();
    }

    /**
     * Create an instance of
     * {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Grouping }
     * 
     */
    public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Grouping createLearningOpportunitySpecificationSpecifiesLearningOpportunityInstanceGrouping() {
        return new LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Grouping();
    }

    /**
     * Create an instance of
     * {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution.Category }
     * 
     */
    public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution.Category createLearningOpportunitySpecificationSpecifiesLearningOpportunityInstanceResultDistributionCategory() {
        // Category sits four levels deep. Attaching it needs the full chain of parent objects to
        // be present.
        return new LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution.Category();
    }

    /**
     * Create an instance of {@link Groups.GroupType.Group }
     * 
     */
    public Groups.GroupType.Group createGroupsGroupTypeGroup() {
        // A new Group has null title, id and sortingKey. Add it through GroupType.getGroup().add
        // to include it in a document.
        return new Groups.GroupType.Group();
    }

    /**
     * Create an instance of {@link Attachment.Identifier }
     * 
     */
    public Attachment.Identifier createAttachmentIdentifier() {
        return new Attachment.Identifier();
    }

    /**
     * Create an instance of {@link Elmo.Report.GradingScheme }
     * 
     */
    public Elmo.Report.GradingScheme createElmoReportGradingScheme() {
        return new Elmo.Report.GradingScheme();
    }

    /**
     * Create an instance of {@link Elmo.Report.Issuer.Identifier }
     * 
     */
    public Elmo.Report.Issuer.Identifier createElmoReportIssuerIdentifier() {
        return new Elmo.Report.Issuer.Identifier();
    }

    /**
     * Create an instance of {@link Elmo.Learner.Identifier }
     * 
     */
    public Elmo.Learner.Identifier createElmoLearnerIdentifier() {
        // As with the other factory methods, removing a method here can hide that type from a
        // context built on this package.
        return new Elmo.Learner.Identifier();
    }

}
