package com.aspose.slides.internal.binarydata;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.tiff.Rational;
import com.aspose.slides.internal.tiff.SignedRational;
import com.aspose.slides.internal.imaging3.SharedStream;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.BlockCopyHelper;
import com.aspose.slides.ms.System.LongFormatter;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 *
 *             Provides the functionality to read binary data from a memory array or stream.
 */
public class DataReader
{
    /**
     * Exactly one source is set: either stream (stream constructor) or data with dataOffset (array
     * constructor); data != null selects the array path everywhere.
     */
    private StreamWrapper stream;
    private byte[] data;
    private int dataOffset;
    private final long dataLength;
    /**
     * When false, out-of-range or negative-size reads return null instead of throwing.
     */
    private boolean throwOnError = true;

    public DataReader(final byte[] data, final int startIndex, final int dataLength)
    {
        if (data == null)
        {
            throw new ArgumentNullException("data");
        }
        if (startIndex < 0)
        {
            throw new ArgumentOutOfRangeException("startIndex", "The start index should be positive number.");
        }
        // A start index at or past the end is allowed only for an empty range, so (data,
        // data.length, 0) is accepted.
        if (startIndex >= data.length && dataLength > 0)
        {
            throw new ArgumentOutOfRangeException("startIndex",
                    "The start index should be less than the byte array data length.");
        }
        if (dataLength < 0)
        {
            throw new ArgumentOutOfRangeException("dataLength", "The data length should be positive number.");
        }
        // For example a 10-byte array with startIndex 4 allows dataLength up to 6.
        if (startIndex + dataLength > data.length)
        {
            throw new ArgumentOutOfRangeException("dataLength", "The data length is out of byte array bounds.");
        }
        this.data = data;
        this.dataOffset = startIndex;
        this.dataLength = dataLength;
    }

    public DataReader(final StreamWrapper stream)
    {
        this.stream = stream;
        // The length is fixed at construction to what remains in the stream from its position
        // then.
        this.dataLength = stream.getRemainingLength();
    }

    public final long getDataLength()
    {
        return this.dataLength;
    }

    public final void setThrowOnError(final boolean value)
    {
        throwOnError = value;
    }

    /**
     * Copies up to count bytes from the reader-relative position into array at offset and returns
     * how many were copied after clamping to the data end.
     */
    public final long copyBytes(final byte[] array, final int offset, long position, long count)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (count + offset > ArrayHolder.wrap(array).getLength())
        {
            throw new ArgumentOutOfRangeException("count", "The number of bytes to retrieve exceeds the array bounds.");
        }

        if (position < 0)
        {
            throw new ArgumentOutOfRangeException("position", "Incorrect position specified. Must be positive number.");
        }

