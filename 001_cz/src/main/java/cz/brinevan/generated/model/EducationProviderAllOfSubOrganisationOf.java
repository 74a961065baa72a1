/*
 * Holds one organisation record that Jackson reads from and writes to JSON, with eight properties
 * whose JSON keys and output order come from the JSON_PROPERTY constants. Every property except
 * modified has a fluent method that returns this, for chaining, and a bean setter. modified is set
 * only through the constructor that Jackson uses as its creator. A record can name a parent of the
 * same type through subOrganisationOf, and equals, hashCode and toString all follow that chain to
 * its end.
 */
package cz.brinevan.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.time.LocalDate;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Fixes the key order of written JSON to this list, so altLabel comes first and subOrganisationOf
 * last.
 */
@JsonPropertyOrder({ EducationProviderAllOfSubOrganisationOf.JSON_PROPERTY_ALT_LABEL,
    EducationProviderAllOfSubOrganisationOf.JSON_PROPERTY_COUNTRY,
    EducationProviderAllOfSubOrganisationOf.JSON_PROPERTY_HOMEPAGE,
    EducationProviderAllOfSubOrganisationOf.JSON_PROPERTY_IDENTIFIER,
    EducationProviderAllOfSubOrganisationOf.JSON_PROPERTY_LEGAL_NAME,
    EducationProviderAllOfSubOrganisationOf.JSON_PROPERTY_LOGO,
    EducationProviderAllOfSubOrganisationOf.JSON_PROPERTY_MODIFIED,
    EducationProviderAllOfSubOrganisationOf.JSON_PROPERTY_SUB_ORGANISATION_OF })
@JsonTypeName("EducationProvider_allOf_subOrganisationOf")
public class EducationProviderAllOfSubOrganisationOf {
  // Each JSON_PROPERTY constant is the exact JSON key for the field below it, and the accessor
  // annotations refer to it, so changing a constant's text changes the key that is read and
  // written.
  public static final String JSON_PROPERTY_ALT_LABEL = "altLabel";
  private Alpha3LangString altLabel;

  public static final String JSON_PROPERTY_COUNTRY = "country";
  private Alpha3CountryCode country;

  public static final String JSON_PROPERTY_HOMEPAGE = "homepage";
  private String homepage;

  public static final String JSON_PROPERTY_IDENTIFIER = "identifier";
  private ResortIdentifier identifier;

  public static final String JSON_PROPERTY_LEGAL_NAME = "legalName";
  private Alpha3LangString legalName;

  public static final String JSON_PROPERTY_LOGO = "logo";
  private OrganisationLogo logo;

  public static final String JSON_PROPERTY_MODIFIED = "modified";
  // There is no setter or fluent method for modified, so its value can come only from the creator
  // constructor; an instance made with no arguments keeps it null.
  private LocalDate modified;

  public static final String JSON_PROPERTY_SUB_ORGANISATION_OF = "subOrganisationOf";
  // Has the same type as this class, so a record may name a parent organisation that names its own
  // parent in turn; null ends the chain.
  private EducationProviderAllOfSubOrganisationOf subOrganisationOf;


  public EducationProviderAllOfSubOrganisationOf() {
  }

  // Jackson builds instances through this constructor, passing the JSON modified value (null when
  // the key is absent by default), then fills the other properties through their setters.
  @JsonCreator
  public EducationProviderAllOfSubOrganisationOf(
    @JsonProperty(JSON_PROPERTY_MODIFIED) LocalDate modified
  ) {
    this();
    this.modified = modified;
  }

  // Stores the value and returns this, so calls chain, e.g. new
  // EducationProviderAllOfSubOrganisationOf().altLabel(a).country(c).
  public EducationProviderAllOfSubOrganisationOf altLabel(Alpha3LangString altLabel) {
    this.altLabel = altLabel;
    return this;
  }

