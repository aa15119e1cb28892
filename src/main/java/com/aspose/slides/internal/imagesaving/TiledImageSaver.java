/*
 * Decodes a JPEG region in bands, each band being a run of strips that are stripHeight pixels
 * tall, and writes every decoded band into the image. encode registers this object as a listener
 * on the decoder and clips the region to the frame. For each band it sets clipBounds and
 * tileBounds, allocates per-component buffers and asks the decoder to decode that strip range. The
 * writeAndRelease callback runs each component's scan-state processing, passes the result to
 * writeRows and clears the buffers. On OutOfMemoryError the band's strip count is halved and the
 * same band is retried, and with a positive memory limit each band's estimated size is checked
 * first.
 */
package com.aspose.slides.internal.imagesaving;

import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.internal.codec2.ComponentInfo;
import com.aspose.slides.internal.codec2.JpegDecodeState;
import com.aspose.slides.internal.codec2.JpegImage2;
import com.aspose.slides.internal.codec2.StripLayout;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.FlushPolicy;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.ScanSettings;
import com.aspose.slides.internal.jpeg.IntMath;
import com.aspose.slides.internal.jpegscan.JpegScanDecoder;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.RegionEncoder;
import com.aspose.slides.ms.System.Diagnostics;
import com.aspose.slides.ms.System.MathHelper;

import java.awt.image.BufferedImage;

/// <summary>
/// A class to save JPEG images to a rectangular memory buffer.
/// </summary>
public class TiledImageSaver extends ImageSaveBase<JpegScanDecoder> implements RegionEncoder {
    public TiledImageSaver(JpegScanDecoder decoder, BlockProcessor sink, RenderSettings colorSpace, ScanSettings resolution,
                           LoadOptions2 loadOptions, JpegImage2 settings, BufferedImage image) {
        super(decoder, sink, colorSpace, resolution, loadOptions, settings, image);
    }

