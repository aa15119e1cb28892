/*
 * Converts and casts values for code that mixes plain Java types with this library's own value and
 * array types. The reference casts tryCast, isInstance2 and checkedCast translate between Java
 * arrays and ArrayFactory wrappers. The numeric converters unbox an Object according to an integer
 * type code, then widen or narrow it with bit masks; NaN, infinite or out-of-range floating inputs
 * usually give 0 or a MIN_VALUE sentinel rather than an exception. getDefaultValue and
 * getDefaultObject build default instances: they try to load the class on first use, then prefer a
 * provider from registerConverter, then a cached no-argument constructor. A provider must be
 * registered before the default-value call it should affect.
 */
package com.aspose.imaging.internal.enums;

import com.aspose.imaging.internal.Exceptions.InvalidCastException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.Decimal;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.UnsignedLong;
import com.aspose.imaging.internal.conversion.ValueType;
import com.aspose.imaging.internal.primitives.PrimitiveTypes;
import com.aspose.imaging.internal.reflection.TypeCache;
import com.aspose.imaging.system.IDisposable;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Has only static members; its shared state is three static collections, and every read and write
 * of each one is synchronized on that collection.
 */
public final class HexWriter {
    /**
     * Classes that getDefaultValue or getDefaultObject have already passed to Class.forName; a
     * class is added even when loading it failed, so later calls skip the attempt.
     */
    private static final HashSet<Class<?>> loadedClasses = new HashSet<>();
    /**
     * Constructors keyed by class and shared by both default-value methods, so a constructor that
     * getDefaultObject cached after setAccessible is also reused by getDefaultValue for the same
     * class.
     */
    private static final HashMap<Class<?>, Constructor<?>> constructorCache = new HashMap<>();

    /**
     * Returns objectValue as boxType, or null when it does not fit, instead of throwing. A null
     * input returns null before boxType is checked. Targeting ArrayFactory wraps a Java array, and
     * targeting an array class unwraps an ArrayFactory first. Primitive classes, and any class for
     * which PrimitiveTypes.toPrimitive returns non-null, are rejected with IllegalStateException.
     * For example, tryCast("a", StringBuilder.class) returns null.
     */
    public static <T> T tryCast(Object objectValue, Class<T> boxType) {
        if (objectValue == null) return null;
        if (boxType == null) throw new IllegalStateException("type can't be null");
        if (boxType == ArrayFactory.class) {
            return (T) toArrayWrapper(objectValue);
        } else if (boxType.isArray()) {
            return (T) unwrapArray(objectValue, boxType);
        } else {
            if (boxType.isPrimitive()) throw new IllegalStateException("reference type or nullable type required");
            else {
                if (PrimitiveTypes.toPrimitive(boxType) != null)
                    throw new IllegalStateException("reference type or nullable type required");
                else return boxType.isInstance(objectValue) ? (T) objectValue : null;
            }
        }
    }

    /**
     * Returns an existing ArrayFactory as it is and wraps a Java array with fromJavaArray.
     * Anything else gives null, which tryCast passes back as its failure result.
     */
    private static ArrayFactory toArrayWrapper(Object objectValue) {
        if (objectValue instanceof ArrayFactory) return (ArrayFactory) objectValue;
        else if (objectValue.getClass().isArray()) return ArrayFactory.fromJavaArray(objectValue);
        else return null;
    }

    /**
     * Accepts either array representation without checking the element type, so isInstance2(x,
     * ArrayFactory.class) is true for both an int[] and a String[].
     */
    private static boolean isArrayLike(Object objectValue) {
        return objectValue instanceof ArrayFactory || objectValue.getClass().isArray();
    }

    /**
     * Converts an ArrayFactory to its Java array before the test, so the runtime array class
     * decides. An Integer[] tested against int[].class gives null, while a String[] passes for
     * Object[].class because Java arrays are covariant.
     */
    private static Object unwrapArray(Object objectValue, Class boxType) {
        if (objectValue instanceof ArrayFactory) objectValue = ArrayFactory.toJavaArray((ArrayFactory) objectValue);
        if (objectValue.getClass().isArray() && boxType.isInstance(objectValue)) return objectValue;
        else return null;
    }

    /**
     * Applies the same conversion and test as unwrapArray but only reports the outcome; the
     * converted array is discarded.
     */
    private static boolean isArrayOf(Object objectValue, Class boxType) {
        if (objectValue instanceof ArrayFactory) objectValue = ArrayFactory.toJavaArray((ArrayFactory) objectValue);
        return objectValue.getClass().isArray() && boxType.isInstance(objectValue);
    }

    /**
     * Works like Class.isInstance, but applies the array rules of tryCast and returns false for
     * null. A primitive class is first passed through PrimitiveTypes.toWrapper, and the returned
     * class is tested, because a boxed value can never be an instance of a primitive class itself.
     */
    public static <T> boolean isInstance2(Object value, Class<T> type) {
        if (value == null) return false;
        if (type == null) throw new IllegalStateException("type can't be null");
        if (type == ArrayFactory.class) {
            return isArrayLike(value);
        } else if (type.isArray()) {
            return isArrayOf(value, type);
        } else {
            return (type.isPrimitive() ? PrimitiveTypes.toWrapper(type) : type).isInstance(value);
        }
    }

