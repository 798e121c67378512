// Stand-in for the image loader's pooled digest container: only the members this project calls.
package diskcache;

import java.security.MessageDigest;

public final class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
