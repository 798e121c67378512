/*
 * Marker interface with no methods. BlurManager keeps its implementers in a listener list.
 */
package blur;

public interface BlurListener {
}