    @Override
    public final void encode(IntRectangle region) {
        try {
            JpegDecodeState state = source.getDecodeState();
            synchronized (state.getStream().copy()) {
                state.getStream().toByteArray();
                // The listener is registered before any decoding and removed in the finally block,
                // even when decoding throws.
                source.addListener(this);

                source.decodeScan(state.getStream(), region.copy(), -1, -1, -1, false);
                source.computeSampling();

                // The region is clipped to the frame and written back into the caller's rectangle;
                // the 0xffff masks read the frame width and height as unsigned 16-bit values.
                IntRectangle.intersect(
                        new IntRectangle(0, 0, state.getFrame().getWidth() & 0xffff, state.getFrame().getHeight() & 0xffff),
                        region.copy()
                ).copyTo(region);

                int stripWidth = IntMath.roundUp(state.getFrame().getWidth() & 0xffff,
                        8 * state.getFrame().getBytesPerPixel());
                // For example, 2 bytes per sample gives strips 16 pixels tall.
                int stripHeight = 8 * state.getFrame().getBytesPerSample();
                // Index of the frame's last strip: a height of 100 with 16-pixel strips gives
                // ceilDiv 7, so 6.
                int lastRowNumber = IntMath.ceilDiv(state.getFrame().getHeight() & 0xffff, stripHeight) - 1;

                int top = region.getTop();
                int bottom = region.getBottom();
                // With region top 20, bottom 70 and 16-pixel strips, rowIndex is 1 and rowEnd is
                // ceilDiv(70,16)-1 = 4, so rowCount is 4.
                int rowIndex = region.getTop() / stripHeight;
                int rowEnd = IntMath.ceilDiv(region.getBottom(), stripHeight) - 1;
                // Upper bound for rowEnd in every later band, since bands may start with a reduced
                // strip count.
                int rowEndMax = rowEnd;
                int rowCount = rowEnd - rowIndex + 1;

                // Separate the response into bands if there is not enough memory for the whole response
                IntRectangle tile = new IntRectangle();
                // top advances only after a band has been decoded, so a retry after halving starts
                // again from the same top.
                while (top < region.getBottom()) {
                    try {
                        tile.setX(region.getLeft());
                        tile.setY(top);
                        tile.setWidth(region.getWidth());
                        // The first band spans the whole region because bottom starts at the
                        // region's bottom.
                        tile.setHeight(bottom - top);

                        if (FlushPolicy.getMemoryLimit() > 0) {
                            long estimatedBytes = estimateBufferBytes(rowIndex, rowEnd, lastRowNumber, stripWidth, stripHeight, tile.copy());
                            if (estimatedBytes > FlushPolicy.getMemoryLimit()) {
                                // A band of several strips over the limit throws; a single-strip
                                // band cannot be split, so it only logs a warning and goes ahead.
                                if (rowIndex != rowEnd) {
                                    throw new OutOfMemoryException();
                                } else {
                                    Diagnostics.writeWarning("WARNING: The memory limit {0} bytes is not enough to allocate a JPEG DCT processing buffer {1}x{2} and related structures which require {3} bytes.", FlushPolicy.getMemoryLimit(), stripWidth, stripHeight, estimatedBytes);
                                }
                            }
                        }

                        // The buffer covers whole strips from strip rowIndex at full strip width;
                        // for rowIndex 1, rowCount 4 and 16-pixel strips that is y 16 and height
                        // 64.
                        clipBounds = new IntRectangle(0, rowIndex * stripHeight, stripWidth, rowCount * stripHeight);
                        tile.copyTo(tileBounds);

                        // Buffers are allocated again for each band, sized to its strip count.
                        allocateBuffers(rowCount, stripWidth, stripHeight);
                        source.decodeRegion(rowIndex, rowEnd, lastRowNumber, tile.copy());
                    }
                    catch (OutOfMemoryError ex) {
                        // Partly filled component buffers are dropped before the retry so their
                        // memory can be reclaimed.
                        if (source.getComponentData() != null) {
                            for (int i = 0; i < state.getFrame().getComponents().length; ++i) {
                                if (source.getComponentData()[i] != null) {
                                    source.getComponentData()[i] = null;
                                }
                            }
                        }

                        // Counts go 4, 2, 1, 0; at 0 the error is rethrown. In the example, 4
                        // becomes 2, rowEnd becomes 2 and bottom becomes min(48, 70) = 48.
                        rowCount >>= 1;
                        if (rowCount > 0) {
                            rowEnd = rowIndex + rowCount - 1;
                            DebugLog.assertCondition(rowEnd <= rowEndMax);
                            bottom = MathHelper.min((rowEnd + 1) * stripHeight, region.getBottom());
                        } else {
                            throw ex;
                        }
                        continue;
                    }

                    // Success: the next band starts where this one ended.
                    top = bottom;

                    if (top < region.getBottom()) {
                        // The next band starts at the strip that holds the new top and keeps the
                        // possibly reduced strip count; top 48 gives rowIndex 3 and rowEnd 4.
                        rowIndex = top / stripHeight;
                        rowEnd = rowIndex + rowCount - 1;

                        // The last band is clamped to the region's final strip, and rowCount is
                        // shrunk to match.
                        if (rowEnd > rowEndMax) {
                            rowEnd = rowEndMax;
                            rowCount = rowEndMax - rowIndex + 1; // restore rowCount
                        }

                        bottom = MathHelper.min((rowEnd + 1) * stripHeight, region.getBottom());
                    }
                }
            }
        } finally {
            source.removeListener(this);
        }
    }

