/*
 * Maps the one-letter codes U, E and A to the three permission roles and back; a static block
 * fills a lookup map from each constant's code, which parse then uses.
 */
package cz.zcu.civ.portal.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Enum definujici typ opravneni:
 * <ul>
 * <li>uzivatelske (U)</li>
 * <li>editorske (E)</li>
 * <li>administratorske (A)</li>
 * </ul>
 */
public enum PermissionRoleType implements Serializable {
	USER("U"), EDITOR("E"), ADMIN("A");
	
	private String text;
	private static Map<String, PermissionRoleType> map = new HashMap<String, PermissionRoleType>();

	static {
		for (PermissionRoleType roleType : PermissionRoleType.values()) {
			map.put(roleType.getText(), roleType);
		}
	}
	
	PermissionRoleType(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
	
	/**
	 * Returns null for null or any code other than U, E or A, so callers must handle an unknown
	 * code.
	 */
	public static PermissionRoleType parse(String value) {
		return map.get(value);
	}

}