    /**
     * Only tests the iterator's runtime class against type. A null iterator gives false, since
     * Class.isInstance returns false for null.
     */
    public static boolean isDisposable(Iterator iterator, Class<IDisposable> type) {
        return type.isInstance(iterator);
    }
    
    /**
     * Returns the byte width for a type code. Codes 3, 5 and 6 give 1; codes 4, 7 and 8 give 2;
     * codes 9, 10 and 13 give 4; codes 11, 12 and 14 give 8. Any other code, including 15, throws
     * NotImplementedException.
     */
    public static byte getElementSize(int typeCode) {
        switch (typeCode) {
        case 5:
            return 1;
        case 6:
        case 3:
            return 1;
        case 8:
            return 2;
        case 9:
            return 4;
        case 10:
            return 4;
        case 11:
            return 8;
        case 12:
            return 8;
        case 13:
            return 4;
        case 14:
            return 8;
        case 4:
            return 2;
        case 7:
            return 2;
        default:
            throw new NotImplementedException();
        }
    }

    // Cast an object to specific type
    public static <T> T checkedCast(Object obj, Class<T> type) {
        // A null object is allowed only when the type info from getTypeInfo does not report a
        // value type; otherwise an IllegalStateException is thrown.
        if (obj == null) {
            if (getTypeInfo(type).isValueType()) {
                throw new IllegalStateException("Value type object can't be null");
            }
            return null;
        }
        if (type == null) throw new IllegalStateException("type can't be null");
        
        // Only two representation changes happen: a Java array becomes an ArrayFactory when
        // ArrayFactory is the target, and an ArrayFactory becomes a Java array when an array class
        // is the target. Every other combination falls through to the plain cast.
        if (type.equals(ArrayFactory.class)) {
            if (obj.getClass().isArray()) {
                return (T) ArrayFactory.fromJavaArray(obj);
            }
        }
        else if (type.isArray()) {
            if (obj instanceof ArrayFactory) {
                return (T) ArrayFactory.toJavaArray((ArrayFactory)obj);
            }
        }
        
        // Perform the cast
        
        return (T) obj;
    }

    /**
     * NaN (the only value not equal to itself), the infinities and values above Integer.MAX_VALUE
     * give 0. Anything else narrows by Java's float-to-int-to-byte rule, keeping the low 8 bits of
     * the truncated int: 300.7f becomes 300 and then 44.
     */
    public static byte toByte(float value) {
        if (value != value
            || value == Float.POSITIVE_INFINITY
            || value == Float.NEGATIVE_INFINITY
            || value > (float) (int) Integer.MAX_VALUE)
            return (byte) 0;

        return (byte) value;
    }

    /**
     * Uses the same guard as the float overload and has no lower bound, so -1.5 truncates to -1
     * and stays -1 as a byte.
     */
    public static byte toByte(double value) {
        if (value != value
            || value == Double.POSITIVE_INFINITY
            || value == Double.NEGATIVE_INFINITY
            || value > (double) (int) Integer.MAX_VALUE)
            return (byte) 0;

        return (byte) value;
    }

    /**
     * Unboxes value according to underlyingType and keeps the low 8 bits. The boxed class must
     * match the code: case 9 unboxes an Integer, so passing a Long there throws
     * ClassCastException. Codes that are not listed throw InvalidCastException.
     */
    public static byte toByte(Object value, int underlyingType) {
        switch (underlyingType) {
            case 4: return (byte) (char) value;
            case 5: return (byte) value;
            case 6: return (byte) value;
            case 7: return (byte) (short) value;
            // The 16-bit mask leaves the low byte unchanged, so 0x1234 gives 0x34.
            case 8: return (byte) ((int) value & 0xFFFF);
            case 9: return (byte) (int) value;
            case 10: return (byte) ((long) value & 0xFFFFFFFFL);
            case 11: return (byte) (long) value;
            case 12: return (byte) (long) value;
            case 13: {
                float value2 = (float) value;
                if (value2 != value2
                    || value2 == Float.POSITIVE_INFINITY
                    || value2 == Float.NEGATIVE_INFINITY
                    || value2 > (float) (int) Integer.MAX_VALUE)
                    return (byte) 0;
                // Truncates to long before masking, so 511.9f becomes 511, masks to 0xFF, and
                // reads as -1 as a byte.
                return (byte) ((long) value2 & 0xFFL);
            }
            case 14: {
                double value2 = (double) value;
                if (value2 != value2
                    || value2 == Double.POSITIVE_INFINITY
                    || value2 == Double.NEGATIVE_INFINITY
                    || value2 > (double) (int) Integer.MAX_VALUE)
                    return (byte) 0;
                // Narrows by Java's double-to-int-to-byte rule rather than through long, so 300.0
                // gives 44.
                return (byte) (value2);
            }
            // Converts a copy of the Decimal, not the instance that was passed in.
            case 15: return Decimal.toByte(((Decimal)value).copy());
            default: throw new InvalidCastException();
        }
    }

    /**
     * Applies the same guard as toByte(float) and returns the same bits. Java bytes are signed, so
     * reading the result as unsigned needs & 0xFF: 200.0f returns -56, and -56 & 0xFF is 200.
     */
    public static byte toUnsignedByte(float value) {
        if (value != value
            || value == Float.POSITIVE_INFINITY
            || value == Float.NEGATIVE_INFINITY
            || value > (float) (int) Integer.MAX_VALUE)
            return (byte) 0;

        return (byte) value;
    }

