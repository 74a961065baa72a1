/*
 * Models a credential as a JSON-bound bean with eleven properties, written in the order fixed by
 * JsonPropertyOrder. Jackson builds an instance through the two-argument creator, which alone sets
 * id and issued, and then fills the other properties through their setters; other code can instead
 * chain the fluent methods, which set one field and return this. The JSON_PROPERTY constants tie
 * together the names used in the order list, the annotations and the JSON, so a property is
 * renamed by changing its constant. Equality, hashing and toString each cover all eleven fields.
 */
package cz.brinevan.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@JsonPropertyOrder({
    Credential.JSON_PROPERTY_ACCENT_COLOR,
    Credential.JSON_PROPERTY_ADDITIONAL_NOTE,
    Credential.JSON_PROPERTY_ID,
    Credential.JSON_PROPERTY_IDENTIFIER,
    Credential.JSON_PROPERTY_ISSUED,
    Credential.JSON_PROPERTY_LANGUAGE,
    Credential.JSON_PROPERTY_LEARNING_ACHIEVEMENT,
    Credential.JSON_PROPERTY_LEGISLATION_REFERENCE,
    Credential.JSON_PROPERTY_REVOKED,
    Credential.JSON_PROPERTY_SUBJECT,
    Credential.JSON_PROPERTY_VALID_UNTIL
})
public class Credential {
  // Properties whose getter is marked Nonnull use Include.ALWAYS and are written even when null;
  // the others use USE_DEFAULTS and follow the mapper's configured inclusion.
  public static final String JSON_PROPERTY_ACCENT_COLOR = "accentColor";
  private String accentColor;
  public static final String JSON_PROPERTY_ADDITIONAL_NOTE = "additionalNote";
  private Alpha3LangString additionalNote;
  public static final String JSON_PROPERTY_ID = "id";
  private Integer id;
  public static final String JSON_PROPERTY_IDENTIFIER = "identifier";
  private String identifier;
  public static final String JSON_PROPERTY_ISSUED = "issued";
  private LocalDate issued;
  public static final String JSON_PROPERTY_LANGUAGE = "language";
  // Starts as an empty LinkedHashSet, so a new credential writes language as an empty array, keeps
  // codes in insertion order and holds each code once.
  private Set<Alpha3LanguageCode> language = new LinkedHashSet<>();
  public static final String JSON_PROPERTY_LEARNING_ACHIEVEMENT = "learningAchievement";
  private LearningAchievement learningAchievement;
  public static final String JSON_PROPERTY_LEGISLATION_REFERENCE = "legislationReference";
  // Defaults to true; when the JSON omits the property the value stays true, while an explicit
  // JSON null goes through the setter and leaves null.
  private Boolean legislationReference = true;
  public static final String JSON_PROPERTY_REVOKED = "revoked";
  private LocalDate revoked;
  public static final String JSON_PROPERTY_SUBJECT = "subject";
  private CredentialSubject subject;
  public static final String JSON_PROPERTY_VALID_UNTIL = "validUntil";
  private LocalDate validUntil;

  public Credential() {
  }

  // Lets Jackson create the object with id and issued taken from the JSON, a missing one arriving
  // as null. Neither has a setter, so both are fixed after construction.
  @JsonCreator
  public Credential(@JsonProperty(JSON_PROPERTY_ID) Integer id, @JsonProperty(JSON_PROPERTY_ISSUED) LocalDate issued) {
    this();
    this.id = id;
    this.issued = issued;
  }

  public Credential accentColor(String accentColor) {
    this.accentColor = accentColor;
    return this;
  }

  // Nonnull is only an annotation here; the setter accepts null, and ALWAYS then writes the
  // property as JSON null.
  @Nonnull
  @JsonProperty(JSON_PROPERTY_ACCENT_COLOR)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public String getAccentColor() {
    return accentColor;
  }
  @JsonProperty(JSON_PROPERTY_ACCENT_COLOR)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setAccentColor(String accentColor) {
    this.accentColor = accentColor;
  }

  public Credential additionalNote(Alpha3LangString additionalNote) {
    this.additionalNote = additionalNote;
    return this;
  }

  @Nullable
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

