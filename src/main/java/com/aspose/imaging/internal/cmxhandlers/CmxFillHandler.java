package com.aspose.imaging.internal.cmxhandlers;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.cmxdata.CmxShapeInfo;
import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.internal.conversion.ByteUtils;

/**
 * Reads shape info, either as fill fields followed by a matrix or as numbered blocks. Unlike the
 * other handlers here, an unrecognised block id stops the read with an exception.
 */
public class CmxFillHandler extends CmxReaderBase implements ObjectReader<CmxShapeInfo> {
    /**
     * Reads the specified context.
     *
     * @param context   The context.
     * @param shapeInfo The shape info.
     */
    @Override
    public final void read(CmxReadContext context, CmxShapeInfo shapeInfo) {
        // The fill fields must be consumed before the matrix, because the matrix follows them in
        // the stream.
        readFillFields(context, shapeInfo);
        shapeInfo.setMatrix(context.getActiveReader().readMatrix());
    }

    /**
     * Reads a repeated the specified context.
     *
     * @param context   The context.
     * @param shapeInfo The shape info.
     * @param blockId   The block id.
     * @param length    The length.
     */
    @Override
    public final void readRepeated(CmxReadContext context, CmxShapeInfo shapeInfo, byte blockId, int length) {
        switch (blockId) {
            // 0x01: Fill fields
            case 1:
                readFillFields(context, shapeInfo);
                break;

            // 0x02: Matrix
            case 2:
                shapeInfo.setMatrix(context.getActiveReader().readMatrix());
                break;

            // Block 3 is accepted without reading anything, so it does not reach the throwing
            // default case.
            case 3:
                break;

            // Block 4 overwrites only the width and height, including values that readFillFields
            // took from the graphics state.
            case 4:
                readFillColor(context, shapeInfo);
                break;


            // Any id other than 1 to 4 throws NotSupportedException, with the id converted to text
            // as its message.
            default:
                throw new NotSupportedException(ByteUtils.toString(blockId));
        }

    }


    /**
     * Stores the specified context.
     *
     * @param context   The context.
     * @param shapeInfo The shape info.
     * @param blockId   The block id.
     */
    @Override
    public final void store(CmxReadContext context, CmxShapeInfo shapeInfo, int blockId) {
        context.getSink().add(shapeInfo);
    }


    /**
     * Reads the fill fields.
     *
     * @param context   The context.
     * @param shapeInfo The shape info.
     */
    private static void readFillFields(CmxReadContext context, CmxShapeInfo shapeInfo) {
        PrecisionReader reader = context.getActiveReader();
        shapeInfo.setIndex(reader.readUInt16());
        shapeInfo.setSize(reader.readUInt32());
        // In compact mode the eight rectangle bytes are skipped. The size is taken from the
        // current graphics state bounds, and only width and height are set, not the full bounds.
        if (reader.isCompactRect()) {
            // skip 8 bytes from the current position
            context.getActiveStream().seek(8L, 1);
            RectangleF rect = context.getContext().getBounds();
            shapeInfo.setWidth(rect.getWidth());
            shapeInfo.setHeight(rect.getHeight());
        } else {
            shapeInfo.setBounds(reader.readRectangle());
        }

        // Both branches end at the same spot. Four bytes are skipped there before the flags and
        // the timestamp.
        context.getActiveStream().seek(4L, 1);
        shapeInfo.setFlags(reader.readUInt16());
        shapeInfo.setTimestamp(reader.readUInt32());
    }


    /**
     * Reads the fill color.
     *
     * @param context   The context.
     * @param shapeInfo The shape info.
     */
    private static void readFillColor(CmxReadContext context, CmxShapeInfo shapeInfo) {
        PrecisionReader reader = context.getActiveReader();
        shapeInfo.setWidth(reader.readCoordinate());
        shapeInfo.setHeight(reader.readCoordinate());
    }
}
