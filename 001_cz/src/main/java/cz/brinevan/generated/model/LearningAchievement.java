/*
 * Models one learning achievement with thirteen properties for JSON binding through Jackson. Two
 * of them take values only from the nested enums, which map JSON numbers or strings to constants.
 * The three list and two set properties start as empty collections, so an untouched instance holds
 * empty collections rather than null. Setters and fluent methods replace a whole collection, while
 * the add...Item methods append to it, first recreating it if it was set to null. equals, hashCode
 * and toString all cover the same thirteen fields.
 */
package cz.brinevan.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Written JSON lists the keys in this order, EQFLevel first and title last.
 */
@JsonPropertyOrder({ LearningAchievement.JSON_PROPERTY_EQ_F_LEVEL,
    LearningAchievement.JSON_PROPERTY_ACCREDITATION,
    LearningAchievement.JSON_PROPERTY_AWARDING_PROCESS,
    LearningAchievement.JSON_PROPERTY_CREDIT_RECEIVED,
    LearningAchievement.JSON_PROPERTY_ENTITLEMENT,
    LearningAchievement.JSON_PROPERTY_ENTRY_REQUIREMENT,
    LearningAchievement.JSON_PROPERTY_LANGUAGE,
    LearningAchievement.JSON_PROPERTY_LEARNING_ASSESSMENT,
    LearningAchievement.JSON_PROPERTY_LEARNING_OUTCOME,
    LearningAchievement.JSON_PROPERTY_LEARNING_OUTCOME_SUMMARY,
    LearningAchievement.JSON_PROPERTY_MODE,
    LearningAchievement.JSON_PROPERTY_PART,
    LearningAchievement.JSON_PROPERTY_TITLE })
public class LearningAchievement {
  /**
   * European Qualifications Framework (EQF) level. Must be a integer from 1 to 8.
   */
  public enum EqFLevelEnum {
    /**
     * Each constant carries the integer used in JSON, and the number in its name matches that
     * integer.
     */
    NUMBER_1(1),
    
    NUMBER_2(2),
    
    NUMBER_3(3),
    
    NUMBER_4(4),
    
    NUMBER_5(5),
    
    NUMBER_6(6),
    
    NUMBER_7(7),
    
    NUMBER_8(8);

    /**
     * The number written to and read from JSON for this level.
     */
    private Integer value;

    EqFLevelEnum(Integer value) {
      this.value = value;
    }

    /**
     * Jackson calls this to turn a JSON number into a constant by scanning all eight and comparing
     * with equals. For example, 3 gives NUMBER_3, while 0, 9 or null match nothing and throw
     * IllegalArgumentException, which makes the Jackson read fail.
     */
    @JsonCreator
    public static EqFLevelEnum fromValue(Integer value) {
      for (EqFLevelEnum b : EqFLevelEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }

    /**
     * Serializes a constant as its bare number, e.g. NUMBER_5 becomes 5, not "NUMBER_5".
     */
    @JsonValue
    public Integer getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Prints the number, so toString shows 5 rather than NUMBER_5.
      return String.valueOf(value);
    }
  }

  // The JSON key is EQFLevel, with capitals, while the Java field is eqFLevel; this constant links
  // the two.
  public static final String JSON_PROPERTY_EQ_F_LEVEL = "EQFLevel";
  private EqFLevelEnum eqFLevel;

  public static final String JSON_PROPERTY_ACCREDITATION = "accreditation";
  // Starts as an empty list, so addAccreditationItem works on a fresh instance and an untouched
  // instance holds an empty list, not null.
  private List<Accreditation> accreditation = new ArrayList<Accreditation>();

  public static final String JSON_PROPERTY_AWARDING_PROCESS = "awardingProcess";
  private AwardingProcess awardingProcess;

  public static final String JSON_PROPERTY_CREDIT_RECEIVED = "creditReceived";
  private CreditPoint creditReceived;

