package wallpaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;

import java.util.ArrayList;

/**
 * Lists video wallpapers in a RecyclerView. Each item is a String array: index 0 is loaded through
 * Glide into a center-cropped ImageView of itemWidth by itemHeight, and a tap passes index 1 to
 * the VideoWallpaperService. context, items, wallpaperService and the sizes are public fields to
 * set before binding.
 */
public class LiveWallpaperAdapter extends RecyclerView.Adapter<LiveWallpaperAdapter.Holder> {
	public Context context;
	public ArrayList items;
	public VideoWallpaperService wallpaperService;
	public int itemWidth;
	public int itemHeight;

	public static final class Holder extends RecyclerView.ViewHolder {
		public Holder(View view) {
			super(view);
		}
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView view = new ImageView(context);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setLayoutParams(new ViewGroup.MarginLayoutParams(itemWidth, itemHeight));
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		String[] item = (String[]) items.get(position);
		Glide.with(context).load(item[0]).into((ImageView) holder.itemView);
		holder.itemView.setOnClickListener(v -> wallpaperService.setVideo(context, item[1]));
	}

	@Override
	public int getItemCount() {
		// A null items list shows no rows.
		return items == null ? 0 : items.size();
	}
}
