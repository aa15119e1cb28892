/*
 * Base for reusable typed-array providers: create picks a concrete strategy from an
 * ArrayStrategyType constant, and each strategy hands out arrays through obtain and drops them
 * with clear. The element type is resolved once in the constructor. Both strategies grow storage
 * with ensureCapacity, which fills each new slot with a supplied value when a supplier is given.
 */
package com.aspose.imaging.internal.buffers;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.functional.Functions;
import com.aspose.imaging.internal.types.ElementTypeResolver;
import com.aspose.imaging.system.EnumExtensions;

import java.lang.reflect.Array;

public abstract class ArrayFactory<T> implements TypedArray<T> {
    protected Class<?> elementType;
    protected final Functions.ValueSupplier<T> supplier;

    /**
     * Initializes a new instance of the <see cref="ArrayFactory{T}"/> class.
     *
     * @param source The source.
     */
    protected ArrayFactory(Class<T> typeHandle, final Functions.ValueSupplier<T> source) {
        elementType = (new ElementTypeResolver().resolve(typeHandle));
        supplier = source;
    }

    public static <T> TypedArray<T> create(Class<T> typeHandle, int strategy) {
        return create(typeHandle, strategy, null);
    }

    /**
     * EXACT_SIZE maps to KeyedArrayStrategy and EXACT_OR_GREATER_SIZE to SingleArrayStrategy; any
     * other int falls through to a NotSupportedException naming the value.
     */
    public static <T> TypedArray create(Class<T> type, int strategy, final Functions.ValueSupplier<T> source) {
        switch (strategy) {
            case ArrayStrategyType.EXACT_SIZE:
                return new KeyedArrayStrategy<T>(type, source);
            case ArrayStrategyType.EXACT_OR_GREATER_SIZE:
                return new SingleArrayStrategy<T>(type, source);
        }

        throw new NotSupportedException(
                StringUtils.concat(new String[]{"The specified strategy type is not supported: ",
                        EnumExtensions.toString(ArrayStrategyType.class, strategy)}));
    }

    @Override
    public abstract <RetT> RetT obtain(int capacity);

    @Override
    public abstract void clear();

    /**
     * Never shrinks: a buffer of 10 asked for 4 is returned as is. Asked for 16, it is copied into
     * a new 16-slot array and slots 10 to 15 are filled from the supplier. A null buffer counts as
     * size 0, and a negative capacity throws OutOfMemoryError.
     */
    protected Object ensureCapacity(Object buffer, int capacity) {
        if (capacity < 0) {
            throw new OutOfMemoryError();
        }
        int oldSize = 0;

        if (buffer == null) {
            buffer = ValueConverter.newArray(elementType, new int[]{capacity});
        } else {
            oldSize = Array.getLength(buffer);

            if (oldSize < capacity) {
                Object temp = ValueConverter.newArray(elementType, new int[]{capacity});
                System.arraycopy(buffer, 0, temp, 0, Math.min(oldSize, capacity));
                buffer = temp;
            }
        }

        if (supplier != null && oldSize < capacity) {
            for (int i = oldSize; i < capacity; i++) {
                Array.set(buffer, i, supplier.getAsObject());
            }
        }

        return buffer;
    }
}
