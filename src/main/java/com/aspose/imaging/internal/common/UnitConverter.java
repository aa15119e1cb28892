/*
 * Stateless unit conversions. They cover points, pixels at a given dpi, inches, mm, cm, picas and
 * twips (1440 per inch). They also cover EMU (12700 per point, 914400 per inch), scaled integer
 * units (halves, eighths, twentieths, thousandths), 16.16 fixed point and several angle scales.
 * Points act as the pivot: emuToPixels, for instance, goes EMU to points, then points to pixels.
 * Conversions returning int round through Vector2.round. The rectangle, point and size helpers
 * convert each coordinate independently.
 */
package com.aspose.imaging.internal.common;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.geometry.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;

public class UnitConverter
{
    /**
     * doubleToFixed clamps positive input to this value: 32767.999984741211 × 65536 is about
     * 2147483647, the int maximum.
     */
    public static final double MAX_FIXED_VALUE = 32767.999984741211;
    public static final double MIN_FIXED_VALUE = -32768.999984741211;

    public static final double MM_PER_INCH = 25.4;
    private static final double POINTS_PER_INCH = 72.0;
    public static final float POINTS_PER_INCH_SCALED = 0.71999997F;
    public static final float POINTS_PER_INCH_HUNDREDTHS = 0.072000004F;

    private static final double POINTS_PER_MM = 2.834645669291339;
    public static final float POINTS_PER_MM_TENTHS = 0.28346458F;
    public static final float POINTS_PER_MM_HUNDREDTHS = 0.028346457F;
    public static final float POINTS_PER_MM_THOUSANDTHS = 0.0028346458F;

    private static final double POINTS_PER_CM = 28.34645669291339;

    private static final double POINTS_PER_PICA = 12.0;

    public static final double TWENTIETHS_PER_POINT = 20.0;

    private static final double TWIPS_PER_INCH = 1440.0;

    private static final double TWIPS_PER_MM = 56.69291338582678;

    private static final double PERCENT_UNITS_PER_INCH = 240.0;

    public static final double TOLERANCE_DEFAULT = 0.05;

    // 12700 EMU is one point
    public static final double EMU_PER_POINT = 12700.0;
    private static final double EMU_PER_INCH = 914400;
    private static final double ANGLE_UNITS_TENTH_DEGREE = 36000.00000000001;

    /**
     * 914400 / 1440 = 635 EMU per twip.
     */
    private static final double EMU_PER_TWIP = EMU_PER_INCH / TWIPS_PER_INCH;

    public static final int THOUSANDTHS_PER_UNIT = 1000;
    /**
     * These two are built through ValueConverter.toInt from 72000.0 and 50.0; they scale
     * scaleToPixelsInt and the pixelsToEmu/emuToPixelsInt pair.
     */
    private static final int DEFAULT_ANGLE_SCALE = ValueConverter.toInt(72000.0);
    public static final int DEFAULT_PIXEL_UNIT = ValueConverter.toInt(50.0);
    private static final int FIVE_HUNDREDTHS = 500;

    public static final double POINTS_PER_INCH_ALT = 1584;
    public static final int UNITS_TOTAL = 1584000;
    public static final double ANGLE_UNITS_PER_DEGREE = 60000.0;

    /**
     * Example: 36 points at 96 dpi gives 36 / 72 × 96 = 48 pixels.
     */
    public static double pointsToPixels(double points, double dpi)
    {
        return points / UnitConverter.POINTS_PER_INCH * dpi;
    }

    public static int pointsToPixelsRounded(double points, double dpi)
    {
        return Vector2.round(pointsToPixels(points, dpi));
    }

    public static int pointsToPixelsAligned(double points, double dpi)
    {
        // Rounds up and never returns less than 1. Example: 0.1 pt at 96 dpi is about 0.133 px,
        // which gives 1, and 0 pt also gives 1.
        return MathUtils.max(ValueConverter.toInt(MathUtils.ceiling(pointsToPixels(points, dpi))), 1);
    }

    /**
     * Both scale and dpi must be positive or ArgumentOutOfRangeException names the bad one. Each
     * dimension is scaled, converted and rounded separately; 72 × 36 pt at scale 1 and 96 dpi
     * gives 96 × 48.
     */
    public static Size2 sizeToPixels(SizeF2 size, float scale, double dpi)
    {
        if (scale <= 0)
            throw new ArgumentOutOfRangeException("scale");
        if (dpi <= 0)
            throw new ArgumentOutOfRangeException("dpi");

        return new Size2(pointsToPixelsRounded(size.getWidth() * scale, dpi),
            pointsToPixelsRounded(size.getHeight() * scale, dpi));
    }

