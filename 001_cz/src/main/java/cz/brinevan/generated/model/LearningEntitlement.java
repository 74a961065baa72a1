package cz.brinevan.generated.model;

/**
 * Learning entitlement - what a learning achievement entitles its holder to, and who awarded it.
 */
public class LearningEntitlement {
  private LearningEntitlementAwardingProcess awardingProcess;

  /**
   * Fluent form of setAwardingProcess; returns this so calls can be chained.
   */
  public LearningEntitlement awardingProcess(LearningEntitlementAwardingProcess awardingProcess) {
    this.awardingProcess = awardingProcess;
    return this;
  }

  public LearningEntitlementAwardingProcess getAwardingProcess() {
    return awardingProcess;
  }

  public void setAwardingProcess(LearningEntitlementAwardingProcess awardingProcess) {
    this.awardingProcess = awardingProcess;
  }
}
