/*
 * Converts between an interleaved, byte-per-sample image and separate component planes.
 * extractPlanes copies one component at a time from a rectangle into a scratch buffer padded to
 * the sampling alignment, trims the sample precision, and downsamples the result into a new plane.
 * combinePlanes goes the other way, replicating each plane sample over its block and interleaving
 * the components. Buffers come from the holder's allocation context. Returned buffers belong to
 * the caller, while the scratch buffer is freed before extractPlanes returns.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.binaryio.ByteBuffer;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.jpeg.common.IntMath;
import com.aspose.imaging.internal.allocation.DefaultContextHolder;

public final class ResultBuilder extends DefaultContextHolder {
    public final ByteBuffer[] extractPlanes(ByteStore input, int offset, CodingParameters frameInfo,
                                                    Rectangle rectangle) {
        int componentCount = frameInfo.getComponentCount();
        // The rectangle is rounded up to whole sampling blocks, and the padding is filled below so
        // that edge blocks average copies of the edge samples.
        int alignedWidth = IntMath.alignUp(rectangle.getWidth(), frameInfo.getQuantizedA() & 0xff);
        int alignedHeight = IntMath.alignUp(rectangle.getHeight(), frameInfo.getMaxB() & 0xff);
        ByteBuffer alignmentBuffer = getContext().allocate((long) alignedWidth * alignedHeight);
        try {
            int blockSize = alignmentBuffer.getLength();
            ByteBuffer[] planes = new ByteBuffer[componentCount];
            // The source has a row stride of the frame width times the component count. For
            // example, frame width 100, 3 components and a rectangle at left 10, top 2 start at
            // (2*100+10)*3 = 630.
            int index = offset + (rectangle.getTop() * frameInfo.getFactorA() + rectangle.getLeft()) * componentCount;
            // After reading one row of width samples, adding this skip lands on the same column of
            // the next frame row.
            int bytesToSkipPerRow = (frameInfo.getFactorA() - rectangle.getWidth()) * componentCount;
            for (int component = 0; component < componentCount; ++component) {
                // Each component starts one byte later than the previous one and steps by the
                // component count.
                int currentSourceIndex = index + component;
                int currentDestinationIndex = 0;
                for (int row = 0; row < rectangle.getHeight(); ++row) {
                    for (int col = 0; col < rectangle.getWidth(); ++col) {
                        alignmentBuffer.set(currentDestinationIndex++, input.get(currentSourceIndex));
                        currentSourceIndex += componentCount;
                    }

                    // fill rest of aligned width with last sample
                    int fillValue = alignmentBuffer.get(currentDestinationIndex - 1);

                    for (int col = rectangle.getWidth(); col < alignedWidth; col++) {
                        alignmentBuffer.set(currentDestinationIndex++, (byte) fillValue);
                    }

                    // move pointer to next row
                    currentSourceIndex += bytesToSkipPerRow;
                }

                // copy last aligned sample line to fill aligned area
                int srcOffset = (rectangle.getHeight() - 1) * alignedWidth;
                int dstOffset = srcOffset + alignedWidth;

                for (int y = rectangle.getHeight(); y < alignedHeight; y++) {
                    ByteBuffer.copy(alignmentBuffer, srcOffset, alignmentBuffer, dstOffset, alignedWidth);
                    dstOffset += alignedWidth;
                }

                // clear invalid bits of lossless sample
                if (frameInfo.getNearLimit() < 8) {
                    // Samples under 8 bits are reduced. Precision 0 keeps the high bits by
                    // shifting right, so 6 bits turn 255 into 63; precision 1 keeps the low bits
                    // by masking. Any other precision is rejected, and the whole scratch buffer,
                    // padding included, is processed.
                    switch (frameInfo.getPrecision()) {
                        case 0: {
                            int k = 8 - frameInfo.getNearLimit();
                            for (int i = 0; i < blockSize; i++) {
                                alignmentBuffer.set(i, (byte) ((alignmentBuffer.get(i) & 0xff) >> k));
                            }
                            break;
                        }
                        case 1: {
                            int mask = (1 << frameInfo.getNearLimit()) - 1;
                            for (int i = 0; i < blockSize; i++) {
                                alignmentBuffer.set(i, (byte) (alignmentBuffer.get(i) & 0xff & mask));
                            }
                            break;
                        }
                        default:
                            throw new ArgumentOutOfRangeException();
                    }
                }

                // The scratch buffer is reused for the next component, so each plane must be a
                // separate buffer; downsampleComponent allocates a new one on both of its paths.
                planes[component] = downsampleComponent(alignmentBuffer, alignedWidth, alignedHeight, component,
                        frameInfo);
            }

            return planes;
        } finally {
            if (alignmentBuffer != null) {
                alignmentBuffer.dispose();
            }
        }
    }

    /**
     * Rebuilds an interleaved image of the rectangle's size, with each pixel reading the plane
     * sample of its block. Plane rows are quantizedWidth long, the same ceil formula
     * decodeComponents uses for sizing. For example, width 101 with factor 1 and level 2 gives
     * rows of 51, and pixel x = 100 reads sample 50.
     */
    public final ByteBuffer combinePlanes(ByteBuffer[] planes, CodingParameters frameInfo,
                                                  Rectangle rectangle) {
        int componentCount = frameInfo.getComponentCount();
        int height = rectangle.getHeight();
        int width = rectangle.getWidth();
        ByteBuffer interleaved = getContext().allocateRegion(new Rectangle(Point.getEmpty(), new Size(width * componentCount, height)));
        int[] scaleB = new int[componentCount];
        int[] scaleH = new int[componentCount];
        int[] quantizedWidth = new int[componentCount];
        byte[] valuesA = frameInfo.getValuesA();
        for (int c = 0; c < componentCount; c++) {
            // scaleB and scaleH are the block width and height that one plane sample covers.
            scaleB[c] = (frameInfo.getQuantizedA() & 0xff) / (valuesA[c] & 0xff);
            scaleH[c] = (frameInfo.getMaxB() & 0xff) / (frameInfo.getValuesB()[c] & 0xff);
            quantizedWidth[c] = IntMath.divideCeil((valuesA[c] & 0xff) * width,
                    (frameInfo.getQuantizedA() & 0xff));
        }

        // create pixel line from all components
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int n = (offset + x) * componentCount;
                for (int c = 0; c < componentCount; c++) {
                    int lineIndex = (y / scaleH[c]) * quantizedWidth[c];
                    interleaved.set(n + c, planes[c].getChunkLength().get(lineIndex + (x / scaleB[c])));
                }
            }
        }
        return interleaved;
    }

    /**
     * Copies the input when the component's factors equal the levels; otherwise averages each
     * blockWidth by blockHeight box. For example, a 2 by 2 box of 10, 11, 12 and 13 gives 46 / 4 =
     * 11 after truncation.
     */
    private ByteBuffer downsampleComponent(ByteStore input, int alignedWidth, int alignedHeight,
                                                   int componentC, CodingParameters frameInfo) {
        ByteBuffer downsampled;
        if (frameInfo.getValuesA()[componentC] == frameInfo.getQuantizedA()
                && frameInfo.getValuesB()[componentC] == frameInfo.getMaxB()) {
            // no sub sampling, just copy
            downsampled = getContext().allocate((long) input.getLength());
            ByteBuffer.copyBytes(input, downsampled, input.getSize());
        } else {
            int width = alignedWidth * (frameInfo.getValuesA()[componentC] & 0xff)
                    / (frameInfo.getQuantizedA() & 0xff);
            int height = alignedHeight * (frameInfo.getValuesB()[componentC] & 0xff)
                    / (frameInfo.getMaxB() & 0xff);
            downsampled = getContext().allocate((long) width * height);

            int blockWidth = (frameInfo.getQuantizedA() & 0xff) / (frameInfo.getValuesA()[componentC] & 0xff);
            int blockHeight = (frameInfo.getMaxB() & 0xff) / (frameInfo.getValuesB()[componentC] & 0xff);
            int blockSize = blockWidth * blockHeight;

            int index = 0;
            // The output grid size comes from frameInfo's per-component arrays, and boxes are read
            // from the aligned input with row stride alignedWidth.
            int[] height1 = frameInfo.getCountsB();
            int[] width1 = frameInfo.getMaxA();

            for (int h = 0; h < height1[componentC]; h++) {
                int index0 = h * blockHeight * alignedWidth;
                for (int w = 0; w < width1[componentC]; w++) {
                    int sum = 0;
                    int n = index0 + w * blockWidth;
                    for (int j = 0; j < blockHeight; j++) {
                        for (int i = 0; i < blockWidth; i++) {
                            sum += input.get(n + i) & 0xff;
                        }
                        n += alignedWidth;
                    }

                    int average = sum / blockSize;
                    downsampled.set(index++, (byte) average);
                }
            }
        }
        return downsampled;
    }
}
