/*
 * Decodes a lossless (SOF3) JPEG stream into an 8-bit, component-interleaved pixel buffer.
 * decodeData reads markers until EOI. SOF3 sizes the frame and allocates buffers through
 * initializeScan, and DHT segments add Huffman tables to the source's segment map. Each SOS builds
 * the scan's sample layout, entropy-decodes differences into per-component short buffers and then
 * undoes prediction in place. EOI resamples the components, writes the requested rectangle as
 * bytes and frees the component buffers. pack must supply the BufferFactory before decoding,
 * because every buffer here comes from it. The pixel buffer outlives decodeData until
 * releasePixelBuffer is called.
 */
package com.aspose.imaging.internal.jpeg2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.IContextHolder;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.binaryio.SegmentedBuffer;
import com.aspose.imaging.internal.binaryio.ShortBuffer2;
import com.aspose.imaging.internal.binaryio.ShortSequence;
import com.aspose.imaging.internal.buffers.ArrayFactory;
import com.aspose.imaging.internal.buffers.TypedArray;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.entropy.EntropyDecoder;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.FrameHeader;
import com.aspose.imaging.internal.jpeg.HuffmanTable;
import com.aspose.imaging.internal.jpeg.JpegReader;
import com.aspose.imaging.internal.jpeg.ScanHeader;
import com.aspose.imaging.internal.jpegbits.JpegBitReader;
import com.aspose.imaging.internal.jpeg.common.IntMath;
import com.aspose.imaging.internal.jpeg3.PixelTransformer;
import com.aspose.imaging.internal.jpeg3.ScanSamplerMap;

public final class JpegScanDecoder2 extends JpegCodecBase implements IContextHolder {
    /**
     * Replaced for each SOF3 by initializeScan, and reset once per scan at the end of
     * prepareComponents.
     */
    private JpegBitReader bitReader;
    /**
     * One buffer per frame component, indexed by position in the frame's component array rather
     * than by component id. A slot stays null until a scan that names that component allocates it.
     */
    private ShortBuffer2[] componentBuffers;
    private ByteBuffer2 pixelBuffer;
    /**
     * Number of frame components, which is also the interleave factor of pixelBuffer; it drops
     * back to 0 when that buffer is released.
     */
    private int tileCount;
    private BufferFactory bufferFactory;

    public final ByteBuffer2 getPixelBuffer() {
        return this.pixelBuffer;
    }

    public final int getTileCount() {
        return this.tileCount;
    }

  @Override
  public final BufferFactory getContext() {
    return this.bufferFactory;
  }

  @Override
  public final void pack(BufferFactory value) {
    this.bufferFactory = value;
  }

    public void decodeData(JpegReader progress, Rectangle rect) {
        EntropyDecoder entropyDecoder = this.source.getEntropyDecoder();
        // Tables the entropy decoder already holds are registered under their header values before
        // any marker is read, in the same segment map that DHT segments fill.
        if (entropyDecoder != null && entropyDecoder.getTables() != null) {
            for (HuffmanTable table : entropyDecoder.getTables())
                this.source.getSegments().put(table.getHeaderValue(), table);
        }

        boolean final_ = false;
        // The loop ends only at EOI or through an exception.
        while (!final_) {
            // JPEG marker codes as signed bytes
            switch (source.getReader().readMarker()) {
                case -61: { // SOF3, lossless frame
                    source.setFrame(FrameHeader.readFrame(source.getReader(), (byte) -61));
                    this.source.setInitialized(false);
                    // Must run before any SOS, because it creates the bit reader and the
                    // componentBuffers array that scans write into.
                    initializeScan(rect);
                }
                break;
                case -60: { // DHT
                    for (HuffmanTable table : HuffmanTable.readTables(this.source.getReader()))
                        this.source.getSegments().put(table.getHeaderValue(), table);
                }
                break;
                case -40: // SOI
                case 1: // TEM
                    break;
                case -39: { // EOI
                    final_ = true;
                    // Order matters: storeSamples reads componentBuffers after resampling, so
                    // releasing them has to come last.
                    this.copyComponents(new ScanSamplerMap(this.source));
                    this.storeSamples(rect);
                    this.releaseComponentBuffers();
                }
                break;
                case -38: { // SOS
                    // The header is parsed first, then the sample layout is built, differences are
                    // decoded and finally the predictors rebuild the actual sample values from
                    // those differences.
                    this.source.setScan(ScanHeader.readScanHeader(this.source.getReader(), this.source.getFrame()));
                    this.prepareComponents();
                    this.decodeScanComponents();
                    this.applyPredictors();
                }
                break;
                case -36: { // DNL
                    throw new NotSupportedException("This feature is not supported yet.");
                }
                case -35: // DRI
                    throw new NotSupportedException("Restart intervals are not supported yet.");
                default: {
                    // Any other marker is treated as a length-prefixed segment and skipped.
                    this.skipSegment();
                }
                break;
            }

        }
    }

