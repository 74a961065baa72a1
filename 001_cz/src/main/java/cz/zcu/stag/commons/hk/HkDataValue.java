package cz.zcu.stag.commons.hk;

/**
 * Jedna hodnota radku dat ({@link HkDataLine}) predavaneho do sluzeb HK, s udajem, zda jde o
 * prosty text nebo HTML.
 */
public class HkDataValue {

	/**
	 * Typ predavane hodnoty.
	 */
	public enum DataType {
		/** prosty text */
		PLAIN_TEXT,
		/** text ve formatu HTML */
		HTML_TEXT
	}

	private String value;
	private DataType dataType = DataType.PLAIN_TEXT;

	public HkDataValue() {
	}

	public HkDataValue(String value, DataType dataType) {
		this.value = value;
		this.dataType = dataType;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public DataType getDataType() {
		return dataType;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	@Override
	public String toString() {
		return "HkDataValue{" +
				"value='" + value + '\'' +
				", dataType=" + dataType +
				'}';
	}
}
