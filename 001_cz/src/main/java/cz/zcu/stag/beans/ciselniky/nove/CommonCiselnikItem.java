/*
 * Holds one item belonging to a CiselnikDomenaNew domain: a key, Czech and English names, a sort
 * order, a validity flag and a case-insensitive map of extra attributes. Items are filled from
 * either a JDBC result set row or a Lucene document, and in both cases the domain must already be
 * set, because it supplies the attribute names to read. The domain also answers hierarchy lookups,
 * and together with the key it defines equality and the hash code. With XmlAccessType.NONE only
 * the annotated getters are bound for XML: the key, both names, validity, order and the attribute
 * list.
 */
package cz.zcu.stag.beans.ciselniky.nove;

import cz.zcu.portlets.DebugUtils;
import cz.zcu.stag.beans.StagBeanUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.lucene.document.Document;
import org.springframework.util.Assert;

/**
 * Položka číselníku.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "ciselnikItemNewType", propOrder = {"key", "valueCs", "valueEn", "valid", "poradi", "attributes"})
public class CommonCiselnikItem implements CiselnikItemNew {

    private static final long serialVersionUID = 1716232009980285135L;

    private static final Logger logger = Logger.getLogger(CommonCiselnikItem.class);

    // Read once when the class is loaded, so a log level changed later is not reflected here.
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Klíč číselníkové položky
     */
    protected String key;

    /**
     * Jméno položky v češtině.
     */
    protected String valueCs;

    /**
     * Jméno položky v angličtině.
     */
    protected String valueEn;

    /**
     * Atributy položky
     */
    protected Map<String, String> attributes;

    // Validity flag, exposed as isValid and written as A or N by getValidStr; false until set.
    protected boolean platna;

    // PORADI_UNDEFINED marks an unknown order, and both loaders fall back to it when the value is
    // absent.
    protected int poradi = PORADI_UNDEFINED;

    /**
     * Domena číselníku typu {@link CiselnikDomenaNew}. Pro JAXB serializaci přeskočeno.
     */
    protected transient CiselnikDomenaNew domena;

    // Leaves the domain null, so setDomena must be called before loading, comparing, hashing or
    // printing the item, since those dereference it.
    public CommonCiselnikItem() {
    }

    // Spring's Assert.notNull throws IllegalArgumentException with the given message when the
    // domain is null.
    public CommonCiselnikItem(CiselnikDomenaNew domena) {
        Assert.notNull(domena, "Domena polozky ciselniku nesmi byt null");
        this.domena = domena;
    }

    public CommonCiselnikItem(
            CiselnikDomenaNew domena,
            String key,
            String nameCz,
            String nameEn,
            int poradi,
            boolean valid) {
        Assert.notNull(domena, "Domena polozky ciselniku nesmi byt null");
        this.domena = domena;
        this.key = key;
        this.valueCs = nameCz;
        this.valueEn = nameEn;
        this.poradi = poradi;
        this.platna = valid;
    }

    // Copies the scalar values and shares the same domain object, then builds a fresh
    // case-insensitive map holding one entry per attribute name the source reports.
    public CommonCiselnikItem(CiselnikItemNew cloneFrom) {
        this(cloneFrom.getDomena(), cloneFrom.getKey(), cloneFrom.getValueCs(),
                cloneFrom.getValueEn(),cloneFrom.getPoradi(), cloneFrom.isValid());
        String[] attrNames = cloneFrom.getAttributeNames();
        if (attrNames == null || attrNames.length == 0) {
            // With no attribute names the copy leaves the map null, as the loaders do.
            this.attributes = null;
        } else {
            this.attributes = new CaseInsensitiveMap<>(attrNames.length, 1);
            for (String attrName : attrNames) {
                this.attributes.put(attrName, cloneFrom.getAttribute(attrName));
            }
        }
    }

    @Override
    public void loadFromResultSet(ResultSet rs, int rowNum) throws SQLException {
        // KEY, VALUECS and VALUEEN columns are required, and trimToNull turns blank text into
        // null, e.g. "  " gives null and " X " gives "X".
        key = StringUtils.trimToNull(rs.getString("KEY"));
        valueCs = StringUtils.trimToNull(rs.getString("VALUECS"));
        valueEn = StringUtils.trimToNull(rs.getString("VALUEEN"));
        try {
            // A missing PORADI column (SQLException) and a SQL NULL both give PORADI_UNDEFINED;
            // checking getObject first keeps getInt from turning NULL into 0.
            poradi = rs.getObject("PORADI") == null ? PORADI_UNDEFINED : rs.getInt("PORADI");
        } catch (SQLException e) {
            poradi = PORADI_UNDEFINED;
        }
        try {
            // Only "A" makes the item valid, and any other value or NULL makes it invalid, but a
            // missing PLATNOST column makes it valid.
            platna = "A".equals(rs.getString("PLATNOST"));
        } catch (SQLException e) {
            platna = true;
        }

        Map<String, String> localAttrs = null;
        // Attributes come from columns named exactly like the domain's attribute names; unlike
        // PORADI and PLATNOST, a missing attribute column aborts the load with a RuntimeException
        // naming the domain, key and attribute.
        String[] attrs = this.getAttributeNames();
        if (attrs != null && attrs.length > 0) {
            localAttrs = new CaseInsensitiveMap<>(attrs.length, 1);
            for (int i = 0; i < attrs.length; i++) {
                try {
                    localAttrs.put(attrs[i], StringUtils.trimToNull(rs.getString(attrs[i])));
                } catch (SQLException e1) {
                    throw new RuntimeException("Chyba pri nacitani atributu ciselniku " + domena.getNazev()
                            + ", key=" + key + ", atribut=" + attrs[i], e1);
                }
            }
        }
        // The map is replaced, not merged, so values from an earlier load or nastavSingleAttribute
        // are dropped; with no attribute names it becomes null.
        this.attributes = localAttrs;
    }

    @Override
    public CiselnikItemNew duplicateWithAnotherValues(String valueCs, String valueEn) {
        // The copy gets its own attribute map and the same domain, key, order and validity; only
        // the two names differ.
        CommonCiselnikItem copy = new CommonCiselnikItem(this);
        copy.valueCs = valueCs;
        copy.valueEn = valueEn;
        return copy;
    }

    // Follows the same steps as loadFromResultSet, but reads lowercase document fields, and each
    // attribute is looked up by its lowercased name, e.g. attribute ABC from field abc.
    public void loadFromLuceneDocument(Document doc) {
        key = StringUtils.trimToNull(doc.get("key"));
        valueCs = StringUtils.trimToNull(doc.get("contents_cz"));
        valueEn = StringUtils.trimToNull(doc.get("contents_en"));
        String poradiStr = doc.get("poradi");
        // A missing poradi field gives PORADI_UNDEFINED, but a non-numeric one throws
        // NumberFormatException out of the method.
        poradi = poradiStr == null ? PORADI_UNDEFINED : Integer.parseInt(poradiStr);
        try {
            // A missing platnost field yields null and so an invalid item, unlike a missing
            // PLATNOST column in loadFromResultSet.
            platna = "A".equals(doc.get("platnost"));
        } catch (Exception e) {
            platna = true;
        }

        Map<String, String> localAttrs = null;
        String[] attrs = this.getAttributeNames();
        if (attrs != null && attrs.length > 0) {
            localAttrs = new CaseInsensitiveMap<>(attrs.length, 1);
            for (int i = 0; i < attrs.length; i++) {
                // A failure reading one attribute is swallowed and that attribute is left out of
                // the map.
                try {
                    localAttrs.put(attrs[i], StringUtils.trimToNull(doc.get(attrs[i].toLowerCase())));
                } catch (Exception ignore) {
                }
            }
        }
        this.attributes = localAttrs;
    }

    @Override
    @XmlElement(required = true, nillable = false)
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Vrátí klíč jako long
     *
     * @return číselníkový klíč v podobě long
     * @throws UnsupportedOperationException při neschopnosti převodu klíče
     */
    @Override
    @XmlTransient
    public long getKeyLong() {
        try {
            // Only numeric keys work: "42" gives 42, while "ABC" or a null key make parseLong
            // fail, which is reported as UnsupportedOperationException.
            return Long.parseLong(key);
        } catch (NumberFormatException e) {
            throw new UnsupportedOperationException("Nelze zjistit long klic u ciselniku se String klici!");
        }
    }

    @Override
    @XmlElement(required = true, nillable = true)
    public String getValueCs() {
        return valueCs;
    }

    public void setValueCs(String value) {
        this.valueCs = value;
    }

    @Override
    @XmlElement(required = true, nillable = true)
    public String getValueEn() {
        return valueEn;
    }

    public void setValueEn(String value) {
        this.valueEn = value;
    }

    @Override
    public String getValueLang(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, valueCs, valueEn);
    }

    @Override
    @XmlElement(required = true)
    public boolean isValid() {
        return platna;
    }

    public void setValid(boolean valid) {
        this.platna = valid;
    }

    public String getValidStr() {
        // Encodes validity the same way the loaders read it.
        return platna ? "A" : "N";
    }

    @Override
    public String getAttribute(String attributeName) {
        // A null map means no attributes and gives null.
        return attributes == null ? null : attributes.get(attributeName);
    }

    public Long getAttributeLong(String attributeName) {
        try {
            // Parsing null throws NumberFormatException, so a missing map, a missing attribute and
            // a non-numeric value all give null.
            return Long.valueOf(attributes == null ? null : attributes.get(attributeName));
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

    public String getNazev() {
        // Always the Czech name, whatever the locale.
        return valueCs;
    }

    @Override
    @XmlElement
    public int getPoradi() {
        return poradi;
    }

    public void setPoradi(int poradi) {
        this.poradi = poradi;
    }

    @Override
    public CiselnikDomenaNew getDomena() {
        return domena;
    }

    public void setDomena(CiselnikDomenaNew domena) {
        this.domena = domena;
    }

    public String getDomenaNazev() {
        return domena == null ? null : domena.getNazev();
    }

    @Override
    public String[] getAttributeNames() {
        // Both loaders and the copy constructor depend on this list, and a null domain fails here.
        return domena.getAttributeNames();
    }

    @XmlElement(required = false)
    public List<CommonCiselnikItemAttribute> getAttributes() {
        // Converts the map into name/value pairs for JAXB in the map's iteration order; a null map
        // gives an immutable empty list.
        if (attributes == null) {
            return Collections.emptyList();
        } else {
            List<CommonCiselnikItemAttribute> result = new ArrayList<>(attributes.size());
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                result.add(new CommonCiselnikItemAttribute(entry.getKey(), entry.getValue()));
            }
            return result;
        }
    }

    public void setAttributes(List<CommonCiselnikItemAttribute> attrList) {
        // Setter pro JAXB k vlastnosti attributes; predany seznam se ignoruje.
    }

    public void nastavSingleAttribute(String attributeName, String attributeValue) {
        if (attributes == null) {
            // A map created here is a plain HashMap, so its keys are case-sensitive, unlike the
            // maps the loaders build.
            attributes = new HashMap<>(2);
        }
        attributes.put(attributeName, attributeValue);
    }

    /**
     * Vrátí mapu všech atributů, které mají v sobě hierarchii podpoložek číselníků.
     *
     * @return mapa atributů číselníku s hierarchií
     */
    public Map<String, String> getHierarchicalAttributes() {
        return domena.getHierarchicalAttributes();
    }

    public CiselnikItemNew getHierarchicalParent(String attributeName) {
        return domena.getHierarchicalParent(this, attributeName);
    }

    public String getHierarchicalParentValue(String attributeName, Locale locale) {
        CiselnikItemNew parent = getHierarchicalParent(attributeName);
        // No parent gives null; otherwise the result is the parent's name for the requested
        // locale.
        return parent == null ? null : parent.getValueLang(locale);
    }

    @Override
    public String toString() {
        return "CommonCiselnikItem{" +
                "domena='" + domena.getNazev() + '\'' +
                ", key='" + key + '\'' +
                ", platna='" + platna + '\'' +
                ", poradi='" + poradi + '\'' +
                ", valueCs='" + valueCs + '\'' +
                ", valueEn='" + valueEn + '\'' +
                ", attributes='" + DebugUtils.mapToString(attributes) + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommonCiselnikItem)) return false;

        CommonCiselnikItem that = (CommonCiselnikItem) o;

        // Only the domain and key count, matching hashCode, so names, order, validity and
        // attributes are ignored.
        if (!domena.equals(that.domena)) return false;
        // Two null keys count as equal.
        return !(key != null ? !key.equals(that.key) : that.key != null);

    }

    @Override
    public int hashCode() {
        int result = (key != null ? key.hashCode() : 0);
        result = 31 * result + domena.hashCode();
        return result;
    }

}
