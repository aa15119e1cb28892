/*
 * Builds reference-type arrays: ValueType elements get a per-slot clone of the default, other
 * types share one default reference.
 */
package com.aspose.imaging.internal.arrays2;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.ValueType;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.util2.TypeInstances;

import java.lang.reflect.Array;
import java.util.Arrays;

class ObjectArrayCreator implements ArrayCreatorFactory.ArrayCreator {

    private Class<?> elementType;

    ObjectArrayCreator(Class<?> type) {
        elementType = type;
    }

    @Override
    public Object create(int size, Object defaultValue) {
        // True when the default differs, by ObjectUtils.areEqual, from TypeInstances' instance for
        // the element type.
        boolean isValueType = !ObjectUtils.areEqual(defaultValue, TypeInstances.getInstance(elementType));
        if (ValueType.class.isAssignableFrom(elementType)) {
            if (isValueType && defaultValue != null) {
                ValueType defaultEntry = (ValueType) defaultValue;
                Object[] entries = (Object[]) Array.newInstance(elementType, size);
                for (int i = 0; i < size; i++) {
                    // Each slot holds the result of its own Clone() call, not the default instance
                    // itself.
                    entries[i] = defaultEntry.Clone();
                }
                return entries;
            }

            // A null default, or one equal to the type's instance, falls through to
            // ValueConverter.newArray with one dimension of size.
            return (Object[]) ValueConverter.newArray(elementType, new int[] {size});
        }

        Object[] objects = (Object[]) Array.newInstance(elementType, size);
        if (defaultValue != null) {
            // Arrays.fill puts the same reference in every slot; a null default leaves all slots
            // null.
            Arrays.fill(objects, defaultValue);
        }
        return objects;
    }
}
