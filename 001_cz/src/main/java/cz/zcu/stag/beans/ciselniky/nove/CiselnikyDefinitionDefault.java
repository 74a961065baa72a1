/*
 * Keeps, for each code-list name, which special behaviours that code list has. Flags are kept as
 * sets of names, and attribute arrays, hierarchy maps, ordering and display switches as maps keyed
 * by name. The default constructor fills these from CiselnikyConstants, and registerCiselnik and
 * unregisterCiselnik then add or remove single code lists at run time. Registration always clears
 * a name before adding it again. The getters return the live collections, so callers see later
 * registrations, and anything a caller changes in them changes this object's state.
 */
package cz.zcu.stag.beans.ciselniky.nove;

import cz.zcu.portlets.HelperFunctionsNoJavax;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 *  Trida v ktere jsou ulozene informace o tom co muzeme s konkretnim ciselnikem delat - zda podporuje specialni vlastnosti
 *  ci tuto podporu nemuze mit. Muze si tyto informace nacitat z CiselnikyConstants.
 */
public class CiselnikyDefinitionDefault implements CiselnikyDefinition{

    /**
     * Nothing in this class fills or changes this set, not even initFromCiselnikyConstants, so it
     * stays empty unless a subclass or caller adds to it.
     */
    protected HashSet<String> allCgCiselniky = new HashSet<>();

    protected HashSet<String> verejneNonCgCiselniky = new HashSet<>();
    /**
     * A name in this set makes isCgCiselnik return false. Every registered code list is added
     * here, so a registered list never counts as a CG one.
     */
    protected HashSet<String> nonCgCiselniky = new HashSet<>();


    protected HashSet<String> loadAllCiselniky = new HashSet<>();
    protected HashSet<String> containsWhereCiselniky = new HashSet<>();
    protected HashSet<String> useLuceneForSearchCiselniky = new HashSet<>();
    /**
     * It is loaded from the constants and cleared by unregisterCiselnik, but registerCiselnik has
     * no flag that adds a name to it.
     */
    protected HashSet<String> useLuceneNewForSearchCiselniky = new HashSet<>();

    protected HashMap<String, String[]> customAtributy = new HashMap<>();
    protected HashMap<String, String[]> numericAtributy = new HashMap<>();

    protected HashMap<String, Map<String, String>> hierarchickeCiselniky = new HashMap<>();

    protected HashMap<String, String> naturalOrdering = new HashMap<>();

    /** urcuje zda se ma pri vyberu zobrazovat key*/
    protected HashMap<String, Boolean> guiShowKey = new HashMap<>();

    /** urcuje zda se ma pri vyberu zobrazovat value*/
    protected HashMap<String, Boolean> guiShowValue = new HashMap<>();


    /**
     * Only CiselnikyConstants fills this map, and neither registration nor unregistration touches
     * it.
     */
    protected Map<String, Set<String>> changedDependencies = new HashMap<>();

    /**
     * Holds the full definition for each name, including the SQL query, which none of the other
     * collections here mirror.
     */
    protected Map<String, SingleCiselnikDefinition> registeredCiselniky = new HashMap<>();

    /**
     * This is set only once initFromCiselnikyConstants finishes, and isCGCiselnikySupported
     * reports it. With the false constructor it stays false and every collection starts empty.
     */
    private boolean initFromCiselnikyConstants = false;
    public CiselnikyDefinitionDefault() {
        this(true);
    }

    public CiselnikyDefinitionDefault(boolean initFromCiselnikyConstants) {
        if (initFromCiselnikyConstants) {
            initFromCiselnikyConstants();
        }
    }