    /**
     * Same rule as the float overload; 255.9 truncates to 255 and returns the byte -1.
     */
    public static byte toUnsignedByte(double value) {
        if (value != value
            || value == Double.POSITIVE_INFINITY
            || value == Double.NEGATIVE_INFINITY
            || value > (double) (int) Integer.MAX_VALUE)
            return (byte) 0;

        return (byte) value;
    }

    /**
     * Unboxes by code and keeps the low 8 bits, with the same cases as toByte. The masks in cases
     * 8 and 10 do not change the low byte; only the double range in case 14 differs.
     */
    public static byte toUnsignedByte(Object value, int underlyingType) {
        switch (underlyingType) {
            case 4: return (byte) (char) value;
            case 5: return (byte) value;
            case 6: return (byte) value;
            case 7: return (byte)(short) value;
            case 8: return (byte) ((int) value & 0xFF);
            case 9: return (byte) (int) value;
            case 10: return (byte) ((long) value & 0xFFL);
            case 11: return (byte) (long) value;
            case 12: return (byte) (long) value;
            case 13: {
                float value2 = (float) value;
                if (value2 != value2
                    || value2 == Float.POSITIVE_INFINITY
                    || value2 == Float.NEGATIVE_INFINITY
                    || value2 > (float) (int) Integer.MAX_VALUE)
                    return (byte) 0;
                return (byte) ((long) value2 & 0xFFL);
            }
            case 14: {
                double value2 = (double) value;
                if (value2 != value2
                    || value2 == Double.POSITIVE_INFINITY
                    || value2 == Double.NEGATIVE_INFINITY
                    || value2 >= (double) (long) Long.MAX_VALUE)
                    return (byte) 0;
                // Doubles up to just below Long.MAX_VALUE are accepted and truncated through long
                // and then int. For example, 4294967301.0 becomes 4294967301L, then 5, then byte
                // 5.
                return (byte) (int) (long) (value2);
            }
            // Unlike toByte, this passes the Decimal itself rather than a copy.
            case 15: return Decimal.toUnsignedByte((Decimal)value);
            default: throw new InvalidCastException();
        }
    }

    /**
     * Applies the same guard as toByte(float); float-to-int-to-short then keeps the low 16 bits,
     * so 70000.0f gives 70000 and then 4464.
     */
    public static short toShort(float value) {
        if (value != value
            || value == Float.POSITIVE_INFINITY
            || value == Float.NEGATIVE_INFINITY
            || value > (float) (int) Integer.MAX_VALUE)
            return (short) 0;

        return (short) value;
    }

    /**
     * Has no lower bound, so -40000.0 truncates to -40000 and wraps to the short 25536.
     */
    public static short toShort(double value) {
        if (value != value
            || value == Double.POSITIVE_INFINITY
            || value == Double.NEGATIVE_INFINITY
            || value > (double) (int) Integer.MAX_VALUE)
            return (short) 0;

        return (short) value;
    }

    /**
     * Case 5 sign-extends a byte and case 6 zero-extends it, so byte -1 gives -1 under code 5 and
     * 255 under code 6. The other integer cases keep the low 16 bits of the unboxed value.
     */
    public static short toShort(Object value, int underlyingType) {
        switch (underlyingType) {
            case 15: return Decimal.toShort((Decimal)value);
            case 4: return (short) (char) value;
            case 5: return (short) (Byte) value;
            case 6: return (short) ((byte) value & 0xFF);
            case 7: return (short) (Short) value;
            case 8: return (short) (int) value;
            case 9: return (short) (int) value;
            case 10: return (short) ((long) value & 0xFFFFL);
            case 11: return (short) (long) value;
            case 12: return (short) (long) value;
            case 13: {
                float value2 = (float) value;
                if (value2 != value2
                    || value2 == Float.POSITIVE_INFINITY
                    || value2 == Float.NEGATIVE_INFINITY)
                    return (short) 0;

                // Runs after the NaN and infinity test. Values in range are truncated to long and
                // masked to 16 bits, so 65537.0f gives 1.
                if (value2 > (float) (int) Integer.MAX_VALUE) return (short) 0;
                return (short) ((long) value2 & 0xFFFFL);
            }
            case 14: {
                double value2 = (double) value;
                if (value2 != value2
                    || value2 == Double.POSITIVE_INFINITY
                    || value2 == Double.NEGATIVE_INFINITY)
                    return (short) 0;

                if (value2 > (double) (int) Integer.MAX_VALUE) return (short) 0;
                // Narrows by double-to-int-to-short, so 65537.0 also gives 1.
                return (short) (value2);
            }
            default: throw new InvalidCastException();
        }
    }

    /**
     * Returns an int in 0..65535 that holds the low 16 bits of the truncated value. NaN, the
     * infinities and values outside the int range give 0. For example, -1.0f gives -1 & 0xFFFF,
     * which is 65535.
     */
    public static int toUnsignedShort(float value) {
        if (value != value
            || value == Float.POSITIVE_INFINITY
            || value == Float.NEGATIVE_INFINITY
            || value < (float) (int) Integer.MIN_VALUE
            || value > (float) (int) Integer.MAX_VALUE)
            return 0;

        return (int) value & 0xFFFF;
    }

