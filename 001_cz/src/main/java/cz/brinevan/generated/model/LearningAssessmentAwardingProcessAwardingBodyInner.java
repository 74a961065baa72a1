/*
 * Describes one organisation that awarded an assessment: its names, country, homepage, identifier,
 * logo, parent organisation and last-modified date, bound to JSON by Jackson. Seven properties
 * have a fluent method, a getter and a setter. modified has only a getter and is assigned only in
 * the @JsonCreator constructor, so Jackson passes it in at construction and sets the other
 * properties through setters afterwards. equals, hashCode and toString cover all eight fields, and
 * toString has no Object identity line.
 */
package cz.brinevan.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.time.LocalDate;
import java.util.Objects;

/**
 * LearningAssessmentAwardingProcessAwardingBodyInner
 */
@JsonPropertyOrder({
  // Sets the JSON output order to this alphabetical list.
  LearningAssessmentAwardingProcessAwardingBodyInner.JSON_PROPERTY_ALT_LABEL,
  LearningAssessmentAwardingProcessAwardingBodyInner.JSON_PROPERTY_COUNTRY,
  LearningAssessmentAwardingProcessAwardingBodyInner.JSON_PROPERTY_HOMEPAGE,
  LearningAssessmentAwardingProcessAwardingBodyInner.JSON_PROPERTY_IDENTIFIER,
  LearningAssessmentAwardingProcessAwardingBodyInner.JSON_PROPERTY_LEGAL_NAME,
  LearningAssessmentAwardingProcessAwardingBodyInner.JSON_PROPERTY_LOGO,
  LearningAssessmentAwardingProcessAwardingBodyInner.JSON_PROPERTY_MODIFIED,
  LearningAssessmentAwardingProcessAwardingBodyInner.JSON_PROPERTY_SUB_ORGANISATION_OF
})

@JsonTypeName("LearningAssessment_awardingProcess_awardingBody_inner")

public class LearningAssessmentAwardingProcessAwardingBodyInner {
  // Name constants are shared by the annotations and JsonPropertyOrder, so a rename needs one
  // edit.
  public static final String JSON_PROPERTY_ALT_LABEL = "altLabel";
  private Alpha3LangString altLabel;

  public static final String JSON_PROPERTY_COUNTRY = "country";
  private Alpha3CountryCode country;

  public static final String JSON_PROPERTY_HOMEPAGE = "homepage";
  // Stored as plain text; nothing here checks its format.
  private String homepage;

  public static final String JSON_PROPERTY_IDENTIFIER = "identifier";
  private ResortIdentifier identifier;

  public static final String JSON_PROPERTY_LEGAL_NAME = "legalName";
  private Alpha3LangString legalName;

  public static final String JSON_PROPERTY_LOGO = "logo";
  private OrganisationLogo logo;

  public static final String JSON_PROPERTY_MODIFIED = "modified";
  // Has no setter or fluent method, so its value is fixed once the object is built. A different
  // date needs a new instance.
  private LocalDate modified;

  public static final String JSON_PROPERTY_SUB_ORGANISATION_OF = "subOrganisationOf";
  private OrganisationSubOrganisationOf subOrganisationOf;

  // Leaves every field null, modified included; callers building by hand fill the other properties
  // with the fluent methods.
  public LearningAssessmentAwardingProcessAwardingBodyInner() { 
  }

  /**
   * Time of last modification of the organisation.
   */
  @JsonCreator
  public LearningAssessmentAwardingProcessAwardingBodyInner(
    @JsonProperty(JSON_PROPERTY_MODIFIED) LocalDate modified
  ) {
    // Runs the no-arg constructor first, so setup added there also applies here. Jackson calls
    // this constructor with the JSON modified value, or null when the property is absent.
    this();
    this.modified = modified;
  }

  public LearningAssessmentAwardingProcessAwardingBodyInner altLabel(Alpha3LangString altLabel) {
    this.altLabel = altLabel;
    return this;
  }

   /**
   * Get altLabel
   * @return altLabel
  **/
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


