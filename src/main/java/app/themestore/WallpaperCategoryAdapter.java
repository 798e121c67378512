/*
 * List adapter that shows one category per entry of imageIds. Each row loads its picture with
 * Glide and sets the matching name as both text and view tag. The public fields are set from
 * outside before use, and names needs at least as many entries as imageIds.
 */
package app.themestore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrovan.android13.R;

public final class WallpaperCategoryAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public int[] imageIds; // category picture resources
    public String[] names; // category names
    public int itemHeight; // category item height

    @Override
    public final int getCount() {
        // A null imageIds gives an empty list instead of an exception.
        return imageIds != null ? imageIds.length : 0;
    }
    @Override
    public final Object getItem(int position) {
        // Returns the boxed drawable resource id, not a view or a name.
        return imageIds[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // Height is set only when a view is inflated; recycled views keep the height they were
        // given, so a later change to itemHeight affects only newly inflated rows.
        if (v == null) {
            v = inflater.inflate(R.layout.wallpaper_category_view_item,
                    parent, false);
            v.getLayoutParams().height = itemHeight;
        }
        ImageView categoryImageView = v.findViewById(R.id.wallpaper_category_pic);
        TextView categoryTextView = v.findViewById(R.id.wallpaper_category_name);
        Glide.with(context).load(imageIds[position]).into(categoryImageView);
        final String name = names[position];
        categoryTextView.setText(name);
        // The tag is replaced on every bind, so a recycled view never carries the previous row's
        // name.
        v.setTag(name);

        return v;
    }
}
