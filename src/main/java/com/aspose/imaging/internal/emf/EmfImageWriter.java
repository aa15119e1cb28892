/*
 * Serializes an EmfImage back to an EMF stream, copying its records either from the in-memory
 * record list or, when the image is not cached, by re-reading them one at a time through
 * EmfStreamLoader. When TextImageParser recognises the image as text, a block of GDI records that
 * redraws the text lines is built. Its object handles are renumbered past the highest handle the
 * image already selects, and it is written before the image's end-of-file record. A trailing EMF+
 * comment that ends with an EmfPlusEndOfFile record is held back and written after that block.
 * Both paths start with prepareHeader and end with finalizeHeader, which may append an EOF record
 * and then seeks back to patch the header's byte size, record count and handle count; the output
 * container must therefore be seekable and hold the header at offset 0.
 */
package com.aspose.imaging.internal.emf;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.emf.EmfImage;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogBrushEx;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFont;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPen;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfText;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCommentEmfPlus;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateBrushIndirect;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreatePen;
import com.aspose.imaging.fileformats.emf.emf.records.EmfEof;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtCreateFontIndirectW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtSelectClipRgn;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtTextOutW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfMetafileHeader;
import com.aspose.imaging.fileformats.emf.emf.records.EmfObjectCreationRecordType;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRectangle;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRestoreDc;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSaveDc;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSelectObject;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetBkColor;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetBkMode;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetMapMode;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetRop2;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetTextAlign;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetTextColor;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetViewportExtEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetWindowExtEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetWorldTransform;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusEndOfFile;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.emfhandlers.EofHandler;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;
import com.aspose.imaging.internal.emfrecords.RecordCodecRegistry;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.dictionary.IntMap;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.emfconvert.EmfFontConverter;
import com.aspose.imaging.internal.textimage.TextImageParser;
import com.aspose.imaging.system.collections.Generic.List;

public class EmfImageWriter extends EmfRecordWriter<EmfRecord> {
    @Override
    public int getHeaderSize() {
        // Each record header is two 32-bit ints, the type and then the size, in the order
        // writeRecordHeader emits them.
        return 8;
    }

    /**
     * The container receives the output; writeRecordHeader, finalizeHeader and writeRecord all
     * work through the writer and container inherited from the base class.
     */
    public EmfImageWriter(StreamContainer continer) {
        super(continer);
    }

    /**
     * Dispatches on isCached: cached images write their in-memory record list, others re-read
     * their records from the image's data stream.
     */
    public void writeImage(EmfImage image) {
        if (image.isCached()) {
            writeCached(image);
        } else {
            writeStreamed(image);
        }
    }

    @Override
    protected void writeRecordHeader(BinaryStreamWriter binaryWriter, EmfRecord record) {
        binaryWriter.writeInt(record.getType());
        binaryWriter.writeInt(record.getSize());
    }

    @Override
    protected void setRecordSize(EmfRecord record, int dataSize) {
        // The stored size covers the 8-byte header as well as the data, so a record with 12 data
        // bytes is given size 20.
        record.setSize(dataSize + 8);
    }