   /**
   * Get altLabel
   * @return altLabel
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_ALT_LABEL)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Alpha3LangString getAltLabel() {
    // Include.ALWAYS makes Jackson write altLabel even when it is null, as "altLabel": null.
    // @Nonnull only marks intent, because the setters store whatever value they receive.
    return altLabel;
  }


  @JsonProperty(JSON_PROPERTY_ALT_LABEL)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setAltLabel(Alpha3LangString altLabel) {
    this.altLabel = altLabel;
  }


  public EducationProviderAllOfSubOrganisationOf country(Alpha3CountryCode country) {
    this.country = country;
    return this;
  }

   /**
   * Get country
   * @return country
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_COUNTRY)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Alpha3CountryCode getCountry() {
    return country;
  }


  @JsonProperty(JSON_PROPERTY_COUNTRY)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setCountry(Alpha3CountryCode country) {
    this.country = country;
  }


  public EducationProviderAllOfSubOrganisationOf homepage(String homepage) {
    this.homepage = homepage;
    return this;
  }

   /**
   * Get homepage
   * @return homepage
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_HOMEPAGE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getHomepage() {
    // USE_DEFAULTS defers to the mapper or class inclusion setting, so whether a null homepage is
    // written depends on that configuration.
    return homepage;
  }


  @JsonProperty(JSON_PROPERTY_HOMEPAGE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setHomepage(String homepage) {
    this.homepage = homepage;
  }


  public EducationProviderAllOfSubOrganisationOf identifier(ResortIdentifier identifier) {
    this.identifier = identifier;
    return this;
  }

   /**
   * Get identifier
   * @return identifier
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_IDENTIFIER)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public ResortIdentifier getIdentifier() {
    return identifier;
  }


  @JsonProperty(JSON_PROPERTY_IDENTIFIER)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setIdentifier(ResortIdentifier identifier) {
    this.identifier = identifier;
  }


  public EducationProviderAllOfSubOrganisationOf legalName(Alpha3LangString legalName) {
    this.legalName = legalName;
    return this;
  }

   /**
   * Get legalName
   * @return legalName
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_LEGAL_NAME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Alpha3LangString getLegalName() {
    return legalName;
  }


  @JsonProperty(JSON_PROPERTY_LEGAL_NAME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setLegalName(Alpha3LangString legalName) {
    this.legalName = legalName;
  }


  public EducationProviderAllOfSubOrganisationOf logo(OrganisationLogo logo) {
    this.logo = logo;
    return this;
  }

   /**
   * Get logo
   * @return logo
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_LOGO)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public OrganisationLogo getLogo() {
    return logo;
  }


  @JsonProperty(JSON_PROPERTY_LOGO)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setLogo(OrganisationLogo logo) {
    this.logo = logo;
  }


   /**
   * Get modified
   * @return modified
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_MODIFIED)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public LocalDate getModified() {
    // Jackson writes modified through this getter, but reads it only through the creator
    // constructor.
    return modified;
  }



  public EducationProviderAllOfSubOrganisationOf subOrganisationOf(EducationProviderAllOfSubOrganisationOf subOrganisationOf) {
    // Stores the given object itself, not a copy, so later changes to the parent show up in this
    // record's equals, hashCode and toString.
    this.subOrganisationOf = subOrganisationOf;
    return this;
  }

   /**
   * Get subOrganisationOf
   * @return subOrganisationOf
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_SUB_ORGANISATION_OF)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public EducationProviderAllOfSubOrganisationOf getSubOrganisationOf() {
    return subOrganisationOf;
  }


  @JsonProperty(JSON_PROPERTY_SUB_ORGANISATION_OF)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setSubOrganisationOf(EducationProviderAllOfSubOrganisationOf subOrganisationOf) {
    this.subOrganisationOf = subOrganisationOf;
  }


  // Compares all eight fields with Objects.equals, which treats two nulls as equal. Because it
  // uses getClass rather than instanceof, a subclass instance never equals a base one. The
  // subOrganisationOf comparison recurses, so two records are equal only when their whole parent
  // chains match field by field.
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EducationProviderAllOfSubOrganisationOf educationProviderAllOfSubOrganisationOf = (EducationProviderAllOfSubOrganisationOf) o;
    return Objects.equals(this.altLabel, educationProviderAllOfSubOrganisationOf.altLabel) &&
        Objects.equals(this.country, educationProviderAllOfSubOrganisationOf.country) &&
        Objects.equals(this.homepage, educationProviderAllOfSubOrganisationOf.homepage) &&
        Objects.equals(this.identifier, educationProviderAllOfSubOrganisationOf.identifier) &&
        Objects.equals(this.legalName, educationProviderAllOfSubOrganisationOf.legalName) &&
        Objects.equals(this.logo, educationProviderAllOfSubOrganisationOf.logo) &&
        Objects.equals(this.modified, educationProviderAllOfSubOrganisationOf.modified) &&
        Objects.equals(this.subOrganisationOf, educationProviderAllOfSubOrganisationOf.subOrganisationOf);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equals compares, so equal objects get equal hashes. A null
    // field adds 0, and the parent term recurses up the chain.
    return Objects.hash(altLabel, country, homepage, identifier, legalName, logo, modified, subOrganisationOf);
  }


  // Writes one line per field. A parent record appears as a full nested block under
  // subOrganisationOf, pushed one level deeper by toIndentedString.
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EducationProviderAllOfSubOrganisationOf {\n");
    
    sb.append("    altLabel: ").append(toIndentedString(altLabel)).append("\n");
    sb.append("    country: ").append(toIndentedString(country)).append("\n");
    sb.append("    homepage: ").append(toIndentedString(homepage)).append("\n");
    sb.append("    identifier: ").append(toIndentedString(identifier)).append("\n");
    sb.append("    legalName: ").append(toIndentedString(legalName)).append("\n");
    sb.append("    logo: ").append(toIndentedString(logo)).append("\n");
    sb.append("    modified: ").append(toIndentedString(modified)).append("\n");
    sb.append("    subOrganisationOf: ").append(toIndentedString(subOrganisationOf)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces, e.g. "class X {\n    a: 1\n}" becomes
    // "class X {\n        a: 1\n    }", so a nested block lines up under its key.
    return o.toString().replace("\n", "\n    ");
  }

}
