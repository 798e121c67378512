// Stand-in for a small journaled disk cache (files named by key, trimmed oldest first).
package cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import okio.BufferedSink;
import okio.Okio;

public class DiskCache {
    public boolean initialized = true;
    public boolean closed;
    public boolean cleanupFailed;
    public boolean rebuildFailed;
    public int operationCount;
    public BufferedSink writer;
    public final File directory;
    public final long maxSize;

    public DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        directory.mkdirs();
    }

    public synchronized File get(String key) {
        File file = new File(directory, key);
        return file.isFile() ? file : null;
    }

    public synchronized File put(String key, byte[] data) throws IOException {
        File file = new File(directory, key);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        operationCount++;
        return file;
    }

    private File[] entries() {
        File[] files = directory.listFiles(f -> !f.getName().equals("journal"));
        return files == null ? new File[0] : files;
    }

    public synchronized void cleanup() throws IOException {
        File[] files = entries();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : files) size += f.length();
        for (int i = 0; i < files.length && size > maxSize; i++) {
            size -= files[i].length();
            if (!files[i].delete()) throw new IOException("failed to delete " + files[i]);
        }
    }

    public synchronized boolean needsRebuild() {
        return operationCount >= 2000;
    }

    public synchronized void rebuild() throws IOException {
        if (writer != null) writer.close();
        writer = Okio.buffer(Okio.sink(new File(directory, "journal")));
        for (File f : entries()) writer.writeUtf8("CLEAN " + f.getName() + "\n");
        writer.flush();
    }
}
