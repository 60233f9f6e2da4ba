/*
 * Holds a synchronisation status made of a state string and two flags: whether the sync is waiting
 * for changes and whether the scan is complete. The only constructor requires all three values,
 * and each setter can change one afterwards.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration.model;

public class SyncStatusXO {
  private String state;

  private boolean waitingForChanges;

  private boolean scanComplete;

  public SyncStatusXO(final String state, final boolean waitingForChanges, final boolean scanComplete) {
    this.state = state;
    this.waitingForChanges = waitingForChanges;
    this.scanComplete = scanComplete;
  }

  public String getState() {
    return state;
  }

  public void setState(final String state) {
    this.state = state;
  }

  public boolean isWaitingForChanges() {
    return waitingForChanges;
  }

  public void setWaitingForChanges(final boolean waitingForChanges) {
    this.waitingForChanges = waitingForChanges;
  }

  public boolean isScanComplete() {
    return scanComplete;
  }

  public void setScanComplete(final boolean scanComplete) {
    this.scanComplete = scanComplete;
  }

  /**
   * Quotes the state, so a null state prints as state='null', while the two flags print as true or
   * false.
   */
  @Override
  public String toString() {
    return "SyncStatusXO{" +
        "state='" + state + '\'' +
        ", waitingForChanges=" + waitingForChanges +
        ", scanComplete=" + scanComplete +
        '}';
  }
}
