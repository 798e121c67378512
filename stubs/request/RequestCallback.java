// Stand-in for the image loader's RequestListener: only the members this project calls.
package request;

public interface RequestCallback {
}
