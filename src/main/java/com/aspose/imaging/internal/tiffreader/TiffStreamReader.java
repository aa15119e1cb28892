package com.aspose.imaging.internal.tiffreader;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.codecerrors.CodecOffsetException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.tiff3.IntRational;
import com.aspose.imaging.internal.tiff3.LongRational;

import java.util.Arrays;

/**
 * A stream with little endian byte order
 */
public class TiffStreamReader extends com.aspose.imaging.internal.bytes.SubStream {
    /**
     * Reads are done in blocks of at most 1 MiB, so a huge count from a damaged header does not
     * allocate the full size before any data is seen.
     */
    private static final int READ_CHUNK_SIZE = 1 << 20;

    /**
     * Strict by default: a short read throws instead of returning null.
     */
    private boolean strictRead = true;

    public TiffStreamReader(com.aspose.imaging.system.io.Stream baseStream) {
        super(baseStream);
    }

    public TiffStreamReader(com.aspose.imaging.system.io.Stream baseStream, boolean ownsStream) {
        super(baseStream, ownsStream);
    }

    public boolean isStrictRead() {
        return this.strictRead;
    }

    public void setStrictRead(boolean value) {
        this.strictRead = value;
    }

    /**
     * Only the low 32 bits of count are used. On a short read it throws in strict mode and returns
     * null otherwise, so callers of non-strict readers must check for null.
     */
    public byte[] readBytesLong(long count) {
        byte[] res = readAvailable(count & 0xffffffffL);
        int readCount = res.length;
        if (readCount != (0xffffffffL & count)) {
            if (this.strictRead) {
                // The count is narrowed to int for the exception, so counts above
                // Integer.MAX_VALUE show up negative there.
                throw new CodecOffsetException("Cannot read " + count + " bytes from stream.", (int) count, readCount);
            } else {
                res = null;
            }
        }

        return res;
    }

    public byte[] readBytes(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive count value.");
        }

