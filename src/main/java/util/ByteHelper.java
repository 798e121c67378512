package util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Writes a whole ByteBuffer to a file, replacing earlier contents, and offers a 16 KiB buffer size
 * for callers.
 */
public final class ByteHelper {
    public static final int bufferSize = 16 * 1024;

    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        // Rewinds first, so bytes from 0 to limit are written whatever the position was.
        buffer.position(0);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); FileChannel ch = raf.getChannel()) {
            ch.truncate(0);
            while (buffer.hasRemaining()) ch.write(buffer);
            // Forces the written content to storage before closing.
            ch.force(false);
        }
    }
}
