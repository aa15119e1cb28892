/*
 * Decodes a JPEG-LS stream from a stream container into one byte buffer per component, optionally
 * limited to a region. decodeComponents fixes the order of steps. First, readHeaderSegments checks
 * the opening marker and parses frame and preset segments into the shared frameInfo until it
 * reaches the scan marker. Then readScanHeader adds the per-scan settings, and a scan coder built
 * from frameInfo writes each component into a band sink over that component's buffer. In
 * interleave mode 0 each component has its own scan and header; in the other modes one scan feeds
 * all sinks. frameInfo and region are mutable state that every step reads.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.fileformats.jpeg.JpegLsPresetCodingParameters;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.binaryio.ByteBuffer;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.jpeg.common.IntMath;
import com.aspose.imaging.internal.jpeg.common.JpegMarker;
import com.aspose.imaging.internal.allocation.DefaultContextHolder;

public class DecoderInput extends DefaultContextHolder {
    private CodingParameters frameInfo;
    /**
     * Requested output area in image pixels; when it is empty, decodeComponents replaces it with
     * the full frame.
     */
    private Rectangle region;

    public DecoderInput() {
        region = new Rectangle();
        frameInfo = new CodingParameters();
    }

    public CodingParameters getFrameInfo() {
        return frameInfo;
    }

    public void setFrameInfo(CodingParameters frameInfo) {
        this.frameInfo = frameInfo;
    }

    public Rectangle getRegion() {
        return region;
    }

    public void setRegion(Rectangle region) {
        region.CloneTo(this.region);
    }

    /**
     * Returns buffers indexed by component, each sized from that component's sampling factor. For
     * example, width 101, factor 1 and level 2 give ceil(101/2) = 51 samples per line. That count
     * is then multiplied by the line count and by bytes per sample, which is 1 for 8 bits and 2
     * for 9 to 16.
     */
    public final ByteBuffer[] decodeComponents(StreamContainer container)
    {
        // read header segments up to the start-of-scan marker
        this.readHeaderSegments(container);

        // without a requested region the whole image is decoded
        if (this.region.isEmpty()) {
            // Frame width and height come from the frame header, so this step must follow
            // readHeaderSegments.
            this.region = new Rectangle(0, 0, this.frameInfo.getFactorA(), this.frameInfo.getFactorB());
        }

        int componentC = this.frameInfo.getComponentCount();

        // results for whole pipeline are split (de-interleaved) in different streams
        ByteBuffer[] resultSlices = new ByteBuffer[this.frameInfo.getComponentCount()];

        // isFirst is true because readHeaderSegments has already consumed the scan marker and
        // stopped just before its length field.
        this.readScanHeader(true, container);

        byte[] h = this.frameInfo.getValuesA();
        int maxH = this.region.getWidth();
        int quantH = this.frameInfo.getQuantizedA() & 0xff;
        byte[] v = this.frameInfo.getValuesB();
        int maxV = this.region.getHeight();
        int quantV = this.frameInfo.getMaxB() & 0xff;
        // nearLimit holds the sample precision in bits, as stored by readFrameHeader.
        int bpp = this.frameInfo.getNearLimit();

        // Mode 0 means one scan per component; each scan's header must be read before that
        // component is decoded.
        if (this.frameInfo.getInterleaveMode() == 0) {
            for (int c = 0; c < componentC; ++c) {
                int w = IntMath.divideCeil((h[c] & 0xff) * maxH, quantH);
                int hg = IntMath.divideCeil((v[c] & 0xff) * maxV, quantV);
                int s = w * hg * ((bpp + 7) / 8);

                resultSlices[c] = getContext().allocate((long) s);

                ByteCountingReader traceSource = new ByteCountingReader(container);

                ScanCoder decoder = DecoderInput.createScanCoder(
                        this.frameInfo,
                        this.frameInfo.getPresetParameters(),
                        traceSource);
                decoder.decodeRegionLines(c,
                        JpegLsCoderFactory.createBandCoder(c, resultSlices[c].getChunkLength(), 0, frameInfo, w),
                        this.region.Clone());
                // step back over bytes read ahead by the decoder
                container.setPosition(container.getPosition() - traceSource.getCount());
                // Another scan header is read only between scans; it refreshes the reset value and
                // interleave mode in frameInfo for the next component.
                if (c < componentC - 1) {
                    this.readScanHeader(false, container);
                }
            }
        } else {
            // In interleaved modes every band sink is built before the single scan is decoded,
            // because one decoder writes to all components.
            ChannelSink[] bandCoder = new ChannelSink[componentC];

            for (int c = 0; c < componentC; ++c) {
                int w = IntMath.divideCeil((h[c] & 0xff) * maxH, quantH);
                int hg = IntMath.divideCeil((v[c] & 0xff) * maxV, quantV);
                int s = w * hg * ((bpp + 7) / 8);

                resultSlices[c] = getContext().allocate((long) s);
                bandCoder[c] = JpegLsCoderFactory.createBandCoder(c, resultSlices[c].getChunkLength(), 0, this.frameInfo, w);
            }

            ByteCountingReader traceSource = new ByteCountingReader(container);

            RegularDecoderBase decoder = DecoderInput.createScanCoder(
                    this.frameInfo,
                    this.frameInfo.getPresetParameters(),
                    traceSource);

            // Modes 1 and 2 use different decoder entry points; any other mode read from the scan
            // header is rejected.
            switch (this.frameInfo.getInterleaveMode()) {
                case 1:
                    decoder.decodeRegionInterleaved(bandCoder, region);
                    break;

                case 2:
                    decoder.decodeRegionSequential(bandCoder, region);
                    break;

                default:
                    throw new ArgumentOutOfRangeException();
            }

            container.setPosition(container.getPosition() - traceSource.getCount());
        }

        return resultSlices;
    }

    /**
     * Parses marker segments until the scan marker is read, which leaves the container just after
     * that marker. For each segment, the declared length is checked against the bytes the handler
     * consumed, and the rest is skipped.
     */
    public void readHeaderSegments(StreamContainer container)
    {
        // The stream must open with this marker; anything else is rejected before any segment is
        // parsed.
        if (readMarker(container) != -40) {
            throw new FrameworkException("Invalid compressed data");
        }

        while (true) {
            byte marker = readMarker(container);
            if (marker == -38) {
                return;
            }

            int payloadLength = readUInt16(container);
            // The length field counts its own two bytes. For example, a three-component frame
            // header declares 17 and its handler consumes 3*3+6 = 15, so 17 - 17 = 0 bytes are
            // left to skip. A negative remainder means the declared length was too short.
            int remaining = payloadLength - (segmentLength(marker, container) + 2);
            if (remaining < 0) {
                throw new FrameworkException("InvalidCompressedData");
            }
            // Markers that the parser accepts but does not read return 0, so their whole payload
            // is passed over here.
            container.seek(remaining, 1);
        }
    }

    /**
     * Reads a scan header into frameInfo. For later scans the caller passes isFirst false, so the
     * two marker bytes are checked here first.
     */
    public void readScanHeader(boolean isFirst, StreamContainer container)
    {
        if (!isFirst) {
            if (container.readByte() != 0xFF) {
                throw new FrameworkException("Missing JPEG SOS marker");
            }

            // 218 is the same scan marker that readHeaderSegments compares as the signed byte -38.
            if (container.readByte() != 218) {
                throw new FrameworkException("Missing JPEG SOS marker");
            }
        }

        // read JPEG scan header
        readUInt16(container); // skip scan header length
        int componentC = container.readByte();
        if (componentC != 1 && componentC != this.frameInfo.getComponentCount()) {
            throw new FrameworkException("Parameter value not supported");
        }

        // Each component entry is two bytes, and this decoder uses neither of them.
        for (int c = 0; c < componentC; c++) {
            container.readByte();
            container.readByte();
        }

        // The byte after the component entries is stored as the reset value, and the next byte as
        // the interleave mode that decodeComponents switches on; the final byte must be zero.
        this.frameInfo.setResetValue(container.readByte());
        this.frameInfo.setInterleaveMode(container.readByte());
        if (container.readByte() != 0) {
            throw new FrameworkException("InvalidCompressedData");
        }

        // A zero threshold is replaced with the bytes in one line of the region: width times
        // samples per line times bytes per sample. For example, width 100 with three interleaved
        // 8-bit components gives 300, and mode 0 gives 100. Once set, the threshold is kept for
        // later scans.
        if (this.frameInfo.getThreshold() == 0) {
            int width = this.region.getWidth();
            int samplesPerLine = (this.frameInfo.getInterleaveMode() == 0) ? 1 : this.frameInfo.getComponentCount();
            int threshold = width
                    * samplesPerLine
                    * ((this.frameInfo.getNearLimit() + 7) / 8);
            this.frameInfo.setThreshold(threshold);
        }
    }

    /**
     * Builds a scan coder whose context model comes from frameInfo and which reads from source,
     * with any preset parameters attached.
     */
    private static ScanCoder createScanCoder(CodingParameters frameInfo,
                                               JpegLsPresetCodingParameters presetParameters,
                                               BlockSink source) {
        ContextModel contextModel = RegularDecoderBase.createContextModel(frameInfo);
        ScanCoder coder = new ScanCoder(contextModel, frameInfo, source);
        coder.setPresetParameters(presetParameters);
        return coder;
    }

    /**
     * Big-endian: the first byte is the high byte, so bytes 0x01 and 0x2C give 300.
     */
    private static int readUInt16(StreamContainer container) {
        return ((container.readByte() << 8) | container.readByte());
    }

    /**
     * Requires one 0xFF, skips any further 0xFF fill bytes, and narrows the next byte to a signed
     * byte; that narrowing is why the marker constants compared elsewhere are negative.
     */
    private static byte readMarker(StreamContainer container)
    {
        if (container.readByte() != 0xff) {
            throw new FrameworkException("Expected JPEG Marker start byte 0xFF ");
        }

        int c;

        do {
            c = container.readByte();
        }
        while (c == 0xff);

        byte value = (byte)c;
        if (com.aspose.imaging.system.Enum.isDefined(
                com.aspose.imaging.internal.reflection.Types.typeOf(JpegMarker.class), value)) {
            return value;
        }

        // Codes that JpegMarker does not define come back as 0x01, which segmentLength then
        // rejects as unknown.
        return 0x01;
    }

    /**
     * Returns how many payload bytes the handler consumed after the length field, so that
     * readHeaderSegments can skip the rest.
     */
    private int segmentLength(byte marker, StreamContainer container)
    {
        switch (marker) {
            case -9:
                return this.readFrameHeader(container);
            case -8:
                return this.readPresetSegment(container);
            case -32:
            case -31:
            case -30:
            case -18:
                return 0;
            default: {
                String traits =
                        StringUtils2.concat(new String[]{"Unknown/unsupported JPEG marker ", IntFormatter.format(marker & 0xff), " encountered."});
                throw new FrameworkException(traits);
            }
        }
    }

    // reads a LSE segment into preset coding parameter
    private int readPresetSegment(StreamContainer container)
    {
        // Only type 1 is understood; its type byte plus five 16-bit values make the 11 consumed
        // bytes.
        int id = container.readByte();
        if (id == 1) {
            JpegLsPresetCodingParameters parameters = new JpegLsPresetCodingParameters();
            frameInfo.setPresetParameters(parameters);
            parameters.setMaximumSampleValue(readUInt16(container)); // MAXVAL
            parameters.setThreshold1(readUInt16(container));         // T1
            parameters.setThreshold2(readUInt16(container));         // T2
            parameters.setThreshold3(readUInt16(container));         // T3
            parameters.setResetValue(readUInt16(container));         // RESET
            return 11;
        }

        String reason = StringUtils2.concat(new String[]{"Unknown/unsupported LSE type ", IntFormatter.format(id),
                " encountered." + " Only X'01' is supported."});
        throw new FrameworkException(reason);
    }

    // reads JPEG SOF frame header segment into coding parameters
    private int readFrameHeader(StreamContainer container)
    {
        frameInfo.setNearLimit(container.readByte());  // sample precision
        // The frame stores height before width, so factorB receives the height and factorA the
        // width.
        frameInfo.setFactorB(readUInt16(container));
        frameInfo.setFactorA(readUInt16(container));
        frameInfo.setComponentCount(container.readByte());

        int componentCount = frameInfo.getComponentCount();

        byte[] valuesH = new byte[componentCount];
        byte[] valuesV = new byte[componentCount];

        frameInfo.setValuesA(valuesH);
        frameInfo.setValuesB(valuesV);

        for (int i = 0; i < componentCount; ++i) {
            container.readByte();   // component id (not used)
            // The packed byte holds horizontal sampling in the high nibble and vertical sampling
            // in the low nibble, so 0x21 gives 2 and 1. The entry's third byte is ignored.
            int packed = container.readByte();
            container.readByte();

            valuesH[i] = (byte) ((packed >> 4) & 15);
            valuesV[i] = (byte) (packed & 15);
            // A zero factor is rejected because later sizing code divides by these factors.
            if (valuesH[i] == 0 || valuesV[i] == 0) {
                throw new FrameworkException("InvalidCompressedData");
            }
        }

        frameInfo.computeQuantizationLevels();

        // Six fixed bytes (precision, height, width and count) plus three per component, so three
        // components give 15.
        return 3 * componentCount + 6;
    }


}
