/*
 * Encodes one frame of pixels into a lossy, block-based bitstream and writes it to a stream as
 * tagged chunks. encodeFrame validates the size and builds a FrameBuffer. setupEncoding then
 * allocates per-macroblock state and default headers, and SegmentAnalyzer runs on them.
 * encodeTokenPartitions runs rate control passes through encodePass and codes residuals into the
 * partition BoolEncoders. FrameEncoder produces the payload that follows the alpha chunk tag, and
 * writeFile emits every chunk. All of this state lives in fields shared between the steps, so they
 * must run in that order: setup, analysis, rate control, token coding, header and file writing.
 */
package com.aspose.imaging.internal.lossy;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.coreexceptions.CompressorException;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.codec3.FrameHeader;
import com.aspose.imaging.internal.codec3.Macroblock;
import com.aspose.imaging.internal.codec3.MacroblockBuffer;
import com.aspose.imaging.internal.codec3.SegmentHeader;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.collections.IndexedCollections;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.diagnostics.Debug;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.mathutils.ArrayHelper;
import com.aspose.imaging.internal.webp.WebPOptions2;
import com.aspose.imaging.internal.webpcodec.ByteConverter;
import com.aspose.imaging.internal.webpframe.FrameBuffer;
import com.aspose.imaging.internal.webpframe.FrameBufferFactory;
import com.aspose.imaging.internal.webpframe.LookupTables;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

import java.util.Arrays;

public class LossyEncoder extends DisposableObject {

    /**
     * Threshold on the absolute quantizer step of the RateController; encodeRateControl stops
     * passing once the step is at or below it.
     */
    public static final double TARGET_RATIO = 0.4;
    public static final int DEFAULT_DPI = 96;
    /**
     * Upper bound for the value returned by encodePass; while sizeBudget is positive, a larger
     * value halves the budget and repeats the pass.
     */
    public static final long MAX_BYTES_LIMIT = 0x3FC00000L;
    /**
     * estimateHeaderBits turns per-macroblock skip flags on only when the computed skip
     * probability is below this value.
     */
    public static final int PROB_LIMIT = 250;
    /**
     * Largest width or height that encodeFrame accepts.
     */
    public static final int MAX_DIMENSION = 16383;
    /**
     * Source of buffers for the frame and for macroblock storage; its memory-limited flag makes
     * allocateMacroblocks choose a MacroblockBuffer over a plain array.
     */
    private final BufferFactory options;
    /**
     * Filled by FrameEncoder.encode together with chunkSize; writeExtendedHeader writes it after
     * the alpha tag, adding one pad byte when chunkSize is odd.
     */
    private byte[] encodedData;
    private long chunkSize;
    /**
     * Quantizer of segment 0, written as the 7-bit base value in writeQuantDeltas and copied into
     * the segment slots that are not in use.
     */
    private int baseQuant;
    /**
     * First partition; writeHeader creates a new one each time, and writeFile reads its size and
     * buffer.
     */
    private BoolEncoder bitWriter;
    private final WebPOptions2 params;
    /**
     * True when a target size or a target PSNR is set. In encodeRateControl it disables the
     * reduced single pass and selects strength 1, and it is the only case in which the quantizer
     * is re-searched between passes.
     */
    private boolean needsAlpha;
    /**
     * These five deltas are set in applyQuantizers, written in writeQuantDeltas in a fixed order,
     * and added to the segment quantizer in setSegmentCoefs.
     */
    private int y2AcDelta;
    private int yDcDelta;
    private int uvDcDelta;
    private int uvAcDelta;
    private int y2DcDelta;
    /**
     * Taken from image.hasAlpha(); when false, writeExtendedHeader writes nothing.
     */
    private boolean extendedHeader;
    private int height;
    /**
     * 0 for a simple filter, 1 for the other filter, and 2 when neither a filter strength nor auto
     * filtering is set; writeFrameInfo shifts it left by one into the first header bytes.
     */
    private int modeIndex;
    /**
     * Set from the method in loadParams (0 to 3) and passed as the segment argument to decimate in
     * encodeTokenPartitions.
     */
    private int filterStrength;
    private SegmentHeader segmentHeader;
    private Stream output;
    /**
     * encodeFrame runs encodeTokenPartitions only while this is false.
     */
    private boolean initialized;
    private int width;
    /**
     * loadParams overwrites this with the method option. It then drives filterStrength, the
     * single-pass mode in encodeRateControl and whether setSegmentCoefs applies the tlambda scale.
     */
    private int quality;
    /**
     * Divided by 255 and used as the ratio in computeAdjustedGamma when sharp YUV is enabled.
     */
    private int alphaLevel;
    /**
     * Shifts the delta level in applyQuantizers: it is zero at 64, and each step of 7 moves it by
     * one.
     */
    private int contrast;
    private CoefStats coefStats;
    private FrameBuffer image;
    private FrameHeader frameHeader;
    /**
     * Frame width in 16-pixel macroblocks, rounded up; for example, width 100 gives 7.
     */
    private int mbWidth;
    private int mbHeight;
    /**
     * Row stride of predBuffer: four 4x4 modes per macroblock plus one border entry, so 7
     * macroblocks give 29.
     */
    private int stride;
    /**
     * Computed as 1 << partitions. writeHeader encodes 2, 4 and 8 as 1, 2 and 3 and anything else
     * as 0; the partitions array has 8 slots.
     */
    private int partitionCount;
    /**
     * Holds (mbWidth + 1) * mbHeight entries, but the per-frame loops visit only the first mbWidth
     * * mbHeight of them.
     */
    private IndexedCollection<Macroblock> macroblocks;
    /**
     * One byte per 4x4 prediction mode, stride entries per row over 1 + 4 * mbHeight rows;
     * encodeMacroblocks reads the neighbours above and to the left from it.
     */
    private byte[] predBuffer;
    private long[] blockSizes;
    /**
     * Sized for two rows and one row of 16 * mbWidth bytes respectively.
     */
    private byte[] topBuffer;
    private byte[] leftBuffer;
    /**
     * Allocated only when auto filtering is on: 4 rows of 64 values.
     */
    private double[][] weights;
    private IntPoint rateState;
    /**
     * Derived in loadParams as 65536 * (100 - partitionLimit)^2 / 10000, so a limit of 0 gives
     * 65536 and a limit of 50 gives 16384; encodeRateControl halves it on each oversized pass.
     */
    private int sizeBudget;
    /**
     * Per-segment record of quantizer, filter strength, alpha, beta, quant matrices and lambdas,
     * always with 4 slots.
     */
    private Vector2[] segmentInfos;
    /**
     * Returns the array field itself, so callers that fill or finish its entries change the
     * encoder's own partitions.
     */
    public final BoolEncoder[] getPartitions() { return partitions; }
    private BoolEncoder[] partitions;
    /**
     * Set to zero in setupEncoding; encodeRateControl returns it.
     */
    private int totalSize;