    /**
     * Builds the records that redraw the image as text, or returns null when TextImageParser.parse
     * reports that it is not text. The pen, brush and font get provisional handles 0, 1 and 2, and
     * each is created before the EmfSelectObject that uses it, which is the order remapHandles
     * needs. The block is wrapped in EmfSaveDc and EmfRestoreDc so that the state it sets does not
     * carry into later records.
     */
    private static EmfRecord[] createTextRecords(EmfImage image) {
        // get image string, font and color
        int[] w = new int[]{0};
        // The one-element arrays are out parameters filled by TextImageParser.parse: the lines,
        // the text block's width and height, the font, a measured size, one location per line and
        // the two colors.
        int[] h = new int[]{0};
        SizeF2 tempSize = new SizeF2();

        // The header bounds give the frame: its size is passed to the parser, and its top-left
        // corner offsets every rectangle and text position built below.
        Rectangle frame = image.getHeader().getEmfHeader().getBounds();
        String[][] t = {null};
        FontMetrics2[] t2 = {null};
        SizeF2[] t3 = {tempSize};
        PathPoint[][] t4 = {null};
        Color2[] t5 = {null};
        Color2[] t6 = {null};
        boolean textImageParse = TextImageParser.parse(new SizeF2(frame.getWidth(), frame.getHeight()), image, new Color2(image.getBackgroundColor().toArgb()), t, w, h, t2, t3, t4, t5, t6);
        String[] lines = t[0];
        FontMetrics2 font = t2[0];
        // parse may replace the SizeF2 held in t3, so its value is copied back into tempSize,
        // whose height later becomes the font height.
        t3[0].copyTo(tempSize);
        PathPoint[] locationPoints = t4[0];
        Color2 foregroundColor = t5[0];
        Color2 backgroundColor = t6[0];
        if (textImageParse) {
            List<EmfRecord> records = new List<>();

            // Initial
            EmfSaveDc initialSaveDc = new EmfSaveDc();
            records.addItem(initialSaveDc);
            // The map mode, unit window and viewport extents, identity world transform and clip
            // reset give the text a known coordinate state, whatever earlier records set.
            EmfSetMapMode setMapMode = new EmfSetMapMode();
            setMapMode.setMapMode(8); // MM_ANISOTROPIC
            records.addItem(setMapMode);
            EmfSetWindowExtEx setWindowExtEx = new EmfSetWindowExtEx();
            setWindowExtEx.setExtent(new com.aspose.imaging.Size(1, 1));
            records.addItem(setWindowExtEx);
            EmfSetViewportExtEx setViewportExtEx = new EmfSetViewportExtEx();
            setViewportExtEx.setExtent(new com.aspose.imaging.Size(1, 1));
            records.addItem(setViewportExtEx);
            EmfSetWorldTransform setWorldTransform = new EmfSetWorldTransform();
            setWorldTransform.setXform(new Matrix());
            records.addItem(setWorldTransform);
            EmfExtSelectClipRgn selectClipRgn = new EmfExtSelectClipRgn();
            selectClipRgn.setRgnData(null);
            selectClipRgn.setRegionMode(5); // RGN_COPY
            records.addItem(selectClipRgn);
            EmfSelectObject selectObject = new EmfSelectObject();
            selectObject.setObjectHandle(-2147483641); // BLACK_PEN stock object
            records.addItem(selectObject);
            EmfSetBkColor setBkColor = new EmfSetBkColor();
            setBkColor.setArgb32Color(backgroundColor.toArgb());
            records.addItem(setBkColor);
            EmfSetBkMode setBkMode = new EmfSetBkMode();
            setBkMode.setBackgroundMode(1); // TRANSPARENT
            records.addItem(setBkMode);
            // Initial - Pen
            EmfCreatePen createPen = new EmfCreatePen();
            // Handle 0 is provisional; remapHandles moves it to the first unused handle, and
            // selectObject2 below is renumbered with it.
            createPen.setIhPen(0);
            createPen.setLogPen(new EmfLogPen());
            createPen.getLogPen().setArgb32ColorRef(foregroundColor.toArgb());
            createPen.getLogPen().setPenStyle(0); // PS_SOLID
            createPen.getLogPen().setWidth(new Point(0, 0));
            records.addItem(createPen);
            EmfSelectObject selectObject2 = new EmfSelectObject();
            selectObject2.setObjectHandle(0);
            records.addItem(selectObject2);
            // Initial - Brush
            EmfCreateBrushIndirect createBrushIndirect = new EmfCreateBrushIndirect();
            // Provisional handle 1, a solid brush in the background color, selected just below.
            createBrushIndirect.setIhBrush(1);
            createBrushIndirect.setLogBrush(new EmfLogBrushEx());
            createBrushIndirect.getLogBrush().setArgb32ColorRef(backgroundColor.toArgb());
            createBrushIndirect.getLogBrush().setBrushStyle(0); // BS_SOLID
            records.addItem(createBrushIndirect);
            EmfSelectObject selectObject3 = new EmfSelectObject();
            selectObject3.setObjectHandle(1);
            records.addItem(selectObject3);
            // Initial - Font
            EmfLogFont emfFont = new EmfLogFont();
            emfFont.setFacename(font.getFontName());
            // The font height is the height the parser measured, so rebuilding metrics from this
            // log font gives the same size.
            emfFont.setHeight(ValueConverter.toInt(tempSize.getHeight()));
            EmfExtCreateFontIndirectW emrCreateFont = new EmfExtCreateFontIndirectW();
            emrCreateFont.setIhFonts(2);
            emrCreateFont.setElw(emfFont);
            records.addItem(emrCreateFont);
            EmfSelectObject selectObject4 = new EmfSelectObject();
            selectObject4.setObjectHandle(2);
            records.addItem(selectObject4);
            // Initial - Color
            EmfSetTextColor emrSetTextColor = new EmfSetTextColor();
            emrSetTextColor.setArgb32Color(foregroundColor.toArgb());
            records.addItem(emrSetTextColor);
            EmfSetRop2 emrSetRop2 = new EmfSetRop2();
            emrSetRop2.setRop2Mode(13); // R2_COPYPEN
            records.add(emrSetRop2);
            // Initial - TextAlignment
            FontMetrics2 f = EmfFontConverter.convertLogFont(emfFont);

            // Text rectangle
            EmfRectangle textRec = new EmfRectangle();
            // The rectangle spans from the frame origin by the text size plus the font descent,
            // rounded half up by adding 0.5 and truncating: w 100 with descent 3.6 gives 104.1,
            // stored as 104. GDI draws it with the pen and brush selected above, painting the
            // background behind the lines written next.
            textRec.setBox(new Rectangle(frame.getX(),
                    frame.getY(),
                    (int) (w[0] + f.getDescent() + 0.5f), (int) (h[0] + f.getDescent() + 0.5f)));
            records.add(textRec);

            EmfSetTextAlign textAlign = new EmfSetTextAlign();
            textAlign.setTextAlignmentMode(24); // TA_BASELINE
            records.add(textAlign);
            // Output text
            for (int i = 0; i < lines.length; i++) {
                // The bounds size is the line measured with the rebuilt metrics, converted to int.
                SizeF2 size = f.measureStringSize(lines[i]);

                // draw text
                Rectangle textRec2 = new Rectangle(
                        ValueConverter.toInt(frame.getX() + locationPoints[i].getX()),
                        ValueConverter.toInt(frame.getY() + locationPoints[i].getY()),
                        ValueConverter.toInt(size.getWidth()),
                        ValueConverter.toInt(size.getHeight()));
                EmfExtTextOutW strOut = new EmfExtTextOutW();
                strOut.setBounds(textRec2);
                // Set the text
                EmfText text = new EmfText();
                strOut.setWEmrText(text);
                text.setStringBuffer(lines[i]);
                // The character count is the Java string length, that is, UTF-16 code units.
                text.setChars(lines[i].length());
                text.setReference(
                        new Point(
                                ValueConverter.toInt(frame.getX() + locationPoints[i].getX()),
                                ValueConverter.toInt(frame.getY() + locationPoints[i].getY())));
                // Other parameters
                strOut.setIGraphicsMode(2); // GM_ADVANCED
                strOut.setExScale(1.0f);
                strOut.setEyScale(1.0f);
                records.addItem(strOut);
            }

            // Restore DC state
            EmfRestoreDc restoreDc = new EmfRestoreDc();
            // Restores the state saved by initialSaveDc, undoing the map mode, transform, clip,
            // selections and colors set above.
            records.add(restoreDc);
            return (EmfRecord[]) records.toArray(new EmfRecord[0]);
        }

        return null;
    }