  public LearningAssessmentAwardingProcessAwardingBodyInner country(Alpha3CountryCode country) {
    this.country = country;
    return this;
  }

   /**
   * Get country
   * @return country
  **/
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_COUNTRY)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public Alpha3CountryCode getCountry() {
    // country is written even when null because of Include.ALWAYS. The same holds for legalName,
    // while the other properties follow the mapper's inclusion setting.
    return country;
  }


  @JsonProperty(JSON_PROPERTY_COUNTRY)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setCountry(Alpha3CountryCode country) {
    this.country = country;
  }


  public LearningAssessmentAwardingProcessAwardingBodyInner homepage(String homepage) {
    // The fluent methods store the given reference and return this, for example new
    // LearningAssessmentAwardingProcessAwardingBodyInner().legalName(n).country(c).
    this.homepage = homepage;
    return this;
  }

   /**
   * Get homepage
   * @return homepage
  **/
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


  public LearningAssessmentAwardingProcessAwardingBodyInner identifier(ResortIdentifier identifier) {
    this.identifier = identifier;
    return this;
  }

   /**
   * Get identifier
   * @return identifier
  **/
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


  public LearningAssessmentAwardingProcessAwardingBodyInner legalName(Alpha3LangString legalName) {
    this.legalName = legalName;
    return this;
  }

   /**
   * Get legalName
   * @return legalName
  **/
  @javax.annotation.Nonnull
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


  public LearningAssessmentAwardingProcessAwardingBodyInner logo(OrganisationLogo logo) {
    this.logo = logo;
    return this;
  }

   /**
   * Get logo
   * @return logo
  **/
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
   * Time of last modification of the organisation.
   * @return modified
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_MODIFIED)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public LocalDate getModified() {
    // This getter is what puts modified into JSON output. On reading, the value comes in through
    // the creator constructor, since there is no setter.
    return modified;
  }



  public LearningAssessmentAwardingProcessAwardingBodyInner subOrganisationOf(OrganisationSubOrganisationOf subOrganisationOf) {
    this.subOrganisationOf = subOrganisationOf;
    return this;
  }

   /**
   * Get subOrganisationOf
   * @return subOrganisationOf
  **/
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
  public int hashCode() {
    // Covers the same eight fields as equals, so equal instances hash alike as long as the member
    // types do the same.
    return Objects.hash(altLabel, country, homepage, identifier, legalName, logo, modified, subOrganisationOf);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means a subclass instance is never equal to this class, even when all
    // fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LearningAssessmentAwardingProcessAwardingBodyInner learningAssessmentAwardingProcessAwardingBodyInner = (LearningAssessmentAwardingProcessAwardingBodyInner) o;
    // Every field must match. Two organisations that differ only in modified are therefore
    // unequal.
    return Objects.equals(this.altLabel, learningAssessmentAwardingProcessAwardingBodyInner.altLabel) &&
        Objects.equals(this.country, learningAssessmentAwardingProcessAwardingBodyInner.country) &&
        Objects.equals(this.homepage, learningAssessmentAwardingProcessAwardingBodyInner.homepage) &&
        Objects.equals(this.identifier, learningAssessmentAwardingProcessAwardingBodyInner.identifier) &&
        Objects.equals(this.legalName, learningAssessmentAwardingProcessAwardingBodyInner.legalName) &&
        Objects.equals(this.logo, learningAssessmentAwardingProcessAwardingBodyInner.logo) &&
        Objects.equals(this.modified, learningAssessmentAwardingProcessAwardingBodyInner.modified) &&
        Objects.equals(this.subOrganisationOf, learningAssessmentAwardingProcessAwardingBodyInner.subOrganisationOf);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Unlike the other two classes, it prints no Object identity line, so equal instances produce
    // identical text.
    sb.append("class LearningAssessmentAwardingProcessAwardingBodyInner {\n");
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
    // Prints "null" for a missing value and indents the later lines of nested values by four
    // spaces, keeping a multi-line logo or identifier under its label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
