/*
 * Builds its layout in code: a two-column grid of square preview images with a progress bar
 * centred on top. It then asks Request.requestData for the free-style list through a
 * ResourceCallback wrapping StyleSelectTarget. The adapter reads items live, so whoever fills it
 * must also notify the adapter before new rows appear.
 */
package com.liblauncher.freestyle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.freestyle.select.ResourceCallback;
import app.freestyle.select.StyleSelectTarget;
import com.lib.request.Request;
import com.liblauncher.freestyle.bean.FreeStyleItemBean;
import java.util.ArrayList;
import java.util.List;

/** Free-style style picker: loading view until the style list arrives, then a grid of previews. */
public class FreeStyleSelectStyleActivity extends Activity {
    public final ArrayList<Object> items = new ArrayList<>();
    public View loadingView;
    public RecyclerView recyclerView;

    /**
     * Returns the live list itself, not a copy; the adapter casts every element to
     * FreeStyleItemBean.
     */
    public List<Object> getItemList() {
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        recyclerView = new RecyclerView(this, null);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        loadingView = new ProgressBar(this);
        root.addView(recyclerView);
        // Added after the grid so it draws above it; -2 is WRAP_CONTENT for both sides.
        root.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        setContentView(root);
        // 120dp in pixels, e.g. 240 at density 2.0; every cell is this square.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView iv = new ImageView(parent.getContext());
                iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                // ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView.
                return new RecyclerView.ViewHolder(iv) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                FreeStyleItemBean bean = (FreeStyleItemBean) items.get(position);
                // String.valueOf turns a null field into the text null instead of passing null on.
                Request.Companion.setPreview(FreeStyleSelectStyleActivity.this, (ImageView) holder.itemView,
                        String.valueOf(bean.name), String.valueOf(bean.preview_url));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        Request.Companion.requestData(this, "https://widget-data.example/freestyle/", "free_style", "free-style",
                new ResourceCallback(new StyleSelectTarget(this)), FreeStyleItemBean.class);
    }
}