    /**
     * Only non-negative handles are renumbered; negative ones, such as the stock BLACK_PEN
     * selection, are left as they are. baseHandle is an in/out counter that ends one past the last
     * handle handed out: starting at 5, handles 0, 1 and 2 of the text block become 5, 6 and 7,
     * and the counter ends at 8. A selection is looked up in the map built from the records before
     * it, so each creation must come earlier in the array than its selection.
     */
    private static void remapHandles(EmfRecord[] records, int[] baseHandle) {
        // Moves the created object handles to numbers starting from the base handle
        // and updates the selections that refer to them
        IntMap handleMap = new IntMap();
        for (EmfRecord record : records) {
            // Only creation records enter the switch. The case values are the record types of the
            // brush, pen and font creation records, matching the casts in each case; other
            // creation types keep their handles.
            if (ValueConverter.isInstance2(record, EmfObjectCreationRecordType.class)) {
                switch (record.getType()) {
                    case 39: {
                        EmfCreateBrushIndirect emrCreateBrush =
                                ValueConverter.tryCast(record, EmfCreateBrushIndirect.class);
                        int iHandle = emrCreateBrush.getIhBrush();
                        // A negative handle is neither mapped nor given a number from the counter.
                        if (iHandle >= 0) {
                            handleMap.put(iHandle, baseHandle[0]);
                            emrCreateBrush.setIhBrush(baseHandle[0]);
                            baseHandle[0]++;
                        }
                        break;
                    }
                    case 38: {
                        EmfCreatePen emrCreatePen = ValueConverter.tryCast(record, EmfCreatePen.class);
                        int iHandle = emrCreatePen.getIhPen();
                        if (iHandle >= 0) {
                            handleMap.put(iHandle, baseHandle[0]);
                            emrCreatePen.setIhPen(baseHandle[0]);
                            baseHandle[0]++;
                        }
                        break;
                    }
                    case 82: {
                        EmfExtCreateFontIndirectW emrExtCreateFontIndirectW =
                                ValueConverter.tryCast(record, EmfExtCreateFontIndirectW.class);
                        int iHandle = emrExtCreateFontIndirectW.getIhFonts();
                        if (iHandle >= 0) {
                            handleMap.put(iHandle, baseHandle[0]);
                            emrExtCreateFontIndirectW.setIhFonts(baseHandle[0]);
                            baseHandle[0]++;
                        }
                        break;
                    }
                }
            } else if (ValueConverter.isInstance2(record, EmfSelectObject.class)) {
                EmfSelectObject emrSelectObject = ValueConverter.tryCast(record, EmfSelectObject.class);
                int objectHandle = emrSelectObject.getObjectHandle();
                if (objectHandle >= 0)
                    emrSelectObject.setObjectHandle(handleMap.get(objectHandle));
            }
        }
    }

