/*
 * Runs the component end to end against a local agent HTTP server that serves a temporary storage
 * folder. There is one repository folder per ingest method, each holding a file whose name
 * contains a space, a hash and a percent sign to exercise URL encoding. The first test migrates
 * all three repositories while changing and adding files during the sync's waiting loop. The
 * second works through refused calls, cancel, abort and a sync failure, observing worker progress
 * by polling.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.telralix.nexus.api.extdirect.selfhosted.migration.model.StepXO;
import com.telralix.nexus.migration.MigrationAssistant;

import com.sun.net.httpserver.HttpServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import stubs.AgentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static stubs.UpgradeExample.configuration;

public class AssistantComponentTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private Path storage;

  private Path work;

  private HttpServer agent;

  private AssistantComponent assistant;

  @Before
  public void setUp() throws IOException {
    storage = folder.newFolder().toPath();
    for (String repository : List.of("linked", "copied", "downloaded")) {
      write(storage.resolve(repository + "/org/a 1#%.jar"), repository);
    }
    agent = AgentServer.start(0, "secret", storage);
    work = folder.newFolder().toPath();
    assistant = new AssistantComponent(new MigrationAssistant(work));
  }

  @After
  public void tearDown() {
    agent.stop(0);
  }

  @Test
  public void migratesByEachIngestMethodAndPicksUpChanges() throws Exception {
    connect("secret", 1);
    // Index 3 is the first SYNC step, because the three repositories fill PREPARE steps 0 to 2.
    assertEquals("sync-linked", assistant.configure(
        configuration("linked:a:HARD_LINK", "copied:a:COPY", "downloaded:b:DOWNLOAD")).get(3).getId());
    assistant.prepare();
    assistant.sync();
    // Files change only after the first full pass, so the sync loop is already waiting and a later
    // pass has to find them.
    await(() -> assistant.syncStatus().isScanComplete());
    Path changed = write(storage.resolve("downloaded/org/a 1#%.jar"), "changed");
    // Moving the time 10 seconds ahead makes it differ from the time the first pass stamped on the
    // downloaded copy.
    changed.toFile().setLastModified(changed.toFile().lastModified() + 10_000);
    Path added = write(storage.resolve("linked/org/a-2.jar"), "added");
    Path downloaded = work.resolve("blobs/b/downloaded/org/a 1#%.jar");
    await(() -> downloaded.toFile().lastModified() == changed.toFile().lastModified() && Files.exists(added));
    // True because the loop was still waiting; the sync then ends, which lets the queued finish
    // run.
    assertTrue(assistant.stopWaiting());
    assistant.finish();
    await(() -> assistant.status().stream().allMatch(step -> step.getState().equals("DONE")));
    assertEquals("changed", Files.readString(downloaded));
    // The added file arrived as a hard link, so both paths name the same file.
    assertTrue(Files.isSameFile(added, work.resolve("blobs/a/linked/org/a-2.jar")));
    assertEquals("copied", Files.readString(work.resolve("blobs/a/copied/org/a 1#%.jar")));
    assertEquals("dataStore=nexus\nblobStore=b\ningestMethod=DOWNLOAD\n",
        Files.readString(work.resolve("repositories/downloaded.properties")));
    assertEquals("DONE", assistant.syncStatus().getState());
    assistant.done();
  }

  @Test
  public void refusesCallsOutOfOrderAbortsAndFails() throws Exception {
    assertThrows(IllegalStateException.class, () -> assistant.configure(configuration("copied:a:COPY")));
    // The wrong token is answered with 401, which reaches the caller wrapped in
    // UncheckedIOException.
    assertTrue(assertThrows(UncheckedIOException.class, () -> connect("wrong", 10)).getMessage().contains("401"));
    assertThrows(IllegalArgumentException.class, () -> connect("secret", 0));
    connect("secret", 10);
    assertThrows(IllegalArgumentException.class, () -> assistant.configure(configuration("missing:a:COPY")));
    assistant.configure(configuration("copied:a:COPY"));
    assistant.cancel();
    // cancel before prepare empties the plan.
    assertTrue(assistant.status().isEmpty());
    connect("secret", 10);
    assistant.configure(configuration("copied:a:COPY"));
    assistant.prepare();
    assertThrows(IllegalStateException.class, assistant::cancel);
    assistant.sync();
    await(() -> assistant.syncStatus().isWaitingForChanges());
    // Refused because the sync step is still RUNNING and the finish step is PENDING.
    assertThrows(IllegalStateException.class, assistant::done);
    assistant.abort();
    // Prepare had finished, while the running sync and the never-started finish were both aborted.
    assertEquals(List.of("DONE", "ABORTED", "ABORTED"), assistant.status().stream().map(StepXO::getState).toList());
    assistant.done();
    // A regular file where the linked repository's org directory belongs makes createDirectories
    // fail during sync.
    write(work.resolve("blobs/a/linked/org"), "");
    connect("secret", 10);
    assistant.configure(configuration("copied:a:COPY", "linked:a:COPY"));
    assistant.sync();
    await(() -> assistant.syncStatus().getState().equals("FAILED"));
    // Step 3 is sync-linked: two repositories put PREPARE at 0 and 1 and SYNC at 2 and 3.
    assertEquals("FAILED", assistant.status().get(3).getState());
  }

  private void connect(final String accessToken, final int fetchSize) {
    // Passes null for the trust-store option, which the component treats as false.
    assistant.connect("http://127.0.0.1:" + agent.getAddress().getPort(), accessToken, fetchSize, null);
  }

  private static Path write(final Path file, final String text) throws IOException {
    Files.createDirectories(file.getParent());
    return Files.writeString(file, text);
  }

  private static void await(final BooleanSupplier condition) throws InterruptedException {
    // Polls up to 100 times at 100 ms intervals, about ten seconds in all, then fails if the
    // condition still does not hold.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(100);
    }
    assertTrue(condition.getAsBoolean());
  }
}
