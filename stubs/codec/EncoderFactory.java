// Stand-in for the image loader's pool Factory: only the members this project calls.
package codec;

public interface EncoderFactory {
    Object create();
}
