package com.aspose.imaging.fileformats.opendocument.enums;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Specifies OpenDocument text out modes
 * 
 */
@TypeAttribute
public final class OdTextAlignModeFlags extends Enum
{
	/// <summary>
	/// The reference point will not be updated after each call.
	/// </summary>
	public static final int Noupdatecp = (int)0x00L;

	/// <summary>
	/// The reference point will be on the left edge of the text rectangle.
	/// </summary>
	public static final int Left = (int)0x00L;

	/// <summary>
	/// The reference point will be on the top edge of the text rectangle.
	/// </summary>
	public static final int Top = (int)0x00L;

	/// <summary>
	/// The reference point will be updated after each call.
	/// </summary>
	public static final int Updatecp = (int)0x01L;

	/// <summary>
	/// The reference point will be on the right edge of the text rectangle.
	/// </summary>
	public static final int Right = (int)0x02L;

	/// <summary>
	/// The reference point will be aligned horizontally with the center 
	/// of the text rectangle.
	/// </summary>
	public static final int Center = (int)0x06L;

	/// <summary>
	/// The reference point will be on the bottom edge of the text rectangle.
	/// </summary>
	public static final int Bottom = (int)0x08L;

	/// <summary>
	/// The reference point is on the baseline of the text.
	/// </summary>
	public static final int Baseline = (int)0x18L;

	/// <summary>
	/// Right-to-left reading order.
	/// </summary>
	public static final int Rtlreading = (int)0x100L;

	/// <summary>
	/// Values that affect horizontal positioning only.
	/// </summary>
	public static final int Horizontal = (int)(0x00 | 0x02 | 0x04);

	/// <summary>
	/// Values that affect vertical positioning only.
	/// </summary>
	public static final int Vertical = (int)(0x08 | 0x10);

    static {
        Enum.register(new TextAlignModeFlagsValues());
    }

    /**
     * Registered as a flagged enum, so values combine by bitwise OR. Noupdatecp, Left and Top are
     * all 0 and cannot be tested with a mask; they hold when the related bits are clear.
     */
    private static final class TextAlignModeFlagsValues extends Enum.FlaggedEnum
    {
        TextAlignModeFlagsValues()
        {
            super(OdTextAlignModeFlags.class, Integer.class);

            // Center (0x06) contains the Right bit and Baseline (0x18) contains the Bottom bit, so
            // test through the masks. For Center|Baseline = 0x1E, 0x1E & Horizontal gives 0x06
            // (Center) and 0x1E & Vertical gives 0x18 (Baseline). Updatecp (0x01) and Rtlreading
            // (0x100) lie outside both masks.
            addConstant("Noupdatecp", OdTextAlignModeFlags.Noupdatecp);
            addConstant("Left", OdTextAlignModeFlags.Left);
            addConstant("Top", OdTextAlignModeFlags.Top);
            addConstant("Updatecp", OdTextAlignModeFlags.Updatecp);
            addConstant("Right", OdTextAlignModeFlags.Right);
            addConstant("Center", OdTextAlignModeFlags.Center);
            addConstant("Bottom", OdTextAlignModeFlags.Bottom);
            addConstant("Baseline", OdTextAlignModeFlags.Baseline);
            addConstant("Rtlreading", OdTextAlignModeFlags.Rtlreading);
            addConstant("Horizontal", OdTextAlignModeFlags.Horizontal);
            addConstant("Vertical", OdTextAlignModeFlags.Vertical);
        }
    }

    private OdTextAlignModeFlags()
    {
    }

}
