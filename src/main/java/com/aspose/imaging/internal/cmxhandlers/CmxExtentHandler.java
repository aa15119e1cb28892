package com.aspose.imaging.internal.cmxhandlers;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.io.OptionalValue;

/**
 * The extent handler.
 */
public class CmxExtentHandler implements ObjectReader<OptionalValue<RectangleF>> {
    /**
     * Reads the specified context.
     * @param context The context.
     * @param extent The extent.
     */
    @Override
    public final void read(CmxReadContext context, OptionalValue<RectangleF> extent) {
        // The rectangle comes first and ten trailing bytes are skipped after it. This is the
        // reverse of the bounds handler, which skips before reading.
        extent.setValue(context.getActiveReader().readRectangle());
        // skip 10 bytes from the current position
        context.getActiveStream().seek(10L, 1);
    }


    /**
     * Reads a repeated the specified context.
     * @param context The context.
     * @param extent The extent.
     * @param blockId The block id.
     * @param length The length.
     */
    @Override
    public final void readRepeated(CmxReadContext context, OptionalValue<RectangleF> extent, byte blockId, int length) {
        // Only block 1 is read. Other ids leave the extent unchanged.
        switch (blockId) {
            // extent
            case 1:
                extent.setValue(context.getActiveReader().readRectangle());
                context.getActiveStream().seek(10L, 1);
                break;
        }
    }


    /**
     * Stores the specified context.
     * @param context The context.
     * @param extent The extent.
     * @param blockId The block id.
     */
    @Override
    public final void store(CmxReadContext context, OptionalValue<RectangleF> extent, int blockId) {
        // The unwrapped rectangle goes to addExtent rather than add, unlike the bounds handler.
        context.getSink().addExtent(OptionalValue.unwrap(extent));
    }
}
