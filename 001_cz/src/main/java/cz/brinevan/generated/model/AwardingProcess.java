/*
 * Holds who awarded a credential and on which date, as a plain bean whose fluent methods set one
 * field and return this so that calls can be chained. Both the fluent method and the setter for
 * the list store the given reference as is, without copying it.
 */
package cz.brinevan.generated.model;

import java.time.LocalDate;
import java.util.List;

/**
 * Awarding process - who awarded a credential and when.
 */
public class AwardingProcess {
  private List<AwardingBodyItem> awardingBody;
  private LocalDate awardingDate;

  public AwardingProcess awardingBody(List<AwardingBodyItem> awardingBody) {
    this.awardingBody = awardingBody;
    return this;
  }

  public AwardingProcess awardingDate(LocalDate awardingDate) {
    this.awardingDate = awardingDate;
    return this;
  }

  public List<AwardingBodyItem> getAwardingBody() {
    return awardingBody;
  }

  public LocalDate getAwardingDate() {
    return awardingDate;
  }

  public void setAwardingBody(List<AwardingBodyItem> awardingBody) {
    this.awardingBody = awardingBody;
  }

  public void setAwardingDate(LocalDate awardingDate) {
    this.awardingDate = awardingDate;
  }
}
