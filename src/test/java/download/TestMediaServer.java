/*
 * Serves one fixed random body over local HTTP for download tests, with fields a test can change
 * while a download runs. status forces an empty error reply, chunkDelayMs slows the stream so a
 * client can pause partway, and ignoreRange makes a resume start over. await() and call() let a
 * test wait on background work while Robolectric's main looper keeps running.
 */
package download;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/** A media file behind a local HTTP server: Content-Length, Accept-Ranges and Range (206), no Content-Type. */
public final class TestMediaServer {
    /**
     * 256 KiB, which is 262144 bytes, filled from a fixed seed so every run serves the same bytes.
     */
    public final byte[] body = new byte[256 * 1024];
    /**
     * Synchronized because the handler runs on pool threads. A request with no Range header is
     * logged as the string null.
     */
    public final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
    public volatile int status = 200;
    public volatile int chunkDelayMs = 0;
    public volatile boolean ignoreRange = false;
    private final HttpServer server;

    public TestMediaServer() throws IOException {
        new Random(7).nextBytes(body);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            if (status != 200) {
                exchange.sendResponseHeaders(status, -1);
                exchange.close();
                return;
            }
            // Reads the start of an open-ended range such as bytes=1000-, taking the digits
            // between the 6-character prefix and the dash. That request gets 206 with
            // Content-Range bytes 1000-262143/262144 and 261144 bytes. bytes=0-, a missing range
            // or an ignored one gets a plain 200 with the whole body.
            int from = range == null || ignoreRange ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            if (from > 0) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            }
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Sends the body in 8192-byte chunks, 32 for the whole body, flushing each one so
                // that a delay shows up as gradual progress.
                for (int i = from; i < body.length; i += 8192) {
                    out.write(body, i, Math.min(8192, body.length - i));
                    out.flush();
                    if (chunkDelayMs > 0) {
                        Thread.sleep(chunkDelayMs);
                    }
                }
            } catch (IOException | InterruptedException e) {
                // the client went away (pause)
            }
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds (20 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Calls a suspend function off the main thread while the main looper keeps running. */
    public static <T> T call(Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block) {
        // GlobalScope.async on the IO dispatcher runs the block on a background thread. await
        // polls isCompleted while idling the main looper, so work the block posts to the main
        // thread can finish. getCompleted then returns the value or rethrows the block's failure.
        Deferred<T> result = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
        await(result::isCompleted);
        return result.getCompleted();
    }
}
