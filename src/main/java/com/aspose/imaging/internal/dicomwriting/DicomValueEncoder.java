/*
 * Converts header element values to a byte length and a byte form, checking for String, byte[],
 * Short, Long and Integer in that order. getValueLength must report the same count as the length
 * of encodeValue's result for every type. DicomWriter sizes the meta group with the first method
 * and writes the bytes with the second, so a change to one needs the same change in the other.
 */
package com.aspose.imaging.internal.dicomwriting;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;

final class DicomValueEncoder {
	private static final AsciiEncoding2 encoding = AsciiEncoding2.getInstance();

	private DicomValueEncoder() {
	}

	public static int getValueLength(Object value) {
		if (value == null)
			throw new ArgumentNullException("value");

		String stringValue = ValueConverter.tryCast(value, String.class);
		if (stringValue != null)
			return encoding.getByteCount(stringValue);

		byte[] byteArray = ValueConverter.tryCast(value, byte[].class);
		if (byteArray != null)
			return byteArray.length;

		if (ValueConverter.isInstance2(value, Short.class))
			return 2;
		// A Long counts as 4 bytes, not 8. DicomWriter passes the meta group length as a long and
		// so gets a 4-byte field.
		if (ValueConverter.isInstance2(value, Long.class))
			return 4;
		if (ValueConverter.isInstance2(value, Integer.class))
			return 4;

		// Any other type throws NotSupportedException naming the value's runtime type.
		throw new NotSupportedException(StringUtils2.format("Value type {0} is not supported", new Object[] { ObjectUtils.getType(value).getName() }));
	}

	public static byte[] encodeValue(Object value) {
		if (value == null)
			throw new ArgumentNullException("value");

		String stringValue = ValueConverter.tryCast(value, String.class);
		if (stringValue != null)
			return encoding.getBytes(stringValue);

		byte[] byteArray = ValueConverter.tryCast(value, byte[].class);
		if (byteArray != null)
			return byteArray;

		// getValueLength reports 2, 4 and 4 bytes for Short, Long and Integer, so the converters
		// below must produce exactly that many bytes.
		if (ValueConverter.isInstance2(value, Short.class))
			return ByteConverter.getUInt16Bytes((int) ValueConverter.requireNonNull(value, short.class).shortValue());

		if (ValueConverter.isInstance2(value, Long.class))
			return ByteConverter.getUInt32Bytes(ValueConverter.requireNonNull(value, long.class).longValue());

		if (ValueConverter.isInstance2(value, Integer.class))
			return ByteConverter.getInt32Bytes(ValueConverter.requireNonNull(value, int.class).intValue());

		throw new NotSupportedException(StringUtils2.format("Value type {0} is not supported", new Object[] { ObjectUtils.getType(value).getName() }));
	}
}