    public static double mmToPointsScaled(double mm)
    {
        return mm / 0.0028346457984298468;
    }

    public static int toPixelsRounded(double mm)
    {
        return Vector2.round(mmToPointsScaled(mm));
    }

    public static double pixelsToPoints(double pixels, double dpi)
    {
        return pixels / dpi * POINTS_PER_INCH;
    }

    /**
     * Returns pixels in twentieths of point inside
     * @param pixels double
     * @param dpi double
     * @return int
     */
    public static int pixelsToTwips(double pixels, double dpi)
    {
        // 1 TWIP = 1/20 Point
		return Vector2.round(pixels / dpi * TWIPS_PER_INCH);
    }

    public static int scaleRounded(double value, double scale, double multiplier)
    {
        return Vector2.round(value * multiplier / scale);
    }

    public static double inchesToPoints(double inches)
    {
        return inches * POINTS_PER_INCH;
    }

    public static double pointsToInches(double points)
    {
        return points / POINTS_PER_INCH;
    }

    public static double mmToPoints(double mm)
    {
        return mm * POINTS_PER_MM;
    }

    public static int mmToTwips(double mm)
    {
        return Vector2.round(mm * TWIPS_PER_MM);
    }

    public static double cmToPoints(double cm)
    {
        return cm * POINTS_PER_CM;
    }

    public static double picasToPoints(double picas)
    {
        return picas * POINTS_PER_PICA;
    }

    /**
     * Example: 50 gives 50 × 240 / 100 = 120.
     */
    public static int percentToUnits(int percent)
    {
        return Vector2.round(percent * PERCENT_UNITS_PER_INCH / 100);
    }

    public static double pointsToPicas(double points)
    {
        return points / POINTS_PER_PICA;
    }

    public static int toHalfPoints(double points)
    {
        return Vector2.round(points * 2);
    }

    public static double halfPointsToPoints(int halfPoints)
    {
        return halfPoints / 2.0;
    }

    public static int toEighthPoints(double points)
    {
        return Vector2.round(points * 8);
    }

    public static double eighthPointsToPoints(int eighthPoints)
    {
        return eighthPoints / 8.0;
    }

    public static int scaledByTwoAndHalf(int points)
    {
        return Vector2.round(points * 2.5);
    }

    public static int toTwentieths(double points)
    {
        return Vector2.round(points * TWENTIETHS_PER_POINT);
    }

    public static double twentiethsToPointsInt(int twentieths)
    {
        return twentieths / TWENTIETHS_PER_POINT;
    }
    public static double twentiethsToPoints(double twentieths)
    {
        return twentieths / TWENTIETHS_PER_POINT;
    }

    public static double twipsToMm(int twips)
    {
        return twips / TWIPS_PER_MM;
    }

    // Convert from PercentUnits to pct
    public static double unitsToPercent(int units)
    {
        // Divides by 240 only, so 120 gives 0.5.
        return units / PERCENT_UNITS_PER_INCH;
    }

    public static int inchesToTwips(double inches)
    {
        return Vector2.round(inches * TWIPS_PER_INCH);
    }

    public static int emuToTwips(int emu)
    {
        // Convert EMU units (English Metric units) to (twips units)
        return Vector2.round(emu / EMU_PER_TWIP);
    }

    /**
     * Example: 20 twips gives 20 × 635 = 12700 EMU.
     */
    public static int twipsToEmu(int twips)
    {
        return Vector2.round(twips * EMU_PER_TWIP);
    }

    public static int pointsToEmu(double points)
    {
        return Vector2.round(points * EMU_PER_POINT);
    }

    /**
     * The rectangle is rebuilt from its edges, each converted to EMU and rounded on its own.
     */
    public static RectangleD rectToEmu(RectangleD field)
    {
        return RectangleD.fromLeftTopRightBottom(pointsToEmu(field.getLeft()),
            pointsToEmu(field.getTop()),
            pointsToEmu(field.getRight()),
            pointsToEmu(field.getBottom()));
    }

    public static double emuToPoints(int emu)
    {
        return emu / EMU_PER_POINT;
    }

    public static double emuToPointsPrecise(double emu)
    {
        return emu / EMU_PER_POINT;
    }

    public static RectangleD rectFromEmu(RectangleD field)
    {
        // This one uses left, top, width and height with the RectangleD constructor, narrowing
        // each converted value to float.
        return new RectangleD((float)emuToPointsPrecise(field.getLeft()),
            (float)emuToPointsPrecise(field.getTop()),
            (float)emuToPointsPrecise(field.getWidth()),
            (float)emuToPointsPrecise(field.getHeight()));
    }

