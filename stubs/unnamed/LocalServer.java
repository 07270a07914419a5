// Stands in for the app's remote server (config record, frame categories, frames): serves the files under server/ on the test class path, on loopback.
package unnamed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LocalServer {
    public static HttpServer server;
    public static String baseUrl;

    /** Starts once, on a free loopback port, and returns the base URL to set as ApiClient.baseUrl. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            baseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
            server.createContext("/", exchange -> {
                // "/frames?id=1" is the file frames1.json, "/config?id=12" config12.json, "/frame1.png" itself.
                String query = exchange.getRequestURI().getQuery();
                String name = exchange.getRequestURI().getPath().substring(1);
                if (!name.endsWith(".png")) {
                    name += (query == null ? "" : query.replace("id=", "")) + ".json";
                }
                byte[] body;
                try (InputStream in = LocalServer.class.getResourceAsStream("/server/" + name)) {
                    body = in == null ? null : in.readAllBytes();
                }
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                if (name.endsWith(".json")) {
                    // Image links in the records name this server, whatever port it got.
                    body = new String(body, StandardCharsets.UTF_8).replace("{server}/", baseUrl).getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        return baseUrl;
    }
}
