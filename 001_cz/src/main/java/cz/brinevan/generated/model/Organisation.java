/*
 * Holds an organisation as eight JSON properties with the same names and order as the
 * awarding-body type above, but with its own class for the parent link and with altLabel treated
 * as optional. Jackson creates instances through the constructor that takes modified, the only way
 * that field is set, and fills the rest through setters; Java code chains the fluent methods
 * instead. Only country and legalName are written even when null. equals and hashCode use all
 * eight fields, and toString prints them after Object's own form.
 */
package cz.brinevan.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.time.LocalDate;
import java.util.Objects;

@JsonPropertyOrder({
  Organisation.JSON_PROPERTY_ALT_LABEL,
  Organisation.JSON_PROPERTY_COUNTRY,
  Organisation.JSON_PROPERTY_HOMEPAGE,
  Organisation.JSON_PROPERTY_IDENTIFIER,
  Organisation.JSON_PROPERTY_LEGAL_NAME,
  Organisation.JSON_PROPERTY_LOGO,
  Organisation.JSON_PROPERTY_MODIFIED,
  Organisation.JSON_PROPERTY_SUB_ORGANISATION_OF
})

public class Organisation {
  public static final String JSON_PROPERTY_ALT_LABEL = "altLabel";
  // Unlike the awarding-body type, altLabel here is nullable and follows default inclusion, so a
  // null value may be left out of the JSON.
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
  private LocalDate modified;

  public static final String JSON_PROPERTY_SUB_ORGANISATION_OF = "subOrganisationOf";
  // Typed as OrganisationSubOrganisationOf, so this class and the awarding-body type do not share
  // a parent-link type.
  private OrganisationSubOrganisationOf subOrganisationOf;

  public Organisation() {
  }

  // Jackson passes modified here, null if the JSON lacks it, and then sets the other properties by
  // their setters.
  @JsonCreator
  public Organisation(
    @JsonProperty(JSON_PROPERTY_MODIFIED) LocalDate modified
  ) {
    // Runs the no-argument constructor first so both creation paths start from the same state
    // before modified is assigned.
    this();
    this.modified = modified;
  }

  public Organisation altLabel(Alpha3LangString altLabel) {
    
    this.altLabel = altLabel;
    return this;
  }

  /**
   * Get altLabel
   * @return altLabel
   */
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_ALT_LABEL)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Alpha3LangString getAltLabel() {
    return altLabel;
  }

  @JsonProperty(JSON_PROPERTY_ALT_LABEL)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setAltLabel(Alpha3LangString altLabel) {
    this.altLabel = altLabel;
  }

  public Organisation country(Alpha3CountryCode country) {
    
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
    // Nonnull is not enforced; a null country is still written as JSON null because inclusion is
    // ALWAYS.
    return country;
  }

  @JsonProperty(JSON_PROPERTY_COUNTRY)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setCountry(Alpha3CountryCode country) {
    this.country = country;
  }

  public Organisation homepage(String homepage) {
    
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
    return homepage;
  }

  @JsonProperty(JSON_PROPERTY_HOMEPAGE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setHomepage(String homepage) {
    this.homepage = homepage;
  }

  public Organisation identifier(ResortIdentifier identifier) {
    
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
    return identifier;
  }

  @JsonProperty(JSON_PROPERTY_IDENTIFIER)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setIdentifier(ResortIdentifier identifier) {
    this.identifier = identifier;
  }

  public Organisation legalName(Alpha3LangString legalName) {
    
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
    // Also marked nonnull with ALWAYS inclusion; nothing here rejects null, which is then written
    // as JSON null.
    return legalName;
  }

  @JsonProperty(JSON_PROPERTY_LEGAL_NAME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setLegalName(Alpha3LangString legalName) {
    this.legalName = legalName;
  }

  public Organisation logo(OrganisationLogo logo) {
    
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
    // No setter exists; the value fixed at construction is only read, and written out when
    // serializing.
    return modified;
  }

  public Organisation subOrganisationOf(OrganisationSubOrganisationOf subOrganisationOf) {
    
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

  public OrganisationSubOrganisationOf getSubOrganisationOf() {
    return subOrganisationOf;
  }

  @JsonProperty(JSON_PROPERTY_SUB_ORGANISATION_OF)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setSubOrganisationOf(OrganisationSubOrganisationOf subOrganisationOf) {
    this.subOrganisationOf = subOrganisationOf;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means instances of other classes, even with the same fields, never
    // compare equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Organisation organisation = (Organisation) o;
    // Objects.equals treats two nulls as equal; keep these eight fields in step with hashCode.
    return Objects.equals(this.altLabel, organisation.altLabel) &&
        Objects.equals(this.country, organisation.country) &&
        Objects.equals(this.homepage, organisation.homepage) &&
        Objects.equals(this.identifier, organisation.identifier) &&
        Objects.equals(this.legalName, organisation.legalName) &&
        Objects.equals(this.logo, organisation.logo) &&
        Objects.equals(this.modified, organisation.modified) &&
        Objects.equals(this.subOrganisationOf, organisation.subOrganisationOf);
  }

  @Override
  public int hashCode() {
    // Same eight fields as equals, in a fixed order; a null field contributes 0.
    return Objects.hash(altLabel, country, homepage, identifier, legalName, logo, modified, subOrganisationOf);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Organisation {\n");
    // Object.toString, built from the class name and the overridden hashCode in hex, gives equal
    // instances the same first line.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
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
    // Indents nested lines: "x\ny" becomes "x\n    y"; a null field prints as the text null.
    return o.toString().replace("\n", "\n    ");
  }

}