  public static final String JSON_PROPERTY_ENTITLEMENT = "entitlement";
  private LearningEntitlement entitlement;

  public static final String JSON_PROPERTY_ENTRY_REQUIREMENT = "entryRequirement";
  private Alpha3LangString entryRequirement;

  public static final String JSON_PROPERTY_LANGUAGE = "language";
  // LinkedHashSet keeps insertion order and ignores an item equal to one already present.
  private Set<Alpha3LanguageCode> language = new LinkedHashSet<Alpha3LanguageCode>();

  public static final String JSON_PROPERTY_LEARNING_ASSESSMENT = "learningAssessment";
  private LearningAssessment learningAssessment;

  public static final String JSON_PROPERTY_LEARNING_OUTCOME = "learningOutcome";
  private List<LearningOutcome> learningOutcome = new ArrayList<LearningOutcome>();

  public static final String JSON_PROPERTY_LEARNING_OUTCOME_SUMMARY = "learningOutcomeSummary";
  private Alpha3LangString learningOutcomeSummary;

  /**
   * Values can be &#39;presential,&#39; &#39;workBased,&#39; &#39;projectBased,&#39; &#39;online,&#39; &#39;blended,&#39; &#39;researchLabBased&#39;.
   */
  public enum ModeEnum {
    /**
     * Each constant maps to its camel-case JSON text.
     */
    PRESENTIAL("presential"),
    
    WORK_BASED("workBased"),
    
    PROJECT_BASED("projectBased"),
    
    ONLINE("online"),
    
    BLENDED("blended"),
    
    RESEARCH_LAB_BASED("researchLabBased");

    private String value;

    ModeEnum(String value) {
      this.value = value;
    }

