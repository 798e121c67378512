/*
 * A lazily created singleton converts any script to plain ASCII Latin through the ICU "Any-Latin;
 * Latin-ASCII" transliterator.
 */
package com.welrovan.sidebar;

import android.icu.text.Transliterator;

/** Turns non-Latin labels into Latin letters so they sort among Latin ones. */
public final class LabelConverter {
    private static LabelConverter instance;
    private Transliterator transliterator;

    public static synchronized LabelConverter getInstance() {
        if (instance == null) instance = new LabelConverter();
        return instance;
    }

    public synchronized String convert(String s) {
        try {
            // Built on first use. If creating it or transliterating throws, the input comes back
            // unchanged and creation is retried on the next call.
            if (transliterator == null) transliterator = Transliterator.getInstance("Any-Latin; Latin-ASCII");
            return transliterator.transliterate(s);
        } catch (RuntimeException e) {
            return s;
        }
    }
}
