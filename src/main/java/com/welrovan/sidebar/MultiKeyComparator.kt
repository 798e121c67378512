/*
 * Sorts lists of several item types, with mode choosing the cast and the rule. Mode 0 orders by
 * sortValue, mode 2 by theme sortOrder, both descending. Mode 1 puts "love" clocks first. Mode 3
 * orders strings, reading day numbers, and any other mode puts the newest files first.
 */
package com.welrovan.sidebar

import com.a13.launcher.widget.custom.SamsungClockWidgetBean
import model.ThemeInfo
import java.io.File
import java.util.Comparator

class MultiKeyComparator(val mode: Int) : Comparator<Any?> {

    /**
     * With mode 4, equals returns true for any object; other modes use the inherited equals.
     */
    override fun equals(other: Any?): Boolean {
        return when (mode) {
            4 -> {
                true
            }
            else -> {
                super.equals(other)
            }
        }
    }

    override fun compare(o1: Any?, o2: Any?): Int {
        when (mode) {
            0 -> {
                // Descending by sortValue; the difference goes through toInt() before its sign is
                // used.
                return ((o2 as SidebarItem).sortValue - (o1 as SidebarItem).sortValue).toInt()
            }
            1 -> {
                val sc1 = o1 as SamsungClockWidgetBean
                val sc2 = o2 as SamsungClockWidgetBean
                return if (sc1.style == "love" && sc2.style != "love") -1
                else if (sc2.style == "love" && sc1.style != "love") 1
                else 0
            }
            2 -> {
                val t1 = o1 as ThemeInfo
                val t2 = o2 as ThemeInfo
                return t2.sortOrder - t1.sortOrder
            }
            3 -> {
                val s1 = o1 as String
                val s2 = o2 as String
                var day1 = 0
                var day2 = 0
                // Day numbers are read only when both strings share one of the three prefixes.
                // Example: "calendar_2" vs "calendar_10" gives 2 - 10 = -8, so day 2 comes first,
                // while plain string order would put "calendar_10" first.
                if ((s1.startsWith("calendar_") && s2.startsWith("calendar_"))
                    || (s1.startsWith("sunrise_") && s2.startsWith("sunrise_"))
                    || (s1.startsWith("today_") && s2.startsWith("today_"))
                ) {
                    for (i in 1..31) {
                        if (s1.endsWith("_$i")) {
                            day1 = i
                            break
                        }
                    }
                    for (i in 1..31) {
                        if (s2.endsWith("_$i")) {
                            day2 = i
                            break
                        }
                    }
                    // If either string has no _1 to _31 suffix, plain string order decides.
                    if (day1 != 0 && day2 != 0) {
                        return day1 - day2
                    }
                }
                return s1.compareTo(s2)
            }
            else -> {
                val f1 = o1 as File
                val f2 = o2 as File
                // Only the sign of the Long difference is used, so large time gaps do not overflow
                // an Int.
                val c = f1.lastModified() - f2.lastModified()

                // 最新修改的排在前面
                return when {
                    c > 0 -> -1
                    c == 0L -> 0
                    else -> 1
                }
            }
        }
    }

}
