package eu.pellefen.api.iias.endpoints;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * eu.pellefen.api.iias.endpoints package.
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
	 * eu.pellefen.api.iias.endpoints
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link IiasGetResponse }
	 * 
	 */
	public IiasGetResponse createIiasGetResponse() {
		// Returns a new, empty response. Nested types such as Iia, Partner and
		// CooperationConditions each have their own method below.
		return new IiasGetResponse();
	}

	/**
	 * Create an instance of {@link SubjectArea }
	 * 
	 */
	public SubjectArea createSubjectArea() {
		return new SubjectArea();
	}

	/**
	 * Create an instance of {@link IiasGetResponse.Iia }
	 * 
	 */
	public IiasGetResponse.Iia createIiasGetResponseIia() {
		return new IiasGetResponse.Iia();
	}

	/**
	 * Create an instance of {@link RecommendedLanguageSkill }
	 * 
	 */
	public RecommendedLanguageSkill createRecommendedLanguageSkill() {
		return new RecommendedLanguageSkill();
	}

	/**
	 * Create an instance of {@link StudentStudiesMobilitySpec }
	 * 
	 */
	public StudentStudiesMobilitySpec createStudentStudiesMobilitySpec() {
		return new StudentStudiesMobilitySpec();
	}

	/**
	 * Create an instance of {@link MobilitySpecification.MobilitiesPerYear }
	 * 
	 */
	public MobilitySpecification.MobilitiesPerYear createMobilitySpecificationMobilitiesPerYear() {
		// MobilitiesPerYear is nested in MobilitySpecification and is created on its own through
		// this method.
		return new MobilitySpecification.MobilitiesPerYear();
	}

	/**
	 * Create an instance of {@link StudentTraineeshipMobilitySpec }
	 * 
	 */
	public StudentTraineeshipMobilitySpec createStudentTraineeshipMobilitySpec() {
		return new StudentTraineeshipMobilitySpec();
	}

	/**
	 * Create an instance of {@link StaffTeacherMobilitySpec }
	 * 
	 */
	public StaffTeacherMobilitySpec createStaffTeacherMobilitySpec() {
		return new StaffTeacherMobilitySpec();
	}

	/**
	 * Create an instance of {@link StaffTrainingMobilitySpec }
	 * 
	 */
	public StaffTrainingMobilitySpec createStaffTrainingMobilitySpec() {
		// StaffTrainingMobilitySpec adds no fields to StaffMobilitySpecification. It differs only
		// in its root element name, staff-training-mobility-spec.
		return new StaffTrainingMobilitySpec();
	}

	/**
	 * Create an instance of {@link IiasIndexResponse }
	 * 
	 */
	public IiasIndexResponse createIiasIndexResponse() {
		return new IiasIndexResponse();
	}

	/**
	 * Create an instance of {@link IiasStatsResponse }
	 * 
	 */
	public IiasStatsResponse createIiasStatsResponse() {
		return new IiasStatsResponse();
	}

	/**
	 * Create an instance of {@link SubjectArea.IscedFCode }
	 * 
	 */
	public SubjectArea.IscedFCode createSubjectAreaIscedFCode() {
		return new SubjectArea.IscedFCode();
	}

	/**
	 * Create an instance of {@link IiasGetResponse.Iia.Partner }
	 * 
	 */
	public IiasGetResponse.Iia.Partner createIiasGetResponseIiaPartner() {
		// Partner is nested in Iia, which is nested in IiasGetResponse. The method name joins that
		// path.
		return new IiasGetResponse.Iia.Partner();
	}

	/**
	 * Create an instance of {@link IiasGetResponse.Iia.CooperationConditions }
	 * 
	 */
	public IiasGetResponse.Iia.CooperationConditions createIiasGetResponseIiaCooperationConditions() {
		return new IiasGetResponse.Iia.CooperationConditions();
	}

}
