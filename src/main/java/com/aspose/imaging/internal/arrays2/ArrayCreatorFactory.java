/*
 * Maps an element type to an ArrayCreator that builds arrays of that type with a given default
 * value. forType passes the type through TypeResolver and returns an ObjectArrayCreator for any
 * non-primitive result. Otherwise it picks one of eight primitive creators by identity against the
 * wrapper TYPE constants.
 */
package com.aspose.imaging.internal.arrays2;

import com.aspose.imaging.internal.runtime.TypeResolver;

public final class ArrayCreatorFactory {

    private ArrayCreatorFactory() {
    }
    /**
     * Creates arrays of a given element type.
     */
    public interface ArrayCreator {

        /**
         * Creates an array of the given size filled with the default value.
         *
         * @return the created array
         */
        Object create(int size, Object defaultValue);
    }

    public static ArrayCreator forType(Class<?> type) {
        // The checks below use the resolved type, not the argument as passed.
        type = new TypeResolver().resolve(type);

        if (!type.isPrimitive()) {
            return new ObjectArrayCreator(type);
        }

        if (type == Byte.TYPE) {
            return new ByteArrayCreator();
        }

        if (type == Short.TYPE) {
            return new ShortArrayCreator();
        }

        if (type == Integer.TYPE) {
            return new IntArrayCreator();
        }

        if (type == Long.TYPE) {
            return new LongArrayCreator();
        }

        if (type == Character.TYPE) {
            return new CharArrayCreator();
        }

        if (type == Float.TYPE) {
            return new FloatArrayCreator();
        }

        if (type == Double.TYPE) {
            return new DoubleArrayCreator();
        }

        if (type == Boolean.TYPE) {
            return new BooleanArrayCreator();
        }

        // Only void can reach here, as the one primitive without a creator.
        throw new UnsupportedOperationException("Type " + type.getName() + " is unsupported!");
    }
}
