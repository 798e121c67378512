/*
 * One final ArrayList of AppInfo: its contents can change, the reference cannot.
 */
package com.a13.launcher.model;

import com.a13.launcher.AppInfo;
import java.util.ArrayList;

public class BgDataModel {
    public final ArrayList<AppInfo> apps = new ArrayList<>();
}
