/*
 * Wraps a three-letter country code string so that Jackson writes the bare string through getValue
 * and reads it back through fromValue. equals, hashCode and toString all depend only on that
 * wrapped value.
 */
package cz.brinevan.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Objects;

/**
 * Three-letter country code (e.g. "CZE"), written to JSON as the bare string.
 */
public class Alpha3CountryCode {
  private final String value;

  public Alpha3CountryCode(String value) {
    this.value = value;
  }

  @JsonValue
  public String getValue() {
    return value;
  }

  @JsonCreator
  public static Alpha3CountryCode fromValue(String value) {
    // A JSON null gives no wrapper at all, rather than a wrapper holding null.
    return value == null ? null : new Alpha3CountryCode(value);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass is compared rather than using instanceof, so a subclass instance never equals a
    // plain one.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    return Objects.equals(value, ((Alpha3CountryCode) o).value);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(value);
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
