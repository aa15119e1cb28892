/*
 * Static helpers that allocate and copy buffers for the imaging code. Plain Java arrays are
 * created either directly, mostly after a range check and with any OutOfMemoryError rethrown
 * carrying the requested size, or by retrying at smaller sizes. The retrying allocators obey the
 * shared maxAllocation limit whenever it is positive. The allocate*Buffer methods return store
 * wrappers and fall back to ByteArray, IntArray or FloatArray stores when a plain array cannot be
 * created. copyBufferRange unwraps each collection's data to pick a copy path, and BufferDisposer
 * and disposeBuffer release buffers through the Releasable and IDisposable contracts.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.ToolMethod;
import com.aspose.imaging.internal.conversion.LongConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.util2.MemoryGuard;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.arrays.ByteArray;
import com.aspose.imaging.internal.largearrays.FloatArray;
import com.aspose.imaging.internal.largearrays.IntArray;
import com.aspose.imaging.internal.binaryio.BitBuffer;
import com.aspose.imaging.internal.binaryio.BooleanStore;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.binaryio.FloatStore;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.binaryio.SegmentedBuffer;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;
import com.aspose.imaging.internal.collections.ByteArrayWrapper;
import com.aspose.imaging.internal.collections.FloatWrapper;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.disposal.Releasable;
import com.aspose.imaging.system.IDisposable;

import java.lang.reflect.Array;

public final class BufferUtils {
    public static final String toolGuid = "fd9cb5ba-5b74-4c6f-93f3-1cce469f26f0";

    private BufferUtils() {
    }

    /**
     * Upper limit checked by allocateBytes and allocateInts; zero or a negative value turns the
     * check off, so requests are then bounded only by the other checks. It is static, so one value
     * applies to every caller.
     */
    private static int maxAllocation;

    @ToolMethod(guid = toolGuid)
    public static int getMaxAllocation() {
        return maxAllocation;
    }

    @ToolMethod(guid = toolGuid)
    public static void setMaxAllocation(Integer value) {
        // Unboxes the argument, so passing null throws NullPointerException.
        BufferUtils.maxAllocation = value;
    }

    /**
     * Allocates a byte array of at most the desired amount of bytes,
     * halving the amount after each failed attempt.
     */
    @Deprecated
    public static byte[] allocateBytes(long bytesCount) {
        // Zero and negative counts are rejected up front, so the loop always starts with at least
        // one byte requested.
        if(bytesCount <= 0) {
            throw new ArgumentOutOfRangeException("bytesCount", "Expected positive number of bytes.");
        }
        long amount = bytesCount;
        byte[] buffer = null;
        int division = 2;

        Runtime rt = Runtime.getRuntime();
        // Estimates the heap still obtainable (maximum heap minus committed heap plus its free
        // part) and keeps three quarters of it as a margin; e.g. max 1000 MB, total 400 MB, free
        // 100 MB gives (1000-400+100)*3/4 = 525 MB.
        final long free = (rt.maxMemory() - rt.totalMemory() + rt.freeMemory()) * 3 / 4;
        final long max = 0x7fffffff;

        // Each limit check throws OutOfMemoryError on purpose, so oversize requests and real
        // allocation failures take the same shrinking path in the catch block.
        while (buffer == null) {
            try {
                if (maxAllocation > 0 && amount > maxAllocation)
                    throw new OutOfMemoryError();

                if (amount > free)
                    throw new OutOfMemoryError();

                if (amount > max)
                    throw new OutOfMemoryError();

                //Allocate byte array
                buffer = new byte[(int)amount];
            } catch (OutOfMemoryError e) {
                // The divisor doubles after every failure, so the request shrinks faster each
                // round instead of simply halving: 1000 becomes 500, then 125, then 15, then 1,
                // then 0, which rethrows.
                long newAmount = amount / division;
                // Forces one final one-byte attempt when the division would skip straight to zero;
                // e.g. 15/16 is raised to 1, and once amount is already 1 the next division gives
                // 0.
                if (amount > 1 && newAmount == 0)
                    newAmount = 1;

                amount = newAmount;
                division = division << 1;
                if (amount == 0) {
                    // If we can't allocate even amount of 1 byte, throw OOM exception.
                    throw e;
                }
            }
        }
        // May be shorter than bytesCount, so callers must use buffer.length rather than the
        // requested count.
        return buffer;
    }

    /**
     * Returns the byte size of int, long, byte, double and float in primitive or boxed form; every
     * other class, including short, char and boolean, raises FrameworkException.
     */
    public static <T extends Class> int typeSize(T aClass) {
        if (aClass.equals(int.class) ) {
            return 4;
        }
        if (aClass.equals(Integer.class) ) {
            return 4;
        }
        if (aClass.equals(long.class) ) {
            return 8;
        }
        if (aClass.equals(Long.class) ) {
            return 8;
        }
        if (aClass.equals(Byte.class) ) {
            return 1;
        }
        if (aClass.equals(byte.class) ) {
            return 1;
        }
        if (aClass.equals(Double.class) ) {
            return 8;
        }
        if (aClass.equals(double.class) ) {
            return 8;
        }
        if (aClass.equals(Float.class) ) {
            return 4;
        }
        if (aClass.equals(float.class) ) {
            return 4;
        }
        throw new FrameworkException("Can not calculate type size: "+aClass.getName());
    }

    @Deprecated
    public static <T extends Class> long bytesFor(int count, T classT) {
        // Element size times count, e.g. 3 ints give 12.
        return typeSize(classT) * count;
    }

    @Deprecated
    public  static <T extends Class> long bytesForCount(T classT, int count) {
        return typeSize(classT) * count;
    }

    @Deprecated
    public static int[] allocateInts(long bytesCount) {
        long amount = bytesCount;
        int[] buffer = null;
        int division = 2;

        // The loop condition makes a zero or negative request return null without allocating.
        while (buffer == null && amount > 0) {
            try {
                if (amount > 0x7fffffff) {
                    throw new OutOfMemoryError();
                }

                if (maxAllocation > 0 && amount > maxAllocation) {
                    throw new OutOfMemoryError();
                }

                //Allocate int array
                buffer = new int[(int) amount];
            } catch (OutOfMemoryError e) {
                // Uses the same growing divisor as allocateBytes but without rounding up to one:
                // 1000 becomes 500, 125, 15, and then 15/16 = 0 rethrows the error.
                long newAmount = amount / division;
                if (newAmount == 0) {
                    // If the reduced amount drops to zero, throw OOM exception.
                    throw e;
                }

                amount = newAmount;
                division = division << 1;
            }
        }
        return buffer;
    }

    @Deprecated
    public static int[] newIntArray(long size) {
        return new int[(int)size];
    }

    @Deprecated
    public static<T> T[] newArray(Class<T> cls, long size) {
        // Accepts sizes 0 through Integer.MAX_VALUE; Array.newInstance builds an array of
        // component type cls, which the unchecked cast returns as T[].
        if(size < 0 || size > 0x7fffffff)
            throw new ArgumentOutOfRangeException("bytesCount", "Expected positive number of bytes.");

        try {
            return (T[])Array.newInstance(cls, (int)size);
        }
        catch(OutOfMemoryError e) {
            // Replaces the JVM error with one that states the requested size; the original error
            // is not attached.
            throw new OutOfMemoryError(StringUtils2.concat("Can not allocate so much bytes - ", LongConverter.format(size)));
        }
    }

    @Deprecated
    public static long[] newLongArray(long size) {
        if(size < 0 || size > 0x7fffffff)
            throw new ArgumentOutOfRangeException("count", "Expected positive number of bytes.");

        try {
            return new long[(int)size];
        }
        catch(OutOfMemoryError e) {
            throw new OutOfMemoryError(StringUtils2.concat("Can not allocate so much bytes - ", LongConverter.format(size)));
        }
    }

    @Deprecated
    public static float[] newFloatArray(long size) {
        // Unlike the other newXArray methods, this one also rejects a size of zero.
        if(size <= 0 || size > 0x7fffffff)
            throw new ArgumentOutOfRangeException("bytesCount", "Expected positive number of bytes.");

        try {
            return new float[(int)size];
        }
        catch(OutOfMemoryError e) {
            throw new OutOfMemoryError(StringUtils2.concat("Can not allocate so much bytes - ", LongConverter.format(size)));
        }
    }

    @Deprecated
    public static double[] newDoubleArray(long size) {
        if(size < 0 || size > 0x7fffffff)
            throw new ArgumentOutOfRangeException("count", "Expected positive number of bytes.");

        try {
            return new double[(int)size];
        }
        catch(OutOfMemoryError e) {
            throw new OutOfMemoryError(StringUtils2.concat("Can not allocate so much bytes - ", LongConverter.format(size)));
        }
    }

    @Deprecated
    public static short[] newShortArray(long size) {
        if(size < 0 || size > 0x7fffffff)
            throw new ArgumentOutOfRangeException("count", "Expected positive number of bytes.");

        try {
            return new short[(int)size];
        }
        catch(OutOfMemoryError e) {
            throw new OutOfMemoryError(StringUtils2.concat("Can not allocate so much bytes - ", LongConverter.format(size)));
        }
    }

    @Deprecated
    public static byte[] newByteArray(long size) {
        if(size < 0 || size > 0x7fffffff)
            throw new ArgumentOutOfRangeException("count", "Expected positive number of bytes.");

        try {
            return new byte[(int) size];
        }
        catch(OutOfMemoryError e) {
            // Logs the original error through TraceWriter before rethrowing, which no other
            // newXArray method does.
            TraceWriter.writeException(e);
            throw new OutOfMemoryError(StringUtils2.concat("Can not allocate so much bytes - ", LongConverter.format(size)));
        }
    }

    @Deprecated
    public static boolean[] newBooleanArray(long size) {
        if(size < 0 || size > 0x7fffffff)
            throw new ArgumentOutOfRangeException("count", "Expected positive number of bytes.");

        try {
            return new boolean[(int)size];
        }
        catch(OutOfMemoryError e) {
            throw new OutOfMemoryError(StringUtils2.concat("Can not allocate so much bytes - ", LongConverter.format(size)));
        }
    }

    /**
     * Copies the rectangle region out of a row-major image of width by height single-byte samples
     * into recerve, packed with stride regionWidth, and returns whichever array holds the result.
     */
    public static byte[] copyRegion(byte[] data, int width, int height, byte[] recerve, Rectangle region, boolean fillReserve) {
        int rectRight = region.getRight();
        int rectLeft = region.getLeft();
        int rectTop = region.getTop();
        int rectBottom = region.getBottom();

        int regionWidth = region.getWidth();
        int regionHeight = region.getHeight();

        // Whole image: either copy all width*height bytes into recerve, or, when fillReserve is
        // false, return data itself, so the caller then shares the source array and writes to it
        // change the source.
        if (rectLeft == 0 && rectRight == width && rectTop == 0 && rectBottom == height) {
            if (fillReserve) {
                System.arraycopy(data, 0, recerve, 0, width * height);
            } else {
                recerve = data;
            }
        } else if ((rectLeft == 0) && (rectRight == width)) {
            // Full-width band: the rows are contiguous in both arrays, so one copy starting at row
            // rectTop is enough; e.g. width 10, top 3, height 2 copies 20 bytes starting at index
            // 30.
            System.arraycopy(data, rectTop * width, recerve, 0, regionWidth * regionHeight);
        } else {
            // General case copies one row at a time: with width 10 and region left 2, top 3, width
            // 4, height 2, rows start at 32 and 42 in data and land at 0 and 4 in recerve.
            int oldOffset = rectTop * width + rectLeft;
            for (int i = 0; i < regionHeight; ++i) {
                System.arraycopy(data, oldOffset + i * width, recerve, i * regionWidth, regionWidth);
            }
        }
        return recerve;
    }

    /**
     * Test for possible to allocate array with desired amount of bytes.
     *
     * @return true if array can be allocated with desired size, otherwise - false
     */
    @Deprecated
    public static boolean canAllocate(long bytesCount) {
        Runtime rt = Runtime.getRuntime();
        // Allows two thirds of the estimated obtainable heap, a stricter margin than the three
        // quarters in allocateBytes; the result only predicts success and reserves nothing.
        final long free = (rt.maxMemory() - rt.totalMemory() + rt.freeMemory()) / 3 * 2;
        return bytesCount <= 0x7fffffff && bytesCount <= free;
    }

    public static void copyArray(Object sourceBuffer, Object destinationBuffer, long amount) {
        // The long amount is cast to int, and both objects must be arrays of compatible types, as
        // System.arraycopy requires.
        System.arraycopy(sourceBuffer, 0, destinationBuffer, 0, (int) amount);
    }

    public static void copyArrayRange(Object sourceBuffer, long sourceOffset, Object destinationBuffer, long destinationOffset, long amount) {
        System.arraycopy(sourceBuffer, (int) sourceOffset, destinationBuffer, (int) destinationOffset, (int) amount);
    }

    public static ByteStore allocateByteBuffer(int size) {
        try {
            // If MemoryGuard or the plain allocation throws OutOfMemoryError, the catch returns a
            // ByteArray store of the same size instead.
            MemoryGuard.ensureAvailable(size, 0);
            return new ByteArrayWrapper(new byte[size]);
        } catch (OutOfMemoryError ooME) {
            return new ByteArray(size);
        }
    }

    public static ByteStore allocateFallbackByteBuffer(int size) {
        try {
            return new ByteArrayWrapper(new byte[size]);
        } catch (OutOfMemoryError ooME) {
            ByteArray arr = new ByteArray(size);
            // Unlike allocateByteBuffer, this path skips the MemoryGuard check and marks the
            // fallback store as fixed size, as the int and float variants also do.
            arr.setFixedSize(true);
            return arr;
        }
    }

    public static IntSequence allocateIntBuffer(int size) {
        try {
            return new IntArrayAdapter(new int[size]);
        } catch (OutOfMemoryError ooME) {
            IntArray arr = new IntArray(size);
            arr.setFixedSize(true);
            return arr;
        }
    }

    public static BooleanStore allocateBitBuffer(int size) {
        // Rounds the bit count up to whole bytes, e.g. 13 bits need (13+7)/8 = 2 bytes, and gives
        // BitBuffer the exact bit count.
        return new BitBuffer(allocateFallbackByteBuffer((size + 7) / 8), size);
    }

    public static FloatStore allocateFloatBuffer(int size) {
        try {
            return new FloatWrapper(new float[size]);
        } catch (OutOfMemoryError ooME) {
            FloatArray arr = new FloatArray(size);
            arr.setFixedSize(true);
            return arr;
        }
    }

    public static <T> void copyBuffer(IndexedCollection<T> sourceBuffer, IndexedCollection<T> destinationBuffer, long amount) {
        // Copies from index 0 of each buffer.
        copyBufferRange(sourceBuffer, 0, destinationBuffer, 0, amount);
    }

    public static <T> void copyBufferRange(IndexedCollection<T> sourceBuffer, long sourceOffset, IndexedCollection<T> destinationBuffer, long desOffset, long amount) {
        if (sourceBuffer == null) throw new ArgumentNullException("sourceBuffer");
        if (destinationBuffer == null) throw new ArgumentNullException("destinationBuffer");

        Object sourceArray = unwrapBuffer(sourceBuffer);
        Object destinationArray = unwrapBuffer(destinationBuffer);

        // Two plain arrays use System.arraycopy. Otherwise an AbstractArray on either side copies
        // itself and receives the other side as the original collection, not its unwrapped data.
        // Anything else falls back to element-by-element get and set.
        if (sourceArray.getClass().isArray() && destinationArray.getClass().isArray()) {
            copyArrayRange(sourceArray, sourceOffset, destinationArray, desOffset, amount);
        } else if (sourceArray instanceof AbstractArray) {
            ((AbstractArray) sourceArray).copyTo(sourceOffset, destinationBuffer, desOffset, amount);
        } else if (destinationArray instanceof AbstractArray) {
            ((AbstractArray) destinationArray).copyFrom(desOffset, sourceBuffer, sourceOffset, amount);
        } else {
            final int sourceIndex = (int) sourceOffset;
            final int destinationIndex = (int) desOffset;
            // Both ranges are checked before the first write, so an out-of-range request leaves
            // the destination untouched on this path.
            validateRange(sourceBuffer, sourceIndex, (int) amount);
            validateRange(destinationBuffer, destinationIndex, (int) amount);
            long count = amount;
            int sourceOffset2 = sourceIndex;
            int destinationOffset2 = destinationIndex;
            while (count-- > 0) {
                destinationBuffer.set(destinationOffset2++, sourceBuffer.get(sourceOffset2++));
            }
        }
    }

    private static <T> Object unwrapBuffer(IndexedCollection<T> sourceBuffer) {
        // A SegmentedBuffer is replaced by its inner buffer, so the array test in copyBufferRange
        // sees the storage beneath it.
        Object source = sourceBuffer.getData();
        if (source instanceof SegmentedBuffer) {
            source = ((SegmentedBuffer) source).getInnerBuffer();
        }
        return source;
    }

    /**
     * Checks with int arithmetic against getLength, whereas checkRange uses longs and
     * getLongLength.
     */
    private static <T> void validateRange(IndexedCollection<T> collection, int desOffset, int amount) {
        if (desOffset < 0) {
            throw new ArgumentOutOfRangeException("offset", "offset is less than the lower bound of the buffer.");
        }
        if (amount < 0) {
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        }
        // Rejects ranges that run past the end, e.g. offset 8 with amount 5 on a length of 10.
        if (desOffset + amount > collection.getLength()) {
            throw new ArgumentException("count", "count is greater than the number of elements from offset to the end of the buffer.");
        }
    }

    public static void checkRange(IndexedCollection<?> buffer, long position, long amount) {
        if (position < 0) {
            throw new ArgumentOutOfRangeException("offset", "offset is less than the lower bound of the buffer.");
        }
        if (amount < 0) {
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        }
        if (position + amount > buffer.getLongLength()) {
            throw new ArgumentException("count", "count is greater than the number of elements from offset to the end of the buffer.");
        }
    }

    /**
     * Releasable action that disposes one buffer; two disposers are equal only when they wrap the
     * very same buffer object.
     */
    public static final class BufferDisposer implements Releasable {
        private final IndexedCollection<?> buffer;

        public BufferDisposer(IndexedCollection<?> buffer) {
            this.buffer = buffer;
        }

        public int hashCode() {
            // Equal disposers wrap the same object and so always share this hash, which keeps
            // hashCode consistent with the identity-based equals.
            return this.buffer.hashCode();
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BufferDisposer)) {
                return false;
            }
            return ((BufferDisposer) obj).buffer == this.buffer;
        }

        @Override
        public void execute() {
            BufferUtils.disposeBuffer(this.buffer);
        }
    }

    public static void disposeBuffer(IndexedCollection<?> store) {
        // Only buffers that implement IDisposable are released; anything else, including null, is
        // ignored.
        if (store instanceof IDisposable) ((IDisposable) store).dispose();
    }

    /**
     * The array works as an in-out parameter and must have at least one element: a ByteBuffer2 in
     * slot 0 is replaced by its inner buffer, which the caller sees afterwards. Returns the
     * backing byte[] when the store has one, otherwise null.
     */
    public static byte[] toByteArray(ByteStore[] buffer) {
        if (ValueConverter.isInstance2(buffer[0], ByteBuffer2.class)) {
            buffer[0] = ((ByteBuffer2) buffer[0]).getInnerBuffer();
        }
        return buffer[0].hasArray() ? (byte[])buffer[0].getData() : null;
    }

    public static int[] toIntArray(IntSequence[] buffer) {
        // Same unwrap-and-return pattern as toByteArray, for int stores.
        if (ValueConverter.isInstance2(buffer[0], IntBuffer2.class)) {
            buffer[0] = ((IntBuffer2) buffer[0]).getInnerBuffer();
        }
        return buffer[0].hasArray() ? (int[])buffer[0].getData() : null;
    }
}
