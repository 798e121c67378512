/*
 * Mutable holder of one key info and one source key.
 */
package loader;

import load.EncoderOptions;
import data.KeyInfo;

public class RequestHolder {
	public KeyInfo keyInfo;
	public EncoderOptions sourceKey;
}
