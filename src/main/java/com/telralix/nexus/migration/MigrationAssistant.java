/*
 * Runs a repository migration in three phases, fed by an upgrade agent. connect fetches the
 * agent's repository list, and configure builds a plan with one Step for each phase and
 * repository. prepare, sync and finish each queue work on a single daemon worker thread, which
 * updates those steps as it goes. Because there is only one worker thread, queued phases never
 * overlap, and a later phase waits for the earlier ones, including the open-ended sync loop.
 * Synchronized methods guard the connection and plan fields, while the worker and status readers
 * share volatile and atomic flags. abort replaces the worker; cancel and done clear everything.
 */
package com.telralix.nexus.migration;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import com.telralix.nexus.api.extdirect.selfhosted.migration.model.RepositoryConfigurationXO;
import com.telralix.nexus.api.extdirect.selfhosted.migration.model.SyncStatusXO;
import com.telralix.nexus.migration.agent.AgentClient;
import com.telralix.nexus.migration.plan.Step;
import com.telralix.nexus.migration.repository.IngestMethod;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.common.util.concurrent.Uninterruptibles;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkState;
import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

/**
 * Moves repositories from Nexus 2 into this manager's work folder; the phases run in the order they were asked for.
 */
public class MigrationAssistant
{
  /**
   * Steps are laid out one block per phase in this order, each block holding one step per
   * repository in configuration order.
   */
  private static final List<String> PHASES = List.of(Step.PREPARE, Step.SYNC, Step.FINISH);

  private final Path workDirectory;

  /**
   * Not final because abort replaces it: an executor that has been shut down accepts no more
   * tasks.
   */
  private ExecutorService executor = newExecutor();

  private AgentClient client;

  /**
   * Maps each repository name to its storage path on the agent's side, taken from the last
   * successful connect; ingest resolves source files against it.
   */
  private Map<String, Path> agentRepositories;

  private List<RepositoryConfigurationXO> repositories = List.of();

  private List<Step> steps = List.of();

  /**
   * Only reset clears it, so after an abort cancel stays refused and done is the way out.
   */
  private boolean prepareRequested;

  /**
   * Written by the sync worker and by abort, and read by status calls on other threads without the
   * lock.
   */
  private volatile String syncState = Step.PENDING;

  private volatile boolean scanComplete;

  /**
   * True while the sync loop keeps rescanning for changes; stopWaiting, abort and a sync failure
   * clear it.
   */
  private final AtomicBoolean waitingForChanges = new AtomicBoolean();

  public MigrationAssistant(final Path workDirectory) {
    this.workDirectory = workDirectory;
  }

  public synchronized void connect(final String url, final String accessToken, final int fetchSize,
                                   final boolean useTrustStoreForUrl)
  {
    // With 0, getContent would treat every empty page as full and never stop.
    checkArgument(fetchSize > 0, "fetchSize must be at least 1");
    AgentClient agent = new AgentClient(url, accessToken, fetchSize, useTrustStoreForUrl);
    try {
      // The client is assigned only after the list has arrived, so a failed connect leaves the
      // previous connection in place.
      agentRepositories = agent.getRepositories();
    }
    catch (IOException e) {
      // Rethrown unchecked because this method declares no IOException; an agent refusal such as
      // 401 arrives this way.
      throw new UncheckedIOException(e);
    }
    client = agent;
  }

  public synchronized List<Step> configure(final List<RepositoryConfigurationXO> configurations) {
    checkState(client != null, "Not connected");
    List<Step> plan = new ArrayList<>();
    // For repositories a and b, the plan reads prepare-a, prepare-b, sync-a, sync-b, finish-a,
    // finish-b, and phase() relies on this layout.
    for (String phase : PHASES) {
      for (RepositoryConfigurationXO configuration : configurations) {
        String repository = configuration.getRepository();
        // The check runs before repositories and steps are assigned, so an unknown name throws
        // IllegalArgumentException and leaves the old plan untouched.
        checkArgument(agentRepositories.containsKey(repository), "Nexus 2 has no repository %s", repository);
        String name = phase.toLowerCase(Locale.ROOT);
        // The id joins the lower-case phase name to the repository with a hyphen, as in
        // sync-linked; the display name uses a space instead.
        plan.add(new Step(name + "-" + repository, name + " " + repository, phase));
      }
    }
    repositories = configurations;
    return steps = plan;
  }

