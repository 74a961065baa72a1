/*
 * Declares six lookups keyed by a numeric idno or a String stplidno, most also taking lang;
 * selectSegmenty takes idno before lang, unlike selectBloky and the others.
 */
package cz.zcu.stag.dao.st_plan;

import java.util.List;
import java.util.Map;

public interface StudijniPlanDAO
{
	public Map selectStudijniPlanInfo(String lang, long idno);

	public List selectBloky(String lang, long idno);

	public List selectSegmenty(long idno, String lang);

	public List selectStudijniPlanByObor(String lang, long idno);

	public List selectVztahySegmentu(String stplidno, String lang);

	public Map selectPreambule(String stplidno);
}
