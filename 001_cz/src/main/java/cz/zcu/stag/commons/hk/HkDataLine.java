/*
 * Holds one input row for the HK services: an optional string id plus a map from keys to
 * HkDataValue. Both fields are stored by reference, so later changes to the caller's map show
 * through here.
 */
package cz.zcu.stag.commons.hk;

import java.util.Map;

/**
 * Data type for passing data into HK services. 
 *
 */
public class HkDataLine {
	private String id;
	private Map<String, HkDataValue> data;

	public HkDataLine() {
	}
	
	public HkDataLine(String id, Map<String, HkDataValue> data) {
		this.id = id;
		this.data = data;
	}
	
	/**
	 * Leaves id null; only the value map is set.
	 */
	public HkDataLine(Map<String, HkDataValue> data) {
		this.data = data;
	}
	
	public Map<String, HkDataValue> getData() {
		return data;
	}
	
	public void setData(Map<String, HkDataValue> data) {
		this.data = data;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "HkDataLine{" +
				"id='" + id + '\'' +
				", data=" + data +
				'}';
	}
}
