package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Specifies which optional fields of a {@link EmfPlusPenData} object are valid.
 */
@TypeAttribute
public final class EmfPlusPenDataFlags extends Enum {

    // <summary>
    // The PenDataTransform variable is present in the EmfPlusPenData object.
    // </summary>
    public static final int PenDataTransform = 0x00000001;

    // <summary>
    // The StartCap variable is present in the EmfPlusPenData object.
    // </summary>
    public static final int PenDataStartCap = 0x00000002;

    // <summary>
    // The EndCap variable is present in the EmfPlusPenData object.
    // </summary>
    public static final int PenDataEndCap = 0x00000004;

    // <summary>
    // The Join variable is present in the EmfPlusPenData object.
    // </summary>
    public static final int PenDataJoin = 0x00000008;

    // <summary>
    // The MiterLimit variable is present in the EmfPlusPenData object.
    // </summary>
    public static final int PenDataMiterLimit = 0x00000010;

    // <summary>
    // The LineStyle variable is present in the EmfPlusPenData object.
    // </summary>
    public static final int PenDataLineStyle = 0x00000020;

    // <summary>
    // The DashedLineCap variable is present in the EmfPlusPenData object.
    // </summary>
    public static final int PenDataDashedLineCap = 0x00000040;

    // <summary>
    // The DashedLineOffset variable is present in the EmfPlusPenData object.
    // </summary>
    public static final int PenDataDashedLineOffset = 0x00000080;

    // <summary>
    // The DashedLineLength variable is present in the EmfPlusPenData object.
    // </summary>
    public static final int PenDataDashedLine = 0x00000100;

    // <summary>
    // The NonCenter variable is present in the EmfPlusPenData object.
    // </summary>
    public static final int PenDataNonCenter = 0x00000200;

    // <summary>
    // The CompoundLineData variable is present in the EmfPlusPenData object.
    // </summary>
    public static final int PenDataCompoundLine = 0x00000400;

    // <summary>
    // The CustomStartCap variable is present in the EmfPlusPenData object.
    // </summary>
    public static final int PenDataCustomStartCap = 0x00000800;

    // <summary>
    // The CustomEndCap variable is present in the EmfPlusPenData object.
    // </summary>
    public static final int PenDataCustomEndCap = 0x00001000;

    /**
     * Private constructor; the class only carries bit masks for optional pen fields.
     */
    private EmfPlusPenDataFlags() {
    }

    /**
     * Flagged registry: each optional pen field has its own bit, from 0x1 to 0x1000. A mask tells
     * which fields are present, so 0x6 means the start and end caps are present. Bits above 0x1000
     * are not registered.
     */
    private static final class PenDataFlagsRegistry extends FlaggedEnum {
        PenDataFlagsRegistry() {
            super(EmfPlusPenDataFlags.class, Integer.class);
            // Registration order follows ascending bit value. Removing or changing a bit changes
            // which pen fields are treated as present.
            addConstant("PenDataTransform", PenDataTransform);
            addConstant("PenDataStartCap", PenDataStartCap);
            addConstant("PenDataEndCap", PenDataEndCap);
            addConstant("PenDataJoin", PenDataJoin);
            addConstant("PenDataMiterLimit", PenDataMiterLimit);
            addConstant("PenDataLineStyle", PenDataLineStyle);
            addConstant("PenDataDashedLineCap", PenDataDashedLineCap);
            addConstant("PenDataDashedLineOffset", PenDataDashedLineOffset);
            addConstant("PenDataDashedLine", PenDataDashedLine);
            addConstant("PenDataNonCenter", PenDataNonCenter);
            addConstant("PenDataCompoundLine", PenDataCompoundLine);
            addConstant("PenDataCustomStartCap", PenDataCustomStartCap);
            addConstant("PenDataCustomEndCap", PenDataCustomEndCap);
        }
    }

    static {
        // Registration runs when the class is loaded.
        Enum.register(new PenDataFlagsRegistry());
    }
}