    public final void releasePixelBuffer() {
        // A second call does nothing, since the field is null after the first.
        if (this.pixelBuffer != null) {
            this.pixelBuffer.dispose();
            this.pixelBuffer = null;
            this.tileCount = 0;
        }
    }

    /**
     * Component slots that no scan allocated are null and are skipped.
     */
    private void releaseComponentBuffers() {
        if (this.componentBuffers != null) {
            for (SegmentedBuffer buffer : this.componentBuffers) {
                if (buffer != null) {
                    buffer.dispose();
                }
            }

            this.componentBuffers = null;
        }
    }

    /**
     * Only the components named in the most recent scan header are resampled. blockHeight is the
     * frame's restart interval and blockWidth is the frame's height; initializeScan raised both to
     * the largest vertical and horizontal sampling factors. Each component's sampler is applied
     * once for every block origin, with the horizontal position passed before the vertical one.
     */
    private void copyComponents(ScanSamplerMap samplerMap) {
        int blockHeight = this.source.getFrame().getRestartInterval();
        int heightInMcus = IntMath.alignUp(this.source.getFrame().getMaxSamplingY() & 0x0000FFFF, blockHeight);
        int blockWidth = this.source.getFrame().getHeight();
        int widthInMcus = IntMath.alignUp(this.source.getFrame().getMaxSamplingX() & 0x0000FFFF, blockWidth);

        ScanHeader scan = this.source.getScan();
        for (int i = 0; i < scan.componentIds.length; i++) {
            int component = scan.componentIds[i];
            int index = this.findComponentIndex(component);

            ShortSequence buffer = this.componentBuffers[index].getChunkLength();
            PixelTransformer shortTransform = samplerMap.getSampler(component);

            for (int c = 0; c < heightInMcus; c += blockHeight) {
                for (int r = 0; r < widthInMcus; r += blockWidth) {
                    shortTransform.apply(buffer, r, c);
                }
            }
        }
    }

    /**
     * Writes every frame component into pixelBuffer interleaved: component k fills bytes k,
     * k+components, k+2·components and so on, and rows are packed with no gap. For example, with 3
     * components, the sample of component 1 at row 0, column 2 lands at byte 1+2·3=7.
     */
    private void storeSamples(Rectangle rect) {
        // Row stride of the component buffers, computed the same way as stride in applyPredictors.
        int width = IntMath.alignUp(this.source.getFrame().getMaxSamplingX() & 0x0000FFFF, this.source.getFrame().getHeight());
        int precision = this.source.getFrame().getPrecision() & 0x000000FF;
        int max = (1 << precision) - 1;
        int newMax = 0x000000FF;
        ByteStore pixels = this.pixelBuffer.getChunkLength();
        int components = this.source.getFrame().getComponents().length;

        // Every frame component must have been covered by some scan, because
        // componentBuffers[tile] is read without a null check.
        for (int tile = 0; tile < components; tile++) {
            ShortSequence buffer = this.componentBuffers[tile].getChunkLength();
            // The source read position starts at the rectangle's top-left corner and moves down by
            // one full buffer row per output row.
            int offset = rect.getY() * width + rect.getX();
            int t = tile;
            int ch = rect.getHeight();
            int cw = rect.getWidth();
            // 8-bit samples are stored as they are, cast to a byte.
            if (precision == 8) {
                for (int r = 0; r < ch; r++) {
                    for (int c = 0; c < cw; c++) {
                        pixels.set(t, (byte) buffer.getValue(offset + c).shortValue());
                        t += components;
                    }

                    offset += width;
                }
            } else {
                for (int r = 0; r < ch; r++) {
                    for (int c = 0; c < cw; c++) {
                        // Other precisions are scaled linearly into 0..255. At 12 bits max is
                        // 4095, so 4095 maps to 255 and 2048 maps to 2048·255/4095=127. Masking to
                        // 16 bits reads the stored short as unsigned.
                        int value = (buffer.getValue(offset + c).shortValue() & 0xFFFF) * newMax / max;
                        pixels.set(t, (byte) value);
                        t += components;
                    }

                    offset += width;
                }
            }
        }
    }

