/*
 * Memoizes one AttributeType per class in a static map shared by all callers, keyed by the class's
 * hash code.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.annotations.StaticCache;
import com.aspose.imaging.internal.conversion.ExceptionType;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches type objects by the hash code of their classes.
 */
@StaticCache
public final class TypeCache {
    private static final Map<Integer, ExceptionType> cache = new HashMap<Integer, ExceptionType>();

    private TypeCache() {

    }

    public static ExceptionType getTypeForClass(Class<?> aClass) {
        if (aClass == null) {
            throw new ArgumentNullException("aClass", "Class should be not null");
        }
        ExceptionType attributeType;
        int hashCode = aClass.hashCode();
        // The lookup and the insert happen under one lock on the map. Concurrent first requests
        // for a class therefore create and store a single AttributeType, and later calls get that
        // same instance.
        synchronized (cache) {
            attributeType = cache.get(hashCode);
            if (attributeType == null) {
                attributeType = new AttributeType(aClass);
                cache.put(hashCode, attributeType);
            }
        }
        return attributeType;
    }
}
