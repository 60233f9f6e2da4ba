/*
 * Talks to the upgrade agent over HTTP. Each call builds a URL under the base url, sends the
 * access token as a Bearer header and reads a body of tab-separated lines. getContent pages
 * through a repository's file list fetchSize entries at a time, and openContent streams a single
 * file.
 */
package com.telralix.nexus.migration.agent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.toMap;

/**
 * Client of the Nexus 2 upgrade agent's HTTP API.
 */
public record AgentClient(String url, String accessToken, int fetchSize, boolean useTrustStoreForUrl)
{

  public Map<String, Path> getRepositories() throws IOException {
    // Each line holds a name, a tab and a storage path; a duplicate name makes toMap throw
    // IllegalStateException.
    return lines("/repositories").stream().collect(toMap(line -> line[0], line -> Paths.get(line[1])));
  }

  public Map<String, Long> getContent(final String repository) throws IOException {
    Map<String, Long> content = new LinkedHashMap<>();
    List<String[]> page;
    do {
      // start is the number of entries already read, so with fetchSize 2 and 3 files the pages
      // hold 2 and then 1 entries; a short page ends the loop, so an exact multiple costs one
      // extra empty request.
      page = lines("/repositories/" + repository + "/content?start=" + content.size() + "&limit=" + fetchSize);
      for (String[] line : page) {
        content.put(line[0], Long.parseLong(line[1]));
      }
    }
    while (page.size() == fetchSize);
    return content;
  }

  public InputStream openContent(final String repository, final String path) throws IOException {
    // URLEncoder form-encodes, turning spaces into + and slashes into %2F; undoing both keeps the
    // path segments, so org/a 1#%.jar becomes org/a%201%23%25.jar.
    return open("/repositories/" + repository + "/content/" +
        URLEncoder.encode(path, UTF_8).replace("+", "%20").replace("%2F", "/"));
  }

  private List<String[]> lines(final String path) throws IOException {
    try (InputStream in = open(path)) {
      // The limit of 2 keeps any further tabs inside the second field.
      return new String(in.readAllBytes(), UTF_8).lines().map(line -> line.split("\t", 2)).toList();
    }
  }

  private InputStream open(final String path) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
    // The default SSL context's socket factory is set only on https connections, and only when the
    // option was asked for.
    if (useTrustStoreForUrl && connection instanceof HttpsURLConnection) {
      try {
        ((HttpsURLConnection) connection).setSSLSocketFactory(SSLContext.getDefault().getSocketFactory());
      }
      catch (GeneralSecurityException e) {
        throw new IOException(e);
      }
    }
    connection.setRequestProperty("Authorization", "Bearer " + accessToken);
    int status = connection.getResponseCode();
    // Any other status, including other 2xx codes, fails with the status and the path in the
    // message.
    if (status != 200) {
      throw new IOException("The upgrade agent answered " + status + " to " + path);
    }
    return connection.getInputStream();
  }
}
