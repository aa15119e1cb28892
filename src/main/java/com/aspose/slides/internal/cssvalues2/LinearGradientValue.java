/*
 * Turns a linear gradient into text: "linear-gradient(", then a direction token, then a list of
 * color stops. The constructor stores a direction code, an optional angle and the stop list.
 * toString reads them in that order. It first chooses a corner code or a degree value. It then
 * writes each stop's color as hex and, for a percentage position, the position as a fraction.
 */
package com.aspose.slides.internal.cssvalues2;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.internal.byte_css.CssDocument;
import com.aspose.slides.internal.csstypes.AngleValue;
import com.aspose.slides.internal.csstypes.ColorStop;
import com.aspose.slides.internal.formatting.FormatProviders;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class LinearGradientValue extends CssValue {
    /**
     * Codes 0 to 3 select a corner and code 4 selects the angle; any other value writes no
     * direction at all.
     */
    private final int direction;
    /**
     * Read only when the direction is 4; it may be null, and then no direction token is written.
     */
    private final AngleValue angle;
    /**
     * toString walks this list in its own iteration order and treats each element as a ColorStop.
     */
    private final IGenericList<ColorStop> stops;

    public LinearGradientValue(int direction, AngleValue angle, IGenericList<ColorStop> stops)
    {
        super((byte) 1);

        this.direction = direction;
        this.angle = angle;
        this.stops = stops;
    }

    public final int getDirection() {
        return direction;
    }
    public final AngleValue getAngle() {
        return angle;
    }

    @Override
    public String toString() {
        StringAccumulator builder = new StringAccumulator();

        builder.append("linear-gradient(");

        // This stays empty for an unknown direction code, or for code 4 with a null angle, so the
        // first stop's ", #" follows the opening parenthesis directly.
        String gradientDirection = StringUtil.EMPTY;
        switch (getDirection())
        {
            case 0:
                gradientDirection = "tl";
                break;

            case 1:
                gradientDirection = "tr";
                break;

            case 2:
                gradientDirection = "bl";
                break;

            case 3:
                gradientDirection = "br";
                break;

            case 4:
                if (getAngle() != null)
                {
                    // An angle in any unit other than 10, 11 or 12 keeps this 0 and is written as
                    // "0".
                    float angle = 0;
                    switch (getAngle().getValue().getUnit())
                    {
                        case 10:
                            angle = getAngle().getValue().getAmount();
                            break;

                        // Example: an amount of 3.14159 radians gives about 180.
                        case 11:
                            // radians to degrees
                            angle = (float)( getAngle().getValue().getAmount() * 180.0 / StrictMath.PI );
                            break;

                        case 12:
                            // Unit 12 is multiplied by 0.9, so 100 is written as 90.
                            angle = (float)( getAngle().getValue().getAmount() * 0.9 );
                            break;
                    }
                    // Formatted with CssDocument.INVARIANT, as stop positions are below, so angles
                    // and positions share one number format.
                    gradientDirection = SingleHelper.toStringWith(angle, CssDocument.INVARIANT);
                }
                break;
        }
        builder.append(gradientDirection);

        Iterator iterator = stops.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ColorStop stop = (ColorStop) iterator.next();
                // "X4" writes the ARGB value as upper-case hex with at least four digits, so
                // 0xFFFF0000 becomes "#FFFF0000".
                builder.appendFormat(", #{0}", IntegerHelper.format(stop.getColor().getArgb(), "X4"));
                // a percentage position is written as a fraction
                if (stop.getPosition() != null && stop.getPosition().getUnit() == 1)
                {
                    // A stop whose position is null or in another unit gets only its color; a
                    // position of 50 is written as " 0.5".
                    builder.appendFormat(FormatProviders.DEFAULT, " {0}", SingleHelper.toStringWith(stop.getPosition().getAmount() / 100f, CssDocument.INVARIANT));
                }
            }
        }
        finally
        {
            // Disposing in finally releases the iterator even if a stop's getter throws partway
            // through the list.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        builder.append(")");

        return builder.toString();
    }
}
