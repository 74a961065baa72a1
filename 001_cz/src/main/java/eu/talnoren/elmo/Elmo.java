package eu.talnoren.elmo;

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
@XmlType(name = "", propOrder = { "learner", "report", "attachment", "groups", "extension" })
@XmlRootElement(name = "elmo")
public class Elmo implements Serializable {

	@XmlElement(name = "learner", required = true)
	protected Elmo.Learner learner;
	protected List<Elmo.Report> report;
	protected List<Attachment> attachment;
	protected Groups groups;
	protected CustomExtensionsContainer extension;

	/**
	 * Gets the value of the learner property.
	 * 
	 * @return possible object is {@link Elmo.Learner }
	 */
	public Elmo.Learner getLearner() {
		return learner;
	}

	/**
	 * Sets the value of the learner property.
	 * 
	 * @param value allowed object is {@link Elmo.Learner }
	 */
	public void setLearner(Elmo.Learner value) {
		this.learner = value;
	}

	/**
	 * Gets the value of the report property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the report property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Elmo.Report }
	 */
	public List<Elmo.Report> getReport() {
		if (report == null) {
			report = new ArrayList<Elmo.Report>();
		}
		return this.report;
	}

	/**
	 * Gets the value of the attachment property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the attachment property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Attachment }
	 */
	public List<Attachment> getAttachment() {
		if (attachment == null) {
			attachment = new ArrayList<Attachment>();
		}
		return this.attachment;
	}

	/**
	 * Gets the value of the groups property.
	 * 
	 * @return possible object is {@link Groups }
	 */
	public Groups getGroups() {
		return groups;
	}

	/**
	 * Sets the value of the groups property.
	 * 
	 * @param value allowed object is {@link Groups }
	 */
	public void setGroups(Groups value) {
		this.groups = value;
	}

	/**
	 * Gets the value of the extension property.
	 * 
	 * @return possible object is {@link CustomExtensionsContainer }
	 */
	public CustomExtensionsContainer getExtension() {
		return extension;
	}

	/**
	 * Sets the value of the extension property.
	 * 
	 * @param value allowed object is {@link CustomExtensionsContainer }
	 */
	public void setExtension(CustomExtensionsContainer value) {
		this.extension = value;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "identifier" })
	public static class Learner implements Serializable {

		protected List<Elmo.Learner.Identifier> identifier;

		/**
		 * Gets the value of the identifier property.
		 * <p>
		 * This accessor returns a reference to the live list, not a snapshot. Therefore any
		 * modification you make to the returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the identifier property.
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link Elmo.Learner.Identifier }
		 */
		public List<Elmo.Learner.Identifier> getIdentifier() {
			if (identifier == null) {
				identifier = new ArrayList<Elmo.Learner.Identifier>();
			}
			return this.identifier;
		}

		/**
		 * <p>Java class for anonymous complex type.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class Identifier implements Serializable {

		}

	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "issuer", "learningOpportunitySpecification", "gradingScheme" })
	public static class Report implements Serializable {

		@XmlElement(name = "issuer", required = true)
		protected Elmo.Report.Issuer issuer;
		@XmlElement(name = "learning-opportunity-specification")
		protected List<LearningOpportunitySpecification> learningOpportunitySpecification;
		@XmlElement(name = "grading-scheme")
		protected List<Elmo.Report.GradingScheme> gradingScheme;

		/**
		 * Gets the value of the issuer property.
		 * 
		 * @return possible object is {@link Elmo.Report.Issuer }
		 */
		public Elmo.Report.Issuer getIssuer() {
			return issuer;
		}

		/**
		 * Sets the value of the issuer property.
		 * 
		 * @param value allowed object is {@link Elmo.Report.Issuer }
		 */
		public void setIssuer(Elmo.Report.Issuer value) {
			this.issuer = value;
		}

		/**
		 * Gets the value of the learningOpportunitySpecification property.
		 * <p>
		 * This accessor returns a reference to the live list, not a snapshot. Therefore any
		 * modification you make to the returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the learningOpportunitySpecification property.
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link LearningOpportunitySpecification }
		 */
		public List<LearningOpportunitySpecification> getLearningOpportunitySpecification() {
			if (learningOpportunitySpecification == null) {
				learningOpportunitySpecification = new ArrayList<LearningOpportunitySpecification>();
			}
			return this.learningOpportunitySpecification;
		}

		/**
		 * Gets the value of the gradingScheme property.
		 * <p>
		 * This accessor returns a reference to the live list, not a snapshot. Therefore any
		 * modification you make to the returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the gradingScheme property.
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link Elmo.Report.GradingScheme }
		 */
		public List<Elmo.Report.GradingScheme> getGradingScheme() {
			if (gradingScheme == null) {
				gradingScheme = new ArrayList<Elmo.Report.GradingScheme>();
			}
			return this.gradingScheme;
		}

		/**
		 * <p>Java class for anonymous complex type.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "identifier" })
		public static class Issuer implements Serializable {

			protected List<Elmo.Report.Issuer.Identifier> identifier;

			/**
			 * Gets the value of the identifier property.
			 * <p>
			 * This accessor returns a reference to the live list, not a snapshot. Therefore any
			 * modification you make to the returned list will be present inside the JAXB object.
			 * This is why there is not a <CODE>set</CODE> method for the identifier property.
			 * <p>
			 * Objects of the following type(s) are allowed in the list {@link Elmo.Report.Issuer.Identifier }
			 */
			public List<Elmo.Report.Issuer.Identifier> getIdentifier() {
				if (identifier == null) {
					identifier = new ArrayList<Elmo.Report.Issuer.Identifier>();
				}
				return this.identifier;
			}

			/**
			 * <p>Java class for anonymous complex type.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Identifier implements Serializable {

			}

		}

		/**
		 * <p>Java class for anonymous complex type.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class GradingScheme implements Serializable {

		}

	}

}
