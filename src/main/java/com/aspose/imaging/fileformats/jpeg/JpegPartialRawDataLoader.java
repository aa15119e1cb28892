/*
 * Receives raw pixel rows, writes them as samples into the encoder's coefficient planes and drives
 * JPEG encoding stripe by stripe. Each time a full stripe of pixels, or the region's last pixel,
 * has arrived, process calls flushBlocks. flushBlocks pads the stripe's right edge, and on the
 * last stripe its bottom rows, then calls applyTables, which handles rate-distortion tables,
 * writes the quantization tables and frame header once, and encodes the blocks. When the whole
 * region arrives in one call, process then reruns encoding with new JpegEncoder instances,
 * stepping passMode through nextPass. The fields pixelIndex, sampleOffset and rowOffset carry the
 * position between calls.
 */
package com.aspose.imaging.fileformats.jpeg;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.dictionary.HuffmanTableMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.histogram.QuantizationResult;
import com.aspose.imaging.internal.jpeg.FrameHeader;
import com.aspose.imaging.internal.jpeg.JpegMarkerWriter;
import com.aspose.imaging.internal.jpeg.QuantizationTable;
import com.aspose.imaging.internal.jpeg2.JpegEncoder;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

class JpegPartialRawDataLoader implements IPartialRawDataLoader {
    private final JpegMarkerWriter writer;
    private final PixelDataFormat pixelFormat;
    private JpegOptions options;
    private JpegEncoder decoder;
    /**
     * Count of region pixels received so far. flushBlocks compares it with width*height to detect
     * the last stripe.
     */
    private int pixelIndex;
    /**
     * Number of samples already flushed. It is subtracted from absolute sample indexes so that
     * each stripe starts at index 0 of the coefficient planes.
     */
    private int sampleOffset=0;
    /**
     * First image row of the next stripe to pad. flushBlocks advances it.
     */
    private int rowOffset =0;
    private final Rectangle region = new Rectangle();
    private boolean finished = false;
    /**
     * Set once the rate-distortion tables have been installed for the current pass. It is reset
     * before each extra pass.
     */
    private boolean rdOptApplied = false;
    /**
     * Never reset, so the quantization tables and the frame header are written only once per
     * loader.
     */
    private boolean tablesWritten = false;
    /**
     * Current pass as a JpegCompressionMode value. nextPass advances it.
     */
    private int passMode;
    /**
     * Tables from rate-distortion optimization, either passed to the constructor or produced by
     * optimizeCoefficients in the Lossless pass.
     */
    private QuantizationResult quantTable;

    public JpegPartialRawDataLoader(JpegMarkerWriter writer, JpegOptions options, Rectangle bounds, PixelDataFormat pixelFormat, JpegEncoder jpegEncoder, int passMode, QuantizationResult quantTable) {
        this.writer = writer;
        this.options = options;
        this.pixelFormat = pixelFormat;
        this.pixelIndex = 0;
        bounds.CloneTo(this.region);
        this.passMode = passMode;
        this.quantTable = quantTable;
        if (this.options == null)
        {
            this.options = new JpegOptions();
        }
        this.decoder = jpegEncoder;
    }

    public QuantizationResult getQuantTable() {
        return quantTable != null ? quantTable.copy() : null;
    }

    public int getPassMode() {
        return passMode;
    }

