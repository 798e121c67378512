/*
 * Immutable card record of six strings, each set once by the constructor.
 */
package recommend;

public final class ClipInfo {
    public final String label, icon, pkgName, url, content, bigStr;

    public ClipInfo(String label, String icon, String pkgName, String url, String content, String bigStr) {
        this.label = label;
        this.icon = icon;
        this.pkgName = pkgName;
        this.url = url;
        this.content = content;
        this.bigStr = bigStr;
    }
}
