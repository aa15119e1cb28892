/*
 * Computes a per-pixel ARGB gradient colour by sampling four piecewise-linear curves, one each for
 * red, green, blue and alpha. The constructor turns the colour points and transparency points of a
 * LineFormat into these curves and loads them into PointInterpolator instances. It then
 * precomputes the per-pixel steps that map an (x, y) pixel onto a position in the 0..4096 gradient
 * range. getArgb evaluates every curve at that position, so the constructor must finish building
 * the interpolators before any getArgb call.
 */
package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.Color;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.psd.ColorConverter;
import com.aspose.imaging.internal.enums.ValueConverter;

/// <summary>
/// Represents lookup table for PSD gradient fill.
/// </summary>
public class GradientLookup {

    private final static double LUT_SIZE = 4096;
    private final static double ALPHA_SCALE = 255d / 100;
    private static final double DEG_TO_RAD = 0.017453292519943295;

    /**
     * Slots 0, 1 and 2 hold the red, green and blue curves from buildChannelCurves, and slot 3
     * holds the alpha curve from buildCurve.
     */
    private final PointInterpolator[] channels = new PointInterpolator[] { new PointInterpolator(), new PointInterpolator(), new PointInterpolator(), new PointInterpolator() };
    private int width;
    private int height;
    private LineFormat settings;
    private double stepX, stepY, unitX, unitY;

    /// <summary>
    /// Initializes a new instance of the <see cref="GradientLookup"/> class.
    /// </summary>
    /// <param name="settings">The settings.</param>
    /// <param name="width">The width.</param>
    /// <param name="height">The height.</param>
    public GradientLookup(LineFormat settings, int width, int height) {
        this.width = width;
        this.height = height;
        this.settings = settings;

        // Build interpolators
        buildChannels(this.settings, buildChannelCurves(this.settings.getColorPoints()), buildCurve(this.settings.getTransparencyPoints()));

        // Compute variable parts of coordinates
        stepX = (1d / width) * LUT_SIZE * com.aspose.imaging.internal.conversion.MathUtils.cos(this.settings.getAngle() * DEG_TO_RAD);
        // For a width of 512 and an angle of 0, stepX is 4096 / 512 * cos 0 = 8 and stepY is 0, so
        // the pixel at x = 512 lands 4096 units further along the gradient.
        stepY = (1d / height) * LUT_SIZE * com.aspose.imaging.internal.conversion.MathUtils.sin(this.settings.getAngle() * DEG_TO_RAD);
        unitX = (1d / width) * LUT_SIZE;
        unitY = (1d / height) * LUT_SIZE;
    }

    private void buildChannels(LineFormat settings, PointF[][] channelPoints, PointF[] alphaPoints) {
        for (int i = 0; i < channelPoints.length; i++) {
            // When aligned is set, each curve keeps its X positions but has its Y values mirrored
            // by reverseY before it is loaded.
            if (settings.isAligned())
                reverseY(channelPoints[i]);
            channels[i].setPoints(channelPoints[i]);
        }

        if (settings.isAligned())
            reverseY(alphaPoints);
        channels[3].setPoints(alphaPoints);
    }

    /**
     * Swaps Y values pairwise from both ends, and an odd middle element stays put. For example, Y
     * values 100, 50, 0 at X 0, 2048, 4096 become 0, 50, 100.
     */
    private static void reverseY(PointF[] points) {
        final int len = points.length / 2;
        for (int i = 0; i < len; i++) {
            float y = points[i].getY();
            points[i].setY(points[points.length - i - 1].getY());
            points[points.length - i - 1].setY(y);
        }
    }

    /// <summary>
    /// Computes the value in a point.
    /// </summary>
    /// <param name="x">The x.</param>
    /// <param name="y">The y.</param>
    /// <returns>The ARGB value.</returns>
    public final int getArgb(double x, double y) {
        // The gradient position is the angle-weighted pixel offset plus the scale values
        // multiplied by the per-pixel units. Alpha is stored as an opacity percentage, so
        // ALPHA_SCALE maps 100 to 255.
        final double d = x * stepX + (settings.getScaleX()) * unitX + (y * stepY + (settings.getScaleY()) * unitY);
        return Color.fromArgb(
                ValueConverter.toInt(channels[3].interpolate(d) * ALPHA_SCALE),
                ValueConverter.toInt(channels[0].interpolate(d)),
                ValueConverter.toInt(channels[1].interpolate(d)),
                ValueConverter.toInt(channels[2].interpolate(d))
        ).toArgb();
    }

