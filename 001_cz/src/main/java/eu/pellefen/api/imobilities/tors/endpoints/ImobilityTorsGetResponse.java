package eu.pellefen.api.imobilities.tors.endpoints;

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
@XmlType(name = "", propOrder = { "tor" })
@XmlRootElement(name = "imobility-tors-get-response")
public class ImobilityTorsGetResponse implements Serializable {

	protected List<ImobilityTorsGetResponse.Tor> tor;

	/**
	 * Gets the value of the tor property.
	 * <p>
	 * This accessor returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the tor property.
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ImobilityTorsGetResponse.Tor }
	 */
	public List<ImobilityTorsGetResponse.Tor> getTor() {
		if (tor == null) {
			tor = new ArrayList<ImobilityTorsGetResponse.Tor>();
		}
		return this.tor;
	}

	/**
	 * <p>Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "gradeConversionTable" })
	public static class Tor implements Serializable {

		@XmlElement(name = "grade-conversion-table")
		protected ImobilityTorsGetResponse.Tor.GradeConversionTable gradeConversionTable;

		/**
		 * Gets the value of the gradeConversionTable property.
		 * 
		 * @return possible object is {@link ImobilityTorsGetResponse.Tor.GradeConversionTable }
		 */
		public ImobilityTorsGetResponse.Tor.GradeConversionTable getGradeConversionTable() {
			return gradeConversionTable;
		}

		/**
		 * Sets the value of the gradeConversionTable property.
		 * 
		 * @param value allowed object is {@link ImobilityTorsGetResponse.Tor.GradeConversionTable }
		 */
		public void setGradeConversionTable(ImobilityTorsGetResponse.Tor.GradeConversionTable value) {
			this.gradeConversionTable = value;
		}

		/**
		 * <p>Java class for anonymous complex type.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "iscedTable" })
		public static class GradeConversionTable implements Serializable {

			@XmlElement(name = "isced-table")
			protected List<ImobilityTorsGetResponse.Tor.GradeConversionTable.IscedTable> iscedTable;

			/**
			 * Gets the value of the iscedTable property.
			 * <p>
			 * This accessor returns a reference to the live list, not a snapshot. Therefore any
			 * modification you make to the returned list will be present inside the JAXB object.
			 * This is why there is not a <CODE>set</CODE> method for the iscedTable property.
			 * <p>
			 * Objects of the following type(s) are allowed in the list {@link ImobilityTorsGetResponse.Tor.GradeConversionTable.IscedTable }
			 */
			public List<ImobilityTorsGetResponse.Tor.GradeConversionTable.IscedTable> getIscedTable() {
				if (iscedTable == null) {
					iscedTable = new ArrayList<ImobilityTorsGetResponse.Tor.GradeConversionTable.IscedTable>();
				}
				return this.iscedTable;
			}

			/**
			 * <p>Java class for anonymous complex type.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "gradeFrequency" })
			public static class IscedTable implements Serializable {

				@XmlElement(name = "grade-frequency")
				protected List<ImobilityTorsGetResponse.Tor.GradeConversionTable.IscedTable.GradeFrequency> gradeFrequency;

				/**
				 * Gets the value of the gradeFrequency property.
				 * <p>
				 * This accessor returns a reference to the live list, not a snapshot. Therefore any
				 * modification you make to the returned list will be present inside the JAXB object.
				 * This is why there is not a <CODE>set</CODE> method for the gradeFrequency property.
				 * <p>
				 * Objects of the following type(s) are allowed in the list {@link ImobilityTorsGetResponse.Tor.GradeConversionTable.IscedTable.GradeFrequency }
				 */
				public List<ImobilityTorsGetResponse.Tor.GradeConversionTable.IscedTable.GradeFrequency> getGradeFrequency() {
					if (gradeFrequency == null) {
						gradeFrequency = new ArrayList<ImobilityTorsGetResponse.Tor.GradeConversionTable.IscedTable.GradeFrequency>();
					}
					return this.gradeFrequency;
				}

				/**
				 * <p>Java class for anonymous complex type.
				 */
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "")
				public static class GradeFrequency implements Serializable {

				}

			}

		}

	}

}
