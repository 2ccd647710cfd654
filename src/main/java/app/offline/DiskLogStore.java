/*
 * Manages stats log files in one directory as a small file-based queue. lock takes a store file by
 * renaming it to a .tmp copy, and readFile reads that copy. The caller then either deletes the
 * copy with removeFile or puts it back with markForResume. Store files that cannot be restored are
 * moved into up to 20 numbered upload slots by nextUploadFile, which markForResume and
 * recoverUploads share. Every instance method returns false, null or an empty list when the
 * directory is null.
 */
package app.offline;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import util.DirectorySizeCalc;

public final class DiskLogStore implements StatsReporter.LogStore {
    
    public String storeFile;
    public String directory;


    
    public DiskLogStore(boolean global, String devId, String directory) {
        this.directory = directory;
        // A global store is directory/store.txt; otherwise the device id is prefixed, e.g. devId
        // d1 gives directory/d1_store.txt. Both names end in store.txt, which is what
        // listStoreFiles matches.
        this.storeFile = (global ? (this.directory + File.separator) : (this.directory + File.separator + devId + "_")) + "store.txt";
    }

    // Returns the first free upload slot; when all 20 are taken, the oldest is dropped and the rest shift down.
    public static File nextUploadFile(String directory) {
        File file = null;
        // Slots are named upload_0.txt to upload_19.txt and are scanned from 0, so the lowest free
        // number wins.
        for (int i = 0; i < 20; i++) {
            File candidate = new File(directory + File.separator + String.format("%s_%d.txt", "upload", Integer.valueOf(i)));
            if (!candidate.exists()) {
                file = candidate;
                break;
            }
        }

        // All 20 slots exist: upload_0 is deleted, upload_1 to upload_19 are each renamed one
        // number lower, and upload_19 is returned as the slot just vacated.
        if (file == null) {
            String first = String.format("%s_%d.txt", "upload", Integer.valueOf(0));
            new File(directory + File.separator + first).delete();

            for (int i = 1; i < 20; i++) {
                String name = String.format("%s_%d.txt", "upload", Integer.valueOf(i));
                File source = new File(directory + File.separator + name);
                String previous = String.format("%s_%d.txt", "upload", Integer.valueOf(i - 1));
                File target = new File(directory + File.separator + previous);
                if (source.exists() && !source.renameTo(target)) {
                    // A failed rename is only logged; the loop goes on with the next slot.
                    Log.e("Stats DiskLog", "rename: " + name + " failed.");
                }
            }

            String last = String.format("%s_%d.txt", "upload", Integer.valueOf(19));
            file = new File(directory + File.separator + last);
        }

        return file;
    }

    @Override
    public final boolean markForResume(String str) {
        if (this.directory == null) {
            return false;
        } else {
            String directory = this.directory;
            String filePath = directory + File.separator + str;
            File src = new File(filePath);
            File out = new File(filePath + ".tmp");
            // Undoes lock by renaming the .tmp copy back; if that fails, the copy goes into an
            // upload slot and the result is that second rename's outcome.
            boolean r = out.renameTo(src);
            if (!r) {
                src = nextUploadFile(directory);
                r = out.renameTo(src);
                src.getName();
            }

            return r;
        }
    }

    public final boolean recoverUploads() {
        if (this.directory == null) {
            return false;
        } else {
            boolean res = false;
            try {
                // Each store file is moved to its own slot; res becomes true once any move
                // succeeds, and an exception ends the loop but keeps the result so far.
                for (File storeFile : this.listStoreFiles()) {
                    boolean moved;
                    if (this.directory == null || !storeFile.exists()) {
                        moved = false;
                    } else {
                        File target = nextUploadFile(this.directory);
                        storeFile.getName();
                        target.getName();
                        moved = storeFile.renameTo(target);
                    }

                    if (moved) {
                        res = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return res;
        }
    }

    @Override
    public final boolean removeFile(String str) {
        if (this.directory == null) {
            return false;
        } else {
            String fileName = this.directory + File.separator + str;
            // Deletes only the locked .tmp copy, so the file must have been locked first.
            return (new File(fileName + ".tmp")).delete();
        }
    }

    @Override
    public final boolean lock(String str) {
        if (this.directory == null) {
            return false;
        } else {
            String fileName = this.directory + File.separator + str;
            return (new File(fileName)).renameTo(new File(fileName + ".tmp"));
        }
    }

    @Override
    public final String readFile(String str) {
        if (this.directory == null) {
            return null;
        } else {
            String fileName = this.directory + File.separator + str;
            File tmpFile = new File(fileName + ".tmp");

            try {
                // Reads the .tmp copy with the platform default charset; a read error gives null.
                return DirectorySizeCalc.readText(tmpFile, Charset.defaultCharset());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public final List<File> listStoreFiles() {
        if (directory == null) {
            return new ArrayList<File>();
        } else {
            File loc = new File(directory);
            ArrayList<File> result = new ArrayList<>();
            if (loc.exists()) {
                File[] files = loc.listFiles();

                for (File f : files) {
                    // Locked copies end in .tmp, so they are not listed.
                    if (f.getName().endsWith("store.txt")) {
                        result.add(f);
                    }
                }
            }

            return result;
        }
    }

}
