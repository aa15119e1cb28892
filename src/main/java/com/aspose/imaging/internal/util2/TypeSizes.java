package com.aspose.imaging.internal.util2;

import com.aspose.imaging.internal.allocation.SizeCalculator;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * The class provide type size utilities.
 */
public final class TypeSizes {

    /**
     * The method to get the runtime type size in memory.
     * @param type - the runtime class to get size
     * @return the size of the given runtime class in bytes
     */
    public static int getTypeSize(Class type) {
        ExceptionType typeInfo = ValueConverter.getTypeInfo(type);
        // The size is computed from the type info returned by ValueConverter, not from the class
        // object directly.
        return SizeCalculator.totalSize(typeInfo);
    }

    /**
     * Private constructor to disable instance creation.
     */
    private TypeSizes() {
    }

}
