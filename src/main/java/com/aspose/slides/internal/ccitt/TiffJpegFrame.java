/*
 * Reads JPEG-compressed TIFF image data into a pixel writer. parseEntries must run first: it
 * copies selected tag values into fields that the two nested decoders read through their owner
 * reference. readImageData picks JpegTileDecoder for tiled images, which builds a separate JPEG
 * stream for each tile from its byte range and the stored tables. Otherwise it picks
 * JpegScanReconstructor, which decodes the stream at jpegOffset. If that decode fails with
 * recovery error code 1 and no marker offsets were found, the reconstructor joins all strip data
 * behind a restart-interval header and retries once.
 */
package com.aspose.slides.internal.ccitt;

import com.aspose.slides.Collections.Generic.List;

public class TiffJpegFrame extends com.aspose.slides.internal.tiff.TiffImageDataReader {
    /**
     * Load options handed to each StreamCodec built for a tile.
     */
    private final com.aspose.slides.internal.imaging3.LoadOptions2 dataSource;
    /**
     * This field and the ones below are filled by parseEntries from matching tags; each stays zero
     * or null when its tag is missing or its value has another array type.
     */
    private long jpegOffset;
    private long[] quantTables;
    private long[] dcTables;
    private long[] acTables;
    private int jpegLength;
    private int restartInterval;
    private int width2;
    private int height2;
    private int rowsPerStrip;
    private com.aspose.slides.internal.tiff.TiffDataType2[] entries;

    public TiffJpegFrame(com.aspose.slides.internal.tiffoptions2.TiffOptions2 options, int width, int height, com.aspose.slides.internal.imaging3.LoadOptions2 dataSource) {
        super(options, width, height);
        this.dataSource = dataSource;
    }

    public final com.aspose.slides.internal.tiff.TiffDataType2[] getEntries() {
        return entries;
    }

    /**
     * Keeps the entries and scans them once, so for a repeated tag the last entry wins. Each case
     * casts the value to the expected array type, and a failed cast yields null, which leaves the
     * field as it was.
     */
    public final void parseEntries(com.aspose.slides.internal.tiff.TiffDataType2[] entries) {
        this.entries = entries;
        for (int i = 0; i < this.entries.length; i++) {
            switch (this.entries[i].getTag()) {
                case 256:
                    int[] arr = com.aspose.slides.internal.typeutils.TypeChecks.castTo(this.entries[i].getValue(), int[].class);
                    if (!(arr == null)) {
                        // Only the first element is used, masked to its low 16 bits, e.g. 70000
                        // becomes 4464.
                        width2 = arr[0] & 65535;
                    }

                    break;
                case 257:
                    int[] att = com.aspose.slides.internal.typeutils.TypeChecks.castTo(this.entries[i].getValue(), int[].class);
                    if (!(att == null)) {
                        height2 = att[0] & 65535;
                    }

                    break;
                case 278:
                    int[] rows = com.aspose.slides.internal.typeutils.TypeChecks.castTo(this.entries[i].getValue(), int[].class);
                    if (!(rows == null)) {
                        rowsPerStrip = rows[0] & 65535;
                    }

                    break;
                case 513:
                    long[] ls = com.aspose.slides.internal.typeutils.TypeChecks.castTo(this.entries[i].getValue(), long[].class);
                    if (!(ls == null)) {
                        // The mask keeps the low 32 bits as a non-negative long.
                        jpegOffset = ls[0] & 4294967295L;
                    }

                    break;
                case 514:
                    long[] num5From514 = com.aspose.slides.internal.typeutils.TypeChecks.castTo(this.entries[i].getValue(), long[].class);
                    if (!(num5From514 == null)) {
                        // The int cast keeps only the low 32 bits of the long.
                        jpegLength = (int) num5From514[0];
                    }

                    break;
                case 515:
                    long[] num5From515 = com.aspose.slides.internal.typeutils.TypeChecks.castTo(this.entries[i].getValue(), long[].class);
                    if (!(num5From515 == null)) {
                        restartInterval = (int) num5From515[0];
                    }

                    break;
                case 519:
                    long[] num6 = com.aspose.slides.internal.typeutils.TypeChecks.castTo(this.entries[i].getValue(), long[].class);
                    if (!(num6 == null)) {
                        // Each table array gets its own array sized to the tag value; the three
                        // table arrays are later passed together to the per-tile JPEG stream.
                        quantTables = new long[num6.length];
                        com.aspose.slides.ms.System.ArrayHolder.copyInto(num6, quantTables, quantTables.length);
                    }

                    break;
                case 520:
                    long[] num7 = com.aspose.slides.internal.typeutils.TypeChecks.castTo(this.entries[i].getValue(), long[].class);
                    if (!(num7 == null)) {
                        dcTables = new long[num7.length];
                        com.aspose.slides.ms.System.ArrayHolder.copyInto(num7, dcTables, dcTables.length);
                    }

                    break;
                case 521:
                    long[] num8;
                    num8 = com.aspose.slides.internal.typeutils.TypeChecks.castTo(this.entries[i].getValue(), long[].class);
                    if (!(num8 == null)) {
                        acTables = new long[num8.length];
                        com.aspose.slides.ms.System.ArrayHolder.copyInto(num8, acTables, acTables.length);
                    }

                    break;
            }
        }
    }


