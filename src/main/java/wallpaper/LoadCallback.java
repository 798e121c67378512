package wallpaper;

import java.util.ArrayList;

/**
 * Receives a loaded list, as an untyped ArrayList.
 */
public interface LoadCallback {
	void onLoaded(ArrayList list);
}
