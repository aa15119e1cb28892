/*
 * Converts boxed values and arrays to a target type through Primitives.convertTo, with special
 * handling for byte targets, and classifies classes as integer or floating. The array methods
 * apply convertValue to each element through reflection, so they accept primitive arrays as well
 * as object arrays.
 */
package com.aspose.imaging.internal.util;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.conversion.Primitives;
import com.aspose.imaging.internal.enums.ValueConverter;

import java.lang.reflect.Array;

public final class TypeUtils {
  public static <T> T convertValue(Class<T> type, Object value) {
    if (value == null) {
      throw new ArgumentNullException("value");
    }
    if (type == Object.class) {
      return (T) value;
    }
    if (value instanceof Number) {
      int byteValue = ((Number) value).intValue();
      // Values above the signed byte range are wrapped before conversion.
      if ((type == Byte.class || type == byte.class) && byteValue > Byte.MAX_VALUE) {
        // The cast keeps the low eight bits, so 200 becomes -56 before conversion.
        return (T) Primitives.convertTo(Byte.valueOf((byte) byteValue), ValueConverter.getTypeInfo(type));
      }
    } else if (value instanceof Character) {
      char charValue = (Character) value;
      if (type == Byte.class || type == byte.class) {
        // The char is cast to its low eight bits, so 'A' (65) becomes byte 65.
        return (T) Primitives.convertTo(Byte.valueOf((byte) charValue), ValueConverter.getTypeInfo(type));
      }
    }
    return (T) Primitives.convertTo(value, ValueConverter.getTypeInfo(type));
  }

  public static <T> T convertArrayRange(Class<?> type, final Object array, int srcPosition, int length) {
    if (array == null) {
      throw new ArgumentNullException("array");
    }
    // The new array is as long as the whole source, but only slots 0 to length - 1 are filled:
    // source length 5, srcPosition 2, length 2 fills slots 0 and 1 from source slots 2 and 3.
    T convertedArray = (T) ValueConverter.newArray(type, new int[]{
        Array.getLength(array)});
    for (int i = 0; i < length; i++) {
      Object element = Array.get(array, srcPosition + i);
      // Null elements become the type's default object, because convertValue rejects null.
      element = element == null ? ValueConverter.getDefaultObject(type) : convertValue(type, element);
      Array.set(convertedArray, i, element);
    }
    return convertedArray;
  }

  public static <T> T convertArray(Class<?> type, final Object array) {
    return convertArrayRange(type, array, 0, Array.getLength(array));
  }

  public static <T> boolean tryConvertAndApply(Class<?> type, Object value, Action<T> action) {
    if (value == null) {
      throw new ArgumentNullException("value");
    }
    if (action == null) {
      throw new ArgumentNullException("action");
    }
    // The value is passed on unchanged; the action runs only when the value already is an instance
    // of type, and false means it did not run.
    if (ValueConverter.isInstance2(value, type)) {
      action.invoke((T) value);
      return true;
    }
    return false;
  }

  public static boolean isNumeric(final Object value) {
    if (value == null) {
      throw new ArgumentNullException("value");
    }
    return isNumericType(value.getClass());
  }

  public static boolean isNumericType(final Class<?> type) {
    if (type == null) {
      throw new ArgumentNullException("type");
    }
    return isIntegerType(type) || isFloatingType(type);
  }

  public static boolean isIntegerType(final Class<?> type) {
    // Only byte and int count here, boxed or primitive; short and long do not.
    return type == byte.class || type == int.class
        || type == Byte.class || type == Integer.class;
  }

  public static boolean isFloatingType(final Class<?> type) {
    return type == float.class || type == double.class
        || type == Float.class || type == Double.class;
  }

  private TypeUtils() {
  }
}
