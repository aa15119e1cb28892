/*
 * Walks the records of a "page" or "proc" block and hands each one, by its 16-bit type code, to
 * the matching handler through readObject. Handlers write either to the context's sink (shapes,
 * extents, fills, outlines) or to its shared graphics state (transform, font, paragraph style),
 * which the text handler later reads back. Path, ellipse, rectangle, image and font records call
 * beginRecord on the sink before their handler runs, while codes 10, 12 and 14 drive beginGroup,
 * endGroup and endRecord directly. After every record the stream is moved to a computed start of
 * the next record, so a handler that reads too little or too much does not shift the following
 * records.
 */
package com.aspose.imaging.internal.cmxparsing2;

import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxEllipseSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxImageSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRectangleSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxTextBlockSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxParagraphStyle;
import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.StreamUtils;
import com.aspose.imaging.internal.cmxhandlers.CmxBoundsHandler;
import com.aspose.imaging.internal.cmxhandlers.CmxEllipseHandler;
import com.aspose.imaging.internal.cmxhandlers.CmxExtentHandler;
import com.aspose.imaging.internal.cmxhandlers.CmxFillHandler;
import com.aspose.imaging.internal.cmxhandlers.CmxFontHandler;
import com.aspose.imaging.internal.cmxhandlers.CmxGlyphHandler;
import com.aspose.imaging.internal.cmxhandlers.CmxImageHandler;
import com.aspose.imaging.internal.cmxhandlers.CmxLongHandler;
import com.aspose.imaging.internal.cmxhandlers.CmxOutlineHandler;
import com.aspose.imaging.internal.cmxhandlers.CmxParagraphStyleHandler;
import com.aspose.imaging.internal.cmxhandlers.CmxPathHandler;
import com.aspose.imaging.internal.cmxhandlers.CmxRectangleHandler;
import com.aspose.imaging.internal.cmxhandlers.CmxTextBlockHandler;
import com.aspose.imaging.internal.cmxdata.CmxFontSpec;
import com.aspose.imaging.internal.cmxdata.CmxMatrixHolder;
import com.aspose.imaging.internal.cmxdata.CmxObjectInfo;
import com.aspose.imaging.internal.cmxdata.CmxShapeInfo;
import com.aspose.imaging.internal.io.OptionalValue;
import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * The cmx record reader.
 */
public class CmxRecordReader extends CmxReaderBase {
    // handler fields
    private final CmxFillHandler fillHandler = new CmxFillHandler();
    /**
     * Each handler is built once with this reader and reused for every record of its type.
     */
    private final CmxOutlineHandler outlineHandler = new CmxOutlineHandler();
    private final CmxRectangleHandler rectangleHandler = new CmxRectangleHandler();
    private final CmxEllipseHandler ellipseHandler = new CmxEllipseHandler();
    private final CmxPathHandler pathHandler = new CmxPathHandler();
    private final CmxImageHandler imageHandler = new CmxImageHandler();
    private final CmxLongHandler longHandler = new CmxLongHandler();
    private final CmxExtentHandler extentHandler = new CmxExtentHandler();
    private final CmxTextBlockHandler textBlockHandler = new CmxTextBlockHandler();
    private final CmxGlyphHandler glyphHandler = new CmxGlyphHandler();
    private final CmxFontHandler fontHandler = new CmxFontHandler();
    private final CmxParagraphStyleHandler paragraphStyleHandler = new CmxParagraphStyleHandler();
    private final CmxBoundsHandler boundsHandler = new CmxBoundsHandler();

    /**
     * Reads the records of a "page" block.
     *
     * @param context The context.
     */
    public final void readHeaderBlock(CmxReadContext context) {
        if ((context.getActiveReader().readUInt32() & 0xFFFFFFFFL) != 0x65676170L) // "page"
        {
            // A block with any other tag is left unread, so no records are produced from it.
            return;
        }

        // The 32-bit value after the tag is the block length, read as unsigned by readRecords.
        readRecords(context, context.getActiveReader().readUInt32());
    }


