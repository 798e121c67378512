// Stand-in for the image loader's cache Key: only the members this project calls.
package load;

public interface EncoderOptions {
}
