package com.aspose.imaging.internal.cmxhandlers;

import com.aspose.imaging.internal.cmxdata.CmxObjectInfo;
import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;

/**
 * The outline handler.
 */
public class CmxOutlineHandler extends CmxReaderBase implements ObjectReader<CmxObjectInfo> {
    /**
     * Outline fields come before the transform matrix, matching the stream order.
     */
    @Override
    public final void read(CmxReadContext context, CmxObjectInfo object) {
        readOutlineFields(context, object);
        object.setTransform(context.getActiveReader().readMatrix());
    }


    /**
     * Reads a repeated the specified context.
     *
     * @param context The context.
     * @param object  The object.
     * @param blockId The block id.
     * @param length  The length.
     */
    @Override
    public final void readRepeated(CmxReadContext context, CmxObjectInfo object, byte blockId, int length) {
        // Unknown block ids are ignored here, whereas the fill handler throws on them.
        switch (blockId) {
            // 0x01: Outline fields
            case 1:
                readOutlineFields(context, object);
                break;

            // 0x02: Matrix
            case 2:
                object.setTransform(context.getActiveReader().readMatrix());
                break;

            // 0x05: Flag
            case 5:
                readOutlineFlag(context, object);
                break;
        }

    }


    /**
     * Stores the specified context.
     *
     * @param context The context.
     * @param object  The object.
     * @param blockId The block id.
     */
    @Override
    public final void store(CmxReadContext context, CmxObjectInfo object, int blockId) {
        context.getSink().add(object);
    }


    /**
     * Reads the outline fields.
     *
     * @param context The context.
     * @param object  The object.
     */
    private static void readOutlineFields(CmxReadContext context, CmxObjectInfo object) {
        PrecisionReader reader = context.getActiveReader();
        // Owner id, type id, offset, length and name are read in this fixed order; reordering
        // would misread each of them.
        object.setOwnerId(reader.readUInt16());
        object.setTypeId(reader.readUInt16());
        object.setOffset(reader.readUInt32());
        object.setLength(reader.readUInt32());
        object.setName(reader.readString());
        // Any object carrying outline fields starts visible. A later block 5 may hide it.
        object.setVisible(true);
    }


    /**
     * Reads the outline flag.
     *
     * @param context The context.
     * @param object  The object.
     */
    private static void readOutlineFlag(CmxReadContext context, CmxObjectInfo object) {
        // The byte is read unsigned, so any value from 1 to 255 means visible and only 0 hides the
        // object.
        object.setVisible((context.getActiveReader().readByte() & 0xFF) > 0);
    }
}
