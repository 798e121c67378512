/*
 * Reads an installed icon pack's resources and indexes its drawables. load must run first, because
 * it sets the package name and resources that parse uses. parse reads the pack's drawable XML into
 * an ordered list with category headers, and its appfilter XML into a map from component strings
 * to drawable names.
 */
package iconpack;

import android.content.Context;
import android.content.res.Resources;
import org.xmlpull.v1.XmlPullParser;
import java.util.ArrayList;
import java.util.HashMap;

public class IconPack {
    public Resources resources;
    public String packageName;
    public ArrayList<String> drawableList = new ArrayList<>();
    public HashMap<String, String> drawableMap = new HashMap<>();

    public void load(Context context, String packName) throws Exception {
        packageName = packName;
        resources = context.getPackageManager().getResourcesForApplication(packName);
    }

    public void parse() throws Exception {
        // Clearing first makes parse repeatable without duplicate entries.
        drawableList.clear();
        drawableMap.clear();
        int id = resources.getIdentifier("drawable", "xml", packageName);
        if (id != 0) {
            XmlPullParser p = resources.getXml(id);
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                // Category headers enter the list as "<>" plus the title, so a title Social
                // becomes <>Social, unlike plain drawable names.
                if ("category".equals(p.getName())) drawableList.add("<>" + p.getAttributeValue(null, "title"));
                else if ("item".equals(p.getName())) {
                    String name = p.getAttributeValue(null, "drawable");
                    drawableList.add(name);
                    // Each listed drawable maps to its own name, so a lookup by drawable name also
                    // succeeds.
                    drawableMap.put(name, name);
                }
            }
        }
        id = resources.getIdentifier("appfilter", "xml", packageName);
        // Without an appfilter resource, parse returns with only the drawable list and
        // self-mappings filled.
        if (id == 0) return;
        XmlPullParser p = resources.getXml(id);
        for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
            if (e == XmlPullParser.START_TAG && "item".equals(p.getName())) {
                String component = p.getAttributeValue(null, "component");
                String drawable = p.getAttributeValue(null, "drawable");
                if (component != null && drawable != null) {
                    drawableMap.put(component, drawable);
                    // The component mapping overwrites, so a later item for the same component
                    // replaces the earlier one; putIfAbsent keeps an existing drawable entry.
                    drawableMap.putIfAbsent(drawable, drawable);
                }
            }
        }
    }
}