        return readBytesLong(0xffffffffL & count);
    }

    /**
     * Returns at most size bytes and fewer if the stream ends; a size above Integer.MAX_VALUE
     * gives an empty array, which a caller sees as a short read.
     */
    private byte[] readAvailable(long size) {
        if (size > Integer.MAX_VALUE) {
            return new byte[0];
        }

        byte[] result = new byte[(int) Math.min(size, READ_CHUNK_SIZE)];
        byte[] chunk = null;
        int total = 0;
        while (total < size) {
            // Growth doubles the buffer, capped at size, so memory follows the bytes actually
            // read; 3 MiB grows 1, 2, then 3 MiB.
            if (total == result.length) {
                result = Arrays.copyOf(result, (int) Math.min(size, 2L * result.length));
            }

            int chunkSize = Math.min(result.length - total, READ_CHUNK_SIZE);
            byte[] target;
            // When the whole request fits in the first block, the read goes straight into result
            // and the copy is skipped.
            if (total == 0 && chunkSize == result.length) {
                target = result;
            } else {
                if (chunk == null || chunk.length != chunkSize) {
                    chunk = new byte[chunkSize];
                }
                target = chunk;
            }

            int n = read(target);
            if (n <= 0) {
                break;
            }

            if (target != result) {
                System.arraycopy(target, 0, result, total, n);
            }

            total += n;
            // A read shorter than the block means the stream has ended, so the loop stops instead
            // of waiting on another read.
            if (n < chunkSize) {
                break;
            }
        }

        // Trimmed so the returned length always equals the byte count read, which callers compare
        // against the request.
        return total == result.length ? result : Arrays.copyOf(result, total);
    }

    /**
     * Reads the next double from current stream
     *
     * @return A next double from current stream
     */
    public double readDouble() {
        double[] doubles = readDoubles(1);
        // Returns 0 when the value could not be read in non-strict mode, so a missing value cannot
        // be told from a real zero.
        return (doubles != null) && (doubles.length == 1) ? doubles[0] : 0;
    }

    /**
     * Reads the next doubles from current stream
     *
     * @param count Count of double values to read.
     * @return A next doubles from current stream
     */
    public double[] readDoubles(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readDoublesLong(0xffffffffL & count);
    }

    /**
     * Reads the next doubles from current stream
     *
     * @param count Count of double values to read.
     * @return A next doubles from current stream
     */
    public double[] readDoublesLong(long count) {
        double[] res = null;

        // The byte count is kept to 32 bits, so counts at or above 2^29 wrap around; a count of
        // 2^29 asks for 0 bytes.
        long tmp = (8 * (0xffffffffL & count)) & 0xffffffffL;
        byte[] bytes = readBytesLong(tmp);
        if (bytes != null) {
            res = toDoubles(bytes);
        }

        return res;
    }

    /**
     * Reads the next float from current stream
     *
     * @return A next float from current stream
     */
    public float readFloat() {
        float[] singles = readFloats(1);
        return (singles != null) && (singles.length == 1) ? singles[0] : 0;
    }

    /**
     * Reads the next float values from current stream
     *
     * @param count Count of float values to read.
     * @return A next float values from current stream
     */
    public float[] readFloats(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readFloatsLong(0xffffffffL & count);
    }

    /**
     * Reads the next float values from current stream
     *
     * @param count Count of float values to read.
     * @return A next float from current stream
     */
    public float[] readFloatsLong(long count) {
        float[] res = null;

        long tmp = (4 * (0xffffffffL & count)) & 0xffffffffL;
        byte[] bytes = readBytesLong(tmp);
        if (bytes != null) {
            res = toFloats(bytes);
        }

        return res;
    }

    /**
     * Reads the next unsigned rational from current stream
     *
     * @return A next unsigned rational from current stream
     */
    public LongRational readURational() {
        LongRational res = null;

        byte[] bytes = new byte[8];
        // Reads straight from the stream rather than through readBytesLong, so a short read
        // returns null even in strict mode.
        if (read(bytes) == 8) {
            long[] nums = toLongs(bytes);
            res = new LongRational(nums[0], nums[1]);
        }

        return res;
    }

    /**
     * Reads the next signed rational from current stream
     *
     * @return A next signed rational from current stream
     */
    public IntRational readSRational() {
        IntRational res = null;

        byte[] bytes = new byte[8];
        if (read(bytes) == 8) {
            int[] nums = toInts(bytes);
            res = new IntRational(nums[0], nums[1]);
        }

        return res;
    }

    /**
     * Reads unsigned rationals from stream.
     *
     * @param count Count of rationals to read.
     * @return Array of unsigned rational elements.
     */
    public LongRational[] readURationalsLong(long count) {
        LongRational[] res = null;

        // Not masked to 32 bits, so a large count here gives a size above Integer.MAX_VALUE and
        // readAvailable returns nothing, which yields null.
        long tmp = (0xffffffffL & count) * 8;
        byte[] buffer = readAvailable(tmp);
        // Any short read returns null whatever the strict setting, unlike the scalar array
        // readers.
        if (buffer.length == tmp) {
            long[] nums = toLongs(buffer);
            // Each rational takes two consecutive 32-bit values, numerator first.
            res = new LongRational[(int) (0xffffffffL & count)];
            for (int i = 0; i < (0xffffffffL & count); i++) {
                res[i] = new LongRational(nums[2 * i], nums[(2 * i) + 1]);
            }
        }

        return res;
    }

    /**
     * Reads unsigned rationals from stream.
     *
     * @param count Count of rationals to read.
     * @return Array of unsigned rational elements.
     */
    public LongRational[] readURationals(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readURationalsLong(0xffffffffL & count);
    }

    /**
     * Reads signed rationals from stream.
     *
     * @param count Count of rationals to read.
     * @return Array of signed rational elements.
     */
    public IntRational[] readSRationals(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readSRationalsLong(0xffffffffL & count);
    }

    /**
     * Reads signed rationals from stream.
     *
     * @param count Count of rationals to read.
     * @return Array of signed rational elements.
     */
    public IntRational[] readSRationalsLong(long count) {
        IntRational[] res = null;

        long tmp = (0xffffffffL & count) * 8;
        byte[] buffer = readAvailable(tmp);
        if (buffer.length == tmp) {
            int[] nums = toInts(buffer);
            res = new IntRational[(int) (0xffffffffL & count)];
            for (int i = 0; i < (0xffffffffL & count); i++) {
                res[i] = new IntRational(nums[2 * i], nums[(2 * i) + 1]);
            }
        }

        return res;
    }

    /**
     * Reads the next byte from stream.
     *
     * @return A next byte from stream.
     */
    public byte readByteCopy() {
        byte[] res = readByteArray(1);

        return (byte) ((res != null) && (res.length == 1) ? res[0] : 0);
    }

    /**
     * Reads the next bytes length of count
     *
     * @param count The bytes count to read
     * @return The next bytes
     */
    public byte[] readBytesCopy(long count) {
        // The bytes are copied into a fresh array of count bytes; null is returned only when a
        // non-strict read comes up short.
        byte[] res = null;
        byte[] receivedBytes = readBytesLong(count);
        if (receivedBytes != null) {
            res = new byte[(int) (0xffffffffL & count)];
        } else {
            return res;
        }

        // result length comparison (count is too big int32)
        if ((0xffffffffL & count) <= 2147483647L) {
            // trivial situation
            System.arraycopy(receivedBytes, 0, res, 0, (int) (0xffffffffL & count));
        } else {
            // big array

            // part of array with maxInt length
            System.arraycopy(receivedBytes, 0, res, 0, 2147483647);

            // other elements
            long count2 = ((0xffffffffL & count) - 2147483647L) & 0xffffffffL;
            long pos = 2147483647L;
            for (long i = 0; (i & 0xffffffffL) < (count2 & 0xffffffffL); i++, pos++) {
                res[(int) pos] = receivedBytes[((int) pos)];
            }
        }
        return res;
    }

    /**
     * Reads the next bytes length of count
     *
     * @param count The bytes count to read
     * @return The next bytes
     */
    public byte[] readByteArray(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readBytesCopy(0xffffffffL & count);
    }

    /**
     * Returns 0 when the value is missing in non-strict mode.
     */
    public int readInt() {
        int[] res = readInts(1);

        return (res != null) && (res.length == 1) ? res[0] : 0;
    }

    /**
     * Reads the next signed integers from current stream
     *
     * @param count Count of signed integer values to read.
     * @return A next integers from current stream
     */
    public int[] readInts(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readIntsLong(0xffffffffL & count);
    }

    /**
     * Reads the next signed integers from current stream
     *
     * @param count Count of signed integer values to read.
     * @return A next integers from current stream
     */
    public int[] readIntsLong(long count) {
        int[] result = null;

        long tmp = (4 * (0xffffffffL & count)) & 0xffffffffL;
        byte[] bytes = readBytesLong(tmp);
        if (bytes != null) {
            result = toInts(bytes);
        }

        return result;
    }

    public short readShort() {
        short[] res = readShorts(1);

        return (res != null) && (res.length == 1) ? res[0] : 0;
    }

    /**
     * Reads the next signed short integers from current stream
     *
     * @param count Count of signed short integer values to read.
     * @return A next short integers from current stream
     */
    public short[] readShorts(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readShortsLong(0xffffffffL & count);
    }

    /**
     * Reads the next signed short integers from current stream
     *
     * @param count Count of signed short integer values to read.
     * @return A next short integers from current stream
     */
    public short[] readShortsLong(long count) {
        short[] result = null;

        // Two bytes per value, with the byte count wrapping at 32 bits like the other array
        // readers.
        long tmp = (2 * (0xffffffffL & count)) & 0xffffffffL;
        byte[] bytes = readBytesLong(tmp);
        if (bytes != null) {
            result = toShorts(bytes);
        }

        return result;
    }

    public byte readSingleByte() {
        byte[] res = readBytes(1);

        return (byte) ((res != null) && (res.length == 1) ? res[0] : 0);
    }

    public long readLong() {
        long[] res = readLongs(1);

        return (res != null) && (res.length == 1) ? res[0] : 0;
    }

    /**
     * Reads the next unsigned integers from current stream
     *
     * @param count Count of unsigned integer values to read.
     * @return A next unsigned integers from current stream
     */
    public long[] readLongs(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readLongsLong(0xffffffffL & count);
    }

    /**
     * Reads the next unsigned integers from current stream
     *
     * @param count Count of unsigned integer values to read.
     * @return A next unsigned integers from current stream
     */
    public long[] readLongsLong(long count) {
        long[] result = null;

        long tmp = (4 * (0xffffffffL & count)) & 0xffffffffL;
        byte[] bytes = readBytesLong(tmp);
        if (bytes != null) {
            result = toLongs(bytes);
        }

        return result;
    }

    public int readUShort() {
        int[] res = readUShorts(1);

        return (res != null) && (res.length == 1) ? res[0] : 0;
    }

    /**
     * Reads the next unsigned short integers from current stream
     *
     * @param count Count of unsigned short integer values to read.
     * @return A next unsigned short integers from current stream
     */
    public int[] readUShorts(int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }

        return readUShortsLong(0xffffffffL & count);
    }

    /**
     * Reads the next unsigned short integers from current stream
     *
     * @param count Count of unsigned short integer values to read.
     * @return A next unsigned short integers from current stream
     */
    public int[] readUShortsLong(long count) {
        int[] result = null;

        long tmp = (2 * (0xffffffffL & count)) & 0xffffffffL;
        byte[] bytes = readBytesLong(tmp);
        if (bytes != null) {
            result = toUShorts(bytes);
        }

        return result;
    }

    public void writeDouble(double value) {
        double[] _double = new double[]{value};
        writeDoubles(_double);
    }

    public void writeDoubles(double[] values) {
        // The element size comes from the shared size table, so that table must give 8 bytes for
        // this entry or the buffer is too short for encodeDoubles.
        byte[] bytes = new byte[com.aspose.imaging.internal.typesizes.SizeTable.getSizes()[12] * values.length];
        encodeDoubles(values, bytes);
        write(bytes);
    }

    public void writeFloat(float value) {
        float[] _float = new float[]{value};
        writeFloats(_float);
    }

    public void writeFloats(float[] values) {
        byte[] bytes = new byte[4 * values.length];
        encodeFloats(values, bytes);
        write(bytes);
    }

    public void writeURational(LongRational value) {
        LongRational[] _rational = new LongRational[]{value};
        writeURationals(_rational);
    }

    /**
     * Each rational is written as a 32-bit numerator followed by a 32-bit denominator, the same
     * order readURationals expects.
     */
    public void writeURationals(LongRational[] values) {
        for (int i = 0; i < values.length; i++) {
            LongRational value = values[i];

            byte[] bytesNum = new byte[4];
            long[] nums = new long[]{value.getNumerator()};
            encodeLongs(nums, bytesNum);

            byte[] bytesDenom = new byte[4];
            long[] denoms = new long[]{value.getDenominator()};
            encodeLongs(denoms, bytesDenom);

            write(bytesNum);
            write(bytesDenom);
        }
    }

    public void writeSRational(IntRational value) {
        IntRational[] _rational = new IntRational[]{value};
        writeSRationals(_rational);
    }

    public void writeSRationals(IntRational[] values) {
        for (int i = 0; i < values.length; i++) {
            IntRational rational = values[i];

            byte[] bytesNum = new byte[4];
            int[] nums = new int[]{rational.getNumerator()};
            encodeInts(nums, bytesNum);

            byte[] bytesDenom = new byte[4];
            int[] denoms = new int[]{rational.getDenominator()};
            encodeInts(denoms, bytesDenom);

            write(bytesNum);
            write(bytesDenom);
        }
    }

    public void writeInts(int[] values) {
        // The element size comes from the size table, which must match the 4 bytes per int that
        // encodeInts writes.
        byte[] bytes = new byte[com.aspose.imaging.internal.typesizes.SizeTable.getSizes()[9] * values.length];
        encodeInts(values, bytes);
        write(bytes);
    }

    public void writeShort(short value) {
        short[] _short = new short[]{value};
        writeShorts(_short);
    }

    public void writeShorts(short[] values) {
        byte[] bytes = new byte[com.aspose.imaging.internal.typesizes.SizeTable.getSizes()[8] * values.length];
        encodeShorts(values, bytes);
        write(bytes);
    }

    public void writeInt(int value) {
        int[] _int = new int[]{value};
        writeInts(_int);
    }

    public void writeByteValue(byte value) {
        byte[] _byte = new byte[]{value};
        write(_byte);
    }

    public void writeBytes(byte[] bytes) {
        write(bytes);
    }

    public void writeSingleByte(byte value) {
        byte[] _byte = new byte[]{value};
        write(_byte);
    }

    public void writeLong(long value) {
        long[] _int = new long[]{value};
        writeLongs(_int);
    }

    public void writeLongs(long[] values) {
        // Unsigned 32-bit values are written 4 bytes each, so the table entry used must be 4 and
        // not the 8 of a Java long.
        byte[] bytes = new byte[com.aspose.imaging.internal.typesizes.SizeTable.getSizes()[4] * values.length];
        encodeLongs(values, bytes);
        write(bytes);
    }

    public void writeUShort(int value) {
        int[] _ushort = new int[]{value};
        writeUShorts(_ushort);
    }

    public void writeUShorts(int[] values) {
        // The table entry must be 2, matching the two bytes encodeUShorts writes per value.
        byte[] bytes = new byte[com.aspose.imaging.internal.typesizes.SizeTable.getSizes()[3] * values.length];
        encodeUShorts(values, bytes);
        write(bytes);
    }

    /**
     * Read and decodes array of doubles from specified byte array
     *
     * @param bytes A byte array
     * @return A double values
     */
    protected double[] toDoubles(byte[] bytes) {
        double[] res = new double[bytes.length / 8];
        com.aspose.imaging.internal.conversion.ArrayUtils.copy(ArrayFactory.<Byte>wrap(bytes), 0, ArrayFactory.<Double>wrap(res), 0, bytes.length);

        return res;
    }

    /**
     * Read and decodes array of floats from specified byte array
     *
     * @param bytes A byte array
     * @return A single values
     */
    protected float[] toFloats(byte[] bytes) {
        float[] res = new float[bytes.length / 4];
        com.aspose.imaging.internal.conversion.ArrayUtils.copy(ArrayFactory.<Byte>wrap(bytes), 0, ArrayFactory.<Float>wrap(res), 0, bytes.length);

        return res;
    }

    /**
     * Read and decodes array of integers from specified byte array
     *
     * @param bytes A byte array
     * @return An integer values
     */
    protected int[] toInts(byte[] bytes) {
        int[] res = new int[bytes.length / 4];
        com.aspose.imaging.internal.conversion.ArrayUtils.copy(ArrayFactory.<Byte>wrap(bytes), 0, ArrayFactory.<Integer>wrap(res), 0, bytes.length);

        return res;
    }

    /**
     * Read and decodes array of short integers from specified byte array
     *
     * @param bytes A byte array
     * @return An short integer values
     */
    protected short[] toShorts(byte[] bytes) {
        short[] res = new short[bytes.length / 2];
        com.aspose.imaging.internal.conversion.ArrayUtils.copy(ArrayFactory.<Byte>wrap(bytes), 0, ArrayFactory.<Short>wrap(res), 0, bytes.length);

        return res;
    }

    /**
     * Read and decodes array of unsigned integers from specified byte array
     *
     * @param bytes A byte array
     * @return An unsigned integers values
     */
    protected long[] toLongs(byte[] bytes) {
        // Values are read as unsigned 32-bit, so each fits in a long without turning negative.
        long[] res = new long[bytes.length / 4];
        for (int i = 0; i < res.length; i++) {
            res[i] = ByteConverter.readUInt32(bytes, 4 * i);
        }

        return res;
    }

    /**
     * Read and decodes array of unsigned short integers from specified byte array
     *
     * @param bytes A byte array
     * @return An unsigned short integers values
     */
    protected int[] toUShorts(byte[] bytes) {
        int[] res = new int[bytes.length / 2];
        for (int i = 0; i < (bytes.length / 2); i++) {
            res[i] = ByteConverter.readUInt16(bytes, 2 * i);
        }

        return res;
    }

    protected void encodeInts(int[] values, byte[] bytes) {
        com.aspose.imaging.internal.conversion.ArrayUtils.copy(ArrayFactory.<Integer>wrap(values), 0, ArrayFactory.<Byte>wrap(bytes), 0, values.length * 4);
    }

    protected void encodeURationals(LongRational[] values, byte[] bytes) {
        for (int i = 0; i < values.length; i++) {
            byte[] num = ByteConverter.getUInt32Bytes(values[i].getNumerator());
            byte[] denom = ByteConverter.getUInt32Bytes(values[i].getDenominator());
            com.aspose.imaging.internal.conversion.ArrayUtils.copy(ArrayFactory.<Byte>wrap(num), 0, ArrayFactory.<Byte>wrap(bytes), i * 8, 4);
            com.aspose.imaging.internal.conversion.ArrayUtils.copy(ArrayFactory.<Byte>wrap(denom), 0, ArrayFactory.<Byte>wrap(bytes), (i * 8) + 4, 4);
        }
    }

    /**
     * Only four bytes are copied from each encoded value, so bits above 32 in a long are never
     * written.
     */
    protected void encodeLongs(long[] values, byte[] bytes) {
        for (int i = 0; i < values.length; ++i) {
            byte[] tmp = ByteConverter.getUInt32Bytes(values[i]);
            bytes[(4 * i) + 0] = tmp[0];
            bytes[(4 * i) + 1] = tmp[1];
            bytes[(4 * i) + 2] = tmp[2];
            bytes[(4 * i) + 3] = tmp[3];
        }
    }

    protected void encodeShorts(short[] values, byte[] bytes) {
        com.aspose.imaging.internal.conversion.ArrayUtils.copy(ArrayFactory.<Short>wrap(values), 0, ArrayFactory.<Byte>wrap(bytes), 0, 2 * values.length);
    }

    protected void encodeUShorts(int[] values, byte[] bytes) {
        for (int i = 0; i < values.length; i++) {
            byte[] tmp = ByteConverter.getUInt16Bytes(values[i]);
            bytes[(2 * i) + 0] = tmp[0];
            bytes[(2 * i) + 1] = tmp[1];
        }
    }

    protected void encodeFloats(float[] values, byte[] bytes) {
        com.aspose.imaging.internal.conversion.ArrayUtils.copy(ArrayFactory.<Float>wrap(values), 0, ArrayFactory.<Byte>wrap(bytes), 0, 4 * values.length);
    }

    protected void encodeDoubles(double[] values, byte[] bytes) {
        com.aspose.imaging.internal.conversion.ArrayUtils.copy(ArrayFactory.<Double>wrap(values), 0, ArrayFactory.<Byte>wrap(bytes), 0, 8 * values.length);
    }
}