    /**
     * Rejects NaN, the infinities and values from Long.MAX_VALUE up, with no lower bound; 70000.5
     * truncates to 70000 and masks to 4464.
     */
    public static int toUnsignedShort(double value) {
        if (value != value
            || value == Double.POSITIVE_INFINITY
            || value == Double.NEGATIVE_INFINITY
            || value >= (double) (long) (long) Long.MAX_VALUE)
            return 0;

        return (int) value & 0xFFFF;
    }

    /**
     * Each case returns the unsigned 16-bit view. Code 5 masks a sign-extended byte, so byte -1
     * gives 65535, while code 6 masks to 8 bits and gives 255.
     */
    public static int toUnsignedShort(Object value, int underlyingType) {
        switch (underlyingType) {
            case 15: return Decimal.toUnsignedShort((Decimal)value);
            case 4: return (int) (char) value;
            case 5: return (int) (byte) value & 0xFFFF;
            case 6: return (byte) value & 0xFF;
            case 7: return (int) (short) value & 0xFFFF;
            case 8: return (int) value & 0xFFFF;
            case 9: return (int) value & 0xFFFF;
            case 10: return (int) (long) value & 0xFFFF;
            case 11: return (int) (long) value & 0xFFFF;
            case 12: return (int) (long) value & 0xFFFF;
            case 13: {
                float value2 = (float) value;
                if (value2 != value2
                    || value2 == Float.POSITIVE_INFINITY
                    || value2 == Float.NEGATIVE_INFINITY
                    || value2 > (float) (int) Integer.MAX_VALUE)
                    return 0;

                // Truncates to long first so the mask sees the whole value; 65537.0f gives 1.
                return (int) ((long) value2 & 0xFFFFL);
            }
            case 14: {
                double value2 = (double) value;
                if (value2 != value2
                    || value2 == Double.POSITIVE_INFINITY
                    || value2 == Double.NEGATIVE_INFINITY
                    || value2 >= (double) (long) (long) Long.MAX_VALUE)
                    return 0;

                // Values up to just below 2^63 pass, so 4294967297.0 truncates to 4294967297L and
                // masks to 1.
                return (int) ((long) value2 & 0xFFFFL);
            }
            default: throw new InvalidCastException();
        }
    }

    /**
     * NaN, the infinities and values beyond the int range return Integer.MIN_VALUE, the same
     * result a float of exactly -2147483648.0f gives.
     */
    public static int toInt(float value) {
        if (value != value
            || value == Float.POSITIVE_INFINITY
            || value == Float.NEGATIVE_INFINITY
            || value < (float) (int) Integer.MIN_VALUE
            || value > (float) (int) Integer.MAX_VALUE)
            return (int) Integer.MIN_VALUE;

        return (int) value;
    }

    /**
     * The lower bound is -Integer.MAX_VALUE, so -2147483647.5 returns the Integer.MIN_VALUE
     * sentinel while -2147483647.0 converts to -2147483647.
     */
    public static int toInt(double value) {
        if (value != value
            || value == Double.POSITIVE_INFINITY
            || value == Double.NEGATIVE_INFINITY
            || value < (double) -Integer.MAX_VALUE
            || value > (double) (int) Integer.MAX_VALUE)
            return (int) Integer.MIN_VALUE;

        return (int) value;
    }

    /**
     * Case 10 keeps the low 32 bits, so 4294967295L gives -1. Case 8 masks to 16 bits and case 6
     * zero-extends a byte. Cases 11 and 12 narrow a long to its low 32 bits without a mask.
     */
    public static int toInt(Object value, int underlyingType) {
        switch (underlyingType) {
            case 10: return (int) ((long) value & 0xFFFFFFFFL);
            case 4: return (int) (char) value;
            case 5: return (int) (byte) value;
            case 6: return (byte) value & 0xFF;
            case 7: return (int) (short) value;
            case 8: return (int) value & 0xFFFF;
            case 9: return (int) value;
            case 11: return (int) (long) value;
            case 12: return (int) (long) value;
            case 13: {
                float value2 = (float) value;
                if (value2 != value2
                    || value2 == Float.POSITIVE_INFINITY
                    || value2 == Float.NEGATIVE_INFINITY
                    || value2 < (float) (int) Integer.MIN_VALUE
                    || value2 > (float) (int) Integer.MAX_VALUE)
                    return (int) Integer.MIN_VALUE;
                return (int) (value2);
            }
            case 14: {
                double value2 = (double) value;
                if (value2 != value2
                    || value2 == Double.POSITIVE_INFINITY
                    || value2 == Double.NEGATIVE_INFINITY
                    || value2 < (double) -Integer.MAX_VALUE
                    || value2 > (double) (int) Integer.MAX_VALUE)
                    return (int) Integer.MIN_VALUE;
                return (int) (value2);
            }
            case 15: return Decimal.toInt((Decimal)value);
            default: throw new InvalidCastException();
        }
    }

    /**
     * Returns a long in 0..4294967295. Non-finite inputs and values beyond plus or minus
     * 0xFFFFFFFF give 0. Negative inputs wrap: -1.0f becomes -1L and masks to 4294967295.
     */
    public static long toUnsignedInt(float value) {
        if (value != value
            || value == Float.POSITIVE_INFINITY
            || value == Float.NEGATIVE_INFINITY
            || value < -(float) 0xFFFFFFFFL
            || value > (float) 0xFFFFFFFFL)
            return (long) 0;

        return (long) value & 0xFFFFFFFFL;
    }