    /**
     * Builds the working options from the quality, then setOutput stores the stream, passing
     * params as its own source.
     */
    public LossyEncoder(Stream output, float quality, BufferFactory options) {
        this.options = options;
        this.params = new WebPOptions2(0);
        this.params.setQuality(quality);
        setOutput(output, this.params);
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int value) {
        quality = value;
    }

    public int getAlphaLevel() {
        return alphaLevel;
    }

    public void setAlphaLevel(int value) {
        alphaLevel = value;
    }

    public void setContrast(int value) {
        contrast = value;
    }

    public CoefStats getCoefStats() {
        return coefStats;
    }

    public FrameBuffer getImage() {
        return image;
    }

    public FrameHeader getFrameHeader() {
        return frameHeader;
    }

    public int getMbWidth() {
        return mbWidth;
    }

    public int getMbHeight() {
        return mbHeight;
    }

    public int getStride() {
        return stride;
    }

    public int getPartitionCount() {
        return partitionCount;
    }

    public IndexedCollection<Macroblock> getMacroblocks() {
        return macroblocks;
    }

    public final byte[] getPredBuffer() {
        return predBuffer;
    }

    public long[] getBlockSizes() {
        return blockSizes;
    }

    public byte[] getTopBuffer() {
        return topBuffer;
    }

    public byte[] getLeftBuffer() {
        return leftBuffer;
    }

    public double[][] getWeights() {
        return weights;
    }

    public IntPoint getRateState() {
        return rateState;
    }

    public int getSizeBudget() {
        return sizeBudget;
    }

    public int getPassCount() {
        return params.getFilterStrength();
    }

    public Vector2[] getSegmentInfos() {
        return segmentInfos;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int value) {
        totalSize = value;
    }

    /**
     * @param source   Image to encode.
     * @param width  Its dimension.
     * @param height Its dimension.
     */
    public final void encodeFrame(IntSequence source, int width, int height, boolean scheduleDWord) {
        // Options are validated before any size check or allocation.
        params.validate();
        // Zero, negative, or above 16383 in either direction is rejected.
        if (width <= 0 || height <= 0 || height > MAX_DIMENSION || width > MAX_DIMENSION) {
            throw new CompressorException("Dimension error.");
        }

        this.width = width;
        this.height = height;

        // Lossless mode stops after storing the dimensions, and nothing is written.
        if (params.isLossless()) {
            return;
        }

        // With bit 4 of the preprocessing flags set, only the frame buffer is built (alpha scale
        // 0), and this method writes nothing further.
        if ((params.getPreprocessing() & 4) != 0) {
            this.image = FrameBufferFactory.create(source, width, height, 0F, options);
        } else {
            float alphaScale = 0F;
            // With bit 2 set, the scale is 1 - 0.5 * (quality/100)^4; quality 80 gives 1 - 0.5 *
            // 0.4096 = 0.7952, quality 100 gives 0.5, and quality 0 gives 1.
            if ((params.getPreprocessing() & 2) != 0) {
                float level = (float)(params.getQuality() / 100.0);
                float levelSquared = level * level;
                alphaScale = 1F + -0.5F * levelSquared * levelSquared;
            }
            this.image = FrameBufferFactory.create(source, width, height, alphaScale, options);
            this.extendedHeader = this.image.hasAlpha();
            setupEncoding();

            // Runs after setupEncoding because it receives the segment header and this encoder,
            // whose macroblock storage and segment records must already exist.
            SegmentAnalyzer.analyze(params, this.segmentHeader, this);
            if (!this.initialized) {
                this.encodeTokenPartitions();
            }
            // The single-element arrays act as out parameters for the chunk size and data that
            // writeExtendedHeader later writes.
            FrameEncoder encoder = new FrameEncoder(params, this.image, this.options);
            // storing a scalar value in an array in order for it to be passed by reference
            long[] tmp = {this.chunkSize};
            byte[][] chunks = {new byte[0]};
            encoder.encode(this.extendedHeader, tmp, chunks);
            this.chunkSize = tmp[0];
            this.encodedData = chunks[0];

            // The last step: it needs the finished token partitions and the chunk data from the
            // lines above.
            writeFile(scheduleDWord);
        }
    }

    public final void encodeFrameDefault(IntSequence source, int width, int height) {
        encodeFrame(source, width, height, true);
    }

    /**
     * Caps a segment value by filter sharpness: sharpness 1 to 4 halves it, above 4 quarters it,
     * and the result is capped at 9 - sharpness, with a floor of 1. For example, segment 20 with
     * sharpness 3 gives 10, then 6; with sharpness 0 it stays 20.
     */
    public int computeSegmentLimit(int segment) {
        int sharpness = params.getFilterSharpness();
        int maxLevel = segment;
        if (sharpness > 0) {
            if (sharpness > 4) {
                maxLevel = segment >> 2;
            } else {
                maxLevel = segment >> 1;
            }

            if (maxLevel > 9 - sharpness) {
                maxLevel = 9 - sharpness;
            }
        }
        if (maxLevel < 1) {
            maxLevel = 1;
        }

        return maxLevel;
    }

    @Override
    protected void releaseManagedResources() {
        // Only a collection that implements IDisposable, such as a buffered one, is disposed; a
        // wrapped plain array is left to the garbage collector.
        IDisposable disposableOptions = ValueConverter.tryCast(macroblocks, IDisposable.class);
        if (disposableOptions != null) {
            disposableOptions.dispose();
        }

        super.releaseManagedResources();
    }

    /**
     * Bit cost of coding nonZeros ones and the remaining zeros, all with the same probability.
     */
    private static int computeBlockBitCost(int nonZeros, int total, byte prob) {
        return nonZeros * ByteConverter.lookupTable(true, prob) + (total - nonZeros) * ByteConverter.lookupTable(false, prob);
    }

    /**
     * Probability of the entries not counted in nonFull, scaled to 255; 10 of 40 gives 30 * 255 /
     * 40 = 191, and an empty total gives 255.
     */
    private static int computeFillRatio(long nonFull, long total) {
        return (int)(total != 0 ? (total - nonFull) * 255 / total : 255);
    }

    /**
     * Computes the probability of a zero.
     *
     * @param nonZeros Number of non-zero values.
     * @param total    Total number of values (zero or not).
     * @return The probability in [0..255] range.
     */
    private static int computeInverseRatio(int nonZeros, int total) {
        Debug.assertTrue(nonZeros <= total, "nb <= total");
        // For example, 3 non-zeros out of 12 gives 255 - 765 / 12 = 255 - 63 = 192. Zero non-zeros
        // returns 255 before any division, which also covers a total of 0.
        return nonZeros != 0 ? 255 - nonZeros * 255 / total : 255;
    }