    public final int getWidth12() {
        return width2;
    }

    public final int getRowsPerStrip() {
        return rowsPerStrip;
    }

    public final int getJpegLength() {
        return jpegLength;
    }

    public final int getJpegOffset() {
        return (int) jpegOffset;
    }

    public final int getRestartInterval() {
        return restartInterval;
    }

    @Override
    public void readImageData(com.aspose.slides.internal.binarydata.DataReader stream, com.aspose.slides.internal.fs.IntRectangle area, com.aspose.slides.internal.render4.PixelSink writer) {
        // The inherited tiled flag selects per-tile decoding; otherwise the whole JPEG stream at
        // jpegOffset is decoded for the requested area.
        com.aspose.slides.internal.render4.RegionEncoder encoder0 = tiled
                ? new JpegTileDecoder(stream, writer, jpegOffset, this)
                : new JpegScanReconstructor(stream, writer, jpegOffset, this);

        com.aspose.slides.internal.imaging3.OperationRunner.runOperation(area.copy(), encoder0);

    }

    /**
     * execute hands the region to a TileWriter with this decoder as the tile source, and
     * decodeTile renders one tile straight into the writer.
     */
    static class JpegTileDecoder implements com.aspose.slides.internal.render4.RegionEncoder, com.aspose.slides.internal.tiling.TileSource {
        private final com.aspose.slides.internal.render4.PixelSink writer;
        private final long offset;
        private final com.aspose.slides.internal.binarydata.DataReader stream;
        private final TiffJpegFrame owner;

        public JpegTileDecoder(com.aspose.slides.internal.binarydata.DataReader stream, com.aspose.slides.internal.render4.PixelSink writer, long offset, final TiffJpegFrame owner) {
            this.stream = stream;
            this.writer = writer;
            this.offset = offset;
            this.owner = owner;
        }

        @Override
        public final void execute(final com.aspose.slides.internal.fs.IntRectangle region) {
            // The tile grid is laid out from the owner's image width and its tile size.
            new com.aspose.slides.internal.tiling.TileWriter(owner.getImageWidth(), owner.tileWidth, owner.tileHeight, writer).writeRegion(region.copy(), this);
        }

