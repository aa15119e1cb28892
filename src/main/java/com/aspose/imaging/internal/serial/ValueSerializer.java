package com.aspose.imaging.internal.serial;

import com.aspose.imaging.internal.buffers.ByteArrayWriter;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Serializes heterogeneous runtime values into a single byte array. Each
 * supplied object is matched against its type and written as bytes
 * (byte, {@code byte[]}, short, int, long), with any null entries silently
 * skipped. The class is stateless and cannot be instantiated.
 */
public final class ValueSerializer {

    /**
     * Serialises the supplied values, in order, to a byte array.
     * Only {@code Byte}, {@code byte[]}, {@code Short}, {@code Integer} and
     * {@code Long} values are recognised; other types are silently skipped.
     *
     * @param fields objects to serialize; null entries are ignored.
     * @return concatenated byte representation, or null when {@code fields} is null.
     */
    public static byte[] serialize(Object... fields) {
        if (fields == null) {
            return null;
        }

        ByteArrayWriter bw = new ByteArrayWriter();
        // Null entries and unrecognised types add no bytes and leave no marker in the output.
        for (Object field : fields) {
            if (field != null) {
                if (ValueConverter.isInstance2(field, Byte.class)) {
                    bw.writeByte(ValueConverter.unbox(field, byte.class).byteValue());
                } else if (ValueConverter.isInstance2(field, byte[].class)) {
                    // The array is written whole, with no length prefix.
                    bw.writeBytes(ValueConverter.castTo(field, byte[].class));
                } else if (ValueConverter.isInstance2(field, Short.class)) {
                    bw.writeBytes(ByteConverter.getBytes(ValueConverter.unbox(field, short.class).shortValue()));
                } else if (ValueConverter.isInstance2(field, Integer.class)
                        && (ValueConverter.unbox(field, int.class).intValue() & 0xFFFF0000) == 0) {
                    bw.writeBytes(ByteConverter.getUInt16Bytes(ValueConverter.unbox(field, int.class).intValue()));
                } else if (ValueConverter.isInstance2(field, Integer.class)) {
                    bw.writeBytes(ByteConverter.getInt32Bytes(ValueConverter.unbox(field, int.class).intValue()));
                } else if (ValueConverter.isInstance2(field, Long.class)
                        && (ValueConverter.unbox(field, long.class).longValue() & 0xFFFFFFFF00000000L) == 0) {
                    bw.writeBytes(ByteConverter.getUInt32Bytes(ValueConverter.unbox(field, long.class).longValue()));
                } else if (ValueConverter.isInstance2(field, Long.class)) {
                    bw.writeBytes(ByteConverter.getInt64Bytes(ValueConverter.unbox(field, long.class).longValue()));
                } else if (ValueConverter.isInstance2(field, Long.class)) {
                    bw.writeBytes(ByteConverter.getInt64BytesCopy(ValueConverter.unbox(field, long.class).longValue()));
                }
            }
        }

        // An empty argument list gives an empty array, not null.
        return bw.toArray();
    }

    private ValueSerializer() {
        // instance creation forbidden
    }
}
