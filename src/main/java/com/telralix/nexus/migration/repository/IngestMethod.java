package com.telralix.nexus.migration.repository;

/**
 * How a Nexus 2 file reaches the target blob store.
 */
public enum IngestMethod
{
  /**
   * HARD_LINK needs the source and the work folder on one file system.
   */
  HARD_LINK, COPY, DOWNLOAD
}
