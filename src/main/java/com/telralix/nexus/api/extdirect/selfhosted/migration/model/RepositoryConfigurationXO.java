/*
 * Holds a mutable configuration for one repository: its name, a data store name, a blob store name
 * and an ingest method. Each value is read and written only through its own getter and setter
 * pair. No value is validated or defaulted, so every field stays null until its setter is called.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration.model;

import com.telralix.nexus.migration.repository.IngestMethod;

public class RepositoryConfigurationXO {

  private String repository;

  private String dataStore;

  private String blobStore;

  private IngestMethod ingestMethod;

  public String getRepository() {
    return repository;
  }

  public void setRepository(final String repository) {
    this.repository = repository;
  }

  public String getDataStore() {
    return dataStore;
  }

  public void setDataStore(final String dataStore) {
    this.dataStore = dataStore;
  }

  public String getBlobStore() {
    return blobStore;
  }

  public void setBlobStore(final String blobStore) {
    this.blobStore = blobStore;
  }

  public IngestMethod getIngestMethod() {
    return ingestMethod;
  }

  public void setIngestMethod(final IngestMethod ingestMethod) {
    this.ingestMethod = ingestMethod;
  }

  /**
   * Builds a debug string in which the three string fields are wrapped in single quotes and
   * ingestMethod is appended bare through its own toString; a null field prints as null, for
   * example repository='null'.
   */
  @Override
  public String toString() {
    return "RepositoryConfigurationXO{" +
        "repository='" + repository + '\'' +
        ", dataStore='" + dataStore + '\'' +
        ", blobStore='" + blobStore + '\'' +
        ", ingestMethod=" + ingestMethod +
        '}';
  }
}
