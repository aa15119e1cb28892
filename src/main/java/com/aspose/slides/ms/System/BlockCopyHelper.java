package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.buffers2.ArrayByteView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
* This is static class which is used to copy data from one instance of {@link SystemArray} to other.
*/
public class BlockCopyHelper
{
    public BlockCopyHelper()
    {
    }

    /**
     * Copies a range of bytes from one {@link SystemArray} to another.
     */
    public static void copy(SystemArray src, int srcOffset, SystemArray dst, int dstOffset, int count)
    {
        // The wrappers are unwrapped to their backing arrays; offsets and count are in bytes.
        copyObject(SystemArray.unwrap(src), srcOffset, SystemArray.unwrap(dst), dstOffset, count);
    }

    /**
     * Copies a range of bytes from one primitive array to another.
     *
     * Both the source and destination arrays must be arrays of primitives; if either is null or not
     * an array of primitives, an {@link ArgumentException} is thrown. If srcOffset or
     * dstOffset is negative, an {@link ArgumentOutOfRangeException} is thrown, as well as if
     * dstOffset + byteCount is greater than src.length, or
     * srcOffset + count is greater than dst.length.
     */
    public static void copyObject(Object src, int srcOffset, Object dst, int dstOffset, int count)
    {
        validateCopy(src, srcOffset, dst, dstOffset, count);
        ArrayByteView.ElementType2 srcType;
        ArrayByteView.ElementType2 dstType;
        srcType = ArrayByteView.getElementType(ArrayByteView.getElementClass(src));
        dstType = ArrayByteView.getElementType(ArrayByteView.getElementClass(dst));
        int srcElementSize = ArrayByteView.sizeOf(srcType);
        int dstElementSize = ArrayByteView.sizeOf(dstType);
        // A direct element copy works only when element types match and all byte offsets and the
        // count fall on element boundaries; e.g. int arrays need multiples of 4.
        if (srcType.equals(dstType))
        {
            if (srcType.equals(ArrayByteView.ElementType2.ByteObject) || srcType.equals(ArrayByteView.ElementType2.BytePrimitive))
            {
                copyPrimitive(src, srcOffset, dst, dstOffset, count, srcElementSize);
                return;
            }
            else if (srcOffset % srcElementSize == 0 && dstOffset % dstElementSize == 0 && count % srcElementSize == 0 && count % dstElementSize == 0)
            {
                copyPrimitive(src, srcOffset, dst, dstOffset, count, srcElementSize);
                return;
            }
        }
        // All other cases copy byte by byte through byte views, then write the changed bytes back
        // into dst.
        ArrayByteView srcArray = ArrayByteView.wrap(src, srcOffset, count, srcType, srcElementSize);
        ArrayByteView dstArray = ArrayByteView.wrap(dst, dstOffset, count, dstType, dstElementSize);
        ByteBuffer srcBuffer = srcArray.getBuffer();
        ByteBuffer dstBuffer = dstArray.getBuffer();
        // Buffer positions are relative to where each view starts, so the view's byte offset is
        // subtracted.
        dstBuffer.position(dstOffset - dstArray.getByteOffset());
        srcBuffer.position(srcOffset - srcArray.getByteOffset());
        for (int i = 0; i < count; i++)
        {
            dstBuffer.put(srcBuffer.get());
        }
        // Without this write-back the changed bytes would stay in the view and dst would not
        // change.
        dstArray.copyToArray();
    }

    /**
     * Copies a range of bytes from one primitive array to another.
     *
     * Both the source and destination arrays must be arrays of primitives; if either is null or not
     * an array of primitives, an {@link ArgumentException} is thrown. If srcOffset or
     * dstOffset is negative, an {@link ArgumentOutOfRangeException} is thrown, as well as if
     * dstOffset + byteCount is greater than src.length, or
     * srcOffset + count is greater than dst.length.
     */
    public static void copyBytes(byte[] src, int srcOffset, byte[] dst, int dstOffset, int count)
    {
        validateCopy(src, srcOffset, dst, dstOffset, count);
        System.arraycopy(src, srcOffset, dst, dstOffset, count);
    }