    /**
     * Rebuilds the level-cost tables from the current probabilities, but only when computeCoefCost
     * marked them dirty; it clears the flag, so repeated calls are cheap.
     */
    private static void buildCoefTables(CoefStats table) {
        if (!table.isDirty()) {
            return;
        }
        for (int type = 0; type < 4; ++type) {
            for (int i = 0; i < 8; ++i) {
                for (int c = 0; c < 3; ++c) {
                    byte[] p = table.getCoeffs()[type][i][c];
                    int[] stats = table.getLevelCost()[type][i][c];
                    // Context 0 skips the cost of the first tree bit, and stats[0] holds the cost
                    // of a zero level.
                    int stats0 = (c !=0 ) ? ByteConverter.lookupTable(true, p[0]) : 0;
                    int stats1 = stats0 + ByteConverter.lookupTable(true, p[1]);
                    stats[0] = (short)((stats0 + ByteConverter.lookupTable(false, p[1])) & 0xffff);
                    // Levels 1 to 67 share the prefix cost stats1 plus the tree cost from
                    // computeBlockCost; each value is cut to 16 bits.
                    for (int v = 1; v <= 67; v++) {
                        stats[v] = (short)((stats1 + computeBlockCost(v, p)) & 0xffff);
                    }
                }
            }
            int[][][][] dst = table.getRemappedCosts();
            // Copies per band into per position: each of the 16 coefficient positions points at
            // the band row that BANDS gives for it.
            for (int n = 0; n < 16; ++n) {
                for (int c = 0; c < 3; ++c) {
                    dst[type][n][c] = table.getLevelCost()[type][LookupTables.BANDS[n] & 0xFF][c];
                }
            }
        }
        table.setDirty(false);
    }

    /**
     * Writes the per-macroblock mode header into the first partition: the segment id when the map
     * is updated, the skip flag when skip probabilities are in use, a type bit with probability
     * 145, and then either one 16x16 mode or sixteen 4x4 modes, followed by the chroma mode.
     */
    private void encodeMacroblocks() {
        MacroblockCursor cursor = new MacroblockCursor(this);
        do {
            Macroblock mbData = macroblocks.get(cursor.getMacroblockIndex());
            int mbIdx = cursor.getPredIndex();
            if (this.segmentHeader.isUpdateMap()) {
                bitWriter.putSegment(mbData.getSegment() & 0xFF, coefStats.getSegmentProbas());
            }

            if (coefStats.isUseSkipProba()) {
                bitWriter.putBit(mbData.isSkip(), coefStats.getSkipProba() & 0xFF);
            }

            if (bitWriter.putBit(mbData.getType() != 0, 145)) {
                bitWriter.putI16Mode(getPredBuffer()[mbIdx] & 0xFF);
            } else { // i4x4
                // topp starts one predBuffer row above the block, and the left neighbour is read
                // from the column before it, so the first row and column use the border entries.
                int topp = mbIdx - stride;
                for (int y = 0; y < 4; ++y) {
                    int left = getPredBuffer()[mbIdx - 1] & 0xFF;
                    for (int x = 0; x < 4; ++x) {
                        int top = getPredBuffer()[topp + x] & 0xFF;
                        byte[] probas = LookupTables.MODES_PROBA[top][left];
                        // Each 4x4 mode is coded with probabilities chosen by its top and left
                        // neighbours; the returned mode becomes the left context for the next
                        // sub-block.
                        left = bitWriter.putI4Mode(getPredBuffer()[mbIdx + x] & 0xFF, probas);
                    }
                    // After each row of four, the row just coded becomes the top context.
                    topp = mbIdx;
                    mbIdx += stride;
                }
            }
            bitWriter.putUvMode(mbData.getUvMode());
        } while (cursor.next());
    }

    private void writePartitionSizes() {
        // 21 bytes hold 3-byte sizes for up to 7 partitions; the last partition's size is never
        // written.
        byte[] buf = new byte[21];
        int p;
        BoolEncoder[] partitions = getPartitions();
        for (p = 0; p < partitionCount - 1; ++p) {
            long partSize = partitions[p].getSize();
            // A size must fit in 24 bits; 2^24 or more throws.
            if (partSize >= (1<<24)) {
                throw new CompressorException("Encode error! Partition overflow");
            }
            // Little-endian: a size of 70000 (0x011170) becomes the bytes 0x70, 0x11, 0x01.
            buf[3*p+0] = (byte)((partSize >> 0) & 0xff);
            buf[3*p+1] = (byte)((partSize >> 8) & 0xff);
            buf[3*p+2] = (byte)((partSize >> 16) & 0xff);
        }
        this.output.write(buf, 0, 3 * p);
    }

    /**
     * Creates the partition encoders, runs rate control so quantizers and probabilities are final,
     * and then codes every macroblock into the partitions.
     */
    private void encodeTokenPartitions() {
        final IInterruptMonitor monitor = InterruptMonitor.getThreadLocalInstance();
        initPartitions();
        encodeRateControl();

        final int extraSize = 20;
        MacroblockCursor cursor = new MacroblockCursor(this, 8);
        HexWriter hexWriter = new HexWriter(cursor);
        ModeSearch modeSearch = new ModeSearch(cursor);
        hexWriter.init();
        do {
            // The thread's interrupt monitor is checked once per macroblock, and the encode aborts
            // with an exception.
            if (monitor.isInterrupted()) {
                throw new OperationInterruptedException("The operation has been interrupted.");
            }
            EncodeState encodeInfo = new EncodeState();
            // When skip probabilities are off, skip is true and residuals are always coded.
            boolean skip = !coefStats.isUseSkipProba();
            int segment = filterStrength;
            boolean bestSegmentDiffers;
            EncodeState[] encodeInfos = new EncodeState[1];
            cursor.importBlock(null);
            encodeInfos[0] = encodeInfo;
            bestSegmentDiffers = modeSearch.decimate(encodeInfos, segment);
            encodeInfo = encodeInfos[0];
            // Code the residuals unless the block is skipped and the skip probability is in use
            if (!bestSegmentDiffers || skip) {
                BlockEncoder.codeResiduals(encodeInfo, cursor);
            } else {
                cursor.resetAfterSkip();
            }
            // Statistics are stored before exportBlock and saveBoundary, while the cursor still
            // refers to the current macroblock.
            hexWriter.storeStats();
            cursor.exportBlock(params.isTrellis());
            cursor.progress(extraSize);

            cursor.saveBoundary();
        } while (cursor.next());
        // Finish the partitions and adjust the filter strength.
        finishPartitions(hexWriter, true);
    }

