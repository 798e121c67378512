/*
 * Small helpers: execute passes work and its completion step to the shared task runner.
 * launchForRequest opens the document picker for one or more images, whose result returns to the
 * activity with the given request code.
 */
package common;

import android.app.Activity;
import android.content.Intent;

import tools.ListUtils;

public final class AppUtils {
	public static void execute(Runnable work, Runnable done) {
		ListUtils.execute(work, done);
	}

	public static void launchForRequest(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
				.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		activity.startActivityForResult(intent, requestCode);
	}
}
