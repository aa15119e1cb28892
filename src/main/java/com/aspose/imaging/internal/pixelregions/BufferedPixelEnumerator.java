/*
 * Hands the owning PixelEnumerator a single segment covering its start..length range of an
 * array-backed buffer, then ends the pass on the following advance. A range that is right-to-left
 * and not contiguous is served from a private copy, which is written back when the pass ends.
 */
package com.aspose.imaging.internal.pixelregions;

import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;

public class BufferedPixelEnumerator<T> extends RegionIterator<T> {
    private final Class<T> elementType;
    private final Object buffer;
    private Object tempBuffer;
    private boolean done;

    public BufferedPixelEnumerator(Class<T> elementType, Object buffer, PixelEnumerator<T> source) {
        super(source);
        this.elementType = elementType;
        this.buffer = buffer;
    }

    @Override
    public boolean advance() {
        if (this.done)
            return false;

        // A segment already handed out means this call ends the pass: flush clears current, so the
        // next advance builds a segment again.
        if (this.source.getCurrent() != null) {
            // Write the temporary copy back into the buffer
            if (this.tempBuffer != null) {
                if (!this.source.bottomUp)
                    ArrayFactory.copy(this.tempBuffer, 0, this.buffer, (int) this.source.start, (int) this.source.length);
            }
            this.flush();
            return false;
        }

        if (!this.source.contiguous && this.source.rightToLeft) {
            // Example: start 100 and length 50 copy elements 100..149 into a new 50-element array,
            // which goes back to the same range afterwards unless bottomUp.
            this.tempBuffer = ValueConverter.newArray(this.elementType, new int[]{(int) this.source.length});
            ArrayFactory.copy(this.buffer, (int) this.source.start, this.tempBuffer, 0, (int) this.source.length);
            this.source.setCurrent(new BufferSegment(this.tempBuffer, this.source.bounds));
        } else {
            this.source.setCurrent(new BufferSegment(this.buffer, this.source.start, this.source.length, this.source.bounds));
        }

        return true;
    }

    @Override
    public void flush() {
        this.source.setCurrent(null);
        this.done = false;
        this.tempBuffer = null;
    }
}
