package app.util;

import app.model.Range;

/**
 * Range comparisons use inclusive bounds, so ranges that touch at an endpoint count as
 * overlapping.
 */
public class RangeUtils {

    /**
     * 判断两个区间的位置
     * (s 为区间起点 getStart()，e 为区间终点 getEnd())
     * 1. e1 < s2                   1
     * 2. s1 > e2                   2
     * 3. 其他（区间有重叠）          -1
     *
     * @param r1 区间r1
     * @param r2 待比较的区间r2
     * @return int
     */
    public static int compareRanges(Range r1, Range r2) {
        // Returns 1 when r1 lies entirely before r2, 2 when it lies entirely after, and -1 for any
        // overlap, including a shared endpoint.
        if (r1.getEnd() < r2.getStart()) {
            return 1;
        }
        if (r1.getStart() > r2.getEnd()) {
            return 2;
        }
        return -1;
    }

    /**
     * 判断p位置在range中的情况
     * (s 为区间起点 getStart()，e 为区间终点 getEnd())
     * 1. p < s                     1
     * 2. s <= p <= e               2
     * 3. p > e                     3
     *
     * @param r1 区间r1
     * @param p  p号位
     * @return int
     */
    public static int comparePosition(Range r1, long p) {
        if (p < r1.getStart()) {
            return 1;
        }
        // At this point p >= start always holds, so only the end bound decides between 2 and 3.
        if (p >= r1.getStart() && p <= r1.getEnd()) {
            return 2;
        }
        return 3;
    }

    /**
     * 判断两个区间的关系
     * (s 为区间起点 getStart()，e 为区间终点 getEnd())
     * 1. s1 < s2 && e1 < s2                1
     * 2. s1 < s2 && e1 == s2               2
     * 3. s1 < s2 && s2 < e1 < e2           3
     * 4. s1 < s2 && e1 == e2               4
     * 5. s1 < s2 && e1 > e2                5
     * 6. s1 == s2 && e1 < e2               6
     * 7. s1 == s2 && e1 == e2              7
     * 8. s1 == s2 && e1 > e2               8
     * 9. s1 > s2 && e1 < e2                9
     * 10. s1 > s2 && e1 == e2              10
     * 11. s1 > s2 && e1 > e2               11
     * 12. s1 == e2                         12
     * 13. 其他                              13
     *
     * @param r1 区间r1
     * @param r2 待比较的区间r2
     * @return int
     */
    public static int relateRanges(Range r1, Range r2) {
        // When s1 < s2, the cases are checked in order of e1 against s2 and then against e2, so
        // the case e1 == s2 wins over a partial overlap.
        if (r1.getStart() < r2.getStart()) {
            if (r1.getEnd() < r2.getStart()) {
                return 1;
            } else if (r1.getEnd() == r2.getStart()) {
                return 2;
            } else if (r1.getEnd() < r2.getEnd()) {
                return 3;
            } else if (r1.getEnd() == r2.getEnd()) {
                return 4;
            } else {
                return 5;
            }
        } else if (r1.getStart() == r2.getStart()) {
            if (r1.getEnd() < r2.getEnd()) {
                return 6;
            } else if (r1.getEnd() == r2.getEnd()) {
                return 7;
            } else {
                return 8;
            }
        } else {
            // Here s1 > s2, and the first three branches cover every ordering of e1 and e2, so 12
            // and 13 are never returned.
            if (r1.getEnd() < r2.getEnd()) {
                return 9;
            } else if (r1.getEnd() == r2.getEnd()) {
                return 10;
            } else if (r1.getEnd() > r2.getEnd()) {
                return 11;
            } else if (r1.getStart() == r2.getEnd()) {
                return 12;
            } else {
                return 13;
            }
        }
    }

    public static boolean containsRange(Range r1, Range r2) {
        // True when r2 lies within r1, endpoints included; equal ranges contain each other.
        if (r1.getStart() <= r2.getStart() && r1.getEnd() >= r2.getEnd()) {
            return true;
        }
        return false;
    }
}
