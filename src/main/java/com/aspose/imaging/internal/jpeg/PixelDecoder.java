/*
 * Converts decoded sample data into a pixel buffer for a destination rectangle through a
 * PixelRowConverter, taking each output buffer from a shared pool. decodeRows passes one array per
 * component to convertPlanar, while decodeBlock passes a single array to convert. Either method
 * returns the filled buffer to its caller.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.buffers.TypedArray;
import com.aspose.imaging.internal.pixelconvert.PixelRowConverter;

/**
 *  Support class for providers to process JPEG block data
 */
public class PixelDecoder {
    private final PixelRowConverter transform;
    private final int componentCount;
    private final int bytesPerPixel;
    /**
     * Pool from which each output buffer is taken; the caller receives the buffer that comes back
     * from it.
     */
    private final TypedArray<Byte> bufferPool;

    PixelDecoder(PixelRowConverter transform, int bytesPerPixel, int componentCount,
                 TypedArray<Byte> bufferPool) {
        this.transform = transform;
        this.bytesPerPixel = bytesPerPixel;
        this.componentCount = componentCount;
        this.bufferPool = bufferPool;
    }

    public byte[] decodeRows(byte[][] fragment, Rectangle destinationBounds) {
        byte[] dataBuffer;
        try {
            // The buffer holds height × width × bytesPerPixel bytes, so a 16×8 rectangle at 3
            // bytes per pixel needs 384. An ArithmeticException from allocation is reported as
            // OutOfMemoryError.
            dataBuffer = (byte[]) this.bufferPool.allocate(destinationBounds.getHeight()
                    * destinationBounds.getWidth() * this.bytesPerPixel);
        } catch (ArithmeticException e) {
            throw new OutOfMemoryError();
        }

        this.transform.convertPlanar(
                destinationBounds,
                fragment,
                0,
                dataBuffer,
                0,
                this.componentCount);

        return dataBuffer;
    }

    public final byte[] decodeBlock(byte[] fragment, Rectangle destinationBounds) {
        byte[] dataBuffer;
        try {
            dataBuffer = (byte[]) this.bufferPool.allocate(destinationBounds.getHeight()
                    * destinationBounds.getWidth() * this.bytesPerPixel);
        } catch (ArithmeticException e) {
            throw new OutOfMemoryError();
        }

        this.transform.convert(
                destinationBounds,
                fragment,
                0,
                dataBuffer,
                0);

        return dataBuffer;
    }
}
