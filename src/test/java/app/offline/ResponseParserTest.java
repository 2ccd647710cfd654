/*
 * Checks how ResponseParser turns server replies and transport failures into Callback2 calls, and
 * that HttpClient returns a chunked body unchanged. A Recorder logs each callback as "result" or
 * "code:status", so one list captures the order of all six inputs in the first test. The second
 * test serves a body from a local HttpServer and reads it back through HttpClient.getString.
 */
package app.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's server envelope and transport errors map to its error codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResponseParserTest {
    /**
     * Records callbacks in arrival order; onStatus drops msg, so only code and status are
     * compared.
     */
    static final class Recorder implements Callback2<AdConfig> {
        final List<String> calls = new ArrayList<>();
        AdConfig result;

        @Override
        public void onResult(AdConfig result) {
            this.result = result;
            calls.add("result");
        }

        @Override
        public void onStatus(int code, String status, String msg) {
            calls.add(code + ":" + status);
        }
    }

    private final Recorder recorder = new Recorder();
    /**
     * JUnit builds a new test instance per method, so the parser and recorder never carry calls
     * over between tests.
     */
    private final ResponseParser<AdConfig> parser = new ResponseParser<>(new JsonParser<>(AdConfig.class), recorder);

    @Test
    public void serverErrorsAndBrokenBodies() {
        parser.handleResponse("{\"ret\":3003,\"message\":\"no fill\"}");
        parser.handleResponse("<html>");
        parser.handleError(new HttpClient.Response<>("", 503, null), null);
        parser.handleError(new HttpClient.Response<>("", 404, null), null);
        parser.handleError(null, new SocketTimeoutException("Read timeout"));
        parser.handleError(null, new java.net.ConnectException("refused"));
        assertNull(recorder.result);
        // Expected mapping, in input order: a non-zero ret passes through with its message as
        // status, a body that is not JSON gives -1000 with a fixed text, 503 gives -1002, 404
        // gives -1005, a read timeout gives -1003, and a refused connection gives -1001 with the
        // exception message.
        assertEquals(List.of("3003:no fill", "-1000:Gửi yêu cầu thất bại", "-1002:", "-1005:", "-1003:", "-1001:refused"), recorder.calls);
    }

    @Test
    public void chunkedTextBodyIsReadAsSent() throws Exception {
        // Port 0 makes the server pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 makes the JDK server send the body chunked, so the client must join
            // the chunks; the CRLF inside the body checks that line breaks survive the read.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("{\"ret\":0,\r\n\"data\":{}}".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        try {
            HttpClient client = new HttpClient();
            client.request = new HttpClient.RequestConfig();
            client.request.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            client.request.headers = new java.util.HashMap<>();
            assertEquals("{\"ret\":0,\r\n\"data\":{}}", client.getString().body);
        } finally {
            server.stop(0);
        }
    }
}