    /**
     * Returns a header cost starting at 256 and sets the skip probability as a side effect. For
     * example, 20 skipped of 100 macroblocks gives 80 * 255 / 100 = 204, which is below 250, so
     * skip flags are enabled and their cost plus 8 * 256 for the probability byte are added. With
     * 1 skipped the value is 252, so skip flags are off.
     */
    private int estimateHeaderBits() {
        int cost = 256;
        int totalMB = this.mbWidth * this.mbHeight;
        CoefStats stats = this.coefStats;
        int nb = stats.getNbSkip();
        stats.setSkipProba((byte)computeFillRatio(nb, totalMB));
        stats.setUseSkipProba((stats.getSkipProba() & 0xFF) < PROB_LIMIT);
        if (stats.isUseSkipProba()) {
            cost += nb * ByteConverter.lookupTable(true, stats.getSkipProba()) + (totalMB - nb) * ByteConverter.lookupTable(false, stats.getSkipProba());
            cost += 8 * 256;
        }
        return cost;
    }

    /**
     * For each of the 4*8*3*11 probabilities, compares keeping the default with sending the best
     * value from the counts. The chosen value goes into getCoeffs, and the cost of the flags and
     * sent bytes is returned. dirty is set only when a sent value differs from the default.
     */
    private static int computeCoefCost(CoefStats stats) {
        boolean dirty = false;
        int size = 0;
        for (int t = 0; t < 4; ++t) {
            for (int b = 0; b < 8; ++b) {
                for (int c = 0; c < 3; ++c) {
                    for (int p = 0; p < 11; ++p) {
                        long pair = stats.getStats()[t][b][c][p];
                        // Each count packs the first count into the low 16 bits and the total into
                        // the next 16.
                        long nonFull = pair & 0xffff;
                        long total = (pair >> 16) & 0xffff;
                        int prob = LookupTables.COEFFS_UPDATE_PROBA[t][b][c][p] & 0xFF;
                        int newProb = LookupTables.COEFFS_PROBA[t][b][c][p] & 0xFF;
                        int bestProb = computeInverseRatio((int)nonFull, (int)total);

                        int costOld = computeBlockBitCost((int)nonFull, (int)total, (byte)newProb);
                        costOld += ByteConverter.lookupTable(false, (byte) prob);

                        int costNew = computeBlockBitCost((int)nonFull, (int)total, (byte)bestProb);
                        // Sending a new value costs the update flag plus 8 * 256 for the byte
                        // itself.
                        costNew += ByteConverter.lookupTable(true, (byte) prob) + 8 * 256;

                        boolean useNewTable = costNew < costOld;
                        size += ByteConverter.lookupTable(useNewTable, (byte) prob);
                        if (useNewTable) {
                            stats.getCoeffs()[t][b][c][p] = (byte)bestProb;
                            dirty |= bestProb != newProb;
                            size += 8 * 256;
                        } else {
                            stats.getCoeffs()[t][b][c][p] = (byte)newProb;
                        }
                    }
                }
            }
        }
        stats.setDirty(dirty);
        return size;
    }

    /**
     * Builds the first partition in a fixed order: two zero bits, segment data, filter data, a
     * 2-bit partition count, quantizers, a zero bit, probabilities, and then the per-macroblock
     * modes. It must run after token coding so coefStats and predBuffer hold final values.
     */
    private void writeHeader() {
        this.bitWriter = new BoolEncoder();
        bitWriter.putBitUniform(false);
        bitWriter.putBitUniform(false); // colorspace and clamp type
        writeSegmentParams();
        writeFrameParams();
        bitWriter.putBits((this.partitionCount == 8) ? 3 : (this.partitionCount == 4) ? 2 : (this.partitionCount == 2) ? 1 : 0, 2);
        writeQuantDeltas();
        bitWriter.putBitUniform(false);
        bitWriter.writeProbas(this.coefStats);
        encodeMacroblocks();
        bitWriter.finish();
    }

    /**
     * Rounded probability of part1 out of part1 + part2, scaled to 255: 30 and 10 give (7650 + 20)
     * / 40 = 191; an empty count gives 255.
     */
    private static byte computeRatioByte(int part1, int part2) {
        int count = part1 + part2;
        return (byte)(count == 0 ? 255 : (255 * part1 + count / 2) / count);
    }

    /**
     * PSNR as 10 * log10(255^2 * size / d). size 384 and d 384 give about 48.13; zero or negative
     * input returns 99.
     */
    private static double computePsnr(long d, long size) {
        if (d <= 0 || size <= 0) {
            return 99;
        }
        double psnr = 255.0 * 255.0 * size / d;
        return 10.0 * MathUtils.log10(psnr);
    }

    private void loadParams() {
        // A partition limit of 0 gives maxSize 100 and the full budget in the sizeBudget formula
        // below.
        int maxSize = 100 - this.params.getPartitionLimit();
        this.quality = this.params.getMethod();
        // Method 6 and up maps to 3, method 5 to 2, methods 3 and 4 to 1, and lower methods to 0.
        this.filterStrength = this.quality >= 6 ? 3 : this.quality >= 5 ? 2 : this.quality >= 3 ? 1 : 0;
        this.sizeBudget = 65536 * maxSize * maxSize / 10000;
        this.needsAlpha = this.params.getTargetSize() > 0 || this.params.getTargetPsnr() > 0;
        // Exact mode returns before initialized is touched.
        if (this.params.isExact()) {
            return;
        }
        this.initialized = false;
    }

    /**
     * Runs one analysis pass over at most nbMBs macroblocks at the quantizer held by pi. It
     * accumulates rate plus header bits, header bits alone, and distortion, then stores a size
     * estimate or a PSNR in pi and returns the header-bit total.
     */
    private long encodePass(int strength, int nbMBs, int percent, RateController pi) {
        final IInterruptMonitor monitor = InterruptMonitor.getThreadLocalInstance();
        MacroblockCursor cursor = new MacroblockCursor(this, 8);
        ModeSearch modeSearch = new ModeSearch(cursor);
        long totalSize = 0L;
        long coded0Size = 0L;
        long sse = 0L;
        long pixelCount = nbMBs * 384L;

        // Apply the quantizer chosen for this pass.
        applyTargetQuality(pi.getQ());
        // Search for best Intra predictions & do stats.
        int loop = nbMBs;
        do {
            if (monitor.isInterrupted()) {
                throw new OperationInterruptedException("The operation has been interrupted.");
            }
            EncodeState info = new EncodeState();
            cursor.importBlock(null);
            EncodeState[] encodeInfos = new EncodeState[1];
            encodeInfos[0] = info;
            boolean modeBestDiffers = modeSearch.decimate(encodeInfos, strength);
            info = encodeInfos[0];

            // Each macroblock for which decimate returns true counts toward nbSkip, which later
            // feeds the skip probability.
            if (modeBestDiffers) {
                this.coefStats.setNbSkip(this.coefStats.getNbSkip() + 1);
            }
            BlockEncoder.recordResiduals(info, cursor);
            totalSize += info.getRate() + info.getHeaderBits();
            coded0Size += info.getHeaderBits();
            sse += info.getDistortion();
            // Only a zero percent lets progress cancel the pass; returning 0 makes
            // encodeRateControl stop at once.
            if (percent == 0 && cursor.progress(percent) == 0) {
                return 0L;
            }
            cursor.saveBoundary();
        } while (cursor.next() && --loop > 0);
        coded0Size += this.segmentHeader.getSize();
        if (pi.isSizeSearch()) {
            // Adds the skip and coefficient header costs, then divides by 2048 with rounding: a
            // total of 204800 gives 100, stored as 130.
            long vLevel0 = (totalSize + estimateHeaderBits() + computeCoefCost(this.coefStats) + coded0Size + (1 << (11 - 1))) >> 11;
            pi.setValue(vLevel0 + 30);
        } else {
            double psnr = computePsnr(sse, pixelCount);
            pi.setValue(psnr);
        }
        return coded0Size;
    }

