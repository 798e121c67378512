// Stand-in for the image loader's application Lifecycle (never stops): only the members this project calls.
package lifecycle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ApplicationLifecycle {
    public final Set<Object> listeners = Collections.synchronizedSet(new HashSet<>());

    public void addListener(Object listener) {
        listeners.add(listener);
    }
}
