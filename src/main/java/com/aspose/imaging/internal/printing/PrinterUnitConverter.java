/*
 * Converts lengths between the four PrinterUnit codes, using a fixed factor for each ordered pair
 * of units. The double overload holds every factor. The int overload rounds its result, and the
 * rectangle, point and size overloads apply the conversion to each component with the same source
 * and target units.
 */
package com.aspose.imaging.internal.printing;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.drawing.Size2;

public final class PrinterUnitConverter
{

	private PrinterUnitConverter()
	{
	}

	/**
	 * The factors follow from one display unit being ten thousandths of an inch and an inch being
	 * 25.4 mm. Example: 100 display units become 1000 thousandths of an inch, 2540 hundredths of a
	 * millimetre or 254 tenths of a millimetre. Same-unit pairs return the input unchanged.
	 */
	public static double convert(double paramDouble, int paramInt1, int paramInt2)
	{
		switch (paramInt1)
		{
			case PrinterUnit.DISPLAY:
				switch (paramInt2)
				{
					case PrinterUnit.DISPLAY:
						return paramDouble;
					case PrinterUnit.THOUSANDTHS_OF_AN_INCH:
						return paramDouble * 10;
					case PrinterUnit.HUNDREDTHS_OF_A_MILLIMETER:
						return paramDouble * 25.4;
					case PrinterUnit.TENTHS_OF_A_MILLIMETER:
						return paramDouble * 2.54;
				}
				break;
			case PrinterUnit.THOUSANDTHS_OF_AN_INCH:
				switch (paramInt2)
				{
					case PrinterUnit.DISPLAY:
						return paramDouble / 10;
					case PrinterUnit.THOUSANDTHS_OF_AN_INCH:
						return paramDouble;
					case PrinterUnit.HUNDREDTHS_OF_A_MILLIMETER:
						return paramDouble * 2.54;
					case PrinterUnit.TENTHS_OF_A_MILLIMETER:
						return paramDouble * 0.254;
				}
				break;
			case PrinterUnit.HUNDREDTHS_OF_A_MILLIMETER:
				switch (paramInt2)
				{
					case PrinterUnit.DISPLAY:
						return paramDouble / 25.4;
					case PrinterUnit.THOUSANDTHS_OF_AN_INCH:
						return paramDouble / 2.54;
					case PrinterUnit.HUNDREDTHS_OF_A_MILLIMETER:
						return paramDouble;
					case PrinterUnit.TENTHS_OF_A_MILLIMETER:
						return paramDouble / 10;
				}
				break;
			case PrinterUnit.TENTHS_OF_A_MILLIMETER:
				switch (paramInt2)
				{
					case PrinterUnit.DISPLAY:
						return paramDouble / 2.54;
					case PrinterUnit.THOUSANDTHS_OF_AN_INCH:
						return paramDouble / 0.254;
					case PrinterUnit.HUNDREDTHS_OF_A_MILLIMETER:
						return paramDouble * 10;
					case PrinterUnit.TENTHS_OF_A_MILLIMETER:
						return paramDouble;
				}
				break;
		}
		// Reached when either code is not one of the four units: an unknown source matches no
		// outer case, and an unknown target leaves the inner switch through break.
		throw new NotImplementedException();
	}

	public static int convert(int paramInt1, int paramInt2, int paramInt3)
	{
		// Rounds through MathUtils.round, so small values can collapse: 1 thousandth of an inch is
		// 0.254 tenths of a millimetre and becomes 0.
		return (int) MathUtils.round(convert((double) paramInt1, paramInt2, paramInt3));
	}

	public static FloatRect convert(FloatRect paramFloatRect, int paramInt1, int paramInt2)
	{
		return new FloatRect(convert(paramFloatRect.getX(), paramInt1, paramInt2),
				convert(paramFloatRect.getY(), paramInt1, paramInt2), convert(paramFloatRect.getWidth(), paramInt1, paramInt2),
				convert(paramFloatRect.getHeight(), paramInt1, paramInt2));
	}

	public static PointDefaults convert(PointDefaults paramPoint, int paramInt1, int paramInt2)
	{
		return new PointDefaults(convert(paramPoint.getX(), paramInt1, paramInt2),
				convert(paramPoint.getY(), paramInt1, paramInt2));
	}

	public static IntRect convert(IntRect paramRectangle, int paramInt1, int paramInt2)
	{
		// Each of x, y, width and height is converted on its own, so any rounding applies to each
		// component separately rather than to the rectangle's edges.
		return new IntRect(convert(paramRectangle.getX(), paramInt1, paramInt2),
				convert(paramRectangle.getY(), paramInt1, paramInt2), convert(paramRectangle.getWidth(), paramInt1, paramInt2),
				convert(paramRectangle.getHeight(), paramInt1, paramInt2));
	}

	public static Size2 convert(Size2 paramSize, int paramInt1, int paramInt2)
	{
		return new Size2(convert(paramSize.getWidth(), paramInt1, paramInt2), convert(paramSize.getHeight(), paramInt1, paramInt2));
	}
}