    /**
     * The upper limit is Long.MAX_VALUE and there is no lower bound, so 4294967297.0 gives 1 and a
     * large negative value keeps the low 32 bits of its long.
     */
    public static long toUnsignedInt(double value) {
        if (value != value
            || value == Double.POSITIVE_INFINITY
            || value == Double.NEGATIVE_INFINITY
            || value >= (double) (long) (long) Long.MAX_VALUE)
            return (long) 0;

        return (long) value & 0xFFFFFFFFL;
    }

    /**
     * Every case except 4 and 6 masks to 32 bits, so short -1 under code 7 gives 4294967295 while
     * byte -1 under code 6 gives 255.
     */
    public static long toUnsignedInt(Object value, int underlyingType) {
        switch (underlyingType) {
            case 15: return Decimal.toUnsignedInt((Decimal)value) & 0xFFFFFFFFL;
            case 4: return (long) (char) value;
            case 5: return (long) (byte) value & 0xFFFFFFFFL;
            case 6: return (long) ((byte) value & 0xFF);
            case 7: return (long) (short) value & 0xFFFFFFFFL;
            case 8: return (long) (int) value & 0xFFFFFFFFL;
            case 9: return (long) (int) value & 0xFFFFFFFFL;
            case 10: return (long) value & 0xFFFFFFFFL;
            case 11: return (long) value & 0xFFFFFFFFL;
            case 12: return (long) value & 0xFFFFFFFFL;
            case 13: {
                float value2 = (float) value;
                if (value2 != value2
                    || value2 == Float.POSITIVE_INFINITY
                    || value2 == Float.NEGATIVE_INFINITY
                    || value2 < -(float) 0xFFFFFFFFL
                    || value2 > (float) 0xFFFFFFFFL)
                    return (long) 0;
                return (long) (value2) & 0xFFFFFFFFL;
            }
            case 14: {
                double value2 = (double) value;
                if (value2 != value2
                    || value2 == Double.POSITIVE_INFINITY
                    || value2 == Double.NEGATIVE_INFINITY
                    || value2 >= (double) (long) (long) Long.MAX_VALUE)
                    return (long) 0;
                return (long) (value2) & 0xFFFFFFFFL;
            }
            default: throw new InvalidCastException();
        }
    }

    /**
     * NaN, the infinities and values outside about plus or minus Long.MAX_VALUE return
     * Long.MIN_VALUE. (float) Long.MAX_VALUE rounds to 2^63, so the >= test also rejects exactly
     * 2^63.
     */
    public static long toLong(float value) {
        if (value != value
            || value == Float.POSITIVE_INFINITY
            || value == Float.NEGATIVE_INFINITY
            || value < -((float) (long) Long.MAX_VALUE)
            || value >= (float) (long) Long.MAX_VALUE)
            return (long) Long.MIN_VALUE;

        return (long) (value);
    }

    /**
     * (double) Long.MAX_VALUE is also 2^63, but this test is strict, so 2^63 itself passes and
     * Java's cast turns it into Long.MAX_VALUE.
     */
    public static long toLong(double value) {
        if (value != value
            || value == Double.POSITIVE_INFINITY
            || value == Double.NEGATIVE_INFINITY
            || value < (double) (long) Long.MIN_VALUE
            || value > (double) (long) Long.MAX_VALUE)
            return (long) Long.MIN_VALUE;

        return (long) value;
    }

    /**
     * Cases 8 and 10 mask to 16 and 32 bits and case 6 zero-extends a byte. Cases 11 and 12 return
     * the stored long bits unchanged.
     */
    public static long toLong(Object value, int underlyingType) {
        switch (underlyingType) {
            case 4: return (long) (char) value;
            case 5: return (long) (byte) value;
            case 6: return (long) ((byte) value & 0xFF);
            case 7: return (long) (short) value;
            case 8: return (long) ((int) value & 0xFFFF);
            case 9: return (long) (int) value;
            case 10: return (long) value & 0xFFFFFFFFL;
            case 11: return (long) value;
            case 12: return (long) value;
            case 13: {
                float value2 = (float) value;
                if (FloatConverter.isInfinity(value2) || FloatConverter.isNaN(value2)) return (long) Long.MIN_VALUE;

                // Truncates toward zero in double, so 2.7f gives 2.0 and -2.7f gives -2.0. The
                // range test then uses exact 2^63 bounds, keeping -2^63 and rejecting 2^63.
                double tr = value2 > 0 ? Math.floor(value2) : Math.ceil(value2);

                if (tr < -9223372036854775808.0 || tr >= 9223372036854775808.0) return (long) Long.MIN_VALUE;
                return (long) (tr);
            }
            case 14: {
                double value2 = (double) value;
                if (value2 != value2
                    || value2 == Double.POSITIVE_INFINITY
                    || value2 == Double.NEGATIVE_INFINITY
                    || value2 < (double) (long) Long.MIN_VALUE
                    || value2 > (double) (long) Long.MAX_VALUE)
                    return (long) Long.MIN_VALUE;

                return (long) (value2);
            }
            case 15: return Decimal.toLong((Decimal)value);
            default: throw new InvalidCastException();
        }
    }

