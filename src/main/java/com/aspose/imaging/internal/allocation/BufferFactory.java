/*
 * Manages a tree of memory scopes, each with an optional limit in megabytes, and hands out
 * buffers, lists and arrays whose size is held inside the tightest limit of the scope and its
 * ancestors. Each buffer registered through the factory is recorded in its scope. Each
 * registration, release or limit change calls redistribute on ROOT. That call uses a Brent root
 * search to find a byte share at which the tree's summed shares meet the limit, then pushes the
 * share into each buffer through setPosition. When a scope is limited, or the heap throws
 * OutOfMemoryError, plain allocations fall back to lists stored in a temporary file stream that
 * each factory creates once and appends to. Changes to the tree and to buffer shares synchronize
 * on ROOT, while file appends lock only the factory instance.
 */
package com.aspose.imaging.internal.allocation;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.arrays.ByteArrayStore;
import com.aspose.imaging.internal.arrays.DoubleArrayStore;
import com.aspose.imaging.internal.arrays.FloatArrayStore;
import com.aspose.imaging.internal.arrays.GenericArrayStore;
import com.aspose.imaging.internal.arrays.IndexedCollection;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.binaryio.ByteStreamList;
import com.aspose.imaging.internal.binaryio.ClippedBuffer;
import com.aspose.imaging.internal.binaryio.DoubleStore;
import com.aspose.imaging.internal.binaryio.FixedStreamList;
import com.aspose.imaging.internal.binaryio.FloatBuffer2;
import com.aspose.imaging.internal.binaryio.FloatStore;
import com.aspose.imaging.internal.binaryio.FloatStreamList;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.binaryio.SegmentedBuffer;
import com.aspose.imaging.internal.binaryio.ShortBuffer2;
import com.aspose.imaging.internal.binaryio.ShortSequence;
import com.aspose.imaging.internal.binaryio.StreamIntList;
import com.aspose.imaging.internal.binaryio.StreamShortList;
import com.aspose.imaging.internal.binaryio.UnclippedBuffer;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;
import com.aspose.imaging.internal.boxedarray.ShortArrayAdapter;
import com.aspose.imaging.internal.conversion.Console;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.arrays.DoubleArray;
import com.aspose.imaging.internal.solvers.BrentSolver;
import com.aspose.imaging.internal.runtime.GcHelper;
import com.aspose.imaging.internal.runtime.TypeResolver;
import com.aspose.imaging.internal.runtime.WeakListenerReference;
import com.aspose.imaging.internal.util2.TypeInstances;
import com.aspose.imaging.internal.util2.TypeSizes;
import com.aspose.imaging.sources.FileCreateSource;
import com.aspose.imaging.system.io.Stream;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Disposal of a scope first disposes its temporary container, its child scopes and its own
 * buffers, then detaches the scope from its parent and releases everything it still holds.
 */
public class BufferFactory extends DisposableObject {
    /**
     * The only scope built without a parent; every redistribution starts from it, and its
     * releaseUnmanagedResources returns before doing anything.
     */
    public static final BufferFactory ROOT = new BufferFactory(null);
    private static final int MIN_LIMIT = 0;
    private static final int UNIT = 1;
    /**
     * Upper end of the share search in redistribute, converted to bytes: 65536 MB is
     * 68,719,476,736 bytes.
     */
    private static final int MAX_MEGABYTES = 65536;
    /**
     * Null only for ROOT; getEffectiveLimit walks up through it and releaseUnmanagedResources
     * detaches from it.
     */
    private final BufferFactory parent;
    /**
     * Child scopes keyed by their guid; clearCaches purges dead entries after each redistribution.
     */
    private final WeakCache<Guid, BufferFactory> children;
    private final Guid guid = Guid.newGuid();
    /**
     * Registered buffers keyed by the Guid from their getLock, filled by registerBuffer and
     * counted by getBufferCount.
     */
    private final WeakCache<Guid, ClippedBuffer> ownBuffers;
    /**
     * One share holder per processor identity, created by getProcessorSize; its position is the
     * byte share that identity may use.
     */
    private final SynchronizedMap<Object, ClippedBuffer> processorBuffers;
    /**
     * Switches from 0 to 1 on the first unmanaged release, so detaching from the parent and
     * releaseAll run at most once.
     */
    private final AtomicInteger disposeState = new AtomicInteger(0);
    /**
     * Megabytes; zero or negative means this scope sets no limit of its own, the same way
     * combineLimit treats such values.
     */
    private int ownLimit;
    /**
     * Created on the first file-backed allocation and shared by all later ones of this factory;
     * disposed in releaseManagedResources.
     */
    private StreamContainer backingContainer;
    private final EventHandler<PositiveIntValue> limitChanged;
    /**
     * Listeners are held through weak references, so a caller must keep its own reference for its
     * handler to keep receiving notifications.
     */
    private final List<WeakReference<EventHandler<PositiveIntValue>>> listeners = new ArrayList<>();

    private BufferFactory(BufferFactory parent) {
        Guid.newGuid().CopyTo(guid);
        this.parent = parent;
        children = new WeakCache<Guid, BufferFactory>();
        ownBuffers = new WeakCache<Guid, ClippedBuffer>();
        processorBuffers = new SynchronizedMap<Object, ClippedBuffer>();
        // The handler gets the same list instance, so listeners added later are seen by each
        // broadcast.
        limitChanged = new BroadcastHandler(listeners);
    }