    /**
     * Reads the records of a "proc" block.
     *
     * @param context The context.
     */
    public final void readTrailerBlock(CmxReadContext context) {
        if ((context.getActiveReader().readUInt32() & 0xFFFFFFFFL) != 0x636F7270L) // "proc"
        {
            return;
        }

        // Same layout as the "page" block: the tag is followed by the block length.
        readRecords(context, context.getActiveReader().readUInt32());
    }


    /**
     * Reads CmxRecord
     *
     * @param context The context.
     * @param length  The length.
     */
    private void readRecords(CmxReadContext context, long length) {
        // The length is measured from just after the length field. For example, at position 100
        // with a length of 500 the loop stops at 600, or earlier if the stream ends.
        long endPosition = context.getActiveStream().getPosition() + (length & 0xFFFFFFFFL);
        while (!StreamUtils.isAtEnd(context.getActiveStream()) && context.getActiveStream().getPosition() < endPosition) {
            // This is the smallest header size: a 2-byte length plus a 2-byte type code. The long
            // form adds a 4-byte length, giving 8.
            int offset = 4;
            long recordStart = context.getActiveStream().getPosition();
            // A negative 16-bit length marks the long form, where the real length follows as a
            // 32-bit value.
            int length1 = context.getActiveReader().readInt16();
            if (length1 < 0) {
                length1 = context.getActiveReader().readInt32();
                offset += 4;
            }

            // Raising a too-small length, including zero or a negative 32-bit value, to the header
            // size keeps nextRecord past recordStart. Without it the loop could revisit the same
            // record forever. For example, a length of 0 becomes 4.
            if (length1 < offset) {
                length1 = offset;
            }
            long nextRecord = recordStart + length1;
            // The type code is read after the length, so every handler starts at the record's
            // body.
            switch (MathUtils.toInt32(context.getActiveReader().readInt16())) {
                case 111: {
                    // A one-element array lets readDeferredRecord hand back a replacement
                    // position.
                    long[] nectRecordRef = new long[]{ nextRecord };
                    readDeferredRecord(context, nectRecordRef);
                    // A replacement is accepted only when it lies past the record's start. A
                    // target at or before it could loop back over records already read.
                    if (nectRecordRef[0] > recordStart) {
                        nextRecord = nectRecordRef[0];
                    }
                    break;
                }
                case 9:
                    readStyleRecord(context);
                    break;

                case 13:
                    readTransformRecord(context);
                    break;

                case 67:
                    readPathRecord(context);
                    break;

                case 66:
                    readEllipseRecord(context);
                    break;

                case 68:
                    readRectangleRecord(context);
                    break;

                case 10:
                    context.getSink().beginGroup();
                    break;

                case 12:
                    context.getSink().endGroup();
                    break;

                case 14:
                    context.getSink().endRecord();
                    break;

                case 11:
                    readColorRecord(context);
                    break;

                case 17:
                    readLongRecord(context);
                    break;

                case 72:
                    readFontRecord(context);
                    break;

                case 85:
                    readGlyphRecord(context);
                    break;

                case 65:
                    readTextRecord(context);
                    break;

                case 69:
                    readImageRecord(context);
                    break;

                case 99:
                    readParagraphRecord(context);
                    break;

                // Unknown types are skipped by the seek to nextRecord below.
                default:
                    break;
            }

            // seek from the beginning of the stream
            context.getActiveStream().seek(nextRecord, 0);
        }
    }


    /**
     * Reads CmxShapeInfoRecord
     *
     * @param context The context.
     */
    private void readStyleRecord(CmxReadContext context) {
        // The fill handler throws NotSupportedException for any repeated block id other than 1 to
        // 4.
        readObject(CmxShapeInfo.class, context, fillHandler, 0);
    }