    /**
     * Unlike toLong, cases 8 and 10 unbox without masking, and out-of-range floating values give a
     * result that depends on direction. Positive infinity and values above 2^63 give 0. NaN,
     * negative infinity, -2^63 and below, and exactly 2^63 give Long.MIN_VALUE.
     */
    public static long toLongChecked(Object value, int underlyingType) {
        switch (underlyingType) {
            case 4: return (long) (char) value;
            case 5: return (long) (byte) value;
            case 6: return (long) ((byte) value & 0xFF);
            case 7: return (long) (short) value;
            case 8: return (long) (int) value;
            case 9: return (long) (int) value;
            case 10: return (long) value;
            case 11: return (long) value;
            case 12: return (long) value;
            case 13: {
                float value2 = (float) value;
                if (FloatConverter.isPositiveInfinity(value2)) {
                    return (long) 0;
                }
                if (FloatConverter.isNaN(value2) || FloatConverter.isNegativeInfinity(value2)) {
                    return (long) Long.MIN_VALUE;
                }

                // Truncates toward zero as toLong does: -3.9f gives -3, while 1e19f stays above
                // 2^63 and returns 0.
                double tr = value2 > 0 ? Math.floor(value2) : Math.ceil(value2);

                if (tr <= -9223372036854775808.0) {
                    return (long) Long.MIN_VALUE;
                }
                if (tr == 9223372036854775808.0) {
                    return (long) Long.MIN_VALUE;
                }
                if (tr > 9223372036854775808.0) {
                    return (long) 0;
                }

                return (long) (tr);
            }
            case 14: {
                double value2 = (double) value;
                if (DoubleParser.isPositiveInfinity(value2)) {
                    return (long) 0;
                }
                if (DoubleParser.isNaN(value2) || DoubleParser.isNegativeInfinity(value2)) {
                    return (long) Long.MIN_VALUE;
                }

                // The same truncation and bounds as the float case, applied to the double
                // directly.
                double tr = value2 > 0 ? Math.floor(value2) : Math.ceil(value2);

                if (tr <= -9223372036854775808.0) return (long) Long.MIN_VALUE;
                if (tr == 9223372036854775808.0) return (long) Long.MIN_VALUE;
                if (tr > 9223372036854775808.0) return (long) 0;

                return (long) (tr);
            }
            case 15: return Decimal.toLongChecked((Decimal)value);
            default: throw new InvalidCastException();
        }
    }

    /**
     * Cases 6, 8 and 10 zero-extend or mask before widening. Case 12 converts through UnsignedLong
     * instead of the plain cast that case 11 uses. Case 14 rounds the double to the nearest float.
     */
    public static float toFloat(Object value, int underlyingType) {
        switch (underlyingType) {
            case 15: return Decimal.toFloat((Decimal)value);
            case 4: return (float) (char) value;
            case 5: return (float) (byte) value;
            case 6: return (float) ((byte) value & 0xFF);
            case 7: return (float) (short) value;
            case 8: return (float) ((int) value & 0xFFFF);
            case 9: return (float) (int) value;
            case 10: return (float) ((long) value & 0xFFFFFFFFL);
            case 11: return (float) (long) value;
            case 12: return new UnsignedLong((long) value).floatValue();
            case 13: return (float) value;
            case 14: return (float) (double) value;
            default: throw new InvalidCastException();
        }
    }

    /**
     * Uses the same masking and the UnsignedLong path for case 12 as toFloat. Widening a float in
     * case 13 is exact.
     */
    public static double toDouble(Object value, int underlyingType) {
        switch (underlyingType) {
            case 15: return Decimal.toDouble((Decimal)value);
            case 4: return (double) (char) value;
            case 5: return (double) (byte) value;
            case 6: return (double) ((byte) value & 0xFF);
            case 7: return (double) (short) value;
            case 8: return (double) ((int) value & 0xFFFF);
            case 9: return (double) (int) value;
            case 10: return (double) ((long) value & 0xFFFFFFFFL);
            case 11: return (double) (long) value;
            case 12: return new UnsignedLong((long) value).doubleValue();
            case 13: return (double) (float) value;
            case 14: return (double) value;
            default: throw new InvalidCastException();
        }
    }

    /**
     * Picks the Decimal factory that matches the boxed type for each code; code 6 passes its byte
     * to fromUnsignedByte. Code 15 returns a copy rather than the input instance.
     */
    public static Decimal toValueWrapper(Object value, int underlyingType) {
        switch (underlyingType) {
            case 4: return Decimal.fromChar((char) value);
            case 5: return Decimal.fromSignedByte((byte) value);
            case 6: return Decimal.fromUnsignedByte((byte) value);
            case 7: return Decimal.fromShort((short) value);
            case 8: return Decimal.fromUnsignedShort((int) value);
            case 9: return Decimal.fromInt((int) value);
            case 10: return Decimal.fromUnsignedInt((long) value);
            case 11: return Decimal.fromLong((long) value);
            case 12: return Decimal.fromUnsignedLong((long) value);
            case 13: return Decimal.fromFloat((float) value);
            case 14: return Decimal.fromDouble((double) value);
            case 15: return ((Decimal)value).copy();
            default: throw new InvalidCastException();
        }
    }

