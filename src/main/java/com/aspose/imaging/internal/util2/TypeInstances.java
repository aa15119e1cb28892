package com.aspose.imaging.internal.util2;

import com.aspose.imaging.internal.allocation.SynchronizedMap;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Caches default instances of types.
 */
public final class TypeInstances {

    /**
     * Default instance of each type.
     */
    static final SynchronizedMap<Class, Object> instances = new SynchronizedMap<Class, Object>();

    /**
     * Gets instance of type.
     * @param type The type.
     * @return Instance of type.
     */
    public static <T> T getInstance(Class type) {
        // The check and the store are separate calls. Two threads can both create a default
        // object, and the later store wins.
        if (instances.containsKey(type)) {
            // A cached null is returned as null, so types with no default object are not looked up
            // again.
            return (T) instances.find(type);
        }

        Object defaultObject = createDefault(ValueConverter.getTypeInfo(type));
        instances.store(type, defaultObject);
        return (T) defaultObject;
    }

    /**
     * Gets a value indicating whether the specified type is instance of type.
     * @param obj Object to test.
     * @param type The type.
     * @return true if type is instance of type; otherwise, false.
     */
    public static <T> boolean isInstance(Class<T> type, T obj) {
        // Compares the class of obj with the cached default object. When the type cannot be
        // instantiated, the cached value is null.
        return ObjectUtils.sameClass(obj, getInstance(type));
    }

    /**
     * Gets a value indicating whether the specified instance is instance of type.
     * @param obj Object to test.
     * @param type The type.
     * @return true if type is instance of type; otherwise, false.
     */
    public static boolean isInstanceOf(Object obj, Class type) {
        return ObjectUtils.sameClass(obj, getInstance(type));
    }

    /**
     * Determines whether the specified type has interface.
     * @param type Base type.
     * @param interfaceType Interface type.
     * @return true if the specified type has interface; otherwise, false.
     */
    public static boolean hasInterface(ExceptionType type, ExceptionType interfaceType) {
        ExceptionType[] interfaces = type.getInterfaces();
        for (ExceptionType t : interfaces) {
            // Compares the runtime classes by identity. Only directly listed interfaces are
            // checked, not inherited ones.
            if (t.getRuntimeClass() == interfaceType.getRuntimeClass()) {
                return true;
            }
        }

        return false;
    }


    private static Object createDefault(ExceptionType type) {
        // Types that cannot be instantiated get null, and that null is also cached by getInstance.
        if (type.isInstantiable()) {
            return ValueConverter.getDefaultObject(type.getRuntimeClass());
        }

        return null;
    }

    /**
     * Initializes a new instance of the {@link TypeInstances} class.
     */
    private TypeInstances() {
    }
}
