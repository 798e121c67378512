/*
 * Accepts any file whose name begins with zipName, so clock matches clock.png and clock2.png.
 */
package com.lib.request;

import java.io.File;
import java.io.FileFilter;

public class PreviewFileFilter implements FileFilter {
    private final String zipName;

    public PreviewFileFilter(String zipName) { this.zipName = zipName; }

    @Override
    public boolean accept(File f) { return f.getName().startsWith(zipName); }
}
