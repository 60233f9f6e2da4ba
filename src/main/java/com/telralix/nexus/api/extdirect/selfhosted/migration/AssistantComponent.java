/*
 * Puts every migration call behind two metrics wrappers before it reaches MigrationAssistant. Each
 * public method packs its receiver, its arguments and a JoinPoint built from one of the shared
 * static parts into an object array, wraps that in a closure and hands it to timed. Per method,
 * one static companion passes the same values on to exceptionMetered, and another does the real
 * work on the injected MigrationAssistant, turning plan steps into StepXO where a list is
 * returned. The component keeps no state beyond that assistant, so every rule on call order is
 * checked there.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration;

import java.util.List;

import com.telralix.nexus.api.extdirect.selfhosted.migration.model.ConfigurationXO;
import com.telralix.nexus.api.extdirect.selfhosted.migration.model.StepXO;
import com.telralix.nexus.api.extdirect.selfhosted.migration.model.SyncStatusXO;
import com.telralix.nexus.migration.MigrationAssistant;
import com.telralix.nexus.migration.plan.Step;

import com.codahale.metrics.annotation.ExceptionMetered;
import com.codahale.metrics.annotation.Timed;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import stubs.MetricsAspect;

import static java.util.stream.Collectors.toList;

/**
 * The upgrade assistant's ExtDirect component, as the AspectJ weaver gives it.
 */
@SuppressWarnings("unchecked")
public class AssistantComponent
{
  /**
   * Shared by every static part below; staticPart reads it during class initialisation, which
   * works only because this field is declared, and so initialised, before them.
   */
  private static final Factory ajc$factory = new Factory("AssistantComponent.java", AssistantComponent.class);

  /**
   * One static part per public method, built once at class load and reused on every call.
   */
  private static final JoinPoint.StaticPart ajc$tjp_0 = staticPart("status"),
      ajc$tjp_1 = staticPart("connect"),
      ajc$tjp_2 = staticPart("configure"),
      ajc$tjp_3 = staticPart("prepare"),
      ajc$tjp_4 = staticPart("sync"),
      ajc$tjp_5 = staticPart("syncStatus"),
      ajc$tjp_6 = staticPart("stopWaiting"),
      ajc$tjp_7 = staticPart("finish"),
      ajc$tjp_8 = staticPart("cancel"),
      ajc$tjp_9 = staticPart("abort"),
      ajc$tjp_10 = staticPart("done");

  private final MigrationAssistant migrationAssistant;

  public AssistantComponent(final MigrationAssistant migrationAssistant) {
    this.migrationAssistant = migrationAssistant;
  }

  /**
   * Describes execution of the named method of this class; the parameter, exception and return
   * type parts of the signature are left empty.
   */
  private static JoinPoint.StaticPart staticPart(final String method) {
    return ajc$factory.makeSJP(JoinPoint.METHOD_EXECUTION,
        ajc$factory.makeMethodSig("1", method, AssistantComponent.class.getName(), "", "", "", ""), 0);
  }

  /**
   * Links the closure to its join point and passes it to MetricsAspect's timed method; the Object
   * that comes back is cast to whatever the caller expects, so a wrong type shows up as a
   * ClassCastException at the call site, and void callers ignore it.
   */
  private static <T> T timed(final AroundClosure closure) {
    return (T) MetricsAspect.aspectOf().timed(closure.linkClosureAndJoinPoint(69648));
  }

  /**
   * Same as timed, but through exceptionMetered; only the static companions of the public methods
   * call this one.
   */
  private static <T> T exceptionMetered(final AroundClosure closure) {
    return (T) MetricsAspect.aspectOf().exceptionMetered(closure.linkClosureAndJoinPoint(69648));
  }

  /**
   * Converts each plan step to its transfer object in plan order; an empty plan gives an empty
   * list.
   */
  private static List<StepXO> toXO(final List<Step> steps) {
    return steps.stream().map(StepXO::new).collect(toList());
  }

  @Timed @ExceptionMetered
  public List<StepXO> status() {
    // status takes no arguments, so its join point carries none; the closure gets this component
    // and that join point.
    return timed(new AssistantComponent$AjcClosure3(new Object[]{this, Factory.makeJP(ajc$tjp_0, this, this)}));
  }

