package cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data package.
 * 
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
     * schema derived classes for package:
     * cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Data }
     * 
     */
    public Data createData() {
	// Each create method returns a new, empty instance and keeps no reference to it, so the caller
	// owns the result. A context built from this package name learns the bound types from this
	// @XmlRegistry class. Removing a create method can therefore drop its type from such a context
	// unless a field or @XmlSeeAlso still reaches it.
	return new Data();
    }

    /**
     * Create an instance of {@link Application }
     * 
     */
    public Application createApplication() {
	// PersonInformation names Application in its @XmlSeeAlso, so a context built from
	// PersonInformation alone also binds this type.
	return new Application();
    }

    /**
     * Create an instance of {@link Application.PreviousStudyGrades }
     * 
     */
    public Application.PreviousStudyGrades createApplicationPreviousStudyGrades() {
	// Nested types are static members, so they are built without an outer instance. The method
	// name joins every enclosing class name to the simple name. That keeps methods distinct where
	// simple names repeat, for example Application.PreviousEducation beside the top-level
	// PreviousEducation.
	return new Application.PreviousStudyGrades();
    }

    /**
     * Create an instance of {@link CourseStudyGrade }
     * 
     */
    public CourseStudyGrade createCourseStudyGrade() {
	return new CourseStudyGrade();
    }

    /**
     * Create an instance of {@link DegreeProgramme }
     * 
     */
    public DegreeProgramme createDegreeProgramme() {
	return new DegreeProgramme();
    }

    /**
     * Create an instance of {@link CourseDescription }
     * 
     */
    public CourseDescription createCourseDescription() {
	return new CourseDescription();
    }

    /**
     * Create an instance of {@link CourseDescription.CourseQualificationFrameworks }
     * 
     */
    public CourseDescription.CourseQualificationFrameworks createCourseDescriptionCourseQualificationFrameworks() {
	return new CourseDescription.CourseQualificationFrameworks();
    }

    /**
     * Create an instance of {@link CourseDescription.CourseTimeRequirements }
     * 
     */
    public CourseDescription.CourseTimeRequirements createCourseDescriptionCourseTimeRequirements() {
	return new CourseDescription.CourseTimeRequirements();
    }

    /**
     * Create an instance of {@link CourseDescription.CourseLiterature }
     * 
     */
    public CourseDescription.CourseLiterature createCourseDescriptionCourseLiterature() {
	return new CourseDescription.CourseLiterature();
    }

    /**
     * Create an instance of {@link FieldOfStudy }
     * 
     */
    public FieldOfStudy createFieldOfStudy() {
	return new FieldOfStudy();
    }

    /**
     * Create an instance of {@link BasicCourseInformation }
     * 
     */
    public BasicCourseInformation createBasicCourseInformation() {
	return new BasicCourseInformation();
    }

    /**
     * Create an instance of {@link Data.Studies }
     * 
     */
    public Data.Studies createDataStudies() {
	return new Data.Studies();
    }

    /**
     * Create an instance of {@link Data.Studies.Study }
     * 
     */
    public Data.Studies.Study createDataStudiesStudy() {
	return new Data.Studies.Study();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.OutgoingMobilities }
     * 
     */
    public Data.Studies.Study.OutgoingMobilities createDataStudiesStudyOutgoingMobilities() {
	// OutgoingInfo names OutgoingMobility in its @XmlSeeAlso, so a context built from OutgoingInfo
	// alone also binds this nested type.
	return new Data.Studies.Study.OutgoingMobilities();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.OutgoingMobilities.OutgoingMobility }
     * 
     */
    public Data.Studies.Study.OutgoingMobilities.OutgoingMobility createDataStudiesStudyOutgoingMobilitiesOutgoingMobility() {
	return new Data.Studies.Study.OutgoingMobilities.OutgoingMobility();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses }
     * 
     */
    public Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses createDataStudiesStudyOutgoingMobilitiesOutgoingMobilityCourses() {
	return new Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course }
     * 
     */
    public Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course createDataStudiesStudyOutgoingMobilitiesOutgoingMobilityCoursesCourse() {
	// This Course sits under OutgoingMobility.Courses. The same simple name under PassedCourses
	// has its own method further down.
	return new Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.SpecialStudyCases }
     * 
     */
    public Data.Studies.Study.SpecialStudyCases createDataStudiesStudySpecialStudyCases() {
	return new Data.Studies.Study.SpecialStudyCases();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.SpecialStudyCases.IndividualStudies }
     * 
     */
    public Data.Studies.Study.SpecialStudyCases.IndividualStudies createDataStudiesStudySpecialStudyCasesIndividualStudies() {
	return new Data.Studies.Study.SpecialStudyCases.IndividualStudies();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.SpecialStudyCases.ParentalLeaves }
     * 
     */
    public Data.Studies.Study.SpecialStudyCases.ParentalLeaves createDataStudiesStudySpecialStudyCasesParentalLeaves() {
	return new Data.Studies.Study.SpecialStudyCases.ParentalLeaves();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.SpecialStudyCases.Interruptions }
     * 
     */
    public Data.Studies.Study.SpecialStudyCases.Interruptions createDataStudiesStudySpecialStudyCasesInterruptions() {
	return new Data.Studies.Study.SpecialStudyCases.Interruptions();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.PassedCourses }
     * 
     */
    public Data.Studies.Study.PassedCourses createDataStudiesStudyPassedCourses() {
	return new Data.Studies.Study.PassedCourses();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.BasicStudyData }
     * 
     */
    public Data.Studies.Study.BasicStudyData createDataStudiesStudyBasicStudyData() {
	return new Data.Studies.Study.BasicStudyData();
    }

    /**
     * Create an instance of {@link Data.BasicPersonInformation }
     * 
     */
    public Data.BasicPersonInformation createDataBasicPersonInformation() {
	// PersonInformation names BasicPersonInformation in its @XmlSeeAlso, alongside Application.
	return new Data.BasicPersonInformation();
    }

    /**
     * Create an instance of {@link Data.Applications }
     * 
     */
    public Data.Applications createDataApplications() {
	return new Data.Applications();
    }

    /**
     * Create an instance of {@link GraduatedUniversity }
     * 
     */
    public GraduatedUniversity createGraduatedUniversity() {
	return new GraduatedUniversity();
    }

    /**
     * Create an instance of {@link OutgoingInfo }
     * 
     */
    public OutgoingInfo createOutgoingInfo() {
	// OutgoingInfo holds its repeated values as LangAttr lists and its institutions and internship
	// as single optional children.
	return new OutgoingInfo();
    }

    /**
     * Create an instance of {@link Address }
     * 
     */
    public Address createAddress() {
	// Address is the type of both permanentAddress and deliveryAddress in PersonInformation.
	return new Address();
    }

    /**
     * Create an instance of {@link IzoLangAttr }
     * 
     */
    public IzoLangAttr createIzoLangAttr() {
	return new IzoLangAttr();
    }

    /**
     * Create an instance of {@link TypeAttr }
     * 
     */
    public TypeAttr createTypeAttr() {
	// TypeAttr is the element type of PersonInformation.identifier.
	return new TypeAttr();
    }

    /**
     * Create an instance of {@link LangAttr }
     * 
     */
    public LangAttr createLangAttr() {
	// LangAttr is the element type of every list in OutgoingInfo and of sex and
	// healthSpecificsNeedsConsideration in PersonInformation.
	return new LangAttr();
    }

    /**
     * Create an instance of {@link PersonInformation }
     * 
     */
    public PersonInformation createPersonInformation() {
	return new PersonInformation();
    }

    /**
     * Create an instance of {@link PreviousEducation }
     * 
     */
    public PreviousEducation createPreviousEducation() {
	// This is the top-level PreviousEducation. Application.PreviousEducation is a separate nested
	// class with its own factory method.
	return new PreviousEducation();
    }

    /**
     * Create an instance of {@link Internship }
     * 
     */
    public Internship createInternship() {
	// Internship, SendingInstitution and ReceivingInstitution each appear once at most inside
	// OutgoingInfo.
	return new Internship();
    }

    /**
     * Create an instance of {@link RecognizedCourse }
     * 
     */
    public RecognizedCourse createRecognizedCourse() {
	return new RecognizedCourse();
    }

    /**
     * Create an instance of {@link StudyPlan }
     * 
     */
    public StudyPlan createStudyPlan() {
	return new StudyPlan();
    }

    /**
     * Create an instance of {@link IdLangAttr }
     * 
     */
    public IdLangAttr createIdLangAttr() {
	return new IdLangAttr();
    }

    /**
     * Create an instance of {@link SendingInstitution }
     * 
     */
    public SendingInstitution createSendingInstitution() {
	return new SendingInstitution();
    }

    /**
     * Create an instance of {@link HighSchoolGraduation }
     * 
     */
    public HighSchoolGraduation createHighSchoolGraduation() {
	return new HighSchoolGraduation();
    }

    /**
     * Create an instance of {@link ReceivingInstitution }
     * 
     */
    public ReceivingInstitution createReceivingInstitution() {
	return new ReceivingInstitution();
    }

    /**
     * Create an instance of {@link Application.PreviousEducation }
     * 
     */
    public Application.PreviousEducation createApplicationPreviousEducation() {
	// This is the nested Application.PreviousEducation, not the top-level PreviousEducation built
	// above. The two are separate types and are not interchangeable.
	return new Application.PreviousEducation();
    }

    /**
     * Create an instance of {@link Application.ApplicationInformation }
     * 
     */
    public Application.ApplicationInformation createApplicationApplicationInformation() {
	return new Application.ApplicationInformation();
    }

    /**
     * Create an instance of {@link Application.DoctoralInformation }
     * 
     */
    public Application.DoctoralInformation createApplicationDoctoralInformation() {
	// Application.DoctoralInformation is a separate class from
	// Data.Studies.Study.BasicStudyData.DoctoralInformation, which has its own method below.
	return new Application.DoctoralInformation();
    }

    /**
     * Create an instance of {@link Application.AdmissionInformation }
     * 
     */
    public Application.AdmissionInformation createApplicationAdmissionInformation() {
	return new Application.AdmissionInformation();
    }

    /**
     * Create an instance of {@link Application.PreviousStudyGrades.Grade }
     * 
     */
    public Application.PreviousStudyGrades.Grade createApplicationPreviousStudyGradesGrade() {
	return new Application.PreviousStudyGrades.Grade();
    }

    /**
     * Create an instance of {@link CourseStudyGrade.CourseCredit }
     * 
     */
    public CourseStudyGrade.CourseCredit createCourseStudyGradeCourseCredit() {
	return new CourseStudyGrade.CourseCredit();
    }

    /**
     * Create an instance of {@link CourseStudyGrade.Exam }
     * 
     */
    public CourseStudyGrade.Exam createCourseStudyGradeExam() {
	return new CourseStudyGrade.Exam();
    }

    /**
     * Create an instance of {@link DegreeProgramme.Accreditation }
     * 
     */
    public DegreeProgramme.Accreditation createDegreeProgrammeAccreditation() {
	return new DegreeProgramme.Accreditation();
    }

    /**
     * Create an instance of {@link DegreeProgramme.FieldsOfStudy }
     * 
     */
    public DegreeProgramme.FieldsOfStudy createDegreeProgrammeFieldsOfStudy() {
	return new DegreeProgramme.FieldsOfStudy();
    }

    /**
     * Create an instance of {@link CourseDescription.CourseQualificationFrameworks.CourseQualificationFramework }
     * 
     */
    public CourseDescription.CourseQualificationFrameworks.CourseQualificationFramework createCourseDescriptionCourseQualificationFrameworksCourseQualificationFramework() {
	return new CourseDescription.CourseQualificationFrameworks.CourseQualificationFramework();
    }

    /**
     * Create an instance of {@link CourseDescription.CourseTimeRequirements.CourseTimeRequirement }
     * 
     */
    public CourseDescription.CourseTimeRequirements.CourseTimeRequirement createCourseDescriptionCourseTimeRequirementsCourseTimeRequirement() {
	return new CourseDescription.CourseTimeRequirements.CourseTimeRequirement();
    }

    /**
     * Create an instance of {@link CourseDescription.CourseLiterature.Publication }
     * 
     */
    public CourseDescription.CourseLiterature.Publication createCourseDescriptionCourseLiteraturePublication() {
	return new CourseDescription.CourseLiterature.Publication();
    }

    /**
     * Create an instance of {@link FieldOfStudy.StudyPlans }
     * 
     */
    public FieldOfStudy.StudyPlans createFieldOfStudyStudyPlans() {
	return new FieldOfStudy.StudyPlans();
    }

    /**
     * Create an instance of {@link BasicCourseInformation.TeachingUnits }
     * 
     */
    public BasicCourseInformation.TeachingUnits createBasicCourseInformationTeachingUnits() {
	return new BasicCourseInformation.TeachingUnits();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course.CompletedExam }
     * 
     */
    public Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course.CompletedExam createDataStudiesStudyOutgoingMobilitiesOutgoingMobilityCoursesCourseCompletedExam() {
	return new Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course.CompletedExam();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.SpecialStudyCases.IndividualStudies.IndividualStudy }
     * 
     */
    public Data.Studies.Study.SpecialStudyCases.IndividualStudies.IndividualStudy createDataStudiesStudySpecialStudyCasesIndividualStudiesIndividualStudy() {
	return new Data.Studies.Study.SpecialStudyCases.IndividualStudies.IndividualStudy();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.SpecialStudyCases.ParentalLeaves.ParentalLeave }
     * 
     */
    public Data.Studies.Study.SpecialStudyCases.ParentalLeaves.ParentalLeave createDataStudiesStudySpecialStudyCasesParentalLeavesParentalLeave() {
	return new Data.Studies.Study.SpecialStudyCases.ParentalLeaves.ParentalLeave();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.SpecialStudyCases.Interruptions.Interruption }
     * 
     */
    public Data.Studies.Study.SpecialStudyCases.Interruptions.Interruption createDataStudiesStudySpecialStudyCasesInterruptionsInterruption() {
	return new Data.Studies.Study.SpecialStudyCases.Interruptions.Interruption();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.PassedCourses.Course }
     * 
     */
    public Data.Studies.Study.PassedCourses.Course createDataStudiesStudyPassedCoursesCourse() {
	// PassedCourses.Course is unrelated to the Course nested under OutgoingMobility.Courses,
	// despite the shared simple name.
	return new Data.Studies.Study.PassedCourses.Course();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.BasicStudyData.DoctoralInformation }
     * 
     */
    public Data.Studies.Study.BasicStudyData.DoctoralInformation createDataStudiesStudyBasicStudyDataDoctoralInformation() {
	// This DoctoralInformation belongs to BasicStudyData, not to Application.
	return new Data.Studies.Study.BasicStudyData.DoctoralInformation();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.BasicStudyData.StudyFees }
     * 
     */
    public Data.Studies.Study.BasicStudyData.StudyFees createDataStudiesStudyBasicStudyDataStudyFees() {
	return new Data.Studies.Study.BasicStudyData.StudyFees();
    }

    /**
     * Create an instance of {@link Data.Studies.Study.BasicStudyData.DegreeProgrammes }
     * 
     */
    public Data.Studies.Study.BasicStudyData.DegreeProgrammes createDataStudiesStudyBasicStudyDataDegreeProgrammes() {
	return new Data.Studies.Study.BasicStudyData.DegreeProgrammes();
    }

    /**
     * Create an instance of {@link Data.BasicPersonInformation.Account }
     * 
     */
    public Data.BasicPersonInformation.Account createDataBasicPersonInformationAccount() {
	return new Data.BasicPersonInformation.Account();
    }

}
