/*
 * Carries the repository list of a configure call; the list stays null until it is set, and
 * toString prints each entry through that entry's own toString.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration.model;

import java.util.List;

public class ConfigurationXO {

  private List<RepositoryConfigurationXO> repositories;

  public List<RepositoryConfigurationXO> getRepositories() {
    return repositories;
  }

  public void setRepositories(final List<RepositoryConfigurationXO> repositories) {
    this.repositories = repositories;
  }

  @Override
  public String toString() {
    return "ConfigurationXO{" +
        "repositories=" + repositories +
        '}';
  }
}
