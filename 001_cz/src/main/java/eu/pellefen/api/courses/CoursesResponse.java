package eu.pellefen.api.courses;

import java.io.Serializable;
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
@XmlType(name = "", propOrder = { "learningOpportunitySpecification" })
@XmlRootElement(name = "courses-response")
public class CoursesResponse implements Serializable {

	@XmlElement(name = "learning-opportunity-specification")
	protected List<CoursesResponse.LearningOpportunitySpecification> learningOpportunitySpecification;

	/**
	 * Gets the value of the learningOpportunitySpecification property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the learningOpportunitySpecification property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link CoursesResponse.LearningOpportunitySpecification }
	 */
	public List<CoursesResponse.LearningOpportunitySpecification> getLearningOpportunitySpecification() {
		if (learningOpportunitySpecification == null) {
			learningOpportunitySpecification = new ArrayList<CoursesResponse.LearningOpportunitySpecification>();
		}
		return this.learningOpportunitySpecification;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "contains", "specifies" })
	public static class LearningOpportunitySpecification implements Serializable {

		protected CoursesResponse.LearningOpportunitySpecification.Contains contains;
		protected CoursesResponse.LearningOpportunitySpecification.Specifies specifies;

		/**
		 * Gets the value of the contains property.
		 * 
		 * @return possible object is {@link CoursesResponse.LearningOpportunitySpecification.Contains }
		 */
		public CoursesResponse.LearningOpportunitySpecification.Contains getContains() {
			return contains;
		}

		/**
		 * Sets the value of the contains property.
		 * 
		 * @param value allowed object is {@link CoursesResponse.LearningOpportunitySpecification.Contains }
		 */
		public void setContains(CoursesResponse.LearningOpportunitySpecification.Contains value) {
			this.contains = value;
		}

		/**
		 * Gets the value of the specifies property.
		 * 
		 * @return possible object is {@link CoursesResponse.LearningOpportunitySpecification.Specifies }
		 */
		public CoursesResponse.LearningOpportunitySpecification.Specifies getSpecifies() {
			return specifies;
		}

		/**
		 * Sets the value of the specifies property.
		 * 
		 * @param value allowed object is {@link CoursesResponse.LearningOpportunitySpecification.Specifies }
		 */
		public void setSpecifies(CoursesResponse.LearningOpportunitySpecification.Specifies value) {
			this.specifies = value;
		}

		/**
		 * <p>Java class for anonymous complex type.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class Contains implements Serializable {

		}

		/**
		 * <p>Java class for anonymous complex type.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "learningOpportunityInstance" })
		public static class Specifies implements Serializable {

			@XmlElement(name = "learning-opportunity-instance")
			protected List<CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance> learningOpportunityInstance;

			/**
			 * Gets the value of the learningOpportunityInstance property.
			 * <p>
			 * This accessor returns a reference to the live list, not a snapshot. Therefore any
			 * modification you make to the returned list will be present inside the JAXB object.
			 * This is why there is not a <CODE>set</CODE> method for the learningOpportunityInstance property.
			 * <p>
			 * Objects of the following type(s) are allowed in the list {@link CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance }
			 */
			public List<CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance> getLearningOpportunityInstance() {
				if (learningOpportunityInstance == null) {
					learningOpportunityInstance = new ArrayList<CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance>();
				}
				return this.learningOpportunityInstance;
			}

			/**
			 * <p>Java class for anonymous complex type.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "gradingScheme", "resultDistribution", "credit" })
			public static class LearningOpportunityInstance implements Serializable {

				@XmlElement(name = "grading-scheme")
				protected CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.GradingScheme gradingScheme;
				@XmlElement(name = "result-distribution")
				protected CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution resultDistribution;
				protected List<CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Credit> credit;

				/**
				 * Gets the value of the gradingScheme property.
				 * 
				 * @return possible object is {@link CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.GradingScheme }
				 */
				public CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.GradingScheme getGradingScheme() {
					return gradingScheme;
				}

				/**
				 * Sets the value of the gradingScheme property.
				 * 
				 * @param value allowed object is {@link CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.GradingScheme }
				 */
				public void setGradingScheme(CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.GradingScheme value) {
					this.gradingScheme = value;
				}

				/**
				 * Gets the value of the resultDistribution property.
				 * 
				 * @return possible object is {@link CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution }
				 */
				public CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution getResultDistribution() {
					return resultDistribution;
				}

				/**
				 * Sets the value of the resultDistribution property.
				 * 
				 * @param value allowed object is {@link CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution }
				 */
				public void setResultDistribution(CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution value) {
					this.resultDistribution = value;
				}

				/**
				 * Gets the value of the credit property.
				 * <p>
				 * This accessor returns a reference to the live list, not a snapshot. Therefore any
				 * modification you make to the returned list will be present inside the JAXB object.
				 * This is why there is not a <CODE>set</CODE> method for the credit property.
				 * <p>
				 * Objects of the following type(s) are allowed in the list {@link CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Credit }
				 */
				public List<CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Credit> getCredit() {
					if (credit == null) {
						credit = new ArrayList<CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Credit>();
					}
					return this.credit;
				}

				/**
				 * <p>Java class for anonymous complex type.
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "")
				public static class GradingScheme implements Serializable {

				}

				/**
				 * <p>Java class for anonymous complex type.
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = { "category" })
				public static class ResultDistribution implements Serializable {

					protected List<CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution.Category> category;

					/**
					 * Gets the value of the category property.
					 * <p>
					 * This accessor returns a reference to the live list, not a snapshot. Therefore any
					 * modification you make to the returned list will be present inside the JAXB object.
					 * This is why there is not a <CODE>set</CODE> method for the category property.
					 * <p>
					 * Objects of the following type(s) are allowed in the list {@link CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution.Category }
					 */
					public List<CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution.Category> getCategory() {
						if (category == null) {
							category = new ArrayList<CoursesResponse.LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution.Category>();
						}
						return this.category;
					}

					/**
					 * <p>Java class for anonymous complex type.
					 */
					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "")
					public static class Category implements Serializable {

					}

				}

				/**
				 * <p>Java class for anonymous complex type.
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "")
				public static class Credit implements Serializable {

				}

			}

		}

	}

}
