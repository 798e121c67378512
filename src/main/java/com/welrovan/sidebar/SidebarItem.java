package com.welrovan.sidebar;

/** A sidebar entry; its sort value is read as sortKey by LabelComparator and sortValue by MultiKeyComparator. */
public class SidebarItem {
    public long sortValue;

    public long getSortKey() {
        return sortValue;
    }
}