    /**
     * Initialize this instance with data from CiselnikyContants class
     */
    protected void initFromCiselnikyConstants() {

        // Each set and map is a new shallow copy, so later registrations never change the
        // constants themselves. The arrays and nested maps inside are still shared with the
        // constants.
        nonCgCiselniky = new HashSet<>(Arrays.asList(CiselnikyConstants.NON_CG_CISELNIKY));

        verejneNonCgCiselniky = new HashSet<>(Arrays.asList(CiselnikyConstants.VEREJNE_NON_CG_CISELNIKY));

        containsWhereCiselniky = new HashSet<>(Arrays.asList(CiselnikyConstants.CISELNIK_SELECT_CONTAINS_WHERE));

        loadAllCiselniky = new HashSet<>(Arrays.asList(CiselnikyConstants.LOAD_ALL_CISELNIKY));

        useLuceneForSearchCiselniky = new HashSet<>(Arrays.asList(CiselnikyConstants.USE_LUCENE_FOR_SEARCH));

        useLuceneNewForSearchCiselniky = new HashSet<>(Arrays.asList(CiselnikyConstants.USE_LUCENE_NEW_FOR_SEARCH));


        customAtributy = new HashMap<>(CiselnikyConstants.CUSTOM_ATRIBUTY);

        numericAtributy = new HashMap<>(CiselnikyConstants.NUMERIC_ATRIBUTY);

        hierarchickeCiselniky = new HashMap<>(CiselnikyConstants.HIERARCHICKE_CISELNIKY);


        naturalOrdering = new HashMap<>(CiselnikyConstants.NATURAL_ORDERING);

        guiShowKey = new HashMap<>(CiselnikyConstants.GUI_SHOW_KEY);

        guiShowValue = new HashMap<>(CiselnikyConstants.GUI_SHOW_VALUE);

        changedDependencies = new HashMap<>(CiselnikyConstants.CHANGED_DEPENDENCY);
        initFromCiselnikyConstants = true;
    }

    @Override
    public HashSet<String> getAllCgCiselniky() {
        return allCgCiselniky;
    }


    @Override
    public Set<String> getNonCgCiselniky() {
        return nonCgCiselniky;

    }

    @Override
    public Set<String> getVerejneNonCgCiselniky() {
        return verejneNonCgCiselniky;
    }

    /**
     * The answer depends only on whether the name is absent from the non-CG set, so an unknown or
     * null name counts as CG. For example, after "X" is registered, isCgCiselnik("X") is false.
     */
    @Override
    public boolean isCgCiselnik(String ciselnik) {
        return !getNonCgCiselniky().contains(ciselnik);
    }


    @Override
    public Set<String> getLoadAllCiselniky() {
        return loadAllCiselniky;
    }

    @Override
    public Set<String> getContainsWhereCiselniky() {
        return containsWhereCiselniky;
    }

    @Override
    public Map<String, String[]> getCustomAtributy() {
        return customAtributy;
    }

    @Override
    public Map<String, String[]> getNumericAtributy() {
        return numericAtributy;
    }


    @Override
    public Map<String, Map<String, String>> getHierarchickeCiselniky() {
        return hierarchickeCiselniky;
    }

    @Override
    public Set<String> getUseLuceneForSearchCiselniky() {
        return useLuceneForSearchCiselniky;
    }

    @Override
    public Set<String> getUseLuceneNewForSearchCiselniky() {
        return useLuceneNewForSearchCiselniky;
    }


    @Override
    public Map<String, String> getNaturalOrdering() {
        return naturalOrdering;
    }

    @Override
    public HashMap<String, Boolean> getGuiShowKey() {
        return guiShowKey;
    }

    @Override
    public HashMap<String, Boolean> getGuiShowValue() {
        return guiShowValue;
    }


    /**
     * Vraci mapu ciselniku a jejich zavislosti.
     *
     * @return Map<String, Set < String>> ciselniky plus seznam zavislosti
     */
    @Override
    public Map<String, Set<String>> getChangedDependencies() {
        return changedDependencies;
    }

