/*
 * Describes the special behaviour of one named code list as a mutable bean.
 * CiselnikyDefinitionDefault.registerCiselnik reads it flag by flag and attribute by attribute
 * into its shared collections. The boolean flags default to false, while the object fields default
 * to null and are skipped at registration. Two definitions are told apart by their name alone.
 */
package cz.zcu.stag.beans.ciselniky.nove;

import java.util.Arrays;
import java.util.Map;

import javax.xml.bind.annotation.XmlTransient;

public class SingleCiselnikDefinition {
    /**
     * ciselnik, ktery ma mit specialni vlatnnost
     */
    private String ciselnik;



    /**
     * sql query jak se muze nacist tento ciselnik
     */
    private String sqlQuery;

    /**
     * These flags are primitive and default to false. Registration adds the name to the matching
     * set only when a flag is true.
     */
    private boolean containsWhere = false;

    private boolean loadAll = false;

    private boolean useLuceneForSearch = false;


    /**
     * The arrays and the hierarchy map are stored by reference without copying, and registration
     * passes these same references on.
     */
    private String[] customAtributy;

    private String[] numericAtributy;

    private Map<String , String> hierarchickeCiselniky;


    /**
     * jaky ma byt smer radeni
     */
    private String naturalOrdering;


    /**
     * These are wrapper Booleans so that null can mean "not set", in which case registration adds
     * no display entry for the name. Both true and false are stored.
     */
    private Boolean guiShowKey;
    private Boolean guiShowValue;


    /**
     * The no-argument constructor and the setters allow bean-style creation, such as XML binding.
     * The name stays null until it is set, and registration ignores a definition without a name.
     */
    public SingleCiselnikDefinition()  {
    }

    public SingleCiselnikDefinition(String ciselnik) {
        this.ciselnik = ciselnik;
    }

    /**
     * Sets every field except guiShowKey and guiShowValue, which stay null.
     */
    public SingleCiselnikDefinition(String ciselnik, String sqlQuery, boolean containsWhere,
                                    boolean loadAll, boolean useLuceneForSearch,
                                    String[] customAtributy, String[] numericAtributy, Map<String, String> hierarchickeCiselniky, String naturalOrdering) {
        this.ciselnik = ciselnik;
        this.sqlQuery = sqlQuery;
        this.containsWhere = containsWhere;
        this.loadAll = loadAll;
        this.useLuceneForSearch = useLuceneForSearch;
        this.customAtributy = customAtributy;
        this.numericAtributy = numericAtributy;
        this.hierarchickeCiselniky = hierarchickeCiselniky;
        this.naturalOrdering = naturalOrdering;
    }

    public String getCiselnik() {
        return ciselnik;
    }

    public void setCiselnik(String ciselnik) {
        this.ciselnik = ciselnik;
    }

    /**
     * Excluded from XML binding, so the query is neither written nor read there.
     */
    @XmlTransient
    public String getSqlQuery() {
        return sqlQuery;
    }

    public void setSqlQuery(String sqlQuery) {
        this.sqlQuery = sqlQuery;
    }

    public boolean isContainsWhere() {
        return containsWhere;
    }

    public void setContainsWhere(boolean containsWhere) {
        this.containsWhere = containsWhere;
    }

    public boolean isLoadAll() {
        return loadAll;
    }

    public void setLoadAll(boolean loadAll) {
        this.loadAll = loadAll;
    }

    public boolean isUseLuceneForSearch() {
        return useLuceneForSearch;
    }

    public void setUseLuceneForSearch(boolean useLuceneForSearch) {
        this.useLuceneForSearch = useLuceneForSearch;
    }

    public String[] getCustomAtributy() {
        return customAtributy;
    }

    public void setCustomAtributy(String[] customAtributy) {
        this.customAtributy = customAtributy;
    }

    public String[] getNumericAtributy() {
        return numericAtributy;
    }

    public void setNumericAtributy(String[] numericAtributy) {
        this.numericAtributy = numericAtributy;
    }

    public Map<String, String> getHierarchickeCiselniky() {
        return hierarchickeCiselniky;
    }

    public void setHierarchickeCiselniky(Map<String, String> hierarchickeCiselniky) {
        this.hierarchickeCiselniky = hierarchickeCiselniky;
    }

    public String getNaturalOrdering() {
        return naturalOrdering;
    }

    public void setNaturalOrdering(String naturalOrdering) {
        this.naturalOrdering = naturalOrdering;
    }

    public Boolean getGuiShowKey() {
        return guiShowKey;
    }

    public void setGuiShowKey(Boolean guiShowKey) {
        this.guiShowKey = guiShowKey;
    }

    public Boolean getGuiShowValue() {
        return guiShowValue;
    }

    public void setGuiShowValue(Boolean guiShowValue) {
        this.guiShowValue = guiShowValue;
    }

    /**
     * Leaves out sqlQuery and both display flags.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SingleCiselnikDefinition{");
        sb.append("ciselnik='").append(ciselnik).append('\'');
        sb.append(", containsWhere=").append(containsWhere);
        sb.append(", loadAll=").append(loadAll);
        sb.append(", useLuceneForSearch=").append(useLuceneForSearch);
        sb.append(", customAtributy=").append(Arrays.toString(customAtributy));
        sb.append(", numericAtributy=").append(Arrays.toString(numericAtributy));
        sb.append(", hierarchickeCiselniky=").append(hierarchickeCiselniky);
        sb.append(", naturalOrdering='").append(naturalOrdering).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Two definitions with the same name are equal even when every flag and attribute differs, and
     * two nameless definitions are equal too. hashCode follows the same rule, so a Set keeps only
     * one definition per name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SingleCiselnikDefinition that = (SingleCiselnikDefinition) o;

        if (ciselnik != null ? !ciselnik.equals(that.ciselnik) : that.ciselnik != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return ciselnik != null ? ciselnik.hashCode() : 0;
    }
}
