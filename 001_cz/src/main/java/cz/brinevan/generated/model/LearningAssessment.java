/*
 * Holds one learning assessment for JSON binding with Jackson. It carries a grade, grading scheme,
 * title, note, awarding process, identity-verification mode, grade status and a set of assessment
 * kinds. Each property has a fluent method that returns this for chaining, plus a getter and
 * setter that Jackson binds under the JSON name kept in the matching constant. Three nested enums
 * convert between Java constants and their exact JSON strings in both directions, and they reject
 * any other string. equals, hashCode and toString all work over the same eight fields.
 */
package cz.brinevan.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Información sobre cómo se evalúa y valida un logro o resultado de aprendizaje.
 */
@JsonPropertyOrder({
  // Fixes the order in which properties are written to this alphabetical list, whatever the order
  // of the field declarations.
  LearningAssessment.JSON_PROPERTY_ADDITIONAL_NOTE,
  LearningAssessment.JSON_PROPERTY_AWARDING_PROCESS,
  LearningAssessment.JSON_PROPERTY_GRADE,
  LearningAssessment.JSON_PROPERTY_GRADE_STATUS,
  LearningAssessment.JSON_PROPERTY_GRADING_SCHEME,
  LearningAssessment.JSON_PROPERTY_ID_VERIFICATION,
  LearningAssessment.JSON_PROPERTY_TITLE,
  LearningAssessment.JSON_PROPERTY_TYPE
})


public class LearningAssessment {
  // Each name constant feeds both the annotations and JsonPropertyOrder, so renaming a JSON
  // property means editing only its constant.
  public static final String JSON_PROPERTY_ADDITIONAL_NOTE = "additionalNote";
  private Alpha3LangString additionalNote;

  public static final String JSON_PROPERTY_AWARDING_PROCESS = "awardingProcess";
  private LearningAssessmentAwardingProcess awardingProcess;

  public static final String JSON_PROPERTY_GRADE = "grade";
  private Alpha3LangString grade;

  public static final String JSON_PROPERTY_GRADE_STATUS = "gradeStatus";
  // Starts as PASS, so a new object, or JSON that omits gradeStatus, reports pass. Passing null
  // through the setter, the fluent method or JSON null replaces it with null.
  private GradeStatusEnum gradeStatus = GradeStatusEnum.PASS;

  /**
   * Level of assessment
   */
  public enum GradeStatusEnum {
    PASS("pass"),
    
    FAIL("fail"),
    
    OTHER("other");

    private String value;

    GradeStatusEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static GradeStatusEnum fromValue(String value) {
      for (GradeStatusEnum b : GradeStatusEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
  }  public static final String JSON_PROPERTY_GRADING_SCHEME = "gradingScheme";
  private LearningAssessmentGradingScheme gradingScheme;

  public static final String JSON_PROPERTY_ID_VERIFICATION = "idVerification";
  // Has no default, so it stays null until a value is set or read from JSON.
  private IdVerificationEnum idVerification;

  /**
   * This mainly describes remote/invigilated/proctored environments as they relate to the means of document student\&#39;s credentials.
   */
  public enum IdVerificationEnum {
    UNSUPERVISED_WITHOUT_ID_VERIFICATION("unsupervisedWithoutIDVerification"),
    
    UNSUPERVISED_WITH_ID_VERIFICATION("unsupervisedWithIDVerification"),
    
    SUPERVISED_WITHOUT_ID_VERIFICATION("supervisedWithoutIDVerification"),
    
    SUPERVISED_WITH_ID_VERIFICATION("supervisedWithIDVerification");

    private String value;

    IdVerificationEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static IdVerificationEnum fromValue(String value) {
      for (IdVerificationEnum b : IdVerificationEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
  }  public static final String JSON_PROPERTY_TITLE = "title";
  private Alpha3LangString title;

  public static final String JSON_PROPERTY_TYPE = "type";
  // Starts as an empty LinkedHashSet, which keeps insertion order and drops repeats: adding QUIZ,
  // ORAL_EXAMINATION, QUIZ leaves [quiz, oralExamination].
  private Set<TypeEnum> type = new LinkedHashSet<>();

  /**
   * Gets or Sets type
   */
  public enum TypeEnum {
    ARTEFACT_ASSESSMENT("artefactAssessment"),
    
    CONTINUOUS_EVALUATION("continuousEvaluation"),
    
    GROUP_PERFORMANCE("groupPerformance"),
    
    LEVEL_OF_ATTENDANCE("levelOfAttendance"),
    
    MARKED_ASSIGNMENT("markedAssignment"),
    
    ORAL_EXAMINATION("oralExamination"),
    
    PEER_ASSESSMENT("peerAssessment"),
    
    PEER_REVIEW("peerReview"),
    
    PORTFOLIO("portfolio"),
    
    PRACTICAL_ASSESSMENT("practicalAssessment"),
    
    PROBLEM_BASED_LEARNING("problemBasedLearning"),
    
    PROJECT_WORK("projectWork"),
    
    QUIZ("quiz"),
    
    WRITTEN_EXAMINATION("writtenExamination");

    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static TypeEnum fromValue(String value) {
      for (TypeEnum b : TypeEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
  }
  // Every fluent method stores the given reference as it is and returns this, so calls can be
  // chained, for example new LearningAssessment().grade(g).gradingScheme(s).
  public LearningAssessment additionalNote(Alpha3LangString additionalNote) {
    this.additionalNote = additionalNote;
    return this;
  }

   /**
   * Get additionalNote
   * @return additionalNote
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_ADDITIONAL_NOTE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Alpha3LangString getAdditionalNote() {
    return additionalNote;
  }


  @JsonProperty(JSON_PROPERTY_ADDITIONAL_NOTE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setAdditionalNote(Alpha3LangString additionalNote) {
    this.additionalNote = additionalNote;
  }


  public LearningAssessment awardingProcess(LearningAssessmentAwardingProcess awardingProcess) {
    this.awardingProcess = awardingProcess;
    return this;
  }

   /**
   * Get awardingProcess
   * @return awardingProcess
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_AWARDING_PROCESS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public LearningAssessmentAwardingProcess getAwardingProcess() {
    return awardingProcess;
  }


  @JsonProperty(JSON_PROPERTY_AWARDING_PROCESS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setAwardingProcess(LearningAssessmentAwardingProcess awardingProcess) {
    this.awardingProcess = awardingProcess;
  }


  public LearningAssessment grade(Alpha3LangString grade) {
    this.grade = grade;
    return this;
  }

   /**
   * Get grade
   * @return grade
  **/
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_GRADE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public Alpha3LangString getGrade() {
    // The field has no initial value, so a fresh instance returns null here. grade, gradingScheme
    // and type use Include.ALWAYS, so they are written even when null, while the USE_DEFAULTS
    // properties follow the mapper's inclusion setting.
    return grade;
  }


  @JsonProperty(JSON_PROPERTY_GRADE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setGrade(Alpha3LangString grade) {
    this.grade = grade;
  }


  public LearningAssessment gradeStatus(GradeStatusEnum gradeStatus) {
    // Calling gradeStatus(null) clears the PASS default.
    this.gradeStatus = gradeStatus;
    return this;
  }

   /**
   * Level of assessment
   * @return gradeStatus
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_GRADE_STATUS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public GradeStatusEnum getGradeStatus() {
    return gradeStatus;
  }


  @JsonProperty(JSON_PROPERTY_GRADE_STATUS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setGradeStatus(GradeStatusEnum gradeStatus) {
    this.gradeStatus = gradeStatus;
  }


  public LearningAssessment gradingScheme(LearningAssessmentGradingScheme gradingScheme) {
    this.gradingScheme = gradingScheme;
    return this;
  }

   /**
   * Get gradingScheme
   * @return gradingScheme
  **/
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_GRADING_SCHEME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public LearningAssessmentGradingScheme getGradingScheme() {
    return gradingScheme;
  }


  @JsonProperty(JSON_PROPERTY_GRADING_SCHEME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setGradingScheme(LearningAssessmentGradingScheme gradingScheme) {
    this.gradingScheme = gradingScheme;
  }


  public LearningAssessment idVerification(IdVerificationEnum idVerification) {
    this.idVerification = idVerification;
    return this;
  }

   /**
   * This mainly describes remote/invigilated/proctored environments as they relate to the means of document student&#39;s credentials.
   * @return idVerification
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_ID_VERIFICATION)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public IdVerificationEnum getIdVerification() {
    return idVerification;
  }


  @JsonProperty(JSON_PROPERTY_ID_VERIFICATION)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setIdVerification(IdVerificationEnum idVerification) {
    this.idVerification = idVerification;
  }


  public LearningAssessment title(Alpha3LangString title) {
    this.title = title;
    return this;
  }

   /**
   * Get title
   * @return title
  **/
  @javax.annotation.Nullable
  @JsonProperty(JSON_PROPERTY_TITLE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Alpha3LangString getTitle() {
    return title;
  }


  @JsonProperty(JSON_PROPERTY_TITLE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setTitle(Alpha3LangString title) {
    this.title = title;
  }


  public LearningAssessment type(Set<TypeEnum> type) {
    // Keeps the caller's set itself, so later changes to that set show up here. Passing null
    // leaves type null until addTypeItem creates a new set.
    this.type = type;
    return this;
  }

  public LearningAssessment addTypeItem(TypeEnum typeItem) {
    // Re-creates the set when type was set to null, so adding items works after type(null) or
    // setType(null).
    if (this.type == null) {
      this.type = new LinkedHashSet<>();
    }
    this.type.add(typeItem);
    return this;
  }

   /**
   * Get type
   * @return type
  **/
  @javax.annotation.Nonnull
  @JsonProperty(JSON_PROPERTY_TYPE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)

  public Set<TypeEnum> getType() {
    // Returns the live set, not a copy; adding to it changes this object, including its hashCode.
    return type;
  }


  // Makes Jackson build a LinkedHashSet from the JSON array, which keeps array order and collapses
  // repeats: ["quiz","quiz"] becomes one element.
  @JsonDeserialize(as = LinkedHashSet.class)
  @JsonProperty(JSON_PROPERTY_TYPE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setType(Set<TypeEnum> type) {
    this.type = type;
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equals compares, so the two stay consistent. Changing a
    // field after the object is put in a hash-based collection moves it to a different bucket.
    return Objects.hash(additionalNote, awardingProcess, grade, gradeStatus, gradingScheme, idVerification, title, type);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass check means an instance of a subclass never equals an instance of this class,
    // even when all fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LearningAssessment learningAssessment = (LearningAssessment) o;
    // type is compared with Set equality, which ignores order. Nested values rely on their own
    // equals methods.
    return Objects.equals(this.additionalNote, learningAssessment.additionalNote) &&
        Objects.equals(this.awardingProcess, learningAssessment.awardingProcess) &&
        Objects.equals(this.grade, learningAssessment.grade) &&
        Objects.equals(this.gradeStatus, learningAssessment.gradeStatus) &&
        Objects.equals(this.gradingScheme, learningAssessment.gradingScheme) &&
        Objects.equals(this.idVerification, learningAssessment.idVerification) &&
        Objects.equals(this.title, learningAssessment.title) &&
        Objects.equals(this.type, learningAssessment.type);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LearningAssessment {\n");
    // super.toString is Object's class-name@hex-hash text, so two equal objects still differ on
    // this first line.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    additionalNote: ").append(toIndentedString(additionalNote)).append("\n");
    sb.append("    awardingProcess: ").append(toIndentedString(awardingProcess)).append("\n");
    sb.append("    grade: ").append(toIndentedString(grade)).append("\n");
    sb.append("    gradeStatus: ").append(toIndentedString(gradeStatus)).append("\n");
    sb.append("    gradingScheme: ").append(toIndentedString(gradingScheme)).append("\n");
    sb.append("    idVerification: ").append(toIndentedString(idVerification)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Prints "null" for a missing value. Otherwise it indents every line after the first by four
    // spaces, so a nested "class X {\n    a: 1\n}" lines up under its field label.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
