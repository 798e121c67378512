/*
 * Routes callbacks from several unrelated interfaces (predicate, ripple completion, critical
 * section, accessibility command, canvas operation, activity result) to the object stored in
 * target. Most methods cast target to one type and forward to a static helper on that type's
 * class. execute uses kind to pick one of two targets. onActivityResult builds a square crop
 * request for a picked image and records the output path on the activity. Both fields are set once
 * in the constructor and never change.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.window.embedding.ActivityRule;
import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.extensions.core.util.function.Predicate;

import com.a13.launcher.welcomeguide.LauncherLoadingTermsView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.welrovan.android13.R;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.sidebar.view.RippleCompleteListener;
import com.welrovan.sidebar.view.RippleView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One class serves several callback interfaces. Each method casts target to its own type, so an
 * instance must only be handed to the interface matching the target it was built with.
 */
public final class CallbackDispatcher implements Predicate, RippleCompleteListener, SynchronizationGuard.CriticalSection, AccessibilityViewCommand, CanvasCompat.CanvasOperation, ActivityResultCallback {
    /**
     * Only execute reads kind: 2 selects the metrics load, and any other value selects the
     * uploader path.
     */
    public final int kind;
    public final Object target;

    /**
     * No type checks run here, so a target that does not match the interface being called fails
     * with ClassCastException only when that callback fires.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object execute() {
        // Kind 2 loads client metrics. Every other kind treats target as an Uploader.
        switch (kind) {
            case 2:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            default:
                return Uploader.c((Uploader) this.target);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // A null uri means nothing was picked, so only the cast and the getClass call below run.
        // getClass throws NullPointerException if target is null.
        Uri uri = (Uri) obj;
        // Only reads the field so that EditInfoActivity gets initialized.
        String tag = EditInfoActivity.TAG;
        EditInfoActivity activity = (EditInfoActivity) this.target;
        activity.getClass();
        if (uri != null) {
            uri.toString();
            // The name has the form launcher_ followed by yyyy-MM-ddHH-mm-ss and .png. HH is the
            // 24-hour field, so 01:05:00 and 13:05:00 on the same day give different names.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-ddHH-mm-ss", Locale.SIMPLIFIED_CHINESE);
            // The directory is created if absent, so iconPath points into an existing folder
            // before the crop activity is asked to produce output.
            String appIconDir = EditInfoActivity.getIconDir();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(appIconDir);
            stringBuilder.append("/launcher_");
            stringBuilder.append(format.format(new Date()));
            stringBuilder.append(".png");
            // iconPath and cropUri are both stored on the activity before the crop request is
            // launched.
            activity.iconPath = stringBuilder.toString();
            File file = new File(appIconDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // getDimension returns pixels as a float, and the cast truncates it; for example, 48.6
            // becomes 48. With aspect 1:1, outputX and outputY give a square icon of that size.
            int iconSize = (int) activity.getResources().getDimension(R.dimen.app_icon_size);
            intent.putExtra("outputX", iconSize);
            intent.putExtra("outputY", iconSize);
            intent.putExtra("scale", true);
            intent.putExtra("outputFormat", "PNG");
            intent.putExtra("return-data", true);
            // FLAG_GRANT_READ_URI_PERMISSION lets the crop activity read the
            // picked uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.cropUri = uri;
            try {
                // Request code 16 tags this result. Any launch failure, such as no activity
                // handling the crop action, is printed and swallowed, and iconPath and cropUri
                // stay set.
                activity.startActivityForResult(intent, 16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete(RippleView rippleView) {
        LauncherLoadingTermsView.handleRippleComplete((LauncherLoadingTermsView) this.target);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, arguments);
    }

    @Override
    public void run(Canvas canvas) {
        MaskableFrameLayout.b((MaskableFrameLayout) this.target, canvas);
    }

    @Override
    public boolean test(Object obj) {
        // obj must be an Intent and target an ActivityRule; the match result comes from
        // EmbeddingAdapter.c.
        return EmbeddingAdapter.c((ActivityRule) this.target, (Intent) obj);
    }
}
