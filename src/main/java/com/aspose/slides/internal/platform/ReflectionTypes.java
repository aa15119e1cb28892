/*
 * Decides whether a reflected constructor or method accepts given argument values or types by
 * comparing parameter counts first and then each argument with its parameter.
 * matchesConstructorArgs tests runtime argument objects through isConvertible, which allows plain
 * assignment, boxing and unboxing through two lookup maps, ArrayHolder standing in for an array in
 * either direction, and primitive widening looked up in a table. matchesArguments and
 * matchesMethodParams instead need each type to equal its parameter type, through isSubclassOf.
 * All methods are static; the maps are filled once in static initializers.
 */
package com.aspose.slides.internal.platform;

import com.aspose.slides.internal.reflection.MethodMember;
import com.aspose.slides.internal.reflection.ParameterInfo;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.ReflectType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ReflectionTypes {
    /**
     * Non-null arguments are tested by their runtime class, so an Integer argument fits an int
     * parameter (boxing), a long one (unboxed to int, then widened) or a Number one (assignment).
     */
    public static boolean matchesConstructorArgs(Constructor ctor, Object... types) {
        Class[] args = ctor.getParameterTypes();
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                // null fits any non-primitive parameter
                if (args[i].isPrimitive()) {
                    return false;
                }
                continue;
            }
            if (!isConvertible(types[i].getClass(), args[i])) {
                return false;
            }
        }
        return true;
    }

    public static boolean matchesArguments(MethodMember ctor, ReflectType... types) {
        ParameterInfo[] args = ctor.getParameters();
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // isSubclassOf only tests equality, so a subclass argument type does not match a
            // superclass parameter here.
            if (!isSubclassOf(types[i].toJavaClass(), args[i].getParameterType().toJavaClass())) {
                return false;
            }
        }
        return true;
    }

    public static boolean matchesMethodParams(Method method, Class<?>... params) {
        Class[] args = method.getParameterTypes();
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (!isSubclassOf(params[i], args[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks run from cheapest to widest; the first that holds returns true.
     */
    public static boolean isConvertible(Class<?> srcType, Class<?> toType) {
        if (toType.isAssignableFrom(srcType)) {
            return true;
        }
        // For example int to Object: toWrapper(int) gives Integer, which Object accepts.
        if (srcType.isPrimitive() && toType.isAssignableFrom(toWrapper(srcType))) {
            return true;
        }
        if (toType.isPrimitive()) {
            if (isBoxedAssignable(srcType, toType)) {
                return true;
            }
        }
        if (toType.isArray() && ArrayHolder.class.isAssignableFrom(srcType)) {
            return true;
        }
        if (srcType.isArray() && ArrayHolder.class.isAssignableFrom(toType)) {
            return true;
        }
        return isPrimitiveWidening(srcType, toType);
    }

    /**
     * Rows are the source and columns the target, both in primitiveIndex order; int to float reads
     * wideningTable[3][6], which is true, while double to float reads [5][6], which is false.
     */
    private static boolean[][] wideningTable = new boolean[][] {
            // char byte short int long double float
            { true, false, false, true, true, true, true },
            // byte
            { false, true, true, true, true, true, true }, { false, false, true, true, true, true, true }, { false, false, false, true, true, true, true },
            { false, false, false, false, true, true, true }, { false, false, false, false, false, true, false }, { false, false, false, false, false, true, true },
    };

    /**
     * Returns -1 for boolean, void and every non-primitive class, which isPrimitiveWidening treats
     * as no widening.
     */
    private static byte primitiveIndex(Class<?> primType) {
        if (primType.equals(char.class)) {
            return 0;
        }
        if (primType.equals(byte.class)) {
            return 1;
        }
        if (primType.equals(short.class)) {
            return 2;
        }
        if (primType.equals(int.class)) {
            return 3;
        }
        if (primType.equals(long.class)) {
            return 4;
        }
        if (primType.equals(double.class)) {
            return 5;
        }
        if (primType.equals(float.class)) {
            return 6;
        }
        return -1;
    }

    /**
     * A non-primitive target only matches the identical class; a wrapper source is unboxed first,
     * and a source with no primitive form, such as String, maps to null and fails.
     */
    public static boolean isPrimitiveWidening(Class<?> primSrc, Class<?> primTo) {
        if (!primTo.isPrimitive()) {
            return primTo.equals(primSrc);
        }

        if (!primSrc.isPrimitive()) {
            primSrc = toPrimitive(primSrc);
        }
        if (primSrc == null) {
            return false;
        }

        byte toIdx = primitiveIndex(primTo);
        byte soIdx = primitiveIndex(primSrc);

        if ((toIdx != -1) && (soIdx != -1)) {
            return wideningTable[soIdx][toIdx];
        }
        return false;
    }

    public static boolean isSubclassOf(Class<?> sub, Class<?> superType) {
        return ObjectHelper.objectEquals(sub, superType);
    }

    private static final HashMap<Class, Class> primitiveToWrapper = new HashMap<Class, Class>();
    private static final HashMap<Class, Class> wrapperToPrimitive = new HashMap<Class, Class>();

    static {
        primitiveToWrapper.put(byte.class, Byte.class);
        primitiveToWrapper.put(short.class, Short.class);
        primitiveToWrapper.put(int.class, Integer.class);
        primitiveToWrapper.put(long.class, Long.class);
        primitiveToWrapper.put(float.class, Float.class);
        primitiveToWrapper.put(double.class, Double.class);
        primitiveToWrapper.put(boolean.class, Boolean.class);
        primitiveToWrapper.put(char.class, Character.class);
        primitiveToWrapper.put(void.class, Void.class);
    }

    static {
        // The reverse map is built from the forward one, so this block must stay after the block
        // that fills primitiveToWrapper; static blocks run in text order.
        for (Map.Entry<Class, Class> entry : primitiveToWrapper.entrySet()) {
            wrapperToPrimitive.put(entry.getValue(), entry.getKey());
        }
    }

    public static Class toWrapper(Class<?> prim) {
        return primitiveToWrapper.get(prim);
    }

    public static Class toPrimitive(Class<?> boxed) {
        return wrapperToPrimitive.get(boxed);
    }

    /**
     * True only when srcType is exactly the wrapper of the primitive target, such as Integer for
     * int; a non-primitive target has no wrapper entry and so does not match.
     */
    public static boolean isBoxedAssignable(Class<?> srcType, Class<?> primToType) {
        return ObjectHelper.objectEquals(srcType, toWrapper(primToType));
    }
}
