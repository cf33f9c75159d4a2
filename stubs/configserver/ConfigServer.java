// Stand-in for the maker's config server, which is not to be had: answers getAll from the JSON
// files beside it. Run: java stubs/configserver/ConfigServer.java [port] [data folder]
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * GET /getAll?package=NAME answers the data folder's NAME.json, and 404 for any other package.
 */
public class ConfigServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/configserver");
        start(port, data);
        System.out.println("Config server on http://localhost:" + port + "/getAll, serving " + data);
    }

    public static HttpServer start(int port, Path dataFolder) throws IOException {
        Map<String, byte[]> configs = new HashMap<>();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataFolder, "*.json")) {
            for (Path file : files) {
                configs.put(file.getFileName().toString().replaceFirst("\\.json$", ""), Files.readAllBytes(file));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/getAll", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            byte[] body = null;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("package=")) {
                    body = configs.get(pair.substring("package=".length()));
                }
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
