/*
 * Declares the ciselnik configuration that callers consult: sets of ciselnik names by handling
 * category, per-ciselnik attribute arrays, orderings and GUI flags. It also covers registering,
 * removing and looking up single definitions by name.
 */
package cz.zcu.stag.beans.ciselniky.nove;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public interface CiselnikyDefinition {
	public Set<String> getNonCgCiselniky();
	public Set<String> getVerejneNonCgCiselniky();
	public boolean isCgCiselnik(String ciselnik);
	public HashSet<String> getAllCgCiselniky();
	public Set<String> getLoadAllCiselniky();
	public Set<String> getContainsWhereCiselniky();
	public Map<String, String[]> getCustomAtributy();
	public Map<String, String[]> getNumericAtributy();
	/**
	 * For each domain, a map whose uppercase keys mark hierarchical attributes; CiselnikQuery
	 * compares these with = or IN instead of a prefix LIKE.
	 */
	public Map<String, Map<String, String>> getHierarchickeCiselniky();
	public Set<String> getUseLuceneForSearchCiselniky();
	public Set<String> getUseLuceneNewForSearchCiselniky();
	public Map<String, String> getNaturalOrdering();
	public HashMap<String, Boolean> getGuiShowKey();
	public HashMap<String, Boolean> getGuiShowValue();
	public Map<String, Set<String>> getChangedDependencies();
	
	/**
	 * Adds a single definition; unregisterCiselnik removes one by name.
	 */
	public void registerCiselnik(SingleCiselnikDefinition singleCiselnikDefinition);
	public void unregisterCiselnik(String ciselnikName);
	public Map<String, SingleCiselnikDefinition> getRegisteredCiselniky();
	
	public boolean isCGCiselnikySupported();
}