    public static char toChar(Object value, int underlyingType) {
        switch (underlyingType) {
            case 4: return (char) value;
            case 5: return (char) (int) (byte) value;
            case 6: return (char) ((byte) value & 0xFF);
            case 7: return (char) (short) value;
            case 8: return (char) (int) value;
            case 9: return (char) (int) value;
            case 10: return (char) (long) value;
            case 11: return (char) (long) value;
            case 12: return (char) (long) value;
            case 13: {
                float value2 = (float) value;
                // Finite floats up to 0xFFFFFFFF are truncated to long and masked, so 65601.0f
                // gives 65 ('A') and -1.0f gives 65535; anything else gives character 0.
                if (FloatConverter.isNaN(value2) || FloatConverter.isInfinity(value2) || (value2 > (float) 0xFFFFFFFFL))
                    return (char) 0;
                else return (char) ((long) value2 & 0xFFFFL);
            }
            case 14: {
                double value2 = (double) value;
                // The double case accepts values up to just below Long.MAX_VALUE before it applies
                // the same 16-bit mask.
                if (DoubleParser.isNaN(value2) || DoubleParser.isInfinity(value2)
                    || value2 >= (double) (long) (long) Long.MAX_VALUE)
                    return (char) 0;
                else return (char) ((long) value2 & 0xFFFFL);
            }
            case 15: return Decimal.toChar((Decimal)value);
            default: throw new InvalidCastException();
        }
    }

    /**
     * A null argument fails the instanceof test and is returned as null.
     */
    public static Object cloneValue(Object object) {
        // Value types are copied, other objects are returned as they are
        if (object instanceof ValueType) {
            return ((ValueType)object).Clone();
        }
        return object;
    }

    /**
     * Each box overload is chosen by the static type of its argument and delegates to the
     * wrapper's valueOf, which may return a cached instance, so results should be compared with
     * equals rather than ==.
     */
    public static Boolean box(boolean value) {
        return Boolean.valueOf(value);
    }

    public static Character box(char value) {
        return Character.valueOf(value);
    }

    public static Byte box(byte value) {
        return Byte.valueOf(value);
    }

    public static Short box(short value) {
        return Short.valueOf(value);
    }

    public static Integer box(int value) {
        return Integer.valueOf(value);
    }

    public static Long box(long value) {
        return Long.valueOf(value);
    }

    public static Float box(float value) {
        return Float.valueOf(value);
    }

    public static Double box(double value) {
        return Double.valueOf(value);
    }

    /**
     * Reports null as NullReferenceException instead of NullPointerException. The type argument
     * only fixes T, and the cast is unchecked.
     */
    public static <T> T requireNonNull(Object value, Class<T> type) {
        if (value == null) {
            throw new NullReferenceException();
        }
        return (T)value;
    }

    /**
     * Delegates to TypeCache; checkedCast and newArray both rely on the ExceptionType it returns.
     */
    public static ExceptionType getTypeInfo(Class<?> type) {
        return TypeCache.getTypeForClass(type);
    }

    /**
     * Builds an instance through ArrayFactory from the element type info and the lengths in
     * dimensions, then returns it as a Java array. The return type is Object because the rank is
     * known only at run time.
     */
    public static <T> Object newArray(Class<T> cls, int... dimensions) {
        return ArrayFactory.toJavaArray(ArrayFactory.createInstance(HexWriter.getTypeInfo(cls), dimensions));
    }

    /// <summary>
    /// Gets the default value for the specified type (boxed).
    /// </summary>
    /// <param name="type">The type to get the default value from</param>
    /// <returns>Default value for the specified type</returns>
    public static <T> T getDefaultValue(Class<T> type) {
        // 1. Primitive types
        if (type.equals(byte.class) || type.equals(Byte.class)) return (T)box((byte)0);
        else if (type.equals(short.class) || type.equals(Short.class)) return (T)box((short)0);
        else if (type.equals(int.class) || type.equals(Integer.class)) return (T)box((int)0);
        else if (type.equals(long.class) || type.equals(Long.class)) return (T)box((long)0);
        else if (type.equals(char.class) || type.equals(Character.class)) return (T)box(Character.MIN_VALUE);
        else if (type.equals(boolean.class) || type.equals(Boolean.class)) return (T)box(false);
        else if (type.equals(float.class) || type.equals(Float.class)) return (T)box((float)0);
        else if (type.equals(double.class) || type.equals(Double.class)) return (T)box((double)0);

        else if (type.equals(Decimal.class)) {
            // Returns a copy, so callers never receive the shared Decimal.ZERO instance.
            return (T)Decimal.ZERO.copy();
        }
        
        else {
            boolean contains;
            // For any other class, Class.forName runs the first time the class is seen. Its
            // one-argument form initializes the class, so static initializers have run before the
            // converter registry is read. A failed load is ignored.
            synchronized (loadedClasses) { contains = loadedClasses.contains(type); }
            if (!contains) {
                try { Class.forName(type.getName()); }
                catch (Exception ex) {}
                
                synchronized (loadedClasses) { loadedClasses.add(type); }
            }
            
            // Registered provider, else the public default constructor
            try {
                T object;
                Provider<T> provider = getConverter(type);
                // A registered provider takes priority over any constructor, and its result is
                // returned as it is.
                if (provider != null) return provider.get();
                
                Constructor<T> ctr = getCachedConstructor(type);
                
                if (ctr == null) {
                    // getConstructor finds only a public no-argument constructor and throws
                    // NoSuchMethodException otherwise, which the catch below wraps.
                    ctr = type.getConstructor();
                    // Caches the constructor so later calls skip the reflective lookup;
                    // getDefaultObject shares this cache.
                    if (ctr != null) cacheConstructor(type, ctr);
                }
                    
                if (ctr != null) object = ctr.newInstance();
                else object = type.newInstance();
                
                return object;
            } catch (Exception ex) {
                // Any failure, such as a missing constructor, a constructor that throws or a
                // provider error, surfaces as an unchecked RuntimeException that wraps the cause.
                throw new RuntimeException(ex);
            }
        }
    }
    
