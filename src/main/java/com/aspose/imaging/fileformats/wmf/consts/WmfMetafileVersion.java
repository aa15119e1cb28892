/*
 * Two short metafile version codes, registered by name with the shared Enum registry when the
 * class initializes.
 */
package com.aspose.imaging.fileformats.wmf.consts;

/**
 * Metafile versions.
 */
public final class WmfMetafileVersion extends com.aspose.imaging.system.Enum
{

    /**
     * 0x0100
     */
    public static final short METAVERSION100 = (short)0x0100;
    /**
     * 0x0300
     */
    public static final short METAVERSION300 = (short)0x0300;

    static
    {
        com.aspose.imaging.system.Enum.register(new WmfMetafileVersionConstants());
    }

    private WmfMetafileVersion()
    {
    }

    private static final class WmfMetafileVersionConstants extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        WmfMetafileVersionConstants()
        {
            // Both values are below 0x8000, so the short casts keep them positive; they register
            // under Short.class to match the field type.
            super(WmfMetafileVersion.class, Short.class);
            addConstant("METAVERSION100", METAVERSION100);
            addConstant("METAVERSION300", METAVERSION300);
        }
    }
}
