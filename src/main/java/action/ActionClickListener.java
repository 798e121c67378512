/*
 * Callback interface whose single method receives the int id of a clicked action.
 */
package action;

public interface ActionClickListener {
    void onActionClick(int id);
}
