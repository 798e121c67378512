/*
 * One no-argument callback method, onSelectionChanged, that returns nothing.
 */
package app.search.task;

public interface OnSelectionChangedListener {
    void onSelectionChanged();
}
