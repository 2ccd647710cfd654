/*
 * Loads a file into a FileData through its load method and exposes that state's count, write index
 * and read index under the object lock. A missing file becomes NetworkException code 1, and a load
 * result of 2 becomes code 2. release clears the buffer and any entries and drops the state, and
 * finalize calls it when the object is collected.
 */
package app.offline;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.Buffer;

public final class FileBuffer {
    public FileData state = new FileData();

    public FileBuffer(String filePath) throws NetworkException {
        File f = new File(filePath);
        try {
            FileInputStream inputStream = new FileInputStream(f);
            int openState = state.load(inputStream, (int) f.length());
            if (openState == 2) {
                throw new NetworkException(2, "open error");
            }
        } catch (FileNotFoundException e) {
            throw new NetworkException(1, e.getMessage());
        }
    }

    public final synchronized int getCount() {
        return state.count;
    }

    public final synchronized int getWriteIndex() {
        return state.writeIndex;
    }

    public final synchronized int getReadIndex() {
        return state.readIndex;
    }

    /**
     * Must be the last call on this object, because state is null afterwards and the getters would
     * then throw NullPointerException.
     */
    public final synchronized void release() {
        ((Buffer) state.buffer).clear();
        if (state.entries != null) {
            state.entries.clear();
        }
        state = null;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }
}
