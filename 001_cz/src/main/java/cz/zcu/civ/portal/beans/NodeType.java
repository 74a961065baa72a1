package cz.zcu.civ.portal.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Enum definujici typ uzlu (nodu).
 * <ul>
 * <li>FOLDER - slozka</li>
 * <li>PORTLET_PAGE - stranka portletu</li>
 * <li>LINK - odkaz</li>
 * </ul>
 */
public enum NodeType implements Serializable {
    /**
     * The one-letter codes are the text that parse accepts, so they must stay unique.
     */
    FOLDER("F"), PORTLET_PAGE("P"), LINK("L");
	
	String text;

	private static Map<String, NodeType> map = new HashMap<String, NodeType>();

	static {
		for (NodeType roleType : NodeType.values()) {
			map.put(roleType.getText(), roleType);
		}
	}
	
	NodeType(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
	
	public static NodeType parse(String value) {
		// An unknown code, or null, returns null instead of throwing an exception.
		return map.get(value);
	}

}