    /**
     * It is synchronized together with unregisterCiselnik, so the many collection updates for one
     * name are not interleaved with another register or unregister call.
     */
    @Override
    public synchronized void registerCiselnik(SingleCiselnikDefinition singleCiselnikDefinition) {
        // A null definition, or a name that HelperFunctionsNoJavax.isEmpty reports as empty, is
        // ignored without any error.
        if (singleCiselnikDefinition == null || HelperFunctionsNoJavax.isEmpty(singleCiselnikDefinition.getCiselnik()))  {
            return;
        }

        // Registering clears the old state first, so flags that are now false or attributes
        // that are now null do not linger. This also drops entries for the same name that came
        // from CiselnikyConstants, including useLuceneNewForSearch, which registration never sets
        // back.
        unregisterCiselnik(singleCiselnikDefinition.getCiselnik());

        registeredCiselniky.put(singleCiselnikDefinition.getCiselnik(), singleCiselnikDefinition);
        String ciselnik = singleCiselnikDefinition.getCiselnik();

        nonCgCiselniky.add(ciselnik);

        // A flag adds the name only when it is true. When it is false the name stays absent,
        // because the unregister step above has already removed it.
        if (singleCiselnikDefinition.isLoadAll()) {
            loadAllCiselniky.add(ciselnik);
        }

        if (singleCiselnikDefinition.isContainsWhere()) {
            containsWhereCiselniky.add(ciselnik);
        }

        if (singleCiselnikDefinition.isUseLuceneForSearch()) {
            useLuceneForSearchCiselniky.add(ciselnik);
        }


        // A null attribute is skipped, so the name has no entry in that map at all rather than an
        // entry mapped to null.
        if (singleCiselnikDefinition.getCustomAtributy() != null) {
            customAtributy.put(ciselnik, singleCiselnikDefinition.getCustomAtributy());
        }

        if (singleCiselnikDefinition.getNumericAtributy() != null) {
            numericAtributy.put(ciselnik, singleCiselnikDefinition.getNumericAtributy());
        }


        if (singleCiselnikDefinition.getHierarchickeCiselniky() != null) {
            hierarchickeCiselniky.put(ciselnik, singleCiselnikDefinition.getHierarchickeCiselniky());
        }

        if (singleCiselnikDefinition.getNaturalOrdering() != null) {
            naturalOrdering.put(ciselnik, singleCiselnikDefinition.getNaturalOrdering());
        }

        if (singleCiselnikDefinition.getGuiShowKey() != null) {
            guiShowKey.put(ciselnik, singleCiselnikDefinition.getGuiShowKey());
        }

        if (singleCiselnikDefinition.getGuiShowValue() != null){
            guiShowValue.put(ciselnik, singleCiselnikDefinition.getGuiShowValue());
        }
    }

    /**
     * Removes the name from every per-name set and map here except allCgCiselniky,
     * verejneNonCgCiselniky and changedDependencies. A name that is not present causes no change.
     */
    @Override
    public synchronized void unregisterCiselnik(String ciselnik) {
        if (HelperFunctionsNoJavax.isEmpty(ciselnik)) {
            return;
        }

        registeredCiselniky.remove(ciselnik);


        // After this removal the name counts as CG again in isCgCiselnik, even if
        // CiselnikyConstants first listed it as non-CG.
        nonCgCiselniky.remove(ciselnik);

        loadAllCiselniky.remove(ciselnik);

        containsWhereCiselniky.remove(ciselnik);

        useLuceneForSearchCiselniky.remove(ciselnik);
        useLuceneNewForSearchCiselniky.remove(ciselnik);


        customAtributy.remove(ciselnik);

        numericAtributy.remove(ciselnik);


        hierarchickeCiselniky.remove(ciselnik);

        naturalOrdering.remove(ciselnik);

        guiShowKey.remove(ciselnik);
        guiShowValue.remove(ciselnik);
    }

    @Override
    public Map<String, SingleCiselnikDefinition> getRegisteredCiselniky() {
        return registeredCiselniky;
    }

    /**
     * Returns true only when initFromCiselnikyConstants has run, which the no-argument constructor
     * and the true constructor both trigger.
     */
    @Override
    public boolean isCGCiselnikySupported() {
        return initFromCiselnikyConstants;
    }
}
