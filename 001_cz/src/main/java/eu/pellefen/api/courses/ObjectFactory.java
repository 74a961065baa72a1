package eu.pellefen.api.courses;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * eu.pellefen.api.courses package.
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
	 * eu.pellefen.api.courses
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link CoursesResponse }
	 * 
	 */
	public CoursesResponse createCoursesResponse() {
		// Returns a new, empty response. The registry keeps one method for the top-level class and
		// one for each nested type, so a context built from the package knows every bound class.
		return new CoursesResponse();
	}

	/**
	 * Create an instance of
	 * {@link CoursesResponse.LearningOpportunitySpecification}
	 * 
	 */
	public CoursesResponse.LearningOpportunitySpecification createCoursesResponseLearningOpportunitySpecification() {
		// A nested type is reached through its outer class, and the method name joins that whole
		// path. This keeps short names apart, such as Credit, Category or Contains.
		return new CoursesResponse.LearningOpportunitySpecification();
	}

	/**
	 * Create an instance of
	 * {@link CoursesResponse.LearningOpportunitySpecification.Specifies}
	 * 
	 */
	public CoursesResponse.LearningOpportunitySpecification.Specifies createCoursesResponseLearningOpportunitySpecificationSpecifies() {
		return new CoursesResponse.LearningOpportunitySpecification.Specifies();
	}

	/**
	 * Create an instance of
	 * {@link CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance}
	 * 
	 */
	public CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance createCoursesResponseLearningOpportunitySpecificationSpecifiesLearningOpportunityInstance() {
		// An instance type nests four levels deep. Its own nested types, such as Credit,
		// GradingScheme and ResultDistribution, each get a separate method below.
		return new CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance();
	}

	/**
	 * Create an instance of
	 * {@link CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution}
	 * 
	 */
	public CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution createCoursesResponseLearningOpportunitySpecificationSpecifiesLearningOpportunityInstanceResultDistribution() {
		return new CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution();
	}

	/**
	 * Create an instance of {@link Courses }
	 * 
	 */
	public Courses createCourses() {
		// The order of methods in this registry has no effect on binding, so top-level and nested
		// types may be mixed freely.
		return new Courses();
	}

	/**
	 * Create an instance of
	 * {@link CoursesResponse.LearningOpportunitySpecification.Contains}
	 * 
	 */
	public CoursesResponse.LearningOpportunitySpecification.Contains createCoursesResponseLearningOpportunitySpecificationContains() {
		return new CoursesResponse.LearningOpportunitySpecification.Contains();
	}

	/**
	 * Create an instance of
	 * {@link CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.GradingScheme}
	 * 
	 */
	public CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.GradingScheme createCoursesResponseLearningOpportunitySpecificationSpecifiesLearningOpportunityInstanceGradingScheme() {
		return new CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.GradingScheme();
	}

	/**
	 * Create an instance of
	 * {@link CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Credit}
	 * 
	 */
	public CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Credit createCoursesResponseLearningOpportunitySpecificationSpecifiesLearningOpportunityInstanceCredit() {
		return new CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Credit();
	}

	/**
	 * Create an instance of
	 * {@link CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution.Category}
	 * 
	 */
	public CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution.Category createCoursesResponseLearningOpportunitySpecificationSpecifiesLearningOpportunityInstanceResultDistributionCategory() {
		// Category sits inside ResultDistribution. A new instance has no values set, so the caller
		// fills it before marshalling.
		return new CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution.Category();
	}

}
