/*
 * Holds a fixed text and a checked flag that can change later.
 */
package app.search.task;

public final class CardItem {
    public final String text;
    public boolean checked;

    public CardItem(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }
}