    private void finishPartitions(HexWriter writer, boolean isLast) {
        if (isLast) {
            // Every partition is finished before the filter strength is adjusted from the gathered
            // statistics.
            for (int p = 0; p < partitionCount; ++p) {
                getPartitions()[p].finish();
                isLast = true;
            }
        }
        if (isLast) {
            writer.adjustStrength();
        }
    }

    private void initPartitions() {
        int nbParts = partitionCount;
        BoolEncoder[] encoders = getPartitions();
        for (int i = 0; i < nbParts; ++i) {
            encoders[i] = new BoolEncoder();
        }
    }

    private void setupEncoding() {
        // A statistics-based filter is used when a filter strength or auto filtering is requested;
        // it also decides modeIndex below.
        boolean statPass = params.getFilterStrength() > 0 || params.isAutoFilter();
        partitions = new BoolEncoder[8];
        segmentInfos = new Vector2[4];
        ArrayHelper.fillArray(getSegmentInfos(), null, true);
        this.partitionCount = 1 << params.getPartitions();
        this.mbWidth = (this.width + 15) >> 4;
        this.mbHeight = (this.height + 15) >> 4;
        final int widthMB = this.mbWidth * 16;
        this.stride = 1 + 4 * this.mbWidth;
        final int predSize = 1 + 4 * this.mbHeight;
        // Allocates one extra column of macroblocks.
        this.macroblocks = allocateMacroblocks((this.mbWidth + 1) * this.mbHeight);
        this.predBuffer = new byte[this.stride * predSize];
        this.blockSizes = new long[this.mbWidth + 1];
        if (params.isAutoFilter()) {
            this.weights = new double[4][];
            for (int i = 0; i < getWeights().length; i++)
            {
                getWeights()[i] = new double[1 << 6];
            }
        }
        this.topBuffer = new byte[widthMB * 2];

        this.leftBuffer = new byte[widthMB];

        // loadParams runs after the buffers exist; initSegmentHeader and the other calls after it
        // rely on params having been copied into fields.
        this.modeIndex = statPass ? (params.isSimpleFilter() ? 0 : 1) : 2;
        this.totalSize = 0;
        loadParams();
        this.rateState = new IntPoint();
        this.coefStats = new CoefStats();
        initSegmentHeader();
        initFrameHeader();
        // Needs predBuffer and blockSizes, so it runs after they are allocated.
        clearBorders();
    }

    private IndexedCollection<Macroblock> allocateMacroblocks(int size) {
        // Memory-limited mode goes straight to the buffered collection; otherwise an
        // OutOfMemoryError while creating the array also falls back to it.
        if (!this.options.isMemoryLimited()) {
            try {
                Macroblock[] wrappedMacroblocks = new Macroblock[size];
                ArrayHelper.fillArray(wrappedMacroblocks, null, true);
                return IndexedCollections.wrap(wrappedMacroblocks);
            } catch (OutOfMemoryError e) {
                // Fall back to the buffered collection
            }
        }
        return new MacroblockBuffer(size, this.options);
    }

    /**
     * Writes the filter type bit, the 6-bit level and the 3-bit sharpness. The delta block is sent
     * only when the i4x4 delta is non-zero, and then as 4 zero bits, the signed 6-bit delta and 3
     * zero bits.
     */
    private void writeFrameParams() {
        FrameHeader header = frameHeader;
        boolean ok = (header.getI4x4LfDelta() != 0);
        bitWriter.putBitUniform(header.isSimple());
        bitWriter.putBits(header.getLevel() & 0xFF, 6);
        bitWriter.putBits(header.getSharpness() & 0xFF,  3);
        if (bitWriter.putBitUniform(ok)) {
            ok = (header.getI4x4LfDelta() != 0);
            if (bitWriter.putBitUniform(ok)) {
                this.bitWriter.putBits(0, 4);
                this.bitWriter.putSignedBits(header.getI4x4LfDelta(), 6);
                this.bitWriter.putBits(0, 3);
            }
        }
    }

    /**
     * The 7-bit base quantizer is followed by five signed 4-bit deltas, in this field order.
     */
    private void writeQuantDeltas() {
        this.bitWriter.putBits(this.baseQuant, 7);
        this.bitWriter.putSignedBits(this.uvDcDelta, 4);
        this.bitWriter.putSignedBits(this.uvAcDelta, 4);
        this.bitWriter.putSignedBits(this.y2DcDelta, 4);
        this.bitWriter.putSignedBits(this.y2AcDelta, 4);
        this.bitWriter.putSignedBits(this.yDcDelta, 4);
    }

    /**
     * Writes nothing more than a zero flag for a single segment. Otherwise it writes the map flag,
     * always sends 4 signed 7-bit quantizers and 4 signed 6-bit filter strengths, and, when the
     * map is updated, three tree probabilities, each as a flag plus 8 bits unless the value is
     * 255.
     */
    private void writeSegmentParams() {
        SegmentHeader hdr = this.segmentHeader;
        if (bitWriter.putBitUniform(hdr.getNumSegments() > 1)) {
            this.bitWriter.putBitUniform(hdr.isUpdateMap());
            if (bitWriter.putBitUniform(true)) {
                this.bitWriter.putBitUniform(true);
                final Vector2[] infos = getSegmentInfos();
                for (int n = 0; n < 4; ++n) {
                    this.bitWriter.putSignedBits(infos[n].getQuant(), 7);
                }
                for (int n = 0; n < 4; ++n) {
                    this.bitWriter.putSignedBits(infos[n].getFilterStrength(), 6);
                }
            }
            if (hdr.isUpdateMap()) {
                byte[] p = this.coefStats.getSegmentProbas();
                for (int n = 0; n < 3; ++n) {
                    if (bitWriter.putBitUniform((p[n] & 0xFF) != 255)) {
                        bitWriter.putBits(p[n] & 0xFF, 8);
                    }
                }
            }
        }
    }

    private static double computeTargetRatio(double xl) {
        // Piecewise curve that meets at 0.75 with value 0.5, then cube-rooted: 0.75 gives about
        // 0.794 and 0.9 gives 0.8^(1/3), about 0.928.
        return MathUtils.pow(xl < 0.75 ? xl * (2.0 / 3.0) : 2.0 * xl - 1.0, 1.0 / 3.0);
    }

