package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.EnumBase;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;

/**
 * Base class for converters of a single EnumBase type T. Subclasses must extend it directly with a
 * concrete T. getElementType reads that type argument from the subclass's generic superclass.
 */
public abstract class EnumConverter<T extends EnumBase> implements KeywordConverter {
	
	  /**
     * Attempts to convert given string.
     *
     * @param s      The string, to convert.
     * @param result Receives the converted enum value at index 0.
     * @return True, if string has been converted successfully.
     */
	public abstract boolean tryParse(String s, T[] result);

    /**
     * Converts given string to an enum value. If there's no such an enum value, {@link ArgumentException} is thrown.
     *
     * @param s The string, to convert.
     * @return An enum value, represented by given string.
     */
	public T parse2(String s) {
		T[] result;
        // The one-element array is created through reflection from the subclass's declared T. This
        // is needed because generic arrays cannot be made directly, and tryParse writes its result
        // into index 0.
        boolean isMatch = tryParse(s, result = createArray(this.getClass(), 1));
        if (!isMatch) {
            // A string that tryParse rejects, including an empty one, raises ArgumentException
            // instead of returning null.
            throw new ArgumentException("value");
        }
        return result[0];
    }

    /**
     * Gets default format of represented enum value.
     *
     * @param value The enum value to convert.
     * @return A string representing enum value.
     */
    public abstract String format(T value);
    
    @SuppressWarnings("unchecked")
	public static Class<? extends EnumBase> getElementType(Class type) {
		// This works only when type's direct superclass is parameterized, for example
		// EnumConverter<FlexWrap>. A deeper or raw subclass fails the ParameterizedType cast.
		return (Class<? extends EnumBase>) ((ParameterizedType) type.getGenericSuperclass())
				.getActualTypeArguments()[0];
	}
    
    @SuppressWarnings("unchecked")
	public T[] createArray(Class type, int length) {
		return (T[]) Array.newInstance(getElementType(type), length);
	}
    
    @Override
	public Object parse(String s) {
		return parse2(s);
	}
    
    
    @SuppressWarnings("unchecked")
	@Override
	public String formatObject(Object value) {
		// If the value is not a T, the cast fails with ClassCastException inside format.
		return format((T) value);
	}
    
}
