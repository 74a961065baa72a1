/*
 * Maps one Long ID to another and lives in the session under two keys, being created on first
 * access. getCacheKey turns the current entries into a string key. removeFromRequest drops the
 * stored map, so the next getFromRequest call starts with an empty one.
 */
package cz.zcu.stag.beans.vsp2;

import cz.zcu.wrappers.GenericRequest;

import java.util.HashMap;
import java.util.Map;

public class ZvoleneModuly extends HashMap<Long, Long> {

	private static final long serialVersionUID = -1408730769164571456L;

	public static final String SESSION_KEY = "vspNewZvoleneModuly";
	public static final String SESSION_APPSCOPE_KEY = "vspNewZvoleneModulyAppScope";

	public ZvoleneModuly() {
		super(4);
	}

	public String getCacheKey() {
		StringBuilder res = new StringBuilder(size() * 20);
		for (Map.Entry<Long, Long> entry : entrySet()) {
			// Each entry becomes "key/value," in HashMap iteration order. Example: {5=7} gives
			// "5/7,", and an empty map gives "".
			res.append(entry.getKey()).append("/").append(entry.getValue()).append(",");
		}
		return res.toString();
	}

	public static ZvoleneModuly getFromRequest(GenericRequest request) {
		ZvoleneModuly zvoleneModuly = (ZvoleneModuly) request.getSession().getAttributeBothScopes(SESSION_KEY, SESSION_APPSCOPE_KEY);
		if (zvoleneModuly == null) {
			zvoleneModuly = new ZvoleneModuly();
			// The new map is stored at once under both keys, so a later call finds it instead of
			// creating another.
			request.getSession().setAttributeBothScopes(SESSION_KEY, SESSION_APPSCOPE_KEY, zvoleneModuly);
		}
		return zvoleneModuly;
	}

	public static void removeFromRequest(GenericRequest request) {
		request.getSession().removeAttributeBothScopes(SESSION_KEY, SESSION_APPSCOPE_KEY);
	}
}
