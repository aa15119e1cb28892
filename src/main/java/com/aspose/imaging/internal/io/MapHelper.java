/*
 * Static helpers that fill IndexMap lookups from flat key/value arrays and resolve keys against
 * them, with a fallback or an exception when no mapping exists.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.collections.IndexMap;
import com.aspose.imaging.internal.conversion.StringUtils2;

public final class MapHelper {

    /**
     * objects alternates key, value, key, value; an odd trailing element is dropped, so five
     * entries yield two pairs, and secondaryMap, when non-null, receives each pair reversed.
     */
    public static void fillMaps(Object[] objects, IndexMap primaryMap, IndexMap secondaryMap) {
        int length = objects.length / 2;
        for (int i = 0; i < length; i++) {
            primaryMap.put(objects[i * 2], objects[i * 2 + 1]);
            if (secondaryMap != null) {
                secondaryMap.put(objects[i * 2 + 1], objects[i * 2]);
            }
        }
    }

    public static Object convertOrFallback(IndexMap map, Object keyObject, Object fallbackObject) {
        if (keyObject != null) {
            Object converted = map.get(keyObject);
            if (converted != null) {
                return converted;
            }
        }

        if (fallbackObject != null) {
            return fallbackObject;
        }

        // Reached when the key is null, unmapped or mapped to null and no fallback was given,
        // which is always the case for convert.
        throw new InvalidOperationException(StringUtils2.format("Cannot convert '{0}'.", new Object[]{keyObject}));
    }

    public static Object convert(IndexMap map, Object keyObject) {
        return convertOrFallback(map, keyObject, null);
    }

    public static Object tryConvert(IndexMap map, Object keyObject) {
        if (keyObject != null) {
            return map.get(keyObject);
        }

        return null;
    }

    public static boolean hasAllFlags(int flags, int flagsToCheck) {
        // True only when every bit of flagsToCheck is set, so 0b0110 checked against 0b0100 is
        // true, and any flags checked against 0 is true.
        return (flags & flagsToCheck) == flagsToCheck;
    }

    /**
     * Prevents a default instance of the MapHelper class from being created.
     */
    private MapHelper() {
    }
}
