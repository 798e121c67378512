package com.welrovan.editlib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import app.runnables.PostedRunnable;
import com.welrovan.android13.R;
import iconpack.IconPack;
import java.util.ArrayList;

public class ChangeIconSelectActivity extends Activity {
    public final IconPack iconPack = new IconPack();
    public String packName;
    public ArrayList iconNames = new ArrayList();
    public ComponentName componentName;
    public IconGrouper grouper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_icon_select);
        packName = getIntent().getStringExtra("pack");
        componentName = getIntent().getParcelableExtra("component");
        ((ListView) findViewById(R.id.icon_list)).setAdapter(grouper = new IconGrouper(this));
        new Thread(new PostedRunnable(5, this, new ArrayList<>())).start();
    }

    public Resources getPackResources() {
        return iconPack.resources;
    }

    void onIconPicked(String resName) {
        setResult(RESULT_OK, new Intent().putExtra("pack", packName).putExtra("icon", resName).putExtra("component", componentName));
        finish();
    }

    public static class IconGrouper extends ArrayAdapter<Object> {
        public final ChangeIconSelectActivity activity;

        IconGrouper(ChangeIconSelectActivity activity) {
            super(activity, 0);
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ArrayList<String> row = (ArrayList<String>) getItem(position);
            if (row.get(0).startsWith("<>")) {
                TextView header = new TextView(activity);
                header.setText(row.get(0).substring(2));
                header.setPadding(24, 16, 24, 8);
                return header;
            }
            LinearLayout line = new LinearLayout(activity);
            Resources res = activity.getPackResources();
            int size = activity.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
            for (String entry : row) {
                int id = "image".equals(entry)
                        ? res.getIdentifier(activity.iconPack.drawableMap.get(activity.componentName.toString()), "drawable", activity.packName)
                        : Integer.parseInt(entry);
                ImageView icon = new ImageView(activity);
                try {
                    icon.setImageDrawable(res.getDrawable(id, null));
                } catch (Resources.NotFoundException ignored) {
                }
                if (id != 0) icon.setOnClickListener(v -> activity.onIconPicked(res.getResourceEntryName(id)));
                line.addView(icon, new LinearLayout.LayoutParams(0, size, 1f));
            }
            return line;
        }
    }
}
