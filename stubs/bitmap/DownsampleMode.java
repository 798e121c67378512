// Stand-in for the image loader's DownsampleStrategy: only the members this project calls.
package bitmap;

import load.OptionKey;

public class DownsampleMode {
    public static final OptionKey KEY = new OptionKey("DownsampleMode");
}
