/*
 * Converts a pair of color entries that hold offsets into a radius and an angle in degrees, and
 * back. When converting back, only offsets that differ from 25400 are added to a color scheme's
 * entry map, so a round trip of the defaults adds nothing.
 */
package com.aspose.slides;

import com.aspose.slides.internal.records5.ColorEntry;
import com.aspose.slides.internal.records5.ColorMap2;
import com.aspose.slides.internal.records5.ColorSchemeRecord;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;

class PolarConverter {
    // Offsets are in EMUs (12700 per point); 25400 is used when an entry is absent
    static PolarPoint toPolar(ColorEntry pointX, ColorEntry pointY) {
        PolarPoint result = new PolarPoint();

        long xValue = pointX != null ? pointX.getValue() : 25400L;
        long yValue = pointY != null ? pointY.getValue() : 25400L;

        // Only the low 32 bits are kept and read as a signed int, so negative offsets survive. An
        // absent entry gives 25400 / 12700 = 2.0 points.
        double px = pointX != null ? (int) (xValue & 0xffffffffL) / 12700.0 : 2.0;
        double py = pointY != null ? (int) (yValue & 0xffffffffL) / 12700.0 : 2.0;

        result.radius = MathHelper.sqrt(px * px + py * py);

        // acos gives 0 to 180 degrees. A negative py mirrors that into 180 to 360: px = 0 and py =
        // -2 give radius 2 and 90, which becomes 270.
        result.angle = (float) (MathHelper.acos(px / result.radius) * 180.0 / Math.PI);
        if (py < 0)
            result.angle = 360f - result.angle;
        // When both offsets are 0, the radius is 0 and px / 0 makes acos return NaN, so the angle
        // falls back to 0.
        if (SingleHelper.isNaN(result.angle))
            result.angle = 0f;
        return result;
    }

    // Only offsets that differ from the default are written
    static void applyPolar(PolarPoint point, ColorSchemeRecord colorScheme) {
        ColorMap2 cm = colorScheme.getEntries();

        double x = point.radius * MathHelper.cos((double) point.angle * Math.PI / 180.0);
        double y = point.radius * MathHelper.sin((double) point.angle * Math.PI / 180.0);

        // Rounds half away from zero: x = 2.0 gives 25400.5, which truncates to 25400.
        long pointX = (long) (x * 12700 + MathHelper.sign(x) * 0.5);
        long pointY = (long) (y * 12700 + MathHelper.sign(y) * 0.5);

        // Comparing the low 32 bits means an offset that rounds back to the default of 2.0 points
        // is left out of the map.
        if ((pointX & 0xffffffffL) != 25400L)
            cm.add(new ColorEntry(0x205, pointX));
        if ((pointY & 0xffffffffL) != 25400L)
            cm.add(new ColorEntry(0x206, pointY));

    }
}
