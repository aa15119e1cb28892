/*
 * Defines the three RLE chunk kinds as int constants, 0 Unknown, 1 Literal and 2 Replicate, and
 * registers the same names and values with the Enum base in a static initializer when the class
 * loads.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.system.Enum;

public final class RleChunkType extends Enum
{
    public static final int UNKNOWN = 0;
    public static final int LITERAL = 1;
    public static final int REPLICATE = 2;

    static
    {
        register(new RleChunkType.RleChunkTypeDefinition());
    }

    private RleChunkType()
    {
    }

    private static final class RleChunkTypeDefinition extends Enum.SimpleEnum
    {
        RleChunkTypeDefinition()
        {
            super(RleChunkType.class, Integer.class);
            this.addConstant("Unknown", Long.valueOf(0L));
            this.addConstant("Literal", Long.valueOf(1L));
            this.addConstant("Replicate", Long.valueOf(2L));
        }
    }
}
