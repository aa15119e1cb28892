/*
 * Walks the cached segments of an AbstractArray that cover the pixel enumerator's start, length
 * and bottomUp range, and on each advance turns the next segment into a frame that becomes the
 * inherited source's current value. While a frame is current, the monitor of its segment's object
 * stays entered. The next advance first lets the subclass release the old segment and only then
 * exits that monitor, so the subclass's write-back runs under the lock. Subclasses supply
 * createFrame and release, and flush rewinds the walk to its start.
 */
package com.aspose.imaging.internal.pixelregions;

import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.memory.Segment;
import com.aspose.imaging.internal.runtime.ResourceMonitor;
import com.aspose.imaging.system.Threading.Monitor;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

/**
 * Base buffer enumerator
 *
 * @param <T> the element type
 */
public abstract class BufferEnumerator<T> extends RegionIterator<T>
{
    /**
     * Segments from cacheSource.enumerate, created once in the constructor; flush resets it and
     * releaseManagedResources disposes it.
     */
    private final IGenericEnumerator<Segment> cacheEntries;
    private final AbstractArray cacheSource;
    /**
     * True while a segment is locked and exposed as a frame; it tells advance whether a previous
     * segment must be released first.
     */
    private boolean hasCurrent;
    /**
     * Object whose monitor is held for the current frame, or null when none is held.
     */
    private Object lockedObject;

    /**
     * Initializes a new instance of the BufferEnumerator class.
     *
     * @param cacheSource       The cache source.
     * @param pixelEnumerator The source.
     */
    protected BufferEnumerator(
            AbstractArray cacheSource,
            PixelEnumerator<T> pixelEnumerator)
    {
        super(pixelEnumerator);
        this.cacheSource = cacheSource;
        // The range is fixed here from the pixel enumerator's start, length and bottomUp values;
        // later advances only walk it.
        cacheEntries = cacheSource.enumerate(
                pixelEnumerator.start,
                pixelEnumerator.length,
                pixelEnumerator.bottomUp).iterator();
    }

    /**
     * Advance enumerator
     *
     * @return false if end of the stream
     */
    @Override
    public final boolean advance()
    {
        if (hasCurrent)
        {
            // Release runs before the monitor is exited, so any write-back into the shared segment
            // happens while the lock is still held.
            release(cacheEntries.next());
            releaseResources();

            // ResourceMonitor.check is called only for arrays whose isFixedSize returns false.
            if (!cacheSource.isFixedSize())
            {
                ResourceMonitor.check();
            }
        }

        hasCurrent = cacheEntries.hasNext();
        if (hasCurrent)
        {
            // The lock is taken before createFrame, so a copy made from the segment is taken under
            // it.
            lockObject(cacheEntries.next().getObject());
            source.setCurrent(createFrame(cacheEntries.next()));
        }

        return hasCurrent;
    }

    /**
     * Flush source
     */
    @Override
    public void flush()
    {
        // Exits any held monitor and clears hasCurrent, so the next advance does not try to
        // release a segment, then clears the source's frame before rewinding the entries.
        releaseResources();
        hasCurrent = false;
        source.setCurrent(null);

        cacheEntries.reset();
    }

    /**
     * Release managed resources
     */
    @Override
    protected void releaseManagedResources()
    {
        cacheEntries.dispose();
        super.releaseManagedResources();
    }

    /**
     * Release unmanaged resources
     */
    @Override
    protected void releaseUnmanagedResources()
    {
        // Exits a monitor still held when the enumerator is disposed in the middle of a walk.
        releaseResources();
        super.releaseUnmanagedResources();
    }

    /**
     * Create frame cache buffer
     */
    protected abstract BufferSegment<T> createFrame(Segment segment);

    /**
     * Release cache buffer
     */
    protected abstract void release(Segment segment);

    private void lockObject(Object lockedObject)
    {
        Monitor.enter(lockedObject);
        this.lockedObject = lockedObject;
    }

    /**
     * Reads the field once and clears it after exiting, so a second call, such as flush followed
     * by disposal, does nothing.
     */
    private void releaseResources()
    {
        Object lockedObject = this.lockedObject;
        if (lockedObject != null)
        {
            Monitor.exit(lockedObject);
            this.lockedObject = null;
        }
    }
}
