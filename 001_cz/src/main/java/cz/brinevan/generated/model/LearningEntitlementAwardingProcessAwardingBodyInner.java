/*
 * Holds one awarding body as eight JSON properties: language strings for label and legal name, a
 * country code, homepage, identifier, logo, modification date and a parent link, written in the
 * order the annotation sets. Jackson builds an instance through the annotated constructor, which
 * alone sets modified, and then fills the remaining properties through the setters; Java callers
 * chain the fluent methods, each returning this. Three properties, altLabel, country and
 * legalName, are marked nonnull and always written; the rest follow the mapper's default
 * inclusion. equals, hashCode and toString compare, hash and print all eight fields.
 */
package cz.brinevan.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.time.LocalDate;
import java.util.Objects;

@JsonPropertyOrder({
  LearningEntitlementAwardingProcessAwardingBodyInner.JSON_PROPERTY_ALT_LABEL,
  LearningEntitlementAwardingProcessAwardingBodyInner.JSON_PROPERTY_COUNTRY,
  LearningEntitlementAwardingProcessAwardingBodyInner.JSON_PROPERTY_HOMEPAGE,
  LearningEntitlementAwardingProcessAwardingBodyInner.JSON_PROPERTY_IDENTIFIER,
  LearningEntitlementAwardingProcessAwardingBodyInner.JSON_PROPERTY_LEGAL_NAME,
  LearningEntitlementAwardingProcessAwardingBodyInner.JSON_PROPERTY_LOGO,
  LearningEntitlementAwardingProcessAwardingBodyInner.JSON_PROPERTY_MODIFIED,
  LearningEntitlementAwardingProcessAwardingBodyInner.JSON_PROPERTY_SUB_ORGANISATION_OF
})
@JsonTypeName("LearningEntitlement_awardingProcess_awardingBody_inner")
public class LearningEntitlementAwardingProcessAwardingBodyInner {
  public static final String JSON_PROPERTY_ALT_LABEL = "altLabel";
  // No default value; the nonnull mark on its getter is not enforced, so a fresh instance writes
  // altLabel as JSON null.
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
  // Has no setter or fluent method, so it is set only at construction and stays fixed for that
  // instance afterwards.
  private LocalDate modified;

  public static final String JSON_PROPERTY_SUB_ORGANISATION_OF = "subOrganisationOf";
  private EducationProviderAllOfSubOrganisationOf subOrganisationOf;

  public LearningEntitlementAwardingProcessAwardingBodyInner() {
  }

  // Jackson passes the modified value here, or null when the JSON lacks it, and then applies the
  // other properties through their setters.
  @JsonCreator
  public LearningEntitlementAwardingProcessAwardingBodyInner(
    @JsonProperty(JSON_PROPERTY_MODIFIED) LocalDate modified
  ) {
    // Runs the no-argument constructor first, so both ways of creating an instance share the same
    // starting state before modified is assigned.
    this();
    this.modified = modified;
  }

  public LearningEntitlementAwardingProcessAwardingBodyInner altLabel(Alpha3LangString altLabel) {
    
    this.altLabel = altLabel;
    return this;
  }

