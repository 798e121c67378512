/*
 * Decodes a byte array into an object and names the class of data it handles.
 */
package loader;

public interface WidgetDecoder {
	Class getDataClass();

	Object decode(byte[] data);
}
