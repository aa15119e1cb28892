package com.aspose.imaging.fileformats.opendocument.enums;

import com.aspose.imaging.system.Enum;

/**
 * Represents the OpenDocument gradient styles.
 * 
 */
public final class OdGradientStyle extends Enum
{
	/// <summary>
	/// Specifies the axial OpenDocument gradient style.
	/// </summary>
	public static final int Axial = 0;

	/// <summary>
	/// Specifies the ellipsoid OpenDocument gradient style.
	/// </summary>
	public static final int Ellipsoid = 1;

	/// <summary>
	/// Specifies the linear OpenDocument gradient style.
	/// </summary>
	public static final int Linear = 2;

	/// <summary>
	/// Specifies the radial OpenDocument gradient style.
	/// </summary>
	public static final int Radial = 3;

	/// <summary>
	/// Specifies the rectangle OpenDocument gradient style.
	/// </summary>
	public static final int Rectangle = 4;

	/// <summary>
	/// Specifies the square OpenDocument gradient style.
	/// </summary>
	public static final int Square = 5;

	/// <summary>
	/// Specifies the none OpenDocument gradient style.
	/// </summary>
	public static final int None = 6;


    static {
        // Runs once when the class is initialized; a constant left out of the list below is not
        // registered.
        Enum.register(new GradientStyleValues());
    }

    private static final class GradientStyleValues extends Enum.SimpleEnum
    {
        GradientStyleValues()
        {
            super(OdGradientStyle.class, Integer.class);

            // Each name must equal its field name. Values run from 0 (Axial) to 6 (None), so None
            // is the highest value, not zero.
            addConstant("Axial", OdGradientStyle.Axial);
            addConstant("Ellipsoid", OdGradientStyle.Ellipsoid);
            addConstant("Linear", OdGradientStyle.Linear);
            addConstant("Radial", OdGradientStyle.Radial);
            addConstant("Rectangle", OdGradientStyle.Rectangle);
            addConstant("Square", OdGradientStyle.Square);
            addConstant("None", OdGradientStyle.None);
        }
    }

    /**
     * Holds int constants only and cannot be instantiated.
     */
    private OdGradientStyle()
    {
    }
}
