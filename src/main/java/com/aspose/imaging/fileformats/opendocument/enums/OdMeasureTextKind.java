package com.aspose.imaging.fileformats.opendocument.enums;

import com.aspose.imaging.system.Enum;

/**
 * Represents the OpenDocument drawing object measure text lind styles.
 * 
 */
public final class OdMeasureTextKind extends Enum
{
	/// <summary>
	/// OpenDocument drawing object no measure text
	/// </summary>
	public static final int None = 0;

	/// <summary>
	/// OpenDocument drawing object measure text with gaps
	/// </summary>
	public static final int Gap = 1;

	/// <summary>
	/// OpenDocument drawing object measure text without gaps
	/// </summary>
	public static final int Value = 2;

	/// <summary>
	/// OpenDocument drawing object unit
	/// </summary>
	public static final int Unit = 3;

    static {
        // Registered once when the class is first initialized.
        Enum.register(new MeasureTextKindValues());
    }

    private static final class MeasureTextKindValues extends Enum.SimpleEnum
    {
        MeasureTextKindValues()
        {
            super(OdMeasureTextKind.class, Integer.class);

            // Values run from 0 to 3 with None as 0, so an unset int field reads as None. Keep
            // each name identical to its field.
            addConstant("None", OdMeasureTextKind.None);
            addConstant("Gap", OdMeasureTextKind.Gap);
            addConstant("Value", OdMeasureTextKind.Value);
            addConstant("Unit", OdMeasureTextKind.Unit);
        }
    }

    private OdMeasureTextKind()
    {
    }
}