    /**
     * Multiplies in long so large values do not overflow int: 4096 MB becomes 4,294,967,296 bytes,
     * which is beyond the int range.
     */
    public static long megabytesToBytes(int value) {
        return value * 1024L * 1024L;
    }

    public static void disposeQuietly(ClippedBuffer x) {
        if (x != null) {
            x.dispose();
        }
    }

    /**
     * Zero or negative means no limit, so the smaller positive value wins: (0, 100) gives 100,
     * (200, 100) gives 100, (50, 0) gives 50 and (-5, -3) gives 0.
     */
    public static int combineLimit(int aL, int aR) {
        if (aL <= 0) {
            return MathUtils.max(aR, 0);
        }

        if (aR <= 0) {
            return aL;
        }

        return MathUtils.min(aL, aR);
    }

    /**
     * Same rule as the int overload, used by applyLimit with byte values.
     */
    public static long combineLimit(long aL, long aR) {
        if (aL <= 0) {
            return MathUtils.max(aR, 0L);
        }

        if (aR <= 0) {
            return aL;
        }

        return MathUtils.min(aL, aR);
    }

    /**
     * Takes the list's own lock, which BroadcastHandler.invoke also holds, so adding waits while a
     * broadcast is running.
     */
    public synchronized void addLimitListener(EventHandler<PositiveIntValue> value) {
        synchronized (listeners) {
            listeners.add(new WeakListenerReference<EventHandler<PositiveIntValue>>(value, listeners));
        }
    }

    /**
     * Matches by reference identity and removes only the first match; an unknown handler leaves
     * the list unchanged.
     */
    public synchronized void removeLimitListener(EventHandler<PositiveIntValue> value) {
        synchronized (listeners) {
            WeakReference<EventHandler<PositiveIntValue>> item = null;
            for (WeakReference<EventHandler<PositiveIntValue>> wr : listeners) {
                if (wr.get() == value) {
                    item = wr;
                    break;
                }
            }

            if (item != null) {
                this.listeners.remove(item);
            }
        }
    }

    /**
     * A limited scope goes straight to the file; otherwise the heap array is tried and
     * OutOfMemoryError falls back to the file.
     */
    public ByteStore allocateBytes(int length) {
        if (isLimited()) {
            return allocateBytesFromFile(length);
        }

        try {
            return new ByteArrayStore(new byte[length]);
        } catch (java.lang.OutOfMemoryError ex) {
            return allocateBytesFromFile(length);
        }
    }

    /**
     * Synchronized on the factory so that reading the stream length and positioning at it cannot
     * interleave with another append; verifyNotDisposed runs before the container is created or
     * used.
     */
    private synchronized ByteStore allocateBytesFromFile(int length) {
        verifyNotDisposed();
        if (backingContainer == null) {
            backingContainer = new FileCreateSource(PathResolver.getTempPath(), true).getStreamContainer();
        }

        // New data is appended to the end of the shared temporary stream.
        Stream baseStream = backingContainer.getBaseStream();
        long initialPosition = baseStream.getLength();
        baseStream.setPosition(initialPosition);
        return new ByteStreamList(length, baseStream, initialPosition);
    }

    /**
     * limitChanged is assigned in the constructor and never changes, so this returns the list
     * size, which can include entries whose handler has been collected.
     */
    public int listenerCount() {
        if (limitChanged != null) {
            return listeners.size();
        }

        return 0;
    }

    /**
     * Only this scope's own value in megabytes; ancestors are taken into account by
     * getEffectiveLimit.
     */
    public final int getLimit() {
        return ownLimit;
    }

    /**
     * Under the ROOT lock: an equal value is ignored, and so is a change from one non-positive
     * value to another, so 0 to -1 keeps 0. A positive value changed to 0 clears the limit. Each
     * accepted change redistributes the whole tree and then notifies this scope and its
     * descendants.
     */
    public final void setLimit(int value) {
        synchronized (ROOT) {
            if (value == ownLimit) {
                return;
            }

            if (value <= 0) {
                if (ownLimit <= 0) {
                    return;
                }
            }

            ownLimit = value;
            ROOT.redistribute();
            notifyLimitChanged();
        }
    }

    /**
     * Checks the effective limit, so a scope with no own limit is still limited under a limited
     * ancestor.
     */
    public final boolean isLimited() {
        return getEffectiveLimit() > 0;
    }

    /**
     * Returns a snapshot built under the ROOT lock; later changes to the tree do not reach the
     * returned list.
     */
    public final com.aspose.imaging.system.collections.Generic.List<BufferFactory> getChildren() {
        com.aspose.imaging.system.collections.Generic.List<BufferFactory> result;
        synchronized (ROOT) {
            result = new com.aspose.imaging.system.collections.Generic.List<BufferFactory>();
            for (BufferFactory entry : children.values()) {
                result.add(entry);
            }
        }

        return result;
    }

    /**
     * Counts this scope's own buffers and processor shares; buffers of child scopes are not
     * included.
     */
    public final int getBufferCount() {
        int result;
        synchronized (ROOT) {
            result = ownBuffers.count() + processorBuffers.size();
        }

        return result;
    }

    /**
     * The child starts with ownLimit 0 and so inherits this scope's effective limit; no
     * redistribution is needed because it holds no buffers yet.
     */
    public final BufferFactory createChild() {
        BufferFactory result;
        synchronized (ROOT) {
            result = new BufferFactory(this);
            children.put(result.guid, result);
        }

        return result;
    }

