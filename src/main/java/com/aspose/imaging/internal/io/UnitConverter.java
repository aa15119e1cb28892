/*
 * Static conversions between layout units: points, pixels at a given or default 96 dpi, inches,
 * millimeters, twips, EMU, half and eighth points, thousandths, 16.16 fixed point and angle units.
 * Most routes go through points, integer results are rounded by StringHelper.roundToInt, and the
 * rectangle helpers apply the scalar conversions either to each edge or to position and size.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.PointDefaults;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;

public final class UnitConverter {

    /**
     * The limits doubleToFixed clamps to; the maximum times 65536 is exactly 2147483647.
     */
    public static final double MAX_FIXED_VALUE = 32767.99998474121;
    public static final double MIN_FIXED_VALUE = -32768.99998474121;
    public static final double MM_PER_INCH = 25.4;
    public static final float DEFAULT_SCALE_FLOAT = 0.71999997F;
    public static final float SMALL_SCALE_FLOAT = 0.072000004F;
    public static final float CM_SCALE_FLOAT = 0.28346458F;
    public static final float MM_SCALE_FLOAT = 0.028346457F;
    public static final float MM_TINY_SCALE_FLOAT = 0.0028346458F;
    public static final double TWIPS_PER_POINT = 20.0;
    public static final double MIN_SCALE = 0.05;
    public static final double EMU_PER_POINT = 12700.0;
    public static final int THOUSAND = 1000;
    public static final int FIFTY_SCALE = 50;
    public static final double SCALE_1584 = 1584.0;
    public static final int SCALE_1584000 = 1584000;
    public static final double ANGLE_UNIT_SCALE = 60000.0;

    private static final double POINTS_PER_INCH = 72.0;
    private static final double POINTS_PER_MM = 2.834645669291339;
    private static final double POINTS_PER_CM = 28.34645669291339;
    private static final double POINTS_PER_PICA = 12.0;
    private static final double TWIPS_PER_INCH = 1440.0;
    private static final double TWIPS_PER_MM = 56.69291338582678;
    private static final double HUNDREDTHS_SCALE = 240.0;
    private static final double EMU_PER_INCH = 914400.0;
    private static final double ANGLE_SCALE = 36000.00000000001;
    private static final double EMU_PER_TWIP = 635.0;
    private static final int SCALED_POINTS = 72000;
    private static final int FIVE_HUNDRED_SCALE = 500;

    /**
     * Prevents a default instance of the UnitConverter class from being created.
     */
    private UnitConverter() {
    }

    // ==================== Points <-> Pixels ====================

    public static double pointsToPixels(double points) {
        // Uses 96 dpi, so 12 points gives 16 pixels.
        return pointsToPixels(points, 96.0);
    }

    public static double pointsToPixels(double points, double dpi) {
        return (points / 72.0) * dpi;
    }

    public static int pointsToPixelsInt(double points) {
        return StringHelper.roundToInt(pointsToPixels(points));
    }

    public static int pointsToPixelsInt(double points, double dpi) {
        return StringHelper.roundToInt(pointsToPixels(points, dpi));
    }

    public static int pointsToPixelsRounded(double points, double dpi) {
        // Rounds, then holds the result to at least 1, so 0.2 points, zero or negative input all
        // give 1.
        return MathUtils.max((int) MathUtils.round(pointsToPixels(points, dpi)), 1);
    }

    public static Size2 sizeToPixels(SizeF2 size, float unitScale, double dpi) {
        // Zero or negative scale or dpi throw ArgumentOutOfRangeException; width and height are
        // each multiplied by unitScale and converted separately.
        if (unitScale <= 0.0f) {
            throw new ArgumentOutOfRangeException("scale");
        }
        if (dpi <= 0.0) {
            throw new ArgumentOutOfRangeException("dpi");
        }
        return new Size2(
                pointsToPixelsInt(size.getWidth() * unitScale, dpi),
                pointsToPixelsInt(size.getHeight() * unitScale, dpi));
    }

    public static double pointsToHundredthMillimeters(double points) {
        // Divides by 0.028346457984298468, so 1 point gives about 35.28.
        return points / 0.028346457984298468;
    }

    public static int pointsToHundredthMillimetersInt(double points) {
        return StringHelper.roundToInt(pointsToHundredthMillimeters(points));
    }

    // ==================== Pixels -> Points ====================

    public static double pixelsToPoints(double pixels) {
        return pixelsToPoints(pixels, 96.0);
    }

    public static RectangleD rectanglePixelsToPoints(RectangleD rect) {
        // Converts each edge at 96 dpi and narrows it to float, so a right edge at 96 pixels
        // becomes 72 points.
        return RectangleD.fromEdges(
                (float) pixelsToPoints(rect.getLeft()),
                (float) pixelsToPoints(rect.getTop()),
                (float) pixelsToPoints(rect.getRight()),
                (float) pixelsToPoints(rect.getBottom()));
    }

    public static double pixelsToPoints(double pixels, double dpi) {
        return (pixels / dpi) * 72.0;
    }

    public static int pixelsToTwips(double pixels, double dpi) {
        // 96 pixels at 96 dpi is one inch, 1440.
        return StringHelper.roundToInt((pixels / dpi) * 1440.0);
    }

    public static int scaleValue(double value, double dpi1, double dpi2) {
        // Rescales from dpi1 to dpi2, e.g. 100 at 72 to 96 dpi gives 133.33 before rounding.
        return StringHelper.roundToInt((value * dpi2) / dpi1);
    }

    public static double inchesToPoints(double inches) {
        return inches * 72.0;
    }

    public static double pointsToInches(double points) {
        return points / 72.0;
    }

    public static double millimetersToPoints(double mm) {
        // 10 mm gives about 28.35 points.
        return mm * 2.834645669291339;
    }

    public static int millimetersToTwips(double mm) {
        return StringHelper.roundToInt(mm * 56.69291338582678);
    }

    public static int millimetersToPixelsInt(double mm) {
        return StringHelper.roundToInt(millimetersToPixels(mm));
    }

    public static double millimetersToPixels(double mm) {
        // 25.4 mm gives 96 pixels, one inch at 96 dpi.
        return (mm * 96.0) / 25.4;
    }

    public static double inchesToPixels(double inches) {
        return inches * 96.0;
    }

    public static double centimetersToPoints(double cm) {
        // 1 cm gives about 28.35 points, ten times millimetersToPoints.
        return cm * 28.34645669291339;
    }

    public static double picasToPoints(double picas) {
        return picas * 12.0;
    }

    public static int hundredthsToTwips(int hundredths) {
        // Multiplies by 2.4, so 100 becomes 240.
        return StringHelper.roundToInt((hundredths * 240.0) / 100.0);
    }

    public static double pointsToPicas(double points) {
        return points / 12.0;
    }

    public static int pointsToHalfPoints(double points) {
        // 10.25 points gives 20.5 before rounding; halfPointsToPoints and eighthPointsToPoints
        // divide back.
        return StringHelper.roundToInt(points * 2.0);
    }

    public static double halfPointsToPoints(int halfPoints) {
        return halfPoints / 2.0;
    }

    public static int pointsToEighthPoints(double points) {
        return StringHelper.roundToInt(points * 8.0);
    }

    public static double eighthPointsToPoints(int eighthPoints) {
        return eighthPoints / 8.0;
    }

    public static int scaleByTwoPointFive(int value) {
        // Multiplies by 2.5, so 4 gives 10.
        return StringHelper.roundToInt(value * 2.5);
    }

    public static int pointsToTwips(double points) {
        // 1.5 points gives 30 twips.
        return StringHelper.roundToInt(points * 20.0);
    }

    public static double twipsToPoints(int twips) {
        return twips / TWIPS_PER_POINT;
    }

    public static double twipsToPointsDouble(double twips) {
        return twips / TWIPS_PER_POINT;
    }

    public static double twipsToMillimeters(int twips) {
        // 1440 twips gives about 25.4.
        return twips / TWIPS_PER_MM;
    }

    public static double hundredthsToInches(int hundredths) {
        // Divides by 240, so 480 gives 2.0.
        return hundredths / HUNDREDTHS_SCALE;
    }

    public static int twipsToHalfPoints(int twips) {
        // Goes through points: 30 twips is 1.5 points, which becomes 3 half points.
        return pointsToHalfPoints(twipsToPoints(twips));
    }

    public static int inchesToTwips(double inches) {
        return StringHelper.roundToInt(inches * 1440.0);
    }

    public static int emuToTwips(int emu) {
        // 1270 EMU gives 2 twips.
        return StringHelper.roundToInt(emu / 635.0);
    }

    public static int twipsToEmu(int twips) {
        // 2 twips gives 1270 EMU.
        return StringHelper.roundToInt(twips * 635.0);
    }

    public static int pointsToEmu(double points) {
        return StringHelper.roundToInt(points * 12700.0);
    }

    public static RectangleD rectangleToEmu(RectangleD rect) {
        // Each edge is rounded to a whole EMU before fromEdges; 1 point gives 12700.
        return RectangleD.fromEdges(pointsToEmu(rect.getLeft()), pointsToEmu(rect.getTop()),
                pointsToEmu(rect.getRight()), pointsToEmu(rect.getBottom()));
    }

    public static double emuToPoints(int emu) {
        // 12700 EMU is 1 point; emuToPointsDouble does the same for fractional input.
        return emu / 12700.0;
    }

    public static double emuToPointsDouble(double emu) {
        return emu / 12700.0;
    }

    public static RectangleD rectangleFromEmu(RectangleD rect) {
        // Unlike rectangleToEmu, this passes left, top, width and height to the RectangleD
        // constructor rather than edges to fromEdges.
        return new RectangleD(
                (float) emuToPointsDouble(rect.getLeft()),
                (float) emuToPointsDouble(rect.getTop()),
                (float) emuToPointsDouble(rect.getWidth()),
                (float) emuToPointsDouble(rect.getHeight()));
    }

    public static double twipsToEmuValue(int twips) {
        // Passes the value to pixelsToEmu at 96 dpi, so 96 gives 72 points and then 914400.
        return pixelsToEmu(twips, 96.0);
    }

    public static double pixelsToEmu(int pixels, double dpi) {
        // Rounding to whole EMU happens only at the end: 1 pixel at 96 dpi is 0.75 points, 9525
        // EMU.
        return pointsToEmu(pixelsToPoints(pixels, dpi));
    }

    public static RectangleD scaleRectangle(RectangleD rect, double dpi) {
        // Each edge is truncated by the int cast before conversion, so 1.9 is treated as 1.
        return RectangleD.fromEdges(
                (float) pixelsToEmu((int) rect.getLeft(), dpi),
                (float) pixelsToEmu((int) rect.getTop(), dpi),
                (float) pixelsToEmu((int) rect.getRight(), dpi),
                (float) pixelsToEmu((int) rect.getBottom(), dpi));
    }

    public static RectangleD rectangleTwipsToEmu(RectangleD rect) {
        // Truncates position and size to int the same way and returns a position and size, not
        // edges.
        return new RectangleD(
                (float) twipsToEmuValue((int) rect.getLeft()),
                (float) twipsToEmuValue((int) rect.getTop()),
                (float) twipsToEmuValue((int) rect.getWidth()),
                (float) twipsToEmuValue((int) rect.getHeight()));
    }

    public static double emuToInches(int emu) {
        // 914400 EMU gives 1.0.
        return emu / 914400.0;
    }

    public static float emuToPixelsFloat(int emu) {
        // 9525 EMU is 0.75 points, which is 1.0 pixel at 96 dpi.
        return (float) pointsToPixels(emu / 12700.0, 96.0);
    }

    public static RectangleD rectangleEmuToPixels(RectangleD rect) {
        // Each edge is truncated to an int EMU before conversion.
        return RectangleD.fromEdges(
                emuToPixelsFloat((int) rect.getLeft()),
                emuToPixelsFloat((int) rect.getTop()),
                emuToPixelsFloat((int) rect.getRight()),
                emuToPixelsFloat((int) rect.getBottom()));
    }

    public static double angleToDegreesScaled(int angle) {
        // Divides by ANGLE_SCALE, so 36000 gives about 1.0.
        return angle / ANGLE_SCALE;
    }

    public static int scaledPointsToInt(double points, double scale) {
        // Computes scale times points over 72000; pixelsToScaledInt passes 96 as scale, so 750
        // gives 1.
        return StringHelper.roundToInt((scale * points) / 72000.0);
    }

    public static int pixelsToScaledInt(int pixels) {
        return scaledPointsToInt(pixels, 96.0);
    }

    public static int toThousandths(double value) {
        // 1.5 becomes 1500; fromThousandths reverses it as a float.
        return StringHelper.roundToInt(value * 1000.0);
    }

    public static float fromThousandths(int value) {
        return value / 1000.0f;
    }

    public static int scaleFifty(int value) {
        return value * 50;
    }

    public static int unscaleFifty(int value) {
        // Integer division truncates toward zero, so 75 gives 1 and -75 gives -1.
        return value / 50;
    }

    public static int toFiveHundredths(double value) {
        // 0.5 becomes 250; fromFiveHundredths divides back as a float.
        return StringHelper.roundToInt(value * 500.0);
    }

    public static float fromFiveHundredths(int value) {
        return value / (float) FIVE_HUNDRED_SCALE;
    }

    public static RectangleD toRectangleF(IntRect rect) {
        // Reads the integer thousandths of position and size as floats, so an x of 1500 becomes
        // 1.5.
        return new RectangleD(
                fromThousandths(rect.getX()), fromThousandths(rect.getY()),
                fromThousandths(rect.getWidth()), fromThousandths(rect.getHeight()));
    }

    public static PathPoint toSizeFloat(PointDefaults size) {
        return new PathPoint(fromThousandths(size.getX()), fromThousandths(size.getY()));
    }

    public static SizeF2 sizeToFloat(Size2 size) {
        return new SizeF2(fromThousandths(size.getWidth()), fromThousandths(size.getHeight()));
    }

    public static IntRect toRectangleD(RectangleD rect) {
        // Inverse of toRectangleF, rounding each field to thousandths, so a width of 2.25 becomes
        // 2250.
        return new IntRect(
                toThousandths(rect.getX()), toThousandths(rect.getY()),
                toThousandths(rect.getWidth()), toThousandths(rect.getHeight()));
    }

    public static PointDefaults toSizeDouble(PathPoint size) {
        return new PointDefaults(toThousandths(size.getX()), toThousandths(size.getY()));
    }

    public static float thousandthsToInches(int value) {
        // Divides by 1000 and then by 12, so 12000 gives 1.0.
        return value / 1000.0f / 12.0f;
    }

    public static Color2 ensureValid(Color2 color) {
        // Opaque colors come back as the same instance; otherwise a new Color2 is built from red,
        // green and blue alone, leaving alpha out.
        if (color.isOpaque()) return color;
        return new Color2(color.getRed(), color.getGreen(), color.getBlue());
    }

    // ==================== Fixed-point ====================

    public static double fixedToDouble(int fixedValue) {
        // Treats the int as 16.16 fixed point, so 98304 gives 1.5.
        return fixedValue / 65536.0;
    }

    public static int doubleToFixed(double value) {
        // Out-of-range input is clamped first, so 40000.0 is stored as MAX_FIXED_VALUE times
        // 65536, 2147483647, while 1.5 gives 98304.
        if (value > MAX_FIXED_VALUE) value = MAX_FIXED_VALUE;
        else if (value < MIN_FIXED_VALUE) value = MIN_FIXED_VALUE;
        return StringHelper.roundToInt(value * 65536.0);
    }

    // ==================== Angle conversions ====================

    public static double angleToRadians(double angle) {
        // Divides by 60000 before handing degrees to AngleUtils, so 5400000 becomes 90.
        return AngleUtils.degreesToRadians(angle / 60000.0);
    }

    public static double radiansToAngle(double rad) {
        // Multiplies the AngleUtils.radiansToDegrees result by 60000, the reverse of
        // angleToRadians.
        return AngleUtils.radiansToDegrees(rad) * 60000.0;
    }

    public static double degreesToAngle(double degrees) {
        // 1.5 degrees gives 90000; angleToDegrees divides it back.
        return degrees * ANGLE_UNIT_SCALE;
    }

    public static double angleToDegrees(double angle) {
        return angle / ANGLE_UNIT_SCALE;
    }
}
