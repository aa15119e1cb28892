package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.system.Enum;

/**
 * Specifies how a graphics buffer is flushed.
 */
public final class FlushMode extends Enum
{
    /**
     * Flushes pending graphics operations.
     */
    public static final int Flush = 0;
    /**
     * Synchronizes pending graphics operations.
     */
    public static final int Sync = 1;

    static
    {
        // Registers both flush modes with their values. A new mode needs a matching addConstant
        // line here.
        register(new SimpleEnum(FlushMode.class, Integer.class)
        {
            {
                addConstant("Flush", Flush);
                addConstant("Sync", Sync);
            }
        });
    }
}