    /**
     * @see #copyObject(Object, int, Object, int, int)
     */
    public static void copyChars(char[] src, int srcOffset, char[] dst, int dstOffset, int count)
    {
        validateCopy(src, srcOffset, dst, dstOffset, count);
        // Offsets and count are bytes; dividing by 2 turns them into char indexes, and any odd
        // byte is dropped.
        System.arraycopy(src, srcOffset / 2, dst, dstOffset / 2, count / 2);
    }

    /**
     * @see #copyObject(Object, int, Object, int, int)
     */
    public static void copyInts(int[] src, int srcOffset, int[] dst, int dstOffset, int count)
    {
        validateCopy(src, srcOffset, dst, dstOffset, count);
        // Offsets and count are bytes; dividing by 4 gives int indexes, e.g. count 10 copies 2
        // ints.
        System.arraycopy(src, srcOffset / 4, dst, dstOffset / 4, count / 4);
    }

    /**
     * @see #copyObject(Object, int, Object, int, int)
     */
    public static void copyDoubles(double[] src, int srcOffset, double[] dst, int dstOffset, int count)
    {
        validateCopy(src, srcOffset, dst, dstOffset, count);
        // Offsets and count are bytes; dividing by 8 gives double indexes.
        System.arraycopy(src, srcOffset / 8, dst, dstOffset / 8, count / 8);
    }