        final long dataPosition = position + dataOffset;
        // Clamps count to the bytes left: with dataLength 10, position 8 and count 5, the excess
        // is 3 and 2 bytes are copied.
        count = MathHelper.max(0L, count - MathHelper.max(0L, (position + count) - dataLength));
        if (data != null)
        {
            synchronized (data){
                System.arraycopy(data,(int)dataPosition, array, offset, (int)count);
            }
        }
        else
        {
            synchronized (stream.copy()){
                long digestStreamPosition = stream.getPosition();
                // The stream path seeks to position without adding dataOffset, which is only set
                // by the array constructor.
                stream.seek(position, 0);
                if (stream.readRange(array,offset,(int)count) != count)
                {
                    throw new ArgumentOutOfRangeException("count",
                            StringUtil.concat("Cannot read ", LongFormatter.toString(count), " bytes from stream."));
                }
                else
                {
                    // Restores the saved position so a copy does not move the shared stream's
                    // cursor.
                    stream.setPosition(digestStreamPosition);
                }
            }

        }
        return count;
    }

    /**
     * Reads count bytes at position into a new array; on a bad range returns null unless
     * throwOnError is set.
     */
    public final byte[] readBytes(final long position, final long count)
    {
        // Rejects negative counts, counts that cannot fit a Java array, and ranges running past
        // dataLength; a negative position skips the end check.
        if (count < 0 || count > Integer.MAX_VALUE || (position >= 0 && count > dataLength - position))
        {
            if (throwOnError)
            {
                throw new ArgumentOutOfRangeException("count", StringUtil.concat("Cannot read ",
                        LongFormatter.toString(count), " bytes at position ", LongFormatter.toString(position),
                        " from data of length ", LongFormatter.toString(dataLength), "."));
            }
            return null;
        }
        byte[] buffer = new byte[(int)count];
        copyBytes(buffer, 0, position, count);
        return buffer;
    }

    public final double[] readDoubleArray(final long position, final long count)
    {
        double[] result = null;
        // Multiplying by the element size can overflow; the negative check below catches overflow
        // that wraps to a negative value.
        long bytesCount = count * 8;

        if (bytesCount < 0)
        {
            if (throwOnError)
            {
                throw new ArgumentOutOfRangeException("count", StringUtil.concat("Total bytes count is negative. ",
                        LongFormatter.toString(count), "x8=", LongFormatter.toString(bytesCount)));
            }
        }
        else
        {
            byte[] data = readBytes(position, bytesCount);
            if (data != null)
            {
                result = readDoubles(data);
            }
        }
        return result;
    }

    public final float[] readFloatArray(final long position, final long count)
    {
        float[] result = null;
        long bytesCount = count * 4;

        if (bytesCount < 0)
        {
            if (throwOnError)
            {
                throw new ArgumentOutOfRangeException("count", StringUtil.concat("Total bytes count is negative. ",
                        LongFormatter.toString(count), "x4=", LongFormatter.toString(bytesCount)));
            }
        }
        else
        {
            byte[] data = readBytes(position, bytesCount);
            if (data != null)
            {
                result = readFloats(data);
            }
        }
        return result;
    }

    /**
     * Each Rational takes two unsigned 32-bit values, numerator then denominator, so count pairs
     * need count * 8 bytes.
     */
    public final Rational[] readLongPairArray(final long position, final long count)
    {
        Rational[] result = null;
        long bytesCount = count * 8;
        if (bytesCount < 0)
        {
            if (throwOnError)
            {
                throw new ArgumentOutOfRangeException("count", StringUtil.concat("Total bytes count is negative. ",
                        LongFormatter.toString(count), "x8=", LongFormatter.toString(bytesCount)));
            }
        }
        else
        {
            final byte[] data = readBytes(position, bytesCount);
            if (data != null)
            {
                final long[] longArray = readUnsignedInts(data);
                // longArray holds 2 * count entries because bytesCount was sized for pairs.
                result = new Rational[(int)count];
                for (int i = 0; i < count; i++)
                {
                    result[i] = new Rational(longArray[i * 2], longArray[i * 2 + 1]);
                }
            }
        }
        return result;
    }

    /**
     * Each SignedRational takes two signed 32-bit values, numerator then denominator.
     */
    public final SignedRational[] readIntPairArray(final long position, final long count)
    {
        SignedRational[] result = null;

        long bytesCount = count * 8;
        if (bytesCount < 0)
        {
            if (throwOnError)
            {
                throw new ArgumentOutOfRangeException("count", StringUtil.concat("Total bytes count is negative. ",
                        LongFormatter.toString(count), "x8=", LongFormatter.toString(bytesCount)));
            }
        }
        else
        {
            final byte[] data = readBytes(position, bytesCount);
            if (data != null)
            {
                final int[] intArray = readInts(data);
                result = new SignedRational[(int)count];
                for (int i = 0; i < count; i++)
                {
                    result[i] = new SignedRational(intArray[i * 2], intArray[i * 2 + 1]);
                }
            }
        }
        return result;
    }

    public final byte[] readBytesCopy(final long position, final long count)
    {
        byte[] result = null;
        final byte[] sourceData = readBytes(position, count);
        if (sourceData != null)
        {
            result = new byte[(int)count];
            // readBytes already caps count at Integer.MAX_VALUE, so only this branch is reached.
            if (count <= Integer.MAX_VALUE)
            {
                BlockCopyHelper.copyBytes(sourceData, 0, result, 0, (int)count);
            }
            else
            {
                BlockCopyHelper.copyBytes(sourceData, 0, result, 0, Integer.MAX_VALUE);
                long num = count - Integer.MAX_VALUE;
                for (long i = Integer.MAX_VALUE, j = 0; (j & 0xFFFFFFFFL) < num; i++, j++)
                {
                    result[(int)i] = sourceData[(int)i];
                }
            }
        }
        return result;
    }

    public final int[] readIntArray(final long position, final long count)
    {
        int[] result = null;
        final long bytesCount = count * 4;
        if (bytesCount < 0)
        {
            if (throwOnError)
            {
                throw new ArgumentOutOfRangeException("count", StringUtil.concat("Total bytes count is negative. ",
                        LongFormatter.toString(count), "x4=", LongFormatter.toString(bytesCount)));
            }
        }
        else
        {
            final byte[] data = readBytes(position, bytesCount);
            if (data != null)
            {
                result = readInts(data);
            }
        }
        return result;
    }

    public final short[] readShortArray(final long position, final long count)
    {
        short[] result = null;
        final long bytesCount = count * 2;
        if (bytesCount < 0)
        {
            if (throwOnError)
            {
                throw new ArgumentOutOfRangeException("count", StringUtil.concat("Total bytes count is negative. ",
                        LongFormatter.toString(count), "x2=", LongFormatter.toString(bytesCount)));
            }
        }
        else
        {
            final byte[] data = readBytes(position, bytesCount);
            if (data != null)
            {
                result = readShorts(data);
            }
        }
        return result;
    }

    /**
     * Reads one unsigned 32-bit value; returns 0 when the read yields null, so 0 is also the
     * failure value.
     */
    public final long readLong(final long position)
    {
        long result = 0;
        final long[] valueArray = readLongArray(position, 1);
        if (valueArray != null && valueArray.length == 1)
        {
            result = valueArray[0];
        }
        return result;
    }

    /**
     * Despite the long result type, each element is a 4-byte unsigned value widened to long.
     */
    public final long[] readLongArray(final long position, final long count)
    {
        long[] result = null;

        long bytesCount = count * 4;
        if (bytesCount < 0)
        {
            if (throwOnError)
            {
                throw new ArgumentOutOfRangeException("count", StringUtil.concat("Total bytes count is negative. ",
                        LongFormatter.toString(count), "x4=", LongFormatter.toString(bytesCount)));
            }
        }
        else
        {
            final byte[] data = readBytes(position, bytesCount);
            if (data != null)
            {
                result = readUnsignedInts(data);
            }
        }
        return result;
    }

    /**
     * Reads one unsigned 16-bit value (0 to 65535) into an int; returns 0 when the read fails.
     */
    public final int readInt(final long position)
    {
        int result = 0;
        final int[] valueArray = readUnsignedShortArray(position, 1);
        if (valueArray != null && valueArray.length == 1)
        {
            result = valueArray[0];
        }
        return result;
    }

    public final int[] readUnsignedShortArray(final long position, final long count)
    {
        int[] result = null;

        long bytesCount = count * 2;
        if (bytesCount < 0)
        {
            if (throwOnError)
            {
                throw new ArgumentOutOfRangeException("count", StringUtil.concat("Total bytes count is negative. ",
                        LongFormatter.toString(count), "x2=", LongFormatter.toString(bytesCount)));
            }
        }
        else
        {
            final byte[] data = readBytes(position, bytesCount);
            if (data != null)
            {
                result = readUnsignedShorts(data);
            }
        }
        return result;
    }

    /**
     * Returns a stream starting at position; for array data it is a view over the same bytes
     * running to the data end.
     */
    public final StreamWrapper createSubstream(final long position)
    {
        StreamWrapper subStream;
        // With array data the lock object comes from syncRootOf(null).
        synchronized (SharedStream.syncRootOf(stream == null ? null : stream.getBaseStream()))
        {
            if (data != null)
            {
                final int subStreamLength = (int)(dataLength - position);
                final MemoryStream2 substream = new MemoryStream2(data, dataOffset + (int)position, subStreamLength);
                subStream = new StreamWrapper(substream, true);
            }
            else
            {
                // The stream branch seeks the wrapper and then wraps the base stream, so the
                // result relies on the base stream's position after that seek.
                stream.seek(position, 0);
                final Stream2 baseSubStream = stream.getBaseStream();
                subStream = new StreamWrapper(baseSubStream);
            }
        }
        return subStream;
    }

    protected double[] readDoubles(final byte[] data)
    {
        final double[] result = new double[data.length / 8];
        // Bytes are converted by BlockCopyHelper; subclasses override these decoders to change the
        // byte order.
        BlockCopyHelper.bytesToDoubles(data, 0, result, 0, data.length);
        return result;
    }

    protected float[] readFloats(final byte[] data)
    {
        final float[] result = new float[data.length / 4];
        BlockCopyHelper.bytesToFloats(data, 0, result, 0, data.length);
        return result;
    }

    protected int[] readInts(final byte[] data)
    {
        final int[] result = new int[data.length / 4];
        BlockCopyHelper.bytesToInts(data, 0, result, 0, data.length);
        return result;
    }

    protected short[] readShorts(final byte[] data)
    {
        final short[] result = new short[data.length / 2];
        BlockCopyHelper.bytesToShorts(data, 0, result, 0, data.length);
        return result;
    }

    protected long[] readUnsignedInts(final byte[] data)
    {
        final long[] result = new long[data.length / 4];
        for (int i = 0; i < result.length; i++)
        {
            // BitConverter.toUInt32 returns the 32-bit value as an unsigned long.
            result[i] = BitConverter.toUInt32(data, i * 4);
        }
        return result;
    }

    protected int[] readUnsignedShorts(final byte[] data)
    {
        final int[] result = new int[data.length / 2];
        for (int i = 0; i < data.length / 2; i++)
        {
            result[i] = BitConverter.toUInt16(data, i * 2);
        }
        return result;
    }
}
