// Stand-in for Google datatransport: only the members this project calls.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class Uploader {
    public static Object c(Uploader uploader) { return null; }
}