    /**
     * On check input params.
     */
    private static void validateCopy(Object src, int srcOffset, Object dst, int dstOffset, int count)
    {
        // Checks nulls and negative values only; upper bounds are left to arraycopy or the
        // buffers.
        if (src == null)
        {
            throw new ArgumentNullException("src");
        }
        if (dst == null)
        {
            throw new ArgumentNullException("dst");
        }
        if (srcOffset < 0)
        {
            throw new ArgumentOutOfRangeException("srcOffset", "Non-negative number required.");
        }
        if (dstOffset < 0)
        {
            throw new ArgumentOutOfRangeException("dstOffset", "Non-negative number required.");
        }
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }
        if (count == 0)
        {
            return;
        }
    }

    /**
     * Must be checked by {@link #validateCopy(Object, int, Object, int, int)} before call.
     */
    private static void copyPrimitive(Object src, int srcOffset, Object dst, int dstOffset, int count, int elementSize)
    {
        // Both arrays are checked before arraycopy so neither range runs past its array.
        ArrayByteView.checkBounds(src, srcOffset, count,elementSize);
        ArrayByteView.checkBounds(dst, dstOffset, count, elementSize);
        System.arraycopy(src, srcOffset / elementSize, dst, dstOffset / elementSize, count / elementSize);
    }

    /**
     * Returns the size, in bytes, of an array of primitive elements.
     */
    public static int getByteCount(SystemArray array)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }
        int byteCount = getElementSize(array);
        if (byteCount < 0)
        {
            throw new ArgumentException("Object must be an array of primitives.");
        }
        return byteCount;
    }

    private static int getElementSize(SystemArray array)
    {
        Class arrayClass = SystemArray.unwrap(array).getClass();
        Class elementClass = arrayClass;
        // Walks down nested array types to the innermost element type.
        while (elementClass.isArray())
        {
            elementClass = elementClass.getComponentType();
        }
        ArrayByteView.ElementType2 elementType = ArrayByteView.getElementType(elementClass);
        // An array of references has no byte size, so -1 marks it and getByteCount turns that into
        // an exception.
        if (elementType == ArrayByteView.ElementType2.Object)
        {
            return -1;
        }
        // Length times element size, e.g. 3 ints give 12 bytes.
        return array.getLength() * ArrayByteView.sizeOf(elementType);
    }

    /**
     * Transcribes a little-endian byte sequences to a 16-bit integer array. The buffer must be the correct size.
     */
    public static void bytesToShorts(byte[] src, int srcOffset, short[] dst, int dstOffset, int count)
    {
        validateCopy(src, srcOffset, dst, dstOffset, count);
        // The view starts at srcOffset; count is in bytes, so count / 2 shorts are read.
        ByteBuffer byteBuffer = ByteBuffer.wrap(src, srcOffset, src.length - srcOffset);
        // The byte order must be set before asShortBuffer, because the view keeps the order in
        // force when it is made.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
        shortBuffer.get(dst, (dstOffset), count / 2);
    }

    /**
     * Transcribes a little-endian byte sequences to a 32-bit integer array. The buffer must be the correct size.
     */
    public static void bytesToInts(byte[] src, int srcOffset, int[] dst, int dstOffset, int count)
    {
        validateCopy(src, srcOffset, dst, dstOffset, count);
        ByteBuffer byteBuffer = ByteBuffer.wrap(src, srcOffset, src.length - srcOffset);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        IntBuffer intBuffer = byteBuffer.asIntBuffer();
        // count is in bytes, so count / 4 ints are read starting at dstOffset.
        intBuffer.get(dst, (dstOffset), count / 4);
    }

    /**
     * Transcribes a little-endian byte sequences to a float array. The buffer must be the correct size.
     */
    public static void bytesToFloats(byte[] src, int srcOffset, float[] dst, int dstOffset, int count)
    {
        validateCopy(src, srcOffset, dst, dstOffset, count);
        ByteBuffer byteBuffer = ByteBuffer.wrap(src, srcOffset, src.length - srcOffset);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        floatBuffer.get(dst, dstOffset, count / 4);
    }

    /**
     * Transcribes a little-endian byte sequences to a double array. The buffer must be the correct size.
     */
    public static void bytesToDoubles(byte[] src, int srcOffset, double[] dst, int dstOffset, int count)
    {
        validateCopy(src, srcOffset, dst, dstOffset, count);
        ByteBuffer byteBuffer = ByteBuffer.wrap(src, srcOffset, src.length - srcOffset);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        DoubleBuffer intBuffer = byteBuffer.asDoubleBuffer();
        intBuffer.get(dst, dstOffset, count / 8);
    }

    /**
     * Dumps the contents of a 16-bit integer array into a little-endian byte array. The buffer must be the correct size.
     */
    public static void shortsToBytes(short[] src, int srcOffset, byte[] dst, int dstOffset, int count)
    {
        validateCopy(src, srcOffset, dst, dstOffset, count);
        // The byte view spans dst from dstOffset for count bytes; the whole of src after
        // srcOffset, src.length - srcOffset elements, must fit in that span.
        ByteBuffer byteBuffer = ByteBuffer.wrap(dst, dstOffset, count);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
        shortBuffer.put(src, srcOffset, src.length - srcOffset);
    }

    /**
     * Dumps the contents of a 32-bit integer array into a little-endian byte array. The buffer must be the correct size.
     */
    public static void intsToBytes(int[] src, int srcOffset, byte[] dst, int dstOffset, int count)
    {
        // This method does not call validateCopy, so null or negative arguments fail inside the
        // buffer calls instead.
        ByteBuffer byteBuffer = ByteBuffer.wrap(dst, dstOffset, count);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        IntBuffer intBuffer = byteBuffer.asIntBuffer();
        // The same bounds apply as in shortsToBytes, with 4 bytes per int.
        intBuffer.put(src, srcOffset, src.length - srcOffset);
    }

    /**
     * Dumps the contents of a float array into a little-endian byte array. The buffer must be the correct size.
     */
    public static void floatsToBytes(float[] src, int srcOffset, byte[] dst, int dstOffset, int count)
    {
        validateCopy(src, srcOffset, dst, dstOffset, count);
        ByteBuffer byteBuffer = ByteBuffer.wrap(dst, dstOffset, count);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        floatBuffer.put(src, srcOffset, src.length - srcOffset);
    }

    /**
     * Dumps the contents of a double array into a little-endian byte array. The buffer must be the correct size.
     */
    public static void doublesToBytes(double[] src, int srcOffset, byte[] dst, int dstOffset, int count)
    {
        validateCopy(src, srcOffset, dst, dstOffset, count);
        ByteBuffer byteBuffer = ByteBuffer.wrap(dst, dstOffset, count);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        DoubleBuffer doubleBuffer = byteBuffer.asDoubleBuffer();
        doubleBuffer.put(src, srcOffset, src.length - srcOffset);
    }

}