  static final List<StepXO> status_aroundBody0(final AssistantComponent ajc$this, final JoinPoint jp) {
    // The plan is empty until configure succeeds and again after cancel or done.
    return toXO(ajc$this.migrationAssistant.getSteps());
  }

  static final List<StepXO> status_aroundBody2(final AssistantComponent ajc$this, final JoinPoint jp) {
    // Wraps the same receiver and join point in another closure, this time for exceptionMetered.
    return exceptionMetered(new AssistantComponent$AjcClosure1(new Object[]{ajc$this, jp}));
  }

  @Timed @ExceptionMetered
  public void connect(final String url, final String accessToken, final int fetchSize,
                      final Boolean useTrustStoreForUrl)
  {
    // fetchSize is boxed so the join point can carry it as an Object; args[2] is then reused for
    // the closure rather than boxed a second time.
    Object[] args = {url, accessToken, Conversions.intObject(fetchSize), useTrustStoreForUrl};
    JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, args);
    timed(new AssistantComponent$AjcClosure7(new Object[]{this, url, accessToken, args[2], useTrustStoreForUrl, jp}));
  }

  static final void connect_aroundBody4(final AssistantComponent ajc$this, final String url, final String accessToken,
                                        final int fetchSize, final Boolean useTrustStoreForUrl, final JoinPoint jp)
  {
    // Only TRUE turns the trust-store option on; null counts as false, just like FALSE, so a
    // caller that passes null, as the test helper does, gets false.
    ajc$this.migrationAssistant.connect(url, accessToken, fetchSize, Boolean.TRUE.equals(useTrustStoreForUrl));
  }

  static final void connect_aroundBody6(final AssistantComponent ajc$this, final String url, final String accessToken,
                                        final int fetchSize, final Boolean useTrustStoreForUrl, final JoinPoint jp)
  {
    // This companion receives fetchSize as a primitive int, so it is boxed again for the closure
    // array.
    exceptionMetered(new AssistantComponent$AjcClosure5(
        new Object[]{ajc$this, url, accessToken, Conversions.intObject(fetchSize), useTrustStoreForUrl, jp}));
  }

  @Timed @ExceptionMetered
  public List<StepXO> configure(final ConfigurationXO configuration) {
    // The configuration is the join point's only argument.
    JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, configuration);
    return timed(new AssistantComponent$AjcClosure11(new Object[]{this, configuration, jp}));
  }

  static final List<StepXO> configure_aroundBody8(final AssistantComponent ajc$this,
                                                  final ConfigurationXO configuration, final JoinPoint jp)
  {
    // Only the repository list is passed on; the assistant refuses the call when no connect has
    // succeeded or a listed repository is unknown to the agent, and in either case keeps the
    // previous plan.
    return toXO(ajc$this.migrationAssistant.configure(configuration.getRepositories()));
  }

  static final List<StepXO> configure_aroundBody10(final AssistantComponent ajc$this,
                                                   final ConfigurationXO configuration, final JoinPoint jp)
  {
    return exceptionMetered(new AssistantComponent$AjcClosure9(new Object[]{ajc$this, configuration, jp}));
  }

  @Timed @ExceptionMetered
  public void prepare() {
    timed(new AssistantComponent$AjcClosure15(new Object[]{this, Factory.makeJP(ajc$tjp_3, this, this)}));
  }

  static final void prepare_aroundBody12(final AssistantComponent ajc$this, final JoinPoint jp) {
    // Returns once the work is queued on the assistant's single worker thread; progress appears in
    // later status calls.
    ajc$this.migrationAssistant.prepare();
  }

  static final void prepare_aroundBody14(final AssistantComponent ajc$this, final JoinPoint jp) {
    exceptionMetered(new AssistantComponent$AjcClosure13(new Object[]{ajc$this, jp}));
  }

  @Timed @ExceptionMetered
  public void sync() {
    timed(new AssistantComponent$AjcClosure19(new Object[]{this, Factory.makeJP(ajc$tjp_4, this, this)}));
  }

  static final void sync_aroundBody16(final AssistantComponent ajc$this, final JoinPoint jp) {
    // Also returns once queued; the sync keeps rescanning until stopWaiting, abort or a failure
    // ends it.
    ajc$this.migrationAssistant.sync();
  }

  static final void sync_aroundBody18(final AssistantComponent ajc$this, final JoinPoint jp) {
    exceptionMetered(new AssistantComponent$AjcClosure17(new Object[]{ajc$this, jp}));
  }

  @Timed @ExceptionMetered
  public SyncStatusXO syncStatus() {
    return timed(new AssistantComponent$AjcClosure23(new Object[]{this, Factory.makeJP(ajc$tjp_5, this, this)}));
  }

  static final SyncStatusXO syncStatus_aroundBody20(final AssistantComponent ajc$this, final JoinPoint jp) {
    // The assistant reads this without taking its lock, so the call does not wait for a
    // synchronized call in progress.
    return ajc$this.migrationAssistant.getSyncStatus();
  }

  static final SyncStatusXO syncStatus_aroundBody22(final AssistantComponent ajc$this, final JoinPoint jp) {
    return exceptionMetered(new AssistantComponent$AjcClosure21(new Object[]{ajc$this, jp}));
  }

  @Timed @ExceptionMetered
  public boolean stopWaiting() {
    // Unboxes the Object that timed returns back to a boolean.
    return Conversions.booleanValue(timed(
        new AssistantComponent$AjcClosure27(new Object[]{this, Factory.makeJP(ajc$tjp_6, this, this)})));
  }

  static final boolean stopWaiting_aroundBody24(final AssistantComponent ajc$this, final JoinPoint jp) {
    // True only when the sync was waiting for changes; the flag is cleared in every case.
    return ajc$this.migrationAssistant.stopWaiting();
  }

  static final boolean stopWaiting_aroundBody26(final AssistantComponent ajc$this, final JoinPoint jp) {
    return Conversions.booleanValue(exceptionMetered(new AssistantComponent$AjcClosure25(new Object[]{ajc$this, jp})));
  }

  @Timed @ExceptionMetered
  public void finish() {
    timed(new AssistantComponent$AjcClosure31(new Object[]{this, Factory.makeJP(ajc$tjp_7, this, this)}));
  }

  static final void finish_aroundBody28(final AssistantComponent ajc$this, final JoinPoint jp) {
    // Queued behind any sync, so the final ingest starts only after the sync loop has ended.
    ajc$this.migrationAssistant.finish();
  }

  static final void finish_aroundBody30(final AssistantComponent ajc$this, final JoinPoint jp) {
    exceptionMetered(new AssistantComponent$AjcClosure29(new Object[]{ajc$this, jp}));
  }

  @Timed @ExceptionMetered
  public void cancel() {
    timed(new AssistantComponent$AjcClosure35(new Object[]{this, Factory.makeJP(ajc$tjp_8, this, this)}));
  }

  static final void cancel_aroundBody32(final AssistantComponent ajc$this, final JoinPoint jp) {
    // Throws IllegalStateException once prepare has been called; otherwise clears the connection
    // and the plan.
    ajc$this.migrationAssistant.cancel();
  }

  static final void cancel_aroundBody34(final AssistantComponent ajc$this, final JoinPoint jp) {
    exceptionMetered(new AssistantComponent$AjcClosure33(new Object[]{ajc$this, jp}));
  }

  @Timed @ExceptionMetered
  public void abort() {
    timed(new AssistantComponent$AjcClosure39(new Object[]{this, Factory.makeJP(ajc$tjp_9, this, this)}));
  }

  static final void abort_aroundBody36(final AssistantComponent ajc$this, final JoinPoint jp) {
    // Interrupts whatever phase is running and marks every step not yet DONE as ABORTED, including
    // steps that never started.
    ajc$this.migrationAssistant.abort();
  }

  static final void abort_aroundBody38(final AssistantComponent ajc$this, final JoinPoint jp) {
    exceptionMetered(new AssistantComponent$AjcClosure37(new Object[]{ajc$this, jp}));
  }

  @Timed @ExceptionMetered
  public void done() {
    timed(new AssistantComponent$AjcClosure43(new Object[]{this, Factory.makeJP(ajc$tjp_10, this, this)}));
  }

  static final void done_aroundBody40(final AssistantComponent ajc$this, final JoinPoint jp) {
    // Throws IllegalStateException while any step is PENDING or RUNNING; otherwise clears the
    // connection and the plan.
    ajc$this.migrationAssistant.done();
  }

  static final void done_aroundBody42(final AssistantComponent ajc$this, final JoinPoint jp) {
    exceptionMetered(new AssistantComponent$AjcClosure41(new Object[]{ajc$this, jp}));
  }
}
