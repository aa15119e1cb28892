package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the metafile type of the source data. Metafile type MetafileDataTypeWmfPlaceable is a WMF file that has a placeable metafile header.
 */
public final class EmfPlusMetafileDataType extends Enum {

    // <summary>
    // The metafile is an EMF file.
    // </summary>
    public static final int MetafileDataTypeEmf = 0x00000003;

    // <summary>
    // The metafile is an EMF+ file that contains purely EMF+ records.
    // </summary>
    public static final int MetafileDataTypeEmfPlusOnly = 0x00000004;

    // <summary>
    // The metafile is an EMF+ file that contains an embedded EMF file. The EMF part does not contain any redundant
    // GDI records
    // that were not captured by the EMF+ records. This is also called a "dual metafile". If you play it back with an
    // EMF+ player, you get the benefit of the higher-fidelity EMF+ records. If you play it back with an EMF player,
    // you just get the EMF records.
    // </summary>
    public static final int MetafileDataTypeEmfPlusDual = 0x00000005;

    // <summary>
    // The metafile is a WMF file.
    // </summary>
    public static final int MetafileDataTypeWmf = 0x00000001;

    // <summary>
    // The metafile is a WMF file that has a placeable metafile header.
    // </summary>
    public static final int MetafileDataTypeWmfPlaceable = 0x00000002;

    /**
     * Private so the class works only as a holder of int constants; it is never instantiated.
     */
    private EmfPlusMetafileDataType() {
    }

    /**
     * Maps each constant name to its value so the shared Enum machinery can convert between names
     * and numbers. The values run from 1 to 5 and there is no entry for zero.
     */
    private static final class MetafileDataTypeRegistry extends SimpleEnum {
        MetafileDataTypeRegistry() {
            super(EmfPlusMetafileDataType.class, Integer.class);
            addConstant("MetafileDataTypeWmf", MetafileDataTypeWmf);
            addConstant("MetafileDataTypeWmfPlaceable", MetafileDataTypeWmfPlaceable);
            addConstant("MetafileDataTypeEmf", MetafileDataTypeEmf);
            addConstant("MetafileDataTypeEmfPlusOnly", MetafileDataTypeEmfPlusOnly);
            addConstant("MetafileDataTypeEmfPlusDual", MetafileDataTypeEmfPlusDual);
        }
    }

    static {
        // Registration runs once, when the class is initialized. Lookups by name or value through
        // Enum only work after this class has been loaded.
        Enum.register(new MetafileDataTypeRegistry());
    }
}