        @Override
        public final int[] decodeTile(int tileIndex, int col, int row, com.aspose.slides.internal.fs.IntRectangle region) {
            // Tile origin in image pixels, e.g. col 2 with tileWidth 256 gives x0 = 512.
            int x0 = col * owner.tileWidth;
            int y0 = row * owner.tileHeight;
            // Tile offsets and byte counts are indexed by tileIndex and cast to int.
            int dataOffset = (int) owner.tileOffsets[tileIndex];
            int byteCount = (int) owner.tileByteCounts[tileIndex];
            int colorType = com.aspose.slides.internal.imaging3.PhotometricMapper.toColorType(owner.getOptions().getPhotometricInterpretation());

            // The substream starts at 0, so dataOffset is used as an absolute position in the file
            // stream.
            com.aspose.slides.internal.codec2.ByteSink byteSink = new com.aspose.slides.internal.codec2.ByteSink(stream.createSubstream(0).getBaseStream());
            try {
                com.aspose.slides.internal.codec2.BufferedStreamReader decoder = new com.aspose.slides.internal.codec2.BufferedStreamReader(byteSink);
                com.aspose.slides.internal.codec2.JpegDecodeState decodeState2 = new com.aspose.slides.internal.codec2.JpegDecodeState(decoder);
                // Builds the JPEG input for one tile from the tile size, its byte range, and
                // quantTables, dcTables and acTables in that order.
                decodeState2.setInputStream(new com.aspose.slides.internal.jpeg7.JpegEncoderStream(
                        byteSink,
                        owner.getOptions(),
                        owner.tileWidth,
                        owner.tileHeight,
                        dataOffset,
                        byteCount,
                        new long[][]{owner.quantTables, owner.dcTables, owner.acTables}));

                com.aspose.slides.internal.imaging3.RenderSettings renderSettings2 = new com.aspose.slides.internal.imaging3.RenderSettings();
                renderSettings2.setOutput(mapFilterType(colorType));
                com.aspose.slides.internal.jpeg2.JpegScanDecoder scanDecoder = new com.aspose.slides.internal.jpeg2.JpegScanDecoder();
                scanDecoder.setDecodeState(decodeState2);
                scanDecoder.setRenderSettings(renderSettings2);

                // The pending point x0,y0 places the decoded tile; pixels reach writer during
                // encodeStream, and the method returns null.
                com.aspose.slides.internal.codec2.StreamCodec reader = new com.aspose.slides.internal.codec2.StreamCodec(scanDecoder, owner.dataSource);
                reader.setCurrentFrame(owner);
                reader.setPending(new com.aspose.slides.internal.fs.IntPoint2(x0, y0));
                reader.encodeStream(region.copy(), this.writer);
            }
            finally {
                // The sink is released even when decoding throws.
                if (byteSink != null) {
                    byteSink.dispose();
                }
            }
            return null;

        }

        /**
         * Maps the photometric color type to the decoder's output format; any type outside 0 to 3
         * falls back to RGB24.
         */
        private com.aspose.slides.internal.imaging3.PixelFormat2 mapFilterType(int type) {
            switch (type) {
                case 0:
                    return com.aspose.slides.internal.imaging3.PixelFormat2.getGrayscale();
                case 2:
                    return com.aspose.slides.internal.imaging3.PixelFormat2.getCmyk();
                case 3:
                    return com.aspose.slides.internal.imaging3.PixelFormat2.getYcck();
                case 1:
                    return com.aspose.slides.internal.imaging3.PixelFormat2.getYCbCr();
                default:
                    return com.aspose.slides.internal.imaging3.PixelFormat2.getRgb24();
            }
        }

    }

    /**
     * Decodes the JPEG stream at the owner's jpegOffset for the requested area and makes one
     * recovery attempt that rebuilds the scan data from the strips.
     */
    static class JpegScanReconstructor implements com.aspose.slides.internal.render4.RegionEncoder {
        private final com.aspose.slides.internal.render4.PixelSink writer;
        private final long offset;
        private final com.aspose.slides.internal.binarydata.DataReader stream;
        private final TiffJpegFrame owner;
        /**
         * Upper bound, in bytes, on each read while copying strip data.
         */
        private static final int STRIP_READ_CHUNK_SIZE = 65536;

        public JpegScanReconstructor(com.aspose.slides.internal.binarydata.DataReader stream, com.aspose.slides.internal.render4.PixelSink writer, long offset, final TiffJpegFrame owner) {
            this.stream = stream;
            this.writer = writer;
            this.offset = offset;
            this.owner = owner;
        }