    /**
     * Fills the scan's table mappings with one frame-component index for each sample position in
     * an interleaved block. The scan's restart interval serves as the write pointer and ends up
     * holding the number of samples per block. For example, components sampled 2x1, 1x1 and 1x1
     * give mappings [0,0,1,2] and a restart interval of 4.
     */
    private void prepareComponents() {
        ScanHeader scan = this.source.getScan();
        FrameHeader frame = this.source.getFrame();
        FrameComponent[] components = frame.getComponents();

        // A single-component scan uses a 1x1 layout: one mapping entry and one sample per block.
        if (scan.componentIds.length == 1) {
            FrameComponent component = components[0];
            component.setScaleX(1);
            component.setMcuHeight(1);
            component.setMcuWidth(1);
            this.source.setComponentIndex(component.index);
            int[] mapping = new int[1];
            scan.setTableMappings(mapping);
            scan.setRestartInterval(1);
        } else {
            this.source.setComponentIndex(IntMath.divideCeil(frame.getMaxSamplingX() & 0x0000FFFF, frame.getHeight()));
            scan.setRestartInterval(0);
            for (int i = 0; i < scan.componentIds.length; i++) {
                int index = this.findComponentIndex(scan.componentIds[i]);
                FrameComponent component = components[index];
                // Each component contributes H·V samples per block, laid out by decodeInterleaved
                // as V rows of H samples.
                component.setMcuWidth((component.getHorizontalSampling() & 0x000000FF) * (component.getVerticalSampling() & 0x000000FF));
                component.setScaleX(component.getHorizontalSampling() & 0x000000FF);
                component.setMcuHeight(component.getVerticalSampling() & 0x000000FF);
                int count = component.getMcuWidth();
                while (count-- > 0) {
                    int pointer = scan.getRestartInterval();
                    int[] mappings = scan.getTableMappings();
                    // More samples than the header's mapping slots means the sampling factors are
                    // inconsistent, so loading fails.
                    if (pointer < 0 || pointer >= mappings.length) {
                        throw new FrameworkException(StringUtils2.SOURCE, new ImageLoadException("Corrupted Jpeg component sampling definition. Cannot load image."));
                    }

                    scan.setRestartInterval(pointer + 1);
                    mappings[pointer] = index;
                }
            }
        }

        // Done once per scan, after the layout is built and before decodeScanComponents reads.
        this.bitReader.reset();
    }

    /**
     * Linear search on the unsigned low byte of each frame component id. It returns the array
     * position of the first match and throws ImageLoadException, wrapped in FrameworkException,
     * when no component matches.
     */
    private int findComponentIndex(int componentId) {
        int index = -1;
        for (int i = 0; i < this.source.getFrame().getComponents().length; i++) {
            if ((this.source.getFrame().getComponents()[i].getComponentId() & 0xff) == componentId) {
                index = i;
                break;
            }
        }

        if (index < 0) {
            throw new FrameworkException(StringUtils2.SOURCE, new ImageLoadException("Corrupted Jpeg scan component id definition. Cannot load image."));
        }

        return index;
    }

    private void skipSegment() {
        int[] length = {0};
        source.getReader().readUInt16(length);
        // The JPEG segment length counts its own two bytes, so only length-2 bytes remain to skip.
        this.source.getReader().skipBytes(length[0] - 2);
    }

    private void decodeScanComponents() {
        if (this.source.getScan().componentIds.length == 1) {
            this.decodeSingleComponent();
        } else {
            this.decodeInterleaved();
        }
    }

    /**
     * Allocates maxSamplingY·maxSamplingX samples and fills them in order. When readSample reports
     * failure, decoding stops and the rest of the buffer is left as created.
     */
    private void decodeSingleComponent() {
        int size = (this.source.getFrame().getMaxSamplingY() & 0x0000FFFF) * (this.source.getFrame().getMaxSamplingX() & 0x0000FFFF);
        int index = this.findComponentIndex(this.source.getScan().componentIds[0]);
        this.componentBuffers[index] = this.bufferFactory.createShortBuffer(size);
        ShortSequence values = this.componentBuffers[index].getChunkLength();

        for (int i = 0; i < size; i++) {
            short[] temp = {0};
            boolean result = this.bitReader.readSample(temp);
            short sample = temp[0];
            if (!result)
                break;
            values.writeShort(i, sample);
        }
    }

