// Stand-in for the image loader's header Reader: only the members this project calls.
package imageheader;

public interface ByteReader {
    int getUInt16() throws EndOfFileException;

    short getUInt8() throws EndOfFileException;

    long skip(long byteCount);
}