    /**
     * Estimates a band's memory as the sum of four parts: strip buffers, per-component table
     * space, decoded frame data and, when conversion is needed, converted data.
     */
    private long estimateBufferBytes(int nStripIndexStart, int nStripIndexEnd, int nStripIndexMax, int stripWidth, int stripHeight,
                                     IntRectangle tile) {
        JpegDecodeState state = source.getDecodeState();
        long totalBufferSize = 0;
        int nStripHeight = nStripIndexEnd - nStripIndexStart + 1; // inclusive boundaries!
        int numComponents = state.getFrame().getComponents().length;

        // Region data
        long regionSize = (long) nStripHeight * stripWidth * stripHeight * numComponents;
        totalBufferSize += regionSize;

        // Per-component tables
        long quantizeTableSize = 0;
        int tableItemSize = 8 * TypeChecks.sizeOfType(7);
        for (int i = 0; i < state.getFrame().getComponents().length; i++) {
            ComponentInfo compInfo = state.getFrame().getComponents()[i];
            // For each component, the byte values of its AC and DC table ids are multiplied with
            // the strip count, the block size and a fixed item size.
            quantizeTableSize += (long) ((compInfo.getAcTableId() & 0xff) * nStripHeight
                    * ((compInfo.getDcTableId() & 0xff) * state.getBlockSize()) * tableItemSize);
        }
        totalBufferSize += quantizeTableSize;

        // Decoded data
        IntRectangle rectTop = StripLayout.getStripRect(nStripIndexStart, nStripIndexMax, state.getFrame().getBytesPerSample(), tile.copy()).copy();
        IntRectangle rectBot = StripLayout.getStripRect(nStripIndexEnd, nStripIndexMax, state.getFrame().getBytesPerSample(), tile.copy()).copy();
        // The decoded area runs from the top strip's rectangle down to the bottom strip's
        // rectangle and takes the bottom strip's width.
        IntRectangle rect = new IntRectangle(rectTop.getX(), rectTop.getY(), rectBot.getWidth(),
                rectBot.getBottom() - rectTop.getTop());
        long frameDataSize = (long) rect.getWidth() * rect.getHeight() * numComponents * TypeChecks.sizeOfType(6);
        totalBufferSize += frameDataSize;

        // Color space conversion
        long colorSpaceConversionDataSize = 0;
        if (needsColorConversion) {
            PixelFormat2 colorSpace = source.getFrameHeader().getOutput();
            // Scales the frame data by the ratio of target to source channels; 1200 bytes going
            // from 4 channels to 3 gives 3 × 1200 / 4 = 900.
            colorSpaceConversionDataSize = (long) this.colorSpace.getOutput().getChannelCount() * frameDataSize / colorSpace.getChannelCount();
        }

        totalBufferSize += colorSpaceConversionDataSize;
        return totalBufferSize;
    }

    /// <summary>
    /// Called before a tile is written; nothing to prepare here.
    /// </summary>
    /// <param name="channel">Not used.</param>
    /// <param name="tileNumber">Not used.</param>
    /// <param name="tile">Not used.</param>
    public final void setupTile(Object channel, int tileNumber, IntRectangle tile) {
    }

    /// <summary>
    /// Convert and copy the decoded component data, then release it.
    /// </summary>
    /// <param name="channel">The scan decoder.</param>
    /// <param name="rowIndex">Not used.</param>
    public final void writeAndRelease(Object channel, int rowIndex) {
        // When the cast yields null, the callback does nothing.
        JpegScanDecoder decoder = TypeChecks.cast(channel, JpegScanDecoder.class);
        if (decoder == null)
            return;
        try {
            transformBlocks(decoder.getComponentData());
            writeRows(decoder.getComponentData());
        } finally {
            // Every component buffer is cleared even if conversion or writing throws, so the
            // buffers of a band are never reused.
            for (int i = 0; i < decoder.getDecodeState().getFrame().getComponents().length; ++i) {
                decoder.getComponentData()[i] = null;
            }
        }
    }

    private void transformBlocks(byte[][] data) {
        JpegDecodeState state = source.getDecodeState();
        for (int n = 0; n < state.getFrame().getComponents().length; ++n) {
            // Each component's buffer is replaced by what its scan state returns, using the
            // clipBounds width and height as dimensions.
            data[n] = state.getFrame().getComponents()[n].getScanState().process(data[n],
                    clipBounds.getWidth(), clipBounds.getHeight());
        }
    }

    private void allocateBuffers(int rowCount, int stripWidth, int stripHeight) {
        JpegDecodeState state = source.getDecodeState();
        // Per-component size, for example 120 × 16 × 4 strips = 7680 bytes.
        int bufferSize = stripWidth * stripHeight * rowCount;
        source.setComponentData(new byte[10][]);
        for (int i = 0; i < state.getFrame().getComponents().length; i++) {
            source.getComponentData()[i] = new byte[bufferSize];
            // Each component's spectral end is reset to 0 before the band is decoded.
            state.getFrame().getComponents()[i].setSpectralEnd(0);
        }
    }
}
