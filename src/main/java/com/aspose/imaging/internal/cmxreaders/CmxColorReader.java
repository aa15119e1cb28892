/*
 * Reads a CmxColor as a color model plus a four-byte value, either in one untagged block or as
 * separate tagged records (tag 1 for the model, tag 2 for the value), and stores it in the
 * context's color table keyed by the low 16 bits of the record number.
 */
package com.aspose.imaging.internal.cmxreaders;

import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.ColorConverter;
import com.aspose.imaging.internal.conversion.ByteConverter;

public class CmxColorReader extends CmxReaderBase implements ObjectReader<CmxColor> {
    @Override
    public final void store(CmxReadContext context, CmxColor color, int number) {
        context.getContext().getColors().add(number & 0xFFFF, color);
    }

    @Override
    public final void read(CmxReadContext context, CmxColor obj) {
        // The byte cast binds to the word that was read, so only its low byte, taken as unsigned,
        // reaches mapColorModel; for example a word of 0x0105 yields 5.
        obj.setColorModel(
                ((ColorConverter.mapColorModel((byte) context.getActiveReader().readWord() & 0xFF))));
        CmxColorReader.readValue(context, obj);
    }

    @Override
    public final void readRepeated(CmxReadContext context, CmxColor obj, byte tag, int number) {
        switch (tag) {
            case 1:
                obj.setColorModel(
                        ((ColorConverter.mapColorModel(context.getActiveReader().readByte() & 0xFF))));
                // skip one byte after the color model
                context.getActiveStream().seek(1L, 1);
                break;
            case 2:
                CmxColorReader.readValue(context, obj);
                break;
            default:
                break;
        }
    }

    private static void readValue(CmxReadContext context, CmxColor obj) {
        // The four bytes are decoded as an unsigned 32-bit number starting at offset 0, for both
        // the untagged and the tag 2 layout.
        obj.setValue(ByteConverter.readUInt32(context.getActiveReader().readBytes(4), 0));
    }
}