    /**
     * Each scanned component gets a buffer of stride·rows samples; the product is taken as a long
     * so the multiplication cannot overflow int. Each block read holds restart-interval samples,
     * which are distributed to components through the table mappings. If readBlock fails, decoding
     * returns early and leaves the remaining samples unwritten.
     */
    private void decodeInterleaved() {
        int stride = IntMath.alignUp(this.source.getFrame().getMaxSamplingY() & 0x0000FFFF, this.source.getFrame().getRestartInterval());
        int rows = IntMath.alignUp(this.source.getFrame().getMaxSamplingX() & 0x0000FFFF, this.source.getFrame().getHeight());
        ScanHeader scan = this.source.getScan();
        for (int i = 0; i < scan.componentIds.length; i++) {
            int index = this.findComponentIndex(scan.componentIds[i]);
            this.componentBuffers[index] = this.bufferFactory.createShortBuffer((long) stride * rows);
        }

        int mcuHeight = IntMath.divideCeil(this.source.getFrame().getMaxSamplingY() & 0x0000FFFF, this.source.getFrame().getRestartInterval());
        int offset = 0;
        TypedArray block = ArrayFactory.create(short.class, 1);
        for (int c = 0; c < mcuHeight; c++) {
            int scanPointer = offset;
            // Blocks per block row, as reported by the source.
            int count = this.source.getRestartCount();

            for (int i = 0; i < count; i++) {
                short[] bufferedBlock = (short[]) block.getArray(scan.getRestartInterval());
                if (!this.bitReader.readBlock(bufferedBlock)) {
                    return;
                }

                int bpc = 0;
                // bpc advances only inside the inner loops, by mcuHeight·scaleX, which equals that
                // component's number of mapping entries, so the next mappings[bpc] names the next
                // component in the block.
                while (bpc < scan.getRestartInterval()) {
                    int componentIndex = scan.getTableMappings()[bpc];
                    FrameComponent component = this.source.getFrame().getComponents()[componentIndex];

                    ShortSequence componentBuffer = this.componentBuffers[componentIndex].getChunkLength();
                    int pointer = scanPointer;
                    for (int r = 0; r < component.getMcuHeight(); r++) {
                        for (int s = 0; s < component.getScaleX(); s++) {
                            componentBuffer.writeShort(pointer + s, bufferedBlock[bpc++]);
                        }

                        // A component's block rows are rows samples apart in its buffer.
                        pointer += rows;
                    }
                }

                // The next block starts one frame-height of columns to the right.
                scanPointer += this.source.getFrame().getHeight();
            }

            // The next block row starts restart-interval buffer rows further down.
            offset += this.source.getFrame().getRestartInterval() * rows;
        }
    }

