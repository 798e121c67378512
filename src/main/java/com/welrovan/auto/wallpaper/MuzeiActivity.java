package com.welrovan.auto.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import androidx.appcompat.app.AppCompatActivity;
import com.welrovan.android13.R;
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource;
import com.welrovan.auto.wallpaper.settings.AboutActivity;

public class MuzeiActivity extends AppCompatActivity {
    private boolean wallpaperActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallpaperActive = isWallpaperActive();
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, wallpaperActive ? new ArtDetailFragment() : new IntroFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wallpaperActive != isWallpaperActive()) recreate();
    }

    private boolean isWallpaperActive() {
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
        return info != null && MuzeiWallpaperService.class.getName().equals(info.getServiceName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.muzei, menu);
        menu.findItem(R.id.action_share).setVisible(wallpaperActive);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (item.getItemId() == R.id.action_share) {
            startService(new Intent(this, FeaturedArtSource.class).setAction(FeaturedArtSource.ACTION_SHARE));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
