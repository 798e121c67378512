// Stand-in for AndroidX DialogFragment: only the members this project calls; its view is shown in a Dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

public class DialogFragment extends Fragment {
    private Dialog dialog;

    public Dialog onCreateDialog(Bundle savedInstanceState) { return new Dialog(requireContext()); }

    @Override
    boolean create(ViewGroup container) {
        dialog = onCreateDialog(null);
        dialog.setOnDismissListener(d -> { if (manager != null) manager.detach(this); });
        if (super.create(null)) dialog.setContentView(view);
        dialog.show();
        return false;
    }

    public void show(FragmentManager manager, String tag) { manager.attach(this, 0); }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
