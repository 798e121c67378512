/*
 * Sorts lists of several item types, with mode choosing which type both arguments are cast to and
 * which rule applies. Passing objects of another type throws ClassCastException. Mode 0 orders by
 * sortKey, descending. Mode 1 puts "love" clocks first, mode 2 orders by priority, descending, and
 * any other mode orders apps.
 */
package com.welrovan.sidebar

import com.a13.launcher.widget.custom.SamsungClockWidgetBean
import java.text.Collator
import java.util.Comparator

// 排序
class LabelComparator(val mode: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        when (mode) {
            0 -> {
                val item1 = o1 as SidebarItem
                val item2 = o2 as SidebarItem
                return try {
                    // Reverse order by sortKey; any exception from compareTo makes the pair equal.
                    item2.sortKey.compareTo(item1.sortKey)
                } catch (e: Exception) {
                    0
                }
            }
            1 -> {
                val sc1 = o1 as SamsungClockWidgetBean
                val sc2 = o2 as SamsungClockWidgetBean
                // A "love" style sorts before any other; two of the same kind compare equal.
                return if (sc1.style == "love" && sc2.style != "love") -1
                else if (sc2.style == "love" && sc1.style != "love") 1
                else 0
            }
            2 -> {
                val e1 = o1 as PriorityItem
                val e2 = o2 as PriorityItem
                // Higher priority comes first: with priorities 5 and 3, the result is -2, so the
                // first item leads.
                return e2.priority() - e1.priority()
            }
            else -> {
                val a1 = o1 as AppInfo
                val a2 = o2 as AppInfo
                val component1 = a1.componentName
                val component2 = a2.componentName
                when {
                    // Pinned apps come first, then apps with a null component, before the label
                    // comparison.
                    a1.pinned != a2.pinned -> {
                        return if (a1.pinned) -1 else 1
                    }
                    component1 == null -> {
                        return if (component2 == null) 0 else -1
                    }
                    component2 == null -> {
                        return 1
                    }
                    else -> {
                        var label1 = a1.label?.trim() ?: ""
                        // Only the first character is checked: "Zoom" is kept as it is, while a
                        // label starting with a non-Latin character goes through LabelConverter.
                        if (!label1.isEmpty() && !label1.substring(0, 1).matches(Regex("[a-zA-Z]+"))) {
                            label1 = LabelConverter.getInstance().convert(label1)
                        }
                        var label2 = a2.label?.trim() ?: ""
                        if (!label2.isEmpty() && !label2.substring(0, 1).matches(Regex("[a-zA-Z]+"))) {
                            label2 = LabelConverter.getInstance().convert(label2)
                        }
                        // Uses the default-locale Collator; equal labels fall back to component
                        // name order, so distinct apps do not tie.
                        val compare = Collator.getInstance().compare(label1, label2)
                        return if (compare == 0) {
                            component1.compareTo(component2)
                        } else compare
                    }
                }
            }
        }
    }

}
