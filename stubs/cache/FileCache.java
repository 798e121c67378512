// Stand-in for the image loader's DiskCache interface: only the members this project calls.
package cache;

import java.io.File;

import engine.CacheWriter;
import load.EncoderOptions;

public interface FileCache {
    void put(EncoderOptions key, CacheWriter writer);

    File getFile(EncoderOptions key);
}
