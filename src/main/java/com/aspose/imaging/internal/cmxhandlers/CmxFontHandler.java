package com.aspose.imaging.internal.cmxhandlers;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.cmxstyles.OutlineStyleReader;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxdata.CmxMatrixHolder;

/**
 * The font handler.
 */
public class CmxFontHandler extends OutlineStyleReader implements ObjectReader<CmxMatrixHolder> {
    /**
     * The single layout is unsupported; only the block layout can be read.
     */
    @Override
    public final void read(CmxReadContext context, CmxMatrixHolder font) {
        throw new NotSupportedException();
    }


    /**
     * Reads a repeated the specified context.
     *
     * @param context The context.
     * @param font    The font.
     * @param blockId The block id.
     * @param length  The length.
     */
    @Override
    public final void readRepeated(CmxReadContext context, CmxMatrixHolder font, byte blockId, int length) {
        // Blocks other than 1 and 2 are ignored.
        switch (blockId) {
            // 0x01: Outline style
            case 1:
                readOutlineStyle(context);
                break;

            // 0x02: Matrix
            case 2:
                font.setMatrix(context.getActiveReader().readMatrix());
                break;
        }

    }


    /**
     * Stores the specified context.
     *
     * @param context The context.
     * @param font    The font.
     * @param blockId The block id.
     */
    @Override
    public final void store(CmxReadContext context, CmxMatrixHolder font, int blockId) {
        // Nothing goes to the sink. The holder becomes the current transform, whose matrix the
        // text block handler copies when it stores a text block.
        context.getContext().setTransform(font);
    }
}
