/*
 * A size-bounded cache that evicts least recently used entries. The LinkedHashMap uses access
 * order, so get and put move a key to the end. put adds each item's sizeOf to size and subtracts
 * any replaced value, then trimToSize removes entries from the front until size fits maxSize.
 * Subclasses can override sizeOf, which counts entries by default, and entryRemoved.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    public long size;
    public final Map<T, Y> map = new LinkedHashMap<T, Y>(100, 0.75f, true);
    public long maxSize;

    public LruCache(long size) {
        this.maxSize = size;
    }


    public synchronized Y get(T key) {
        return map.get(key);
    }




    public synchronized Y put(T key, Y item) {
        long itemSize = sizeOf(item);
        // An item at least as large as the whole cache is not stored; it is reported as removed at
        // once, and any value already stored under the key stays.
        if (itemSize >= maxSize) {

            entryRemoved(key, item);

            return null;
        }
        if (item != null) {
            size += itemSize;
        }

        Y previous = map.put(key, item);
        if (previous != null) {
            size -= sizeOf(previous);

            // Putting an equal value again is not reported as a removal.
            if (!previous.equals(item)) {
                entryRemoved(key, previous);
            }
        }
        trimToSize(maxSize);
        return previous;
    }




    public synchronized void trimToSize(long myBytesSize) {
        while (size > myBytesSize) {
            Iterator<Map.Entry<T, Y>> iterator = map.entrySet().iterator();
            // The first entry in access order is the least recently used one.
            Map.Entry<T, Y> last = iterator.next();
            Y toRemove = last.getValue();
            size -= sizeOf(toRemove);
            T key = last.getKey();
            iterator.remove();
            entryRemoved(key, toRemove);
        }
    }

    public int sizeOf(Y data) {
        return 1;
    }

    public void entryRemoved(T key, Y item) {

    }

}
