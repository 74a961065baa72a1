package eu.talnoren.elmo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LearningOpportunitySpecification complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LearningOpportunitySpecification", propOrder = { "identifier", "specifies", "hasPart" })
public class LearningOpportunitySpecification implements Serializable {

	protected List<LearningOpportunitySpecification.Identifier> identifier;
	protected LearningOpportunitySpecification.Specifies specifies;
	@XmlElement(name = "has-part")
	protected List<LearningOpportunitySpecification.HasPart> hasPart;

	/**
	 * Gets the value of the identifier property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the identifier property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link LearningOpportunitySpecification.Identifier }
	 */
	public List<LearningOpportunitySpecification.Identifier> getIdentifier() {
		if (identifier == null) {
			identifier = new ArrayList<LearningOpportunitySpecification.Identifier>();
		}
		return this.identifier;
	}

	/**
	 * Gets the value of the specifies property.
	 * 
	 * @return possible object is {@link LearningOpportunitySpecification.Specifies }
	 */
	public LearningOpportunitySpecification.Specifies getSpecifies() {
		return specifies;
	}

	/**
	 * Sets the value of the specifies property.
	 * 
	 * @param value allowed object is {@link LearningOpportunitySpecification.Specifies }
	 */
	public void setSpecifies(LearningOpportunitySpecification.Specifies value) {
		this.specifies = value;
	}

	/**
	 * Gets the value of the hasPart property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the hasPart property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link LearningOpportunitySpecification.HasPart }
	 */
	public List<LearningOpportunitySpecification.HasPart> getHasPart() {
		if (hasPart == null) {
			hasPart = new ArrayList<LearningOpportunitySpecification.HasPart>();
		}
		return this.hasPart;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Identifier implements Serializable {

	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "learningOpportunitySpecification" })
	public static class HasPart implements Serializable {

		@XmlElement(name = "learning-opportunity-specification", required = true)
		protected LearningOpportunitySpecification learningOpportunitySpecification;

		/**
		 * Gets the value of the learningOpportunitySpecification property.
		 * 
		 * @return possible object is {@link LearningOpportunitySpecification }
		 */
		public LearningOpportunitySpecification getLearningOpportunitySpecification() {
			return learningOpportunitySpecification;
		}

		/**
		 * Sets the value of the learningOpportunitySpecification property.
		 * 
		 * @param value allowed object is {@link LearningOpportunitySpecification }
		 */
		public void setLearningOpportunitySpecification(LearningOpportunitySpecification value) {
			this.learningOpportunitySpecification = value;
		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "learningOpportunityInstance" })
	public static class Specifies implements Serializable {

		@XmlElement(name = "learning-opportunity-instance", required = true)
		protected LearningOpportunitySpecification.Specifies.LearningOpportunityInstance learningOpportunityInstance;

		/**
		 * Gets the value of the learningOpportunityInstance property.
		 * 
		 * @return possible object is {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance }
		 */
		public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance getLearningOpportunityInstance() {
			return learningOpportunityInstance;
		}

		/**
		 * Sets the value of the learningOpportunityInstance property.
		 * 
		 * @param value allowed object is {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance }
		 */
		public void setLearningOpportunityInstance(LearningOpportunitySpecification.Specifies.LearningOpportunityInstance value) {
			this.learningOpportunityInstance = value;
		}

		/**
		 * <p>Java class for anonymous complex type.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "identifier", "academicTerm", "resultDistribution", "credit", "level", "shortenedGrading", "grouping", "attachments" })
		public static class LearningOpportunityInstance implements Serializable {

			protected List<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Identifier> identifier;
			@XmlElement(name = "academic-term")
			protected LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.AcademicTerm academicTerm;
			@XmlElement(name = "result-distribution")
			protected LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution resultDistribution;
			protected List<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Credit> credit;
			protected List<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Level> level;
			@XmlElement(name = "shortened-grading")
			protected LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ShortenedGrading shortenedGrading;
			protected List<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Grouping> grouping;
			protected LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Attachments attachments;

			/**
			 * Gets the value of the identifier property.
			 * <p>
			 * This accessor returns a reference to the live list, not a snapshot. Therefore any
			 * modification you make to the returned list will be present inside the JAXB object.
			 * This is why there is not a <CODE>set</CODE> method for the identifier property.
			 * <p>
			 * Objects of the following type(s) are allowed in the list {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Identifier }
			 */
			public List<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Identifier> getIdentifier() {
				if (identifier == null) {
					identifier = new ArrayList<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Identifier>();
				}
				return this.identifier;
			}

