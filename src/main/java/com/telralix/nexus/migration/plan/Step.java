/*
 * Holds one plan entry's fixed identity and its changing progress. The worker thread writes state,
 * fraction complete and status text through update, while request threads read them through the
 * getters, so the changing fields are volatile. The first group of constants names phases and the
 * second names states.
 */
package com.telralix.nexus.migration.plan;

/**
 * One step of the migration plan: one repository in one phase.
 */
public class Step
{
  public static final String PREPARE = "PREPARE", SYNC = "SYNC", FINISH = "FINISH";

  public static final String PENDING = "PENDING", RUNNING = "RUNNING", DONE = "DONE", FAILED = "FAILED",
      ABORTED = "ABORTED";

  private final String id;

  private final String name;

  private final String phase;

  private volatile String state = PENDING;

  /**
   * Fraction done, from 0 to 1.
   */
  private volatile Float complete = 0f;

  private volatile String status;

  public Step(final String id, final String name, final String phase) {
    this.id = id;
    this.name = name;
    this.phase = phase;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getState() {
    return state;
  }

  public Float getComplete() {
    return complete;
  }

  public String getStatus() {
    return status;
  }

  public String getPhase() {
    return phase;
  }

  public void update(final String state, final Float complete, final String status) {
    this.state = state;
    this.complete = complete;
    this.status = status;
  }
}
