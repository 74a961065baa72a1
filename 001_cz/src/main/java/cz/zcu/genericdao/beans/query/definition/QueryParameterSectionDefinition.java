/*
 * Holds the bilingual comment and detail texts of a parameter section, together with the name of
 * the parameter it stands before. One constructor copies the four texts from a
 * QueryParameterDefinition. The no-argument constructor leaves every field null for JAXB or the
 * setters to fill. Equality and hashing cover all five fields.
 */
package cz.zcu.genericdao.beans.query.definition;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "QueryParameterSectionDefinition", namespace = "http://is-stag.zcu.cz/query")
public class QueryParameterSectionDefinition implements Serializable {
    private static final long serialVersionUID = -2014837547914112481L;

    private String beforeParameterName;

    private String commentCZ;
    private String commentEN;

    private String detailCZ;
    private String detailEN;

    /**
     * JAXB needs a no-argument constructor to create instances when unmarshalling.
     */
    public QueryParameterSectionDefinition() {
    }

    /**
     * Only the four texts are copied from the definition; its name, types and values are not, and
     * the section's position comes from beforeParameterName alone. A null definition throws
     * NullPointerException.
     */
    public QueryParameterSectionDefinition(String beforeParameterName, QueryParameterDefinition queryParameterDefinition) {
        this.beforeParameterName = beforeParameterName;
        this.commentCZ = queryParameterDefinition.getCommentCZ();
        this.commentEN = queryParameterDefinition.getCommentEN();
        this.detailCZ = queryParameterDefinition.getDetailCZ();
        this.detailEN = queryParameterDefinition.getDetailEN();
    }

    public String getBeforeParameterName() {
        return beforeParameterName;
    }

    public void setBeforeParameterName(String beforeParameterName) {
        this.beforeParameterName = beforeParameterName;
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

    @Override
    public String toString() {
        return "QueryParameterSectionDefinition{" +
                "beforeParameterName='" + beforeParameterName + '\'' +
                ", commentCZ='" + commentCZ + '\'' +
                ", commentEN='" + commentEN + '\'' +
                ", detailCZ='" + detailCZ + '\'' +
                ", detailEN='" + detailEN + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QueryParameterSectionDefinition that = (QueryParameterSectionDefinition) o;

        // Unlike QueryParameterDefinition, which compares names only, two sections are equal only
        // when all five fields match, with null matching null.
        if (beforeParameterName != null ? !beforeParameterName.equals(that.beforeParameterName) : that.beforeParameterName != null)
            return false;
        if (commentCZ != null ? !commentCZ.equals(that.commentCZ) : that.commentCZ != null) return false;
        if (commentEN != null ? !commentEN.equals(that.commentEN) : that.commentEN != null) return false;
        if (detailCZ != null ? !detailCZ.equals(that.detailCZ) : that.detailCZ != null) return false;
        return detailEN != null ? detailEN.equals(that.detailEN) : that.detailEN == null;

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the same five fields, each null counting as 0, so equal
        // sections always share a hash.
        int result = beforeParameterName != null ? beforeParameterName.hashCode() : 0;
        result = 31 * result + (commentCZ != null ? commentCZ.hashCode() : 0);
        result = 31 * result + (commentEN != null ? commentEN.hashCode() : 0);
        result = 31 * result + (detailCZ != null ? detailCZ.hashCode() : 0);
        result = 31 * result + (detailEN != null ? detailEN.hashCode() : 0);
        return result;
    }
}
