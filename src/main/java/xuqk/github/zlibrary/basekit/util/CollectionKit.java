/*
 * Treats null and an empty collection alike, so callers need no separate null check.
 */
package xuqk.github.zlibrary.basekit.util;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionKit {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
