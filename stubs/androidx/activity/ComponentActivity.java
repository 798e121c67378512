// Stand-in for AndroidX ComponentActivity: only the members this project calls.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import java.util.ArrayList;

public class ComponentActivity extends Activity {
    private final ArrayList<Object[]> results = new ArrayList<>();

    /**
     * AndroidX throws if this is called once the activity has started; this stub registers at any
     * time, using request code 0xA000 plus index.
     */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        int code = 0xA000 + results.size();
        results.add(new Object[]{contract, callback});
        return new ActivityResultLauncher<I>() {
            @Override public void launch(I input) {
                startActivityForResult(contract.createIntent(ComponentActivity.this, input), code);
            }
        };
    }

    @Override @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int i = requestCode - 0xA000;
        if (i >= 0 && i < results.size()) {
            Object[] r = results.get(i);
            ((ActivityResultCallback<Object>) r[1]).onActivityResult(((ActivityResultContract<?, ?>) r[0]).parseResult(resultCode, data));
        } else super.onActivityResult(requestCode, resultCode, data);
    }
}
