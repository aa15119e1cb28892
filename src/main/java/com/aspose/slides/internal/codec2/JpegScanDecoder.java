/*
 * Collects interleaved pixel samples into the per-channel planes of a JpegScan. Each time a band
 * of block rows is complete, it pads the band's edges and writes scan output to a byte sink.
 * processBlock fills the planes and calls decodeRegion per band, and decodeRegion calls
 * updateHuffmanTables. That method rebuilds the frame's tables from pendingMarkers, writes them
 * and the frame data once in mode 1, and writes the scan in modes 0 and 1. When one call delivers
 * the whole region, the planes are re-encoded in further scans as advanceScanMode steps the mode.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.jpeg2.JpegScan;
import com.aspose.slides.internal.jpeg4.JpegEncoderOptions;
import com.aspose.slides.internal.quantization.QuantizationTables;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

public class JpegScanDecoder implements BlockProcessor {

    static {
        // Registers a factory that creates empty QuantTable instances for the QuantTable type.
        com.aspose.slides.internal.runtime.TypeChecks.registerFactory(
                QuantTable.class, new com.aspose.slides.internal.runtime.InstanceFactory() {
                    public QuantTable createQuantTable() {
                        return new QuantTable();
                    }

                    @Override
                    public Object createInstance() {
                        return createQuantTable();
                    }
                });
    }

    private final ByteSink output;

    /**
     * Number of samples in flushed bands; plane indices subtract it so each new band starts again
     * near index zero.
     */
    private int xOffset = 0;

    /**
     * First pixel row of the band not yet flushed by decodeRegion.
     */
    private int yOffset = 0;

    private IntRectangle region = new IntRectangle();

    /**
     * Pixels stored so far across calls; the region is complete when this equals width times
     * height.
     */
    private int blocksDone;

    private boolean regionDone = false;
    /**
     * Set once the frame's tables have been rebuilt for the current scan, and cleared for each
     * re-encoding pass.
     */
    private boolean dcTablesBuilt = false;
    /**
     * Never cleared in this class, so the tables and frame data are written at most once per
     * instance.
     */
    private boolean acTablesBuilt = false;
    private int scanMode = 0;
    /**
     * Tables carried between scans: replaced from the scan in mode 2 and used to rebuild the
     * frame's tables in other modes.
     */
    private QuantizationTables pendingMarkers;

    private JpegEncoderOptions huffmanTables;

    private JpegScan scan;
    private final PixelFormat2 frame;

    public JpegScanDecoder(ByteSink sink, JpegEncoderOptions tables, IntRectangle regionValue, PixelFormat2 frameValue, com.aspose.slides.internal.jpeg2.JpegScan scanValue, int scanModeValue, QuantizationTables quantTables) {
        this.output = sink;
        this.huffmanTables = tables;
        this.frame = frameValue;
        this.blocksDone = 0;
        regionValue.copyTo(this.region);
        this.scanMode = scanModeValue;
        this.pendingMarkers = quantTables;
        if (this.huffmanTables == null) {
            this.huffmanTables = new JpegEncoderOptions();
        }

        this.scan = scanValue;
    }

    public final QuantizationTables getPendingMarkers() {
        // Returns a deep copy, or null when none is held.
        return this.pendingMarkers != null ? this.pendingMarkers.deepCopy() : null;
    }

    public final int getScanMode() {
        return this.scanMode;
    }

    // Stores the samples of the area and writes each completed band of block rows to the output.
    @Override
    public final void processBlock(IntRectangle area, byte[] data, IntPoint2 offset,
                                   IntPoint2 stride) {
        // Total pixels in the region; reaching this count flushes the last, possibly shorter,
        // band.
        int length = this.region.getWidth() * this.region.getHeight();
        // Number of samples in one band of block rows.
        int period = (this.region.getWidth() * this.scan.getBlocksPerRow() * 8);
        // Length of one plane row, eight samples per unit of sampling factor; with factor 2 a row
        // holds 16 samples.
        int stride1 = (this.scan.getFrame().getSamplingFactor() * 8);
        int dataOffset = 0;
        int index = 0 + area.getTop() * stride1;
        short[][] coeffs = this.scan.getCoefficients();
        int[] bits = this.frame.getChannelBits();
        int channelCount = this.frame.getChannelCount();
        int counter = 0;
        int processed = this.blocksDone;

        for (int y = area.getTop(); y < area.getBottom(); y++) {
            for (int x = area.getLeft(); x < area.getRight(); x++) {
                int baseIndex = index + x - this.xOffset;
                for (int c = 0; c < channelCount; c++) {
                    // 8-bit samples are stored unchanged and 12-bit ones receive the byte times
                    // 16, so 0x80 becomes 0x800; other depths are rejected.
                    if (bits[c] == 8) {
                        coeffs[c][baseIndex] = (short) (data[dataOffset++] & 0xff);
                    } else {
                        if (bits[c] == 12) {
                            coeffs[c][baseIndex] = (short) ((data[dataOffset++] & 0xff) << 4);
                        } else {
                            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
                        }
                    }
                }

                processed++;
                // A band ends every period pixels or at the region's last pixel.
                if (processed % period == 0 || processed == length) {
                    this.blocksDone = processed;
                    this.decodeRegion(true);
                    counter++;

                    // Moves the plane origin past the flushed band. With sampling factor 2 and one
                    // block per row this is 2 × 1 × 64 = 128, so row 8 of an area starting at row
                    // 0 maps to index 0 again.
                    this.xOffset += this.scan.getFrame().getSamplingFactor() * this.scan.getBlocksPerRow() * 64;
                }
            }
            index += stride1;
        }

        this.blocksDone = processed;
        // Re-encoding happens only when this call covered the whole region with at most one
        // flushed band.
        if (counter < 2 && IntRectangle.areEqual(area, this.region)) {
            // Copies only the outer array; the new scan gets the same plane arrays.
            short[][] coeffsCopy = new short[this.scan.getCoefficients().length][];
            for (int i = 0; i < coeffsCopy.length; i++) {
                coeffsCopy[i] = this.scan.getCoefficients()[i];
            }

            List markers = null;
            boolean startOver = this.advanceScanMode();

            if (this.scanMode == 1) {
                markers = this.scan.getMarkers();
            }

            JpegEncoderOptions opts = this.scan.getOptions();
            ByteSink sink = this.scan.getFrame().getState().getSink();
            // Options and sink are read before disposal, because every new scan is built from
            // them.
            this.scan.dispose();
            this.scan = null;

            // Each pass builds a scan on the stored planes, marks every pixel as present and
            // writes it through decodeRegion without padding. A start in mode 2 gives at most two
            // passes, mode 0 then mode 1, while a start in mode 0 gives one.
            while (startOver) {
                this.blocksDone = 0;
                this.xOffset = 0;
                this.yOffset = 0;
                this.dcTablesBuilt = false;

                this.scan = new JpegScan(area.copy(), opts, sink, this.frame, this.scanMode, markers);
                try {

                    this.scan.setCoefficients(coeffsCopy);
                    this.blocksDone = area.getWidth() * area.getHeight();
                    this.regionDone = false;
                    this.decodeRegion(false);
                    this.xOffset = (this.scan.getFrame().getSamplingFactor() * this.scan.getBlocksPerRow() * 64);

                    startOver = this.advanceScanMode();

                    if (this.scanMode == 1) {
                        markers = this.scan.getMarkers();
                    }

                    if (startOver) {
                        coeffsCopy = new short[this.scan.getCoefficients().length][];
                        for (int i = 0; i < coeffsCopy.length; i++) {
                            coeffsCopy[i] = this.scan.getCoefficients()[i];
                        }
                    }
                } finally {
                    // Disposes the scan even when a pass throws.
                    if (this.scan != null) {
                        this.scan.dispose();
                    }
                }

                this.scan = null;
            }
        }
    }

    private boolean advanceScanMode() {
        // Mode 2 becomes 0 when JpegScan.isFinalScan accepts the options and 1 otherwise, and mode
        // 0 becomes 1. Only mode 1 returns false, which ends re-encoding.
        if (this.scanMode == 2) {
            this.scanMode = JpegScan.isFinalScan(this.scan.getOptions()) ? 0 : 1;
        } else {
            if (this.scanMode == 0) {
                this.scanMode = 1;
            } else {
                if (this.scanMode == 1) {
                    return false;
                }
            }
        }

        return true;
    }

    public final void decodeRegion(boolean skipBlocks) {

        if (this.regionDone) {
            return;
        }

        int regionHeight = this.region.getHeight();

        // Number of block rows in this band.
        int rows = this.yOffset + this.scan.getBlocksPerRow() * 8 > regionHeight ? regionHeight - this.yOffset : this.scan.getBlocksPerRow();

        // Only processBlock asks for padding; re-encoding passes reuse planes filled on the first
        // pass.
        if (skipBlocks) {
            // Fills the columns past the right edge with the last column.
            int yLimit = MathHelper.min(this.region.getHeight(), this.yOffset + rows * 8);
            int trgRowIndex = this.yOffset;

            int srcRowLen = this.scan.getFrame().getSamplingFactor() * 8;
            // The target starts at the first column past the right edge and the source at the last
            // column, both relative to the band. With right edge 13 and 16-sample rows, columns 13
            // to 15 copy column 12.
            int trgInn = trgRowIndex * srcRowLen - this.xOffset + this.region.getRight();
            int srcInn = trgRowIndex * srcRowLen + this.region.getRight() - 1 - this.xOffset;

            int channelCount = this.frame.getChannelCount();
            short[][] samples = this.scan.getCoefficients();
            for (int yy = trgRowIndex; yy < yLimit; yy++) {
                for (int xx = this.region.getRight(); xx < srcRowLen; xx++) {
                    for (int c = 0; c < channelCount; c++) {
                        samples[c][trgInn] = samples[c][srcInn];
                    }
                    trgInn++;
                }
                trgInn += this.region.getRight();
                srcInn += srcRowLen;
            }

            this.yOffset += MathHelper.min(this.region.getHeight(), rows * 8);

            // After the last pixel, each row up to the frame's block rows times eight copies the
            // last image row, because the source index never moves.
            if (this.blocksDone == this.region.getWidth() * this.region.getHeight()) {
                // Repeats the last row down to the full block height.
                int si = (this.region.getBottom() - 1) * 8 * this.scan.getFrame().getSamplingFactor() - this.xOffset;
                int rowLen = 8 * this.scan.getFrame().getSamplingFactor();
                int ti = this.region.getBottom() * rowLen - this.xOffset;
                int limit = this.scan.getFrame().getBlockRows() * 8;
                for (int y = this.region.getBottom(); y < limit; y++) {
                    for (int c = 0; c < channelCount; c++) {
                        System.arraycopy(this.scan.getCoefficients()[c], si, this.scan.getCoefficients()[c], ti, rowLen);
                    }
                    ti += rowLen;
                }
            }
        } else {
            this.yOffset += MathHelper.min(this.region.getHeight(), rows * 8);
        }

        this.updateHuffmanTables();
        // Completion is judged by pixel count, so a pass that preset blocksDone to the full area
        // finishes in one call.
        this.regionDone = this.blocksDone == this.region.getWidth() * this.region.getHeight();
    }

    private void updateHuffmanTables() {

        // In mode 2 the scan's quantization tables are kept for later scans.
        if (this.scanMode == 2 && this.scan.getFrame().getHuffman().getTable() != null) {
            this.pendingMarkers = this.scan.getQuantTables();
        }

        // Rebuilds the frame's table dictionary once per scan, with one duplicate per component of
        // pendingMarkers keyed by component index; without pendingMarkers the existing tables
        // stay.
        if (this.scan.getFrame().getHuffman().getTable() != null && this.scanMode != 2 && !(this.dcTablesBuilt)) {
            Dictionary<Byte, QuantTable> tables = this.scan.getFrame().getTables();

            if (this.pendingMarkers != null) {
                tables.clear();
                for (byte i = 0; (i & 0xff) < this.pendingMarkers.getComponentCount(); i++) {
                    QuantTable table = QuantTable.createTable(i, this.pendingMarkers.getQuantTable(i), 50, true);
                    tables.set_Item(i, table.duplicate());
                }
            }

            this.dcTablesBuilt = true;
        }

        // Every frame table is written with its own writeTables call, followed by the frame's raw
        // data.
        if (this.scanMode == 1 && !(this.acTablesBuilt)) {
            {
                Iterator<QuantTable> enumerator = this.scan.getFrame().getTables().getValues().iterator();
                try {
                    while (enumerator.hasNext()) {
                        QuantTable table = enumerator.next();
                        QuantTable.writeTables(this.output, new QuantTable[]{table});
                    }
                } finally {
                    if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(enumerator, IDisposable.class)) {
                        ((IDisposable) (enumerator)).dispose();
                    }
                }
            }

            ScanHelper.writeScanData(this.output, this.scan.getFrame().getRawData());
            this.acTablesBuilt = true;
        }

        // Mode 2 produces no scan output here; only its tables are kept.
        if (this.scanMode != 2) {
            this.scan.writeTo(this.output);
        }
    }
}