  public synchronized List<Step> getSteps() {
    return steps;
  }

  public synchronized void prepare() {
    // Set before the work is queued, so cancel is refused even if preparing has not started yet or
    // fails.
    prepareRequested = true;
    runEach(Step.PREPARE, (configuration, step) -> {
      // Writes, or overwrites, work/repositories/<repository>.properties with the data store, blob
      // store and ingest method on one line each.
      Path properties = workDirectory.resolve("repositories").resolve(configuration.getRepository() + ".properties");
      Files.createDirectories(properties.getParent());
      Files.write(properties, List.of("dataStore=" + configuration.getDataStore(),
          "blobStore=" + configuration.getBlobStore(), "ingestMethod=" + configuration.getIngestMethod()));
      Files.createDirectories(blobFolder(configuration));
    });
  }

  public synchronized void sync() {
    // Read once under the lock; configure and reset assign new lists rather than change these, so
    // the task keeps iterating the plan it was started with.
    List<RepositoryConfigurationXO> configurations = repositories;
    List<Step> syncSteps = phase(Step.SYNC);
    executor.execute(() -> {
      syncState = Step.RUNNING;
      syncSteps.forEach(step -> step.update(Step.RUNNING, 0f, null));
      // Declared outside the try so the failure handler knows which repository's step to mark.
      int i = 0;
      try {
        do {
          for (i = 0; i < configurations.size(); i++) {
            ingest(configurations.get(i), syncSteps.get(i));
          }
          // Only the first finished pass turns waiting on; after that, the flag is left to
          // stopWaiting, abort and failures.
          if (!scanComplete) {
            scanComplete = true;
            waitingForChanges.set(true);
          }
          // An interrupt from abort ends the loop here, or inside ingest, through the
          // InterruptedException branch.
          Thread.sleep(1000);
        }
        while (waitingForChanges.get());
        // Each step keeps its last status text, such as 3 of 3 files, while being set complete.
        syncSteps.forEach(step -> step.update(Step.DONE, 1f, step.getStatus()));
        syncState = Step.DONE;
      }
      catch (InterruptedException e) {
        // aborted: abort() marks the steps
      }
      catch (Exception e) {
        // Only the failing repository's step is marked FAILED, keeping its progress and taking the
        // exception message as its status.
        syncSteps.get(i).update(Step.FAILED, syncSteps.get(i).getComplete(), e.getMessage());
        syncState = Step.FAILED;
        waitingForChanges.set(false);
      }
    });
  }

  public SyncStatusXO getSyncStatus() {
    return new SyncStatusXO(syncState, waitingForChanges.get(), scanComplete);
  }

  public boolean stopWaiting() {
    // Returns whether the sync was waiting. Once the first pass is done, clearing the flag ends
    // the loop after the current pass and its pause; a call made earlier returns false.
    return waitingForChanges.getAndSet(false);
  }

  public synchronized void finish() {
    runEach(Step.FINISH, this::ingest);
  }

  public synchronized void cancel() {
    // Refused once prepare was asked for, even after an abort.
    checkState(!prepareRequested, "Prepare was asked for");
    reset();
  }

  public synchronized void abort() {
    // shutdownNow interrupts the running task and drops any queued ones; the wait below makes sure
    // the worker has stopped writing to steps before they are marked.
    executor.shutdownNow();
    Uninterruptibles.awaitTerminationUninterruptibly(executor);
    executor = newExecutor();
    // Steps still PENDING are aborted too: with one repository whose prepare finished and whose
    // sync was running, the states read DONE, ABORTED, ABORTED.
    steps.stream().filter(step -> !Step.DONE.equals(step.getState()))
        .forEach(step -> step.update(Step.ABORTED, step.getComplete(), step.getStatus()));
    // A sync that had already finished keeps DONE.
    if (!Step.DONE.equals(syncState)) {
      syncState = Step.ABORTED;
    }
    waitingForChanges.set(false);
  }

  public synchronized void done() {
    // FAILED and ABORTED steps do not block, and an empty plan passes.
    checkState(steps.stream().map(Step::getState).noneMatch(List.of(Step.PENDING, Step.RUNNING)::contains),
        "The migration is still running");
    reset();
  }

