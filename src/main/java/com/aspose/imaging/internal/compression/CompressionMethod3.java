/*
 * Holds the two compression-method codes carried in a zlib header, 8 for Deflate and 15 for
 * Reserved, as int constants, and registers matching named constants with the Enum base when the
 * class loads.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.system.Enum;

final class CompressionMethod3 extends Enum
{
    public static final int DEFLATE = 8;
    public static final int RESERVED = 15;

    static
    {
        register(new CompressionMethod3.CompressionMethodDefinition());
    }

    private CompressionMethod3()
    {
    }

    private static final class CompressionMethodDefinition extends Enum.SimpleEnum
    {
        CompressionMethodDefinition()
        {
            super(CompressionMethod3.class, Integer.class);
            this.addConstant("Deflate", Long.valueOf(8L));
            this.addConstant("Reserved", Long.valueOf(15L));
        }
    }
}