        @Override
        public final void execute(final com.aspose.slides.internal.fs.IntRectangle region) {
            com.aspose.slides.internal.jpeg5.JpegLoader codedImage = new com.aspose.slides.internal.jpeg5.JpegLoader();
            com.aspose.slides.internal.codec2.JpegImage2 image = null;
            try {
                // The substream begins at offset, which readImageData sets to the owner's
                // jpegOffset.
                com.aspose.slides.internal.imaging3.StreamWrapper streamWrapper = stream.createSubstream(offset);
                try {
                    try {
                        image = (com.aspose.slides.internal.codec2.JpegImage2) codedImage.read(streamWrapper, null);
                        int[] data = image.decodeRegion(region.copy());
                        // Writes the decoded pixels between the region's top-left and bottom-right
                        // points.
                        writer.writeRegion(region.copy(), data, new com.aspose.slides.internal.fs.IntPoint2(region.getX(), region.getY()), new com.aspose.slides.internal.fs.IntPoint2(region.getRight(), region.getBottom()));
                    }
                    catch (com.aspose.slides.internal.exceptions.ApplicationException2 e) {
                        // Retry once with a rebuilt scan segment when the decoder reports error code 1
                        if (com.aspose.slides.internal.typeutils.TypeChecks.isInstanceOf(e.getInnerException(), com.aspose.slides.internal.jpegerrors.JpegRecoveryException.class)) {
                            com.aspose.slides.internal.jpegerrors.JpegRecoveryException e1 = com.aspose.slides.internal.typeutils.TypeChecks.castTo(e.getInnerException(), com.aspose.slides.internal.jpegerrors.JpegRecoveryException.class);
                            // The retry needs error code 1 and no recorded offsets for marker -38
                            // in the first loader; every other failure rethrows the original
                            // exception.
                            if (e1.getErrorCode() == 1) {
                                List offsets = com.aspose.slides.internal.jpeg5.JpegLoader.getOffsets((byte) (-38), codedImage.getMarkerOffsets());
                                if (offsets == null || offsets.size() == 0) {
                                    com.aspose.slides.internal.imaging3.StreamWrapper stream = null;
                                    // A null result from createScanStream means the owner lacks
                                    // the data for a rebuild, so the original exception is
                                    // rethrown.
                                    stream = createScanStream(streamWrapper, (byte) (-38), e1.getComponents());
                                    try {
                                        if (stream != null) {
                                            codedImage = new com.aspose.slides.internal.jpeg5.JpegLoader();

                                            image = (com.aspose.slides.internal.codec2.JpegImage2) codedImage.read(stream, null);
                                            int[] data = image.decodeRegion(region.copy());
                                            writer.writeRegion(region.copy(), data, new com.aspose.slides.internal.fs.IntPoint2(region.getX(), region.getY()), new com.aspose.slides.internal.fs.IntPoint2(region.getRight(), region.getBottom()));

                                        }
                                        else {
                                            throw e;
                                        }
                                    }
                                    finally {
                                        // The finally blocks dispose the rebuilt stream first,
                                        // then streamWrapper, then the image.
                                        if (stream != null) {
                                            stream.dispose();
                                        }
                                    }
                                }
                                else {
                                    throw e;
                                }

                            }
                            else {
                                throw e;
                            }

                        }
                        else {
                            throw e;
                        }

                    }
                }
                finally {
                    if (streamWrapper != null) {
                        streamWrapper.dispose();
                    }
                }
            }
            finally {
                // image holds the last successful read, which is the retried one when recovery
                // ran.
                if (image != null) {
                    image.dispose();
                }
            }
        }

