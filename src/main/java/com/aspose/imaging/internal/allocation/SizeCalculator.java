/*
 * Estimates the byte size of a type or an array of it: primitives and their boxed classes by fixed
 * widths, references by the platform pointer size, and other types by summing their fields
 * recursively.
 */
package com.aspose.imaging.internal.allocation;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.reflection.RuntimeField;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class SizeCalculator {
    private SizeCalculator() {
    }

    public static long byteSize(Class<?> type, int count) {
        // The size is widened to long before multiplying, so 8 bytes times 300000000 elements
        // gives 2400000000 rather than an overflowed int.
        return (long) totalSize(ValueConverter.getTypeInfo(type)) * count;
    }

    public static int totalSize(ExceptionType type) {
        if (type.isPrimitive()) {
            return primitiveSize(type);
        }

        if (type.isReference()) {
            return CacheLocker.getPointerSize();
        }

        // Fields are summed with no padding, so an int and a double give 12; nested structs
        // recurse and fields of any other kind add nothing.
        int result = 0;
        // field binding flags
        RuntimeField[] fields = type.getFields(52);
        for (RuntimeField field : fields) {
            ExceptionType fieldType = field.getFieldType();
            if (fieldType.isStruct()) {
                result += totalSize(fieldType);
            } else if (fieldType.isPrimitive()) {
                result += primitiveSize(fieldType);
            } else if (fieldType.isPointerType()) {
                result += CacheLocker.getPointerSize();
            }
        }

        return result;
    }

    private static int primitiveSize(ExceptionType type) {
        Class primType = type.getType();
        // Boxed classes get the same width as their primitives; any other class throws
        // ArgumentException.
        if (primType == boolean.class || primType == Boolean.class) {
            return 1;
        }
        if (primType == byte.class || primType == Byte.class) {
            return 1;
        }
        if (primType == short.class || primType == Short.class) {
            return 2;
        }
        if (primType == int.class || primType == Integer.class) {
            return 4;
        }
        if (primType == long.class || primType == Long.class) {
            return 8;
        }
        if (primType == float.class || primType == Float.class) {
            return 4;
        }
        if (primType == double.class || primType == Double.class) {
            return 8;
        }
        if (primType == char.class || primType == Character.class) {
            return 2;
        }

        throw new ArgumentException("primitiveType");
    }
}
