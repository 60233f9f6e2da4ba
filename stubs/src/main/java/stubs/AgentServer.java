package stubs;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.stream.Stream;

import com.google.common.base.Splitter;
import com.sun.net.httpserver.HttpServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.joining;

/**
 * Stand-in for Nexus Repository 2 with its upgrade agent: serves the agent's HTTP API on 127.0.0.1 from a storage
 * folder whose subfolders are the repositories. Usage: AgentServer port accessToken storage
 */
public class AgentServer
{
  public static HttpServer start(final int port, final String accessToken, final Path storage) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> {
      int status = 401;
      byte[] body = {};
      try {
        if (("Bearer " + accessToken).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
          body = answer(exchange.getRequestURI(), storage.toAbsolutePath());
          status = 200;
        }
      }
      catch (NoSuchFileException e) {
        status = 404;
      }
      exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    return server;
  }

  private static byte[] answer(final URI uri, final Path storage) throws IOException {
    String path = uri.getPath();
    String[] parts = path.split("/", 5);
    Stream<String> lines;
    if (path.equals("/repositories")) {
      lines = Files.list(storage).filter(Files::isDirectory).map(folder -> folder.getFileName() + "\t" + folder);
    }
    else if (!path.matches("/repositories/[^/]+/content(/.+)?") || !Files.isDirectory(storage.resolve(parts[2]))) {
      throw new NoSuchFileException(path);
    }
    else if (parts.length == 5) {
      return Files.readAllBytes(storage.resolve(parts[2]).resolve(parts[4]));
    }
    else {
      Path repository = storage.resolve(parts[2]);
      Map<String, String> query = Splitter.on('&').withKeyValueSeparator('=').split(uri.getQuery());
      lines = Files.walk(repository).filter(Files::isRegularFile)
          .map(file -> repository.relativize(file).toString().replace(File.separatorChar, '/') + "\t" +
              file.toFile().lastModified())
          .sorted()
          .skip(Long.parseLong(query.get("start")))
          .limit(Long.parseLong(query.get("limit")));
    }
    try (lines) {
      return lines.collect(joining("\n")).getBytes(UTF_8);
    }
  }

  public static void main(final String[] args) throws IOException {
    HttpServer server = start(Integer.parseInt(args[0]), args[1], Paths.get(args[2]));
    System.out.println("Nexus 2 upgrade agent on http://127.0.0.1:" + server.getAddress().getPort());
  }
}