    private static double computeAdjustedGamma(double xLevel, double alphaRatio) {
        // The exponent is 0.9 up to alphaRatio 0.3 and 0.4 above alphaRatio 0.85.
        if (alphaRatio > 0.85) {
            return MathUtils.pow(xLevel, 0.4);
        } else if (alphaRatio < 0.3) {
            return MathUtils.pow(xLevel, 0.9);
        } else { // we modulate between the two.
            // Linear interpolation with y(0.3) = 0.9 and y(0.85) = 0.4:
            // (0.4 - 0.9) / (0.85 - 0.3) = -0.9090909090909091
            return MathUtils.pow(xLevel, 0.9 + -0.9090909090909091 * (alphaRatio - 0.3));
        }
    }

    /**
     * Zeroes 4 * mbWidth + 1 entries of predBuffer starting at index stride - 1, then every
     * stride-th entry from index 1 for 4 * mbHeight rows, and resets the first block size.
     */
    private void clearBorders() {
        final int predStride = this.stride + 1;
        final int lineNum = 4 * this.mbWidth;
        byte[] pred = getPredBuffer();
        int line = predStride - 1;// push pointer to left column of pred
        for (int i = -1; i < lineNum; ++i) {
            pred[line + i] = (byte) 0;
        }
        line = predStride - this.stride; // push pointer to top row of pred
        for (int i = 0; i < 4 * this.mbHeight; ++i) {
            pred[line + i * this.stride] = (byte) 0;
        }
        final long[] sizes = getBlockSizes();
        sizes[0] = 0;
    }

    private void initFrameHeader() {
        this.frameHeader = new FrameHeader();
        FrameHeader fhdr = this.frameHeader;
        fhdr.setSimple(true);
        fhdr.setLevel((byte)0);
        fhdr.setSharpness((byte)0);
        fhdr.setI4x4LfDelta(0);
    }

    private void initSegmentHeader() {
        this.segmentHeader = new SegmentHeader();
        this.segmentHeader.setNumSegments(this.params.getSegments());
        this.segmentHeader.setSize(0);
        // A map is sent only with more than one segment; size stays 0 until computeModeHistogram
        // costs it.
        this.segmentHeader.setUpdateMap(this.segmentHeader.getNumSegments() > 1);
    }

    /**
     * Runs before each pass: it rebuilds cost tables only if probabilities changed, and restarts
     * the skip count.
     */
    private void resetStats() {
        CoefStats coefStats = this.coefStats;
        buildCoefTables(coefStats);
        coefStats.setNbSkip(0);
    }

    /**
     * Clears the packed coefficient counts once before the passes, so counts from all passes
     * accumulate into them.
     */
    private void clearCoefCounts() {
        long[][][][] counts = this.coefStats.getStats();
        final int len = counts.length;
        for (int n = 0; n < len; ++n) {
            for (long[][] bands : counts[n]) {
                for (long[] v : bands) {
                    Arrays.fill(v, 0);
                }
            }
        }
    }

    /**
     * Two segments count as equal when quantizer and filter strength match, regardless of alpha or
     * lambdas.
     */
    private static boolean segmentsEqual(Vector2 first, Vector2 second) {
        return first.getQuant() == second.getQuant() && first.getFilterStrength() == second.getFilterStrength();
    }

    private void applyTargetQuality(double targetSize) {
        applyQuantizers(ArrayHelper.clampToDouble(targetSize, 0.0, 100.0));
        computeModeHistogram();
        // The histogram follows applyQuantizers because merging can renumber macroblock segments;
        // resetStats then prepares costs for the pass.
        resetStats();
    }

    private void applyQuantizers(double q) {
        final int nb = this.segmentHeader.getNumSegments();
        final double snsScale = 0.9 * params.getSnsStrength() / 100.0 / 128.0;
        final double base_q = q / 100.0;
        // Without sharp YUV, q 75 gives base_q 0.75 and expn about 0.794; a segment with alpha 0
        // has power 1, so q_i = 127 * (1 - 0.794), about 26.
        final double expn = params.isSharpYuv() ? computeAdjustedGamma(base_q, alphaLevel / 255.0) : computeTargetRatio(base_q);
        for (int n = 0; n < nb; ++n) {
            final double alpha = getSegmentInfos()[n].getAlpha();
            final double power = 1.0 - snsScale * alpha;
            final double q_i = 127.0 * (1.0 - MathUtils.pow(expn, power));
            // A power above 0 keeps expn^power below 1, so q_i stays positive before clamping to
            // 0..127.
            Debug.assertTrue(power > 0.0, "expn > 0.0");
            getSegmentInfos()[n].setQuant(ArrayHelper.clampToInt(ValueConverter.toInt(q_i), 0, 127));
        }
        this.baseQuant = getSegmentInfos()[0].getQuant();
        // Unused slots copy segment 0 so writeSegmentParams always has four valid quantizers.
        for (int i = nb; i < 4; ++i) {
            getSegmentInfos()[i].setQuant(this.baseQuant);
        }
        // For example, contrast 134 gives 10; with SNS strength 50 that gives 5 (within -4..6),
        // and the second delta gives -4 * 50 / 100 = -2.
        final int deltaLevel = (this.contrast - 64) * 10 / 70;
        final int dq_uv_ac = ArrayHelper.clampToInt(deltaLevel * params.getSnsStrength() / 100, -4, 6);
        final int dq_y2_ac = ArrayHelper.clampToInt(-4 * params.getSnsStrength() / 100, -15, 15);
        this.uvDcDelta = 0;
        this.uvAcDelta = 0;
        this.y2DcDelta = 0;
        this.y2AcDelta = dq_y2_ac;
        this.yDcDelta = dq_uv_ac;
        // Filter strengths depend on the final quantizers and must be known before mergeSegments
        // compares segments.
        setFilterParams();
        if (nb > 1) {
            mergeSegments();
        }
        setSegmentCoefs();
    }

    /**
     * Counts macroblocks per segment. The three probabilities split {0,1} from {2,3}, then 0 from
     * 1 and 2 from 3, and the size is the total bit cost of coding every id with them. The map is
     * sent unless all three are 255.
     */
    private void computeModeHistogram() {
        SegmentHeader hdr = this.segmentHeader;
        final int nb = hdr.getNumSegments();
        int[] counts = new int[4];
        for (int n = 0; n < this.mbWidth * this.mbHeight; ++n) {
            ++counts[macroblocks.get(n).getSegment() & 0xFF];
        }
        if (nb > 1) {
            byte[] p = this.coefStats.getSegmentProbas();
            p[0] = computeRatioByte(counts[0] + counts[1], counts[2] + counts[3]);
            p[1] = computeRatioByte(counts[0], counts[1]);
            p[2] = computeRatioByte(counts[2], counts[3]);
            hdr.setUpdateMap((p[0] & 0xFF) != 255 || (p[1] & 0xFF) != 255 || (p[2] & 0xFF) != 255);
            hdr.setSize(counts[0] * (ByteConverter.lookupTable(false, p[0]) + ByteConverter.lookupTable(false, p[1])) + counts[1] * (ByteConverter.lookupTable(false, p[0]) + ByteConverter.lookupTable(true, p[1])) + counts[2] * (ByteConverter.lookupTable(true, p[0]) + ByteConverter.lookupTable(false, p[2])) + counts[3] * (ByteConverter.lookupTable(true, p[0]) + ByteConverter.lookupTable(true, p[2])));
        } else {
            hdr.setUpdateMap(false);
            hdr.setSize(0);
        }
    }