    private PointF[] buildCurve(ColorStop[] stops) {
        // Builds one point per stop and one extra point between each pair of neighbours, giving 2n
        // - 1 points.
        final int length = stops.length * 2 - 1;
        final PointF[] points = (PointF[]) ArrayFactory.wrap(ArrayFactory.newArray(ValueConverter.getTypeInfo(PointF.class), length));
        
        int pointsIndex = 0;
        for (int stopsIndex = 0; stopsIndex < stops.length - 1; stopsIndex++) {
            points[pointsIndex] = new PointF(stops[stopsIndex].getPosition(), (float) stops[stopsIndex].getOpacity());
            int d = stops[stopsIndex + 1].getPosition() - stops[stopsIndex].getPosition();
            // The extra point sits at the previous stop's midpoint percentage of the gap and
            // carries the average opacity. For stops (0, 100%, midpoint 50) and (4096, 0%), the
            // points are (0, 100), (2048, 50) and (4096, 0).
            float x = stops[stopsIndex].getPosition() + d * (stops[stopsIndex].getMidpoint() / 100f);
            points[pointsIndex + 1] = new PointF(x, (float) (stops[stopsIndex].getOpacity() + stops[stopsIndex + 1].getOpacity()) / 2f);
            pointsIndex += 2;
        }

        // The last stop has no following gap, so it adds only its own point.
        points[pointsIndex] = new PointF(stops[stops.length - 1].getPosition(), (float) stops[stops.length - 1].getOpacity());

        return points;
    }

    private static PointF[][] buildChannelCurves(LineDash[] dashes) {
        // Uses the same 2n - 1 layout as buildCurve, but builds three parallel curves, one per RGB
        // channel.
        final int length = dashes.length * 2 - 1;

        final PointF[][] curves = new PointF[3][];
        for (int ii = 0; ii < curves.length; ii++) 
            curves[ii] = (PointF[]) ArrayFactory.wrap(ArrayFactory.newArray(ValueConverter.getTypeInfo(PointF.class), length));

        int pointIndex = 0;
        byte[] ri = new byte[3], rj = new byte[3];

        for (int i = 0; i < dashes.length - 1; i++) {
            byte[] r = new byte[1], g = new byte[1], b = new byte[1];
            ColorConverter.unpackRgb(dashes[i].getColor().toArgb(), r, g, b);
            ri = new byte[]{(byte) r[0], (byte) g[0], (byte) b[0]};

            r = new byte[1];
            g = new byte[1];
            b = new byte[1];
            ColorConverter.unpackRgb(dashes[i + 1].getColor().toArgb(), r, g, b);
            rj = new byte[]{(byte) r[0], (byte) g[0], (byte) b[0]};

            for (int c = 0; c < 3; c++) {
                // Masking with 255 reads the signed byte as 0..255, so a channel value of 200 is
                // not treated as -56 when placed on the curve or averaged.
                Point.to_PointF(new Point(dashes[i].getPosition(), ri[c] & 255)).CloneTo(curves[c][pointIndex]);
                final int d = dashes[i + 1].getPosition() - dashes[i].getPosition();
                float x = dashes[i].getPosition() + d * (dashes[i].getMidpoint() / 100f);
                curves[c][pointIndex + 1] = new PointF(x, ((float)(ri[c] & 255) + (float)(rj[c] & 255)) / 2f);
            }
            pointIndex += 2;
        }

        {
            byte[] r = new byte[1], g = new byte[1], b = new byte[1];
            ColorConverter.unpackRgb(dashes[dashes.length - 1].getColor().toArgb(), r, g, b);
            ri = new byte[]{(byte) r[0], (byte) g[0], (byte) b[0]};
        }

        // Adds the final colour point to each of the three channel curves, which completes the 2n
        // - 1 layout.
        for (int c = 0; c < 3; c++)
            Point.to_PointF(new Point(dashes[dashes.length - 1].getPosition(), ri[c] & 255)).CloneTo(curves[c][pointIndex]);
        return curves;
    }

}