        // Joins the data of all strips behind a restart-interval header into a new stream
        private com.aspose.slides.internal.imaging3.StreamWrapper createScanStream(com.aspose.slides.internal.imaging3.StreamWrapper source, byte marker, com.aspose.slides.internal.codec2.ComponentInfo[] components) {
            // result stays null, and the caller then rethrows, for any other marker or when the
            // owner lacks jpegOffset, jpegLength, tile offsets or byte counts.
            com.aspose.slides.internal.imaging3.ChildStream result = null;

            switch (marker) {
                case -38:

                    if (owner.getJpegOffset() == 0 || owner.getJpegLength() == 0 || owner.tileOffsets == null || owner.tileByteCounts == null) {
                        break;
                    }

                    com.aspose.slides.internal.imaging3.StreamWrapper outStream = new com.aspose.slides.internal.imaging3.StreamWrapper(new com.aspose.slides.internal.iostreams.MemoryStream2(), true);
                    com.aspose.slides.internal.binarydata.ArrayDataWriter dataWriter = new com.aspose.slides.internal.binarydata.ArrayDataWriter(outStream);
                    // Both start at 1 and rise to the largest DC and AC table ids among the
                    // components; with no components they stay 1, giving a unit of 8.
                    int maxDcTableId = 1;
                    int maxAcTableId = 1;
                    int restartInterval;

                    if (components != null) {
                        for (com.aspose.slides.internal.codec2.ComponentInfo component : components) {
                            maxDcTableId = com.aspose.slides.ms.System.MathHelper.max(component.getDcTableId(), maxDcTableId);
                            maxAcTableId = com.aspose.slides.ms.System.MathHelper.max(component.getAcTableId(), maxAcTableId);
                        }
                    }
                    int mcuWidth = com.aspose.slides.internal.jpeg.JpegMath.computeStride(owner.getWidth12(), maxDcTableId * 8);
                    int mcuHeight = com.aspose.slides.internal.jpeg.JpegMath.computeStride(owner.getRowsPerStrip(), maxAcTableId * 8);

                    // A zero restart interval is replaced by mcuWidth times mcuHeight, e.g. 5 and
                    // 2 give 10.
                    if (owner.getRestartInterval() == 0) {
                        int restartInterval1;
                        restartInterval1 = mcuWidth * mcuHeight;
                        restartInterval = restartInterval1;
                    }
                    else {
                        restartInterval = owner.getRestartInterval();
                    }

                    dataWriter.writeBytes(new byte[]{});
                    dataWriter.writeUnsignedShort(4);
                    // Masked to 16 bits for the unsigned short, e.g. 70000 is written as 4464.
                    dataWriter.writeUnsignedShort((restartInterval) & 65535);

                    // Eight separator entries, cycled through by markerIndex.
                    List<byte[]> markers = new List<byte[]>();
                    markers.addItem(new byte[]{});
                    markers.addItem(new byte[]{});
                    markers.addItem(new byte[]{});
                    markers.addItem(new byte[]{});
                    markers.addItem(new byte[]{});
                    markers.addItem(new byte[]{});
                    markers.addItem(new byte[]{});
                    markers.addItem(new byte[]{});

                    long[] offsets = owner.tileOffsets;
                    long[] byteCounts = owner.tileByteCounts;
                    int markerIndex = 0;
                    final int markerMaxIndex = 7;
                    // Only strips present in both arrays are copied.
                    int numberOfStrips = Math.min(offsets.length, byteCounts.length);

                    // The substream starts at 0, so strip offsets are absolute positions.
                    com.aspose.slides.internal.imaging3.StreamWrapper stripStream = stream.createSubstream(0);
                    for (int i = 0; i < numberOfStrips; i++) {
                        // Offsets and counts must fit an int before the casts below; otherwise the
                        // rebuild fails with an exception naming both values.
                        if (offsets[i] < 0 || offsets[i] > Integer.MAX_VALUE || byteCounts[i] < 0 || byteCounts[i] > Integer.MAX_VALUE) {
                            throw new com.aspose.slides.internal.exceptions.ApplicationException2(
                                    com.aspose.slides.ms.System.StringUtil.format("Invalid strip data. Offset = {0}, byte count = {1}",
                                            offsets[i], byteCounts[i]),
                                    new com.aspose.slides.internal.exceptions.DetailException("Failed to reconstruct JPEG scan data segment")
                            );
                        }
                        int stripOffset = (int) offsets[i];
                        int stripByteCount = (int) byteCounts[i];

                        synchronized (stripStream.copy()) {
                            stripStream.setPosition(stripOffset);
                            int bytesRead = 0;
                            while (bytesRead < stripByteCount) {
                                // A strip is copied in chunks, e.g. 150000 bytes are read as
                                // 65536, 65536 and 18928.
                                int chunkSize = Math.min(STRIP_READ_CHUNK_SIZE, stripByteCount - bytesRead);
                                byte[] buffer = new byte[chunkSize];
                                int read = stripStream.readRange(buffer, 0, chunkSize);
                                // A read of zero or less stops the loop; the check below then
                                // turns the shortfall into an exception.
                                if (read <= 0) {
                                    break;
                                }
                                // A partial read writes only the bytes it received.
                                dataWriter.writeBytes(read == chunkSize ? buffer : java.util.Arrays.copyOf(buffer, read));
                                bytesRead += read;
                            }

                            if (stripByteCount != bytesRead) {
                                throw new com.aspose.slides.internal.exceptions.ApplicationException2(
                                        com.aspose.slides.ms.System.StringUtil.format("Failed to read strip data. Bytes read = {0} from {1}",
                                                bytesRead, stripByteCount),
                                        new com.aspose.slides.internal.exceptions.DetailException("Failed to reconstruct JPEG scan data segment")
                                );
                            }
                        }

                        // Separators go between strips and never after the last one, with the
                        // index cycling 0 to 7; ten strips use separators 0..7 and then 0.
                        if (i != numberOfStrips - 1) {
                            dataWriter.writeBytes(markers.get_Item(markerIndex));
                        }

                        markerIndex = markerIndex == markerMaxIndex ? 0 : markerIndex + 1;
                    }
                    // Wraps source and opens it with the owner's jpegLength and the assembled
                    // bytes.
                    result = new com.aspose.slides.internal.imaging3.ChildStream(source, true);
                    result.open(owner.jpegLength, outStream, true);

                    break;
                default:
                    break;
            }

            return result;
        }
    }
}
