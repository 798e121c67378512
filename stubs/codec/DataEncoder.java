// Stand-in for the image loader's Encoder: only the members this project calls.
package codec;

import java.io.File;

import load.Options;

public interface DataEncoder {
    int getEncodeStrategy(Options options);

    boolean encode(Object data, File file, Options options);
}