    @Override
    public void process(Rectangle bounds, byte[] data, Point start, Point end)
    {
        int total = this.region.getWidth() * this.region.getHeight();
        // divide area on stripes and process once per stripe
        int pixelInStripe = this.region.getWidth() * this.decoder.getStripHeight() * 8;
        // The row stride in the coefficient planes is the width padded to whole 8-pixel blocks.
        // For example, 4 horizontal blocks give 32 samples per row.
        int sampleStride = this.decoder.getContext().getHorizontalBlocks() * 8;
        int dataOffset = 0;
        int rowSampleOffset = bounds.getTop() * sampleStride;
        short[][] coeff = this.decoder.getCoefficients();
        int[] sampleBits = pixelFormat.getChannelBits();
        int sampleCount = pixelFormat.getChannelsCount();
        int count = 0;
        IInterruptMonitor monitor = InterruptMonitor.getThreadLocalInstance();
        int currentPixel = this.pixelIndex;

        for (int top = bounds.getTop(), bottom = bounds.getBottom(), right = bounds.getRight(), left = bounds.getLeft(); top < bottom; top++) {
            // Interruption is checked only on rows whose index is a multiple of 100.
            if (top % 100 == 0) {
                if (monitor.isInterrupted()) {
                    throw new OperationInterruptedException("The operation has been interrupted.");
                }
            }

            for (int x = left; x < right; x++) {
                // The absolute sample index is rebased by the samples already flushed, so it
                // indexes within the current stripe.
                int offset = rowSampleOffset + x - this.sampleOffset;
                for (int s = 0; s < sampleCount; s++) {
                    if (sampleBits[s] == 8) {
                        // 8-bit samples are stored unsigned, in the range 0 to 255.
                        coeff[s][offset] = (short)(data[dataOffset++] & 0xFF);
                    } else if (sampleBits[s] == 12) {
                        // A 12-bit sample still takes one input byte, multiplied by 16. For
                        // example, 255 becomes 4080.
                        coeff[s][offset] = (short)((data[dataOffset++] & 0xFF) << 4);
                    } else {
                        throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                    }
                }

                currentPixel++;
                // A stripe is flushed when its last pixel arrives, or when the region's last pixel
                // arrives and ends a partial stripe.
                if ((currentPixel % pixelInStripe == 0) || (currentPixel == total)) {
                    this.pixelIndex = currentPixel;
                    flushBlocks(true);
                    count++;
                    // Advances by one stripe of samples, horizontalBlocks*stripHeight*64. For
                    // example, 4*2*64 = 512, which is 16 rows at a 32-sample stride.
                    this.sampleOffset += this.decoder.getContext().getHorizontalBlocks() * this.decoder.getStripHeight() * 64;
                }
            }

            rowSampleOffset += sampleStride;
        }

        this.pixelIndex = currentPixel;

        // Extra passes run only when this call delivered the whole region and flushed at most
        // once, so the whole image fit in one stripe.
        if ((count < 2) && (Rectangle.op_Equality(bounds, this.region))) {
            List componentTables = null;
            // Advances passMode. After the advance, passMode 1 means Progressive, which takes its
            // component tables from the encoder that just ran.
            boolean needIteration = nextPass();
            if (this.passMode == 1) {
                componentTables = this.decoder.getComponentTables();
            }
            JpegOptions localOptions = decoder.getOptions();
            JpegMarkerWriter internalWriter = this.decoder.getContext().getOutput().getWriter();
            JpegEncoder previousEncoder = this.decoder;
            // The first encoder is kept as previousEncoder to seed each new encoder. It is
            // disposed only after all passes have run.
            this.decoder = null;
            int count2 = bounds.getWidth() * bounds.getHeight();
            while (needIteration) {
                this.pixelIndex = 0;
                this.sampleOffset = 0;
                this.rowOffset = 0;
                this.rdOptApplied = false;
                this.decoder = new JpegEncoder(previousEncoder, localOptions, internalWriter, componentTables, this.passMode);
                try {
                    // Marking every pixel as received makes flushBlocks treat this as the last
                    // stripe and set finished.
                    this.pixelIndex = count2;
                    this.finished = false;
                    // With false, flushBlocks skips edge replication and only advances rowOffset
                    // before applying tables and encoding.
                    flushBlocks(false);
                    this.sampleOffset = this.decoder.getContext().getHorizontalBlocks() * this.decoder.getStripHeight() * 64;
                    needIteration = nextPass();
                    if (needIteration && (this.passMode == 1)) {
                        componentTables = this.decoder.getComponentTables();
                    }
                } finally {
                    // Each pass encoder is closed even when its pass throws.
                    this.decoder.close();
                    this.decoder = null;
                }
            }

            previousEncoder.dispose();
        }
    }

    /**
     * Pass order: Lossless goes to Baseline when high precision is needed and to Progressive
     * otherwise, Baseline goes to Progressive, and Progressive ends. The return value tells
     * whether another pass follows.
     */
    private boolean nextPass() {
        if (passMode == JpegCompressionMode.Lossless) {
            passMode = JpegEncoder.needsHighPrecision(decoder.getOptions()) ? JpegCompressionMode.Baseline : JpegCompressionMode.Progressive;
            return true;
        } else if (passMode == JpegCompressionMode.Baseline) {
            passMode = JpegCompressionMode.Progressive;
            return true;
        } else if (passMode == JpegCompressionMode.Progressive) {
            return false;
        }

        return true;
    }

    @Override
    public void process(Rectangle bounds, byte[] data, Point start, Point end, LoadOptions options) {
        throw new NotImplementedException();
    }

