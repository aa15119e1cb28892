package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.system.Enum;

/**
 * The codes are ordered; MetafileInfo relies on EMF and later codes being greater than or equal to
 * EMF.
 */
public final class MetafileType extends Enum {
    /**
     * Specifies invalid metafile type.
     */
    public static final int INVALID = 0;
    /**
     * Specifies windows metafile.
     */
    public static final int WMF = 1;
    /**
     * Specifies windows metafile with placeable header.
     */
    public static final int WMF_PLACEABLE = 2;
    /**
     * Specifies windows extended metafile.
     */
    public static final int EMF = 3;
    /**
     * Specifies windows extended metafile plus only.
     */
    public static final int EMF_PLUS_ONLY = 4;
    /**
     * Specifies windows extended metafile plus dual.
     */
    public static final int EMF_PLUS_DUAL = 5;

    static {
        // Names are registered once, when the class initializes.
        register(new SimpleEnum(MetafileType.class, Integer.class) {
            {
                addConstant("Invalid", INVALID);
                addConstant("Wmf", WMF);
                addConstant("WmfPlaceable", WMF_PLACEABLE);
                addConstant("Emf", EMF);
                addConstant("EmfPlusOnly", EMF_PLUS_ONLY);
                addConstant("EmfPlusDual", EMF_PLUS_DUAL);
            }
        });
    }

}
