/*
 * A Jackson-mapped data holder for an organisation that can point to a parent organisation of the
 * same type through subOrganisationOf, so a chain of parents is read and written as nested JSON
 * objects. Keys are written in the fixed order listed below. country and legalName are always
 * written, even when null, while the other keys follow the mapper's default inclusion rules.
 * modified has neither a setter nor a fluent method, so in this class it is assigned only by the
 * creator constructor used when reading JSON. equals, hashCode and toString each walk the whole
 * parent chain.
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
 * Organisation_subOrganisationOf
 */
@JsonPropertyOrder({
  // Sets the key order on serialization. A property added to the class but not listed here is
  // written after these keys.
  OrganisationSubOrganisationOf.JSON_PROPERTY_ALT_LABEL,
  OrganisationSubOrganisationOf.JSON_PROPERTY_COUNTRY,
  OrganisationSubOrganisationOf.JSON_PROPERTY_HOMEPAGE,
  OrganisationSubOrganisationOf.JSON_PROPERTY_IDENTIFIER,
  OrganisationSubOrganisationOf.JSON_PROPERTY_LEGAL_NAME,
  OrganisationSubOrganisationOf.JSON_PROPERTY_LOGO,
  OrganisationSubOrganisationOf.JSON_PROPERTY_MODIFIED,
  OrganisationSubOrganisationOf.JSON_PROPERTY_SUB_ORGANISATION_OF
})
@JsonTypeName("Organisation_subOrganisationOf")

public class OrganisationSubOrganisationOf {
  // These constants are the JSON key names used by every annotation below, so each key is spelled
  // once. Changing a value changes the key for both reading and writing.
  public static final String JSON_PROPERTY_ALT_LABEL = "altLabel";

  public static final String JSON_PROPERTY_COUNTRY = "country";

  public static final String JSON_PROPERTY_HOMEPAGE = "homepage";

  public static final String JSON_PROPERTY_IDENTIFIER = "identifier";

  public static final String JSON_PROPERTY_LEGAL_NAME = "legalName";

  public static final String JSON_PROPERTY_LOGO = "logo";

  public static final String JSON_PROPERTY_MODIFIED = "modified";

  public static final String JSON_PROPERTY_SUB_ORGANISATION_OF = "subOrganisationOf";


  private Alpha3LangString altLabel;


  private Alpha3CountryCode country;


  private String homepage;


  private ResortIdentifier identifier;


  private Alpha3LangString legalName;


  private OrganisationLogo logo;


  // Read-only: it keeps whatever the creator constructor received, or null when the no-argument
  // constructor is used.
  private LocalDate modified;


  // Holds the parent of the same type. The chain must end in null, because an object that is its
  // own ancestor would make equals, hashCode, toString and serialization recurse without end.
  private OrganisationSubOrganisationOf subOrganisationOf;

  /**
   * Constructor.
   */
  public OrganisationSubOrganisationOf() { 
    super();

  }

  /**
   * Constructor for the read-only modified property.
   */

  @JsonCreator
  public OrganisationSubOrganisationOf(
    @JsonProperty(value = OrganisationSubOrganisationOf.JSON_PROPERTY_MODIFIED) LocalDate modified
    )
  {
    // Jackson calls this constructor with the "modified" value, which is null when the key is
    // absent, and then fills the other properties through the annotated setters. Calling this()
    // first makes sure any setup in the no-argument constructor also applies here.
    this();
    this.modified = modified;
  }

  // Each fluent method assigns its field and returns this so that calls chain, for example new
  // OrganisationSubOrganisationOf().country(c).legalName(n).
  public OrganisationSubOrganisationOf altLabel(Alpha3LangString altLabel) {
    this.altLabel = altLabel;
    return this;
  }

