// Stand-in for the image loader's Option.CacheKeyUpdater: only the members this project calls.
package transcode;

import java.security.MessageDigest;

public interface CacheKeyUpdater {
    void update(byte[] value, Object option, MessageDigest digest);
}
