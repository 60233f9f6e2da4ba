package stubs;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent;
import com.telralix.nexus.api.extdirect.selfhosted.migration.model.ConfigurationXO;
import com.telralix.nexus.api.extdirect.selfhosted.migration.model.RepositoryConfigurationXO;
import com.telralix.nexus.api.extdirect.selfhosted.migration.model.StepXO;
import com.telralix.nexus.migration.MigrationAssistant;
import com.telralix.nexus.migration.repository.IngestMethod;

/**
 * Stand-in for the host's UI. Usage: UpgradeExample url accessToken workDirectory repository:blobStore:ingestMethod...
 */
public class UpgradeExample
{
  public static void main(final String[] args) throws InterruptedException {
    AssistantComponent assistant = new AssistantComponent(new MigrationAssistant(Paths.get(args[2])));
    assistant.connect(args[0], args[1], 100, false);
    assistant.configure(configuration(Arrays.copyOfRange(args, 3, args.length))).forEach(System.out::println);
    assistant.prepare();
    assistant.sync();
    while (running(assistant) && !assistant.syncStatus().isScanComplete()) {
      Thread.sleep(100);
    }
    assistant.stopWaiting();
    assistant.finish();
    while (running(assistant)) {
      Thread.sleep(100);
    }
    assistant.status().forEach(System.out::println);
    System.out.println(assistant.syncStatus());
    assistant.done();
  }

  /**
   * The repositories to migrate, each as repository:blobStore:ingestMethod.
   */
  public static ConfigurationXO configuration(final String... repositories) {
    List<RepositoryConfigurationXO> configurations = new ArrayList<>();
    for (String repository : repositories) {
      String[] parts = repository.split(":");
      RepositoryConfigurationXO configuration = new RepositoryConfigurationXO();
      configuration.setRepository(parts[0]);
      configuration.setDataStore("nexus");
      configuration.setBlobStore(parts[1]);
      configuration.setIngestMethod(IngestMethod.valueOf(parts[2]));
      configurations.add(configuration);
    }
    ConfigurationXO configuration = new ConfigurationXO();
    configuration.setRepositories(configurations);
    return configuration;
  }

  private static boolean running(final AssistantComponent assistant) {
    List<String> states = assistant.status().stream().map(StepXO::getState).toList();
    return !states.contains("FAILED") && (states.contains("PENDING") || states.contains("RUNNING"));
  }
}