   /**
   * Get altLabel
   * @return altLabel
  **/
  @Nullable @JsonProperty(value = JSON_PROPERTY_ALT_LABEL)  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS) public Alpha3LangString getAltLabel() {
    return altLabel;
  }


  // This setter carries the same key as its getter, so Jackson uses it when reading. USE_DEFAULTS
  // leaves null and empty handling to the mapper's configuration.
  @JsonProperty(value = JSON_PROPERTY_ALT_LABEL)  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS) 
  public void setAltLabel(Alpha3LangString altLabel) {
    this.altLabel = altLabel;
  }

  public OrganisationSubOrganisationOf country(Alpha3CountryCode country) {
    this.country = country;
    return this;
  }

   /**
   * Get country
   * @return country
  **/
  @Nonnull @JsonProperty(value = JSON_PROPERTY_COUNTRY)  @JsonInclude(value = JsonInclude.Include.ALWAYS) public Alpha3CountryCode getCountry() {
    // @Nonnull is only a marker and nothing here enforces it: on a freshly built object this
    // returns null until country is set.
    return country;
  }


  // ALWAYS makes the "country" key appear in the output even when its value is null, unlike the
  // optional properties.
  @JsonProperty(value = JSON_PROPERTY_COUNTRY)  @JsonInclude(value = JsonInclude.Include.ALWAYS) 
  public void setCountry(Alpha3CountryCode country) {
    this.country = country;
  }

  public OrganisationSubOrganisationOf homepage(String homepage) {
    this.homepage = homepage;
    return this;
  }

   /**
   * Get homepage
   * @return homepage
  **/
  @Nullable @JsonProperty(value = JSON_PROPERTY_HOMEPAGE)  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS) public String getHomepage() {
    return homepage;
  }


  @JsonProperty(value = JSON_PROPERTY_HOMEPAGE)  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS) 
  public void setHomepage(String homepage) {
    this.homepage = homepage;
  }

  public OrganisationSubOrganisationOf identifier(ResortIdentifier identifier) {
    this.identifier = identifier;
    return this;
  }

   /**
   * Get identifier
   * @return identifier
  **/
  @Nullable @JsonProperty(value = JSON_PROPERTY_IDENTIFIER)  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS) public ResortIdentifier getIdentifier() {
    return identifier;
  }


  @JsonProperty(value = JSON_PROPERTY_IDENTIFIER)  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS) 
  public void setIdentifier(ResortIdentifier identifier) {
    this.identifier = identifier;
  }

  public OrganisationSubOrganisationOf legalName(Alpha3LangString legalName) {
    this.legalName = legalName;
    return this;
  }

   /**
   * Get legalName
   * @return legalName
  **/
  @Nonnull @JsonProperty(value = JSON_PROPERTY_LEGAL_NAME)  @JsonInclude(value = JsonInclude.Include.ALWAYS) public Alpha3LangString getLegalName() {
    return legalName;
  }


  @JsonProperty(value = JSON_PROPERTY_LEGAL_NAME)  @JsonInclude(value = JsonInclude.Include.ALWAYS) 
  public void setLegalName(Alpha3LangString legalName) {
    this.legalName = legalName;
  }

  public OrganisationSubOrganisationOf logo(OrganisationLogo logo) {
    this.logo = logo;
    return this;
  }

   /**
   * Get logo
   * @return logo
  **/
  @Nullable @JsonProperty(value = JSON_PROPERTY_LOGO)  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS) public OrganisationLogo getLogo() {
    return logo;
  }


  @JsonProperty(value = JSON_PROPERTY_LOGO)  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS) 
  public void setLogo(OrganisationLogo logo) {
    this.logo = logo;
  }

   /**
   * Get modified
   * @return modified
  **/
  @Nullable @JsonProperty(value = JSON_PROPERTY_MODIFIED)  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS) public LocalDate getModified() {
    // There is no matching setter, so Jackson can fill this property only through the creator
    // constructor.
    return modified;
  }



  // For a.subOrganisationOf(b), the JSON of a contains b as a nested object under
  // "subOrganisationOf", along with b's own parent if it has one.
  public OrganisationSubOrganisationOf subOrganisationOf(OrganisationSubOrganisationOf subOrganisationOf) {
    this.subOrganisationOf = subOrganisationOf;
    return this;
  }

   /**
   * Get subOrganisationOf
   * @return subOrganisationOf
  **/
  @Nullable @JsonProperty(value = JSON_PROPERTY_SUB_ORGANISATION_OF)  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS) public OrganisationSubOrganisationOf getSubOrganisationOf() {
    return subOrganisationOf;
  }


  @JsonProperty(value = JSON_PROPERTY_SUB_ORGANISATION_OF)  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS) 
  public void setSubOrganisationOf(OrganisationSubOrganisationOf subOrganisationOf) {
    this.subOrganisationOf = subOrganisationOf;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing classes rather than using instanceof means a subclass instance never equals a base
    // instance, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrganisationSubOrganisationOf organisationSubOrganisationOf = (OrganisationSubOrganisationOf) o;
    // All eight fields are compared null-safely, including modified and, recursively, the parent,
    // so two objects are equal only if their whole ancestor chains are equal.
    return Objects.equals(this.altLabel, organisationSubOrganisationOf.altLabel) &&
        Objects.equals(this.country, organisationSubOrganisationOf.country) &&
        Objects.equals(this.homepage, organisationSubOrganisationOf.homepage) &&
        Objects.equals(this.identifier, organisationSubOrganisationOf.identifier) &&
        Objects.equals(this.legalName, organisationSubOrganisationOf.legalName) &&
        Objects.equals(this.logo, organisationSubOrganisationOf.logo) &&
        Objects.equals(this.modified, organisationSubOrganisationOf.modified) &&
        Objects.equals(this.subOrganisationOf, organisationSubOrganisationOf.subOrganisationOf);
  }

  @Override
  public int hashCode() {
    // Uses the same eight fields as equals so that equal objects hash alike. Changing any field,
    // including a parent's, after storing the object in a hash-based collection changes its hash.
    return Objects.hash(altLabel, country, homepage, identifier, legalName, logo, modified, subOrganisationOf);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrganisationSubOrganisationOf {\n");
    // Each value goes through toIndentedString so that a nested object's multi-line text lines up
    // under its key.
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
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // For example, a parent printing "class OrganisationSubOrganisationOf {\n    country: X\n}"
    // gets four more spaces after every newline. Its inner lines then sit eight spaces deep inside
    // the child, and the parent's closing brace lines up with the child's keys.
    return o.toString().replace("\n", "\n    ");
  }

}
