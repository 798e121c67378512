// Stand-in for Google datatransport: only the members this project calls.
package com.google.android.datatransport;

public interface Transformer {
    Object apply(Object input);
}
