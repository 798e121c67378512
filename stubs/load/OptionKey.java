// Stand-in for the image loader's Option: only the members this project calls.
package load;

public final class OptionKey {
    public final String key;

    public OptionKey(String key) {
        this.key = key;
    }
}