    /**
     * Pads the current stripe to whole blocks, then applies tables and encodes. Once finished is
     * set, it does nothing.
     */
    public final void flushBlocks(boolean startNewArea) {
        // finished with all areas
        if (!finished) {
            int active = region.getHeight();
            // Near the bottom the height is clamped. With region height 20, stripHeight 2 and
            // rowOffset 16, 16+16 > 20 gives 4, and bottom below becomes min(20, 48) = 20.
            int height = (rowOffset + (decoder.getStripHeight() * 8) > active ?
                    active - rowOffset :
                    decoder.getStripHeight());

            if (startNewArea) {
                int top = rowOffset;
                int bottom = MathUtils.min(region.getHeight(), rowOffset + height * 8);
                int sampleStride = decoder.getContext().getHorizontalBlocks() * 8;
                int startRowIndex = rowOffset * sampleStride;
                // rowIndex starts at the first padding column of the stripe's first row, and
                // rowIndexMax at that row's last real column, both rebased by sampleOffset.
                // region.getRight() serves as the width here.
                int rowIndex = startRowIndex - sampleOffset + region.getRight();
                int rowIndexMax = startRowIndex + region.getRight() - 1 - sampleOffset; // max index for horizontal replication
                int channelCount = pixelFormat.getChannelsCount();
                short[][] coeff = decoder.getCoefficients();

                // replicate the last element of each row up to the right border
                for (int y = top; y < bottom; y++) {
                    // For example, width 30 with stride 32 makes columns 30 and 31 copies of
                    // column 29.
                    for (int x = region.getRight(); x < sampleStride; x++) {
                        for (int c = 0; c < channelCount; c++) {
                            coeff[c][rowIndex] = coeff[c][rowIndexMax];
                        }
                        rowIndex++;
                    }
                    // Steps over the next row's real columns to reach its padding columns.
                    rowIndex += region.getRight();
                    rowIndexMax += sampleStride;
                }

                // last row filling here - replicate last line to the bottom on remaining samples
                this.rowOffset += MathUtils.min(region.getHeight(), height * 8);
                // On the last stripe, rows from the region's bottom up to verticalBlocks*8 are
                // filled with copies of the last real row. For example, height 20 with 3 vertical
                // blocks fills rows 20 to 23 from row 19.
                if (pixelIndex == region.getWidth() * region.getHeight()) {
                    int y = (region.getBottom() - 1) * 8 * decoder.getContext().getHorizontalBlocks() - sampleOffset;
                    int srcShift = 8 * decoder.getContext().getHorizontalBlocks();
                    int bottom2 = region.getBottom() * srcShift - sampleOffset;
                    int maxAvail = decoder.getContext().getVerticalBlocks() * 8;
                    short[][] coeff2 = decoder.getCoefficients();
                    for (int i = region.getBottom(); i < maxAvail; i++) {
                        for (int c = 0; c < channelCount; c++) {
                            System.arraycopy(coeff2[c], y, coeff2[c], bottom2, srcShift);
                        }
                        bottom2 += srcShift;
                    }
                }
            } else {
                this.rowOffset += MathUtils.min(region.getHeight(), height * 8);
            }

            applyTables();

            // Once set, further flushes in this pass do nothing. The extra-pass loop resets it to
            // false.
            finished = pixelIndex == region.getWidth() * region.getHeight();
        }
    }

    /**
     * Runs the pass-specific steps in this order: optimize in Lossless, install the optimized
     * tables once, write the tables and frame header once in Progressive, then encode the blocks.
     */
    private void applyTables() {
        // The Lossless pass only produces optimized quantization tables and encodes no blocks.
        if ((passMode == JpegCompressionMode.Lossless) && (decoder.getContext().getOptions().getRdOptSettings() != null)) {
            // apply rate distortion optimization
            quantTable = decoder.optimizeCoefficients();
        }

        if ((decoder.getContext().getOptions().getRdOptSettings() != null)
                && (passMode != JpegCompressionMode.Lossless)
                && !rdOptApplied) {
            HuffmanTableMap map = decoder.getContext().getTableMap();
            if (quantTable != null) {
                // The optimized tables replace all existing ones, with one table per component
                // built by createScaled from that component's quantized bytes.
                map.clear();
                for (byte t = 0; (t & 0xFF) < quantTable.getComponentCount(); t++) {
                    QuantizationTable newTable = QuantizationTable.createScaled(t, quantTable.getQuantizedBytes(t), 50, true);
                    map.put(t, newTable.copy());
                }
            }

            rdOptApplied = true;
        }

        // The first Progressive flush writes the quantization tables and then the frame header.
        // tablesWritten stops later flushes and passes from writing them again.
        if ((passMode == JpegCompressionMode.Progressive) && !tablesWritten) {
            Iterator tableEnumerator = decoder.getContext().getTableMap().values().iterator();


            try {
                while (tableEnumerator.hasNext()) {
                    QuantizationTable t = (QuantizationTable) tableEnumerator.next();
                    // Each table is written in its own call.
                    QuantizationTable.writeTables(writer, new QuantizationTable[] { t });
                }
            } finally {
                // The iterator is disposed only if it implements IDisposable.
                if(ValueConverter.isDisposable(tableEnumerator, IDisposable.class)) {
                    ((IDisposable)tableEnumerator).dispose();
                }
            }

            FrameHeader.writeFrame(writer, decoder.getContext().getFrameData());
            tablesWritten = true;
        }

        // Blocks are encoded in every pass except Lossless.
        if (passMode != JpegCompressionMode.Lossless) {
            decoder.processBlocks();
        }
    }
}