    /**
     * Resets the handle counter kept in the shared context. It also ensures the header declares at
     * least one handle, since EMF reserves index zero of the object table; this changes the
     * image's own header object, and finalizeHeader later adds the text block's handles to this
     * value.
     */
    private void prepareHeader(EmfMetafileHeader emfHeaderRecord) {
        context.handleCount = 0;
        if (emfHeaderRecord.getEmfHeader().getHandles() == 0)
            emfHeaderRecord.getEmfHeader().setHandles((short) 1);
    }

    /**
     * A true eofFind means no EOF record is appended. Otherwise an EOF of fixed size 20 is written
     * straight through EofHandler and counted as one more record.
     */
    private void finalizeHeader(EmfImage image, boolean eofFind, int newRecordsCount, int newHandlesCount) {
        if (!eofFind) {
            EmfEof record = new EmfEof();
            record.setSize(20);
            writeRecordHeader(writer, record);
            new EofHandler().encode(record, writer, null);
            newRecordsCount++;
        }

        // Update the size, record count and handle count in the header
        long currentPosition = container.getPosition();
        // Offset 48 of the EMF header holds the file byte size, followed by the record count and
        // the handle count, so three consecutive writes patch them; the current position, the end
        // of the written data, is the file size.
        container.seek(48, 0);
        // The position is written as an unsigned 32-bit value.
        writer.writeUInt(((long) ((((int) currentPosition))) & 0xffffffffL));

        writer.writeUInt(((long) newRecordsCount & 0xffffffffL));
        // The handle count is the header's own count, as adjusted by prepareHeader, plus the
        // handles the text block added.
        writer.writeInt(image.getHeader().getEmfHeader().getHandles() + newHandlesCount);
        // Returning to the end lets later writes to the container continue after the last record.
        container.setPosition(currentPosition);
    }