			/**
			 * Gets the value of the academicTerm property.
			 * 
			 * @return possible object is {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.AcademicTerm }
			 */
			public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.AcademicTerm getAcademicTerm() {
				return academicTerm;
			}

			/**
			 * Sets the value of the academicTerm property.
			 * 
			 * @param value allowed object is {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.AcademicTerm }
			 */
			public void setAcademicTerm(LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.AcademicTerm value) {
				this.academicTerm = value;
			}

			/**
			 * Gets the value of the resultDistribution property.
			 * 
			 * @return possible object is {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution }
			 */
			public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution getResultDistribution() {
				return resultDistribution;
			}

			/**
			 * Sets the value of the resultDistribution property.
			 * 
			 * @param value allowed object is {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution }
			 */
			public void setResultDistribution(LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution value) {
				this.resultDistribution = value;
			}

			/**
			 * Gets the value of the credit property.
			 * <p>
			 * This accessor returns a reference to the live list, not a snapshot. Therefore any
			 * modification you make to the returned list will be present inside the JAXB object.
			 * This is why there is not a <CODE>set</CODE> method for the credit property.
			 * <p>
			 * Objects of the following type(s) are allowed in the list {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Credit }
			 */
			public List<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Credit> getCredit() {
				if (credit == null) {
					credit = new ArrayList<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Credit>();
				}
				return this.credit;
			}

			/**
			 * Gets the value of the level property.
			 * <p>
			 * This accessor returns a reference to the live list, not a snapshot. Therefore any
			 * modification you make to the returned list will be present inside the JAXB object.
			 * This is why there is not a <CODE>set</CODE> method for the level property.
			 * <p>
			 * Objects of the following type(s) are allowed in the list {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Level }
			 */
			public List<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Level> getLevel() {
				if (level == null) {
					level = new ArrayList<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Level>();
				}
				return this.level;
			}

			/**
			 * Gets the value of the shortenedGrading property.
			 * 
			 * @return possible object is {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ShortenedGrading }
			 */
			public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ShortenedGrading getShortenedGrading() {
				return shortenedGrading;
			}

			/**
			 * Sets the value of the shortenedGrading property.
			 * 
			 * @param value allowed object is {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ShortenedGrading }
			 */
			public void setShortenedGrading(LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ShortenedGrading value) {
				this.shortenedGrading = value;
			}

			/**
			 * Gets the value of the grouping property.
			 * <p>
			 * This accessor returns a reference to the live list, not a snapshot. Therefore any
			 * modification you make to the returned list will be present inside the JAXB object.
			 * This is why there is not a <CODE>set</CODE> method for the grouping property.
			 * <p>
			 * Objects of the following type(s) are allowed in the list {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Grouping }
			 */
			public List<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Grouping> getGrouping() {
				if (grouping == null) {
					grouping = new ArrayList<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Grouping>();
				}
				return this.grouping;
			}

			/**
			 * Gets the value of the attachments property.
			 * 
			 * @return possible object is {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Attachments }
			 */
			public LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Attachments getAttachments() {
				return attachments;
			}

			/**
			 * Sets the value of the attachments property.
			 * 
			 * @param value allowed object is {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Attachments }
			 */
			public void setAttachments(LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.Attachments value) {
				this.attachments = value;
			}

			/**
			 * <p>Java class for anonymous complex type.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Identifier implements Serializable {

			}

			/**
			 * <p>Java class for anonymous complex type.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class AcademicTerm implements Serializable {

			}

			/**
			 * <p>Java class for anonymous complex type.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class ShortenedGrading implements Serializable {

			}

			/**
			 * <p>Java class for anonymous complex type.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Credit implements Serializable {

			}

			/**
			 * <p>Java class for anonymous complex type.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Level implements Serializable {

			}

			/**
			 * <p>Java class for anonymous complex type.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Attachments implements Serializable {

			}

			/**
			 * <p>Java class for anonymous complex type.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Grouping implements Serializable {

			}

			/**
			 * <p>Java class for anonymous complex type.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "category" })
			public static class ResultDistribution implements Serializable {

				protected List<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution.Category> category;

				/**
				 * Gets the value of the category property.
				 * <p>
				 * This accessor returns a reference to the live list, not a snapshot. Therefore any
				 * modification you make to the returned list will be present inside the JAXB object.
				 * This is why there is not a <CODE>set</CODE> method for the category property.
				 * <p>
				 * Objects of the following type(s) are allowed in the list {@link LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution.Category }
				 */
				public List<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution.Category> getCategory() {
					if (category == null) {
						category = new ArrayList<LearningOpportunitySpecification.Specifies.LearningOpportunityInstance.ResultDistribution.Category>();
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

		}

	}

}
