package com.ixnetor.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Collection helpers.
 */
public class CollectionsUtils {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    /**
     * Where item goes in the sorted range list[low..high] so the range stays sorted (after equal items).
     */
    public static <T> int binaryInsert(List<T> list, T item, int low, int high, Comparator<? super T> comparator) {
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (comparator.compare(list.get(mid), item) <= 0) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    /** Removes repeated items in place, keeping the first of each. */
    public static <T> void removeRepeat(List<T> list) {
        LinkedHashSet<T> set = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(set);
    }

    /** A copy without repeated items, keeping the first of each. */
    public static <T> List<T> removeDuplicate(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<>(new LinkedHashSet<>(list));
    }
}