    @JsonCreator
    public static ModeEnum fromValue(String value) {
      for (ModeEnum b : ModeEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  public static final String JSON_PROPERTY_MODE = "mode";
  private Set<ModeEnum> mode = new LinkedHashSet<ModeEnum>();

  public static final String JSON_PROPERTY_PART = "part";
  // Each part is an untyped JSON object held as a map from key to value, so no model type checks
  // its contents.
  private List<Map<String, Object>> part = new ArrayList<Map<String, Object>>();

  public static final String JSON_PROPERTY_TITLE = "title";
  private Alpha3LangString title;


  // Stores the level and returns this, so calls chain, e.g. new
  // LearningAchievement().eqFLevel(EqFLevelEnum.NUMBER_6).title(t).
  public LearningAchievement eqFLevel(EqFLevelEnum eqFLevel) {
    this.eqFLevel = eqFLevel;
    return this;
  }

   /**
   * European Qualifications Framework (EQF) level. Must be a integer from 1 to 8.
   * @return eqFLevel
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_EQ_F_LEVEL)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public EqFLevelEnum getEqFLevel() {
    // Include.ALWAYS writes EQFLevel even when it is null. @Nonnull is not checked, and
    // setEqFLevel accepts null.
    return eqFLevel;
  }


  @JsonProperty(JSON_PROPERTY_EQ_F_LEVEL)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setEqFLevel(EqFLevelEnum eqFLevel) {
    this.eqFLevel = eqFLevel;
  }


  public LearningAchievement accreditation(List<Accreditation> accreditation) {
    // Stores the caller's list itself, so later changes to that list show in this object. After
    // null is passed, the getter returns null until addAccreditationItem creates a new empty list.
    this.accreditation = accreditation;
    return this;
  }

  public LearningAchievement addAccreditationItem(Accreditation accreditationItem) {
    // Recreates the list when a setter left it null, so appending works after accreditation(null).
    if (this.accreditation == null) {
      this.accreditation = new ArrayList<Accreditation>();
    }
    this.accreditation.add(accreditationItem);
    return this;
  }

   /**
   * Get accreditation
   * @return accreditation
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_ACCREDITATION)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public List<Accreditation> getAccreditation() {
    return accreditation;
  }


  @JsonProperty(JSON_PROPERTY_ACCREDITATION)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setAccreditation(List<Accreditation> accreditation) {
    this.accreditation = accreditation;
  }


  public LearningAchievement awardingProcess(AwardingProcess awardingProcess) {
    this.awardingProcess = awardingProcess;
    return this;
  }

   /**
   * Get awardingProcess
   * @return awardingProcess
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_AWARDING_PROCESS)
  @JsonInclude(content = JsonInclude.Include.ALWAYS, value = JsonInclude.Include.ALWAYS)
  public AwardingProcess getAwardingProcess() {
    // value = ALWAYS writes the key even when it is null, and content = ALWAYS sets the inclusion
    // rule for contained values when Jackson treats the type as a container or reference.
    return awardingProcess;
  }


  @JsonProperty(JSON_PROPERTY_AWARDING_PROCESS)
  @JsonInclude(content = JsonInclude.Include.ALWAYS, value = JsonInclude.Include.ALWAYS)
  public void setAwardingProcess(AwardingProcess awardingProcess) {
    this.awardingProcess = awardingProcess;
  }


  public LearningAchievement creditReceived(CreditPoint creditReceived) {
    this.creditReceived = creditReceived;
    return this;
  }

   /**
   * Get creditReceived
   * @return creditReceived
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_CREDIT_RECEIVED)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public CreditPoint getCreditReceived() {
    return creditReceived;
  }


  @JsonProperty(JSON_PROPERTY_CREDIT_RECEIVED)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setCreditReceived(CreditPoint creditReceived) {
    this.creditReceived = creditReceived;
  }


  public LearningAchievement entitlement(LearningEntitlement entitlement) {
    this.entitlement = entitlement;
    return this;
  }

   /**
   * Get entitlement
   * @return entitlement
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_ENTITLEMENT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public LearningEntitlement getEntitlement() {
    // USE_DEFAULTS leaves whether a null entitlement is written to the mapper or class inclusion
    // setting.
    return entitlement;
  }


  @JsonProperty(JSON_PROPERTY_ENTITLEMENT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setEntitlement(LearningEntitlement entitlement) {
    this.entitlement = entitlement;
  }


  public LearningAchievement entryRequirement(Alpha3LangString entryRequirement) {
    this.entryRequirement = entryRequirement;
    return this;
  }

   /**
   * Get entryRequirement
   * @return entryRequirement
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_ENTRY_REQUIREMENT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Alpha3LangString getEntryRequirement() {
    return entryRequirement;
  }


  @JsonProperty(JSON_PROPERTY_ENTRY_REQUIREMENT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setEntryRequirement(Alpha3LangString entryRequirement) {
    this.entryRequirement = entryRequirement;
  }


  public LearningAchievement language(Set<Alpha3LanguageCode> language) {
    // Replaces the set with the caller's own instance, so its iteration order and its handling of
    // duplicates are whatever that set provides.
    this.language = language;
    return this;
  }

  public LearningAchievement addLanguageItem(Alpha3LanguageCode languageItem) {
    // Recreates the set when it was set to null. Adding a code equal to one already present leaves
    // the set unchanged, but this is still returned.
    if (this.language == null) {
      this.language = new LinkedHashSet<Alpha3LanguageCode>();
    }
    this.language.add(languageItem);
    return this;
  }

   /**
   * Get language
   * @return language
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_LANGUAGE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Set<Alpha3LanguageCode> getLanguage() {
    return language;
  }

  // Makes Jackson build a LinkedHashSet from the JSON array, so array order is kept and repeated
  // codes collapse: [a, a, b] becomes the two entries a, b.
  @JsonDeserialize(as = LinkedHashSet.class)
  @JsonProperty(JSON_PROPERTY_LANGUAGE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setLanguage(Set<Alpha3LanguageCode> language) {
    this.language = language;
  }


  public LearningAchievement learningAssessment(LearningAssessment learningAssessment) {
    this.learningAssessment = learningAssessment;
    return this;
  }

   /**
   * Get learningAssessment
   * @return learningAssessment
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_LEARNING_ASSESSMENT)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public LearningAssessment getLearningAssessment() {
    // Include.ALWAYS writes learningAssessment even when it is null; the setter does not enforce
    // @Nonnull.
    return learningAssessment;
  }


  @JsonProperty(JSON_PROPERTY_LEARNING_ASSESSMENT)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setLearningAssessment(LearningAssessment learningAssessment) {
    this.learningAssessment = learningAssessment;
  }


  public LearningAchievement learningOutcome(List<LearningOutcome> learningOutcome) {
    this.learningOutcome = learningOutcome;
    return this;
  }

  public LearningAchievement addLearningOutcomeItem(LearningOutcome learningOutcomeItem) {
    // Recreates the list when a setter left it null, so adding a learning outcome works on any
    // instance.
    if (this.learningOutcome == null) {
      this.learningOutcome = new ArrayList<LearningOutcome>();
    }
    this.learningOutcome.add(learningOutcomeItem);
    return this;
  }

   /**
   * Get learningOutcome
   * @return learningOutcome
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_LEARNING_OUTCOME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<LearningOutcome> getLearningOutcome() {
    // Marked @Nullable, yet it starts as an empty list; null appears only after the setter or the
    // fluent method is passed null.
    return learningOutcome;
  }


  @JsonProperty(JSON_PROPERTY_LEARNING_OUTCOME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setLearningOutcome(List<LearningOutcome> learningOutcome) {
    this.learningOutcome = learningOutcome;
  }


  public LearningAchievement learningOutcomeSummary(Alpha3LangString learningOutcomeSummary) {
    this.learningOutcomeSummary = learningOutcomeSummary;
    return this;
  }

   /**
   * Get learningOutcomeSummary
   * @return learningOutcomeSummary
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_LEARNING_OUTCOME_SUMMARY)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Alpha3LangString getLearningOutcomeSummary() {
    // USE_DEFAULTS leaves whether a null summary is written to the mapper configuration.
    return learningOutcomeSummary;
  }


  @JsonProperty(JSON_PROPERTY_LEARNING_OUTCOME_SUMMARY)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setLearningOutcomeSummary(Alpha3LangString learningOutcomeSummary) {
    this.learningOutcomeSummary = learningOutcomeSummary;
  }


  public LearningAchievement mode(Set<ModeEnum> mode) {
    this.mode = mode;
    return this;
  }

  public LearningAchievement addModeItem(ModeEnum modeItem) {
    // Recreates the set if it was set to null. Adding the same constant twice keeps one entry,
    // since a set holds each enum constant once.
    if (this.mode == null) {
      this.mode = new LinkedHashSet<ModeEnum>();
    }
    this.mode.add(modeItem);
    return this;
  }

   /**
   * Values can be &#39;presential,&#39; &#39;workBased,&#39; &#39;projectBased,&#39; &#39;online,&#39; &#39;blended,&#39; &#39;researchLabBased&#39;.
   * @return mode
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_MODE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Set<ModeEnum> getMode() {
    return mode;
  }

  // Jackson builds a LinkedHashSet here, so ["online","online","blended"] reads as ONLINE then
  // BLENDED, with the repeat dropped.
  @JsonDeserialize(as = LinkedHashSet.class)
  @JsonProperty(JSON_PROPERTY_MODE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setMode(Set<ModeEnum> mode) {
    this.mode = mode;
  }


  public LearningAchievement part(List<Map<String, Object>> part) {
    this.part = part;
    return this;
  }

  public LearningAchievement addPartItem(Map<String, Object> partItem) {
    // Recreates the list if needed, then appends the map object itself, so later changes to that
    // map show here.
    if (this.part == null) {
      this.part = new ArrayList<Map<String, Object>>();
    }
    this.part.add(partItem);
    return this;
  }

   /**
   * Get part
   * @return part
  **/
  @Nullable
  @JsonProperty(JSON_PROPERTY_PART)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<Map<String, Object>> getPart() {
    return part;
  }


  @JsonProperty(JSON_PROPERTY_PART)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setPart(List<Map<String, Object>> part) {
    this.part = part;
  }


  public LearningAchievement title(Alpha3LangString title) {
    this.title = title;
    return this;
  }

   /**
   * Get title
   * @return title
  **/
  @Nonnull
  @JsonProperty(JSON_PROPERTY_TITLE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Alpha3LangString getTitle() {
    // Include.ALWAYS writes title even when it is null.
    return title;
  }


  @JsonProperty(JSON_PROPERTY_TITLE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setTitle(Alpha3LangString title) {
    this.title = title;
  }


  // Compares all thirteen fields with Objects.equals. The three lists must match in order, while
  // the two sets match by contents in any order, so modes ONLINE, BLENDED equal BLENDED, ONLINE.
  // An empty collection never equals null, and getClass keeps subclass instances unequal to base
  // ones.
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LearningAchievement learningAchievement = (LearningAchievement) o;
    return Objects.equals(this.eqFLevel, learningAchievement.eqFLevel) &&
        Objects.equals(this.accreditation, learningAchievement.accreditation) &&
        Objects.equals(this.awardingProcess, learningAchievement.awardingProcess) &&
        Objects.equals(this.creditReceived, learningAchievement.creditReceived) &&
        Objects.equals(this.entitlement, learningAchievement.entitlement) &&
        Objects.equals(this.entryRequirement, learningAchievement.entryRequirement) &&
        Objects.equals(this.language, learningAchievement.language) &&
        Objects.equals(this.learningAssessment, learningAchievement.learningAssessment) &&
        Objects.equals(this.learningOutcome, learningAchievement.learningOutcome) &&
        Objects.equals(this.learningOutcomeSummary, learningAchievement.learningOutcomeSummary) &&
        Objects.equals(this.mode, learningAchievement.mode) &&
        Objects.equals(this.part, learningAchievement.part) &&
        Objects.equals(this.title, learningAchievement.title);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares. Set hashes sum their element hashes, so set
    // order does not change the result, which keeps hashCode consistent with equals.
    return Objects.hash(eqFLevel, accreditation, awardingProcess, creditReceived, entitlement, entryRequirement, language, learningAssessment, learningOutcome, learningOutcomeSummary, mode, part, title);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LearningAchievement {\n");
    // Object.toString gives the class name, "@", then the hex of hashCode(). Because this class
    // overrides hashCode, that hex comes from the field values, so equal instances print the same
    // first line.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    eqFLevel: ").append(toIndentedString(eqFLevel)).append("\n");
    sb.append("    accreditation: ").append(toIndentedString(accreditation)).append("\n");
    sb.append("    awardingProcess: ").append(toIndentedString(awardingProcess)).append("\n");
    sb.append("    creditReceived: ").append(toIndentedString(creditReceived)).append("\n");
    sb.append("    entitlement: ").append(toIndentedString(entitlement)).append("\n");
    sb.append("    entryRequirement: ").append(toIndentedString(entryRequirement)).append("\n");
    sb.append("    language: ").append(toIndentedString(language)).append("\n");
    sb.append("    learningAssessment: ").append(toIndentedString(learningAssessment)).append("\n");
    sb.append("    learningOutcome: ").append(toIndentedString(learningOutcome)).append("\n");
    sb.append("    learningOutcomeSummary: ").append(toIndentedString(learningOutcomeSummary)).append("\n");
    sb.append("    mode: ").append(toIndentedString(mode)).append("\n");
    sb.append("    part: ").append(toIndentedString(part)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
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
    // Pushes every line after the first four spaces right, so a multi-line element inside a
    // collection stays indented under its key.
    return o.toString().replace("\n", "\n    ");
  }

}
