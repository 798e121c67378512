/*
 * Keeps favourite apps in a SQLite table and mirrors its rows in a synchronized list. The
 * constructor creates the database on first use and then reads every row on the calling thread,
 * which is disk work. findItem looks a component up in the list. recordLaunch hands the update to
 * the launcher model's worker thread.
 */
package favorites;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.runnables.DataRunnable;
import com.a13.launcher.LauncherModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteStore {
    public final SQLiteOpenHelper dbHelper;
    public final List<FavoriteItem> items = Collections.synchronizedList(new ArrayList<>());

    public FavoriteStore(Context context) {
        // Version 1 with an empty onUpgrade: raising the version would run no migration and keep
        // the old table.
        dbHelper = new SQLiteOpenHelper(context, "favorites.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, componentname TEXT, package TEXT, installed INTEGER, count INTEGER, lastAccess INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // try-with-resources closes the cursor even when a column lookup throws.
        try (Cursor c = dbHelper.getReadableDatabase().query("favorite", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                ComponentName cn = ComponentName.unflattenFromString(c.getString(c.getColumnIndexOrThrow("componentname")));
                // Rows whose stored component string does not parse are skipped, and they stay in
                // the table.
                if (cn == null) continue;
                FavoriteItem item = new FavoriteItem(cn);
                item.id = c.getInt(c.getColumnIndexOrThrow("_id"));
                item.packageName = c.getString(c.getColumnIndexOrThrow("package"));
                item.installed = c.getLong(c.getColumnIndexOrThrow("installed"));
                item.count = c.getInt(c.getColumnIndexOrThrow("count"));
                item.lastAccess = c.getLong(c.getColumnIndexOrThrow("lastAccess"));
                items.add(item);
            }
        }
    }

    public FavoriteItem findItem(ComponentName cn) {
        // Linear scan by component equality; it returns the first match, or null.
        for (FavoriteItem item : items) if (item.componentName.equals(cn)) return item;
        return null;
    }

    public void recordLaunch(ComponentName cn) {
        LauncherModel.worker().post(new DataRunnable(3, this, cn));
    }
}
