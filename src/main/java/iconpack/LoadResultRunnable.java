/*
 * Runs on the icon selection screen after a load. It hides the progress view, then either shows a
 * short failure toast or appends the loaded items to the activity's grouper.
 */
package iconpack;

import android.widget.Toast;
import com.welrovan.android13.R;
import com.welrovan.editlib.ChangeIconSelectActivity;
import java.util.ArrayList;

public class LoadResultRunnable implements Runnable {
    private final ChangeIconSelectActivity activity;
    private final ArrayList<Object> data;
    private final boolean ok;

    public LoadResultRunnable(ChangeIconSelectActivity activity, ArrayList<Object> data, boolean ok) {
        this.activity = activity;
        this.data = data;
        this.ok = ok;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.progress).setVisibility(android.view.View.GONE);
        // On failure the data is ignored and nothing is added.
        if (!ok) {
            Toast.makeText(activity, R.string.icon_pack_load_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.grouper.addAll(data);
    }
}
