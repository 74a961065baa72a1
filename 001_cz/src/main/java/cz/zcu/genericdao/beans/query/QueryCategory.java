/*
 * Holds one query category: its name, an optional parent name, Czech and English captions and
 * comments, an optional web-service endpoint name and an optional Spring profile. QueryCategories
 * reads arrays of this type from categories.json and then calls checkCategoryDefinition on each
 * item. That method is package-private, so only code in this package can run the validation.
 * Equality and the hash code depend on the name alone. The language-aware getters hand both the
 * Czech and the English text to GenericDAOUtils, which picks one for the given locale.
 */
package cz.zcu.genericdao.beans.query;

import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.portlets.HelperFunctions;

import java.util.Locale;

import javax.xml.bind.annotation.XmlRootElement;

import org.springframework.util.Assert;

/**
 * Kategorie dotazu - tzv kolekce dotazu pro konkretni ucel.
 *
 * Pozn.: Unikatni je pres "name".
 */
@XmlRootElement(name = "QueryCategory", namespace = "http://is-stag.zcu.cz/query")
public class QueryCategory {

    /** identifikator */                private String name;
    /** nadrazena polozka, volitelne */ private String parentName;

    /** popisek */				private String captionCZ;
    /** popisek */				private String captionEN;

    /** komentar */				private String commentCZ;
    /** komentar */				private String commentEN;

    /** jmeno WS endpointu, volitelne */     private String wsEndpointName;

    /** jmeno spring profilu pro tuto kategorii, volitelne */
    private String springProfile;

    /**
     * Kontrola platnosti definice.
     */
    void checkCategoryDefinition() {
        // On failure, Spring's Assert throws IllegalArgumentException, and
        // QueryCategories.loadFromJSONDefinition wraps it in a RuntimeException. The check runs
        // before checkItems calls getName().equals, so a missing name is reported with this
        // message.
        Assert.isTrue(!HelperFunctions.isEmpty(name), "Nazev (name) kategorie neni uveden!");
        // Only the name and the Czech caption are required; the English caption, comments, parent,
        // endpoint and profile may stay unset.
        Assert.isTrue(!HelperFunctions.isEmpty(captionCZ), "Cesky popis (captionCZ) kategorie neni uveden!");
    }


    // --- POMOCNE GETTERY A SETTERY ---

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    /**
     * QueryCategories.getCategoriesForParent compares this value with Objects.equals, so passing
     * null there returns the categories that have no parent.
     */
    public String getParentName() { return parentName; }

    public void setParentName(String parentName) { this.parentName = parentName; }

    // --------------- CZ / EN ----------------------

    public String getCaptionCZ() { return captionCZ; }

    public void setCaptionCZ(String captionCZ) { this.captionCZ = captionCZ; }

    public String getCaptionEN() { return captionEN; }

    public void setCaptionEN(String captionEN) { this.captionEN = captionEN; }


    public String getCommentCZ() { return commentCZ; }

    public void setCommentCZ(String commentCZ) { this.commentCZ = commentCZ; }

    public String getCommentEN() { return commentEN; }

    public void setCommentEN(String commentEN) { this.commentEN = commentEN; }


    /**
     * The locale and both caption variants go to GenericDAOUtils.getTextLanguageVariant, which
     * decides which text is returned and what happens when one of them is null.
     */
    public String getCaptionLang(Locale loc) {
        return GenericDAOUtils.getTextLanguageVariant(loc, captionCZ, captionEN);
    } //getCaptionLang


    public String getCommentLang(Locale loc) {
        return GenericDAOUtils.getTextLanguageVariant(loc, commentCZ, commentEN);
    } //getCommentLang

    // --------------------------------------------

    public String getWsEndpointName() { return wsEndpointName; }

    public void setWsEndpointName(String wsEndpointName) { this.wsEndpointName = wsEndpointName; }

    public String getSpringProfile() { return springProfile; }

    public void setSpringProfile(String springProfile) { this.springProfile = springProfile; }

    // ------------------------------------------------------------------------

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QueryCategory that = (QueryCategory) o;

        // Only the name is compared, so two categories named "default" with different captions are
        // equal. Two categories whose names are both null are also equal.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: a null name hashes to 0, and any other name gives its
        // String hash.
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "QueryCategory{" +
                "name='" + name + '\'' +
                ", parentName='" + parentName + '\'' +
                ", captionCZ='" + captionCZ + '\'' +
                ", captionEN='" + captionEN + '\'' +
                ", commentCZ='" + commentCZ + '\'' +
                ", commentEN='" + commentEN + '\'' +
                ", wsEndpointName='" + wsEndpointName + '\'' +
                ", springProfile='" + springProfile + '\'' +
                '}';
    }
}
