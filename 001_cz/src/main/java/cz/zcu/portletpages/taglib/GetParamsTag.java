package cz.zcu.portletpages.taglib;

import java.util.Map;

/**
 * Tento interface mají taby i linky, na šablony, aby nemusely mít kazdá
 * vlastní kód.
 *
 */
public interface GetParamsTag {

	/**
	 * Params are put into the map that this method returns, so it has to return a live, mutable
	 * map.
	 */
	public Map getParams();
}
