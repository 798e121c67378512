// Stand-in for the image loader's RequestOptions: only the members this project calls.
package request;

public class ImageOptions extends BaseImageOptions {
}