    // CacheData == true
    private void writeCached(EmfImage image) {
        int newRecordsCount = 0;
        BaseRecordCodec codec;
        prepareHeader(image.getHeader());
        // Returns null if text shouldn't be converted
        EmfRecord[] textRecords = createTextRecords(image);
        int count = image.getRecords().size();
        // eofFind records whether the source list ends with an EOF record.
        boolean eofFind = ValueConverter.isInstance2(image.getRecords().get(count - 1), EmfEof.class);
        int addToNewRecordsCount = 0;
        // With text to add, the source EOF is left out of the loop so that the text block lands
        // before a fresh EOF written by finalizeHeader.
        if (textRecords != null && eofFind) {
            count--;
        }
        EmfCommentEmfPlus lastCache = null;
        // This is the last record the loop would write; with the EOF excluded it is the one before
        // the EOF. If it is an EMF+ comment whose final EMF+ record is EmfPlusEndOfFile, it is
        // held in lastCache and written after the text block, so the EMF+ end marker stays after
        // all drawing.
        Object lastRecord = image.getRecords().get(count - 1);
        if (textRecords != null)
            if (ValueConverter.isInstance2(lastRecord, EmfCommentEmfPlus.class)) {
                EmfCommentEmfPlus emfCommentEmfPlus = (EmfCommentEmfPlus) lastRecord;
                EmfPlusRecord[] emfPlusRecords = emfCommentEmfPlus.getEmfPlusRecords();
                if (emfPlusRecords.length > 0 && emfPlusRecords[emfPlusRecords.length - 1] instanceof EmfPlusEndOfFile) {
                    count--;
                    lastCache = emfCommentEmfPlus;
                }
            }
        // Write the image records
        for (int index = 0; index < count; index++) {
            EmfRecord record = (EmfRecord) image.getRecords().get(index);
            codec = RecordCodecRegistry.getCodec(record.getType());
            if (writeRecord(codec, record))
                newRecordsCount++;
        }
        // baseHandle stays 0 when there is no text block; it is used only for the handle remap.
        int baseHandle = 0;
        if (textRecords != null) {
            // Find the last used object handle
            int iHandle = -1;
            // Scans every source record, including ones left out of the loop, for the largest
            // positive selected handle; handles of 0 or below, such as stock objects with negative
            // handles, do not count. Selections of 1, 3 and 2 give a base of 4, and no selections
            // give 0.
            for (Object enumeratedRecord : image.getRecords()) {
                if (ValueConverter.isInstance2(enumeratedRecord, EmfSelectObject.class)) {
                    EmfSelectObject emfSelectObject = ValueConverter.tryCast(enumeratedRecord,
                            EmfSelectObject.class);
                    int objectHandle = emfSelectObject.getObjectHandle();
                    if (objectHandle > 0) {
                        iHandle = Math.max(iHandle, objectHandle);
                    }
                }
            }
            // First unused ihHandle
            baseHandle = iHandle + 1;
            // Count handle for text rendering
            int[] nextHandle = {baseHandle};
            remapHandles(textRecords, nextHandle);
            // The difference is the number of handles the text block took, three for the block
            // built by createTextRecords, and it goes to finalizeHeader as the extra handle count.
            addToNewRecordsCount = nextHandle[0] - baseHandle;
            // Count text rendering records
            for (EmfRecord textRecord : textRecords) {
                codec = RecordCodecRegistry.getCodec(textRecord.getType());
                if (writeRecord(codec, textRecord))
                    newRecordsCount++;
            }
            // count now includes the text records, and eofFind is cleared so that a fresh EOF
            // follows the text.
            count += textRecords.length;
            eofFind = false;
        }
        // Write the trailing EMF+ comment after the text records
        if (lastCache != null) {
            codec = RecordCodecRegistry.getCodec(lastCache.getType());
            if (writeRecord(codec, lastCache))
                newRecordsCount++;
        }
        // The EOF is appended unless nothing was counted or written, or the source's own EOF has
        // already been written.
        finalizeHeader(image, count == 0 || newRecordsCount == 0 || eofFind, newRecordsCount, addToNewRecordsCount);
    }

