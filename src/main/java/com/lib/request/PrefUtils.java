/*
 * Static file helpers: whole-file UTF-8 read and write, recursive delete, and zip extraction kept
 * inside one target folder, plus names used for the request preferences and their length keys.
 */
package com.lib.request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class PrefUtils {
    public static final String PREF_NAME = "request_prefs";
    public static final String LENGTH_SUFFIX = "_length";
    public static final String UNZIP_DIR = "unzip";

    public static String readFile(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any read failure gives an empty string, the same as an empty file, so callers cannot
            // tell them apart.
            return "";
        }
    }

    public static void writeFile(File f, String s) throws IOException {
        // Missing parent folders are created first; the write then replaces any earlier content.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }

    public static void deleteFile(File f) {
        File[] children = f.listFiles();
        // Children go first so each folder is empty when its own delete runs; failed deletes are
        // ignored.
        if (children != null) for (File c : children) deleteFile(c);
        f.delete();
    }

    public static void unzip(InputStream in, File dir) throws IOException {
        // The trailing separator stops a sibling such as /a/unzip2 from passing as inside
        // /a/unzip.
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                File out = new File(dir, e.getName());
                // An entry such as ../x that resolves outside dir aborts the whole extraction;
                // files already written stay.
                if (!out.getCanonicalPath().startsWith(root)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { out.mkdirs(); continue; }
                out.getParentFile().mkdirs();
                // transferTo copies only the current entry, because the zip stream reports end of
                // data at each entry boundary.
                try (FileOutputStream os = new FileOutputStream(out)) { zin.transferTo(os); }
            }
        }
    }
}
