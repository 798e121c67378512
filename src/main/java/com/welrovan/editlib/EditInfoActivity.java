package com.welrovan.editlib;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import app.listeners.CallbackDispatcher;
import com.a13.launcher.LauncherApplication;
import com.welrovan.android13.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class EditInfoActivity extends ComponentActivity {
    public static final String TAG = "EditInfoActivity";
    public String iconPath;
    public Uri cropUri;
    private ComponentName component;
    private ImageView iconView;

    public static String getIconDir() {
        return LauncherApplication.getContext().getFilesDir() + "/icons";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_info);
        component = getIntent().getParcelableExtra("component");
        iconView = findViewById(R.id.edit_icon);
        EditText label = findViewById(R.id.edit_label);
        label.setText(getIntent().getStringExtra("label"));
        ActivityResultLauncher<PickVisualMediaRequest> pick = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new CallbackDispatcher(this, 0));
        iconView.setOnClickListener(v -> pick.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()));
        iconView.setOnLongClickListener(v -> {
            List<ResolveInfo> packs = getPackageManager().queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
            startActivityForResult(new Intent(this, ChangeIconSelectActivity.class).putExtra("component", component)
                    .putExtra("pack", packs.isEmpty() ? null : packs.get(0).activityInfo.packageName), 17);
            return true;
        });
        findViewById(R.id.edit_save).setOnClickListener(v -> {
            String key = component == null ? "" : component.flattenToString();
            getSharedPreferences("edit_info", 0).edit().putString(key + "/label", label.getText().toString())
                    .putString(key + "/icon", iconPath).apply();
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = data == null ? null : data.getParcelableExtra("data");
        if (requestCode == 17 && resultCode == RESULT_OK) bitmap = packIcon(data.getStringExtra("pack"), data.getStringExtra("icon"));
        if (requestCode != 16 && requestCode != 17 || resultCode != RESULT_OK || bitmap == null) return;
        try (FileOutputStream out = new FileOutputStream(iconPath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return;
        }
        iconView.setImageBitmap(BitmapFactory.decodeFile(iconPath));
    }

    /** Draws the icon picked from an icon pack at the app icon size; iconPath names its file. */
    private Bitmap packIcon(String pack, String icon) {
        try {
            Resources res = getPackageManager().getResourcesForApplication(pack);
            Drawable drawable = res.getDrawable(res.getIdentifier(icon, "drawable", pack), null);
            int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(bitmap));
            new File(getIconDir()).mkdirs();
            iconPath = getIconDir() + "/" + pack + "_" + icon + ".png";
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
