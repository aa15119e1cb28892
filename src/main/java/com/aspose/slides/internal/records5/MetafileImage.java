package com.aspose.slides.internal.records5;

import com.aspose.slides.PptReadException;
import com.aspose.slides.internal.binary.HeaderChecks;
import com.aspose.slides.internal.binary.LittleEndianCodec;
import com.aspose.slides.internal.compression.CompressionHelper;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging.ImageWrapper;
import com.aspose.slides.internal.pictures.ImageSource;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;

/**
 * Base for metafile picture records. It keeps the metafile bytes in raw form, together with the
 * bounds, size values, a compression code and a filter byte.
 */
public abstract class MetafileImage extends BinaryBlockRecord {
    // Length of uncompressed content.
    protected long length;

    // bounding rectangle l (left)
    int left;

    // bounding rectangle t (top)
    int top;

    // bounding rectangle r (right)
    int right;

    // bounding rectangle b (bottom)
    int bottom;

    // horizontal size of metafile
    int unitsPerInchX;

    // vertical size of metafile
    int unitsPerInchY;

    // compression mode for the metafile
    int compression;

    // filter byte
    protected byte mode;

    MetafileImage(int recType_, short instance) {
        super(recType_, (byte) 0);
        getHeader().setRecordType(recType_);
        getHeader().setOptions(instance);
    }

    /**
     Loads the record from the document.
     @param image The pictures which we need to export to PPT.
     @param copyTo The place to load this record data to.
     @return The loaded record.
     */
    public static MetafileImage fromDocument(ImageWrapper image, Stream2 copyTo) {
        IntRectangle crop = image.getRecordInfo().getFrame().copy();

        // Scale from points to EMU(English Metric Units)

        final int scale = 635 * 20;

        // Frame sizes are multiplied by 635*20 = 12700, so a 100-point width becomes 1,270,000.
        // Very large frames overflow int.
        return loadRecordFromDocument(image, crop.getWidth() * scale, crop.getHeight() * scale, copyTo);
    }

    /**
     Loads the record from a package.
     @param image The pictures which we need to export to PPT.
     @param copyTo The place to load this record data to.
     @return The loaded record.
     */
    public static MetafileImage fromPackage(ImageSource image, Stream2 copyTo) {
        IntRectangle crop = image.getBounds().copy();

        // Scale from points to EMU(English Metric Units)

        final int scale = 635 * 20;

        return loadRecord(image, crop.getWidth() * scale, crop.getHeight() * scale, copyTo);
    }

