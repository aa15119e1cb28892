/*
 * Holds the 32-bit pixels of a width by height image, either in a buffer taken from a
 * BufferFactory pool or in a data stream container, and moves them between the two when the pool
 * raises events. The constructor registers a listener with the pool. Because that listener keeps
 * only a weak reference, events reach handleBufferChange only while this object is reachable and
 * not released. allocateBuffer picks the first storage, and writeBuffer and readBuffer copy pixels
 * between buffer segments and the stream in chunks of at most BUFFER_SIZE bytes. The stream and
 * caching operations inherited from DataStreamSupporter throw NotSupportedException.
 */
package com.aspose.imaging.internal.processing;

import com.aspose.imaging.Cache;
import com.aspose.imaging.DataStreamSupporter;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.Exceptions.OverflowException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.allocation.PositiveIntValue;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.buffers.HexWriter;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.PaletteHolder;
import com.aspose.imaging.internal.helpers.StreamFactory;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class CacheSource extends DataStreamSupporter implements PaletteHolder, ContextHolder
{
    /**
     * Upper bound in bytes for each copy chunk. Because it is a multiple of BYTES_PER_PIXEL, every
     * chunk offset falls on a whole pixel.
     */
    public static final int BUFFER_SIZE = 1048576;
    static final int BYTES_PER_PIXEL = 4;

    private final int width;
    private final int height;
    private final BufferFactory memoryPool;
    private OwnerReferenceListener boundsTracker;

    private IColorPalette colorPalette;
    private IntBuffer2 cachedBuffer;

    public CacheSource(int width, int height, BufferFactory pool)
    {
        this.width = width;
        this.height = height;
        this.memoryPool = pool;
        this.boundsTracker = new OwnerReferenceListener(this);

        // Registration makes the pool's events reach handleBufferChange through the weak listener.
        this.memoryPool.addHandler(this.boundsTracker);
    }

    public final int getWidth()
    {
        return width;
    }

    public final int getHeight()
    {
        return height;
    }

    @Override
    public final BufferFactory getContext()
    {
        return memoryPool;
    }

    @Override
    public final void pack(BufferFactory context)
    {
        throw new NotSupportedException();
    }

    @Override
    public final IColorPalette getPalette()
    {
        return colorPalette;
    }

    @Override
    public final void setPalette(IColorPalette value)
    {
        colorPalette = value;
    }

    public final IntBuffer2 getCachedBuffer()
    {
        return cachedBuffer;
    }

    public final void setCachedBuffer(IntBuffer2 value)
    {
        cachedBuffer = value;
    }

    @Override
    public boolean isCached()
    {
        throw new NotSupportedException();
    }

    public final void allocateBuffer()
    {
        // Pixels go to the fallback stream when the pool reports its limit or useDiskCache holds.
        // Otherwise width*height ints are requested, with the product taken as long so it cannot
        // overflow int.
        if (memoryPool.isLimitReached() || useDiskCache())
        {
            allocateFallbackBuffer();
        }
        else
        {
            try
            {
                cachedBuffer = memoryPool.allocate((long)width * height, true);
            }
            catch (OutOfMemoryError memex)
            {
                ;
            }
            catch(OverflowException ex)
            {
                ;
            }
            // An out-of-memory or overflow failure in allocate leaves cachedBuffer null, so the
            // pixels go to the fallback stream instead.
            if (cachedBuffer == null)
            {
                allocateFallbackBuffer();
            }
        }
    }

    @Override
    public void cacheData()
    {
        throw new NotSupportedException();
    }

    @Override
    protected void saveData(Stream str)
    {
        throw new NotSupportedException();
    }

    @Override
    protected void releaseManagedResources()
    {
        if (boundsTracker != null)
        {
            // Clearing the weak reference makes the listener ignore any later pool events for this
            // object.
            boundsTracker.owner.clear();
        }
        boundsTracker = null;
        if (cachedBuffer != null)
        {
            cachedBuffer.dispose();
            cachedBuffer = null;
        }

        super.releaseManagedResources();
    }

    /**
     * Reacts to a pool event. When the action is positive or useDiskCache holds, an in-memory
     * buffer that has a chunk length is written to the stream, which is created first if missing,
     * and the buffer is then disposed. When the action is not positive, there is no disk cache and
     * a stream exists, the pixels are read back into a freshly allocated pool buffer.
     */
    private void handleBufferChange(Object owner, PositiveIntValue action)
    {
        IntBuffer2 intBuffer = cachedBuffer;
        if ((action.positive || useDiskCache()) && intBuffer != null &&
                intBuffer.getChunkLength() != null)
        {
            if (getDataStreamContainer() == null)
            {
                allocateFallbackBuffer();
            }

            writeBuffer(intBuffer);
            intBuffer.dispose();
            this.cachedBuffer = null;
        }
        else if (!action.positive && !useDiskCache() && getDataStreamContainer() != null)
        {
            if (intBuffer != null)
            {
                intBuffer.dispose();
                this.cachedBuffer = null;
            }

            try
            {
                IntBuffer2 iBuffer = memoryPool.allocate((long)width * height, true);
                readBuffer(iBuffer);
                this.cachedBuffer = iBuffer;
            }
            catch (OutOfMemoryError memex)
            {
                ;
            }
            catch (OverflowException e)
            {
                ;
            }
        }
    }

    // Creates the data stream container that backs the pixels when they are not held in memory.
    private void allocateFallbackBuffer()
    {
        // The size is width*height*4 bytes, computed in long; for example, 1000x500 pixels need
        // 2,000,000 bytes.
        a(StreamFactory.allocateWithLimit((long) width * height * BYTES_PER_PIXEL, 1L));
    }

    /**
     * True when the global cache type equals 1, or when width*height*4 wraps to a negative int.
     * For example, 32768x16384 gives 2^31 bytes, which overflows to a negative value and forces
     * stream storage.
     */
    private boolean useDiskCache()
    {
        if (Cache.getCacheType() == 1)
        {
            return true;
        }

        int requiredBytes = width * height * BYTES_PER_PIXEL;
        return requiredBytes < 0;
    }

    private void writeBuffer(IntBuffer2 cached)
    {
        // The chunk is never larger than the whole buffer in bytes, so small images do not
        // allocate the full BUFFER_SIZE.
        byte[] chunk = new byte[MathUtils.min(CacheSource.BUFFER_SIZE, cached.getSize() * 4)];

        getDataStreamContainer().seek(0L, 0);
        getDataStreamContainer().seek(0L, 0);

        // Segments are written back to back from stream position 0. A segment's length counts
        // pixels, so its byte count is length*4. For example, a segment of 300,000 pixels
        // (1,200,000 bytes) is written as 1,048,576 and then 151,424 bytes, and offset/4 turns
        // each byte offset back into an int index.
        Iterator iterator = cached.getSegments(true).iterator();
        try
        {
            while (iterator.hasNext())
            {
                BufferSegment bufferSegment = (BufferSegment) iterator.next();
                int bytesCount = (int)bufferSegment.length * BYTES_PER_PIXEL;
                int offset = 0;
                while (offset < bytesCount)
                {
                    int toWrite = MathUtils.min(bytesCount - offset, CacheSource.BUFFER_SIZE);
                    HexWriter.instance.blockCopy(bufferSegment.getInts(), offset / BYTES_PER_PIXEL, chunk, 0, toWrite);
                    getDataStreamContainer().write(chunk, 0, toWrite);
                    offset += toWrite;
                }
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Fills the buffer's segments in order from stream position 0. A short read ends the copy at
     * once, leaving the remaining pixels as they were allocated.
     */
    private void readBuffer(IntBuffer2 writeBuffer)
    {
        byte[] chunk = new byte[MathUtils.min(CacheSource.BUFFER_SIZE, writeBuffer.getSize() * 4)];
        getDataStreamContainer().seek(0L, 0);

        Iterator iterator = writeBuffer.getSegments(false).iterator();
        try
        {
            while (iterator.hasNext())
            {
                BufferSegment bufferSegment = (BufferSegment) iterator.next();
                int bytesCount = (int) bufferSegment.length * BYTES_PER_PIXEL;
                int offset = 0;

                while (offset < bytesCount)
                {
                    int toRead = MathUtils.min(bytesCount - offset, CacheSource.BUFFER_SIZE);
                    if (getDataStreamContainer().read(chunk, 0, toRead) == toRead)
                    {
                        HexWriter.instance.blockCopy(chunk, 0, bufferSegment.getInts(), offset / 4, toRead);
                        offset += toRead;
                    }
                    else
                    {
                        return;
                    }
                }
            }
        }
        finally
        {
            if (ValueConverter.isDisposable(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Pool event handler that refers to its CacheSource only weakly, so the registration in the
     * pool does not keep the cache reachable. Once the cache is collected or released, events are
     * dropped.
     */
    static class OwnerReferenceListener extends EventHandler<PositiveIntValue>
    {
        private final WeakReference<CacheSource> owner;

        OwnerReferenceListener(CacheSource ownerPool)
        {
            this.owner = new WeakReference<CacheSource>(ownerPool);
        }

        @Override
        public void invoke(Object sender, PositiveIntValue action)
        {
            CacheSource ownerPool = owner.get();
            if (null != ownerPool)
            {
                ownerPool.handleBufferChange(sender, action);
            }
        }
    }
}