    private void setFilterParams() {
        // Each segment's strength scales its AC step divided by 4 (through strengthFromDelta) by 5
        // * filterStrength / (256 + beta). Values below 2 become 0, and values above 63 are
        // capped.
        final int level0 = 5 * params.getFilterStrength();
        FrameHeader fhdr = this.frameHeader;
        final int sharpness = fhdr.getSharpness() & 0xFF;
        for (int s = 0; s < 4; ++s) {
            final Vector2 f = getSegmentInfos()[s];
            int fstrength;
            int baseStrength = LookupTables.AC_TABLE[ArrayHelper.clampToInt(f.getQuant(), 0, 127)] >> 2;
            fstrength = level0 * (HexWriter.strengthFromDelta(sharpness, baseStrength))/ (256 + f.getBeta());
            f.setFilterStrength((fstrength < 2) ? 0 : Math.min(fstrength, 63));
        }
        fhdr.setLevel((byte)getSegmentInfos()[0].getFilterStrength());
        fhdr.setSimple(!params.isSimpleFilter());
        fhdr.setSharpness((byte)params.getFilterSharpness());
    }

    private void setSegmentCoefs() {
        // tlambda is scaled by the SNS strength only from method 4 up; below that it is 0.
        final int tlambdaScale = quality >= 4 ? params.getSnsStrength() : 0;
        final int lambdaIdx = 0;
        final int nb = this.segmentHeader.getNumSegments();
        for (int n = 0; n < nb; ++n) {
            final Vector2 m = getSegmentInfos()[n];
            final int q = m.getQuant();
            final short[] quants = m.getY1().getValues();
            // Each matrix gets a DC and an AC step taken from tables at the segment quantizer plus
            // a delta, clamped to the table range; the second DC step is doubled, and the third DC
            // index is clamped to 117.
            quants[0] = (short)(LookupTables.DC_TABLE[ArrayHelper.clampToInt((double) q + uvDcDelta, 0, 127)] & 0xFF);
            quants[1] = LookupTables.AC_TABLE[ArrayHelper.clampToInt(q, 0, 127)];
            m.getY2().getValues()[0] = (short)((LookupTables.DC_TABLE[ArrayHelper.clampToInt((double) q + uvAcDelta, 0, 127)] & 0xFF) * 2);
            m.getY2().getValues()[1] = LookupTables.AC_TABLE_2[ArrayHelper.clampToInt((double) q + y2DcDelta, 0, 127)];
            m.getUv().getValues()[0] = (short)(LookupTables.DC_TABLE[ArrayHelper.clampToInt((double) q + y2AcDelta, 0, 117)] & 0xFF);
            m.getUv().getValues()[1] = LookupTables.AC_TABLE[ArrayHelper.clampToInt((double) q + yDcDelta, 0, 127)];
            final int i4 = m.getY1().expand(0);
            final int dc = m.getY2().expand(1);
            final int i16 = m.getUv().expand(2);
            // Lambdas grow with the square of the expanded steps: i4 = 20 gives lambdaI4 1200 >> 7
            // = 9, lambdaMode 400 >> 7 = 3 and lambdaTrellisI4 2800 >> 3 = 350.
            m.setLambdaI4(i4 * 3 * i4 >> 7);
            m.setLambdaI16(dc * 3 * dc);
            m.setLambdaUv(i16 * 3 * i16 >> 6);
            m.setLambdaMode(i4 * i4 >> 7);
            m.setLambdaTrellisI4(i4 * 7 * i4 >> 3);
            m.setLambdaTrellisI16(dc * dc >> 2);
            m.setLambdaTrellisUv(i16 * i16 << 1);
            m.setTLambda((tlambdaScale * i4) >> 5);
            m.setMinDisto(10 * quants[0]);
            m.setMaxEdge(lambdaIdx);
        }
    }

    /**
     * Collapses segments with equal settings and renumbers macroblocks to match. With settings A,
     * B, A, C the map becomes 0, 1, 0, 2, three segments remain, and slot 3 repeats C, so
     * writeSegmentParams still finds four entries.
     */
    private void mergeSegments() {
        int[] map = new int[] { 0, 1, 2, 3 };
        final int nb = this.segmentHeader.getNumSegments();
        int nbUniq = 1;
        final Vector2[] s = getSegmentInfos();
        for (int n = 1; n < nb; ++n) {
            Vector2 q = s[n];
            boolean match = false;
            for (int m = 0; m < nbUniq; ++m) {
                Vector2 p = s[m];
                if (segmentsEqual(q, p)) {
                    map[n] = m;
                    match = true;
                    break;
                }
            }
            if (!match) {
                if (nbUniq != n) {
                    s[nbUniq] = s[n];
                }
                map[n] = nbUniq++;
            }
        }
        if (nbUniq < nb) {
            this.segmentHeader.setNumSegments(nbUniq);
            for (int i = 0; i < this.mbWidth * this.mbHeight; ++i) {
                Macroblock mb_i = this.macroblocks.get(i);
                mb_i.setSegment((byte)map[mb_i.getSegment() & 0xFF]);
            }
            for (int i = nbUniq; i < nb; ++i) {
                s[i] = s[nbUniq - 1];
            }
        }
    }

