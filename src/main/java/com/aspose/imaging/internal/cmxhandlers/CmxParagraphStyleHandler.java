package com.aspose.imaging.internal.cmxhandlers;

import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxParagraphStyle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;

/**
 * The paragraph style handler.
 */
public class CmxParagraphStyleHandler implements ObjectReader<CmxParagraphStyle> {
    /**
     * Reads the specified context.
     *
     * @param context   the context.
     * @param paragraph the paragraph.
     * @throws NotSupportedException
     */
    @Override
    public final void read(CmxReadContext context, CmxParagraphStyle paragraph) {
        // The single layout is unsupported; only the block layout can be read.
        throw new NotSupportedException();
    }


    /**
     * Reads a repeated the specified context.
     *
     * @param context   the context.
     * @param paragraph the paragraph.
     * @param blockId   the block id.
     * @param length    the length.
     */
    @Override
    public final void readRepeated(CmxReadContext context, CmxParagraphStyle paragraph, byte blockId, int length) {
         switch (blockId) {
            // 0x04: Characteristics
            case 4:
                // The alignment byte is read unsigned, 0 to 255.
                paragraph.setHorizontalAlignment(context.getActiveReader().readByte() & 0xFF);
                break;

            // 0x05: Spacing
            case 5:
                // Each spacing value is an unsigned 32-bit integer divided by 10000; for example,
                // 15000 gives 1.5. The four values must be read in this order.
                paragraph.setCharacterSpacing((float) (context.getActiveReader().readUInt32() & 0xFFFFFFFFL) / 10000F);
                paragraph.setLanguageSpacing((float) (context.getActiveReader().readUInt32() & 0xFFFFFFFFL) / 10000F);
                paragraph.setWordSpacing((float) (context.getActiveReader().readUInt32() & 0xFFFFFFFFL) / 10000F);
                paragraph.setLineSpacing((float) (context.getActiveReader().readUInt32() & 0xFFFFFFFFL) / 10000F);
                break;
            // Other blocks are ignored.
            default:
                break;

        }
    }


    /**
     * Stores the specified context.
     *
     * @param context   the context.
     * @param paragraph the paragraph.
     * @param blockId   the block id.
     */
    @Override
    public final void store(CmxReadContext context, CmxParagraphStyle paragraph, int blockId) {
        // This becomes the current paragraph style, which the next stored text block copies.
        context.getContext().setParagraphStyle(paragraph);
    }

}
