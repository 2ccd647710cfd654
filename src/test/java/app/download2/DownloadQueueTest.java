/*
 * Runs DownloadQueue against TestMediaServer, a local server whose body, status, range handling
 * and request log the tests control. Results are checked through the onItemDone and onItemChanged
 * callbacks. Items are added straight to the queue's list with status 1 and started with
 * startQueued, and background progress is awaited by polling with TestMediaServer.await. The cases
 * cover the two-worker limit, resuming from a partial temp file, a server that ignores Range, and
 * repeated server errors that end with status 4.
 */
package app.download2;

import static download.TestMediaServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util2.TempFilesKt;
import download.DownloadItem;
import download.TestMediaServer;
import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The queue's worker limit and the worker's resume, retry and error branches, against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadQueueTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Callbacks add to these lists while the test thread polls them through await, so both are
     * wrapped as synchronized lists.
     */
    private final List<DownloadItem> done = Collections.synchronizedList(new ArrayList<>());
    private final List<DownloadItem> changed = Collections.synchronizedList(new ArrayList<>());
    private TestMediaServer server;
    private DownloadQueue queue;

    @Before
    public void setUp() throws Exception {
        server = new TestMediaServer();
        queue = new DownloadQueue(RuntimeEnvironment.getApplication());
        // A Kotlin function type returning Unit must return Unit.INSTANCE when it is written as a
        // Java lambda.
        queue.onItemDone = item -> { done.add(item); return Unit.INSTANCE; };
        queue.onItemChanged = item -> { changed.add(item); return Unit.INSTANCE; };
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each item's URL is the server's path for the id, and its target is id.mp4 in the temporary
     * folder. Status is set to 1 before the item is queued.
     */
    private DownloadItem item(String id) {
        DownloadItem item = new DownloadItem(id, server.url(id), "user", "caption", "", Collections.emptyMap(), target(id).getPath());
        item.status = 1;
        return item;
    }

    /**
     * Writes the first 100000 bytes of the server body into the temp file for this id, giving the
     * worker an earlier partial download. The server body must be at least 100000 bytes long, or
     * write throws.
     */
    private void writePartialTempFile(String id) throws Exception {
        File temp = TempFilesKt.getTempFile(RuntimeEnvironment.getApplication(), id);
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(server.body, 0, 100000);
        }
    }

    private File target(String id) {
        return new File(folder.getRoot(), id + ".mp4");
    }

    @Test
    public void runsTwoWorkersAtMostAndStartsTheNextWhenOneEnds() throws Exception {
        for (String id : List.of("a", "b", "c")) {
            queue.queue.add(item(id));
        }
        // With three items queued, startQueued moves two into workersById and leaves the third in
        // queue.
        queue.startQueued();
        assertEquals(2, queue.workersById.size());
        assertEquals(1, queue.queue.size());

        // done reaching 3 shows that the left-over item was started once a worker ended, with no
        // further call from the test.
        await(() -> done.size() == 3);
        assertTrue(queue.workersById.isEmpty());
        for (String id : List.of("a", "b", "c")) {
            assertArrayEquals(server.body, Files.readAllBytes(target(id).toPath()));
        }
    }

    @Test
    public void resumesAPartialTempFileWithARangeRequest() throws Exception {
        writePartialTempFile("r");
        queue.queue.add(item("r"));
        queue.startQueued();

        await(() -> done.size() == 1);
        // The resume request starts at the partial length and ends at the body length. For
        // example, a 300000-byte body gives bytes=100000-300000. ranges.toString() serves as the
        // failure message.
        assertTrue(server.ranges.toString(), server.ranges.contains("bytes=100000-" + server.body.length));
        assertArrayEquals(server.body, Files.readAllBytes(target("r").toPath()));
    }

    @Test
    public void aServerThatIgnoresTheRangeRewritesThePartialTempFile() throws Exception {
        // With ignoreRange, the reply to the ranged request is the whole body. The target still
        // has to equal the body exactly, which would fail if that reply were appended after the
        // 100000 bytes already on disk.
        server.ignoreRange = true;
        writePartialTempFile("i");
        queue.queue.add(item("i"));
        queue.startQueued();

        await(() -> done.size() == 1);
        assertArrayEquals(server.body, Files.readAllBytes(target("i").toPath()));
    }

    @Test
    public void aServerErrorIsRetriedThreeTimesThenEndsInTheErrorState() throws Exception {
        // Every request is answered with status 500.
        server.status = 500;
        queue.queue.add(item("e"));
        queue.startQueued();

        await(() -> !queue.activeItems.isEmpty());
        // The item ends with status 4, is passed to onItemChanged, never reaches onItemDone, and
        // leaves no worker behind.
        assertEquals(4, queue.activeItems.get(0).status);
        assertEquals(8, server.ranges.size());
        assertTrue(changed.contains(queue.activeItems.get(0)));
        assertTrue(queue.workersById.isEmpty());
        assertTrue(done.isEmpty());
    }
}
