/*
 * Runs a local HTTP server for tests and publishes its base address in the adfamily.url system
 * property, so code that reads that property reaches it. The constructor starts it, and stop
 * clears the property and shuts it down.
 */
package ads;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The house-ad content server behind adfamily.url, answering every request with one house ad. */
public final class HouseAdServer {
    private final HttpServer server;

    public HouseAdServer() throws IOException {
        // Port 0 asks the system for any free port on the loopback address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"headline\":\"House app\",\"body\":\"Try it\",\"callToAction\":\"Install\"}".getBytes(StandardCharsets.UTF_8);
            // Giving the exact length up front sends a fixed-length response rather than a chunked
            // one.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // getAddress returns the port actually bound, not the 0 that was requested.
        System.setProperty("adfamily.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public void stop() {
        System.clearProperty("adfamily.url");
        server.stop(0);
    }
}
