/*
 * Copies six values from a migration plan Step into a read-only object. The values are read once,
 * in the constructor, and exposed only through getters. Because the fields are final and there are
 * no setters, later changes to the Step are not reflected here.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration.model;

import com.google.common.base.Preconditions;
import com.telralix.nexus.migration.plan.Step;

public class StepXO
{
  private final String id;

  private final String name;

  private final String state;

  /**
   * Boxed Float, so it can be null if the step reports no completion value; toString prints it
   * without quotes.
   */
  private final Float complete;

  private final String status;

  private final String phase;

  public StepXO(final Step step) {
    // Fails fast with a NullPointerException carrying this message, before any getter is called on
    // the step.
    Preconditions.checkNotNull(step, "step cannot be null");
    this.id = step.getId();
    this.name = step.getName();
    this.state = step.getState();
    this.complete = step.getComplete();
    this.status = step.getStatus();
    this.phase = step.getPhase();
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

  @Override
  public String toString() {
    return "StepXO{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", state='" + state + '\'' +
        ", complete=" + complete +
        ", status='" + status + '\'' +
        ", phase='" + phase + '\'' +
        '}';
  }

}
