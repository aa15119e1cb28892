/*
 * Gathers interleaved, byte-per-sample pixel data from a partial loader, delivered either whole or
 * in bands. Once the full bounds are covered, it splits the data into component planes and writes
 * a JPEG-LS frame header and scans through the marker writer. The staging buffer is allocated on
 * the first partial band, sized to the bounds width times the component count by the bounds
 * height, and released on dispose. Encoding starts when a band's right and bottom edges meet those
 * of the bounds.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.arrays3.ByteArray;
import com.aspose.imaging.internal.binaryio.ByteBuffer;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.allocation.BufferFactory;

public class JpegLsEncoder extends DisposableObject implements IPartialRawDataLoader {
    private final JpegMarkerWriter writer;
    private final CodingParameters frameInfo;
    private final Rectangle bounds = new Rectangle();
    private final BufferFactory bufferFactory;
    /**
     * Staging area for banded input; it is null until the first partial band and is freed on
     * dispose.
     */
    private ByteBuffer buffer;

    public JpegLsEncoder(JpegMarkerWriter writer, CodingParameters parameters, Rectangle bounds, BufferFactory bufferFactory)
    {
        this.writer = writer;
        this.frameInfo = parameters;
        bounds.CloneTo(this.bounds);
        this.bufferFactory = bufferFactory;
    }

    /**
     * Writes a whole frame: the frame header first, then either one scan per component (mode 0) or
     * one scan carrying all components. Segments are only queued until writeSegments emits them in
     * that order. componentOffset gives each component's start within its store.
     */
    public static void encodeScan(ByteStore[] converted, int[] componentOffset, JpegMarkerWriter writer, CodingParameters frameInfo) {
        JpegLsStreamWriter streamWriter = new JpegLsStreamWriter(writer);
        int componentCount = frameInfo.getComponentCount();
        streamWriter.addSegment(MarkerSegment.createFrameHeader(frameInfo.getFactorA(), frameInfo.getFactorB(), frameInfo.getNearLimit(), componentCount, frameInfo.getValuesA(), frameInfo.getValuesB()));

        if (frameInfo.getInterleaveMode() == 0) {
            for (int i = 0; i < componentCount; i++) {
                streamWriter.addScanSegment(i, converted[i], componentOffset[i], frameInfo);
            }
        } else {
            streamWriter.addComponentScan(converted, componentOffset, frameInfo);
        }
        streamWriter.writeSegments();
    }

    /**
     * Only the four-argument overload is supported.
     */
    @Override
    public void process(Rectangle sourceRegion, byte[] data, Point destPosition, Point sourceBounds, LoadOptions options)
    {
        throw new NotImplementedException();
    }

    /**
     * A region equal to the bounds is encoded straight from data without staging. Otherwise the
     * band is staged, and encoding starts once a band touches the bottom-right corner, so that
     * band must arrive last.
     */
    @Override
    public void process(Rectangle sourceRegion, byte[] data, Point destPosition, Point sourceBounds)
    {
        if (Rectangle.op_Equality(sourceRegion, this.bounds)) {
            this.decodeRegion(new ByteArray(data));
            return;
        }

        this.copyRows(data, sourceRegion);

        boolean completed = sourceRegion.getRight() == this.bounds.getRight()
                && sourceRegion.getBottom() == this.bounds.getBottom();
        if (completed) {
            this.decodeRegion(buffer);
        }
    }

    @Override
    protected void releaseManagedResources() {
        if (this.buffer != null) {
            buffer.dispose();
            this.buffer = null;
        }

        super.releaseManagedResources();
    }

    private void copyRows(byte[] data, Rectangle sourceRegion) {
        if (this.buffer == null) {
            this.buffer = this.bufferFactory.allocateRegion(new Rectangle(
                    Point.getEmpty(),
                    new Size(
                            this.bounds.getWidth() * this.frameInfo.getComponentCount(),
                            this.bounds.getHeight()
                    )
            ));
        }

        int length = sourceRegion.getHeight();
        // Full-width bands are contiguous in both source and staging, so one copy is enough. For
        // example, width 10, three components and a band 4 rows below the top give destination
        // offset 4*10*3 = 120.
        if ((sourceRegion.getLeft() == this.bounds.getLeft()) && (sourceRegion.getWidth() == this.bounds.getWidth())) {
            ByteBuffer.copy(
                    new ByteArray(data),
                    0L,
                    this.buffer,
                    (long)(sourceRegion.getTop() - this.bounds.getTop()) * (long)sourceRegion.getWidth()
                            * (long)this.frameInfo.getComponentCount(),
                    (long) sourceRegion.getWidth() * (long) length * (long) this.frameInfo.getComponentCount());
        } else {
            // Narrower bands are copied row by row. Each destination row starts at (row within
            // bounds * bounds width + column offset) * components, and each source row advances by
            // the band width times the component count.
            for (int row = 0; row < length; row++) {
                ByteBuffer.copy(
                        new ByteArray(data),
                        (long) row * (long) sourceRegion.getWidth() * (long) this.frameInfo.getComponentCount(),
                        this.buffer,
                        ((long) (sourceRegion.getTop() + row - this.bounds.getTop()) * (long) this.bounds.getWidth()
                                + sourceRegion.getLeft() - this.bounds.getLeft())
                                * this.frameInfo.getComponentCount(),
                        (long) sourceRegion.getWidth() * (long) this.frameInfo.getComponentCount());
            }
        }
    }

    /**
     * Splits interleaved bytes that cover the bounds into component planes, writes them as one
     * frame, and then disposes the planes. Disposal comes after encodeScan, which writes every
     * segment before returning.
     */
    private void decodeRegion(ByteStore bytes)
    {
        ResultBuilder builder = new ResultBuilder();
        builder.pack(this.bufferFactory);
        ByteBuffer[] planes = builder.extractPlanes(bytes, 0, this.frameInfo, this.bounds.Clone());
        ByteStore[] converted = new ByteStore[planes.length];
        // Plane references are copied into the ByteStore array that encodeScan takes. Every
        // component offset is zero because each plane starts at its beginning.
        System.arraycopy(planes, 0, converted, 0, planes.length);
        JpegLsEncoder.encodeScan(converted, new int[this.frameInfo.getComponentCount()], this.writer, this.frameInfo);

        for (ByteBuffer plane : planes)
        {
            plane.dispose();
        }
    }
}
