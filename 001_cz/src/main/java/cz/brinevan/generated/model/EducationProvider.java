package cz.brinevan.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.time.LocalDate;

/**
 * An organisation that provides education, given as an object where an awarding body is
 * expected. It has the properties of EducationProviderAllOfSubOrganisationOf.
 */
@JsonTypeName("EducationProvider")
public class EducationProvider extends EducationProviderAllOfSubOrganisationOf implements AwardingBodyItem {

  public EducationProvider() {
  }

  // Jackson does not inherit the parent's creator, so modified (which has no setter) is taken here.
  @JsonCreator
  public EducationProvider(
    @JsonProperty(JSON_PROPERTY_MODIFIED) LocalDate modified
  ) {
    super(modified);
  }
}