    public final <T> SegmentedBuffer<T> createSegmented(Class<T> componentType, int length) {
        return createSegmented(componentType, length, false);
    }

    /**
     * The filler defaults to the instance that TypeInstances supplies for the component type.
     */
    public final <T> SegmentedBuffer<T> createSegmented(Class<T> componentType, int length, boolean clear) {
        return createSegmented(componentType, length, clear, TypeInstances.<T>getInstance(componentType));
    }

    /**
     * The type is resolved once on the caller's thread; the buffer itself is built inside
     * registerBuffer under the ROOT lock.
     */
    public final <T> SegmentedBuffer<T> createSegmented(Class<T> componentType, final int length, final boolean clear, final T filler) {
        final Class resolvedType = new TypeResolver().resolve(componentType);
        return registerBuffer(new BufferSupplier<T>() {
            @Override
            public SegmentedBuffer<T> create() {
                return new SegmentedBuffer<T>(resolvedType, Guid.newGuid(), BufferFactory.this, length, clear, filler);
            }
        });
    }

    public final ByteBuffer2 createByteBuffer(long length) {
        return createByteBuffer(length, false, (byte) 0);
    }

    public final ByteBuffer2 createByteBuffer(long length, boolean clear) {
        return createByteBuffer(length, clear, (byte) 0);
    }

    /**
     * build returns the concrete type, and create delegates to it, so the cast on the result of
     * registerBuffer holds.
     */
    public final ByteBuffer2 createByteBuffer(final long length, final boolean clear, final Byte filler) {
        final ByteBuffer2 byteBuffer2 = (ByteBuffer2) registerBuffer(new BufferSupplier<Byte>() {
            public ByteBuffer2 build() {
                return new ByteBuffer2(Guid.newGuid(), BufferFactory.this, length, clear, filler);
            }

            public SegmentedBuffer create() {
                return build();
            }
        });
        return byteBuffer2;
    }

    /**
     * Same pattern as the length overload, with the buffer sized from the rectangle.
     */
    public final ByteBuffer2 createByteBuffer(final Rectangle bounds, final boolean clear, final byte filler) {
        final ByteBuffer2 byteBuffer2 = (ByteBuffer2) registerBuffer(new BufferSupplier<Byte>() {
            public ByteBuffer2 build() {
                return new ByteBuffer2(Guid.newGuid(), BufferFactory.this, bounds, clear, filler);
            }

            public SegmentedBuffer create() {
                return build();
            }
        });
        return byteBuffer2;
    }

    public final ByteBuffer2 createByteBuffer(Rectangle bounds) {
        return createByteBuffer(bounds, false);
    }

    public final ByteBuffer2 createByteBuffer(Rectangle bounds, boolean clear) {
        return createByteBuffer(bounds, clear, (byte) 0);
    }

    public final IntBuffer2 createIntBuffer(long length) {
        return createIntBuffer(length, false);
    }

    public final IntBuffer2 createIntBuffer(long length, boolean clear) {
        return createIntBuffer(length, clear, 0);
    }

    public final IntBuffer2 createIntBuffer(Rectangle bounds) {
        return createIntBuffer(bounds, false, 0);
    }

    public IntBuffer2 createIntBuffer(Rectangle bounds, boolean clear) {
        return createIntBuffer(bounds, clear, 0);
    }

    /**
     * The filler is passed boxed as an Integer; the overloads above pass 0.
     */
    public IntBuffer2 createIntBuffer(final Rectangle bounds, final boolean clear, final Integer filler) {
        final IntBuffer2 intBuffer2 = (IntBuffer2) registerBuffer(new BufferSupplier<Integer>() {
            public IntBuffer2 build() {
                return new IntBuffer2(Guid.newGuid(), BufferFactory.this, bounds, clear, filler);
            }

            public SegmentedBuffer create() {
                return build();
            }
        });
        return intBuffer2;
    }

    public final IntBuffer2 createIntBuffer(final long length, final boolean clear, final Integer filler) {
        final IntBuffer2 intBuffer2 = (IntBuffer2) registerBuffer(new BufferSupplier<Integer>() {
            public IntBuffer2 build() {
                return new IntBuffer2(Guid.newGuid(), BufferFactory.this, length, clear, filler);
            }

            public SegmentedBuffer create() {
                return build();
            }
        });
        return intBuffer2;
    }

    public final <T> SegmentedBuffer<T> createSegmented(Class<T> componentType, Rectangle bounds) {
        return createSegmented(componentType, bounds, false);
    }

    public final <T> SegmentedBuffer<T> createSegmented(final Class<T> componentType, final Rectangle bounds, final boolean clear) {
        return createSegmented(componentType, bounds, clear, TypeInstances.getInstance(componentType));
    }

    /**
     * Here the component type is resolved inside create, and so under the ROOT lock.
     */
    public final <T> SegmentedBuffer<T> createSegmented(final Class<T> componentType, final Rectangle bounds, final boolean clear, final T filler) {
        return registerBuffer(new BufferSupplier<T>() {
            @Override
            public SegmentedBuffer<T> create() {
                return new SegmentedBuffer<T>(new TypeResolver().resolve(componentType), Guid.newGuid(), BufferFactory.this, bounds, clear, filler);
            }
        });
    }

