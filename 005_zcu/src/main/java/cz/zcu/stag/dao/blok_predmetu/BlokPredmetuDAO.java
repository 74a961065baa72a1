/*
 * Declares four lookups, each taking an identifier and a lang code; three return a raw List and
 * one returns a single-row Map.
 */
package cz.zcu.stag.dao.blok_predmetu;

import java.util.List;
import java.util.Map;

public interface BlokPredmetuDAO {
	public List selectBlokyPredmetuByPlan(String stplidno, String lang);
	public List selectBlokyPredmetuBySegment(String sespidno, String lang);
	public Map selectBlokInfo(String blokidno, String lang);
	public List selectPredmety(String blokidno, String lang);
} // BlokPredmetuDAO
