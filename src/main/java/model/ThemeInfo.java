/*
 * Serializable record of one theme's fields; its lists start empty and the other fields start
 * null, zero or false.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeInfo implements Serializable {
	public ArrayList<String> categories = new ArrayList<>();
	public ArrayList<String> previews9x20 = new ArrayList<>();
	public ArrayList<String> previews = new ArrayList<>();
	public String name;
	public String savePath;
	public double zipSize;
	public int themeId;
	public int likeCount;
	public boolean isPrime;
	public boolean isLiked;
	public String coverUrl;
	public String category;
	public int newHotTag;
	public String zipUrl;
	public boolean isOnline;
	public String packageName;
	public int position;
	public int sortOrder;
	public String wallpaperPath;
}