  /**
   * Get altLabel
   * @return altLabel
   */
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_ALT_LABEL)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public Alpha3LangString getAltLabel() {
    // Returns the stored reference, so changes made to the returned object show up in this
    // instance.
    return altLabel;
  }

  @JsonProperty(JSON_PROPERTY_ALT_LABEL)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setAltLabel(Alpha3LangString altLabel) {
    this.altLabel = altLabel;
  }

  public LearningEntitlementAwardingProcessAwardingBodyInner country(Alpha3CountryCode country) {
    
    this.country = country;
    return this;
  }

  /**
   * Get country
   * @return country
   */
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_COUNTRY)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public Alpha3CountryCode getCountry() {
    // ALWAYS inclusion writes this property even when null, so every serialized instance has a
    // country key.
    return country;
  }

  @JsonProperty(JSON_PROPERTY_COUNTRY)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setCountry(Alpha3CountryCode country) {
    this.country = country;
  }

  public LearningEntitlementAwardingProcessAwardingBodyInner homepage(String homepage) {
    
    this.homepage = homepage;
    return this;
  }

  /**
   * Get homepage
   * @return homepage
   */
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_HOMEPAGE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public String getHomepage() {
    // USE_DEFAULTS leaves inclusion to class or mapper settings, so a null homepage may be left
    // out or written as null depending on the mapper.
    return homepage;
  }

  @JsonProperty(JSON_PROPERTY_HOMEPAGE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setHomepage(String homepage) {
    this.homepage = homepage;
  }

  public LearningEntitlementAwardingProcessAwardingBodyInner identifier(ResortIdentifier identifier) {
    
    this.identifier = identifier;
    return this;
  }

  /**
   * Get identifier
   * @return identifier
   */
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_IDENTIFIER)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public ResortIdentifier getIdentifier() {
    // Optional like homepage; a null identifier follows the mapper's default inclusion.
    return identifier;
  }

  @JsonProperty(JSON_PROPERTY_IDENTIFIER)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setIdentifier(ResortIdentifier identifier) {
    this.identifier = identifier;
  }

  public LearningEntitlementAwardingProcessAwardingBodyInner legalName(Alpha3LangString legalName) {
    
    this.legalName = legalName;
    return this;
  }

  /**
   * Get legalName
   * @return legalName
   */
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_LEGAL_NAME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public Alpha3LangString getLegalName() {
    // Same rule as altLabel: marked nonnull and always written, yet the setter stores null as
    // given.
    return legalName;
  }

  @JsonProperty(JSON_PROPERTY_LEGAL_NAME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setLegalName(Alpha3LangString legalName) {
    this.legalName = legalName;
  }

  public LearningEntitlementAwardingProcessAwardingBodyInner logo(OrganisationLogo logo) {
    
    this.logo = logo;
    return this;
  }

  /**
   * Get logo
   * @return logo
   */
  @javax.annotation.Nullable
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
   */
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_MODIFIED)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public LocalDate getModified() {
    // Read-only from Java; Jackson writes it out, and on reading it arrives through the
    // constructor parameter rather than a setter.
    return modified;
  }


  public LearningEntitlementAwardingProcessAwardingBodyInner subOrganisationOf(EducationProviderAllOfSubOrganisationOf subOrganisationOf) {
    
    this.subOrganisationOf = subOrganisationOf;
    return this;
  }

  /**
   * Get subOrganisationOf
   * @return subOrganisationOf
   */
  @javax.annotation.Nullable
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

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means an Organisation with identical fields never equals this type, and a
    // subclass instance never equals a parent instance.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LearningEntitlementAwardingProcessAwardingBodyInner learningEntitlementAwardingProcessAwardingBodyInner = (LearningEntitlementAwardingProcessAwardingBodyInner) o;
    // Compares all eight fields with Objects.equals, so two nulls count as equal; this field set
    // must stay the same as the one hashed below.
    return Objects.equals(this.altLabel, learningEntitlementAwardingProcessAwardingBodyInner.altLabel) &&
        Objects.equals(this.country, learningEntitlementAwardingProcessAwardingBodyInner.country) &&
        Objects.equals(this.homepage, learningEntitlementAwardingProcessAwardingBodyInner.homepage) &&
        Objects.equals(this.identifier, learningEntitlementAwardingProcessAwardingBodyInner.identifier) &&
        Objects.equals(this.legalName, learningEntitlementAwardingProcessAwardingBodyInner.legalName) &&
        Objects.equals(this.logo, learningEntitlementAwardingProcessAwardingBodyInner.logo) &&
        Objects.equals(this.modified, learningEntitlementAwardingProcessAwardingBodyInner.modified) &&
        Objects.equals(this.subOrganisationOf, learningEntitlementAwardingProcessAwardingBodyInner.subOrganisationOf);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields as equals in a fixed order; a null field contributes 0.
    return Objects.hash(altLabel, country, homepage, identifier, legalName, logo, modified, subOrganisationOf);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Prints only the listed fields, without the line for Object's own toString that Organisation
    // adds.
    sb.append("class LearningEntitlementAwardingProcessAwardingBodyInner {\n");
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
    // Indents nested lines: a value printing "x\ny" appears as "x\n    y", keeping it under its
    // label.
    return o.toString().replace("\n", "\n    ");
  }

}