    /**
     * Reads CmxObjectInfo
     *
     * @param context The context.
     */
    private void readColorRecord(CmxReadContext context) {
        // The outline handler marks the object visible unless a flag block (5) carries a zero
        // byte.
        readObject(CmxObjectInfo.class, context, outlineHandler, 0);
    }


    /**
     * Reads an extent.
     *
     * @param context The context.
     */
    private void readTransformRecord(CmxReadContext context) {
        // The extent handler reads a rectangle, skips 10 trailing bytes and stores the result
        // through addExtent.
        readObject(OptionalValue.class, context, extentHandler, 0);
    }


    /**
     * Reads CmxPathSpec
     *
     * @param context The context.
     */
    private void readPathRecord(CmxReadContext context) {
        // beginRecord comes before the handler so that the path its store method adds falls inside
        // this record.
        context.getSink().beginRecord();
        readObject(CmxPathSpec.class, context, pathHandler, 0);
    }


    /**
     * Reads CmxEllipseSpec
     *
     * @param context The context.
     */
    private void readEllipseRecord(CmxReadContext context) {
        context.getSink().beginRecord();
        readObject(CmxEllipseSpec.class, context, ellipseHandler, 0);
    }


    /**
     * Reads CmxRectangleSpec
     *
     * @param context The context.
     */
    private void readRectangleRecord(CmxReadContext context) {
        context.getSink().beginRecord();
        readObject(CmxRectangleSpec.class, context, rectangleHandler, 0);
    }


    /**
     * Reads deferred Record
     *
     * @param context   The context.
     * @param nextBlock The next block.
     */
    private void readDeferredRecord(CmxReadContext context, long[] nextBlock) {
        // The long handler stores nothing. Its only effect is the unsigned 32-bit offset it leaves
        // in this value.
        OptionalValue<Long> offset = readObject(OptionalValue.class, context, longHandler, 0);

        // Without a value, nextBlock keeps the length-derived position the caller passed in.
        if (offset.hasValue())
            nextBlock[0] = (Long) OptionalValue.unwrap(offset);
    }


    /**
     * Reads CmxImageSpec
     *
     * @param context The context.
     */
    private void readImageRecord(CmxReadContext context) {
        context.getSink().beginRecord();
        readObject(CmxImageSpec.class, context, imageHandler, 0);
    }


    /**
     * Reads CmxParagraphStyle
     *
     * @param context The context.
     */
    private void readParagraphRecord(CmxReadContext context) {
        // The style goes into the graphics state, not the sink, and applies to text blocks read
        // after it.
        readObject(CmxParagraphStyle.class, context, paragraphStyleHandler, 0);
    }


    /**
     * Reads CmxMatrixHolder
     *
     * @param context The context.
     */
    private void readFontRecord(CmxReadContext context) {
        // The font handler's store sets the graphics state's transform, which a later text record
        // copies as its matrix.
        context.getSink().beginRecord();
        readObject(CmxMatrixHolder.class, context, fontHandler, 0);
    }

    /**
     * Reads CmxFontSpec
     *
     * @param context The context.
     */
    private void readGlyphRecord(CmxReadContext context) {
        // The glyph handler copies family, boldness and weight from the context's font list, by
        // the index in block 2, and then sets the result as the current font.
        readObject(CmxFontSpec.class, context, glyphHandler, 0);
    }


    /**
     * Reads CmxTextBlockSpec
     *
     * @param context The context.
     */
    private void readTextRecord(CmxReadContext context) {
        // The text handler's store takes its paragraph style, matrix and font from the graphics
        // state. It therefore depends on earlier paragraph (99), font (72) and glyph (85) records
        // having set them.
        readObject(CmxTextBlockSpec.class, context, textBlockHandler, 0);
    }


    /**
     * Reads bounds.
     *
     * @param context The context.
     */
    private void readLongRecord(CmxReadContext context) {
        // The bounds handler skips 4 bytes before its rectangle and passes the value to the sink's
        // add method.
        readObject(OptionalValue.class, context, boundsHandler, 0);
    }
}