  private void reset() {
    client = null;
    agentRepositories = null;
    repositories = List.of();
    steps = List.of();
    prepareRequested = false;
    syncState = Step.PENDING;
    scanComplete = false;
    waitingForChanges.set(false);
  }

  private List<Step> phase(final String phase) {
    // Start of the phase's block: with 3 repositories, SYNC starts at 1 * 3 = 3 and covers steps 3
    // to 5; before configure, both bounds are 0 and the view is empty.
    int index = PHASES.indexOf(phase) * repositories.size();
    return steps.subList(index, index + repositories.size());
  }

  private void runEach(final String phase, final RepositoryWork work) {
    List<RepositoryConfigurationXO> configurations = repositories;
    List<Step> phaseSteps = phase(phase);
    executor.execute(() -> {
      // Repositories run one after another; the first failure marks its step FAILED and ends the
      // task, leaving the remaining steps PENDING.
      for (int i = 0; i < configurations.size(); i++) {
        Step step = phaseSteps.get(i);
        step.update(Step.RUNNING, 0f, null);
        try {
          work.run(configurations.get(i), step);
        }
        catch (Exception e) {
          step.update(Step.FAILED, step.getComplete(), e.getMessage());
          return;
        }
        step.update(Step.DONE, 1f, step.getStatus());
      }
    });
  }

  /**
   * Ingests each file of the repository that is new or whose lastModified changed.
   */
  private void ingest(final RepositoryConfigurationXO configuration, final Step step)
      throws IOException, InterruptedException
  {
    String repository = configuration.getRepository();
    IngestMethod method = configuration.getIngestMethod();
    // Maps each relative path to its last-modified time in milliseconds, as the agent reports it,
    // kept in the agent's order.
    Map<String, Long> content = client.getContent(repository);
    Path sources = agentRepositories.get(repository);
    Path targets = blobFolder(configuration);
    int done = 0;
    for (Map.Entry<String, Long> file : content.entrySet()) {
      // Checked for every file, so an abort stops a long pass quickly; interrupted() also clears
      // the flag, and the thrown exception carries the interrupt on instead.
      if (Thread.interrupted()) {
        throw new InterruptedException();
      }
      Path source = sources.resolve(file.getKey());
      Path target = targets.resolve(file.getKey());
      // A file is skipped when its target exists with exactly the reported time; COPY and DOWNLOAD
      // stamp that time below, so unchanged files are skipped on every later pass.
      if (!Files.exists(target) || Files.getLastModifiedTime(target).toMillis() != file.getValue()) {
        Files.createDirectories(target.getParent());
        switch (method) {
          case HARD_LINK -> {
            // createLink refuses a target that already exists, so any older link or file is
            // removed first.
            Files.deleteIfExists(target);
            Files.createLink(target, source);
          }
          case COPY -> Files.copy(source, target, REPLACE_EXISTING);
          case DOWNLOAD -> {
            try (InputStream in = client.openContent(repository, file.getKey())) {
              Files.copy(in, target, REPLACE_EXISTING);
            }
          }
        }
        // A hard link shares its modification time with the source, so setting it here would
        // change the source file as well.
        if (method != IngestMethod.HARD_LINK) {
          Files.setLastModifiedTime(target, FileTime.fromMillis(file.getValue()));
        }
      }
      // Skipped files count too: after the third of four files, progress is 0.75 and the status
      // reads 3 of 4 files; an empty repository never updates the step.
      done++;
      step.update(Step.RUNNING, (float) done / content.size(), done + " of " + content.size() + " files");
    }
  }

  private Path blobFolder(final RepositoryConfigurationXO configuration) {
    // Resolves to work/blobs/<blob store>/<repository>, for example blobs/b/downloaded.
    return workDirectory.resolve("blobs").resolve(configuration.getBlobStore()).resolve(configuration.getRepository());
  }

  private static ExecutorService newExecutor() {
    // A daemon thread, so a worker still in the sync loop does not keep the JVM alive; the single
    // thread runs tasks strictly in the order they were submitted.
    return Executors.newSingleThreadExecutor(new ThreadFactoryBuilder().setDaemon(true).build());
  }

  private interface RepositoryWork
  {
    void run(RepositoryConfigurationXO configuration, Step step) throws IOException, InterruptedException;
  }
}
