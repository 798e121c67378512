/*
 * Holds an int priority, readable as the field or through priority().
 */
package com.welrovan.sidebar;

public class PriorityItem {
    public int priority;

    public int priority() {
        return priority;
    }
}
