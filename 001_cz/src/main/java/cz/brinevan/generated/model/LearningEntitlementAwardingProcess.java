/*
 * Holds a list of awarding-body items and an optional date as two JSON properties for Jackson to
 * read and write. Values come in through Jackson's setters or through fluent methods that return
 * this for chaining, and go out through getters whose annotations fix the JSON names and whether
 * nulls are written. equals, hashCode and toString all work from the same two fields.
 */
package cz.brinevan.generated.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonPropertyOrder({
  LearningEntitlementAwardingProcess.JSON_PROPERTY_AWARDING_BODY,
  LearningEntitlementAwardingProcess.JSON_PROPERTY_AWARDING_DATE
})
@JsonTypeName("LearningEntitlement_awardingProcess")
public class LearningEntitlementAwardingProcess {
  public static final String JSON_PROPERTY_AWARDING_BODY = "awardingBody";
  // Starts as an empty list, so a new instance serializes as [] rather than null; the setter and
  // fluent method can still replace it with null.
  private List<AwardingBodyItem> awardingBody = new ArrayList<>();

  public static final String JSON_PROPERTY_AWARDING_DATE = "awardingDate";
  private LocalDate awardingDate;

  public LearningEntitlementAwardingProcess() {
  }

  public LearningEntitlementAwardingProcess awardingBody(List<AwardingBodyItem> awardingBody) {
    
    // Stores the caller's list itself, not a copy, so later addAwardingBodyItem calls change that
    // same list; an unmodifiable list such as one from List.of makes add throw
    // UnsupportedOperationException.
    this.awardingBody = awardingBody;
    return this;
  }

  public LearningEntitlementAwardingProcess addAwardingBodyItem(AwardingBodyItem awardingBodyItem) {
    // Recreates the list when a setter left it null, so adding one item after awardingBody(null)
    // yields a one-element list.
    if (this.awardingBody == null) {
      this.awardingBody = new ArrayList<>();
    }
    this.awardingBody.add(awardingBodyItem);
    return this;
  }

  /**
   * Get awardingBody
   * @return awardingBody
   */
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_AWARDING_BODY)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public List<AwardingBodyItem> getAwardingBody() {
    // The Nonnull mark is not enforced here; with ALWAYS inclusion a null list is still written as
    // JSON null rather than dropped.
    return awardingBody;
  }

  @JsonProperty(JSON_PROPERTY_AWARDING_BODY)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setAwardingBody(List<AwardingBodyItem> awardingBody) {
    this.awardingBody = awardingBody;
  }

  public LearningEntitlementAwardingProcess awardingDate(LocalDate awardingDate) {
    
    this.awardingDate = awardingDate;
    return this;
  }

  /**
   * Get awardingDate
   * @return awardingDate
   */
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_AWARDING_DATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public LocalDate getAwardingDate() {
    return awardingDate;
  }

  @JsonProperty(JSON_PROPERTY_AWARDING_DATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setAwardingDate(LocalDate awardingDate) {
    this.awardingDate = awardingDate;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LearningEntitlementAwardingProcess learningEntitlementAwardingProcess = (LearningEntitlementAwardingProcess) o;
    return Objects.equals(this.awardingBody, learningEntitlementAwardingProcess.awardingBody) &&
        Objects.equals(this.awardingDate, learningEntitlementAwardingProcess.awardingDate);
  }

  @Override
  public int hashCode() {
    // Objects.hash counts a null field as 0 and depends on argument order; it covers the same two
    // fields that equals compares.
    return Objects.hash(awardingBody, awardingDate);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LearningEntitlementAwardingProcess {\n");
    // Object.toString gives the class name, '@' and the hex of hashCode(), which is overridden
    // above, so equal instances print the same line.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    awardingBody: ").append(toIndentedString(awardingBody)).append("\n");
    sb.append("    awardingDate: ").append(toIndentedString(awardingDate)).append("\n");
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
    // Indents nested lines: "a\nb" becomes "a\n    b", so a multi-line field value lines up under
    // its label.
    return o.toString().replace("\n", "\n    ");
  }

}
