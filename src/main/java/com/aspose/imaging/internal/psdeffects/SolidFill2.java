package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.effects2.GradientColorStop;

/**
 * The filling of a solid color.
 */
public class SolidFill2 implements LineDash
{
    private GradientColorStop fill;

    /**
     * Initializes a new instance of the {@link SolidFill2} class.
     */
    public SolidFill2()
    {
        // A default instance starts with angle 50; create() then overrides it with the angle it is
        // given.
        fill = new GradientColorStop();
        fill.setAngle(50);
    }

    public static SolidFill2 create(Color color, int opacity, int angle)
    {
        SolidFill2 fill = new SolidFill2();
        fill.setColor(color);
        fill.setOpacity(opacity);
        fill.setAngle(angle);
        return fill;
    }

    /**
     * The given stop is kept by reference, so later changes made through this wrapper also change
     * that stop.
     */
    SolidFill2(GradientColorStop fillSolidColor)
    {
        fill = fillSolidColor;
    }

    /**
     * Wraps the specified fill.
     *
     * @param fill The gradient settings.
     * @return An instance of the {@link SolidFill2} class.
     */
    public static SolidFill2 wrap(GradientColorStop fill)
    {
        return new SolidFill2(fill);
    }

    /**
     * Gets the line color.
     *
     * @return The line color.
     */
    @Override
    public final Color getColor()
    { 
        return fill.getColor();
    }

    /**
     * Sets the line color.
     *
     * @param color The line color.
     */
    @Override
    public final void setColor(Color color)
    {
        // The color is cloned before storing, so later changes to the caller's Color do not affect
        // this fill.
        fill.setColor(color.Clone());
    }

    /**
     * Gets the opacity value ranging from '0' to '100'.
     *
     * @return The opacity value ranging from '0' to '100'.
     */
    @Override
    public final int getOpacity()
    { 
        return fill.getOpacity();
    }

    /**
     * Sets the opacity value ranging from '0' to '100'.
     *
     * @param value The opacity value ranging from '0' to '100'.
     */
    @Override
    public final void setOpacity(int value)
    {
        fill.setOpacity(value);
    }

    /**
     * Gets the angle of the line fill.
     *
     * @return The angle, measured in degrees.
     */
    @Override
    public final int getAngle()
    { 
        return fill.getAngle();    
    }

    /**
     * Sets the angle of the line fill.
     *
     * @param value The angle, measured in degrees.
     */
    @Override
    public final void setAngle(int value)
    {
        fill.setAngle(value);
    }
}