    /**
     * Rebuilds samples in place from decoded differences, in raster order, so each predictor reads
     * neighbours that are already rebuilt. The first sample adds 2^(precision-1). The rest of the
     * first row predicts from the left neighbour and the rest of the first column from the one
     * above. All other samples use the predictor number held in scan.spectralStart; any value
     * outside 1 to 7 throws NotSupportedException.
     */
    private void applyPredictors() {
        ScanHeader scan = this.source.getScan();
        int stride = IntMath.alignUp(this.source.getFrame().getMaxSamplingX() & 0x0000FFFF, this.source.getFrame().getHeight());
        int rows = IntMath.alignUp(this.source.getFrame().getMaxSamplingY() & 0x0000FFFF, this.source.getFrame().getRestartInterval());
        for (int i = 0; i < scan.componentIds.length; i++) {
            int index = this.findComponentIndex(scan.componentIds[i]);
            FrameComponent component = this.source.getFrame().getComponents()[index];
            // Subsampled components occupy every stepX-th column and every stepY-th row. For
            // example, frame height 2 with H=1 gives stepX 2. A sampling factor of 0 makes this
            // division throw ArithmeticException.
            int stepX = this.source.getFrame().getHeight() / (component.getHorizontalSampling() & 0x000000FF);
            int stepY = this.source.getFrame().getRestartInterval() / (component.getVerticalSampling() & 0x000000FF);
            ShortSequence componentBuffer = this.componentBuffers[index].getChunkLength();
            int r = 0;
            while (r < rows) {
                int offset = r * stride;
                int upOffset = offset - stepY * stride;
                for (int c = 0; c < stride; c += stepX) {
                    short up;
                    short left;
                    short predicted;
                    int step = offset + c;
                    short actual = componentBuffer.readShort(step);
                    if (c == 0 && r == 0) {
                        // Because - binds tighter than <<, this shifts by precision-1; at 8 bits a
                        // difference of 5 becomes 5+128=133.
                        componentBuffer.writeShort(0, (short) (actual + (short) (1 << (this.source.getFrame().getPrecision() & 0x000000FF) - 1)));
                    } else {
                        int predictor = c > 0 && r == 0 ? 0x00000001 : (c == 0 && r > 0 ? 0x00000002 : scan.spectralStart & 0x000000FF);
                        switch (predictor) {
                            case 1:
                                predicted = componentBuffer.readShort(offset + c - stepX);
                                break;
                            case 2:
                                predicted = componentBuffer.readShort(upOffset + c);
                                break;
                            case 3:
                                predicted = componentBuffer.readShort(upOffset + c - stepX);
                                break;
                            case 4:
                                left = componentBuffer.readShort(offset + c - stepX);
                                up = componentBuffer.readShort(upOffset + c);
                                short upLeft = componentBuffer.readShort(upOffset + c - stepX);
                                // Predictor 4 is left+up-upLeft; for example, 100+103-98 gives
                                // 105.
                                int pred = left + up - upLeft;
                                predicted = (short) pred;
                                break;
                            case 5:
                                left = componentBuffer.readShort(offset + c - stepX);
                                up = componentBuffer.readShort(upOffset + c);
                                short upLeft0 = componentBuffer.readShort(upOffset + c - stepX);
                                predicted = (short) (left + ((up - upLeft0) >> 1));
                                break;
                            case 6:
                                left = componentBuffer.readShort(offset + c - stepX);
                                up = componentBuffer.readShort(upOffset + c);
                                short upLeft1 = componentBuffer.readShort(upOffset + c - stepX);
                                predicted = (short) (up + ((left - upLeft1) >> 1));
                                break;
                            case 7:
                                left = componentBuffer.readShort(offset + c - stepX);
                                up = componentBuffer.readShort(upOffset + c);
                                // Predictor 7 averages left and up; for example, (100+103)/2 gives
                                // 101, with integer division truncating.
                                predicted = (short) ((left + up) / 2);
                                break;
                            default:
                                throw new NotSupportedException("predictor");
                        }

                        // The sum is cast to short, so it wraps modulo 2^16 rather than clamping.
                        short result = (short) (actual + predicted);

                        componentBuffer.writeShort(offset + c, result);
                    }
                }
                r += stepY;
            }
        }
    }

    /**
     * Builds a fresh bit reader, then raises the frame's height and restart interval to the
     * largest horizontal and vertical sampling factors among its components; values already larger
     * are kept. Next it derives each component's index and sample count, replaces the component
     * buffer array, and allocates a pixel buffer rect.width·components bytes wide and rect.height
     * rows tall.
     */
    private void initializeScan(Rectangle rect) {
        this.bitReader = new JpegBitReader(this.source);
        FrameHeader frame = this.source.getFrame();
        for (FrameComponent component : frame.getComponents()) {
            if (frame.getHeight() < (component.getHorizontalSampling() & 0x000000FF)) {
                frame.setHeight(component.getHorizontalSampling() & 0x000000FF);
            }

            if (frame.getRestartInterval() < (component.getVerticalSampling() & 0x000000FF)) {
                frame.setRestartInterval(component.getVerticalSampling() & 0x000000FF);
            }
        }

        for (FrameComponent component : frame.getComponents()) {
            component.index = IntMath.divideCeil((frame.getMaxSamplingX() & 0x0000FFFF) * (component.getHorizontalSampling() & 0x000000FF), frame.getHeight());
            component.setSampleCount(IntMath.divideCeil((frame.getMaxSamplingY() & 0x0000FFFF) * (component.getVerticalSampling() & 0x000000FF), frame.getRestartInterval()));
        }

        this.tileCount = frame.getComponents().length;
        // Buffers from an earlier frame are disposed before the array that holds them is replaced.
        this.releaseComponentBuffers();
        this.componentBuffers = new ShortBuffer2[this.tileCount];
        Rectangle outputRect = new Rectangle(0, 0, rect.getWidth() * this.tileCount, rect.getHeight());
        this.pixelBuffer = this.bufferFactory.createByteBuffer(outputRect);
    }
}
