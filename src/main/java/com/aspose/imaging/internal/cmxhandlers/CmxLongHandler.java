package com.aspose.imaging.internal.cmxhandlers;

import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.io.OptionalValue;

/**
 * The long handler.
 */
public class CmxLongHandler implements ObjectReader<OptionalValue<Long>> {
    /**
     * Stores the specified context.
     * @param context The context.
     * @param value The value.
     * @param blockId The block id.
     */
    @Override
    public final void store(CmxReadContext context, OptionalValue<Long> value, int blockId) {
        // does not do anything
    }

    /**
     * Reads the specified context.
     * @param context The context.
     * @param deferredValue The deferred value.
     */
    @Override
    public final void read(CmxReadContext context, OptionalValue<Long> deferredValue) {
        // redirect the next record
        deferredValue.setValue(context.getActiveReader().readUInt32() & 0xFFFFFFFFL);
    }


    /**
     * Reads a repeated the specified context.
     * @param context The context.
     * @param deferredValue The deferred value.
     * @param blockId The block id.
     * @param length The length.
     */
    @Override
    public final void readRepeated(CmxReadContext context, OptionalValue<Long> deferredValue, byte blockId, int length) {
        // Only block 1 sets the value. For other ids it stays unset, and the caller keeps its own
        // next-record position.
        switch (blockId) {
            // redirect the next record
            case 1:
                // The mask keeps offsets above 2^31 positive. For example, 0x80000000 becomes
                // 2147483648 instead of a negative number.
                deferredValue.setValue(context.getActiveReader().readUInt32() & 0xFFFFFFFFL);
        }
    }
}
