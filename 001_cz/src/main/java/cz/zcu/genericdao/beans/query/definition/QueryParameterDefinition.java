/*
 * Holds the definition of one query parameter: its name and Java name, SQL type and type names,
 * whether it may be null, default and always-use values, visibility, bilingual comment and detail
 * texts, and flags for LIKE and IN use. Default and always-use values are kept as
 * QueryParameterValue objects but exchanged as strings. The string setters build the objects, and
 * the string getters read back their expression text. Call setName before setJavaName, because
 * setName overwrites the Java name. Two definitions are equal when their names are equal, whatever
 * the other fields hold.
 */
package cz.zcu.genericdao.beans.query.definition;

import cz.zcu.genericdao.logic.expression.QueryParameterValue;
import cz.zcu.portlets.HelperFunctions;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement(name = "QueryParameterDefinition", namespace = "http://is-stag.zcu.cz/query")
public class QueryParameterDefinition implements Serializable {
    private static final long serialVersionUID = 6479063656716921198L;

    private String name;
    /**
     * Starts true, so a parameter is optional until setCanBeNull(false) is called; isOptional
     * reads this same flag.
     */
    private boolean canBeNull = true;

    private QueryParameterValue defaultValue;

    private QueryParameterValue alwaysUseValue;

    /**
     * Stays Integer.MIN_VALUE until setSqlType is called, so zero or any real type code is never
     * the default.
     */
    private int sqlType = Integer.MIN_VALUE;
    private String typeName;
    private String javaName;
    private String dbName;
    private Class javaType;

    // If null -> no ciselnik used
    private String ciselnik;
    /**
     * Null until set, and getDependsAtOtherParams returns the list as stored, so callers must
     * handle null.
     */
    private List<String> dependsAtOtherParams = null;

    private boolean usedInLikeStatement = false;
    private boolean usedInInStatement = false;

    private boolean visible = true;

    private String commentCZ;
    private String commentEN;

    private String detailCZ;
    private String detailEN;

    private String copyToResultColumn;

    private boolean checkParamUsage = true;
    private transient boolean usedInQuery = false;
    private transient String fragment;

    /**
     * A parameter whose name starts with "---" only divides the parameters into sections.
     */
    @XmlTransient
    public boolean isSectionDivider() {
        // A null name is never a divider; for example "---Dates" is a divider and "Dates" is not.
        return name != null && name.startsWith("---");
    }

    public String getName() {
        return name;
    }

    /**
     * Sets the name and also the java name to the same value.
     * @param name
     */
    public void setName(String name) {
        // The Java name follows the name here, so setName("a") leaves getJavaName() returning "a";
        // a distinct Java name must be set afterwards with setJavaName.
        this.name = name;
        this.javaName = name;
    }

    public String getJavaName() {
        return javaName;
    }

    public void setJavaName(String javaName) {
        this.javaName = javaName;
    }

    public boolean isCanBeNull() {
        return canBeNull;
    }

    /**
     * Same as isCanBeNull().
     * @return
     */
    public boolean isOptional() {
        return canBeNull;
    }

