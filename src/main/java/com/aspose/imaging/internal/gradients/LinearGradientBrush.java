package com.aspose.imaging.internal.gradients;

import com.aspose.imaging.internal.css2.Vector2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.descriptors.FontValue;
import com.aspose.imaging.internal.descriptors.LengthHolder;
import com.aspose.imaging.internal.codes.GradientDirection;
import com.aspose.imaging.internal.codes.Sizing;
import com.aspose.imaging.system.collections.Generic.IGenericList;

/**
 * Represents a brush that paints a gradient which progress as a line.
 */
public class LinearGradientBrush extends GradientBrush
{
    private final LengthHolder angle;

    private final IGenericList<FontValue> stops;
    /**
     * The constructor always overwrites this default, even with null.
     */
    private GradientDirection direction = new GradientDirection();
    /**
     * Initializes a new instance of the {@link LinearGradientBrush} class.
     *
     * @param direction A gradient direction.
     * @param angle A gradient angle.
     * @param stops Gradient stops.
     */
    public LinearGradientBrush(final GradientDirection direction, final LengthHolder angle,
                               final IGenericList<FontValue> stops)
    {
        super(GradientType.LINEAR);
        this.direction = direction;
        this.angle = angle;
        this.stops = stops;
    }

    /**
     * Gets the gradient direction.
     *
     * @return The gradient direction.
     */
    public GradientDirection getDirection()
    {
        return this.direction;
    }

    /**
     * Gets the gradient angle.
     *
     * @return The gradient angle.
     */
    public LengthHolder getAngle()
    {
        return this.angle;
    }

    /**
     * Gets the gradient stops.
     *
     * @return The gradient stops.
     */
    public IGenericList<FontValue> getStops()
    {
        return this.stops;
    }

    /**
     * Returns a string which represents the current linear gradient.
     *
     * @return The linear gradient as the string.
     */
    @Override
    public String toString()
    {
        // The direction follows "linear-gradient(" directly. Each stop then starts with ", ".
        TextBuilder builder = new TextBuilder();

        builder.append("linear-gradient(");

        String directionAsString = StringUtils2.EMPTY;

        // Values 0 to 3 become corner codes and 4 uses the angle. Any other value, or a null
        // angle, leaves the direction empty.
        switch (this.direction.getValue())
        {
            case 0:
                directionAsString = "tl";
                break;

            case 1:
                directionAsString = "tr";
                break;

            case 2:
                directionAsString = "bl";
                break;

            case 3:
                directionAsString = "br";
                break;

            case 4: // explicit angle
                if (this.angle != null)
                {
                    float angle = 0;

                    // Only unit codes 10, 11 and 12 are converted. Any other unit leaves the angle
                    // at 0.
                    switch (this.angle.getLength().getUnit().getCode())
                    {
                        case 10: // degrees
                            angle = this.angle.getLength().getValue();
                            break;

                        case 11: // radians
                            // Example: pi radians gives 180.
                            angle = (float)(this.angle.getLength().getValue() * 180.0 / Math.PI);
                            break;

                        case 12: // grads
                            angle = (float)(this.angle.getLength().getValue() * 0.9);
                            break;
                    }

                    directionAsString = FloatConverter.format(angle, Vector2.culture);
                }
                break;
        }

        builder.append(directionAsString);

        for (FontValue stop : this.stops)
        {
            // The stop's font value is formatted with "X4", for example 255 as "#00FF".
            builder.appendFormat(", #{0}", new Object[]{IntFormatter.format(stop.getFont().getValue(), "X4")});

            // Only percentage lengths are written, as a fraction (50% gives 0.5). Stops with other
            // units or no length get only the color.
            if (stop.getLength() != null && stop.getLength().getUnit().equals(Sizing.Percent))
            {
                builder.appendFormat(Locales.formatProvider, " {0}",
                        new Object[]{FloatConverter.format(stop.getLength().getValue() / 100, Vector2.culture)});
            }
        }

        builder.append(")");

        return builder.toString();
    }
}