    public final <T> IndexedCollection<T> createList(Class<T> componentType, int length) {
        return createList(componentType, (long) length, TypeInstances.getInstance(componentType));
    }

    /**
     * Only value types are accepted. The length is narrowed to int on both the heap and the file
     * path, and a heap OutOfMemoryError is logged to the console before falling back to the file.
     */
    public final <T> IndexedCollection<T> createList(Class<T> componentType, long length, T filler) {
        Class resolvedType = new TypeResolver().resolve(componentType);
        if (!ValueConverter.getTypeInfo(resolvedType).isValueType()) {
            throw new NotSupportedException("Only value types are supported.");
        }

        if (isLimited()) {
            return createStreamList(resolvedType, (int) length, filler);
        }

        try {
            return GenericArrayStore.create(componentType, (int) length, filler);
        } catch (java.lang.OutOfMemoryError ex) {
            Console.writeLine(StringUtils2.format("Allocated stream collection of {0} with {1} elements", resolvedType.getName(), length));
            return createStreamList(resolvedType, (int) length, filler);
        }
    }

    /**
     * Same heap-then-file rule as allocateBytes, with a console message when the fallback is used.
     */
    public final IntSequence allocateInts(int length) {
        if (isLimited()) {
            return allocateIntsFromFile((long) length);
        }

        try {
            return new IntArrayAdapter(new int[length]);
        } catch (java.lang.OutOfMemoryError ex) {
            Console.writeLine(StringUtils2.format("Allocated stream collection of integer with {0} elements", length));
            return allocateIntsFromFile((long) length);
        }
    }

    private synchronized IntSequence allocateIntsFromFile(long length) {
        verifyNotDisposed();
        if (backingContainer == null) {
            backingContainer = new FileCreateSource(PathResolver.getTempPath(), true).getStreamContainer();
        }

        Stream baseStream = backingContainer.getBaseStream();
        long initialPosition = baseStream.getLength();
        baseStream.setPosition(initialPosition);
        return new StreamIntList((int) length, baseStream, initialPosition);
    }

    public final FloatBuffer2 createFloatBuffer(long length) {
        return createFloatBuffer(length, false);
    }

    public final FloatBuffer2 createFloatBuffer(long length, boolean clear) {
        return createFloatBuffer(length, clear, 0f);
    }

    public final FloatBuffer2 createFloatBuffer(final long length, final boolean clear, final float filler) {
        return (FloatBuffer2) registerBuffer(new BufferSupplier<Float>() {
            @Override
            public SegmentedBuffer<Float> create() {
                return new FloatBuffer2(Guid.newGuid(), BufferFactory.this, length, clear, filler);
            }
        });
    }

    public final FloatBuffer2 createFloatBuffer(Rectangle bounds) {
        return createFloatBuffer(bounds, false);
    }

    public final FloatBuffer2 createFloatBuffer(Rectangle bounds, boolean clear) {
        return createFloatBuffer(bounds, clear, 0f);
    }

    public final FloatBuffer2 createFloatBuffer(final Rectangle bounds, final boolean clear, final Float filler) {
        final FloatBuffer2 floatBuffer2 = (FloatBuffer2) registerBuffer(new BufferSupplier<Float>() {
            public FloatBuffer2 build() {
                return new FloatBuffer2(Guid.newGuid(), BufferFactory.this, bounds, clear, filler);
            }

            public SegmentedBuffer create() {
                return build();
            }
        });
        return floatBuffer2;
    }

    /**
     * Besides the limit, canAllocate is asked first for 4 bytes per float, so 1,000,000 floats
     * needs 4,000,000 bytes. If it refuses, or the array throws OutOfMemoryError, execution falls
     * through to the file allocation.
     */
    public final FloatStore allocateFloats(int length) {
        if (isLimited()) {
            return allocateFloatsFromFile(length);
        } else if (BufferUtils.canAllocate((long) 4 * length)) {
            try {
                return new FloatArrayStore(new float[length]);
            } catch (java.lang.OutOfMemoryError ex) {
                Console.writeLine(StringUtils2.format("Allocated stream collection of float with {0} elements", length));
            }
        }

        return allocateFloatsFromFile(length);
    }

    private synchronized FloatStore allocateFloatsFromFile(long length) {
        verifyNotDisposed();
        if (backingContainer == null) {
            backingContainer = new FileCreateSource(PathResolver.getTempPath(), true).getStreamContainer();
        }

        Stream baseStream = backingContainer.getBaseStream();
        long initialPosition = baseStream.getLength();
        baseStream.setPosition(initialPosition);
        return new FloatStreamList((int) length, baseStream, initialPosition);
    }

    public final ByteStore copyOf(ByteStore source) {
        return copyOf(source, 0L, source.getLongCount());
    }

    /**
     * Arguments are checked in this order: null source, negative offset, negative length. The heap
     * copy is tried only when the scope is unlimited and length fits an int. Longer ranges,
     * NegativeArraySizeException and OutOfMemoryError all end in copyToFile.
     */
    public final ByteStore copyOf(ByteStore source, long offset, long length) {
        if (source == null) {
            throw new ArgumentNullException("collection", "Source collection is null.");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "offset is less than the lower bound of specified collection.");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        }

