/*
 * Holds the shared state of a PSD raster: the stream container, the header, the data offset, the
 * stream position seen at construction, and the byte size of one channel row. Subclasses use the
 * row size to locate channel planes. The read helpers either fill the buffer completely or throw,
 * and they record the new stream position.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.callbacks.SyncRootHolder;
import com.aspose.imaging.internal.psdheader.PsdHeader;

/**
 * Base class that stores metadata of psd image stored in file (header + stream + position).
 */
public abstract class PsdRasterSource implements ResourceHandle, SyncRootHolder {
    private final StreamContainer stream;
    private final PsdHeader psdHeader;
    private final long offset;
    /**
     * Bytes per row of one channel: (width + 7) / 8 at depth 1, otherwise width × depth / 8. Width
     * 10 gives 2 bytes at depth 1 and 20 bytes at depth 16.
     */
    private final int bytesPerPixel;
    private final Object syncRootFallback = new Object();
    /**
     * Stream position captured at construction and updated after each full read; the loaders seek
     * here before decoding.
     */
    private long position;


    public PsdRasterSource(StreamContainer streamContainer, long offset, PsdHeader psdHeader) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        if (psdHeader == null) {
            throw new ArgumentNullException("psdHeader");
        }
        // The position is read under the container's lock, so it matches the stream state that
        // other users of the same stream see.
        synchronized (streamContainer.getSyncRoot()) {
            this.stream = streamContainer;
            this.position = stream.getPosition();
        }

        this.psdHeader = psdHeader;
        this.offset = offset;

        if (this.psdHeader.getDepth() == 1) {
            this.bytesPerPixel = (psdHeader.getWidth() + 7) / 8;
        } else {
            this.bytesPerPixel = (psdHeader.getWidth() * this.psdHeader.getDepth()) / 8;
        }
    }

    /**
     * End of the planar image data: offset plus bytes per row × height × channel count, computed
     * in long so large images do not overflow int.
     */
    @Override
    public long getDataLength() {
        long dataLength = this.offset + (long) this.bytesPerPixel * ((long) this.psdHeader.getHeight() * this.psdHeader.getChannelCount());

        return dataLength;
    }

    protected StreamContainer getStreamContainer() {
        return this.stream;
    }

    protected PsdHeader getPsdHeader() {
        return this.psdHeader;
    }

    protected long getOffset() {
        return this.offset;
    }

    protected int getBytesPerPixel() {
        return this.bytesPerPixel;
    }

    protected long getPosition() {
        return this.position;
    }

    protected void setPosition(long value) {
        this.position = value;
    }

    /**
     * A short read throws PsdImageException; on success the stored position is updated.
     */
    protected void readFully(byte[] buffer) {
        synchronized (this.stream.getSyncRoot()) {
            if (this.stream.read(buffer) != buffer.length) {
                throw new PsdImageException("Cannot read image color data. The Image Data section may be corrupt.");
            } else {
                this.position = this.stream.getPosition();
            }
        }
    }

    protected void readFully(byte[] buffer, int offset, int count) {
        synchronized (this.stream.getSyncRoot()) {
            if (this.stream.read(buffer, offset, count) != count) {
                throw new PsdImageException("Cannot read image color data. The Image Data section may be corrupt.");
            } else {
                this.position = this.stream.getPosition();
            }
        }
    }

    @Override
    public Object getSyncRoot() {
        // Uses the stream's sync root, so every source that shares one stream locks on the same
        // object.
        return stream != null ? stream.getSyncRoot() : syncRootFallback;
    }
}
