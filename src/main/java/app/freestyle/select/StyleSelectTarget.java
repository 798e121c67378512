package app.freestyle.select;

import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;

/** The free-style screen as the target of its style list; host is the same activity. */
public class StyleSelectTarget implements ResultTarget {
    public final FreeStyleSelectStyleActivity activity;
    public final FreeStyleSelectStyleActivity host;

    public StyleSelectTarget(FreeStyleSelectStyleActivity activity) {
        this.activity = activity;
        this.host = activity;
    }
}