    /// <summary>
    /// Gets the default value for the specified type; null for types that are neither
    /// primitive, boxed primitive, decimal nor CloneableBase.
    /// </summary>
    /// <param name="type">The type to get the default value from</param>
    /// <returns>Default value for the specified type</returns>
    public static <T> Object getDefaultObject(Class<T> type) {

            // Primitive and boxed-primitive classes return zero values boxed by autoboxing, the
            // same values getDefaultValue gives.
            if (type.equals(byte.class) || type.equals(Byte.class)) return (byte)0;
            else if (type.equals(short.class) || type.equals(Short.class)) return (short)0;
            else if (type.equals(int.class) || type.equals(Integer.class)) return (int)0;
            else if (type.equals(long.class) || type.equals(Long.class)) return (long)0;
            else if (type.equals(char.class) || type.equals(Character.class)) return Character.MIN_VALUE;
            else if (type.equals(boolean.class) || type.equals(Boolean.class)) return false;
            else if (type.equals(float.class) || type.equals(Float.class)) return (float)0;
            else if (type.equals(double.class) || type.equals(Double.class)) return (double)0;

            else if (type.equals(Decimal.class)) {
                return Decimal.ZERO.copy();
            }

            else if (CloneableBase.class.isAssignableFrom(type)) {
                // Only classes assignable to CloneableBase are constructed, and the same first-use
                // class loading as getDefaultValue runs before anything else.
                boolean contains;
                synchronized (loadedClasses) { contains = loadedClasses.contains(type); }
                if (!contains) {
                    try { Class.forName(type.getName()); }
                    catch (Exception ex) {}
                    
                    synchronized (loadedClasses) { loadedClasses.add(type); }
                }
                // Registered provider, else the declared default constructor
                try {
                    Object object;
                    Provider<T> provider = getConverter(type);
                    // A registered provider takes priority here as well.
                    if (provider != null) return provider.get();
                    Constructor<T> ctr = getCachedConstructor(type);
                    if (ctr == null) {
                        // getDeclaredConstructor also finds non-public no-argument constructors.
                        // setAccessible lets newInstance call them, and the constructor is cached
                        // already made accessible.
                        ctr = (Constructor<T>) type.getDeclaredConstructor();
                        if (ctr != null) {
                            if (!ctr.isAccessible()) ctr.setAccessible(true);
                            cacheConstructor(type, ctr);
                        }
                    }

                    if (ctr != null) object = ctr.newInstance();
                    else object = type.newInstance();

                    return object;
                }
                catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
            
            else {
                // Any other reference type gets null, whereas getDefaultValue tries to construct
                // it.
                return null;
            }
    }

    /**
     * Returns obj1 unless it is null; when both are null the result is null.
     */
    public static <T> T firstNonNull(T obj1, T obj2) {
        return obj1 != null ? obj1 : obj2;
    }

    /**
     * factory.get() runs only when obj is null, so the fallback is built lazily, and the factory
     * is never touched when obj is present.
     */
    public static <T> T firstNonNullOrGet(T obj, Factory<T> factory) {
        return obj != null ? obj : factory.get();
    }

    /**
     * Reads under the cache lock; null means no constructor has been cached for the class yet.
     */
    private static <T> Constructor<T> getCachedConstructor(Class<T> type) {
        synchronized (constructorCache) {
            return (Constructor<T>) constructorCache.get(type);
        }
    }

    /**
     * put replaces any constructor cached earlier for the same class.
     */
    private static <T> void cacheConstructor(Class<T> type, Constructor<T> ctr) {
        synchronized (constructorCache) {
            constructorCache.put(type, ctr);
        }
    }

    /**
     * Supplies the fallback value that firstNonNullOrGet asks for only when it needs one.
     */
    public interface Factory<T> {
        T get();
    }

    /**
     * Maps a class to the Provider that both default-value methods consult first. The map uses raw
     * types, so nothing here checks that a provider produces its key's type.
     */
    private static final HashMap<Class, Provider> converterRegistry = new HashMap<>();
    private static Provider getConverter(Class<?> clazz) {
        synchronized (converterRegistry) {
            return converterRegistry.get(clazz);
        }
    }

    /**
     * Replaces any provider registered earlier for the same class. Both default-value methods read
     * the registry on every call, so registration affects later calls and takes priority over
     * constructors already cached.
     */
    public static <T> void registerConverter(Class<T> clazz, Provider<T> provider) {
        synchronized (converterRegistry) {
            converterRegistry.put(clazz, provider);
        }
    }
    
}