    public void setCanBeNull(boolean canBeNull) {
        this.canBeNull = canBeNull;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getDefaultValue() {
        // Returns the expression text held by the QueryParameterValue, or null when no default is
        // set; JAXB reads this string form, because the object getter is @XmlTransient.
        return defaultValue == null ? null : defaultValue.getExpressionStr();
    }

    public void setDefaultValue(String defaultValueStr) {
        // Input that HelperFunctions.isEmpty treats as empty clears the default to null instead of
        // building a QueryParameterValue, so getDefaultValue then returns null.
        this.defaultValue = HelperFunctions.isEmpty(defaultValueStr) ? null : new QueryParameterValue(defaultValueStr);
    }

    @XmlTransient
    public QueryParameterValue getDefaultValueParameterValue() {
        return defaultValue;
    }

    public int getSqlType() {
        return sqlType;
    }

    public void setSqlType(int sqlType) {
        this.sqlType = sqlType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCiselnik() {
        return ciselnik;
    }

    /**
     * True for any non-null value, the empty string included.
     */
    public boolean isCiselnikUsed() {
        return ciselnik != null;
    }

    /**
     * If null -> no ciselnik used
     *
     * @param ciselnik
     */
    public void setCiselnik(String ciselnik) {
        this.ciselnik = ciselnik;
    }

    public List<String> getDependsAtOtherParams() {
        return dependsAtOtherParams;
    }

    public void setDependsAtOtherParams(List<String> dependsAtOtherParams) {
        this.dependsAtOtherParams = dependsAtOtherParams;
    }

    public boolean isUsedInLikeStatement() {
        return usedInLikeStatement;
    }

    public void setUsedInLikeStatement(boolean usedInLikeStatement) {
        this.usedInLikeStatement = usedInLikeStatement;
    }

    public boolean isUsedInInStatement() {
        return usedInInStatement;
    }

    public void setUsedInInStatement(boolean usedInInStatement) {
        this.usedInInStatement = usedInInStatement;
    }

    public String getCommentCZ() {
        return commentCZ;
    }

    public void setCommentCZ(String commentCZ) {
        this.commentCZ = commentCZ;
    }

    public String getCommentEN() {
        return commentEN;
    }

    public void setCommentEN(String commentEN) {
        this.commentEN = commentEN;
    }

    public String getDetailCZ() {
        return detailCZ;
    }

    public void setDetailCZ(String detailCZ) {
        this.detailCZ = detailCZ;
    }

    public String getDetailEN() {
        return detailEN;
    }

    public void setDetailEN(String detailEN) {
        this.detailEN = detailEN;
    }

    public String getCopyToResultColumn() {
        return copyToResultColumn;
    }

    public void setCopyToResultColumn(String copyToResultColumn) {
        this.copyToResultColumn = copyToResultColumn;
    }

    public Class getJavaType() {
        return javaType;
    }

    public void setJavaType(Class javaType) {
        this.javaType = javaType;
    }

    public String getJavaTypeName() {
        // Gives the short name "String" when no type is set but the full class name otherwise,
        // e.g. java.lang.Integer yields "java.lang.Integer".
        return javaType == null ? "String" : javaType.getName();
    }

    public boolean isCheckParamUsage() {
        return checkParamUsage;
    }

    public void setCheckParamUsage(boolean checkParamUsage) {
        this.checkParamUsage = checkParamUsage;
    }

    @XmlTransient
    public boolean isUsedInQuery() {
        return usedInQuery;
    }

    public void setUsedInQuery(boolean usedInQuery) {
        this.usedInQuery = usedInQuery;
    }

    public String getFragment() {
        return fragment;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public String getAlwaysUseValue() {
        // Same string-to-object pairing as the default value: empty input clears the field, and
        // the object itself is read through getAlwaysUseValueParameterValue.
        return alwaysUseValue == null ? null : alwaysUseValue.getExpressionStr();
    }

    public void setAlwaysUseValue(String alwaysUseValueStr) {
        this.alwaysUseValue = HelperFunctions.isEmpty(alwaysUseValueStr) ? null : new QueryParameterValue(alwaysUseValueStr);
    }

    @XmlTransient
    public QueryParameterValue getAlwaysUseValueParameterValue() {
        return alwaysUseValue;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    @Override
    public String toString() {
        // Leaves out javaName, visible, checkParamUsage, dependsAtOtherParams and the two
        // transient fields.
        return "QueryParameterDefinition{" +
                "name='" + name + '\'' +
                ", canBeNull=" + canBeNull +
                ", defaultValue=" + defaultValue +
                ", alwaysUseValue=" + alwaysUseValue +
                ", sqlType=" + sqlType +
                ", typeName='" + typeName + '\'' +
                ", dbName='" + dbName + '\'' +
                ", javaType=" + javaType +
                ", ciselnik='" + ciselnik + '\'' +
                ", usedInLikeStatement=" + usedInLikeStatement +
                ", usedInInStatement=" + usedInInStatement +
                ", commentCZ='" + commentCZ + '\'' +
                ", commentEN='" + commentEN + '\'' +
                ", detailCZ='" + detailCZ + '\'' +
                ", detailEN='" + detailEN + '\'' +
                ", copyToResultColumn='" + copyToResultColumn + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QueryParameterDefinition that = (QueryParameterDefinition) o;

        // Only the name takes part, so two definitions with the same name but different types or
        // defaults are equal; hashCode hashes the same field to stay consistent, giving 0 for a
        // null name.
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

}