        if (!isLimited()) {
            if (length <= Integer.MAX_VALUE) {
                try {
                    ByteArrayStore arr = new ByteArrayStore(new byte[(int) length]);
                    ByteBuffer2.copy(source, offset, arr, 0L, length);
                    return arr;
                } catch (java.lang.NegativeArraySizeException ex) {
                    Console.writeLine(StringUtils2.format("Allocated stream collection of byte with {0} elements (copying)", source.getLongCount()));
                } catch (java.lang.OutOfMemoryError ex) {
                    Console.writeLine(StringUtils2.format("Allocated stream collection of byte with {0} elements (copying)", source.getLongCount()));
                }
            }
        }
        return copyToFile(source, offset, length);
    }

    /**
     * Appends a copy of the requested range of the source at the end of the shared stream.
     */
    private synchronized ByteStore copyToFile(ByteStore source, long offset, long length) {
        verifyNotDisposed();
        if (backingContainer == null) {
            backingContainer = new FileCreateSource(PathResolver.getTempPath(), true).getStreamContainer();
        }

        Stream baseStream = backingContainer.getBaseStream();
        long initialPosition = baseStream.getLength();
        baseStream.setPosition(initialPosition);
        return new ByteStreamList(source, offset, length, baseStream, initialPosition);
    }

    /**
     * The value-type check comes before the null check, so a null source with a reference type
     * raises NotSupportedException rather than ArgumentNullException.
     */
    public final <T> IndexedCollection<T> createList(Class componentType, IndexedCollection<T> source, int offset, int length) {
        componentType = new TypeResolver().resolve(componentType);
        if (!ValueConverter.getTypeInfo(componentType).isValueType()) {
            throw new NotSupportedException("Only value types are supported.");
        }

        if (source == null) {
            throw new ArgumentNullException("collection", "Source collection is null.");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "offset is less than the lower bound of specified collection.");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        }

        if (isLimited()) {
            return createStreamList(componentType, source, offset, length);
        }

        try {
            GenericArrayStore arr = GenericArrayStore.create(componentType, length);
            BufferUtils.copyBufferRange(source, offset, arr, 0L, length);
            return arr;
        } catch (java.lang.OutOfMemoryError ex) {
            Console.writeLine(StringUtils2.format("Allocated stream collection of {0} with {1} elements (copying)", componentType.getName(), source.size()));
            return createStreamList(componentType, source, offset, length);
        }
    }

    public final ShortBuffer2 createShortBuffer(long length) {
        return createShortBuffer(length, false);
    }

    public final ShortBuffer2 createShortBuffer(long length, boolean clear) {
        return createShortBuffer(length, clear, (short) 0);
    }

    public final ShortBuffer2 createShortBuffer(final long length, final boolean clear, final short filler) {
        return (ShortBuffer2) registerBuffer(new BufferSupplier<Short>() {
            public ShortBuffer2 build() {
                return new ShortBuffer2(Guid.newGuid(), BufferFactory.this, length, clear, filler);
            }

            public SegmentedBuffer create() {
                return build();
            }
        });
    }

    public final ShortBuffer2 createShortBuffer(Rectangle bounds) {
        return createShortBuffer(bounds.Clone(), false);
    }

    public final ShortBuffer2 createShortBuffer(Rectangle bounds, boolean clear) {
        return createShortBuffer(bounds.Clone(), clear, (short) 0);
    }

    public final ShortBuffer2 createShortBuffer(final Rectangle bounds, final boolean clear, final short filler) {
        final ShortBuffer2 shortBuffer2 = (ShortBuffer2) registerBuffer(new BufferSupplier<Short>() {
            public ShortBuffer2 build() {
                return new ShortBuffer2(Guid.newGuid(), BufferFactory.this, bounds, clear, filler);
            }

            public SegmentedBuffer create() {
                return build();
            }
        });
        return shortBuffer2;
    }

    public final ShortSequence copyOf(ShortSequence source) {
        return copyOf(source, 0, source.getCount());
    }

    /**
     * Same checks as the byte overload; since length is an int, no separate size test comes before
     * the heap attempt.
     */
    public final ShortSequence copyOf(ShortSequence source, int offset, int length) {
        if (source == null) {
            throw new ArgumentNullException("collection", "Source collection is null.");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "offset is less than the lower bound of specified collection.");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("count", "count is less than zero.");
        }

        if (isLimited()) {
            return copyToFile(source, offset, length);
        } else {
            try {
                ShortArrayAdapter shortPtr = new ShortArrayAdapter(new short[length]);
                ShortBuffer2.copy(source, offset, shortPtr, 0L, length);
                return shortPtr;
            } catch (java.lang.OutOfMemoryError ex) {
                Console.writeLine(StringUtils2.format("Allocated stream collection of short with {0} elements (copying)", source.getCount()));
                return copyToFile(source, offset, length);
            }
        }
    }

    private synchronized ShortSequence copyToFile(ShortSequence source, int offset, int length) {
        verifyNotDisposed();
        if (backingContainer == null) {
            backingContainer = new FileCreateSource(PathResolver.getTempPath(), true).getStreamContainer();
        }

        Stream baseStream = backingContainer.getBaseStream();
        long initialPosition = baseStream.getLength();
        baseStream.setPosition(initialPosition);
        return new StreamShortList(source, offset, length, baseStream, initialPosition);
    }

    /**
     * Static and so not bound to any scope's limit; count is narrowed to int, and OutOfMemoryError
     * falls back to a fixed-size DoubleArray.
     */
    public static DoubleStore allocateDoubles(long count) {
        try {
            return new DoubleArrayStore(new double[(int) count]);
        } catch (java.lang.OutOfMemoryError e) {
            DoubleArray doubleToStreamMap = new DoubleArray(count);
            doubleToStreamMap.setFixedSize(true);
            return doubleToStreamMap;
        }
    }

    public static DoubleStore allocateDoubles(long count, double fillData) {
        try {
            double[] data = new double[(int) count];
            // A new Java array already holds zeros, so filling is skipped for 0.0.
            if (fillData != 0.0d) {
                Arrays.fill(data, fillData);
            }

            return new DoubleArrayStore(data);
        } catch (java.lang.OutOfMemoryError ex) {
            DoubleArray dms = new DoubleArray(count, fillData);
            dms.setFixedSize(true);
            return dms;
        }
    }

    /**
     * Asking for the share registers the identity if needed. A share of 0 means no limit, so count
     * is returned as is. Otherwise count is halved until it fits: size 4, count 1000 and a
     * 1000-byte share give 500 and then 250, since 250 times 4 is not above 1000.
     */
    public final <T> long fitCount(Class<T> componentType, long count, Object identity) {
        long limit = getProcessorSize(identity);
        if (limit == 0L) {
            return count;
        }

        int size = TypeSizes.getTypeSize(componentType);
        while ((count * size) > limit) {
            // Even one element does not fit, so the identity's share is given back and 0 tells the
            // caller nothing can be processed.
            if (count <= 1) {
                releaseProcessor(identity);
                return 0L;
            }

            count /= 2;
        }

        return count;
    }

    public Rectangle fitRectangle(Class<?> componentType, Rectangle rect, Object identity) {
        int size = TypeSizes.getTypeSize(componentType);
        return fitRectangle(size, rect, identity);
    }

    /**
     * Height is halved down to 1 before width is touched: 100 by 10 with size 4 and a 400-byte
     * share goes to heights 5, 2 and 1, giving 100 by 1 at the original left and top. If 1 by 1
     * still does not fit, the share is released and an empty rectangle returned.
     */
    public Rectangle fitRectangle(int size, Rectangle rect, Object identity) {
        long limit = getProcessorSize(identity);
        if (limit == 0L) {
            return rect;
        }

        int w = rect.getWidth();
        int h = rect.getHeight();
        while ((long) w * h * size > limit) {
            if (h > 1) {
                h /= 2;
                continue;
            }

            if (w > 1) {
                w /= 2;
                continue;
            }

            releaseProcessor(identity);
            return Rectangle.getEmpty();
        }

        return new Rectangle(rect.getLeft(), rect.getTop(), w, h);
    }

    /**
     * Returns 0 when no limit applies, without registering anything. Otherwise it returns the
     * identity's existing share, or creates a share holder, redistributes and reads its new
     * position.
     */
    public final long getProcessorSize(Object identity) {
        if (identity == null) {
            throw new ArgumentNullException("memoryProcessor");
        }

        if (getEffectiveLimit() <= 0) {
            return 0;
        }

        synchronized (ROOT) {
            ClippedBuffer clippedBuffer = processorBuffers.find(identity);
            if (clippedBuffer != null) {
                return clippedBuffer.getPosition();
            }

            ClippedBuffer store = new UnclippedBuffer(Guid.newGuid(), this);
            processorBuffers.store(identity, store);
            try {
                ROOT.redistribute();
                return store.getPosition();
            } catch (OutOfMemoryException ex) {
                store.dispose();
                throw ex;
            }
        }
    }

    /**
     * Redistributes only when the identity had a share; the inner lock on ROOT is reentrant and
     * already held.
     */
    public final void releaseProcessor(Object identity) {
        if (identity == null) {
            throw new ArgumentNullException("memoryProcessor");
        }

        synchronized (ROOT) {
            if (processorBuffers.containsKey(identity)) {
                processorBuffers.remove(identity);
                synchronized (ROOT) {
                    ROOT.redistribute();
                }
            }
        }
    }

    /**
     * Recurses to the root and keeps the tightest positive limit: root 0, parent 512 and child 256
     * give 256, while a child of 1024 gives 512.
     */
    public final int getEffectiveLimit() {
        if (parent == null) {
            return ownLimit;
        }

        return combineLimit(parent.getEffectiveLimit(), ownLimit);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Child scopes are appended through their own toString, so the whole non-disposed subtree
        // is printed with one tab per entry.
        result.append(StringUtils2.format("Scope memory limit: {0} Mb, number of own buffers: {1}", getEffectiveLimit(), ownBuffers.count()));
        for (BufferFactory entry : this.children.values()) {
            if (!entry.getDisposed()) {
                result.append("\n\t").append(entry);
            }
        }

        return result.toString();
    }

    /**
     * Looks in the scope's own buffers first, then processor shares, then child scopes depth
     * first. A match among own buffers or in a child triggers a redistribution, while a processor
     * match returns the result of remove without one.
     */
    public final boolean releaseBuffer(Guid bufferId) {
        synchronized (ROOT) {
            if (ownBuffers.containsKey(bufferId)) {
                ROOT.redistribute();
                return true;
            }

            Object key = null;
            for (Map.Entry<Object, ClippedBuffer> kvp : processorBuffers) {
                // Processor shares are matched by the Guid their getLock returns.
                if (kvp.getValue().getLock().equals(bufferId)) {
                    key = kvp.getKey();
                    break;
                }
            }

            if (key != null) {
                return processorBuffers.remove(key);
            }

            for (BufferFactory entry : children.values()) {
                if (entry.releaseBuffer(bufferId)) {
                    ROOT.redistribute();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Usable memory is the maximum heap minus what is committed plus what is free inside it. With
     * max 1000 MB, total 800 and free 100, that is 300 MB, or 0.30, which is not below the
     * threshold; with free 50 it is 0.25 and a collection is requested, but only in a limited
     * scope.
     */
    public final void checkMemoryPressure() {
        Runtime runtime = Runtime.getRuntime();
        final double minFreeMemory = 0.3;
        double freeMemory = (double) runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory();
        double freePercentage = freeMemory / runtime.maxMemory();

        if (freePercentage < minFreeMemory && getEffectiveLimit() > 0) {
            GcHelper.collect();
        }
    }

    @Override
    protected void releaseManagedResources() {
        // The temporary container goes first, then child scopes and own buffers, and the base
        // class last.
        if (backingContainer != null) {
            backingContainer.dispose();
        }

        for (BufferFactory value : children.values()) {
            value.dispose();
        }

        for (ClippedBuffer value : ownBuffers.values()) {
            value.dispose();
        }

        super.releaseManagedResources();
    }

    @Override
    protected void releaseUnmanagedResources() {
        // ROOT is never torn down, and for ROOT the base class release is skipped as well.
        if (guid.equals(ROOT.guid)) {
            return;
        }

        if (disposeState.getAndSet(1) == 0) {
            parent.removeChild(this);
            releaseAll();
        }

        super.releaseUnmanagedResources();
    }

    /**
     * Creating, recording and redistributing all happen under one ROOT lock, so no other thread
     * sees a registered buffer without its share. If redistribution throws OutOfMemoryError, the
     * new buffer is disposed and the error rethrown.
     */
    private <T> SegmentedBuffer<T> registerBuffer(BufferSupplier<T> supplier) {
        synchronized (ROOT) {
            SegmentedBuffer<T> store = supplier.create();
            ownBuffers.put(store.getLock(), store);
            try {
                ROOT.redistribute();
            } catch (java.lang.OutOfMemoryError ex) {
                store.dispose();
                throw ex;
            }

            return store;
        }
    }

    /**
     * Runs under the ROOT lock and redistributes the tree after the child leaves.
     */
    private void removeChild(BufferFactory child) {
        synchronized (ROOT) {
            children.containsKey(child.guid);
            ROOT.redistribute();
        }
    }

    /**
     * Disposes each own buffer, clears the map, then recurses into each child before clearing the
     * children as well.
     */
    private void releaseAll() {
        synchronized (ROOT) {
            for (ClippedBuffer entry : this.ownBuffers.values()) {
                Guid key = entry.getLock();
                this.ownBuffers.containsKey(key);
                entry.dispose();
            }

            ownBuffers.clear();
            for (BufferFactory value : children.values()) {
                value.releaseAll();
            }

            children.clear();
        }
    }

    /**
     * Total bytes the subtree would claim if each scope holding buffers received the smaller of
     * its limit and the candidate share x. Each child's limit is narrowed by its own. For example,
     * x of 100 MB with a 64 MB scope and a 32 MB child, both holding buffers, totals 96 MB.
     */
    private double computeAllocation(double weightValue, int memoryLimitValue) {
        double result = 0.0;

        if (getBufferCount() > 0) {
            result = MathUtils.min(megabytesToBytes(memoryLimitValue), weightValue);
        }

        for (BufferFactory child : children.values()) {
            result += child.computeAllocation(weightValue, combineLimit(memoryLimitValue, child.ownLimit));
        }

        return result;
    }

    /**
     * Each buffer counts the candidate share x capped at its own limit: limits 10, 50 and -1 with
     * x of 30 give 10 + 30 + 30 = 70.
     */
    private double sumWeights(double weightValue) {
        double result = 0.0;
        for (ClippedBuffer store : ownBuffers.values()) {
            long value = store.getLimit();
            // A negative limit means the buffer takes the whole share.
            if (value < 0) {
                result += weightValue;
                continue;
            }

            result += MathUtils.min(value, weightValue);
        }

        return result;
    }

    /**
     * The incoming byte limit is narrowed by this scope's own megabytes before it is split among
     * its buffers and handed to the children.
     */
    private void applyLimit(long memoryLimit) {
        memoryLimit = combineLimit(memoryLimit, megabytesToBytes(ownLimit));
        if (getBufferCount() > 0) {
            long value = ValueConverter.toLong(solveLimit(memoryLimit));
            applyToBuffers(value);
        }

        for (BufferFactory child : children.values()) {
            child.applyLimit(memoryLimit);
        }
    }

    /**
     * Asks BrentSolver for the per-buffer share x at which sumWeights(x) reaches the scope's byte
     * limit. On NaN it falls back to the limit itself and throws if even that overshoots.
     */
    private double solveLimit(final long result) {
        double value = BrentSolver.solve(new BrentSolver.UnivariateFunction() {
            @Override
            public double value(double x) {
                return sumWeights(x);
            }
        }, 10, result, (double) result, 10);
        if (DoubleParser.isNaN(value)) {
            value = (double) result;
            if (sumWeights(value) > result) {
                throw new com.aspose.imaging.internal.Exceptions.Exception(StringUtils2.format("Error in the redistribution of memory between buffers.\nDesired limit value: {0} Mb;\nMemMgr scope:\n{1}", result, this));
            }
        }

        return value;
    }

    /**
     * Starts with 0 as the parent limit, meaning none.
     */
    private void redistribute() {
        redistribute(0);
    }

    // Searches for the per-buffer share at which all buffers of the scope tree fit into the limit.
    private void redistribute(int parentLimit) {
        // Wrapped in a one-element array so the anonymous function below can read it. With no
        // limit, or no buffers in this scope, the buffers get share 0 and each child solves on its
        // own with this scope's limit passed down.
        final int[] memoryLimit = new int[]{combineLimit(ownLimit, parentLimit)} ;
        if (memoryLimit[0] == 0 || getBufferCount() == 0) {
            applyToBuffers(0);
            for (BufferFactory child : children.values()) {
                child.redistribute(memoryLimit[0]);
            }

            return;
        }

        // The search is over a byte share up to MAX_MEGABYTES; on NaN the maximum is used, and the
        // call throws if even that overshoots the limit.
        final long result = megabytesToBytes(memoryLimit[0]);
        double value = BrentSolver.solve(new BrentSolver.UnivariateFunction() {
            @Override
            public double value(double x) {
                return computeAllocation(x, memoryLimit[0]);
            }
        }, 10, megabytesToBytes(MAX_MEGABYTES), (double) result, 10);
        if (DoubleParser.isNaN(value)) {
            value = (double) megabytesToBytes(MAX_MEGABYTES);
            if (computeAllocation(value, memoryLimit[0]) > result) {
                throw new com.aspose.imaging.internal.Exceptions.Exception(StringUtils2.format("Error in the redistribution of memory.\nDesired limit value: {0} Mb;\nMemMgr scope:\n{1}", memoryLimit[0], this));
            }
        }

        // The subtree-wide share is narrowed and split per buffer by applyLimit; dead cache
        // entries are purged afterwards.
        applyLimit(ValueConverter.toLong(value));
        clearCaches();
    }

    /**
     * The position of each buffer carries its byte share; disposed buffers are skipped, and
     * processor shares get the same value as own buffers.
     */
    private void applyToBuffers(long limit) {
        for (ClippedBuffer entry : ownBuffers.values()) {
            if (!entry.getDisposed()) {
                entry.setPosition(limit);
            }
        }

        for (ClippedBuffer entry : processorBuffers.values()) {
            if (!entry.getDisposed()) {
                entry.setPosition(limit);
            }
        }
    }

    private void clearCaches() {
        ownBuffers.purgeDeadEntries();
        children.purgeDeadEntries();
    }

    /**
     * Same append scheme as the other file allocations, filling length elements with filler.
     */
    private synchronized <T> IndexedCollection<T> createStreamList(Class<T> componentType, int length, T filler) {
        verifyNotDisposed();
        if (backingContainer == null) {
            backingContainer = new FileCreateSource(PathResolver.getTempPath(), true).getStreamContainer();
        }

        Stream baseStream = backingContainer.getBaseStream();
        long initialPosition = baseStream.getLength();
        baseStream.setPosition(initialPosition);
        return new FixedStreamList<T>(componentType, length, filler, baseStream, initialPosition);
    }

    /**
     * Same append scheme, copying length elements from offset in the source.
     */
    private synchronized <T> IndexedCollection<T> createStreamList(Class<T> componentType, IndexedCollection<T> source, int offset, int length) {
        verifyNotDisposed();
        if (backingContainer == null) {
            backingContainer = new FileCreateSource(PathResolver.getTempPath(), true).getStreamContainer();
        }

        Stream baseStream = backingContainer.getBaseStream();
        long initialPosition = baseStream.getLength();
        baseStream.setPosition(initialPosition);
        return new FixedStreamList<T>(componentType, source, offset, length, baseStream, initialPosition);
    }

    /**
     * The event carries the effective limit, and children are notified too because their effective
     * limit may have changed.
     */
    private void notifyLimitChanged() {
        EventHandler<PositiveIntValue> handler = limitChanged;
        if (handler != null) {
            handler.invoke(this, new PositiveIntValue(getEffectiveLimit()));
        }

        for (BufferFactory factory : children.values()) {
            factory.notifyLimitChanged();
        }
    }

    /**
     * Lets each create method defer construction until registerBuffer holds the ROOT lock.
     */
    private interface BufferSupplier<T> {
        SegmentedBuffer<T> create();
    }

    /**
     * Holds the factory's own listener list, so it sees every change to it. Entries whose handler
     * has been collected return null and are skipped. Invoking under the list lock makes other
     * threads wait to add or remove listeners until the broadcast ends.
     */
    static class BroadcastHandler extends EventHandler<PositiveIntValue> {
        final List<WeakReference<EventHandler<PositiveIntValue>>> handlers;

        BroadcastHandler(List<WeakReference<EventHandler<PositiveIntValue>>> list) {
            handlers = list;
        }

        @Override
        public void invoke(Object sender, PositiveIntValue value) {
            synchronized (handlers) {
                for (WeakReference<EventHandler<PositiveIntValue>> wr : handlers) {
                    EventHandler<PositiveIntValue> item = wr.get();
                    if (item != null) {
                        item.invoke(sender, value);
                    }
                }
            }
        }
    }
}