    // CacheData == false
    private void writeStreamed(EmfImage image) {
        int newRecordsCount = 0;
        BaseRecordCodec codec;
        synchronized (image.getDataStreamContainer().getSyncRoot()) {
            prepareHeader(image.getHeader());
            // Skip the header in the source stream
            image.getDataStreamContainer().seek(image.getHeader().getSize(), 0);
            // Write header
            codec = RecordCodecRegistry.getCodec(image.getHeader().getType());
            // The result is not counted here; the header is counted by setting newRecordsCount to
            // 1 below.
            writeRecord(codec, image.getHeader());
            // Returns null if text shouldn't be converted
            EmfRecord[] textRecords = createTextRecords(image);
            // There is no way to check for existence of the EOF record in the
            // unknown
            // stream, so we assume it does not exists in case there are text
            // records
            // to render, in other case process records and analyze the EOF
            // record
            boolean eofFind = false;
            // beginParse takes its limit from the header's record count, and the loop ends when
            // isParseComplete reports the limit reached. readNextRecord returns null for records
            // it drops, and those are skipped.
            EmfStreamLoader loader = new EmfStreamLoader(image.getDataStreamContainer());
            loader.beginParse(image.getHeader());

            // Enumerates unpacked image to count records
            newRecordsCount = 1; // header
            int count = 0;
            // Find the last used object handle
            int iHandle = -1;
            EmfCommentEmfPlus lastCache = null;

            while (!loader.isParseComplete()) {
                EmfRecord record;
                if ((record = loader.readNextRecord()) == null)
                    continue;
                // With a text block the EOF is neither written nor read past, leaving the EOF to
                // finalizeHeader; otherwise it is written and noted as present.
                if (record instanceof EmfEof) {
                    if (textRecords != null) {
                        break;
                    }

                    eofFind = true;
                }
                // As in writeCached, an EMF+ comment ending in EmfPlusEndOfFile is held back for
                // after the text, but here reading stops at it, so records after it in the stream
                // are not copied.
                if (textRecords != null)
                    if (record instanceof EmfCommentEmfPlus) {
                        EmfCommentEmfPlus emfCommentEmfPlus = (EmfCommentEmfPlus) record;
                        EmfPlusRecord[] emfPlusRecords = emfCommentEmfPlus.getEmfPlusRecords();
                        if (emfPlusRecords.length > 0 && emfPlusRecords[emfPlusRecords.length - 1] instanceof EmfPlusEndOfFile) {
                            lastCache = emfCommentEmfPlus;
                            break;
                        }
                    }
                // Write the record
                codec = RecordCodecRegistry.getCodec(record.getType());
                if (writeRecord(codec, record)) {
                    newRecordsCount++;
                    // Track the last used object handle
                    if (record instanceof EmfSelectObject) {
                        EmfSelectObject emfSelectObject = (EmfSelectObject) record;
                        int objectHandle = emfSelectObject.getObjectHandle();
                        if (objectHandle > 0) {
                            iHandle = Math.max(iHandle, objectHandle);
                        }
                    }
                }
            }
            // Clears the loader's indexes and object table; the source stream position stays where
            // reading ended.
            loader.reset();

            // count is the number of records written so far, header included, and feeds only the
            // count == 0 test in finalizeHeader.
            count = newRecordsCount;
            int addToIhHandle = 0;
            if (textRecords != null) {
                // Remap handles of the text rendering records
                iHandle++;
                int[] baseHandle = {iHandle}; // base handle is first unused
                remapHandles(textRecords, baseHandle);
                // Extra handles used by the text block, added to the header's handle count.
                addToIhHandle = baseHandle[0] - iHandle;
                // Enumerates text records
                for (EmfRecord textRecord : textRecords) {
                    codec = RecordCodecRegistry.getCodec(textRecord.getType());
                    if (writeRecord(codec, textRecord))
                        newRecordsCount++;
                }
                count += textRecords.length;
                eofFind = false;
            }
            // Write the trailing EMF+ comment after the text records
            if (lastCache != null) {
                codec = RecordCodecRegistry.getCodec(lastCache.getType());
                if (writeRecord(codec, lastCache))
                    newRecordsCount++;
            }

            // Same EOF rule as in writeCached: appended unless nothing was counted or written, or
            // the source EOF was already copied.
            finalizeHeader(image, count == 0 || newRecordsCount == 0 || eofFind, newRecordsCount, addToIhHandle);
        }
    }
}