    public static double emuToPixels(int emu, double dpi)
    {
        return pointsToPixels(emuToPoints(emu), dpi);
    }

    /**
     * Each edge is first converted to int with ValueConverter.toInt, then taken from EMU to points
     * to pixels; 12700 EMU at 96 dpi is one point, about 1.333 px.
     */
    public static RectangleD rectToPixels(RectangleD field, double dpi)
    {
        return RectangleD.fromLeftTopRightBottom(
            (float)emuToPixels(ValueConverter.toInt(field.getLeft()), dpi),
            (float)emuToPixels(ValueConverter.toInt(field.getTop()), dpi),
            (float)emuToPixels(ValueConverter.toInt(field.getRight()), dpi),
            (float)emuToPixels(ValueConverter.toInt(field.getBottom()), dpi));
    }

    public static double emuToInches(int emu)
    {
        return (double)emu / EMU_PER_INCH;
    }

    public static double unitsToDegrees(int angle)
    {
        return angle / ANGLE_UNITS_TENTH_DEGREE;
    }

    /**
     * Example: value 72000 at 96 dpi gives 96 × 72000 / 72000 = 96.
     */
    public static int scaleToPixelsInt(double value, double dpi)
    {
        return Vector2.round(dpi * value / DEFAULT_ANGLE_SCALE);
    }

    public static int unitsToPixels96(int angle)
    {
        return scaleToPixelsInt(angle, 96);
    }

    public static int toThousandths(double points)
    {
        return Vector2.round(points * THOUSANDTHS_PER_UNIT);
    }

    public static float thousandthsToValue(int angle)
    {
        return angle / (float)THOUSANDTHS_PER_UNIT;
    }

    public static int pixelsToEmu(int pixels)
    {
        return pixels * DEFAULT_PIXEL_UNIT;
    }

    /**
     * Integer division truncates toward zero, so 149 gives 2 and pixelsToEmu(2) gives back 100,
     * not 149.
     */
    public static int emuToPixelsInt(int emu)
    {
        return emu / DEFAULT_PIXEL_UNIT;
    }

    public static int toFiveHundredths(double points)
    {
        return Vector2.round(points * FIVE_HUNDREDTHS);
    }

    public static float fiveHundredthsToValue(int points)
    {
        return points / (float)FIVE_HUNDREDTHS;
    }

    public static RectangleD rectFromThousandths(IntRect field)
    {
        return new RectangleD(thousandthsToValue(field.getX()),
            thousandthsToValue(field.getY()),
            thousandthsToValue(field.getWidth()),
            thousandthsToValue(field.getHeight()));
    }

    public static PathPoint pointFromThousandths(PointDefaults field)
    {
        return new PathPoint(thousandthsToValue(field.getX()),
            thousandthsToValue(field.getY()));
    }

    public static SizeF2 sizeFromThousandths(Size2 field)
    {
        return new SizeF2(thousandthsToValue(field.getWidth()),
            thousandthsToValue(field.getHeight()));
    }

    public static IntRect rectToThousandths(RectangleD field)
    {
        return new IntRect(toThousandths(field.getX()),
            toThousandths(field.getY()),
            toThousandths(field.getWidth()),
            toThousandths(field.getHeight()));
    }

    public static PointDefaults pointToThousandths(PathPoint field)
    {
        return new PointDefaults(toThousandths(field.getX()),
            toThousandths(field.getY()));
    }

    public static float thousandthsToPicas(int size)
    {
        return thousandthsToValue(size) / 12.0F;
    }

    /**
     * The int is a 16.16 fixed-point value: 98304 gives 1.5.
     */
    public static double fixedToDouble(int value)
    {
        return value / 65536.0;
    }

	/**
	 * Inputs beyond MAX_FIXED_VALUE or MIN_FIXED_VALUE are clamped before scaling; 1.5 gives
	 * 98304.
	 */
	public static int doubleToFixed(double val)
	{
		if (val > UnitConverter.MAX_FIXED_VALUE)
		{
			val = UnitConverter.MAX_FIXED_VALUE;
		}
		else if (val < UnitConverter.MIN_FIXED_VALUE)
		{
			val = UnitConverter.MIN_FIXED_VALUE;
		}

		return Vector2.round(val * 65536.0);
	}

    public static double degreesToAngle(double degrees)
    {
        // Example: 90 degrees gives 5400000 units, and angleToDegrees reverses it.
        return degrees * ANGLE_UNITS_PER_DEGREE;
    }

    public static double angleToDegrees(double angle)
    {
        return angle / ANGLE_UNITS_PER_DEGREE;
    }
}
