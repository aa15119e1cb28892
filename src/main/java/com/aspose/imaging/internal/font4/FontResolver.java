/*
 * Abstract font lookup. findWithFallback chains the four abstract queries: the requested name,
 * then a non-empty fallback name, then any font of the size, then any font at all. It throws
 * InvalidOperationException only when every step returns null. For example, a missing name "X"
 * with an empty fallbackName goes straight to findBySize(size).
 */
package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.common.StringHelper;

abstract public class FontResolver {

    public final FontFace findWithFallback(String name, int size, String fallbackName) {
        FontFace result = findByName(name, size);
        if (result == null && StringHelper.isNotNullOrEmpty(fallbackName)) {
            result = findByName(fallbackName, size);
        }

        if (result == null) {
            result = findBySize(size);
        }

        if (result == null) {
            result = findAny();
        }

        if (result == null) {
            throw new InvalidOperationException("Cannot find any fonts installed on the system.");
        }

        return result;
    }

    public abstract FontFace findByName(String name, int size);

    public abstract FontFaceInfo findFamily(String familyName);

    public abstract FontFace findBySize(int size);

    public abstract FontFace findAny();
}
