/*
 * Bit masks for the optional parts of a brush record. Each constant is a single bit, so several
 * can be ORed into one int, and it is registered as a FlaggedEnum so the registry treats values as
 * combinations. For example, path plus transform gives 0x0003, and (flags & transform) != 0 tests
 * for the transform.
 */
package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Flags that specify which optional data a brush record contains.
 */
@TypeAttribute
public final class BrushDataFlags extends Enum
{
    public static final int path = 0x0001;
    public static final int transform = 0x0002;
    public static final int presetColors = 0x0004;
    public static final int blendFactorsH = 0x0008;
    public static final int blendFactorsV = 0x0010;
    /**
     * Bit 6; no constant here uses 0x0020.
     */
    public static final int focusScales = 0x0040;
    public static final int isGammaCorrected = 0x0080;
    public static final int doNotTransform = 0x0100;

   static { Enum.register(new FlaggedEnum(BrushDataFlags.class, Integer.class){{ addConstant("BrushDataPath", path); addConstant("BrushDataTransform", transform); addConstant("BrushDataPresetColors", presetColors); addConstant("BrushDataBlendFactorsH", blendFactorsH); addConstant("BrushDataBlendFactorsV", blendFactorsV); addConstant("BrushDataFocusScales", focusScales); addConstant("BrushDataIsGammaCorrected", isGammaCorrected); addConstant("BrushDataDoNotTransform", doNotTransform);}});} 

	private BrushDataFlags()
    {
        
	}
}
