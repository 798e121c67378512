/*
 * Reads assets/default_workspace.txt into a set of trimmed, non-blank, de-duplicated lines. The
 * set is saved with db_created = true in the launcher preferences. A read failure is swallowed, so
 * the flag is still set, along with whatever lines were read.
 */
package com.a13.launcher;

import android.content.Context;
import android.content.res.AssetManager;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;

public class LauncherProvider {
    public static void loadFromAssets(Context context, AssetManager assets) {
        HashSet<String> items = new HashSet<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(assets.open("default_workspace.txt")))) {
            for (String line; (line = r.readLine()) != null; ) if (!line.trim().isEmpty()) items.add(line.trim());
        } catch (Exception ignored) {
        }
        context.getSharedPreferences("launcher", 0).edit()
                .putStringSet("default_workspace", items).putBoolean("db_created", true).apply();
    }
}
