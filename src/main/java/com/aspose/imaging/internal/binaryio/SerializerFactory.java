/*
 * Picks and caches a ValueSerializer for each element class. Only value types are accepted. byte,
 * int, float and double, primitive or boxed, get dedicated accessors, and any other value type
 * gets an ObjectAccessor.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.SynchronizedMap;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class SerializerFactory {
    public static final SynchronizedMap<Class, ValueSerializer> serializerCache = new SynchronizedMap<Class, ValueSerializer>();

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> ValueSerializer<T> forType(Class<T> type) {
        if (!ValueConverter.getTypeInfo(type).isValueType()) {
            throw new NotSupportedException("Only value types are supported.");
        }

        // The cache is shared and keyed by the Class object, so int.class and Integer.class get
        // separate entries.
        ValueSerializer cachedSerializer = serializerCache.find(type);
        if (cachedSerializer != null) {
            return cachedSerializer;
        }

        ValueSerializer serializer;
        if (type == byte.class || type == Byte.class) {
            serializer = new ByteAccessor<>();
        } else if (type == int.class || type == Integer.class) {
            serializer = new IntAccessor();
        } else if (type == float.class || type == Float.class) {
            serializer = new FloatAccessor();
        } else if (type == double.class || type == Double.class) {
            serializer = new DoubleAccessor();
        } else {
            serializer = new ObjectAccessor<>(type);
        }

        // Offers the new serializer to the cache for later lookups; this call returns the
        // serializer it just built.
        serializerCache.tryPut(type, serializer);

        return serializer;
    }

    private SerializerFactory() {
    }
}
