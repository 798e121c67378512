// Stand-in for the image loader's header end-of-input exception.
package imageheader;

import java.io.IOException;

public final class EndOfFileException extends IOException {
}
