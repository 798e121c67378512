// Stand-in for the image loader's Options: only the members this project calls.
package load;

public final class Options {
}
