/*
 * Describes one column of a query result: its database and Java names, SQL and Java types, data,
 * TeX and Jasper export formats, visibility, bilingual texts and an optional nested sub-query.
 * Besides plain properties, it renders Java source text for a generated result bean: the property
 * type, its JAXB annotation, and the expressions that read the value from a QueryResult row or a
 * ResultSet. These texts come from GenericDAOConstants maps filled with the column name.
 * getFinalDataFormat chooses the output format per row, optionally reading it from another column
 * of the same result. A column counts as a sub-query whenever subQueryDefinition is non-null.
 */
package cz.zcu.genericdao.beans.query.definition;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.convertors.FormatConvertorsConstants.DataFormat;
import cz.zcu.util.convertors.FormatConvertorsConstants.JasperExportType;
import cz.zcu.util.convertors.FormatConvertorsConstants.TeXExportType;

import java.io.Serializable;
import java.text.MessageFormat;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang3.StringUtils;

@XmlRootElement(name = "QueryResultColumnDefinition", namespace = "http://is-stag.zcu.cz/query")
public class QueryResultColumnDefinition implements Serializable {
    private static final Logger logger = Logger.getLogger(QueryResultColumnDefinition.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private static final long serialVersionUID = 4228219243894223533L;

    private String name;
    private String dbName;

    private String typeName;
    private int sqlType;

    private Class javaType;
    /**
     * Starts as plain; the export types start as inline and plain.
     */
    private DataFormat dataFormat = DataFormat.plain;
    private String dataFormatDynamicColumn; // if set -> dataFormat has no meaning
    private TeXExportType texExportType = TeXExportType.inline;
    private JasperExportType jasperExportType = JasperExportType.plain;

    private boolean visible = true;
    private boolean nullToEmptyString = false;
    private boolean generatedColumn = false;

    private String commentCZ;
    private String commentEN;

    private String detailCZ;
    private String detailEN;

    private SubQueryDefinition subQueryDefinition;
    /**
     * Marks a column whose annotation getPropertyAnnotation leaves out, even when the column is
     * visible.
     */
    private boolean xmlColumn = false;

    public QueryResultColumnDefinition() {
    }

    /**
     * Name and database name start equal and the types stay unset; getJavaTypeForGeneratedBean
     * builds a List type from the sub-query instead of using javaType.
     */
    public QueryResultColumnDefinition(String name, SubQueryDefinition subQueryDefinition) {
        this.name = name;
        this.dbName = name;

        this.subQueryDefinition = subQueryDefinition;
    }

    /**
     * The type name is looked up by SQL type code in GenericDAOConstants.DB_TYPES_NAMES_REVERSE;
     * javaType stays null, which the generated-bean methods treat as String.
     */
    public QueryResultColumnDefinition(String dbName, int sqlType) {
        this.dbName = dbName;
        this.name = dbName;
        this.sqlType = sqlType;
        typeName = GenericDAOConstants.DB_TYPES_NAMES_REVERSE.get(sqlType);
    }

    public QueryResultColumnDefinition(String dbName, String name, int sqlType, Class javaType, boolean visible, boolean generatedColumn) {
        this.dbName = dbName;
        this.name = name;
        this.sqlType = sqlType;
        this.javaType = javaType;
        this.visible = visible;
        this.generatedColumn = generatedColumn;
    }

    /**
     * Copies names, types, formats and visibility, but not typeName, nullToEmptyString, the
     * comment and detail texts, subQueryDefinition or xmlColumn, which keep their defaults;
     * generatedColumn comes from the argument, not from copyFrom.
     */
    public QueryResultColumnDefinition(QueryResultColumnDefinition copyFrom, boolean generatedColumn) {
        this.dbName = copyFrom.dbName;
        this.name = copyFrom.name;
        this.sqlType = copyFrom.sqlType;
        this.javaType = copyFrom.javaType;
        this.dataFormat = copyFrom.dataFormat;
        this.dataFormatDynamicColumn = copyFrom.dataFormatDynamicColumn;
        this.texExportType = copyFrom.texExportType;
        this.jasperExportType = copyFrom.jasperExportType;
        this.visible = copyFrom.visible;
        this.generatedColumn = generatedColumn;
    }

    public DataFormat getFinalDataFormat(QueryResult queryResult, int rowIndex) {
        // When no dynamic column is named (as HelperFunctions.isEmpty judges it), the fixed
        // dataFormat is returned for every row.
        if (HelperFunctions.isEmpty(dataFormatDynamicColumn)) {
            return dataFormat;
        }

        try {
            // Reads the format name from the named column of the given row; a value that is not a
            // String, null included, skips to the plain fallback.
            Object columnValue = queryResult.get(rowIndex, dataFormatDynamicColumn);
            if (columnValue instanceof String) {
                // Enum valueOf needs the exact constant name, so the text is lower-cased first,
                // e.g. "PLAIN" becomes DataFormat.plain; an unknown name throws, and the catch
                // logs it before the plain fallback.
                return DataFormat.valueOf(((String) columnValue).toLowerCase());
            }
        } catch (Exception e) {
            logger.error("Nelze zjistit dynamicky datovy format sloupce '" + dbName + "'", new Object[]{e});
        }

        // falls back to plain when the dynamic column gives no usable format
        return DataFormat.plain;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDbName() {
        return dbName;
    }

    @XmlTransient
    public boolean isDefaultColumn() {
        // dbName is upper-cased before the lookup in TABLE_DEFAULT_COLUMNS, so "abc" and "ABC"
        // give the same answer; StringUtils.upperCase turns a null dbName into null rather than
        // throwing.
        return GenericDAOConstants.TABLE_DEFAULT_COLUMNS.contains(StringUtils.upperCase(dbName));
    }

    @XmlTransient
    public String getPrefferedJavaClassName() {
        return GenericDAOUtils.convertColumnNameToJavaName(dbName);
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getSqlType() {
        return sqlType;
    }

    public void setSqlType(int sqlType) {
        this.sqlType = sqlType;
    }

    public Class getJavaType() {
        return javaType;
    }

    public void setJavaType(Class javaType) {
        this.javaType = javaType;
    }

    public DataFormat getDataFormat() {
        return dataFormat;
    }

    public String getDataFormatDynamicColumn() {
        return dataFormatDynamicColumn;
    }

    public void setDataFormatDynamicColumn(String dataFormatDynamicColumn) {
        this.dataFormatDynamicColumn = dataFormatDynamicColumn;
    }

    public void setDataFormat(DataFormat dataFormat) {
        this.dataFormat = dataFormat;
    }

    public TeXExportType getTexExportType() {
        return texExportType;
    }

    public void setTexExportType(TeXExportType texExportType) {
        this.texExportType = texExportType;
    }

    public JasperExportType getJasperExportType() {
        return jasperExportType;
    }

    public void setJasperExportType(JasperExportType jasperExportType) {
        this.jasperExportType = jasperExportType;
    }

    public boolean isNullToEmptyString() {
        return nullToEmptyString;
    }

    public void setNullToEmptyString(boolean nullToEmptyString) {
        this.nullToEmptyString = nullToEmptyString;
    }

    public boolean isGeneratedColumn() {
        return generatedColumn;
    }

    public void setGeneratedColumn(boolean generatedColumn) {
        this.generatedColumn = generatedColumn;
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


    public SubQueryDefinition getSubQueryDefinition() {
        return subQueryDefinition;
    }

    public void setSubQueryDefinition(SubQueryDefinition subQueryDefinition) {
        this.subQueryDefinition = subQueryDefinition;
    }

    public boolean isSubQuery() {
        return subQueryDefinition != null;
    }

    /**
     * Returns name, not dbName, so the generated property follows setName.
     */
    public String getJavaNameForGeneratedBean() {
        return name;
    }

    public boolean isXmlColumn() {
        return xmlColumn;
    }

    public void setXmlColumn(boolean xmlColumn) {
        this.xmlColumn = xmlColumn;
    }

    public String getJavaTypeForGeneratedBean() {
        String res = null;

        // Plain columns use javaType, defaulting to String when it is unset; sub-query columns
        // become a List of the sub-query's generated bean class, written as package plus class
        // name.
        if (!isSubQuery()) {
            if (javaType == byte[].class) { // small hack to avoid the [B class name of byte[]
                res = "byte[]";
            } else {
                res = (javaType == null ? String.class : javaType).getName();
            }
        } else {
            res = "List<" + subQueryDefinition.getQueryDefinition().getQueryResultBeanPackage() + "." + subQueryDefinition.getQueryDefinition().getQueryResultBeanClassName() + ">";
        }

        // Drops the java.lang. prefix so the generated source reads, e.g., "Integer" instead of
        // "java.lang.Integer"; other packages such as java.math.BigDecimal keep their full name,
        // and the List form never starts with this prefix.
        if (res.startsWith("java.lang.")) {
            res = res.substring("java.lang.".length());
        }

        return res;
    }

    public String getPropertyAnnotation() {
        // A hidden column always gets @XmlTransient, even when it is a sub-query; every non-empty
        // result ends with a newline, so results can be appended one after another.
        if (!visible) {
            return "    @XmlTransient\n";
        } else {
            if (!isSubQuery()) {
                if (!xmlColumn) {
                    // Visible plain columns take the annotation registered for their Java type, or
                    // none when the map gives nothing non-empty; a visible xmlColumn skips this
                    // and reaches the final empty return.
                    String annot = GenericDAOConstants.CLASS_JAXB_ANNOTATIONS.get(javaType);
                    return HelperFunctions.isEmpty(annot) ? "" : annot + "\n";
                }
            } else {
                // Sub-query lists are wrapped in an element named after the column, with each
                // entry written as an "item" element.
                return "    @XmlElementWrapper(name=\"" + name + "\")\n" +
                        "    @XmlElement(name=\"item\")\n";
            }
        }

        return "";
    }

    public String getFromQueryResultLineMappingExpression() {
        if (!isSubQuery()) {
            // The pattern is chosen by javaType, falling back to the String pattern for a null or
            // unmapped type, and MessageFormat puts the column name into its {0} placeholder.
            // MessageFormat treats single quotes as quoting, so a pattern must double them to emit
            // one.
            String mapping = GenericDAOConstants.CLASS_MAPPINGS_FROM_QUERY_RESULT_LINE.get(javaType);
            if (mapping == null) {
                mapping = GenericDAOConstants.CLASS_MAPPINGS_FROM_QUERY_RESULT_LINE.get(String.class);
            }

            return MessageFormat.format(mapping, name);
        } else {
            // The generated code expects queryResult and rowIndex in scope. It yields null when
            // the cell is null; otherwise it casts the cell to QueryResult and passes it to the
            // nested bean's static loadFromQueryResult.
            return "queryResult.get(rowIndex, \"" + name + "\") == null ? null : " +
                    subQueryDefinition.getQueryDefinition().getQueryResultBeanPackage() +
                    "." +
                    subQueryDefinition.getQueryDefinition().getQueryResultBeanClassName() +
                    ".loadFromQueryResult( (QueryResult) queryResult.get(rowIndex, \"" + name + "\") )";
        }
    }

    public String getFromResultSetMappingExpression() {
        if (!isSubQuery()) {
            // Same type-keyed lookup and String fallback as the QueryResult mapping, but taken
            // from the ResultSet pattern map; a sub-query column gets an empty string, so it
            // produces no ResultSet read.
            String mapping = GenericDAOConstants.CLASS_MAPPINGS_FROM_RESULT_SET.get(javaType);
            if (mapping == null) {
                mapping = GenericDAOConstants.CLASS_MAPPINGS_FROM_RESULT_SET.get(String.class);
            }

            return MessageFormat.format(mapping, name);
        } else {
            return "";
        }
    }

    @Override
    public String toString() {
        return "QueryResultColumnDefinition{" +
                "name='" + name + '\'' +
                ", dbName='" + dbName + '\'' +
                ", typeName='" + typeName + '\'' +
                ", sqlType=" + sqlType +
                ", javaType=" + javaType +
                ", dataFormat=" + dataFormat +
                ", dataFormatDynamicColumn='" + dataFormatDynamicColumn + '\'' +
                ", texExportType=" + texExportType +
                ", jasperExportType=" + jasperExportType +
                ", visible=" + visible +
                ", nullToEmptyString=" + nullToEmptyString +
                ", generatedColumn=" + generatedColumn +
                ", commentCZ='" + commentCZ + '\'' +
                ", commentEN='" + commentEN + '\'' +
                ", detailCZ='" + detailCZ + '\'' +
                ", detailEN='" + detailEN + '\'' +
                ", subQueryDefinition=" + subQueryDefinition +
                ", xmlColumn=" + xmlColumn +
                '}';
    }
}