  @Nullable
  @JsonProperty(JSON_PROPERTY_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Integer getId() {
    return id;
  }

  public Credential identifier(String identifier) {
    this.identifier = identifier;
    return this;
  }

  @Nonnull
  @JsonProperty(JSON_PROPERTY_IDENTIFIER)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public String getIdentifier() {
    return identifier;
  }
  @JsonProperty(JSON_PROPERTY_IDENTIFIER)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  @Nullable
  @JsonProperty(JSON_PROPERTY_ISSUED)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public LocalDate getIssued() {
    return issued;
  }

  // Stores the caller's set itself, so later addLanguageItem calls also change that set; passing
  // null leaves language null until addLanguageItem creates a new set.
  public Credential language(Set<Alpha3LanguageCode> language) {
    this.language = language;
    return this;
  }

  // Appends one code, first creating an empty LinkedHashSet if language is null; adding a code
  // already present leaves the set unchanged, e.g. adding ENG twice keeps one entry.
  public Credential addLanguageItem(Alpha3LanguageCode languageItem) {
    if (this.language == null) {
      this.language = new LinkedHashSet<>();
    }
    this.language.add(languageItem);
    return this;
  }

  @Nonnull
  @JsonProperty(JSON_PROPERTY_LANGUAGE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Set<Alpha3LanguageCode> getLanguage() {
    return language;
  }
  // Makes Jackson build a LinkedHashSet from the JSON array, keeping its order and dropping
  // repeats, e.g. ["eng","ces","eng"] becomes {ENG, CES}. Each element goes through
  // Alpha3LanguageCode.fromValue, so one unknown code fails the whole read.
  @JsonDeserialize(as = LinkedHashSet.class)
  @JsonProperty(JSON_PROPERTY_LANGUAGE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setLanguage(Set<Alpha3LanguageCode> language) {
    this.language = language;
  }

  public Credential learningAchievement(LearningAchievement learningAchievement) {
    this.learningAchievement = learningAchievement;
    return this;
  }

  @Nonnull
  @JsonProperty(JSON_PROPERTY_LEARNING_ACHIEVEMENT)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public LearningAchievement getLearningAchievement() {
    return learningAchievement;
  }
  @JsonProperty(JSON_PROPERTY_LEARNING_ACHIEVEMENT)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setLearningAchievement(LearningAchievement learningAchievement) {
    this.learningAchievement = learningAchievement;
  }

  public Credential legislationReference(Boolean legislationReference) {
    this.legislationReference = legislationReference;
    return this;
  }

  // A fresh credential returns true; null appears only after the value was set to null.
  @Nullable
  @JsonProperty(JSON_PROPERTY_LEGISLATION_REFERENCE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Boolean getLegislationReference() {
    return legislationReference;
  }
  @JsonProperty(JSON_PROPERTY_LEGISLATION_REFERENCE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setLegislationReference(Boolean legislationReference) {
    this.legislationReference = legislationReference;
  }

  public Credential revoked(LocalDate revoked) {
    this.revoked = revoked;
    return this;
  }

  @Nullable
  @JsonProperty(JSON_PROPERTY_REVOKED)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public LocalDate getRevoked() {
    return revoked;
  }
  @JsonProperty(JSON_PROPERTY_REVOKED)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setRevoked(LocalDate revoked) {
    this.revoked = revoked;
  }

  public Credential subject(CredentialSubject subject) {
    this.subject = subject;
    return this;
  }

  @Nonnull
  @JsonProperty(JSON_PROPERTY_SUBJECT)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public CredentialSubject getSubject() {
    return subject;
  }
  @JsonProperty(JSON_PROPERTY_SUBJECT)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public void setSubject(CredentialSubject subject) {
    this.subject = subject;
  }

  public Credential validUntil(LocalDate validUntil) {
    this.validUntil = validUntil;
    return this;
  }

  @Nullable
  @JsonProperty(JSON_PROPERTY_VALID_UNTIL)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public LocalDate getValidUntil() {
    return validUntil;
  }
  @JsonProperty(JSON_PROPERTY_VALID_UNTIL)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public void setValidUntil(LocalDate validUntil) {
    this.validUntil = validUntil;
  }

  // Hashes the same eleven fields that equals compares, so equal credentials hash alike. Every
  // field can change, so changing one after the object is put into a hash-based collection leaves
  // it filed under its old hash there.
  @Override
  public int hashCode() {
    return Objects.hash(accentColor, additionalNote, id, identifier, issued, language, learningAchievement, legislationReference, revoked, subject, validUntil);
  }

  // Requires exactly the same class, so a subclass instance never equals a Credential. Language
  // sets compare as sets, so {ENG, CES} equals {CES, ENG} whatever the order.
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Credential credential = (Credential) o;
    return Objects.equals(accentColor, credential.accentColor) && Objects.equals(additionalNote, credential.additionalNote) && Objects.equals(id, credential.id) && Objects.equals(identifier, credential.identifier) && Objects.equals(issued, credential.issued) && Objects.equals(language, credential.language) && Objects.equals(learningAchievement, credential.learningAchievement) && Objects.equals(legislationReference, credential.legislationReference) && Objects.equals(revoked, credential.revoked) && Objects.equals(subject, credential.subject) && Objects.equals(validUntil, credential.validUntil);
  }

  // Builds a multi-line dump with one line per field, passing each value through toIndentedString
  // so that the lines of a nested object's own toString sit indented under this one.
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Credential {\n");
    // Object's toString gives the class name, an at sign and hashCode in hexadecimal; because
    // hashCode is overridden, this line changes whenever any field changes.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    accentColor: ").append(toIndentedString(accentColor)).append("\n");
    sb.append("    additionalNote: ").append(toIndentedString(additionalNote)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    identifier: ").append(toIndentedString(identifier)).append("\n");
    sb.append("    issued: ").append(toIndentedString(issued)).append("\n");
    sb.append("    language: ").append(toIndentedString(language)).append("\n");
    sb.append("    learningAchievement: ").append(toIndentedString(learningAchievement)).append("\n");
    sb.append("    legislationReference: ").append(toIndentedString(legislationReference)).append("\n");
    sb.append("    revoked: ").append(toIndentedString(revoked)).append("\n");
    sb.append("    subject: ").append(toIndentedString(subject)).append("\n");
    sb.append("    validUntil: ").append(toIndentedString(validUntil)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null values print as the text null instead of failing on the toString call.
    if (o == null) {
      return "null";
    }
    // Turns each line break into a line break plus four spaces, so a nested value printed over
    // three lines keeps its first line in place and shifts the other two right by four spaces.
    return o.toString().replace("\n", "\n    ");
  }

}
