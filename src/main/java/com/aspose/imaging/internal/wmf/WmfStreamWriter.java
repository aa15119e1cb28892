package com.aspose.imaging.internal.wmf;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.emf.MetaObjectList;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogBrushEx;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFont;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPen;
import com.aspose.imaging.fileformats.wmf.WmfImage;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreateBrushInDirect;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreateFontInDirect;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreatePenInDirect;
import com.aspose.imaging.fileformats.wmf.objects.WmfEof;
import com.aspose.imaging.fileformats.wmf.objects.WmfExtTextOut;
import com.aspose.imaging.fileformats.wmf.objects.WmfGraphicObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRectangle;
import com.aspose.imaging.fileformats.wmf.objects.WmfSelectObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetBkColor;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetBkMode;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetMapMode;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetTextAlign;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetTextColor;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetWindowExt;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetWindowOrg;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.colors.ColorFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.recording.MetaObjectHandles;
import com.aspose.imaging.internal.render3.WmfRecordRegistry;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.textlayout.TextLayoutHelper;
import com.aspose.imaging.internal.wmfhandlers.RecordHandler;
import com.aspose.imaging.internal.wmfheader.MetaFileHeader;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Writes WMF (Windows Metafile Format) stream data to a {@link StreamContainer}.
 *
 * <p>Provides methods for serializing primitive WMF data types (16-bit words, 32-bit integers,
 * coordinate points and rectangles, strings, etc.). The writer tracks the maximum record size
 * to produce valid WMF file headers. Supports writing complete WMF images, both cached
 * (in-memory) and uncached (streamed from the image's data stream).</p>
 */
public class WmfStreamWriter {
    private final StreamContainer stream;
    private MetaFileHeader context;
    private long maxRecordWords;

    /**
     * Gets the underlying stream.
     *
     * @return The underlying stream.
     */
    public StreamContainer getStream() {
        return stream;
    }

    /**
     * Initializes a new instance of the {@link WmfStreamWriter} class.
     *
     * @param s The output stream to write metafile data to.
     */
    public WmfStreamWriter(StreamContainer s) {
        stream = s;
    }

    /**
     * Writes a signed 16-bit integer (little-endian) to the stream.
     *
     * @param value The short value to write.
     */
    public void writeShort(short value) {
        // Bytes are written low byte first, so this writes little-endian regardless of the
        // platform byte order.
        byte[] bytes = new byte[2];
        bytes[0] = (byte) value;
        bytes[1] = (byte) (value >> 8);
        stream.write(bytes, 0, 2);
    }

    /**
     * Writes an unsigned 16-bit integer (little-endian) to the stream.
     *
     * @param value The integer value to write.
     */
    public void writeWord(int value) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) value;
        bytes[1] = (byte) (value >> 8);
        stream.write(bytes, 0, 2);
    }

    /**
     * Writes a signed 32-bit integer (little-endian) to the stream.
     *
     * @param value The integer value to write.
     */
    public void writeInt(int value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) value;
        bytes[1] = (byte) (value >> 8);
        bytes[2] = (byte) (value >> 16);
        bytes[3] = (byte) (value >> 24);
        stream.write(bytes, 0, 4);
    }

    public void writeInts(int[] values) {
        for (int value : values) {
            writeInt(value);
        }
    }

    /**
     * Writes an array of short values to the stream as a contiguous byte sequence.
     *
     * @param values The array of short values to write.
     */
    public void writeShorts(short[] values) {
        // Values are packed into one buffer so the stream receives a single write.
        byte[] bytes = new byte[values.length * 2];
        int index = 0;

        for (short value : values) {
            bytes[index++] = (byte) value;
            bytes[index++] = (byte) (value >> 8);
        }

        stream.write(bytes, 0, bytes.length);
    }

    /**
     * Writes a rectangle as four consecutive 16-bit values (X, Y, Right, Bottom).
     *
     * @param rectangle The rectangle to write.
     */
    public void writeRectangle(Rectangle rectangle) {
        short[] values = new short[4];
        // Coordinates are truncated to 16 bits; values outside the short range wrap.
        values[0] = (short) rectangle.getX();
        values[1] = (short) rectangle.getY();
        values[2] = (short) rectangle.getRight();
        values[3] = (short) rectangle.getBottom();
        writeShorts(values);
    }

    /**
     * Writes an unsigned 32-bit integer (little-endian) to the stream.
     *
     * @param value The long value representing the unsigned 32-bit integer to write.
     */
    public void writeUInt32(long value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) value;
        bytes[1] = (byte) (value >> 8);
        bytes[2] = (byte) (value >> 16);
        bytes[3] = (byte) (value >> 24);
        stream.write(bytes, 0, 4);
    }

    /**
     * Writes a single byte to the stream.
     *
     * @param value The byte value to write.
     */
    public void writeByte(byte value) {
        stream.write(new byte[] { value }, 0, 1);
    }

    /**
     * Writes a byte array to the stream.
     *
     * @param bytes The byte array to write.
     */
    public void writeBytes(byte[] bytes) {
        stream.write(bytes, 0, bytes.length);
    }

    /**
     * Writes a point with Y before X (reversed coordinate order) at 16-bit precision.
     *
     * @param point The point to write.
     */
    public void writePointReversed(Point point) {
        writeShort((short) point.getY());
        writeShort((short) point.getX());
    }

    /**
     * Writes a point as consecutive 16-bit values (X followed by Y).
     *
     * @param point The point to write.
     */
    public void writePoint(Point point) {
        writeShort((short) point.getX());
        writeShort((short) point.getY());
    }

    /**
     * Writes an array of points as consecutive X, Y 16-bit value pairs.
     *
     * @param points The array of points to write.
     */
    public void writePoints(Point[] points) {
        short[] values = new short[points.length * 2];
        int index = 0;
        for (Point point : points) {
            values[index++] = (short) point.getX();
            values[index++] = (short) point.getY();
        }
        writeShorts(values);
    }

    public void writeRectangleReversed(Rectangle rectangle) {
        short[] values = new short[4];
        values[0] = (short) rectangle.getBottom();
        values[1] = (short) rectangle.getRight();
        values[2] = (short) rectangle.getY();
        values[3] = (short) rectangle.getX();
        writeShorts(values);
    }

    /**
     * Writes the low 24 bits of a value, most significant byte first, followed by a zero byte.
     */
    public void writeInt24(int value) {
        // Unlike the other writers this puts the high byte first, with the fourth byte fixed at
        // zero.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (value >> 16);
        bytes[1] = (byte) (value >> 8);
        bytes[2] = (byte) value;
        bytes[3] = 0;
        writeBytes(bytes);
    }

    /**
     * Writes the low 24 bits of a value, most significant byte first, followed by the given byte.
     */
    public void writeInt24WithByte(int value, byte extra) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (value >> 16);
        bytes[1] = (byte) (value >> 8);
        bytes[2] = (byte) value;
        bytes[3] = extra;
        writeBytes(bytes);
    }

    /**
     * Write a string padded to even byte boundary.
     */
    public void writePaddedString(String value, byte padding) {
        // Text uses code page 1250; an odd byte count gets one padding byte so the data ends on a
        // 16-bit boundary.
        byte[] bytes = ColorFactory.getEncoding(1250).getBytes(value);
        stream.write(bytes, 0, bytes.length);

        if (bytes.length % 2 != 0) {
            stream.writeByte(padding);
        }
    }

    public void writeAnsiString(String value) {
        byte[] bytes = AsciiEncoding2.getEncoding(1250).getBytes(value);
        stream.write(bytes, 0, bytes.length);

        if (bytes.length % 2 != 0) {
            stream.writeByte((byte) 0x00);
        }
    }

    /**
     * Write a zero-terminated string.
     */
    public void writeZeroTerminatedString(String value) {
        // The terminator is always written, so an empty string produces a single zero byte.
        byte[] bytes = AsciiEncoding2.getAscii().getBytes(value);
        stream.write(bytes, 0, bytes.length);
        stream.writeByte((byte) 0x00);
    }

    /**
     * Writes the metafile header state to the stream, including the placeable header when present.
     *
     * @param header The metafile header to write.
     */
    public void writeState(MetaFileHeader header) {
        if (header.hasPlaceableHeader()) {
            // The checksum is recomputed before being written so it matches the current placeable
            // header fields.
            header.getPlaceableHeader().setChecksum((int) header.getPlaceableHeader().computeChecksum());

            // placeable metafile key
            writeUInt32(2596720087L);
            writeWord(header.getPlaceableHeader().getHandle());
            // The placeable bounds go out as left, top, right, bottom, the order readHeader reads.
            writeRectangle(header.getPlaceableHeader().getBounds());
            writeWord(header.getPlaceableHeader().getUnitsPerInch());
            writeUInt32(header.getPlaceableHeader().getReserved());
            writeWord(header.getPlaceableHeader().getChecksum());
        }

        writeWord(header.getFileType());
        writeWord(header.getHeaderSize());
        writeWord(header.getVersion());
        writeUInt32(header.getFileSize());
        writeWord(header.getNumberOfObjects());
        writeUInt32(header.getMaxRecord());
        writeWord(header.getNumberOfMembers());
    }

    /**
     * Initializes the writer for a new metafile by writing the file header and resetting the
     * maximum record size tracker.
     *
     * @param header The metafile header to use for this file.
     */
    public void begin(MetaFileHeader header) {
        // The header is kept so that writeHeader later knows whether a placeable header shifts the
        // patched fields.
        context = header;
        writeState(header);
        // Reset after the header is written, so only records count toward the maximum record size.
        maxRecordWords = 0;
    }

    /**
     * Writes a complete WMF record (size, type, and data) to the stream.
     *
     * @param handler The handler that writes the record's data payload.
     * @param object  The WMF object whose type identifier is written as the header type field.
     */
    public void writeRecord(RecordHandler handler, WmfObject object) {
        // The record size is not known until the payload is written, so a zero placeholder is
        // written first and patched afterwards.
        long position = stream.getPosition();
        writeUInt32(0);
        writeWord(WmfRecordRegistry.recordTypeOf(object));
        handler.writeRecord(object, this);
        long size = stream.getPosition() - position;
        // Records must occupy a whole number of 16-bit words, so an odd payload gets one zero byte
        // of padding.
        if (size % 2 != 0) {
            stream.writeByte((byte) 0);
            ++size;
        }

        // The size is stored in words and includes the 6-byte size and type prefix. For example, a
        // 13-byte record is padded to 14 bytes and stored as 7.
        long words = size / 2;
        // The largest record seen is kept so that writeHeader can patch it into the header's
        // maximum record field.
        maxRecordWords = Math.max(words, maxRecordWords);
        stream.setPosition(position);
        writeUInt32(words);
        // The write position is returned to the end so the next record is appended rather than
        // overwriting this one.
        stream.setPosition(stream.getLength());
    }

    // Patches the file size, object count and maximum record size into the already written header.
    void writeHeader(int handleCount) {
        long length = stream.getLength();
        // The size field sits after the 22-byte placeable header plus the 6 bytes of type, header
        // size and version, so 28; without the placeable header it sits at offset 6.
        stream.setPosition(context.hasPlaceableHeader() ? 28 : 6);
        // The file size is counted in 16-bit words and excludes the 22-byte placeable header,
        // which is 11 words. For example, a 1022-byte stream with a placeable header gives 511 -
        // 11 = 500.
        writeUInt32(length / 2 - (context.hasPlaceableHeader() ? 11 : 0));
        if (handleCount == 0 && handleCount > context.getNumberOfObjects()) {
            // skip the object count field, relative to the current position
            stream.seek(2L, 1);
        } else {
            writeWord(handleCount);
        }

        // The maximum record field directly follows the object count, so the position is already
        // correct here.
        writeUInt32(maxRecordWords);
    }

    /**
     * Writes the complete WMF image (header, records, and optional layout text) to the stream.
     *
     * @param image The WMF image to write.
     */
    public void writeImage(WmfImage image) {
        if (image.isCached()) {
            writeCachedImage(image);
        } else {
            // The data stream is shared with the image, so reading it is done under its sync root.
            synchronized (image.getDataStreamContainer().getSyncRoot()) {
                writeUncachedImage(image);
            }
        }
    }

    void writeCachedImage(WmfImage image) {
        MetaObjectList records = image.getRecords();
        // Guarantees the record list ends with exactly one end-of-file record; the text branch
        // below relies on this because it skips the last record.
        if (records.isEmpty() || !(records.get(records.size() - 1) instanceof WmfEof)) {
            image.addRecord(new WmfEof());
        }

        // begin writes the header with the sizes it holds now; writeHeader patches the real values
        // once all records are out.
        begin(image.getCore());

        WmfObject[] objects = createHeaderRecords(image);
        int handleCount;
        if (objects == null) {
            for (WmfObject object : (Iterable<WmfObject>) records) {
                writeRecord(WmfHandlerFactory.createHandler(object), object);
            }
            handleCount = MetaObjectHandles.getNextIndex(image.getRecords());
        } else {
            MetaObjectHandles.MappingState state = new MetaObjectHandles.MappingState();
            // The trailing end-of-file record is left out so that the generated text records,
            // which end with their own end-of-file record, come last.
            int recordCount = records.size() - 1;
            for (int index = 0; index < recordCount; index++) {
                WmfObject object = (WmfObject) records.get(index);
                // Handles are reassigned across both the image's records and the generated ones,
                // so one mapping state is shared by both loops.
                MetaObjectHandles.assignObjectIndex(object, state);
                writeRecord(WmfHandlerFactory.createHandler(object), object);
            }

            int lastIndex = -1;
            // Each select record is pointed at the handle just given to the object created before
            // it, because the fixed indexes set in createHeaderRecords may differ from the
            // reassigned ones.
            for (WmfObject object : objects) {
                MetaObjectHandles.assignObjectIndex(object, state);
                if (object instanceof WmfGraphicObject) {
                    lastIndex = ((WmfGraphicObject) object).getIndex();
                } else if (object instanceof WmfSelectObject) {
                    ((WmfSelectObject) object).setObjectIndex(lastIndex);
                }

                writeRecord(WmfHandlerFactory.createHandler(object), object);
            }

            handleCount = MetaObjectHandles.getNextIndexOfArray(objects);
        }

        writeHeader(handleCount);
    }

    void writeUncachedImage(WmfImage image) {
        begin(image.getCore());
        // Records are read back from the image's stream and written one at a time without loading
        // them all.
        WmfRecordReader reader = new WmfRecordReader(image.getDataStreamContainer().getBaseStream());
        reader.begin();

        WmfObject[] objects = createHeaderRecords(image);
        int handleCount;
        if (objects == null) {
            int maxIndex = 0;
            while (!reader.isAtEnd()) {
                WmfObject object = reader.readObject();
                if (object == null) {
                    continue;
                }

                writeRecord(WmfHandlerFactory.createHandler(object), object);

                WmfGraphicObject graphicObject = ValueConverter.tryCast(object, WmfGraphicObject.class);
                if (graphicObject != null && graphicObject.getIndex() > maxIndex) {
                    maxIndex = graphicObject.getIndex();
                }
            }

            // Without generated records, the handle count is one past the largest graphic object
            // index seen. For example, indexes 0..4 give 5.
            handleCount = maxIndex + 1;
        } else {
            MetaObjectHandles.MappingState state = new MetaObjectHandles.MappingState();
            while (!reader.isAtEnd()) {
                WmfObject object = reader.readObject();
                // The source end-of-file record is dropped; the generated records supply the final
                // one.
                if (object == null || object instanceof WmfEof) {
                    continue;
                }

                MetaObjectHandles.assignObjectIndex(object, state);
                writeRecord(WmfHandlerFactory.createHandler(object), object);
            }

            int lastIndex = -1;
            for (WmfObject object : objects) {
                MetaObjectHandles.assignObjectIndex(object, state);
                if (object instanceof WmfGraphicObject) {
                    lastIndex = ((WmfGraphicObject) object).getIndex();
                } else if (object instanceof WmfSelectObject) {
                    ((WmfSelectObject) object).setObjectIndex(lastIndex);
                }

                writeRecord(WmfHandlerFactory.createHandler(object), object);
            }

            handleCount = MetaObjectHandles.getNextIndexOfArray(objects);
        }

        // The reader is closed before the header is patched; writeHeader only touches the output
        // stream.
        reader.close();
        writeHeader(handleCount);
    }

    /**
     * Returns records that draw the image's laid-out text, or null when there is no text, in which
     * case callers write the original records only.
     */
    private static WmfObject[] createHeaderRecords(WmfImage image) {
        int initialWidth = 0;
        int initialHeight = 0;
        SizeF2 size = new SizeF2();
        String[][] textHolder = new String[][] { null };
        int[] widthHolder = new int[] { initialWidth };
        int[] heightHolder = new int[] { initialHeight };
        FontMetrics2[] fontHolder = new FontMetrics2[] { null };
        SizeF2[] sizeHolder = new SizeF2[] { size };
        PathPoint[][] pointsHolder = new PathPoint[][] { null };
        Color2[] foregroundHolder = new Color2[] { null };
        Color2[] backgroundHolder = new Color2[] { null };

        // The holder arrays act as output parameters; layoutText fills their first element.
        boolean hasText = TextLayoutHelper.layoutText(new SizeF2(image.getWidth(), image.getHeight()), image,
                new Color2(image.getBackgroundColor().toArgb()), textHolder, widthHolder,
                heightHolder, fontHolder, sizeHolder, pointsHolder, foregroundHolder,
                backgroundHolder);

        String[] texts = textHolder[0];
        int textWidth = widthHolder[0];
        int textHeight = heightHolder[0];
        FontMetrics2 font = fontHolder[0];
        sizeHolder[0].copyTo(size);
        PathPoint[] points = pointsHolder[0];
        Color2 foreground = foregroundHolder[0];
        Color2 background = backgroundHolder[0];

        if (hasText) {
            List records = new List();

            WmfSetMapMode mode = new WmfSetMapMode();
            mode.setMapMode((short) 8);
            records.add(mode);
            records.add(new WmfSetWindowOrg());

            WmfSetWindowExt ext = new WmfSetWindowExt();
            ext.setPoint(new Point(image.getCore().getWindowWidth(), image.getCore().getWindowHeight()));
            records.add(ext);

            WmfSetBkColor color = new WmfSetBkColor();
            color.setColorRef(background.toArgb());
            records.addItem(color);

            WmfSetBkMode bkMode = new WmfSetBkMode();
            bkMode.setBkMode((short) (1));
            records.addItem(bkMode);

            WmfCreatePenInDirect createPen = new WmfCreatePenInDirect();
            createPen.setIndex(0);
            createPen.setLogPen(new EmfLogPen());
            createPen.getLogPen().setArgb32ColorRef(foreground.toArgb());
            createPen.getLogPen().setPenStyle(0);
            createPen.getLogPen().setWidth(new Point(0, 0));
            records.addItem(createPen);

            WmfSelectObject selectPen = new WmfSelectObject();
            selectPen.setObjectIndex(0);
            records.addItem(selectPen);

            WmfCreateBrushInDirect createBrush = new WmfCreateBrushInDirect();
            createBrush.setIndex(1);
            createBrush.setLogBrush(new EmfLogBrushEx());
            createBrush.getLogBrush().setArgb32ColorRef(background.toArgb());
            createBrush.getLogBrush().setBrushStyle(0);
            records.addItem(createBrush);

            WmfSelectObject selectBrush = new WmfSelectObject();
            selectBrush.setObjectIndex(1);
            records.addItem(selectBrush);

            WmfCreateFontInDirect createFont = new WmfCreateFontInDirect();
            createFont.setIndex(2);
            createFont.setLogFont(new EmfLogFont());
            createFont.getLogFont().setFacename(font.getFaceName());
            createFont.getLogFont().setHeight(ValueConverter.toInt(size.getHeight()));
            records.addItem(createFont);

            WmfSelectObject selectFont = new WmfSelectObject();
            selectFont.setObjectIndex(2);
            records.addItem(selectFont);

            WmfRectangle rectangle = new WmfRectangle();
            // The frame rectangle is enlarged by the font size on each side of the text extent and
            // rounded by adding 0.5 before truncation.
            rectangle.setRectangle(new Rectangle(0, 0, (int) (textWidth + font.getSize() + 0.5f),
                    (int) (textHeight + font.getSize() + 0.5f)));
            records.addItem(rectangle);

            WmfSetTextAlign align = new WmfSetTextAlign();
            align.setTextAlign(24);
            records.add(align);

            WmfSetTextColor textColor = new WmfSetTextColor();
            textColor.setColorRef(foreground.toArgb());
            records.addItem(textColor);

            // The texts and points arrays are indexed together, so points must hold at least as
            // many entries as texts.
            for (int lineIndex = 0; lineIndex < texts.length; lineIndex++) {
                WmfExtTextOut out = new WmfExtTextOut();
                out.setText(texts[lineIndex]);
                out.setPoint(new Point(ValueConverter.toInt(points[lineIndex].getX()), ValueConverter.toInt(points[lineIndex].getY())));
                records.addItem(out);
            }

            records.addItem(new WmfEof());
            return (WmfObject[]) records.toArray(new WmfObject[0]);
        }

        return null;
    }
}
