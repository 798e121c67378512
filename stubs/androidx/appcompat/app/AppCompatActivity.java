// Stand-in for AndroidX AppCompatActivity: only the members this project calls.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