    /**
     Loads the record from a package.
     @param image The pictures which we need to export to PPT.
     @param unitsPerInchX The horizontal size stored in the record.
     @param unitsPerInchY The vertical size stored in the record.
     @param streamIn The metafile data to load.
     @return The loaded record.
     */
    public static MetafileImage loadRecord(ImageSource image, int unitsPerInchX, int unitsPerInchY, Stream2 streamIn) {
        // The whole stream is read into memory from its current position. The array length is the
        // stream length cast to int.
        byte[] buffer = new byte[((int) streamIn.getLength())];
        streamIn.read(buffer, 0, buffer.length);
        MetafileImage metafile;

        int beginOffset = 0;

        // A placeable header picks PlaceableMetafile. Anything else is treated as EMF, apart from
        // the 22-byte header check below.
        if (HeaderChecks.isPlaceable(buffer)) {
            metafile = new PlaceableMetafile();
        } else {
            metafile = new EmfMetafile();
            int hdr1 = LittleEndianCodec.readUInt16(buffer, 0);
            int hdr2 = LittleEndianCodec.readUInt16(buffer, 2);

            // skip the 22-byte placeable header
            if (hdr1 == 0xCDD7 && hdr2 == 0x9ac6) {
                beginOffset = 22;
            }
        }

        // Only the bytes after any skipped header are compressed. Length, however, still records
        // the full buffer size, including those 22 bytes.
        MemoryStream2 stream = new MemoryStream2(buffer, beginOffset, buffer.length - beginOffset, false);
        try {
            metafile.setRawBytes(CompressionHelper.compressStream(stream, 1));
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        // Fill out the data structure.
        metafile.length = ((long) buffer.length) & 0xFFFFFFFFL;
        IntRectangle rect = image.getBounds().copy();
        metafile.left = rect.getLeft();
        metafile.top = rect.getTop();
        metafile.right = rect.getRight();
        metafile.bottom = rect.getBottom();
        metafile.unitsPerInchX = unitsPerInchX;
        metafile.unitsPerInchY = unitsPerInchY;
        // Compression 0 marks the stored bytes as compressed, which matches the compressStream
        // call above. writeData and toBytes rely on this code to decompress.
        metafile.compression = 0;
        metafile.mode = (byte) (0xfe);

        // loadBuffer receives the complete original buffer, header included, not the compressed
        // bytes.
        metafile.loadBuffer(buffer);

        return metafile;
    }

    /// <summary>
    /// Loads the record from a presentation.
    /// </summary>
    /// <param name="image">The pictures which we need to export to PPT.</param>
    /// <param name="unitsPerInchX">The horizontal size stored in the record.</param>
    /// <param name="unitsPerInchY">The vertical size stored in the record.</param>
    /// <param name="streamIn">The metafile data to load.</param>
    /// <returns>The loaded record.</returns>
    public static MetafileImage loadRecordFromDocument(ImageWrapper image, int unitsPerInchX, int unitsPerInchY,
                                                       Stream2 streamIn) {
        byte[] buffer = new byte[((int) streamIn.getLength())];
        streamIn.read(buffer, 0, buffer.length);
        MetafileImage metafile;

        int beginOffset = 0;

        if (HeaderChecks.isPlaceable(buffer)) {
            metafile = new PlaceableMetafile();
        } else {
            metafile = new EmfMetafile();
            int hdr1 = LittleEndianCodec.readUInt16(buffer, 0);
            int hdr2 = LittleEndianCodec.readUInt16(buffer, 2);

            // skip the 22-byte placeable header
            if (hdr1 == 0xCDD7 && hdr2 == 0x9ac6) {
                beginOffset = 22;
            }
        }

        // Same steps as loadRecord. The only difference is that the bounds come from the wrapper's
        // frame instead of getBounds.
        MemoryStream2 stream = new MemoryStream2(buffer, beginOffset, buffer.length - beginOffset, false);
        try {
            metafile.setRawBytes(CompressionHelper.compressStream(stream, 1));
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        // Fill out the data structure.
        metafile.length = ((long) buffer.length) & 0xFFFFFFFFL;
        IntRectangle rect = image.getRecordInfo().getFrame().copy();
        metafile.left = rect.getLeft();
        metafile.top = rect.getTop();
        metafile.right = rect.getRight();
        metafile.bottom = rect.getBottom();
        metafile.unitsPerInchX = unitsPerInchX;
        metafile.unitsPerInchY = unitsPerInchY;
        metafile.compression = 0;
        metafile.mode = (byte) (0xfe);

        metafile.loadBuffer(buffer);

        return metafile;
    }

    /**
     Builds the placeable header.
     @return Bytes representing the placeable header record.
     */
    /* ***********************************************************************

     PLACEABLE HEADER

     Offset	Size	Description
     0        4       constant 0x9AC6CDD7
     4        2       Metafile handle
     6        2       Bounding rectangle Left
     8        2       Bounding rectangle Top
     10       2       Bounding rectangle Right
     12       2       Bounding rectangle Bottom
     14       2       Units per inch
     16       4       Reserved.
     20       2       Checksum

     *********************************************************************** */
    final byte[] buildPlaceableHeader() {
        // 914400 EMU equal one inch. unitsPerInchX and unitsPerInchY hold extents in EMU here, as
        // the from* methods produce.
        final int inch = 914400; // EMU per inch

        // Build WMF header
        byte[] wmf = new byte[22];

        // (0) Header
        int crc = 0;
        int pos = 0;
        LittleEndianCodec.writeUInt32(wmf, pos, 0x9AC6CDD7L);
        pos += 4;

        // header & crc calculation
        crc ^= 0x9AC6CDD7 & 0xFFFF;
        // The checksum is the XOR of every 16-bit word written before it, starting with both
        // halves of the key constant. Each field below XORs its low 16 bits in.
        crc = (crc ^ ((0x9AC6CDD7 >> 16) & 0xFFFF)) & 0xFFFF;

        // (4) hWmf
        int wmfHandle = 0x00;
        LittleEndianCodec.writeUInt16(wmf, pos, wmfHandle);
        pos += 2;

        // update crc
        crc = crc ^ (wmfHandle & 0xFFFF);
        crc = crc & 0xFFFF;

        // (6) left
        LittleEndianCodec.writeUInt16(wmf, pos, left);
        pos += 2;

        // update crc
        crc = crc ^ (left & 0xFFFF);
        crc = crc & 0xFFFF;

        // (8) top
        LittleEndianCodec.writeUInt16(wmf, pos, top);
        pos += 2;

        // update crc
        crc = crc ^ (top & 0xFFFF);
        crc = crc & 0xFFFF;

        // (10) right
        LittleEndianCodec.writeUInt16(wmf, pos, right);
        pos += 2;

        // update crc
        crc = crc ^ (right & 0xFFFF);
        crc = crc & 0xFFFF;

        // (12) bottom
        LittleEndianCodec.writeUInt16(wmf, pos, bottom);
        pos += 2;

        // update crc
        crc = crc ^ (bottom & 0xFFFF);
        crc = crc & 0xFFFF;

        // (14) unitsPerInch
        int unitsPerInch = 96;

        // Both extents must be nonzero to avoid dividing by zero. Otherwise the header uses 96
        // units per inch.
        if (unitsPerInchX != 0 && unitsPerInchY != 0) {
            // rounded halves of both axes, averaged
            long px = TypeChecks.scaleValue((right - left), 9) * TypeChecks.scaleValue(2 * inch, 9) / (unitsPerInchX & 0xFFFFFFFFL);
            int halfX = (int) (px + (px & 1)) >> 1;
            long py = TypeChecks.scaleValue((bottom - top), 9) * TypeChecks.scaleValue(2 * inch, 9) / (unitsPerInchY & 0xFFFFFFFFL);
            unitsPerInch = (halfX + ((int) (py + (py & 1)) >> 1)) >> 1 & 0xFFFF;
        }

        unitsPerInch = unitsPerInch & 0xFFFF;

        LittleEndianCodec.writeUInt16(wmf, pos, unitsPerInch);
        pos += 2;

        // update crc
        crc = crc ^ (unitsPerInch);
        crc = crc & 0xFFFF;

        // (16) reserved, must be 0
        LittleEndianCodec.writeUInt16(wmf, pos, 0);
        pos += 2;

        // update crc
        crc = crc ^ 0;
        crc = crc & 0xFFFF;

        // (18) reserved, must be 0
        LittleEndianCodec.writeUInt16(wmf, pos, 0);
        pos += 2;

        // update crc
        crc = crc ^ 0;
        crc = crc & 0xFFFF;

        // (20) Checksum
        LittleEndianCodec.writeUInt16(wmf, pos, crc & 0x0000FFFF);

        return wmf;
    }

    /**
     Returns bytes as they should be written to disk.
     @return The array of bytes representing this record.
     */
    public final byte[] serialize() {
        MemoryStream2 ms = new MemoryStream2();

        { // Write header
            // Do we need to write placeable header?
            if (getCodeOffset() != 2) {
                byte[] wmfHdr = buildPlaceableHeader();
                ms.write(wmfHdr, 0, wmfHdr.length);
            }
        }

        writeData(ms);

        return ms.toArray();
    }

    /**
     Writes the data to a stream.
     @param streamIn Stream to write this MetafileImage data to.
     @throws com.aspose.slides.exceptions.Exception if the compression method is unknown.
     */
    public void writeData(Stream2 streamIn) {
        byte[] content;
        // 0 means deflated data that must be decompressed, and 0xFE means the bytes are stored as
        // is. Any other code throws an exception.
        switch (this.compression) {
            case 0 /* compressed */:
                content = CompressionHelper.decompressBytes(this.getRawBytes(), 0, 1);
                streamIn.write(content, 0, content.length);
                break;

            case 0xFE /* uncompressed */:
                content = this.getRawBytes();
                streamIn.write(content, 0, content.length);
                break;

            default:
                throw new com.aspose.slides.exceptions.Exception("Unknown metafile compression method.");
        }
    }

    /**
     Get image raw bytes.
     */
    @Override
    public byte[] toBytes() {
        // Unlike writeData, an unknown compression code returns null here instead of throwing.
        switch (compression) {
            case 0: // compressed

                return CompressionHelper.decompressBytes(this.getRawBytes(), 0, 1);

            case 0xFE: // uncompressed

                return this.getRawBytes();
        }
        return null;
    }

    /**
     Reads this instance of a metafile image from a stream.
     @param reader The reader.
     */
    @Override
    protected void read(StreamReader2 reader) {
        // The start position is saved so the reader can seek to the record's end when reading
        // finishes, whatever the fields consumed.
        int pos = (int) reader.getStream().getPosition();
        // Skip the 16 extra bytes flagged by the low option bit and clear the bit.
        if ((getHeader().getOptions() & 1) > 0) {
            reader.readBytes(16);
            // The bit is cleared so that header options written later do not claim the 16 skipped
            // bytes.
            getHeader().setOptions((short) (getHeader().getOptions() & ~1));
        }

        // Read the UUID.
        copyBufferTo(readGuid(reader).toByteArray());

        // Read the rest of the header.

        length = reader.readUInt32();
        // Read in the bounds.
        left = reader.readInt();
        top = reader.readInt();
        right = reader.readInt();
        bottom = reader.readInt();
        unitsPerInchX = reader.readInt();
        unitsPerInchY = reader.readInt();
        int len = reader.readInt();

        // Read in data.

        compression = reader.readByte() & 0xFF;

        mode = reader.readByte();

        long available = reader.getStream().getLength() - reader.getStream().getPosition();
        // The declared length is checked against the bytes remaining in the stream before
        // allocating. This rejects negative or oversized values.
        if (len < 0 || len > available) {
            throw new PptReadException("Invalid metafile data length.");
        }

        setRawBytes(reader.readBytes(len));

        // Any trailing bytes in the record are skipped by seeking from the saved start position.
        reader.getStream().setPosition(pos + getHeader().getRecordLength());
    }

    /**
     Writes this instance of a metafile image to a stream.
     @param writer The writer.
     */
    @Override
    public void write(EscherOutputStream writer) {
        writer.writeBytes(getRecordHeader().toBytes());

        // Write out the header.
        writer.writeUInt32(length & 0xFFFFFFFFL);

        // Write out the bounds
        writer.writeInt(left);
        writer.writeInt(top);
        writer.writeInt(right);
        writer.writeInt(bottom);
        writer.writeInt(unitsPerInchX);
        writer.writeInt(unitsPerInchY);
        // The data length is written from the current raw bytes, not from any value read earlier.
        writer.writeInt(getRawBytes().length);
        // Write out the buffered data.
        writer.writeByte((byte) compression);
        writer.writeByte(mode);

        writer.writeBytes(getRawBytes());
    }

    @Override
    public int size() {
        // The body is 32 bytes of length, bounds and size values, plus 2 bytes for compression and
        // mode, plus the data.
        return getRecordHeader().toBytes().length + 32 + 2 + getRawBytes().length;
    }

    /**
     Gets the horizontal size of the metafile.
     */

    public final int getUnitsPerInchX() {
        return unitsPerInchX;
    }

    /**
     Gets the vertical size of the metafile.
     */
    public final int getUnitsPerInchY() {
        return unitsPerInchY;
    }
}