    private int encodeRateControl() {
        // In single-pass mode (method 0 or 3, no target) only part of the frame is analysed:
        // method 3 uses half the macroblocks when there are more than 200, or else 100, and method
        // 0 uses a quarter, or else 50.
        final boolean doVP8Loop = (quality == 0) || (quality == 3);
        final boolean singlePass = doVP8Loop && !this.needsAlpha;
        int nbPasses = this.params.getPasses();
        // One pass gives 20 and four passes give 22 / 4 = 5; this is passed to encodePass as its
        // percent.
        final int uvQuality = (20 + nbPasses / 2) / nbPasses;
        final int strength = (quality < 3 && !needsAlpha) ? 0 : 1;
        final int nbMBs = this.mbWidth * this.mbHeight;
        int loopCount = nbMBs;
        final RateController pi = new RateController();
        pi.setup(this.params.copy());
        clearCoefCounts();
        if (singlePass) {
            loopCount = (quality == 3) ? ((nbMBs > 200) ? (nbMBs >> 1) : 100) :
                    ((nbMBs > 200) ? (nbMBs >> 2) : 50);
        }
        while (nbPasses-- > 0) {
            // done is decided before the pass, so a pass that meets the threshold, the last pass,
            // or a zero budget ends the loop once the pass succeeds.
            boolean done = (MathUtils.abs(pi.getDq()) <= TARGET_RATIO) || (nbPasses == 0) || this.sizeBudget == 0;
            long size = encodePass(strength, loopCount, uvQuality, pi);
            if (size == 0) {
                return 0;
            }
            // An oversized result is retried with half the budget, and the extra pass is not
            // counted.
            if (this.sizeBudget > 0 && size > MAX_BYTES_LIMIT) {
                ++nbPasses;
                this.sizeBudget >>= 1;
            } else if (done) {
                break;
            } else if (!this.needsAlpha) {
                continue;
            } else {
                pi.computeNextQ();
                final boolean found = (MathUtils.abs(pi.getDq()) <= TARGET_RATIO);
                if (found) {
                    break;
                }
            }
        }
        // Skip and coefficient probabilities are recomputed from the final counts except in
        // target-size search.
        if (!this.needsAlpha || !pi.isSizeSearch()) {
            this.estimateHeaderBits();
            computeCoefCost(this.coefStats);
        }
        // finalize coeff proba
        buildCoefTables(this.coefStats);
        return this.totalSize;
    }

    /**
     * The LEVEL_CODES row for the level gives a mask of the tree probabilities used and the bit
     * taken at each; their costs are summed from probability index 2 onward.
     */
    private static int computeBlockCost(int max_bits, byte[] stats) {
        int mask = LookupTables.LEVEL_CODES[max_bits - 1][0];
        int value = LookupTables.LEVEL_CODES[max_bits - 1][1];
        int res = 0;
        for (int i = 2; mask != 0; mask >>= 1, ++i, value >>= 1) {
            if ((mask & 1) != 0) {
                res += ByteConverter.lookupTable((value & 1) != 0, stats[i]);
            }
        }
        return res;
    }

    private void setOutput(Stream output, WebPOptions2 options) {
        this.output = output;
        options.copyTo(params);
    }

    private int writeFile(boolean scheduleDWord) {
        writeHeader();
        // 10 frame header bytes, the first partition, 3 size bytes per extra partition and every
        // token partition; an odd total gets one pad byte, which is counted in the written size.
        long size0 = 10L + this.bitWriter.getSize() + 3L * (this.partitionCount - 1);
        int p;
        for (p = 0; p < this.partitionCount; ++p) {
            size0 += getPartitions()[p].getSize();
        }

        // The chunk order below is the extended and alpha chunks (if any), the frame chunk header,
        // the frame info, the first partition, the partition sizes, the non-empty partitions, and
        // the pad.
        long pad = size0 & 1;
        final long size1 = (size0 + pad);
        writeExtendedHeader(scheduleDWord);
        // "VP8 " chunk
        this.output.write(ByteConverter.toBigEndianBytes(1448097824), 0, 4);
        this.output.write(ByteConverter.toLittleEndianBytes((int)size1), 0, 4);
        byte[] bitWriterBuffer = this.bitWriter.getBuffer();
        int bitWriterSize = bitWriterBuffer.length;
        this.writeFrameInfo(bitWriterSize);
        this.output.write(bitWriterBuffer, 0, bitWriterSize);
        this.writePartitionSizes();
        for (p = 0; p < this.partitionCount; ++p) {
            final byte[] buffer = getPartitions()[p].getBuffer();
            final int size2 = buffer.length;
            if (size2 != 0) {
                this.output.write(buffer, 0, size2);
            }
        }
        if (pad != 0) {
            this.output.write(new byte[] {(byte)0}, 0, 1);
        }
        return 1;
    }

    /**
     * Nothing is written for frames without alpha. scheduleDWord adds an extended chunk before the
     * alpha chunk: tag, length 10, a 4-byte value of 16, then width - 1 and height - 1 in 3 bytes
     * each.
     */
    private void writeExtendedHeader(boolean scheduleDWord) {
        if (!extendedHeader) {
            return;
        }
        int content = 10;

        if (scheduleDWord) {
            // "VP8X" chunk
            this.output.write(ByteConverter.toBigEndianBytes(1448097880), 0, 4);
            this.output.write(ByteConverter.toLittleEndianBytes(content), 0, 4);
            content = 16;
            this.output.write(ByteConverter.toLittleEndianBytes(content), 0, 4);
            this.output.write(ByteConverter.toLittleEndianBytes(this.image.getWidth() - 1), 0, 3);
            this.output.write(ByteConverter.toLittleEndianBytes(this.image.getHeight() - 1), 0, 3);
        }

        // "ALPH" chunk
        this.output.write(ByteConverter.toBigEndianBytes(1095520328),0, 4);

        this.output.write(ByteConverter.toLittleEndianBytes((int) this.chunkSize), 0, 4);
        this.output.write(this.encodedData, 0, this.encodedData.length);
        // An odd alpha chunk size is followed by one zero pad byte.
        if ((this.chunkSize & 1) != 0) {
            this.output.write(new byte[] {0}, 0, 1);
        }
    }

    private void writeFrameInfo(long part0_size) {
        byte[] vp8_frm_hdr = new byte[10];
        {
            // Bit 4 is set, modeIndex sits from bit 1, bit 0 is clear, and the first partition
            // size starts at bit 5. For example, size 1000 with modeIndex 1 gives 32018, written
            // as the bytes 0x12, 0x7D, 0x00.
            final long bits = (1 << 4) | (this.modeIndex << 1) | 0 | (part0_size << 5);
            vp8_frm_hdr[0] =  (byte)((bits>>0) & 0xff);
            vp8_frm_hdr[1] =  (byte)((bits>>8) & 0xff);
            vp8_frm_hdr[2] =  (byte)((bits>>16) & 0xff);
        }
        vp8_frm_hdr[3] = (byte)0x9d;
        vp8_frm_hdr[4] = (byte)0x01;
        vp8_frm_hdr[5] = (byte)0x2a;

        final FrameBuffer frame = this.image;
        final int w = frame.getWidth();
        final int h = frame.getHeight();
        // Width and height follow as 16-bit little-endian values after the three fixed bytes.
        vp8_frm_hdr[6] = (byte)((w >> 0) & 0xff);
        vp8_frm_hdr[7] = (byte)((w >> 8) & 0xff);
        vp8_frm_hdr[8] = (byte)((h >> 0) & 0xff);
        vp8_frm_hdr[9] = (byte)((h >> 8) & 0xff);

        this.output.write(vp8_frm_hdr, 0, vp8_frm_hdr.length);
    }

}
