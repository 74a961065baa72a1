/*
 * Describes how an assessment was awarded: an ordered list of awarding bodies and an optional
 * award date, bound to JSON by Jackson. Each property has a fluent method, a getter and a setter.
 * equals, hashCode and toString all cover both fields.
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

/**
 * Process by which this assessment was awarded
 */
@JsonPropertyOrder({
  // Writes awardingBody before awardingDate, whatever the order of the field declarations.
  LearningAssessmentAwardingProcess.JSON_PROPERTY_AWARDING_BODY,
  LearningAssessmentAwardingProcess.JSON_PROPERTY_AWARDING_DATE
})

@JsonTypeName("LearningAssessment_awardingProcess")

public class LearningAssessmentAwardingProcess {
  public static final String JSON_PROPERTY_AWARDING_BODY = "awardingBody";
  // Starts as an empty ArrayList, which keeps the given order and allows the same body twice.
  private List<LearningAssessmentAwardingProcessAwardingBodyInner> awardingBody = new ArrayList<>();

  public static final String JSON_PROPERTY_AWARDING_DATE = "awardingDate";
  // Jackson can read and write LocalDate only when its Java time module is registered on the
  // mapper; the value is written as an ISO date such as 2024-06-30.
  private LocalDate awardingDate;

  public LearningAssessmentAwardingProcess awardingBody(List<LearningAssessmentAwardingProcessAwardingBodyInner> awardingBody) {
    // Stores the caller's list without copying, so later edits to that list show up here.
    this.awardingBody = awardingBody;
    return this;
  }

  public LearningAssessmentAwardingProcess addAwardingBodyItem(LearningAssessmentAwardingProcessAwardingBodyInner awardingBodyItem) {
    // Re-creates the list when it was set to null, so adding items still works after
    // awardingBody(null).
    if (this.awardingBody == null) {
      this.awardingBody = new ArrayList<>();
    }
    this.awardingBody.add(awardingBodyItem);
    return this;
  }

   /**
   * Get awardingBody
   * @return awardingBody
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_AWARDING_BODY)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public List<LearningAssessmentAwardingProcessAwardingBodyInner> getAwardingBody() {
    // Returns the live list; changes made through it alter this object and its hash.
    return awardingBody;
  }


  @JsonProperty(JSON_PROPERTY_AWARDING_BODY)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setAwardingBody(List<LearningAssessmentAwardingProcessAwardingBodyInner> awardingBody) {
    this.awardingBody = awardingBody;
  }


  public LearningAssessmentAwardingProcess awardingDate(LocalDate awardingDate) {
    this.awardingDate = awardingDate;
    return this;
  }

   /**
   * Get awardingDate
   * @return awardingDate
  **/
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
  public int hashCode() {
    return Objects.hash(awardingBody, awardingDate);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LearningAssessmentAwardingProcess learningAssessmentAwardingProcess = (LearningAssessmentAwardingProcess) o;
    // List equality depends on order: bodies [A, B] do not equal [B, A].
    return Objects.equals(this.awardingBody, learningAssessmentAwardingProcess.awardingBody) &&
        Objects.equals(this.awardingDate, learningAssessmentAwardingProcess.awardingDate);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LearningAssessmentAwardingProcess {\n");
    // The Object identity line makes equal instances print differently.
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
    // Prints "null" for a missing value and indents nested lines by four spaces, so each awarding
    // body's multi-line text sits under the awardingBody label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
