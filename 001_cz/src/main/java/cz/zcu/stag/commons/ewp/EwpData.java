/*
 * Immutable holder for one mapped field: a value, its display label and three flags, serialized by
 * getJsonString into a JSON object. Constructors that take no label derive it from the value,
 * converting a List through EwpTagUtils.convertToLabels and otherwise reusing the value itself.
 * Constructors with a label use it as given, null included.
 */
package cz.zcu.stag.commons.ewp;

import java.io.Serializable;
import java.util.List;

import org.json.simple.JSONObject;

public class EwpData implements Serializable {
	private static final long serialVersionUID = -8890235147072898869L;
	/**
	 * Typed Object, so for serialization the actual value and label must themselves be
	 * Serializable.
	 */
	private final Object data;
	private final Object label;
	private final boolean noCopy;
	private final boolean mandatory;
	private final boolean onlyLabel;

	public EwpData(Object data) {
		this.data = data;
		
		// The List is cast to List<String> unchecked, so its elements are expected to be strings.
		if (data instanceof List)
			this.label = EwpTagUtils.convertToLabels((List<String>) data);
		else
			this.label = data;
			
		this.noCopy = false;
		this.mandatory = false;
		this.onlyLabel = false;
	}
	
	public EwpData(Object data, String label) {
		this.data = data;
		this.label = label;
		this.noCopy = false;
		this.mandatory = false;
		this.onlyLabel = false;
	}

	public EwpData(Object data, boolean mandatory) {
		this.data = data;
		
		if (data instanceof List)
			this.label = EwpTagUtils.convertToLabels((List<String>) data);
		else
			this.label = data;

		this.noCopy = false;
		this.mandatory = mandatory;
		this.onlyLabel = false;
	}
	
	public EwpData(Object data, boolean mandatory, boolean noCopy) {
		this.data = data;
		
		if (data instanceof List)
			this.label = EwpTagUtils.convertToLabels((List<String>) data);
		else
			this.label = data;

		this.noCopy = noCopy;
		this.mandatory = mandatory;
		this.onlyLabel = false;
	}

	public EwpData(List<String> data, List<String> label, boolean noCopy) {
		this.data = data;
		this.label = label;
		this.noCopy = noCopy;
		this.mandatory = false;
		this.onlyLabel = false;
	}
	
	/**
	 * The only constructor that can set onlyLabel; every other one leaves it false.
	 */
	public EwpData(List<String> data, List<String> label, boolean noCopy, boolean onlyLabel) {
		this.data = data;
		this.label = label;
		this.noCopy = noCopy;
		this.mandatory = false;
		this.onlyLabel = onlyLabel;
	}
	
	public EwpData(Object data, String label, boolean mandatory) {
		this.data = data;
		this.label = label;
		this.noCopy = false;
		this.mandatory = mandatory;
		this.onlyLabel = false;
	}

	public Object getData() {
		return data;
	}

	public Object getLabel() {
		return label;
	}

	public boolean isNoCopy() {
		return noCopy;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public boolean isOnlyLabel() {
		return onlyLabel;
	}

	/**
	 * Each JSONObject.toString pair renders a quoted key and a JSON value, giving for example
	 * {"data":"x", "mandatory":false, "noCopy":false, "label":"x", "onlyLabel":false}.
	 */
	public String getJsonString() {
		return "{"
				+ JSONObject.toString("data", data) + ", "
				+ JSONObject.toString("mandatory", mandatory) + ", "

				+ JSONObject.toString("noCopy", noCopy) + ", "
				+ JSONObject.toString("label", label) + ", "
				+ JSONObject.toString("onlyLabel", onlyLabel)
				+ "}";
	}

}
